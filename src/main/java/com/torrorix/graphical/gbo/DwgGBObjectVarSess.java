/*
 * Defines a draggable graphical business object with its own flavor and a three-entry data-type
 * list. Class initialization loads a resource bundle, builds sessFlavor and resolves every
 * SnpsStringPair label, in that textual order, and a missing class, bundle or key aborts it. The
 * constructor enables move and copy drags, and getTransferData then serves the three registered
 * flavors. Callers get either a fresh instance per call or one lazily built shared default.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.graphical.component.icon.StatusIcon;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectVarSess extends DwgBasicGBObject {

	/**
	 * Must stay declared above the SnpsStringPair fields, which read it while the class
	 * initializes.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));

	// XOR-decodes a string literal with a five-value rotating key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 47;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 96;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	public static final DataFlavor sessFlavor;
	static {
		// The class looked up here becomes the flavor's representation class. A failed lookup is
		// rethrown as NoClassDefFoundError, so the class cannot finish initializing with a null
		// sessFlavor.
		Class cl = null;
		try {
			cl = Class.forName(decodeString(""));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		sessFlavor = new DataFlavor(cl, decodeString(""));
	}
	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";
	/**
	 * Holds the same first two descriptors as allColumns, built from identical arguments.
	 */
	public static final com.torrorix.graphical.gbo.ObjectDescriptor[] basicColumns = {
		new ObjectDescriptor(DwgGBObjectVarSess.ID, java.sql.Types.NUMERIC, false, true),
		new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, true, true), };

	/**
	 * Eight columns whose SQL types run NUMERIC, VARCHAR, VARCHAR, VARCHAR, VARCHAR, NUMERIC,
	 * VARCHAR, TIMESTAMP.
	 */
	public static final com.torrorix.graphical.gbo.ObjectDescriptor[] allColumns = {
		new ObjectDescriptor(DwgGBObjectVarSess.ID, java.sql.Types.NUMERIC, false, true),
		new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, true, true),

		new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, false, false),
		new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, false, false),
		new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, false, false),
		new ObjectDescriptor(decodeString(""), java.sql.Types.NUMERIC, false, false),
		new ObjectDescriptor(decodeString(""), java.sql.Types.VARCHAR, false, false),
		new ObjectDescriptor(decodeString(""), java.sql.Types.TIMESTAMP, false, false), };

	private static final String sessTableName = "";
	private static final String sessTitleKey = "";
	private static final String sessIconKey = "";
	/**
	 * Holds the shared instance once getDefaultDwgGBObject has run, and is null until then.
	 */
	private static DwgGBObjectVarSess defaultInstance = null;
	public static final String ICON_OBJECT = "";
	/**
	 * Each label is resolved when the class initializes. A key absent from the bundle therefore
	 * makes initialization fail with an ExceptionInInitializerError wrapping the
	 * MissingResourceException, instead of failing later when the list is shown.
	 */
	public static final SnpsStringPair dataTypeFirst = new SnpsStringPair(resourceBundle.getString(decodeString("")), "");
	public static final SnpsStringPair dataTypeSecond = new SnpsStringPair(resourceBundle.getString(decodeString("")), "");
	public static final SnpsStringPair dataTypeThird = new SnpsStringPair(resourceBundle.getString(decodeString("")), "");

	public static final SnpsStringPair actionTypeFirst = new SnpsStringPair(resourceBundle.getString(decodeString("")), "");
	public static final SnpsStringPair actionTypeSecond = new SnpsStringPair(resourceBundle.getString(decodeString("")), "");
	public static final SnpsStringPair actionTypeThird = new SnpsStringPair(resourceBundle.getString(decodeString("")), "");

	public DwgGBObjectVarSess(SnpsParam[] theSnpsParam, DwgSecurityManager theSnpsSecManager, DwgConnectConnection theConcurrentConnection, DwgConnectConnection theConcolockConnection) {
		super(theSnpsParam, theSnpsSecManager, theConcurrentConnection, theConcolockConnection);

		// Called once the superclass part is built, so the drag settings apply to every instance,
		// including the one made with null arguments.
		registerDragSupport();
	}

	public void dropExecute(DataFlavor theDataFlavor, Object theTransferData) {}

	protected void dropExecuteCopy(Object theTransferData) throws Exception {}

	public void  dropExecuteMove(Object theTransferData) throws Exception {}

	public Vector getActionTypes() {
		Vector ret = new Vector();
		ret.addElement(DwgGBObjectVarSess.actionTypeFirst);
		ret.addElement(DwgGBObjectVarSess.actionTypeSecond);
		ret.addElement(DwgGBObjectVarSess.actionTypeThird);
		return ret;
	}

	public String getBusinessObjectName() {
		return decodeString("");
	}

	/**
	 * Returns a fresh three-element Vector on each call, in declaration order. Only the container
	 * is new; the pairs are shared.
	 */
	public Vector getDataTypes() {
		Vector ret = new Vector();
		ret.addElement(DwgGBObjectVarSess.dataTypeFirst);
		ret.addElement(DwgGBObjectVarSess.dataTypeSecond);
		ret.addElement(DwgGBObjectVarSess.dataTypeThird);
		return ret;
	}

	/**
	 * Synchronized on the class, so racing first callers cannot create two defaults, and every
	 * later call returns that same object.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectVarSess(null, null, null, null);
			return defaultInstance;
		} else {
			return defaultInstance;
		}
	}

	/**
	 * Never caches: each call builds and returns a new instance with the given parameters.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] theSnpsParams, DwgSecurityManager theSnpsSecManager, DwgConnectConnection theConcurrentConnection, DwgConnectConnection theConcolockConnection) {
		return new DwgGBObjectVarSess(theSnpsParams, theSnpsSecManager, theConcurrentConnection, theConcolockConnection);
	}

	public String getDwgObjClassName() {
		return decodeString("");
	}

	public String getMainObjectClassName() {
		return decodeString("");
	}

	public String getSnpsEditFrameName() {
		return decodeString("");
	}

	@Override
	public Vector getSnpsIcons() {
		Vector ret = new Vector();
		StatusIcon icon = new StatusIcon(decodeString(""), 3, 0, true);
		ret.addElement(icon);
		return ret;
	}

	/**
	 * Dispatches by flavor. The string flavor gives the main object's toString, the base or sess
	 * flavor hands over this very instance, and anything else is printed to standard output and
	 * refused with UnsupportedFlavorException.
	 */
	@Override
	public Object getTransferData(DataFlavor theDataFlavor) throws IOException, UnsupportedFlavorException {
		if (theDataFlavor.equals(DataFlavor.stringFlavor)) {
			return this.getMainObject().toString();
		} else if ((theDataFlavor.equals(DwgBasicGBObject.dataFlavor)) || (theDataFlavor.equals(DwgGBObjectVarSess.sessFlavor))) {
			return this;
		} else {
			System.out.println(decodeString(""));
			throw new UnsupportedFlavorException(theDataFlavor);
		}
	}

	/**
	 * Only move and copy are allowed, so link is not among this object's drag actions. The flavors
	 * registered here match the branches of getTransferData one for one.
	 */
	private void registerDragSupport() {
		this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
		this.addAllowedDragAction(DnDConstants.ACTION_COPY);
		this.addDragFlavor(DwgBasicGBObject.dataFlavor);
		this.addDragFlavor(DwgGBObjectVarSess.sessFlavor);
		this.addDragFlavor(DataFlavor.stringFlavor);

	}

	@Override
	public Icon getGboIcon() {
		// Uses getClass(), so a subclass resolves the resource against its own class.
		ImageIcon icon = new ImageIcon(getClass().getResource(decodeString("")));

		return icon;
	}

}
