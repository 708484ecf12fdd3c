/*
 * Wraps a business object as a browser object that can be dragged but takes no drops. Its drag
 * side offers three flavors, and getTransferData serves them all. The plain string flavor yields
 * the main object's toString, while the inherited dataFlavor or this class's txtFlavor yields this
 * object itself. The static block builds txtFlavor from a class loaded by name, along with the
 * column descriptors, and getDefaultDwgGBObject lazily keeps one shared instance.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectTaskTxt extends DwgBasicGBObject {
    public static final String NAME_OF_TABLE = "";
    public static final ObjectDescriptor[] columns;
    private static final String defaultTitle = "";
    private static final String defaultPrefix = "";
    private static final String defaultSuffix = "";
    public static final String ICON_OBJECT = "";
    private static DwgGBObjectTaskTxt defaultInstance;
    public static final DataFlavor txtFlavor;
    
    public DwgGBObjectTaskTxt(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        super(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
        this.initTransferActions();
    }
    
    /**
     * Both drop handlers are empty, and initTransferActions registers no drop action or drop
     * flavor.
     */
    @Override
    protected void dropExecuteCopy(final Object o) throws Exception {
    }
    
    @Override
    public void dropExecuteMove(final Object o) throws Exception {
    }
    
    @Override
    public String getBusinessObjectName() {
        return decode("");
    }
    
    /**
     * Creates one shared instance with all-null arguments on first use; the method is
     * synchronized, so concurrent first calls get the same object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (DwgGBObjectTaskTxt.defaultInstance == null) {
            return DwgGBObjectTaskTxt.defaultInstance = new DwgGBObjectTaskTxt(null, null, null, null);
        }
        return DwgGBObjectTaskTxt.defaultInstance;
    }
    
    public static synchronized DwgBasicGBObject getDwgGBObject(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        return new DwgGBObjectTaskTxt(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
    }
    
    @Override
    public String getDwgObjClassName() {
        return decode("");
    }
    
    @Override
    public String getMainObjectClassName() {
        return decode("");
    }
    
    @Override
    public String getSnpsEditFrameName() {
        return decode("");
    }
    
    @Override
    public Vector getSnpsIcons() {
        final Vector vector = new Vector<>();
        // A single status icon is returned, in a new Vector on each call.
        vector.addElement(new StatusIcon(decode(""), 3, 0, true));
        return vector;
    }

    @Override
    public Object getTransferData(final DataFlavor o) throws IOException, UnsupportedFlavorException {
        // The string flavor is checked first and yields text; the two object flavors hand out this
        // object.
        if (o.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        }
        if (o.equals(DwgGBObjectTaskTxt.dataFlavor) || o.equals(DwgGBObjectTaskTxt.txtFlavor)) {
            return this;
        }
        // Unknown flavors are printed to standard output before the exception is thrown.
        System.out.println(decode(""));
        throw new UnsupportedFlavorException(o);
    }
    
    private void initTransferActions() {
        // One drag action is allowed, and the three drag flavors added here are exactly those that
        // getTransferData answers.
        this.addAllowedDragAction(2);
        this.addDragFlavor(DwgGBObjectTaskTxt.dataFlavor);
        this.addDragFlavor(DwgGBObjectTaskTxt.txtFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }
    
    public Icon getGboIcon() {
        return new ImageIcon(this.getClass().getResource(decode("")));
    }
    
    // Undoes the position-dependent XOR masking of the string constants.
    private static String decode(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final char[] array = charArray;
            final int n = i;
            int n2 = 0;
            // The key cycles with period five: index 6 gives 6 % 5 = 1 and so key 26, while index
            // 4 and every fifth index after it use 102.
            switch (i % 5) {
                case 0: {
                    n2 = 81;
                    break;
                }
                case 1: {
                    n2 = 26;
                    break;
                }
                case 2: {
                    n2 = 100;
                    break;
                }
                case 3: {
                    n2 = 90;
                    break;
                }
                default: {
                    n2 = 102;
                    break;
                }
            }
            // Works on the copy from toCharArray, so the argument is untouched; running the result
            // through again restores the input.
            array[n] ^= (char)n2;
        }
        return new String(charArray);
    }
    
    static {
        final Class flavorClass;
        try {
            // A static initializer cannot throw a checked exception, so a missing class becomes a
            // NoClassDefFoundError and class initialization fails.
            flavorClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        // This DataFlavor constructor pairs the loaded class with a presentable name and uses the
        // serialized Java object MIME type.
        txtFlavor = new DataFlavor(flavorClass, decode(""));
        // Five column descriptors, all with the same settings 4, false, true.
        columns = new ObjectDescriptor[] { new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 4, false, true) };
        DwgGBObjectTaskTxt.defaultInstance = null;
    }
}
