/*
 * Builds a Swing panel for composing web service requests. The user picks a service name (with a
 * persisted history), an operation and a part, then edits the request as XML text or as a
 * hierarchical table, or reads it from a file. reload() clears the parser and calls
 * loadOperations, which parses the definition on a background worker, fills the operation combo
 * and part list, and records the name in the history. Later edits and selection changes go through
 * loadSource and applyContent: they ask the parser for a WebServiceMessage, store it in request,
 * and redraw the tables. The parser and request fields are shared by all of these methods, and the
 * updating* flags stop listener callbacks from re-entering them. notifyEnabled holds back
 * fireChanged during bulk updates, and setAllFields restores a saved state in a fixed order.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.action.CommandBar;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.swing.AutoCompletionComboBox;
import com.jidesoft.swing.JideButton;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.tools.date.FilePathField;
import com.torrorix.graphical.tools.dialog.OptionDialogs;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessage;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;
import com.torrorix.wsinvocation.client.WebServiceParser;
import com.torrorix.wsinvocation.client.WebServiceResponseFormatter;
import com.torrorix.wsinvocation.client.formatter.SnpsStandardWebServiceFormatter;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RootPaneContainer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Each widget is created lazily by its getter, so every getter can be called at any time and
 * returns the same instance afterwards. The helper listener and factory classes are all given this
 * pane, so they can call back into its package-visible methods.
 */
@SuppressWarnings("unchecked")
public class RequestWsPane extends JPanel {

    private JTabbedPane tabbedPane = null;

    private JSplitPane lowerSplitPane = null;  //  @jve:decl-index=0:visual-constraint="209,151"

    private JSplitPane requestSplitPane = null;  //  @jve:decl-index=0:visual-constraint="313,151"

    private JScrollPane requestScrollPane = null;

    private JScrollPane responseScrollPane = null;

    private JScrollPane editorScrollPane = null;

    private JScrollPane viewerScrollPane = null;

    private JLabel operationLabel = null;

    private JScrollPane listScrollPane = null;

    private JList operationList = null;

    private CommandBar commandBar = null;

    private JPanel requestPanel = null;

    private JideButton refreshButton = null;

    private JideButton backButton = null;

    private AutoCompletionComboBox wsNameCombo = null; // @jve:decl-index=0:visual-constraint="210,33"

    private JPanel filterPanel = null;

    private JLabel filterLabel = null;

    private JEditorPane requestEditor = null;

    private JEditorPane responseViewer = null;

    private JComboBox operationCombo = null; // @jve:decl-index=0:visual-constraint="20,57"

    private ActionListener actionListener;

    private HierarchicalTable requestTable = null;

    private HierarchicalTable responseTable = null;

    private ListSelectionModelGroup requestSelectionGroup = new ListSelectionModelGroup();

    private ListSelectionModelGroup responseSelectionGroup = new ListSelectionModelGroup();

    /**
     * The message built by the parser for the selected operation and part. resetParser sets it to
     * null, and refreshTables reads it only when statusMessage is empty.
     */
    WebServiceMessage request;

    protected final static Color pastelGreen = new Color(232, 237, 230);

    protected final static Color pastelOrange = new Color(243, 234, 217);

    protected final static Color pastelBlue = new Color(214, 231, 247);

    /**
     * Passed as the encoding argument to both format2String calls, in readFile and formatXml, so
     * both format their output the same way.
     */
    final static String encoding = null;

    /**
     * Upper bound on the service-name history kept by addToHistory; older entries past this count
     * are dropped.
     */
    private final static int MAX_HISTORY = 10;

    private JideButton browseButton = null;

    /**
     * Editor context under which initLayout registers NoTimeCellEditorFactory. Because the context
     * is static, every instance and every table using this context gets that editor.
     */
    public static EditorContext comboEditorContext = new EditorContext(decode("")); //$NON-NLS-1$

    /**
     * Editor context for DateCellEditorFactory2. It lets the same value class get a different
     * editor depending on which context a cell asks for.
     */
    public static EditorContext listEditorContext = new EditorContext(decode("")); //$NON-NLS-1$

    /**
     * Editor context for DateCellEditorFactory, registered in initLayout alongside the other two
     * contexts.
     */
    public static EditorContext panelEditorContext = new EditorContext(decode("")); //$NON-NLS-1$

    /**
     * Static switch read by the constructor and setAllFields. When it is set, the constructor adds
     * one to SnpsObject.pendingCount for each pane created.
     */
    public static boolean countingEnabled;

    private Log log = LogFactory.getLog(loadClass(decode(""))); //$NON-NLS-1$

    // The XML formatter (used to format the request and response)
    protected WebServiceResponseFormatter formatter = new SnpsStandardWebServiceFormatter();

    /**
     * Optional listener attached to the parsing worker in loadOperations. When it is null, the
     * worker runs without an extra listener.
     */
    private PropertyChangeListener swingWorkerListener = null;

    // The table listeners
    PopupMenuMouseAdapter tableMouseListener = new RequestTablePopupHandler(this);

    private JideButton expandButton = null;

    private JideButton collapseButton = null;

    /**
     * The parsed service definition. isParserLoaded is simply a null test on this field, and
     * resetParser and the failure path of reload clear it, which disables most controls through
     * updateEnabled.
     */
    WebServiceParser parser;

    private boolean initialized = false;

    /**
     * Empty after a successful build. Otherwise it holds the error text, which refreshTables shows
     * as a column header and which makes updateEnabled disable the back, preview and collapse
     * buttons.
     */
    private String statusMessage = ""; //$NON-NLS-1$

    /**
     * Factory used by readFile. It is built with external entity and external DTD loading turned
     * off.
     */
    DocumentBuilderFactory documentBuilderFactory = createDocumentBuilderFactory();

    private JideButton previewButton = null;

    /**
     * When false, fireChanged does nothing. suspendUpdates and resumeUpdates toggle it around
     * multi-step updates, so the listener is told only once at the end.
     */
    private boolean notifyEnabled = true;

    private JSplitPane formSplitPane = null;

    private JPanel formPanel = null;

    private JPanel contentPanel = null;

    private JCheckBox rememberCheckBox = null;

    private FilePathField fileField = null;

    private CheckBoxPanel securePanel = null;

    /**
     * Re-entry guard for applyContent. It is needed because applyContent writes to the request
     * editor, whose document listener can lead back into applyContent.
     */
    private boolean updatingRequest;

    /**
     * Service-name history, most recent first, loaded lazily by getOperationItems and persisted by
     * addToHistory.
     */
    private List operationHistory;

    private JTextField filterField = null;

    /**
     * Set while populateOperations swaps the part list model, so reloadIfReady ignores the
     * selection events that the swap fires.
     */
    private boolean updatingOperations;

    /**
     * Set by refreshGuarded. While it is set, setRequestText leaves the editor untouched, so the
     * editor's own text is reparsed without being rewritten.
     */
    private boolean updatingResponse;

    private AbstractAction sendAction;

    private JPanel detailsPanel = null;

    private JTabbedPane operationTabs = null;

    private JLabel messageLabel = null;

    private JLabel userLabel = null;

    private JLabel passwordLabel = null;

    private JTextField userField = null;

    private JPasswordField passwordField = null;

    private JCheckBox secureCheckBox = null;

    /**
     * Builds the whole component tree eagerly through initLayout, so every lazy getter has run
     * once before the pane is shown.
     */
    public RequestWsPane() {
        this.initLayout();
        if (countingEnabled) {
            SnpsObject.pendingCount++;
        }

    }

