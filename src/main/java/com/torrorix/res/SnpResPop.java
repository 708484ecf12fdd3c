/*
 * a, getMessage and getString are interchangeable: each passes the key to ResTable with the bundle
 * named after this class, so all give the same text.
 */
package com.torrorix.res;

/**
 * String table SnpResPop: text looked up by key; a key without entry stands for itself.
 */
public class SnpResPop {

	private static final String BUNDLE = SnpResPop.class.getName();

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
