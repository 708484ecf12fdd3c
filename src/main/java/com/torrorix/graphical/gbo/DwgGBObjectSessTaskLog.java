/*
 * Describes one kind of graphical business object: its column descriptors, icon, status labels and
 * drag-and-drop behaviour, built on DwgBasicGBObject. Instances come from getDwgGBObject, which
 * builds a new one on every call, or from getDefaultDwgGBObject, which builds one shared instance
 * with null arguments on first use and reuses it afterwards. The constructor registers the drag
 * flavors that getTransferData later answers, so the two lists must stay in step. Class names,
 * descriptor names and resource paths are passed through the private decode helper before use.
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
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSessTaskLog extends DwgBasicGBObject implements StatusConstants {

    //gives the ability to transfer that object to someone else
    public static final DataFlavor DATA_FLAVOR;

    static {
        // Resolves the flavor's representation class during class initialization; a
        // ClassNotFoundException is rethrown as NoClassDefFoundError, so the class fails to load
        // instead of leaving the static final DATA_FLAVOR unassigned.
        Class flavorClass;
        try {
            flavorClass = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        DATA_FLAVOR = new DataFlavor(flavorClass, decode(""));
    }

    public static final String NAME_OF_TABLE = "";

    /**
     * Six descriptors, each with a name, a java.sql.Types code, two boolean flags and, for some,
     * an Integer that ObjectDescriptor interprets; only the first entry sets the second flag to
     * true.
     */
    public static final ObjectDescriptor[] PRIMARY_FIELDS = new ObjectDescriptor[] {
        new ObjectDescriptor(decode(""), Types.INTEGER, false, true)
        , new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false,new Integer(1))
        , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(5))
         , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(6))
        , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(7))
        , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false)
        };

    /**
     * Eleven descriptors; the first column is NUMERIC here but INTEGER in PRIMARY_FIELDS, and the
     * Integer arguments 1, 5, 6 and 7 reappear on matching positions.
     */
    public static final ObjectDescriptor[] SECONDARY_FIELDS =
        new ObjectDescriptor[] {
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, true)
            , new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(1))
            , new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false)
            , new ObjectDescriptor(decode(""), Types.NUMERIC, false, false)
            , new ObjectDescriptor(decode(""), Types.NUMERIC, false, false)
            , new ObjectDescriptor(decode(""), Types.NUMERIC, false, false)
            , new ObjectDescriptor(decode(""), Types.NUMERIC, false, false)
            , new ObjectDescriptor(decode(""), Types.NUMERIC, false, false, new Integer(5))
            , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(6))
            , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(7))
            , new ObjectDescriptor(decode(""), Types.VARCHAR, false, false)
        };


    private static final String SESSION_TYPE_KEY = "";
    private static final String SESSION_STATE_KEY = "";
    private static final String SESSION_LABEL_KEY = "";
    /**
     * Written only inside the static synchronized getDefaultDwgGBObject, so the class lock guards
     * it.
     */
    private static DwgGBObjectSessTaskLog defaultInstance = null;


    //Icon descriptor for this DWG Graphical Object
    public static final String ICON_OBJECT = "";


    /**
     * the constructor used by the getDwgGBObject method
     */
    public DwgGBObjectSessTaskLog(SnpsParam[] params, DwgSecurityManager dsm, DwgConnectConnection dcc, DwgConnectConnection dcc2) {
        super(params, dsm, dcc, dcc2);
        // Runs after super so the flavors are added to an object whose base state is already set
        // up.
        initDragFlavors();
    }


    protected void dropExecuteCopy(Object destDrop) throws Exception {}


    public void dropExecuteMove(Object destDrop) throws Exception {}


    public String getBusinessObjectName() {
        return decode("");
    }


    /**
     * Returns a default instance of this type of business object
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        // The first call builds the instance with null params, security manager and connections;
        // later calls return that same object, so it never carries a connection or security
        // context.
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectSessTaskLog(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }


    /**
     * Returns the instance of that businessObject
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager dsm, DwgConnectConnection dcc, DwgConnectConnection dcc2) {
        // Each call returns a fresh object bound to the given arguments; the synchronized modifier
        // only makes callers take turns on the class lock.
        return new DwgGBObjectSessTaskLog(params, dsm, dcc, dcc2);
    }


    /**
     * Returns the classname of the objects represented by this business object.
     */
    public String getDwgObjClassName() {
        return decode("");
    }


    /**
     * Returns the classname of the main object of this business object.
     */
    public String getMainObjectClassName() {
        return decode("");
    }


    /**
     * Returns the qualified name of the edition frame for this business object
     */
    public String getSnpsEditFrameName() {
    	return decode("");
    }


    /**
     * Returns the icons used by this object
     */
    public Vector getSnpsIcons() {
		Vector v = new Vector();
		// A new Vector holding exactly one icon is built on each call.
		v.addElement(new ExecutionStatusIcon(decode(""), 3, 0));
		return v;
    }


    /**
     * Return the status messages.
     */
    public Vector getStatusCst() {
        // Five labels from StatusConstants in a fixed order; the session object lists these same
        // five and adds queuedLabel.
        Vector v = new Vector();
		v.addElement(StatusConstants.doneLabel);
		v.addElement(StatusConstants.errorLabel);
		v.addElement(StatusConstants.runningLabel);
		v.addElement(StatusConstants.warningLabel);
		v.addElement(StatusConstants.waitingLabel);

        return v;
    }


	public Object getTransferData(DataFlavor flavor)
		throws IOException, UnsupportedFlavorException {
		// String requests get the main object's text, either business-object flavor gets this
		// instance itself, and any other flavor is printed to standard output and rejected with
		// UnsupportedFlavorException, as the Transferable contract expects.
		if (flavor.equals(DataFlavor.stringFlavor)) {
			return getMainObject().toString();
		} else if (flavor.equals(DwgBasicGBObject.dataFlavor)
			|| flavor.equals(DATA_FLAVOR)) {
			return this;
		} else {
			System.out.println(decode(""));
			throw new UnsupportedFlavorException(flavor);
		}
	}


    private void initDragFlavors() {
    	// MOVE is the only drag action added here; the three flavors that follow are exactly the
    	// ones getTransferData accepts.
    	this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
    	this.addDragFlavor(DwgBasicGBObject.dataFlavor);
    	this.addDragFlavor(DATA_FLAVOR);
    	this.addDragFlavor(DataFlavor.stringFlavor);
    }


	@Override
	public Icon getGboIcon() {
		// getResource resolves the path against this class; if the resource is not found it
		// returns null and the ImageIcon cannot be built.
		return new ImageIcon(getClass().getResource(decode("")));
	}

	/**
	 * XORs each char with one of five fixed keys chosen by index modulo 5: 124, 117, 3, 77 and 24
	 * for remainders 0 to 4. For example, a char of code 65 at index 0 becomes 65^124 = 61, and
	 * index 7 uses key 3. XOR is its own inverse, so a second pass restores the input, and the
	 * length never changes.
	 */
	private static String decode(String s){
		char[]c=s.toCharArray();
		for(int i=0,len=c.length;i<len;i++)
			switch(i%5){
			case 1: c[i]=(char) (c[i]^117);break;
			case 0: c[i]=(char) (c[i]^124);break;
			case 3: c[i]=(char) (c[i]^77);break;
			case 2: c[i]=(char) (c[i]^3);break;
			default:c[i]=(char) (c[i]^24);
			}
		return new String(c);
	}


}
