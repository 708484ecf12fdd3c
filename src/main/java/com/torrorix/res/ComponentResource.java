/*
 * Looks keys up through ResTable in the bundle whose base name is this class's qualified name; a
 * null key gives null.
 */
package com.torrorix.res;

/**
 * String table ComponentResource: text looked up by key; a key without entry stands for itself.
 */
public class ComponentResource {

	private static final String BUNDLE = ComponentResource.class.getName();

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
