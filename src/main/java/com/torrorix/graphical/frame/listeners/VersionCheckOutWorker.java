/*
 * Runs in the background to check out a stored version of the element selected in the main frame.
 * After the user confirms, it loads the matching SnpVersion record and builds an empty object of
 * that version's type. It then finds a static lookup method on that type by reflection and calls
 * it to load the existing object, which is then checked out. If the reflective call throws
 * InvocationTargetException, the user may choose to import the objects from the version instead.
 * clearSelection resets the frame's selected element.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.dialog.ObjectInfoDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JOptionPane;

final class VersionCheckOutWorker extends MessageSwingWorker
{
    /**
     * The owner frame supplies the selected element, the split frame and the repository
     * connection.
     */
    final MainEditorFrame frame;

    VersionCheckOutWorker(MainEditorFrame mainEditorFrame, ProgressStatusBar progressStatusBar)
    {
        super(progressStatusBar);
        frame = mainEditorFrame;
    }

    protected Object doInBackground()
        throws Exception
    {
        getProgressListener().onProgress(0);
        // The selection is read once here, so later changes to the frame's selection do not affect
        // this run.
        SnpSolElt snpsolelt = frame.getSelectedElt();
        // Option type 2 is OK_CANCEL_OPTION, and 0 is OK_OPTION, so only OK goes on; any other
        // answer skips to the final return.
        if(JOptionPane.showConfirmDialog(frame.getSplitFrame(), SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 2) == 0)
            try
            {
                // In an operator split frame, an element whose type is not the scenario type only
                // gets an info dialog, and when AppConfig.verbose is false the worker stops here.
                if((frame.getSplitFrame() instanceof SnpsSplitFrameOperator) && !snpsolelt.getIObjects().equals(SnpScen.getSnpObjectIObject()))
                {
                    new ObjectInfoDialog(snpsolelt, frame.getSplitFrame().getRepositoryConnection());
                    if(!AppConfig.verbose)
                        return "";
                }
                // The version is looked up by object type and instance as parameter type 2 and by
                // external version as type 12, and the first result is used.
                SnpVersion snpversion = (SnpVersion)GeneratedSnpVersion.getObjectLst(new SnpsParam[] {
                    new SnpsParam(snpsolelt.getIObjects(), 2, decodeString("")), new SnpsParam(snpsolelt.getIInstance(), 2, decodeString("")), new SnpsParam(snpsolelt.getExtVersion(), 12, decodeString(""))
                }, frame.repositoryConnection, snpsolelt.getSecurityConnection(), snpsolelt.getSecurityToken(), decodeString("")).get(0);
                // This stays null if the reflective lookup throws, and the import offer below is
                // carried out only in that case.
                DwgObject dwgobject = null;
                try
                {
                    // The empty object is used only for its identifier parameters and its class.
                    DwgObject dwgobject1 = SnpObject.getEmptyObjectFromIObjects(snpversion.getIObjects(), frame.repositoryConnection, snpsolelt.getSecurityConnection(), snpsolelt.getSecurityToken());
                    SnpsParam asnpsparam[] = dwgobject1.getObjectIdentfiers();
                    // The first identifier is set to the version's instance id, which keys the
                    // object to load.
                    asnpsparam[0].setRawValue(snpversion.getIInstance());
                    Class class1 = dwgobject1.getClass();
                    String s = decodeString("");
                    // Parameter types of the static lookup method, resolved lazily and cached
                    Class aclass[] = new Class[4];
                    // Each parameter class is cached in a static field of MainEditorFrame, so
                    // Class.forName runs only while that field is null. A missing class is raised
                    // as NoClassDefFoundError.
                    Class class2 = MainEditorFrame.rowClass;
                    if(class2 == null)
                        try
                        {
                            class2 = MainEditorFrame.rowClass = Class.forName(decodeString(""));
                        }
                        catch(ClassNotFoundException classnotfoundexception)
                        {
                            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                        }
                    aclass[0] = class2;
                    Class class3 = MainEditorFrame.setClass;
                    if(class3 == null)
                        try
                        {
                            class3 = MainEditorFrame.setClass = Class.forName(decodeString(""));
                        }
                        catch(ClassNotFoundException classnotfoundexception1)
                        {
                            throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
                        }
                    aclass[1] = class3;
                    // Slots 1 and 2 share the setClass cache, so both parameters have the same
                    // type.
                    Class class4 = MainEditorFrame.setClass;
                    if(class4 == null)
                        try
                        {
                            class4 = MainEditorFrame.setClass = Class.forName(decodeString(""));
                        }
                        catch(ClassNotFoundException classnotfoundexception2)
                        {
                            throw new NoClassDefFoundError(classnotfoundexception2.getMessage());
                        }
                    aclass[2] = class4;
                    Class class5 = MainEditorFrame.solutionClass;
                    if(class5 == null)
                        try
                        {
                            class5 = MainEditorFrame.solutionClass = Class.forName(decodeString(""));
                        }
                        catch(ClassNotFoundException classnotfoundexception3)
                        {
                            throw new NoClassDefFoundError(classnotfoundexception3.getMessage());
                        }
                    aclass[3] = class5;
                    // Searches class1 and its class hierarchy for the named method with these four
                    // parameter types.
                    Method method = SnpsTools.getMethodFromHierarchy(class1, s, aclass);
                    // The target is null, so the method must be static. The arguments
                    // (identifiers, repository connection, security connection, token) match the
                    // four parameter types in order.
                    dwgobject = (DwgObject)method.invoke(null, new Object[] {
                        asnpsparam, frame.repositoryConnection, snpsolelt.getSecurityConnection(), snpsolelt.getSecurityToken()
                    });
                    // Checks the object out through the element's security connection at the
                    // version's external version.
                    dwgobject.versionCheckOut(snpsolelt.getSecurityConnection(), snpversion.getExtVersion());
                }
                catch(InvocationTargetException _ex)
                {
                    // Option type 0 is YES_NO_OPTION; the import runs only on Yes and only when
                    // the lookup produced no object.
                    if(JOptionPane.showConfirmDialog(frame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 0) == 0 && dwgobject == null)
                    {
                        // Elements 0 and 1 of the returned array are passed as the two object
                        // lists, and the export summary is set to null after the import uses it.
                        List alist[] = SnpVersion.getDwgObjectsListFromVersion(snpversion, snpversion.getSecurityConnection());
                        SnpVersion.importFromVersion(alist[0], alist[1], snpversion.getExtVersion(), frame.repositoryConnection, snpsolelt.getSecurityConnection(), snpsolelt.getSecurityToken(), SnpVersion.getExportSummary());
                        SnpVersion.setExportSummary(null);
                    }
                }
            }
            catch(ArrayIndexOutOfBoundsException _ex)
            {
                // An ArrayIndexOutOfBoundsException from anywhere in the block, such as reading
                // asnpsparam[0] of an empty identifier array, ends in an error dialog (message
                // type 0, ERROR_MESSAGE).
                JOptionPane.showMessageDialog(frame, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 0);
            }
        return "";
    }

    protected void clearSelection()
    {
        // Only the frame's field is cleared; a run already under way keeps its own local reference
        // to the element.
        frame.setSelectedElt((SnpSolElt)null);
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s)
    {
        // Each character is XORed with a key picked by its position modulo 5.
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 55;
                break;
            case 1:
                key = 108;
                break;
            case 2:
                key = 70;
                break;
            case 3:
                key = 62;
                break;
            default:
                key = 113;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }

        return new String(ac);
    }
}