    /**
     * Created once and cached, so all callers share one action instance and therefore one enabled
     * state.
     */
    protected Action getSendAction() {
        if (this.sendAction == null) {
            this.log.trace(decode("")); //$NON-NLS-1$
            sendAction = new ShowXmlDialogAction(this, SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
        }

        return sendAction;
    }

    private void initLayout() {
        // Row 0 holds the filter panel, filled horizontally with no weight. Row 1 holds the
        // request panel with weight 1 in both directions, so it takes all extra space when the
        // pane is resized.
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.weightx = 0.0D;
        gridBagConstraints41.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.weightx = 1.0D;
        gridBagConstraints33.weighty = 1.0D;
        gridBagConstraints33.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints33.gridx = 0;
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(800, 344));
        this.add(this.getRequestPanel(), gridBagConstraints33);
        this.add(this.getFilterPanel(), gridBagConstraints41);

        // The default JIDE converters, editors and renderers are set up first, so the
        // registrations below are added on top of them.
        ObjectConverterManager.initDefaultConverter();
        CellEditorManager.initDefaultEditor();
        CellRendererManager.initDefaultRenderer();

        // The three renderer registrations each get their own WsTableCellRenderer instance. The
        // editor registrations that follow pair each factory with one of the static contexts.
        CellRendererManager.registerRenderer(loadClass(decode("")), new WsTableCellRenderer()); //$NON-NLS-1$
        CellRendererManager.registerRenderer(loadClass(decode("")), new WsTableCellRenderer()); //$NON-NLS-1$
        CellRendererManager.registerRenderer(loadClass(decode("")), new WsTableCellRenderer()); //$NON-NLS-1$
        CellEditorManager.registerEditor(loadClass(decode("")), new DateCellEditorFactory2(this), //$NON-NLS-1$
            listEditorContext);
        CellEditorManager.registerEditor(loadClass(decode("")), new NoTimeCellEditorFactory(this), //$NON-NLS-1$
            comboEditorContext);
        CellEditorManager.registerEditor(loadClass(decode("")), new DateCellEditorFactory(this), panelEditorContext); //$NON-NLS-1$

        // parser is still null here, so this call starts the panel with the parser-dependent
        // controls disabled.
        this.updateEnabled();
    }

    protected void stopTableEditing(Container comp) {
        // Walks the whole component tree below comp and commits any cell edit in progress in each
        // JTable it meets. This includes the nested tables that HierarchicalTable shows as child
        // components.
        if (comp instanceof JTable) {
            JTable table = (JTable) comp;
            int col = table.getEditingColumn();
            int row = table.getEditingRow();
            // getEditingColumn and getEditingRow both return -1 when no cell is being edited.
            // JTable.editCellAt first asks the active editor to stop editing, which commits the
            // typed value before it moves to cell 0,0.
            if (col != -1 || row != -1) {
                table.editCellAt(0, 0);
            }
        }

        // The method recurses into every child container, so a table placed several levels deep is
        // still reached.
        Component[] comps = comp.getComponents();
        for (int i = 0; i < comps.length; ++i) {
            if (comps[i] instanceof Container) {
                this.stopTableEditing((Container) comps[i]);
            }
        }
    }

    private JPanel getRequestPanel() {
        // Only the form split pane is added, using the fill-both constraints, so it takes the
        // whole request panel.
        if (this.requestPanel == null) {
            GridBagConstraints constraints1 = new GridBagConstraints();
            constraints1.fill = GridBagConstraints.BOTH;
            constraints1.weighty = 1.0D;
            constraints1.insets = new Insets(0, 0, 0, 0);
            constraints1.weightx = 1.0D;
            this.requestPanel = new JPanel();
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.anchor = GridBagConstraints.SOUTHWEST;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.gridy = 0;
            this.requestPanel.setLayout(new GridBagLayout());
            this.requestPanel.add(this.getFormSplitPane(), constraints1);
        }

        return this.requestPanel;
    }

    JTabbedPane getTabbedPane() {
        // The first tab holds the request and response tables and the second holds the XML editor
        // and viewer. reload switches to the second tab when loading fails.
        if (this.tabbedPane == null) {
            this.tabbedPane = new JTabbedPane();
            this.tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
            this.tabbedPane.addTab(SnpResWsClient.getString(decode("")), null, this.getRequestSplitPane(), null); //$NON-NLS-1$
            this.tabbedPane.addTab(SnpResWsClient.getString(decode("")), null, this.getLowerSplitPane(), null); //$NON-NLS-1$
        }

        return this.tabbedPane;
    }

    JSplitPane getLowerSplitPane() {
        // The request editor sits on top (or left) and the response viewer below (or right). A
        // resize weight of 0.5 shares extra space equally, and the orientation comes from the
        // stored user setting.
        if (this.lowerSplitPane == null) {
            this.lowerSplitPane = new JSplitPane();
            this.lowerSplitPane.setOrientation(this.getSplitOrientation());
            this.lowerSplitPane.setBottomComponent(this.getViewerScrollPane());
            this.lowerSplitPane.setTopComponent(this.getEditorScrollPane());
            this.lowerSplitPane.setResizeWeight(0.5D);
            this.lowerSplitPane.addComponentListener(new SplitResizeListener(this));
        }

        return this.lowerSplitPane;
    }

    /**
     * Commits any pending cell edit in the request table and its nested tables, so the request
     * model holds the latest typed values.
     */
    public void refreshTable() {
        this.stopTableEditing(this.getRequestTable());
    }

    private int getSplitOrientation() {
        try {
            // Reads the stored orientation as an int. A missing parameter, a null value or
            // non-numeric text all fall through to HORIZONTAL_SPLIT. For example, a stored value
            // of "0" gives VERTICAL_SPLIT and "abc" gives HORIZONTAL_SPLIT.
            return Integer.parseInt(SnpsUserParamList.getInstance().getUserParam(decode("")) //$NON-NLS-1$
                    .getValue());
        } catch (Exception ex) {
            return JSplitPane.HORIZONTAL_SPLIT;
        }
    }

    JSplitPane getRequestSplitPane() {
        // Holds the request table above the response table, with the same stored orientation and
        // an even resize weight as the lower split pane.
        if (this.requestSplitPane == null) {
            this.requestSplitPane = new JSplitPane();
            this.requestSplitPane.setOrientation(this.getSplitOrientation());
            this.requestSplitPane.setBottomComponent(this.getResponseScrollPane());
            this.requestSplitPane.setTopComponent(this.getRequestScrollPane());
            this.requestSplitPane.setResizeWeight(0.5D);
        }

        return this.requestSplitPane;
    }

    private JScrollPane getRequestScrollPane() {
        if (this.requestScrollPane == null) {
            this.requestScrollPane = new JScrollPane();
            this.requestScrollPane.setViewportView(this.getRequestTable());
        }

        return this.requestScrollPane;
    }

    private JScrollPane getResponseScrollPane() {
        if (this.responseScrollPane == null) {
            this.responseScrollPane = new JScrollPane();
            this.responseScrollPane.setViewportView(this.getResponseTable());
        }

        return this.responseScrollPane;
    }

    private JScrollPane getEditorScrollPane() {
        if (this.editorScrollPane == null) {
            this.editorScrollPane = new JScrollPane();
            this.editorScrollPane.setViewportView(this.getRequestEditor());
        }

        return this.editorScrollPane;
    }

    private JScrollPane getViewerScrollPane() {
        if (this.viewerScrollPane == null) {
            this.viewerScrollPane = new JScrollPane();
            this.viewerScrollPane.setViewportView(this.getResponseViewer());
        }

        return this.viewerScrollPane;
    }

    private JScrollPane getListScrollPane() {
        if (this.listScrollPane == null) {
            this.listScrollPane = new JScrollPane();
            // A minimum width of 130 keeps the form split divider from squeezing the list down to
            // nothing.
            this.listScrollPane.setMinimumSize(new Dimension(130, 0));
            this.listScrollPane.setViewportView(this.getOperationList());
        }

        return this.listScrollPane;
    }

    private JList getOperationList() {
        if (this.operationList == null) {
            // Single selection, because getSelectedItem2 and the parser calls take exactly one
            // part name.
            this.operationList = new JList();
            this.operationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.operationList.addListSelectionListener(new SelectionChangeListener(this));
        }

        return this.operationList;
    }

    protected boolean isInitialized() {
        return this.initialized;
    }

    protected void reloadIfReady() {
        // Acts only when a parser exists and populateOperations is not swapping the list model. It
        // clears the response view and then rebuilds the request through reloadFromFile, which
        // falls back to a fresh default request if parsing fails.
        if (this.isParserLoaded() && !this.updatingOperations) {
            this.resetModel();
            this.reloadFromFile();
        }
    }

