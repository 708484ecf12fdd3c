/*
 * Adds to the generated historical-version record only a class-wide resource bundle, whose name
 * comes from decodeString, and a constructor that passes the security manager to the generated
 * superclass.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHistVersion;
import com.torrorix.security.DwgSecurityManager;

import java.util.ResourceBundle;

public class SnpHistVersion extends GeneratedSnpHistVersion {
    /**
     * Loaded once when the class initialises; a missing bundle makes getBundle throw
     * MissingResourceException and class initialisation fail.
     */
    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decodeString(""));
    public SnpHistVersion(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException {
        super(dwgSecurityManager);
    }
    // Decodes a string literal XOR-ed with a five-value key
    private static String decodeString(String pass)
    {
        char[] data;
        int offset;
        data = pass.toCharArray();
        int dataLength = data.length;
        for (offset = 0; offset < dataLength; offset++) {
            int key;
            // Same scheme as the other classes' helpers, with this class's own five key values
            // chosen by offset modulo 5.
            switch (offset % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 45;
                    break;
            }
            data[offset] = (char)(data[offset] ^ key);
        }
        return new String(data);
    }

}
