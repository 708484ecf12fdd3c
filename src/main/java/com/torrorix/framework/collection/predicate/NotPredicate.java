/*
 * Inverts the answer of a single wrapped predicate, which the constructor requires to be non-null.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.Assertions;

/**
 * A logical "not".
 * 
 */
public class NotPredicate implements Predicate {

	private Predicate predicate;

	public NotPredicate(Predicate predicate) {
		Assertions.checkNotNull(predicate);
		this.predicate = predicate;
	}

	public boolean accept(Object object) {
		// Exceptions thrown by the wrapped predicate propagate unchanged.
		return !predicate.accept(object);
	}

}
