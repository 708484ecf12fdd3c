/*
 * Keys go through ResTable to the bundle named after this class's qualified name; a null key
 * returns null.
 */
package com.torrorix.res;

/**
 * String table DialogResource: text looked up by key; a key without entry stands for itself.
 */
public class DialogResource {

	private static final String BUNDLE = DialogResource.class.getName();

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
