/*
 * Orders SourceTableNode objects by alias text, ignoring case.
 */
package com.torrorix.graphical.clause;

import java.util.Comparator;

final class AliasComparator implements Comparator {
    final SourceTableNode link;
                
    AliasComparator(SourceTableNode link) {
        this.link = link;
    }
     
    public int compare(Object o1, Object o2) {
        SourceTableNode table1 = (SourceTableNode) o1;
        SourceTableNode table2 = (SourceTableNode) o2;
        // A null alias on the first table throws NullPointerException, and non-SourceTableNode
        // arguments throw ClassCastException.
        return table1.getTheAlias().compareToIgnoreCase(table2.getTheAlias());
    }
}
