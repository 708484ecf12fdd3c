/*
 * LocaleProvider that returns the single locale given at construction, which may be null.
 */
package com.torrorix.framework.message.locale;

import java.util.Locale;

public class FixedLocaleProvider implements LocaleProvider {
	private final Locale locale;

	public FixedLocaleProvider(Locale pLocale) {
		locale = pLocale;
	}

	public Locale getLocale() {
		return locale;
	}
}
