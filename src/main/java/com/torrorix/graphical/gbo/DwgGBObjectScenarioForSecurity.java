/*
 * Represents an instance-object row in the security view and lets a method object be dropped onto
 * it. createAssociatedBusinessObject loads the row by its id array and sets its user field from
 * the first id. A drop of a DwgGBObjectMethod asks the user for confirmation. It then builds and
 * inserts a SnpUserObjMeth row that links this instance's user, object and instance ids with the
 * dragged method's id, and commits the insert. The dialog texts come from a resource bundle that
 * is read during class initialization.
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
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.sql.Types;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class DwgGBObjectScenarioForSecurity extends DwgBasicGBObject {

    /**
     * Static fields initialize in textual order, so this bundle must stay above the three message
     * fields that read from it; a missing bundle fails class initialization.
     */
    private static ResourceBundle messages = ResourceBundle
            .getBundle(decode(""));

    public static final String NAME_OF_TABLE = "";

    public static final String ID = "";

    /**
     * Four descriptors; the first three are INTEGER with true as the last argument, and the fourth
     * is a VARCHAR with true as the third.
     */
    public static final ObjectDescriptor[] COLUMN_DEFS = {
            new ObjectDescriptor(decode(""), Types.INTEGER, false, true),
            new ObjectDescriptor(decode(""), Types.INTEGER, false, true),
            new ObjectDescriptor("", Types.INTEGER, false, true),
            new ObjectDescriptor(decode(""), Types.VARCHAR, true, false) };

    private static final String UNUSED_TEXT = "";

    private static final String EXTRA_TEXT = "";

    private static final String ERROR_PREFIX = "";

    private static DwgGBObjectScenarioForSecurity defaultInstance = null;

    public static final String ICON_OBJECT = "";

    /**
     * The key is looked up once at class load; a missing key throws MissingResourceException and
     * the class cannot be initialized.
     */
    private static final String confirmTitle = messages.getString(decode(""));

    private static final String confirmMessageFormat = messages
            .getString(decode(""));

    private static final String resultTitle = messages
            .getString(decode(""));

    public DwgGBObjectScenarioForSecurity(SnpsParam[] params,
            DwgSecurityManager securityManager, DwgConnectConnection c1,
            DwgConnectConnection c2) {
        super(params, securityManager, c1, c2);
        registerDragFlavors();
    }

    protected DwgObject createAssociatedBusinessObject()
            throws SnpsInexistantObjectException, SecurityAccessException {
        try {
            SnpInstObj instObj = (SnpInstObj) (GeneratedSnpInstObj
                    .getObjectByIdent(getIdArray(),
                            getRepositoryConnection(), getSecurityConnection(),
                            getSecurityToken()));
            // The first id element's raw value must be a Number; any other type raises a
            // ClassCastException, which the generic catch below wraps in a RuntimeException.
            instObj.setIWUSER(new DbInt(((Number) getIdArray()[0]
                    .getRawValue()).longValue(), false));
            return instObj;
        } catch (SnpsInexistantObjectException exc) {
            throw exc;
        } catch (SecurityAccessException exc) {
            throw exc;
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    protected void dropExecuteCopy(Object dataOnDrop) throws Exception {
    }

    public void dropExecuteMove(Object dataOnDrop) throws Exception {
        // A drop of any other type skips the insert and goes straight to the message dialog at the
        // end.
        if (dataOnDrop instanceof DwgGBObjectMethod) {
            DwgGBObjectMethod dragged = (DwgGBObjectMethod) dataOnDrop;
            SnpMethod method = (SnpMethod) dragged.getMainObject();
            GeneratedSnpInstObj obj = (SnpInstObj) this
                    .getMainObject();
            // The confirmation text fills the format with the method's short name, the name of the
            // object that owns the method, and this row's instance id.
            String confirmMessage = new PrintfFormat(confirmMessageFormat)
                    .sprintf(new Object[] {
                            method.getShortName(),
                            ((SnpObject) (method.getLinkMethodObject()
                                    .getInstance())).getObjName(),
                            obj.getIInstance() });
            // Any answer other than Yes, including closing the dialog, returns before anything is
            // written and shows no message.
            if (JOptionPane.showConfirmDialog(mainFrame,
                    confirmMessage, confirmTitle, JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
            // The new link row is given the security token and both connections of this object
            // before its fields are copied over.
            SnpUserObjMeth newMethod = new SnpUserObjMeth(
                    getSecurityToken());
            newMethod.setSecurityConnection(getSecurityConnection());
            newMethod.setRepositoryConnection(getRepositoryConnection());
            newMethod
                    .setIWuser(((SnpInstObj) this
                            .getMainObject()).getIWUSER());
            newMethod.setIObjects(((SnpInstObj) this
                    .getMainObject()).getIObjects());
            newMethod.setIInstance(((SnpInstObj) this
                    .getMainObject()).getIInstance());
            newMethod.setIMeth(((SnpMethod) ((DwgGBObjectMethod) dataOnDrop)
                    .getMainObject()).getIMeth());
            // The insert is followed by an explicit commit on the underlying JDBC connection, so
            // the new row is committed before the method continues.
            newMethod.insert();
            newMethod.getRepositoryConnection().getConnectConnection()
                    .getdBConnection().commit();
            // When loopFlag is false the method returns here, and no message dialog follows a
            // confirmed insert.
            if (!loopFlag)
                return;
        }
        new MessageDialog(mainFrame, 1,
                messages.getString(decode("")),
                messages.getString(decode("")),
                0);
    }

    public String getBusinessObjectName() {
        return decode("");
    }

    /**
     * Lazily builds one shared instance with all-null arguments; the class lock keeps concurrent
     * first calls from creating two.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectScenarioForSecurity(null, null,
                    null, null);
            return defaultInstance;
        }
        return defaultInstance;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(
            SnpsParam[] params, DwgSecurityManager securityManager,
            DwgConnectConnection c1, DwgConnectConnection c2) {
        // Each call returns a new instance that shares no state with the default one.
        return new DwgGBObjectScenarioForSecurity(params, securityManager,
                c1, c2);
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

    public java.util.Vector getSnpsIcons() {
        java.util.Vector v = new java.util.Vector();
        v.addElement(new ClassNameIconLoader(decode(""),
                3, 0, false));
        v.addElement(new StatusIcon(decode(""),
                3, 1, true));
        return v;
    }

    public Object getTransferData(DataFlavor flavor)
            throws java.io.IOException, UnsupportedFlavorException {
        // The result is discarded; the call runs before the flavor check, so it also runs for
        // flavors that are then rejected.
        getMainObject();
        // Only dataFlavor is served, and any other flavor is logged to standard output and
        // rejected.
        if (flavor.equals(dataFlavor)) {
            return this;
        } else {
            System.out.println(decode(""));
            throw new UnsupportedFlavorException(flavor);
        }
    }

    private void registerDragFlavors() {
        // Move and copy are allowed in both directions, and DwgGBObjectMethod.flavor is the only
        // drop flavor; this is what routes method drops to dropExecuteMove.
        this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
        this.addAllowedDragAction(DnDConstants.ACTION_COPY);
        this.addAllowedDropAction(DnDConstants.ACTION_MOVE);
        this.addAllowedDropAction(DnDConstants.ACTION_COPY);
        this.addDragFlavor(DataFlavor.stringFlavor);
        this.addDropFlavor(DwgGBObjectMethod.flavor);
    }

    public javax.swing.Icon getGboIcon() {
        return new javax.swing.ImageIcon(getClass().getResource(decode("")));
    }

    // XOR-decodes an obfuscated string literal with a five-character key
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        // Same per-index XOR scheme as the other business objects, with its own five-character key
        // picked by index modulo 5; index 4 uses '\002'.
        for (int i = 0, nLength = chars.length; i < nLength; i++) {
            chars[i] ^= (char) (i % 5 == 0 ? 'S' : i % 5 == 1 ? 'a' : i % 5 == 2 ? '}'
                    : i % 5 == 3 ? 'c' : '\002');
        }
        return new String(chars);
    }
}
