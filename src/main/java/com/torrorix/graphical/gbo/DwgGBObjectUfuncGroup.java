/*
 * Represents a group of user functions as a business object with a single group-name column.
 * Unlike the user-function object, it registers no drag support, returns null for transfer data
 * and reports no main object. The group mainly contributes its icons and the shared factory
 * pattern. getDwgGBObject creates a new object on each call, and getDefaultDwgGBObject returns one
 * lazily built shared instance.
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
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectUfuncGroup extends DwgBasicGBObject
{
	//--
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

	//--
	public final static String NAME_OF_TABLE = "";
	/**
	 * Matches the name of the sole descriptor in columns below, so the two must be changed
	 * together.
	 */
	public final static String ID = "GROUP_NAME";
	public final static ObjectDescriptor[] columns = new ObjectDescriptor[]
	{
		new ObjectDescriptor("GROUP_NAME", Types.VARCHAR, true, false)
	};

	//--
	public final static String EXTRA_NAME = "";
	/**
	 * Holds this class's own fully qualified name as a string, so it must follow any rename or
	 * move of the class.
	 */
	private static final String GROUP_CLASS_NAME = "com.torrorix.graphical.gbo.DwgGBObjectUfuncGroup";
	private static final String MEMO_NAME = "";

	//--
	private static DwgGBObjectUfuncGroup defaultInstance = null;

	//--
	public final static String ICON_OBJECT = "obj_ufunc_grp.gif"; 

	//--------------------------------------------------------------------------------------------
	public DwgGBObjectUfuncGroup(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep) {
		super(argParams, argProjMgr, argCnxWork, argCnxRep);
		// The called method has an empty body, so construction registers no drag actions or
		// flavors.
		registerDragSupport();
	}//------------------------------------------------------------------------------------------
	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] argParams, DwgSecurityManager argProjMgr, DwgConnectConnection argCnxWork, DwgConnectConnection argCnxRep){
		return new DwgGBObjectUfuncGroup(argParams, argProjMgr, argCnxWork, argCnxRep);
	}//------------------------------------------------------------------------------------------
	/**
	 * Lazily builds one shared instance with all-null arguments; because it is synchronized on the
	 * class, only one instance is created.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectUfuncGroup(null, null,null,null);
			return defaultInstance;
		} else {
			return defaultInstance;
		}
	}//------------------------------------------------------------------------------------------
	protected void dropExecuteCopy(Object argList) throws Exception
	{
	}//-------------------------------------------------------------------------------------------------
	public void dropExecuteMove(Object argList) throws Exception
	{
	}

	//--
	public String getBusinessObjectName() {
		return "";
	}//------------------------------------------------------------------------------------------
	/**
	 * Returns null for any flavor instead of throwing UnsupportedFlavorException, so callers
	 * receive no payload from a group.
	 */
	public Object getTransferData(DataFlavor argFlavor) throws IOException, UnsupportedFlavorException {
		return null;
	}//------------------------------------------------------------------------------------------
	private void registerDragSupport() {
	}//------------------------------------------------------------------------------------------
	public String getDwgObjClassName() {
		return "";
	}
	/**
	 * Overrides the inherited lookup so that a group has no main object; callers of getMainObject
	 * must handle null here.
	 */
	public DwgObject getMainObject() {
		return null;
	}
	public String getMainObjectClassName() {
		return "";
	}//------------------------------------------------------------------------------------------
	public Vector getSnpsIcons()
	{
		// Uses the same two-icon layout as the user-function object: a class-name loader first and
		// a status icon second.
		Vector iconsVector = new Vector();
		iconsVector.addElement(
				new ClassNameIconLoader(
						decodeString(""), 
						3,
						0,
						false));
		iconsVector.addElement(
				new StatusIcon(
						decodeString(""), 
						3,
						1,
						true));
		return iconsVector;
	}//------------------------------------------------------------------------------------------
	public String getSnpsEditFrameName() {
		return "";
	}
	//------------------------------------------------------------------------------------------
	public Icon getGboIcon() {
		// The resource name is resolved relative to the runtime class's package.
		return new ImageIcon(getClass().getResource(decodeString("")));
	}//------------------------------------------------------------------------------------------
	/** Decodes an obfuscated string constant. */
	private static String decodeString(String argText) {
		char[] chars = argText.toCharArray();
		int len = chars.length;
		// XORs each character with a key chosen by i % 5; at index 5 the cycle restarts at key 68.
		// Applying the routine twice gives back the input.
		for (int i = 0; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 68; break;
				case 1: key = 48; break;
				case 2: key = 105; break;
				case 3: key = 102; break;
				default: key = 83; break;
			}
			chars[i] ^= key;
		}
		return new String(chars);
	}//------------------------------------------------------------------------------------------


}//-------------------------------------------------------------------------------------------
