/*
 * A column object that inherits everything from DwgGBObjectCol, including descriptors, icons,
 * error pairs and drag-and-drop. It changes only the edit frame name and adds a factory. It
 * declares no getDefaultDwgGBObject, so calling that method through this class reaches the
 * parent's static method and returns the parent's DwgGBObjectCol singleton.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

public class DwgGBObjectColData extends DwgGBObjectCol {

	private static final String DATA_KEY = "";

	public DwgGBObjectColData(
		  SnpsParam[] paramArray,
		  DwgSecurityManager securityManager,
		  DwgConnectConnection repository,
		  DwgConnectConnection workRepository) {
		super(paramArray, securityManager, repository, workRepository);
	}

	/**
	 * Hides the parent's factory and returns a new DwgGBObjectColData on each call.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		  SnpsParam[] paramArray,
		  DwgSecurityManager securityManager,
		  DwgConnectConnection repository,
		  DwgConnectConnection workRepository) {
		return new DwgGBObjectColData(paramArray, securityManager, repository, workRepository);
	}

	@Override
	public String getSnpsEditFrameName() {
        return decode52("");
	}
	
	// XOR-decodes an obfuscated string literal with a 5-character repeating key.
	private static String decode52(String key) {
        // The argument is copied before the loop, and the result keeps its length. Position 5
        // wraps back to keyChar[0].
        char[] chars = key.toCharArray();
        char[] keyChar = {55, 100, 2, 4, 44};
		int len = chars.length;
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(chars[i] ^ keyChar[i % keyChar.length]);
        }
        return new String(chars);
    }

}
