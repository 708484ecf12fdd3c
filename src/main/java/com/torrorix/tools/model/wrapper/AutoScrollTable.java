/*
 * A JTable that, each time cell editing stops, scrolls the cell at the selected row and the
 * editing column back into view, unless no row is selected.
 */
package com.torrorix.tools.model.wrapper;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

final class AutoScrollTable extends JTable {
    AutoScrollTable(TableModel tableModel) {
        super(tableModel);
    }

    public void editingStopped(ChangeEvent changeEvent) {
        super.editingStopped(changeEvent);
        if (getSelectedRow() >= 0) {
            scrollRectToVisible(getCellRect(getSelectedRow(), getEditingColumn(), true)
            );
        }
    }
}
