package com.torrorix.graphical.gbo;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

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

public class DwgGBObjectVar extends DwgBasicGBObject
{

//******************************************************************************
//     Fields

    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));
    static Class class$com$torrorix$graphical$gbo$DwgGBObjectVar;
    public static final DataFlavor flavor = new DataFlavor((class$com$torrorix$graphical$gbo$DwgGBObjectVar == null ? (class$com$torrorix$graphical$gbo$DwgGBObjectVar = class$(decode(""))) : class$com$torrorix$graphical$gbo$DwgGBObjectVar), decode(""));
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    public static final ObjectDescriptor[] columns = { new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), new ObjectDescriptor("", Types.INTEGER, false, true), new ObjectDescriptor(decode(""), Types.VARCHAR, false, false), new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)), new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(2)) };
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = { new ObjectDescriptor(decode(""), Types.VARCHAR, true, false), new ObjectDescriptor("", Types.INTEGER, false, true), new ObjectDescriptor(decode(""), Types.VARCHAR, false, false), new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(1)), new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(2)), new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(3)) };
    public static final String VAR_CODE = "";
    private static final String INTERNAL_KEY = "";
    private static final String INTERNAL_NAME = "";
    private static DwgGBObjectVar defaultInstance = null;
    public static final String ICON_OBJECT = "";

    public static final SnpsStringPair varType = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair listType = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair memoType = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair textDataType = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair numberDataType = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair dateDataType = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair booleanDataType = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), "");
        
    
    public static final SnpsStringPair insertAction = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair updateAction = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair deleteAction = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair refreshAction = new SnpsStringPair(resourceBundle.getString(decode("")), "");
    public static final SnpsStringPair exportAction = new SnpsStringPair(resourceBundle.getString(decode("")), decode("")); 
    public static final SnpsStringPair importAction = new SnpsStringPair(resourceBundle.getString(decode("")), decode("")); 
    public static final SnpsStringPair copyAction = new SnpsStringPair(resourceBundle.getString(decode("")), decode("")); 

    /**
     * @param params
     * @param hSA
     * @param connectRepository
     * @param connectSecurity
     */
    public DwgGBObjectVar(SnpsParam[] params, DwgSecurityManager hSA, DwgConnectConnection connectRepository, DwgConnectConnection connectSecurity) {
        super(params, hSA, connectRepository, connectSecurity);
        initDragSupport();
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
		
	};
    
    
	/**
     * @return Vector
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getActionTypes()
     */
    public Vector getActionTypes() {
        Vector vect = new Vector();
        vect.addElement(insertAction);
        vect.addElement(updateAction);
        vect.addElement(deleteAction);        
        return vect;
    }

    /**
     * @return String
     */
    public String getBusinessObjectName() {
        return decode("");
    }

    /**
     * @return Vector
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getDataTypes()
     */
    public Vector getDataTypes() {
        Vector vect = new Vector();
        vect.addElement(textDataType);
        vect.addElement(numberDataType);
        vect.addElement(dateDataType);
        vect.addElement(booleanDataType);
        return vect;
    }

    /**
     * @return DwgBasicGBObject
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        return (defaultInstance == null)
            ? defaultInstance = new DwgGBObjectVar(null, null, null, null)
            : defaultInstance;
    }
    
    /**
     * @return DwgBasicGBObject
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager hSA, DwgConnectConnection connectRepository, DwgConnectConnection connectSecurity) {
        DwgBasicGBObject res = new DwgGBObjectVar(params, hSA, connectRepository, connectSecurity);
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
    public Object getTransferData(DataFlavor dataFlavor)
        throws IOException, UnsupportedFlavorException {
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return getMainObject().toString();
        } else if (
            dataFlavor.equals(DwgBasicGBObject.dataFlavor)
                || dataFlavor.equals(DwgGBObjectVar.flavor)) {
            return this;
        }
        System.out.println(
            decode(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    /**
     * @return Vector
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getTypes()
     */
    public Vector getTypes() {
        Vector vect = new Vector();
        vect.addElement(varType);
        vect.addElement(listType);
        vect.addElement(memoType);
        return vect;
    }
    

    
    
    
    /**
     * Registers the allowed drag actions and drag flavors.
     */
    private void initDragSupport() {
        addAllowedDragAction(DnDConstants.ACTION_MOVE);
		addAllowedDragAction(DnDConstants.ACTION_COPY);
		addDragFlavor(DwgBasicGBObject.dataFlavor);
		addDragFlavor(DwgGBObjectVar.flavor);
		addDragFlavor(DataFlavor.stringFlavor);            
    }

    
	/** 
	 * @return boolean
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isMarkable()
	 */
	public boolean isMarkable() {
		boolean bIsMarkable = false;
		SnpVar var = (SnpVar) this.getMainObject();
		try
		{
			bIsMarkable = "".equals(var.getVarType());			
			return bIsMarkable;
		}
		catch(SecurityAccessException e)
		{			
		}
		return false;
	}
	

	/** 
	 * @return boolean
	 * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isShowMemo()
	 */
	public boolean isShowMemo() {
		return true;
	}

	
    
    /**
     * @return Icon
     */
    public Icon getGboIcon() {
        URL url = getClass().getResource(decode(""));
        Icon res = new ImageIcon(url);        
        return res;
    }
   
    
    private static String decode(String cipher)
    {
        char[] key =                  { 'A','\u0001','\u0052','\u0004','9' };
        char[] data = cipher.toCharArray();
        
        int n = data.length;
        for (int i = 0; i < n; i++)
            data[i] ^= key[i % key.length];
        return new String(data);
    }

    static Class class$(java.lang.String className) {
        try { 
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
	 }
}
