/*
 * Adapts DwgGBObjectJoin to a join that refers back to its own table. Apart from construction, it
 * overrides only three things: the business object name, a two-entry icon list, and static
 * factories that build this subclass.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.EncodedTextLabel;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class DwgGBObjectSelfReference extends DwgGBObjectJoin {

    /**
     * Static methods are hidden, not overridden, so this instance is handed out only by calls that
     * name DwgGBObjectSelfReference.
     */
    protected static DwgGBObjectSelfReference defaultInstance = null;

    public DwgGBObjectSelfReference(SnpsParam[] params,
            DwgSecurityManager securityManager, DwgConnectConnection c1,
            DwgConnectConnection c2) {
        super(params, securityManager, c1, c2);
    }

    public String getBusinessObjectName() {
        return decode("");
    }

    /**
     * Built on first use with all-null arguments; synchronized on the class so that only one is
     * ever created.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectSelfReference(null, null, null,
                    null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam[] params, DwgSecurityManager securityManager,
            DwgConnectConnection c1, DwgConnectConnection c2) {
        // Returns a fresh instance on every call, independent of the shared default.
        return new DwgGBObjectSelfReference(params, securityManager, c1, c2);
    }

    /**
     * A new Vector is returned on each call, holding a class-name icon loader and a text label in
     * that order.
     */
    public Vector getSnpsIcons() {
        Vector v = new Vector();
        v.addElement(new ClassNameIconLoader(decode(""),
                3, 0, false));
        v.addElement(new EncodedTextLabel(decode(""),
                3, 1, true));
        return v;
    }

    // XOR-decodes an obfuscated string literal with a five-character key
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        // XORs each character with one of five key characters chosen by index modulo 5, so
        // applying it twice returns the input.
        for (int i = 0, nLength = chars.length; i < nLength; i++) {
            chars[i] ^= (char) (i % 5 == 0 ? 'B' : i % 5 == 1 ? '\031' : i % 5 == 2 ? '\030'
                    : i % 5 == 3 ? '\003' : '\024');
        }
        return new String(chars);
    }

}
