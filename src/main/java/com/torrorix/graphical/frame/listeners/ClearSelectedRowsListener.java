/*
 * Sets column 3 of the ObjectAuthFrame table to the "none" status for the selected rows, or for
 * every row when nothing is selected, then repaints the table and enables the frame's apply
 * action; column 4 is not touched.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableModel;

final class ClearSelectedRowsListener implements ActionListener {
    final ObjectAuthFrame panel;

    ClearSelectedRowsListener(ObjectAuthFrame frame) {
        panel = frame;
    }

    public void actionPerformed(ActionEvent event) {
        // Selected indices come from the table and are passed unchanged to its model's setValueAt.
        int rows2Set[] = ObjectAuthFrame.getTable(panel).getSelectedRows();
        TableModel tmodel = ObjectAuthFrame.getTable(panel).getModel();
        if (rows2Set.length > 0) {
            for (int i = 0; i < rows2Set.length; i++)
                tmodel.setValueAt(ObjectAuthFrame.getStatusNone(), rows2Set[i], 3);
        } else {
            // nothing selected: apply to every row
            for (int i = 0; i < ObjectAuthFrame.getTable(panel).getRowCount(); i++)
                tmodel.setValueAt(ObjectAuthFrame.getStatusNone(), i, 3);
        }
        ObjectAuthFrame.getTable(panel).repaint();
        panel.setApplyEnabled(true);
    }
}
