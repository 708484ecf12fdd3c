/*
 * Represents a scenario report row as a draggable GUI business object. At class load it resolves a
 * class by name and builds SCEN_REPORT_FLAVOR from it. Each constructor call then registers that
 * flavor, dataFlavor and the plain string flavor as drag flavors. getTransferData serves exactly
 * those three flavors. The static factories hand out either one lazily built shared default
 * instance or a fresh instance per call, and the column tables describe the full and summary
 * report layouts.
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
import java.sql.Types;
import java.util.Vector;

public class DwgGBObjectScenReport extends DwgBasicGBObject implements StatusConstants {

    public static final DataFlavor SCEN_REPORT_FLAVOR;

    public static final String NAME_OF_TABLE = "";

    /**
     * Twelve descriptors pairing each name with its JDBC type; only the first two pass true as the
     * last argument, and only entries three to five pass true as the third.
     */
    public static final ObjectDescriptor[] COLUMN_DEFS = { new ObjectDescriptor(
            decode(""), Types.NUMERIC, false, true), new ObjectDescriptor(decode(""),
            Types.NUMERIC, false, true), new ObjectDescriptor(decode(""), Types.VARCHAR, true,
            false), new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
            new ObjectDescriptor(decode(""), Types.TIMESTAMP, true, false),
            new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false),
            new ObjectDescriptor(decode(""), Types.VARCHAR, false, false),
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, false),
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, false),
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, false),
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, false),
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, false) };

    /**
     * The first five entries repeat the types and flags of the first five COLUMN_DEFS entries; the
     * sixth is a VARCHAR with both flags false.
     */
    public static final ObjectDescriptor[] SUMMARY_COLUMN_DEFS = {
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, true),
            new ObjectDescriptor(decode(""), Types.NUMERIC, false, true),
            new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
            new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
            new ObjectDescriptor(decode(""), Types.TIMESTAMP, true, false),
            new ObjectDescriptor(decode(""), Types.VARCHAR, false, false), };

    private static final String UNUSED_TEXT = "";

    private static final String DEFAULT_TYPE_TEXT = "";

    private static final String DEFAULT_KEY_TEXT = "";

    /**
     * Filled by the first call to getDefaultDwgGBObject with all-null arguments and shared by
     * every later call.
     */
    private static DwgGBObjectScenReport defaultInstance = null;

    public static final String ICON_OBJECT = "";

    /**
     * Static initialization is the first code of this class to run, so this field is still null in
     * the block below and Class.forName always runs there.
     */
    static Class objectClass;

    static {
        Class c = objectClass;
        if (c == null) {
            try {
                c = Class.forName(decode(""));
            } catch (ClassNotFoundException ex) {
                // Turning the lookup failure into an Error makes class initialization fail, so the
                // class cannot be used without its flavor.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            objectClass = c;
        }
        // The flavor's representation class is the one resolved above; getTransferData accepts it
        // alongside dataFlavor.
        SCEN_REPORT_FLAVOR = new DataFlavor(c, decode(""));
    }

    public DwgGBObjectScenReport(SnpsParam[] params,
            DwgSecurityManager securityManager, DwgConnectConnection c1,
            DwgConnectConnection c2) {
        super(params, securityManager, c1, c2);
        // Registration happens per instance, so the shared default instance also advertises the
        // flavors.
        registerDragFlavors();
    }

    public void dropExecute(DataFlavor flavor, Object dataOnDrop) {
    }

    protected void dropExecuteCopy(Object dataOnDrop) throws Exception {
    }

    protected void dropExecuteMove(Object dataOnDrop) throws Exception {
    }

    public String getBusinessObjectName() {
        return decode("");
    }

    /**
     * Synchronizing on the class keeps two concurrent first calls from building two default
     * instances; both branches return the same field.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectScenReport(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params,
            DwgSecurityManager securityManager, DwgConnectConnection c1,
            DwgConnectConnection c2) {
        // Unlike the default accessor, each call builds a new, independent instance.
        return new DwgGBObjectScenReport(params, securityManager, c1, c2);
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
        Vector v = new Vector();
        v.addElement(new ExecutionStatusIcon(decode(""),
                3, 0));
        return v;
    }

    public Vector getStatusCst() {
        // A new Vector is built on every call, so a caller that edits it does not change what
        // other callers receive.
        Vector v = new Vector();
        v.addElement(doneLabel);
        v.addElement(errorLabel);
        v.addElement(runningLabel);
        v.addElement(warningLabel);
        v.addElement(waitingLabel);
        return v;
    }

    /**
     * Each flavor registered by registerDragFlavors is answered here; the string flavor yields the
     * main object's text and the other two yield this object itself.
     */
    public Object getTransferData(DataFlavor flavor)
            throws java.io.IOException, UnsupportedFlavorException {
        if (flavor.equals(DataFlavor.stringFlavor)) {
            return getMainObject().toString();
        } else if (flavor.equals(dataFlavor) || flavor.equals(SCEN_REPORT_FLAVOR)) {
            return this;
        } else {
            // The message goes to standard output before the exception is thrown, so rejected
            // flavors leave a console trace.
            System.out.println(decode(""));
            throw new UnsupportedFlavorException(flavor);
        }
    }

    private void registerDragFlavors() {
        // Only a move is allowed as a drag action, and no drop flavors or drop actions are
        // registered.
        this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(DwgGBObjectScenReport.SCEN_REPORT_FLAVOR);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public javax.swing.Icon getGboIcon() {
        // getClass() makes the resource path resolve against the runtime class, so a subclass
        // would look the image up from its own package.
        return new javax.swing.ImageIcon(getClass().getResource(decode("")));
    }

    // XOR-decodes an obfuscated string literal with a five-character key
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        // Each character is XORed with one of five key characters chosen by index modulo 5; index
        // 7, for example, gives 7 % 5 = 2 and uses 'G'. Applying the same XOR twice restores the
        // input.
        for (int i = 0, nLength = chars.length; i < nLength; i++) {
            chars[i] ^= (char) (i % 5 == 0 ? 'N' : i % 5 == 1 ? '<' : i % 5 == 2 ? 'G'
                    : i % 5 == 3 ? 'r' : '$');
        }
        return new String(chars);
    }
}
