/*
 * A JTable bound to a TableDemoFrame owner. When cell editing stops, it scrolls the selected row's
 * cell in the editing column into view; a selected row of -1 skips the scroll.
 */
package com.torrorix.tools.model.wrapper;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

final class OwnerTable extends JTable {
    final TableDemoFrame owner;

    OwnerTable(TableDemoFrame tableDemoFrame, TableModel tableModel) {
        super(tableModel);
        this.owner = tableDemoFrame;
    }

    public void editingStopped(ChangeEvent changeEvent) {
        super.editingStopped(changeEvent);
        if (getSelectedRow() >= 0) {
            scrollRectToVisible(getCellRect(getSelectedRow(), getEditingColumn(), true)
            );
        }
    }
}
