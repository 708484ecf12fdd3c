/*
 * Describes a sub-language business object with two column descriptors, a custom flavor backed by
 * a class resolved by name at class load, and one status icon. Instances come from getDwgGBObject
 * or from the lazily cached getDefaultDwgGBObject. Every constructor call registers move and copy
 * for both drag and drop. getTransferData returns the main object's text or the object itself,
 * depending on the flavor asked for.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSubLang extends DwgBasicGBObject {

	static Class dwgObjClass;
	
 	static { 
        Class c = dwgObjClass; 
        if (c == null) { 
            try { 
            	// A missing class becomes NoClassDefFoundError, so the class cannot initialise
            	// with a null flavor class behind SUB_LANG_FLAVOR.
            	c = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage()); 
                } 
            dwgObjClass =  c; 
       }            
	} 

	public static final DataFlavor SUB_LANG_FLAVOR = new DataFlavor(
			DwgGBObjectSubLang.dwgObjClass,
			decode(""));

	public static final String NAME_OF_TABLE = "";
	
	/**
	 * One VARCHAR column with the first flag set and one NUMERIC column with the last flag set.
	 */
	public static final ObjectDescriptor [] subLangColumns = 
	{
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.VARCHAR,
			true,
			false), 
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.NUMERIC,
			false,
			true), 
	};
	
	private static final String  subLangCaption 
						= "";
	private static final String  subLangLabel 
						= "";		
	private static final String  subLangMessage 
						= "";
	
	/**
	 * Written only inside the synchronized getDefaultDwgGBObject, which holds the class lock.
	 */
	private static DwgGBObjectSubLang defaultInstance = null;
	
	private static final String ICON_OBJECT = 
						"";
	
	public DwgGBObjectSubLang (SnpsParam[] _params, 
						DwgSecurityManager _securityMng,
						DwgConnectConnection _connection,
						DwgConnectConnection _connectionWork) {
		super (_params, _securityMng, _connection, _connectionWork);
		initDragAndDrop();
	}
	
	protected void dropExecuteCopy(Object _source) throws Exception {}
	public void dropExecuteMove(Object _source) throws Exception {}
   
    public String getBusinessObjectName() {
       return decode("");
    }

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
	    // Synchronization ensures that only one instance is built even under concurrent first
	    // calls; it carries null params, security manager and connections.
	    if (DwgGBObjectSubLang.defaultInstance==null) {
	        DwgGBObjectSubLang.defaultInstance = 
	        		new DwgGBObjectSubLang (null, 
	        		                    null,
	        		                    null,
	        		                    null);
	        return DwgGBObjectSubLang.defaultInstance;
	    } 
	    else return DwgGBObjectSubLang.defaultInstance;                          
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(
			        SnpsParam[] _params, 
			        DwgSecurityManager _securityMng,
				    DwgConnectConnection _connection,
				    DwgConnectConnection _connectionWork) {
        // Always a new instance; nothing is cached.
        return new DwgGBObjectSubLang (  _params, 
                        					_securityMng,
			 			                    _connection,
			 			                	_connectionWork);
	}
	
	public String getDwgObjClassName() {
		return decode("");
	}
	
	public String getMainObjectClassName() {
		return decode("");
	}
	
	public String getSnpsEditFrameName() {
		return decode("");	
	}
	
	public Vector getSnpsIcons() {
		Vector iconList = new Vector();
		// Unlike the step report's ExecutionStatusIcon, this StatusIcon constructor takes an extra
		// boolean argument.
		iconList.addElement( new StatusIcon(
				decode(""),
				3,
				0,
				true) );
		return iconList;
	}
	
	
	public Object getTransferData(DataFlavor flavor)
			throws IOException, UnsupportedFlavorException {
	    if (flavor.equals(DataFlavor.stringFlavor))
	        {
	        // Requires a non-null main object, otherwise toString throws NullPointerException.
	        return getMainObject().toString();
	        }
	    // Accepts SUB_LANG_FLAVOR as well as the advertised dataFlavor, and in both cases returns
	    // this live instance.
	    if (flavor.equals(dataFlavor) || 
	    		 flavor.equals(SUB_LANG_FLAVOR))
	        {
	        return this;
	        }
	    // Unmatched flavors are printed to standard output and then rejected.
	    System.out.println(decode(""));
	    throw new UnsupportedFlavorException(flavor);
	}
	
	private void initDragAndDrop() {
	    // Move and copy are both enabled for dragging and dropping; the offered flavors are
	    // dataFlavor first, then plain text.
	    addAllowedDragAction(DnDConstants.ACTION_MOVE);
	    addAllowedDragAction(DnDConstants.ACTION_COPY);
	    addAllowedDropAction(DnDConstants.ACTION_MOVE);
	    addAllowedDropAction(DnDConstants.ACTION_COPY);
	    addDragFlavor(dataFlavor);
    	addDragFlavor(DataFlavor.stringFlavor); 
	}

	public Icon getGboIcon() {
		// If the resource is absent, getResource returns null and ImageIcon throws
		// NullPointerException.
		return new ImageIcon(this.getClass().getResource(
			decode(""
		)));
	}

	// Reverses the XOR mask applied to the string literals of this class.
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			// Each character is XORed with one of five key characters chosen by index modulo 5;
			// for example, index 3 uses '8'. Applying the routine twice restores the input.
			switch (i%5) {
				case 0 : c[i] ^= 'e'; break;
				case 1 : c[i] ^= 'g'; break;
				case 2 : c[i] ^= 'v'; break;
				case 3 : c[i] ^= '8'; break;
				default : c[i] ^= 'B';
			}
		}
		return new String(c);
	}
}
