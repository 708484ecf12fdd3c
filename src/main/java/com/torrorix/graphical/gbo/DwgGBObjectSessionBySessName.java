/*
 * Supplies a graphical business object to the framework through DwgBasicGBObject overrides with
 * fixed names, one StatusIcon rather than an execution status icon, an image icon and two
 * parameter descriptors. getDefaultDwgGBObject returns a lazily created shared instance built with
 * null arguments, and getDwgGBObject returns a new instance per call. decode maps each resource
 * name through a five-value key before use.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSessionBySessName extends DwgBasicGBObject {
	/**
	 * Fetched once when the class initializes. If no bundle matches, MissingResourceException
	 * aborts initialization.
	 */
	static private ResourceBundle resourceBundle13 = ResourceBundle
			.getBundle(decode(""));
	public static final String NAME_OF_TABLE = ""; //$NON-NLS-1$
	public static final ObjectDescriptor[] paramDefinitions = {
			new ObjectDescriptor(decode(""), 12, true, false, new Integer(2)), //$NON-NLS-1$
			new ObjectDescriptor(decode(""), 2, true, false), //$NON-NLS-1$
	};
	private final static String keyPrefix = ""; //$NON-NLS-1$
	private final static String defaultText = ""; //$NON-NLS-1$
	private final static String keyText = ""; //$NON-NLS-1$
	/**
	 * Set only by getDefaultDwgGBObject and then kept for the life of the class.
	 */
	private static DwgGBObjectSessionBySessName defaultInstance = null;
	public final static String ICON_OBJECT = ""; //$NON-NLS-1$

	public DwgGBObjectSessionBySessName(SnpsParam[] selectedParameters,
			DwgSecurityManager securityManager, DwgConnectConnection masterConnection,
			DwgConnectConnection workConnection) {
		super(selectedParameters, securityManager, masterConnection, workConnection);
		init();
	}

	protected void dropExecuteCopy(Object sourceObject) throws Exception {
		return;
	}

	public void dropExecuteMove(Object sourceObject) throws Exception {
		return;
	}

	public String getBusinessObjectName() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Synchronized so racing first calls yield one instance, which carries null connections and a
	 * null security manager.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectSessionBySessName(null, null, null, null);

			return defaultInstance;
		}
		return defaultInstance;
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] selectedParameters,
			DwgSecurityManager securityManager, DwgConnectConnection masterConnection,
			DwgConnectConnection workConnection) {
		return new DwgGBObjectSessionBySessName(selectedParameters, securityManager, masterConnection,
				workConnection);
	}

	public String getDwgObjClassName() {
		return ""; //$NON-NLS-1$
	}

	public String getMainObjectClassName() {
		return ""; //$NON-NLS-1$
	}

	public String getSnpsEditFrameName() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Unlike the other session classes here, this one uses StatusIcon with an extra true argument.
	 * The Vector is new on each call.
	 */
	public Vector getSnpsIcons() {
		Vector icons = new Vector();
		icons.addElement(new StatusIcon(decode(""), //$NON-NLS-1$
				3, 0, true));
		return icons;
	}

	public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException {
		return null;
	}

	private void init() {
		return;
	}

	public Icon getGboIcon() {
		// The image resource is resolved through getClass(), so a subclass looks it up relative to
		// its own package.
		return (new ImageIcon(getClass().getResource(decode(""))));
	}

	// XORs each character with a five-value repeating key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Index 8 gives 8 % 5 = 3 and key 108. Index 5 wraps to case 0 and key 91.
			switch (i % 5) {
			case 0:
				key = 91;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 57;
				break;
			case 3:
				key = 108;
				break;
			default:
				key = 41;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
