/*
 * Represents a repository folder as a tree node that takes part in drag and drop, receiving
 * dropped treatment, pop, package and folder nodes. A copy drop duplicates the dropped object
 * under this folder, and a move drop re-points the object's folder or parent-folder id, then
 * updates it and commits its connection. Drops across projects raise an error dialog, and loopFlag
 * decides whether the operation still goes ahead. The constructor calls initAllowedActions to
 * register actions and flavors through inherited methods. Static members build the folder data
 * flavor, the column descriptors and a lazily created default instance, and every string constant
 * passes through decodeString before use.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A DwgBasicGBObject whose main object is always cast to SnpFolder, both when it is the drop
 * target and when it is the dropped node.
 */
public class DwgGBObjectFolder extends DwgBasicGBObject {

    /**
     * The arguments go straight to the superclass constructor, and initAllowedActions runs only
     * after that, because it uses inherited registration methods on the object the superclass has
     * set up.
     */
    public DwgGBObjectFolder(
        com.torrorix.sql.SnpsParam[] hSnpsParamArrayFltr,
        com.torrorix.security.DwgSecurityManager hSecurityManager,
        com.torrorix.dwg.dbobj.DwgConnectConnection hRepository,
        com.torrorix.dwg.dbobj.DwgConnectConnection hSecuritySup) {
        super(hSnpsParamArrayFltr, hSecurityManager, hRepository, hSecuritySup);
        initAllowedActions();
    }

