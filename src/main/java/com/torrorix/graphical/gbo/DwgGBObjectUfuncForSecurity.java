/*
 * Supplies the instance-security counterpart of the user-function business object, adding an icon
 * name on top of DwgGBObjectForInstanceSecurity. It offers the same pair of factories as the main
 * class: getDwgGBObject builds a new object per call and getDefaultDwgGBObject keeps one shared
 * all-null instance. Constant strings go through its own decodeString, which uses a separate key
 * cycle.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

/**
 * For security only
 */
public class DwgGBObjectUfuncForSecurity extends DwgGBObjectForInstanceSecurity {
    //
    private static DwgGBObjectUfuncForSecurity m_DefaultGBObject = null;
    //-------------------------------------------------------------------------------------------
    public String getIconObject() {
        // Decoded again on each call; the result is not cached.
        return decodeString("");
    }//-------------------------------------------------------------------------------------------
    /**
     * Only forwards to the superclass; this class adds no instance state of its own.
     */
    public DwgGBObjectUfuncForSecurity(SnpsParam[] argSnpsParams, DwgSecurityManager argSnpsProjectMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep) {
        super(argSnpsParams,argSnpsProjectMgr,argCnxWork,argCnxRep);
    }
    //-------------------------------------------------------------------------------------------
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] argSnpsParams, DwgSecurityManager argSnpsProjectMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep) {
        return new DwgGBObjectUfuncForSecurity(argSnpsParams,argSnpsProjectMgr,argCnxWork,argCnxRep);
    }
    //-------------------------------------------------------------------------------------------
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        // Checked under the class lock, so racing first callers still create a single shared
        // instance.
        if (m_DefaultGBObject == null) {
            m_DefaultGBObject = new DwgGBObjectUfuncForSecurity(null, null,null,null);
            return m_DefaultGBObject;
        } else {
            return m_DefaultGBObject;
        }
    }//-------------------------------------------------------------------------------------------
    /** Decodes an obfuscated string constant. */
    private static String decodeString(String argText) {
        char[] chars = argText.toCharArray();
        int len = chars.length;
        // Uses the same XOR scheme as the other business objects but with this class's five keys;
        // for example, index 3 gives i % 5 = 3 and key 42.
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 41; break;
                case 1: key = 29; break;
                case 2: key = 1; break;
                case 3: key = 42; break;
                default: key = 52; break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }//-------------------------------------------------------------------------------------------
}//-------------------------------------------------------------------------------------------
