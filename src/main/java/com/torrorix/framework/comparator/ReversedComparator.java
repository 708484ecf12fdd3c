/*
 * Reverses any comparator's order by swapping the arguments before delegating.
 */
package com.torrorix.framework.comparator;

import java.util.Comparator;

/**
 * Returns the reverse of a comparator.
 * 
 */
public class ReversedComparator implements Comparator {

	private Comparator comparator;

	public ReversedComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	public int compare(Object a, Object b) {
		// Swapping instead of negating avoids the overflow of negating Integer.MIN_VALUE.
		return comparator.compare(b, a);
	}

}
