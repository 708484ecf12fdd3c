/*
 * Decides for each cell value whether the JIDE table filter filters it. In inclusive mode, a value
 * is filtered when it equals any of the given strings. Otherwise a value is filtered only when the
 * owner does not report it as a column value, the given strings are not all empty, and the value
 * equals none of them.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.AbstractTableFilter;

final class ValueFilter extends AbstractTableFilter {
    final FilterTablePanel owner;
    private final boolean inclusive;
    private final String[] values;

    ValueFilter(FilterTablePanel owner, boolean inclusive, String[] values) {
        this.owner = owner;
        this.inclusive = inclusive;
        this.values = values;
    }

    public boolean isValueFiltered(Object value) {
        // Cells must hold Strings; in inclusive mode a null value throws when equals is called on
        // it.
        String text = (String) value;
        if (inclusive) {
            for (int i = 0; i < values.length; i++) {
                if (text.equals(values[i])) {
                    return true;
                }
            }
            return false;
        }
        if (owner.hasColumnValue(text)) {
            return false;
        }
        String excludedValues = "";
        // The joined text is empty when the array is empty or every entry is an empty string, and
        // in that case nothing is filtered.
        for (int j = 0; j < values.length; j++) {
            excludedValues = new StringBuffer(String.valueOf(excludedValues)).append(values[j]).toString();
        }
        if (excludedValues.length() == 0) {
            return false;
        }
        for (int k = 0; k < values.length; k++) {
            if (text.equals(values[k])) {
                return false;
            }
        }
        return true;
    }

}
