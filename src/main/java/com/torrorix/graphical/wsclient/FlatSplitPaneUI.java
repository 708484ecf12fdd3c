/*
 * A split-pane UI whose default divider is a FlatSplitDivider, so dividers it creates take no
 * border; it holds the RequestWsPane it belongs to.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

final class FlatSplitPaneUI extends BasicSplitPaneUI {
    final RequestWsPane owner;

    FlatSplitPaneUI(RequestWsPane owner) {
        this.owner = owner;
    }

    /**
     * @see javax.swing.plaf.basic.BasicSplitPaneUI#createDefaultDivider()
     */
    public BasicSplitPaneDivider createDefaultDivider() {
        // This UI is passed twice, once as the divider's owner and once as the BasicSplitPaneUI
        // the divider works with.
        return new FlatSplitDivider(this, this);
    }

}
