/*
 * Represents a diagram as a graphical business object that can be dragged but ignores drops. Its
 * static initializer loads a class by name and builds traceFlavor from it, along with two column
 * descriptor arrays of the same layout. getTransferData serves the main object's text for string
 * requests, and serves this object for dataFlavor or traceFlavor. Instances come from
 * getDwgGBObject, which makes a new one per call, or from getDefaultDwgGBObject, which keeps one
 * shared instance without connections.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.TypeNameIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectDiagram
        extends DwgBasicGBObject {
    /**
     * Initialized before the static block at the end of the class, because static initializers run
     * in textual order.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
    /**
     * Assigned in the static block. It serves both as a drag flavor and as an accepted flavor in
     * getTransferData.
     */
    public static final DataFlavor traceFlavor;
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    public static final ObjectDescriptor[] columns;
    /**
     * Holds the same three descriptors as columns, but in a separate array object.
     */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
    private static final String resultKey = "";
    private static final String pathKey = "";
    private static final String tagKey = "";
    private static DwgGBObjectDiagram defaultInstance;
    public static final String ICON_OBJECT = "";
    /**
     * Holds the flavor class once the static block has looked it up.
     */
    static Class classRef;

    public String getBusinessObjectName() {
        return "";
    }

    /**
     * Synchronized lazy creation: the first call builds an instance with all-null arguments, and
     * later calls return it.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectDiagram(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] memParentParameters, DwgSecurityManager gScrt, DwgConnectConnection repCnx, DwgConnectConnection scrtCnx) {
        return new DwgGBObjectDiagram(memParentParameters, gScrt, repCnx, scrtCnx);
    }

    public String getDwgObjClassName() {
        return "";
    }

    public String getMainObjectClassName() {
        return "";
    }

    public String getSnpsEditFrameName() {
        return "";
    }

    public Vector getSnpsIcons() {
        Vector v = new Vector();
        v.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
        v.addElement(new TypeNameIconLoader(decodeString(""), 3, 1, true));
        return v;
    }

    public Object getTransferData(DataFlavor flavor)
            throws IOException, UnsupportedFlavorException {
        // A string request gets the text of the main object's toString, not this object.
        if (flavor.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        }
        // The general dataFlavor and traceFlavor both hand back this object itself.
        if (flavor.equals(DwgBasicGBObject.dataFlavor) || flavor.equals(traceFlavor)) {
            return this;
        }
        // Any other flavor is logged to standard output and refused.
        System.out.println(decodeString(""));
        throw new UnsupportedFlavorException(flavor);
    }

    public DwgGBObjectDiagram(SnpsParam[] memParentParameters, DwgSecurityManager snpsMemoryInterface, DwgConnectConnection snpsConnectBase, DwgConnectConnection snpsConnectRepository) {
        super(memParentParameters, snpsMemoryInterface, snpsConnectBase, snpsConnectRepository);
        this.registerActions();
    }

    /**
     * Registers only drag actions and flavors and no drop flavor, which matches the empty
     * dropExecuteCopy and dropExecuteMove.
     */
    private void registerActions() {
        this.addAllowedDragAction(2);
        this.addAllowedDragAction(1);
        this.addDragFlavor(DwgBasicGBObject.dataFlavor);
        this.addDragFlavor(traceFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public boolean isShowMemo() {
        return true;
    }

    public boolean isMarkable() {
        return true;
    }

    public Icon getGboIcon() {
        return new ImageIcon(this.getClass().getResource(decodeString("")));
    }

    /**
     * Both drop handlers are empty, so a diagram ignores anything dropped on it.
     */
    public void dropExecuteCopy(Object foreignObject)
            throws Exception {
    }

    public void dropExecuteMove(Object foreignObject)
            throws Exception {
    }

    // XORs each character with a key that cycles over five values
    private static String decodeString(String source) {
        char[] buffer = source.toCharArray();
        int i = 0;
        int size = buffer.length;
        while (i < size) {
            int key;
            // Cycles through five keys by position. For example, index 8 gives 8 % 5 = 3 and key
            // 16.
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 81;
                    break;
            }
            // XOR with the same key restores the character, so the routine reverses itself and
            // keeps the length.
            buffer[i] = (char)(buffer[i] ^ key);
            ++i;
        }
        return new String(buffer);
    }

    static {
        // Uses classRef if it is already set. Otherwise the class is loaded by name once and
        // cached in classRef.
        Class flavorClass = classRef;
        if (flavorClass == null) {
            try {
                flavorClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException throwable) {
                // A missing class becomes NoClassDefFoundError, so class initialization fails
                // rather than leaving traceFlavor unassigned.
                throw new NoClassDefFoundError(throwable.getMessage());
            }
            classRef = flavorClass;
        }
        // DataFlavor(Class, String) creates a flavor whose representation class is the loaded
        // class, with the second argument as its human-readable name.
        traceFlavor = new DataFlavor(flavorClass, decodeString(""));
        columns = new ObjectDescriptor[]{new ObjectDescriptor(decodeString(""), (short)12, true, false), new ObjectDescriptor("", (short)4, false, true), new ObjectDescriptor(decodeString(""), (short)12, false, false)};
        OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]{new ObjectDescriptor(decodeString(""), (short)12, true, false), new ObjectDescriptor("", (short)4, false, true), new ObjectDescriptor(decodeString(""), (short)12, false, false)};
        // Leaves the default instance unset, so getDefaultDwgGBObject still creates it on first
        // use.
        defaultInstance = null;
    }
}