    private void resetModel() {
        // Replaces the response table with a zero-row model whose single column header carries a
        // localized message, and puts a localized message in the viewer.
        this.setResponseModel(new DefaultTableModel(new String[0][],
                new String[] { SnpResWsClient.getString(decode("")) })); //$NON-NLS-1$
        this.getResponseViewer()
                .setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
    }

    void applyEditorText() {
        // forceReparse is true here, so when a parser exists applyContent writes the text to the
        // editor and then regenerates a default request from the parser through buildRequest,
        // without parsing that text.
        this.applyContent(false, true, this.getRequestText());
    }

    void normalizeAndSend() {
        try {
            // request must be non-null here. After normalizing, the message text is pushed back
            // through applyContent so the editor and tables show the normalized form, and a
            // parsing failure is shown in a dialog.
            this.request.normalize();
            this.applyRequestText();
        } catch (SnpsWSInvocationException e) {
            this.showException(e);
        }
    }

    protected void refreshGuarded() {
        // The flag makes setRequestText leave the editor alone during this call, so the current
        // editor text is reparsed without being rewritten. The flag also blocks a nested call
        // while the first is still running.
        if (!this.updatingResponse) {
            this.updatingResponse = true;
            this.loadSource(false);
            this.updatingResponse = false;
        }
    }

    void reloadFromFile() {
        // forceRebuild is true, so when the editor text cannot be parsed, applyContent builds a
        // default request instead of showing an error.
        this.loadSource(true);
    }

    private void loadSource(boolean forceRebuild) {
        String text = null;
        // realReload starts as the caller's choice. The file branch turns it off, so a parse
        // failure on a file's content is reported as an error rather than silently replaced by a
        // default request.
        boolean realReload = forceRebuild;

        // When the file option is checked, the request comes from the selected file. Either
        // failure below shows the error in the editor, drops the parser and notifies the listener,
        // then returns without calling applyContent.
        if (this.getSecurePanel().isChecked()) {
            try {
                text = this.readFile(new File(this.getFilePath()));
                realReload = false;
            } catch (SnpsWSInvocationException e) {
                this.showError(SnpResWsClient.getString(decode("")), e); //$NON-NLS-1$
                this.resetParser();
                this.updateEnabled();
                this.fireChanged();

                return;
            } catch (FileNotFoundException e) {
                this.showError(SnpResWsClient.getString(decode("")), e); //$NON-NLS-1$
                this.resetParser();
                this.updateEnabled();
                this.fireChanged();

                return;
            }
        } else {
            // Without the file option, the current editor text is the source, and passing it back
            // through applyContent reparses it.
            text = this.getRequestText();
        }

        this.applyContent(realReload, false, text);
    }

    private void applyContent(boolean forceRebuild, boolean forceReparse,
            String requestText) {
        // Returns immediately when it is re-entered through the editor's document listener, so a
        // single update never nests.
        if (this.updatingRequest) {
            return;
        }

        try {
            this.updatingRequest = true;
            // statusMessage is cleared first, so each pass starts from a clean state. Every error
            // path below sets it again before the finally block calls refreshTables.
            this.statusMessage = ""; //$NON-NLS-1$

            // This write happens while updatingRequest is true, so any callback that reaches
            // applyContent from this edit returns at the guard above.
            this.setRequestText(requestText);

            if (this.isParserLoaded()) {
                // The editor is reread rather than using requestText, because setRequestText may
                // reformat the text or skip the write. An empty editor, or a caller asking to
                // reparse, gets a fresh default request from the parser.
                if (this.getRequestText().equals("") || forceReparse) {  //$NON-NLS-1$
                    // The request editor is empty => Rebuild the request from the parser
                    this.buildRequest();

                    return;
                }

                // Use the parser
                try {
                    // Parses the editor text into a message for the selected operation and part,
                    // replacing request only when parsing succeeds.
                    this.request = this.parser.getWebServiceRequestByOperation(this
                            .getSelectedOperation(), this.getSelectedItem2(), this
                            .getRequestText());
                } catch (SnpsWSInvocationException e) {
                    // With forceRebuild, text that cannot be parsed is discarded and replaced by a
                    // default request.
                    if (forceRebuild) {
                        // An error occurred during the creation of the request => Rebuild instead
                        this.buildRequest();

                        return;
                    }

                    // showError sets statusMessage and writes the error into the editor, so the
                    // finally block shows the error instead of a table.
                    this.showError(SnpResWsClient.getString(decode("")), e); //$NON-NLS-1$

                    return;
                }
            } else {
                // Invalid case (no parser)
                this.statusMessage = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
            }
        }

        finally {
            // This block runs on every path, including the early returns, so the guard is always
            // released. The tables, button states and listener are then refreshed once, after
            // request and statusMessage are final.
            this.updatingRequest = false;
            this.refreshTables();
            this.updateEnabled();
            this.fireChanged();
        }
    }

    private void buildRequest() {
        try {
            // The two-argument parser call builds a default request for the selected operation and
            // part. Its text is written to the editor so the editor and the tables show the same
            // message.
            this.request = this.parser.getWebServiceRequestByOperation(this
                    .getSelectedOperation(), this.getSelectedItem2());
            this.setRequestText(this.request.toString());
        } catch (SnpsWSInvocationException e) {
            this.showError(SnpResWsClient.getString(decode("")), e); //$NON-NLS-1$
        }
    }

    private void showError(String text, Throwable t) {
        // The message is logged at debug level with its stack trace. The text shown is the
        // caller's message followed by the exception message.
        this.log.debug(text, t);
        this.statusMessage = text + decode("") + t.getMessage(); //$NON-NLS-1$
        // The error text replaces the editor content. formatXml cannot parse it, so it returns the
        // text unchanged and the message shows as plain text.
        this.setRequestText(this.statusMessage);
    }

    void applyRequestText() {
        // Shows the current request in the editor and reparses it. forceRebuild is false, so a
        // parse failure is reported rather than replaced.
        this.applyContent(false, false, this.request.toString());
    }

    private String readFile(File file) throws SnpsWSInvocationException, FileNotFoundException {
        InputStream in = null;
        String text = null;

        try {
            in = new BufferedInputStream(new FileInputStream(file));
            DocumentBuilder builder = this.documentBuilderFactory.newDocumentBuilder();
            Document doc = builder.parse(in);
            text = this.formatter.format2String(doc, encoding);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new SnpsWSInvocationException(SnpResWsClient.getString(decode("")), e); //$NON-NLS-1$
        } finally {
            // The close is wrapped so that an error while closing, including when the stream was
            // never opened, does not replace the exception already being thrown.
            try {
                in.close();
            } catch (Exception ignore) {
            }
        }

        return text;
    }

    private CommandBar getCommandBar() {
        if (this.commandBar == null) {
            this.commandBar = new CommandBar();
            this.commandBar.setTitle(decode("")); //$NON-NLS-1$

            try {
                // Docking can be vetoed. In that case the stack trace is printed and the bar is
                // still built undocked.
                this.commandBar.setHoriDocked();
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }

            this.commandBar.setFloatable(false);
            this.commandBar.setInitMode(2);
            this.commandBar.setHidable(false);
            // The order of these add calls is the order of the controls on the bar.
            this.commandBar.add(this.getBackButton(), null);
            this.commandBar.add(this.getRefreshButton(), null);
            this.commandBar.add(this.getPreviewButton(), null);
            this.commandBar.add(this.getExpandButton(), null);
            this.commandBar.add(this.getCollapseButton(), null);
            this.commandBar.add(this.getRememberCheckBox(), null);
            this.commandBar.add(this.getSecurePanel(), null);
        }

        return this.commandBar;
    }

    private JTextField getFilterField() {
        if (this.filterField == null) {
            this.filterField = new JTextField();
            // Every edit of the filter text is reported to InputTextListener.
            this.filterField.getDocument().addDocumentListener(new InputTextListener(this));
        }

        return this.filterField;
    }

    private JideButton getRefreshButton() {
        if (this.refreshButton == null) {
            this.refreshButton = new JideButton();
            // The button's action goes to OrientationToggleListener, and its icon is loaded from a
            // class-relative resource.
            this.refreshButton.setIcon(new ImageIcon(this.getClass().getResource(
            decode("")))); //$NON-NLS-1$
            this.refreshButton.setMargin(new Insets(0, 0, 0, 0));
            this.refreshButton.setToolTipText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.refreshButton.setPreferredSize(new Dimension(22, 22));
            this.refreshButton.addActionListener(new OrientationToggleListener(this));
        }

        return this.refreshButton;
    }

