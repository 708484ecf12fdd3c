/*
 * Security-side counterpart for a model folder. It supplies the icon name, a lazily created shared
 * default instance, and a factory that builds a new instance on each call. Its fixed text goes
 * through its own character transform.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

public class DwgGBObjectModFolderForSecurity extends DwgGBObjectForInstanceSecurity {
	/**
	 * This default instance is created once by getDefaultDwgGBObject and shared between callers.
	 */
	private static DwgGBObjectModFolderForSecurity defaultInstance = null;
	public String getIconObject() {
		return decodeSecurityString(""); //$NON-NLS-1$
	}

	public DwgGBObjectModFolderForSecurity(SnpsParam[] aSnpsParams, DwgSecurityManager aSecManager,
			DwgConnectConnection aDwgConnectConnection2, DwgConnectConnection aDwgConnectConnection3) {
		super(aSnpsParams, aSecManager, aDwgConnectConnection2, aDwgConnectConnection3);
	}
    /**
     * Synchronizing on the class ensures only one default is created. All four of its arguments
     * are null.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
        	defaultInstance = new DwgGBObjectModFolderForSecurity(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }
    
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] aSnpsParams, DwgSecurityManager aSecManager,
    		DwgConnectConnection aDwgConnectConnection2, DwgConnectConnection aDwgConnectConnection3) {
        return new DwgGBObjectModFolderForSecurity(aSnpsParams, aSecManager, aDwgConnectConnection2, aDwgConnectConnection3);
    }
    /**
     * Uses the same per-index XOR scheme as the folder object, but with a different set of five
     * constants. Applying it twice gives back the input.
     */
    private static String decodeSecurityString(String part) {
        char[] carray = part.toCharArray();
        for (int i = 0, l = carray.length; i < l; i++) {
            carray[i] = (char) (((int) carray[i]) ^ (((i % 5) == 0) ? 21 : 
                ((i % 5) == 1) ? 72 : 
                ((i % 5) == 2) ? 85 : 
                ((i % 5) == 3) ? 107 : 125));
        }
        return new String(carray);
    }
}
