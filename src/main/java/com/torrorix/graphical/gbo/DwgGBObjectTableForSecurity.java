/*
 * Wraps an SnpInstObj as a browser object that accepts dropped method objects.
 * createAssociatedBusinessObject loads the instance behind the id array and stamps its IWUSER from
 * the first id. dropExecuteMove then reads that object back through getMainObject, asks the user
 * to confirm, and inserts and commits an SnpUserObjMeth row linking user, object, instance and
 * method. The static block sets up the resource bundle, the column descriptors and the dialog
 * texts once, and getDefaultDwgGBObject lazily keeps one shared instance.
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

public class DwgGBObjectTableForSecurity extends DwgBasicGBObject {
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    public static final ObjectDescriptor[] columns;
    private static final String defaultTitle = "";
    private static final String defaultPrefix = "";
    private static final String defaultSuffix = "";
    public static final String ICON_OBJECT = "";
    private static DwgGBObjectTableForSecurity defaultInstance;
    private static ResourceBundle bundle;
    /**
     * These three are read from the bundle in the static block, so they are fixed once the class
     * is initialized.
     */
    private static final String confirmTitle;
    private static final String confirmMessageFormat;
    private static final String errorTitle;

    public DwgGBObjectTableForSecurity(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        super(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
        this.initTransferActions();
    }

    @Override
    protected DwgObject createAssociatedBusinessObject() throws SnpsInexistantObjectException, SecurityAccessException {
        try {
            final SnpInstObj objectByIdent = (SnpInstObj)GeneratedSnpInstObj.getObjectByIdent(this.getIdArray(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
            // The first id element's raw value must be a Number. Any other value, or an empty id
            // array, fails inside the try and reaches the generic catch, so it surfaces as a
            // RuntimeException.
            objectByIdent.setIWUSER(new DbInt(((Number)this.getIdArray()[0].getRawValue()).longValue(), false));
            return objectByIdent;
        }
        catch (SnpsInexistantObjectException ex) {
            throw ex;
        }
        catch (SecurityAccessException ex2) {
            throw ex2;
        }
        catch (Exception ex3) {
            throw new RuntimeException(ex3);
        }
    }

    /**
     * A copy-type drop has no effect; dropExecuteMove holds the only drop handling.
     */
    @Override
    protected void dropExecuteCopy(final Object o) throws Exception {
    }

    @Override
    public void dropExecuteMove(final Object o) throws Exception {
        final String s = "";
        // Only dropped method objects are acted on; any other dropped object skips straight to the
        // dialog at the end.
        if (o instanceof DwgGBObjectMethod) {
            final SnpMethod snpMethod = (SnpMethod)((DwgGBObjectMethod)o).getMainObject();
            final SnpInstObj snpInstObj = (SnpInstObj)this.getMainObject();
            // The message is filled with the method's short name, the name of the object owning
            // the method and this instance's id. Any result other than 0, the yes option, cancels
            // with nothing written, and that includes closing the window.
            if (JOptionPane.showConfirmDialog(this.mainFrame, new PrintfFormat(DwgGBObjectTableForSecurity.confirmMessageFormat).sprintf(new Object[] { snpMethod.getShortName(), ((SnpObject)snpMethod.getLinkMethodObject().getInstance()).getObjName(), snpInstObj.getIInstance() }), DwgGBObjectTableForSecurity.confirmTitle, 0, 3) != 0) {
                return;
            }
            // The link row takes its user, object and instance ids from the main SnpInstObj and
            // its method id from the dropped method, so getMainObject must already return an
            // SnpInstObj here.
            final SnpUserObjMeth snpUserObjMeth = new SnpUserObjMeth(this.getSecurityToken());
            snpUserObjMeth.setSecurityConnection(this.getSecurityConnection());
            snpUserObjMeth.setRepositoryConnection(this.getRepositoryConnection());
            snpUserObjMeth.setIWuser(((SnpInstObj)this.getMainObject()).getIWUSER());
            snpUserObjMeth.setIObjects(((SnpInstObj)this.getMainObject()).getIObjects());
            snpUserObjMeth.setIInstance(((SnpInstObj)this.getMainObject()).getIInstance());
            snpUserObjMeth.setIMeth(((SnpMethod)((DwgGBObjectMethod)o).getMainObject()).getIMeth());
            snpUserObjMeth.insert();
            // The commit comes after the insert, on the repository's database connection. If the
            // insert throws, the exception leaves the method before any commit.
            snpUserObjMeth.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            // With loopFlag unset, a successful link ends here; with it set, execution also falls
            // through to the dialog below.
            if (!DwgBasicGBObject.loopFlag) {
                return;
            }
        }
        new KeyDismissDialog(this.mainFrame, 1, DwgGBObjectTableForSecurity.bundle.getString(decode("")), DwgGBObjectTableForSecurity.bundle.getString(decode("")), 0);
    }

    @Override
    public String getBusinessObjectName() {
        return decode("");
    }

    /**
     * Creates the shared instance on first use; the method is synchronized, so two first callers
     * cannot each build one.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (DwgGBObjectTableForSecurity.defaultInstance == null) {
            return DwgGBObjectTableForSecurity.defaultInstance = new DwgGBObjectTableForSecurity(null, null, null, null);
        }
        return DwgGBObjectTableForSecurity.defaultInstance;
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        return new DwgGBObjectTableForSecurity(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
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
        vector.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
        vector.addElement(new StatusIcon(decode(""), 3, 1, true));
        return vector;
    }

    @Override
    public Object getTransferData(final DataFlavor dataFlavor) throws IOException, UnsupportedFlavorException {
        // getMainObject runs before the flavor test, so it is called even when the request is then
        // refused.
        this.getMainObject();
        // Only the base class's dataFlavor is served, and it returns this object itself. Any other
        // flavor is printed to standard output and refused.
        if (dataFlavor.equals(DwgBasicGBObject.dataFlavor)) {
            return this;
        }
        System.out.println(decode(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }

    /**
     * Drops are limited to DwgGBObjectMethod.flavor, the same type that dropExecuteMove tests for;
     * for dragging, the string flavor is offered.
     */
    private void initTransferActions() {
        this.addAllowedDragAction(2);
        this.addAllowedDragAction(1);
        this.addAllowedDropAction(2);
        this.addAllowedDropAction(1);
        this.addDragFlavor(DataFlavor.stringFlavor);
        this.addDropFlavor(DwgGBObjectMethod.flavor);
    }

    @Override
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
            // The key repeats every five characters: index 7 gives 7 % 5 = 2 and so key 70, while
            // indices 1 and 4 share key 111.
            switch (i % 5) {
                case 0: {
                    n2 = 49;
                    break;
                }
                case 1: {
                    n2 = 111;
                    break;
                }
                case 2: {
                    n2 = 70;
                    break;
                }
                case 3: {
                    n2 = 98;
                    break;
                }
                default: {
                    n2 = 111;
                    break;
                }
            }
            // Changes the new array from toCharArray, so the argument is left as is; because XOR
            // undoes itself, a second pass gives back the input.
            array[n] ^= (char)n2;
        }
        return new String(charArray);
    }

    static {
        // The bundle must load first because the three text fields below read from it. If
        // getBundle throws MissingResourceException, the class fails to initialize.
        DwgGBObjectTableForSecurity.bundle = ResourceBundle.getBundle(decode(""));
        columns = new ObjectDescriptor[] { new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(decode(""), 12, true, false) };
        DwgGBObjectTableForSecurity.defaultInstance = null;
        confirmTitle = DwgGBObjectTableForSecurity.bundle.getString(decode(""));
        confirmMessageFormat = DwgGBObjectTableForSecurity.bundle.getString(decode(""));
        errorTitle = DwgGBObjectTableForSecurity.bundle.getString(decode(""));
    }
}
