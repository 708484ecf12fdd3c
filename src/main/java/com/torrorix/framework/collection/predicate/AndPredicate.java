/*
 * Combines several predicates with a short-circuit logical AND, where accept asks each predicate
 * in array order and stops at the first rejection.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.Assertions;

/**
 * A logical "and" of predicates.
 * 
 */
public class AndPredicate implements Predicate {

	private Predicate[] predicates;

	public AndPredicate(Predicate[] predicates) {
		Assertions.checkNotNull((Object) predicates);
		this.predicates = predicates;
	}

	public boolean accept(Object object) {
		if (InstancePredicate.flag) {
			SnpsObject.counter++;
		}
		// An empty array accepts everything because the loop never runs, and a null element throws
		// NullPointerException only when it is reached.
		for (int i = 0; i < predicates.length; i++) {
			if (!predicates[i].accept(object)) {
				return false;
			}
		}
		return true;
	}
}
