/*
 * Contract for registry entries, each identified by a comparable key and a name, with shared
 * comparators that order entries by either one.
 */
package com.torrorix.framework.registry;

import java.util.Comparator;

/**
 * Interface implemented by registry entry objects.
 */
public interface Entry extends Comparable {
	
    Comparator BY_KEY = new KeyComparator();
    Comparator BY_NAME = new NameComparator();

	Class getType();
	
	Comparable getKey();

	String getName();
}
