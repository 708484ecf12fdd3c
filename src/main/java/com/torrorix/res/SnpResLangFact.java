/*
 * Keys go through ResTable to the bundle named after this class's qualified name; a null key
 * returns null.
 */
package com.torrorix.res;

/**
 * String table SnpResLangFact: text looked up by key; a key without entry stands for itself.
 */
public class SnpResLangFact {

	private static final String BUNDLE = SnpResLangFact.class.getName();

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
