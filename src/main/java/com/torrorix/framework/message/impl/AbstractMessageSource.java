/*
 * Base class that turns a key, arguments and a locale into text, using MessageFormat objects that
 * the subclass supplies through getFormat. Both public getMessage methods first call
 * formatMessage. It returns null when the key is null or no format exists. The two methods differ
 * only in how they handle that miss, and ignoreMissing decides whether the key itself comes back.
 */
package com.torrorix.framework.message.impl;

import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.MissingMessageException;

import java.text.MessageFormat;
import java.util.Locale;

public abstract class AbstractMessageSource implements MessageSource {
	private boolean ignoreMissing;

	public final String getMessage(String pKey, Object[] pArguments, Locale locale)
		throws MissingMessageException {
		String str = formatMessage(pKey, pArguments, locale);
		if (str != null) {
			return str;
		}
		// On a miss, the key is returned when ignoreMissing is set; otherwise
		// MissingMessageException is thrown.
		if (isIgnoreMissing()) {
			return pKey;
		}
		throw new MissingMessageException(pKey, locale);
	}

	public final String getMessage(String pKey, Object[] pArguments, String pDefault, Locale locale) {
		String str = formatMessage(pKey, pArguments, locale);
		if (str != null) {
			return str;
		}
		// A non-null default always wins. With no default, the result is null unless ignoreMissing
		// is set, in which case the key is returned.
		if ((pDefault != null) || (!isIgnoreMissing())) {
			return pDefault;
		}
		return pKey;
	}

	protected String formatMessage(String pKey, Object[] pArguments, Locale locale) {
		if (pKey == null) {
			return null;
		}
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Even without arguments, the pattern goes through MessageFormat with an empty array, so
		// its quoting rules apply: the pattern it''s yields it's.
		if ((pArguments == null) || (pArguments.length == 0)) {
			String str = formatSimple(pKey, locale);
			if (str != null) {
				return str;
			}
		}
		else {
			MessageFormat format = getFormat(pKey, locale);
			if (format != null) {
				return format.format(prepareArguments(pArguments, locale));
			}
		}
		return null;
	}

	protected String formatSimple(String pKey, Locale pLocale) {
		MessageFormat messageformat = getFormat(pKey, pLocale);
		if (messageformat != null) {
			return messageformat.format((new Object[] { }));
		}
		return null;
	}

	/**
	 * Hook that returns the arguments unchanged, so a subclass can convert them per locale before
	 * formatting.
	 */
	protected Object[] prepareArguments(Object pArguments[], Locale pLocale) {
		return pArguments;
	}

	/**
	 * The locale is set before applyPattern, because MessageFormat chooses number and date
	 * subformats for the locale in effect when the pattern is parsed.
	 */
	protected MessageFormat createFormat(String pPattern, Locale pLocale) {
		MessageFormat messageformat = new MessageFormat("");
		messageformat.setLocale(pLocale);
		messageformat.applyPattern(pPattern);
		return messageformat;
	}

	protected abstract MessageFormat getFormat(String s, Locale locale);

	public boolean isIgnoreMissing() {
		return ignoreMissing;
	}

	public void setIgnoreMissing(boolean pIgnoreMissing) {
		ignoreMissing = pIgnoreMissing;
	}

}
