/*
 * getSnpsVersion passes the key to ResTable with the bundle named after this class's qualified
 * name, like the other tables.
 */
package com.torrorix.res;

/**
 * String table SnpResSnpsVer: text looked up by key; a key without entry stands for itself.
 */
public class SnpResSnpsVer {

	private static final String BUNDLE = SnpResSnpsVer.class.getName();

	public static String getSnpsVersion(String key) {
		return ResTable.lookup(BUNDLE, key);
	}
}
