/*
 * a and getString are interchangeable: both pass the key to ResTable with the bundle named after
 * this class.
 */
package com.torrorix.res;

/**
 * String table SnpResReport: text looked up by key; a key without entry stands for itself.
 */
public class SnpResReport {

	private static final String BUNDLE = SnpResReport.class.getName();

	public static String a(String key) {
		return ResTable.lookup(BUNDLE, key);
	}

	public static String getString(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
