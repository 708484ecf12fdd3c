/*
 * Message source that overrides formatMessage to fill printf-style patterns through
 * SnpsPrintfFormat. Its MessageFormat hooks getFormat and lookupFormat throw
 * UnsupportedOperationException.
 */
package com.torrorix.framework.message.impl;

import com.torrorix.tools.core.SnpsPrintfFormat;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PrintfMessageSource extends ResourceMessageSource {

	protected String formatMessage(String pKey, Object[] pArguments, Locale pLocale) {
		if (pKey == null) {
			return null;
		}
		if (pLocale == null) {
			pLocale = Locale.getDefault();
		}
		if ((pArguments == null) || (pArguments.length == 0)) {
			String str1 = formatSimple(pKey, pLocale);
			if (str1 != null) {
				return str1;
			}
			return null;
		}
		else {
			// With arguments, the text found by formatSimple becomes the printf pattern, and
			// sprintf fills it with the prepared arguments for the same locale.
			String str = formatSimple(pKey, pLocale);
			return new SnpsPrintfFormat(pLocale, str).sprintf(prepareArguments(pArguments, pLocale));
		}
	}

	protected MessageFormat getFormat(String pKey, Locale pLocale) {
		throw new UnsupportedOperationException();
	}

	protected MessageFormat lookupFormat(ResourceBundle pBundle, String pKey, Locale pLocale)
		throws MissingResourceException {
		throw new UnsupportedOperationException();
	}

}
