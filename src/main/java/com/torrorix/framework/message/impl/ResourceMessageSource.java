/*
 * Resolves message keys by trying its bundles in the order given to setBundleNames, and the first
 * bundle that loads and holds the key supplies the text. Parsed MessageFormats are cached per
 * bundle and key, and the cache is emptied whenever the bundle names change.
 */
package com.torrorix.framework.message.impl;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message source that reads its messages from resource bundles, looked up
 * in the order of their names.
 */
public class ResourceMessageSource extends AbstractMessageSource {
	private String[] bundleNames = new String[0];

	private final Map formats = new HashMap();

	public void setBundleNames(String[] pBundleNames) {
		// A null array becomes empty, so every lookup then returns null.
		bundleNames = (pBundleNames != null) ? pBundleNames : new String[0];
		synchronized (formats) {
			formats.clear();
		}
	}

	protected ResourceBundle getBundle(String pBundleName, Locale pLocale) {
		try {
			return ResourceBundle.getBundle(pBundleName, pLocale);
		}
		catch (MissingResourceException ex) {
			return null;
		}
	}

	protected String formatSimple(String pKey, Locale pLocale) {
		for (int i = 0; i < bundleNames.length; i++) {
			ResourceBundle bundle = getBundle(bundleNames[i], pLocale);
			if (bundle != null) {
				try {
					// Raw text, not formatted: with bundles a then b and the key only in b, a's
					// MissingResourceException sends the search on to b.
					return bundle.getString(pKey);
				}
				catch (MissingResourceException ex) {
					// not in this bundle: look in the next one
				}
			}
		}
		return null;
	}

	protected MessageFormat getFormat(String pKey, Locale pLocale) {
		for (int i = 0; i < bundleNames.length; i++) {
			ResourceBundle bundle = getBundle(bundleNames[i], pLocale);
			if (bundle != null) {
				try {
					return lookupFormat(bundle, pKey, pLocale);
				}
				catch (MissingResourceException ex) {
					// not in this bundle: look in the next one
				}
			}
		}
		return null;
	}

	protected MessageFormat lookupFormat(ResourceBundle pBundle, String pKey, Locale pLocale)
		throws MissingResourceException {
		synchronized (formats) {
			// Keyed by the bundle object itself, which ResourceBundle.getBundle usually returns
			// again for the same name and locale.
			Map bundleFormats = (Map) formats.get(pBundle);
			if (bundleFormats == null) {
				bundleFormats = new HashMap();
				formats.put(pBundle, bundleFormats);
			}
			MessageFormat format = (MessageFormat) bundleFormats.get(pKey);
			if (format == null) {
				// A missing key makes getString throw before anything is stored, and getFormat
				// then tries the next bundle.
				format = createFormat(pBundle.getString(pKey), pLocale);
				bundleFormats.put(pKey, format);
			}
			return format;
		}
	}
}
