/*
 * a passes the key to ResTable with the bundle named after this class's qualified name; a null key
 * gives null.
 */
package com.torrorix.res;

/**
 * String table SnpDefaultApiLine: text looked up by key; a key without entry stands for itself.
 */
public class SnpDefaultApiLine {

	private static final String BUNDLE = SnpDefaultApiLine.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
