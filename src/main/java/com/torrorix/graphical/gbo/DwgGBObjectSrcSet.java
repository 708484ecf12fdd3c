/*
 * Describes one graphical business object type built on DwgBasicGBObject: static column descriptor
 * arrays, a DataFlavor whose representation class is loaded by name when the class initializes,
 * and a lazily created shared default instance. Instances come from the public constructor or from
 * getDwgGBObject. Each new instance registers a move action and three drag flavors, and
 * getTransferData serves exactly those three. Names, labels and resource paths pass through decode
 * before use.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectSrcSet
        extends DwgBasicGBObject {

    // Identifiant background de l'objet
    public static final String ID = "";
    // Les colonnes par défaut de l'objet
    public static final ObjectDescriptor[] defaultColumns = {
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, true, false),
            new ObjectDescriptor(
                    "",
                    Types.VARCHAR, false, true),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.INTEGER, false, true),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, false, false, new Integer(1)),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.TIMESTAMP, false, false, new Integer(2))
    };
    /**
     * Starts with the same three descriptors as defaultColumns, then adds four VARCHAR
     * descriptors, the last three numbered 1 to 3, and has no TIMESTAMP column.
     */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = {
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, true, false),
            new ObjectDescriptor(
                    "",
                    Types.VARCHAR, false, true),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.INTEGER, false, true),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, false, false),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, false, false, new Integer(1)),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, false, false, new Integer(2)),
            new ObjectDescriptor(
                    decode(
                            ""),
                    Types.VARCHAR, false, false, new Integer(3))
    };
    private static final String RESOURCE_TEXT_1 = "";
    private static final String RESOURCE_TEXT_2 = "";
    private static final String RESOURCE_TEXT_3 = "";

    // Classe représentée par le flavor, chargée par son nom
    static Class objectClass;

    // Le flavor de l'objet
    public static final DataFlavor objectFlavor;

    static {
        // Runs once when the class initializes. A failed lookup is rethrown as
        // NoClassDefFoundError, an Error, so initialization fails, objectFlavor is never assigned
        // and later uses of the class fail too.
        Class c = objectClass;
        if (c == null) {
            try {
                c = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            objectClass = c;
        }
        // The DataFlavor(Class, String) constructor gives a serialized-object MIME type with c as
        // representation class and the decoded text as human-presentable name.
        objectFlavor = new DataFlavor(
                c,
                decode(""));
    }

    // Le table name
    public static final String NAME_OF_TABLE = "";
    // L'icone de l'objet
    public static final String ICON_OBJECT = "";

    // Instance par défaut de dwgBasicGBObject
    private static DwgGBObjectSrcSet defaultInstance = null;

    public DwgGBObjectSrcSet(
            SnpsParam[] param,
            DwgSecurityManager pSecuMgr,
            DwgConnectConnection pConnSocket,
            DwgConnectConnection pConnR) {
        super(param, pSecuMgr, pConnSocket, pConnR);
        // Runs after the super call, so every instance, the default one included, starts with the
        // move action and three flavors.
        registerDragFlavors();
    }

    /**
     * The first call builds an instance with null parameters, security manager and connections,
     * and later calls return that same object. The method is synchronized on the class, so two
     * threads cannot both see null and create two.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance != null)
            return defaultInstance;

        defaultInstance = new DwgGBObjectSrcSet(null, null, null, null);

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
        // A fresh Vector is built on every call, so a caller that changes it does not affect later
        // callers.
        Vector lreturn = new Vector();
        lreturn.addElement(
                new ClassNameIconLoader(
                        decode(
                                ""),
                        3,
                        0,
                        false));

        lreturn.addElement(
                new StatusIcon(
                        decode(
                                ""),
                        3,
                        1,
                        true));
        return lreturn;

    }

    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam param[],
            DwgSecurityManager pSecuMgr,
            DwgConnectConnection pConnSocket,
            DwgConnectConnection pConnR) {
        // Unlike getDefaultDwgGBObject, returns a new instance on each call, while sharing the
        // same class lock.
        return new DwgGBObjectSrcSet(param, pSecuMgr, pConnSocket, pConnR);
    }

    /**
     * Flavors are checked in order. The string flavor yields the main object's text, and the base
     * class flavor or objectFlavor yields this object itself. Anything else prints a decoded
     * message to standard output and then throws UnsupportedFlavorException.
     */
    public Object getTransferData(DataFlavor dataFlavor) throws java.io.IOException, UnsupportedFlavorException {
        if (dataFlavor.equals(DataFlavor.stringFlavor))
            return this.getMainObject().toString();
        else if (dataFlavor.equals(DwgBasicGBObject.dataFlavor) || dataFlavor.equals(objectFlavor)) {
            return this;
        } else {
            System.out.println(
                    decode(
                            ""));
            throw new UnsupportedFlavorException(dataFlavor);
        }
    }

    protected void dropExecuteCopy(Object dataObj)
            throws Exception {
    }

    public void dropExecuteMove(Object dataObj)
            throws Exception {
    }

    private void registerDragFlavors() {
        // Only moving is allowed for this type; the three flavors added next are the ones
        // getTransferData can serve.
        this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(objectFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }

    public Icon getGboIcon() {
        // getClass() gives the runtime class, so the path resolves relative to that class's
        // package, a subclass's package included.
        return new ImageIcon(this.getClass().getResource(
                decode(
                        "")));
    }

    /**
     * Decodes a string hidden by a XOR with a five-value key.
     */
    private static String decode(String inString) {
        // Each character is XORed with a key picked by its position modulo 5; position 7 gives 7 %
        // 5 = 2 and key 15. XOR is its own inverse, so decoding twice returns the input, and the
        // length never changes.
        char outString[] = inString.toCharArray();

        for (int i = 0, l = inString.length(); i < l; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 41;
                    break;
            }
            outString[i] ^= key;
        }

        return new String(outString);
    }
}
