/*
 * Separate comparator giving SnpsStringPair the same order as the pairs give themselves: by name
 * length only, so names of equal length compare as equal.
 */
package com.torrorix.tools.core;

/**
 * Orders SnpsStringPair by the length of their name.
 */
public class SnpsStringPairComparator implements SnpsComparator {

	public boolean lessThan(Object key1, Object key2) {
		return ((SnpsStringPair) key1).getName().length() < ((SnpsStringPair) key2).getName().length();
	}

	public boolean lessThanOrEqual(Object key1, Object key2) {
		return ((SnpsStringPair) key1).getName().length() <= ((SnpsStringPair) key2).getName().length();
	}
}
