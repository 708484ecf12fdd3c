/*
 * Represents an instance object for the security view. The main object is loaded by its id and
 * tagged with a user taken from the first id value. Dropping a method object on it asks for
 * confirmation, then inserts and commits a row that links user, object, instance and method.
 * Dialog titles and formats come from a resource bundle read during class initialization. Any
 * other drop, and the case where loopFlag is set, shows a message dialog instead.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class DwgGBObjectSolutionForSecurity extends DwgBasicGBObject {

	// table -----------------------
	private static ResourceBundle	bundle = ResourceBundle.getBundle(decodeText(""));
	public static final String									NAME_OF_TABLE	= "";
	public static final String									ID						= "";
	/**
	 * Unlike the other three descriptors, the third one's description is passed as a literal and
	 * not through decodeText.
	 */
	public static final ObjectDescriptor[]				COLUMNS				= new ObjectDescriptor[] {
																									// description	type flag1 flag2
																									new ObjectDescriptor(decodeText(""),																	4,	false,true),
																									new ObjectDescriptor(decodeText(""),																	4,	false,true),
																									new ObjectDescriptor("",																					4,	false,true),
																									new ObjectDescriptor(decodeText(""),																		12,	true,false)
																									};

	private static final String													LABEL_TEXT				= "";
	private static final String													spareText					= "";
	// object -----------------------
	public static final String ICON_OBJECT = "";

	private static final String confirmTitle				= bundle.getString(decodeText(""));
	private static final String confirmFormat				= bundle.getString(decodeText(""));
	private static final String errorTitle					= bundle.getString(decodeText(""));


	/**
	 * Created lazily by getDefaultDwgGBObject under the class lock.
	 */
	private static DwgGBObjectSolutionForSecurity defaultInstance = null;

