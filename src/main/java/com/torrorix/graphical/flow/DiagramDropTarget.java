/*
 * Accepts drag-and-drop of graphical objects onto a package flow diagram and turns each one into a
 * step at the drop location. The constructor registers seven data flavors with the drop-handler
 * base class. drop then asks the flavor registry which of them the event offers, reads the
 * transferred wrapper for that flavor, and unwraps its main object. It hands that object and the
 * drop point to the matching add method of the PackageFlowFrame, then passes the frame's package
 * and cache manager to ViewFactory2.notifyListener. Any exception shows an error dialog and
 * rejects the drop.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.framework.dnd.AbstractDropHandler;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectScen;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;

class DiagramDropTarget extends AbstractDropHandler {

    /**
     * Frame whose add methods create the steps and which also owns the error dialogs shown on
     * failure.
     */
    final PackageFlowFrame diagram;

    DiagramDropTarget(PackageFlowFrame ff) {
        // The seven flavors listed here match the seven flavor tests in drop, one per kind of
        // dropped object.
        super(new DataFlavor[] { DwgGBObjectModel.objectFlavor,
                DwgGBObjectPop.objectFlavor, DwgGBObjectSubModel.dataFlavor19,
                DwgGBObjectTable.objectFlavor, DwgGBObjectTrt.trtFlavor,
                DwgGBObjectVar.flavor,
                DwgGBObjectScen.scenFlavor }, ff, ff);
        diagram = ff;
    }

    public void drop(DropTargetDropEvent dtde) {
        // Read once per drop so every branch sees the same value. When it is set, a handled branch
        // does not leave the validation block and the remaining flavor tests still run, and the
        // error path shows both messages for a security failure.
        boolean bForSmalf = AbstractStepFigure.branchFlag;
        try {
            DataFlavor df = flavorRegistry.findDropFlavor(dtde);
            // No supported flavor on the event, so the drop is refused before anything is
            // accepted.
            if (df == null) {
                dtde.rejectDrop();
                return;
            }
            // Labelled block: each flavor branch ends with break validation unless branchFlag is
            // set, so normally only the matching branch runs before the notification.
            validation: {
                DwgGBObjectModel go;
                DwgGBObjectSubModel goS;
                DwgGBObjectTable gt;
                DwgGBObjectTrt gtrt;
                DwgGBObjectPop gp;
                DwgGBObjectVar gv;
                DwgGBObjectScen gsc;
                if (df.equals(DwgGBObjectModel.objectFlavor)) {
                    // The drop is accepted before getTransferData is read. A null wrapper is
                    // turned into a NullPointerException so that it reaches the catch block, shows
                    // the drop error and rejects the drop.
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    go = (DwgGBObjectModel) dtde.getTransferable()
                            .getTransferData(DwgGBObjectModel.objectFlavor);
                    if (go == null)
                        throw new NullPointerException();
                    // The wrapper's main object is cast to the domain type the add method expects.
                    // A wrapper holding another type fails here with ClassCastException, which the
                    // catch block reports as a drop error.
                    diagram.addModelStep((SnpModel) go.getMainObject(), dtde
                            .getLocation());
                    dtde.dropComplete(true);
                    // Empty then-branch: with branchFlag set, control falls through to the next
                    // flavor test instead of leaving the block.
                    if (bForSmalf)
                        ;
                    else {
                        break validation;
                    }
                }
                if (df.equals(DwgGBObjectSubModel.dataFlavor19)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    goS = (DwgGBObjectSubModel) dtde.getTransferable()
                            .getTransferData(
                                    DwgGBObjectSubModel.dataFlavor19);
                    if (goS == null)
                        throw new NullPointerException();
                    diagram.addSubModelStep((SnpSubModel) goS.getMainObject(),
                            dtde.getLocation());
                    dtde.dropComplete(true);
                    if (bForSmalf)
                        ;
                    else
                        break validation;
                }
                if (df.equals(DwgGBObjectTable.objectFlavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    gt = (DwgGBObjectTable) dtde.getTransferable()
                            .getTransferData(DwgGBObjectTable.objectFlavor);
                    if (gt == null)
                        throw new NullPointerException();
                    diagram.addTableStep((SnpTable) gt.getMainObject(), dtde
                            .getLocation());
                    dtde.dropComplete(true);
                    if (bForSmalf)
                        ;
                    else
                        break validation;
                }
                if (df.equals(DwgGBObjectTrt.trtFlavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    gtrt = (DwgGBObjectTrt) dtde.getTransferable()
                            .getTransferData(DwgGBObjectTrt.trtFlavor);
                    if (gtrt == null)
                        throw new NullPointerException();
                    diagram.addTrtStep((SnpTrt) gtrt.getMainObject(), dtde
                            .getLocation());
                    dtde.dropComplete(true);
                    if (bForSmalf)
                        ;
                    else
                        break validation;
                }
                if (df.equals(DwgGBObjectPop.objectFlavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    gp = (DwgGBObjectPop) dtde.getTransferable()
                            .getTransferData(DwgGBObjectPop.objectFlavor);
                    if (gp == null)
                        throw new NullPointerException();
                    diagram.addPopStep((SnpPop) gp.getMainObject(), dtde
                            .getLocation());
                    dtde.dropComplete(true);
                    if (bForSmalf)
                        ;
                    else
                        break validation;
                }
                if (df.equals(DwgGBObjectVar.flavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    gv = (DwgGBObjectVar) dtde.getTransferable()
                            .getTransferData(DwgGBObjectVar.flavor);
                    if (gv == null)
                        throw new NullPointerException();
                    // variables without a schema or an input text go through the checked variant
                    SnpVar aVar = (SnpVar) gv.getMainObject();
                    // A variable whose schema name is empty after replaceNVL, or whose input text
                    // reports isIsNull, goes through addVarStepChecked. With branchFlag set,
                    // addVarStep is also called for it at the same point, so one drop makes two
                    // add calls.
                    if (SnpsStringTools.replaceNVL(aVar.getLschemaName())
                            .equals("")
                            || aVar.getITxtVarIn().isIsNull()) {
                        diagram.addVarStepChecked(aVar, dtde.getLocation());
                        if (bForSmalf)
                            diagram.addVarStep(aVar, dtde.getLocation());
                        else
                            ;
                    } else {
                        // Variables with both a schema name and an input text are added directly,
                        // without the checked variant.
                        diagram.addVarStep(aVar, dtde.getLocation());
                    }

                    dtde.dropComplete(true);
                    if (bForSmalf)
                        ;
                    else
                        break validation;
                }
                // Last flavor test, so it needs no break; a scenario drop goes straight on to the
                // notification.
                if (df.equals(DwgGBObjectScen.scenFlavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                    gsc = (DwgGBObjectScen) dtde.getTransferable()
                            .getTransferData(DwgGBObjectScen.scenFlavor);
                    if (gsc == null)
                        throw new NullPointerException();
                    SnpScen aScen = (SnpScen) gsc.getMainObject();
                    diagram.addScenarioStep(aScen, dtde.getLocation());
                    dtde.dropComplete(true);
                }
            }
            // Runs only when no exception was thrown, after the handling branch has called
            // dropComplete(true).
            ViewFactory2.notifyListener(3, diagram.getPackage(),
                    diagram.getTheCacheManager());
        } catch (Exception e) {
            // Security failures show the step error, plus the drop error when branchFlag is set.
            // Every other exception, including the null-wrapper and cast failures above, shows
            // only the drop error.
            if (e instanceof SecurityAccessException) {
                ErrorDialogs.showError(e, diagram,
                        StepMessages.stepError);
                if (bForSmalf)
                    ErrorDialogs.showError(e, diagram,
                            StepMessages.dropError);
            } else {
                ErrorDialogs.showError(e, diagram,
                        StepMessages.dropError);
            }
            // Each failure path ends by rejecting the drop after its dialog has been shown.
            dtde.rejectDrop();
        }
    }

}
