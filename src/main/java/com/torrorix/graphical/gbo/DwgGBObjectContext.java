/*
 * A DwgBasicGBObject subclass that gives its base class two column-descriptor arrays, class and
 * frame names, and two icon loaders. It also lets its instances be dragged in three flavors. The
 * constructor passes its collaborators up and then registers two drag actions and the flavors that
 * getTransferData handles. Class initialization runs the field initializers and then the static
 * block, which loads a class reference and builds contextDataFlavor from it. No resource bundle is
 * read. A lazily built shared instance is kept for callers that need only the metadata.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.KeyedIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectContext extends com.torrorix.graphical.gbo.DwgBasicGBObject {
    /**
     * Assigned only in the static block; it is a blank final, so the block must set it.
     */
    public static final DataFlavor contextDataFlavor;
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    /**
     * Five descriptor rows. The third and fourth both carry Integer 1, and the last carries 2.
     */
    public static final com.torrorix.graphical.gbo.ObjectDescriptor[] columns = new com.torrorix.graphical.gbo.ObjectDescriptor[] {
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, true, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    "", 4, false, true),
            new com.torrorix.graphical.gbo
                    .ObjectDescriptor(
                            decodeString(""), 12,
                            false, false, new Integer(1)),
            new com.torrorix.graphical
                    .gbo.ObjectDescriptor(
                            decodeString(""), 12,
                            false, false, new Integer(1)),
            new com.torrorix.graphical
                    .gbo.ObjectDescriptor(
                            decodeString(""), 93,
                            false, false, new Integer(2)) };
    /**
     * Six descriptor rows whose first two match columns. The last three carry Integer arguments 1,
     * 2 and 3.
     */
    public static final com.torrorix.graphical.gbo.ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new com.torrorix.graphical.gbo.ObjectDescriptor[] {
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, true, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    "", 4, false, true),
            new com.torrorix.graphical.gbo
                    .ObjectDescriptor(
                            decodeString(""), 12, false,
                            false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 12, false, false, new Integer(1)),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 12, false, false,
                    new Integer(2)),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 12, false, false,
                    new Integer(3)) };
    private static final String queryKey = "";
    private static final String tableKey = "";
    private static final String hostKey = "";
    /**
     * Null until the first getDefaultDwgGBObject call, and then kept for the life of the class.
     */
    private static DwgGBObjectContext defaultInstance = null;
    public static final String ICON_OBJECT = "";
    /**
     * Set once by the static block and used as the representation class of contextDataFlavor.
     */
    static Class classRef;

    public DwgGBObjectContext(SnpsParam[] snpsParam,
            DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection dwgConnectConnection,
            DwgConnectConnection secondConnection) {
        // Drag registration depends on the base class already being constructed.
        super(snpsParam, dwgSecurityManager, dwgConnectConnection,
                secondConnection);
        registerDragActions();
    }

    protected void dropExecuteCopy(Object object) throws Exception {
    }

    protected void dropExecuteMove(Object object) throws Exception {
    }

    public String getBusinessObjectName() {
        return decodeString("");
    }

    /**
     * Synchronized on the class, so only one instance is ever created here, with all four
     * arguments null.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectContext(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    /**
     * Builds a new instance on every call; no instance is shared.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam[] snpsParam, DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection dwgConnectConnection,
            DwgConnectConnection secondConnection) {
        return new DwgGBObjectContext(snpsParam, dwgSecurityManager,
                dwgConnectConnection, secondConnection);
    }

    public String getDwgObjClassName() {
        return decodeString(
                "");
    }

    public String getMainObjectClassName() {
        return decodeString("");
    }

    public String getSnpsEditFrameName() {
        return decodeString("");
    }

    /**
     * Unlike the other loader, KeyedIcon takes a fifth, decoded argument. Order is class-name
     * loader first, keyed icon second.
     */
    public Vector getSnpsIcons() {
        Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(
                decodeString(""), 3, 0,
                false));
        vector.addElement(new KeyedIcon(
                decodeString(""), 3, 1, true,
                decodeString("")));
        return vector;
    }

    public Object getTransferData(DataFlavor dataFlavor)
            throws IOException, UnsupportedFlavorException {
        // Checked first, so plain-text requests get the main object's string form. A null flavor
        // throws NullPointerException here.
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return getMainObject().toString();
        }
        // Either the base flavor or contextDataFlavor returns this object.
        if (dataFlavor.equals(DwgBasicGBObject.dataFlavor)
                || dataFlavor.equals(contextDataFlavor)) {
            return this;
        }
        // An unmatched flavor is printed to standard output, then rejected.
        System.out.println(
                decodeString(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    /**
     * Registers action codes 2 and 1, plus the three flavors getTransferData accepts. Adding a
     * flavor here without a matching branch there would make transfers throw.
     */
    private void registerDragActions() {
        addAllowedDragAction(2);
        addAllowedDragAction(1);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(contextDataFlavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    public Icon getGboIcon() {
        // The resource is resolved against the runtime class, so subclasses look in their own
        // package. A new ImageIcon is made on each call.
        return new ImageIcon(getClass()
                .getResource(decodeString("")));
    }

    // Reverses the repeating five-value XOR mask applied to the class's string constants.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            final int idx = i;
            final char ch = chars[idx];
            char mask;
            // Index i takes the mask at i % 5. Index 4 and index 9 both fall to the default 'Z',
            // and index 5 wraps to '\016'. XOR with the same mask reverses itself.
            switch (i % 5) {
            case 0:
                mask = '\016';
                break;
            case 1:
                mask = '}';
                break;
            case 2:
                mask = '\033';
                break;
            case 3:
                mask = 'p';
                break;
            default:
                mask = 'Z';
                break;
            }
            chars[idx] = (char) (ch ^ mask);
        }
        return new String(chars);
    }

    static {
        // classRef has no other assignment, so the lookup runs once, when the class initializes.
        if (classRef == null) {
            try {
                classRef = (Class.forName(decodeString(
                        "")));
            } catch (ClassNotFoundException exception) {
                // Rethrowing as an Error aborts class initialization, and later uses of the class
                // raise NoClassDefFoundError.
                throw new NoClassDefFoundError(
                        exception.getMessage());
            }
        }
        // DataFlavor(Class, String) takes the representation class and a human-presentable name,
        // decoded here.
        contextDataFlavor = (new DataFlavor(classRef,
                decodeString(
                        "")));
    }

}
