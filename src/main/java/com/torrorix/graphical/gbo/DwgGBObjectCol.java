/*
 * Describes one kind of column object for the graphical layer. It supplies three column descriptor
 * tables, the edit frame name, an icon list, error message pairs and drag-and-drop support. Class
 * initialization first loads the message bundle and builds DATA_FLAVOR from a class found by name,
 * then fills the three error pairs and an empty shared column map. Instances come either from the
 * lazily created default singleton or from the factory, which always builds a new one. Each
 * constructor call registers the drag actions and flavors after the base constructor has run.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ColumnIcon;
import com.torrorix.graphical.component.icon.ConnectionIcon;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.sql.Types;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

public class DwgGBObjectCol extends DwgBasicGBObject {
	
	/**
	 * Loaded when the class initializes. If the bundle cannot be found, ResourceBundle throws
	 * MissingResourceException and the whole class fails to initialize.
	 */
	private static ResourceBundle MESSAGE_BUNDLE = ResourceBundle.getBundle(decode(""));
	/**
	 * Assigned once in the first static block, because it needs the class that block loads by
	 * name.
	 */
	public static final DataFlavor DATA_FLAVOR;
	
	public static final String NAME_OF_TABLE = "";

	/**
	 * Selects the frame name in getSnpsEditFrameName. It starts at FRAME_MAIN, and any value other
	 * than FRAME_MAIN or FRAME_SECONDARY makes that method return null.
	 */
	private int editFrameId = FRAME_MAIN;
	public static final int FRAME_MAIN = 0;
	public static final int FRAME_SECONDARY = 1;

	public static final String TEXT_ONE = "";
	public static final String TEXT_TWO = "";
	
	public static final String ID = "";
	
	public static final String TEXT_THREE = "";

	/**
	 * Three descriptor tables for different listings. Each entry pairs a name with a
	 * java.sql.Types code, and some entries add an Integer argument of 1, 2 or 3 in ascending
	 * order.
	 */
	public static final ObjectDescriptor[] BASIC_COLUMNS = {
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(NAME_OF_TABLE, Types.INTEGER, false, true),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
        new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(2)),
        new ObjectDescriptor(decode(""), Types.INTEGER, false, false)
	};

	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = {
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(NAME_OF_TABLE, Types.INTEGER, false, true),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(2)),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(3))
	};

	public static final ObjectDescriptor[] ALL_COLUMNS = { 
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(NAME_OF_TABLE, Types.INTEGER, false, true),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
        new ObjectDescriptor(decode(""), Types.INTEGER, false, false),
        new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)),
        new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(2))
	};

	protected static final String OBJECT_NAME = "";
	protected static final String OBJECT_TYPE = "";

	private static final String SEARCH_KEY = "";
	private static final String EDIT_FRAME_KEY = "";
	
	/**
	 * Created on first demand by getDefaultDwgGBObject and then reused for the life of the class.
	 */
	private static DwgGBObjectCol defaultInstance = null;

	public static final String ICON_OBJECT = "";

	public static final SnpsStringPair ERROR_PAIR_1;
	public static final SnpsStringPair ERROR_PAIR_2;
	public static final SnpsStringPair ERROR_PAIR_3;

	/**
	 * Static, so one map is shared by every instance and every subclass. setCurrentColumnLst
	 * replaces it whole.
	 */
	private static HashMap currentColumnLst;
	
	static Class flavorClass;
	static {
		// flavorClass has no initializer, so it is still null here during class initialization and
		// the branch always loads the class by name.
		Class localClass = flavorClass;
		if(localClass == null) {
			try {
				localClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				// Turns the checked exception into an Error so the static initializer can throw
				// it. Class initialization then fails and DATA_FLAVOR is never set.
				throw new NoClassDefFoundError(e.getMessage());
			}
			flavorClass = localClass;
		}
		// Builds the flavor from that representation class and a readable name.
		DATA_FLAVOR = new DataFlavor(localClass,decode(""));
	}
	static {
		// Static blocks run in textual order, so MESSAGE_BUNDLE is already loaded here. getString
		// throws MissingResourceException for an absent key, which aborts class initialization.
		ERROR_PAIR_1 = new SnpsStringPair(MESSAGE_BUNDLE.getString(decode("")), "");
		ERROR_PAIR_2 = new SnpsStringPair(MESSAGE_BUNDLE.getString(decode("")), "");
		ERROR_PAIR_3 = new SnpsStringPair(MESSAGE_BUNDLE.getString(decode("")), "");
		currentColumnLst = new HashMap();
	}
	

	/**
	 * The base constructor runs first, so drag registration happens on a fully built base object.
	 */
	public DwgGBObjectCol(SnpsParam[] paramArray,
						  DwgSecurityManager securityManager,
						  DwgConnectConnection repository,
						  DwgConnectConnection workRepository) {

		super(paramArray, securityManager, repository, workRepository);
	
		initDragAndDrop();
	}


	public String getMainObjectClassName() {
		return decode("");
	}

	public String getDwgObjClassName() {
        return decode("");
	}

	public String getBusinessObjectName() {
        return decode("");
	}

	/**
	 * Example: editFrameId 1 (FRAME_SECONDARY) takes the second branch, and editFrameId 5 falls
	 * through to null.
	 */
	public String getSnpsEditFrameName() {
		if (editFrameId == FRAME_MAIN) {
            return decode("");
		} else if (editFrameId == FRAME_SECONDARY) {
            return decode("");
		} else {
			return null;
		}
	}

	/**
	 * Builds a new Vector on each call, holding three icon loaders in fixed order whose third
	 * constructor argument runs 0, 1, 2.
	 */
	public Vector getSnpsIcons() {
		Vector icons = new Vector();
		icons.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
		icons.addElement(new ConnectionIcon(decode(""), 3, 1, true));
		icons.addElement(new ColumnIcon(decode(""), 3, 2, true));
		return icons;
	}

	/**
	 * Returns a fresh Vector each time, so callers can change the list without affecting other
	 * callers. The three shared pair objects are the same in every list.
	 */
	public Vector getActionErrers() {
		Vector errorVector = new Vector();
		errorVector.addElement(ERROR_PAIR_1);
		errorVector.addElement(ERROR_PAIR_2);
		errorVector.addElement(ERROR_PAIR_3);
		return errorVector;
	}

	public boolean isShowMemo() {
		return true;
	}

	public boolean isMarkable() {
		return true;
	}

	/**
	 * Synchronized so that two first calls at the same time still create only one instance. That
	 * instance is built with all-null arguments.
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			DwgBasicGBObject dwgGBObject = new DwgGBObjectCol(null, null, null, null);
			defaultInstance = (DwgGBObjectCol)dwgGBObject;
			return defaultInstance;
		} else {
			return defaultInstance;
		}
	}

	/**
	 * Unlike getDefaultDwgGBObject, this returns a new instance on every call.
	 */
	public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] paramArray,
														  DwgSecurityManager securityManager,
														  DwgConnectConnection repository, 
														  DwgConnectConnection workRepository) {

		return new DwgGBObjectCol(paramArray, securityManager, repository, workRepository);
	}

	/**
	 * Allows both move and copy, and offers the base flavor, this class's flavor and plain text.
	 * getTransferData answers each of these three.
	 */
	private void initDragAndDrop() {
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(DATA_FLAVOR);
		addDragFlavor(DataFlavor.stringFlavor);
	}

	public Object getTransferData(DataFlavor flavor) throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException {
		// Plain-text requests get the main object's toString rather than this object.
		if (flavor.equals(DataFlavor.stringFlavor)) {
			return this.getMainObject().toString();
        } else if (flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(DATA_FLAVOR)) {
			// Both object flavors hand over this instance itself, not a copy.
			return this;
		} else {
			// Writes to standard output before throwing for any flavor not registered in
			// initDragAndDrop.
			System.out.println(decode(""));
			throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
		}
	}

	protected void dropExecuteCopy(Object data) throws Exception {		
		
	}

	protected void dropExecuteMove(Object data) throws Exception {
		
	}
	
	/**
	 * Returns the shared map itself, so changes made through it are seen by every caller.
	 */
	public static HashMap getCurrentColumnLst() {
		return currentColumnLst;
	}

	/**
	 * Replaces the map for all instances at once; the argument is stored as given.
	 */
	public static void setCurrentColumnLst(HashMap map) {
		currentColumnLst = map;
	}

	public int getEditFrameId() {
		return editFrameId;
	}

	/**
	 * Not range-checked. A value outside 0 and 1 makes getSnpsEditFrameName return null.
	 */
	public void setEditFrameId(int i) {
		editFrameId = i;
	}
	
	public javax.swing.Icon getGboIcon() {
		// getClass() is the runtime class, so for a subclass the resource path is resolved
		// relative to that subclass's package.
		return new javax.swing.ImageIcon(this.getClass().getResource(decode("")));
	}
	
	// XOR-decodes an obfuscated string literal with a 5-character repeating key.
	private static String decode(String key) {
		// toCharArray gives a copy, so the argument is left unchanged and the result has the same
		// length.
		char[] chars = key.toCharArray();
		char[] keyChar = {77, 49, 46, 17, 97};
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			// The index wraps every five characters. For example, character 7 uses keyChar[2] and
			// character 10 uses keyChar[0]. Applying the method twice returns the original text.
			chars[i] = (char) (chars[i] ^ keyChar[i	% keyChar.length]);
		}
		return new String(chars);
	}
}
