/*
 * Source of a locale, which LocaleContext keeps per thread and queries on each lookup.
 */
package com.torrorix.framework.message.locale;

import java.util.Locale;

public interface LocaleProvider {
	public Locale getLocale();
}
