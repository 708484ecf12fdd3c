/*
 * Describes one kind of graphical business object for drag and drop. It holds static column
 * descriptors, a default instance that is created once on demand, and the drag and drop actions
 * and flavors that each constructor call registers. An instance can be dragged either as itself or
 * as the string form of its main object. It accepts drops of several other business-object
 * flavors, but its copy and move handlers do nothing. Every name it reports goes through
 * decodeText.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;

public class DwgGBObjectSolution extends DwgBasicGBObject {

	/**
	 * Assigned exactly once, in the static block below, from a class that is resolved by name.
	 */
	public static final DataFlavor	DATA_FLAVOR;
	// table -----------------------

	public static final String									NAME_OF_TABLE	= "";
	public static final String									ID						= "";
	/**
	 * The type codes 12 and 4 equal the java.sql.Types values for VARCHAR and INTEGER.
	 */
	public static final ObjectDescriptor[]				COLUMNS				= new ObjectDescriptor[] {
																									// description	type flag1 flag2
																									new ObjectDescriptor(decodeText(""),							12,true,false),
																									new ObjectDescriptor(decodeText(""),															4,	false,true	),
																									new ObjectDescriptor(decodeText(""),											12,	false,false	)
																									};

	private static final String													LABEL_TEXT					= "";
	private static final String													spareText						= "";
	private static final String													TITLE_TEXT					= "";

	/**
	 * Created lazily by getDefaultDwgGBObject and shared by all callers after that.
	 */
	private static DwgGBObjectSolution defaultInstance = null;

	// object -----------------------

	public static final String ICON_OBJECT = "";

	static Class dataFlavorClass;

	// the data flavor class is looked up by name once and cached
	static
	{
		Class flavorClass = dataFlavorClass;
		if (flavorClass == null)
		{
			try
			{
				flavorClass = Class.forName(decodeText(""));
			}
			catch (ClassNotFoundException e)
			{
				// Turning the lookup failure into an Error makes class initialization fail, so
				// every later use of this class fails as well.
				throw new NoClassDefFoundError(e.getMessage());
			}
			dataFlavorClass = flavorClass;
		}
		// The resolved class becomes the representation class, and the decoded text becomes the
		// presentable name.
		DATA_FLAVOR = new DataFlavor(flavorClass,decodeText(""));
	}

// constructor --------------------------
	public DwgGBObjectSolution(SnpsParam[] params
		,DwgSecurityManager secuManager
		,DwgConnectConnection secuConnection
		,DwgConnectConnection repConnection
	)
	{
		super(params,secuManager,repConnection,secuConnection);
		registerFlavors();
	}

	/**
	 * Both drop handlers are empty, so a drop that is accepted changes nothing here.
	 */
	protected void dropExecuteCopy(Object dropObject) throws Exception {}

	protected void dropExecuteMove(Object dropObject) throws Exception {}

// public ------------------------------
	public String getBusinessObjectName()
	{
		return decodeText("");
	}

	/**
	 * The class lock makes concurrent first callers share one instance; that instance is built
	 * with every argument null.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		if (defaultInstance == null)
			defaultInstance = new DwgGBObjectSolution(null,null,null,null);
		return defaultInstance;
	}

	/**
	 * Unlike getDefaultDwgGBObject, this returns a fresh instance on every call.
	 */
	public static synchronized DwgBasicGBObject 	getDwgGBObject(SnpsParam[] params,DwgSecurityManager secuManager,DwgConnectConnection secuConnection,DwgConnectConnection repConnection)
	{
		DwgGBObjectSolution obj = new DwgGBObjectSolution(params,secuManager,secuConnection,repConnection);
		return obj;
	}

	public String getDwgObjClassName()
	{
		return decodeText("");
	}

	public String getMainObjectClassName()
	{
		return decodeText("");
	}

	public String getSnpsEditFrameName()
	{
		return decodeText("");
	}

	public Vector getSnpsIcons()
	{
		Vector vIcon = new Vector();
		vIcon.addElement(new ClassNameIconLoader(decodeText(""),3,0,false));
		vIcon.addElement(new StatusIcon(decodeText(""),3,1,true));
		return vIcon;
	}

	/**
	 * String requests get the main object's toString; a request for either the inherited
	 * dataFlavor or DATA_FLAVOR returns this object. Any other flavor is logged and rejected.
	 */
	public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException
	{
		if (flavor.equals(DataFlavor.stringFlavor))
			return getMainObject().toString();
		else if (flavor.equals(dataFlavor) || flavor.equals(DATA_FLAVOR))
			return this;
		System.out.println(decodeText(""));
		throw new UnsupportedFlavorException(flavor);
	}

// private -----------------------
	private void registerFlavors()
	{
		// Dragging permits only move, while dropping permits both move and copy.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_COPY);
		addDragFlavor(dataFlavor);
		addDragFlavor(DATA_FLAVOR);
		addDragFlavor(DataFlavor.stringFlavor);
		// drop flavour
		addDropFlavor(DwgGBObjectTrt.trtFlavor);
		addDropFlavor(DwgGBObjectVar.flavor);
		addDropFlavor(DwgGBObjectSequence.sequenceFlavor);
		addDropFlavor(DwgGBObjectState.objectFlavor);
		addDropFlavor(DwgGBObjectFolder.FOLDER_FLAVOR);
	}

	public Icon getGboIcon()
	{
		return new javax.swing.ImageIcon(getClass().getResource(decodeText("")));
	}


/**
 * XORs each character with a key that repeats every five positions. For example, index 7 uses key
 * 13 because 7 % 5 is 2. Length is kept, and applying it twice returns the input. A null argument
 * throws NullPointerException at toCharArray.
 */
private static String decodeText(String textToDecode)
{
	char[] textInChar = textToDecode.toCharArray();
	int lgText = textInChar.length;
	for (int i = 0; i < lgText;  i++)
		textInChar[i] ^= (i%5 == 0) ? 'Y'
			: (i%5 == 1) ? '('
			: (i%5 == 2) ? 13
			: (i%5 == 3) ? 'G' : 'B';
	 return new String(textInChar);
}


}
