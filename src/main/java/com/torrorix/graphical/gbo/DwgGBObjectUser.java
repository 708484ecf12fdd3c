/*
 * Lets a user node in the graphical tree accept drops of other repository objects and turn each
 * drop into a rights grant for that user. dropExecuteMove picks a branch from the runtime type of
 * the dropped item. Profile, method and object drops look up a user link row, and insert and
 * commit one only when the lookup throws SnpsInexistantObjectException. Every other accepted type
 * goes to a handler that finds or builds a SnpInstObj for the dropped instance, stamps it with the
 * user's identifier and opens an edit frame whose class is loaded by name. Each handled type first
 * shows a yes/no confirmation and changes nothing unless the answer is yes. The resource bundle
 * name, message keys, icon paths and returned class names all go through decodeString before use.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProfile;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpUserMeth;
import com.torrorix.dwg.dbobj.SnpUserProf;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Graphical business object for one SnpUser, acting both as drag source and drop target. As a
 * source it hands out itself or the user name through getTransferData. As a target it accepts the
 * nineteen drop flavours registered in initDragAndDrop, and each of them has a matching instanceof
 * branch in dropExecuteMove. Callers that invoke a public per-type handler directly must pass an
 * item of the matching graphical type. Each handler casts droppedItem in its first statement, so a
 * mismatch raises ClassCastException before any dialog appears.
 */
