/*
 * Orders state groups by ascending display order, then by group name, with equal groups ranked 0;
 * groups that differ yet share order and name also compare 0, so a TreeSet keeps only the first of
 * them.
 */
package com.torrorix.graphical.statetree;

import java.util.Comparator;

final class StateGroupComparator implements Comparator
{

    /**
     * Method compare.
     * @param obj1
     * @param obj2
     * @return int
     */
    public int compare(Object obj1, Object obj2)
    {
        StateGroupNode obj1SGN = (StateGroupNode)obj1;
        StateGroupNode obj2SGN = (StateGroupNode)obj2;

        if (obj1SGN.equals(obj2SGN))
        {
            return 0;
        }
        else if (obj1SGN.getOrder() > obj2SGN.getOrder())
        {
            return 1;
        }
        else if (obj1SGN.getOrder() < obj2SGN.getOrder())
        {
            return -1;
        }
        else
        {
            return obj1SGN.getGroupName().compareTo(obj2SGN.getGroupName());
        }
    }
}
