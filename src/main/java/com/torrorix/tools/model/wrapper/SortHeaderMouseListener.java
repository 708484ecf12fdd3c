/*
 * Turns single plain left clicks on a table header into delayed sort requests. The clicked view
 * column is mapped to its model index, and a SortOrderRunnable for it is scheduled on a 300 ms
 * Debouncer. Any other click cancels the pending request, so a double click ends with no sort: its
 * first click schedules and its second, within 300 ms, cancels.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SortHeaderMouseListener extends MouseAdapter {
    private Debouncer debouncer;

    final TableController table;

    SortHeaderMouseListener(TableController tableController) {
        this.table = tableController;
        this.debouncer = new Debouncer(300);
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        // getColumnIndexAtX returns -1 when the x position lies beyond every column. The check
        // below drops such clicks before the model index is used.
        int columnIndex = TableController.getTable(table).getColumnModel().getColumnIndexAtX(mouseEvent.getX());
        int realColumnIndex = TableController.getTable(table).convertColumnIndexToModel(columnIndex);
        if (columnIndex != -1) {
            // The modifiers must equal BUTTON1_MASK exactly, so a left click while Shift or Ctrl
            // is held takes the cancel branch.
            if ((mouseEvent.getClickCount() == 1) && (mouseEvent.getModifiers() == MouseEvent.BUTTON1_MASK)) {
                // If TableController reports no sort state, the click does nothing and leaves any
                // pending request in place.
                if (TableController.getSortStateOf(table) == null) {
                    return;
                }
                this.debouncer.schedule(new SortOrderRunnable(this, realColumnIndex));
            } else {
                this.debouncer.cancel();
                mouseEvent.getClickCount();
            }
        }
    }

    static TableController getTable(SortHeaderMouseListener sortHeaderMouseListener) {
        return sortHeaderMouseListener.table;
    }
}
