/*
 * Predicate that rejects every object, null included, without inspecting it.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;

/**
 * Always returns false.
 * 
 */
public class AlwaysFalsePredicate implements Predicate {

	public boolean accept(Object object) {
		return false;
	}

}
