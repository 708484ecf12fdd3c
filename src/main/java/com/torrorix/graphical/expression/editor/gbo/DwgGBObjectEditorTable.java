/*
 * Presents a table in the expression editor as a draggable graphical object that can be moved or
 * copied. The constructor registers the allowed actions and three flavors, and getTransferData
 * later answers a drop: the string flavor yields the main object's text, either object flavor
 * yields this instance itself, and any other flavor is refused. A class-wide default instance with
 * null parameters, security manager and connections is built once on demand, while getDwgGBObject
 * makes a fresh instance on every call. Stored strings pass through unscramble before use.
 */
package com.torrorix.graphical.expression.editor.gbo;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ResourceIcon;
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

public class DwgGBObjectEditorTable extends DwgBasicGBObject
{		
	// Flavors used for drag and drop operations
	static Class loadedClass;
	public static final DataFlavor dataFlavor4;

	/**
	 * Runs once when the class is initialized; loadedClass starts null, so the class is resolved
	 * by name, and a missing class becomes a NoClassDefFoundError, which makes initialization of
	 * this whole class fail.
	 */
	static
	{
		Class loaded = loadedClass;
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
			loadedClass = loaded;
		}
		// The flavor pairs the resolved class with a decoded human-readable name;
		// registerDragFlavors advertises it and getTransferData compares against it.
		dataFlavor4 = new DataFlavor(loaded, unscramble(""));
	}

	// Icons used for the representation of the object
	public static final String ICON_OBJECT = "";

	private static final String primaryKey = "";
	private static final String secondaryKey = "";
	
	// Default instance
	private static DwgGBObjectEditorTable defaultInstance = null;
	
	/**
	 *	Creates a view for the default instance (no running connection	associated).
 	 */	
	public DwgGBObjectEditorTable(
		SnpsParam[] inGBOParams,
		DwgSecurityManager inSecurityManager,
	    DwgConnectConnection inMainConnection,
	    DwgConnectConnection inWorkConnection)
	{
		super(inGBOParams, inSecurityManager, inMainConnection, inWorkConnection);
		// Registration runs per instance, after the superclass is set up, so every object, the
		// default one included, offers both move and copy.
		this.registerDragFlavors();
	}
	
	/*
	*	@see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
	*/	
	public Object getTransferData(DataFlavor flavor) 
		throws IOException, UnsupportedFlavorException{
		Object	dropInfo = null;
		   
		// Checked in order: plain text first, then the shared base flavor or this class's own
		// flavor, both of which hand back the object itself.
		if (flavor.equals(DataFlavor.stringFlavor)){
			// get the column name (only)
			dropInfo = getMainObject().toString();
		}else if (flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(dataFlavor4) ){
			// get the entity to be droped
			dropInfo = this;
		}else{
			throw new UnsupportedFlavorException(flavor);
		}	
		return dropInfo;
	}	
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteCopy()
	 */
	protected void dropExecuteCopy(Object inTransferred) throws Exception{
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteMove()
	 */
	public void dropExecuteMove(Object inTransferred) throws Exception
	{
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
	 */
	public String getBusinessObjectName(){
		return unscramble("");
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getDefaultDwgGBObject()
	 */
	public synchronized static DwgBasicGBObject getDefaultDwgGBObject(){
		// The method is synchronized on the class, so concurrent first calls still create only one
		// default instance.
		if (defaultInstance == null){
			defaultInstance = new DwgGBObjectEditorTable(null, null, null, null);
			return defaultInstance;
		}else{
			return defaultInstance;  
		}
	}
	
	/**
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getDwgGBObject(SnpsParam[], DwgSecurityManager, DwgConnectConnection, DwgConnectConnection)
	 */
	public synchronized static DwgBasicGBObject getDwgGBObject(SnpsParam[] inGBOParams, DwgSecurityManager inSecurityManager, DwgConnectConnection inMainConnection, DwgConnectConnection inWorkConnection){
		// Get a new table object
		return new DwgGBObjectEditorTable(inGBOParams, inSecurityManager, inMainConnection, inWorkConnection);
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getDwgObjClassName()
	 */
	public String getDwgObjClassName(){
		return unscramble("");
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
	 */
	public String getMainObjectClassName(){
		return unscramble("");
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsEditFrameName()
	 */
	public String getSnpsEditFrameName(){
		// return null, no edit frame available //
		return null;
	}
	
	/**
	 *	@see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
	 */
	public Vector getSnpsIcons(){
		int flag = DwgGBObjectEditorLangElt.sharedFlag;
		Vector	theVectorIcons = new Vector();
		theVectorIcons.addElement(
			new ResourceIcon(unscramble(""), 3, 1, true));
		// Reads the public static flag of DwgGBObjectEditorLangElt; when it is nonzero, each call
		// to this method adds one to SnpsObject.pendingCount.
		if(flag !=0){
			SnpsObject.pendingCount++;
		}
		return theVectorIcons;
	}

	private void registerDragFlavors()
	{// This object can only be copied or moved. 
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		// The three flavors registered here are exactly the ones getTransferData accepts.
		addDragFlavor(dataFlavor);
		addDragFlavor(dataFlavor4);
		addDragFlavor(DataFlavor.stringFlavor);
	}

	/** 
	 * Decodes a string stored in scrambled form.
	 */
	private static String unscramble(String encrypted)
	{
		char[]	   in;
		int 	   i   , length, nSeed, mod;
		nSeed = 4;
		in	  = encrypted.toCharArray();
		length = in.length;
		for (i = 0; i < length; i++)
		{
			// The key cycles every five characters: index 7 gives 7 % 5 = 2, so that character is
			// XORed with 19, and the initial value 4 is always overwritten before use. Applying
			// the same XOR twice returns the input.
			mod = i % 5;
			switch (mod)
			{
				case 0 : nSeed = 36; break;
				case 1 : nSeed = 57; break;
				case 2 : nSeed = 19; break;
				case 3 : nSeed = 74; break;
				default: nSeed = 4; break;
			}
			in [i] = (char) (in [i] ^ nSeed);
		}
		return new String(in);
	}
	public Icon getGboIcon()
	{
		// A new ImageIcon is built on each call rather than cached.
		return new javax.swing.ImageIcon(unscramble(""));
	}
}