// constructor --------------------------
	public DwgGBObjectSolutionForSecurity(SnpsParam[] params
		,DwgSecurityManager secuManager
		,DwgConnectConnection secuConnection
		,DwgConnectConnection repConnection
	)
	{
		super(params,secuManager,secuConnection,repConnection);
		registerFlavors();
	}

	protected DwgObject createAssociatedBusinessObject()
		throws SnpsInexistantObjectException
		,SecurityAccessException
	{
		try
		{
			// Loads the instance by the id array, using both connections and the security token.
			SnpInstObj obj = (SnpInstObj)GeneratedSnpInstObj.getObjectByIdent(
					getIdArray(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
			// Overwrites the user field with the first id value. For example, a raw Integer 7
			// becomes DbInt(7L, false). If that value is not a Number, the ClassCastException is
			// wrapped by the last catch.
			obj.setIWUSER(new DbInt(((Number)getIdArray()[0].getRawValue()).longValue(),false));
			return obj;
		}
		catch(SnpsInexistantObjectException e)
		{
			// The two declared exception types are rethrown unchanged so that callers can tell
			// them apart; anything else is wrapped as unchecked.
			throw e;
		}
		catch(SecurityAccessException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	protected void dropExecuteCopy(Object dropObject) throws Exception {}

// public ------------------------------
	public void dropExecuteMove(Object dropObject) throws Exception
	{
	   // Only drops of a method object reach the confirmation and insert; any other dropped object
	   // goes straight to the message dialog.
	   if (dropObject instanceof DwgGBObjectMethod)
	   {
			SnpMethod method = (SnpMethod)((DwgGBObjectMethod)dropObject).getMainObject();
			SnpInstObj instObj = (SnpInstObj)getMainObject();
			SnpObject object = (SnpObject)method.getLinkMethodObject().getInstance();
			// The format receives three arguments in this order: the method short name, the owning
			// object's name, and the instance id.
			SnpsPrintfFormat f = new SnpsPrintfFormat(confirmFormat);
			Object objs[] = new Object[3];
			objs[0] = method.getShortName();
			objs[1] = object.getObjName();
			objs[2] = instObj.getIInstance();
			String message = f.sprintf(objs);

			int ret = JOptionPane.showConfirmDialog(
					mainFrame
				  ,message
				  ,confirmTitle
				  ,JOptionPane.YES_NO_OPTION
				  ,JOptionPane.QUESTION_MESSAGE
			);

			// Answering No or closing the dialog leaves the repository untouched.
			if (ret != JOptionPane.YES_OPTION)
				return;

			// The link row takes its user, object and instance from this object's main object and
			// its method id from the dropped object. It is inserted with this object's token and
			// connections.
			SnpUserObjMeth socuseme = new SnpUserObjMeth(this.getSecurityToken());
			socuseme.setSecurityConnection(this.getSecurityConnection());
			socuseme.setRepositoryConnection(this.getRepositoryConnection());
			socuseme.setIWuser(((SnpInstObj)this.getMainObject()).getIWUSER());
			socuseme.setIObjects(((SnpInstObj)this.getMainObject()).getIObjects());
			socuseme.setIInstance(((SnpInstObj)this.getMainObject()).getIInstance());
			socuseme.setIMeth(((SnpMethod)((DwgGBObjectMethod)dropObject).getMainObject()).getIMeth());
			socuseme .insert();
		    // The commit is issued on the connection reached through the row's own repository
		    // connection, right after the insert.
		    socuseme .getRepositoryConnection().getConnectConnection().getdBConnection().commit();
		    // When loopFlag is false the method ends here; otherwise it falls through to the
		    // message dialog as well.
		    if (!loopFlag) return;
		}
		// en d'autres cas.
		new KeyDismissDialog(mainFrame,1
		,bundle.getString(decodeText(""))
		,bundle.getString(decodeText(""))
		,0
		);
	}

	public String getBusinessObjectName()
	{
		return decodeText("");
	}

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
	{
		// All four arguments are null, so this shared instance has no connections or security
		// manager.
		if (defaultInstance == null)
			defaultInstance = new DwgGBObjectSolutionForSecurity(null,null,null,null);
		return defaultInstance;
	}

	public static synchronized DwgBasicGBObject 	getDwgGBObject(SnpsParam[] params,DwgSecurityManager secuManager,DwgConnectConnection secuConnection,DwgConnectConnection repConnection)
	{
		// Returns a new, unshared instance each time.
		DwgGBObjectSolutionForSecurity obj = new DwgGBObjectSolutionForSecurity(params,secuManager,secuConnection,repConnection);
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

	public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException
	{
		// The main object is fetched first and the result discarded.
		getMainObject();
		// Only the inherited dataFlavor is served; any other flavor, stringFlavor included, is
		// logged and rejected.
		if (flavor.equals(dataFlavor))
			return this;
		System.out.println(decodeText(""));
		throw new UnsupportedFlavorException(flavor);
	}

// private -----------------------
	private void registerFlavors()
	{
		// Both move and copy are permitted for drag and for drop.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addAllowedDropAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_COPY);
		addDragFlavor(DataFlavor.stringFlavor);
		// The only drop flavor accepted is the method flavor, which matches the instanceof check
		// in dropExecuteMove.
		addDropFlavor(DwgGBObjectMethod.flavor);
	}

	public Icon getGboIcon()
	{
		return new javax.swing.ImageIcon(getClass().getResource(decodeText("")));
	}
/**
 * Same per-character XOR scheme as in DwgGBObjectSolution, but with its own five-position key. For
 * example, index 6 uses key 39 (the character '\''), because 6 % 5 is 1.
 */
private static String decodeText(String textToDecode)
{
	char[] textInChar = textToDecode.toCharArray();
	int lgText = textInChar.length;
	for (int i = 0; i < lgText;  i++)
		textInChar[i] ^= (i%5 == 0) ? 26
			: (i%5 == 1) ? '\''
			: (i%5 == 2) ? 'W'
			: (i%5 == 3) ? 49 : 29;
	 return new String(textInChar);
}
}
