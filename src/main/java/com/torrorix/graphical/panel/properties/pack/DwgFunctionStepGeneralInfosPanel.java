/*
 * Builds a properties panel for one function: a header with an editable text field, a bold label
 * and a read-only description, above a scrollable parameter table and an extra panel that
 * subclasses fill. Each component is created lazily by its getter on first call, and the
 * constructor pulls the whole tree in through initialize and getMainPanel. setFunction installs a
 * FunctionParamTableModel for the given function and listens to it, so model changes reach
 * observers through notifyListeners; resetView swaps in a MessageTableModel instead. Selecting a
 * row goes through valueChanged to showParamInfo, which fills the label and description for that
 * parameter.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.graphical.component.binding.ValidatedDocument;
import com.torrorix.graphical.panel.properties.pack.editors.ParamCellRenderer;
import com.torrorix.graphical.panel.properties.pack.editors.PropertyCellEditor;
import com.torrorix.graphical.panel.properties.pack.models.FunctionParamTableModel;
import com.torrorix.graphical.panel.properties.pack.models.MessageTableModel;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.res.SnpResPack;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The panel registers itself both as the table's selection listener and as the listener of each
 * parameter model that setFunction installs.
 */
public class DwgFunctionStepGeneralInfosPanel extends ObservablePropertyPanel implements ListSelectionListener, TableModelListener {
    /**
     * Loaded once in the static initializer when the class loads; getTitleLabel reads from it, so
     * it must resolve before any instance is built.
     */
    private static ResourceBundle bundle;
    private com.torrorix.graphical.properties.editors.BoundTextField valueField = null;
    private javax.swing.JLabel titleLabel = null;
    private javax.swing.JLabel functionLabel = null;
    private javax.swing.JPanel headerPanel = null;
    private javax.swing.JPanel titlePanel = null;
    private javax.swing.JPanel functionPanel = null;
    private javax.swing.JScrollPane paramScrollPane = null;
    private javax.swing.JTextPane descriptionPane = null;
    private com.torrorix.graphical.component.jtable.ListenerTable paramTable = null;
    /**
     * Assigned by setFunction and set to null by resetView; getTitle dereferences it without a
     * check, so it assumes setFunction has run since the last reset.
     */
    protected com.torrorix.dwg.function.SnpsFunctionBase function;
    private javax.swing.JPanel tablePanel = null;
    private javax.swing.JPanel mainPanel = null;
    protected DwgFunctionStepPropertyPanel stepPropertyPanel = null;
    private JScrollPane descriptionScrollPane = null;
    private JPanel extraPanel = null;

