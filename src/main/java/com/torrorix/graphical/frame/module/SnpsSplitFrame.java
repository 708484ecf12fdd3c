/*
 * Abstract docking window that builds one module workbench from a FrameManager's repository
 * connection, security connection and security manager. The constructor runs a fixed sequence:
 * licence check, usage tracking, status bar, search presenter, desktop, menu bar, tool bars, the
 * subclass's tree frames, search frame, key bindings, saved layout, then user preferences. Each
 * tree frame gets a command bar and popup menu whose actions come from walking the tree's
 * component model against the security manager's method lists; window-opening actions are also
 * filtered by licence and per-user grant. Registered tree managers are refreshed together, and
 * clearUp undoes the bindings and disposes the window.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.action.DockableBar;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.MemoryStatusBarItem;
import com.jidesoft.status.StatusBar;
import com.jidesoft.status.TimeStatusBarItem;
import com.jidesoft.swing.JideButton;
import com.torrorix.callback.HelpProvider;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.SecurityRefreshThread;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUserMeth;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserMeth;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.action2.DwgMethodAction;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.action2.ExportNodeAction;
import com.torrorix.graphical.action2.GBObjectEditAction;
import com.torrorix.graphical.action2.IconProvider;
import com.torrorix.graphical.action2.OpenWindowAction;
import com.torrorix.graphical.action2.SecuredMethodAction;
import com.torrorix.graphical.component.ExceptionReporter;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.tree.DraggableTree;
import com.torrorix.graphical.component.tree.SelectedObjectsAction;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.model.TreeNodeModel;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.actions2.EditValueAction;
import com.torrorix.graphical.actions2.SearchException;
import com.torrorix.graphical.actions2.EditorView;
import com.torrorix.graphical.detail.ui.ResEditPanel;
import com.torrorix.graphical.frame.ComponentDuplicateListener;
import com.torrorix.graphical.frame.DockingUtils;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.NodeRefreshListener;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.action.FullScreenAction;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.action.RefreshSplitFrameAction;
import com.torrorix.graphical.action.ShowDockedFrameAction;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.license.LicenseEntry;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.progress.ErrorListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SnpsSplitFrame
extends DefaultDockableBarDockableHolder
implements ComponentDuplicateListener, NodeRefreshListener {

    /**
     * The logger, both bundles and unsupportedTreeMessage are filled once by the static
     * initializer at the end of the class, so a missing bundle or key fails class initialisation
     * and no frame can be built.
     */
    private static Log   log;
    private static ResourceBundle bundle;
    private static ResourceBundle messages;
    private static final String unsupportedTreeMessage;

    /**
     * Suffix for the keys of duplicated tree frames; addTreeViewFrame reads it and then increments
     * it, and the package-level static accessors near the end of the class expose it.
     */
    private int frameCounter;
    private FrameManager application;
    private SnpsEditorDesktop desktop = null;
    private HelpProvider mainSnpsHelpListener;
    /**
     * Tree managers that refreshSplitFrame walks in insertion order; both frame-building methods
     * add to it and clearUp empties it. A Vector accepts the same manager twice, and removal drops
     * only its first occurrence.
     */
    private List refreshableTreeViews = new Vector();
    /**
     * Set from getName() at the start of initialize; it names the saved layout file and is handed
     * to the search presenter.
     */
    private String workbenchName = "";
    /**
     * Both preference entries are read again each time setDesktop runs and kept here; the size
     * entry is read only when the background value is taken as an image path.
     */
    private SnpsUserParam backgroundParam = null;
    private SnpsUserParam desktopSizeParam = null;
    /**
     * Stays null unless initModuleUpdater finds all three module strings; setModuleUpdater can
     * replace it later.
     */
    private SecurityRefreshThread moduleUpdater = null;
    /**
     * These three start null and have no setters here, so usage tracking depends on subclasses
     * overriding their public getters.
     */
    private String moduleName = null;
    private String moduleKeyName = null;
    private String moduleErrMsg = null;
    protected DwgConnectConnection repositoryConnection;
    protected DwgConnectConnection securityConnection;
    protected DwgSecurityManager securityToken;
    /**
     * Plain protected counter with a getter and setter; nothing in this class reads it to make a
     * decision.
     */
    protected int indexTreeComp = 0;
    /**
     * Only stored and returned by its accessors; refreshSplitFrame does not consult it.
     */
    private boolean refreshActived = false;
    public static final int DEFAULT_PANE_WIDTH = 40;
    public static final int MIN_PANE_WIDTH = 20;
    public static final int DEFAULT_PANE_HEIGHT = 30;
    public static final int MAX_PANE_HEIGHT = 50;
    public static final int SMALL_GAP = 10;
    public static final int LARGE_GAP = 70;
    public static final int MEDIUM_GAP = 60;
    public static final int WIDE_GAP = 80;
    /**
     * Static, so one value is shared by every frame in the JVM and set through the static setter.
     */
    private static int nbContext = 0;
    /**
     * Maps each DockableFrame to the action list that bindActions built for it. It is created
     * lazily on the first bind, so it is null until a tree frame has been bound.
     */
    private Map frameActionMap;
    private StatusBar statusBar;
    protected CommandBar toolBar;
    protected CommandBar toolBars[];
    /**
     * Stays null when createSearchPresenter throws a SearchException, and initSearchFrame then
     * adds no search frame.
     */
    public EditValueAction searchPresenter = null;
    /**
     * Built in the field initializer with this, so it exists before the constructor body and
     * before createSearchPresenter receives it as its view.
     */
    public ResEditPanel searchPanel = new ResEditPanel(this);
    /**
     * Created lazily by initalizeStatusBarProgress; a subclass may assign it earlier so that its
     * own progress bar is reused.
     */
    protected ProgressStatusBar progress;
    private ErrorListener exceptionHandler;
    static Class loggerClass;
    /**
     * Public and static, read once into a local flag at the start of each loop in this class; the
     * comments below describe the path the loops take when it is false, the default for a static
     * boolean.
     */
    public static boolean controlFlag;

    /**
     * The three fields must be set before initialize() runs, because checkLicence,
     * initModuleUpdater and createStatusBar all read the security connection or token.
     */
    public SnpsSplitFrame ( FrameManager as ) throws LicenseValidationException, Exception {
        application = as;
        securityToken = application.getSecurityManager();
        repositoryConnection = application.getRepositoryConnection();
        securityConnection = application.getSecurityConnection();
        initialize();
    }

    /**
     * Initialisation de la présentaion
     */
    private void initialize ( ) throws Exception, LicenseValidationException {

        // getName() is abstract and is called while the superclass constructor is still running,
        // so a subclass's implementation must not depend on its own instance fields, which are not
        // yet initialised.
        setWorkbenchName(getName());
        // Running the licence check first means a rejected licence aborts construction before any
        // UI or usage tracking exists.
        checkLicence();
        initModuleUpdater();

        // BorderLayout on the workspace is what lets setDesktop add the desktop with a layout
        // constraint.
        getDockingManager().getWorkspace().setLayout(new BorderLayout());
        getContentPane().add(createStatusBar(), decodeString(""));
        // A failing presenter is only printed to standard error; construction goes on with
        // searchPresenter left null.
        try {
            searchPresenter = createSearchPresenter(searchPanel);
        } catch (SearchException searchexception) {
            System.err.println((new StringBuffer(decodeString(""))).append(searchexception.getMessage()).toString());
        }
        // Desktop, then menu bar, then tool bars, so the dockable bar manager receives the menu
        // bar before the tool bars.
        initDesktop();
        initMenuBar();
        addToolBars();

        // Subclasses add their tree frames here, normally through initializeTreeViewToDockFrame,
        // which also registers each one for refresh and binds its actions.
        initializeDockingTrees();
        initSearchFrame();

        // Docking animation timing: a 100 ms initial delay, a single step and no delay between
        // steps.
        getDockingManager().setInitDelay(100);
        getDockingManager().setSteps(1);
        getDockingManager().setStepDelay(0);

        installKeyActionMap();
        // The layout file name is the lower-cased workbench name followed by a fixed suffix. It is
        // loaded only after every frame has been added, so the saved layout can place those
        // frames.
        getLayoutPersistence().loadLayoutDataFromFile((new StringBuffer(String.valueOf(getWorkbenchName().toLowerCase()))).append(decodeString("")).toString());

        // Applied last so that these preferences override the settings made above, such as the
        // title-bar and sidebar behaviour of the docking manager.
        applyUserParams();
    }

    /**
     * Registers five root-pane key bindings in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map
     * (condition 1): F1 for help, F5 for refresh, F3 and Ctrl+F for showing docked frames, and F11
     * for full screen. Each pairs an input-map entry with an action-map entry under a named key.
     * clearUp removes the five action-map entries but leaves the input-map entries in place.
     */
    public void installKeyActionMap ( ) {
        KeyStroke keystroke = null;
        keystroke = KeyStroke.getKeyStroke(112, 0);
        getRootPane().getInputMap(1).put(keystroke, decodeString(""));
        getRootPane().getActionMap().put(decodeString(""), new HelpAction(this));
        keystroke = KeyStroke.getKeyStroke(116, 0);
        getRootPane().getInputMap(1).put(keystroke, decodeString(""));
        getRootPane().getActionMap().put(decodeString(""), new RefreshSplitFrameAction(this));
        keystroke = KeyStroke.getKeyStroke(114, 0);
        getRootPane().getInputMap(1).put(keystroke, decodeString(""));
        getRootPane().getActionMap().put(decodeString(""), new ShowDockedFrameAction(this));
        // Key code 70 with modifier 128 is F together with InputEvent.CTRL_DOWN_MASK; it triggers
        // the same ShowDockedFrameAction class as F3.
        keystroke = KeyStroke.getKeyStroke(70, 128);
        getRootPane().getInputMap(1).put(keystroke, decodeString(""));
        getRootPane().getActionMap().put(decodeString(""), new ShowDockedFrameAction(this));
        keystroke = KeyStroke.getKeyStroke(122, 0);
        getRootPane().getInputMap(1).put(keystroke, decodeString(""));
        getRootPane().getActionMap().put(decodeString(""), new FullScreenAction(this));
    }

    /**
     * Reads four user preferences and applies each one only when both the entry and its value are
     * non-null; a missing entry leaves the docking manager default. In order they set sidebar
     * rollover, a JVM system property, a tab customizer built from the entry, and title-bar
     * display.
     */
    private void applyUserParams ( ) {
        SnpsUserParam snpsuserparam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        // Boolean.valueOf returns true only for "true", ignoring case, so any other stored text
        // turns rollover off.
        if (snpsuserparam != null && snpsuserparam.getValue() != null)
            getDockingManager().setSidebarRollover(Boolean.valueOf(snpsuserparam.getValue()));
        snpsuserparam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        if (snpsuserparam != null && snpsuserparam.getValue() != null)
            System.setProperty(decodeString(""), snpsuserparam.getValue());
        snpsuserparam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        // The cast assumes the docking manager is a DefaultDockingManager, because the customizer
        // setter is called on that class.
        if (snpsuserparam != null && snpsuserparam.getValue() != null)
            ((DefaultDockingManager)getDockingManager()).setTabbedPaneCustomer(new DockingTabCustomizer(this, snpsuserparam));
        snpsuserparam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        if (snpsuserparam != null && snpsuserparam.getValue() != null)
            getDockingManager().setShowTitleBar(Boolean.valueOf(snpsuserparam.getValue()));
    }

    /**
     * Returns null for a frame that bindActions never handled; the map lookup fails if no frame
     * has been bound yet, because the map is still null.
     */
    private List getFrameActions(DockableFrame dockableframe) {
        return (List)frameActionMap.get(dockableframe);
    }

    /**
     * Adds every bar from createSnpsToolBars to the dockable bar manager in array order. With the
     * flag false, j toggles between the bound test and the add step, so the trace for two bars is:
     * test 0<2, add bar 0, test 1<2, add bar 1, test 2<2 fails, return. An empty array returns at
     * once.
     */
    private void addToolBars ( ) {
        boolean flag = controlFlag;
        CommandBar acommandbar[] = createSnpsToolBars();
        int i = 0;
        int j;
        if (flag) {
            j = 0;
        } else {
            j = 1;
        }
        while (true) {
            if (j != 0) {
                if (i < acommandbar.length) {
                    j = 0;
                    continue;
                }
                if (!flag) {
                    return;
                }
            } else {
                getDockableBarManager().addDockableBar(acommandbar[i]);
            }
            i++;
            j = 1;
        }
    }

    public abstract void initializeDockingTrees ( ) throws Exception;

    private void initDesktop ( ) {
        setDesktop(createDesktopPane());
    }

    protected abstract SnpsEditorDesktop createDesktopPane();

    /**
     * The entry is looked up by the subclass's licence number. Construction is rejected only when
     * an entry exists and its upper-cased limit matches the compared literal; a missing entry
     * (null) passes.
     */
    private void checkLicence ( ) throws Exception, LicenseValidationException {
        LicenseEntry licenseentry = DwgLicenseChecker.loadLicense(securityConnection, securityToken).getLicense(getLicenceNumber());
        if (licenseentry != null && licenseentry.getLimit().toUpperCase().equals("")) {
            throw new LicenseValidationException(getLicenceNumber());
        }
    }

    /**
     * Tracking starts only when the key name, module name and error message are all non-null. A
     * licence refusal propagates unchanged so the constructor fails with it; any other failure is
     * wrapped in a RuntimeException.
     */
    private void initModuleUpdater ( ) throws LicenseValidationException {
        if (getModuleKeyName() != null && getModuleName() != null && getModuleErrMsg() != null) {
            try {
                moduleUpdater = DwgLicenseChecker.startUsageTracking(getModuleKeyName(), getModuleName(), getModuleErrMsg(), repositoryConnection, securityConnection, securityToken);
            } catch (LicenseValidationException licensevalidationexception) {
                throw licensevalidationexception;
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
    }

    /**
     * i must be one of the java.awt.Cursor predefined types, for example 3 for WAIT_CURSOR.
     */
    public void changeCursor(int i) {
        setCursor(Cursor.getPredefinedCursor(i));
    }

    /**
     * obj is cast to DwgObject, so any other type throws ClassCastException before the desktop is
     * notified; i is passed through unchanged.
     */
    public void checkAction(Object obj, int i) throws EditFrameException {
        getDesktop().notifyFrames((DwgObject)obj, i);
    }

    /**
     * Default behaviour: tree tables are unsupported, and the exception carries the text loaded
     * from the messages bundle. Subclasses that show tree tables override this.
     */
    protected void describeTreeTable(ColumnTreeTableModel columntreetablemodel) throws Exception {
        throw new Exception(unsupportedTreeMessage);
    }

    /**
     * Opens a second docked view of the current node. The icon comes from the node, or from its
     * loaded business object when the node has none and can load one.
     */
    public void duplicateComponent ( ActionTarget actiontarget ) throws Exception {
        BaseTreeNode basetreenode = (BaseTreeNode)actiontarget.getCurrentNode();
        Icon icon = basetreenode.getIcon();
        // Only TreeObjectNode instances can supply an icon by loading their object through the
        // security token; other nodes keep a null icon.
        if ( basetreenode instanceof TreeObjectNode && icon == null ) {
            icon = ( (TreeObjectNode)basetreenode ).loadObject( securityToken ).getGboIcon();
        }
        String s = basetreenode.getKey();
        // The clone is built for the selected node, so the new frame's tree starts at that node
        // while the original target keeps its own tree.
        ActionTarget actiontarget1 = actiontarget.cloneFor( basetreenode );
        // Refreshes the look of the original target's component tree before the clone's frame is
        // added.
        SwingUtilities.updateComponentTreeUI( actiontarget.getComponent() );
        addTreeViewFrame( actiontarget1, icon, s );
    }

    /**
     * Shared body for duplicated views: attaches the target to this window, registers it for
     * refresh, and builds a docked frame holding its command bar and its tree in a scroll pane.
     */
    private DockableFrame addTreeViewFrame(ActionTarget actiontarget, Icon icon, String s) throws Exception {
        Component component = actiontarget.getComponent();
        actiontarget.attachTo(this);
        addRefreshableTreeView(actiontarget);
        // The frame key is the node key, a space, and the counter; for example node key Models
        // with frameCounter 2 gives "Models 2", and the counter then becomes 3, so repeated
        // duplicates of one node get distinct keys.
        DockableFrame dockableframe = new DockableFrame((new StringBuffer(String.valueOf(s))).append(" ").append(String.valueOf(frameCounter)).toString(), icon);
        dockableframe.getContext().setInitMode(4);
        dockableframe.getContext().setInitSide(4);
        dockableframe.getContext().setInitIndex(0);
        frameCounter++;
        // The listener is given the target so it can act on this view when the frame is hidden.
        dockableframe.addDockableFrameListener(new DockableFrameHiddenListener(this, actiontarget));
        // Actions are bound before the panel is assembled because bindActions fills the target's
        // command bar, which is placed in the panel next.
        bindActions(actiontarget, dockableframe);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new BorderLayout());
        jpanel.add(actiontarget.getCommandBar(), decodeString(""));
        jpanel.add(DockingUtils.createScrollPane(component), decodeString(""));
        dockableframe.getContentPane().add(jpanel);
        getDockingManager().addFrame(dockableframe);
        return dockableframe;
    }

    /**
     * Used for the module's primary trees. The name s is the frame key, the tree's component name,
     * and the resource key for the title and tab text; s plus a suffix gives the tooltip key. i is
     * the frame's initial position among the docked frames.
     */
    public DockableFrame initializeTreeViewToDockFrame ( ActionTarget actiontarget, String s, ImageIcon imageicon, int i ) throws Exception {
        Component component = actiontarget.getComponent();
        actiontarget.attachTo(this);
        addRefreshableTreeView(actiontarget);
        // Naming the tree view ties it to the same key as its frame.
        actiontarget.getTreeView().setName(s);
        DockableFrame dockableframe = new DockableFrame(s, imageicon);
        dockableframe.setTitle(SnpResFrame.getString(s));
        dockableframe.setTabTitle(SnpResFrame.getString(s));
        dockableframe.setToolTipText(SnpResFrame.getString((new StringBuffer(String.valueOf(s))).append(decodeString("")).toString()));
        dockableframe.getContext().setInitMode(4);
        // Unlike duplicated frames, primary trees use init side 8 and the caller's index rather
        // than side 4 and index 0, and they take no counter suffix.
        dockableframe.getContext().setInitSide(8);
        dockableframe.getContext().setInitIndex(i);
        bindActions(actiontarget, dockableframe);
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new BorderLayout());
        jpanel.add(actiontarget.getCommandBar(), decodeString(""));
        jpanel.add(DockingUtils.createScrollPane(component), decodeString(""));
        dockableframe.getContentPane().add(jpanel);
        getDockingManager().addFrame(dockableframe);
        return dockableframe;
    }

    /**
     * Fills the target's command bar with one button per available action, then appends a
     * selected-objects button, records the action list for this frame, and attaches the frame's
     * popup menu to both the command bar and the tree. Icon-providing actions get icon buttons,
     * and window-opening ones among them are shown only when the access check allows. Other
     * actions become plain buttons built from the action.
     */
    private void bindActions ( ActionTarget actiontarget, DockableFrame dockableframe ) throws SecurityAccessException, SQLException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, Exception {
        boolean flag = controlFlag;
        // The list is built from the tree root's component model; see getAvailableAction.
        List list = getAvailableAction(actiontarget);
        CommandBar commandbar = actiontarget.getCommandBar();
        commandbar.setHoriDocked();
        int i = 0;
        int j;
        if (flag) {
            j = 0;
        } else {
            j = 1;
        }
        // With the flag false, j alternates between the bound test and handling list element i;
        // once i reaches the list size, the closing steps below run and the method returns.
        while (true) {
            Object obj;
            if (j != 0) {
                if (i < list.size()) {
                    j = 0;
                    continue;
                }
                // Appended after all listed actions, so it is the last button on the bar.
                obj = new SelectedObjectsAction(actiontarget);
                if (!flag) {
                    Object listener = obj;
                    ImageIcon imageicon = new ImageIcon(getClass().getResource(decodeString("")));
                    JideButton jidebutton = new JideButton(imageicon);
                    jidebutton.setToolTipText(SnpResFrame.getString(decodeString("")));
                    jidebutton.addActionListener((ActionListener) listener);
                    // The separator is added only when the bar already holds buttons, so a frame
                    // with no allowed actions gets the single button and no separator.
                    if (commandbar.getComponentCount() > 0) {
                        commandbar.addSeparator();
                    }
                    commandbar.add(jidebutton);
                    // The list stored is the full action list, including window-opening actions
                    // that were refused here; createFrameMenu runs the access check again for each
                    // menu entry.
                    if (frameActionMap == null)
                        frameActionMap = new HashMap();
                    frameActionMap.put(dockableframe, list);
                    // The menu is built after the map entry is stored, because createFrameMenu
                    // reads the list back from frameActionMap.
                    JPopupMenu jpopupmenu = createFrameMenu(dockableframe, actiontarget);
                    commandbar.addMouseListener(new PopupMenuMouseListener(this, jpopupmenu));
                    actiontarget.getTreeView().addMouseListener(new EmptyAreaPopupMouseListener(this, actiontarget, jpopupmenu));
                    return;
                }
            } else {
                obj = list.get(i);
            }
            addButton: {
                // Icon buttons are only for IconProvider actions; the cast to DwgMethodAction for
                // the tooltip means such an action must also be a DwgMethodAction.
                if (obj instanceof IconProvider) {
                    boolean allowed = true;
                    // Window-opening actions need a licence and a user method grant, or supervisor rights
                    checkAccess: {
                        if (list.get(i) instanceof OpenWindowAction) {
                            try {
                                DwgLicenseChecker.verifyLicenseKey(decodeString(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
                                // Looks up method records matching two fixed criteria through the
                                // security connection; only the first match is checked for a
                                // grant.
                                Vector methods = SnpMethod.getObjectLst(new SnpsParam[]{new SnpsParam(SnpVersion.I_OBJECT, 2, decodeString("")), new SnpsParam(decodeString(""), 12, decodeString(""))}, getSecurityConnection(), getSecurityConnection(), getSecurityToken(), decodeString(""));
                                if (methods.size() > 0) {
                                    DbInt iMeth = ((SnpMethod) methods.get(0)).getIMeth();
                                    // A grant exists when a user-method record keyed by that
                                    // method id and the current user's id is found; null means no
                                    // grant and the button is skipped.
                                    if ((SnpUserMeth) GeneratedSnpUserMeth.getObjectByIdent(new SnpsParam[]{new SnpsParam(iMeth, 2, decodeString("")), new SnpsParam(getSecurityToken().getUserId(), 2, decodeString(""))}, getSecurityConnection(), getSecurityConnection(), getSecurityToken()) != null) {
                                        allowed = true;
                                        if (!flag) {
                                            break checkAccess;
                                        }
                                    }
                                    allowed = false;
                                    if (flag) {
                                        allowed = false;
                                    }
                                } else {
                                    allowed = false;
                                }
                            } catch (Exception exception) {
                                try {
                                    if (getSecurityToken().getUser().getAutSupervisor().equals("")) {
                                        allowed = true;
                                        if (flag) {
                                            allowed = false;
                                        }
                                    } else {
                                        allowed = false;
                                    }
                                } catch (Exception exception1) {
                                }
                            }
                        }
                    }
                    if (!allowed) {
                        break addButton;
                    }
                    IconProvider iconprovider = (IconProvider)list.get(i);
                    JideButton jidebutton = new JideButton(iconprovider.getIcon());
                    jidebutton.setToolTipText(((DwgMethodAction) iconprovider).getActionText());
                    jidebutton.addActionListener((AbstractAction) iconprovider);
                    // The button name is the action's class description, for example "class
                    // com.example.SomeAction", which lets code find the button by action type.
                    jidebutton.setName(iconprovider.getClass().toString());
                    commandbar.add(jidebutton);
                    if (!flag) {
                        break addButton;
                    }
                }
                // Reached for actions that do not provide an icon; the button takes its text and
                // icon from the action itself.
                commandbar.add(new JideButton((AbstractAction) list.get(i)));
            }
            i++;
            j = 1;
        }
    }

    /**
     * Builds the popup menu for a bound frame: a check box that shows or hides the frame's command
     * bar, a separator, then one entry per action that passes the same window-opening access check
     * as bindActions. An empty action list yields an empty menu.
     */
    private JPopupMenu createFrameMenu ( DockableFrame dockableframe, ActionTarget actiontarget ) {
        boolean flag = controlFlag;
        JPopupMenu jpopupmenu = new JPopupMenu();
        List list = getFrameActions(dockableframe);
        // bindActions stores the list before calling this method, so the lookup finds a list here.
        if (!list.isEmpty()) {
            JCheckBoxMenuItem jcheckboxmenuitem = new JCheckBoxMenuItem(SnpResFrame.getString(decodeString("")));
            jcheckboxmenuitem.setMnemonic('S');
            jcheckboxmenuitem.addActionListener(new ModuleVisibilityListener(this, actiontarget));
            // The check box starts in step with the command bar's current visibility, so the first
            // click toggles from the actual state.
            if (actiontarget.getCommandBar().isVisible()) {
                jcheckboxmenuitem.setSelected(true);
                if (flag)
                    jcheckboxmenuitem.setSelected(false);
            } else {
                jcheckboxmenuitem.setSelected(false);
            }
            jpopupmenu.add(jcheckboxmenuitem);
            if (list != null) {
                jpopupmenu.addSeparator();
                int i = 0;
                int j;
                if (flag) {
                    j = 0;
                } else {
                    j = 1;
                }
                while (true) {
                    if (j != 0) {
                        if (i >= list.size()) {
                            return jpopupmenu;
                        }
                        j = 0;
                    } else {
                        boolean allowed = true;
                        // Window-opening actions need a licence and a user method grant, or supervisor rights
                        checkAccess: {
                            // Same check as in bindActions: licence key, first matching method
                            // record, then a per-user grant, with the supervisor flag deciding
                            // when any step throws.
                            if (list.get(i) instanceof OpenWindowAction) {
                                try {
                                    DwgLicenseChecker.verifyLicenseKey(decodeString(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
                                    Vector methods = SnpMethod.getObjectLst(new SnpsParam[]{new SnpsParam(SnpVersion.I_OBJECT, 2, decodeString("")), new SnpsParam(decodeString(""), 12, decodeString(""))}, getSecurityConnection(), getSecurityConnection(), getSecurityToken(), decodeString(""));
                                    if (methods.size() > 0) {
                                        DbInt iMeth = ((SnpMethod) methods.get(0)).getIMeth();
                                        if ((SnpUserMeth) GeneratedSnpUserMeth.getObjectByIdent(new SnpsParam[]{new SnpsParam(iMeth, 2, decodeString("")), new SnpsParam(getSecurityToken().getUserId(), 2, decodeString(""))}, getSecurityConnection(), getSecurityConnection(), getSecurityToken()) != null) {
                                            allowed = true;
                                            if (!flag) {
                                                break checkAccess;
                                            }
                                        }
                                        allowed = false;
                                        if (flag) {
                                            allowed = false;
                                        }
                                    } else {
                                        allowed = false;
                                    }
                                } catch (Exception exception) {
                                    try {
                                        if (getSecurityToken().getUser().getAutSupervisor().equals("")) {
                                            allowed = true;
                                            if (flag) {
                                                allowed = false;
                                            }
                                        } else {
                                            allowed = false;
                                        }
                                    } catch (Exception exception1) {
                                    }
                                }
                            }
                        }
                        if (allowed) {
                            // Entries are added in list order, matching the order of the command
                            // bar buttons.
                            jpopupmenu.add((AbstractAction) list.get(i));
                        }
                        i++;
                        j = 1;
                    }
                }
            }
        }
        return jpopupmenu;
    }

    public SnpsEditorDesktop getDesktop() {
        return desktop;
    }

    public int getIndexTreeComp() {
        return indexTreeComp;
    }

    public HelpProvider getMainSnpsHelpListener() {
        return mainSnpsHelpListener;
    }

    public String getModuleErrMsg() {
        return moduleErrMsg;
    }

    public String getModuleKeyName() {
        return moduleKeyName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public SecurityRefreshThread getModuleUpdater() {
        return moduleUpdater;
    }

    public static int getNbContext() {
        return nbContext;
    }

    public DwgConnectConnection getRepositoryConnection() {
        return repositoryConnection;
    }

    public DwgConnectConnection getSecurityConnection() {
        return securityConnection;
    }

    public DwgSecurityManager getSecurityToken() {
        return securityToken;
    }

    public String getWorkbenchName() {
        return workbenchName;
    }

    /**
     * Shows the throwable in an error dialog over this window, with a title taken from the bundle.
     */
    private void handleError(Throwable throwable) {
        ErrorDialogs.showError(throwable, this, bundle.getString(decodeString("")));
    }

    public void initSnpsSplitFrameHelp() {
        try {
            // A null help provider or a null help broker surfaces as a NullPointerException, which
            // is ignored so the frame works without help; other failures are shown through
            // handleError.
            getMainSnpsHelpListener().getHelpBroker().enableHelpKey(getRootPane(), decodeString(""), null);
        } catch (NullPointerException nullpointerexception) {
        } catch (Exception exception) {
            handleError(exception);
            return;
        }
    }

    public boolean isRefreshActived() {
        return refreshActived;
    }

    /**
     * Handles two keys on release (event id 402, KEY_RELEASED) after the normal key processing.
     */
    protected void processKeyEvent(KeyEvent keyevent) {
        super.processKeyEvent(keyevent);
        // Escape (27) closes the first selected internal frame on the desktop and returns, so the
        // F5 test below is not reached for that event.
        if (keyevent.getID() == 402 && keyevent.getKeyCode() == 27) {
            JInternalFrame ajinternalframe[] = getDesktop().getAllFrames();
            int i = 0;
            int j;
            if (controlFlag) {
                j = 0;
            } else {
                j = 1;
            }
            while (true) {
                if (j != 0) {
                    if (i >= ajinternalframe.length) {
                        break;
                    }
                    j = 0;
                } else {
                    // Only the first selected frame found is closed; a PropertyVetoException means
                    // the frame refused to close and is ignored.
                    if (ajinternalframe[i].isSelected()) {
                        try {
                            ajinternalframe[i].setClosed(true);
                        } catch (PropertyVetoException propertyvetoexception) {
                        } catch (Exception exception) {
                            handleError(exception);
                        }
                        return;
                    }
                    i++;
                    j = 1;
                }
            }
        }
        // F5 (116) triggers the same full refresh as the F5 key binding.
        if (keyevent.getID() == 402 && keyevent.getKeyCode() == 116) {
            refreshSplitFrame();
        }
    }

    /**
     * Both refresh hooks perform a full refreshSplitFrame of every registered tree rather than
     * refreshing a single object or node.
     */
    public void refreshCurrentObject() {
        refreshSplitFrame();
    }

    public void refreshNode() {
        refreshSplitFrame();
    }

    /**
     * Callers pass their ActionTarget here, so each registered view is both an action target and a
     * TreeManager.
     */
    public void addRefreshableTreeView(TreeManager treemanager) {
        refreshableTreeViews.add(treemanager);
    }

    public void removeRefreshableTreeView(TreeManager treemanager) {
        refreshableTreeViews.remove(treemanager);
    }

    /**
     * Refreshes every registered tree in turn. Designer subclasses first rebuild the reverse
     * reference caches; a failure there is reported and the tree refresh still runs. Each tree
     * shows a wait cursor while its root path is refreshed, then its selection is restored; an
     * error in one tree is reported and the loop moves on to the next tree.
     */
    public void refreshSplitFrame() {
        boolean flag = controlFlag;
        log.trace(decodeString(""));
        try {
            // The cache rebuild runs once per refresh, before any tree, so the trees read the
            // rebuilt caches.
            if (this instanceof SnpsSplitFrameDesigner) {
                reinitializeMissingRefMaps();
            }
        } catch (Exception exception) {
            handleError(exception);
        }
        int i = 0;
        int j;
        if (flag) {
            j = 0;
        } else {
            j = 1;
        }
        while (true) {
            if (j != 0) {
                if (i < refreshableTreeViews.size()) {
                    j = 0;
                    continue;
                }
                log.trace(decodeString(""));
                if (!flag) {
                    return;
                }
            } else {
                log.trace((new StringBuffer(decodeString(""))).append(i).toString());
            }
            TreeManager treemanager = (TreeManager)refreshableTreeViews.get(i);
            // Cursor type 3 is the wait cursor; the finally block below restores the default even
            // when the refresh throws.
            treemanager.getTreeView().setCursor(Cursor.getPredefinedCursor(3));
            boolean refreshAll = false;
            JTree jtree = (DraggableTree)treemanager.getTreeView();
            TreePath treepath = jtree.getSelectionPath();
            // Refresh always starts from the root path, whatever was selected before.
            TreePath treepath1 = new TreePath((BaseTreeNode)jtree.getModel().getRoot());
            restoreSelection: {
                try {
                    // This first value only decides the case where the root or its user object is
                    // null; otherwise the test below overwrites it.
                    if (!(this instanceof NamedModule)) {
                        refreshAll = true;
                    }
                    // A root user object equal to the compared literal asks refreshPath for a full
                    // refresh (true); any other non-null user object asks for a partial one
                    // (false).
                    if (treepath1.getLastPathComponent() != null && ((BaseTreeNode)treepath1.getLastPathComponent()).getUserObject() != null) {
                        if (((BaseTreeNode)treepath1.getLastPathComponent()).getUserObject().equals(decodeString(""))) {
                            refreshAll = true;
                            if (flag) {
                                refreshAll = false;
                            }
                        } else {
                            refreshAll = false;
                        }
                    }
                    treemanager.refreshPath(treepath1, refreshAll);
                    // Keep the previous selection, else its parent, else the root
                    if (treepath != null) {
                        // getRowForPath returns -1 when the path is no longer in the tree or is
                        // hidden under a collapsed ancestor, so a vanished node falls back to its
                        // parent and then to the root.
                        if (jtree.getRowForPath(treepath) == -1) {
                            if (jtree.getRowForPath(treepath.getParentPath()) == -1) {
                                jtree.setSelectionPath(treepath1);
                                if (!flag) {
                                    break restoreSelection;
                                }
                            }
                            jtree.setSelectionPath(treepath.getParentPath());
                            if (!flag) {
                                break restoreSelection;
                            }
                        }
                        jtree.setSelectionPath(treepath);
                        if (flag) {
                            jtree.setSelectionPath(treepath1);
                        }
                    } else {
                        jtree.setSelectionPath(treepath1);
                    }
                } catch (Exception exception1) {
                    handleError(exception1);
                } finally {
                    treemanager.getTreeView().setCursor(Cursor.getDefaultCursor());
                }
            }
            i++;
            j = 1;
        }
    }

    /**
     * Rebuilds the reverse reference caches from three repository queries per object type.
     */
    public void reinitializeMissingRefMaps ( ) throws SQLException, SnpsQueryException, SecurityAccessException, Exception {
        boolean flag = controlFlag;
        // The alias word from the repository's technology, padded with a space on each side, is
        // spliced into the SQL built below; the padding keeps it from joining the neighbouring SQL
        // tokens.
        String s1 = (new StringBuffer(" ")).append(SnpsStringTools.replaceNVL(((SnpTechno)getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord())).append(" ").toString();
        // Both caches are emptied before the loop, so entries for types that return no rows do not
        // survive the rebuild. If a query throws partway through, the caches hold only what was
        // loaded so far.
        Reverse.getPrimaryCache().clear();
        Reverse.getSecondaryCache().clear();
        // One pass per registered object type id; each pass runs three queries in turn, closing
        // each before building the next.
        Iterator iterator = QueryTreeNode.snpObjectTypes.values().iterator();
        int i;
        if (flag) {
            i = 0;
        } else {
            i = 1;
        }
        objectTypes: while (true) {
            if (i != 0) {
                if (!iterator.hasNext()) {
                    return;
                }
                i = 0;
                continue;
            }
            DbInt di = (DbInt)iterator.next();
            // The first query text joins fixed fragments, the alias word twice, and this type's
            // numeric id.
            String s2 = (new StringBuffer(decodeString(""))).append(s1).append(decodeString("")).append(s1).append(decodeString("")).append(di.getLongValue()).append(decodeString("")).toString();
            SnpsQuery snpsquery = new SnpsQuery();
            snpsquery.setDbConnection(getRepositoryConnection().getConnectConnection());
            snpsquery.setSqlTxt(s2);
            // Rows from this first query with column 2 greater than zero go into the primary
            // cache, as in the loop body further down.
            ResultSet resultset = snpsquery.executeQuery();
            int j;
            if (flag) {
                j = 0;
            } else {
                j = 1;
            }
            while (true) {
                if (j != 0) {
                    if (!resultset.next()) {
                        snpsquery.close();
                        // The second query embeds the alias word once together with the type id;
                        // its qualifying rows also go to the primary cache.
                        String s3 = (new StringBuffer(decodeString(""))).append(s1).append(decodeString("")).append(di.getLongValue()).append(decodeString("")).toString();
                        snpsquery = new SnpsQuery();
                        snpsquery.setDbConnection(getRepositoryConnection().getConnectConnection());
                        snpsquery.setSqlTxt(s3);
                        resultset = snpsquery.executeQuery();
                        if (!flag) {
                            int k;
                            if (flag) {
                                k = 0;
                            } else {
                                k = 1;
                            }
                            while (true) {
                                if (k != 0) {
                                    if (!resultset.next()) {
                                        snpsquery.close();
                                        // The third query feeds the secondary cache, and after it
                                        // is read the pass moves to the next type id.
                                        String s4 = (new StringBuffer(decodeString(""))).append(s1).append(decodeString("")).append(di.getLongValue()).append(decodeString("")).toString();
                                        snpsquery = new SnpsQuery();
                                        snpsquery.setDbConnection(getRepositoryConnection().getConnectConnection());
                                        snpsquery.setSqlTxt(s4);
                                        resultset = snpsquery.executeQuery();
                                        if (!flag) {
                                            int n;
                                            if (flag) {
                                                n = 0;
                                            } else {
                                                n = 1;
                                            }
                                            while (true) {
                                                if (n != 0) {
                                                    if (!resultset.next()) {
                                                        SnpsQuery lastQuery = snpsquery;
                                                        if (!flag) {
                                                            lastQuery.close();
                                                            i = 1;
                                                            continue objectTypes;
                                                        }
                                                        n = 1;
                                                        continue;
                                                    }
                                                    n = 0;
                                                    continue;
                                                }
                                                // Column 1 is an object id and column 2 a count;
                                                // only rows with a positive count are kept. The key
                                                // joins the type id with the column-1 id, so type 3
                                                // and id 57 give a key built from 3 followed by 57,
                                                // mapped to a DbInt of 57.
                                                if (resultset.getLong(2) > 0L) {
                                                    Reverse.getSecondaryCache().put((new StringBuffer()).append(di.getLongValue()).append("").append(resultset.getLong(1)).toString(), new DbInt(resultset.getLong(1), false));
                                                    n = 1;
                                                    continue;
                                                }
                                                n = 1;
                                            }
                                        }
                                        k = 1;
                                        continue;
                                    }
                                    k = 0;
                                    continue;
                                }
                                if (resultset.getLong(2) > 0L) {
                                    // Same key scheme as the secondary cache, but here the entry
                                    // is written to the primary cache; a repeated key overwrites
                                    // the earlier entry.
                                    Reverse.getPrimaryCache().put((new StringBuffer()).append(di.getLongValue()).append("").append(resultset.getLong(1)).toString(), new DbInt(resultset.getLong(1), false));
                                    k = 1;
                                    continue;
                                }
                                k = 1;
                            }
                        }
                        j = 1;
                        continue;
                    }
                    j = 0;
                    continue;
                }
                // Rows from the first query with a positive count are recorded in the primary
                // cache, keyed by type id and column-1 id.
                if (resultset.getLong(2) > 0L) {
                    Reverse.getPrimaryCache().put((new StringBuffer()).append(di.getLongValue()).append("").append(resultset.getLong(1)).toString(), new DbInt(resultset.getLong(1), false));
                    j = 1;
                    continue;
                }
                j = 1;
            }
        }
    }

    /**
     * Swaps in a new desktop: the old one is removed from the workspace, the background preference
     * is applied, and the new one is added. Any failure while applying the background is ignored,
     * so the desktop is still added with its default look.
     */
    public void setDesktop ( SnpsEditorDesktop snpseditordesktop ) {
        if (desktop != null) {
            getDockingManager().getWorkspace().remove(desktop);
        }
        desktop = snpseditordesktop;
        applyBackground: {
            try {
                backgroundParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
                // An absent, null or empty value leaves the desktop's own background.
                if (backgroundParam != null && backgroundParam.getValue() != null && !backgroundParam.getValue().equals("")) {
                    // A value containing the marker is treated as an image file path: the image is
                    // loaded through the default Toolkit and the display mode is the integer value
                    // of the size preference. Otherwise the value is parsed as a packed RGB
                    // integer.
                    if (backgroundParam.getValue().indexOf("") != -1) {
                        desktopSizeParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
                        desktop.setImage(Toolkit.getDefaultToolkit().getImage(backgroundParam.getValue()));
                        desktop.setDisplayMode(Integer.parseInt(desktopSizeParam.getValue()));
                        if (!controlFlag) {
                            break applyBackground;
                        }
                    }
                    // Color(int) uses the low 24 bits as RGB, so 16777215 gives white and 255
                    // gives pure blue; a non-numeric value throws and is ignored by the catch.
                    Color color = new Color(Integer.parseInt(backgroundParam.getValue()));
                    desktop.setBackground(color);
                }
            } catch (Exception exception) {
            }
        }
        getDockingManager().getWorkspace().add(desktop, decodeString(""));
    }

    public void setIndexTreeComp(int i) {
        indexTreeComp = i;
    }

    /**
     * A non-null provider immediately enables the help key on this window; passing null only
     * clears the field.
     */
    public void setMainSnpsHelpListener(HelpProvider helpprovider) {
        mainSnpsHelpListener = helpprovider;
        if (helpprovider != null) {
            initSnpsSplitFrameHelp();
        }
    }

    public void setModuleUpdater(SecurityRefreshThread securityrefreshthread) {
        moduleUpdater = securityrefreshthread;
    }

    /**
     * Expects at least three elements: element 0 becomes the title, element 1 is not read here,
     * and element 2 must be a Boolean that, when true, runs the default tool-bar action with a
     * null event.
     */
    public void setParametersGraphics(Object aobj[]) {
        setTitle(aobj[0].toString());
        if (((Boolean)aobj[2]).booleanValue()) {
            toolBarButtonDefaultAction(null);
        }
    }

    public void setRefreshActived(boolean flag) {
        refreshActived = flag;
    }

    public void setWorkbenchName(String s) {
        workbenchName = s;
    }

    /**
     * Both tool-bar hooks do nothing here; subclasses override them, and the default action must
     * accept a null event when it is called from setParametersGraphics.
     */
    public void toolBarButtonDefaultAction(ActionEvent actionevent) {
    }

    public void toolBarButtonRefreshAutoAction() {
    }

    private void initMenuBar() {
        getDockableBarManager().addDockableBar(createSnpsMenuBar());
    }

    protected abstract CommandBar createSnpsMenuBar();

    protected abstract CommandBar[] createSnpsToolBars();

    public FrameManager getApplication() {
        return application;
    }

    public abstract String getName();

    public abstract String getLicenceNumber();

    /**
     * Builds the status bar: a user-name label, the progress item, a clock, and a memory meter,
     * each added with its own layout constraint.
     */
    private StatusBar createStatusBar() {
        statusBar = new StatusBar();
        try {
            LabelStatusBarItem labelstatusbaritem = new LabelStatusBarItem(decodeString(""));
            // If the user name cannot be read, the SecurityAccessException is swallowed and the
            // label is left out, while the other items are still added.
            labelstatusbaritem.setText(securityToken.getUserName());
            statusBar.add(labelstatusbaritem, decodeString(""));
        } catch (SecurityAccessException securityaccessexception) {
        }
        // Routed through the overridable hook so subclasses can supply or customise the progress
        // item.
        initalizeStatusBarProgress(statusBar);
        TimeStatusBarItem timestatusbaritem = new TimeStatusBarItem();
        statusBar.add(timestatusbaritem, decodeString(""));
        MemoryStatusBarItem memorystatusbaritem = new MemoryStatusBarItem();
        statusBar.add(memorystatusbaritem, decodeString(""));
        return statusBar;
    }

    /**
     * Reuses an existing progress bar instead of replacing it, so one a subclass created earlier
     * keeps its state.
     */
    protected void initalizeStatusBarProgress(StatusBar statusbar)
    {
        if (progress == null)
        {
            progress = new ProgressStatusBar();
        }
        statusbar.add(progress, decodeString(""));
    }

    /**
     * Builds the action list for a tree from its root. When the root's user object matches the
     * compared literal, the first child stands in for the root, and popup insert actions for that
     * child's loaded object are collected when its owner component repeats. collectActions then
     * adds actions for the component's child models.
     */
    protected List getAvailableAction(ActionTarget actiontarget) throws SecurityAccessException, SQLException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, Exception {
        BaseTreeNode basetreenode = (BaseTreeNode)actiontarget.getTreeView().getModel().getRoot();
        List list = new Vector();
        ComponentNode componentnode;
        // This branch needs the root to have at least one child, because child 0 is read
        // unconditionally.
        if (basetreenode.getUserObject() != null && basetreenode.getUserObject().equals(decodeString(""))) {
            basetreenode = (BaseTreeNode)basetreenode.getChildAt(0);
            componentnode = basetreenode.getOwner();
            if (basetreenode instanceof ObjectLoader) {
                Vector vector = null;
                ObjectLoader objectloader = (ObjectLoader)basetreenode;
                // Methods are fetched only when the loaded object has a non-blank business object
                // name; the object's id array narrows them to this instance.
                if (SnpsStringTools.replaceNVL(objectloader.loadObject(securityToken).getBusinessObjectName()).length() > 0) {
                    vector = securityToken.getMethodsByObject(objectloader.loadObject(securityToken).getBusinessObjectName(), objectloader.loadObject(securityToken).getIdArray());
                }
                // Insert actions are offered only for repeating components, and only when a method
                // list was fetched.
                if (componentnode.isRepeating() && vector != null) {
                    int i = 0;
                    int j;
                    if (controlFlag) {
                        j = 0;
                    } else {
                        j = 1;
                    }
                    while (true) {
                        if (j != 0) {
                            if (i >= vector.size()) {
                                break;
                            }
                            j = 0;
                        } else {
                            SnpMethod snpmethod = (SnpMethod)vector.elementAt(i);
                            // A method qualifies when its popup flag and internal Java name match
                            // the compared literals and the object allows insertion from a popup;
                            // qualifying methods become edit actions that act on the first child.
                            if (snpmethod.getDispPopUp() != null && snpmethod.getDispPopUp().equals("") && snpmethod.getIntJavaName().equals(decodeString("")) && ((ObjectLoader)basetreenode).loadObject(securityToken).canBeInsertedFromPopUp()) {
                                list.add(new GBObjectEditAction(snpmethod, securityToken, actiontarget, basetreenode, componentnode, true, true));
                            }
                            i++;
                            j = 1;
                        }
                    }
                }
            }
        } else {
            componentnode = basetreenode.getOwner();
        }
        // Runs for both branches, starting from the owner component of whichever node was chosen
        // above.
        collectActions(componentnode, basetreenode, list, actiontarget);
        return list;
    }

    /**
     * Walks the child models of a component and appends actions to list. Only TreeNodeModel
     * children are handled: the model's title names a class, and a static no-argument method of
     * that class returns the business object. Its methods from the security manager become edit or
     * export actions, and four business names also get a window-opening action when the licence
     * check passes.
     */
    private void collectActions(ComponentNode componentnode, BaseTreeNode basetreenode, List list, ActionTarget actiontarget) throws SecurityAccessException, SQLException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, Exception {
        boolean flag = controlFlag;
        List children = componentnode.getChildren();
        if ( children != null ) {
            // Holds business names whose method lists have already been scanned, so children
            // sharing a name produce their method actions only once per call.
            Set set = new HashSet();
            Iterator iterator = children.iterator();
            int i;
            if ( flag ) {
                i = 0;
            } else {
                i = 1;
            }
            // With the flag false, i alternates between the hasNext test at the bottom of the loop
            // and processing one child; a child that is not a TreeNodeModel is passed over without
            // producing actions.
            nextChild: while ( true ) {
                if ( i == 0 ) {
                    Object obj = iterator.next();
                    castChild: while ( true ) {
                        ComponentNode child = (ComponentNode) obj;
                        while ( child instanceof TreeNodeModel ) {
                            // The node model names a class whose static factory gives the business object
                            DwgBasicGBObject dwgbasicgbobject = (DwgBasicGBObject) Class.forName( ( (TreeNodeModel) child ).getTitle() ).getDeclaredMethod( decodeString( "" ) ).invoke( null );
                            obj = dwgbasicgbobject;
                            if ( flag ) {
                                continue castChild;
                            }
                            // A null from the factory method aborts the whole walk with an
                            // exception instead of skipping the child.
                            if ( obj == null ) {
                                throw new Exception( decodeString( "" ) );
                            }
                            String s = dwgbasicgbobject.getBusinessObjectName();
                            methods: {
                                if ( SnpsStringTools.replaceNVL( s ).length() > 0 ) {
                                    // Methods are scanned when the tree's owner component is
                                    // visible or the object allows popup insertion, and only for a
                                    // name not yet in the set.
                                    if ( ( basetreenode.getOwner().isVisible() || dwgbasicgbobject.canBeInsertedFromPopUp() ) && ! set.contains( s ) ) {
                                        Iterator iterator1 = securityToken.getMethodsByObject( s, null ).iterator();
                                        int j;
                                        if ( flag ) {
                                            j = 0;
                                        } else {
                                            j = 1;
                                        }
                                        nextMethod: while ( true ) {
                                            boolean authorized;
                                            if ( j == 0 ) {
                                                SnpMethod snpmethod = (SnpMethod) iterator1.next();
                                                checkMethod: while ( true ) {
                                                    String dispPopUp = snpmethod.getDispPopUp();
                                                    while ( true ) {
                                                        // A method with no popup flag is skipped; the flag
                                                        // must then match the compared literal and the
                                                        // method must be authorised.
                                                        if ( dispPopUp == null ) {
                                                            j = 1;
                                                            continue nextMethod;
                                                        }
                                                        dispPopUp = snpmethod.getDispPopUp();
                                                        if ( ! flag ) {
                                                            if ( ! dispPopUp.equals( "" ) ) {
                                                                j = 1;
                                                                continue nextMethod;
                                                            }
                                                            authorized = snpmethod.isAuthorized();
                                                            if ( flag ) {
                                                                break checkMethod;
                                                            }
                                                            if ( ! authorized ) {
                                                                j = 1;
                                                                continue nextMethod;
                                                            }
                                                            String s3 = snpmethod.getIntJavaName();
                                                            dispPopUp = snpmethod.getIndNew();
                                                            if ( ! flag ) {
                                                                // A method whose new-object flag matches becomes an
                                                                // edit action for this child, but only when the
                                                                // tree's owner component is visible.
                                                                if ( dispPopUp != null && snpmethod.getIndNew().equals( "" ) ) {
                                                                    if ( SnpsObject.VerboseLevel >= 4 ) {
                                                                        SnpsObject.log( (new StringBuffer( decodeString( "" ) ) ).append( s3 ).append( decodeString( "" ) ).toString() );
                                                                    }
                                                                    if ( ! basetreenode.getOwner().isVisible() ) {
                                                                        j = 1;
                                                                        continue nextMethod;
                                                                    }
                                                                    list.add( new GBObjectEditAction( snpmethod, securityToken, actiontarget, basetreenode, child, true, true ) );
                                                                    if ( flag ) {
                                                                        break;
                                                                    }
                                                                    if ( ! flag ) {
                                                                        j = 1;
                                                                        continue nextMethod;
                                                                    }
                                                                }
                                                                // Otherwise an import flag that matches leads to the
                                                                // export checks below; a method with neither flag is
                                                                // skipped.
                                                                if ( snpmethod.getIndImp() != null ) {
                                                                    authorized = snpmethod.getIndImp().equals( "" );
                                                                    if ( ! flag ) {
                                                                        if ( ! authorized ) {
                                                                            j = 1;
                                                                            continue nextMethod;
                                                                        }
                                                                        String intJavaName = snpmethod.getIntJavaName();
                                                                        // The method's internal Java name and the business
                                                                        // name must agree after dropping a prefix whose
                                                                        // length is that of a fixed literal; for prefix
                                                                        // length 3, "abcModel" and "xyzModel" both reduce to
                                                                        // "Model" and match.
                                                                        authorized = intJavaName.substring( decodeString( "" ).length(), intJavaName.length() ).equals( s.substring( decodeString( "" ).length(), s.length() ) );
                                                                        if ( ! flag ) {
                                                                            if ( ! authorized ) {
                                                                                j = 1;
                                                                                continue nextMethod;
                                                                            }
                                                                            authorized = basetreenode.getOwner().isVisible();
                                                                            if ( ! flag ) {
                                                                                if ( ! authorized ) {
                                                                                    j = 1;
                                                                                    continue nextMethod;
                                                                                }
                                                                                // Export actions need the query node's connections,
                                                                                // so the child must be a QueryTreeNode.
                                                                                authorized = child instanceof QueryTreeNode;
                                                                                if ( ! flag ) {
                                                                                    if ( ! authorized ) {
                                                                                        j = 1;
                                                                                        continue nextMethod;
                                                                                    }
                                                                                    SecuredMethodAction exportnodeaction = new ExportNodeAction( snpmethod, securityToken, actiontarget, basetreenode, child, ( (QueryTreeNode) child ).getConnection(), ( (QueryTreeNode) child ).getMasterConnection(), this );
                                                                                    exportnodeaction.setActionTarget( actiontarget );
                                                                                    authorized = list.add( exportnodeaction );
                                                                                    if ( ! flag ) {
                                                                                        j = 1;
                                                                                        continue nextMethod;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    break checkMethod;
                                                                }
                                                                j = 1;
                                                                continue nextMethod;
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                authorized = iterator1.hasNext();
                                            }
                                            if ( ! authorized ) {
                                                // When the method list runs out, the name is
                                                // recorded so later children with the same name skip
                                                // the scan.
                                                set.add( s );
                                                if ( ! flag && ! flag ) {
                                                    if ( flag ) {
                                                        break;
                                                    }
                                                    break methods;
                                                }
                                                j = 1;
                                            } else {
                                                j = 0;
                                            }
                                        }
                                        collectActions( child, basetreenode, list, actiontarget );
                                    }
                                } else {
                                    // A child without a business name has no methods of its own,
                                    // so the walk goes straight into its child models.
                                    collectActions( child, basetreenode, list, actiontarget );
                                }
                            }
                            try {
                                // A licence failure throws into the catch below, which skips to
                                // the next child without adding any window action.
                                DwgLicenseChecker.verifyLicenseKey( decodeString( "" ), getSecurityConnection(), securityToken );
                                Vector vector = new Vector();
                                // Each of the four name tests, when it matches, adds one
                                // window-opening action for a single object type and moves to the
                                // next child. The cast to QueryTreeNode throws for other node
                                // kinds, and the catch then skips the child.
                                if ( s.equals( decodeString( "" ) ) ) {
                                    vector.add( SnpProject.getSnpObjectIObject() );
                                    OpenWindowAction openwindowaction = new OpenWindowAction( null, securityToken, actiontarget, basetreenode, child, ( (QueryTreeNode) child ).getConnection(), ( (QueryTreeNode) child ).getMasterConnection(), this, vector );
                                    openwindowaction.setActionTarget( actiontarget );
                                    openwindowaction.putValue( decodeString( "" ), SnpResFrame.getString( decodeString( "" ) ) );
                                    list.add( openwindowaction );
                                    if ( ! flag ) {
                                        i = 1;
                                        continue nextChild;
                                    }
                                }
                                if ( s.equals( decodeString( "" ) ) ) {
                                    vector.add( SnpModel.getSnpObjectIObject() );
                                    OpenWindowAction openwindowaction = new OpenWindowAction( null, securityToken, actiontarget, basetreenode, child, ( (QueryTreeNode) child ).getConnection(), ( (QueryTreeNode) child ).getMasterConnection(), this, vector );
                                    openwindowaction.setActionTarget( actiontarget );
                                    openwindowaction.putValue( decodeString( "" ), SnpResFrame.getString( decodeString( "" ) ) );
                                    list.add( openwindowaction );
                                    if ( ! flag ) {
                                        i = 1;
                                        continue nextChild;
                                    }
                                }
                                if ( s.equals( decodeString( "" ) ) ) {
                                    vector.add( SnpSolution.getSnpObjectIObject() );
                                    OpenWindowAction openwindowaction = new OpenWindowAction( null, securityToken, actiontarget, basetreenode, child, ( (QueryTreeNode) child ).getConnection(), ( (QueryTreeNode) child ).getMasterConnection(), this, vector );
                                    openwindowaction.setActionTarget( actiontarget );
                                    openwindowaction.putValue( decodeString( "" ), SnpResFrame.getString( decodeString( "" ) ) );
                                    list.add( openwindowaction );
                                    if ( ! flag ) {
                                        i = 1;
                                        continue nextChild;
                                    }
                                }
                                if ( s.equals( decodeString( "" ) ) ) {
                                    vector.add( SnpModFolder.getSnpObjectIObject() );
                                    OpenWindowAction openwindowaction = new OpenWindowAction( null, securityToken, actiontarget, basetreenode, child, ( (QueryTreeNode) child ).getConnection(), ( (QueryTreeNode) child ).getMasterConnection(), this, vector );
                                    openwindowaction.setActionTarget( actiontarget );
                                    openwindowaction.putValue( decodeString( "" ), SnpResFrame.getString( decodeString( "" ) ) );
                                    list.add( openwindowaction );
                                    if ( flag ) {
                                        continue;
                                    }
                                    i = 1;
                                    continue nextChild;
                                }
                            } catch( Exception exception ) {
                                i = 1;
                                continue nextChild;
                            }
                            i = 1;
                            continue nextChild;
                        }
                        i = 1;
                        continue nextChild;
                    }
                }
                if ( ! iterator.hasNext() ) {
                    return;
                }
                i = 0;
            }
        }
    }

    public static void setNbContext(int i) {
        nbContext = i;
    }

    public void setApplication(FrameManager manager) {
        application = manager;
    }

    /**
     * Releases this window: removes the five named actions, the desktop and the status bar,
     * empties the action map and refresh list, drops tool-bar references, then disposes.
     * frameActionMap must already exist, which requires at least one bound tree frame.
     */
    public void clearUp() {
        getRootPane().getActionMap().remove(decodeString(""));
        getRootPane().getActionMap().remove(decodeString(""));
        getRootPane().getActionMap().remove(decodeString(""));
        getRootPane().getActionMap().remove(decodeString(""));
        getRootPane().getActionMap().remove(decodeString(""));
        getDockingManager().getWorkspace().remove(desktop);
        if (statusBar != null && statusBar.getParent() != null)
            statusBar.getParent().remove(statusBar);
        desktop = null;
        frameActionMap.clear();
        refreshableTreeViews.clear();
        toolBar = null;
        toolBars = null;
        dispose();
    }

    /**
     * Returns the first dockable bar that is a CommandBar reporting itself as a menu bar, cast to
     * JMenuBar. With no such bar, or no bar manager, the inherited menu bar is returned.
     */
    public JMenuBar getJMenuBar() {
        boolean flag = controlFlag;
        if (getDockableBarManager() != null) {
            Iterator iterator = getDockableBarManager().getAllDockableBars().iterator();
            int i;
            if (flag) {
                i = 0;
            } else {
                i = 1;
            }
            nextBar: while (true) {
                if (i == 0) {
                    DockableBar dockablebar = (DockableBar)iterator.next();
                    DockableBar current = dockablebar;
                    checkBar: while (true) {
                        boolean isMenuBar = current instanceof CommandBar;
                        while (isMenuBar) {
                            // With the flag false, a CommandBar that is not a menu bar sends the
                            // loop on to the next bar; the first one that is a menu bar is
                            // returned at once.
                            isMenuBar = ((CommandBar)dockablebar).isMenuBar();
                            if (!flag) {
                                if (isMenuBar) {
                                    current = dockablebar;
                                    if (!flag) {
                                        return (JMenuBar) current;
                                    }
                                    continue checkBar;
                                }
                                i = 1;
                                continue nextBar;
                            }
                        }
                        i = 1;
                        continue nextBar;
                    }
                }
                if (!iterator.hasNext()) {
                    break;
                }
                i = 0;
            }
        }
        return super.getJMenuBar();
    }

    /**
     * A search frame is added only when a presenter exists and reports multiple nodes; otherwise
     * searchPanel is never placed in a frame.
     */
    private void initSearchFrame() {
        if (searchPresenter != null && searchPresenter.hasMultipleNodes()) {
            DockableFrame dockableframe = new DockableFrame(decodeString(""), ModuleIcons.getIcon(decodeString("")));
            dockableframe.setTitle(SnpResEditFrame.getString(decodeString("")));
            dockableframe.setTabTitle(SnpResEditFrame.getString(decodeString("")));
            dockableframe.getContext().setInitMode(2);
            dockableframe.getContext().setInitSide(4);
            dockableframe.getContentPane().add(searchPanel);
            getDockingManager().addFrame(dockableframe);
            // Setting the panel's action button as its root pane's default button lets Enter run
            // the search; the listener added next keeps that tied to the frame's docking events.
            searchPanel.getRootPane().setDefaultButton(searchPanel.getActionButton());
            dockableframe.addDockableFrameListener(new DefaultButtonListener(this));
        }
    }

    /**
     * Overridable factory; a SearchException here is caught by initialize, which continues with no
     * search frame.
     */
    protected EditValueAction createSearchPresenter(EditorView searchview) throws SearchException {
        return new EditValueAction(getWorkbenchName(), FrameManager.currentModuleManager().getDialogProvider(), searchview, getSecurityConnection(), getRepositoryConnection(), securityToken);
    }

    public ProgressStatusBar getProgress() {
        return progress;
    }

    /**
     * The reporter is created on first request and then reused by every caller of this frame.
     */
    public ErrorListener getExceptionHandler() {
        if (exceptionHandler == null)
            exceptionHandler = new ExceptionReporter(this);
        return exceptionHandler;
    }

    /**
     * Package-level static accessors for frameCounter, so other classes in this package can read
     * or reset the suffix used for duplicate frame keys.
     */
    static int getFrameCounter(SnpsSplitFrame snpssplitframe) {
        return snpssplitframe.frameCounter;
    }

    static void setFrameCounter(SnpsSplitFrame snpssplitframe, int i) {
        snpssplitframe.frameCounter = i;
    }

    static {
        // The logger class is resolved by name only when the cached field is null; a missing class
        // becomes NoClassDefFoundError during class initialisation.
        Class class1 = loggerClass;
        if (class1 == null) {
            try {
                class1 = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            loggerClass = class1;
        }
        log = LogFactory.getLog(class1);
        // Both bundles load with the default locale; a missing bundle or key throws
        // MissingResourceException, which fails class initialisation.
        bundle = ResourceBundle.getBundle(decodeString(""));
        messages = ResourceBundle.getBundle(decodeString(""));
        unsupportedTreeMessage = messages.getString(decodeString(""));
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decodeString(String s) {
        // Works on the char array returned by toCharArray, replacing each char in place and
        // building a new String at the end; the key depends only on the position, and the same XOR
        // applied twice restores the input.
        char ach[] = s.toCharArray();
        int length = ach.length;
        for (int k = 0; k < length; k++) {
            int j = k;
            char c = ach[j];
            int key;
            // The key repeats every five positions, so index 7 uses the same key as index 2 (7 % 5
            // = 2), here 67.
            switch (k % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 20;
                    break;
            }
            ach[j] = (char)(c ^ key);
        }

        return new String(ach);
    }

}
