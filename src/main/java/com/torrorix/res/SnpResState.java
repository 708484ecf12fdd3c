/*
 * translate passes the key to ResTable with the bundle named after this class's qualified name; a
 * null key gives null.
 */
package com.torrorix.res;

/**
 * String table SnpResState: text looked up by key; a key without entry stands for itself.
 */
public class SnpResState {

	private static final String BUNDLE = SnpResState.class.getName();

	public static String translate(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
