/*
 * Keys go through ResTable to the bundle named after this class's qualified name, and a null key
 * returns null.
 */
package com.torrorix.res;

/**
 * String table OdiRepositoryFramework: text looked up by key; a key without entry stands for itself.
 */
public class OdiRepositoryFramework {

	private static final String BUNDLE = OdiRepositoryFramework.class.getName();

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