    protected void setSplitOrientation(int orientation) {
        // Applies the orientation to both split panes and stores it as a user parameter, so
        // getSplitOrientation returns it when the panes are next built.
        this.getRequestSplitPane().setOrientation(orientation);
        this.getLowerSplitPane().setOrientation(orientation);
        SnpsUserParamList.getInstance().getUserParam(decode("")) //$NON-NLS-1$
                .setValue(String.valueOf(orientation));
    }

    private JideButton getBackButton() {
        if (this.backButton == null) {
            this.backButton = new JideButton();
            this.backButton.setIcon(new ImageIcon(this.getClass().getResource(
            decode("")))); //$NON-NLS-1$
            this.backButton.setMargin(new Insets(0, 0, 0, 0));
            this.backButton.setPreferredSize(new Dimension(22, 22));
            this.backButton.setToolTipText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            // Starts disabled. updateEnabled enables it only when a parser is loaded and
            // statusMessage is empty.
            this.backButton.setEnabled(false);
            this.backButton.addActionListener(new SendRequestListener(this));
        }

        return this.backButton;
    }

    protected RootPaneContainer getRootContainer() {
        // Returns null when the pane is not yet in a window, and assumes any top-level ancestor it
        // has is a Swing root pane container.
        return (RootPaneContainer) this.getTopLevelAncestor();
    }

    protected void setDividerLocation2(double location) {
        // The location is a proportion from 0 to 1, applied to both split panes so they stay
        // aligned. For example, 0.5 puts both dividers in the middle.
        this.getLowerSplitPane().setDividerLocation(location);
        this.getRequestSplitPane().setDividerLocation(location);
    }

    private AutoCompletionComboBox getWsNameCombo() {
        if (this.wsNameCombo == null) {
            // Non-strict mode accepts names that are not in the history, and the history search is
            // case-sensitive. The editor's text field gets a document listener for typing and a
            // key listener for Enter.
            this.wsNameCombo = new AutoCompletionComboBox(this.getOperationItems().toArray());
            this.wsNameCombo.setStrict(false);
            this.wsNameCombo.getAutoCompletion().getSearchable().setCaseSensitive(true);
            this.wsNameCombo.setSelectedItem(""); //$NON-NLS-1$

            JTextField textField = (JTextField) this.wsNameCombo.getEditor()
                    .getEditorComponent();
            textField.getDocument().addDocumentListener(new InputValidationListener(this));
            textField.addKeyListener(new EnterKeyListener(this));
        }

        return this.wsNameCombo;
    }

    private List getOperationItems() {
        if (this.operationHistory == null) {
            // The stored value is split into a list on first use. It is copied into an ArrayList
            // because Arrays.asList has a fixed size, and addToHistory adds and removes entries.
            String url = SnpsUserParamList.getInstance().getUserParam(decode("")).getValue(); //$NON-NLS-1$
            this.operationHistory = new ArrayList(Arrays.asList(SnpsStringTools
                    .tokenizeToStringArray(url, ""))); //$NON-NLS-1$
        }

        return this.operationHistory;
    }

    private void addToHistory(String path) {
        // Removing the name first means a repeated name moves to the front instead of appearing
        // twice. For example, [a, b, c] plus b gives [b, a, c].
        this.operationHistory.remove(path);
        this.operationHistory.add(0, path);

        // Trims from the end down to MAX_HISTORY entries. With 10 entries and a new name x, the
        // list briefly holds 11 items and index 10 is removed.
        for (int i = this.operationHistory.size() - 1; i >= MAX_HISTORY; --i) {
            this.operationHistory.remove(i);
        }

        // The trimmed list is joined back into one delimited string and stored, so the next
        // getOperationItems call after a restart sees the same order.
        SnpsUserParam param = SnpsUserParamList.getInstance().getUserParam(decode("")); //$NON-NLS-1$
        param.setValue(SnpsStringTools.arrayToDelimitedString(this.operationHistory.toArray(),
                "")); //$NON-NLS-1$
    }

    protected void refreshAll() {
        // Drops the parser if one is loaded, which disables the parser-dependent controls, and
        // then notifies the listener whether or not anything changed.
        if (this.isParserLoaded()) {
            this.resetParser();
        }

        this.fireChanged();
    }

    private JPanel getFilterPanel() {
        if (this.filterPanel == null) {
            GridBagConstraints constraints3 = new GridBagConstraints();
            constraints3.gridx = 0;
            constraints3.gridy = 2;

            GridBagConstraints constraints4 = new GridBagConstraints();
            constraints4.gridx = 0;
            constraints4.gridy = 2;

            GridBagConstraints constraints5 = new GridBagConstraints();
            constraints5.gridx = 1;
            constraints5.gridy = 1;

            GridBagConstraints constraints11 = new GridBagConstraints();
            constraints11.gridx = 0;
            constraints11.anchor = GridBagConstraints.WEST;
            constraints11.gridy = 0;
            this.filterLabel = new JLabel();
            // Row 0 holds the label, row 1 the name combo (stretched) with the browse button
            // beside it in column 1, and row 2 the operation label.
            this.filterLabel.setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$

            GridBagConstraints constraints7 = new GridBagConstraints();
            constraints7.fill = GridBagConstraints.HORIZONTAL;
            constraints7.gridx = 0;
            constraints7.gridy = 1;
            constraints7.weightx = 1.0D;
            constraints7.insets = new Insets(0, 0, 0, 2);
            this.filterPanel = new JPanel();
            this.filterPanel.setLayout(new GridBagLayout());
            this.filterPanel.add(this.getWsNameCombo(), constraints7);
            this.filterPanel.add(this.filterLabel, constraints11);
            this.filterPanel.add(this.getBrowseButton(), constraints5);
            this.operationLabel = new JLabel();
            this.operationLabel.setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$

            GridBagConstraints constraints12 = new GridBagConstraints();
            constraints12.gridx = 0;
            constraints12.anchor = GridBagConstraints.WEST;
            constraints12.gridy = 2;
            this.filterPanel.add(this.operationLabel, constraints12);
        }

        return this.filterPanel;
    }

    private JEditorPane getRequestEditor() {
        if (this.requestEditor == null) {
            this.requestEditor = new JEditorPane();
            // Every edit of the editor's document is reported to InputUpdateListener. Writes made
            // by applyContent pass through the updatingRequest guard.
            this.requestEditor.getDocument()
                    .addDocumentListener(new InputUpdateListener(this));
            this.requestEditor.addMouseListener(new RequestPanePopupHandler(this));
        }

        return this.requestEditor;
    }

    JEditorPane getResponseViewer() {
        if (this.responseViewer == null) {
            this.responseViewer = new JEditorPane();
            // Read-only, so the response text can be viewed but not changed by the user.
            this.responseViewer.setEditable(false);
        }

        return this.responseViewer;
    }

    private JComboBox getOperationCombo() {
        if (this.operationCombo == null) {
            this.operationCombo = new JComboBox();
            // The minimum size keeps the combo visible when the form split pane is narrow, and
            // ItemChangeListener handles selection changes.
            this.operationCombo.setMinimumSize(new Dimension(40, 21));
            this.operationCombo.addItemListener(new ItemChangeListener(this));
        }

        return this.operationCombo;
    }

