/*
 * Adds to GeneratedSnpRevKey only a constructor that passes the security manager up and a
 * class-level resource bundle whose name comes from decryptString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRevKey;
import com.torrorix.security.DwgSecurityManager;

import java.util.ResourceBundle;

public class SnpRevKey extends GeneratedSnpRevKey {

    private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));
    public SnpRevKey ( DwgSecurityManager aSecurityManager ) throws SecurityAccessException  {
        super( aSecurityManager );
    }

	/**
	 * XORs each character with 0x41, 0x78, 0x42, 0x68 or 0x11, chosen by index mod 5, so index 6
	 * uses 0x78. The length stays the same, and applying it twice gives back the input.
	 */
	private static String decryptString(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0, j = chars.length; i < j; i++) {
			final int pos = i;
			final char c = chars[pos];
			final int mask;
			switch (i % 5) {
				case 0:
					mask = 0x41;
					break;
				case 1:
					mask = 0x78;
					break;
				case 2:
					mask = 0x42;
					break;
				case 3:
					mask = 0x68;
					break;
				default:
					mask = 0x11;
			}
			chars[pos] = (char)(c ^ mask);
		}
		return new String(chars);
	}
}
