/*
 * An action listener for a TableEditDialog that compares an event's source with the dialog's OK,
 * cancel, add and remove buttons, each fetched through a static accessor. On a match it calls the
 * static handler for that button with the event.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionRouter implements ActionListener {
    final TableEditDialog owner;

    ToolbarActionRouter(TableEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The checks are separate ifs rather than else-if, so each button is tested in turn, and a
        // source that matches none is ignored.
        if (actionEvent.getSource() == TableEditDialog.okButtonOf(this.owner)) {
            TableEditDialog.confirm(this.owner, actionEvent);
        }
        if (actionEvent.getSource() == TableEditDialog.cancelButtonOf(this.owner)) {
            TableEditDialog.cancel(this.owner, actionEvent);
        }
        if (actionEvent.getSource() == TableEditDialog.addButtonOf(this.owner)) {
            TableEditDialog.add4(this.owner, actionEvent);
        }
        if (actionEvent.getSource() == TableEditDialog.removeButtonOf(this.owner)) {
            TableEditDialog.remove(this.owner, actionEvent);
        }
    }
}