    /**
     * Tests the dropped node against four wrapper types in turn. Each block reads the target
     * folder's project id and compares it with the dropped object's project before calling
     * duplicate.
     */
    protected void dropExecuteCopy(Object dataDroppedObject)
        throws Exception {
        // Breaking out of this label skips only the rest of the treatment block, so the later
        // instanceof tests are still evaluated.
        trtDrop:
        if (dataDroppedObject instanceof DwgGBObjectTrt) {
            SnpTrt HdroppedTrt = (SnpTrt) ((DwgGBObjectTrt) dataDroppedObject).getMainObject();
            SnpFolder Hfolder = (SnpFolder) this.getMainObject();
            SnpProject tempProject =
                (SnpProject) HdroppedTrt.getLinkTrtProject().getInstance();
            if (!HdroppedTrt.getTrtType().equals("")
                && !tempProject.getIProject().equals(Hfolder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (!loopFlag) {
                    break trtDrop;
                }
            }

            // For this type, a same-project treatment is duplicated directly. A cross-project one
            // is duplicated only after the dialog and only when loopFlag is set.
            if (HdroppedTrt.getTrtType().equals("")) {
                if (!tempProject.getIProject().equals(Hfolder.getIProject())) {
                    JOptionPane.showMessageDialog(
                        mainFrame,
                        SnpResEditFrame.getString(decodeString("")),
                        SnpResEditFrame.getString(decodeString("")),
                        JOptionPane.ERROR_MESSAGE);
                    if (loopFlag) {
                        // The duplicate receives the target folder together with that folder's
                        // repository connection, security connection and token, so the copy is
                        // made through the target's connections.
                        HdroppedTrt.duplicate(
                            Hfolder,
                            Hfolder.getRepositoryConnection(),
                            Hfolder.getSecurityConnection(),
                            Hfolder.getSecurityToken());
                    }
                } else {
                    HdroppedTrt.duplicate(
                        Hfolder,
                        Hfolder.getRepositoryConnection(),
                        Hfolder.getSecurityConnection(),
                        Hfolder.getSecurityToken());
                }
            }
        }

        if (dataDroppedObject instanceof DwgGBObjectPop) {
            SnpPop HdroppedPop = (SnpPop) ((DwgGBObjectPop) dataDroppedObject).getMainObject();
            SnpFolder Hfolder = (SnpFolder) this.getMainObject();
            // A pop has no project id read here; its project comes from the folder it is currently
            // linked to.
            if (!((SnpFolder) HdroppedPop.getLinkPopFolder().getInstance())
                .getIProject()
                .equals(Hfolder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (loopFlag) {
                    HdroppedPop.duplicate(
                        Hfolder,
                        Hfolder.getRepositoryConnection(),
                        Hfolder.getSecurityConnection(),
                        Hfolder.getSecurityToken());
                }
            } else {
                HdroppedPop.duplicate(
                    Hfolder,
                    Hfolder.getRepositoryConnection(),
                    Hfolder.getSecurityConnection(),
                    Hfolder.getSecurityToken());
            }
        }

        if (dataDroppedObject instanceof DwgGBObjectPackage) {
            SnpPackage HdroppedPackage =
                (SnpPackage) ((DwgGBObjectPackage) dataDroppedObject).getMainObject();
            SnpFolder Hfolder = (SnpFolder) this.getMainObject();
            // As with pops, the package's project is taken from its linked folder instance, not
            // from the package itself.
            if (!((SnpFolder) HdroppedPackage.getLinkPackageFolder().getInstance())
                .getIProject()
                .equals(Hfolder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (loopFlag) {
                    HdroppedPackage.duplicate(
                        Hfolder,
                        Hfolder.getRepositoryConnection(),
                        Hfolder.getSecurityConnection(),
                        Hfolder.getSecurityToken());
                }
            } else {
                HdroppedPackage.duplicate(
                    Hfolder,
                    Hfolder.getRepositoryConnection(),
                    Hfolder.getSecurityConnection(),
                    Hfolder.getSecurityToken());
            }
        }

        if (dataDroppedObject instanceof DwgGBObjectFolder) {
            SnpFolder HdroppedFolder =
                (SnpFolder) ((DwgGBObjectFolder) dataDroppedObject).getMainObject();
            SnpFolder Hfolder = (SnpFolder) this.getMainObject();
            // Folders carry their own project id, so the two folders are compared directly. On a
            // mismatch without loopFlag the method returns; with loopFlag, control falls through
            // to the duplicate below.
            if (!HdroppedFolder.getIProject().equals(Hfolder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (!loopFlag) {
                    return;
                }
            }
            HdroppedFolder.duplicate(
                Hfolder,
                Hfolder.getRepositoryConnection(),
                Hfolder.getSecurityConnection(),
                Hfolder.getSecurityToken());
        }
    }

    /**
     * The order is: check the reverse caches, reparent according to type, update the dropped
     * object, fix missing references if it was cached, then commit. Any early return skips the
     * update and the commit.
     */
    protected void dropExecuteMove(Object dataDroppedObject)
        throws Exception {
        boolean resultMove = false;
        SnpFolder Hfolder = (SnpFolder) this.getMainObject();
        // The key is the decimal text of getThisIObjects followed directly by the decimal text of
        // the first identifier, with no separator; for example 12 and 345 give "12345". The first
        // identifier's raw value must be a DbInt, otherwise the cast throws ClassCastException.
        String sIdent =
                ((DwgBasicGBObject)dataDroppedObject).getMainObject().getThisIObjects().getLongValue()
                +""
                +((DbInt)((DwgBasicGBObject)dataDroppedObject).getMainObject().getObjectIdentfiers()[0].getRawValue()).getLongValue();
        // If the key is found in either Reverse cache, deleteNonConsistentIndMissingRef runs
        // before any reparenting. resultMove then makes updateMissingRef run after the update.
        if (Reverse.getPrimaryCache().containsKey(sIdent)
            ||Reverse.getSecondaryCache().containsKey(sIdent)){
            resultMove = true;
            ((DwgBasicGBObject)dataDroppedObject).getMainObject().deleteNonConsistentIndMissingRef();
        }
        trtDrop:
        if (dataDroppedObject instanceof DwgGBObjectTrt) {
            
            SnpTrt HdroppedTrt = (SnpTrt) ((DwgGBObjectTrt) dataDroppedObject).getMainObject();
            SnpProject tempProjet = (SnpProject) HdroppedTrt.getLinkTrtProject().getInstance();
            // This follows the copy case. A treatment whose type differs from the literal is never
            // reparented; it can only trigger the cross-project dialog.
            if (!HdroppedTrt.getTrtType().equals("")
                && !tempProjet.getIProject().equals(Hfolder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (!loopFlag) {
                    break trtDrop;
                }
            }

            if (HdroppedTrt.getTrtType().equals("")) {
                if (!Hfolder.getIProject().equals(HdroppedTrt.getIProject())) {
                    JOptionPane.showMessageDialog(
                        mainFrame,
                        SnpResEditFrame.getString(decodeString("")),
                        SnpResEditFrame.getString(decodeString("")),
                        JOptionPane.ERROR_MESSAGE);
                    if (loopFlag) {
                        HdroppedTrt.setIFolder(Hfolder.getIFolder());
                    }
                } else {
                    HdroppedTrt.setIFolder(Hfolder.getIFolder());
                }
            }
        }

        if (dataDroppedObject instanceof DwgGBObjectPop) {
            SnpPop HdroppedPop = (SnpPop) ((DwgGBObjectPop) dataDroppedObject).getMainObject();
            // The pop's project is read from the folder it belongs to before the move, because
            // setIFolder below changes only its folder id.
            SnpFolder Hdrop_folder = (SnpFolder) HdroppedPop.getLinkPopFolder().getInstance();
            if (!Hfolder.getIProject().equals(Hdrop_folder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (loopFlag) {
                    HdroppedPop.setIFolder(Hfolder.getIFolder());
                }
            } else {
                HdroppedPop.setIFolder(Hfolder.getIFolder());
            }
        }

        if (dataDroppedObject instanceof DwgGBObjectPackage) {
            SnpPackage HdroppedPackage =
                (SnpPackage) ((DwgGBObjectPackage) dataDroppedObject).getMainObject();
            // As for pops, the source folder is loaded through the package's folder link, and its
            // project is compared with the target's.
            SnpFolder Hdrop_folder = (SnpFolder) HdroppedPackage.getLinkPackageFolder().getInstance();
            if (!Hfolder.getIProject().equals(Hdrop_folder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (loopFlag) {
                    HdroppedPackage.setIFolder(Hfolder.getIFolder());
                }
            } else {
                HdroppedPackage.setIFolder(Hfolder.getIFolder());
            }
        }

        // Breaking out of this label skips setParIFolder but still reaches update and commit
        // below, so the unchanged folder is saved and the connection committed.
        folderDrop:
        if (dataDroppedObject instanceof DwgGBObjectFolder) {
            SnpFolder HdroppedFolder =
                (SnpFolder) ((DwgGBObjectFolder) dataDroppedObject).getMainObject();

            // The method returns without updating or committing when the target's parent is the
            // dropped folder or when the target is the dropped folder itself. For example,
            // dragging folder 5 onto its child whose parent id is 5 does nothing.
            if (Hfolder.getParIFolder().equals(HdroppedFolder.getIFolder())
                || HdroppedFolder.getIFolder().equals(Hfolder.getIFolder())) {
                    return;
            }
            // A folder cannot be moved below one of its own descendants
            Vector listOfDescendants = HdroppedFolder.getAllDescendantList();

            // A target without a parent skips the descendant check. Otherwise the parent is loaded
            // by its id through the repository, and if it is among the dropped folder's
            // descendants the move is abandoned.
            if (!Hfolder.getParIFolder().isIsNull()) {
                SnpFolder parentOfThis =
                    (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
                        new SnpsParam[] {
                            new SnpsParam(Hfolder.getParIFolder(), 4, "")},
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityToken());
                if (listOfDescendants.contains(parentOfThis)) {
                        return;
                }
            }

            // With loopFlag set, a cross-project folder is still reparented after the dialog;
            // without it, the folder block is left through the label.
            if (!Hfolder.getIProject().equals(HdroppedFolder.getIProject())) {
                JOptionPane.showMessageDialog(
                    mainFrame,
                    SnpResEditFrame.getString(decodeString("")),
                    SnpResEditFrame.getString(decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
                if (!loopFlag) {
                    break folderDrop;
                }
            }
            HdroppedFolder.setParIFolder(Hfolder.getIFolder());
            // With loopFlag set, the method returns right after changing the parent id, so the
            // update, the missing-reference step and the commit below do not run for folders.
            if (loopFlag) {
                return;
            }
        }
        (((DwgBasicGBObject) dataDroppedObject).getMainObject()).update();

        // updateMissingRef runs only for objects found in the Reverse caches, after update. The
        // commit that follows goes through the dropped object's own repository connection, not the
        // target folder's.
        if (resultMove) {
            ((DwgBasicGBObject)dataDroppedObject).getMainObject().updateMissingRef();
        }
        ((DwgBasicGBObject) dataDroppedObject).getMainObject().getRepositoryConnection()
            .getConnectConnection().getdBConnection().commit();
    }

    /**
     * The table-name constant is passed through decodeString on each call.
     */
    public String getBusinessObjectName() {
        return decodeString(DwgGBObjectFolder.NAME_OF_TABLE);
    }

    //
    // Singleton
    //

    private static DwgGBObjectFolder defaultInstance = null;

    /**
     * Creates the shared instance on the first call with all four arguments null, so it has no
     * filter, security manager or connections. Synchronization ensures concurrent first callers
     * receive the same object.
     */
    public synchronized static DwgBasicGBObject getDefaultDwgGBObject() {
        if (defaultInstance == null) {
            defaultInstance = new DwgGBObjectFolder(null, null, null, null);
        }
        return defaultInstance;
    }

    /**
     * Unlike getDefaultDwgGBObject, this builds a new, uncached instance on every call with the
     * given filter, security manager and connections.
     */
    public synchronized static DwgBasicGBObject getDwgGBObject(
        com.torrorix.sql.SnpsParam[] hSnpsParamArrayFltr,
        com.torrorix.security.DwgSecurityManager hSecurityManager,
        com.torrorix.dwg.dbobj.DwgConnectConnection hRepository,
        com.torrorix.dwg.dbobj.DwgConnectConnection hSecuritySup) {
        return new DwgGBObjectFolder(
            hSnpsParamArrayFltr,
            hSecurityManager,
            hRepository,
            hSecuritySup);
    }

    /**
     * Each of these three accessors decodes a constant on every call and keeps no cached result.
     */
    public String getDwgObjClassName() {
        return decodeString("");
    }

    public String getMainObjectClassName() {
        return decodeString("");
    }

    public String getSnpsEditFrameName() {
        return decodeString("");
    }

    /**
     * Builds a new vector on every call, holding a class-name icon loader followed by a status
     * icon loader; callers receive their own copy of this order.
     */
    public Vector getSnpsIcons() {
        Vector lVect = new Vector();
        lVect.addElement(
            new ClassNameIconLoader(
                decodeString(""),
                3,
                0,
                false));
        lVect.addElement(
            new StatusIcon(
                decodeString(""),
                3,
                1,
                true));

        return lVect;
    }

    /**
     * Compares the argument with four decoded names in order and returns the decoded name paired
     * with the first match. An unmatched name returns null, and a null argument throws
     * NullPointerException at the first equals.
     */
    public String getSnpsReportName(String oReportName) {
        if (oReportName.equals(decodeString(""))) {
            return decodeString("");
        } else if (oReportName.equals(decodeString(""))) {
            return decodeString("");
        } else if (oReportName.equals(decodeString(""))) {
            return decodeString("");
        } else if (oReportName.equals(decodeString(""))) {
            return decodeString("");
        }
        else {
            return null;
        }
    }

    /*
     **********************************************************************
     *                       Gestion des FLAVORS
     **********************************************************************
     */

    public Object getTransferData(final DataFlavor flavor)
        throws IOException, UnsupportedFlavorException {
        getMainObject();
        // The node itself is the transfer data for the inherited dataFlavor and for FOLDER_FLAVOR.
        // Any other flavor, DataFlavor.stringFlavor included, prints a decoded message to standard
        // output and throws UnsupportedFlavorException.
        if (flavor.equals(dataFlavor) || flavor.equals(FOLDER_FLAVOR)) {
            return this;
        }
        System.out.println(decodeString(""));
        throw new UnsupportedFlavorException(flavor);
    }

    /**
     * Registers move and copy as both drag and drop actions. The four drop flavors match the four
     * wrapper types that dropExecuteCopy and dropExecuteMove handle.
     */
    private void initAllowedActions() {
        // Action Supportees
        this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
        // Copy is registered for both directions so that dropExecuteCopy can be reached as well as
        // dropExecuteMove.
        this.addAllowedDragAction(DnDConstants.ACTION_COPY);

        this.addAllowedDropAction(DnDConstants.ACTION_MOVE);
        this.addAllowedDropAction(DnDConstants.ACTION_COPY);

        // Type de flavors traites en Drag
        this.addDragFlavor(dataFlavor);
        this.addDragFlavor(FOLDER_FLAVOR);
        this.addDragFlavor(DataFlavor.stringFlavor);

        // Type de flavors traites en Drop
        this.addDropFlavor(DwgGBObjectTrt.trtFlavor);
        this.addDropFlavor(DwgGBObjectPop.objectFlavor);
        this.addDropFlavor(DwgGBObjectPackage.PACKAGE_FLAVOR);
        this.addDropFlavor(FOLDER_FLAVOR);
    }

    /**
     * Always true for folders, whatever the folder's state.
     */
    public boolean isMarkable() {
        return true;
    }

    /**
     * Builds a new ImageIcon on every call, loading the decoded resource path relative to this
     * class's location.
     */
    public javax.swing.Icon getGboIcon() {
        return new javax.swing.ImageIcon(
            this.getClass().getResource(decodeString(ICON_OBJECT)));
    }
    
   /**
    * These constants are never used raw; each one is passed through decodeString when the flavor
    * and the column descriptors are built.
    */
   private final static String FOLDER_CLASS_NAME
                = "";
   private final static String FLAVOR_NAME
                = "";
   private final static String KEY_COLUMN_NAME
                = "";
   private final static String TEXT_COLUMN_NAME
                = "";
   private final static String NAME_COLUMN_NAME
                = "";
   private final static String DATE_COLUMN_NAME
                = "";
   private final static String USER_COLUMN_NAME
                = "";
   
    /**
     * Non-final and package-visible. The static block fills it only while it is still null.
     */
    static Class folderClass;
    
    public static final DataFlavor FOLDER_FLAVOR;
    
    /**
     * Resolves the flavor's class by its decoded name. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError, so a failed lookup makes initialization of this whole class fail.
     */
    static 
    {
        
    if (folderClass == null)
    {
        try
        {
            folderClass = Class.forName(DwgGBObjectFolder.decodeString(FOLDER_CLASS_NAME));
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    // A DataFlavor built from a representation class and a presentable name describes serialized
    // Java objects of that class, which is why transfers of this flavor pass the node itself.
    FOLDER_FLAVOR = new DataFlavor(folderClass, DwgGBObjectFolder.decodeString(FLAVOR_NAME));
    }
    
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    
    /**
     * Five descriptors in order: key (VARCHAR, flags true/false), an INTEGER column whose literal
     * name is not decoded (flags false/true), text, name with the extra value 1, and a TIMESTAMP
     * date with 2.
     */
    public static final ObjectDescriptor COLUMNS_LST[] =
     {new ObjectDescriptor(DwgGBObjectFolder.decodeString(KEY_COLUMN_NAME),Types.VARCHAR, true, false),
      new ObjectDescriptor("", java.sql.Types.INTEGER, false, true),
      new ObjectDescriptor(DwgGBObjectFolder.decodeString(TEXT_COLUMN_NAME),Types.VARCHAR, false, false),
      new ObjectDescriptor( DwgGBObjectFolder.decodeString(NAME_COLUMN_NAME),Types.VARCHAR, false, false, new Integer(1)),
         new ObjectDescriptor(DwgGBObjectFolder.decodeString(DATE_COLUMN_NAME), Types.TIMESTAMP, false, false, new Integer(2))};
    
    /**
     * Same first four entries as COLUMNS_LST, but the date column is typed VARCHAR rather than
     * TIMESTAMP, and a sixth user column with the extra value 3 is added; the trailing comma is
     * legal Java.
     */
    public static final ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[] =
     {new ObjectDescriptor(DwgGBObjectFolder.decodeString(KEY_COLUMN_NAME),
         java.sql.Types.VARCHAR, true, false),
      new ObjectDescriptor("", java.sql.Types.INTEGER, false, true),
      new ObjectDescriptor(DwgGBObjectFolder.decodeString(TEXT_COLUMN_NAME),Types.VARCHAR, false, false),
      new ObjectDescriptor( DwgGBObjectFolder.decodeString(NAME_COLUMN_NAME),Types.VARCHAR, false, false, new Integer(1)),
         new ObjectDescriptor(DwgGBObjectFolder.decodeString(DATE_COLUMN_NAME), Types.VARCHAR, false, false, new Integer(2)),
         new ObjectDescriptor(DwgGBObjectFolder.decodeString(USER_COLUMN_NAME), Types.VARCHAR, false, false, new Integer(3)),
         };
 
    public static final String ICON_OBJECT = "";
    
    // Reverses the XOR obfuscation applied to the string literals of this class
    private static String decodeString(String pArg)
    {
        // Each character at index i is XORed with key[i % 5], so index 7 uses key[2], the letter
        // I. Applying the function twice returns the input, and a null argument throws
        // NullPointerException at toCharArray.
        char[] key = {'i','h','I','-','m'};
        int len = key.length;
        
        // toCharArray gives a fresh array, so the loop changes only this buffer and never the
        // argument string.
        char[] buf = pArg.toCharArray();
        int bufLen = buf.length;
        for (int i = 0; i < bufLen; ++i)
        {
            buf[i] ^= key[i % len];
        } 
        
        return new String(buf);
    }
}
