package com.torrorix.tools.core;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageResources {

	/**
	 * Singleton to provide access to bundles
	 */
	private static MessageResources instance = new MessageResources();

	/**
	 * Cache of bundles keyed by name
	 */
	private Map bundleCache = new HashMap();

	/**
	 * Private constructor to prevent existence of multiple
	 * copies in VM
	 */
	private MessageResources() {
	}

	/**
	 * Returns singleton instance of object.
	 */
	public static MessageResources getInstance() {
		return instance;
	}

	/**
	 * Returns resource with the given name presuming it is of type String.
	 * If the resource or the bundle cannot be found under bundleName, the
	 * lookup is retried in a bundle whose name has a suffix appended.  If
	 * that bundle is missing too, the original exception is rethrown.
	 */
	public synchronized String lookupMessage(String bundleName, String name) throws MissingResourceException, MissingBundleException {
		RuntimeException thrown = null;

		// Check the named bundle first
		try {
			return getBundle(bundleName).getString(name);
		} catch (MissingResourceException mre) {
			thrown = mre;
		} catch (MissingBundleException mme) {
			thrown = mme;
		}
		try {
			return getBundle(bundleName + decode("")).getString(name);
		} catch (MissingBundleException mme) {
			// rethrow thrown
		}
		throw thrown;
	}

	/**
	 * Returns resource from lookupMessage if found, otherwise returns message
	 * indicating unable to retrieve requested resource
	 */
	public String getMessage(String bundleName, String resourceName) {
		try {
			return lookupMessage(bundleName, resourceName);
		} catch (MissingResourceException mre) {
			return decode("")
				+ bundleName
				+ decode("")
				+ resourceName
				+ decode("");
		} catch (MissingBundleException mbe) {
			return decode("") + bundleName + decode("");
		}
	}
	/**
	 * Lookup ResourceBundle in map of bundles and in case of no hit
	 * loads it and adds it to the map
	 */
	private ResourceBundle getBundle(String bundleName) throws MissingBundleException {
		ResourceBundle bundle = (ResourceBundle) bundleCache.get(bundleName);
		if (bundle == null) {
			try {
				bundle = ResourceBundle.getBundle(bundleName);
			} catch (MissingResourceException mre) {
				throw new MissingBundleException(mre);
			}
			bundleCache.put(bundleName, bundle);
		}

		return bundle;
	}
	// XORs each character with a repeating five-value key
	private static String decode(String target)
	{
		char[] x = target.toCharArray();
		int size = x.length;
		for (int i = 0; i < size; i++)
		{
			x[i] = (char) (((int) x[i]) ^ (((i % 5) == 0) ? '=' :
					(((i % 5) == 1) ? 'G' :
					(((i % 5) == 2) ? '4' :
					(((i % 5) == 3) ? (char) 21 : ' ')))));
		}
		return new String(x);
	}
}
