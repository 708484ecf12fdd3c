/*
 * Sets the sort column, when run, to the index it was built with. It does this on the sort state
 * of the TableController that SortHeaderMouseListener.getTable returns for the stored header
 * listener.
 */
package com.torrorix.tools.model.wrapper;

final class SortOrderRunnable implements Runnable {
    final SortHeaderMouseListener header;
    private final int order;

    SortOrderRunnable(SortHeaderMouseListener mouseListener, int index) {
        header = mouseListener;
        order = index;
    }

    @Override
    public void run() {
        TableController.getSortStateOf(SortHeaderMouseListener.getTable(header)).setColumn(order);
    }
}
