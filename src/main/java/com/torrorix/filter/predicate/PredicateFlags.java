/*
 * Holds one static flag, false by default, shared by every class of this package.
 */
package com.torrorix.filter.predicate;

/**
 * Flags shared by the predicates of this package.
 */
class PredicateFlags {
	static boolean inverted;
}
