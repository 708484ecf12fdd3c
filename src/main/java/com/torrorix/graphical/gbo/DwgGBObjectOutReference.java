/*
 * Extends the join GBO with its own business-object name and icon list, and offers two ways to get
 * an instance: a lazily created shared default built with null parameters, and a factory that
 * returns a fresh instance on every call. The business name and the icon labels are all passed
 * through the private decrypt helper first.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.MaskedTextLabel;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

/**
 * Used to display the gbo and manage its interactions
 */
public class DwgGBObjectOutReference extends DwgGBObjectJoin {

	// singleton
	protected static DwgGBObjectOutReference defaultInstance = null;

	public DwgGBObjectOutReference(
		final SnpsParam[] prmFwk,
		final DwgSecurityManager securityManager,
		final DwgConnectConnection repositoryConnection,
		final DwgConnectConnection securityConnection) {
		super(prmFwk, securityManager, repositoryConnection, securityConnection);
	}

	public String getBusinessObjectName() {
		return decrypt("");
	}

	/**
	 * Synchronized, so two first calls made at the same time do not each build a default; the
	 * default has no connections or security manager.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null)
			return (defaultInstance = new DwgGBObjectOutReference(null, null, null, null));
		else
			return defaultInstance;
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(
		final SnpsParam[] prmFwk,
		final DwgSecurityManager securityManager,
		final DwgConnectConnection repositoryConnection,
		final DwgConnectConnection securityConnection)
		{
		// Unlike the default, each call builds a new instance with the given parameters.
		return new DwgGBObjectOutReference(
			prmFwk,
			securityManager,
			repositoryConnection,
			securityConnection);
	}
	
	public Vector getSnpsIcons() {
				// A new list is built on each call: a class-name icon, then a masked text label.
				Vector fIcons = new Vector();
	
				fIcons.add(
					new ClassNameIconLoader(
						decrypt(""),
						3,
						0,
						false));
				fIcons.add(new MaskedTextLabel(decrypt(""), 3, 1, true));
				return fIcons;
			} 
	
	private static String decrypt(String s) {
		final char[] chars = s.toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			// Each character is XORed with one of five key values picked by its index mod 5, so
			// applying the method twice returns the input.
			chars[i] ^= ((i % 5) == 0) ? 0x23 : ((i % 5) == 1) ? 0x62 : ((i % 5) == 2) ? 0x48 : ((i % 5) == 3) ? 0x31 : 0x34;
		}
		return new String(chars);
	}
}
