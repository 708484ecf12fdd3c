/*
 * Background worker that walks the elements of the owner's SnpSolution and handles each one in
 * order. When selectedOnly is set, elements whose object type differs from SnpScen's only get an
 * ObjectInfoDialog. An element whose repository object already exists is checked out at the
 * element's version. Otherwise a VersionInfoDialog decides whether the version is imported. Each
 * import reads the static export summary from SnpVersion and then clears it. done reports any
 * failure through the owner and then refreshes the owner's split frame.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.dialog.ObjectInfoDialog;
import com.torrorix.graphical.dialog.VersionInfoDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.Iterator;
import java.util.List;

final class ImportSolutionTask extends MessageSwingWorker {

    private final boolean selectedOnly;
    final ConfirmAction owner;

    ImportSolutionTask(ConfirmAction owner, ProgressStatusBar progressBar, boolean selectedOnly) {
        super(progressBar);
        this.owner = owner;
        this.selectedOnly = selectedOnly;
    }

    @Override
    protected Object doInBackground() throws Exception {
        setText2(SnpResEditFrame.getText(decode("")));
        VersionInfoDialog vid;
        SnpVersion importVersion = null;
        // The owner's main object must be an SnpSolution, otherwise the cast throws.
        Iterator eltIt = ((SnpSolution) owner.object.getMainObject()).getLinkSolutionSolElt().getInstanceLst().iterator();

        // An empty element list skips the loop, and the task returns null at once.
        boolean finished = !eltIt.hasNext();
        while (!finished) {

            SnpSolElt solutionElt = (SnpSolElt) eltIt.next();

            // With selectedOnly false every element goes to the import branch.
            if (selectedOnly && !solutionElt.getIObjects().equals(SnpScen.getSnpObjectIObject())) {
                new ObjectInfoDialog(solutionElt, owner.splitFrame.getRepositoryConnection());
            } else {
                boolean skipImport;
                DwgObject dwgObject = solutionElt.getDwgObjectFromSnpSolElt(owner.connection);
                if (dwgObject != null) {
                    // An existing object is checked out to the element's version instead of being
                    // imported, so skipImport is forced true.
                    dwgObject.versionCheckOut(solutionElt.getSecurityConnection(), solutionElt.getExtVersion());
                    skipImport = true;
                } else {
                    vid = new VersionInfoDialog(solutionElt, owner.splitFrame.getRepositoryConnection());
                    // Only a dialog result of 0 lets the import go ahead.
                    skipImport = vid.getResult() != 0;
                }
                // The version is looked up by the element's object type id, instance id and
                // version, and the result is imported from the two object lists it yields, which
                // are passed in order.
                if (!skipImport) {
                    // Import effectif
                    SnpVersion objVess = (SnpVersion) GeneratedSnpVersion.getObjectByIdent(
                        new SnpsParam[] {
                            new SnpsParam(solutionElt.getIObjects(), 2, decode("")),
                            new SnpsParam(solutionElt.getIInstance(), 2, decode("")),
                            new SnpsParam(solutionElt.getExtVersion(), 12, decode(""))
                        },
                        owner.connection,
                        solutionElt.getSecurityConnection(),
                        solutionElt.getSecurityToken());

                    List[] lists = SnpVersion.getDwgObjectsListFromVersion(objVess, objVess.getSecurityConnection());

                    SnpVersion.importFromVersion(
                        lists[0],
                        lists[1],
                        objVess.getExtVersion(),
                        owner.connection,
                        solutionElt.getSecurityConnection(),
                        solutionElt.getSecurityToken(),
                        SnpVersion.getExportSummary());
                    // The summary is cleared after each import so the next element starts without
                    // the previous one's summary.
                    SnpVersion.setExportSummary(null);
                }
            }
            finished = (DwgMethodAction.guardCounter != 0 || !eltIt.hasNext());
        }
        // importVersion is never assigned, so the task always returns null.
        return importVersion;
    }

    @Override
    protected void done() {
        try {
            // get rethrows a failure from doInBackground wrapped in ExecutionException, and the
            // wrapped cause is what gets reported.
            this.get();
        } catch (ExecutionException exec) {
            owner.reportError(exec.getCause(), SnpResEditFrame.getText(decode("")));
        } catch (InterruptedException exec) {
            owner.reportError(exec, SnpResEditFrame.getText(decode("")));
        }
        // The refresh runs after success and after a reported ExecutionException or
        // InterruptedException.
        owner.splitFrame.refreshSplitFrame();
    }

    /**
     * Decodes an obfuscated string constant by XOR-ing each char with a rotating key.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
