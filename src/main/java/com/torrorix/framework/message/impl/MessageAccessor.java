/*
 * Forwards each getMessage overload to a MessageSource and supplies the locale when the caller
 * gives none. That locale comes from the constructor if one was given. Otherwise it is read from
 * the current thread's LocaleContext on every call, so a later LocaleContext.setLocale on that
 * thread changes the result. Overloads with a default use the source's non-throwing method, and
 * the others may throw MissingMessageException.
 */
package com.torrorix.framework.message.impl;

import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.MissingMessageException;
import com.torrorix.framework.message.locale.LocaleContext;

import java.util.Locale;

public class MessageAccessor {
	private final MessageSource source;
	private final Locale locale;
	public static boolean active;

	public MessageAccessor(MessageSource pSource) {
		source = pSource;
		locale = null;
	}

	public MessageAccessor(MessageSource pSource, Locale pLocale) {
		source = pSource;
		locale = pLocale;
	}

	protected Locale getLocale() {
		// A null constructor locale defers to LocaleContext each time, rather than fixing a locale
		// at construction.
		return (locale != null)?locale:LocaleContext.getLocale();
	}

	public String getMessage(String pCode, String pDefault) {
		return source.getMessage(pCode, null, pDefault, getLocale());
	}

	/**
	 * An explicit locale is passed on as given, bypassing both the stored locale and
	 * LocaleContext, even when it is null.
	 */
	public String getMessage(String pCode, String pDefault, Locale pLocale) {
		return source.getMessage(pCode, null, pDefault, pLocale);
	}

	public String getMessage(String pCode, Object[] pArguments, String pDefault) {
		return source.getMessage(pCode, pArguments, pDefault, getLocale());
	}

	public String getMessage(String pCode, Object[] pArguments, String pDefault, Locale pLocale) {
		return source.getMessage(pCode, pArguments, pDefault, pLocale);
	}

	public String getMessage(String pCode)
		throws MissingMessageException {
		return source.getMessage(pCode, null, getLocale());
	}

	public String getMessage(String pCode, Locale pLocale)
		throws MissingMessageException {
		return source.getMessage(pCode, null, pLocale);
	}

	public String getMessage(String pCode, Object[] pArguments)
		throws MissingMessageException {
		return source.getMessage(pCode, pArguments, getLocale());
	}

	public String getMessage(String pCode, Object[] pArguments, Locale pLocale)
		throws MissingMessageException {
		return source.getMessage(pCode, pArguments, pLocale);
	}

}
