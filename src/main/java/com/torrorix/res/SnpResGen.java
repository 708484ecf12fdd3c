/*
 * getMessage and getString are interchangeable: both pass the key to ResTable with the bundle
 * named after this class.
 */
package com.torrorix.res;

/**
 * String table SnpResGen: text looked up by key; a key without entry stands for itself.
 */
public class SnpResGen {

	private static final String BUNDLE = SnpResGen.class.getName();

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
