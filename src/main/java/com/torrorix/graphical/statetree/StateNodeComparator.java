/*
 * Sorts StateItems by ascending order value and then by name, so two items with equal order and
 * name compare 0 and collapse into one in a TreeSet; the owner group is stored but never
 * consulted.
 */
package com.torrorix.graphical.statetree;

import java.util.Comparator;

class StateNodeComparator implements Comparator
{
    final StateGroupNode owner;

    StateNodeComparator(StateGroupNode gn)
    {
        owner = gn;
    }

    public int compare(Object obj1, Object obj2)
    {
        StateItem obj1StateItem = (StateItem) obj1;
        StateItem obj2StateItem = (StateItem) obj2;
        if (obj1StateItem.getOrder() > obj2StateItem.getOrder())
            return 1;
        if (obj1StateItem.getOrder() < obj2StateItem.getOrder())
            return -1;
        else
            return obj1StateItem.getName().compareTo(obj2StateItem.getName());
    }
}
