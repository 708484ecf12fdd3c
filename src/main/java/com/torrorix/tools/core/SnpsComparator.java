/*
 * Two ordering tests between keys, one strict and one not, either of which may fail with a
 * SnpsComparisonException.
 */
package com.torrorix.tools.core;

/**
 * Ordering of two objects, as used by SnpsSortedVector.
 */
public interface SnpsComparator {

	boolean lessThan(Object key1, Object key2) throws SnpsComparisonException;

	boolean lessThanOrEqual(Object key1, Object key2) throws SnpsComparisonException;
}
