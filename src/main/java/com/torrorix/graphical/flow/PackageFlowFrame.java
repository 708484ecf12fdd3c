/*
 * Provides a Swing diagram desktop for editing the ordered steps of an SnpPackage and saving them
 * back to the repository. Each add*Step method builds an SnpStep record from a dropped table,
 * model, variable, scenario or similar object, wraps it in a StepComponent on the desktop, and
 * links steps through OK and KO labels. loadPackage rebuilds components and links from the
 * package. saveFlowDetails writes them back in a fixed order of clears, deletes, inserts, updates
 * and memo changes, and restores the objects' states if any step fails. Toolbar events arrive
 * through gridChanged. pendingSteps holds removed records until the next save, and getCacheNode
 * checks that the flow has exactly one first step from which every step can be reached.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.dwg.tools.language.SnpsLanguageFactoryFromSnpsAPIs;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.designer.flow.toolbar.ToolActionEvent;
import com.torrorix.graphical.designer.flow.toolbar.ToolModeEvent;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.desktop.GestureUtils;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.PropertyDesktop;
import com.torrorix.graphical.desktop.SelectableBox;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.graphical.event.GridEvent;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.graphical.transform.Accumulator;
import com.torrorix.graphical.transform.Relocator;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.dialog.ExportOptionsDialog;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.listeners.PackageEditorFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.interfaces.ObjectReceiver;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsSubLanguage;
import com.torrorix.language.call.LangEltCall;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.collection.SnpsComparable;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.event.InternalFrameListener;

/**
 * Acts as the flow editor for one package at a time: it owns the StepComponents added to it,
 * reports validation through CacheOwner, takes toolbar events as a GridListener, and listens to
 * its own internal frame's resizes as a ComponentListener.
 */
