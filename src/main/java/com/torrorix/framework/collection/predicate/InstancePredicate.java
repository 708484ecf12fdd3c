package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;

/**
 * Returns true if the instance to be tested is an updcast of the specified
 * type.
 */
public class InstancePredicate implements Predicate {

	private Class type;

	public static boolean flag;

	public InstancePredicate(Class type) {
		this.type = type;
	}

	public boolean accept(Object object) {
		return type.isInstance(object);
	}
}
