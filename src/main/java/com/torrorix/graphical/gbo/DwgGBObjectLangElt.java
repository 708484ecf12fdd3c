/*
 * Defines a graphical business object type whose class-level state is built once, in static
 * blocks: a drag-and-drop DataFlavor around a class loaded by name, and an array of column
 * descriptors. Every text value it returns or passes on goes through decode. Each instance
 * registers one drag action and three flavors in its constructor, and getTransferData answers
 * those flavors. Callers get a new instance from getDwgGBObject, or a single shared instance with
 * null arguments from getDefaultDwgGBObject.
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

public class DwgGBObjectLangElt extends DwgBasicGBObject {

    private static final String textOne = "";
    public static final String ICON_OBJECT = "";
    private static final String textThree = "";
    public static final String NAME_OF_TABLE = "";
    private static DwgGBObjectLangElt defaultInstance = null;
    public static final DataFlavor flavor;
    public static final ObjectDescriptor[] columns;
    static Class cachedClass;
    /**
     * Each character at index i is XORed with one of five fixed key characters, chosen by i % 5;
     * index 7, for example, uses the third key. XOR undoes itself, so applying decode twice gives
     * back the input, and the output always has the same length as the input.
     */
    private static String decode(String inText) {
        char[] theChars = inText.toCharArray();
        for (int __i = 0, __h = 0, __c, __l = theChars.length; __i < __l; __i++) {
            switch (__i % 5) {
                case 0:
                    __h = '`';
                    break;
                case 1:
                    __h = '\021';
                    break;
                case 2:
                    __h = 'N';
                    break;
                case 3:
                    __h = '}';
                    break;
                default:
                    __h = 'w';
            }

            __c = theChars[__i];
            theChars[__i] = (char) (__c ^ __h);
        }

        return new String(theChars);
    }



    static {
        // The class is looked up by name only while cachedClass is null. A ClassNotFoundException
        // is rethrown as NoClassDefFoundError, so a missing class makes initialization of this
        // whole type fail.
        Object loadedClass = cachedClass;
        if (loadedClass == null) {
            try {
                loadedClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = (Class) loadedClass;
        }
        // flavor has to be set here, before any constructor runs, because registerDragFlavors and
        // getTransferData both read it.
        flavor = new DataFlavor((Class) loadedClass,

        decode(""));
    }

    static {
        columns = new ObjectDescriptor[] { new ObjectDescriptor(decode(""), Types.NUMERIC, false, true), new ObjectDescriptor(decode(""), Types.VARCHAR, true, false) };
    }
    private static final String textTwo = "";

    public DwgGBObjectLangElt(SnpsParam[] vSnpsParams, DwgSecurityManager securityMgr, DwgConnectConnection projectConnection, DwgConnectConnection masterConnection) {
        super(vSnpsParams, securityMgr, projectConnection, masterConnection);
        // Every instance, including the default one built with all-null arguments, registers the
        // same action and flavors.
        registerDragFlavors();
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

    /**
     * Returns a new instance on each call, unlike getDefaultDwgGBObject.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] vSnpsParams, DwgSecurityManager securityMgr, DwgConnectConnection projectConnection, DwgConnectConnection masterConnection) {
        return new DwgGBObjectLangElt(vSnpsParams, securityMgr, projectConnection, masterConnection);
    }

    /**
     * Because the method is synchronized, concurrent first calls still create only one default
     * instance, and every later call returns that same object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectLangElt(null, null, null, null);
        }
        return defaultInstance;
    }

    /**
     * The string flavor is checked first and yields the main object's text. The base flavor or
     * this class's flavor yields this object. Any other flavor prints a message and then throws.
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

    private void registerDragFlavors() {
        addAllowedDragAction(2);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(flavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    /**
     * A drop has no effect here: this method and both copy and move handlers have empty bodies.
     */
    public void dropExecute(DataFlavor dataFlavor, Object data) {
    }

    public void dropExecuteCopy(Object data) throws Exception {
    }

    public void dropExecuteMove(Object data) throws Exception {
    }

    /**
     * A new Vector holding a single StatusIcon is built on every call.
     */
    public java.util.Vector getSnpsIcons() {
        Vector vector = new Vector();
        vector.addElement(new com.torrorix.graphical.component.icon.StatusIcon(decode(""),

            3, 0, true));
        return vector;
    }

    @Override
    public Icon getGboIcon() {
        return new ImageIcon(getClass().getResource(decode("")));
    }
}
