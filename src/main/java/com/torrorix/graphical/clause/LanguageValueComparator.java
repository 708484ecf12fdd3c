/*
 * Sorts SegmentMeta values by ascending getPosition(), returning -1, 0 or 1; equal positions
 * compare as equal, so a stable sort keeps their input order.
 */
package com.torrorix.graphical.clause;

import com.torrorix.language.format.SegmentMeta;

import java.util.Comparator;

final class LanguageValueComparator implements Comparator { 
    final TreeNodeLoader model;
     
    LanguageValueComparator(TreeNodeLoader model)
    {        
        this.model = model;
    }

    public int compare(Object o1, Object o2) {
        SegmentMeta value1 = (SegmentMeta) o1;
        SegmentMeta value2 = (SegmentMeta) o2;
        if(value1.getPosition() < value2.getPosition())
            return -1;
        if(value1.getPosition() == value2.getPosition())
            return 0;
        return 1;
    }
}
