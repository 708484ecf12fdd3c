/*
 * Describes a graphical business object built on DwgBasicGBObject whose drag support covers three
 * flavors: the inherited dataFlavor, a static objectFlavor built from a class loaded by name, and
 * plain strings. One static block loads that class, builds objectFlavor and fills both descriptor
 * arrays; if the class is missing, class initialization fails. Instances come from getDwgGBObject,
 * one per call, or from getDefaultDwgGBObject, which caches a single instance built with all-null
 * arguments. getTransferData returns the main object's text for strings and the object itself for
 * either object flavor.
 */
package com.torrorix.graphical.gbo;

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

public class DwgGBObjectUserProf
        extends DwgBasicGBObject {
    public static final DataFlavor objectFlavor;
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    public static final ObjectDescriptor[] columnDefs;
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
    private static final String UNUSED_TEXT = "";
    private static final String SPARE_TEXT = "";
    private static final String RESERVED_TEXT = "";
    private static DwgGBObjectUserProf defaultObject;
    public static final String ICON_OBJECT = "";
    /**
     * Holds the class loaded during static initialization; it is package-private and non-final, so
     * other code in this package can read or replace it.
     */
    static Class cachedClass;

    static {
        Class flavorClass = cachedClass;
        // cachedClass has no initializer and is still null here, so Class.forName always runs when
        // this class is initialized.
        if (flavorClass == null) {
            try {
                flavorClass = Class.forName(DwgGBObjectUserProf.decodeString(""));
            } catch (ClassNotFoundException iCnf) {
                // Turning the checked exception into NoClassDefFoundError aborts initialization,
                // so every later use of this class fails as well.
                throw new NoClassDefFoundError(iCnf.getMessage());
            }
            cachedClass = flavorClass;
        }
        // The loaded class is the flavor's representation class; getTransferData compares incoming
        // flavors against this value.
        objectFlavor = new DataFlavor(flavorClass, DwgGBObjectUserProf.decodeString(""));
        // Five descriptors; only the last two carry Integers, 1 and 2.
        columnDefs = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, true, false), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 93, false, false, new Integer(2))};
        // Seven trace descriptors whose first three match columnDefs in type code and flags; only
        // the last three carry Integers, 1 to 3.
        OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, true, false), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, false, false), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, false, false, new Integer(2)), new ObjectDescriptor(DwgGBObjectUserProf.decodeString(""), 12, false, false, new Integer(3))};
        defaultObject = null;
    }

    public DwgGBObjectUserProf(SnpsParam[] iaSnpsParam, DwgSecurityManager iDwgSecurityManager, DwgConnectConnection iDwgConnectionSource, DwgConnectConnection iDwgConnectionTarget) {
        super(iaSnpsParam, iDwgSecurityManager, iDwgConnectionSource, iDwgConnectionTarget);
        // Drag setup runs after the base constructor, once for each instance.
        this.initDragFlavors();
    }

    /**
     * Empty override: a copy drop does nothing here.
     */
    protected void dropExecuteCopy(Object iTargetObject) throws Exception {
    }

    /**
     * Empty override: a move drop does nothing here either.
     */
    public void dropExecuteMove(Object iTargetObject) throws Exception {
    }

    public String getBusinessObjectName() {
        return DwgGBObjectUserProf.decodeString("");
    }

    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        // Checked under the class lock, so only one default instance is ever stored, and it is
        // built with null params and connections.
        if (defaultObject == null) {
            defaultObject = new DwgGBObjectUserProf(null, null, null, null);
            return defaultObject;
        }
        return defaultObject;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] iaSnpsParam, DwgSecurityManager iDwgSecurityManager, DwgConnectConnection iDwgConnectionSource, DwgConnectConnection iDwgConnectionTarget) {
        // No caching: every call builds a new instance.
        return new DwgGBObjectUserProf(iaSnpsParam, iDwgSecurityManager, iDwgConnectionSource, iDwgConnectionTarget);
    }

    public String getDwgObjClassName() {
        return DwgGBObjectUserProf.decodeString("");
    }

    public String getMainObjectClassName() {
        return DwgGBObjectUserProf.decodeString("");
    }

    public String getSnpsEditFrameName() {
        // Returned as a literal, unlike the other name getters, which pass theirs through
        // decodeString.
        return "";
    }

    public Vector getSnpsIcons() {
        // A fresh Vector on each call holds the class-name loader first and the status icon
        // second.
        Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(DwgGBObjectUserProf.decodeString(""), 3, 0, false));
        vector.addElement(new StatusIcon(DwgGBObjectUserProf.decodeString(""), 3, 1, true));
        return vector;
    }

    public Object getTransferData(DataFlavor iDataFlavor) throws IOException, UnsupportedFlavorException {
        // getMainObject is called only for the string flavor, so object-flavor requests never
        // touch it.
        if (iDataFlavor.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        }
        // Both object flavors return this same instance, so the receiver gets a reference to this
        // object rather than a copy.
        if (iDataFlavor.equals(dataFlavor) || iDataFlavor.equals(objectFlavor)) {
            return this;
        }
        // Any other flavor writes a line to standard output and then throws
        // UnsupportedFlavorException.
        System.out.println(DwgGBObjectUserProf.decodeString(""));
        throw new UnsupportedFlavorException(iDataFlavor);
    }

    private void initDragFlavors() {
        // Registers exactly the three flavors that getTransferData accepts.
        this.addAllowedDragAction(2);
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(objectFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public Icon getGboIcon() {
        // The resource is resolved relative to the runtime class's package, and a new ImageIcon is
        // built on each call.
        return new ImageIcon(this.getClass().getResource(DwgGBObjectUserProf.decodeString("")));
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String string) {
        // Works on a copied array, so the input string stays unchanged and the output has the same
        // length.
        char[] chars = string.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            int key;
            // The key follows index % 5: index 4 uses 7, and index 5 wraps back to 40.
            switch (index % 5) {
                case 0: {
                    key = 40;
                    break;
                }
                case 1: {
                    key = 72;
                    break;
                }
                case 2: {
                    key = 97;
                    break;
                }
                case 3: {
                    key = 62;
                    break;
                }
                default: {
                    key = 7;
                }
            }
            // Applying the same key again restores the character, so this method reverses its own
            // output.
            chars[index] = (char) (c ^ key);
            ++index;
        }
        return new String(chars);
    }

}
