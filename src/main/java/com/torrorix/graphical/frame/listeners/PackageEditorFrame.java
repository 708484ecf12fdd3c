/*
 * Hosts the editor for one package: a tabbed form for its name and description, a docked flow
 * diagram of its steps, a security tool panel, a notices browser and a table of previous versions.
 * Construction runs initialize, which reports progress, wires listeners, builds the tabs, reports
 * objects that depend on the package, loads the diagram, applies the user's authorizations and
 * sets up docking once. Saving copies the name field into the package, refuses to continue while
 * the diagram's cache node is at level 1000, then saves the object and its flow details and
 * reloads. A ViewFactory2 cache manager and a RefRegistry change list are shared between this
 * frame and its PackageFlowFrame diagram. Most Swing parts are built lazily by getters that route
 * any failure to reportError.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.action.DockableBarDockableHolderPanel;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.EdtForwarder;
import com.torrorix.graphical.component.ProgressFacade;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.component.table.ObjectBrowserPanel;
import com.torrorix.graphical.desktop.ComponentHandler;
import com.torrorix.graphical.desktop.PropertyDesktop;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.graphical.flow.StepAuthorizations;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.flow.StepStatusPage;
import com.torrorix.graphical.floortabs.FrameToolBar;
import com.torrorix.graphical.floortabs.ToolTabPanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.DockingUtils;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.menu.MenuBuilder;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResDiagram;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResPack;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Besides the table frame behaviour it inherits, the class is both the cache owner for its diagram
 * and the component handler the diagram is given, so reset and apply here fill the docked bottom
 * frame.
 */
