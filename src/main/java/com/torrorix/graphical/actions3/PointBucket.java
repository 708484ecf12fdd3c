/*
 * Holds figures grouped by the exact point of their handle, with each point's list sorted by the
 * angle of a second handle supplied with each figure. EdgeSpacingLayout fills it through add, then
 * reads it through points and itemsAt.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PointBucket
{
    static final int FIRST = 0;
    static final int SECOND = 1;
    
    private Map itemsByPoint; // {Point -> List(Figure, Handle, Figure, Handle, ...)}
    private PointOrderComparator pointComparator;
    private ValueComparator valueComparator;
	final EdgeSpacingLayout layout;
    
    public PointBucket(EdgeSpacingLayout layout)
    {
        super();
        this.layout = layout;
        this.itemsByPoint = new HashMap();
        pointComparator = new PointOrderComparator(layout);
        valueComparator = new ValueComparator(layout);
    }
    
    public void add(Point point, Figure arrow, Handle handle1)
    {
        java.util.List list = (List)itemsByPoint.get(point);
        if (list == null)
        {
            list = new ArrayList();
            itemsByPoint.put(point, list);
        }
        if  (list.size() == 0)
        {
            list.add(arrow);
            list.add(handle1);
            return;
        }
        
        // i walks the handle slots at odd indices, and the new pair goes in front of the first
        // stored handle whose angle is not greater. Lists therefore stay in descending angle
        // order, with a new pair placed before equal ones: angles 90 and 30 plus a new 45 become
        // 90, 45, 30.
        int i=1;
        boolean inserted = false;
        boolean flag = list.size() <= i;
        while (!flag)
        {
            int j = valueComparator.compare(handle1, (Handle)list.get(i));
            if  (j >= 0)
            {
                list.add(i-1, arrow);
                list.add(i, handle1);
                inserted = true;
            }
            else
            i+=2;

            flag = inserted || list.size() <= i;
        }
        
        // A handle with a smaller angle than every stored one is appended at the end.
        if  (!inserted)
        {
            list.add(arrow);
            list.add(handle1);
        }
    }    
    
    public boolean containsAll(Collection collection)
    {
    	return false;
    }
    
    /**
     * Builds a new list of only the figures, taken from the even slots in stored order; an unknown
     * point yields an empty list.
     */
    public List itemsAt(Point point)
    {
        java.util.List list = new ArrayList();
        java.util.List list1;
        if  ((list1 = (List)itemsByPoint.get(point)) != null)
        for (int i = 0; i < list1.size(); i += 2)
            list.add(list1.get(i));

        return list;
    }
    
    /**
     * Returns the map's live key set, not a copy, so it reflects points added later.
     */
    public Set points()
    {
        return itemsByPoint.keySet();
    }
} // PointBucket