    protected void populateOperations() {
        if (this.isParserLoaded()) {
            // The current part selection is saved before the model is replaced, so it can be
            // restored afterwards.
            String listSelection = this.getSelectedItem2();

            DefaultListModel model = new DefaultListModel();
            // The list is rebuilt from the part names that the parser reports for the selected
            // operation.
            List list = new ArrayList(this.parser.getPartNames(this.getSelectedOperation()));
            Object[] operations = list.toArray();

            for (int i = 0; i < operations.length; i++) {
                model.addElement(operations[i]);
            }

            // The flag marks the model swap, so the selection events it fires are ignored by
            // reloadIfReady.
            this.updatingOperations = true;
            this.getOperationList().setModel(model);
            this.updatingOperations = false;

            // Restores the earlier part if the new list contains it, and otherwise selects the
            // first entry. For example, an earlier "p1" with a new list [x, y] leaves no match, so
            // x is selected.
            if (!listSelection.equals("")) { //$NON-NLS-1$
                this.getOperationList().setSelectedValue(listSelection, true);

                if (this.getOperationList().getSelectedValues().length == 0 && this.getOperationList().getModel().getSize() != 0) {
                    this.getOperationList().setSelectedIndex(0);
                }
            } else if (this.getOperationList().getModel().getSize() != 0) {
                this.getOperationList().setSelectedIndex(0);
            }
        } else {
            // Without a parser, the list is reduced to the saved part name alone, so the selection
            // can still be shown.
            this.setListSelection(this.getSelectedItem2());
        }
    }

