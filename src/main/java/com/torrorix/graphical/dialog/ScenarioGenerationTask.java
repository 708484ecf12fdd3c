/*
 * Builds a new trt in the background from the rows selected in the owner dialog's tree panel. The
 * selected filter items feed a PlanBuilder; each target entry it yields is expanded by an
 * ActionFactory for the model's technology into action results. Those results are categorized
 * through the dialog and then inserted one by one into a TrtBuilder placed in the dialog's default
 * folder. One percent listener reports progress, split into bands for the stages. The finished trt
 * is added to the dialog's items and the dialog's connection is committed; the result is
 * Boolean.TRUE, or Boolean.FALSE when the default folder is missing.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.gui.grid.HierarchicalTablePanel;
import com.torrorix.repo.trt.TrtBuilder;
import com.torrorix.logic.action.factory.ActionCache;
import com.torrorix.reverse.metadata.ActionFactory;
import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.filter.FilterItem;
import com.torrorix.metamodel.tree.steps.Node;
import com.torrorix.model.data.flow.SelectionSet;
import com.torrorix.ordering.PlanBuilder;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.progress.PercentProgressListener;
import com.torrorix.tools.core.progress.SnpsProgressListener;
import com.torrorix.tools.core.progress.SubProgressListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Keeps no state beyond owner: every input is read through NewTrtDialog static accessors, and the
 * product is written back into the owner's item list.
 */
final class ScenarioGenerationTask extends MessageSwingWorker {
    final NewTrtDialog owner;

    ScenarioGenerationTask(final NewTrtDialog owner,
                           final ProgressStatusBar progressStatusBar) {
        super(progressStatusBar);
        this.owner = owner;
    }

    protected Object doInBackground() throws Exception {
        final PercentProgressListener percentProgressListener
                = new PercentProgressListener(getProgressListener());

        percentProgressListener.startTask(SnpResEditFrame.getMessage(decrypt("")));
        final SelectionSet selectionSet = new SelectionSet();
        // Copies each selected row into the SelectionSet; every selected item must be a FilterItem
        // or the cast throws.
        final Iterator<?> iterator
                = ((HierarchicalTablePanel) NewTrtDialog.getTreePanelOf(owner))
                .getSelectedItems().iterator();

        while (iterator.hasNext()) {
            selectionSet.add((FilterItem) iterator.next());
        }

        final PlanBuilder planBuilder = new PlanBuilder(
                NewTrtDialog.getSelectedItem(owner),
                NewTrtDialog.getDataModel(owner));

        // buildPlan must run first, because getTargetItems reads the plan this call produces.
        planBuilder.buildPlan(selectionSet, NewTrtDialog.getTreeModel(owner));

        final Entry[] targetItems = planBuilder.getTargetItems();
        // The two sub-listeners take adjacent bands of the same percent listener: 20 to 75 for
        // expansion and 75 to 90 for building. The explicit 90 set near the end matches the top of
        // the second band.
        final SnpsProgressListener subProgressListener = new
                SubProgressListener(percentProgressListener,
                                    SnpResEditFrame.getMessage(decrypt("")),
                                    20,
                                    75);

        // Uses one step per target entry, and the loop below advances once per entry even when
        // that entry expands to nothing.
        subProgressListener.startTaskWithSteps(SnpResEditFrame.getMessage(decrypt("")), targetItems.length);

        SnpFolder snpFolder;

        // Looks up the default folder by its identifier. If it does not exist, the user is told,
        // progress completes and FALSE is returned before any action is expanded and before the
        // commit below is reached.
        try {
            snpFolder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
                    new SnpsParam[]{
                            new SnpsParam(
                                    NewTrtDialog.getDefFolder(owner),
                                    2,
                                    decrypt(""))},
                    NewTrtDialog.getConnection(owner),
                    NewTrtDialog.getWorkConnection(owner),
                    NewTrtDialog.getSecurityManager(owner));
        }
        catch (final SnpsInexistantObjectException ex) {
            JOptionPane.showMessageDialog(
                    owner,
                    SnpResEditFrame.getMessage(decrypt("")),
                    SnpResEditFrame.getMessage(decrypt("")),
                    0);
            percentProgressListener.completeWithMessage(SnpResEditFrame.getMessage(
                    decrypt("")));
            return Boolean.FALSE;
        }

