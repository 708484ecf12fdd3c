/*
 * Property panel for a function step: the step's command text sits in a text field on a command
 * tab, and the panel parses it into a function object whose parameters drive a general-info
 * sub-panel and, for StartScen functions, an extra table tab. initializePossibleValues reads the
 * step, puts its action text into the field, builds the general-info panel with forced recreation,
 * and then adds or removes the extra tab. jPCommand_ComponentHidden parses the text again without
 * forcing a new panel. Edits in the StartScen table rebuild the command line and write it back
 * into the field. Swing components are built lazily by their getters, and static package-level
 * helpers at the end give the listener classes access to private members.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.dwg.tools.StartScen;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.panel.properties.pack.models.EditableTable;
import com.torrorix.graphical.panel.properties.pack.models.StartScenTableModel;
import com.torrorix.graphical.panel.properties.pack.editors.ValueCellEditor2;
import com.torrorix.graphical.panel.properties.pack.editors.ValueCellRenderer;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.PropertyTextField;
import com.torrorix.res.SnpResPack;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DwgFunctionStepPropertyPanel
        extends DwgAbstractStepPropertyPanel
        implements TableModelListener {
    
    /**
     * The static loggerClass caches the resolved Class, so later instances skip classForName; if
     * resolution fails, classForName throws NoClassDefFoundError while the panel is being
     * constructed.
     */
    private Log log = LogFactory.getLog(loggerClass == null
            ? (loggerClass = classForName(decode("")))
            : loggerClass);
    /**
     * Set in initializePossibleValues. If it is still null, loadFunction dereferences it inside
     * its try block, and its catch turns the exception into a null function.
     */
    protected SnpStep theJStep = null;
    private JButton jBEditorButton = null;
    private JLabel infoLabel = null;
    
    private JPanel jPCommand = null;
    private JScrollPane commandScrollPane = null;
    private PropertyTextField commandField = null;
    
    /**
     * Both bundles load once at class initialization; a missing bundle makes
     * ResourceBundle.getBundle throw and the class fails to load.
     */
    private static ResourceBundle toolTipBundle = ResourceBundle.getBundle(decode(""));
    private static ResourceBundle labelBundle = ResourceBundle.getBundle(decode(""));
    
    /**
     * Last function parsed from the command field by updateGeneralInfosPanel; null when parsing
     * failed or the function had no parameters. refreshCommandText, initAdditionalTable and
     * tableChanged all read it.
     */
    protected SnpsFunctionBase function;
    /**
     * One listener instance serves the editor, add and delete buttons; bindListeners attaches it.
     */
    FunctionStepListener m_handler = new FunctionStepListener(this);
    
    private JScrollPane additionalScrollPane = null;
    private ListenerTable additionalTable = null;
    
    private JButton jButtonAdd = null;
    private JButton jButtonDelete = null;
    private JPanel buttonPanel = null;
    private JPanel additionalPanel = null;
    
    /**
     * Replaced whenever showGeneralInfosPanel builds a new panel; generalInfosHandler is created
     * once and attached to each new panel.
     */
    private ObservablePropertyPanel generalInfosPanel;
    private FunctionStepPanelHandler generalInfosHandler;
    
    /**
     * The same title is used both to insert the extra tab and to find it for removal, so lookups
     * depend on exact string equality.
     */
    private static final String additionalTabTitle = SnpResPack.getMessage(decode(""));
    
    static Class loggerClass;
    /**
     * Cache for the default general-info panel class, resolved on first use in
     * updateGeneralInfosPanel.
     */
    static Class generalInfosPanelClass;
    
    /**
     * initialize builds the panel and inserts the command tab, so the panel is complete before any
     * property values are loaded.
     */
    public DwgFunctionStepPropertyPanel() {
        super();
        initialize();
    }
    
    /**
     * With a null component, only the editor button is handled here: it is enabled exactly when
     * the panel is not read-only.
     */
    protected void applyConstraints(PropertyComponent component) {
        super.applyConstraints(component);
        
        if (component == null) {
            getJBEditorButton().setEnabled(!isReadOnly());
        }
    }
    
    /**
     * These handle* wrappers catch every Throwable from the action and pass it to handleError, so
     * no exception from a button or component event reaches the Swing event thread.
     */
    private void handleEditorAction(ActionEvent e) {
        try {
            jBEditor_ActionPerformed();
        }
        catch (Throwable e2) {
            handleError(e2);
        }
    }
    
    private void handleCommandHidden(ComponentEvent e) {
        try {
            jPCommand_ComponentHidden(e);
        }
        catch (Throwable e1) {
            handleError(e1);
        }
    }
    
    private void handleComponentShown(ComponentEvent e) {
        try {
            refreshCommandText(e);
        }
        catch (Throwable e1) {
            handleError(e1);
        }
    }
    
    /**
     * The event argument is ignored, which is why refreshCommandTextOf can pass null. With no
     * parsed function nothing changes.
     */
    private void refreshCommandText(ComponentEvent e) {
        if (function != null) {
            String command = function.getCommandLine();
            setCommandText(command);
        }
    }
    
    private void handleAddAction(ActionEvent e) {
        try {
            jButtonAdd_ActionPerformed(e);
        }
        catch (Throwable e1) {
            handleError(e1);
        }
    }
    
    private void handleDeleteAction(ActionEvent e) {
        try {
            jButtonDelete_ActionPerformed(e);
        }
        catch (Throwable e1) {
            handleError(e1);
        }
    }
    
    private String getCommandText() {
        return getCommandField().getText();
    }
    
    /**
     * Minimum, preferred and maximum sizes are all 47x19, so the layout cannot stretch or shrink
     * the button.
     */
    private JButton getJBEditorButton() {
        if (jBEditorButton == null) {
            try {
                jBEditorButton = new JButton();
                jBEditorButton.setName(decode(""));
                jBEditorButton.setToolTipText(toolTipBundle.getString(decode("")));
                jBEditorButton.setText(SnpResPack.getMessage(decode("")));
                jBEditorButton.setMaximumSize(new java.awt.Dimension(47, 19));
                jBEditorButton.setVisible(true);
                jBEditorButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
                jBEditorButton.setPreferredSize(new java.awt.Dimension(47, 19));
                jBEditorButton.setMargin(new java.awt.Insets(0, 9, 0, 9));
                jBEditorButton.setMinimumSize(new java.awt.Dimension(47, 19));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return jBEditorButton;
    }
    
    /**
     * Add and delete buttons are icon-only (empty text) and fixed at 20x19 by equal minimum,
     * preferred and maximum sizes.
     */
    private JButton getJButtonAdd() {
        if (jButtonAdd == null) {
            try {
                jButtonAdd = new JButton();
                jButtonAdd.setName(decode(""));
                jButtonAdd.setToolTipText(toolTipBundle.getString(decode("")));
                jButtonAdd.setText("");
                jButtonAdd.setMaximumSize(new java.awt.Dimension(20, 19));
                jButtonAdd.setIcon(new ImageIcon(getClass().getResource(decode(""))));
                jButtonAdd.setPreferredSize(new java.awt.Dimension(20, 19));
                jButtonAdd.setMinimumSize(new java.awt.Dimension(20, 19));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return jButtonAdd;
    }
    
    private JButton getJButtonDelete() {
        if (jButtonDelete == null) {
            try {
                jButtonDelete = new JButton();
                jButtonDelete.setName(decode(""));
                jButtonDelete.setToolTipText(toolTipBundle.getString(decode("")));
                jButtonDelete.setText("");
                jButtonDelete.setMaximumSize(new java.awt.Dimension(20, 19));
                jButtonDelete.setIcon(new ImageIcon(getClass().getResource(decode(""))));
                jButtonDelete.setPreferredSize(new java.awt.Dimension(20, 19));
                jButtonDelete.setMinimumSize(new java.awt.Dimension(20, 19));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return jButtonDelete;
    }
    
    private JLabel getInfoLabel() {
        if (infoLabel == null) {
            try {
                infoLabel = new JLabel();
                infoLabel.setName(decode(""));
                infoLabel.setText(labelBundle.getString(decode("")));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return infoLabel;
    }
    
    /**
     * BorderLayout holds the table scroll pane and the add/delete button row. PanelShownAdapter
     * receives this panel's component events, and handleComponentShown refreshes the command text
     * from the function.
     */
    private JPanel getAdditionalPanel() {
        if (additionalPanel == null) {
            try {
                additionalPanel = new JPanel();
                additionalPanel.setName(decode(""));
                additionalPanel.setLayout(new BorderLayout());
                additionalPanel.setBounds(481, 182, 313, 179);
                // Calling the getter again here returns the field just assigned, so no second
                // panel is built; the same pattern recurs in the other lazy getters.
                getAdditionalPanel().add(getAdditionalScrollPane(), decode(""));
                getAdditionalPanel().add(getButtonPanel(), decode(""));
                additionalPanel.addComponentListener(new PanelShownAdapter(this));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return additionalPanel;
    }
    
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decode(""));
                buttonPanel.setLayout(buildButtonLayout());
                // FlowLayout ignores the constraint object, so passing the button names only
                // affects the add call, not placement.
                getButtonPanel().add(getJButtonAdd(), getJButtonAdd().getName());
                getButtonPanel().add(getJButtonDelete(), getJButtonDelete().getName());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return buttonPanel;
    }
    
    /**
     * Left-aligned flow with 2-pixel gaps keeps the two small buttons packed at the left of the
     * row.
     */
    private FlowLayout buildButtonLayout() {
        FlowLayout buttonLayout = null;
        try {
            buttonLayout = new FlowLayout();
            buttonLayout.setAlignment(FlowLayout.LEFT);
            buttonLayout.setVgap(2);
            buttonLayout.setHgap(2);
        }
        catch (Throwable e) {
            handleError(e);
        }
        return buttonLayout;
    }
    
    /**
     * Label and editor button share grid cell (0,0); anchored SOUTHWEST and SOUTHEAST, they sit at
     * opposite ends of the first row. The scroll pane in row 1 has weights of 1.0 and BOTH fill,
     * so it takes all extra space.
     */
    protected JPanel getJPCommand() {
        if (jPCommand == null) {
            try {
                jPCommand = new JPanel();
                jPCommand.setName(decode(""));
                jPCommand.setLayout(new GridBagLayout());
                jPCommand.setBounds(371, 19, 293, 133);
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.anchor = GridBagConstraints.SOUTHWEST;
                constraints.insets = new java.awt.Insets(4, 8, 0, 8);
                getJPCommand().add(getInfoLabel(), constraints);
                GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
                consGridBagConstraints1.gridx = 0;
                consGridBagConstraints1.gridy = 0;
                consGridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
                consGridBagConstraints1.insets = new java.awt.Insets(4, 0, 0, 8);
                getJPCommand().add(getJBEditorButton(), consGridBagConstraints1);
                GridBagConstraints consGridBagConstraints2 = new GridBagConstraints();
                consGridBagConstraints2.gridx = 0;
                consGridBagConstraints2.gridy = 1;
                consGridBagConstraints2.fill = GridBagConstraints.BOTH;
                consGridBagConstraints2.anchor = GridBagConstraints.WEST;
                consGridBagConstraints2.weightx = 1.0;
                consGridBagConstraints2.weighty = 1.0;
                consGridBagConstraints2.insets = new java.awt.Insets(0, 8, 4, 8);
                getJPCommand().add(getCommandScrollPane(), consGridBagConstraints2);
                getJPCommand().addComponentListener(new CommandPanelHandler(this));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return jPCommand;
    }
    
    private JScrollPane getCommandScrollPane() {
        if (commandScrollPane == null) {
            try {
                commandScrollPane = new JScrollPane();
                commandScrollPane.setName(decode(""));
                // Width 0 leaves horizontal size to the GridBag fill; 100 sets the preferred
                // height of the command area.
                commandScrollPane.setPreferredSize(new Dimension(0, 100));
                getCommandScrollPane().setViewportView(getCommandField());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return commandScrollPane;
    }
    
    private JScrollPane getAdditionalScrollPane() {
        if (additionalScrollPane == null) {
            try {
                additionalScrollPane = new JScrollPane();
                additionalScrollPane.setName(decode(""));
                additionalScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                additionalScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                getAdditionalScrollPane().setViewportView(getAdditionalTable());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return additionalScrollPane;
    }
    
    /**
     * The field receives the panel's action handler plus a class and property name, which connect
     * it to the property-editing framework of the base panel.
     */
    private PropertyTextField getCommandField() {
        if (commandField == null) {
            try {
                commandField = new PropertyTextField();
                commandField.setName(decode(""));
                commandField.setActionHandler(getActionHandler());
                commandField.setClassName(decode(""));
                commandField.setBounds(0, 0, 299, 78);
                commandField.setPropertyName(decode(""));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return commandField;
    }
    
    /**
     * The header is placed explicitly as the scroll pane's column header view, so the table shows
     * column titles inside the scroll pane.
     */
    private ListenerTable getAdditionalTable() {
        if (additionalTable == null) {
            try {
                additionalTable = new ListenerTable();
                additionalTable.setName(decode(""));
                getAdditionalScrollPane().setColumnHeaderView(additionalTable.getTableHeader());
                getAdditionalScrollPane().getViewport().setBackingStoreEnabled(true);
                additionalTable.setBounds(0, 0, 200, 200);
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return additionalTable;
    }
    
    private void handleError(Throwable e) {
        
    }
    
    /**
     * Only the three buttons get listeners here; component listeners are added inside
     * getAdditionalPanel and getJPCommand when those panels are first built.
     */
    private void bindListeners() throws Exception {
        getJBEditorButton().addActionListener(m_handler);
        
        getJButtonAdd().addActionListener(m_handler);
        getJButtonDelete().addActionListener(m_handler);
        
    }
    
    /**
     * initializePanel runs outside the try block, so an exception there propagates out of the
     * constructor instead of reaching handleError.
     */
    private void initialize() {
        try {
            setName(decode(""));
            setSize(446, 350);
            
            bindListeners();
        }
        catch (Throwable e) {
            handleError(e);
        }
        
        initializePanel();
    }
    
    /**
     * generalInfosHandler must exist before showGeneralInfosPanel first runs, because each new
     * general-info panel gets it as a listener. The command tab goes in at index 1.
     */
    protected void initializePanel() {
        generalInfosHandler = new GeneralInfosHandler(this);
        getGeneralInfoTab().addComponentListener(new PanelHiddenAdapter(this));
        insertTab(SnpResPack.getMessage(decode("")), getJPCommand(), 1);
    }
    
    /**
     * Parses the command text into a function and picks a panel class. With no function, the
     * default class is shown and reset. Otherwise it tries a class named after the default class
     * plus the function's API name without prefix: a default class "Base" and a function name
     * "Foo" gives "BaseFoo". If that class is missing, the default class is used, and the function
     * is then handed to the panel.
     */
    protected void updateGeneralInfosPanel(boolean forceRecreation) {
        Class defaultPanelClass = generalInfosPanelClass == null
                ? (generalInfosPanelClass = classForName(decode("")))
                : generalInfosPanelClass;
        
        // Reads the field, not the step, so text edited in the field or written by the expression
        // editor takes effect here.
        function = loadFunction(getCommandText());
        if (function == null) {
            showGeneralInfosPanel(defaultPanelClass, forceRecreation);
            ((DwgFunctionStepGeneralInfosPanel) generalInfosPanel).resetView();
            if (!PropertyPanelBase.testMode) {
                return;
            }
        }
        String functionMethodName = function.getFunctionAPINameWithoutPrefix();
        Class customizedPanelClass = null;
        try {
            // A function may have its own panel class, named after the default panel class plus the function name.
            customizedPanelClass = Class.forName(new StringBuffer((generalInfosPanelClass == null
                    ? (generalInfosPanelClass = classForName(decode("")))
                    : generalInfosPanelClass)
                    .getName()).append(functionMethodName).toString());
        }
        catch (ClassNotFoundException e) {
            customizedPanelClass = defaultPanelClass;
        }
        
        showGeneralInfosPanel(customizedPanelClass, forceRecreation);
        generalInfosPanel.setFunction(function);
    }
    
    /**
     * A new panel is built only when forced, when none exists yet, or when the requested class
     * differs. Otherwise the current panel and its state are kept. newInstance needs an accessible
     * no-argument constructor; its two checked failures are wrapped in SnpsRuntimeException.
     */
    private void showGeneralInfosPanel(Class panelClazz, boolean forceRecreation) {
        if (forceRecreation || generalInfosPanel == null
                || (!generalInfosPanel.getClass().equals(panelClazz))) {
            try {
                log.trace(new StringBuffer(decode("")).append(panelClazz).toString());
                generalInfosPanel = (ObservablePropertyPanel) panelClazz.newInstance();
                // Setup order: the new panel is installed first, then given the action handler,
                // the change listener, the owner frame, the properties object on all children,
                // action listeners, and finally the property context.
                setGeneralInfosPropertyPanel(generalInfosPanel);
                getGeneralInfosPropertyPanel().setProperties(getActionHandler());
                generalInfosPanel.addListener(generalInfosHandler);
                generalInfosPanel.setOwner(getEditFrame());
                setTheWithPropertiesOnAll(generalInfosPanel);
                DwgPropertyPanel.setActionListenerOnAll(generalInfosPanel);
                generalInfosPanel.setPropertyContext(getTheWithProperties());
            }
            catch (InstantiationException e) {
                throw new SnpsRuntimeException(e);
            }
            catch (IllegalAccessException e) {
                throw new SnpsRuntimeException(e);
            }
        }
    }
    
    /**
     * Builds a function from the command text using the step's repository and security
     * connections. Every Exception, including a function without parameters (rejected by the
     * explicit throw), is logged at debug level and becomes null.
     */
    private SnpsFunctionBase loadFunction(String command) {
        try {
            SnpsMapForComboBoxHelper helper = new SnpsMapForComboBoxHelper(theJStep);
            SnpsFunctionBase function = SnpsFunctionBase.getTorrorixApi(command, theJStep.getRepositoryConnection(), theJStep.getSecurityConnection(), theJStep.getSecurityToken());
            function.setComboHelper(helper);
            
            if (function.getFunctionParams() == null) {
                throw new Exception(SnpResPack.getMessage(decode("")));
            }
            
            return function;
        }
        catch (Exception e) {
            log.debug(decode(""), e);
            return null;
        }
    }
    
    /**
     * A StartScen function puts the extra tab at index 1, ahead of the command tab inserted at the
     * same index earlier. For any other function, tabs with the extra tab's title are removed. The
     * table model itself is built separately, by initAdditionalTable through refreshPanel.
     */
    public void initializeAdditionalParametersTableModel() {
        boolean testMode = PropertyPanelBase.testMode;
        try {
            try {
                if (function instanceof StartScen) {
                    insertTab(additionalTabTitle, getAdditionalPanel(), 1);
                    if (!testMode) {
                        return;
                    }
                }
                for (int i = 0; (testMode && i == 0) || i < getTabCount(); i++) {
                    if (getTitleAt(i).equals(additionalTabTitle)) {
                        removeTabAt(i);
                    }
                }
            }
            catch (Exception e) {
                for (int i = 0; (testMode && i == 0) || i < getTabCount(); i++) {
                    if (getTitleAt(i).equals(additionalTabTitle)) {
                        removeTabAt(i);
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }
    
    /**
     * Installs a new StartScenTableModel over the current function and registers this panel as its
     * listener, so each edit runs tableChanged. The model needs at least three columns with
     * distinct names, because columns are looked up by name; each gets a value renderer and editor
     * bound to the current properties.
     */
    private void initAdditionalTable() {
        if (function instanceof StartScen) {
            StartScenTableModel model = new StartScenTableModel(function);
            getAdditionalTable().setModel(model);
            getAdditionalTable().getModel().addTableModelListener(this);
            getAdditionalTable().getColumn(getAdditionalTable().getColumnName(0)).setCellRenderer(new ValueCellRenderer());
            getAdditionalTable().getColumn(getAdditionalTable().getColumnName(0)).setCellEditor(new ValueCellEditor2(getTheWithProperties()));
            getAdditionalTable().getColumn(getAdditionalTable().getColumnName(1)).setCellRenderer(new ValueCellRenderer());
            getAdditionalTable().getColumn(getAdditionalTable().getColumnName(1)).setCellEditor(new ValueCellEditor2(getTheWithProperties()));
            getAdditionalTable().getColumn(getAdditionalTable().getColumnName(2)).setCellRenderer(new ValueCellRenderer());
            getAdditionalTable().getColumn(getAdditionalTable().getColumnName(2)).setCellEditor(new ValueCellEditor2(getTheWithProperties()));
        }
    }
    
    /**
     * Order matters: theJStep must be set before loadFunction uses it, and the field must hold the
     * step's text before updateGeneralInfosPanel parses it. The extra tab is decided last because
     * it depends on the parsed function.
     */
    protected void initializePossibleValues() {
        super.initializePossibleValues();
        theJStep = ((SnpStep) getTheWithProperties().getDwgObject());
        setCommandText(theJStep.getTxtAction());
        updateGeneralInfosPanel(true);
        initializeAdditionalParametersTableModel();
    }
    
    public void jBEditor_ActionPerformed() {
        openCmdEditor();
    }
    
    /**
     * The cast requires an EditableTable model, which exists only after initAdditionalTable has
     * installed a StartScenTableModel.
     */
    public void jButtonAdd_ActionPerformed(ActionEvent e) {
        ((EditableTable) getAdditionalTable().getModel()).addEmptyRow();
        getAdditionalTable().revalidate();
    }
    
    /**
     * getSelectedRow returns -1 when no row is selected, so the call does nothing in that case.
     */
    public void jButtonDelete_ActionPerformed(ActionEvent e) {
        int selected = getAdditionalTable().getSelectedRow();
        if (selected >= 0) {
            ((EditableTable) getAdditionalTable().getModel()).removeRow(selected);
            getAdditionalTable().revalidate();
        }
    }
    
    /**
     * Passing false keeps the current general-info panel when the function still maps to the same
     * panel class, and only updates its function.
     */
    public void jPCommand_ComponentHidden(ComponentEvent e) {
        updateGeneralInfosPanel(false);
    }
    
    /**
     * Shows a panel in a standalone frame, then grows the frame by its insets so the content area
     * matches the panel's size.
     */
    public static void main(String[] argv) {
        try {
            JFrame frame = new JFrame();
            DwgCommandStepPropertyPanel panel = new DwgCommandStepPropertyPanel();
            
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter());
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable e) {
            System.err.println(decode(""));
            e.printStackTrace(System.out);
        }
    }
    
    /**
     * Shows a wait cursor, which the finally block always restores. The project is reached through
     * a chain of casts from the step's owner component to its canvas, package, folder and project;
     * any Exception on the way, or from the dialog, appears as an error dialog. Only non-null
     * saved text is written back.
     */
    public void openCmdEditor() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        SnpStep step = (SnpStep) getTheWithProperties().getDwgObject();
        
        try {
            SnpFolder folder = (SnpFolder) ((PackageFlowFrame) (((StepComponent) getTheWithProperties().getOwner()).getCanvas())).getPackage().getLinkPackageFolder().getInstance();
            SnpProject project = (SnpProject) folder.getLinkFolderProject().getInstance();
            
            Collection col = DwgLanguageBuilder.getExpressionTags(project.getIProject(), step);
            ExpressionEditorDialog exprDlg = null;
            exprDlg = new ExpressionEditorDialog(JOptionPane.getFrameForComponent(this),
                    getCommandField().getText(), col, step.getLanguage(), project,
                    null, null, null,
                    step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            exprDlg.show();
            
            if (exprDlg.getSavedText() != null) {
                // Setting the text does not parse it again; the function is rebuilt on the next
                // updateGeneralInfosPanel, for example when the command panel is hidden.
                getCommandField().setText(exprDlg.getSavedText());
                getCommandField().setCaretPosition(0);
            }
        }
        catch (Exception e) {
            ErrorDialogs.showError(e, this, StepMessages.EDITOR_ERROR);
        }
        finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * Text is replaced only when it differs, so an unchanged command keeps the user's caret. On
     * replacement the caret goes to 0 so the start of a long command is visible.
     */
    private void setCommandText(String command) {
        if (!getCommandField().getText().equals(command)) {
            getCommandField().setText(command);
            getCommandField().setCaretPosition(0);
        }
    }

    /**
     * Runs after any change in the StartScen model and shows the function's current command line
     * in the field. function must be non-null here, which holds when the model was installed,
     * since initAdditionalTable only installs one for a StartScen function.
     */
    public void tableChanged(TableModelEvent e) {
        setCommandText(function.getCommandLine());
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be used inside
     * field initializers and conditional expressions.
     */
    static Class classForName(String className)
            {
        try
        {return Class.forName(className);   }
        catch (ClassNotFoundException notFound)
        { throw new NoClassDefFoundError(notFound.getMessage()); }
        
        }
    
    // Restores an obfuscated string by XOR-ing each character with a repeating five-value key.
    private static String decode(String s) {
        // toCharArray returns a new array, so the input string is left unchanged. The output
        // always has the same length as the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            // The key repeats every five characters: characters 0 and 5 share the first key, 1 and
            // 6 the second, and so on. Because XOR with the same key undoes itself, applying the
            // method twice returns the input.
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
    

    /**
     * These static helpers let other classes in the package, such as the listeners created above,
     * reach this panel's private fields and methods without making them public.
     */
    static Log getLogger(DwgFunctionStepPropertyPanel panel) {
        return panel.log;
    }

    static com.torrorix.graphical.frame.ObjectEditFrame getStepEditor(DwgFunctionStepPropertyPanel panel) {
        return panel.getEditFrame();
    }

    /**
     * Builds the StartScen table model for the current function; without a StartScen function the
     * table is left unchanged.
     */
    static void refreshPanel(DwgFunctionStepPropertyPanel panel) {
        panel.initAdditionalTable();
    }

    static JButton editorButtonOf(DwgFunctionStepPropertyPanel panel) {
        return panel.getJBEditorButton();
    }

    /**
     * Each dispatch helper goes through the matching handle* wrapper, so errors from
     * listener-triggered actions pass to handleError instead of the caller.
     */
    static void dispatchEditor(DwgFunctionStepPropertyPanel panel, ActionEvent e) {
        panel.handleEditorAction(e);
    }

    static JButton addButtonOf(DwgFunctionStepPropertyPanel panel) {
        return panel.getJButtonAdd();
    }

    static void dispatchAdd(DwgFunctionStepPropertyPanel panel, ActionEvent e) {
        panel.handleAddAction(e);
    }

    static JButton deleteButtonOf(DwgFunctionStepPropertyPanel panel) {
        return panel.getJButtonDelete();
    }

    static void dispatchDelete(DwgFunctionStepPropertyPanel panel, ActionEvent e) {
        panel.handleDeleteAction(e);
    }

    static void dispatchCommandHidden(DwgFunctionStepPropertyPanel panel, ComponentEvent e) {
        panel.handleCommandHidden(e);
    }

    static void dispatchCommandShown(DwgFunctionStepPropertyPanel panel, ComponentEvent e) {
        panel.handleComponentShown(e);
    }

    /**
     * Passing null is fine because refreshCommandText never reads its event.
     */
    static void refreshCommandTextOf(DwgFunctionStepPropertyPanel panel) {
        panel.refreshCommandText(null);
    }
}
