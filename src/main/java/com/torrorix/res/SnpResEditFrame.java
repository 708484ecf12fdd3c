/*
 * Offers many accessor names over one table. Every method except decodeString passes the key to
 * ResTable with the bundle named after this class's qualified name, so all of them give the same
 * text for the same key and callers may use any of them. A null key gives null from each of these.
 */
package com.torrorix.res;

/**
 * String table SnpResEditFrame: text looked up by key; a key without entry stands for itself.
 */
public class SnpResEditFrame {

	private static final String BUNDLE = SnpResEditFrame.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getLabel(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getLbl(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getLocalizedString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getRes(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getResString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getResourceString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getResourceText(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getText(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String translate(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String unscramble(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	/**
	 * Unlike the other methods it does not consult the table: the argument comes back unchanged,
	 * null included.
	 */
	public static String decodeString(String s) {
		return s;
	}
}
