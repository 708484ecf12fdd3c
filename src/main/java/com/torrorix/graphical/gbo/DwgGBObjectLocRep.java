/*
 * Defines one kind of graphical business object for the drag-and-drop framework built on
 * DwgBasicGBObject. The static block builds the shared metadata once: the transfer flavor, two
 * column descriptor tables, and two type pairs whose labels come from a resource bundle. Each
 * instance registers the flavors it can export in its constructor, and getTransferData answers
 * exactly those flavors. getDwgGBObject builds a fresh instance on every call, while
 * getDefaultDwgGBObject lazily builds one instance with no parameters and then reuses it. Every
 * name, icon key and resource path these methods return is produced at run time by decrypt.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectLocRep
extends DwgBasicGBObject {

    public static final DataFlavor                flavor;
    public static final String            NAME_OF_TABLE = "";
    public static final String            ID = "";
    public static final ObjectDescriptor[] columns;
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
    private static final String security_ENT_NAME = "";
    private static final String security_ATTR_NAME = "";
    private static final String security_OBJECT_NAME = "";
    private static DwgGBObjectLocRep defaultInstance;
    public static final String            ICON_OBJECT = "";
    public static final SnpsStringPair    firstLocRepType;
    public static final SnpsStringPair    secondLocRepType;
    private static ResourceBundle         bundle;
    /**
     * Holds the Class resolved by name for the flavor; the static block calls Class.forName only
     * while this is still null, then stores the result here.
     */
    static Class                          flavorClass;
    
    static {
        // The bundle must be loaded first, because firstLocRepType and secondLocRepType at the end
        // of this block read their labels from it.
        DwgGBObjectLocRep.bundle = ResourceBundle.getBundle(DwgGBObjectLocRep.decrypt(""));
        Class objectClass = DwgGBObjectLocRep.flavorClass;
        if (objectClass == null) {
            try {
                objectClass = Class.forName(DwgGBObjectLocRep.decrypt(""));
            } catch (ClassNotFoundException e) {
                // Rethrowing as an Error makes class initialization fail, so the class cannot be
                // used at all if the named class is absent from the classpath.
                throw new NoClassDefFoundError(e.getMessage());
            }
            DwgGBObjectLocRep.flavorClass = objectClass;
        }
        // DataFlavor(Class, String) describes a serialized Java object of objectClass with a
        // human-readable presentation name, so drop targets can match on this type.
        flavor = new DataFlavor(objectClass, DwgGBObjectLocRep.decrypt(""));
        // Five descriptors; the third has a literal name and the reversed pair of flags, and only
        // the last two carry an extra Integer, numbered 1 and 2.
        columns = new ObjectDescriptor[] { new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, true, false), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, true, false), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, false, false, new Integer(1)), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 93, false, false, new Integer(2)) };
        // Seven descriptors for the trace view; the first three match the start of columns, and
        // only the last three carry an extra Integer, numbered 1 to 3.
        OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] { new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, true, false), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, true, false), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, false, false), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, false, false, new Integer(1)), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, false, false, new Integer(2)), new ObjectDescriptor(DwgGBObjectLocRep.decrypt(""), 12, false, false, new Integer(3)) };
        DwgGBObjectLocRep.defaultInstance = null;
        // Each pair joins a localized label looked up in the bundle with a literal second value;
        // getLocRepTypes hands out these same two shared objects.
        firstLocRepType = new SnpsStringPair(DwgGBObjectLocRep.bundle.getString(DwgGBObjectLocRep.decrypt("")), "");
        secondLocRepType = new SnpsStringPair(DwgGBObjectLocRep.bundle.getString(DwgGBObjectLocRep.decrypt("")), "");
    }
    
    /**
     * Registers the three flavors in the order base dataFlavor, this class's flavor, then
     * stringFlavor; getTransferData handles exactly this set, so a flavor added here also needs a
     * branch there.
     */
    private void registerDragFlavors() {
        addAllowedDragAction(2);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(DwgGBObjectLocRep.flavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }
    
    public DwgGBObjectLocRep(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        super(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
        // Runs after super so the base-class state that addDragFlavor and addAllowedDragAction
        // write to is already set up.
        this.registerDragFlavors();
    }
    
    /**
     * Empty, so a copy or move dropped onto this object is accepted without any effect.
     */
    public void dropExecuteCopy(final Object o) throws Exception {
    }
    
    public void dropExecuteMove(final Object o) throws Exception {
    }
    
    public String getBusinessObjectName() {
        return DwgGBObjectLocRep.decrypt("");
    }
    
    /**
     * The lock on the class stops two threads from both seeing null and building two defaults; the
     * default has no parameters, no security manager and no connections.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (DwgGBObjectLocRep.defaultInstance == null) {
            DwgGBObjectLocRep.defaultInstance = new DwgGBObjectLocRep(null, null, null, null);
        }
        return DwgGBObjectLocRep.defaultInstance;
    }
    
    /**
     * Despite the lock, nothing is cached: each call returns a new instance built from the given
     * arguments.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        return new DwgGBObjectLocRep(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
    }
    
    public String getDwgObjClassName() {
        return DwgGBObjectLocRep.decrypt("");
    }
    
    /**
     * A new Vector is built on each call, so callers may change it freely, but its two elements
     * are the shared static pairs, always firstLocRepType first.
     */
    public Vector getLocRepTypes() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        vector.addElement(DwgGBObjectLocRep.firstLocRepType);
        vector.addElement(DwgGBObjectLocRep.secondLocRepType);
        return vector;
    }
    
    public String getMainObjectClassName() {
        return DwgGBObjectLocRep.decrypt("");
    }
    
    public String getSnpsEditFrameName() {
        return DwgGBObjectLocRep.decrypt("");
    }
    
    public Vector getSnpsIcons() {
        final Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(DwgGBObjectLocRep.decrypt(""), 3, 0, false));
        vector.addElement(new StatusIcon(DwgGBObjectLocRep.decrypt(""), 3, 1, true));
        return vector;
    }
    
    /**
     * stringFlavor yields the main object's text; the base or class flavor yields this same
     * instance rather than a copy; any other flavor is logged to standard output and then
     * rejected.
     */
    public Object getTransferData(final DataFlavor dataFlavor) throws IOException, UnsupportedFlavorException {
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        }
        if (dataFlavor.equals(DwgBasicGBObject.dataFlavor) || dataFlavor.equals(DwgGBObjectLocRep.flavor)) {
            return this;
        }
        System.out.println(DwgGBObjectLocRep.decrypt(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }
    
    public Icon getGboIcon() {
        // getResource is called on the runtime class, so a relative path is resolved against the
        // package of that class.
        return new ImageIcon(this.getClass().getResource(DwgGBObjectLocRep.decrypt("")));
    }
    
    // Décode une chaîne masquée par XOR avec une clé de cinq caractères
    private static String decrypt(final String s) {
        // XOR is applied per character with a key chosen by position modulo 5, so the length is
        // kept and running the method twice restores the input; for example index 7 gives 7 % 5 =
        // 2 and uses ':'.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final char c = charArray[i];
            // This starting value is the key for positions where i % 5 is 4, because the default
            // branch never assigns c2.
            char c2 = 'L';
            Label_0105: {
                switch (i % 5) {
                    case 0: {
                        c2 = '=';
                        break;
                    }
                    case 1: {
                        c2 = 'E';
                        break;
                    }
                    case 2: {
                        c2 = ':';
                        break;
                    }
                    case 3: {
                        c2 = '\t';
                        break;
                    }
                    default: {
                        // Leaving the labeled block here keeps c2 at 'L'; for example index 9
                        // gives 9 % 5 = 4 and is XORed with 'L'.
                        break Label_0105;
                    }
                }
            }
            charArray[i] = (char)(c ^ c2);
        }
        return new String(charArray);
    }
}
