/*
 * a and getString are interchangeable: both pass the key to ResTable with the bundle named after
 * this class.
 */
package com.torrorix.res;

/**
 * String table SnpResRDB: text looked up by key; a key without entry stands for itself.
 */
public class SnpResRDB {

	private static final String BUNDLE = SnpResRDB.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
