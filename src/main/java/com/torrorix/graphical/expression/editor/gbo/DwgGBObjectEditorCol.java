package com.torrorix.graphical.expression.editor.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
*	Graphical object for a column of the expression editor,
*	supporting copy and move drag and drop.
*<P>
*	@see     DwgBasicGBObject
*/
public class DwgGBObjectEditorCol extends DwgBasicGBObject  
{
	// Flavors used for drag and drop operations
	static Class flavorClass;
	public static final DataFlavor dataFlavor2;

	static
	{
		Class loaded = flavorClass;
		if (loaded == null)
		{
			try
			{
				loaded = Class.forName(unscramble(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			flavorClass = loaded;
		}
		dataFlavor2 = new DataFlavor(loaded, unscramble(""));
	}

	// Icons used for the representation of the object
	public static final String ICON_OBJECT = "";

	protected static final String objectKey = "";

	// Default instance
	private static DwgGBObjectEditorCol defaultInstance = null;

/**
*	Creates a view for the default instance (no running connection associated).
*/	
public DwgGBObjectEditorCol(
 	SnpsParam[] inGBOParams,
	DwgSecurityManager inSecurityManager,
    DwgConnectConnection inMainConnection,
    DwgConnectConnection inWorkConnection)
{
	super(inGBOParams, inSecurityManager,
		inMainConnection,
		inWorkConnection);
	this.registerDragFlavors();
}

/*
*	@see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
*/	
public Object getTransferData(DataFlavor flavor) 
	throws IOException, UnsupportedFlavorException
{
	Object	dropinfo = null;
	   
	if (flavor.equals(DataFlavor.stringFlavor))
	{
		// get the column name  (only)
		dropinfo = getMainObject().toString();
	}
	else if (flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(dataFlavor2) )
	{
		// get the entity tobe droped
		dropinfo = this;
	}
	else
	{
		throw new UnsupportedFlavorException(flavor);
	}	
	return dropinfo;
}	

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteCopy()
*/
protected void dropExecuteCopy(Object inTransferred) throws Exception
{
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteMove()
*/
protected void dropExecuteMove(Object inTransferred) throws Exception
{
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
*/
public String getBusinessObjectName()
{
	return unscramble("");
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getDefaultDwgGBObject()
*/
public synchronized static DwgBasicGBObject getDefaultDwgGBObject()
{
	if (defaultInstance == null)
	{
		defaultInstance = new DwgGBObjectEditorCol (null, null, null, null);
		return defaultInstance;
	}
	else
	{
		return defaultInstance;  
	}
}

/**
 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getDwgGBObject(SnpsParam[], DwgSecurityManager, DwgConnectConnection, DwgConnectConnection)
 */
public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] inGBOParams, DwgSecurityManager inSecurityManager, DwgConnectConnection inMainConnection, DwgConnectConnection inWorkConnection)
{
	// Get a new column object
	return new DwgGBObjectEditorCol(inGBOParams, inSecurityManager, inMainConnection, inWorkConnection);
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getDwgObjClassName()
*/
public String getDwgObjClassName()
{
	return unscramble("");
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
*/
public String getMainObjectClassName()
{
	return unscramble("");
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsEditFrameName()
*/
public String getSnpsEditFrameName()
{
	// return null, no edit frame available //
	return null;
}

/**
*	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
*/
public Vector getSnpsIcons()
{
	Vector	theVectorIcons = new Vector();
	theVectorIcons.addElement(new DwgGBObjectEditorIcon(unscramble(""), 3, 1, true)); 
	return theVectorIcons;
}

/**
*	register DragNDrop flavors for drag & drop
*/
private void registerDragFlavors()
{
	// This object can only be copied or moved. 
	addAllowedDragAction(DnDConstants.ACTION_MOVE);
	addAllowedDragAction(DnDConstants.ACTION_COPY);
	addDragFlavor(dataFlavor);
	addDragFlavor(dataFlavor2);
	addDragFlavor(DataFlavor.stringFlavor);
}
	
public Icon getGboIcon(){
	return new ImageIcon(unscramble(""));
}

/** 
 * Decodes a string stored in scrambled form.
 */
private static String unscramble(String encrypted)
{
	char[]	   in;
	int 	   i   , length, nSeed, mod;
	nSeed = 37;
	in	  = encrypted.toCharArray();
	length = in.length;
	for (i = 0; i < length; i++)
	{
		mod = i % 5;
		switch (mod)
		{
			case 0 : nSeed = 46; break;
			case 1 : nSeed = 110; break;
			case 2 : nSeed = 13; break;
			case 3 : nSeed = 98; break;
			default: nSeed = 37; break;
		}
		in [i] = (char) (in [i] ^ nSeed);
	}
	return new String(in);
}
}
