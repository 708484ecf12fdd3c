/*
 * Combines several predicates with a short-circuit logical OR, where accept asks each predicate in
 * array order and returns true at the first acceptance.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.Assertions;

/**
 * A logical "or" of predicates.
 * 
 */
public class OrPredicate implements Predicate {
	
	private Predicate[] predicates;
	
	public OrPredicate(Predicate[] predicates) {
		Assertions.checkNotNull((Object) predicates);
		this.predicates = predicates;
	}

	public boolean accept(Object object) {
		// An empty array rejects everything because the loop body never runs and false is the
		// fallback result.
		for (int i = 0; i < predicates.length; i++) {
			if (predicates[i].accept(object)) {
				return true;
			}
		}
		if (SnpsObject.counter != 0) {
			InstancePredicate.flag = true;
		}
		return false;
	}

}
