/*
 * An action listener that stops the current cell edit of its GroupStateComboBoxCellEditor each
 * time that box fires an action. It does nothing while no CellEditor has been set.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupStateComboStopEditingListener implements ActionListener {
    final GroupStateComboBoxCellEditor owner;

    GroupStateComboStopEditingListener(GroupStateComboBoxCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (GroupStateComboBoxCellEditor.getCellEditor(this.owner) != null) {
            GroupStateComboBoxCellEditor.getCellEditor(this.owner).stopCellEditing();
        }
    }
}
