/*
 * Works through the rows selected in the owning ConfirmDeleteAction's table on a background
 * worker. For each row it looks up the matching SnpVersion, builds the stored object that the
 * version names through a reflectively found static method, and checks that object out at the
 * row's version. If the reflective call throws, a VersionInfoDialog asks the user, and on a result
 * of 0 the version's objects are imported instead. Reflection and indexing failures are handled
 * per row and the loop moves on, while other exceptions end the task. The reflected parameter
 * classes are cached in static fields of ConfirmDeleteAction and shared across runs.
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
import com.torrorix.graphical.component.jtable.impl.SolutionTableModel;
import com.torrorix.graphical.dialog.ObjectInfoDialog;
import com.torrorix.graphical.dialog.VersionInfoDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.JOptionPane;

final class DeleteRowsTask extends MessageSwingWorker {
    /**
     * Supplies the table, the owner frame and the static class caches used for every row.
     */
    final ConfirmDeleteAction confirmAction;

    DeleteRowsTask(ConfirmDeleteAction confirmAction, ProgressStatusBar statusBar) {
        super(statusBar);
        this.confirmAction = confirmAction;
    }

    @Override
    protected Object doInBackground() throws Exception {
        // Read once per run, verbose decides whether the first row is processed before a bounds
        // check and whether a mismatched patch row is still processed.
        boolean verbose = AppConfig.verbose;
        getProgressListener().onProgress(0);
        // The selection is captured once at the start, and indexes into this array drive the loop
        // below.
        int[] selectedRows = confirmAction.table.getSelectedRows();
        // Decided once per run: true when the owner's split frame is a SnpsSplitFrameOperator.
        boolean isPatchScen = ConfirmDeleteAction.getOwner(confirmAction).getSplitFrame()
                instanceof SnpsSplitFrameOperator;
        int index = 0;
        // When set, the current row is finished and the index is checked before the next one.
        boolean doneFlag = !verbose;
        // With verbose off and two rows selected, the loop checks 0 < 2, processes row 0, checks 1
        // < 2, processes row 1, and then returns when the check 2 < 2 fails.
        while (true) {
            if (doneFlag) {
                if (index < selectedRows.length) {
                    doneFlag = false;
                    continue;
                }
                return "";
            }
            DwgObject object = null;
            SnpVersion version = null;
            SnpSolElt solElt = null;
            // Breaking out of this labeled block skips the rest of the row, but the index is still
            // advanced below.
            processRow: {
                try {
                    solElt = (SnpSolElt) ((SolutionTableModel) confirmAction.table.getModel())
                            .getRows().get(selectedRows[index]);
                    // In a patch scenario, a row whose IObjects differs from SnpScen's object
                    // IObject opens an ObjectInfoDialog. Without verbose that row is then skipped,
                    // and with verbose it is processed anyway.
                    if (isPatchScen && !solElt.getIObjects().equals(SnpScen.getSnpObjectIObject())) {
                        new ObjectInfoDialog(solElt, ConfirmDeleteAction.getOwner(confirmAction)
                                .getSplitFrame().getRepositoryConnection());
                        if (!verbose) {
                            break processRow;
                        }
                    }
                    // Looks up the version by the row's IObjects, IInstance and ExtVersion and
                    // keeps the first result. The lookup uses the owner's repository connection
                    // together with the row's security connection and token.
                    version = (SnpVersion) GeneratedSnpVersion.getObjectLst(
                            new SnpsParam[] {
                                    new SnpsParam(solElt.getIObjects(), 2, decodeString("")),
                                    new SnpsParam(solElt.getIInstance(), 2, decodeString("")),
                                    new SnpsParam(solElt.getExtVersion(), 12, decodeString(""))
                            },
                            ConfirmDeleteAction.getOwner(confirmAction).repositoryConnection,
                            solElt.getSecurityConnection(), solElt.getSecurityToken(),
                            decodeString(""))
                            .get(0);
                    // Creates an empty object of the type given by the version's IObjects. Its
                    // first identifier is then set to the version's IInstance, so the reflective
                    // call below receives that instance's identifiers.
                    DwgObject dbObject = SnpObject.getEmptyObjectFromIObjects(version.getIObjects(),
                            ConfirmDeleteAction.getOwner(confirmAction).repositoryConnection,
                            solElt.getSecurityConnection(), solElt.getSecurityToken());
                    SnpsParam[] identifiers = dbObject.getObjectIdentfiers();
                    identifiers[0].setRawValue(version.getIInstance());
                    Class objectClass = dbObject.getClass();
                    String methodName = decodeString("");
                    // The four types must match the static method's signature in order: identifier
                    // array, connection, connection and token. Slots 1 and 2 both use the
                    // connectionClass cache.
                    Class[] parameterTypes = new Class[4];
                    Class paramArrayClass = ConfirmDeleteAction.paramArrayClass;
                    // Each class is resolved by name once and stored in a static cache on
                    // ConfirmDeleteAction. A missing class becomes a NoClassDefFoundError, an
                    // Error that no handler here catches, so the whole task stops.
                    if (paramArrayClass == null) {
                        try {
                            paramArrayClass = Class.forName(decodeString(""));
                        } catch (ClassNotFoundException notFound) {
                            throw new NoClassDefFoundError(notFound.getMessage());
                        }
                        ConfirmDeleteAction.paramArrayClass = paramArrayClass;
                    }
                    parameterTypes[0] = paramArrayClass;
                    Class firstConnectionClass = ConfirmDeleteAction.connectionClass;
                    if (firstConnectionClass == null) {
                        try {
                            firstConnectionClass = Class.forName(decodeString(""));
                        } catch (ClassNotFoundException notFound) {
                            throw new NoClassDefFoundError(notFound.getMessage());
                        }
                        ConfirmDeleteAction.connectionClass = firstConnectionClass;
                    }
                    parameterTypes[1] = firstConnectionClass;
                    Class secondConnectionClass = ConfirmDeleteAction.connectionClass;
                    if (secondConnectionClass == null) {
                        try {
                            secondConnectionClass = Class.forName(decodeString(""));
                        } catch (ClassNotFoundException notFound) {
                            throw new NoClassDefFoundError(notFound.getMessage());
                        }
                        ConfirmDeleteAction.connectionClass = secondConnectionClass;
                    }
                    parameterTypes[2] = secondConnectionClass;
                    Class tokenClass = ConfirmDeleteAction.tokenClass;
                    if (tokenClass == null) {
                        try {
                            tokenClass = Class.forName(decodeString(""));
                        } catch (ClassNotFoundException notFound) {
                            throw new NoClassDefFoundError(notFound.getMessage());
                        }
                        ConfirmDeleteAction.tokenClass = tokenClass;
                    }
                    parameterTypes[3] = tokenClass;
                    // The method is searched up objectClass's hierarchy and invoked with a null
                    // target, so it must be static.
                    object = (DwgObject) SnpsTools.getMethodFromHierarchy(objectClass, methodName, parameterTypes)
                            .invoke(null, identifiers,
                                    ConfirmDeleteAction.getOwner(confirmAction).repositoryConnection,
                                    solElt.getSecurityConnection(), solElt.getSecurityToken());
                    // Checks the built object out at the version's ExtVersion through the row's
                    // security connection.
                    object.versionCheckOut(solElt.getSecurityConnection(), version.getExtVersion());
                } catch (InvocationTargetException error) {
                    // When invoke itself throws, object is still null, so a dialog result of 0
                    // imports from the version instead.
                    int result = new VersionInfoDialog(solElt, ConfirmDeleteAction
                            .getOwner(confirmAction).getSplitFrame().getRepositoryConnection())
                            .getResult();
                    if (result == 0 && object == null) {
                        // The first two lists of the returned array are passed to the import as
                        // its object lists.
                        List[] objectLists = SnpVersion.getDwgObjectsListFromVersion(version,
                                version.getSecurityConnection());
                        SnpVersion.importFromVersion(
                                objectLists[0],
                                objectLists[1],
                                version.getExtVersion(),
                                ConfirmDeleteAction.getOwner(confirmAction).repositoryConnection,
                                solElt.getSecurityConnection(), solElt.getSecurityToken(),
                                SnpVersion.getExportSummary());
                        // The static export summary passed to the import above is reset to null
                        // once the import returns.
                        SnpVersion.setExportSummary(null);
                    }
                } catch (ArrayIndexOutOfBoundsException error) {
                    // Shows two constants decoded through both decoders. Message type 0 is
                    // JOptionPane.ERROR_MESSAGE.
                    JOptionPane.showMessageDialog(
                            ConfirmDeleteAction.getOwner(confirmAction),
                            SnpResEditFrame.decodeString(decodeString("")),
                            SnpResEditFrame.decodeString(decodeString("")),
                            0);
                }
            }
            // Reached after every row, whether it completed, was skipped or was caught. Setting
            // doneFlag sends the next pass through the bounds check.
            index++;
            doneFlag = true;
        }
    }

    /**
     * XORs each character with one of five fixed values cycled by index modulo 5, on a copy of the
     * input, so index 4 uses the fifth value.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> '6';
                case 1 -> 'Z';
                case 2 -> 'j';
                case 3 -> 17;
                default -> 'k';
            };
        }
        return new String(chars);
    }
}
