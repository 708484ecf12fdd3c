/*
 * Action listener that disposes the QueryEditorFrame it was built with when fired;
 * QueryEditorFrame attaches one to its close button.
 */
package com.torrorix.graphical.dbsetup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
    final QueryEditorFrame frame;

    CloseListener(QueryEditorFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent event) {
        this.frame.dispose();
    }
}
