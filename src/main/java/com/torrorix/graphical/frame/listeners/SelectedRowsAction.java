/*
 * Deletes the rows currently selected in the owner's object table.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.jtable.DwgTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Removes the selected rows from the table model
 */
final class SelectedRowsAction implements ActionListener {

    final ModelEditFrame owner;


    SelectedRowsAction(ModelEditFrame owner) {
        this.owner = owner;

    }


    public void actionPerformed(ActionEvent event) {

        // JTable returns an empty array when nothing is selected. The indices are view positions
        // and are passed to the model without conversion.
        int rowIndices[] = owner.getObjectTable().getSelectedRows();
        ((DwgTableModel) (owner.getObjectTable().getModel())).removeRows(rowIndices);
    }

}
