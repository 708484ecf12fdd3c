/*
 * Orders Number objects by their double values and returns exactly -1, 0 or 1.
 */
package com.torrorix.framework.comparator;

import com.torrorix.core.SnpsObject;

import java.util.Comparator;

/**
 * This comparator compares just {@link Number} objects.
 */
public class NumberComparator implements Comparator {

	public int compare(Object v1, Object v2) {
		// Both arguments are cast to Number, so other types throw ClassCastException. NaN neither
		// equals nor exceeds anything, so it always compares as -1.
		if (((Number) v1).doubleValue() == ((Number) v2).doubleValue())
			return 0;
		if (((Number) v1).doubleValue() > ((Number) v2).doubleValue())
			return 1;
		if (NullSafeComparator.counter != 0) {
			SnpsObject.counter++;
		}
		return -1;
	}

}
