/*
 * Orders entries by their keys through the natural comparator, so keys must be non-null and
 * mutually Comparable.
 */
package com.torrorix.framework.registry;

import com.torrorix.framework.comparator.NaturalComparator;

import java.util.Comparator;

/**
 * Compares two entries based on their keys.
 * 
 */
final class KeyComparator implements Comparator {

	public int compare(Object a, Object b) {
		// Arguments that are not Entry objects throw ClassCastException here.
		Comparable key1 = ((Entry)a).getKey();
		Comparable key2 = ((Entry)b).getKey();
		return NaturalComparator.getInstance().compare(key1, key2);
	}

}
