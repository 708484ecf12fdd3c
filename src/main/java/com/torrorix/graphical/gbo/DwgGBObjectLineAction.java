/*
 * Defines a graphical business object type for line actions, using the same pattern as its
 * siblings. Static blocks load a class by name to build a DataFlavor and set up three column
 * descriptors. Constructors register two drag actions and three flavors, and getTransferData
 * serves those flavors. Each instance also carries a help topic string that callers set and read.
 * getDwgGBObject returns a new instance on each call, while getDefaultDwgGBObject lazily creates
 * one shared instance with null arguments.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectLineAction extends DwgBasicGBObject {
    public static final String textOne = "";
    private static final String textThree = "";
    public static final String NAME_OF_TABLE = "";
    public static final String ICON_OBJECT = "";
    private static DwgGBObjectLineAction defaultInstance = null;
    public static final DataFlavor flavor;
    public static final ObjectDescriptor[] columns;
    private static final String textTwo = "";
    /**
     * Stays null until setCurrentActionHelpTopic is called. There is no synchronization, and the
     * shared default instance holds a single topic for every caller that uses it.
     */
    String currentActionHelpTopic = null;
    static Class cachedClass;
    /**
     * XORs each character with one of five key characters, chosen by index % 5 (index 12 uses the
     * third key). Running it twice restores the input.
     */
    private static String decode(String inText) {
        char[] theChars = inText.toCharArray();
        for (int __i = 0, __h = 0, __c, __l = theChars.length; __i < __l; __i++) {
            switch (__i % 5) {
                case 0:
                    __h = '\024';
                    break;
                case 1:
                    __h = 'f';
                    break;
                case 2:
                    __h = ':';
                    break;
                case 3:
                    __h = '\\';
                    break;
                default:
                    __h = '|';
            }

            __c = theChars[__i];
            theChars[__i] = (char) (__c ^ __h);
        }

        return new String(theChars);
    }



    static {
        // Reuses cachedClass if it is already set; otherwise the class is loaded by name, and a
        // lookup failure becomes NoClassDefFoundError, which aborts static initialization.
        Object loadedClass = cachedClass;
        if (loadedClass == null) {
            try {
                loadedClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = (Class) loadedClass;
        }
        flavor = new DataFlavor((Class) loadedClass,

        decode(""));
    }

    static {
        // This block runs after the flavor block because static blocks execute in textual order.
        columns = new ObjectDescriptor[] {
                new ObjectDescriptor(decode(""), Types.VARCHAR, true, false),
                new ObjectDescriptor(decode(""), Types.NUMERIC, false, true),
                new ObjectDescriptor(decode(""), Types.NUMERIC, false, true) };
    }

    public DwgGBObjectLineAction(SnpsParam[] vSnpsParams, DwgSecurityManager securityMgr, DwgConnectConnection projectConnection, DwgConnectConnection masterConnection) {
        super(vSnpsParams, securityMgr, projectConnection, masterConnection);
        registerDragFlavors();
    }

    /**
     * Returns whatever was last stored by the setter, or null if it was never set. Both accessors
     * are final, so subclasses cannot override them.
     */
    public final String getCurrentActionHelpTopic() {
        return currentActionHelpTopic;
    }

    public final void setCurrentActionHelpTopic(String topic) {
        currentActionHelpTopic = topic;
    }

    public String getDwgObjClassName() {
        return decode(textThree);
    }

    public String getMainObjectClassName() {
        return decode("");
    }

    public String getSnpsEditFrameName() {
        return decode("");
    }

    public String getBusinessObjectName() {
        return decode("");
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] vSnpsParams, DwgSecurityManager securityMgr, DwgConnectConnection projectConnection, DwgConnectConnection masterConnection) {
        return new DwgGBObjectLineAction(vSnpsParams, securityMgr, projectConnection, masterConnection);
    }

    /**
     * Synchronized, so only one default instance is ever created, with all-null parameters.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectLineAction(null, null, null, null);
        }
        return defaultInstance;
    }

    /**
     * Handles the string flavor first by returning the main object's toString. The base flavor or
     * this class's flavor returns this object, and every other flavor logs a message and throws
     * UnsupportedFlavorException.
     */
    public Object getTransferData(DataFlavor dataFlavor) throws IOException, UnsupportedFlavorException {
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return getMainObject().toString();
        }
        if ((dataFlavor.equals(DwgBasicGBObject.dataFlavor)) || (dataFlavor.equals(flavor))) {
            return this;
        }
        System.out.println(decode(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    /**
     * Registers actions 2 and 1, so this type allows both drag actions, whereas the sibling types
     * register only 2.
     */
    private void registerDragFlavors() {
        // ajouter le type d action supporte. Copy ou move ou les deux
        addAllowedDragAction(2);
        addAllowedDragAction(1);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(flavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    /**
     * The copy and move drop handlers do nothing.
     */
    public void dropExecuteCopy(Object data) throws Exception {
    }

    public void dropExecuteMove(Object data) throws Exception {
    }

    /**
     * Builds a new Vector with one StatusIcon on every call.
     */
    public java.util.Vector getSnpsIcons() {
        Vector vector = new Vector();
        vector.addElement(new com.torrorix.graphical.component.icon.StatusIcon(decode(""),

        3, 1, true));
        return vector;
    }

    @Override
    public Icon getGboIcon() {
        // getResource resolves the name relative to the runtime class's package.
        return new ImageIcon(getClass().getResource(decode("")));
    }
}