public class PackageFlowFrame
extends PropertyDesktop
implements CacheOwner, GridListener, ObjectReceiver, ComponentListener {
    /**
     * Loaded once when the class initialises; the bundle name is passed through decodeString, and
     * a missing bundle fails class initialisation.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(PackageFlowFrame.decodeString(""));
    /**
     * Read from the bundle once and shared by every instance; getDescribingString returns it
     * unchanged.
     */
    private static final String describingString = bundle.getString(PackageFlowFrame.decodeString(""));
    /**
     * Set through setTheCacheManager; getTheCacheManager asks ViewFactory2 to refresh everything
     * while this is still null, and then returns whatever the field holds.
     */
    protected ViewFactory2 cacheManager = null;
    /**
     * Created lazily by getWithCoherenceKey from ViewFactory2.newId, so each instance keeps one
     * key for its whole life.
     */
    protected Object coherenceKey = null;
    /**
     * Only written by setDirty and read by isDirty.
     */
    private boolean dirty = false;
    /**
     * Current tool mode. The constructor sets it to 0, and the default branch of gridChanged
     * replaces it with the mode of a ToolModeEvent. getModeCursor and paint both branch on it.
     */
    protected int frameType;
    /**
     * False until the first addStep call. That first call runs ensureFirstStep before the flag is
     * set, so the check runs once per desktop.
     */
    private boolean initialized = false;
    private String frameName;
    private JInternalFrame internalFrame = null;
    /**
     * Returned by hasSelection; addStep and loadPackage create components enabled only when this
     * is false.
     */
    private boolean readOnly;
    /**
     * The package whose steps are shown. loadPackage sets it, and every add*Step method copies its
     * security token, connections and package id into new steps.
     */
    private SnpPackage snpPackage = null;
    /**
     * Step records removed from the diagram but not yet deleted. Next-name counters include them,
     * and saveFlowDetails clears their references, deletes them, drops their memo states, and
     * finally replaces this collection with a new empty list.
     */
    protected Collection pendingSteps;
    /**
     * Kept so that steps created later get the same authorization that setSecurityAuthorization
     * already pushed to the existing steps.
     */
    private StepAuthorizations securityAuthorization;
    /**
     * Optional; every use checks for null, and loading and saving advance it and set status
     * messages.
     */
    protected SnpsProgressListener progressListener = null;
    /**
     * Drawn by paint only in modes 9 and 10. Every ToolModeEvent clears it, and removing the step
     * it is anchored on clears it too.
     */
    protected StepConnector activeTool;
    /**
     * Registry of foreign-key references consulted by removeStep. It starts empty and the
     * RefRegistry constructor replaces it.
     */
    private RefRegistry securityContext = new RefRegistry();
    /**
     * Lazily resolved class of the step components, shared by all instances; each accessor
     * resolves it on first use and stores it here.
     */
    static Class stepClass;
    /**
     * Lazily resolved package class passed to the export dialog; it is filled on the first export
     * action.
     */
    static Class packageClass;

    /**
     * Sets up an empty, enabled desktop in mode 0 with gray styling and a fresh pendingSteps list.
     * A DiagramDropTarget is created with this desktop as its argument, and the reference is not
     * kept here.
     */
    public PackageFlowFrame() {
        super(StyleFactory.createGrayStyle());
        this.setFrameType(0);
        this.setInitialized(false);
        this.pendingSteps = new ArrayList();
        this.setEnabled(true);
        new DiagramDropTarget(this);
    }

    /**
     * Builds the empty desktop first, so pendingSteps and the mode exist before loadPackage adds
     * components; errors from loading propagate to the caller.
     */
    public PackageFlowFrame(SnpPackage sp) throws SecurityAccessException, Exception {
        this();
        this.loadPackage(sp);
    }

    /**
     * Same empty desktop, but removeStep will look up references in the given registry instead of
     * a fresh empty one.
     */
    public PackageFlowFrame(RefRegistry context) {
        this();
        this.setSecurityContext(context);
    }

    /**
     * Creates a table step. Like the other add*Step methods, it copies the package's security
     * token and both connections into the new record, sets a fixed step type and the package id,
     * and links the step back to its package as a one-element list. It then names the step after
     * the table, stores the table id, and hands the step to addStep at the drop point.
     */
    protected void addTableStep(SnpTable table, Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(table.getTableName());
        step.setITable(table.getITable());
        this.addStep(step, anchorPoint);
    }

    /**
     * Same construction as addTableStep, but the step carries the model id and is named after the
     * model.
     */
    protected void addModelStep(SnpModel model, Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(model.getModName());
        step.setIMod(model.getIMod());
        this.addStep(step, anchorPoint);
    }

    /**
     * Sets both the sub-model id and its parent model id, so the step refers to the sub-model
     * together with its model.
     */
    protected void addSubModelStep(SnpSubModel model, Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(model.getSmodName());
        step.setISmod(model.getISmod());
        step.setIMod(model.getIMod());
        this.addStep(step, anchorPoint);
    }

    /**
     * Names the step through nextStepLabel, which numbers it after the existing and pending steps
     * of the same type.
     */
    protected void addDefaultStep(Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(this.nextStepLabel());
        this.addStep(step, anchorPoint);
    }

    /**
     * Stops before creating anything when checkPopProject has already told the user that the
     * object belongs to another project.
     */
    protected void addPopStep(SnpPop pop, Point anchorPoint) throws SecurityAccessException, Exception {
        if (this.checkPopProject(this.getPackage(), pop)) {
            return;
        }
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType((String)"");
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(pop.getPopName());
        step.setIPop(pop.getIPop());
        this.addStep(step, anchorPoint);
    }

    /**
     * Only a trt whose type matches the fixed value becomes a step. After adding one, the method
     * returns unless AbstractStepFigure.branchFlag is set; with the flag set, or when the type
     * does not match, the invalidTrtType message dialog is shown.
     */
    protected void addTrtStep(SnpTrt trt, Point anchorPoint) throws SecurityAccessException, Exception {
        if (trt.getTrtType().equals((Object)"")) {
            // A project mismatch returns before the message dialog, since checkTrtProject has
            // already shown its own dialog.
            if (this.checkTrtProject(this.getPackage(), trt)) {
                return;
            }
            SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
            step.setSecurityConnection(this.getPackage().getSecurityConnection());
            step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
            step.setStepType((String)"");
            step.setIPackage(this.getPackage().getIPackage());
            step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
            step.setStepName(trt.getTrtName());
            step.setITrt(trt.getITrt());
            this.addStep(step, anchorPoint);
            if (!AbstractStepFigure.branchFlag) {
                return;
            }
        }
        new MessageDialog(this.findParentFrame(), 1, StepMessages.invalidTrtType);
    }

    /**
     * Besides the variable id, it sets a fixed variable operation on the step; a variable from
     * another project is refused after the check shows its dialog.
     */
    protected void addVarStep(SnpVar var, Point anchorPoint) throws SecurityAccessException, Exception {
        if (this.checkVarProject(this.getPackage(), var)) {
            return;
        }
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType((String)"");
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(var.getVarName());
        step.setIVar(var.getIVar());
        step.setVarOp((String)"");
        this.addStep(step, anchorPoint);
    }

    /**
     * Returns true, after showing an information dialog, only when the variable has a non-null
     * project that differs from the project of the package's folder. A variable with no project,
     * or with an SQL-null project, always passes.
     */
    private boolean checkVarProject(SnpPackage pack, SnpVar var) throws SecurityAccessException, Exception {
        if (var.getIProject() != null && !var.getIProject().isIsNull() && !var.getIProject().equals(((SnpFolder)pack.getLinkPackageFolder().getInstance()).getIProject())) {
            JOptionPane.showMessageDialog(this.getSelectedFrame(), SnpResEditFrame.getResourceString(PackageFlowFrame.decodeString("")), SnpResEditFrame.getResourceString(PackageFlowFrame.decodeString("")), 1);
            return true;
        }
        return false;
    }

    /**
     * Unlike the variable check, this one takes the project from the folder holding the object,
     * not from the object itself; the rule is otherwise the same.
     */
    private boolean checkPopProject(SnpPackage pack, SnpPop pop) throws SecurityAccessException, Exception {
        DbInt projectID = ((SnpFolder)pop.getLinkPopFolder().getInstance()).getIProject();
        if (projectID != null && !projectID.isIsNull() && !projectID.equals(((SnpFolder)pack.getLinkPackageFolder().getInstance()).getIProject())) {
            JOptionPane.showMessageDialog(this.getSelectedFrame(), SnpResEditFrame.getResourceString(PackageFlowFrame.decodeString("")), SnpResEditFrame.getResourceString(PackageFlowFrame.decodeString("")), 1);
            return true;
        }
        return false;
    }

    /**
     * Same rule as checkPopProject, applied to the folder of the trt.
     */
    private boolean checkTrtProject(SnpPackage pack, SnpTrt trt) throws SecurityAccessException, Exception {
        DbInt projectID = ((SnpFolder)trt.getLinkTrtFolder().getInstance()).getIProject();
        if (projectID != null && !projectID.isIsNull() && !projectID.equals(((SnpFolder)pack.getLinkPackageFolder().getInstance()).getIProject())) {
            JOptionPane.showMessageDialog(this.getSelectedFrame(), SnpResEditFrame.getResourceString(PackageFlowFrame.decodeString("")), SnpResEditFrame.getResourceString(PackageFlowFrame.decodeString("")), 1);
            return true;
        }
        return false;
    }

    /**
     * Identical to addVarStep except that the step type comes from decodeString rather than a
     * literal.
     */
    protected void addVarStepChecked(SnpVar var, Point anchorPoint) throws SecurityAccessException, Exception {
        if (this.checkVarProject(this.getPackage(), var)) {
            return;
        }
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(var.getVarName());
        step.setIVar(var.getIVar());
        step.setVarOp((String)"");
        this.addStep(step, anchorPoint);
    }

    /**
     * Names the step from two bundle labels with the scenario name and version, joined by single
     * spaces. The action text is filled only when the util sub-language exists, defines the
     * looked-up element, and that element's first argument is a String. Otherwise the step is
     * still added, with no action text.
     */
    protected void addScenarioStep(SnpScen scen, Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(new StringBuffer().append((Object)bundle.getString(PackageFlowFrame.decodeString(""))).append((Object)" ").append((Object)scen.getScenName()).append((Object)" ").append((Object)bundle.getString(PackageFlowFrame.decodeString(""))).append((Object)" ").append((Object)scen.getScenVersion()).toString());
        SnpsLanguage lang = SnpsLanguageFactoryFromSnpsAPIs.getSnpsAPIsLanguage();
        SnpsSubLanguage subLanguage;
        SnpsLangElt aelt;
        // Assignments inside the condition keep each lookup result only when the one before it
        // succeeded; a null sub-language skips the element lookup entirely.
        if ((subLanguage = lang.findSubLanguage(SnpsLanguageFactoryFromSnpsAPIs.SUB_LANGUAGE_UTIL)) != null && (aelt = subLanguage.findElement(PackageFlowFrame.decodeString(""))) != null) {
            try {
                // the cast checks that the element's first argument is a string
                String firstArgument = (String)((LangEltCall)LangEltCall.of(aelt)).getArguments()[0];
                // The action text is built from two fixed fragments around the scenario name and
                // version.
                step.setTxtAction(new StringBuffer().append(PackageFlowFrame.decodeString("")).append((Object)scen.getScenName()).append(PackageFlowFrame.decodeString("")).append((Object)scen.getScenVersion()).toString());
            }
            catch (ClassCastException cce) {
            }
        }
        // Runs on every path, so a scenario step is always added, whether or not its action text
        // was set.
        this.addStep(step, anchorPoint);
    }

    /**
     * Despite its name, the step is named by the bare number from nextStepNumber, for example "3"
     * when two matching steps already exist.
     */
    protected void addStepWithName(Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(this.nextStepNumber());
        this.addStep(step, anchorPoint);
    }

    /**
     * Stores the given text as the step's action and names the step after the action's first word,
     * followed by a space and the next step number. For "run job now", with two matching steps
     * already present, the name is "run 3"; with AbstractStepFigure.branchFlag set, the whole
     * action text is used instead: "run job now 3".
     */
    protected void addTxtActionStep(Point anchorPoint, String str) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setTxtAction(str);
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        String buf = null;
        // indexOf returns -1 when there is no space, in which case the whole action text is used
        // as the word.
        int p = step.getTxtAction().indexOf(" ");
        buf = p != -1 ? step.getTxtAction().substring(0, p) : step.getTxtAction();
        if (AbstractStepFigure.branchFlag) {
            buf = step.getTxtAction();
        }
        step.setStepName(new StringBuffer().append(buf).append((Object)" ").append(this.nextStepNumber()).toString());
        this.addStep(step, anchorPoint);
    }

    /**
     * Same numbering as addStepWithName; only the step type differs.
     */
    protected void addStepWithNumber(Point anchorPoint) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        step.setStepName(this.nextStepNumber());
        this.addStep(step, anchorPoint);
    }

    /**
     * Same naming rule as addTxtActionStep, including the branchFlag case, with a different step
     * type.
     */
    protected void addTxtActionStepAlt(Point anchorPoint, String str) throws SecurityAccessException, Exception {
        SnpStep step = new SnpStep(this.getPackage().getSecurityToken());
        step.setSecurityConnection(this.getPackage().getSecurityConnection());
        step.setRepositoryConnection(this.getPackage().getRepositoryConnection());
        step.setStepType(PackageFlowFrame.decodeString(""));
        step.setTxtAction(str);
        step.setIPackage(this.getPackage().getIPackage());
        step.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(this.getPackage())));
        String buf = null;
        int p = step.getTxtAction().indexOf(" ");
        buf = p != -1 ? step.getTxtAction().substring(0, p) : step.getTxtAction();
        if (AbstractStepFigure.branchFlag) {
            buf = step.getTxtAction();
        }
        step.setStepName(new StringBuffer().append(buf).append((Object)" ").append(this.nextStepNumber()).toString());
        this.addStep(step, anchorPoint);
    }

    /**
     * Has an empty body, so the listener is not kept or called.
     */
    public void attachFrameListener(InternalFrameListener listener) {
    }

    /**
     * Runs the automatic layout: the step layout algorithm is queued before the link layout
     * algorithm, so links are placed against steps that have already moved. Loading with no
     * positioned steps and the auto-layout toolbar action both call it.
     */
    public void initActions() {
        Accumulator accumulator = new Relocator(this);
        accumulator.getItems().add(new StepLayoutAlgorithm(this));
        accumulator.getItems().add(new LinkLayoutAlgorithm(this));
        accumulator.process();
    }

    /**
     * Turns the flow into a validation node. An empty diagram yields a default node. More than one
     * first step, or none, gives severity 1000. Otherwise the steps are walked from the first one,
     * and any step not reached gives severity 30. Example: A is first and has an OK link to B,
     * while C has no incoming link; the walk collects {A, B}, misses C, and the unreachableSteps
     * node is returned.
     */
    public CacheNode getCacheNode() {
        StepComponent[] stepComponents = this.getSteps();
        if (stepComponents != null && stepComponents.length > 0) {
            Collection stepCollection = new ArrayList<StepComponent>(Arrays.asList(stepComponents));
            if (!stepCollection.isEmpty()) {
                int startCount = 0;
                Iterator iterator = stepCollection.iterator();
                while (iterator.hasNext()) {
                    StepComponent step = (StepComponent)iterator.next();
                    // Counts flags rather than stopping at the first one, because the two error
                    // cases need to know whether there are zero, one or several.
                    if (step.isFirstStep()) {
                        ++startCount;
                    }
                }
                if (startCount > 1) {
                    return new CacheNode(1000, StepMessages.severalFirstSteps, this);
                }
                if (startCount <= 0) {
                    return new CacheNode(1000, StepMessages.noFirstStep, this);
                }
                HashSet<StepComponent> processedSteps = new HashSet<StepComponent>();
                // findFirstStep is not null here, since startCount is exactly one at this point.
                PackageFlowFrame.collectChainedSteps(this.findFirstStep(), processedSteps);
                if (!processedSteps.containsAll(stepCollection)) {
                    return new CacheNode(30, StepMessages.unreachableSteps, this);
                }
            }
        }
        return new CacheNode();
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    /**
     * Saves the property frame's size to a user parameter. It only acts for this desktop's own
     * frame, when that frame holds the property panel and its bounds are not all zero. A missing
     * parameter is skipped, and any exception is dropped, so a failure never interrupts a resize.
     */
    public void componentResized(ComponentEvent e) {
        try {
            JInternalFrame frame = (JInternalFrame)e.getSource();
            if (this.isOwnFrame(frame) && this.containsPropertyPanel(frame) && !frame.getBounds().equals((Object)new Rectangle(0, 0, 0, 0))) {
                SnpsUserParam userParam = SnpsUserParamList.getInstance().getUserParam(PackageFlowFrame.decodeString(""));
                if (userParam != null) {
                    // Writes width then height joined by a fixed separator, in the same order that
                    // getFrameSize reads the two tokens back.
                    userParam.setValue(new StringBuffer().append(String.valueOf(frame.getWidth())).append("").append(String.valueOf(frame.getHeight())).toString());
                }
            }
        }
        catch (Exception ex) {
        }
    }

    public void componentShown(ComponentEvent e) {
    }

    /**
     * Depth-first walk that follows the OK successor before the KO one. Set.add returns false for
     * a step already present, so each step is expanded only once and a cycle such as A to B to A
     * ends. Recursion depth grows with the length of the longest chain.
     */
    private static void collectChainedSteps(StepComponent currentStep, Set processedSteps) {
        StepComponent okNextStep = currentStep.getNextStepOk();
        StepComponent koNextStep = currentStep.getNextStepKo();
        // The current step is recorded before its successors are tried, so a link back to it stops
        // immediately.
        processedSteps.add(currentStep);
        if (okNextStep != null && processedSteps.add(okNextStep)) {
            PackageFlowFrame.collectChainedSteps(okNextStep, processedSteps);
        }
        if (koNextStep != null && processedSteps.add(koNextStep)) {
            PackageFlowFrame.collectChainedSteps(koNextStep, processedSteps);
        }
    }

    /**
     * Keyboard handling is delegated to DeleteKeyListener, bound to this desktop.
     */
    protected KeyListener createKeyListener() {
        return new DeleteKeyListener(this);
    }

    /**
     * Mouse handling is delegated to DiagramMouseHandler, bound to this desktop.
     */
    protected CellMouseListener createMouseListener() {
        return new DiagramMouseHandler(this);
    }

    /**
     * Wraps a new record in a component, places it, selects it and tells the cache manager (code
     * 3) that content changed. The first-step flag is set when the desktop holds no steps yet; the
     * count is taken before the component is added, so only the very first step gets the flag.
     */
    private StepComponent addStep(SnpStep step, Point anchorPoint) throws SecurityAccessException, Exception {
        StepComponent stepComponent = new StepComponent(this, step, null, this.getContext());
        stepComponent.setSecurityAuthorization(this.securityAuthorization);
        stepComponent.setToolBoxListener(this);
        stepComponent.setEnabled(!this.hasSelection());
        if (this.getStepCount() <= 0) {
            stepComponent.setFirstStep(true);
        }
        // On the first add only, ensureFirstStep runs before the flag is flipped, so later adds
        // skip it.
        if (!this.isInitialized()) {
            this.ensureFirstStep();
        }
        this.setInitialized(true);
        this.add(stepComponent);
        this.clear2();
        // The component is moved to the origin before resize computes its final place from the
        // anchor point and the desktop's bounds for it.
        stepComponent.moveTo(new Point(0, 0));
        stepComponent.resize(anchorPoint, this.getBoundsOf(stepComponent));
        stepComponent.update();
        // The new step ends up selected, after clear2 has run and before rebuildContent and the
        // cache notification.
        stepComponent.select(true);
        this.rebuildContent();
        ViewFactory2.notifyListener(3, this, this.getTheCacheManager());
        this.repaint();
        return stepComponent;
    }

    /**
     * Registers this desktop as a component listener on its own frame, which is what makes
     * componentResized save the frame size; the frame icon is loaded as a class resource.
     */
    protected JInternalFrame createInternalFrame() {
        JInternalFrame frame = super.createInternalFrame();
        frame.addComponentListener(this);
        frame.setFrameIcon(new ImageIcon(this.getClass().getResource(PackageFlowFrame.decodeString(""))));
        return frame;
    }

    /**
     * Tooltips for this desktop are ProcessToolTip instances built with this desktop.
     */
    public JToolTip createToolTip() {
        return new ProcessToolTip(this);
    }

    /**
     * Clears the successor pointer on the step at the arrow end of the label: an OK label clears
     * the OK successor and a KO label clears the KO successor. Labels with no arrow, or whose end
     * is not a step, are left alone, and the notification (code 0) is only sent when a step was
     * reached.
     */
    public void unlinkStep(LinkLabel link) throws SecurityAccessException {
        if (link.getArrowLink() != null) {
            DiagramComponent endPoint = link.getArrowLink().getDiagram().getDiagramComponent();
            if (endPoint instanceof StepComponent) {
                if (link instanceof OkRetryLabel) {
                    ((StepComponent)endPoint).setNextStepOk(null);
                } else if (link instanceof KoRetryLabel) {
                    ((StepComponent)endPoint).setNextStepKo(null);
                }
                ViewFactory2.notifyListener(0, this, this.getTheCacheManager());
            }
        }
    }

    /**
     * Asks once, with a yes/no question dialog, and unlinks every active link only on a yes
     * answer; when there are no active links, no dialog is shown.
     */
    private void confirmAndUnlinkSelected() throws SecurityAccessException {
        Iterator it = this.iterateActiveLinks();
        if (it.hasNext() && JOptionPane.showConfirmDialog((Component)this.findParentFrame(), (Object)StepMessages.confirmRemoveLinks, bundle.getString(PackageFlowFrame.decodeString("")), 0, 3) == 0) {
            while (it.hasNext()) {
                this.unlinkStep((LinkLabel)it.next());
            }
        }
    }

    /**
     * Removes the selected steps after a single confirmation. If the active tool is anchored on a
     * removed step, it is dropped so that paint does not draw from a component that is gone.
     * Content is rebuilt once, after the whole loop.
     */
    private void confirmAndUnlinkAll() throws SecurityAccessException, Exception {
        Iterator it = this.getSelectedIterator();
        if (it.hasNext() && JOptionPane.showConfirmDialog((Component)this.findParentFrame(), (Object)StepMessages.confirmRemoveSteps, bundle.getString(PackageFlowFrame.decodeString("")), 0, 3) == 0) {
            while (it.hasNext()) {
                StepComponent step = (StepComponent)it.next();
                if (this.activeTool != null && this.activeTool.getAnchorPoint().equals((Object)step)) {
                    this.activeTool = null;
                }
                this.removeStep(step);
            }
            this.rebuildContent();
        }
    }

    /**
     * Clears the OK and KO pointers of the steps that collectOkNextSteps and collectKoNextSteps
     * return for this step, then removes from the security context every reference found for the
     * record and for its action text id. The component is taken off the desktop, and its record
     * goes into pendingSteps so that the next save deletes it. Any user exit loses its trt, and
     * the cache manager gets code 0.
     */
    public void removeStep(StepComponent step) throws SecurityAccessException, Exception {
        Iterator it = step.collectOkNextSteps().iterator();
        while (it.hasNext()) {
            ((StepComponent)it.next()).setNextStepOk(null);
        }
        it = step.collectKoNextSteps().iterator();
        while (it.hasNext()) {
            ((StepComponent)it.next()).setNextStepKo(null);
        }
        // References are looked up both by the step object and by the action text key, then merged
        // into one list so that each is removed and marked through the same call.
        Object objectRefs = this.getSecurityContext().findByObject(step.getTheStep());
        ForeignKeyRef[] references = this.getSecurityContext().findByKey(SnpTxtCrossR.getSnpObjectIObject(), new ValueTuple(step.getTheStep().getITxtAction()));
        List allRefs = new ArrayList();
        if (objectRefs != null) {
            allRefs.addAll(Arrays.asList((Object[])objectRefs));
        }
        if (references != null) {
            allRefs.addAll(Arrays.asList(references));
        }
        Iterator referencesIt = allRefs.iterator();
        while (referencesIt.hasNext()) {
            this.getSecurityContext().removeAndMark((ForeignKeyRef)referencesIt.next());
        }
        this.remove(step);
        // The record stays in memory until saveFlowDetails deletes it; nextStepName, nextStepLabel
        // and nextStepNumber also count it until then.
        this.pendingSteps.add(step.getTheStep());
        if (step.getUserExitTrt() != null) {
            step.getUserExitTrt().setTrt((SnpTrt)null);
        }
        ViewFactory2.notifyListener(0, this, this.getTheCacheManager());
    }

    /**
     * Prints the diagram on a white background. For each step, it draws the mask image at the
     * step's position, then prints the step while it is enabled. Each step is left disabled
     * afterwards. The content is painted last, and the original background color is restored at
     * the end.
     */
    public void printPages(Graphics2D gr) {
        Color color = this.getBackground();
        this.setBackground(Color.white);
        // the step class is resolved once and cached
        Class stepClass = PackageFlowFrame.stepClass;
        if (stepClass == null) {
            try {
                stepClass = Class.forName(PackageFlowFrame.decodeString(""));
            }
            catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            PackageFlowFrame.stepClass = stepClass;
        }
        Iterator it = GraphicalDesktopPane.collectComponents(this, stepClass).iterator();
        while (it.hasNext()) {
            StepComponent stepComponent = (StepComponent)it.next();
            gr.drawImage(stepComponent.getMaskImage(), stepComponent.getX(), stepComponent.getY(), null);
            stepComponent.setEnabled(true);
            stepComponent.printAll((Graphics)gr);
            stepComponent.setEnabled(false);
        }
        this.paintContent((Graphics)gr);
        this.setBackground(color);
    }

    /**
     * Prepares the records for saving. Every step's Nno is first reset to an empty DbInt, so that
     * StepNumberer numbers them all from scratch. The components are then sorted with
     * StepNnoComparator. The package id is stored on each record only where it differs. The result
     * is null only when getSteps returns null.
     */
    private SnpStep[] getStepsForSave() throws GraphicalException, SecurityAccessException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        for (int i = 0; i < this.getStepCount(); ++i) {
            this.getStep(i).getTheStep().setNno(new DbInt());
        }
        StepNumberer.getInstance().numberSteps(this.getSteps());
        StepComponent[] stepComponentArray = this.getSteps();
        if (stepComponentArray != null) {
            Arrays.sort(stepComponentArray, new StepNnoComparator(false));
            SnpStep[] step = new SnpStep[stepComponentArray.length];
            for (int i3 = 0; i3 < stepComponentArray.length; ++i3) {
                step[i3] = stepComponentArray[i3].getTheStep();
                step[i3].setDbIntIfDifferent(PackageFlowFrame.decodeString(""), this.getPackage().getIPackage());
            }
            return step;
        }
        return null;
    }

    /**
     * The coherence children are the step components themselves, in desktop order.
     */
    public Object[] getCurrentChildrenWithCoherence() {
        return this.getSteps();
    }

    /**
     * Modes 3, 4, 9, 10 and 15 show a crosshair cursor and every other mode shows the default
     * cursor; gridChanged and the run, copy and open actions restore the cursor through this
     * method.
     */
    protected Cursor getModeCursor() {
        switch (this.getFrameType()) {
            case 9: {
                return new Cursor(Cursor.CROSSHAIR_CURSOR);
            }
            case 15: {
                return new Cursor(Cursor.CROSSHAIR_CURSOR);
            }
            case 3: 
            case 4: {
                return new Cursor(Cursor.CROSSHAIR_CURSOR);
            }
            case 10: {
                return new Cursor(Cursor.CROSSHAIR_CURSOR);
            }
        }
        return new Cursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Builds the cursor from an image file with its hot spot at the top-left corner.
     */
    protected Cursor getCustomCursor() {
        return Toolkit.getDefaultToolkit().createCustomCursor(Toolkit.getDefaultToolkit().createImage(PackageFlowFrame.decodeString("")), new Point(0, 0), PackageFlowFrame.decodeString(""));
    }

    public String getDescribingString() {
        return describingString;
    }

    /**
     * Walks up the Swing parent chain to the nearest ObjectVersionEditFrame and returns null if
     * there is none. Several callers use the result without a null check, so the desktop is
     * expected to sit inside such a frame.
     */
    ObjectVersionEditFrame findParentFrame() {
        Component comp = this.getParent();
        while (comp != null && !(comp instanceof ObjectVersionEditFrame)) {
            comp = comp.getParent();
        }
        return (ObjectVersionEditFrame)comp;
    }

    /**
     * Example: a step at (40, 60) sized 100 by 30 gives (140, 90). The copy action places each
     * copy at this point of its source.
     */
    public Point getStepBottomRight(StepComponent step) {
        return new Point(step.getLocation().x + step.getWidth(), step.getLocation().y + step.getHeight());
    }

    /**
     * Returns the first step in desktop order whose first-step flag is set, or null when none is;
     * the loop stops at the next index once a match is found.
     */
    public StepComponent findFirstStep() {
        StepComponent firstStep = null;
        for (int i = 0; i < this.getStepCount(); ++i) {
            if (firstStep != null) {
                break;
            }
            if (this.getStep(i).isFirstStep()) {
                firstStep = this.getStep(i);
            }
        }
        return firstStep;
    }

    /**
     * Reads back the size saved by componentResized. It returns null for frames other than this
     * desktop's own frame holding the property panel. It falls back to 300 by 200 when the
     * parameter is missing or holds fewer than two tokens.
     */
    protected Dimension getFrameSize(JInternalFrame frame) {
        if (!this.isOwnFrame(frame)) return null;
        if (!this.containsPropertyPanel(frame)) {
            return null;
        }
        SnpsUserParam userParam = SnpsUserParamList.getInstance().getUserParam(PackageFlowFrame.decodeString(""));
        if (userParam == null) return new Dimension(300, 200);
        try {
            StringTokenizer tokenizer = new StringTokenizer(userParam.getValue(), "");
            int width = Integer.parseInt(tokenizer.nextToken());
            int height = Integer.parseInt(tokenizer.nextToken());
            return new Dimension(width, height);
        }
        catch (NoSuchElementException e) {
            return new Dimension(300, 200);
        }
    }

    public String getFrameName() {
        return this.frameName;
    }

    public Collection getPendingSteps() {
        return this.pendingSteps;
    }

    /**
     * Returns the index-th step component, counting only components of the step class.
     */
    public StepComponent getStep(int index) {
        Class stepClass = PackageFlowFrame.stepClass;
        if (stepClass == null) {
            try {
                stepClass = Class.forName(PackageFlowFrame.decodeString(""));
            }
            catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            PackageFlowFrame.stepClass = stepClass;
        }
        return (StepComponent)this.getComponentOfType(stepClass, index);
    }

    /**
     * Returns every step component, as a typed array, through the shared class cache.
     */
    public StepComponent[] getSteps() {
        Class stepClass = PackageFlowFrame.stepClass;
        if (stepClass == null) {
            try {
                stepClass = Class.forName(PackageFlowFrame.decodeString(""));
            }
            catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            PackageFlowFrame.stepClass = stepClass;
        }
        return (StepComponent[])this.getComponentsOfType(stepClass);
    }

    /**
     * Counts only step components; other components, such as links, are not included.
     */
    public int getStepCount() {
        Class stepClass = PackageFlowFrame.stepClass;
        if (stepClass == null) {
            try {
                stepClass = Class.forName(PackageFlowFrame.decodeString(""));
            }
            catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            PackageFlowFrame.stepClass = stepClass;
        }
        return this.countComponentsOfType(stepClass);
    }

    /**
     * Numbers the new name after all steps, placed and pending: with 4 steps on the desktop and 2
     * pending removals, the name ends in " 7".
     */
    public String nextStepName() {
        return new StringBuffer().append((Object)bundle.getString(PackageFlowFrame.decodeString(""))).append((Object)" ").append(this.getStepCount() + this.pendingSteps.size() + 1).toString();
    }

    /**
     * Filters the current selectables down to step components, using the cached step class.
     */
    public StepComponent[] getSelectedSteps() {
        Selectable[] selectables = this.getSelectables();
        Class stepClass = PackageFlowFrame.stepClass;
        if (stepClass == null) {
            try {
                stepClass = Class.forName(PackageFlowFrame.decodeString(""));
            }
            catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            PackageFlowFrame.stepClass = stepClass;
        }
        return (StepComponent[])GestureUtils.toTypedArray(selectables, stepClass);
    }

    /**
     * The iterator runs over a list made from the selected steps array.
     */
    public Iterator getSelectedIterator() {
        return SnpsComparable.toList(this.getSelectedSteps()).iterator();
    }

    /**
     * Starts at 1 and adds one for each step, on the desktop or pending removal, whose type equals
     * the fixed type. Example: two matching placed steps and one matching pending record give the
     * label followed by " 4". Pending entries that are not SnpStep are skipped.
     */
    private String nextStepLabel() throws SecurityAccessException {
        int pendingStepCount = 1;
        for (int i = 0; i < this.getStepCount(); ++i) {
            if (this.getStep(i).getTheStep().getStepType().equals(PackageFlowFrame.decodeString(""))) {
                ++pendingStepCount;
            }
        }
        Iterator it = this.pendingSteps.iterator();
        while (it.hasNext()) {
            Object pending = it.next();
            if (pending instanceof SnpStep && ((SnpStep)pending).getStepType().equals((Object)PackageFlowFrame.decodeString(""))) {
                ++pendingStepCount;
            }
        }
        return new StringBuffer().append(bundle.getString(PackageFlowFrame.decodeString(""))).append((Object)" ").append(pendingStepCount).toString();
    }

    /**
     * Same count as nextStepLabel, returned as the bare number, so that the txt-action and
     * numbered steps can append it to their own names.
     */
    private String nextStepNumber() throws SecurityAccessException {
        int pendingStepCount = 1;
        for (int i = 0; i < this.getStepCount(); ++i) {
            if (this.getStep(i).getTheStep().getStepType().equals(PackageFlowFrame.decodeString(""))) {
                ++pendingStepCount;
            }
        }
        Iterator it = this.pendingSteps.iterator();
        while (it.hasNext()) {
            Object pending = it.next();
            if (pending instanceof SnpStep && ((SnpStep)pending).getStepType().equals((Object)PackageFlowFrame.decodeString(""))) {
                ++pendingStepCount;
            }
        }
        return String.valueOf(pendingStepCount);
    }

    /**
     * The refresh is only requested while the field is null; once a manager is set, it is returned
     * directly.
     */
    public ViewFactory2 getTheCacheManager() {
        if (this.cacheManager == null) {
            ViewFactory2.refreshAll();
        }
        return this.cacheManager;
    }

    public SnpPackage getPackage() {
        return this.snpPackage;
    }

    public int getFrameType() {
        return this.frameType;
    }

    /**
     * The key is made once, on first use, and then returned unchanged.
     */
    public Object getWithCoherenceKey() {
        if (this.coherenceKey == null) {
            this.coherenceKey = ViewFactory2.newId();
        }
        return this.coherenceKey;
    }

    /**
     * True as soon as any step reports that it contains the point; an empty desktop gives false.
     */
    public boolean containsPoint(Point p) {
        for (int i = 0; i < this.getStepCount(); ++i) {
            if (this.getStep(i).containsPoint(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the read-only flag set by setReadOnly.
     */
    public boolean hasSelection() {
        return this.readOnly;
    }

    protected boolean isInitialized() {
        return this.initialized;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Only for a package whose current state is not 0, and only when a first step exists. It
     * follows the OK chain from the first step, and when the chain ends without revisiting a step,
     * it sets the OK exit of the last step. Example: A to B to end stops at B and sets B's exit; A
     * to B to A sets isLoop on the second visit to A, so no exit is changed.
     */
    private void ensureFirstStep() throws SecurityAccessException, Exception {
        if (this.getPackage().getCurrentState() != 0) {
            StepComponent currentStep = this.findFirstStep();
            if (currentStep == null) return;
            HashSet<StepComponent> processedSteps = new HashSet<StepComponent>();
            boolean isLoop = false;
            StepComponent nextOk;
            // follow the OK chain; stop when a step is visited twice
            while ((nextOk = currentStep.getNextStepOk()) != null && !isLoop) {
                // A step is added to the visited set before the walk moves on, so a repeated step
                // makes add return false and ends the loop on the next test.
                isLoop = !processedSteps.add(currentStep);
                currentStep = nextOk;
            }
            if (!isLoop) {
                currentStep.getTheStep().setOkExit((String)"");
            }
        }
    }

    /**
     * The active tool is drawn after the normal painting, so in modes 9 and 10 it appears on top
     * of the steps.
     */
    public void paint(Graphics g) {
        super.paint(g);
        if ((this.getFrameType() == 9 || this.getFrameType() == 10) && this.activeTool != null) {
            this.activeTool.draw((Graphics2D)g);
        }
    }

    /**
     * Has an empty body, like attachFrameListener.
     */
    public void detachFrameListener(InternalFrameListener listener) {
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    /**
     * Applies the same enabled state to every step component, one by one.
     */
    private void setAllEnabled(boolean enabled) {
        for (int i = 0; i < this.getStepCount(); ++i) {
            this.getStep(i).setEnabled(enabled);
        }
    }

    /**
     * Later loads and saves report to this listener; null turns reporting off.
     */
    public void setProgressListener(SnpsProgressListener slistener) {
        this.progressListener = slistener;
    }

    /**
     * Also disables the whole desktop when set, and hasSelection returns this value, so components
     * created afterwards start disabled.
     */
    public void setReadOnly(boolean ro) {
        this.readOnly = ro;
        this.setEnabled(!this.readOnly);
    }

    /**
     * Stored for later addStep calls and pushed to every step already on the desktop.
     */
    public void setSecurityAuthorization(StepAuthorizations autorisation) {
        this.securityAuthorization = autorisation;
        for (int i = 0; i < this.getStepCount(); ++i) {
            this.getStep(i).setSecurityAuthorization(autorisation);
        }
    }

    protected void setInitialized(boolean _initialized) {
        this.initialized = _initialized;
    }

    /**
     * Replaces the manager that getTheCacheManager returns and that the notifications are sent to.
     */
    public void setTheCacheManager(ViewFactory2 theCacheManager) {
        this.cacheManager = theCacheManager;
    }

    /**
     * Rebuilds the desktop from a package. It drops the current step components, loads the memo
     * states by object type into a map keyed by instance id, and creates one component per step in
     * the package's order. The first loaded step becomes the first step. OK and KO links are then
     * rebuilt. Finally, a layout is chosen from how many steps already carry a position.
     */
    public void loadPackage(SnpPackage sp) throws SecurityAccessException, Exception {
        this.snpPackage = sp;
        StepComponent[] stepArray = this.getSteps();
        if (stepArray != null) {
            for (int i = 0; i < stepArray.length; ++i) {
                this.remove(stepArray[i]);
            }
        }
        Map stepsMap = new HashMap();
        List stepsListeOrder = new Vector();
        // Stays true only if no loaded step is positioned; in that case the full automatic layout
        // runs.
        boolean executeSimpleLayout = true;
        // Stays true only if every loaded step is positioned; in that case the saved positions are
        // kept as they are.
        boolean manualLayout = true;
        if (this.progressListener != null) {
            this.progressListener.setStatusMessage(StepMessages.loadingSteps);
        }
        DbInt snpObjectIObject = SnpStep.getSnpObjectIObject();
        // One query fetches every state for the step object type, so each step's memo is a map
        // lookup rather than a separate query.
        List state_lst = GeneratedSnpObjState.getObjectLst(new SnpsParam[]{new SnpsParam(snpObjectIObject, 2, PackageFlowFrame.decodeString(""))}, this.snpPackage.getRepositoryConnection(), this.snpPackage.getSecurityConnection(), this.snpPackage.getSecurityToken(), PackageFlowFrame.decodeString(""));
        Map objStateMap = new HashMap();
        Iterator iter = state_lst.iterator();
        while (iter.hasNext()) {
            GeneratedSnpObjState state = (SnpObjState)iter.next();
            objStateMap.put(state.getIInstance(), state);
        }
        Iterator it = this.getPackage().getLinkPackageStep().getInstanceLst().iterator();
        while (it.hasNext()) {
            SnpStep st = (SnpStep)it.next();
            // Each record is pointed back at the package being loaded, as the add*Step methods do
            // for new steps.
            st.getLinkStepPackage().setInstanceLst(new Vector(Arrays.asList(sp)));
            String objStateString = null;
            if (objStateMap.containsKey(st.getIStep())) {
                // Only the first string of the memo text is kept; a step without a state gets a
                // null memo.
                objStateString = SnpTxt.getString(((SnpObjState)objStateMap.get(st.getIStep())).getITxtMemo(), st.getRepositoryConnection(), st.getSecurityConnection(), st.getSecurityToken())[0];
            }
            StepComponent currentCp = new StepComponent(this, st, objStateString, this.getContext());
            currentCp.setToolBoxListener(this);
            currentCp.setEnabled(!this.hasSelection());
            this.add(currentCp);
            stepsMap.put(st.getIStep(), currentCp);
            stepsListeOrder.add(currentCp);
            if (currentCp.isPositioned()) {
                executeSimpleLayout = false;
            } else {
                manualLayout = false;
            }
            if (this.progressListener != null) {
                this.progressListener.advance();
            }
        }
        // The list is in package order, so the step loaded first is flagged as the first step;
        // later steps are not flagged here.
        if (stepsListeOrder.size() > 0) {
            ((StepComponent)stepsListeOrder.get(0)).setFirstStep(true);
            if (this.progressListener != null) {
                this.progressListener.setStatusMessage(StepMessages.loadingLinks);
            }
            for (int i2 = 0; i2 < stepsListeOrder.size(); ++i2) {
                StepComponent sc = (StepComponent)stepsListeOrder.get(i2);
                GeneratedSnpStep snpStep = sc.getTheStep();
                if (this.progressListener != null) {
                    this.progressListener.advance();
                }
                SelectableBox koNextStep;
                // Picks the KO target. An empty or null KO exit means no link. A set exit with an
                // SQL-null target falls through to the next step in load order, or to none for the
                // last step. Otherwise the target is the step whose id matches. Example: with
                // steps S1, S2, S3 and S2 having a KO exit but no target id, S2 gets a KO link to
                // S3.
                if (SnpsStringTools.replaceNVL(snpStep.getKoExit()).equals("")) {
                    koNextStep = null;
                } else if (snpStep.getKoNextStep().isIsNull()) {
                    koNextStep = i2 + 1 < stepsListeOrder.size() ? (StepComponent)stepsListeOrder.get(i2 + 1) : null;
                } else {
                    koNextStep = (StepComponent)stepsMap.get(snpStep.getKoNextStep());
                }
                if (koNextStep != null) {
                    // A link is built from an arrow on the source step's diagram and a loop link
                    // on the target's diagram; the label object is constructed and not kept here.
                    ArrowLink arrow = new ArrowLink(sc.getDiagram());
                    LoopLink koLink = new LoopLink(koNextStep.getDiagram());
                    new KoRetryLabel(arrow, koLink, this.getContext());
                }
                if (this.progressListener != null) {
                    this.progressListener.advance();
                }
                SelectableBox okNextStep;
                // The OK target is picked by the same three cases as the KO target.
                if (SnpsStringTools.replaceNVL(snpStep.getOkExit()).equals("")) {
                    okNextStep = null;
                } else if (snpStep.getOkNextStep().isIsNull()) {
                    okNextStep = i2 + 1 < stepsListeOrder.size() ? (StepComponent)stepsListeOrder.get(i2 + 1) : null;
                } else {
                    okNextStep = (StepComponent)stepsMap.get(snpStep.getOkNextStep());
                }
                if (okNextStep != null) {
                    ArrowLink arrow = new ArrowLink(sc.getDiagram());
                    LoopLink okLink = new LoopLink(okNextStep.getDiagram());
                    new OkRetryLabel(arrow, okLink, this.getContext());
                }
            }
            // With no positioned step, the full step and link layout runs and the method returns
            // before the partial layout below.
            if (executeSimpleLayout) {
                this.initActions();
                return;
            }
            // Mixed positions: only StepLayout runs through a Relocator. When every step is
            // positioned, neither layout runs.
            if (!manualLayout) {
                Accumulator accumulator = new Relocator(this);
                accumulator.getItems().add(new StepLayout(this));
                accumulator.process();
            }
        }
    }

    /**
     * Casts without a check, so only an SnpPackage argument can be loaded this way.
     */
    public void setPackageFromObject(Object o) throws SecurityAccessException, Exception {
        this.loadPackage((SnpPackage)o);
    }

    private void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    void setInternalFrame(JInternalFrame internalFrame) {
        this.internalFrame = internalFrame;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Takes the focus, then dispatches. A ToolModeEvent shows or hides the OK labels (modes 5 and
     * 6) or the KO labels (modes 7 and 8), closes the desktop (13), refreshes the layout (14), or
     * otherwise becomes the current mode, with its name and cursor; every mode event then drops
     * the active tool and repaints. A ToolActionEvent selects one of the editing actions below,
     * and unknown actions do nothing.
     */
    public void gridChanged(GridEvent event) {
        this.requestFocus();
        if (event instanceof ToolModeEvent) {
            switch (((ToolModeEvent)event).getMode()) {
                case 5: {
                    Iterator iterator = this.iterateLinks();
                    while (iterator.hasNext()) {
                        Link l = (Link)iterator.next();
                        if (l instanceof OkRetryLabel) {
                            l.setVisible(true);
                        }
                    }
                    break;
                }
                case 6: {
                    Iterator iterator = this.iterateLinks();
                    while (iterator.hasNext()) {
                        Link l = (Link)iterator.next();
                        if (l instanceof OkRetryLabel) {
                            l.setVisible(false);
                        }
                    }
                    break;
                }
                case 7: {
                    Iterator iterator = this.iterateLinks();
                    while (iterator.hasNext()) {
                        Link l = (Link)iterator.next();
                        if (l instanceof KoRetryLabel) {
                            l.setVisible(true);
                        }
                    }
                    break;
                }
                case 8: {
                    Iterator iterator = this.iterateLinks();
                    while (iterator.hasNext()) {
                        Link l = (Link)iterator.next();
                        if (l instanceof KoRetryLabel) {
                            l.setVisible(false);
                        }
                    }
                    break;
                }
                case 13: {
                    this.close();
                    break;
                }
                case 14: {
                    this.refreshLayout();
                    break;
                }
                // Any mode not handled above becomes the frame type, so paint and getModeCursor
                // react to it.
                default: {
                    this.setFrameType(((ToolModeEvent)event).getMode());
                    this.setFrameName(((ToolModeEvent)event).getModeName());
                    this.setCursor(this.getModeCursor());
                    break;
                }
            }
            this.activeTool = null;
            this.repaint();
            return;
        }
        if (event instanceof ToolActionEvent) {
            switch (((ToolActionEvent)event).getAction()) {
                // Export: rebuilds the package's step list from the renumbered records of
                // getStepsForSave, with instance retrieval turned off on that link, resolves the
                // package class once, and opens the export options dialog. Any failure is shown
                // with objectDialogError instead of being thrown.
                case 1: {
                    try {
                        this.getPackage().getLinkPackageStep().setInstanceRetrieve(false);
                        this.getPackage().getLinkPackageStep().getInstanceLst().clear();
                        this.getPackage().getLinkPackageStep().getInstanceLst().addAll(Arrays.asList(this.getStepsForSave()));
                        SnpsSplitFrame spFrame = this.findParentFrame().getParentSplitFrame();
                        String tit = bundle.getString(PackageFlowFrame.decodeString(""));
                        SnpPackage sp = this.getPackage();
                        Class packageClass = PackageFlowFrame.packageClass;
                        if (packageClass == null) {
                            try {
                                packageClass = Class.forName(PackageFlowFrame.decodeString(""));
                            }
                            catch (ClassNotFoundException cnde) {
                                throw new NoClassDefFoundError(cnde.getMessage());
                            }
                            PackageFlowFrame.packageClass = packageClass;
                        }
                        new ExportOptionsDialog(spFrame, tit, sp, this, packageClass, this.snpPackage.getPackName(), bundle.getString(PackageFlowFrame.decodeString(""))).setVisible(true);
                    }
                    catch (Exception exc) {
                        ErrorDisplay.showError(exc, this.findParentFrame(), StepMessages.objectDialogError);
                    }
                    return;
                }
                case 2: {
                    this.refreshLayout();
                    return;
                }
                // Auto-layout needs a yes answer. If the parent frame has changes waiting to be
                // applied, a second yes applies them first. The layout then runs and the cache
                // manager gets code 1 with the package.
                case 3: {
                    if (JOptionPane.showConfirmDialog((Component)this.findParentFrame(), (Object)StepMessages.confirmAutoLayout, bundle.getString(PackageFlowFrame.decodeString("")), 0, 3) != 0) {
                        return;
                    }
                    ObjectEditFrame oeframe = this.findParentFrame();
                    if (oeframe != null && oeframe.isApplyEnabled() && JOptionPane.showConfirmDialog(oeframe, StepMessages.confirmApplyBeforeLayout, bundle.getString(PackageFlowFrame.decodeString("")), 0, 3) == 0) {
                        oeframe.confirmClose();
                    }
                    this.initActions();
                    ViewFactory2.notifyListener(1, this.getPackage(), this.getTheCacheManager());
                    return;
                }
                // Runs the selected steps one at a time, under the wait cursor. Declining to apply
                // pending changes restores the cursor and runs nothing. Steps whose authorization
                // denies viewing are skipped. A step is executed only when its dialog returns 0.
                // An error on one step is shown and the loop goes on to the next.
                case 4: {
                    Iterator it;
                    if ((it = this.getSelectedIterator()).hasNext()) {
                        ObjectEditFrame oeframe = this.findParentFrame();
                        this.setCursor(Cursor.getPredefinedCursor(3));
                        if (oeframe != null && oeframe.isApplyEnabled()) {
                            if (JOptionPane.showConfirmDialog(oeframe, StepMessages.confirmApplyBeforeRun, bundle.getString(PackageFlowFrame.decodeString("")), 0, 3) != 0) {
                                this.setCursor(this.getModeCursor());
                                return;
                            }
                            oeframe.confirmClose();
                        }
                        while (it.hasNext()) {
                            StepComponent step = (StepComponent)it.next();
                            if (step.securityAuthorization.getAllowView()) {
                                try {
                                    ExecuteDialog exeDialog = new ExecuteDialog(oeframe, step.getTheStep(), new StringBuffer().append(bundle.getString(PackageFlowFrame.decodeString(""))).append((Object)" ").append(step.getStepName()).toString());
                                    if (exeDialog.showDialog() == 0) {
                                        exeDialog.execute();
                                    }
                                }
                                catch (Exception ex) {
                                    ErrorDisplay.showError(ex, oeframe, StepMessages.runError);
                                }
                            }
                        }
                        this.setCursor(this.getModeCursor());
                    }
                    return;
                }
                // Copies each selected step and places the copy at the bottom-right corner of its
                // source. A SecurityAccessException stops further copying without a message. The
                // cursor is restored in the finally block, and the notification (code 3) is sent
                // whether or not every copy succeeded.
                case 5: {
                    Iterator it;
                    if ((it = this.getSelectedIterator()).hasNext()) {
                        try {
                            this.setCursor(Cursor.getPredefinedCursor(3));
                            while (it.hasNext()) {
                                StepComponent cSrc = (StepComponent)it.next();
                                StepComponent coptie = cSrc.copy();
                                this.add(coptie);
                                coptie.moveTo(new Point(0, 0));
                                coptie.resize(this.getStepBottomRight(cSrc), this.getBoundsOf(coptie));
                                coptie.update();
                            }
                        }
                        catch (SecurityAccessException sae) {
                        }
                        finally {
                            this.setCursor(this.getModeCursor());
                        }
                        ViewFactory2.notifyListener(3, this.getPackage(), this.getTheCacheManager());
                    }
                    return;
                }
                // Opens the package dialog only when the parent frame is a PackageEditorFrame;
                // otherwise nothing happens.
                case 6: {
                    ObjectVersionEditFrame version = this.findParentFrame();
                    if (version instanceof PackageEditorFrame) {
                        try {
                            ((PackageEditorFrame)version).showPackageDialog();
                        }
                        catch (Exception ex) {
                            ErrorDisplay.showError(ex, version, StepMessages.openPackageError);
                        }
                    }
                    return;
                }
                // Removes the selected steps first and then the active links; each part has its
                // own error handling, so a failure in the first still lets the second run before
                // the cache manager gets code 7.
                case 7: {
                    try {
                        this.confirmAndUnlinkAll();
                    }
                    catch (Exception ex) {
                        ErrorDisplay.showError(ex, this.findParentFrame(), StepMessages.removeStepsError);
                    }
                    try {
                        this.confirmAndUnlinkSelected();
                    }
                    catch (SecurityAccessException sae) {
                        ErrorDisplay.showError(sae, this.findParentFrame(), StepMessages.removeLinksError);
                    }
                    ViewFactory2.notifyListener(7, this.getPackage(), this.getTheCacheManager());
                    return;
                }
                // Opens every selected step in the parent frame's editor desktop under the wait
                // cursor; the first failure ends the loop and shows openStepError.
                case 8: {
                    Iterator it;
                    if ((it = this.getSelectedIterator()).hasNext()) {
                        try {
                            this.setCursor(Cursor.getPredefinedCursor(3));
                            while (it.hasNext()) {
                                ((StepComponent)it.next()).addToFrame((SnpsEditorDesktop)this.findParentFrame().getDesktopPane());
                            }
                        }
                        catch (Exception ex) {
                            ErrorDisplay.showError(ex, this.findParentFrame(), StepMessages.openStepError);
                        }
                        finally {
                            this.setCursor(this.getModeCursor());
                        }
                        ViewFactory2.notifyListener(4, this.getPackage(), this.getTheCacheManager());
                    }
                    return;
                }
                // Marks the selected step as first only when fewer than two are selected. Other
                // steps keep their flag, so marking a second step makes getCacheNode report
                // severalFirstSteps until one is unmarked.
                case 9: {
                    StepComponent[] scp = this.getSelectedSteps();
                    if (scp == null || scp.length >= 2) {
                        return;
                    }
                    scp[0].setFirstStep(true);
                    ViewFactory2.notifyListener(0, this.getPackage(), this.getTheCacheManager());
                    this.repaint();
                    return;
                }
                // Clears the first-step flag on the selected step, under the same fewer-than-two
                // rule as action 9.
                case 10: {
                    StepComponent[] scp = this.getSelectedSteps();
                    if (scp != null && scp.length < 2) {
                        scp[0].setFirstStep(false);
                        ViewFactory2.notifyListener(0, this.getPackage(), this.getTheCacheManager());
                        this.repaint();
                    }
                    return;
                }
                default: {
                    return;
                }
            }
        }
    }

    /**
     * Saves with commit enabled, so each insert or update is followed by a package refresh.
     */
    public void saveFlow() throws Exception {
        this.saveFlowDetails(true);
    }

    /**
     * Writes the flow back in a fixed order. Records are renumbered, and new ids are reserved for
     * steps in state 0. Pending steps and current steps in states 1 or 2 get two fields cleared,
     * pending records in states 1 or 2 are deleted, new steps are inserted, and changed steps are
     * updated. Link ids and user exits are then written, since new steps have ids only after
     * insertion, and memo states are created or removed. Any exception restores the saved object
     * states and is rethrown.
     */
    public void saveFlowDetails(boolean commit) throws Exception {
        SnpStep[] sSteps = this.getStepsForSave();
        Collection sObjects = SnpsComparable.toList(sSteps);
        sObjects.addAll(this.pendingSteps);
        // The states of every step and pending record are copied before anything changes, so that
        // the catch block can put them back.
        Collection backupObjects = DwgObject.saveStates(sObjects);
        try {
            List availableStepsIds = new ArrayList();
            if (sSteps != null) {
                for (int i = 0; i < sSteps.length; ++i) {
                    if (sSteps[i].getCurrentState() == 0) {
                        // Ids are reserved in Nno order and later taken from the front of the list
                        // in the same order: with two new steps, the first new step in sorted
                        // order gets the first id reserved.
                        availableStepsIds.add(sSteps[i].computeNextId());
                    }
                }
            }
            if (this.progressListener != null) {
                this.progressListener.advance();
            }
            // removed steps first lose their references to other steps
            Iterator obj_it = this.pendingSteps.iterator();
            while (obj_it.hasNext()) {
                Object pending = obj_it.next();
                if (pending instanceof SnpStep) {
                    SnpStep sStep = (SnpStep)pending;
                    if (sStep.getIStep() != null && !sStep.getIStep().isIsNull()) {
                        sStep.setDbIntIfDifferent(PackageFlowFrame.decodeString(""), new DbInt());
                        sStep.setDbIntIfDifferent(PackageFlowFrame.decodeString(""), new DbInt());
                        if (sStep.getCurrentState() == 2) {
                            sStep.update(commit);
                            if (commit) {
                                this.snpPackage.refresh();
                            }
                        }
                    }
                }
            }
            if (this.progressListener != null) {
                this.progressListener.advance();
            }
            // This pass only runs when something is pending, and it touches only current steps in
            // states 1 or 2; new steps in state 0 are inserted later.
            if (!this.pendingSteps.isEmpty() && sSteps != null) {
                for (int i = 0; i < sSteps.length; ++i) {
                    if (sSteps[i].getCurrentState() == 1 || sSteps[i].getCurrentState() == 2) {
                        sSteps[i].setDbIntIfDifferent(PackageFlowFrame.decodeString(""), new DbInt());
                        sSteps[i].setDbIntIfDifferent(PackageFlowFrame.decodeString(""), new DbInt());
                        if (sSteps[i].getCurrentState() == 2) {
                            sSteps[i].update(commit);
                            if (commit) {
                                this.snpPackage.refresh();
                            }
                        }
                    }
                }
            }
            if (this.progressListener != null) {
                this.progressListener.advance();
            }
            // Only Deletable records in state 1 or 2 are deleted; a pending record in state 0 was
            // never stored and is just dropped when the list is reset.
            obj_it = this.pendingSteps.iterator();
            while (obj_it.hasNext()) {
                Object deletable = obj_it.next();
                if (deletable instanceof Deletable) {
                    int currentState = ((DwgObject)deletable).getCurrentState();
                    if (currentState == 1 || ((DwgObject)deletable).getCurrentState() == 2) {
                        ((Deletable)deletable).delete();
                    }
                }
            }
            if (this.progressListener != null) {
                this.progressListener.advance();
            }
            if (sSteps != null) {
                for (int i = 0; i < sSteps.length; ++i) {
                    if (sSteps[i].getCurrentState() == 0) {
                        // Takes the next reserved id; the list holds exactly one id per step in
                        // state 0, so it runs out only if states change between the two loops.
                        sSteps[i].setIStep((DbInt)availableStepsIds.remove(0));
                        sSteps[i].setIndChange((String)"");
                        sSteps[i].insert(commit);
                        if (commit) {
                            this.snpPackage.refresh();
                        }
                    } else if (sSteps[i].getCurrentState() == 2) {
                        sSteps[i].update(commit);
                        if (commit) {
                            this.snpPackage.refresh();
                        }
                    }
                }
            }
            if (this.progressListener != null) {
                this.progressListener.setStatusMessage(StepMessages.savingLinks);
            }
            // Runs after the inserts, so each target step's id exists before it is copied into the
            // OK or KO field of its source; the user exit is given the step id before its changes
            // are applied.
            for (int i = 0; i < this.getStepCount(); ++i) {
                StepComponent step = this.getStep(i);
                StepComponent sTo;
                if ((sTo = step.getNextStepOk()) != null) {
                    step.getTheStep().setOkNextStep(sTo.getTheStep().getIStep());
                }
                if ((sTo = step.getNextStepKo()) != null) {
                    step.getTheStep().setKoNextStep(sTo.getTheStep().getIStep());
                }
                UserExitEditor userExit;
                if ((userExit = step.getUserExitTrt()) != null) {
                    userExit.setDbInt(step.getTheStep().getIStep());
                    userExit.applyAll();
                }
                if (step.getTheStep().getCurrentState() == 2) {
                    step.getTheStep().update();
                }
            }
            // Memo text for step states is written under this origin record, which is fetched once
            // for all the memo changes below.
            SnpOrigTxt snpObjStateMemoOrig = SnpOrigTxt.getSnpObjStateMemoOrig(this.snpPackage.getRepositoryConnection(), this.snpPackage.getSecurityConnection(), this.snpPackage.getSecurityToken());
            for (int i = 0; i < this.getStepCount(); ++i) {
                StepComponent stepElem = this.getStep(i);
                if (stepElem.isMemoValueChanged()) {
                    List objStateList = GeneratedSnpObjState.getObjectLst(new SnpsParam[]{new SnpsParam(stepElem.getTheStep().getIStep(), 2, PackageFlowFrame.decodeString("")), new SnpsParam(stepElem.getTheStep().getThisIObjects(), 2, PackageFlowFrame.decodeString(""))}, this.snpPackage.getRepositoryConnection(), this.snpPackage.getSecurityConnection(), this.snpPackage.getSecurityToken(), PackageFlowFrame.decodeString(""));
                    // An empty memo removes any existing state, clearing its text first. A
                    // non-empty memo creates a new state, with freshly allocated state and text
                    // ids, only when none exists yet.
                    if (SnpsStringTools.replaceNVL(stepElem.getMemoValue()).equals("")) {
                        if (!objStateList.isEmpty()) {
                            SnpObjState objState = (SnpObjState)objStateList.get(0);
                            SnpTxt.setString(objState.getITxtMemo(), null, snpObjStateMemoOrig, objState.getRepositoryConnection(), objState.getSecurityConnection(), objState.getSecurityToken());
                            objState.delete();
                        }
                    } else if (objStateList.isEmpty()) {
                        SnpObjState objState = new SnpObjState(this.snpPackage.getSecurityToken());
                        objState.setRepositoryConnection(this.snpPackage.getRepositoryConnection());
                        objState.setSecurityConnection(this.snpPackage.getSecurityConnection());
                        objState.setSecurityToken(this.snpPackage.getSecurityToken());
                        objState.setIObjState(objState.getNextId());
                        objState.setIObject(stepElem.getTheStep().getThisIObjects());
                        objState.setIInstance(stepElem.getTheStep().getIStep());
                        objState.setITxtMemo(new SnpTxt(objState.getSecurityToken()).getNextId(objState.getRepositoryConnection(), objState.getSecurityConnection(), objState.getSecurityToken()));
                        SnpTxt.setString(objState.getITxtMemo(), stepElem.getMemoValue(), snpObjStateMemoOrig, objState.getRepositoryConnection(), objState.getSecurityConnection(), objState.getSecurityToken());
                        objState.insert();
                    }
                }
            }
            // Removed steps lose their memo state too: the text is cleared first, then the state
            // row is deleted.
            obj_it = this.pendingSteps.iterator();
            while (obj_it.hasNext()) {
                Object pending = obj_it.next();
                if (pending instanceof SnpStep) {
                    SnpStep sStep = (SnpStep)pending;
                    List objStateList = GeneratedSnpObjState.getObjectLst(new SnpsParam[]{new SnpsParam(sStep.getIStep(), 2, PackageFlowFrame.decodeString("")), new SnpsParam(sStep.getThisIObjects(), 2, PackageFlowFrame.decodeString(""))}, this.snpPackage.getRepositoryConnection(), this.snpPackage.getSecurityConnection(), this.snpPackage.getSecurityToken(), PackageFlowFrame.decodeString(""));
                    if (!objStateList.isEmpty()) {
                        SnpObjState objState = (SnpObjState)objStateList.get(0);
                        SnpTxt.setString(objState.getITxtMemo(), null, snpObjStateMemoOrig, objState.getRepositoryConnection(), objState.getSecurityConnection(), objState.getSecurityToken());
                        objState.delete();
                    }
                }
            }
            // Replaced only after every step above has succeeded, so a failed save keeps the
            // pending records for the next try.
            this.pendingSteps = new ArrayList();
            if (this.progressListener != null) {
                this.progressListener.advance();
            }
        }
        catch (Exception exc) {
            DwgObject.restoreStates(backupObjects);
            throw exc;
        }
    }

    /**
     * After the base refresh, the enclosing split frame is brought to the front; this requires a
     * parent ObjectVersionEditFrame.
     */
    public void refreshLayout() {
        super.refreshLayout();
        this.findParentFrame().getParentSplitFrame().toFront();
    }

    /**
     * Returns the same registry that removeStep searches and marks.
     */
    public RefRegistry getSecurityContext() {
        return this.securityContext;
    }

    private void setSecurityContext(RefRegistry securityContext) {
        this.securityContext = securityContext;
    }

    /**
     * Combines each character with a key chosen by its position modulo 5, using XOR, and returns a
     * string of the same length. Because XOR with the same key undoes itself, applying the method
     * twice restores the input.
     */
    private static String decodeString(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char c = cs[i];
            int key;
            // Positions 0 to 4 use the five keys in order, and the cycle then repeats: position 7
            // uses 7 mod 5 = 2, so its key is 41.
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 31;
                    break;
            }
            cs[i] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
