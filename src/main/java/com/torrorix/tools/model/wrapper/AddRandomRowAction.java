/*
 * Appends one randomly filled row to a DefaultTableModel each time an action fires, then brings
 * the JTable's selection into line with the selection held by the controller's
 * SortedFilteredTableModel. The sort model's selection is cleared before the insert. What it
 * reports afterwards decides whether the table selects a single row or no rows.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

final class AddRandomRowAction implements ActionListener {
    private final DefaultTableModel model;
    private final JTable table;

    AddRandomRowAction(DefaultTableModel defaultTableModel, JTable jTable) {
        model = defaultTableModel;
        table = jTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Gives 0 to 4: Math.random() stays below 1, so a draw of 0.99 gives floor(4.95) = 4.
        final int i = (int) Math.floor(Math.random() * 5);
        // Adds 0 to 25 to code 65, so the result is one of 26 consecutive characters.
        final char c = (char) (int) (65 + Math.floor(Math.random() * 26));
        final double d = Math.random();
        final boolean flag = Math.random() >= 0.5;
        Object[] data = { new Integer(i), new StringBuffer().append(c).toString(), new Double(d), new Boolean(flag) };
        TableDemoFrame.getController().getSortModel().clearSelectedRows();
        model.addRow(data);
        int[] selected = TableDemoFrame.getController().getSortModel().getSelectedRows();
        // Only the first reported row is selected; an empty result clears the table selection
        // instead.
        if (selected.length > 0) {
            table.setRowSelectionInterval(selected[0], selected[0]);
        } else {
            table.clearSelection();
        }
    }
}
