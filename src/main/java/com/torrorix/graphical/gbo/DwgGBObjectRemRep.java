/*
 * Models the RemRep item as a graphical business object that supplies descriptor tables, display
 * names, icons and two type choices read from a resource bundle, and that offers itself as
 * drag-and-drop transfer data. The static block builds every shared constant once at class load,
 * before any instance exists. Each constructor then registers the drag flavors, and
 * getTransferData answers requests for those same flavors. Instances come either from one lazily
 * built shared default or, new on each call, from getDwgGBObject.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectRemRep extends DwgBasicGBObject
{
	/**
	 * Loaded first in the static block because the two type pairs below read their labels from it;
	 * if the bundle is missing, class initialization fails.
	 */
	private static ResourceBundle resourceBundle;
	public static final DataFlavor remRepFlavor;
	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";
	public static final ObjectDescriptor remRepColumns[];
	public static final ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[];
	private static final String FIRST_REM_REP_CODE = "";
	private static final String SECOND_REM_REP_CODE = "";
	private static final String TRACE_TABLE_NAME = "";
	private static DwgGBObjectRemRep defaultInstance;
	static Class remRepFlavorClass;

	static {
		resourceBundle = ResourceBundle.getBundle(decode(""));
		// The Class is cached in remRepFlavorClass so Class.forName runs at most once; a
		// ClassNotFoundException is rethrown as NoClassDefFoundError, which makes initialization
		// of this class fail.
		Class flavorClass = remRepFlavorClass;
		if (flavorClass == null) {
			try {
				flavorClass = Class.forName(decode(""));
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			remRepFlavorClass = flavorClass;
		}
		remRepFlavor = new DataFlavor(flavorClass, decode(""));
	      // Both descriptor tables are built once and shared by every instance; because the arrays
	      // are public, any code can replace their entries.
	      remRepColumns = (new ObjectDescriptor[] {
	          new ObjectDescriptor (decode(""), 12, true, false),
	          new ObjectDescriptor ("", 4, false, true),
	          new ObjectDescriptor (decode(""), 12, false, false, new Integer (1)),
	          new ObjectDescriptor (decode(""), 93, false, false, new Integer (2))
	      });
	      OBJECT_TRACE_COLUMNS_LST = (new ObjectDescriptor[] {
	          new ObjectDescriptor (decode(""), 12, true, false),
	          new ObjectDescriptor ("", 4, false, true),
	          new ObjectDescriptor (decode(""), 12, false, false),
	          new ObjectDescriptor (decode(""), 12, false, false, new Integer (1)),
	          new ObjectDescriptor (decode(""), 12, false, false, new Integer (2)),
	          new ObjectDescriptor (decode(""), 12, false, false, new Integer (3))
	      });
		defaultInstance = null;
		// The labels are read from the bundle at class load, so every getRemRepTypes call returns
		// these same two pair objects.
		firstRemRepType = new SnpsStringPair (resourceBundle.getString(decode("")), "");
		secondRemRepType = new SnpsStringPair (resourceBundle.getString(decode("")), "");
	}

	/**
	 * Assigned in the static block above; Java permits that assignment before the field's textual
	 * declaration.
	 */
	public static final SnpsStringPair firstRemRepType;
	public static final SnpsStringPair secondRemRepType;
	public static final String ICON_OBJECT = "";
	
	public DwgGBObjectRemRep(
		SnpsParam[] aSnpsParam,
		DwgSecurityManager aSecuManager,
		DwgConnectConnection aRepositoryConnection,
		DwgConnectConnection aSecurityConnection) {
		super(aSnpsParam, aSecuManager, aRepositoryConnection, aSecurityConnection);
		// Runs for every instance, including the shared default built with all-null arguments, so
		// each one registers its drag flavors.
		setupDragAndDrop();
	}

	protected void dropExecuteCopy(Object aObject) throws Exception {}
	
	public void dropExecuteMove(Object aObject) throws Exception {}
	
	public String getBusinessObjectName() {
		return decode("");
	}
	
	/**
	 * Lazily creates the shared instance; synchronization ensures that concurrent first calls
	 * create only one instance, and later calls return that same object.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		DwgGBObjectRemRep droGBObjectRemRep;
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectRemRep(null, null, null, null);
			droGBObjectRemRep = defaultInstance;
		} else
			droGBObjectRemRep = defaultInstance;
		return droGBObjectRemRep;
	}

	/**
	 * Returns a new instance on every call, so callers never share state through this method.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[] aSnpsParam,
		DwgSecurityManager aSecuManager,
		DwgConnectConnection aRepositoryConnection,
		DwgConnectConnection aSecurityConnection) {
		return new DwgGBObjectRemRep(aSnpsParam, aSecuManager, aRepositoryConnection, aSecurityConnection);
	}

	public String getDwgObjClassName() {
		return decode("");
	}

	public String getMainObjectClassName() {
		return decode("");
	}

	/**
	 * A new Vector is built on each call, so a caller can change its copy without affecting
	 * others; the first type always comes before the second.
	 */
	public Vector getRemRepTypes() {
		Vector vector = new Vector();
		vector.addElement(firstRemRepType);
		vector.addElement(secondRemRepType);
		return vector;
	}

	public String getSnpsEditFrameName() {
		return decode("");
	}
	
	public Vector getSnpsIcons() {
		Vector vector = new Vector();
		vector.addElement(
			new com.torrorix.graphical.component.icon.ClassNameIconLoader(
				decode(""),
				3,
				0,
				false));
		vector.addElement(
			new com.torrorix.graphical.component.icon.StatusIcon(
				decode(""),
				3,
				1,
				true));
		return vector;
	}
	
	/**
	 * The string flavor is checked first and yields the main object's text; the inherited
	 * dataFlavor or remRepFlavor yields this object itself; any other flavor prints a message and
	 * throws.
	 */
	public Object getTransferData(DataFlavor aDataFlavor) throws IOException, UnsupportedFlavorException {
		if (aDataFlavor.equals(DataFlavor.stringFlavor))
			return getMainObject().toString();
		if (!aDataFlavor.equals(dataFlavor) && !aDataFlavor.equals(remRepFlavor)) {
			System.out.println(decode(""));
			throw new UnsupportedFlavorException(aDataFlavor);
		} else
			return this;
	}

	/**
	 * Registers the same three flavors that getTransferData accepts, so every advertised flavor
	 * can be served.
	 */
	private void setupDragAndDrop() {
		addAllowedDragAction(2);
		addDragFlavor(dataFlavor);
		addDragFlavor(remRepFlavor);
		addDragFlavor(DataFlavor.stringFlavor);
	}
	
	
	public Icon getGboIcon() {
		return new ImageIcon(getClass().getResource(decode("")));
	}
	
	// XORs each character with a repeating five-value key.
	private static String decode(String encodedString) {
		char[] chars = encodedString.toCharArray();		
		for(int i = 0, length = chars.length ; i < length ; i++)	{
			int key;
			switch(i % 5) {
				case 0: key = 71; break;
				case 1: key = 120; break;
				case 2: key = 14; break;
				case 3: key = 32; break;
				default : key = 23; 
			}				
			chars[i] = (char)(chars[i] ^ key);
		} 
		return new String(chars);
	}
}
