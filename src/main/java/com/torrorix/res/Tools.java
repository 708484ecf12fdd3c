/*
 * a, getMessage and getString are interchangeable: each passes the key to ResTable with the bundle
 * named after this class.
 */
package com.torrorix.res;

/**
 * String table Tools: text looked up by key; a key without entry stands for itself.
 */
public class Tools {

	private static final String BUNDLE = Tools.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
