/*
 * Accepts a descriptor only when its recorded type equals the expected class exactly, so
 * subclasses are rejected, unlike the assignable predicate.
 */
package com.torrorix.session.registry;

import com.torrorix.framework.event.collection.Predicate;

public class ClassEqualsPredicate implements Predicate
{

	private Class expectedClass;

	public ClassEqualsPredicate(Class clazz)
	{
		expectedClass = clazz;
	}

	public boolean accept(Object obj)
	{
		boolean result = ((ObjectDescriptor) obj).getType().equals(expectedClass);
		return result;
	}
}
