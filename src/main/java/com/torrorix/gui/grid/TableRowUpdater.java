/*
 * Relays any row-change notice to one fixed cell, ignoring the reported index and updating column
 * 2 of the row given at construction.
 */
package com.torrorix.gui.grid;

final class TableRowUpdater implements RowChangeListener
{
    private int row;
    final GroupedTableModel model;
    
    TableRowUpdater(final GroupedTableModel model, final int _row) {
        this.model = model;
        this.row = _row;
    }
    
    public void onRowChanged(final int _rowIndex) {
        this.model.fireTableCellUpdated(this.row, 2);
    }
}
