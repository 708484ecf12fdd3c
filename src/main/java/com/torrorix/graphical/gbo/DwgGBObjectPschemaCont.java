package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.StatusIcon;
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

public class DwgGBObjectPschemaCont extends DwgBasicGBObject {
	
	/** Custom DataFlavor used to drag this object.
	*/
    static Class flavorClass;
    static 
    {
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
        pschemaContFlavor = new DataFlavor(cls, decodeString(""));
    }

    public static final DataFlavor pschemaContFlavor;
	public static final String NAME_OF_TABLE = ""; 
	public static final String ID = "";
	public static final ObjectDescriptor[] columns =
		new ObjectDescriptor[] {
			new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, true),
			new ObjectDescriptor(ID, Types.INTEGER, false, true)};

	private static final String sourceLabel = "";
	private static final String sourceName = "";
	private static final String sourceKey = "";
	private static DwgGBObjectPschemaCont defaultInstance = null;
	public static final String ICON_OBJECT = "";

	/**
	 * Creates a new DwgGBObjectPschemaCont object.
	 *
	 * @param paramLst
	 * @param paramSecurityManager
	 * @param paramRepositoryConnection
	 * @param paramSecurityConnnection
	 */
	public DwgGBObjectPschemaCont(
		SnpsParam[] paramLst,
		DwgSecurityManager paramSecurityManager,
		DwgConnectConnection paramRepositoryConnection,
		DwgConnectConnection paramSecurityConnnection) {
		super(
			paramLst,
			paramSecurityManager,
			paramRepositoryConnection,
			paramSecurityConnnection);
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
		if (defaultInstance == null) {
			defaultInstance =
				new DwgGBObjectPschemaCont(null, null, null, null);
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
		return new DwgGBObjectPschemaCont(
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
		Vector vectIcons = new Vector();

		StatusIcon nStatusIcon =
			new StatusIcon(
				decodeString(""),
				3,
				0,
				true);
		vectIcons.addElement(nStatusIcon);
		return vectIcons;
	}

	/**
	 * Ici gere tous getTransferData essentiellement pour notre gestion de
	 * DragAndDrop
	 */
	public Object getTransferData(DataFlavor mFlavor)
		throws IOException, UnsupportedFlavorException {
		if (mFlavor.equals(DataFlavor.stringFlavor)) {
			return getMainObject().toString();
		} else if (mFlavor.equals(dataFlavor) || mFlavor.equals(pschemaContFlavor)) {
			return this;
		} else {
			System.out.println(decodeString(""));
			throw new UnsupportedFlavorException(mFlavor);
		}
	}

	private void registerDragDrop() {
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(pschemaContFlavor);
		addDragFlavor(DataFlavor.stringFlavor);
	}
	
	/* (non-Javadoc)
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getGboIcon()
	 */
	public Icon getGboIcon() {
		return new ImageIcon(getClass().getResource(decodeString("")));
    }

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String decodeString(String string) {
		final char[] tData=string.toCharArray();final int tLenght=tData.length;for(int i=0;i<tLenght;i++) {
		final int l_rotate=i%5;
		final int l_char=tData[i];
		tData[i]=
		     (char)(
			    l_char
		     		^
			    (l_rotate==0?0x4c:
			     l_rotate==1?0x70:
			     l_rotate==2?0x4a:
			     l_rotate==3?0x0c:
			     0x6b));}return new String(tData);
    }

}
