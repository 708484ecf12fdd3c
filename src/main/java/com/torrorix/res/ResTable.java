/*
 * Shared lookup behind every string table class of this package, each passing its own bundle name.
 */
package com.torrorix.res;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks a key up in the string table (resource bundle) of one of the SnpRes classes.
 * A key without entry stands for itself.
 */
final class ResTable {

	private ResTable() {
	}

	/**
	 * A null key gives null before any bundle is read. A missing bundle and a missing key both
	 * raise MissingResourceException, so either case returns the key.
	 */
	static String lookup(String bundleName, String key) {
		if (key == null)
			return null;
		try {
			return ResourceBundle.getBundle(bundleName).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
