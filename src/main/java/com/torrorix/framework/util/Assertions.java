/*
 * Guard methods that return normally or throw IllegalArgumentException carrying the given message,
 * which is null in the one-argument forms. Most names are aliases that delegate to notNull,
 * isTrue, checkNotEmpty or isInstance. checkState alone throws IllegalStateException.
 */
package com.torrorix.framework.util;

import java.util.Collection;

/**
 * Checks of arguments and states. Each check throws an
 * <code>IllegalArgumentException</code> (or an
 * <code>IllegalStateException</code> for the state checks) when it fails.
 */
public final class Assertions {

	private Assertions() {
	}

	/**
	 * Base of every null check: checkNotNull, assertNotNull, check(Object) and
	 * checkArgument(Object, String) all end here.
	 */
	public static void notNull(Object value) {
		notNull(value, null);
	}

	public static void notNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkNotNull(Object value) {
		notNull(value, null);
	}

	public static void checkNotNull(Object value, String message) {
		notNull(value, message);
	}

	public static void assertNotNull(Object value) {
		notNull(value, null);
	}

	public static void assertNotNull(Object value, String message) {
		notNull(value, message);
	}

	/**
	 * Though it shares its name with check(boolean), this overload tests only for null.
	 */
	public static void check(Object value) {
		notNull(value, null);
	}

	public static void check(boolean condition) {
		isTrue(condition, null);
	}

	public static void check(boolean condition, String message) {
		isTrue(condition, message);
	}

	public static void isTrue(boolean condition) {
		isTrue(condition, null);
	}

	/**
	 * Base of the boolean checks: check, checkTrue, assertTrue and checkArgument(boolean, String)
	 * all end here.
	 */
	public static void isTrue(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkTrue(boolean condition) {
		isTrue(condition, null);
	}

	public static void checkTrue(boolean condition, String message) {
		isTrue(condition, message);
	}

	public static void assertTrue(boolean condition) {
		isTrue(condition, null);
	}

	public static void checkArgument(boolean condition, String message) {
		isTrue(condition, message);
	}

	public static void checkArgument(Object value, String message) {
		notNull(value, message);
	}

	/**
	 * Takes no message, so the IllegalStateException it throws carries none.
	 */
	public static void checkState(boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}

	public static void checkNotEmpty(String value) {
		checkNotEmpty(value, null);
	}

	/**
	 * Null and "" both fail, but a string of spaces passes, unlike in assertHasText.
	 */
	public static void checkNotEmpty(String value, String message) {
		if (value == null || value.length() == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkNotEmpty(Collection values) {
		checkNotEmpty(values, null);
	}

	public static void checkNotEmpty(Collection values, String message) {
		if (values == null || values.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void assertNotEmpty(String value) {
		checkNotEmpty(value, null);
	}

	public static void checkString(String value) {
		checkNotEmpty(value, null);
	}

	/**
	 * Trims before testing, so null, "" and "   " all fail.
	 */
	public static void assertHasText(String value, String message) {
		if (value == null || value.trim().length() == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isInstance(Class type, Object value) {
		// A null value fails because Class.isInstance returns false for null, and the message is
		// the expected type's name.
		if (!type.isInstance(value)) {
			throw new IllegalArgumentException(type.getName());
		}
	}

	public static void checkInstance(Class type, Object value) {
		isInstance(type, value);
	}

	public static void checkInstanceOf(Class type, Object value) {
		isInstance(type, value);
	}

	public static void assertInstanceOf(Class type, Object value) {
		isInstance(type, value);
	}
}
