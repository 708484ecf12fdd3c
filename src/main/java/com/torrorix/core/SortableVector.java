/*
 * A Vector whose sort reorders the elements in place by the comparator fixed at construction; sort
 * is synchronized like Vector's own methods, so it holds the vector's lock for the whole pass.
 */
package com.torrorix.core;

import java.util.Vector;

/**
 * Vector sorted on demand by a LessThanComparator.
 */
public class SortableVector extends Vector
{
	private LessThanComparator comparator;

	public SortableVector(LessThanComparator comparator)
	{
		super();
		this.comparator = comparator;
	}

	/**
	 * Stable insertion sort, smallest first.
	 */
	public synchronized void sort() throws Exception
	{
		for (int i = 1; i < size(); i++)
		{
			Object current = elementAt(i);
			int j = i - 1;
			// The strict lessThan stops the shift at an equal element, which is what keeps equal
			// elements in their order.
			while (j >= 0 && comparator.lessThan(current, elementAt(j)))
			{
				setElementAt(elementAt(j), j + 1);
				j--;
			}
			setElementAt(current, j + 1);
		}
	}
}
