/*
 * Orders SourceTableNode objects by their source table's tab order, cast from long to int before
 * comparing.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;

import java.util.Comparator;

class TabOrdComparator implements Comparator { 
     
    public int compare(Object o1, Object o2) {
        try {
            SourceTableNode table1 = (SourceTableNode) o1;
            SourceTableNode table2 = (SourceTableNode) o2;
            // Values outside int range wrap when cast, so 2^32+1 compares as 1.
            return 
                new Integer((int) 
                    table1.getTheSourceTable().getTabOrd().getLongValue()).
                        compareTo(new Integer((int) 
                            table2.getTheSourceTable().getTabOrd().getLongValue()));
        } catch (SecurityAccessException exception1) {
            // An access failure on either table makes the pair compare as equal.
            return 0;
        }
    }
}
