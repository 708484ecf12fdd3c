package com.torrorix.graphical.frame.listeners;

import com.torrorix.framework.table.TableUtils2;
import com.torrorix.graphical.component.jtable.DwgTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Button for moving a table row one position down
 *
 */
final class MoveRowDownAction implements ActionListener {

    final ModelEditFrame owner;


    MoveRowDownAction(ModelEditFrame owner) {
        this.owner = owner;

    }


    public void actionPerformed(ActionEvent _myself) {

        // Commit any editing changes
        TableUtils2.stopEditing(owner.getObjectTable());

        // get the model and the row
        DwgTableModel tableModel = ((DwgTableModel) (owner.getObjectTable().getModel()));
        int row = owner.getObjectTable().getSelectedRow();

        // check if we need to do any reordering
        if ((row > -1) && (row < (tableModel.getRowCount() - 1))) {
            try {
                // move down
                tableModel.swapRows(row, row + 1);

                // and keep the moved row selected
                owner.getObjectTable().getSelectionModel().setSelectionInterval(row + 1, row + 1);
            } catch (Exception ex) {
                ModelEditFrame.handleError(owner, ex);
            }
        }
    }
}
