/*
 * Describes a step-report business object for the graphical layer. Static column descriptors, a
 * short set of eight and a long set of fifteen, give each column's SQL type and two flags. A class
 * resolved by name when this class loads backs a custom DataFlavor. Instances come from
 * getDwgGBObject, or from getDefaultDwgGBObject, which lazily builds one shared instance with
 * all-null arguments. Each constructor call registers drag support, and getTransferData then hands
 * out either the object itself or its main object's text, depending on the flavor requested.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ExecutionStatusIcon;
import com.torrorix.graphical.component.icon.StatusConstants;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectStepReport extends DwgBasicGBObject implements StatusConstants {

	/**
	 * Set once by the static block below, which must run before STEP_REPORT_FLAVOR is built; the
	 * textual order of the static initialisers guarantees that.
	 */
	static Class dwgObjClass;
	
 	static { 
        Class c = dwgObjClass; 
        if (c == null) { 
            try { 
            	// A missing class is rethrown as NoClassDefFoundError, so class initialisation
            	// fails outright instead of leaving the flavor with a null class.
            	c = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage()); 
                } 
            dwgObjClass =  c; 
       }            
	} 

	/**
	 * Custom flavor that initDragDrop registers and getTransferData accepts, alongside the
	 * inherited dataFlavor.
	 */
	public static final DataFlavor STEP_REPORT_FLAVOR = new DataFlavor(
			DwgGBObjectStepReport.dwgObjClass,
			decode(""));

	public static final String NAME_OF_TABLE = "";
	
	/**
	 * Four NUMERIC columns with the last flag set lead the list, followed by VARCHAR and TIMESTAMP
	 * columns with the first flag set; the long set below adds a second TIMESTAMP and further
	 * NUMERIC and VARCHAR columns.
	 */
	public static final ObjectDescriptor [] stepColumnsShort = 
	{
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.NUMERIC,
			false,
			true), 
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.NUMERIC,
			false,
			true), 
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.NUMERIC,
			false,
			true), 
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.NUMERIC,
			false,
			true), 
	
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.VARCHAR,
			true,
			false), 
		
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.TIMESTAMP,
			true,
			false), 
			
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.VARCHAR,
			true,
			false),
			
		new ObjectDescriptor (
			decode(""),
			java.sql.Types.VARCHAR,
			false,
			false),
		};
	
	public static final ObjectDescriptor [] stepColumnsLong = 
	{
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		true), 
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		true), 
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		true), 
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		true), 

	new ObjectDescriptor (
		decode(""),
		java.sql.Types.VARCHAR,
		true,
		false), 
		
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.TIMESTAMP,
		true,
		false), 
		
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.TIMESTAMP,
		true,
		false), 
		
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.VARCHAR,
		false,
		false),
	
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		false),
	
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		false),
	
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		false),
	
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		false),
	
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.NUMERIC,
		false,
		false),
		
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.VARCHAR,
		false,
		false),
		
	new ObjectDescriptor (
		decode(""),
		java.sql.Types.VARCHAR,
		false,
		false)
	};

	private static final String  stepCaption 
						= "";		
	private static final String  stepLabel 
						= "";
	private static final String  stepMessage 
						= "";

	/**
	 * Cached by getDefaultDwgGBObject; reads and writes happen only inside that synchronized
	 * static method, so the class lock guards it.
	 */
	private static DwgGBObjectStepReport defaultInstance = null;

	private static final String ICON_OBJECT = 
						"";
	
	public DwgGBObjectStepReport (SnpsParam[] _params, 
						DwgSecurityManager _securityMng,
						DwgConnectConnection _connection,
						DwgConnectConnection _connectionWork) {
		super (_params, _securityMng, _connection, _connectionWork);
		// Runs on every construction, so the shared default instance is draggable too.
		initDragDrop();
	}

	public void dropExecute(DataFlavor _flavor, Object _source) {}
	protected void dropExecuteCopy(Object _source) throws Exception {}
	protected void dropExecuteMove(Object _source) throws Exception {}

    public String getBusinessObjectName() {
       return decode("");
    }

	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
	    // Because the method is synchronized, two concurrent first calls still create only one
	    // instance, and later calls return the cached one. That instance is built with null
	    // params, security manager and connections.
	    if (DwgGBObjectStepReport.defaultInstance==null) {
	        DwgGBObjectStepReport.defaultInstance = 
	        		new DwgGBObjectStepReport (null, 
	        		                    null,
	        		                    null,
	        		                    null);
	        return DwgGBObjectStepReport.defaultInstance;
	    } 
	    else return DwgGBObjectStepReport.defaultInstance;                          
	}

	public static synchronized DwgBasicGBObject getDwgGBObject(
			        SnpsParam[] _params, 
			        DwgSecurityManager _securityMng,
				    DwgConnectConnection _connection,
				    DwgConnectConnection _connectionWork) {
        // No caching here: every call builds a fresh instance from the given arguments.
        return new DwgGBObjectStepReport (  _params, 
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
		// Returns a one-element list holding a single execution-status icon.
		iconList.addElement( new ExecutionStatusIcon(
				decode(""),
				3,
				0) );
		return iconList;
	}

	public Vector getStatusCst() {
		// The order of the five labels is fixed by these calls: done, error, running, warning,
		// waiting.
		Vector ret = new Vector();
		ret.addElement(StatusConstants.doneLabel);
		ret.addElement(StatusConstants.errorLabel);
		ret.addElement(StatusConstants.runningLabel);
		ret.addElement(StatusConstants.warningLabel);
		ret.addElement(StatusConstants.waitingLabel);
		return ret;
	}

	public Object getTransferData(DataFlavor flavor)
			throws IOException, UnsupportedFlavorException {
	    // Plain-text requests get the main object's toString, so getMainObject must return
	    // non-null here or a NullPointerException follows.
	    if (flavor.equals(DataFlavor.stringFlavor))
	        {
	        return getMainObject().toString();
	        }
	    // Either the inherited flavor or the step-report flavor yields this live instance rather
	    // than a copy.
	    if (flavor.equals(dataFlavor) || flavor.equals(STEP_REPORT_FLAVOR))
	        {
	        return this;
	        }
	    // Any other flavor is printed to standard output and then rejected with
	    // UnsupportedFlavorException.
	    System.out.println(decode(""));
	    throw new UnsupportedFlavorException(flavor);
	}

	private void initDragDrop() {
	    // Only move is added as a drag action and no drop action is registered. The flavors are
	    // offered in the order dataFlavor, step-report flavor, plain text.
	    addAllowedDragAction(DnDConstants.ACTION_MOVE);
    	addDragFlavor(dataFlavor);
    	addDragFlavor(STEP_REPORT_FLAVOR);
    	addDragFlavor(DataFlavor.stringFlavor);
    }

	public Icon getGboIcon() {
		// The icon is looked up relative to the runtime class; if getResource finds nothing it
		// returns null, and the ImageIcon constructor then throws NullPointerException.
		return new ImageIcon(this.getClass().getResource(
		decode(""
		)));
	}

	// Reverses the XOR mask applied to the string literals of this class.
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			// The key character is chosen by index modulo 5; for example, index 7 gives 7 % 5 = 2
			// and uses 'J'. Because XOR is its own inverse, the same routine both masks and
			// unmasks a string.
			switch (i%5) {
				case 0 : c[i] ^= 'o'; break;
				case 1 : c[i] ^= 'z'; break;
				case 2 : c[i] ^= 'J'; break;
				case 3 : c[i] ^= '\n'; break;
				default : c[i] ^= 'y';
			}
		}
		return new String(c);
	}
}
