/*
 * Orders Points by x and breaks ties by y, delegating to XComparator and YComparator.
 */
package com.torrorix.graphical.actions3;

import java.util.Comparator;

class PointOrderComparator implements Comparator
{
	XComparator xComparator;
	YComparator yComparator;
	final EdgeSpacingLayout layout;
    
    PointOrderComparator(EdgeSpacingLayout layout)
    {
        super();
        this.layout = layout;
        xComparator = new XComparator(layout);
        yComparator = new YComparator(layout);
    }

    public int compare(Object o1, Object o2)
    {
        // For example, (3,5) against (3,2) has equal x, so the y comparison decides and returns 1.
        if (xComparator.compare(o1,o2) == 0)
        {
            return yComparator.compare(o1,o2);
        }
        else
        {
            return xComparator.compare(o1,o2);
        }
    }

} // PointOrderComparator
