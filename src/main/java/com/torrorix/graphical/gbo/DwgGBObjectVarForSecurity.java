/*
 * Wraps one SnpInstObj record as a draggable, droppable graphical object and accepts dropped
 * method objects to link that method to the record. The constructor registers drag and drop
 * support, and createAssociatedBusinessObject loads the record and stamps its IWUSER from the
 * first identifier value. Dropping a DwgGBObjectMethod with a move action asks the user to
 * confirm, then inserts and commits an SnpUserObjMeth row built from this record's user, object
 * and instance plus the method's id. Resource keys and constant strings pass through the XOR-based
 * decode helper before use.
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
import java.net.URL;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectVarForSecurity extends DwgBasicGBObject
{

    //******************************************************************************
    //     Fields
        
        private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));
        public static final String NAME_OF_TABLE = "";
        public static final String ID = "";
        /**
         * Four column descriptors, three INTEGER and one VARCHAR; the third uses a name passed
         * without decode, unlike the others.
         */
        public static final ObjectDescriptor[] columns = { new ObjectDescriptor(decode(""), Types.INTEGER, false, true), new ObjectDescriptor(decode(""), Types.INTEGER, false, true), new ObjectDescriptor("",Types.INTEGER,false,true), new ObjectDescriptor(decode(""),Types.VARCHAR,true,false) };
        private static final String INTERNAL_KEY = "";
        private static final String INTERNAL_TEXT = "";
        private static final String INTERNAL_NAME = "";
        private static DwgGBObjectVarForSecurity defaultInstance = null;
        public static final String ICON_OBJECT = "";
    
        /**
         * Resolved once at class initialisation; ResourceBundle.getString throws
         * MissingResourceException for an absent key, which would make class loading fail.
         */
        private static final String confirmTitle = resourceBundle.getString(decode(""));
        private static final String confirmMessageFormat = resourceBundle.getString(decode(""));
        private static final String securityMessage = resourceBundle.getString(decode(""));

    /**
     * @param params
     * @param hSA
     * @param connectRepository
     * @param connectSecurity
     */
    public DwgGBObjectVarForSecurity(SnpsParam[] params, DwgSecurityManager hSA, DwgConnectConnection connectRepository, DwgConnectConnection connectSecurity) {
        super(params, hSA, connectRepository, connectSecurity);
        // Must run after super so the drag and drop registries inherited from DwgBasicGBObject
        // already exist.
        initDragSupport();
    }
    
    /** 
     * @return DwgObject
     * @throws SnpsInexistantObjectException
     * @throws SecurityAccessException
     */
    protected DwgObject createAssociatedBusinessObject() throws SnpsInexistantObjectException, SecurityAccessException {
		try
		{
			SnpInstObj mainObject=(SnpInstObj)GeneratedSnpInstObj.getObjectByIdent(getIdArray(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
			// The first identifier's raw value must be a Number or the cast fails and is wrapped
			// below; for example, a raw Integer 42 becomes DbInt(42, false) as IWUSER.
			mainObject.setIWUSER(new DbInt(((Number)getIdArray()[0].getRawValue()).longValue(),false));
			return mainObject;
		}
		catch (SnpsInexistantObjectException e)
		{
			// The two declared exception types are rethrown unchanged so callers can tell a
			// missing record from denied access; anything else is wrapped in an unchecked
			// RuntimeException.
			throw e;
		}
		catch (SecurityAccessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

	}
    
    /** 
     * @param o
     * @throws Exception
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteCopy(java.lang.Object)
     */
    protected void dropExecuteCopy(Object o) throws Exception {
		
	}

    
    /** 
     * @param o
     * @throws Exception
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteMove(java.lang.Object)
     */
    public void dropExecuteMove(Object o) throws Exception {
		String s = "";
		// Only method objects are handled; any other dropped object falls straight through to the
		// message dialog at the end.
		if (o instanceof DwgGBObjectMethod) {
			DwgGBObjectMethod droppedObject = (DwgGBObjectMethod)o;
			SnpMethod mthod = (SnpMethod)droppedObject.getMainObject();
			SnpInstObj varInstace = (SnpInstObj)this.getMainObject();
			Object[] argsms =
				{
					mthod.getShortName(),
					((SnpObject)(mthod.getLinkMethodObject().getInstance())).getObjName(),
					(varInstace.getIInstance())};
			// Fills the bundle's format with three values: the method short name, the name of the
			// object owning the method, and this record's instance id.
			PrintfFormat format =
				new PrintfFormat(confirmMessageFormat);
			String msg = format.sprintf(argsms);
			int n =
				JOptionPane.showConfirmDialog(
					mainFrame,
					msg,
					confirmTitle,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			// Any answer other than YES, including closing the dialog, aborts before anything is
			// written.
			if (n != JOptionPane.YES_OPTION)
				return;
			// Connections are set before insert because the insert and the later commit both go
			// through them.
			SnpUserObjMeth userMeth =
				new SnpUserObjMeth(this.getSecurityToken());
			userMeth.setSecurityConnection(getSecurityConnection());
			userMeth.setRepositoryConnection(getRepositoryConnection());
			// User, object and instance come from this record and only the method id from the
			// dropped object, so the new row pairs that method with this exact record.
			userMeth.setIWuser(((SnpInstObj)super.getMainObject()).getIWUSER());
			userMeth.setIObjects(((SnpInstObj)super.getMainObject()).getIObjects());
			userMeth.setIInstance(((SnpInstObj)super.getMainObject()).getIInstance());
			userMeth.setIMeth(((SnpMethod)((DwgGBObjectMethod)o).getMainObject()).getIMeth());
			userMeth.insert();
			// Commits on the underlying database connection right after the insert, so the link
			// persists even if later steps fail.
			userMeth.getRepositoryConnection().
				getConnectConnection().
				getdBConnection().
				commit();
			// After a successful insert the closing dialog appears only when the shared loopFlag
			// is set.
			if (!DwgBasicGBObject.loopFlag)
				return;
		}
		new MessageDialog(mainFrame, 1, resourceBundle.getString(decode("")), resourceBundle.getString(decode("")), 0);
	};
    
    
	/**
	 * Method getBusinessObjectName.
	 * @return String
	 */
	public String getBusinessObjectName()
	{
		return decode("");
	}

    /**
     * @return DwgBasicGBObject
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        // Lazily builds a single instance with all-null connections, guarded by the class-level
        // lock so concurrent callers share it.
        return (defaultInstance == null)
            ? defaultInstance = new DwgGBObjectVarForSecurity(null, null, null, null)
            : defaultInstance;
    }
    
    /**
     * @return DwgBasicGBObject
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager hSA, DwgConnectConnection connectRepository, DwgConnectConnection connectSecurity) {
        DwgBasicGBObject res = new DwgGBObjectTableForSecurity(params, hSA, connectRepository, connectSecurity);
        return res;
    }

    /** 
     * @return String
     */
    public String getDwgObjClassName() {
        return decode("");
    }


    /**
     * @return String
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
     */
    public String getMainObjectClassName() {
        return decode("");
    }

    /** 
     * @return String
     */
    public String getSnpsEditFrameName() {
        return decode("");
    }

    /** 
     * @return Vector
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
     */
    public Vector getSnpsIcons() {
        Vector vect = new Vector();
        vect.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
        vect.addElement(new StatusIcon(decode(""), 3, 1, true));       
        return vect;
    }
    
    /** 
     * @param dataFlavor
     * @return Object
     * @exception IOException
     * @exception UnsupportedFlavorException
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getTransferData(java.awt.datatransfer.DataFlavor)
     */
    public Object getTransferData(DataFlavor dataFlavor) throws IOException, UnsupportedFlavorException {
        // The main object is fetched before the flavor check; its value is discarded.
        getMainObject();
        // Only the shared base flavor yields data, and the data is this object itself rather than
        // a copy.
        if (dataFlavor.equals(DwgBasicGBObject.dataFlavor)) {
            return this;
        }
        System.out.println(decode(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

   
    
    
    
    
    /**
     * Registers the allowed drag and drop actions and flavors.
     */
    private void initDragSupport() {
        addAllowedDragAction(DnDConstants.ACTION_MOVE);
	    addAllowedDragAction(DnDConstants.ACTION_COPY);
	    // Drops accept only the method flavor, matching the instanceof check in dropExecuteMove.
	    addAllowedDropAction(DnDConstants.ACTION_MOVE);
	    addAllowedDropAction(DnDConstants.ACTION_COPY);
	    addDragFlavor(DataFlavor.stringFlavor);
	    addDropFlavor(DwgGBObjectMethod.flavor);            
    }

    

    
    /**
     * @return Icon
     */
    public Icon getGboIcon() {
        URL url = getClass().getResource(decode(""));
        Icon res = new ImageIcon(url);        
        return res;
    }
   
    
    /**
     * Decodes a string by XOR-ing each character with the five-character key in turn; character 7,
     * for example, uses key[7 % 5], key[2]. Applying it twice gives back the input.
     */
    private static String decode(String cipher)
    {
        char[] key =                  { 'o','c','=','\u001B','\u001C' };
        char[] data = cipher.toCharArray();
        
        int n = data.length;
        for (int i = 0; i < n; i++)
            data[i] ^= key[i % key.length];
        return new String(data);
    }
}
