/*
 * Accepts objects equal to a fixed non-null value, using that value's own equals method.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.Assertions;

public class EqualsPredicate implements Predicate {

	private Object value;

	public EqualsPredicate(Object value) {
		Assertions.checkNotNull(value);
		this.value = value;
	}

	public boolean accept(Object object) {
		// Calling equals on the stored value means a null argument simply yields false.
		return value.equals(object);
	}

}
