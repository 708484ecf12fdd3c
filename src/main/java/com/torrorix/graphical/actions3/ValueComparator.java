/*
 * Orders Handles by ascending angle and returns 0 for equal angles; PointBucket uses it to keep
 * each point's list ordered.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Handle;

import java.util.Comparator;

class ValueComparator implements Comparator
{
	final EdgeSpacingLayout layout;
    
    ValueComparator(EdgeSpacingLayout layout)
    {
        super();
        this.layout = layout;
    }

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2)
    {
    	Handle handle1 = (Handle) o1;
    	Handle handle2 = (Handle) o2;
    	// For example, angles 30 and 90 compare as -1, and 90 and 30 as 1.
    	if (handle1.getAngle() == handle2.getAngle())
    	{
    		return 0;
    	}
    	if (handle1.getAngle() > handle2.getAngle())
    	{
    		return 1;
    	}
    	return -1;
    }

} // ValueComparator
