/*
 * A split-pane divider that throws away any border given to it and keeps a reference to the
 * FlatSplitPaneUI that created it.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

final class FlatSplitDivider extends BasicSplitPaneDivider {
    /**
     * Stored but not read by any code in this class.
     */
    final FlatSplitPaneUI owner;

    FlatSplitDivider(FlatSplitPaneUI owner, BasicSplitPaneUI ui) {
        super(ui);
        this.owner = owner;
    }

    /**
     * @see javax.swing.JComponent#setBorder(javax.swing.border.Border)
     */
    public void setBorder(javax.swing.border.Border border) {
        // ignores any border set on the divider
    }

}
