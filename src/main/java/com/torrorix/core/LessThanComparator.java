/*
 * Two-way ordering test on objects, allowed to throw; SortableVector.sort calls only lessThan.
 */
package com.torrorix.core;

/**
 * Ordering of two objects, as used by SortableVector.
 */
public interface LessThanComparator
{
	boolean lessThan(Object l1, Object l2) throws Exception;

	boolean lessThanOrEqual(Object l1, Object l2) throws Exception;
}
