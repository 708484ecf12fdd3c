/*
 * getMessage passes the key to ResTable with the bundle named after this class's qualified name; a
 * null key gives null.
 */
package com.torrorix.res;

/**
 * String table SnpResActionAdh: text looked up by key; a key without entry stands for itself.
 */
public class SnpResActionAdh {

	private static final String BUNDLE = SnpResActionAdh.class.getName();

	public static String getMessage(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
