/*
 * Represents a security entry for an instance object as a graphical business object that accepts
 * dropped method objects and turns each confirmed drop into a stored SnpUserObjMeth record. The
 * business object is loaded by its id array, and its IWUSER is then set from the first id value. A
 * dropped DwgGBObjectMethod triggers a confirmation prompt built from bundle text; the record is
 * inserted and committed only after the user confirms. Any other dropped object only shows a
 * dialog with bundle texts. The static block loads the bundle, the column descriptors and the
 * dialog texts once at class load.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectRemRepForSecurity extends com.torrorix.graphical.gbo.DwgBasicGBObject
{
	private static ResourceBundle resourceBundle;
	public static final String NAME_OF_TABLE = "";
	public static final String ID = "";
	public static final ObjectDescriptor columns[];
	private static final String WUSER_COLUMN = "";
	private static final String OBJECTS_COLUMN = "";
	private static final String INSTANCE_COLUMN = "";
	public static final String ICON_OBJECT = "";
	/**
	 * The dialog texts are read once at class load; a missing key throws MissingResourceException
	 * there, and the class fails to initialize.
	 */
	private static final String confirmTitle;
	private static final String confirmFormat;
	private static final String errorTitle;
	private static DwgGBObjectRemRepForSecurity defaultInstance;
	
	static {
		resourceBundle = ResourceBundle.getBundle(decode(""));
		columns = (new ObjectDescriptor[] {
			new ObjectDescriptor (
			    decode(""), 4, false, true),
			new ObjectDescriptor (
			    decode(""), 4, false, true),
			new ObjectDescriptor (
			    "", 4, false, true),
			new ObjectDescriptor (
			    decode(""), 12, true, false)
		});
		confirmTitle = resourceBundle.getString(decode(""));
		confirmFormat = resourceBundle.getString(decode(""));
		errorTitle = resourceBundle.getString(decode(""));
		defaultInstance = null; }

	public DwgGBObjectRemRepForSecurity(SnpsParam aParamArray[], DwgSecurityManager aDwgSecurityManager, DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection)
	{
		super(aParamArray, aDwgSecurityManager, aRepositoryConnection, aSecurityConnection);
		setupDragAndDrop();
	}

	protected DwgObject createAssociatedBusinessObject()
		throws SnpsInexistantObjectException, com.torrorix.core.SecurityAccessException
	{
		try
		{
			// The record is fetched by this entry's id array through the generated finder and then
			// cast to SnpInstObj, which is the type every later method expects from getMainObject.
			SnpInstObj instObj = (SnpInstObj)GeneratedSnpInstObj.getObjectByIdent(getIdArray(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			// IWUSER is overwritten with the first id value as a long; if that raw value is not a
			// Number, the ClassCastException is wrapped below as a RuntimeException.
			instObj.setIWUSER(new DbInt(((Number)getIdArray()[0].getRawValue()).longValue(), false));
			return instObj;
		}
		
		catch(com.torrorix.core.SnpsInexistantObjectException snpsInexistantObjectException) {
			throw snpsInexistantObjectException;
		} catch(com.torrorix.core.SecurityAccessException eSecurityAccessException) {
			throw eSecurityAccessException;
		} catch(Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	protected void dropExecuteCopy(Object aDraggedObjectBiz)
		throws Exception 
	{}
	
	public void dropExecuteMove(Object aDraggedObjectBiz) 
		throws Exception
	{
		String message = "";
		// Only dropped method objects are handled here; anything else falls through to the dialog
		// at the end.
		if(aDraggedObjectBiz instanceof DwgGBObjectMethod)
		{
			SnpMethod method;
			
			method = (SnpMethod)((DwgGBObjectMethod)aDraggedObjectBiz).getMainObject();
			GeneratedSnpInstObj instObj = (SnpInstObj)getMainObject();
			// confirmFormat is filled with three values in order: the method's short name, the
			// name of the object that owns the method, and this entry's instance; the bundle
			// format must expect exactly these three.
			message = (new PrintfFormat(confirmFormat)).sprintf(new Object[] {
				method.getShortName(), ((SnpObject) method.getLinkMethodObject().getInstance()).getObjName(), instObj.getIInstance()
			});
		
			// In JOptionPane, 0 and 3 are YES_NO_OPTION and QUESTION_MESSAGE, and a result of 0 is
			// YES_OPTION; choosing No or closing the dialog leaves the database untouched.
			if(JOptionPane.showConfirmDialog(mainFrame, message, confirmTitle, 0, 3) == 0)
			{
				// The record takes its user, object and instance from this entry's main object and
				// its method id from the dropped object; the token and both connections are set
				// before insert.
				SnpUserObjMeth userObjMeth = new SnpUserObjMeth(getSecurityToken());
				userObjMeth.setSecurityConnection(getSecurityConnection());
				userObjMeth.setRepositoryConnection(getRepositoryConnection());
				userObjMeth.setIWuser(((SnpInstObj)getMainObject()).getIWUSER());
				userObjMeth.setIObjects(((SnpInstObj)getMainObject()).getIObjects());
				userObjMeth.setIInstance(((SnpInstObj)getMainObject()).getIInstance());
				userObjMeth.setIMeth(((SnpMethod)((DwgGBObjectMethod)aDraggedObjectBiz).getMainObject()).getIMeth());
				userObjMeth.insert();
				// The commit runs on the repository's database connection only after the insert
				// succeeds; if insert throws, the exception propagates and no commit happens.
				userObjMeth.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			}
			return;
		}
		
		// Reached only when the dropped object is not a DwgGBObjectMethod; nothing is written in
		// this case.
		new KeyDismissDialog(mainFrame, 1, resourceBundle.getString(decode("")), resourceBundle.getString(decode("")), 0);
	}
	

	public String getBusinessObjectName() {
		return decode("");
	}
	
	/**
	 * Lazily creates one shared instance with all-null arguments; synchronization prevents
	 * concurrent first calls from creating two.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		DwgGBObjectRemRepForSecurity droGBObjectRemRep;
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectRemRepForSecurity(null, null, null, null);
			droGBObjectRemRep = defaultInstance;
		} else
			droGBObjectRemRep = defaultInstance;
		return droGBObjectRemRep;
	}

	/**
	 * Creates a separate instance on every call.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam paramArray[], DwgSecurityManager aDwgSecurityManager, DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection)
	{
		return new DwgGBObjectRemRepForSecurity(paramArray, aDwgSecurityManager, aRepositoryConnection, aSecurityConnection);
	}

	public String getDwgObjClassName()
	{
		return decode("");
	}

	public String getMainObjectClassName()
	{
		return decode("");
	}

	public String getSnpsEditFrameName()
	{
		return decode("");
	}

	
	public Vector getSnpsIcons()
	{
		Vector vector;
		vector = new Vector();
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
	 * getMainObject runs before the flavor check and its result is not used. Only the inherited
	 * dataFlavor returns this object; every other flavor prints a message and throws.
	 */
	public Object getTransferData(DataFlavor dataFlavor)
		throws IOException, UnsupportedFlavorException
	{
		getMainObject();
		if(dataFlavor.equals(com.torrorix.graphical.gbo.DwgBasicGBObject.dataFlavor))
			return this;
		System.out.println(decode(""));
		throw new UnsupportedFlavorException(dataFlavor);
	}

	
	/**
	 * Registers drag actions 1 and 2, drop actions 1 and 2, the string drag flavor, and
	 * DwgGBObjectMethod.flavor as the only drop flavor, which matches the single type that
	 * dropExecuteMove handles.
	 */
	private void setupDragAndDrop()
	{
		addAllowedDragAction(2);
		addAllowedDragAction(1);
		addAllowedDropAction(2);
		addAllowedDropAction(1);
		addDragFlavor(DataFlavor.stringFlavor);
		addDropFlavor(DwgGBObjectMethod.flavor);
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
				case 0: key = 65; break;
				case 1: key = 127; break;
				case 2: key = 78; break;
				case 3: key = 65; break;
				default : key = 81; 
			}				
			chars[i] = (char)(chars[i] ^ key);
		} 
		return new String(chars);
	}
}
