/*
 * Adds to GeneratedSnpRevJoinCol only a constructor that passes the security manager up and a
 * class-level resource bundle whose name comes from decryptString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRevJoinCol;
import com.torrorix.security.DwgSecurityManager;

import java.util.ResourceBundle;

public class SnpRevJoinCol extends GeneratedSnpRevJoinCol {

    private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));
    public SnpRevJoinCol ( DwgSecurityManager aSecurityManager ) throws SecurityAccessException  {
        super( aSecurityManager );
    }

	/**
	 * XORs each character with 0x45, 0x70, 0x2F, 0x7B or 0x7F, chosen by index mod 5, so index 9
	 * uses 0x7F. The length stays the same, and applying it twice gives back the input.
	 */
	private static String decryptString(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0, j = chars.length; i < j; i++) {
			final int pos = i;
			final char c = chars[pos];
			final int mask;
			switch (i % 5) {
				case 0:
					mask = 0x45;
					break;
				case 1:
					mask = 0x70;
					break;
				case 2:
					mask = 0x2F;
					break;
				case 3:
					mask = 0x7B;
					break;
				default:
					mask = 0x7F;
			}
			chars[pos] = (char)(c ^ mask);
		}
		return new String(chars);
	}
}
