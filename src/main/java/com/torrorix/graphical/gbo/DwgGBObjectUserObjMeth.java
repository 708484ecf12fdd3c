/*
 * Describes another graphical business object built on DwgBasicGBObject. Its static initializer
 * loads a class by name to build objectFlavor and then fills the column and trace descriptor
 * arrays. Overridden getters supply names and icons, mostly through decodeString. New instances
 * come from getDwgGBObject, while getDefaultDwgGBObject lazily caches one instance built with
 * all-null arguments. The constructor registers drag flavors, and getTransferData returns the
 * object itself only for the inherited dataFlavor.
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

public class DwgGBObjectUserObjMeth
        extends DwgBasicGBObject {
    public static final DataFlavor objectFlavor;
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    public static final ObjectDescriptor[] columnDefs;
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
    private static final String UNUSED_TEXT = "";
    private static final String SPARE_TEXT = "";
    private static final String RESERVED_TEXT = "";
    private static DwgGBObjectUserObjMeth defaultObject;
    public static final String ICON_OBJECT = "";
    /**
     * Holds the class loaded during static initialization; it is package-private and non-final, so
     * other code in this package can read or replace it.
     */
    static Class cachedClass;

    static {
        // cachedClass has no initializer and is still null at this point, so Class.forName always
        // runs during class initialization.
        Class flavorClass = cachedClass;
        if (flavorClass == null) {
            try {
                flavorClass = Class.forName(DwgGBObjectUserObjMeth.decodeString(""));
            } catch (ClassNotFoundException iCnf) {
                // A missing class becomes NoClassDefFoundError, which aborts class initialization,
                // so any later use of this class also fails.
                throw new NoClassDefFoundError(iCnf.getMessage());
            }
            cachedClass = flavorClass;
        }
        // The loaded class becomes the flavor's representation class, and the decoded text becomes
        // its human-presentable name.
        objectFlavor = new DataFlavor(flavorClass, DwgGBObjectUserObjMeth.decodeString(""));
        // Nine descriptors: the first two share one set of flags, the next five share another, and
        // only the last two carry Integers, 1 and 2.
        columnDefs = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, true, false), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, true, false), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 93, false, false, new Integer(2))};
        // Ten trace descriptors; only the last three carry Integers, 1 to 3.
        OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, true, false), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, true, false), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 4, false, true), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, false, false), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, false, false, new Integer(2)), new ObjectDescriptor(DwgGBObjectUserObjMeth.decodeString(""), 12, false, false, new Integer(3))};
        // Reset explicitly so the default accessor builds its instance on the first request.
        defaultObject = null;
    }

    public DwgGBObjectUserObjMeth(SnpsParam[] iaSnpsParam, DwgSecurityManager iDwgSecurityManager, DwgConnectConnection iDwgConnectionSource, DwgConnectConnection iDwgConnectionTarget) {
        super(iaSnpsParam, iDwgSecurityManager, iDwgConnectionSource, iDwgConnectionTarget);
        // Runs after super returns, so the drag setup is applied to a fully built base object,
        // once per instance.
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
        return DwgGBObjectUserObjMeth.decodeString("");
    }

    /**
     * Class-level lock keeps concurrent first calls from creating two cached instances; later
     * calls return the same one.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultObject == null) {
            defaultObject = new DwgGBObjectUserObjMeth(null, null, null, null);
            return defaultObject;
        }
        return defaultObject;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] iaSnpsParam, DwgSecurityManager iDwgSecurityManager, DwgConnectConnection iDwgConnectionSource, DwgConnectConnection iDwgConnectionTarget) {
        // No caching: every call returns a distinct instance with the given parameters and
        // connections.
        return new DwgGBObjectUserObjMeth(iaSnpsParam, iDwgSecurityManager, iDwgConnectionSource, iDwgConnectionTarget);
    }

    public String getDwgObjClassName() {
        return DwgGBObjectUserObjMeth.decodeString("");
    }

    public String getMainObjectClassName() {
        return DwgGBObjectUserObjMeth.decodeString("");
    }

    public String getSnpsEditFrameName() {
        // Returns the literal directly, unlike the other name getters, which pass theirs through
        // decodeString.
        return "";
    }

    public Vector getSnpsIcons() {
        // A fresh Vector on each call holds the class-name loader first and the status icon
        // second.
        Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(DwgGBObjectUserObjMeth.decodeString(""), 3, 0, false));
        vector.addElement(new StatusIcon(DwgGBObjectUserObjMeth.decodeString(""), 3, 1, true));
        return vector;
    }

    public Object getTransferData(DataFlavor iDataFlavor) throws IOException, UnsupportedFlavorException {
        // The result is discarded, but the call still runs, so any side effect or exception from
        // getMainObject happens before the flavor test.
        this.getMainObject();
        // Only the inherited dataFlavor returns data; any other flavor writes a line to standard
        // output and throws UnsupportedFlavorException.
        if (iDataFlavor.equals(dataFlavor)) {
            return this;
        }
        System.out.println(DwgGBObjectUserObjMeth.decodeString(""));
        throw new UnsupportedFlavorException(iDataFlavor);
    }

    private void initDragFlavors() {
        // Adds the allowed drag action and two flavors to this instance.
        this.addAllowedDragAction(2);
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public Icon getGboIcon() {
        // The resource is resolved through the runtime class's package, and a new ImageIcon is
        // built on every call.
        return new ImageIcon(this.getClass().getResource(DwgGBObjectUserObjMeth.decodeString("")));
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String string) {
        // Same scheme as in the sibling classes but with its own key cycle: index 3 uses 58, and
        // index 8, since 8 % 5 is 3, uses 58 again.
        char[] chars = string.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            int key;
            switch (index % 5) {
                case 0: {
                    key = 26;
                    break;
                }
                case 1: {
                    key = 30;
                    break;
                }
                case 2: {
                    key = 97;
                    break;
                }
                case 3: {
                    key = 58;
                    break;
                }
                default: {
                    key = 89;
                }
            }
            // Because XOR undoes itself, decoding a decoded string returns the original input, and
            // the length never changes.
            chars[index] = (char) (c ^ key);
            ++index;
        }
        return new String(chars);
    }

}
