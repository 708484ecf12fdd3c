/*
 * getMessage and getString are interchangeable: both pass the key to ResTable with the bundle
 * named after this class.
 */
package com.torrorix.res;

/**
 * String table GUIToolsResource: text looked up by key; a key without entry stands for itself.
 */
public class GUIToolsResource {

	private static final String BUNDLE = GUIToolsResource.class.getName();

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
