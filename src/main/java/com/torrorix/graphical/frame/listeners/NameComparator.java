/*
 * Orders SnpsStringPair objects by their names.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.tools.core.SnpsStringPair;

import java.util.Comparator;

final class NameComparator implements Comparator {

    final ModelEditFrame owner;


    NameComparator(ModelEditFrame owner) {
        this.owner = owner;

    }


    public int compare(Object paramObject1, Object paramObject2) {
            // Both arguments are cast to SnpsStringPair, so any other type throws
            // ClassCastException. String.compareTo orders by UTF-16 code unit, so uppercase
            // letters sort before lowercase.
            return ((SnpsStringPair)paramObject1).getName().compareTo(((SnpsStringPair)paramObject2).getName());
    }

}
