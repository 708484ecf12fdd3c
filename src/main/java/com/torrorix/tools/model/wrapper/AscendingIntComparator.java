/*
 * Orders two Integer arguments in ascending order by a three-way comparison; the stored sortModel
 * is not read. A non-Integer argument makes the cast throw ClassCastException.
 */
package com.torrorix.tools.model.wrapper;

import java.util.Comparator;

class AscendingIntComparator implements Comparator {
    final SortedFilteredTableModel sortModel;

    AscendingIntComparator(SortedFilteredTableModel tableModel) {
        sortModel = tableModel;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        int int1 = ((Integer) obj1).intValue();
        int int2 = ((Integer) obj2).intValue();
        // For example, 3 against 7 gives -1 and 7 against 7 gives 0.
        return int1 == int2 ? 0 : int1 < int2 ? -1 : 1;
    }
}
