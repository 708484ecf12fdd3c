/*
 * Adds to GeneratedSnpRevTable only a constructor that passes the security manager up and a
 * class-level resource bundle whose name comes from decryptString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRevTable;
import com.torrorix.security.DwgSecurityManager;

import java.util.ResourceBundle;

public class SnpRevTable extends GeneratedSnpRevTable {

    private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));
    public SnpRevTable ( DwgSecurityManager aSecurityManager ) throws SecurityAccessException  {
        super( aSecurityManager );
    }

	/**
	 * XORs each character with 0x5F, 0x79, 0x56, 0x67 or 0x8, chosen by index mod 5, so index 8
	 * uses 0x67. The length stays the same, and applying it twice gives back the input.
	 */
	private static String decryptString(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0, j = chars.length; i < j; i++) {
			final int pos = i;
			final char c = chars[pos];
			final int mask;
			switch (i % 5) {
				case 0:
					mask = 0x5F;
					break;
				case 1:
					mask = 0x79;
					break;
				case 2:
					mask = 0x56;
					break;
				case 3:
					mask = 0x67;
					break;
				default:
					mask = 0x8;
			}
			chars[pos] = (char)(c ^ mask);
		}
		return new String(chars);
	}
}
