package com.torrorix.graphical.listview;

import java.util.Comparator;

/**
 * <n>Description :</n>
 * <p>
 * Comparator used to sort the columns by their index.
 * </p>
 *
 */
final class ColumnOrderComparator implements Comparator
{
    final ItemListView table;
    
    ColumnOrderComparator(ItemListView table_p)
    {
        table = table_p;
    }

    /**
     * Method of the <b>compare</b> used by the {@link Arrays#sort}.
     *
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(
        final Object oValue1Param,
        final Object oValue2Param)
    {
        ItemListView poValue1 = (ItemListView)oValue1Param;
        ItemListView poValue2 = (ItemListView)oValue2Param;
        
        {
            if (poValue1.getIndex() == poValue2.getIndex())
            {
                return 0;
            }
            else if (poValue1.getIndex() > poValue2.getIndex())
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
    }

   
}
