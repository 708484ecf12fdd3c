/*
 * Event telling sort listeners which model column is sorted and whether the order is ascending.
 * Both values are fixed at construction and only read afterwards.
 */
package com.torrorix.tools.model.wrapper;

import java.util.EventObject;

/**
 * used as sort events
 */
public class SortEvent extends EventObject {
    private int     column;
    private boolean ascending;

	public SortEvent(Object source, int column, boolean ascending) {
        super(source);
        this.column = column;
        this.ascending = ascending;
    }

    public final int getColumn() {
        return column;
    }

    public final boolean isAscending() {
        return ascending;
    }
}
