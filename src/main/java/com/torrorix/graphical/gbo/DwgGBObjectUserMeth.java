/*
 * Describes one kind of graphical business object built on DwgBasicGBObject. Two static descriptor
 * arrays set its column layout and its trace columns. Overridden getters return its names, icons
 * and edit frame name, each by passing a stored literal through decodeString. Instances come from
 * getDwgGBObject, which builds a new one per call, or from getDefaultDwgGBObject, which lazily
 * builds and caches one with all-null arguments. The constructor registers drag flavors, and
 * getTransferData answers drag requests for those flavors.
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
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectUserMeth extends DwgBasicGBObject {
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    /**
     * Six descriptors in declaration order; only the last two pass an extra Integer, 1 and then 2.
     */
    public static final ObjectDescriptor[] columnDefs = new ObjectDescriptor[]{
            new ObjectDescriptor(decodeString(""), 12, true, false),
            new ObjectDescriptor(decodeString(""), 4, false, true),
            new ObjectDescriptor("", 4, false, true),
            new ObjectDescriptor(decodeString(""), 12, false, false),
            new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1)),
            new ObjectDescriptor(decodeString(""), 93, false, false, new Integer(2))
    };
    /**
     * Eight trace descriptors whose first four match columnDefs in type code and flags; only the
     * last three carry Integers, 1 to 3.
     */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{
            new ObjectDescriptor(decodeString(""), 12, true, false),
            new ObjectDescriptor(decodeString(""), 4, false, true),
            new ObjectDescriptor("", 4, false, true),
            new ObjectDescriptor(decodeString(""), 12, false, false),
            new ObjectDescriptor(decodeString(""), 12, false, false),
            new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1)),
            new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(2)),
            new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(3))
    };
    private static final String UNUSED_TEXT = "";
    private static final String SPARE_TEXT = "";
    private static final String RESERVED_TEXT = "";
    /**
     * Shared by every getDefaultDwgGBObject caller; stays null until the first such call.
     */
    private static DwgGBObjectUserMeth defaultObject = null;
    public static final String ICON_OBJECT = "";

    public DwgGBObjectUserMeth(SnpsParam[] iaSnpsParam, DwgSecurityManager iDwgSecurityManager, DwgConnectConnection iDwgConnectionSource, DwgConnectConnection iDwgConnectionTarget) {
        super(iaSnpsParam, iDwgSecurityManager, iDwgConnectionSource, iDwgConnectionTarget);
        // Runs after super returns, so the drag action and flavors are added to a fully built base
        // object; each instance registers its own set.
        this.initDragFlavors();
    }

    /**
     * Empty override: a copy drop completes here with no action and no exception.
     */
    protected void dropExecuteCopy(Object iTargetObject) throws Exception {
    }

    /**
     * Empty override: a move drop likewise does nothing in this class.
     */
    public void dropExecuteMove(Object iTargetObject) throws Exception {
    }

    public String getBusinessObjectName() {
        return decodeString("");
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot both see null and
     * build two instances; every later call returns the same object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultObject == null) {
            // Built with null params, security manager and connections, so it holds no connection
            // state of its own.
            defaultObject = new DwgGBObjectUserMeth(null, null, null, null);
            return defaultObject;
        }
        return defaultObject;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] iaSnpsParam, DwgSecurityManager iDwgSecurityManager, DwgConnectConnection iDwgConnectionSource, DwgConnectConnection iDwgConnectionTarget) {
        // Nothing is cached here: every call returns a distinct instance.
        return new DwgGBObjectUserMeth(iaSnpsParam, iDwgSecurityManager, iDwgConnectionSource, iDwgConnectionTarget);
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

    public Vector getSnpsIcons() {
        // A new Vector is built on each call, so a caller changing it does not affect later calls;
        // the class-name loader comes first and the status icon second.
        Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
        vector.addElement(new StatusIcon(decodeString(""), 3, 1, true));
        return vector;
    }

    public Object getTransferData(DataFlavor iDataFlavor) throws IOException, UnsupportedFlavorException {
        // Fetched before any flavor test, so it is read even when the request ends in an
        // exception.
        DwgObject sref = this.getMainObject();
        // The string flavor is tested first and yields the main object's text form; the inherited
        // dataFlavor yields this object itself.
        if (iDataFlavor.equals(DataFlavor.stringFlavor)) {
            return sref.toString();
        }
        if (iDataFlavor.equals(dataFlavor)) {
            return this;
        }
        // Any other flavor writes a line to standard output and then fails with
        // UnsupportedFlavorException, as the Transferable contract requires.
        System.out.println(decodeString(""));
        throw new UnsupportedFlavorException(iDataFlavor);
    }

    private void initDragFlavors() {
        // Registers the same two flavors that getTransferData accepts, dataFlavor and
        // stringFlavor.
        this.addAllowedDragAction(2);
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public Icon getGboIcon() {
        // getResource resolves through the runtime class, so a relative name is looked up in that
        // class's package; a new ImageIcon is built on every call.
        return new ImageIcon(this.getClass().getResource(decodeString("")));
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String string) {
        // toCharArray returns a copy, so the input string is left unchanged and the result has the
        // same length.
        char[] chars = string.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            int key;
            // The key repeats every five characters: for index 7, 7 % 5 is 2, so that character is
            // XORed with 32, and index 10 wraps back to 43.
            switch (index % 5) {
                case 0: {
                    key = 43;
                    break;
                }
                case 1: {
                    key = 8;
                    break;
                }
                case 2: {
                    key = 32;
                    break;
                }
                case 3: {
                    key = 17;
                    break;
                }
                default: {
                    key = 118;
                }
            }
            // XOR with the same key undoes itself, so passing a result back through this method
            // returns the original input.
            chars[index] = (char) (c ^ key);
            ++index;
        }
        return new String(chars);
    }
}
