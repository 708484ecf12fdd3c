/*
 * An action listener that stops the current cell edit of its StateComboBoxCellEditor whenever that
 * box fires an action. It skips the call while no CellEditor is set.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StateComboStopEditingListener implements ActionListener {
    final StateComboBoxCellEditor owner;

    StateComboStopEditingListener(StateComboBoxCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (StateComboBoxCellEditor.getCellEditor(this.owner) != null) {
            StateComboBoxCellEditor.getCellEditor(this.owner).stopCellEditing();
        }
    }
}
