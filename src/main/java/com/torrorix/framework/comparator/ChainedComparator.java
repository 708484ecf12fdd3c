package com.torrorix.framework.comparator;

import java.util.Comparator;

/**
 * Applies the first specified comparator, then if that results in no "ruling"
 * it hands over the comparison to the next comparator, and so forth. 
 */
public class ChainedComparator implements Comparator {

    private Comparator[] comparators;

    public ChainedComparator(Comparator[] comparators) {
        this.comparators = comparators;
    }

    public int compare(Object a, Object b) {
        for (int i = 0; i < comparators.length; i++) {
            int ruling = comparators[i].compare(a, b);
            if (ruling != 0) {
                return ruling;
            }
        }
        return 0;
    }

}