public class PackageEditorFrame extends DwgObjectTableFrame
        implements CacheOwner, ComponentHandler {
    /**
     * Both bundles and every static title below are resolved once, when the class is loaded.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decode(""));
    private static ResourceBundle buttonResources = ResourceBundle.getBundle(decode(""));
    public static final String EMPTY_TEXT = "";
    private static final String describingText = resources
            .getString(decode(""));
    /**
     * Set by initialize to a forwarder over the active designer's progress view and handed to the
     * diagram in initListeners, so loading, saving and diagram work report to the same place.
     */
    protected SnpsProgressListener progressListener = null;
    /**
     * Built with this frame as its owner; setTheCacheManager unregisters the current manager
     * before a new one replaces it.
     */
    private ViewFactory2 cacheManager = new StepStatusPage(this);
    /**
     * Identifier created lazily by getWithCoherenceKey and then kept for the lifetime of the
     * frame.
     */
    private Object coherenceKey;
    /**
     * Re-entry guard for refreshMainTab; refreshTabs and refreshTree use loadingTabs and
     * refreshing the same way.
     */
    private boolean updatingTree = false;
    private JPanel mainPanel = null;
    /**
     * Registered in initListeners both as a property change listener on the frame and as the
     * refresh button's action listener.
     */
    TabbedEditorEventListener eventHandler = new TabbedEditorEventListener(
            this);
    private JTabbedPane tabbedPane = null;
    private JPanel propertiesPanel = null;
    private JPanel workspacePanel = null;
    private JPanel secondaryPanel = null;
    private JPanel detailPanel = null;
    private boolean loadingTabs = false;
    private JPanel tabsPanel = null;
    private JPanel contentPanel = null;
    private JLabel titleLabel = null;
    private JLabel infoLabel = null;
    private JPanel formPanel = null;
    private ValueField nameField = null;
    private JPanel bottomPanel = null;
    private JScrollPane descriptionScroll = null;
    private BoundTextArea descriptionArea = null;
    private JLabel headerLabel = null;
    /**
     * Filled by beforeLoad with the states of the project that owns the package's folder.
     */
    private Vector stateList;
    private JScrollPane treeScroll = null;
    private PackageFlowFrame diagram = null;
    private FrameToolBar toolBar = null;
    private JideButton refreshButton = null;
    private boolean refreshing = false;
    private JPanel sidePanel = null;
    private ToolTabPanel sidePanelView = null;
    /**
     * Set by throwNotSupported after a fresh identifier is assigned and the package is inserted;
     * saveObject passes its inverse to saveFlowDetails and then clears it.
     */
    private boolean packageInserted = false;
    private ObjectBrowserPanel noticeComponent;
    /**
     * Created only on the first initListeners call, so rebuilding the frame does not register a
     * second extra-button listener.
     */
    private ActionListener actionListener;
    private DockableBarDockableHolderPanel dockingHolder;
    private DockableFrame bottomFrame;
    private DockableFrame leftFrame;
    public static final String FRAME_KEY_A = "";
    public static final String FRAME_KEY_B = "";
    public static final String diagramTitle = SnpResDiagram.a(
            decode(""));
    public static final String leftFrameTitle = SnpResPack.a(
            decode(""));
    public static final String dockTitle = SnpResPack
            .a(decode(""));
    public static final String LAYOUT_KEY = "";
    public static final String NAME_KEY = "";
    public static final String CACHE_KEY = "";
    /**
     * When true, releaseResources writes the docking layout to a file; loadLayout reads it back.
     */
    protected boolean showFrameBounds = false;
    private static final String EMPTY_MARK = "";
    /**
     * Class used for the method authorization check in initTabs; loaded by name on first use and
     * shared by all instances.
     */
    static Class securityClass;

    /**
     * PackageEditorFrame constructor comment.
     */
    public PackageEditorFrame() {
        // initialize runs right after the superclass has been set up, so getObject already returns
        // whatever the superclass holds.
        super();
        initialize();
    }

    /**
     * Creates the editor for the given package.
     * 
     * @param icon
     *            javax.swing.Icon
     * @param snpPackage
     *            the edited package
     * @param isNew
     *            boolean
     */
    public PackageEditorFrame(Icon icon, SnpPackage snpPackage, boolean isNew) {
        // The superclass stores the icon, the package and the new flag before initialize reads the
        // package through getObject.
        super(icon, snpPackage, isNew);
        initialize();
    }

    /**
     * Rejects steps of this package unless they are inserted into an
     * editable package.
     */
    public void validateTarget(Object obj, int mode) throws EditFrameException {
        // The inherited checks run first; a rejection from them ends the method before the step
        // checks below.
        super.validateTarget(obj, mode);
        if (obj instanceof SnpStep) {
            GeneratedSnpStep step = (SnpStep) obj;
            try {
                // The test applies only when the dropped step already belongs to the same package
                // as the edited one, compared by package identifier; steps from other packages
                // pass unchanged.
                if (step.getIPackage().equals(
                        ((SnpPackage) this.getObject()).getIPackage())) {
                    // Any mode other than 20 is rejected outright; with mode 20, the check below
                    // still rejects the step when the frame is read-only.
                    if (mode != 20) {
                        throw new EditFrameException(StepMessages.stepMoveNotAllowed);
                    }
                    if (this.isReadOnly()) {
                        throw new EditFrameException(StepMessages.packageReadOnly);
                    }
                }
            } catch (SecurityAccessException e) {
                // A security failure while reading either identifier ends the check without an
                // exception, so the target is accepted.
                ;
            }
        }
    }

    /**
     * Method updateCacheButton.
     */
    private void updateCacheButton() {
        // Button state follows the level of the diagram's cache node: with verbose off, a level of
        // 0 or less disables the button with the default colour, 1 to 999 enables it in the
        // warning colour, and 1000 or more enables it in the error colour. For example, level 450
        // gives the warning colour.
        boolean currentVerbose = AppConfig.verbose;
        CacheNode node = ViewFactory2.resolveView(this
                .getDiagram(), this.getTheCacheManager());
        // The node is resolved from the diagram and the cache manager, so the diagram must already
        // exist and be loaded for the level to mean anything.
        if (node.getLevel() <= 0) {
            this.getRefreshButton().setEnabled(false);
            this.getRefreshButton().setForeground(null);
            if (!currentVerbose) {
                return;
            }
        }
        this.getRefreshButton().setEnabled(true);
        if (node.getLevel() < 1000) {
            this.getRefreshButton().setForeground(StepStatusPage.WARNING_COLOR);
            if (!currentVerbose) {
                return;
            }
        }
        this.getRefreshButton().setForeground(StepStatusPage.ERROR_COLOR);
    }

    /**
     * Method refreshPackageState.
     * 
     * @throws SQLException
     * @throws Exception
     */
    public void refreshPackageState() throws SQLException, Exception {
        // Authorizations are computed for the edited package; the second argument is true only
        // when the frame is editable, so a read-only frame asks with editing off.
        StepAuthorizations authorizations = new StepAuthorizations(
                (SnpPackage) this.getObject(), !this.isReadOnly());
        // Without the export right, one tab is disabled and a security error is shown; with
        // verbose off the remaining controls are left unchanged and only the extra button's
        // visibility is updated before returning.
        if (!authorizations.getAllowExport()) {
            this.getTabbedPane2().setEnabledAt(
                    this.getTabbedPane2().indexOfTab(
                            PackageEditorFrame.resources.getString(decode(""))),
                    false);
            ErrorDialogs.showErrorDetails(new SecurityAccessException(), this,
                    StepMessages.securityErrorText, StepMessages.securityErrorDetail);
            if (!AppConfig.verbose) {
                this.setExtraButtonVisible(authorizations.getAllowAccess());
                return;
            }
        }
        // Each right maps to one control: execute drives diagram read-only mode, the toggle
        // buttons and the previous button; delete drives iconify, launch the tool panel buttons,
        // edit cascade, view next, retrieve tile and access maximize and the extra button.
        this.getDiagram().setReadOnly(!authorizations.getAllowExecute());
        this.getToolBar().setIconifyEnabled(authorizations.getAllowDelete());
        this.getSecurityPanel().setButtonsEnabled(
                authorizations.getAllowLaunch());
        this.getToolBar().setCascadeEnabled(authorizations.getAllowEdit());
        this.getToolBar().setNextEnabled(authorizations.getAllowView());
        this.getToolBar().setToggleButtonsEnabled(
                authorizations.getAllowExecute());
        this.getToolBar().setPreviousEnabled(authorizations.getAllowExecute());
        this.getToolBar().setTileEnabled(authorizations.getAllowRetrieve());
        this.getToolBar().setMaximizeEnabled(authorizations.getAllowAccess());
        // The diagram keeps the whole authorization object so its own actions can consult the same
        // rights.
        this.getDiagram().setSecurityAuthorization(authorizations);
        this.setExtraButtonVisible(authorizations.getAllowAccess());
    }

    /**
     * Method getCacheNode.
     * 
     * @return CacheNode
     */
    public CacheNode getCacheNode() {
        // The node comes from the diagram, so callers such as saveObject see the state of the
        // diagram that getDiagram builds.
        return this.getDiagram().getCacheNode();
    }

    /**
     * Method handleCacheAction.
     * 
     * @param e
     *            ActionEvent
     */
    void handleCacheAction(java.awt.event.ActionEvent e) {
        // Any Throwable from showing the cache message is reported through handleError instead of
        // reaching the event dispatcher.
        try {
            this.showCacheMessage();
        } catch (java.lang.Throwable ivjExc) {
            this.handleError(ivjExc);
        }
    }

    /**
     * Method styleLeftPanel.
     * 
     * @param leftPanel
     *            JPanel
     */
    private void styleLeftPanel(javax.swing.JPanel leftPanel) {
    }

    /**
     * Method addPanelToWorkspace.
     * 
     * @param panel
     *            JPanel
     * @return Component
     */
    private Component addPanelToWorkspace(javax.swing.JPanel panel) {
        Component comp = null;
        try {
            // Adds to whatever panel setWorkspacePanel last stored; refreshSidePanel must have run
            // before refreshDetailPanel for there to be a target.
            comp = this.getCurrentPanel().add(panel);
        } catch (java.lang.Throwable ivjExc) {
            this.handleError(ivjExc);
        }
        return comp;
    }

    /**
     * Method configureMainPanel.
     * 
     * @param mainPanel
     *            JPanel
     */
    private void configureMainPanel(javax.swing.JPanel mainPanel) {
    }

    /**
     * Method styleCardPanel.
     * 
     * @param cardPanel
     *            JPanel
     */
    private void styleCardPanel(javax.swing.JPanel cardPanel) {
    }

    /**
     * Method refreshMainTab.
     */
    void refreshMainTab() {
        try {
            // The flag blocks re-entry while the panel is being set, and the catch clears it again
            // so one failure does not block every later refresh.
            if (!this.updatingTree) {
                this.updatingTree = true;
                this.setPropertiesPanel(this.getFormPanel());
                this.updatingTree = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            this.updatingTree = false;
            this.handleError(ivjExc);
        }
    }

    /**
     * Method refreshDetailPanel.
     */
    private void refreshDetailPanel() {
        try {
            this.setSecondaryPanel(this.getDetailPanel());
        } catch (java.lang.Throwable ivjExc) {
            this.handleError(ivjExc);
        }
    }

    /**
     * Method refreshSidePanel.
     */
    private void refreshSidePanel() {
        try {
            this.setWorkspacePanel(this.getCenterPanel());
        } catch (java.lang.Throwable ivjExc) {
            this.handleError(ivjExc);
        }
    }

    /**
     * Method refreshTabs.
     */
    void refreshTabs() {
        try {
            // Same guard pattern as refreshMainTab, using loadingTabs.
            if (!this.loadingTabs) {
                this.loadingTabs = true;
                this.setTabsPanel(this.getSplitPanel());
                this.loadingTabs = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            this.loadingTabs = false;
            this.handleError(ivjExc);
        }
    }

    /**
     * Method refreshTree.
     */
    void refreshTree() {
        try {
            // Same guard pattern, using refreshing; the panel stored here ends up in sidePanel.
            if (!this.refreshing) {
                this.refreshing = true;
                this.setIconPanel(this.getTablePanel());
                this.refreshing = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            this.refreshing = false;
            this.handleError(ivjExc);
        }
    }

    protected Vector getObjectsToSave() throws java.lang.Exception {
        // Returns a fresh empty vector on every call, so the inherited save gets no extra objects
        // from this frame.
        Vector result = new Vector();
        return result;
    }

    /**
     * getCurrentChildrenWithCoherence method comment.
     */
    public Object[] getCurrentChildrenWithCoherence() {
        // The diagram is the only child offered for coherence checks.
        return new Object[] { this.getDiagram() };
    }

    /**
     * Return the MainPanel property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getMainPanel() {
        // Each lazy getter here builds its component once, names it and adds its children; a
        // failure is passed to handleError and the field may stay partly built.
        if (mainPanel == null) {
            try {
                mainPanel = new javax.swing.JPanel();
                mainPanel.setName(decode(""));
                java.awt.BorderLayout borderLayout = new java.awt.BorderLayout();
                mainPanel.setLayout(borderLayout);
                // The field is already assigned when this nested call runs, so the call returns
                // the same panel instead of building another.
                this.getMainPanel().add(this.getContentPanel2(),
                        decode(""));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return mainPanel;
    }

    /**
     * getDescribingString method comment.
     */
    public String getDescribingString() {
        return PackageEditorFrame.describingText;
    }

    /**
     * Return the ToolBar property value.
     * 
     * @return FrameToolBar
     */
    private FrameToolBar getToolBar() {
        // The tool bar is created without children; setupToolBar adds the refresh button and
        // toggles later, during docking setup.
        if (toolBar == null) {
            try {
                toolBar = new FrameToolBar();
                toolBar.setName(decode(""));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return toolBar;
    }

    /**
     * Return the SecurityPanel property value.
     * 
     * @return ToolTabPanel
     */
    private ToolTabPanel getSecurityPanel() {
        if (sidePanelView == null) {
            try {
                // The panel is built over the edited object's security connection, so getObject
                // must already hold a DwgObject when this first runs.
                sidePanelView = new ToolTabPanel(
                        ((DwgObject) this.getObject()).getSecurityConnection());
                sidePanelView.setName(decode(""));
                sidePanelView.setPreferredSize(new Dimension(200, 300));
                sidePanelView.setMinimumSize(new Dimension(200, 300));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return sidePanelView;
    }

    /**
     * Return the RefreshButton property value.
     * 
     * @return JideButton
     */
    JideButton getRefreshButton() {
        if (refreshButton == null) {
            try {
                refreshButton = new JideButton();
                refreshButton.setName(decode(""));
                // Text comes from the button bundle and the font is bold at 10 points; enabling
                // and colour are managed by updateCacheButton.
                refreshButton.setText(PackageEditorFrame.buttonResources
                        .getString(decode("")));
                refreshButton.setFont(new Font(decode(""),
                        Font.BOLD, 10));
                refreshButton
                        .setVerticalAlignment(javax.swing.SwingConstants.CENTER);
                refreshButton
                        .setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return refreshButton;
    }

    /**
     * Return the TitleLabel property value.
     * 
     * @return JLabel
     */
    private javax.swing.JLabel getTitleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new javax.swing.JLabel();
                titleLabel.setName(decode(""));
                titleLabel.setText(SnpResEditFrame
                        .a(decode("")));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return titleLabel;
    }

    /**
     * Return the HeaderLabel property value.
     * 
     * @return JLabel
     */
    private javax.swing.JLabel getHeaderLabel() {
        if (headerLabel == null) {
            try {
                headerLabel = new javax.swing.JLabel();
                headerLabel.setName(decode(""));
                headerLabel.setFont(new Font(decode(""),
                        Font.BOLD, 12));
                headerLabel.setText(SnpResEditFrame
                        .a(decode("")));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return headerLabel;
    }

    /**
     * Return the InfoLabel property value.
     * 
     * @return JLabel
     */
    private javax.swing.JLabel getInfoLabel() {
        if (infoLabel == null) {
            try {
                infoLabel = new javax.swing.JLabel();
                infoLabel.setName(decode(""));
                infoLabel.setText(SnpResEditFrame
                        .a(decode("")));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return infoLabel;
    }

    /**
     * Return the DetailPanel property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getDetailPanel() {
        // The detail panel wraps the tabbed pane; refreshDetailPanel hands it to
        // setSecondaryPanel, which adds it to the workspace panel.
        if (detailPanel == null) {
            try {
                detailPanel = new javax.swing.JPanel();
                detailPanel.setName(decode(""));
                java.awt.BorderLayout borderLayout = new java.awt.BorderLayout();
                detailPanel.setLayout(borderLayout);
                // Fixed bounds only matter until a layout manager of the parent resizes the panel.
                detailPanel.setBounds(358, 235, 607, 318);
                this.getDetailPanel().add(this.getTabbedPane2(),
                        decode(""));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return detailPanel;
    }

    /**
     * Return the FormPanel property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getFormPanel2() {
        // A GridBag form: header across two columns in row 0, info label in row 1, name field
        // filling row 2, title label in row 5 and the description block in row 6 taking all spare
        // space.
        if (formPanel == null) {
            try {
                formPanel = new javax.swing.JPanel();
                formPanel.setName(decode(""));
                java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
                formPanel.setLayout(gridBagLayout);
                java.awt.GridBagConstraints constraintsHeaderLabel = new java.awt.GridBagConstraints();
                constraintsHeaderLabel.gridx = 0;
                constraintsHeaderLabel.gridy = 0;
                constraintsHeaderLabel.gridwidth = 2;
                constraintsHeaderLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsHeaderLabel.insets = new Insets(8, 12, 0, 12);
                this.getFormPanel2().add(this.getHeaderLabel(),
                        constraintsHeaderLabel);
                java.awt.GridBagConstraints constraintsInfoLabel = new java.awt.GridBagConstraints();
                constraintsInfoLabel.gridx = 0;
                constraintsInfoLabel.gridy = 1;
                constraintsInfoLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsInfoLabel.insets = new Insets(2, 12, 0, 12);
                this.getFormPanel2().add(this.getInfoLabel(),
                        constraintsInfoLabel);
                java.awt.GridBagConstraints constraintsNameField = new java.awt.GridBagConstraints();
                constraintsNameField.gridx = 0;
                constraintsNameField.gridy = 2;
                constraintsNameField.gridwidth = 2;
                constraintsNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsNameField.anchor = java.awt.GridBagConstraints.WEST;
                // weightx 1.0 with horizontal fill lets the name field widen with the frame, while
                // its own size limits are set in getNameField.
                constraintsNameField.weightx = 1.0;
                constraintsNameField.insets = new Insets(0, 12, 0, 12);
                this.getFormPanel2().add(this.getNameField(),
                        constraintsNameField);
                // Rows 3 and 4 are left empty, so the title label follows the name field directly
                // with a 4-pixel top inset.
                java.awt.GridBagConstraints constraintsTitleLabel = new java.awt.GridBagConstraints();
                constraintsTitleLabel.gridx = 0;
                constraintsTitleLabel.gridy = 5;
                constraintsTitleLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsTitleLabel.insets = new Insets(4, 12, 0, 12);
                this.getFormPanel2().add(this.getTitleLabel(),
                        constraintsTitleLabel);
                java.awt.GridBagConstraints constraintsBottomPanel = new java.awt.GridBagConstraints();
                constraintsBottomPanel.gridx = 0;
                constraintsBottomPanel.gridy = 6;
                constraintsBottomPanel.gridwidth = 2;
                constraintsBottomPanel.fill = java.awt.GridBagConstraints.BOTH;
                constraintsBottomPanel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                constraintsBottomPanel.weightx = 1.0;
                // Both weights at 1.0 with fill BOTH give the description block all the extra
                // height and width of the form.
                constraintsBottomPanel.weighty = 1.0;
                constraintsBottomPanel.insets = new Insets(0, 12, 4, 12);
                this.getFormPanel2().add(this.getBottomPanel(),
                        constraintsBottomPanel);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return formPanel;
    }

    /**
     * Return the ContentPanel property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getContentPanel2() {
        // The content panel holds the form panel and is itself the child of the main panel, which
        // becomes the first tab.
        if (contentPanel == null) {
            try {
                contentPanel = new javax.swing.JPanel();
                contentPanel.setName(decode(""));
                java.awt.BorderLayout borderLayout = new java.awt.BorderLayout();
                contentPanel.setLayout(borderLayout);
                this.getContentPanel2().add(this.getFormPanel2(),
                        decode(""));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return contentPanel;
    }

    /**
     * Return the BottomPanel property value.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getBottomPanel() {
        // The small preferred size is a starting point; the GridBag constraints in getFormPanel2
        // stretch this panel to fill its cell.
        if (bottomPanel == null) {
            try {
                bottomPanel = new javax.swing.JPanel();
                bottomPanel.setName(decode(""));
                bottomPanel.setPreferredSize(new Dimension(171, 19));
                java.awt.BorderLayout borderLayout = new java.awt.BorderLayout();
                bottomPanel.setLayout(borderLayout);
                this.getBottomPanel().add(this.getDescriptionScroll(),
                        decode(""));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return bottomPanel;
    }

    /**
     * Method getCurrentPanel.
     * 
     * @return JPanel
     */
    private javax.swing.JPanel getCurrentPanel() {
        // Returns the stored field without creating anything, so it is null until refreshSidePanel
        // has run.
        return workspacePanel;
    }

    /**
     * Return the DescriptionScroll property value.
     * 
     * @return JScrollPane
     */
    private javax.swing.JScrollPane getDescriptionScroll() {
        if (descriptionScroll == null) {
            try {
                descriptionScroll = new javax.swing.JScrollPane();
                descriptionScroll.setName(decode(""));
                this.getDescriptionScroll().setViewportView(
                        this.getDescriptionArea());
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return descriptionScroll;
    }

    /**
     * Return the TreeScroll property value.
     * 
     * @return JScrollPane
     */
    private JScrollPane getTreeScroll() {
        // The scroll pane shows the diagram and is later placed in the docking workspace by
        // setupDocking.
        if (treeScroll == null) {
            try {
                treeScroll = new javax.swing.JScrollPane();
                treeScroll.setName(decode(""));
                this.getTreeScroll().setViewportView(this.getDiagram());
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return treeScroll;
    }

    /**
     * Return the TabbedPane property value.
     * 
     * @return JTabbedPane
     */
    private javax.swing.JTabbedPane getTabbedPane2() {
        if (tabbedPane == null) {
            try {
                tabbedPane = new javax.swing.JTabbedPane();
                tabbedPane.setName(decode(""));
                tabbedPane.setOpaque(false);
                // The change listener is attached once, when the pane is first created.
                tabbedPane
                        .addChangeListener(new TabChangeListener(this));
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return tabbedPane;
    }

    /**
     * Method initTabs.
     */
    private void initTabs() {
        // Clearing first keeps a rebuild from adding the nine tabs a second time.
        this.getTabbedPane2().removeAll();
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getMainPanel());
        this.getTabbedPane2().addTab(
                PackageEditorFrame.resources.getString(decode("")),
                this.getDockingHolder());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getNoticeComponent());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getVersionsComponent());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getHistoryPanel());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getMemoEditor());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getFormPanel());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getSplitPanel());
        this.getTabbedPane2().addTab(
                SnpResEditFrame.a(decode("")),
                this.getTablePanel());
        // Authorization is checked against the edited object's security token.
        SecurityMethodAuthorizer auth = new SecurityMethodAuthorizer(((DwgObject) this
                .getObject()).getSecurityToken());
        String string = decode("");
        // The class is loaded once and cached in the static field; a missing class is turned into
        // NoClassDefFoundError, which is not caught here.
        if (PackageEditorFrame.securityClass == null) {
            try {
                PackageEditorFrame.securityClass = Class
                        .forName(decode(""));
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
            }
        }
        boolean bAccess = auth.isClassMethodAuthorized(string,
                PackageEditorFrame.securityClass);
        // Only this one tab depends on the method authorization; the tabbedPane field is read
        // directly because getTabbedPane2 above has already created it.
        tabbedPane.setEnabledAt(tabbedPane.indexOfTab(SnpResEditFrame
                .a(decode(""))), bAccess);
    }

    /**
     * Return the NoticeComponent property value.
     * 
     * @return ObjectBrowserPanel
     */
    private ObjectBrowserPanel getNoticeComponent() {
        // Built without a try block, unlike the other lazy getters; initialize later sets its
        // object to the edited package.
        if (noticeComponent == null) {
            noticeComponent = new ObjectBrowserPanel();
        }
        return noticeComponent;
    }

    /**
     * Return the DescriptionArea property value.
     * 
     * @return BoundTextArea
     */
    private BoundTextArea getDescriptionArea() {
        // The text area wraps at word boundaries and is bound to the edited object through
        // setValue2.
        if (descriptionArea == null) {
            try {
                descriptionArea = new BoundTextArea();
                descriptionArea.setName(decode(""));
                descriptionArea.setLineWrap(true);
                descriptionArea.setEditable2(true);
                descriptionArea.setWrapStyleWord(true);
                descriptionArea.setLabel(decode(""));
                descriptionArea.setName2(SnpResEditFrame
                        .a(decode("")));
                descriptionArea.setBounds(0, 0, 308, 119);
                descriptionArea.setValue2(this.getObject());
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return descriptionArea;
    }

    /**
     * Return the NameField property value.
     * 
     * @return ValueField
     */
    private ValueField getNameField() {
        if (nameField == null) {
            try {
                nameField = new ValueField();
                nameField.setName(decode(""));
                nameField.setEditable2(true);
                nameField.setMaximumSize(new Dimension(350, 18));
                nameField.setLabel(decode(""));
                nameField.setName2(SnpResEditFrame
                        .a(decode("")));
                nameField.setPreferredSize(new Dimension(350, 18));
                // The name field is required and limited to 400 characters, with minimum,
                // preferred and maximum sizes all fixed at 350 by 18.
                nameField.setRequired(true);
                nameField.setMinimumSize(new Dimension(350, 18));
                nameField.setMaxLength(400);
                // Binding happens once, at creation; saveObject reads the text back and copies it
                // into the package name.
                nameField.setValue2(this.getObject());
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return nameField;
    }

    /**
     * Method getTheCacheManager.
     * 
     * @return ViewFactory2
     */
    public ViewFactory2 getTheCacheManager() {
        // When no manager is set, every view factory is refreshed; the field itself is returned as
        // it stands.
        if (cacheManager == null) {
            ViewFactory2.refreshAll();
        }
        return cacheManager;
    }

    /**
     * Return the Diagram property value.
     * 
     * @return PackageFlowFrame
     */
    private PackageFlowFrame getDiagram() {
        // The diagram is built over the same change list that initialize fills with dependent
        // references.
        if (diagram == null) {
            try {
                diagram = new PackageFlowFrame(this.getChangeList());
                diagram.setName(decode(""));
                diagram.setBounds(0, 0, 1000, 1000);
                // The diagram is given this frame as its component handler, so it can show
                // components in the bottom frame through apply and clear it through reset.
                diagram.setContainer((ComponentHandler) this);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
        return diagram;
    }

    /**
     * Method getWithCoherenceKey.
     * 
     * @return Object
     */
    public Object getWithCoherenceKey() {
        // Created on the first call only; later calls return the same identifier.
        if (coherenceKey == null) {
            coherenceKey = ViewFactory2.newId();
        }
        return coherenceKey;
    }

    /**
     * Method handleError.
     * 
     * @param exception
     *            Throwable
     */
    private void handleError(Throwable exception) {
        // Every caught failure in this class ends in reportError, so error display is handled in
        // one place.
        this.reportError(exception);
    }

    /**
     * Method initListeners.
     */
    private void initListeners() throws Exception {
        // While the frame is updating, no listeners are wired and no panels are refreshed.
        if (isUpdating()) {
            return;
        }
        // The tool bar's commands go to the diagram, and the tool panel's buttons join the tool
        // bar's toggle group so only one of them is selected at a time.
        this.getToolBar().addCommandListener(
                ((GridListener) this.getDiagram()));
        this.getSecurityPanel().addButtonsToGroup(
                this.getToolBar().getToggleGroup());
        this.getSecurityPanel().addToolListener(this.getDiagram());
        // The progress listener must already exist, which initialize ensures by creating it before
        // calling this method.
        this.getDiagram().setProgressListener(progressListener);
        // The extra-button listener is added at most once per frame.
        if (actionListener == null) {
            actionListener = new DockingRefreshAction(this);
            this.addExtraButtonListener(actionListener);
        }
        this.addPropertyChangeListener(eventHandler);
        this.getRefreshButton().addActionListener(eventHandler);
        // The refresh calls must follow in this order: refreshSidePanel stores the workspace panel
        // that refreshDetailPanel then adds to.
        this.refreshMainTab();
        this.refreshSidePanel();
        this.refreshDetailPanel();
        this.refreshTabs();
        this.refreshTree();
    }

    /**
     * Saves pending changes if confirmed, then opens the execution dialog.
     */
    public void showPackageDialog() {
        // Nothing happens unless the password check passes.
        if (checkPassword(decode(""))) {
            boolean saved = false;
            // With unsaved changes the user must agree to save first; answering anything but Yes
            // cancels, and the result of confirmClose decides whether execution goes on.
            if (isApplyEnabled()) {
                int result = JOptionPane.showConfirmDialog(
                        PackageEditorFrame.this,
                        StepMessages.saveBeforeExecute,
                        SnpResEditFrame
                                .a(decode("")),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                if (result != JOptionPane.YES_OPTION) {
                    return;
                }
                saved = confirmClose();
                if (AppConfig.verbose) {
                    return;
                }
            } else {
                // With nothing pending the package counts as saved and the dialog opens straight
                // away.
                saved = true;
            }
            if (saved) {
                ExecuteDialog editor = null;
                SnpPackage snpPackage = (SnpPackage) PackageEditorFrame.this
                        .getObject();
                try {
                    editor = new ExecuteDialog(PackageEditorFrame.this,
                            snpPackage, PackageEditorFrame.resources
                                    .getString(decode("")));
                } catch (Exception ex) {
                    ErrorDialogs.showError(
                            ex,
                            PackageEditorFrame.this,
                            SnpResEditFrame
                                    .a(decode("")));
                }
                // The dialog may be null if its construction failed and the error was shown;
                // execution starts only when showDialog returns 0.
                if (editor != null
                        && editor.showDialog() == 0) {
                    editor.executePackage();
                }
            }
        }
    }

    /**
     * Builds the frame and loads the edited package.
     */
    private void initialize() {
        // The verbose flag is read once so the dependency report below uses a single value
        // throughout.
        boolean currentVerbose = AppConfig.verbose;
        SnpPackage pack = (SnpPackage) this.getObject();
        try {
            // Progress is forwarded through EdtForwarder over the active designer's progress
            // facade.
            progressListener = new EdtForwarder(
                    ProgressFacade.forFrame(SnpsSplitFrameDesigner.activeDesigner));
            // The step count of the package sizes the progress task; a security failure while
            // reading the steps leaves the count at 0.
            int count = 0;
            try {
                count = pack.getLinkPackageStep().getInstanceLst().size();
            } catch (SecurityAccessException e) {
                ;
            }
            // The task is given three units per step, with a floor of one: 4 steps give 12 units,
            // while 0 steps would give 0 and are raised to 1.
            int steps = count + 2 * count;
            if (steps <= 0) {
                steps = 1;
            }
            progressListener.startTaskWithStepsAndNote(
                    StepMessages.loadingTaskTitle, steps,
                    StepMessages.loadingTaskNote);
            this.setExtraButtonVisible(true);
            this.setName(decode(""));
            this.setSize(400, 400);
            // Listener wiring and the panel refreshes run inside this first try, so a failure
            // there is reported and the tabs are still built below.
            this.initListeners();
        } catch (java.lang.Throwable ivjExc) {
            this.handleError(ivjExc);
        }
        // Tabs are built outside the first try, so they exist even when listener wiring failed.
        this.initTabs();
        try {
            // The cache manager is notified with -1 before loading and with -2 after the
            // authorizations are applied, bracketing the load.
            ViewFactory2.notifyListener(
                    -1, this, this
                            .getTheCacheManager());
            this.getTabbedPane2().setEnabledAt(
                    this.getTabbedPane2().indexOfTab(
                            PackageEditorFrame.resources.getString(decode(""))),
                    true);
            // The change list is cleared and, for a package that already has an identifier,
            // refilled with every object that depends on it.
            RefRegistry collector = this.getChangeList();
            collector.clearAll();
            try {
                if (!pack.getIPackage().isIsNull()) {
                    collector.addAll(DependencyCollector
                            .collectAllDependents(pack));
                }
            } catch (Exception e) {
                this.handleError(e);
            }
            // When dependents exist, their target names are reported once each in sorted order,
            // because the TreeSet drops repeats and sorts; targets B, A, B give the text A,
            // newline, B.
            if (collector.hasEntries()) {
                String info = "";
                ForeignKeyRef[] refs = collector.collectAll();
                Set distinctTargets = new TreeSet();
                boolean wasRef = (currentVerbose ? false : true);
                for (int i = 0; ((wasRef) ? (i < refs.length) : false); i++) {
                    distinctTargets.add(refs[i].getTargetName());
                    wasRef = true;
                }
                boolean isInfo = (currentVerbose ? false : true);
                // lines are separated by a newline, the first one has none
                boolean first = true;
                Iterator iter = distinctTargets.iterator();
                while ((isInfo ? iter.hasNext() : false)) {
                    if (!first) {
                        info += "\n";
                    }
                    first = false;
                    info += iter.next().toString();
                    isInfo = true;
                }
                // The dependency report is shown as an information dialog only when verbose is
                // off.
                if (!currentVerbose) {
                    new ErrorMessageDialog(
                            this,
                            JOptionPane.INFORMATION_MESSAGE,
                            SnpResEditFrame
                                    .a(decode("")),
                            info);
                }
            }
            // Content is loaded before the notices panel and the diagram receive the package, and
            // the authorizations are applied only after the diagram holds its steps.
            loadContent();
            getNoticeComponent().setObject(
                    ((DwgObject) this.getObject()));
            try {
                // A security failure while loading the diagram is ignored and initialization
                // continues.
                this.getDiagram().loadPackage(pack);
            } catch (SecurityAccessException e) {
                ;
            }
            this.refreshPackageState();
            ViewFactory2
                    .notifyListener(-2, this, this
                            .getTheCacheManager());
            // The refresh button is updated after the diagram is loaded so that the cache level it
            // reads reflects the loaded steps.
            this.updateCacheButton();
            // The tool bar and the diagram are linked both ways: the tool bar tracks the diagram's
            // frames and receives its internal frame events.
            this.getToolBar().setFrameTracker(this.getDiagram());
            this.getDiagram().addInternalFrameListener(
                    ((javax.swing.event.InternalFrameListener) this
                            .getToolBar()));
            this.getDiagram().addCustomListener(
                    ((StateListener) PackageEditorFrame.this));
            ViewFactory2.notifyListener(2,
                    pack, this.getTheCacheManager());
            SnpPackage pack2 = (SnpPackage) this.getObject();
            try {
                // The previous versions of the package fill the sortable table through a read-only
                // model; any failure leaves the table as it was.
                Vector acVs = SnpVersion.getPreviousVersionVector(pack2,
                        pack2.getRepositoryConnection(), pack2
                                .getSecurityConnection(), pack2
                                .getSecurityToken());
                ReadOnlyColumnsTableModel model = new ReadOnlyColumnsTableModel(
                        acVs, true, null);
                this.getSortableTable().setModel(model);
            } catch (Exception e) {
                ;
            }
            // Docking is set up only once; on a rebuild both frames already exist and are not
            // added again.
            if (bottomFrame == null && leftFrame == null) {
                setupDocking();
            }
        } catch (java.lang.Throwable ivjExc) {
            this.handleError(ivjExc);
        } finally {
            // The progress task is completed whether or not loading succeeded.
            progressListener.complete();
        }
    }

    /**
     * The docking workspace shows the diagram's scroll pane, and the left and bottom frames are
     * added around it.
     */
    private void setupDocking() throws SecurityAccessException {
        this.getDockingHolder().getDockingManager().getWorkspace().setLayout(
                new BorderLayout());
        this.getDockingHolder().getDockingManager().getWorkspace().add(
                this.getTreeScroll(), decode(""));
        // Saved layouts do not restore frame bounds or frame states.
        getDockingHolder().getLayoutPersistence().setUseFrameBounds(false);
        getDockingHolder().getLayoutPersistence().setUseFrameState(false);
        getDockingHolder().getDockingManager().addFrame(getLeftFrame());
        getDockingHolder().getDockingManager().addFrame(getBottomFrame());
        setupToolBar();
        // When the user parameter is set, Boolean.valueOf turns its value into the sidebar
        // rollover flag: only text equal to true, ignoring case, enables it.
        SnpsUserParam param = SnpsUserParamList.getInstance().getUserParam(
                decode(""));
        if (param != null && param.getValue() != null) {
            this.getDockingHolder().getDockingManager()
                    .setSidebarRollover(Boolean.valueOf(param.getValue()));
        }
        // The docking manager is registered with the menu builder, and a close adapter is attached
        // to this frame.
        MenuBuilder.registerDocking(this.getDockingHolder()
                .getDockingManager());
        addInternalFrameListener(new ClosePanelAdapter(this));
    }

    void releaseResources() {
        // The notices component is used directly, so this relies on initialize having created it.
        noticeComponent.savePreferences();
        this.getDiagram().validateFields();
        if (showFrameBounds) {
            getDockingHolder().getLayoutPersistence()
                    .saveLayoutDataToFile(decode(""));
        }
    }

    /**
     * Assigns a new identifier to the package and inserts it.
     */
    protected void throwNotSupported() throws java.lang.Exception {
        // A fresh identifier is taken from the object and stored as the package identifier before
        // the insert runs.
        DwgObject pObject = (DwgObject) this.getObject();
        DbInt nextId = pObject.getNextId();
        ((SnpPackage) pObject).setIPackage(nextId);
        pObject.insert();
        // Recording the insert makes the next saveObject pass false to saveFlowDetails.
        packageInserted = true;
    }

    /**
     * Method showCacheMessage.
     */
    public void showCacheMessage() {
        // The cache manager is notified first so that the node resolved next reflects the current
        // diagram.
        ViewFactory2.notifyListener(2,
                this, this.getTheCacheManager());
        CacheNode node = ViewFactory2.resolveView(this
                .getDiagram(), this.getTheCacheManager());
        // A message appears only when the level is above 0; each collected node adds the
        // description of its owner followed by a newline.
        if (node.getLevel() > 0) {
            String errs = "";
            Iterator iter = this.getTheCacheManager().collectFigures(
                    this.getDiagram(), 10).iterator();
            boolean first = (AppConfig.verbose ? false : true);
            while ((first ? iter.hasNext() : false)) {
                errs += (((CacheNode) iter.next()).describeOwnerAt(1) + "\n");
                first = true;
            }
            new ErrorMessageDialog(this, JOptionPane.INFORMATION_MESSAGE,
                    StepMessages.cacheErrorTitle, errs);
        }
    }

    /**
     * onCancel method comment.
     */
    public void onCancel(java.awt.event.ActionEvent event) {
        // With nothing to apply the frame cancels at once; otherwise the user must answer Yes to
        // the confirmation, and any other answer keeps the frame open.
        if (!isApplyEnabled() ? true : (isApplyEnabled() ? JOptionPane
                .showConfirmDialog(
                        PackageEditorFrame.this,
                        StepMessages.cancelConfirmMessage,
                        SnpResEditFrame
                                .a(decode("")),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION
                : false)) {
            super.onCancel(event);
        }
    }

    /**
     * Runs the package once pending changes were confirmed and saved.
     */
    public void confirmAndRun() throws Exception {
        // saved starts false and is set only from confirmClose after the user agrees to save.
        boolean saved = false;
        if (isApplyEnabled()) {
            int result = JOptionPane.showConfirmDialog(this,
                    StepMessages.saveBeforeExecute,
                    SnpResEditFrame
                            .a(decode("")),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (result != JOptionPane.YES_OPTION) {
                return;
            }
            // confirmClose decides whether the package counts as saved before execution.
            saved = this.confirmClose();
            if (AppConfig.verbose) {
                return;
            }
        }
        if (saved) {
            SnpPackage pack = (SnpPackage) this.getObject();
            ExecuteDialog dialog = new ExecuteDialog(this, pack,
                    PackageEditorFrame.resources
                            .getString(decode("")));
            // Execution starts only when showDialog returns 0.
            if (dialog.showDialog() == 0) {
                dialog.executePackage();
            }
        }
    }

    /**
     * @param argv
     *            java.lang.String[]
     */
    public static void main(String[] argv) {
        // Opens a UserEditFrame in a plain JFrame sized to it, with a listener attached for the
        // window closing; errors are printed.
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            UserEditFrame aStepEditor;
            aStepEditor = new UserEditFrame();
            frame.setContentPane(aStepEditor);
            frame.setSize(aStepEditor.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println(decode(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * refreshCacheIfNeeded method comment.
     */
    public void refreshCacheIfNeeded() {
        // Both conditions must hold: the cache is unavailable and the frame is read-only. Then
        // apply is enabled and the refresh button is recoloured.
        if (!getTheCacheManager().isAvailable() && this.isReadOnly()) {
            this.setApplyEnabled(true);
            updateCacheButton();
        }
    }

    /**
     * Rebuilds the frame content from the edited package.
     */
    protected void rebuild() {
        // After the superclass rebuild, the diagram is cleared and the bottom frame emptied before
        // initialize loads everything again; the existing docking frames are kept.
        super.rebuild();
        getDiagram().clear();
        reset();
        initialize();
    }

    /**
     * Method updateIndicators.
     */
    private void updateIndicators() throws java.sql.SQLException, Exception {
        getNameField().setEditable2(this.isReadOnly());
        getDescriptionArea().setEditable2(this.isReadOnly());
    }

    /**
     * Method setWorkspacePanel.
     * 
     * @param panel
     *            JPanel
     */
    private void setWorkspacePanel(javax.swing.JPanel panel) {
        // Stores the panel only when it differs from the current one; the other setters below
        // follow the same identity check.
        if (workspacePanel != panel) {
            try {
                workspacePanel = panel;
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
    }

    /**
     * Method setIconPanel.
     * 
     * @param panel
     *            JPanel
     */
    private void setIconPanel(javax.swing.JPanel panel) {
        if (sidePanel != panel) {
            try {
                sidePanel = panel;
                this.styleCardPanel(sidePanel);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
    }

    /**
     * Method setTabsPanel.
     * 
     * @param panel
     *            JPanel
     */
    private void setTabsPanel(javax.swing.JPanel panel) {
        if (tabsPanel != panel) {
            try {
                tabsPanel = panel;
                styleLeftPanel(tabsPanel);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
    }

    /**
     * Method setPropertiesPanel.
     * 
     * @param panel
     *            JPanel
     */
    private void setPropertiesPanel(javax.swing.JPanel panel) {
        if (propertiesPanel != panel) {
            try {
                propertiesPanel = panel;
                configureMainPanel(propertiesPanel);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
    }

    /**
     * Method setTheCacheManager.
     */
    public void setTheCacheManager(ViewFactory2 newCacheManager) {
        // The old manager is unregistered before being replaced; with no current manager, the new
        // one is simply stored.
        if (cacheManager != null) {
            cacheManager.unregister();
        }
        cacheManager = newCacheManager;
    }

    /**
     * Method setSecondaryPanel.
     * 
     * @param panel
     *            JPanel
     */
    private void setSecondaryPanel(javax.swing.JPanel panel) {
        if (secondaryPanel != panel) {
            try {
                secondaryPanel = panel;
                this.addPanelToWorkspace(secondaryPanel);
            } catch (java.lang.Throwable ivjExc) {
                this.handleError(ivjExc);
            }
        }
    }

    /**
     * Loads the folder header and the project states; a new package gets
     * the default state.
     */
    protected void beforeLoad() throws java.lang.Exception {
        // Start and end of the load are logged only at verbose level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame
                    .a(decode("")));
        }
        this.updateIndicators();
        SnpPackage pack = (SnpPackage) this.getObject();
        stateList = new Vector();
        // The folder is read by the package's folder identifier, and its name is appended to the
        // header prefix after a space.
        GeneratedSnpFolder folder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
                new SnpsParam[] { new SnpsParam(pack.getIFolder(), 2, decode("")) },
                pack.getRepositoryConnection(), pack.getSecurityConnection(),
                pack.getSecurityToken());
        this.getHeaderLabel().setText((SnpResEditFrame
                .a(decode(""))) + " " + folder.getFolderName());
        // The state list holds every state of the project that owns the folder, not only states
        // already in use.
        stateList = GeneratedSnpState.getObjectLst(new SnpsParam[] { new SnpsParam(
                folder.getIProject(), 2, decode("")) }, pack
                .getRepositoryConnection(), pack.getSecurityConnection(), pack
                .getSecurityToken(), decode(""));
        // Only a package without an identifier gets a default state: each state whose definition
        // matches sets the package state, so if several match, the last one wins.
        if (pack.getIPackage().isIsNull()) {
            boolean wasState = (AppConfig.verbose ? false : true);
            for (int i = 0; ((wasState) ? (i < stateList.size()) : false); i++) {
                if (((SnpState) stateList.elementAt(i))
                        .getStatDef().equals("")) {
                    pack
                            .setIState(((SnpState) stateList
                                    .elementAt(i)).getIState());
                }
                wasState = true;
            }
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame
                    .a(decode("")));
        }
    }

    /**
     * The tool bar is docked with its title and refresh button, and each of its two toggles is
     * bound to one docking frame.
     */
    private void setupToolBar() {
        getToolBar().setInitMode(2);
        getToolBar().setHidable(false);
        getToolBar().setKey(decode(""));
        getToolBar().setTitle(dockTitle);
        getToolBar().add(getRefreshButton());
        bindToggle(getToolBar().inactiveFrameToggle(), this
                .getDockingHolder().getDockingManager().getFrame(decode("")));
        bindToggle(getToolBar().activeFrameToggle(), this
                .getDockingHolder().getDockingManager().getFrame(decode("")));
        getDockingHolder().getDockableBarManager()
                .addDockableBar(getToolBar());
    }

    /**
     * The toggle's action listener works on the frame, and the frame's listener keeps the toggle
     * in step with the frame.
     */
    private void bindToggle(JideToggleButton toggle, DockableFrame frame) {
        toggle.addActionListener(new DockableFrameToggleAction(this, frame));
        frame.addDockableFrameListener(new DockableToggleSync(this, toggle));
    }

    DockableBarDockableHolderPanel getDockingHolder() {
        if (dockingHolder == null) {
            // The holder is created once over the active designer and shared by the tabs, the
            // docking setup and layout persistence.
            dockingHolder = new DockableBarDockableHolderPanel(SnpsSplitFrameDesigner.activeDesigner);
        }
        return dockingHolder;
    }

    /**
     * setDefaultTitle method comment.
     */
    protected void setDefaultTitle() {
        // The title is the prefix followed by the package name, or by a fallback text when the
        // name is null; any exception leaves the title unchanged.
        StringBuffer title = new StringBuffer();
        GeneratedSnpPackage pack;
        try {
            title.append((SnpResEditFrame
                    .a(decode(""))) + " ");
            pack = (SnpPackage) this.getObject();
            if (pack.getPackName() != null) {
                title.append(pack.getPackName());
                if (AppConfig.verbose) {
                    title.append((SnpResEditFrame
                            .a(decode(""))));
                }
            } else {
                title.append((SnpResEditFrame
                        .a(decode(""))));
            }
            setTitle(title.toString());
        } catch (Exception ex) {
        }
    }

    /**
     * Saves the package and its diagram, then refreshes the frame.
     */
    public void saveObject() throws java.lang.Exception {
        // The name field's text is copied into the package before the superclass saves it, so the
        // stored name is the typed one.
        try {
            ((SnpPackage) this.getObject()).setPackName(this.getNameField().getText());
            // The save task has nine progress units; two are advanced before the superclass save
            // runs.
            progressListener.startTaskWithStepsAndNote(
                    StepMessages.savingTaskTitle, 9,
                    StepMessages.savingTaskNote);
            CacheNode node = this.getCacheNode();
            // A cache node at exactly level 1000 stops the save with its own description as the
            // message; levels such as 999 let the save go on.
            if (node.getLevel() == 1000) {
                throw new SnpsSimpleMessageException(node.describe());
            }
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.progressListener.advance();
            this.progressListener.advance();
            // Notice sessions are deleted before the object is saved; this uses the field
            // directly, which initialize has set.
            noticeComponent.deleteSessions();
            // The object is saved first, then the diagram's fields are validated and its flow
            // details saved.
            super.saveObject();
            this.getDiagram().validateFields();
            // The argument is false right after throwNotSupported inserted the package and true
            // otherwise; the flag is then cleared for the next save.
            this.getDiagram().saveFlowDetails(!packageInserted);
            packageInserted = false;
            // Reload, authorizations and the parent split frame are refreshed after the save so
            // they show the stored state.
            loadContent();
            this.refreshPackageState();
            this.getParentSplitFrame().refreshSplitFrame();
        } catch (java.lang.Exception ex) {
            throw ex;
        } finally {
            // Progress completes and the default cursor returns on every path, including when the
            // level check throws before the wait cursor is set.
            progressListener.complete();
            this.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Method getProject.
     * 
     * @return SnpProject
     */
    public SnpProject getProject() {
        // Walks from the package to its folder and on to the folder's project; any failure is
        // reported and null returned.
        try {
            SnpFolder folder = (SnpFolder) ((SnpPackage) this.getObject())
                    .getLinkPackageFolder().getInstance();
            return (SnpProject) folder.getLinkFolderProject().getInstance();
        } catch (Exception ex) {
            this.handleError(ex);
            return null;
        }
    }

    /**
     * Method buildVersionLabel.
     * 
     * @param key
     *            ForeignKeyRef
     * @return String
     */
    protected String buildVersionLabel(ForeignKeyRef key) {
        boolean currentVerbose = AppConfig.verbose;
        // The owner key selects how the label is built: a text cross-reference matches a step by
        // its text action identifier, a step matches by step identifier, and anything else goes to
        // the superclass.
        DbInt type = key.getOwnerKey();
        if (type.equals(SnpTxtCrossR.getSnpObjectIObject())) {
            // The first value of the owner is the identifier; for example 42 picks the step whose
            // text action identifier is 42 and labels it with the prefix plus that step's name.
            long txtId = ((DbInt) key.getOwnerValue().getValues()[0])
                    .getLongValue();
            StepComponent[] steps = this.getDiagram().getSteps();
            boolean wasId = (currentVerbose ? false : true);
            for (int i = 0; ((wasId) ? (i < steps.length) : false); i++) {
                StepComponent step = steps[i];
                try {
                    if (step.getTheStep().getITxtAction().getLongValue() == txtId) {
                        return (SnpResEditFrame
                                .a(decode("")))
                                + step.getStepName();
                    }
                } catch (SecurityAccessException e) {
                    // A security failure on any step returns a fixed label at once instead of
                    // searching further.
                    return SnpResEditFrame
                            .a(decode(""));
                }
                wasId = true;
            }
        } else if (type.equals(SnpStep.getSnpObjectIObject())) {
            // Same search as above, compared against each step's own identifier.
            long stepId = ((DbInt) key.getOwnerValue().getValues()[0])
                    .getLongValue();
            StepComponent[] steps = this.getDiagram().getSteps();
            boolean wasId = (currentVerbose ? false : true);
            for (int i = 0; ((wasId) ? (i < steps.length) : false); i++) {
                StepComponent step = steps[i];
                try {
                    if (step.getTheStep().getIStep().getLongValue() == stepId) {
                        return (SnpResEditFrame
                                .a(decode("")))
                                + step.getStepName();
                    }
                } catch (SecurityAccessException e) {
                    return SnpResEditFrame
                            .a(decode(""));
                }
                wasId = true;
            }
        }
        // Reached when the key type is neither kind or when no diagram step matches the
        // identifier.
        return super.buildVersionLabel(key);
    }

    /**
     * The left frame holds the security tool panel at a fixed 200 by 300 size.
     */
    private DockableFrame getLeftFrame() {
        if (leftFrame == null) {
            leftFrame = new DockableFrame(decode(""), new ImageIcon(
                    this.getClass().getResource(decode(""))));
            leftFrame.setTitle(leftFrameTitle);
            leftFrame.setTabTitle(leftFrameTitle);
            // Initial docking mode, side and index are set on the frame context before the frame
            // is added to the manager.
            leftFrame.getContext().setInitMode(4);
            leftFrame.getContext().setInitSide(8);
            leftFrame.getContext().setInitIndex(1);
            leftFrame.getContentPane().setLayout(new BorderLayout());
            JideButton hide = new JideButton(decode(""));
            hide.setButtonStyle(1);
            leftFrame.getContentPane().add(
                    DockingUtils.createScrollPane(getSecurityPanel()));
            leftFrame.getContentPane().add(getSecurityPanel());
            leftFrame.setPreferredSize(new Dimension(200, 300));
            leftFrame.setMinimumSize(new Dimension(200, 300));
        }
        return leftFrame;
    }

    /**
     * The bottom frame starts with the no-items text, shown through apply.
     */
    private DockableFrame getBottomFrame() {
        if (bottomFrame == null) {
            bottomFrame = new DockableFrame(decode(""), new ImageIcon(
                    this.getClass().getResource(decode(""))));
            bottomFrame.setTitle(diagramTitle);
            bottomFrame.setTabTitle(diagramTitle);
            bottomFrame.getContext().setInitMode(4);
            bottomFrame.getContext().setInitSide(2);
            bottomFrame.getContext().setInitIndex(0);
            bottomFrame.getContentPane().setLayout(new BorderLayout());
            bottomFrame.setPreferredSize(new Dimension(200, 200));
            // apply calls getBottomFrame again; the field is already assigned here, so that call
            // returns this frame instead of building another.
            apply(new JLabel(PropertyDesktop.noItemsText));
        }
        return bottomFrame;
    }

    /**
     * Empties the bottom frame; the next apply fills it again.
     */
    public void reset() {
        getBottomFrame().getContentPane().removeAll();
    }

    /**
     * A label is wrapped in a left-aligned FlowLayout panel inside a scroll pane, while any other
     * component is added directly.
     */
    public void apply(JComponent component) {
        if (component instanceof JLabel) {
            JPanel panel;
            panel = new JPanel();
            panel.setLayout(new FlowLayout(FlowLayout.LEFT));
            panel.add(component);
            getBottomFrame().getContentPane().add(
                    DockingUtils.createScrollPane(panel), decode(""));
            if (AppConfig.verbose) {
                getBottomFrame().getContentPane().add(component, decode(""));
            }
        } else {
            getBottomFrame().getContentPane().add(component, decode(""));
        }
        // Validation and repaint are needed because the content is changed after the frame is
        // displayed.
        getBottomFrame().validate();
        getBottomFrame().repaint();
    }

    /**
     * Reads the layout that releaseResources saves when showFrameBounds is set.
     */
    public void loadLayout() {
        getDockingHolder().getLayoutPersistence().loadLayoutDataFromFile(
                decode(""));
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String s) {
        // Each character is XORed with one of five keys chosen by its index modulo 5; index 7
        // gives remainder 2 and so uses the third key.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char current = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 22;
                    break;
            }
            // XOR with the same key reverses itself, so applying the method twice returns the
            // input.
            chars[index] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
