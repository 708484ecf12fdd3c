/*
 * Keeps elements in the order they were added until sort or sortElements is called, then orders
 * them in place with the comparator given at construction or, when none was given, by casting each
 * element to SnpsComparator.
 */
package com.torrorix.tools.core;

import java.util.Vector;

/**
 * Vector sorted on demand by a SnpsComparator; without one, the elements compare themselves.
 */
public class SnpsSortedVector extends Vector {

	private SnpsComparator comparator;

	public SnpsSortedVector() {
		super();
	}

	public SnpsSortedVector(SnpsComparator comparator) {
		super();
		this.comparator = comparator;
	}

	public void sortElements() throws SnpsComparisonException {
		sort();
	}

	/**
	 * Stable insertion sort, smallest first.
	 */
	public synchronized void sort() throws SnpsComparisonException {
		for (int i = 1; i < size(); i++) {
			Object current = elementAt(i);
			SnpsComparator cmp = comparator != null ? comparator : (SnpsComparator) current;
			int j = i - 1;
			// Strict lessThan stops shifting at equal elements, which keeps equal ones in their
			// original order.
			while (j >= 0 && cmp.lessThan(current, elementAt(j))) {
				setElementAt(elementAt(j), j + 1);
				j--;
			}
			setElementAt(current, j + 1);
		}
	}
}
