/*
 * Unchecked exception for a message key that has no entry. Its text joins decoded fixed fragments
 * around the key and the locale, and the one-argument form uses Locale.getDefault(). The
 * constructors also touch shared static state: the first toggles active while
 * SnpsObject.pendingCount is nonzero, and the second increments pendingCount while active is set.
 */
package com.torrorix.framework.message;

import com.torrorix.core.SnpsObject;

import java.util.Locale;

public class MissingMessageException extends RuntimeException {
	public static boolean active;

	public MissingMessageException(String pKey, Locale pLocale) {
		super((new StringBuffer())
			.append(decode("")).append(pKey).append(decode("")).append(pLocale).append(decode(""))
			.toString());
		if (SnpsObject.pendingCount != 0) {
			active = !active;
		}
	}

	public MissingMessageException(String pKey) {
		super((new StringBuffer())
			.append(decode("")).append(pKey).append(decode("")).append(Locale.getDefault()).append(
			decode(""))
			.toString());
		if (active) {
			SnpsObject.pendingCount ++;
		}
	}

	/**
	 * XORs each character with a key character picked by its position modulo 5 and returns the
	 * result as a new string.
	 */
	private static String decode(String s) {
		char ac[] = s.toCharArray();
		for (int j = 0, k = ac.length; j < k; j++) {
			char c = ac[j];
			char c1;
			switch (j % 5) {
				case 0 :
					c1 = 'f';
					break;
				case 1 :
					c1 = 'Y';
					break;
				case 2 :
					c1 = ':';
					break;
				case 3 :
					c1 = 'm';
					break;
				default :
					c1 = ']';
					break;
			}
			ac[j] = (char) (c ^ c1);
		}
		return new String(ac);
	}
}
