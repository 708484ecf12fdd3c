/*
 * getMessage and getString are interchangeable: both pass the key to ResTable with the bundle
 * named after this class.
 */
package com.torrorix.res;

/**
 * String table SnpResAIH: text looked up by key; a key without entry stands for itself.
 */
public class SnpResAIH {

	private static final String BUNDLE = SnpResAIH.class.getName();

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
