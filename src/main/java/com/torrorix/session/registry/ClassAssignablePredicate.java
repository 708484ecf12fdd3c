/*
 * Accepts a registry descriptor when the base class is its recorded type or a supertype of it, so
 * subclasses also match. A non-descriptor item fails the cast.
 */
package com.torrorix.session.registry;

import com.torrorix.framework.event.collection.Predicate;

public class ClassAssignablePredicate implements Predicate
{

	private Class baseClass;

	public ClassAssignablePredicate(Class baseClass)
	{
		this.baseClass = baseClass;
	}

	public boolean accept(Object item)
	{
		ObjectDescriptor descriptor = (ObjectDescriptor) item;
		boolean assignable = baseClass.isAssignableFrom(descriptor.getType());

		return assignable;
	}
}