    /**
     * Same lazy pattern as the other getters: the component is built once, and anything thrown
     * goes to handleException, which discards it, so a partly configured component, or null if the
     * constructor itself threw, can be returned.
     */
    private javax.swing.JLabel getTitleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new javax.swing.JLabel();
                titleLabel.setName(decodeString(""));
                titleLabel.setText(bundle.getString(decodeString("")));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return titleLabel;
    }

    protected javax.swing.JLabel getFunctionLabel() {
        if (functionLabel == null) {
            try {
                functionLabel = new javax.swing.JLabel();
                functionLabel.setName(decodeString(""));
                functionLabel.setOpaque(false);
                functionLabel.setFont(new java.awt.Font(decodeString(""), java.awt.Font.BOLD, 12));
                functionLabel.setText(decodeString(""));
                functionLabel.setBackground(java.awt.Color.white);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return functionLabel;
    }

    private javax.swing.JPanel getHeaderPanel() {
        if (headerPanel == null) {
            try {
                headerPanel = new javax.swing.JPanel();
                headerPanel.setName(decodeString(""));
                headerPanel.setLayout(new java.awt.BorderLayout());
                // Calling getHeaderPanel() inside its own builder does not recurse further,
                // because the field was assigned just above and is no longer null.
                getHeaderPanel().add(getTitlePanel(), decodeString(""));
                getHeaderPanel().add(getFunctionPanel(), decodeString(""));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return headerPanel;
    }

    private javax.swing.JPanel getTitlePanel() {
        if (titlePanel == null) {
            try {
                titlePanel = new javax.swing.JPanel();
                titlePanel.setName(decodeString(""));
                titlePanel.setOpaque(false);
                titlePanel.setLayout(new java.awt.GridBagLayout());
                titlePanel.setBackground(java.awt.Color.white);
                java.awt.GridBagConstraints constraintsTitleLabel = new java.awt.GridBagConstraints();
                constraintsTitleLabel.gridx = 0;
                constraintsTitleLabel.gridy = 0;
                constraintsTitleLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsTitleLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsTitleLabel.weightx = 1.0;
                constraintsTitleLabel.insets = new java.awt.Insets(8, 4, 0, 4);
                // Row 0 holds the title label and row 1 the value field; both get weightx 1.0 and
                // fill HORIZONTAL, so they stretch to the panel's width.
                getTitlePanel().add(getTitleLabel(), constraintsTitleLabel);
                java.awt.GridBagConstraints constraintsValueField = new java.awt.GridBagConstraints();
                constraintsValueField.gridx = 0;
                constraintsValueField.gridy = 1;
                constraintsValueField.gridwidth = 2;
                constraintsValueField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsValueField.weightx = 1.0;
                constraintsValueField.insets = new java.awt.Insets(0, 4, 4, 4);
                getTitlePanel().add(getValueField(), constraintsValueField);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return titlePanel;
    }

    protected javax.swing.JPanel getFunctionPanel() {
        if (functionPanel == null) {
            try {
                functionPanel = new javax.swing.JPanel();
                functionPanel.setName(decodeString(""));
                functionPanel.setLayout(new java.awt.GridBagLayout());
                java.awt.GridBagConstraints constraintsFunctionLabel = new java.awt.GridBagConstraints();
                constraintsFunctionLabel.gridx = 0;
                constraintsFunctionLabel.gridy = 0;
                constraintsFunctionLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsFunctionLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsFunctionLabel.weightx = 1.0;
                constraintsFunctionLabel.insets = new java.awt.Insets(4, 4, 0, 0);
                getFunctionPanel().add(getFunctionLabel(), constraintsFunctionLabel);
                java.awt.GridBagConstraints constraintsDescriptionPane = new java.awt.GridBagConstraints();
                constraintsDescriptionPane.gridx = 0;
                constraintsDescriptionPane.gridy = 1;
                constraintsDescriptionPane.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsDescriptionPane.anchor = java.awt.GridBagConstraints.NORTHWEST;
                // weighty 1.0 gives all spare vertical space to the description row, leaving the
                // function label at its preferred height on top.
                constraintsDescriptionPane.weighty = 1.0;
                constraintsDescriptionPane.insets = new java.awt.Insets(0, 1, 0, 0);
                getFunctionPanel().add(getDescriptionScrollPane(), constraintsDescriptionPane);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return functionPanel;
    }

    private javax.swing.JPanel getTablePanel() {
        if (tablePanel == null) {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.gridy = GridBagConstraints.RELATIVE;

            // Unlike the other getters this one has no try block, so an exception while building
            // the scroll pane or the extra panel reaches the caller.
            tablePanel = new javax.swing.JPanel();
            tablePanel.setName(decodeString(""));
            tablePanel.setLayout(new java.awt.BorderLayout());
            // A zero minimum size lets the enclosing BorderLayout shrink the table area completely
            // instead of reserving room for it.
            tablePanel.setMinimumSize(new java.awt.Dimension(0, 0));
            tablePanel.add(getParamScrollPane(), decodeString(""));
            // getExtraPanel invokes the customizePanel hook, so subclass content is added here,
            // during construction.
            tablePanel.add(getExtraPanel(), decodeString(""));
            tablePanel.setBorder(new EmptyBorder(0, 4, 0, 4));

        }
        return tablePanel;
    }

    private javax.swing.JPanel getMainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new javax.swing.JPanel();
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(new java.awt.BorderLayout());
                getMainPanel().add(getHeaderPanel(), decodeString(""));
                getMainPanel().add(getTablePanel(), decodeString(""));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return mainPanel;
    }

    private JScrollPane getDescriptionScrollPane() {
        if (descriptionScrollPane == null) {
            try {
                descriptionScrollPane = new JScrollPane();
                descriptionScrollPane.setName(decodeString(""));
                descriptionScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
                // A zero preferred width leaves the width to the GridBagLayout, while the height
                // of 30 keeps the description a short strip that scrolls.
                descriptionScrollPane.setPreferredSize(new java.awt.Dimension(0, 30));
                getDescriptionScrollPane().setViewportView(getDescriptionPane());
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return descriptionScrollPane;
    }

    protected javax.swing.JScrollPane getParamScrollPane() {
        if (paramScrollPane == null) {
            try {
                paramScrollPane = new javax.swing.JScrollPane();
                paramScrollPane.setName(decodeString(""));
                // Both scroll bars are always shown, even when the table fits.
                paramScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                paramScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                paramScrollPane.setMinimumSize(new java.awt.Dimension(0, 0));
                // getParamScrollPane and getParamTable call each other; the cycle ends because
                // each assigns its field before calling the other.
                getParamScrollPane().setViewportView(getParamTable());
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return paramScrollPane;
    }

    protected javax.swing.JTextPane getDescriptionPane() {
        if (descriptionPane == null) {
            try {
                descriptionPane = new javax.swing.JTextPane();
                descriptionPane.setName(decodeString(""));
                descriptionPane.setOpaque(false);
                descriptionPane.setBounds(0, 0, 0, 6);
                descriptionPane.setEditable(false);
                descriptionPane.setFont(new java.awt.Font(decodeString(""), java.awt.Font.PLAIN, 11));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return descriptionPane;
    }

    protected com.torrorix.graphical.component.jtable.ListenerTable getParamTable() {
        if (paramTable == null) {
            try {
                paramTable = new com.torrorix.graphical.component.jtable.ListenerTable();
                paramTable.setName(decodeString(""));
                // The table header is attached to the scroll pane explicitly here, while the table
                // is still being built.
                getParamScrollPane().setColumnHeaderView(paramTable.getTableHeader());
                getParamScrollPane().getViewport().setBackingStoreEnabled(true);
                paramTable.setBounds(0, 0, 200, 200);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return paramTable;
    }

    protected BoundTextField getValueField() {
        if (valueField == null) {
            try {
                valueField = new com.torrorix.graphical.properties.editors.BoundTextField();
                ValidatedDocument doc = new ValidatedDocument();
                doc.setMaxLength(400);
                valueField.setDocument(doc);
                valueField.setName(decodeString(""));
                valueField.setClassName(decodeString(""));
                // getProperties() from the superclass must already work here, because this getter
                // first runs during initialize, inside the constructor.
                valueField.setActionHandler(getProperties());
                valueField.setPropertyName(decodeString(""));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return valueField;
    }

    /**
     * Builds the complete component tree immediately; overrides of initialize, afterInit and
     * customizePanel therefore run before a subclass's own field initializers.
     */
    public DwgFunctionStepGeneralInfosPanel() {
        super();
        initialize();
    }

    // Errors raised while building the components are ignored.
    private void handleException(java.lang.Throwable e) {
    }

    protected void initialize() {
        try {
            setName(decodeString(""));
            setPreferredSize(new java.awt.Dimension(300, 250));
            setLayout(new java.awt.BorderLayout());
            setSize(304, 257);
            add(getMainPanel(), decodeString(""));
        } catch (java.lang.Throwable e) {
            handleException(e);
        }
        // Registered outside the try block, so it is added even if layout setup failed. setModel
        // does not replace the table's selection model, so this single registration keeps working
        // for every function shown later.
        getParamTable().getSelectionModel().addListSelectionListener(this);
        // Hook called last, once every component exists; empty here.
        afterInit();
    }

    protected void afterInit() {
    }

    /**
     * Acts only while the table holds a FunctionParamTableModel, so selections during the message
     * model from resetView do nothing. A null description leaves the previous text in place, and
     * any exception inside, including one from a null function, is swallowed.
     */
    public void showParamInfo(int row) {
        if (getParamTable().getModel() instanceof FunctionParamTableModel) {
            SnpsFunctionParam param = ((FunctionParamTableModel) getParamTable().getModel()).getParam(row);
            try {
                String descr = param.getDescription();
                if (descr != null) {
                    getDescriptionPane().setOpaque(false);
                    getDescriptionPane().setText(descr);
                    // Moving the caret to 0 scrolls a long description back to its start.
                    getDescriptionPane().setCaretPosition(0);
                }

                // For a mandatory parameter the label gets the function's API name, a space, the
                // parameter code and one resource suffix, and the method returns. When
                // PropertyPanelBase.testMode is set, it falls through and the assignment below
                // overwrites that text.
                if (param.isMandatory()) {
                    getFunctionLabel().setText(function.getFunctionAPIName() + " " + param.getCode() + SnpResPack.getString(decodeString("")));
                    if (!PropertyPanelBase.testMode) {
                        return;
                    }
                }
                getFunctionLabel().setText(function.getFunctionAPIName() + " " + param.getCode() + SnpResPack.getString(decodeString("")));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Puts the panel in its empty state: no function, a message-only table model and resource
     * texts in the label and description.
     */
    public void resetView() {
        function = null;
        MessageTableModel model = new MessageTableModel(SnpResPack.getString(decodeString("")));
        getParamTable().setModel(model);
        getFunctionLabel().setText(SnpResPack.getString(decodeString("")));
        getDescriptionPane().setText(SnpResPack.getString(decodeString("")));
    }

    /**
     * Removes this panel from the current model and the owner's edit-stop listener from the table
     * before adding both to the new model and table, so repeated calls do not stack duplicate
     * listeners. The function must be non-null, because its API name is read below.
     */
    public void setFunction(com.torrorix.dwg.function.SnpsFunctionBase function) {
        boolean wasTestMode = PropertyPanelBase.testMode;
        this.function = function;

        getFunctionPanel().setVisible(true);
        getParamScrollPane().setVisible(true);

        if (getParamTable().getModel() != null) {
            getParamTable().getModel().removeTableModelListener(this);
        }
        getParamTable().removeEditStopListener(getOwner());

        AbstractTableModel model = new FunctionParamTableModel(this.function);
        model.addTableModelListener(this);
        getParamTable().setModel(model);

        getParamTable().addEditStopListener(getOwner());
        getFunctionLabel().setText(this.function.getFunctionAPIName());
        getDescriptionPane().setText(SnpResPack.getString(decodeString("")));

        // Renderers and the editor are installed after setModel, on columns looked up by the names
        // at indexes 0 and 1, so the new model must have at least two columns.
        getParamTable().getColumn(getParamTable().getColumnName(0)).setCellRenderer(new ParamCellRenderer());
        getParamTable().getColumn(getParamTable().getColumnName(1)).setCellRenderer(new ParamCellRenderer());
        getParamTable().getColumn(getParamTable().getColumnName(1)).setCellEditor(new PropertyCellEditor(getPropertyContext(), this.function));

        // The table's enabled state copies the value field's state at the moment of this call and
        // is not updated afterwards.
        getParamTable().setEnabled(getValueField().isEnabled());

        // When SnpsObject.pendingCount is non-zero, testMode is set to the inverse of the value
        // captured on entry; otherwise it keeps its current value.
        if (com.torrorix.core.SnpsObject.pendingCount != 0)
            PropertyPanelBase.testMode = !wasTestMode;
    }

    /**
     * Standalone launcher that shows an ObjectInfoPanel, not this class, in a frame and exits the
     * JVM when the window closes.
     */
    public static void main(String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            com.torrorix.graphical.panel.properties.pack.ObjectInfoPanel aObjectInfoDialog;
            aObjectInfoDialog = new com.torrorix.graphical.panel.properties.pack.ObjectInfoPanel();
            frame.setContentPane(aObjectInfoDialog);
            frame.setSize(aObjectInfoDialog.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Insets are read after show() because they are only known once the frame is
            // displayable; adding them makes the content area match the panel's size.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable e) {
            System.err.println(decodeString(""));
            e.printStackTrace(System.out);
        }
    }

    /**
     * Every model event, including edits written through the cell editor, is forwarded to the
     * panel's observers.
     */
    public void tableChanged(TableModelEvent e) {

        notifyListeners();

    }

    /**
     * Intermediate events from a drag are skipped; with several rows selected, the lowest selected
     * index is shown.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (!lsm.isSelectionEmpty())
            showParamInfo(lsm.getMinSelectionIndex());

    }
    
    /**
     * Ends any edit in progress so its value goes to the model before the panel is rebuilt or the
     * function's properties are read. If stopCellEditing returns false, editing continues and the
     * result is ignored.
     */
    protected void commitCellEditor() {
        if (getParamTable().getCellEditor() != null)
            getParamTable().getCellEditor().stopCellEditing();
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.panel.properties.pack.ObservablePropertyPanel#buildPanel()
     */
    @Override
    protected void buildPanel() {
        commitCellEditor();
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.panel.properties.pack.ObservablePropertyPanel#getTitle()
     */
    @Override
    protected String getTitle() {
        // Throws NullPointerException after resetView or before the first setFunction, since
        // function is null then.
        return function.getCommandLine();
    }
    
    // Static initializer
    static {
        // If the bundle cannot be found, ResourceBundle.getBundle throws MissingResourceException
        // and class initialization fails.
        bundle = java.util.ResourceBundle.getBundle(decodeString(""));
    }

    /**
     * @return  extraPanel
     */
    private JPanel getExtraPanel() {
        // customizePanel is empty here, so the base panel shows an empty GridBagLayout area where
        // subclasses place their controls.
        if (extraPanel == null) {
            extraPanel = new JPanel();
            extraPanel.setLayout(new GridBagLayout());
            customizePanel(extraPanel);
        }
        return extraPanel;
    }

    protected void customizePanel(JPanel panel) {
        
    }

    // Reverses the XOR scrambling applied to the string constants.
    private static String decodeString(String encoded) {

        // Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
        // index 7 uses the case 2 key. The output has the input's length, and applying the
        // function twice returns the input.
        char[] val = encoded.toCharArray();

        for (int i = 0; i < val.length; i++) {

            char c = val[i];

            switch(i%5){

            case 0:
                c ^= 10;
                break;
            case 1 :
                c ^= 65;
                break;
            case 2 :
                c ^= 31;
                break;
            case 3 :
                c ^= 112;
                break;
            default :
                c ^= 45;

            }
            val[i] = (char)c;
        }
        return new String(val); 
    }
}
