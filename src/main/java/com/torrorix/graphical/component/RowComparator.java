package com.torrorix.graphical.component;

/**
 * Wraps one row index of a SortableTableModel2 so rows can be sorted by their values in the
 * model's current sort column. compareTo reads both rows' values from the wrapped model, compares
 * them, and negates the result when the model is not ascending.
 */
class RowComparator
implements Comparable {
    public int row;
    final SortableTableModel2 tableModel;

    RowComparator(SortableTableModel2 sortableTableModel2) {
        this.tableModel = sortableTableModel2;
    }

    @Override
    public int compareTo(Object object) {
        int result;
        compared : {
            fallback : {
                RowComparator other = (RowComparator)object;
                Object value = SortableTableModel2.getModel(this.tableModel).getValueAt(this.row, SortableTableModel2.getSortColumn(this.tableModel));
                Object otherValue = SortableTableModel2.getModel(this.tableModel).getValueAt(other.row, SortableTableModel2.getSortColumn(this.tableModel));
                result = 0;
                // A value result is returned only while PopupTextField.guardFlag is 0; otherwise
                // control falls through to the row-index comparison.
                if (value instanceof Comparable) {
                    result = ((Comparable)value).compareTo(otherValue);
                    if (PopupTextField.guardFlag == 0) break compared;
                }
                if (!(value instanceof Boolean)) break fallback;
                boolean flag = (Boolean)value;
                boolean otherFlag = (Boolean)otherValue;
                result = !flag ? (otherFlag ? 1 : 0) : (!otherFlag ? -1 : 0);
                if (PopupTextField.guardFlag == 0) break compared;
            }
            // rows whose values cannot be compared keep their model order
            result = new Integer(this.row).compareTo(new Integer(((RowComparator)object).row));
        }
        // Example: row 3 holds "b" and row 5 holds "a"; compareTo gives 1, and descending order
        // turns it into -1, placing row 3 first.
        if (!SortableTableModel2.isAscending(this.tableModel)) {
            result = -result;
        }
        return result;
    }
}
