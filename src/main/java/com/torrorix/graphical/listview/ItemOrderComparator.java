package com.torrorix.graphical.listview;

import java.util.Comparator;

/**
 * <n>Description :</n>
 * <p>
 * Comparator used to sort a list of values of a column ({@link ConstraintItem}).<br>
 * The sorting is made from the <i>index</i> of the values.
 * </p>
 *
 */
final class ItemOrderComparator implements Comparator
{
    final ItemListModel owner;    
    ItemOrderComparator(ItemListModel owner_p)
    {
        owner = owner_p;
    }

    /**
     * Method of the comparison used by the {@link Arrays#sort}.
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(
        final Object oValue1Param,
        final Object oValue2Param)
    {
        ConstraintItem poValue1 = (ConstraintItem)oValue1Param;
        ConstraintItem poValue2 = (ConstraintItem)oValue2Param;
       
        if (poValue1.getIndex() > poValue2.getIndex())
        {
            return 1;
        }
        else
        {
            if (poValue1.getIndex() < poValue2.getIndex())
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
    }
    

}
