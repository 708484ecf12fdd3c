/*
 * A DwgBasicGBObject subclass that supplies fixed metadata to its base class: two
 * column-descriptor arrays, class and frame names, two icon loaders and a small list of type label
 * pairs. It also makes its instances draggable in three data flavors. The constructor hands the
 * four collaborators to the base class and then registers the drag actions and flavors that
 * getTransferData later answers. Static state is built once during class initialization, in
 * textual order: the resource bundle, then the descriptor arrays, then the closing static block
 * that loads the flavor's class reference and reads three labels from the bundle. A lazily created
 * shared instance serves callers that need only the metadata.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.SuffixedIcon;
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

public class DwgGBObjectCond extends com.torrorix.graphical.gbo.DwgBasicGBObject {
    /**
     * Static initializers run in textual order, so this is set before the closing static block
     * calls getString on it. If the bundle is missing, class initialization fails.
     */
    private static ResourceBundle messageBundle = ResourceBundle
            .getBundle(decodeString(""));
    /**
     * A blank final assigned only in the static block, using classRef as its representation class.
     */
    public static final DataFlavor condDataFlavor;
    public static final String NAME_OF_TABLE = "";
    public static final String nameKey = "";
    public static final String ID = "";
    /**
     * Six descriptor rows. Only the last two carry the extra Integer argument, with values 1 and
     * 2.
     */
    public static final com.torrorix.graphical.gbo.ObjectDescriptor[] columns = new com.torrorix.graphical.gbo.ObjectDescriptor[] {
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, true, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, false, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 12, false, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    "", 4, false, true),
            new com.torrorix.graphical
                    .gbo.ObjectDescriptor(
                            decodeString(""), 12, false,
                            false, new Integer(1)),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 93, false,
                    false, new Integer(2)) };
    /**
     * Eight descriptor rows whose first four match the first four of columns. The last three carry
     * Integer arguments 1, 2 and 3.
     */
    public static final com.torrorix.graphical.gbo.ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new com.torrorix.graphical.gbo.ObjectDescriptor[] {
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, true, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, false, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 12, false, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    "", 4, false, true),
            new com.torrorix.graphical
                    .gbo.ObjectDescriptor(decodeString(""), 12, false, false),
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, false,
                    false, new Integer(1)),
            new com.torrorix.graphical.gbo.ObjectDescriptor(decodeString(""), 12, false,
                    false, new Integer(2)),
            new com.torrorix.graphical.gbo.ObjectDescriptor(
                    decodeString(""), 12, false,
                    false, new Integer(3)) };
    private static final String stateKey = "";
    private static final String typeKey = "";
    private static final String modeKey = "";
    /**
     * Null until the first call to getDefaultDwgGBObject, which then keeps the instance here for
     * every later call.
     */
    private static DwgGBObjectCond defaultInstance = null;
    public static final String ICON_OBJECT = "";
    public static final SnpsStringPair condTypeFirst;
    public static final SnpsStringPair condTypeSecond;
    public static final SnpsStringPair condTypeThird;
    /**
     * Assigned once by the static block before condDataFlavor is built from it.
     */
    static Class classRef;

    public DwgGBObjectCond(SnpsParam[] snpsParam,
            DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection dwgConnectConnection,
            DwgConnectConnection secondConnection) {
        // The base class is fully built before registerDragActions adds actions and flavors to it.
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
     * A new Vector is built on each call, so a caller's edits never reach other callers. It holds
     * condTypeFirst then condTypeSecond, two entries, without condTypeThird.
     */
    public Vector getCondTypes() {
        Vector vector = new Vector();
        vector.addElement(condTypeFirst);
        vector.addElement(condTypeSecond);
        return vector;
    }

    /**
     * Guarded by the class lock. The first call builds an instance with all four arguments null,
     * and every later call returns that same object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectCond(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    /**
     * Unlike getDefaultDwgGBObject, this builds a new instance on every call and touches no static
     * state.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam[] snpsParam, DwgSecurityManager dwgSecurityManager,
            DwgConnectConnection dwgConnectConnection,
            DwgConnectConnection secondConnection) {
        return new DwgGBObjectCond(snpsParam, dwgSecurityManager,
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
     * Two loaders in fixed order, a class-name loader then a suffixed icon. Their last three
     * arguments differ (0, false versus 1, true).
     */
    public Vector getSnpsIcons() {
        Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(
                decodeString(
                        ""),
                3, 0, false));
        vector.addElement(new SuffixedIcon(
                decodeString(
                        ""),
                3, 1, true));
        return vector;
    }

    public Object getTransferData(DataFlavor dataFlavor)
            throws IOException, UnsupportedFlavorException {
        // Flavors are tested in order: plain text first, then the object flavors. A null argument
        // fails here with NullPointerException.
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return getMainObject().toString();
        }
        // Both the shared base flavor and this class's own flavor return the object itself, so
        // drop targets registered for either receive it.
        if (dataFlavor.equals(DwgBasicGBObject.dataFlavor)
                || dataFlavor.equals(condDataFlavor)) {
            return this;
        }
        // Any other flavor is printed to standard output before the exception is thrown.
        System.out.println(decodeString(
                ""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    /**
     * The three flavors added here are exactly those getTransferData accepts. A flavor registered
     * without a matching branch there would make a transfer throw.
     */
    private void registerDragActions() {
        // Registers action codes 2 and 1 with the base class.
        addAllowedDragAction(2);
        addAllowedDragAction(1);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(condDataFlavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    public boolean isShowMemo() {
        return true;
    }

    public boolean isMarkable() {
        return true;
    }

    public Icon getGboIcon() {
        // getClass() resolves the resource against the runtime class, so a subclass looks it up
        // relative to its own package. A new ImageIcon is made on each call.
        return new ImageIcon(getClass()
                .getResource(decodeString(
                        "")));
    }

    // Reverses the repeating five-value XOR mask applied to the class's string constants.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            final int idx = i;
            final char ch = chars[idx];
            char mask;
            // Index i uses the mask at i % 5. For example, index 7 gives 7 % 5 = 2, so mask '1',
            // and index 10 wraps back to 'b'. XOR undoes itself, so the same masks reverse each
            // other.
            switch (i % 5) {
            case 0:
                mask = 'b';
                break;
            case 1:
                mask = '\023';
                break;
            case 2:
                mask = '1';
                break;
            case 3:
                mask = '1';
                break;
            default:
                mask = ']';
                break;
            }
            chars[idx] = (char) (ch ^ mask);
        }
        return new String(chars);
    }

    static {
        // classRef is assigned nowhere else, so the lookup runs exactly once, during class
        // initialization.
        if (classRef == null) {
            try {
                classRef = (Class.forName(decodeString(
                        "")));
            } catch (ClassNotFoundException exception) {
                // Throwing an Error aborts class initialization, and later uses of the class fail
                // with NoClassDefFoundError.
                throw new NoClassDefFoundError(
                        exception.getMessage());
            }
        }
        // DataFlavor(Class, String) takes the representation class and a human-presentable name.
        condDataFlavor = (new DataFlavor(classRef,
                decodeString(
                        "")));
        // Each label is read from messageBundle. A missing key throws MissingResourceException and
        // stops class initialization.
        condTypeFirst = (new SnpsStringPair(
                messageBundle.getString(decodeString("")),
                ""));
        condTypeSecond = (new SnpsStringPair(messageBundle.getString(
                decodeString("")), ""));
        condTypeThird = (new SnpsStringPair(messageBundle
                .getString(decodeString("")),
                ""));
    }

}
