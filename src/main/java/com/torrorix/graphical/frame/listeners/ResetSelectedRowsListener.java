/*
 * Sets column 3 of the ObjectAuthFrame table to the system status for the selected rows, or for
 * every row when none is selected. Column 4 is left as it is, and the table is then repainted and
 * apply enabled.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableModel;

final class ResetSelectedRowsListener implements ActionListener {
    final ObjectAuthFrame panel;

    ResetSelectedRowsListener(ObjectAuthFrame frame) {
        panel = frame;
    }

    public void actionPerformed(ActionEvent event) {
        int rows2Reset[] = ObjectAuthFrame.getTable(panel).getSelectedRows();
        TableModel tmodel = ObjectAuthFrame.getTable(panel).getModel();
        if (rows2Reset.length > 0) {
            for (int i = 0; i < rows2Reset.length; i++)
                tmodel.setValueAt(ObjectAuthFrame.getStatusSystem(), rows2Reset[i], 3);
        } else {
            // nothing selected: apply to every row
            for (int i = 0; i < ObjectAuthFrame.getTable(panel).getRowCount(); i++)
                tmodel.setValueAt(ObjectAuthFrame.getStatusSystem(), i, 3);
        }
        // Repaint and apply run on every click, even when the table has no rows.
        ObjectAuthFrame.getTable(panel).repaint();
        panel.setApplyEnabled(true);
    }
}
