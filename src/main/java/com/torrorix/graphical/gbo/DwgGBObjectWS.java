/*
 * Defines a graphical business object with a two-column descriptor table and two icons but no drag
 * behavior. registerDragSupport adds no actions or flavors, getTransferData returns null, and
 * getMainObject returns null. Instances come from a per-call factory or from a lazily built shared
 * default.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectWS extends DwgBasicGBObject {
	/**
	 * Built during class initialization through decodeString, which is declared later in the file;
	 * static methods are usable regardless of textual position, unlike static fields.
	 */
	public static final com.torrorix.graphical.gbo.ObjectDescriptor[] columns = { new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, true, false),
			new ObjectDescriptor(decodeString(""), java.sql.Types.INTEGER, false, true), };
	public static final String ICON_OBJECT = "";
	public static final String tableSubtype = "";
	public static final String NAME_OF_TABLE = "";
	private static final String ownerKey = "";
	/**
	 * Shared instance, created lazily under the class lock by getDefaultDwgGBObject.
	 */
	private static DwgGBObjectWS defaultInstance = null;

	public DwgGBObjectWS(SnpsParam[] theSnpsParams, DwgSecurityManager theSnpsSecurityMgr, DwgConnectConnection theMainConnection, DwgConnectConnection theSecurityConnection) {
		super(theSnpsParams, theSnpsSecurityMgr, theMainConnection, theSecurityConnection);

		this.registerDragSupport();
	}

	protected void dropExecuteCopy(Object theTransferData) throws Exception {}

	public void dropExecuteMove(Object theTransferData) throws Exception {}
	
	public String getBusinessObjectName() {
		return "";
	}

	/**
	 * Synchronized, so concurrent first calls pass through a single null check and produce one
	 * default, which later calls return unchanged.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectWS(null, null, null, null);
			return defaultInstance;
		} else {
			return defaultInstance;
		}
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] theSnpsParams, DwgSecurityManager theSnpsSecManager, DwgConnectConnection theConcurrentConnection, DwgConnectConnection theConcolockConnection) {
		return new DwgGBObjectWS(theSnpsParams, theSnpsSecManager, theConcurrentConnection, theConcolockConnection);
	}

	public String getDwgObjClassName() {
		return "";
	}

	public DwgObject getMainObject() {
		return null;
	}

	public String getMainObjectClassName() {
		return "";
	}

	public String getSnpsEditFrameName() {
		return "";
	}

	/**
	 * Builds a new Vector of two icons on each call, with the class-name icon first and the status
	 * icon second.
	 */
	public Vector getSnpsIcons() {
		Vector tResult = new Vector();
		tResult.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
		tResult.addElement(new StatusIcon(decodeString(""), 3, 1, true));
		return tResult;
	}

	/**
	 * Returns null for any flavor, and no UnsupportedFlavorException is thrown.
	 */
	public Object getTransferData(DataFlavor theDataFlavor) throws IOException, UnsupportedFlavorException {
		return null;
	}

	private void registerDragSupport() {
	}

	@Override
	public Icon getGboIcon() {
		// Resolved through getClass(), so a subclass looks the resource up against its own class.
		ImageIcon icon = new ImageIcon(getClass().getResource(decodeString("")));

		return icon;
	}

	// XOR-decodes a string literal with a five-value rotating key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 29;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
