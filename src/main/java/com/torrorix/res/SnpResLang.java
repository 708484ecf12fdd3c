/*
 * Keys go through ResTable to the bundle named after this class's qualified name; a null key
 * returns null.
 */
package com.torrorix.res;

/**
 * String table SnpResLang: text looked up by key; a key without entry stands for itself.
 */
public class SnpResLang {

	private static final String BUNDLE = SnpResLang.class.getName();

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
