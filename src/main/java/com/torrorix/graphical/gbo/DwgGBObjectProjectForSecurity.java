/*
 * Adapts an SnpInstObj record for the graphical tree so that method objects can be dropped onto
 * it. createAssociatedBusinessObject loads the record by the id array and sets its IWUSER from the
 * first id. After a yes/no confirmation, dropExecuteMove builds an SnpUserObjMeth from that
 * record's user, object and instance ids plus the dropped method's id, inserts it and commits on
 * the repository connection. Static factories return either a shared default with no arguments or
 * a new configured instance, and the constructor registers the drag and drop actions and flavors.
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
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectProjectForSecurity extends DwgBasicGBObject {

	/**
	 * Loaded once at class initialization, and the three message fields below read from it, so a
	 * missing bundle or key makes class initialization itself fail rather than a later call.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	
	public static final String NAME_OF_TABLE = "";

	public static final String ID = "";

	/**
	 * Type codes 4 and 12 are the java.sql.Types codes INTEGER and VARCHAR, which
	 * DwgGBObjectPschema spells out by name; ID is the third descriptor here but the second in
	 * OBJECT_TRACE_COLUMNS_LST.
	 */
	public static final ObjectDescriptor[] columns = { new ObjectDescriptor(decodeString(""), 4, false, true),
										        new ObjectDescriptor(decodeString(""), 4, false, true),
										        new ObjectDescriptor(ID,4, false, true),
										        new ObjectDescriptor(decodeString(""), 12, true, false) };
	
	public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = { new ObjectDescriptor(decodeString(""), 4, false, true),
										        				         new ObjectDescriptor(ID, 4, false, true),
													                     new ObjectDescriptor(decodeString(""), 4, false, false),
													                     new ObjectDescriptor(decodeString(""), 12, true, false),
													                     new ObjectDescriptor(decodeString(""), 12, false, false),
													                     new ObjectDescriptor(decodeString(""), 12, false, false,new Integer(1)),
													                     new ObjectDescriptor(decodeString(""), 12, false, false,new Integer(2)),
													                     new ObjectDescriptor(decodeString(""), 12, false, false,new Integer(3))
	};
	
	private static final String sourceLabel = "";

	private static final String sourceName = "";

	private static final String sourceKey = "";

	/**
	 * Created lazily by getDefaultDwgGBObject and not replaced afterwards.
	 */
	private static DwgGBObjectProjectForSecurity defaultInstance = null;
	
	public static final String ICON_OBJECT = "";

	private static final String confirmTitle = DwgGBObjectProjectForSecurity.bundle.getString(decodeString(""));
	
	private static final String confirmMessageFormat = DwgGBObjectProjectForSecurity.bundle.getString(decodeString(""));
	
	private static final String bundleMessage = DwgGBObjectProjectForSecurity.bundle.getString(decodeString(""));
	
	public DwgGBObjectProjectForSecurity(
		SnpsParam[] mParamLst,
		DwgSecurityManager mSecurityManager,
		DwgConnectConnection mWorkRepositoryConnection,
		DwgConnectConnection mWorkSecurityConnection) {
		super(
			mParamLst,
			mSecurityManager,
			mWorkRepositoryConnection,
			mWorkSecurityConnection);
		// Runs after the superclass constructor, so every instance gets the drag and drop
		// registrations, including the default built with null arguments.
		registerDragDrop();
	}

	protected DwgObject createAssociatedBusinessObject()
		throws SnpsInexistantObjectException, SecurityAccessException {
		// The two checked exceptions pass through unchanged; anything else is wrapped in a
		// RuntimeException, including a ClassCastException when the first id's raw value is not a
		// Number.
		try {
			SnpInstObj snpProjectIU =
				(SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
					getIdArray(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
			// Takes the user id from the first element of the id array, so that array must not be
			// empty; a raw value of 42, for example, becomes DbInt(42, false).
			snpProjectIU.setIWUSER(
				new DbInt(((Number) getIdArray()[0].getRawValue()).longValue(), false));
			return snpProjectIU;
		} catch (SnpsInexistantObjectException e) {
			throw e;
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	protected void dropExecuteCopy(Object sourceObject) throws Exception {
	}

	public void dropExecuteMove(Object sourceObject) throws Exception {
		String nTexteConfirmFermeture = "";
		// Only a dropped DwgGBObjectMethod creates a link; any other source goes straight to the
		// warning dialog at the end.
		if (sourceObject instanceof DwgGBObjectMethod) {
			DwgGBObjectMethod tMeth = (DwgGBObjectMethod) sourceObject;
			SnpMethod objectMeth =
				(SnpMethod) tMeth.getMainObject();
			SnpInstObj tInst = (SnpInstObj) getMainObject();
			// Fills confirmMessageFormat with, in order, the method's short name, the name of the
			// object that owns the method, and this record's instance value.
			nTexteConfirmFermeture =
				new PrintfFormat(confirmMessageFormat).sprintf(
					new Object[] {
						objectMeth.getShortName(),
						((SnpObject) objectMeth.getLinkMethodObject().getInstance()).getObjName(),
					tInst.getIInstance()});
			int nChoix = JOptionPane.showConfirmDialog(mainFrame, nTexteConfirmFermeture, confirmTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Choosing No or closing the dialog returns before anything is written.
			if (nChoix != JOptionPane.YES_OPTION)
				return;

			/**  get SnpUserObjMeth Instance a partir de 
			*    IWUser, IObject, IMeth, (IInstance)*/
			SnpUserObjMeth objectContainer = new SnpUserObjMeth(getSecurityToken());
			// The new row takes both connections and the security token from this node, and its
			// user, object and instance ids from the main object loaded above.
			objectContainer.setSecurityConnection(getSecurityConnection());
			objectContainer.setRepositoryConnection(getRepositoryConnection());
			objectContainer.setIWuser(((SnpInstObj) getMainObject()).getIWUSER());
			objectContainer.setIObjects(((SnpInstObj)getMainObject()).getIObjects());
			objectContainer.setIInstance(((SnpInstObj)getMainObject()).getIInstance());
			objectContainer.setIMeth(((SnpMethod)((DwgGBObjectMethod)sourceObject).getMainObject()).getIMeth());
			/**  insertion*/
			objectContainer.insert();
			/**  commit*/
			objectContainer.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			// After the commit the method returns unless loopFlag is set; when it is set, control
			// also reaches the warning dialog below.
			if (!loopFlag)
                return;
		}
        String nTxtWarning = bundle.getString(decodeString(""));
        String nTxtDescription = bundle.getString(decodeString(""));
        new MessageDialog(mainFrame, 1, nTxtWarning, nTxtDescription, 0);
	}

	public String getBusinessObjectName() {
		return decodeString("");
	}

	/**
	 * The default has no parameters, security manager or connections, so it can supply names and
	 * icons but cannot load records; the check and the creation run under the class lock, so only
	 * one default is built.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance =
				new DwgGBObjectProjectForSecurity(
					null,
					null,
					null,
					null);
			return defaultInstance;
		}
		return defaultInstance;
	}

	/**
	 * Builds a new instance on every call; the synchronized modifier only makes calls take turns.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[] mParamLst,
		DwgSecurityManager mSecurityManager,
		DwgConnectConnection mWorkRepositoryConnection,
		DwgConnectConnection mWorkSecurityConnection) {
		return new DwgGBObjectProjectForSecurity(
			mParamLst,
			mSecurityManager,
			mWorkRepositoryConnection,
			mWorkSecurityConnection);
	}

	public String getDwgObjClassName() {
		return decodeString("");
	}

	public String getMainObjectClassName() {
		return decodeString("");
	}

	public String getSnpsEditFrameName() {
		return decodeString("");
	}

	/**
	 * Builds a new Vector on each call, with the class-name icon first and the status icon second.
	 */
	public Vector getSnpsIcons() {
		Vector nDefaultIconSet = new Vector();
		nDefaultIconSet.addElement(
			new ClassNameIconLoader(decodeString(""), 3, 0, false));
		nDefaultIconSet.addElement(
			new StatusIcon(decodeString(""), 3, 1, true));
		return nDefaultIconSet;
	}

	public Object getTransferData(DataFlavor mFlavor) throws IOException, UnsupportedFlavorException {
		getMainObject();
		// Answers only the shared dataFlavor, by returning this node itself; any other flavor is
		// printed to standard output and rejected.
		if (mFlavor.equals(dataFlavor)) {
			return this;
		} else {
			System.out.println(decodeString(""));
			throw new UnsupportedFlavorException(mFlavor);
		}
	}

	private void registerDragDrop() {
		// Move and copy are both allowed for drags and drops, drags offer stringFlavor, and drops
		// accept only the method flavor, which matches the DwgGBObjectMethod check in
		// dropExecuteMove.
		addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addAllowedDropAction(DnDConstants.ACTION_MOVE);
		addAllowedDropAction(DnDConstants.ACTION_COPY);

		addDragFlavor(DataFlavor.stringFlavor);

		addDropFlavor(DwgGBObjectMethod.flavor);
	}
	
	/* (non-Javadoc)
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getGboIcon()
	 */
	public Icon getGboIcon() {
		// getResource resolves the path against the runtime class, and a missing resource gives a
		// null URL, which ImageIcon cannot take.
		return new ImageIcon(getClass().getResource(decodeString("")));
	}

// Decodes an obfuscated string literal with a rotating XOR key.
private static String decodeString(String string) {
	// XORs each character with one of five keys chosen by its index modulo 5, so index 7 uses
	// 0x76; because XOR undoes itself, running the result through again gives back the input.
	final char[] tData=string.toCharArray();final int tLenght=tData.length;for(int i=0;i<tLenght;i++) {
	final int l_rotate=i%5;
	final int l_char=tData[i];
	tData[i]=
	     (char)(
		    l_char
	     		^
		    (l_rotate==0?0x29:
		     l_rotate==1?27:
		     l_rotate==2?0x76:
		     l_rotate==3?0x43:
		     0x6a));}return new String(tData);
}
}
