/*
 * a and getString are interchangeable: both pass the key to ResTable with the bundle named after
 * this class's qualified name.
 */
package com.torrorix.res;

/**
 * String table SnpResSynchroniser: text looked up by key; a key without entry stands for itself.
 */
public class SnpResSynchroniser {

	private static final String BUNDLE = SnpResSynchroniser.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
