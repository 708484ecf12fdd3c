package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectLang extends DwgBasicGBObject {

    private static final String textOne = "";
    public static final String ICON_OBJECT = "";
    private static final String textThree = "";
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    private static DwgGBObjectLang defaultInstance = null;
    public static final DataFlavor flavor;
    public static final ObjectDescriptor[] columns;
    private static final String textTwo = "";
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = {
            new ObjectDescriptor(decode(textThree), Types.VARCHAR, true, false), new ObjectDescriptor("", Types.INTEGER, false, true),
            new ObjectDescriptor(decode(""), Types.VARCHAR, false, false), new ObjectDescriptor(decode(textOne), Types.VARCHAR, false, false, new Integer(1)),
            new ObjectDescriptor(decode(textTwo), Types.VARCHAR, false, false, new Integer(2)),
            new ObjectDescriptor(decode(""), Types.VARCHAR, false, false, new Integer(3)) };
    static Class cachedClass;
    private static String decode(String inText) {
        char[] theChars = inText.toCharArray();
        for (int __i = 0, __h = 0, __c, __l = theChars.length; __i < __l; __i++) {
            switch (__i % 5) {
                case 0:
                    __h = '\u000B';
                    break;
                case 1:
                    __h = 'T';
                    break;
                case 2:
                    __h = ']';
                    break;
                case 3:
                    __h = '&';
                    break;
                default:
                    __h = 'F';
            }

            __c = theChars[__i];
            theChars[__i] = (char) (__c ^ __h);
        }

        return new String(theChars);
    }



    static {
        Object loadedClass = cachedClass;
        if (loadedClass == null) {
            try {
                loadedClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = (Class) loadedClass;
        }
        flavor = new DataFlavor((Class) loadedClass, decode(""));
    }

    static {
        columns = new ObjectDescriptor[] {
                new ObjectDescriptor(decode(textTwo), Types.VARCHAR, true, false),
                new ObjectDescriptor("", Types.INTEGER, false, true),
                new ObjectDescriptor(decode(textOne), Types.VARCHAR, false, false, new Integer(1)),
                new ObjectDescriptor(decode(""), Types.TIMESTAMP, false, false, new Integer(2)) };
    }

    public DwgGBObjectLang(SnpsParam[] vSnpsParams, DwgSecurityManager securityMgr, DwgConnectConnection projectConnection, DwgConnectConnection masterConnection) {
        super(vSnpsParams, securityMgr, projectConnection, masterConnection);
        registerDragFlavors();
    }

    @Override
    public String getDwgObjClassName() {
        return decode(textThree);
    }

    @Override
    public String getMainObjectClassName() {
        return decode("");
    }

    public String getSnpsEditFrameName() {
        return decode("");
    }

    public String getBusinessObjectName() {
        return decode(textThree);
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] vSnpsParams, DwgSecurityManager securityMgr, DwgConnectConnection projectConnection, DwgConnectConnection masterConnection) {
        return new DwgGBObjectLang(vSnpsParams, securityMgr, projectConnection, masterConnection);
    }

    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectLang(null, null, null, null);
        }

        return defaultInstance;
    }

    public Object getTransferData(DataFlavor dataFlavor) throws IOException, UnsupportedFlavorException {
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return getMainObject().toString();
        }

        if ((dataFlavor.equals(DwgBasicGBObject.dataFlavor)) || (dataFlavor.equals(flavor)))
            return this;
        System.out.println(decode(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    private void registerDragFlavors() {
        addAllowedDragAction(2);
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        addDragFlavor(flavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    @Override
    public void dropExecute(DataFlavor dataFlavor, Object data, int action) throws Exception {
    }

    public void dropExecuteCopy(Object data) throws Exception {
    }

    public void dropExecuteMove(Object data) throws Exception {
    }

    public java.util.Vector getSnpsIcons() {
        Vector vector = new Vector();
        vector.addElement(new ClassNameIconLoader(decode(textOne), 3, 0, false));

        vector.addElement(new StatusIcon(decode(""),

        3, 1, true));
        return vector;
    }

    @Override
    public Icon getGboIcon() {
        return new ImageIcon(getClass().getResource(decode("")));
    }
}
