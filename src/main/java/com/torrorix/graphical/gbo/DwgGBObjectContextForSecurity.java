/*
 * Wraps a repository instance record (SnpInstObj) as a graphical business object whose main job is
 * to accept dropped method objects and turn each confirmed drop into a new SnpUserObjMeth row.
 * createAssociatedBusinessObject loads the instance through the repository and security
 * connections held by the base class and stamps it with the first identifier value.
 * dropExecuteMove later reads that same main object to fill in the new assignment. The constructor
 * registers the drag and drop actions and flavors, with DwgGBObjectMethod.flavor as the single
 * drop flavor. Instances come from getDwgGBObject, which builds a new one on every call, or from
 * getDefaultDwgGBObject, which keeps one shared instance built without connections.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectContextForSecurity
        extends DwgBasicGBObject {
    /**
     * Loaded once when the class is initialized, and the three message fields below read from it,
     * so a missing bundle or key makes class initialization fail with an exception.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    public static final ObjectDescriptor[] columns = { new ObjectDescriptor(decodeString(""), (short)4, false, true), new ObjectDescriptor(decodeString(""), (short)4, false, true), new ObjectDescriptor("", (short)4, false, true), new ObjectDescriptor(decodeString(""), (short)12, true, false) };
    private static final String dataKey = "";
    private static final String typeKey = "";
    private static final String tagKey = "";
    public static final String ICON_OBJECT = "";
    private static final String confirmTitle = messages.getString(decodeString(""));
    private static final String confirmMessageFormat = messages.getString(decodeString(""));
    private static final String errorTitle = messages.getString(decodeString(""));
    /**
     * Set on the first call to getDefaultDwgGBObject and kept for the life of the class.
     */
    private static DwgGBObjectContextForSecurity defaultInstance = null;

    protected DwgObject createAssociatedBusinessObject()
            throws SnpsInexistantObjectException, SecurityAccessException {
        // Any failure other than the two declared checked exceptions is wrapped in an unchecked
        // RuntimeException. This includes a ClassCastException when the first identifier's raw
        // value is not a Number.
        try {
            SnpInstObj bo = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(this.getIdArray(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
            // The first entry of the identifier array doubles as the user key: its raw value is
            // widened to long and wrapped in a DbInt, so an Integer 42 becomes 42L.
            bo.setIWUSER(new DbInt(((Number) this.getIdArray()[0].getRawValue()).longValue(), false));
            return bo;
        } catch (SnpsInexistantObjectException e) {
            throw e;
        } catch (SecurityAccessException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copy drops have no effect, and only move drops change the repository.
     */
    protected void dropExecuteCopy(Object foreignObject)
            throws Exception {
    }

    /**
     * For a dropped method, asks the user to confirm, then inserts and commits one SnpUserObjMeth
     * linking this instance's user, object and instance keys to the method's key.
     */
    public void dropExecuteMove(Object foreignObject)
            throws Exception {
        String dialogTitle = "";
        if (foreignObject instanceof DwgGBObjectMethod) {
            SnpMethod method = (SnpMethod) ((DwgGBObjectMethod) foreignObject).getMainObject();
            SnpInstObj model = (SnpInstObj) this.getMainObject();
            // The confirmation text takes its arguments in this order: the method's short name,
            // the name of the object the method belongs to, and this instance's key. The format
            // string must consume them in that order.
            Object[] args = new Object[]{method.getShortName(), ((SnpObject) method.getLinkMethodObject().getInstance()).getObjName(), model.getIInstance()};
            String confirmMessage = new PrintfFormat(confirmMessageFormat).sprintf(args);
            // Option type 0 is a Yes/No dialog and message type 3 is a question. A return of 0 is
            // JOptionPane.YES_OPTION, so choosing No or closing the dialog leaves the repository
            // untouched.
            int answer = JOptionPane.showConfirmDialog(this.mainFrame, confirmMessage, confirmTitle, 0, 3);
            if (answer != 0) {
                return;
            }
            SnpUserObjMeth methodAssigned = new SnpUserObjMeth(this.getSecurityToken());
            methodAssigned.setSecurityConnection(this.getSecurityConnection());
            methodAssigned.setRepositoryConnection(this.getRepositoryConnection());
            // The user, object and instance keys come from the main object built by
            // createAssociatedBusinessObject, which ties the assignment to the same identifier
            // array.
            methodAssigned.setIWuser(((SnpInstObj) this.getMainObject()).getIWUSER());
            methodAssigned.setIObjects(((SnpInstObj) this.getMainObject()).getIObjects());
            methodAssigned.setIInstance(((SnpInstObj) this.getMainObject()).getIInstance());
            methodAssigned.setIMeth(((SnpMethod) ((DwgGBObjectMethod) foreignObject).getMainObject()).getIMeth());
            // The insert is committed directly on the repository's underlying database connection
            // right after it runs. Nothing else in this method commits it.
            methodAssigned.insert();
            methodAssigned.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            // After a successful insert the method returns quietly, unless
            // DwgBasicGBObject.loopFlag is set. In that case it falls through to the dialog below.
            if (!DwgBasicGBObject.loopFlag) {
                return;
            }
        }
        // Reached when the dropped object is not a DwgGBObjectMethod, or after an insert while
        // loopFlag is set.
        new KeyDismissDialog(this.mainFrame, 1, messages.getString(decodeString("")), messages.getString(decodeString("")), 0);
    }

    public String getBusinessObjectName() {
        return "";
    }

    /**
     * The class-level lock makes creation happen once: the first call builds an instance with null
     * parameters, security manager and connections, and later calls return that same object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectContextForSecurity(null, null, null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] memParentParameters, DwgSecurityManager gScrt, DwgConnectConnection repCnx, DwgConnectConnection scrtCnx) {
        // Nothing is cached here, so each call yields a distinct object bound to the given
        // connections.
        return new DwgGBObjectContextForSecurity(memParentParameters, gScrt, repCnx, scrtCnx);
    }

    public String getDwgObjClassName() {
        return "";
    }

    public String getMainObjectClassName() {
        return "";
    }

    public String getSnpsEditFrameName() {
        return "";
    }

    public Vector getSnpsIcons() {
        Vector v = new Vector();
        v.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
        v.addElement(new StatusIcon(decodeString(""), 3, 1, true));
        return v;
    }

    public Object getTransferData(DataFlavor flavor)
            throws IOException, UnsupportedFlavorException {
        this.getMainObject();
        // Only DwgBasicGBObject.dataFlavor is served, and it returns this object itself. Any other
        // flavor is logged to standard output and rejected with UnsupportedFlavorException.
        if (flavor.equals(DwgBasicGBObject.dataFlavor)) {
            return this;
        }
        System.out.println(decodeString(""));
        throw new UnsupportedFlavorException(flavor);
    }

    public DwgGBObjectContextForSecurity(SnpsParam[] memParentParameters, DwgSecurityManager gScrt, DwgConnectConnection repCnx, DwgConnectConnection scrtCnx) {
        super(memParentParameters, gScrt, repCnx, scrtCnx);
        // Every instance, the shared default one included, registers its actions here, right after
        // the base constructor.
        this.registerActions();
    }

    private void registerActions() {
        this.addAllowedDragAction(2);
        this.addAllowedDragAction(1);
        this.addAllowedDropAction(2);
        this.addAllowedDropAction(1);
        this.addDragFlavor(DataFlavor.stringFlavor);
        // The drop flavor is the one carried by DwgGBObjectMethod, which is the type
        // dropExecuteMove checks for.
        this.addDropFlavor(DwgGBObjectMethod.flavor);
    }

    public Icon getGboIcon() {
        // getResource resolves the path against this class, so it is relative to this package
        // unless it starts with a slash.
        return new ImageIcon(this.getClass().getResource(decodeString("")));
    }

    // XORs each character with a key that cycles over five values
    private static String decodeString(String source) {
        char[] buffer = source.toCharArray();
        int i = 0;
        int size = buffer.length;
        while (i < size) {
            int key;
            // The key is chosen by position modulo 5. For example, index 7 gives 7 % 5 = 2 and key
            // 81.
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 7;
                    break;
            }
            // XOR keeps the length the same and is its own inverse, so applying the same routine
            // twice gives back the input.
            buffer[i] = (char)(buffer[i] ^ key);
            ++i;
        }
        return new String(buffer);
    }
}
