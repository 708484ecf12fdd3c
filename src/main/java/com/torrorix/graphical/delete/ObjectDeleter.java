/*
 * Deletes one or more DWG objects after asking the user, and returns the objects that were
 * actually deleted. deleteObjects builds a message for each object, shows a yes/no dialog for a
 * single object or a four-option dialog for several, and sends hosts to deleteHost and everything
 * else to removeObject. removeObject asks whether scenario sessions should cascade, for a scenario
 * directly or for all scenarios under a folder tree. It then checks the action, deletes, and
 * commits or rolls back per object. Delete messages come from a GBO class found and invoked by
 * reflection in resolveGBObject, whose parameter classes are cached in static fields.
 */
package com.torrorix.graphical.delete;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpHost;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.metadata.NamedMetadataException;
import com.torrorix.framework.metadata.PropertyInfo;
import com.torrorix.framework.util.Assertions;
import com.torrorix.framework.util.ClassUtils;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.dialog.ConfirmationDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.LicenseFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectProfMeth;
import com.torrorix.graphical.gbo.DwgGBObjectUserMeth;
import com.torrorix.graphical.gbo.DwgGBObjectUserProf;
import com.torrorix.license.LicenseException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ObjectDeleter {

    /**
     * The dialog returns the index of the chosen label, and deleteObjects reads 0 as yes, 2 as yes
     * to all and 3 as stop; any other index skips the object.
     */
    private static final Object[] dialogOptions = {
        SnpResEditFrame.a(decode("")),
        SnpResEditFrame.a(decode("")),
        SnpResEditFrame.a(decode("")),
        SnpResEditFrame.a(decode("")) };
    /**
     * These labels and messages are each computed once, at class initialization, through
     * SnpResEditFrame.a.
     */
    private static final String dialogTitle = SnpResEditFrame.a(decode(""));
    private static final String pschemaWarningTitle =
        SnpResEditFrame.a(decode(""));
    /**
     * deleteFormat is used for most objects, and deleteUserFormat only when buildDeleteMessage
     * resolves a user-method, profile-method or user-profile GBO.
     */
    private static final String deleteFormat = SnpResEditFrame.a(decode(""));
    private static final String deleteUserFormat =
        SnpResEditFrame.a(decode(""));
    /**
     * Compared with a physical schema's default connection in removeObject to decide whether to
     * show the schema warning.
     */
    private static final String emptyText = "";
    private static final String pschemaWarningText =
        SnpResEditFrame.a(decode(""));
    private static final String rollbackErrorTitle =
        SnpResEditFrame.a(decode(""));
    private static final String rollbackErrorText =
        SnpResEditFrame.a(decode(""));
    private static final String emptyTextJ = "";
    private static final String emptyTextK = "";
    private static final String emptyTextL = "";

    /**
     * Parent for the dialogs, target of checkAction before each delete, and refreshed at the end
     * of deleteObjects.
     */
    private SnpsSplitFrame splitFrame;

    /**
     * Parameter classes for resolveGBObject, loaded on first use and then shared by all instances.
     */
    static Class identifiersClass;
    static Class securityTokenClass;
    static Class connectionClass;

    public ObjectDeleter(SnpsSplitFrame a_splitFrame) {
        super();

        splitFrame = a_splitFrame;
    } // ObjectDeleter()

    public DwgObject deleteObject(DwgObject a_Object) {
        // The returned array holds only objects that were deleted, so if the user declines or the
        // delete fails, indexing [0] throws ArrayIndexOutOfBoundsException.
        return deleteObjects(new DwgObject[] { a_Object })[0];
    } // deleteObject()

    public DwgObject deleteObject(DwgObject a_Object, String a_name) {
        return deleteObjects(new DwgObject[] { a_Object },
                             new String[] { a_name })[0];
    } // deleteObject()

    public DwgObject[] deleteObjects(DwgObject[] a_objects, String[] a_names) {
        // A null array is rejected before any dialog is shown.
        Assertions.notNull(a_objects, decode(""));
        List l_deletedList = new ArrayList();
        // Starting at YES_OPTION rather than 2 makes sure the first object is always asked about.
        int l_dialogCode = JOptionPane.YES_OPTION;
        String l_TraceMessage = emptyTextJ;
        for (int i = 0; i < a_objects.length; i++) {
            DwgObject l_object = a_objects[i];
            DefaultFormatter l_formatter = new DefaultFormatter();
            l_formatter.setObject(l_object);
            String l_message;

            try {
                // The message names the object by the value of its class's default property; a
                // class without one falls back to the caller's name and then to toString.
                PropertyInfo l_propertyInfo =
                    FrameManager.getInstance().getModuleManager().getQueryProvider()
                                .findClassInfo(l_object.getClass()).getDefaultProperty();
                if (l_propertyInfo == null) {
                    throw new NamedMetadataException(l_object.getClass(),
                                                     null);
                }
                String l_toString = String.valueOf(l_formatter.getValue(l_propertyInfo.getName()));
                l_message = buildDeleteMessage(l_object, l_toString);
            } catch (NamedMetadataException e) {
                if (a_names != null && a_names[i] != null) {
                    l_message = buildDeleteMessage(l_object, a_names[i]);
                } else {
                    l_message = buildDeleteMessage(l_object, l_object.toString());
                }
            }
            // the third option answers yes for all remaining objects
            if (l_dialogCode != 2) {

                // The four-option dialog appears only when there are several objects; closing
                // either dialog returns -1, which skips that object and asks again for the next.
                if (a_objects.length > 1) {
                    l_dialogCode = JOptionPane.showOptionDialog(null,
                                                                l_message,
                                                                dialogTitle,
                                                                JOptionPane.DEFAULT_OPTION,
                                                                JOptionPane.QUESTION_MESSAGE,
                                                                null,
                                                                dialogOptions,
                                                                dialogOptions[0]);
                } else {
                    l_dialogCode = JOptionPane.showConfirmDialog(null,
                                                                 l_message,
                                                                 dialogTitle,
                                                                 JOptionPane.YES_NO_OPTION,
                                                                 JOptionPane.QUESTION_MESSAGE);
                }
            }

            // the fourth option stops without deleting the remaining objects
            if (l_dialogCode == 3) {
                // This early return skips refreshSplitFrame but still reports the objects deleted
                // so far.
                return (DwgObject[])l_deletedList.toArray(new DwgObject[l_deletedList.size()]);
            }

            boolean l_deleted;
            if ((l_dialogCode == JOptionPane.YES_OPTION) ||
                (l_dialogCode == 2)) {
                // Hosts take the license path in deleteHost; all other objects go through
                // removeObject.
                if (l_object instanceof SnpHost) {
                    l_deleted = deleteHost(l_object);
                } else {
                    l_deleted = removeObject(l_object);
                }
                // Declined or failed deletions are left out of the result, so the returned array
                // can be shorter than the input.
                if (l_deleted) {
                    l_deletedList.add(l_object);
                }
            }
        }

        // The frame is refreshed once, after the loop, not after each deletion.
        splitFrame.refreshSplitFrame();
        DwgObject[] l_return =
            (DwgObject[])l_deletedList.toArray(new DwgObject[l_deletedList.size()]);
        return l_return;
    } // deleteObjects()

    public DwgObject[] deleteObjects(DwgObject[] a_objects) {
        return deleteObjects(a_objects, null);
    } // deleteObjects

    /**
     * Deletes a host only when the license frame ends with result 0, passing along its input.
     * Unlike removeObject, no commit or rollback happens here. License errors get a dedicated
     * dialog, and any other error gets an error dialog; both return false.
     */
    private boolean deleteHost(DwgObject a_Object) {
        boolean l_return;

        try {
            LicenseFrame l_license = new LicenseFrame(null, (SnpHost)a_Object);
            l_license.show();
            // getResult is read after show returns, and any result other than 0 cancels the
            // deletion.
            if (l_license.getResult() == 0) {
                ((SnpHost)a_Object).delete(l_license.getInput());
                l_return = true;
            } else {
                l_return = false;
            }
        } catch (LicenseException l_e) {
            new KeyDismissDialog(null, 0,
                                 SnpResEditFrame.a(decode("")),
                                 SnpResEditFrame.a(decode("")),
                                 0);
            l_return = false;
        } catch (Exception l_e) {
            ErrorDialogs.showError(l_e, null, SnpResEditFrame.a(decode("")));
            l_return = false;
        }
        return l_return;
    } // deleteHost()

    private boolean removeObject(DwgObject a_Object) {
        boolean l_return;

        try {
            // The schema warning is only informational; deletion goes on afterwards.
            if ((a_Object instanceof SnpPschema) &&
                (((SnpPschema)a_Object).getDefConPschema().equals(emptyText))) {
                JOptionPane.showMessageDialog(splitFrame,
                                              pschemaWarningText,
                                              pschemaWarningTitle,
                                              JOptionPane.WARNING_MESSAGE);
            }
            if (a_Object instanceof SnpScen) {
                // Answer 0 turns on cascade for the scenario's session link; any other answer
                // turns it off.
                boolean l_deleteCascade =
                    new ConfirmationDialog(splitFrame,
                                            SnpResEditFrame.a(decode("")),
                                            SnpResEditFrame.a(decode("")),
                                            decode(""))
                                        .getResult() == 0;
                ((SnpScen)a_Object).getLinkScenSession().setOnDeleteCascade(l_deleteCascade);
            }
            if (a_Object instanceof SnpFolder) {
                boolean l_deleteCascade =
                    new ConfirmationDialog(splitFrame,
                                            SnpResEditFrame.a(decode("")),
                                            SnpResEditFrame.a(decode("")),
                                            decode(""))
                                        .getResult() == 0;
                // The answer is applied to every scenario under the folder and its subfolders
                // before the folder itself is deleted.
                setCascadeForFolder((SnpFolder)a_Object, l_deleteCascade);
            }
            // Objects that are not Deletable throw here; the outer catch shows the error and
            // returns false.
            if (a_Object instanceof Deletable) {
                try {
                    // checkAction runs before delete, so an EditFrameException from it also leads
                    // to the rollback below.
                    splitFrame.checkAction(a_Object, 30);
                    a_Object.delete();
                    // Each object is committed on its own, so earlier deletions stay committed if
                    // a later object fails.
                    a_Object.getRepositoryConnection().getConnectConnection()
                            .getdBConnection().commit();
                    l_return = true;
                } catch (DwgMessageException l_ume) {
                    a_Object.getRepositoryConnection().getConnectConnection()
                            .getdBConnection().rollback();
                    ErrorDialogs.showError(l_ume, splitFrame, rollbackErrorTitle);
                    l_return = false;
                } catch (EditFrameException l_sse) {
                    a_Object.getRepositoryConnection().getConnectConnection()
                            .getdBConnection().rollback();
                    ErrorDialogs.showError(l_sse, splitFrame, rollbackErrorText);
                    l_return = false;
                }
            } else {
                throw new EditFrameException(decode(""));
            }
        } catch (Exception e) {
            ErrorDialogs.showError(e, splitFrame, SnpResEditFrame.a(decode("")));
            l_return = false;
        }
        return l_return;
    } // removeObject()

    /**
     * Walks packages, populations and treatments in this folder, setting cascade on each one's
     * scenarios. It then recurses depth-first into the subfolders.
     */
    private void setCascadeForFolder(SnpFolder a_folder, boolean a_cascade)
        throws SecurityAccessException, Exception {
        Iterator l_i = a_folder.getLinkFolderPackage().getInstanceLst().iterator();
        while (l_i.hasNext()) {
            SnpPackage l_package = (SnpPackage)l_i.next();
            setCascadeDelete(l_package.getLinkPackageScen().getInstanceLst(),
                             a_cascade);
        }
        l_i = a_folder.getLinkFolderPop().getInstanceLst().iterator();
        while (l_i.hasNext()) {
            SnpPop l_pop = (SnpPop)l_i.next();
            setCascadeDelete(l_pop.getLinkPopScen().getInstanceLst(),
                             a_cascade);
        }
        l_i = a_folder.getLinkFolderTrt().getInstanceLst().iterator();
        while (l_i.hasNext()) {
            SnpTrt l_trt = (SnpTrt)l_i.next();
            setCascadeDelete(l_trt.getLinkTrtScen().getInstanceLst(),
                             a_cascade);
        }
        l_i = a_folder.getLinkFolderSubFolder().getInstanceLst().iterator();
        while (l_i.hasNext()) {
            SnpFolder l_folder = (SnpFolder)l_i.next();
            setCascadeForFolder(l_folder, a_cascade);
        }
    } // setCascadeForFolder()

    /**
     * Each element is cast to SnpScen, so the vectors passed in are expected to hold scenarios
     * only.
     */
    private void setCascadeDelete(Vector a_children, boolean a_cascade) {
        Iterator l_i = a_children.iterator();
        while (l_i.hasNext()) {
            SnpScen l_scen = (SnpScen)l_i.next();
            l_scen.getLinkScenSession().setOnDeleteCascade(a_cascade);
        }
    } // setCascadeDelete()

    /**
     * Formats the confirmation text as one sprintf argument: the GBO's delete text followed by the
     * object text.
     */
    private String buildDeleteMessage(DwgObject obj, String a_objectText) {
        String l_date;

        try {
            DwgBasicGBObject gbo = resolveGBObject(obj);
            if ((obj != null) &&
                ((gbo instanceof DwgGBObjectUserMeth) ||
                (gbo instanceof DwgGBObjectProfMeth) ||
                (gbo instanceof DwgGBObjectUserProf))) {
                // User-method, profile-method and user-profile GBOs use the user-specific format;
                // every other GBO uses deleteFormat.
                l_date = new SnpsPrintfFormat(deleteUserFormat).sprintf(gbo.getTextForDelete() +
                                                                        a_objectText);
            } else {
                l_date = new SnpsPrintfFormat(deleteFormat).sprintf(gbo.getTextForDelete() +
                                                                    a_objectText);
            }
        } catch (Exception e) {
            // Any failure, including a reflection error in resolveGBObject, falls back to
            // deleteFormat with only the object text.
            l_date = new SnpsPrintfFormat(deleteFormat).sprintf(a_objectText);
        }
        return l_date;
    }

    private DwgBasicGBObject resolveGBObject(DwgObject obj)
        throws ClassNotFoundException, IllegalAccessException,
               NoSuchMethodException, InvocationTargetException {
        // The GBO class name is a fixed prefix plus the object's short class name with its leading
        // characters removed; a short name shorter than that prefix throws
        // StringIndexOutOfBoundsException, which buildDeleteMessage catches.
        String className = decode("") +
            ClassUtils.getShortName(obj.getClass()).substring(decode("").length());
        Class clazz =
            Class.forName(decode("") + className);
        String methodName = decode("");
        // The factory method is looked up by exact parameter types, in the order identifiers,
        // security token, connection and connection.
        Class[] paramTypes = new Class[4];
        Class l_identifiersClass = identifiersClass;
        if (l_identifiersClass == null) {
            try {
                l_identifiersClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            identifiersClass = l_identifiersClass;
        }
        paramTypes[0] = l_identifiersClass;
        Class l_securityTokenClass = securityTokenClass;
        if (l_securityTokenClass == null) {
            try {
                l_securityTokenClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            securityTokenClass = l_securityTokenClass;
        }
        paramTypes[1] = l_securityTokenClass;
        Class l_connectionClass = connectionClass;
        if (l_connectionClass == null) {
            try {
                l_connectionClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            connectionClass = l_connectionClass;
        }
        paramTypes[2] = l_connectionClass;
        // The fourth parameter reuses the class cached for the third, so this block finds
        // connectionClass already set.
        l_connectionClass = connectionClass;
        if (l_connectionClass == null) {
            try {
                l_connectionClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            connectionClass = l_connectionClass;
        }
        paramTypes[3] = l_connectionClass;
        Method method =
            clazz.getDeclaredMethod(methodName, paramTypes);
        Object ret =
            method.invoke(null, new Object[] { obj.getObjectIdentfiers(), obj.getSecurityToken(), obj.getRepositoryConnection(), obj.getSecurityConnection() });
        return (DwgBasicGBObject)ret;
    }

    /**
     * Uses the same cyclic XOR scheme as the resolver's decode, with its own five key values.
     */
    private static String decode(String encodedText) {
        char[] chars = encodedText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyIndex = i % 5;
            int keyValue;
            switch (keyIndex) {
            case 0:
                keyValue = 93;
                break;
            case 1:
                keyValue = 21;
                break;
            case 2:
                keyValue = 79;
                break;
            case 3:
                keyValue = 23;
                break;
            default:
                keyValue = 84;
                break;
            }
            chars[i] = (char)(chars[i] ^ keyValue);
        }
        return new String(chars);
    }


}