        ((SnpTechno) NewTrtDialog.getModel(owner).getLinkModelTechno().getInstance())
                .getLinkTechnoGrpAction().setInstanceRetrieve(true);

        // The combo's selected index picks the action group from the dialog's selected-object
        // list; a null entry gives the factory an empty group name.
        final GeneratedSnpGrpAction elementAt = (SnpGrpAction) NewTrtDialog.getSelectedObjects(
                owner).get(NewTrtDialog.getActionGroupComboOf(owner)
                                   .getSelectedIndex());

        final ActionProvider handlerFactory = new ActionFactory(
                (SnpTechno) NewTrtDialog.getModel(
                        owner).getLinkModelTechno().getInstance(),
                (elementAt == null) ? "" : elementAt.getGrpName(),
                NewTrtDialog.getConnection(owner),
                NewTrtDialog.getWorkConnection(owner),
                NewTrtDialog.getSecurityManager(owner));

        final List<ActionResult> list = new ArrayList<>();

        // Each entry must be an ExpressionItem, and its kind selects the action that expands it
        // against the data model. Null or empty results add nothing, so list can end up shorter
        // than targetItems.
        for (int i = 0; i < targetItems.length; ++i) {
            final ExpressionItem step = (ExpressionItem) targetItems[i];
            final ActionResult[] array = handlerFactory.getAction(step.getKind())
                    .expand(NewTrtDialog.getDataModel(owner), step);
            if (array != null && array.length > 0) {
                list.addAll(Arrays.asList(array));
            }
            subProgressListener.advance();
        }
        subProgressListener.finishWithMessage(SnpResEditFrame.getMessage(decrypt("")));
        // Categorization runs once, on the complete list, before any line is built.
        NewTrtDialog.categorizeOf(owner, list);

        final SnpsProgressListener subProgressListener2
                = new SubProgressListener(percentProgressListener,
                                          SnpResEditFrame.getMessage(decrypt("")),
                                          75,
                                          90);

        // The step count equals the number of collected results, and each inserted line advances
        // one step.
        subProgressListener2.startTaskWithSteps(SnpResEditFrame.getMessage(decrypt("")),
                                                list.size());

        final TrtBuilder trtBuilder
                = new TrtBuilder(snpFolder,
                                 NewTrtDialog.getNameFieldOf(owner).getText(),
                                 (SnpLschema) NewTrtDialog.getModel(owner)
                                         .getLinkModelLSchema().getInstance());
        final Iterator<ActionResult> iterator2 = list.iterator();

        while (iterator2.hasNext()) {
            // Each ActionResult must also be a Node, and lines are inserted in the list's
            // iteration order.
            trtBuilder.insertTrtLine(NewTrtDialog.getDataModel(owner), (Node) iterator2.next());
            subProgressListener2.advance();
        }

        subProgressListener2.finishWithMessage(SnpResEditFrame.getMessage(decrypt("")));
        NewTrtDialog.getItemsOf(owner).add(trtBuilder.getTrt());
        percentProgressListener.setProgressWithMessage(SnpResEditFrame.getMessage(
                decrypt("")), 90);
        // Commits only after the new trt is in the owner's items; an exception thrown earlier
        // skips the commit.
        NewTrtDialog.getConnection(owner).getConnectConnection().getdBConnection()
                .commit();
        // Clears shared state after a successful run: the interpreter instance under that key and
        // the static ActionCache.cached field, which every user of ActionCache sees.
        ScriptInterpreter.removeInstance(decrypt(""));
        ActionCache.cached = null;
        return Boolean.TRUE;
    }

    // XOR-decodes an obfuscated string with a five-character repeating key
    private static String decrypt(String text) {
        char[] array = text.toCharArray();
        // XORs each character with a key character chosen by its position modulo 5; for example,
        // index 7 falls in case 2 and is XORed with 18. Output length equals input length, and
        // applying the same XOR twice restores the input.
        for (int i = 0; i < array.length; ++i) {
            char c = array[i];
            switch (i % 5) {
                case 0: {
                    c ^= ';'; // 59
                    break;
                }
                case 1: {
                    c ^= 'r'; // 114
                    break;
                }
                case 2: {
                    c ^= '\u0012'; // 18
                    break;
                }
                case 3: {
                    c ^= 'V'; // 86
                    break;
                }
                default: {
                    c ^= '\u0014'; // 20
                    break;
                }
            }
            array[i] = c;
        }
        return new String(array);
    }
}
