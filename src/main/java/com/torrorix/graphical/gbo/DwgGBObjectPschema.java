/*
 * Represents a node that can be dragged but registers no drop support. The static initializer
 * finds the flavor class by name and builds pschemaFlavor. registerDragDrop offers that flavor
 * together with the shared dataFlavor and stringFlavor, and getTransferData answers exactly those
 * three. A shared default instance with null arguments supplies names and icons, while
 * getDwgGBObject builds configured instances; both drop handlers have empty bodies, so nothing is
 * written from here.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.KeyedIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectPschema extends DwgBasicGBObject {
	
	/**
	 * Custom DataFlavor used to drag this object.
	 */
    public static final DataFlavor pschemaFlavor;

    /**
     * Holds the Class found by the static block and is null until that block runs.
     */
    static Class flavorClass;

    static {
        // flavorClass has no initializer, so it is null here and Class.forName always runs; if the
        // class is not found, a NoClassDefFoundError stops class initialization.
        Class cls = flavorClass;
        if(cls == null)
            try
            {
                cls = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        flavorClass = cls;
        // pschemaFlavor is final and has no initializer, so it must be assigned exactly once in
        // this block.
        pschemaFlavor = new DataFlavor(cls, decodeString(""));
    }

	
	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";
	/**
	 * Each descriptor pairs a column with a java.sql.Types code; ID is the second entry both here
	 * and in the trace list, and only the first entry has true as its third argument.
	 */
	public static final ObjectDescriptor columns[] =
		new ObjectDescriptor[] {
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
			new ObjectDescriptor(ID, Types.INTEGER, false, true),
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
			new ObjectDescriptor(decodeString(""),Types.VARCHAR, false, false,new Integer(1)),
			new ObjectDescriptor(decodeString(""), Types.TIMESTAMP,  false, false,new Integer(2))};

	public static final ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[] =
		new ObjectDescriptor[] {
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
			new ObjectDescriptor(ID, Types.INTEGER, false, true),
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false,new Integer(1)),
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false,new Integer(2)),
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false,new Integer(3))};

		private static final String sourceLabel = "";
		private static final String sourceName = "";
		private static final String sourceKey = "";
		private static DwgGBObjectPschema defaultInstance = null;
		public static final String ICON_OBJECT = "";
		
	/**
	 * Creates a new DwgGBObjectPschema object.
	 *
	 * @param paramLst
	 * @param paramSecurityManager
	 * @param paramRepositoryConnection
	 * @param paramSecurityConnnection
	 */
	public DwgGBObjectPschema(
		SnpsParam[] paramLst,
		DwgSecurityManager paramSecurityManager,
		DwgConnectConnection paramRepositoryConnection,
		DwgConnectConnection paramSecurityConnnection) {
		super(
			paramLst,
			paramSecurityManager,
			paramRepositoryConnection,
			paramSecurityConnnection);
		// Because this runs in the constructor, every instance offers the same drag flavors,
		// including the default built with null arguments.
		registerDragDrop();
	}

	/**
	 * @param sourceObject
	 */
	protected void dropExecuteCopy(Object sourceObject) throws Exception {
	}
	
	/**
	 * @param paramSourceObject
	 */
	public void dropExecuteMove(Object paramSourceObject) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
	 */
	public String getBusinessObjectName() {
		return decodeString("");
	}

	/**
	 * Return default instance only, with no initialized parameters !!!.
	 * Should only be called to retrieve default icons.
	 * @return DwgBasicGBObject
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject() {
		// With a null security manager and null connections this instance cannot load records; the
		// class lock stops two first calls at the same time from building two defaults.
		if (defaultInstance == null) {
			defaultInstance =
				new DwgGBObjectPschema(null, null, null, null);
			return defaultInstance;
		}
		return defaultInstance;
	}

	/**
	 * This method should be called to get object. It will return en instance
	 * of DwgGBObject with initialized ref params.
	 * @param paramLst
	 * @param paramSecurityManager
	 * @param paramRepositoryConnection
	 * @param paramSecurityConnnection
	 * @return
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[] paramLst,
		DwgSecurityManager paramSecurityManager,
		DwgConnectConnection paramRepositoryConnection,
		DwgConnectConnection paramSecurityConnnection) {
		// Builds a new instance on every call; only the default is shared.
		return new DwgGBObjectPschema(
			paramLst,
			paramSecurityManager,
			paramRepositoryConnection,
			paramSecurityConnnection);
	}

	public String getDwgObjClassName() {
		return decodeString("");
	}

	public String getMainObjectClassName() {
		return decodeString("");
	}

	/**
	 * Return class name for Edit Frame Record.
	 */
	public String getSnpsEditFrameName() {
		return decodeString("");
	}

	/*
	 * (non-Javadoc)
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
	 */
	public Vector getSnpsIcons() {
		// Builds a new Vector on each call, with the class-name icon first and then a KeyedIcon,
		// which takes one more string argument.
		Vector vectIcons = new Vector();
		vectIcons.addElement(
			new ClassNameIconLoader(decodeString(""), 3, 0, false));

		KeyedIcon keyedIcon =
			new KeyedIcon(
				decodeString(""),
				3,
				1,
				true,
				decodeString(""));
			vectIcons.addElement(keyedIcon);
		return vectIcons;
	}

	/**
	 * Ici gere tous getTransferData essentiellement pour notre gestion de DragAndDrop
	 */
	public Object getTransferData(DataFlavor mFlavor)
		throws IOException, UnsupportedFlavorException {
		// For stringFlavor the result is the main object's toString, so getMainObject must not
		// return null here; dataFlavor and pschemaFlavor both return this node itself.
		if (mFlavor.equals(DataFlavor.stringFlavor)) {
			return getMainObject().toString();
		} else if (mFlavor.equals(dataFlavor) || mFlavor.equals(pschemaFlavor)) {
			return this;
		} else {
			System.out.println(decodeString(""));
			throw new UnsupportedFlavorException(mFlavor);
		}
	}

	private void registerDragDrop() {
		// Only a move drag is allowed and no drop action or flavor is registered; the three drag
		// flavors are exactly the ones getTransferData answers.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(pschemaFlavor);
		addDragFlavor(DataFlavor.stringFlavor);
	}
	
	/* (non-Javadoc)
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getGboIcon()
	 */
	public Icon getGboIcon() {
		// The resource path resolves against the runtime class, and a missing resource gives a
		// null URL, which ImageIcon cannot take.
		return new ImageIcon(getClass().getResource(decodeString("")));
    }

	// Decodes an obfuscated string literal with a rotating XOR key.
	private static String decodeString(String string) {
		// Each character is XORed with one of five keys chosen by its index modulo 5, so index 6
		// uses 0x02; these keys differ from the ones in DwgGBObjectProjectForSecurity, so encoded
		// strings cannot be moved between the two classes.
		final char[] tData=string.toCharArray();final int tLenght=tData.length;for(int i=0;i<tLenght;i++) {
		final int l_rotate=i%5;
		final int l_char=tData[i];
		tData[i]=
		     (char)(
			    l_char
		     		^
			    (l_rotate==0?0x37:
			     l_rotate==1?0x02:
			     l_rotate==2?0x72:
			     l_rotate==3?0x38:
			     0x0F));}return new String(tData);
    }
}
