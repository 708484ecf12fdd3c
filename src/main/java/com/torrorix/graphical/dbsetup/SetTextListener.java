/*
 * Each time it fires, it replaces the panel's output pane contents with the text returned by
 * accessLastText, discarding any current edits.
 */
package com.torrorix.graphical.dbsetup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetTextListener implements ActionListener {
    final DbConnectionPanel model;

    SetTextListener(DbConnectionPanel model) {
        this.model = model;
    }

    public void actionPerformed(ActionEvent event) {
        DbConnectionPanel.accessOutputPane(this.model).setText(DbConnectionPanel.accessLastText(this.model));
    }
}
