/*
 * Describes a graphical business object type built on DwgBasicGBObject: two column descriptor
 * arrays, a DataFlavor whose representation class is loaded by name at class initialization, and a
 * lazily created shared default instance. Each instance registers both move and copy actions plus
 * three drag flavors in its constructor, and getTransferData serves those three flavors. Besides
 * two icon loaders, the type also supplies ten decoded state strings through getStateIcons. Every
 * name and path is passed through decode, whose key differs from the other types' keys.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.UpperCaseIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Classe décrivant un objet État (Etat).
 */
public class DwgGBObjectState
        extends DwgBasicGBObject {

    // Identifiant background de l'objet
    public static final String ID = "";
    // Les colonnes par défaut de l'objet
    public static final ObjectDescriptor[] defaultColumns = {
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, true, false),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false),
            new ObjectDescriptor(
                    "",
                    java.sql.Types.INTEGER, false, true),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false, new Integer(1)),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.TIMESTAMP, false, false, new Integer(2))
    };
    /**
     * Same first four descriptors as defaultColumns, followed by three VARCHAR descriptors
     * numbered 1 to 3 in place of the TIMESTAMP column.
     */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = {
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, true, false),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false),
            new ObjectDescriptor(
                    "",
                    java.sql.Types.INTEGER, false, true),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false, new Integer(1)),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false, new Integer(2)),
            new ObjectDescriptor(
                    decode(
                            ""),
                    java.sql.Types.VARCHAR, false, false, new Integer(3))
    };
    private static final String RESOURCE_TEXT_1 = "";
    private static final String RESOURCE_TEXT_2 = "";
    private static final String RESOURCE_TEXT_3 = "";
    private static final String STATE_TEXT_1 = "";
    private static final String STATE_TEXT_2 = "";
    private static final String STATE_TEXT_3 = "";
    private static final String STATE_TEXT_4 = "";
    private static final String STATE_TEXT_5 = "";
    private static final String STATE_TEXT_6 = "";
    private static final String STATE_TEXT_7 = "";
    private static final String STATE_TEXT_8 = "";
    private static final String STATE_TEXT_9 = "";
    private static final String STATE_TEXT_10 = "";

    // Classe représentée par le flavor, chargée par son nom
    static Class objectClass;

    public static final DataFlavor objectFlavor;

    static {
        // Runs once at class initialization. If the class name cannot be found, the
        // NoClassDefFoundError aborts initialization, so objectFlavor is never assigned and later
        // uses of this class fail.
        Class c = objectClass;
        if (c == null) {
            try {
                c = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            objectClass = c;
        }
        // Built with the DataFlavor(Class, String) constructor, which uses a serialized-object
        // MIME type with c as representation class and the decoded text as presentable name.
        objectFlavor = new DataFlavor(
                c,
                decode(""));
    }

    // Le table name
    public static final String NAME_OF_TABLE = "";
    // L'icone de l'objet
    public static final String ICON_OBJECT = "";

    // Instance par défaut de dwgBasicGBObject
    private static DwgGBObjectState defaultInstance = null;

    public DwgGBObjectState(
            SnpsParam[] pParam,
            DwgSecurityManager pSecuMgr,
            DwgConnectConnection pConnSocket,
    DwgConnectConnection pConnR) {
        // The superclass is set up first, then registerDragFlavors adds actions and flavors; the
        // default instance goes through the same path with four nulls.
        super(pParam, pSecuMgr, pConnSocket, pConnR);  
        registerDragFlavors();
    }

    /**
     * Lazily builds one shared instance with null parameters and connections and returns it on
     * every later call. Synchronized on the class, so concurrent first calls cannot create two.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance != null) {
            return defaultInstance;
        }
        defaultInstance = new DwgGBObjectState(null, null, null,null);
        return defaultInstance;
    }

    public String getBusinessObjectName() {
        return decode(
                "");
    }

    public String getDwgObjClassName() {
        return decode(
                "");
    }

    public String getMainObjectClassName() {
        return decode(
                "");
    }

    public String getSnpsEditFrameName() {
        return decode(
                "");
    }

    public Vector getSnpsIcons() {
        // A new Vector each call holding two loaders, a ClassNameIconLoader then an
        // UpperCaseIconLoader, in that order; callers can change it freely.
        Vector lreturn = new Vector();
        lreturn.addElement(
                new ClassNameIconLoader(
                        decode(
                                ""),
                        3,
                        0,
                        false));

        lreturn.addElement(
                new UpperCaseIconLoader(
                        decode(
                                ""),
                        3,
                        1,
                        true));
        return lreturn;

    }

    /**
     * Returns ten decoded Strings, not Icon objects, always in the same order, in a fresh Vector
     * on each call.
     */
    public Vector getStateIcons() {
        Vector lIcons = new Vector();
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        lIcons.addElement(
                decode(
                        ""));
        return lIcons;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam param[],
            DwgSecurityManager pSecuMgr,
            DwgConnectConnection pConnSocket,
            DwgConnectConnection pConnR) {
        // Creates a separate instance per call, unlike getDefaultDwgGBObject, and takes the same
        // class lock.
        return new DwgGBObjectState(param, pSecuMgr, pConnSocket, pConnR);
    }

    public Object getTransferData(DataFlavor dataFlavor)
            throws java.io.IOException,
            UnsupportedFlavorException {
        // The string flavor yields the main object's text, and the base flavor or objectFlavor
        // yields this object itself. With no else branch, any other flavor falls through to a
        // decoded message on standard output and an UnsupportedFlavorException.
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        } else if ((dataFlavor.equals(DwgBasicGBObject.dataFlavor)) || (dataFlavor.equals(objectFlavor))) {
            return this;
        }
        System.out.println(
                decode(
                        ""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    protected void dropExecuteCopy(Object dataObj)
            throws Exception {
    }

    public void dropExecuteMove(Object dataObj)
            throws Exception {
    }

    private void registerDragFlavors() {
        // Both move and copy are allowed here, whereas DwgGBObjectSrcSet allows only move. The
        // three flavors added afterwards match what getTransferData accepts.
        this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
        this.addAllowedDragAction(DnDConstants.ACTION_COPY);
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(objectFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public Icon getGboIcon() {
        // The resource path is resolved relative to the runtime class's package through
        // getClass().getResource.
        return new ImageIcon(getClass().getResource(
                decode(
                        "")));
    }

    /**
     * Decodes a string hidden by a XOR with a five-value key.
     */
    private static String decode(String inString) {
        // Each character is XORed with the key for its position modulo 5. For example, position 9
        // gives 9 % 5 = 4, the default branch, key 18. Applying decode twice restores the input,
        // and output length equals input length.
        char outString[] = inString.toCharArray();
        for (int i = 0, l = inString.length(); i < l; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 18;
                    break;
            }
            // The compound XOR narrows back to char implicitly; every key is below 128, so only
            // the low seven bits of a character can change.
            outString[i] ^= key;
        }
        return new String(outString);
    }
}