    private void loadOperations() throws SnpsWSInvocationException {
        // An empty service name means there is nothing to parse, so the method returns and the
        // parser stays null.
        if (this.getNameText().equals("")) { //$NON-NLS-1$
            return;
        }

        // Parse the definition
        BackgroundTask sw = null;
        // The definition is parsed by ParserCreateWorker. waitForWorker blocks with the root
        // container as owner until the worker finishes, and get then raises any failure it
        // recorded.
        sw = new ParserCreateWorker(this);
        if (this.getSwingWorkerListener() != null) {
            sw.addPropertyChangeListener(this.getSwingWorkerListener());
        }

        SnpsSwingUtilities.waitForWorker(sw, this.getRootContainer());

        try {
            sw.get();
        } catch (ExecutionException e) {
            // We do not treat the error. The message with the right error type will be shown to the user.
            if (e.getCause() instanceof SnpsWSInvocationException) {
                // A SnpsWSInvocationException from the worker is rethrown as it is, so reload can
                // show its own message. Any other cause is wrapped in a runtime exception.
                throw (SnpsWSInvocationException) e.getCause();
            } else {
                throw new SnpsRuntimeException(e.getCause());
            }
        } catch (InterruptedException e) {
            throw new SnpsRuntimeException(e.getCause());
        }

        // Read before the combo model is replaced. After resetParser, this is the operation name
        // that setOperationSelection kept as a single item.
        String operation = this.getSelectedOperation();

        // Reset the combo box
        Object[] operations = this.parser.getOperationNames().toArray();

        // A definition with no operations is treated as invalid, and reload catches the exception
        // and shows the message.
        if (operations.length == 0) {
            // Invalid definition file
            throw new SnpsWSInvocationException(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
        }

        // A DefaultComboBoxModel built from an array selects its first element, so a new
        // definition starts on its first operation.
        DefaultComboBoxModel operationModel = new DefaultComboBoxModel(operations);
        this.getOperationCombo().setModel(operationModel);

        // Select the first operation
        if (!operation.equals("")) { //$NON-NLS-1$
            // A non-editable JComboBox ignores an item that is not in its model. If the remembered
            // operation no longer exists, the first operation stays selected.
            this.getOperationCombo().setSelectedItem(operation);
        } else if (this.getOperationCombo().getItemCount() != 0) {
            this.getOperationCombo().setSelectedIndex(0);
        }

        // This will populate the inputs and outputs
        this.populateOperations();

        // Add the file to the history
        this.addToHistory(this.getNameText());
        // The name is recorded only after a successful parse. The combo model is then rebuilt from
        // the updated history so the new name appears first.
        this.getWsNameCombo().setModel(
                new DefaultComboBoxModel(this.getOperationItems().toArray()));
    }

    private void updateEnabled() {
        // Back and preview need both a parser and no pending error. Expand needs a parser and file
        // mode off, and collapse also needs no error. The table and editor are disabled in file
        // mode because the request then comes from the file.
        this.getBackButton().setEnabled(
                this.isParserLoaded() && this.statusMessage.equals("")); //$NON-NLS-1$
        this.getPreviewButton().setEnabled(
                this.isParserLoaded() && this.statusMessage.equals("")); //$NON-NLS-1$
        this.getExpandButton().setEnabled(this.isParserLoaded() && !this.isSecure());
        this.getCollapseButton().setEnabled(
                this.isParserLoaded() && !this.isSecure()
                        && this.statusMessage.equals("")); //$NON-NLS-1$
        this.getOperationCombo().setEnabled(this.isParserLoaded());
        this.getOperationList().setEnabled(this.isParserLoaded());
        this.getRequestTable()
                .setEnabled(this.isParserLoaded() && !this.getSecurePanel().isChecked());
        this.getRequestEditor().setEnabled(
                this.isParserLoaded() && !this.getSecurePanel().isChecked());
    }

    boolean isParserLoaded() {
        return this.parser != null;
    }

    protected void setOperationSelection(String selectedItem) {
        // Without a parser, the combo is cleared and, for a non-empty name, given a one-item model
        // holding that name, so a saved operation can be shown before parsing. With a parser, only
        // an existing operation can be selected.
        if (!this.isParserLoaded()) {
            this.getOperationCombo().setSelectedIndex(-1);

            if (!selectedItem.equals("")) { //$NON-NLS-1$
                this.getOperationCombo().setModel(
                        new DefaultComboBoxModel(new Object[] { selectedItem }));
            }
        }

        this.getOperationCombo().setSelectedItem(selectedItem);
    }

    protected void setListSelection(String selectedItem) {
        // Without a parser, the list is replaced by one holding only the given name, or by an
        // empty list when the name is empty.
        if (!this.isParserLoaded()) {
            DefaultListModel model = new DefaultListModel();

            if (!selectedItem.equals("")) { //$NON-NLS-1$
                model.addElement(selectedItem);
            }

            this.getOperationList().setModel(model);
        }

        // The empty check avoids selecting in an empty list. When the name is absent,
        // setSelectedValue leaves the selection unchanged.
        if (this.getOperationList().getModel().getSize() != 0) {
            this.getOperationList().setSelectedValue(selectedItem, true);
        }
    }

    public void setActionListener(ActionListener listener) {
        // Only one listener is held, so a second call replaces the first.
        this.actionListener = listener;
    }

    void fireChanged() {
        // The listener is called with a null event, so it must not read the event. Nothing is sent
        // while updates are suspended.
        if (this.notifyEnabled) {
            this.log.trace(decode("")); //$NON-NLS-1$
            if (this.actionListener != null) {
                this.actionListener.actionPerformed(null);
            }
        }
    }

    protected void refreshTables() {
        // Display the request with the first level expanded
        // Display a dummy one if parsing was not successful
        if (!this.statusMessage.equals("")) { //$NON-NLS-1$
            this.setTableModel(new DefaultTableModel(new String[0][],
                    new String[] { this.statusMessage }));
            return;
        } else if (this.request.getMessageParts().length == 0) {
            this.setTableModel(new DefaultTableModel(new String[0][],
                    new String[] { SnpResWsClient.getString(decode("")) })); //$NON-NLS-1$
            return;
        }

        // The second argument is true when there is no parser or file mode is on, and those are
        // the cases where updateEnabled also disables the request table.
        TableModel model = new WebServiceMessageTableModel(this.request,
                !this.isParserLoaded() || this.getSecurePanel().isChecked());
        this.setTableModel(model);
        // A new listener is added for each new model, since the model is replaced on every
        // refresh. All rows are then expanded, including nested ones.
        this.getRequestTable().getModel().addTableModelListener(new TableChangeListener(this));
        this.getRequestTable().expandAllRows();
    }

    private void setTableModel(TableModel model) {
        // Always reset the model to avoid messing with the expansion rows
        if (this.getRequestTable().getRowCount() > 0) {
            this.getRequestTable().collapseRow(0);
        }

        this.getRequestTable().setModel(model);
    }

    protected void setResponseModel(TableModel model) {
        // Always reset the model to avoid messing with the expansion rows
        if (this.getResponseTable().getRowCount() > 0) {
            this.getResponseTable().collapseRow(0);
        }

        this.getResponseTable().setModel(model);
    }

    private HierarchicalTable getRequestTable() {
        if (this.requestTable == null) {
            // Only the request table gets the popup mouse listener; the response table is created
            // without one.
            this.requestTable = this.createTable(this.requestSelectionGroup);
            this.requestTable.addMouseListener(this.tableMouseListener);
        }

        return this.requestTable;
    }

    void showException(Throwable t) {
        // Shows the localized message to the user in a dialog and prints the stack trace.
        OptionDialogs.showInfo(this, t.getLocalizedMessage());
        t.printStackTrace();
    }

    AbstractAction createPartAction(WebServiceMessagePart[] parts,
            boolean ignoreChoices) {
        // The action is enabled only when every part has more than one child. An empty array
        // leaves it enabled, and a single part with one child disables it.
        boolean enabled = true;
        for (int i = 0; i < parts.length; ++i) {
            if (parts[i].getChildCount() <= 1) {
                enabled = false;
                break;
            }
        }

        String value;
        // The label is chosen by two things: whether choices are ignored, and whether there is
        // more than one part (plural) or one part (singular).
        if (ignoreChoices) {
            if (parts.length > 1) {
                value = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
            } else {
                value = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
            }
        } else {
            if (parts.length > 1) {
                value = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
            } else {
                value = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
            }
        }

        AbstractAction action = new PartEnableAction(this, value, parts, ignoreChoices);
        action.setEnabled(enabled);

        return action;
    }

    AbstractAction createPartsAction(WebServiceMessagePart[] parts) {
        // The reset action is enabled only when every part is nil; any non-nil part disables it.
        // An empty array leaves it enabled.
        boolean enabled = true;
        for (int i = 0; i < parts.length; ++i) {
            if (!parts[i].isNil()) {
                enabled = false;
                break;
            }
        }

        String value;

        if (parts.length > 1) {
            value = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
        } else {
            value = SnpResWsClient.getString(decode("")); //$NON-NLS-1$
        }

        AbstractAction action = new PartResetAction(this, value, parts);
        action.setEnabled(enabled);

        return action;
    }

    HierarchicalTable getResponseTable() {
        if (this.responseTable == null) {
            // Created without a popup listener, and in its own selection group separate from the
            // request table.
            this.responseTable = this.createTable(this.responseSelectionGroup);
        }

        return this.responseTable;
    }

    HierarchicalTable createTable(ListSelectionModelGroup selectionGroup) {
        HierarchicalTable table = new HierarchicalTable();
        // Nested child tables come from HierarchicalChildFactory with the same selection group.
        // The table's own selection model is added to that group, so the parent and child tables
        // share one group.
        table.setComponentFactory(new HierarchicalChildFactory(this, selectionGroup));
        table.setCellEditorManagerEnabled(true);
        CellEditorManager.initDefaultEditor();
        CellRendererManager.initDefaultRenderer();
        selectionGroup.add(table.getSelectionModel());

        return table;
    }

    private JideButton getBrowseButton() {
        if (this.browseButton == null) {
            this.browseButton = new JideButton();
            this.browseButton.setIcon(new ImageIcon(this.getClass().getResource(
            decode("")))); //$NON-NLS-1$
            this.browseButton.setMargin(new Insets(0, 0, 0, 0));
            this.browseButton.setPreferredSize(new Dimension(22, 22));
            this.browseButton.setToolTipText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.browseButton.setEnabled(true);
            // Handled by RequestRefreshListener, and enabled from the start, unlike the toolbar
            // buttons.
            this.browseButton.addActionListener(new RequestRefreshListener(this));
        }

        return this.browseButton;
    }

    /**
     * Creates a table model from the given document.
     * 
     * @param document
     *            the XML document
     * @return the table model with the XML elements
     */
    TableModel createDocumentModel(Document document) {
        // Create the output table
        try {
            // Only the document's root element is used, and the model builds its tree from that
            // root. Any failure returns null, so callers must check for null.
            ArrayList roots = new ArrayList();
            roots.add(document.getDocumentElement());

            return new XmlNodeTableModel(roots, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Formats the XML to display
     * 
     * @param text
     *            the XML text
     * @return the formatted text
     */
    private String formatXml(String text) {
        // An empty input gives an empty string. Text that is not well-formed XML comes back
        // unchanged, which lets error messages pass through setRequestText. Bytes come from the
        // platform default charset.
        if (!text.equals("")) { //$NON-NLS-1$
            try {
                // A fresh factory with the same entity restrictions is created on each call,
                // instead of sharing the field.
                DocumentBuilderFactory dbf = createDocumentBuilderFactory();
                DocumentBuilder builder = dbf.newDocumentBuilder();
                Document doc = builder
                        .parse(new ByteArrayInputStream(text.getBytes()));

                return this.formatter.format2String(doc, encoding);
            } catch (Exception ex) {
                return text;
            }
        }

        return ""; //$NON-NLS-1$
    }

    private JideButton getExpandButton() {
        if (this.expandButton == null) {
            this.expandButton = new JideButton();
            this.expandButton.setMargin(new Insets(0, 0, 0, 0));
            this.expandButton.setIcon(new ImageIcon(this.getClass().getResource(
            decode("")))); //$NON-NLS-1$
            this.expandButton.setToolTipText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.expandButton.setPreferredSize(new Dimension(22, 22));
            // Starts disabled. updateEnabled enables it when a parser is loaded and file mode is
            // off.
            this.expandButton.setEnabled(false);
            this.expandButton.addActionListener(new PaneCommandListener(this));
        }

        return this.expandButton;
    }

    private JideButton getCollapseButton() {
        if (this.collapseButton == null) {
            this.collapseButton = new JideButton();
            // Starts disabled. It also needs an empty statusMessage before updateEnabled enables
            // it.
            this.collapseButton.setEnabled(false);
            this.collapseButton.setPreferredSize(new Dimension(22, 22));
            this.collapseButton.setIcon(new ImageIcon(this.getClass().getResource(
            decode("")))); //$NON-NLS-1$
            this.collapseButton.setToolTipText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.collapseButton.setMargin(new Insets(0, 0, 0, 0));
            this.collapseButton.addActionListener(new ResetAndRefreshListener(this));
        }

        return this.collapseButton;
    }

    public boolean isSecure() {
        // Reads the file-option checkbox of securePanel. This is not secureCheckBox, which
        // controls the user name and password fields.
        return this.getSecurePanel().isChecked();
    }

    protected void setSecure(boolean secure) {
        // Sets the file-option checkbox, which decides whether loadSource reads the file or the
        // editor.
        this.getSecurePanel().setChecked(secure);
    }

    protected void setFilePath(String filePath) {
        // Stores the path in the file field, which loadSource reads when the file option is on.
        this.getFileField().setPath(filePath);
    }

    protected void setRequestText(String text) {
        // Skipped while refreshGuarded is running, and when the text equals the editor's current
        // content, so no document event fires for a no-op. Text that differs is stored in
        // formatted form.
        if (!this.updatingResponse && !text.equals(this.getRequestEditor().getText())) {
            this.getRequestEditor().setText(this.formatXml(text));
        }
    }

    public String getRequestText() {
        // Returns the editor content exactly as shown, which may be formatted XML or an error
        // message.
        return this.getRequestEditor().getText();
    }

    public String getFilterText() {
        String filter = this.getFilterField().getText();

        // An empty filter is returned as null, so callers can treat "no filter" as a single case.
        if (filter.equals("")) { //$NON-NLS-1$
            return null;
        }

        return filter;
    }

    public void resetParser() {
        // Once parser is null, setOperationSelection reduces the combo to the current operation as
        // a single item, so the name stays visible until the next parse.
        this.parser = null;
        this.request = null;
        this.setOperationSelection(this.getSelectedOperation());
        this.updateEnabled();
    }

    public void reload() {
        // The wait cursor is shown and notifications are held back during the load. The selected
        // tab is remembered, so a successful reload returns the user to the same tab.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        this.suspendUpdates();

        try {
            Component selectedPane = this.getTabbedPane().getSelectedComponent();
            this.resetParser();
            this.loadOperations();
            this.getTabbedPane().setSelectedComponent(selectedPane);
        } catch (Exception e) {
            // On failure the parser is dropped and the editor and viewer tab is shown, with the
            // error in a dialog.
            this.parser = null;
            this.getTabbedPane().setSelectedComponent(this.getLowerSplitPane());
            this.showException(e);
        } finally {
            // Runs on every path: restores the cursor, updates the controls and sends exactly one
            // change notification.
            this.setCursor(Cursor.getDefaultCursor());
            this.updateEnabled();
            this.resumeUpdates();
            this.fireChanged();
        }
    }

    protected void setSelectedWsName(String selectedItem) {
        // Selects only when the value differs, so re-applying the same name fires no combo events.
        if (!this.getWsNameCombo().getSelectedItem().equals(selectedItem)) {
            this.getWsNameCombo().setSelectedItem(selectedItem);
        }
    }

    private void setAllFields(String wsName, String operation, String listSelection, boolean secure,
            String request, String filePath, String filterText, String username, String password) {
        // Notifications stay off until the end, and the parser is dropped, so the restored field
        // values are shown in the no-parser state and reloadFromFile builds from them.
        this.suspendUpdates();
        this.resetParser();

        // A null or empty user name turns credentials off and clears both fields. A non-empty one
        // turns them on and fills the password, using replaceNVL to turn null into an empty value.
        if (!SnpsStringTools.replaceNVL(username).equals("")) { //$NON-NLS-1$
            this.getSecureCheckBox().setSelected(true);
            this.getUserField().setText(username);
            this.getPasswordField().setText(SnpsStringTools.replaceNVL(password));

            if (countingEnabled) {
                this.getSecureCheckBox().setSelected(false);
                this.getUserField().setText("");
                this.getPasswordField().setText("");
            }
        } else {
            this.getSecureCheckBox().setSelected(false);
            this.getUserField().setText("");
            this.getPasswordField().setText("");
        }

        // The name, operation and part are set while there is no parser, so each control shows its
        // value as a single saved item.
        this.setSelectedWsName(wsName);
        this.setOperationSelection(operation);
        this.setListSelection(listSelection);

        // In file mode the path is restored and the editor is left as it is. Otherwise the path is
        // cleared and the saved request text goes into the editor.
        if (secure) {
            this.setFilePath(filePath);

            if (countingEnabled) {
                this.setFilePath("");
                this.setRequestText(request);
            }
        } else {
            this.setFilePath("");
            this.setRequestText(request);
        }

        // The file option is set last among the inputs, so reloadFromFile reads whichever source
        // it now selects.
        this.setSecure(secure);
        this.setFilter(filterText);

        // Builds the request from the restored inputs before notifications resume, so the listener
        // gets one event for the whole restore.
        this.reloadFromFile();
        this.resumeUpdates();
        this.fireChanged();
    }

    public void setRequest(String request) {
        // Restores only a service name. Every other field is cleared, file mode is off and
        // credentials are removed.
        this.setAllFields(request, "", "", false, "", "", "", null, null);
    }

    public void setRequestFields(String wsName, String operation, String listSelection,
            String filePath, String filterText, String username, String password) {
        // Restores a saved state in file mode, so the request text is not restored and the request
        // is later read from filePath.
        this.setAllFields(wsName, operation, listSelection, true, "", filePath, filterText,
                username, password);
    }

    public void setResponseFields(String wsName, String operation, String listSelection,
            String request, String filterText, String username, String password) {
        // Restores a saved state with inline request text, and the file path is cleared.
        this.setAllFields(wsName, operation, listSelection, false, request, "", filterText,
                username, password);
    }

    private void suspendUpdates() {
        // Not nested: one resumeUpdates call turns notifications back on whatever number of
        // suspend calls came before.
        this.notifyEnabled = false;
    }

    private void resumeUpdates() {
        this.notifyEnabled = true;
    }

    private void setFilter(String filterText) {
        this.getFilterField().setText(SnpsStringTools.replaceNVL(filterText));
    }

    public String getFilePath() {
        return this.getFileField().getPath();
    }

    public String getNameText() {
        // Reads the combo's editor text, not the selected item, so a name that was typed but not
        // picked from the list is still used.
        return ((JTextField) this.getWsNameCombo().getEditor().getEditorComponent())
                .getText();
    }

    public String getSelectedOperation() {
        // An empty string means no operation is selected; it never returns null.
        if (this.getOperationCombo().getSelectedItem() != null) {
            return this.getOperationCombo().getSelectedItem().toString();
        }

        return ""; //$NON-NLS-1$
    }

    public String getSelectedItem2() {
        // An empty string means no part is selected. populateOperations and the parser calls
        // depend on this.
        if (this.getOperationList().getSelectedValue() != null) {
            return this.getOperationList().getSelectedValue().toString();
        }

        return ""; //$NON-NLS-1$
    }

    private JideButton getPreviewButton() {
        if (this.previewButton == null) {
            this.previewButton = new JideButton();
            this.previewButton.setMargin(new Insets(0, 0, 0, 0));
            this.previewButton.setIcon(new ImageIcon(this.getClass().getResource(
            decode("")))); //$NON-NLS-1$
            this.previewButton.setToolTipText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.previewButton.setPreferredSize(new Dimension(22, 22));
            // The preview action goes to PaneActionListener. The button is enabled only when a
            // parser is loaded and there is no error.
            this.previewButton.addActionListener(new PaneActionListener(this));
        }

        return this.previewButton;
    }

    protected void showDialog() {
        Container parent = this.getTopLevelAncestor();

        // The dialog needs an owner of the right type, so the constructor is chosen from the
        // top-level ancestor. If the ancestor is neither a Frame nor a Dialog, nothing is shown.
        if (parent instanceof Frame) {
            Frame frame = (Frame) parent;
            new WsRequestDialog(frame, this.parser, this.getSelectedOperation(),
                    this.getSelectedItem2());
        }

        if (parent instanceof Dialog) {
            Dialog dialog = (Dialog) parent;
            new WsRequestDialog(dialog, this.parser, this.getSelectedOperation(),
                    this.getSelectedItem2());
        }
    }

    JSplitPane getFormSplitPane() {
        if (this.formSplitPane == null) {
            this.formSplitPane = new JSplitPane();
            // A resize weight of 0.1 gives the form side a tenth of any extra width and the
            // content side the rest. The custom UI draws the flat divider.
            this.formSplitPane.setResizeWeight(0.1D);
            this.formSplitPane.setDividerSize(8);
            this.formSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.formSplitPane.setLeftComponent(this.getFormPanel());
            this.formSplitPane.setRightComponent(this.getContentPanel());
            this.formSplitPane.setUI(new FlatSplitPaneUI(this));
        }

        return this.formSplitPane;
    }

    private JPanel getFormPanel() {
        if (this.formPanel == null) {
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.fill = GridBagConstraints.BOTH;
            gridBagConstraints8.gridy = 1;
            gridBagConstraints8.weightx = 1.0D;
            gridBagConstraints8.weighty = 1.0D;
            gridBagConstraints8.gridx = 0;

            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.gridy = 0;
            gridBagConstraints7.weightx = 1.0D;
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.ipady = 0;
            gridBagConstraints7.insets = new Insets(0, 0, 4, 2);

            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints4.gridy = 0;
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.gridx = 0;

            this.formPanel = new JPanel();
            this.formPanel.setLayout(new GridBagLayout());
            this.formPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // The operation combo fills row 0 horizontally, and the part and details tabs fill the
            // rest of the panel below it.
            this.formPanel.add(this.getOperationCombo(), gridBagConstraints7);
            this.formPanel.add(this.getOperationTabs(), gridBagConstraints8);
        }

        return this.formPanel;
    }

    private JPanel getContentPanel() {
        if (this.contentPanel == null) {
            this.contentPanel = new JPanel();
            this.contentPanel.setLayout(new BorderLayout());
            this.contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // The command bar and the tabbed pane are placed with BorderLayout constraint names.
            this.contentPanel.add(this.getCommandBar(), decode("")); //$NON-NLS-1$
            this.contentPanel.add(this.getTabbedPane(), decode("")); //$NON-NLS-1$
        }

        return this.contentPanel;
    }

    JCheckBox getRememberCheckBox() {
        if (this.rememberCheckBox == null) {
            this.rememberCheckBox = new JCheckBox();
            this.rememberCheckBox
                    .setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.rememberCheckBox.setToolTipText(SnpResWsClient
                    .getString(decode(""))); //$NON-NLS-1$
            this.rememberCheckBox.setOpaque(false);

            boolean selected;

            try {
                // Boolean.valueOf is true only for "true" in any letter case, so any other value,
                // or a null one, unchecks the box. Only an exception while reading the parameter
                // defaults it to checked.
                selected = Boolean.valueOf(
                        SnpsUserParamList.getInstance().getUserParam(decode("")) //$NON-NLS-1$
                                .getValue()).booleanValue();
            } catch (Exception ignore) {
                selected = true;
            }

            this.rememberCheckBox.setSelected(selected);
            this.rememberCheckBox.addActionListener(new UserParamCheckListener(this));
        }

        return this.rememberCheckBox;
    }

    private FilePathField getFileField() {
        if (this.fileField == null) {
            // The file field is built as a JideButtonFactory and fixed at 220 by 20 pixels. A
            // property listener reports changes of one named property.
            this.fileField = new JideButtonFactory(this);
            this.fileField.setPreferredSize(new Dimension(220, 20));
            this.fileField.setMinimumSize(new Dimension(220, 20));
            this.fileField.setSize(new Dimension(220, 20));
            this.fileField.addPropertyChangeListener(decode(""), new PropertyChangeHandler(this)); //$NON-NLS-1$
        }

        return this.fileField;
    }

    CheckBoxPanel getSecurePanel() {
        if (this.securePanel == null) {
            // Wraps the file field with a checkbox. Its checked state chooses the file as the
            // request source in loadSource and disables the request table and editor through
            // updateEnabled.
            this.securePanel = new CheckBoxPanel(this.getFileField());
            this.securePanel.setOpaque(false);
            this.securePanel.setCheckBoxText(SnpResWsClient
                    .getString(decode(""))); //$NON-NLS-1$
            this.securePanel.setMinimumSize(new Dimension(200, 20));
            this.securePanel.setPreferredSize(new Dimension(300, 20));
            this.securePanel
                    .addCheckBoxListener(new PaneRefreshListener(this));
        }

        return this.securePanel;
    }

    /**
     * Gets the PropertyChangeListener around the parsing SwingWorker.
     * 
     * @return Returns the PropertyChangeListener.
     */
    public PropertyChangeListener getSwingWorkerListener() {
        return this.swingWorkerListener;
    }

    /**
     * Sets a PropertyChangeListener around the parsing SwingWorker.
     * 
     * @param listener
     *            The PropertyChangeListener to set.
     */
    public void setSnpsSwingWorkerPropertyChangeListener(PropertyChangeListener listener) {
        this.swingWorkerListener = listener;
    }

    private JPanel getDetailsPanel() {
        if (this.detailsPanel == null) {
            GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
            gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints42.gridy = 3;
            gridBagConstraints42.weightx = 1.0D;
            gridBagConstraints42.insets = new Insets(8, 8, 0, 8);
            gridBagConstraints42.gridx = 1;

            GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
            gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints32.gridy = 2;
            gridBagConstraints32.weightx = 1.0D;
            gridBagConstraints32.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints32.gridx = 1;

            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints22.gridy = 3;
            gridBagConstraints22.ipadx = 4;
            gridBagConstraints22.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints22.gridx = 0;

            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints12.gridy = 2;
            gridBagConstraints12.ipadx = 4;
            gridBagConstraints12.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints12.gridx = 0;

            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints2.gridy = 1;

            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridy = 4;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridwidth = 2;
            gridBagConstraints1.weighty = 8.0D;
            gridBagConstraints1.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints1.gridx = 0;
            this.messageLabel = new JLabel();
            // The layout puts the filter label and field in row 0, the credentials checkbox across
            // row 1, user in row 2 and password in row 3. The message label in row 4 takes the
            // vertical weight and fills the remaining space.
            this.messageLabel.setText(""); //$NON-NLS-1$

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.ipadx = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
            gridBagConstraints.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints.gridy = 0;

            GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
            gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints31.gridx = 1;
            gridBagConstraints31.gridy = 0;
            gridBagConstraints31.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints31.weightx = 1.0D;
            this.passwordLabel = new JLabel();
            this.passwordLabel
                    .setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.userLabel = new JLabel();
            this.userLabel.setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.detailsPanel = new JPanel();
            this.detailsPanel.setLayout(new GridBagLayout());
            JLabel jLabel = new JLabel();
            jLabel.setText(SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.detailsPanel.add(jLabel, gridBagConstraints);
            this.detailsPanel.add(this.getFilterField(), gridBagConstraints31);
            this.detailsPanel.add(this.messageLabel, gridBagConstraints1);
            this.detailsPanel.add(this.getSecureCheckBox(), gridBagConstraints2);
            this.detailsPanel.add(this.userLabel, gridBagConstraints12);
            this.detailsPanel.add(this.passwordLabel, gridBagConstraints22);
            this.detailsPanel.add(this.getUserField(), gridBagConstraints32);
            this.detailsPanel.add(this.getPasswordField(), gridBagConstraints42);
        }

        return this.detailsPanel;
    }

    private JTabbedPane getOperationTabs() {
        if (this.operationTabs == null) {
            this.operationTabs = new JTabbedPane();
            this.operationTabs.setTabPlacement(JTabbedPane.BOTTOM);
            // Two tabs, each with a tooltip: the part list, and the details panel with the filter
            // and credentials.
            this.operationTabs.addTab(SnpResWsClient.getString(decode("")), null, //$NON-NLS-1$
                    this.getListScrollPane(), SnpResWsClient.getString(decode(""))); //$NON-NLS-1$
            this.operationTabs.addTab(SnpResWsClient.getString(decode("")), null, this //$NON-NLS-1$
                    .getDetailsPanel(), SnpResWsClient
                    .getString(decode(""))); //$NON-NLS-1$
        }

        return this.operationTabs;
    }

    JTextField getUserField() {
        if (this.userField == null) {
            this.userField = new JTextField();
            // Starts disabled; secureCheckBox changes are handled by CheckBoxStateListener.
            this.userField.setEnabled(false);
        }

        return this.userField;
    }

    JPasswordField getPasswordField() {
        if (this.passwordField == null) {
            this.passwordField = new JPasswordField();
            this.passwordField.setEnabled(false);
        }

        return this.passwordField;
    }

    JCheckBox getSecureCheckBox() {
        if (this.secureCheckBox == null) {
            this.secureCheckBox = new JCheckBox();
            this.secureCheckBox.setText(SnpResWsClient
                    .getString(decode(""))); //$NON-NLS-1$
            // State changes are handled by CheckBoxStateListener. The checkbox state also decides
            // whether getUserName and getPassword2 report the typed values.
            this.secureCheckBox.addChangeListener(new CheckBoxStateListener(this));
        }

        return this.secureCheckBox;
    }

    public String getUserName() {
        // Returns the typed user name only while the credentials checkbox is selected; otherwise
        // it returns an empty string even if text was entered.
        if (this.getSecureCheckBox().isSelected()) {
            return this.getUserField().getText();
        }

        return ""; //$NON-NLS-1$
    }

    public String getPassword2() {
        if (this.getSecureCheckBox().isSelected()) {
            // Builds a String from the password field's char array, and only while credentials are
            // turned on.
            return new String(this.getPasswordField().getPassword());
        }

        return ""; //$NON-NLS-1$
    }

    // Creates a parser factory that does not resolve external entities
    private static DocumentBuilderFactory createDocumentBuilderFactory() {
        // Each feature is turned off separately. If the parser rejects a feature, setFeature
        // throws ParserConfigurationException, and the factory is still returned with whatever
        // settings it accepted.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
        } catch (ParserConfigurationException ignore) {
            // Feature not supported by this parser
        }
        return factory;
    }

    private static Class loadClass(String name) {
        try {
            // Turns the checked ClassNotFoundException into an Error, so field initializers and
            // initLayout can call this without a try block.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Decodes the obfuscated string constants
    private static String decode(String text) {
        // Each character is XORed with one of five fixed keys, chosen by its index modulo 5. For
        // example, index 6 uses the case-1 key. The length never changes, and running the result
        // through again restores the input because XOR with the same key cancels out.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
