/*
 * Predicate that accepts every object, null included, without inspecting it.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;

/**
 * Always returns true.
 * 
 */
public class AlwaysTruePredicate implements Predicate {

	public boolean accept(Object object) {
		return true;
	}

}
