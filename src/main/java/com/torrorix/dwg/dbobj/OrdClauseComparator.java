/*
 * Sorts SnpPopClause objects in ascending order of getOrdClause. Equal orders, and any
 * SecurityAccessException, yield 0.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;

import java.util.Comparator;

final class OrdClauseComparator implements Comparator {
    OrdClauseComparator() {
    }

    public int compare(Object left, Object right) {
        try {
            // The long value is narrowed to int before comparing, so values outside int range wrap
            // first. For example, orders 3 and 7 give -1, and 7 and 3 give 1.
            int order = (int) ((SnpPopClause) left).getOrdClause().getLongValue();
            int otherOrder = (int) ((SnpPopClause) right).getOrdClause().getLongValue();
            if (order == otherOrder) {
                return 0;
            }
            return order > otherOrder ? 1 : -1;
        } catch (SecurityAccessException ex) {
            return 0;
        }
    }

    public boolean equals(Object obj) {
        return false;
    }
}
