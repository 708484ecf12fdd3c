/*
 * Adds a random Integer, String, Double and Boolean row to the model of the owning TableDemoFrame.
 * It then selects the first row the controller's sort model reports as selected, or clears the
 * table selection when there is none. The sort model's selection is cleared before the insert.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class AddRowOuterAction implements ActionListener {
    final TableDemoFrame owner;
    private final JTable table;

    AddRowOuterAction(TableDemoFrame demoFrame, JTable jTable) {
        owner = demoFrame;
        table = jTable;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        final int i = (int) Math.floor(Math.random() * 5);
        final char c = (char) (int) (65 + Math.floor(Math.random() * 26));
        final double d = Math.random();
        final boolean flag = Math.random() >= 0.5;
        Object[] data = { new Integer(i), new StringBuffer().append(c).toString(), new Double(d), new Boolean(flag) };
        TableDemoFrame.getController().getSortModel().clearSelectedRows();
        // Looks the model up through the owner on every click, so it writes to whatever model that
        // frame holds at that moment.
        TableDemoFrame.getModel(owner).addRow(data);
        int[] indices = TableDemoFrame.getController().getSortModel().getSelectedRows();

        if (indices.length > 0) {
            table.setRowSelectionInterval(indices[0], indices[0]);
        } else {
            table.clearSelection();
        }
    }
}
