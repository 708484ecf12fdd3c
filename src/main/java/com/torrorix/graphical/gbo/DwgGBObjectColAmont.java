/*
 * A cross-reference object for one kind of column link, built on DwgGBObjectTxtCrossR. It adds its
 * own column descriptor table, a two-icon list, a fixed edit frame name and its own default
 * singleton, and it refuses insertion from the pop-up. Its static factory methods hide, rather
 * than override, the parent's, so the class named in the call decides which one runs.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.DefaultIcon;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;
import java.util.Vector;



public class DwgGBObjectColAmont extends DwgGBObjectTxtCrossR {

	/**
	 * Thirteen descriptors, each a name with a java.sql.Types code. The first four and the eighth
	 * pass true as the last flag, while entries five to seven pass true as the first.
	 */
	public static final ObjectDescriptor[] COLUMNS =
	{
        new ObjectDescriptor(decode50(""), Types.NUMERIC, false, true),
        new ObjectDescriptor(decode50(""), Types.NUMERIC, false, true),
        new ObjectDescriptor(decode50(""), Types.VARCHAR, false, true),
        new ObjectDescriptor(decode50(""), Types.NUMERIC, false, true),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, true, false),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, true, false),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode50(""), Types.VARCHAR, false, true),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, false, false),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, false, false),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, false, false),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, false, false),
		new ObjectDescriptor(decode50(""), Types.VARCHAR, false, false)
    };
	
	/**
	 * Kept separate from the parent's singleton field, so this class has its own default instance.
	 */
	private static DwgGBObjectColAmont defaultInstance2 = null;
	
	public static final String ICON_OBJECT = "";
		
	private static final String ENTITY_KEY = "";
    	
	public DwgGBObjectColAmont(
						SnpsParam[] paramArray,
						DwgSecurityManager securityManager,
						DwgConnectConnection repository,
						DwgConnectConnection workRepository) {
		super(paramArray, securityManager, repository, workRepository);
	}

    /**
     * Always false, so this object cannot be inserted from a pop-up.
     */
    public boolean canBeInsertedFromPopUp() {
        return false;
    }

	/**
	 * Synchronized lazy creation: concurrent first calls still produce one instance, built with
	 * all-null arguments.
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance2 == null) {
			 DwgGBObjectColAmont dwgGBObjectColAmont = new DwgGBObjectColAmont(null, null, null, null);
			defaultInstance2 = dwgGBObjectColAmont;
			return defaultInstance2;
		} else { 
			return defaultInstance2;
		}
	}

	/**
	 * Builds a new instance on every call, with no caching.
	 */
	public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] paramArray,
														  DwgSecurityManager securityManager,
														  DwgConnectConnection repository, 
														  DwgConnectConnection workRepository) {

		return new DwgGBObjectColAmont(paramArray, securityManager, repository, workRepository);
	}

	@Override
	public Vector getSnpsIcons() {
		Vector icons = new Vector();
		icons.addElement(new ClassNameIconLoader(decode50(""), 3, 0, false));
		icons.addElement(new DefaultIcon(decode50(""), 3, 1, true));
		return icons;
	}

	@Override
	public String getSnpsEditFrameName() {
        return decode50("");
	}
	
	 // XOR-decodes an obfuscated string literal with a 5-character repeating key.
	 private static String decode50(String key) {
	        // Works on a copy from toCharArray, and the result keeps the input length. This class
	        // keeps its own private copy of the method with its own key values.
	        char[] chars = key.toCharArray();
	        char[] keyChar = {12, 45, 81, 108, 52};
			int len = chars.length;
	        for (int i = 0; i < len; i++) {
	            // The index wraps after five characters. For example, position 6 uses keyChar[1],
	            // and running the method twice restores the input.
	            chars[i] = (char)(chars[i] ^ keyChar[i % keyChar.length]);
	        }
	        return new String(chars);
	    }

}
