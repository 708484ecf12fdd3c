/*
 * Resolves a message code with arguments for a locale. One overload falls back to a given default,
 * and the other declares MissingMessageException.
 */
package com.torrorix.framework.message;

import java.util.Locale;

public interface MessageSource {

	public String getMessage(String pCode, Object[] pArguments, String pDefault, Locale pLocale);

	public String getMessage(String pCode, Object[] pArguments, Locale pLocale)
		throws MissingMessageException;

}
