/*
 * Compares two model row indices, passed as Integer objects, by handing them with the underlying
 * model to the sorter's compare2. Sorting indices with it follows whatever compare2 decides for
 * those rows.
 */
package com.torrorix.tools.model.wrapper;

import java.util.Comparator;

class ModelRowComparator implements Comparator {
    final SortedFilteredTableModel sortModel;

    ModelRowComparator(SortedFilteredTableModel tableModel) {
        sortModel = tableModel;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        int row1 = ((Integer) obj1).intValue();
        int row2 = ((Integer) obj2).intValue();
        return sortModel.sorter.compare2(sortModel.model, row1, row2);
    }
}
