package com.torrorix.tools.core;

public class CaseInsensitiveComparator implements SnpsComparator {
	// Check if less than.
	public boolean lessThan(Object key1, Object key2) {
		String k1 = ((String) key1).toLowerCase();
		String k2 = ((String) key2).toLowerCase();
		int result = k1.compareTo(k2);
		if (result < 0)
			return true;
		return false;
	} // lessThan

	// Check if less than or equal.
	public boolean lessThanOrEqual(Object key1, Object key2) {
		String k1 = ((String) key1).toLowerCase();
		String k2 = ((String) key2).toLowerCase();
		int result = k1.compareTo(k2);
		if (result <= 0)
			return true;
		return false;
	} // lessThanOrEqual
} // CaseInsensitiveComparator
