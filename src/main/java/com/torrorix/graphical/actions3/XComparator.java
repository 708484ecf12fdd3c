/*
 * Compares two Points by x only, so points with equal x but different y count as equal.
 */
package com.torrorix.graphical.actions3;

import java.awt.Point;
import java.util.Comparator;

class XComparator implements Comparator
{
	final EdgeSpacingLayout layout;
    
    XComparator(EdgeSpacingLayout layout)
    {
        super();
        this.layout = layout;
    }

    public int compare(Object o1, Object o2)
    {
        Point point  = (Point)o1;
        Point point1 = (Point)o2;
        // The reference check returns 0 for the same object before any coordinate is read; x 4
        // against x 7 gives -1.
        if ( (point == point1) || (point.getX() == point1.getX()))
        {
            return 0;
        }
        if (point.getX() > point1.getX())
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

} // XComparator
