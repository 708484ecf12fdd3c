/*
 * Classifies a type as simple: primitives, any Number or CharSequence subtype, Boolean, Character,
 * and Date with its subclasses.
 */
package com.torrorix.framework.objects;

import java.util.Date;

/**
 * Tools on types.
 */
public final class TypeTools {

	private TypeTools() {
	}

	/**
	 * Tells whether a type is a simple one (primitive, wrapper, number,
	 * character string or date), that is displayed as its value rather than
	 * through metadata.
	 */
	public static boolean isSimpleType(Class type) {
		// Boolean and Character are final, so identity is enough for them; a null type throws
		// NullPointerException.
		return type.isPrimitive() || Number.class.isAssignableFrom(type) || CharSequence.class.isAssignableFrom(type)
			|| type == Boolean.class || type == Character.class || Date.class.isAssignableFrom(type);
	}
}
