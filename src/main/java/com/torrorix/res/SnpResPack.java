/*
 * a, getMessage, getString and getText are interchangeable. Each passes the key to ResTable with
 * the bundle named after this class's qualified name, so all four give the same text, and a null
 * key gives null.
 */
package com.torrorix.res;

/**
 * String table SnpResPack: text looked up by key; a key without entry stands for itself.
 */
public class SnpResPack {

	private static final String BUNDLE = SnpResPack.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getText(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
