/*
 * Compares two Points by y only, so points with equal y but different x count as equal.
 */
package com.torrorix.graphical.actions3;

import java.awt.Point;
import java.util.Comparator;

class YComparator implements Comparator
{
	final EdgeSpacingLayout layout;
    
    YComparator(EdgeSpacingLayout layout)
    {
        super();
        this.layout = layout;
    }

    public int compare(Object o1, Object o2)
    {
        Point point  = (Point)o1;
        Point point1 = (Point)o2;
        // The same object compares as 0 at once; y 9 against y 2 gives 1.
        if ((point == point1) || (point.getY() == point1.getY()))
        {
            return 0;
        }
        if (point.getY() > point1.getY())
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
    
} // YComparator
