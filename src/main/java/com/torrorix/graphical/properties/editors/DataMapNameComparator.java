/*
 * Orders SnpsDataMap items by name in natural String order; ComboBoxProperty.setItems passes it to
 * Arrays.sort when sorting is turned on.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.core.SnpsDataMap;

import java.util.Comparator;

final class DataMapNameComparator
    implements Comparator
{
    DataMapNameComparator(ComboBoxProperty i_property)
    {
        owner = i_property;
    }

    public int compare(Object item1, Object item2)
    {
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        return ((SnpsDataMap) item1).getName().compareTo(((SnpsDataMap) item2).getName());
    }

    final ComboBoxProperty owner;
}