public class DwgGBObjectUser extends DwgBasicGBObject {
    /**
     * Static field initialisers run in source order, so this bundle must stay declared above the
     * message fields that read it. If it were moved below them, they would call getString on a
     * null reference and class initialisation would fail. The bundle name is decoded first by
     * decodeString, which as a static method can already be called at this point.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
    public static final String NAME_OF_TABLE = "";
    public static final String PROFILE_PARAM = "";
    public static final String ID = "";
    /**
     * Column descriptors for this object type, four entries in a fixed order. The last two entries
     * take an extra Integer argument, 1 and 2 in that order. The second entry is the only one
     * whose name literal is passed without decodeString.
     */
    public static final ObjectDescriptor[] columns = { new ObjectDescriptor(decodeString(""), 12, true, false), new ObjectDescriptor("", 2, false, true), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(decodeString(""), 93, false, false, new Integer(2)) };
    /**
     * Second descriptor list with six entries. The same first two entries are followed by four
     * more, and the last three of them carry the Integer arguments 1, 2 and 3 in order.
     */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = { new ObjectDescriptor(decodeString(""), 12, true, false), new ObjectDescriptor("", 2, false, true), new ObjectDescriptor(decodeString(""), 12, false, false), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(2)), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(3)) };
    private static final String R_PARAM = "";
    private static final String S_PARAM = "";
    private static final String T_PARAM = "";
    /**
     * Instance par d?faut
     */
    private static DwgGBObjectUser defaultInstance = null;
    /**
     * Nom des icones associ?es
     */
    public static final String ICON_OBJECT = "";
    /**
     * Title shared by every confirmation dialog in this class. It is read from the bundle once,
     * during class initialisation.
     */
    private static final String dialogTitle = DwgGBObjectUser.resourceBundle.getString(DwgGBObjectUser.decodeString(""));
    /**
     * Format for the profile drop confirmation. Its arguments are the profile name, then the user
     * name, in the order of the tabO array built in dropExecuteMove.
     */
    private static final String profileConfirmMessage = resourceBundle.getString(decodeString(""));
    private static final String instanceConfirmMessage = resourceBundle.getString(decodeString(""));
    /**
     * Format used by the generic instance handler and by every per-type handler. It receives the
     * dropped instance name first and the user name second.
     */
    private static final String securityConfirmMessage = resourceBundle.getString(decodeString(""));
    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject
     */
    public DwgGBObjectUser(SnpsParam[] params, DwgSecurityManager securityManager, DwgConnectConnection repConnection, DwgConnectConnection securityConnection) {
        // Java requires the base constructor to run first, so the base state exists before
        // initDragAndDrop adds flavours and actions through inherited methods.
        super(params, securityManager, repConnection, securityConnection);
        // Without this call the node would offer no drag flavours and accept no drops, and
        // dropExecuteMove would never be reached through drag and drop.
        initDragAndDrop();
    }

    private static final String deleteConfirmMessage = resourceBundle.getString(decodeString(""));
    /**
     * Format for the single-method confirmation. It takes the method's short name, then the user
     * name. Although declared after the constructor, this static field is set during class
     * initialisation, before any instance exists.
     */
    private static final String methodConfirmMessage = resourceBundle.getString(decodeString(""));
    private static final String shareConfirmMessage = resourceBundle.getString(decodeString(""));
    /**
     * Format for the object-type confirmation. It takes the object name, then the user name, and
     * is shown before all instance methods of that object type are granted.
     */
    private static final String objectConfirmMessage = resourceBundle.getString(decodeString(""));
    private static final String copyConfirmMessage = resourceBundle.getString(decodeString(""));

    protected void dropExecuteCopy(Object droppedItem) throws Exception {
    }

    /**
     * Ex?cute le partage de l'objet d?pos? sur l'utilisateur.
     */
    public void dropExecuteMove(Object droppedItem) throws Exception {
        // Profile drop: links the dropped profile to this user unless that link already exists.
        // This branch is checked first, so a profile is never handled by the generic securable
        // path below.
        if (droppedItem instanceof DwgGBObjectProfile) {
            // The array order (profile name, then user name) is the order in which sprintf
            // consumes the values.
            Object[] tabO = { ((SnpProfile) ((DwgGBObjectProfile) droppedItem).getMainObject()).getProfName(), ((SnpUser) getMainObject()).getWuserName() };
            String message = new PrintfFormat(profileConfirmMessage).sprintf(tabO);
            // Any answer other than YES returns with no repository access. That includes NO, and
            // also closing the dialog, which yields CLOSED_OPTION.
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                return;
            }
            // getObjectByIdent is used here purely as an existence test keyed by (user id, profile
            // id). Its returned object is discarded.
            try {
                GeneratedSnpUserProf.getObjectByIdent(new SnpsParam[] {
                        new SnpsParam(((SnpUser) getMainObject()).getIWuser(), 2)
                        , new SnpsParam(((SnpProfile) ((DwgGBObjectProfile) droppedItem).getMainObject()).getIProf(), 2)
                        }
                    , ((SnpUser) getMainObject()).getRepositoryConnection()
                    , ((SnpUser) getMainObject()).getSecurityConnection()
                    , ((SnpUser) getMainObject()).getSecurityToken()
                );
                
                // The link already exists, so nothing is inserted or committed. Dropping the same
                // profile twice therefore leaves a single row.
                return;
            } catch (SnpsInexistantObjectException e) {
                // Absence is reported by exception, so the insert path lives in the catch block.
                // Any other exception from the lookup propagates out of dropExecuteMove unchanged.
                SnpUserProf snpUserProf = new SnpUserProf(((SnpUser) getMainObject()).getSecurityToken());
                snpUserProf.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                snpUserProf.setRepositoryConnection(((SnpUser) getMainObject()).getRepositoryConnection());
                // The two identifiers set here are the same pair that the existence test searched
                // on, so a later drop of this profile will find this row.
                snpUserProf.setIWuser(((SnpUser) getMainObject()).getIWuser());
                snpUserProf.setIProf(((SnpProfile) ((DwgGBObjectProfile) droppedItem).getMainObject()).getIProf());
                // The row is written through the user's repository connection, and the commit on
                // the next line makes it durable there.
                snpUserProf.insert();
                // The commit runs only on this insert path; the path where the row is found
                // commits nothing.
                snpUserProf.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
                return;
            }
        
        }

        // Object-type drop: grants this user every instance method that the dropped object type
        // lists, skipping those already granted.
        if (droppedItem instanceof DwgGBObjectObject) {
            Object[] tabO = { ((SnpObject) ((DwgGBObjectObject) droppedItem).getMainObject()).getObjName(), ((SnpUser) getMainObject()).getWuserName() };
            String message = new PrintfFormat(objectConfirmMessage).sprintf(tabO);
            if (
                    JOptionPane.YES_OPTION
                    == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
            ) {
                // Vector of SnpMethod entries taken from the object's method link. When it is
                // empty, the loop inserts nothing, but the commit after the loop still runs once.
                Vector v_InstanceMethods = ((SnpObject) ((DwgGBObjectObject) droppedItem).getMainObject()).getLinkObjectMethod().getInstanceLst();
                // The size is read once before iterating, and the loop body never adds to or
                // removes from this vector.
                for (int i = 0, s = v_InstanceMethods.size(); i < s; i++) {
                    SnpMethod snpMeth = (SnpMethod) v_InstanceMethods.elementAt(i);
                    try {
                        // Per-method existence test on (user id, method id). A hit skips that
                        // method without stopping the loop, so a re-drop grants only the methods
                        // still missing.
                        GeneratedSnpUserMeth.getObjectByIdent(new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(), 2)
                                                                   , new SnpsParam(snpMeth.getIMeth(), 2)
                                                                   }
                                                            , ((SnpUser) getMainObject()).getRepositoryConnection()
                                                            , ((SnpUser) getMainObject()).getSecurityConnection()
                                                            , ((SnpUser) getMainObject()).getSecurityToken()
                                                             );
                        
                    } catch (SnpsInexistantObjectException e) {
                        // The new link row takes its token and connections from the method being
                        // granted, not from the user. Its two identifiers are the same pair the
                        // lookup used.
                        SnpUserMeth snpUserMeth = new SnpUserMeth(snpMeth.getSecurityToken());
                        snpUserMeth.setRepositoryConnection(snpMeth.getRepositoryConnection());
                        snpUserMeth.setSecurityConnection(snpMeth.getSecurityConnection());
                        snpUserMeth.setIWuser(((SnpUser) getMainObject()).getIWuser());
                        snpUserMeth.setIMeth(snpMeth.getIMeth());
                        // Every row inserted by this loop gets the same generic privilege literal,
                        // as in the single-method branch below.
                        snpUserMeth.setGenericPriv("");
                        // Inserts from all iterations are committed together by the single commit
                        // after the loop. If an insert fails midway, the exception leaves before
                        // that commit.
                        snpUserMeth.insert();
                        
                    }
                    
                }
                ((SnpUser) getMainObject()).getRepositoryConnection().getConnectConnection().getdBConnection().commit();
                
            }
            // Returns whether or not the user confirmed, so an object drop never reaches the
            // branches below.
            return;
        }

        // Single-method drop: the same find-or-insert pattern as the profile branch, keyed by
        // (user id, method id).
        if (droppedItem instanceof DwgGBObjectMethod) {
            Object[] tabO = { ((SnpMethod) ((DwgGBObjectMethod) droppedItem).getMainObject()).getShortName(), ((SnpUser) getMainObject()).getWuserName() };
            String message = new PrintfFormat(methodConfirmMessage).sprintf(tabO);
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                return;
            }
            try {
                GeneratedSnpUserMeth.getObjectByIdent(new SnpsParam[] {
                        new SnpsParam(((SnpUser) getMainObject()).getIWuser(), 2)
                        , new SnpsParam(((SnpMethod) ((DwgGBObjectMethod) droppedItem).getMainObject()).getIMeth(), 2)
                        }
                    , ((SnpUser) getMainObject()).getRepositoryConnection()
                    , ((SnpUser) getMainObject()).getSecurityConnection()
                    , ((SnpUser) getMainObject()).getSecurityToken()
                );
                
                // The link exists already, so the method returns without inserting or committing.
                return;
            } catch (SnpsInexistantObjectException e) {
                // Token and connections for the new row come from the dropped method, matching the
                // per-method inserts of the object-type branch.
                SnpUserMeth snpUserMeth = new SnpUserMeth(((SnpMethod) ((DwgGBObjectMethod) droppedItem).getMainObject()).getSecurityToken());
                snpUserMeth.setRepositoryConnection(((SnpMethod) ((DwgGBObjectMethod) droppedItem).getMainObject()).getRepositoryConnection());
                snpUserMeth.setSecurityConnection(((SnpMethod) ((DwgGBObjectMethod) droppedItem).getMainObject()).getSecurityConnection());
                snpUserMeth.setIWuser(((SnpUser) getMainObject()).getIWuser());
                snpUserMeth.setIMeth(((SnpMethod) ((DwgGBObjectMethod) droppedItem).getMainObject()).getIMeth());
                snpUserMeth.setGenericPriv("");
                snpUserMeth.insert();
                // Commits on the dropped method's repository connection, which is the connection
                // the row was just inserted through.
                snpUserMeth.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
                return;
            }
        
        }

        // Tested after the profile, object and method branches but before every per-type branch. A
        // dropped type that also implements this interface therefore goes to
        // dropExecuteMoveInstance instead of its own handler below.
        boolean isSecurable = (droppedItem instanceof IDwgGBObjectSecurableByInstance);
        if (isSecurable) {
            // This path asks the dropped item itself for its security editor through
            // getGBOForInstanceSecurity, so it needs no type-specific branch.
            dropExecuteMoveInstance((IDwgGBObjectSecurableByInstance) droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectProject) {
            // Each per-type handler receives a null DataFlavor. None of the handlers reads its
            // action parameter, so the null has no effect.
            this.dropExecuteMoveProject((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        if (droppedItem instanceof DwgGBObjectFolder) {
            this.dropExecuteMoveFolder((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectPackage) {
            this.dropExecuteMovePackage((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        if (droppedItem instanceof DwgGBObjectPop) {
            this.dropExecuteMovePop((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        if (droppedItem instanceof DwgGBObjectTrt) {
            this.dropExecuteMoveTrt((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        if (droppedItem instanceof DwgGBObjectSequence) {
            this.dropExecuteMoveSequence((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        if (droppedItem instanceof DwgGBObjectVar) {
            this.dropExecuteMoveVar((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectState) {
            this.dropExecuteMoveState((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        // A model is routed to the handler named dropExecuteMoveModele, which wraps it in
        // DwgGBObjectModeleForSecurity.
        if (droppedItem instanceof DwgGBObjectModel) {
            this.dropExecuteMoveModele((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectTable) {
            this.dropExecuteMoveTable((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectContext) {
            this.dropExecuteMoveContext((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectScen) {
            this.dropExecuteMoveScenario((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectRemRep) {
            this.dropExecuteMoveRemRep((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        if (droppedItem instanceof DwgGBObjectSolution) {
            this.dropExecuteMoveSolution((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        // This is the last recognised type. An item that matches none of the branches falls
        // through to the message dialog below, which shows no confirmation and writes nothing.
        if (droppedItem instanceof DwgGBObjectDiagram) {
            this.dropExecuteMoveDiagram((java.awt.datatransfer.DataFlavor) null /* action */, droppedItem);
            return;
        }
        
        // Type d'objet non g?r?
        new MessageDialog(mainFrame, 1, resourceBundle.getString(decodeString("")), resourceBundle.getString(decodeString("")), 0);
        
    }

    /**
     * Ouvre l'?dition des droits de l'utilisateur sur l'instance d?pos?e.
     */
    private void dropExecuteMoveInstance(IDwgGBObjectSecurableByInstance droppedItem) throws Exception {
        // Generic handler for any securable instance. The confirmation, object-type lookup and
        // instance row logic match the per-type handlers, but the security editor and its icon
        // come from the dropped item and the GBO it returns.
        DwgObject mainObject = droppedItem.getMainObject();
        Object[] tabO = { mainObject.getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        // Formats with SnpsPrintfFormat, while the per-type handlers use PrintfFormat. The
        // arguments are the instance name, then the user name.
        String message = new SnpsPrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            // Resolves the repository object-type row from the fully qualified Java class name of
            // the dropped instance. Its getIObjects value then serves as the type key in every
            // parameter array below.
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(mainObject.getClass().getName(), droppedItem.getRepositoryConnection(), droppedItem.getSecurityConnection(), droppedItem.getSecurityToken());
            // Four parameters in a fixed order: user id and object type id with code 2, then
            // instance identifier with code 2, then instance name with code 12. Each per-type
            // handler builds the same array before constructing its own ForSecurity object.
            DwgBasicGBObject gbo = droppedItem.getGBOForInstanceSecurity(
                new SnpsParam[] {  new SnpsParam(((SnpUser) getMainObject()).getIWuser(), 2, "")
                                 , new SnpsParam(gnrObject.getIObjects(),                 2, decodeString(""))
                                 , new SnpsParam(mainObject.getObjectInstanceIdentifier(), 2, decodeString(""))
                                 , new SnpsParam(mainObject.getObjectInstanceName(),       12, decodeString(""))
                                 }
                      , droppedItem.getSecurityToken()
                      , droppedItem.getRepositoryConnection()
                      , droppedItem.getSecurityConnection()
                       );
            // Looks for an existing instance row keyed by (object type id, instance identifier). A
            // match is reused instead of building a new SnpInstObj.
            try {
                
                // Both connection arguments are the security connection of this GBO, and the token
                // is also this GBO's. The per-type handlers issue the identical lookup.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                // The found row may belong to no user or to another one; overwriting its user id
                // makes the edit frame show this user's rights. Nothing is written to the
                // repository at this point.
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // No instance row exists yet. An in-memory SnpInstObj is built from the same four
                // values as the parameter array, and no insert is called on it here.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                // Both connections of the new row are set to the user's security connection, the
                // same choice as the lookup above.
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(mainObject.getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(mainObject.getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
                
            }
            
            // The editor class name comes from the security GBO and is loaded with Class.forName.
            // It is opened with the GBO's main object, which is either the found row or the new
            // one. The icon comes from getGboIcon of that GBO.
            try {
                // La fen?tre d'?dition est cr??e par r?flexion
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), gbo.getGboIcon(), false, null);
                
            } catch (ClassNotFoundException e) {
                // A missing editor class becomes a SnpsSimpleMessageException whose text is a
                // bundle message followed by the class name that failed to load.
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }

        }
                
    }

    /**
     * Context drop: confirms, then builds a DwgGBObjectContextForSecurity around the context
     * instance and opens its rights editor for this user. The steps match dropExecuteMoveInstance,
     * except that the security GBO is constructed here and the icon is a fixed class resource.
     */
    public void dropExecuteMoveContext(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        // The cast to DwgGBObjectContext and then SnpContext happens before the dialog, so a wrong
        // argument type fails with ClassCastException and no prompt.
        Object[] tabO = { ((SnpContext) ((DwgGBObjectContext) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            // The icon resource is resolved relative to this class's package on each call and is
            // only used when opening the frame.
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            // The type row is resolved from the context's Java class name through the dropped
            // item's own connections and token.
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectContext) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectContext) droppedItem).getRepositoryConnection(), ((DwgGBObjectContext) droppedItem).getSecurityConnection(), ((DwgGBObjectContext) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectContext) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectContext) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The security GBO receives the four parameters plus the dropped item's token and both
            // of its connections. Its edit frame name decides which editor opens below.
            DwgGBObjectContextForSecurity gbo = new DwgGBObjectContextForSecurity(params, ((DwgBasicGBObject) droppedItem).getSecurityToken(), ((DwgGBObjectContext) droppedItem).getRepositoryConnection(), ((DwgGBObjectContext) droppedItem).getSecurityConnection());
            try {		
                // Existing instance rows are reused. The found row's user id is replaced so the
                // editor targets this user.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // When the context has no instance row yet, one is assembled in memory from the
                // type id, the instance identifier, the instance name and the user id.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectContext) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectContext) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            // The editor opens with the fixed icon loaded at the start of this method. A missing
            // editor class is reported as a SnpsSimpleMessageException.
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Folder drop: the same confirm, find-or-build and open sequence as dropExecuteMoveContext,
     * with SnpFolder for the name and DwgGBObjectFolderForSecurity as the security wrapper.
     */
    public void dropExecuteMoveFolder(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpFolder) ((DwgGBObjectFolder) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            // The object type is looked up from the folder's runtime class name, so a subclass of
            // SnpFolder would resolve its own type row.
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectFolder) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectFolder) droppedItem).getRepositoryConnection(), ((DwgGBObjectFolder) droppedItem).getSecurityConnection(), ((DwgGBObjectFolder) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectFolder) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectFolder) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The token and both connections of the wrapper come from the dropped folder, not from
            // this user object.
            DwgGBObjectFolderForSecurity gbo = new DwgGBObjectFolderForSecurity(params, ((DwgGBObjectFolder) droppedItem).getSecurityToken(), ((DwgGBObjectFolder) droppedItem).getRepositoryConnection(), ((DwgGBObjectFolder) droppedItem).getSecurityConnection());
            try {		
                // A folder that already has an instance row reuses it, with its user id replaced
                // by this user's.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // A new in-memory row is built when the folder has none. Its instance identifier
                // and name are taken from the dropped folder.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectFolder) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectFolder) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Model drop: the confirm, find-or-build and open sequence applied to an SnpModel, wrapped in
     * DwgGBObjectModeleForSecurity.
     */
    public void dropExecuteMoveModele(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpModel) ((DwgGBObjectModel) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectModel) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectModel) droppedItem).getRepositoryConnection(), ((DwgGBObjectModel) droppedItem).getSecurityConnection(), ((DwgGBObjectModel) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectModel) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectModel) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The wrapper is built from the dropped model's token and connections, and its edit
            // frame name picks the editor class.
            DwgGBObjectModeleForSecurity gbo = new DwgGBObjectModeleForSecurity(params, ((DwgGBObjectModel) droppedItem).getSecurityToken(), ((DwgGBObjectModel) droppedItem).getRepositoryConnection(), ((DwgGBObjectModel) droppedItem).getSecurityConnection());
            try {		
                // Existing model instance rows are looked up by type id and instance identifier,
                // and the match is retargeted to this user.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectModel) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectModel) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Package drop: the same sequence for an SnpPackage, whose rights editor comes from
     * DwgGBObjectPackageForSecurity.
     */
    public void dropExecuteMovePackage(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpPackage) ((DwgGBObjectPackage) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            // Type id resolution uses the package's class name and the dropped item's connections.
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectPackage) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectPackage) droppedItem).getRepositoryConnection(), ((DwgGBObjectPackage) droppedItem).getSecurityConnection(), ((DwgGBObjectPackage) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectPackage) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectPackage) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            DwgGBObjectPackageForSecurity gbo = new DwgGBObjectPackageForSecurity(params, ((DwgGBObjectPackage) droppedItem).getSecurityToken(), ((DwgGBObjectPackage) droppedItem).getRepositoryConnection(), ((DwgGBObjectPackage) droppedItem).getSecurityConnection());
            try {		
                // A package already recorded as an instance reuses its row, with the user id
                // overwritten.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // A package without a row gets a new unsaved SnpInstObj that carries the user id
                // set below.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectPackage) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectPackage) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Pop drop: the same sequence for an SnpPop, with DwgGBObjectPopForSecurity supplying the
     * editor name.
     */
    public void dropExecuteMovePop(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpPop) ((DwgGBObjectPop) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectPop) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectPop) droppedItem).getRepositoryConnection(), ((DwgGBObjectPop) droppedItem).getSecurityConnection(), ((DwgGBObjectPop) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectPop) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectPop) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The four-entry parameter array feeds the security wrapper, together with the dropped
            // item's token and connections.
            DwgGBObjectPopForSecurity gbo = new DwgGBObjectPopForSecurity(params, ((DwgGBObjectPop) droppedItem).getSecurityToken(), ((DwgGBObjectPop) droppedItem).getRepositoryConnection(), ((DwgGBObjectPop) droppedItem).getSecurityConnection());
            try {		
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // If the lookup throws SnpsInexistantObjectException, a new row is assembled. Any
                // other failure propagates to the caller and no editor opens.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectPop) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectPop) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Project drop: the same sequence for an SnpProject, with DwgGBObjectProjectForSecurity as the
     * wrapper.
     */
    public void dropExecuteMoveProject(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpProject) ((DwgGBObjectProject) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectProject) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectProject) droppedItem).getRepositoryConnection(), ((DwgGBObjectProject) droppedItem).getSecurityConnection(), ((DwgGBObjectProject) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectProject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectProject) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            DwgGBObjectProjectForSecurity gbo = new DwgGBObjectProjectForSecurity(params, ((DwgGBObjectProject) droppedItem).getSecurityToken(), ((DwgGBObjectProject) droppedItem).getRepositoryConnection(), ((DwgGBObjectProject) droppedItem).getSecurityConnection());
            try {		
                // Reuses the project's existing instance row after retargeting it to this user.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectProject) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectProject) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                // The project editor opens with the fixed icon loaded at the start of this method
                // rather than the wrapper's getGboIcon.
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Scenario drop: the same sequence for an SnpScen, with DwgGBObjectScenarioForSecurity as the
     * wrapper.
     */
    public void dropExecuteMoveScenario(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpScen) ((DwgGBObjectScen) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectScen) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectScen) droppedItem).getRepositoryConnection(), ((DwgGBObjectScen) droppedItem).getSecurityConnection(), ((DwgGBObjectScen) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectScen) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectScen) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The repository connection is read through a DwgBasicGBObject cast. That is the same
            // object as the DwgGBObjectScen cast, so the value matches the other handlers.
            DwgGBObjectScenarioForSecurity gbo = new DwgGBObjectScenarioForSecurity(params, ((DwgGBObjectScen) droppedItem).getSecurityToken(), ((DwgBasicGBObject) droppedItem).getRepositoryConnection(), ((DwgGBObjectScen) droppedItem).getSecurityConnection());
            try {		
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // For a scenario with no row yet, the in-memory SnpInstObj carries the type id,
                // instance identifier, name and this user's id.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectScen) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectScen) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Sequence drop: the same sequence for an SnpSequence, with DwgGBObjectSequenceForSecurity as
     * the wrapper.
     */
    public void dropExecuteMoveSequence(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpSequence) ((DwgGBObjectSequence) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectSequence) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectSequence) droppedItem).getRepositoryConnection(), ((DwgGBObjectSequence) droppedItem).getSecurityConnection(), ((DwgGBObjectSequence) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectSequence) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectSequence) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // As in the scenario handler, the repository connection comes through the base-class
            // cast of the same dropped object.
            DwgGBObjectSequenceForSecurity gbo = new DwgGBObjectSequenceForSecurity(params, ((DwgGBObjectSequence) droppedItem).getSecurityToken(), ((DwgBasicGBObject) droppedItem).getRepositoryConnection(), ((DwgGBObjectSequence) droppedItem).getSecurityConnection());
            try {		
                // The existing sequence row, if found, is reused with its user id set to this
                // user's.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectSequence) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectSequence) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * State drop: the same sequence for an SnpState, with DwgGBObjectStateForSecurity as the
     * wrapper.
     */
    public void dropExecuteMoveState(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpState) ((DwgGBObjectState) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectState) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectState) droppedItem).getRepositoryConnection(), ((DwgGBObjectState) droppedItem).getSecurityConnection(), ((DwgGBObjectState) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectState) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectState) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The token is read through the DwgBasicGBObject cast, the same getter on the same
            // dropped object as the other handlers use.
            DwgGBObjectStateForSecurity gbo = new DwgGBObjectStateForSecurity(params, ((DwgBasicGBObject) droppedItem).getSecurityToken(), ((DwgGBObjectState) droppedItem).getRepositoryConnection(), ((DwgGBObjectState) droppedItem).getSecurityConnection());
            try {		
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // A state without an instance row gets a new in-memory row, which the wrapper then
                // carries into the editor.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectState) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectState) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Table drop: the same sequence for an SnpTable, with DwgGBObjectTableForSecurity as the
     * wrapper.
     */
    public void dropExecuteMoveTable(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpTable) ((DwgGBObjectTable) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            // The table's Java class name selects the repository object type used as the first key
            // of the instance lookup.
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectTable) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectTable) droppedItem).getRepositoryConnection(), ((DwgGBObjectTable) droppedItem).getSecurityConnection(), ((DwgGBObjectTable) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectTable) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectTable) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            DwgGBObjectTableForSecurity gbo = new DwgGBObjectTableForSecurity(params, ((DwgGBObjectTable) droppedItem).getSecurityToken(), ((DwgGBObjectTable) droppedItem).getRepositoryConnection(), ((DwgGBObjectTable) droppedItem).getSecurityConnection());
            try {		
                // A found table row is reused and retargeted to this user; nothing is saved before
                // the editor opens.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectTable) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectTable) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Trt drop: the same sequence for an SnpTrt, with DwgGBObjectTrtForSecurity supplying the
     * editor class name.
     */
    public void dropExecuteMoveTrt(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpTrt) ((DwgGBObjectTrt) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectTrt) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectTrt) droppedItem).getRepositoryConnection(), ((DwgGBObjectTrt) droppedItem).getSecurityConnection(), ((DwgGBObjectTrt) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectTrt) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectTrt) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The wrapper gets the four parameters plus the dropped Trt's token and connections.
            DwgGBObjectTrtForSecurity gbo = new DwgGBObjectTrtForSecurity(params, ((DwgGBObjectTrt) droppedItem).getSecurityToken(), ((DwgGBObjectTrt) droppedItem).getRepositoryConnection(), ((DwgGBObjectTrt) droppedItem).getSecurityConnection());
            try {		
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // A Trt with no row yet gets a new in-memory SnpInstObj built from the same four
                // values.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectTrt) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectTrt) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Var drop: the same sequence for an SnpVar, with DwgGBObjectVarForSecurity as the wrapper.
     */
    public void dropExecuteMoveVar(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpVar) ((DwgGBObjectVar) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectVar) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectVar) droppedItem).getRepositoryConnection(), ((DwgGBObjectVar) droppedItem).getSecurityConnection(), ((DwgGBObjectVar) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectVar) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectVar) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            DwgGBObjectVarForSecurity gbo = new DwgGBObjectVarForSecurity(params, ((DwgGBObjectVar) droppedItem).getSecurityToken(), ((DwgGBObjectVar) droppedItem).getRepositoryConnection(), ((DwgGBObjectVar) droppedItem).getSecurityConnection());
            try {		
                // Lookup of the var's instance row by type id and instance identifier; a hit is
                // retargeted to this user.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectVar) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectVar) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                // The var's editor class is loaded by name, and a failed load is reported with the
                // missing class name appended.
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Solution drop: the same sequence for an SnpSolution, with DwgGBObjectSolutionForSecurity as
     * the wrapper.
     */
    public void dropExecuteMoveSolution(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpSolution) ((DwgGBObjectSolution) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectSolution) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectSolution) droppedItem).getRepositoryConnection(), ((DwgGBObjectSolution) droppedItem).getSecurityConnection(), ((DwgGBObjectSolution) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectSolution) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectSolution) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The solution wrapper is built from the dropped item's token and both of its
            // connections.
            DwgGBObjectSolutionForSecurity gbo = new DwgGBObjectSolutionForSecurity(params, ((DwgGBObjectSolution) droppedItem).getSecurityToken(), ((DwgGBObjectSolution) droppedItem).getRepositoryConnection(), ((DwgGBObjectSolution) droppedItem).getSecurityConnection());
            try {		
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // A solution without a row gets a new in-memory row that holds this user's id.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectSolution) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectSolution) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * Diagram drop: the same sequence for an SnpDiagram, with DwgGBObjectDiagramForSecurity as the
     * wrapper.
     */
    public void dropExecuteMoveDiagram(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpDiagram) ((DwgGBObjectDiagram) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectDiagram) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectDiagram) droppedItem).getRepositoryConnection(), ((DwgGBObjectDiagram) droppedItem).getSecurityConnection(), ((DwgGBObjectDiagram) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectDiagram) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectDiagram) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The wrapper's edit frame name decides which editor class is loaded for the diagram.
            DwgGBObjectDiagramForSecurity gbo = new DwgGBObjectDiagramForSecurity(params, ((DwgGBObjectDiagram) droppedItem).getSecurityToken(), ((DwgGBObjectDiagram) droppedItem).getRepositoryConnection(), ((DwgGBObjectDiagram) droppedItem).getSecurityConnection());
            try {		
                // An existing diagram row is reused, with its user id replaced so the editor shows
                // this user's rights.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectDiagram) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectDiagram) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
            }
            try {
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    /**
     * @return nom de la ressource
     */
    public String getBusinessObjectName() {
        // Returns the decoded resource name for this business object type.
        return decodeString("");
    }

    /**
     * Renvoie l'instance par d?faut
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        // The method is synchronized, so concurrent first calls cannot create two default
        // instances. Later calls return the cached object.
        if (defaultInstance == null) {
            // Built with null parameters, security manager and connections. It therefore has no
            // user record behind it, though drag and drop registration still runs in the
            // constructor.
            defaultInstance = new DwgGBObjectUser(null, null, null, null);
            return defaultInstance;
        } else {
            return defaultInstance;
        }
        
    }

    /**
     * Renvoie une nouvelle instance ? partir de son identifiant(s)
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] identifiers, DwgSecurityManager securityManager, DwgConnectConnection connection, DwgConnectConnection securityConnection) {
        // Returns a fresh wrapper on every call; unlike the default instance, nothing here is
        // cached.
        return new DwgGBObjectUser(identifiers, securityManager, connection, securityConnection);
    }

    /**
     * @return identifiant complet du SnpUser
     */
    public String getDwgObjClassName() {
        // Returns the decoded class name that identifies this graphical type.
        return decodeString("");
    }

    /**
     * @return identifiant complet du dbobj SnpUser
     */
    public String getMainObjectClassName() {
        // Returns the decoded class name of the database object this wrapper holds.
        return decodeString("");
    }

    /**
     * @return nom de la classe ? appeler pour l'?dition
     */
    public String getSnpsEditFrameName() {
        // Returns the decoded name of the editor class, which callers load by name as the per-type
        // handlers do for their security wrappers.
        return decodeString("");
    }

    /**
     * @return nom des icones des SnpsObjects
     */
    public Vector getSnpsIcons() {
        // Builds a new two-element icon list on each call: a class-name icon and a status icon,
        // with 0 and 1 as their third constructor arguments.
        Vector icons = new Vector();
        icons.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
        icons.addElement(new StatusIcon(decodeString(""), 3, 1, true));
        return icons;
    }

    /**
     * Supplies drag data for the two flavours registered in initDragAndDrop. Any other flavour is
     * rejected.
     */
    public Object getTransferData(DataFlavor action) throws java.io.IOException, UnsupportedFlavorException {
        getMainObject();
        // For plain-text transfer, returns the user name. If reading it throws, the stack trace is
        // printed and null is returned instead of propagating the error.
        if (action.equals(DataFlavor.stringFlavor)) {
            String name = null;
            try {
                name = ((SnpUser) getMainObject()).getWuserName();
            } catch (Exception e) {
                e.printStackTrace();
                
            }
            return name;
            
        }
        // For this object's own flavour, the wrapper itself is returned, which is what a drop
        // target's instanceof dispatch expects.
        if (action.equals(DwgBasicGBObject.dataFlavor)) {
            return this;
            
        }
        // The unsupported-flavour log line is written only when the verbosity level is 4 or more;
        // the exception below is thrown either way.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decodeString(""));
            
        }
        throw new UnsupportedFlavorException(action);
        
    }

    /**
     * Both dragging and dropping are limited to move actions, which is why dropExecuteMove handles
     * drops and dropExecuteCopy is never selected by these settings.
     */
    private void initDragAndDrop() {
        addAllowedDragAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
        addAllowedDropAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
        // Drag flavor
        addDragFlavor(DwgBasicGBObject.dataFlavor);
        // Matches the two flavours getTransferData accepts: this wrapper's own flavour and plain
        // strings.
        addDragFlavor(DataFlavor.stringFlavor);
        
        // Drop Flavor //
        addDropFlavor(DwgGBObjectObject.objectFlavor);
        // From here on, each drop flavour pairs with one instanceof branch of dropExecuteMove.
        // Adding a flavour without a branch would route that type to the unhandled-type message.
        addDropFlavor(DwgGBObjectProfile.profileFlavor);
        addDropFlavor(DwgGBObjectMethod.flavor); // methode
        // Flavour for any item implementing the securable interface, handled by
        // dropExecuteMoveInstance.
        addDropFlavor(IDwgGBObjectSecurableByInstance.securableFlavor);
        addDropFlavor(DwgGBObjectProject.DATA_FLAVOR);
        addDropFlavor(DwgGBObjectFolder.FOLDER_FLAVOR);
        addDropFlavor(DwgGBObjectPackage.PACKAGE_FLAVOR);
        addDropFlavor(DwgGBObjectPop.objectFlavor);
        addDropFlavor(DwgGBObjectTrt.trtFlavor);
        addDropFlavor(DwgGBObjectSequence.sequenceFlavor);
        addDropFlavor(DwgGBObjectVar.flavor);
        addDropFlavor(DwgGBObjectState.objectFlavor);
        addDropFlavor(DwgGBObjectModel.objectFlavor);
        addDropFlavor(DwgGBObjectTable.objectFlavor);
        addDropFlavor(DwgGBObjectContext.contextDataFlavor);
        addDropFlavor(DwgGBObjectScen.scenFlavor);
        addDropFlavor(DwgGBObjectRemRep.remRepFlavor);
        addDropFlavor(DwgGBObjectSolution.DATA_FLAVOR);
        addDropFlavor(DwgGBObjectDiagram.traceFlavor);
        
    }

    public javax.swing.Icon getGboIcon() {
        // The icon path is resolved relative to this class's package and a new ImageIcon is built
        // on every call.
        java.net.URL jButtonIcon = getClass().getResource(decodeString(""));
        javax.swing.ImageIcon icon = new javax.swing.ImageIcon(jButtonIcon);
        
        return icon;
        
    }

    /**
     * RemRep drop: the same sequence as the other per-type handlers for an SnpRemRep, with
     * DwgGBObjectRemRepForSecurity as the wrapper.
     */
    public void dropExecuteMoveRemRep(java.awt.datatransfer.DataFlavor action, Object droppedItem) throws Exception {
        Object[] tabO = { ((SnpRemRep) ((DwgGBObjectRemRep) droppedItem).getMainObject()).getObjectInstanceName(), ((SnpUser) getMainObject()).getWuserName() };
        String message = new PrintfFormat(securityConfirmMessage).sprintf(tabO);
        if (
                JOptionPane.YES_OPTION
                == JOptionPane.showConfirmDialog(mainFrame, message, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
        ) {
            java.net.URL iconURL = getClass().getResource(decodeString(""));
            javax.swing.ImageIcon icon = new javax.swing.ImageIcon(iconURL);
            GeneratedSnpObject gnrObject = SnpObject.getObjectByName(((DwgGBObjectRemRep) droppedItem).getMainObject().getClass().getName(), ((DwgGBObjectRemRep) droppedItem).getRepositoryConnection(), ((DwgGBObjectRemRep) droppedItem).getSecurityConnection(), ((DwgGBObjectRemRep) droppedItem).getSecurityToken());
            SnpsParam[] params = new SnpsParam[] { new SnpsParam(((SnpUser) getMainObject()).getIWuser(),                                            2, "")
                                                 , new SnpsParam(gnrObject.getIObjects(),                                                          2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectRemRep) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString(""))
                                                 , new SnpsParam(((DwgGBObjectRemRep) droppedItem).getMainObject().getObjectInstanceName(),       12, decodeString(""))
                                                 };
            // The token comes through the base-class cast and the connections through the RemRep
            // cast, all from the same dropped object.
            DwgGBObjectRemRepForSecurity gbo = new DwgGBObjectRemRepForSecurity(params, ((DwgBasicGBObject) droppedItem).getSecurityToken(), ((DwgGBObjectRemRep) droppedItem).getRepositoryConnection(), ((DwgGBObjectRemRep) droppedItem).getSecurityConnection());
            try {
                // The RemRep instance row is looked up by type id and instance identifier and
                // reused if found, retargeted to this user.
                SnpInstObj o = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(new SnpsParam[] { new SnpsParam(gnrObject.getIObjects(), 2, decodeString("")), new SnpsParam(((DwgBasicGBObject) droppedItem).getMainObject().getObjectInstanceIdentifier(), 2, decodeString("")) }, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
                o.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(o);
            } catch (SnpsInexistantObjectException e) {
                // Without an existing row, a new in-memory SnpInstObj is assembled with this
                // user's id and handed to the wrapper.
                SnpInstObj newSnpInstObj = new SnpInstObj(((SnpUser) getMainObject()).getSecurityToken());
                newSnpInstObj.setRepositoryConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setSecurityConnection(((SnpUser) getMainObject()).getSecurityConnection());
                newSnpInstObj.setIObjects(gnrObject.getIObjects());
                newSnpInstObj.setIInstance(((DwgGBObjectRemRep) droppedItem).getMainObject().getObjectInstanceIdentifier());
                newSnpInstObj.setInstName(((DwgGBObjectRemRep) droppedItem).getMainObject().getObjectInstanceName());
                newSnpInstObj.setIWUSER(((SnpUser) getMainObject()).getIWuser());
                gbo.setMainObject(newSnpInstObj);
                
            }
            try {
                // Opens the RemRep editor with the fixed icon loaded at the start of this method;
                // a missing editor class becomes a message exception.
                mainFrame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), icon, false, null);

            } catch (ClassNotFoundException e) {
                throw new SnpsSimpleMessageException(SnpResEditFrame.getString(decodeString("")) + gbo.getSnpsEditFrameName());
            }
        }
        
    }

    // D?chiffre les cha?nes constantes de la classe
    private static final String decodeString(String s) {
        // Works on a copy of the characters, so the output has the same length as the input. A
        // null argument would throw at this call.
        char c[] = s.toCharArray();
        // Each character is XORed with one of five keys chosen by its index modulo 5, so the key
        // pattern repeats every five characters.
        for (int i = 0, l = c.length; i < l; i++) {
            int key;
            // Key choice by position: index 0 uses 28, 1 uses 47, 2 and 3 both use 43, and 4 falls
            // to the default 13. For example, index 7 gives 7 % 5 = 2, so key 43.
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 43;
                    break;
                // Only remainder 4 reaches this case, because cases 0 to 3 cover every other value
                // of i % 5.
                default:
                    key = 13;
                    break;
            }
            // XOR is its own inverse, so the same routine turns encoded text back into plain text
            // and plain text into encoded text. Example: 'A' (65) at index 0 becomes 65 ^ 28 = 93,
            // and 93 ^ 28 gives 65 again. Keys below 64 only change the low six bits, so the char
            // cast cannot overflow.
            c[i] = (char) (c[i] ^ key);
        }
        
        // Builds a new String from the transformed array; the argument string itself is left
        // unchanged.
        return new String(c);
    }

}
