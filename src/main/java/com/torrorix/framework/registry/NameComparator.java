/*
 * Orders entries by name, ignoring case, with null names sorting before all others.
 */
package com.torrorix.framework.registry;

import com.torrorix.framework.comparator.NullSafeComparator;

import java.util.Comparator;

/**
 * Sorts registry entries based on their names.
 * 
 */
final class NameComparator implements Comparator {

	public int compare(Object a, Object b) {
		Entry entry1 = (Entry)a;
		Entry entry2 = (Entry)b;
		// The one-argument constructor selects nulls-first, so an entry with a null name precedes
		// any entry that has a name.
		return new NullSafeComparator(String.CASE_INSENSITIVE_ORDER).compare(
			entry1.getName(), 
			entry2.getName()); 
	}

}
