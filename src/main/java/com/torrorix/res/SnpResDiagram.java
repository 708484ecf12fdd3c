/*
 * a, getString and getText are interchangeable: each passes the key to ResTable with the bundle
 * named after this class, so all three give the same text.
 */
package com.torrorix.res;

/**
 * String table SnpResDiagram: text looked up by key; a key without entry stands for itself.
 */
public class SnpResDiagram {

	private static final String BUNDLE = SnpResDiagram.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getText(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
