/*
 * Builds a Swing editor for one SnpVarScen record with two tabs: a details form of bound fields,
 * and a table of the stored SnpVarData values for the record's variable name, filtered by context.
 * Each component comes from a getter that creates it on first call and caches it in a field, so
 * the panel tree is assembled by asking for the outer panels. Construction runs initFrame, which
 * registers the shared ComboListener, installs the panels and then clears rows and loads content
 * through the inherited frame. beforeLoad, a hook of the inherited frame, fills the combos, shows
 * the field that matches the data type and loads the context list before the table rows. Rows
 * removed from the table are queued in deletedRows and deleted from the store in saveObject.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarData;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarScen;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.DateChooserField;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.DateCellRenderer;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.gbo.DwgGBObjectVarScen;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ScenVarFrame extends ObjectVersionEditFrame {
    /**
     * Loaded once when the class initialises. Every label, tooltip, tab title and column header
     * below reads its text from this bundle, and getString throws MissingResourceException for a
     * missing key.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    /**
     * Three header texts for the data table. buildColumnHeaders copies them in this order, and
     * loadRows fills each row with three cells in matching positions: last date, value, context
     * code.
     */
    private static final String[] columnNames = {bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString(""))};
    private static final String textOne = bundle.getString(decodeString(""));
    private static final String textTwo = bundle.getString(decodeString(""));
    public static final String emptyText = "";
    private static final String textThree = bundle.getString(decodeString(""));
    private static final String textFour = bundle.getString(decodeString(""));
    private static final String textFive = bundle.getString(decodeString(""));
    /**
     * Re-entry guard for refreshLeftTab; while it is true, a nested call returns at once instead
     * of installing the left tab again.
     */
    private boolean refreshingFlag = false;
    /**
     * One ComboListener, built with this frame, is registered for property, action, key and item
     * events in setupListeners and addContextListener, so every event source here reports to the
     * same object.
     */
    ComboListener listener2 = new ComboListener(this);
    private JPanel contentPanel = null;
    private JPanel leftTabPanel = null;
    private JPanel tabsPanel = null;
    private JTabbedPane tabbedPane = null;
    private JPanel detailPanel = null;
    private JPanel footerPanel = null;
    /**
     * Re-entry guard for refreshRightTab, set and cleared the same way as refreshingFlag.
     */
    private boolean refreshingList = false;
    private JPanel detailsFormPanel = null;
    private JPanel rightTabPanel = null;
    private ValueField nameField = null;
    private JPanel optionsPanel = null;
    private JLabel dateLabel = null;
    private JLabel typeLabel = null;
    private JLabel valueLabel = null;
    private JPanel searchPanel = null;
    private JScrollPane searchScrollPane = null;
    private ListComboBox2 datatypeCombo = null;
    private ListComboBox2 actionCombo = null;
    private BoundTextArea searchTextArea = null;
    private JLabel noteLabel = null;
    private ValueField valueField = null;
    private JPanel tablePanel = null;
    private Vector columnsList;
    private Vector rowsList;
    private JScrollPane tableScrollPane2 = null;
    private EditorTable dataTable = null;
    private ValueField contextField = null;
    private BoundTextArea noteArea = null;
    private JScrollPane noteScrollPane = null;
    private JPanel notePanel = null;
    private DateChooserField inputField = null;
    private SimpleDateFormat dateFormat = null;
    /**
     * Set by markEdited and cleared only after super.saveObject returns in saveObject, so it marks
     * that an edit happened since the last successful save.
     */
    private boolean refreshingEditor = false;
    private JLabel titleLabel = null;
    public static final String headerText = bundle.getString(decodeString(""));
    private JLabel headerLabel = null;
    private JButton refreshButton = null;
    private JPanel toolbarPanel = null;
    private FlowLayout toolbarLayout = null;
    /**
     * Every SnpVarData row fetched for the variable by the last loadRows call, before the context
     * filter is applied; removeSelectedRows indexes into it with table model row numbers.
     */
    private Vector dataRows;
    /**
     * Set once any row is removed; saveObject walks deletedRows only while it is true, and nothing
     * shown resets it.
     */
    private boolean hasDeletedRows = false;
    /**
     * Rows removed from the table that wait for delete() in saveObject; the list is cleared after
     * they are deleted.
     */
    private Vector deletedRows = new Vector();
    private JComboBox contextCombo = null;
    private JLabel actionLabel = null;
    /**
     * Maps each context name shown in contextCombo to its context code. loadContextItems fills it,
     * and loadRows uses it to turn the selected name into the code compared with each row.
     */
    private Map contextMap = new HashMap();
    private JButton removeButton = null;
    /**
     * Class objects resolved once by Class.forName and reused on later calls: dateClass by
     * getDataTable, datatypeClass by both getDatatypeCombo and getActionCombo.
     */
    static Class dateClass;
    static Class datatypeClass;

    /**
     * Every constructor ends in initFrame. The ones with arguments hand the icon and edited object
     * to the superclass first, so getObject returns the record while the bound components are
     * built.
     */
    public ScenVarFrame() {
        this.initFrame();
    }

    public ScenVarFrame(Icon icon, SnpVarScen scen, boolean flag) {
        super(icon, scen, flag);
        this.initFrame();
    }

    public ScenVarFrame(Icon icon, DwgBasicGBObject object) throws Exception {
        super(icon, object);
        this.initFrame();
    }

    public ScenVarFrame(Icon icon, DwgBasicGBObject object, boolean flag) throws Exception {
        super(icon, object, flag);
        this.initFrame();
    }

    /**
     * Wraps updateVisibilityByType so any failure, including a null combo selection, goes to
     * showError instead of escaping to the listener.
     */
    private void onTypeChanged() {
        try {
            this.updateVisibilityByType();
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Reloads the table for an item event passed in by the listener; the event itself is not read,
     * so any item event triggers a full fetch.
     */
    private void handleItemEvent(ItemEvent event) {
        try {
            this.reloadRows(event);
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Marks the form edited so Apply becomes enabled; errors are reported through showError.
     */
    private void handleSearchChanged() {
        try {
            this.markEdited();
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Runs the row removal for an action event from the listener, reporting any failure through
     * showError.
     */
    private void handleRemoveAction(ActionEvent event) {
        try {
            this.onRemoveRows(event);
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Adds the panel to contentPanel, which initContentPanel must set first; with no content panel
     * the add throws, the error is reported and null is returned.
     */
    private Component addContentPanel(JPanel panel) {
        Component component = null;

        try {
            component = this.getContentPanel2().add(panel);
        } catch (Throwable e) {
            this.showError(e);
        }

        return component;
    }

    /**
     * Appends a tab after the two inserted by getTabbedPane2; setLeftTabPanel calls it only when
     * the left panel reference changes.
     */
    private void addLeftTab(JPanel panel) {
        try {
            this.getTabbedPane2().addTab(bundle.getString(decodeString("")), panel);
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Appends a tab for the right panel, after any tabs already present; setRightTabPanel calls it
     * only when the reference changes.
     */
    private void addRightTab(JPanel panel) {
        try {
            this.getTabbedPane2().addTab(bundle.getString(decodeString("")), panel);
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Takes the inherited centre panel as the content panel; this must run before refreshFooter,
     * which adds the tabs panel to it.
     */
    private void initContentPanel() {
        try {
            this.setContentPanel2(this.getCenterPanel());
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Installs the inherited form panel as the left tab. The flag is also reset in the catch, so
     * one failure does not block later calls.
     */
    private void refreshLeftTab() {
        try {
            if (!this.refreshingFlag) {
                this.refreshingFlag = true;
                this.setLeftTabPanel(this.getFormPanel());
                this.refreshingFlag = false;
            }

        } catch (Throwable e) {
            this.refreshingFlag = false;
            this.showError(e);
        }

    }

    /**
     * Puts the tabs panel, which holds the tabbed pane, into the content panel; setFooterPanel
     * skips the add when the same panel is already stored, so a repeat call adds nothing.
     */
    private void refreshFooter() {
        try {
            this.setFooterPanel(this.getTabsPanel());
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Installs the inherited split panel as the right tab, guarded by refreshingList and reset on
     * failure like refreshLeftTab.
     */
    private void refreshRightTab() {
        try {
            if (!this.refreshingList) {
                this.refreshingList = true;
                this.setRightTabPanel(this.getSplitPanel());
                this.refreshingList = false;
            }

        } catch (Throwable e) {
            this.refreshingList = false;
            this.showError(e);
        }

    }

    /**
     * Fetches the SnpVarData rows for the variable's name, keeps those that match the context
     * combo and shows them in a new read-only DynamicTableModel. Each kept row holds the last
     * date, one value chosen by the variable's data type and the context code. Example: when the
     * data type equals numberDataType's value, the middle cell is getVarN().toString() passed
     * through replaceNVL.
     */
    public void loadRows() throws Exception {
        boolean verbose = AppConfig.verbose;
        Vector rows = new Vector();
        SnpVarScen scen = (SnpVarScen) this.getObject();
        Object selection = null;
        String varName = scen.getVarName();
        // dataRows is replaced on each call, so rows removed from the table but not yet saved are
        // fetched again and reappear after a reload.
        this.dataRows = GeneratedSnpVarData.getObjectLst(new SnpsParam[]{new SnpsParam(varName, 12, decodeString(""))}, scen.getRepositoryConnection(), scen.getSecurityConnection(), scen.getSecurityToken(), decodeString(""));

        for (int index = 0; verbose ? true : index < this.dataRows.size(); ++index) {
            // A null selection ends the method before the model is replaced, so the table keeps
            // whatever rows it showed before.
            Object selectedContext = this.getContextCombo().getSelectedItem();
            if (selectedContext == null) {
                return;
            }

            // Keep the row when every context is selected or the row belongs to the selected context
            if (this.getContextCombo().getSelectedItem().equals(bundle.getString(decodeString("")))
                    || ((SnpVarData) this.dataRows.elementAt(index)).getContextCode().equals(this.contextMap.get(this.getContextCombo().getSelectedItem()))) {
                Vector row = new Vector();
                row.addElement(((SnpVarData) this.dataRows.elementAt(index)).getLastDate());

                try {
                    // Text variables take getVarV. replaceNVL is applied to each value before it
                    // is stored in the row.
                    if (scen.getVarDatatype().equals(DwgGBObjectVar.textDataType.getValue()) || verbose) {
                        row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.dataRows.elementAt(index)).getVarV()));
                    }

                    // Number variables take getVarN, date variables getVarD and boolean variables
                    // getVarT; a data type matching none of the four adds no value cell, which
                    // leaves the row with two cells.
                    if (!verbose && !scen.getVarDatatype().equals(DwgGBObjectVar.numberDataType.getValue())) {
                        if (!verbose && !scen.getVarDatatype().equals(DwgGBObjectVar.dateDataType.getValue())) {
                            if (verbose || scen.getVarDatatype().equals(DwgGBObjectVar.booleanDataType.getValue())) {
                                row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.dataRows.elementAt(index)).getVarT()));
                            }
                        } else {
                            // toString runs before replaceNVL, so a null date throws here and the
                            // row is dropped by the catch below; the number branch behaves the
                            // same way.
                            row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.dataRows.elementAt(index)).getVarD().toString()));
                        }
                    } else {
                        row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.dataRows.elementAt(index)).getVarN().toString()));
                    }

                    row.addElement(((SnpVarData) this.dataRows.elementAt(index)).getContextCode());
                    // Reached only when every getter above succeeded; an exception in any of them
                    // leaves the row out without any message.
                    rows.addElement(row);
                } catch (Exception e) {
                }
            }
        }

        // The headers come from buildColumnHeaders, so the model always has the three static
        // column names whatever the data type.
        Object model = new DynamicTableModel(rows, this.buildColumnHeaders());
        if (!verbose) {
            ((DynamicTableModel) model).setEditable(false);
            // Setting a fresh model replaces any rows that removeSelectedRows dropped from the
            // previous one.
            this.getDataTable().setModel((TableModel) model);
            // Mode 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, which spreads width changes over every
            // column.
            this.getDataTable().setAutoResizeMode(4);
            this.getTableScrollPane2().validate();
            this.getDataTable().updateUI();
        }

    }

    /**
     * Returns an empty list, so the inherited save gets no extra objects from this frame; row
     * deletions are done directly in saveObject.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    /**
     * Builds a new Vector of the column names each time, so each model gets its own header list.
     */
    private Vector buildColumnHeaders() {
        boolean verbose = AppConfig.verbose;
        Vector headers = new Vector();

        for (int index = 0; verbose ? true : index < columnNames.length; ++index) {
            headers.addElement(columnNames[index]);
        }

        return headers;
    }

    /**
     * Icon-only button fixed at 20x19 by equal minimum, preferred and maximum sizes. The icon is
     * loaded relative to this class; if anything throws, showError reports it and the partly set
     * up button is still cached and returned.
     */
    private JButton getRefreshButton() {
        if (this.refreshButton == null) {
            try {
                this.refreshButton = new JButton();
                this.refreshButton.setName(decodeString(""));
                this.refreshButton.setToolTipText(bundle.getString(decodeString("")));
                this.refreshButton.setText("");
                this.refreshButton.setMaximumSize(new Dimension(20, 19));
                this.refreshButton.setIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
                this.refreshButton.setPreferredSize(new Dimension(20, 19));
                this.refreshButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.refreshButton;
    }

    /**
     * Height fixed at 19 while the 32767 maximum width lets the layout stretch it. Items come only
     * from loadContextItems.
     */
    private JComboBox getContextCombo() {
        if (this.contextCombo == null) {
            try {
                this.contextCombo = new JComboBox();
                this.contextCombo.setName(decodeString(""));
                this.contextCombo.setPreferredSize(new Dimension(130, 19));
                this.contextCombo.setMaximumSize(new Dimension(32767, 19));
                this.contextCombo.setMinimumSize(new Dimension(126, 19));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.contextCombo;
    }

    private JLabel getActionLabel() {
        if (this.actionLabel == null) {
            try {
                this.actionLabel = new JLabel();
                this.actionLabel.setName(decodeString(""));
                this.actionLabel.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.actionLabel;
    }

    /**
     * Width pinned to 80 by equal preferred and minimum sizes so the label column does not shrink.
     */
    private JLabel getDateLabel() {
        if (this.dateLabel == null) {
            try {
                this.dateLabel = new JLabel();
                this.dateLabel.setName(decodeString(""));
                this.dateLabel.setPreferredSize(new Dimension(80, 14));
                this.dateLabel.setText(bundle.getString(decodeString("")));
                this.dateLabel.setMinimumSize(new Dimension(80, 14));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.dateLabel;
    }

    /**
     * Width pinned to 160 by equal preferred and minimum sizes.
     */
    private JLabel getTypeLabel() {
        if (this.typeLabel == null) {
            try {
                this.typeLabel = new JLabel();
                this.typeLabel.setName(decodeString(""));
                this.typeLabel.setPreferredSize(new Dimension(160, 14));
                this.typeLabel.setText(bundle.getString(decodeString("")));
                this.typeLabel.setMinimumSize(new Dimension(160, 14));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.typeLabel;
    }

    private JLabel getNoteLabel() {
        if (this.noteLabel == null) {
            try {
                this.noteLabel = new JLabel();
                this.noteLabel.setName(decodeString(""));
                this.noteLabel.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.noteLabel;
    }

    private JLabel getValueLabel() {
        if (this.valueLabel == null) {
            try {
                this.valueLabel = new JLabel();
                this.valueLabel.setName(decodeString(""));
                this.valueLabel.setPreferredSize(new Dimension(160, 14));
                this.valueLabel.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.valueLabel;
    }

    private JLabel getTitleLabel() {
        if (this.titleLabel == null) {
            try {
                this.titleLabel = new JLabel();
                this.titleLabel.setName(decodeString(""));
                this.titleLabel.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.titleLabel;
    }

    /**
     * Style 1 is Font.BOLD at 12 points. beforeLoad replaces the text with a prefix and the linked
     * scenario name once the record has a scenario number.
     */
    private JLabel getHeaderLabel() {
        if (this.headerLabel == null) {
            try {
                this.headerLabel = new JLabel();
                this.headerLabel.setName(decodeString(""));
                this.headerLabel.setFont(new Font(decodeString(""), 1, 12));
                this.headerLabel.setText(bundle.getString(decodeString("")));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.headerLabel;
    }

    /**
     * setBounds has no effect on placement inside a layout manager; BorderLayout places the tabbed
     * pane. Calling getTabsPanel inside its own builder works because the field is assigned first,
     * so the inner call returns the panel instead of building another.
     */
    private JPanel getTabsPanel() {
        if (this.tabsPanel == null) {
            try {
                this.tabsPanel = new JPanel();
                this.tabsPanel.setName(decodeString(""));
                this.tabsPanel.setLayout(new BorderLayout());
                this.tabsPanel.setBounds(573, 172, 390, 318);
                this.getTabsPanel().add(this.getTabbedPane2(), decodeString(""));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.tabsPanel;
    }

    /**
     * Two-column GridBag form. Rows by gridy: 0 header, 1 title, 2 name field, 3 type and date
     * labels, 4 action and datatype combos, 5 options panel, 6 value label, 7 search panel. Fill 2
     * is HORIZONTAL and anchor 17 is WEST.
     */
    private JPanel getDetailsFormPanel() {
        if (this.detailsFormPanel == null) {
            try {
                this.detailsFormPanel = new JPanel();
                this.detailsFormPanel.setName(decodeString(""));
                this.detailsFormPanel.setLayout(new GridBagLayout());
                GridBagConstraints nameConstraints = new GridBagConstraints();
                nameConstraints.gridx = 0;
                nameConstraints.gridy = 2;
                nameConstraints.gridwidth = 2;
                nameConstraints.fill = 2;
                nameConstraints.anchor = 17;
                nameConstraints.insets = new Insets(0, 12, 0, 12);
                this.getDetailsFormPanel().add(this.getNameField(), nameConstraints);
                GridBagConstraints valueLabelConstraints = new GridBagConstraints();
                valueLabelConstraints.gridx = 0;
                valueLabelConstraints.gridy = 6;
                valueLabelConstraints.anchor = 17;
                valueLabelConstraints.insets = new Insets(4, 12, 0, 0);
                this.getDetailsFormPanel().add(this.getValueLabel(), valueLabelConstraints);
                GridBagConstraints searchConstraints = new GridBagConstraints();
                searchConstraints.gridx = 0;
                searchConstraints.gridy = 7;
                searchConstraints.gridwidth = 2;
                // Fill 1 is BOTH. This is the only constraint with weighty, so the search panel
                // takes all spare height in the form.
                searchConstraints.fill = 1;
                searchConstraints.anchor = 17;
                searchConstraints.weightx = 1.0D;
                searchConstraints.weighty = 1.0D;
                searchConstraints.insets = new Insets(0, 12, 4, 12);
                this.getDetailsFormPanel().add(this.getSearchPanel(), searchConstraints);
                GridBagConstraints typeLabelConstraints = new GridBagConstraints();
                typeLabelConstraints.gridx = 0;
                typeLabelConstraints.gridy = 3;
                typeLabelConstraints.anchor = 17;
                typeLabelConstraints.insets = new Insets(2, 12, 0, 12);
                this.getDetailsFormPanel().add(this.getTypeLabel(), typeLabelConstraints);
                GridBagConstraints actionComboConstraints = new GridBagConstraints();
                actionComboConstraints.gridx = 0;
                actionComboConstraints.gridy = 4;
                actionComboConstraints.fill = 2;
                actionComboConstraints.anchor = 17;
                actionComboConstraints.weightx = 1.0D;
                actionComboConstraints.insets = new Insets(0, 12, 0, 12);
                this.getDetailsFormPanel().add(this.getActionCombo(), actionComboConstraints);
                GridBagConstraints dateLabelConstraints = new GridBagConstraints();
                dateLabelConstraints.gridx = 1;
                dateLabelConstraints.gridy = 3;
                dateLabelConstraints.anchor = 17;
                dateLabelConstraints.insets = new Insets(2, 6, 0, 0);
                this.getDetailsFormPanel().add(this.getDateLabel(), dateLabelConstraints);
                GridBagConstraints datatypeComboConstraints = new GridBagConstraints();
                datatypeComboConstraints.gridx = 1;
                datatypeComboConstraints.gridy = 4;
                datatypeComboConstraints.fill = 2;
                datatypeComboConstraints.anchor = 17;
                datatypeComboConstraints.weightx = 1.0D;
                datatypeComboConstraints.insets = new Insets(0, 6, 0, 12);
                this.getDetailsFormPanel().add(this.getDatatypeCombo(), datatypeComboConstraints);
                GridBagConstraints titleConstraints = new GridBagConstraints();
                titleConstraints.gridx = 0;
                titleConstraints.gridy = 1;
                titleConstraints.anchor = 17;
                titleConstraints.insets = new Insets(2, 12, 0, 0);
                this.getDetailsFormPanel().add(this.getTitleLabel(), titleConstraints);
                GridBagConstraints headerConstraints = new GridBagConstraints();
                headerConstraints.gridx = 0;
                headerConstraints.gridy = 0;
                headerConstraints.gridwidth = 2;
                headerConstraints.anchor = 17;
                headerConstraints.insets = new Insets(8, 12, 0, 0);
                this.getDetailsFormPanel().add(this.getHeaderLabel(), headerConstraints);
                GridBagConstraints optionsConstraints = new GridBagConstraints();
                optionsConstraints.gridx = 0;
                optionsConstraints.gridy = 5;
                optionsConstraints.gridwidth = 2;
                optionsConstraints.fill = 2;
                optionsConstraints.anchor = 17;
                optionsConstraints.weightx = 1.0D;
                this.getDetailsFormPanel().add(this.getOptionsPanel(), optionsConstraints);
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.detailsFormPanel;
    }

    /**
     * FlowLayout ignores the name strings passed as constraints, so components appear in the order
     * added: label, context combo, refresh button.
     */
    private JPanel getToolbarPanel() {
        if (this.toolbarPanel == null) {
            try {
                this.toolbarPanel = new JPanel();
                this.toolbarPanel.setName(decodeString(""));
                this.toolbarPanel.setLayout(this.createToolbarLayout());
                this.getToolbarPanel().add(this.getActionLabel(), this.getActionLabel().getName());
                this.getToolbarPanel().add(this.getContextCombo(), this.getContextCombo().getName());
                this.getToolbarPanel().add(this.getRefreshButton(), this.getRefreshButton().getName());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.toolbarPanel;
    }

    /**
     * Alignment 2 is FlowLayout.RIGHT, pushing the toolbar items to the right edge with 2-pixel
     * gaps.
     */
    private FlowLayout createToolbarLayout() {
        FlowLayout layout = null;

        try {
            layout = new FlowLayout();
            layout.setAlignment(2);
            layout.setVgap(2);
            layout.setHgap(2);
        } catch (Throwable e) {
            this.showError(e);
        }

        return layout;
    }

    /**
     * Preferred height is only 19; the BOTH fill and weights set for it in getDetailsFormPanel let
     * it grow to the free height.
     */
    private JPanel getSearchPanel() {
        if (this.searchPanel == null) {
            try {
                this.searchPanel = new JPanel();
                this.searchPanel.setName(decodeString(""));
                this.searchPanel.setPreferredSize(new Dimension(171, 19));
                this.searchPanel.setLayout(new BorderLayout());
                this.getSearchPanel().add(this.getSearchScrollPane(), decodeString(""));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.searchPanel;
    }

    /**
     * Returns null until initContentPanel has run.
     */
    private JPanel getContentPanel2() {
        return this.contentPanel;
    }

    /**
     * One-column GridBag holding the note label, value field, context field, date input and note
     * panel; setPanelsVisible shows only the ones for the current data type. Constraints are read
     * only when each component is added at the end, so later changes to them, such as
     * valueConstraints.gridy becoming 4, are what take effect.
     */
    private JPanel getOptionsPanel() {
        if (this.optionsPanel == null) {
            try {
                GridBagConstraints spareConstraints = new GridBagConstraints();
                this.optionsPanel = new JPanel();
                this.optionsPanel.setName(decodeString(""));
                this.optionsPanel.setLayout(new GridBagLayout());
                this.optionsPanel.setAlignmentX(0.0F);
                GridBagConstraints noteLabelConstraints = new GridBagConstraints();
                noteLabelConstraints.gridx = 0;
                noteLabelConstraints.gridy = 0;
                noteLabelConstraints.anchor = 17;
                noteLabelConstraints.insets = new Insets(2, 12, 0, 12);
                this.getOptionsPanel().add(this.getNoteLabel(), noteLabelConstraints);
                GridBagConstraints valueConstraints = new GridBagConstraints();
                valueConstraints.gridx = 0;
                valueConstraints.gridy = 1;
                valueConstraints.fill = 2;
                valueConstraints.anchor = 17;
                valueConstraints.weightx = 1.0D;
                valueConstraints.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints contextConstraints = new GridBagConstraints();
                contextConstraints.gridx = 0;
                contextConstraints.gridy = 2;
                contextConstraints.fill = 2;
                contextConstraints.anchor = 17;
                contextConstraints.weightx = 1.0D;
                contextConstraints.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints inputConstraints = new GridBagConstraints();
                inputConstraints.gridx = 0;
                inputConstraints.gridy = 3;
                inputConstraints.anchor = 17;
                inputConstraints.weightx = 1.0D;
                inputConstraints.insets = new Insets(0, 12, 0, 2);
                spareConstraints.gridx = 1;
                spareConstraints.gridy = 3;
                spareConstraints.anchor = 17;
                spareConstraints.weightx = 1.0D;
                valueConstraints.gridwidth = 2;
                contextConstraints.gridwidth = 2;
                GridBagConstraints notePanelConstraints = new GridBagConstraints();
                notePanelConstraints.gridx = 0;
                valueConstraints.gridy = 4;
                notePanelConstraints.fill = 2;
                notePanelConstraints.anchor = 17;
                notePanelConstraints.weightx = 1.0D;
                notePanelConstraints.insets = new Insets(0, 12, 0, 12);
                this.optionsPanel.add(this.getValueField(), valueConstraints);
                this.optionsPanel.add(this.getContextField(), contextConstraints);
                this.optionsPanel.add(this.getInputField(), inputConstraints);
                this.optionsPanel.add(this.getNotePanel(), notePanelConstraints);
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.optionsPanel;
    }

    private JScrollPane getSearchScrollPane() {
        if (this.searchScrollPane == null) {
            try {
                this.searchScrollPane = new JScrollPane();
                this.searchScrollPane.setName(decodeString(""));
                this.getSearchScrollPane().setViewportView(this.getSearchTextArea());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.searchScrollPane;
    }

    /**
     * Policy 20 is VERTICAL_SCROLLBAR_AS_NEEDED and 30 is HORIZONTAL_SCROLLBAR_AS_NEEDED.
     */
    private JScrollPane getTableScrollPane2() {
        if (this.tableScrollPane2 == null) {
            try {
                this.tableScrollPane2 = new JScrollPane();
                this.tableScrollPane2.setName(decodeString(""));
                this.tableScrollPane2.setVerticalScrollBarPolicy(20);
                this.tableScrollPane2.setHorizontalScrollBarPolicy(30);
                this.getTableScrollPane2().setViewportView(this.getDataTable());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.tableScrollPane2;
    }

    /**
     * Inserts the details panel at index 0 and the table panel at index 1; addLeftTab and
     * addRightTab later append after these.
     */
    private JTabbedPane getTabbedPane2() {
        if (this.tabbedPane == null) {
            try {
                this.tabbedPane = new JTabbedPane();
                this.tabbedPane.setName(decodeString(""));
                this.tabbedPane.insertTab(bundle.getString(decodeString("")), null, this.getDetailPanel(), null, 0);
                this.tabbedPane.insertTab(bundle.getString(decodeString("")), null, this.getTablePanel2(), null, 1);
                this.tabbedPane.setOpaque(true);
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.tabbedPane;
    }

    private JPanel getDetailPanel() {
        if (this.detailPanel == null) {
            try {
                this.detailPanel = new JPanel();
                this.detailPanel.setName(decodeString(""));
                this.detailPanel.setLayout(new BorderLayout());
                this.getDetailPanel().add(this.getDetailsFormPanel(), decodeString(""));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.detailPanel;
    }

    /**
     * Toolbar and table scroll pane share one BorderLayout panel, placed by the constraint strings
     * passed with each add.
     */
    private JPanel getTablePanel2() {
        if (this.tablePanel == null) {
            try {
                this.tablePanel = new JPanel();
                this.tablePanel.setName(decodeString(""));
                this.tablePanel.setLayout(new BorderLayout());
                this.getTablePanel2().add(this.getToolbarPanel(), decodeString(""));
                this.getTablePanel2().add(this.getTableScrollPane2(), decodeString(""));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.tablePanel;
    }

    private JPanel getRightTabPanel() {
        return this.rightTabPanel;
    }

    private JPanel getLeftTabPanel() {
        return this.leftTabPanel;
    }

    /**
     * getDataTable and getTableScrollPane2 call each other. Each assigns its field before the
     * cross call, so the second call returns the object under construction instead of recursing
     * without end.
     */
    private EditorTable getDataTable() {
        if (this.dataTable == null) {
            try {
                this.dataTable = new EditorTable();
                this.dataTable.setName(decodeString(""));
                this.getTableScrollPane2().setColumnHeaderView(this.dataTable.getTableHeader());
                this.getTableScrollPane2().getViewport().setBackingStoreEnabled(true);
                this.dataTable.setBounds(0, 0, 200, 200);
                JTable table = this.getDataTable();
                // Resolves the renderer's column class once and caches it in dateClass. A
                // ClassNotFoundException becomes NoClassDefFoundError, which the Throwable catch
                // below reports.
                Class rendererClass = dateClass;
                if (rendererClass == null) {
                    try {
                        rendererClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }

                    dateClass = rendererClass;
                }

                // Style 1 is DateFormat.LONG for the date part and 2 is MEDIUM for the time part;
                // columns whose class is the resolved one are drawn with this renderer.
                table.setDefaultRenderer(rendererClass, new DateCellRenderer(DateFormat.getDateTimeInstance(1, 2)));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.dataTable;
    }

    /**
     * Editable, required and bound to the edited record through setValue2; beforeLoad fills its
     * items from getActionTypes.
     */
    private ListComboBox2 getDatatypeCombo() {
        if (this.datatypeCombo == null) {
            try {
                this.datatypeCombo = new ListComboBox2();
                this.datatypeCombo.setName(decodeString(""));
                this.datatypeCombo.setLabelProperty(decodeString(""));
                this.datatypeCombo.setCaptionProperty(decodeString(""));
                this.datatypeCombo.setName2(bundle.getString(decodeString("")));
                this.datatypeCombo.setMinimumSize(new Dimension(169, 18));
                BoundComboBox combo = this.datatypeCombo;
                Class valueClass = datatypeClass;
                if (valueClass == null) {
                    try {
                        valueClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }

                    datatypeClass = valueClass;
                }

                // The id property is set to the resolved class's name, and the same class is
                // cached for getActionCombo.
                combo.setIdProperty(valueClass.getName());
                this.datatypeCombo.setEditable2(true);
                this.datatypeCombo.setLabel(decodeString(""));
                this.datatypeCombo.setPreferredSize(new Dimension(169, 18));
                this.datatypeCombo.setRequired(true);
                this.datatypeCombo.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.datatypeCombo;
    }

    /**
     * Starts non-editable. beforeLoad fills it from getDataTypes, and updateVisibilityByType
     * compares its selection with the data type names, so this combo decides which value field is
     * visible.
     */
    private ListComboBox2 getActionCombo() {
        if (this.actionCombo == null) {
            try {
                this.actionCombo = new ListComboBox2();
                this.actionCombo.setName(decodeString(""));
                BoundComboBox combo = this.actionCombo;
                Class valueClass = datatypeClass;
                if (valueClass == null) {
                    try {
                        valueClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }

                    datatypeClass = valueClass;
                }

                combo.setIdProperty(valueClass.getName());
                this.actionCombo.setEditable2(false);
                this.actionCombo.setLabel(decodeString(""));
                this.actionCombo.setLabelProperty(decodeString(""));
                this.actionCombo.setCaptionProperty(decodeString(""));
                this.actionCombo.setName2(bundle.getString(decodeString("")));
                this.actionCombo.setPreferredSize(new Dimension(169, 18));
                this.actionCombo.setRequired(true);
                this.actionCombo.setMinimumSize(new Dimension(169, 18));
                this.actionCombo.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.actionCombo;
    }

    /**
     * Date field bound to the record through setValue2; its caption text comes from
     * SnpResEditFrame.getText.
     */
    protected DateChooserField getInputField() {
        if (this.inputField == null) {
            try {
                this.inputField = new DateChooserField();
                this.inputField.setName(decodeString(""));
                this.inputField.setLabel(decodeString(""));
                this.inputField.setName2(SnpResEditFrame.getText(decodeString("")));
                this.inputField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.inputField;
    }

    /**
     * Wrapping text area that starts read-only and is bound to the record; applyEditMode changes
     * its editability during beforeLoad.
     */
    private BoundTextArea getSearchTextArea() {
        if (this.searchTextArea == null) {
            try {
                this.searchTextArea = new BoundTextArea();
                this.searchTextArea.setName(decodeString(""));
                this.searchTextArea.setLineWrap(true);
                this.searchTextArea.setEditable2(false);
                this.searchTextArea.setWrapStyleWord(true);
                this.searchTextArea.setLabel(decodeString(""));
                this.searchTextArea.setName2(SnpResEditFrame.getText(decodeString("")));
                this.searchTextArea.setBounds(0, 0, 308, 119);
                this.searchTextArea.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.searchTextArea;
    }

    /**
     * Read-only, optional field for values of up to 250 characters, 320 pixels wide.
     */
    private ValueField getValueField() {
        if (this.valueField == null) {
            try {
                this.valueField = new ValueField();
                this.valueField.setName(decodeString(""));
                this.valueField.setEditable2(false);
                this.valueField.setLabel(decodeString(""));
                this.valueField.setName2(SnpResEditFrame.getText(decodeString("")));
                this.valueField.setPreferredSize(new Dimension(320, 18));
                this.valueField.setRequired(false);
                this.valueField.setMinimumSize(new Dimension(320, 18));
                this.valueField.setMaxLength(250);
                this.valueField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.valueField;
    }

    /**
     * Editable, required name field of up to 436 characters; equal minimum, maximum and preferred
     * sizes fix it at 350 pixels wide.
     */
    private ValueField getNameField() {
        if (this.nameField == null) {
            try {
                this.nameField = new ValueField();
                this.nameField.setName(decodeString(""));
                this.nameField.setName2(bundle.getString(decodeString("")));
                this.nameField.setMinimumSize(new Dimension(350, 18));
                this.nameField.setEditable2(true);
                this.nameField.setMaximumSize(new Dimension(350, 18));
                this.nameField.setLabel(decodeString(""));
                this.nameField.setPreferredSize(new Dimension(350, 18));
                this.nameField.setRequired(true);
                this.nameField.setMaxLength(436);
                this.nameField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.nameField;
    }

    /**
     * Read-only, optional field of up to 35 characters, shown instead of the value field when
     * updateVisibilityByType or updateVisibilityByDatatype picks it.
     */
    private ValueField getContextField() {
        if (this.contextField == null) {
            try {
                this.contextField = new ValueField();
                this.contextField.setName(decodeString(""));
                this.contextField.setEditable2(false);
                this.contextField.setLabel(decodeString(""));
                this.contextField.setName2(SnpResEditFrame.getText(decodeString("")));
                this.contextField.setPreferredSize(new Dimension(320, 18));
                this.contextField.setRequired(false);
                this.contextField.setMinimumSize(new Dimension(320, 18));
                this.contextField.setMaxLength(35);
                this.contextField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.contextField;
    }

    /**
     * Three visible rows with word wrap; the 300x200 minimum gives the scroll pane around it room
     * to show text.
     */
    protected BoundTextArea getNoteArea() {
        if (this.noteArea == null) {
            try {
                this.noteArea = new BoundTextArea();
                this.noteArea.setName(decodeString(""));
                this.noteArea.setRows(3);
                this.noteArea.setLineWrap(true);
                this.noteArea.setEditable2(false);
                this.noteArea.setWrapStyleWord(true);
                this.noteArea.setLabel(decodeString(""));
                this.noteArea.setName2(SnpResEditFrame.getText(decodeString("")));
                this.noteArea.setBounds(0, 0, 308, 119);
                this.noteArea.setMinimumSize(new Dimension(300, 200));
                this.noteArea.setValue2(this.getObject());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.noteArea;
    }

    private JScrollPane getNoteScrollPane() {
        if (this.noteScrollPane == null) {
            try {
                this.noteScrollPane = new JScrollPane();
                this.noteScrollPane.setName(decodeString(""));
                this.getNoteScrollPane().setViewportView(this.getNoteArea());
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.noteScrollPane;
    }

    /**
     * Wraps the note scroll pane with a 171x50 minimum so it keeps some height in the options
     * grid.
     */
    private JPanel getNotePanel() {
        if (this.notePanel == null) {
            try {
                this.notePanel = new JPanel();
                this.notePanel.setName(decodeString(""));
                this.notePanel.setMinimumSize(new Dimension(171, 50));
                this.notePanel.setLayout(new BorderLayout());
                this.getNotePanel().add(this.getNoteScrollPane(), decodeString(""));
            } catch (Throwable e) {
                this.showError(e);
            }
        }

        return this.notePanel;
    }

    private JPanel getFooterPanel() {
        return this.footerPanel;
    }

    /**
     * Single error sink for every getter and handler here; it delegates to the inherited
     * reportError.
     */
    private void showError(Throwable e) {
        this.reportError(e);
    }

    /**
     * initFrame calls this after loading content; applyEditMode removes one registration of the
     * same listener from the action combo.
     */
    private void addContextListener() {
        this.getActionCombo().addActionListener(this.listener2);
    }

    /**
     * Skipped while isUpdating is true. initContentPanel must set the content panel before
     * refreshFooter adds the tabs panel to it.
     */
    private void setupListeners() throws Exception {
        if (!this.isUpdating()) {
            this.addPropertyChangeListener(this.listener2);
            this.getActionCombo().addActionListener(this.listener2);
            this.getInputField().addKeyListener(this.listener2);
            this.getRefreshButton().addActionListener(this.listener2);
            this.getContextCombo().addItemListener(this.listener2);
            this.initContentPanel();
            this.refreshLeftTab();
            this.refreshFooter();
            this.refreshRightTab();
        }

    }

    /**
     * Two separate try blocks, so a failure while building listeners and panels is reported and
     * loading still runs. rebuild calls this again, and components already built are returned by
     * their getters rather than recreated.
     */
    private void initFrame() {
        try {
            this.setName(decodeString(""));
            this.setSize(400, 400);
            this.setupListeners();
        } catch (Throwable e) {
            this.showError(e);
        }

        try {
            SnpVarScen scen = (SnpVarScen) this.getObject();
            this.clearFormRows();
            this.loadContent();
            this.addContextListener();
        } catch (Throwable e) {
            this.showError(e);
        }

    }

    /**
     * Runs only while the combo is empty, so later refreshes do not duplicate entries. The first
     * item is the bundle text loadRows treats as matching every context. Example: contexts A with
     * code X and B with code Y give items [that text, A, B] and contextMap {A→X, B→Y}. Any
     * exception stops the loop silently, keeping the items added so far.
     */
    private void loadContextItems() {
        if (this.getContextCombo().getItemCount() <= 0) {
            DwgObject object = (SnpVarScen) this.getObject();

            try {
                this.getContextCombo().addItem(bundle.getString(decodeString("")));
                Vector contexts = SnpContext.getObjectLst(null, object.getSecurityConnection(), object.getSecurityConnection(), object.getSecurityToken(), decodeString(""));

                for (int index = 0; index < contexts.size(); ++index) {
                    this.getContextCombo().addItem(((SnpContext) contexts.elementAt(index)).getContextName());
                    this.contextMap.put(((SnpContext) contexts.elementAt(index)).getContextName(), ((SnpContext) contexts.elementAt(index)).getContextCode());
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Sets each of the four components' visibility from its argument and revalidates the details
     * form so hidden fields give up their space.
     */
    private void setPanelsVisible(boolean valueVisible, boolean contextVisible, boolean inputVisible, boolean noteVisible) {
        this.getValueField().setVisible(valueVisible);
        this.getContextField().setVisible(contextVisible);
        this.getInputField().setVisible(inputVisible);
        this.getNotePanel().setVisible(noteVisible);
        this.getDetailsFormPanel().validate();
    }

    /**
     * Empty body; throwNotSupported calls it just before insert and saveObject calls it just
     * before super.saveObject.
     */
    private void prepareScen(SnpVarScen scen) throws Exception {
    }

    /**
     * Gives the record the next id from getNextId as its scenario number, then inserts it.
     */
    protected void throwNotSupported() throws Exception {
        SnpVarScen scen = (SnpVarScen) this.getObject();
        scen.setScenNo(scen.getNextId());
        this.prepareScen(scen);
        scen.insert();
    }

    /**
     * The event is not read; removal works from the table's current selection.
     */
    public void onRemoveRows(ActionEvent event) throws Exception {
        this.removeSelectedRows();
    }

    /**
     * The event is not read; every call fetches all rows again.
     */
    public void reloadRows(ItemEvent event) throws Exception {
        this.loadRows();
    }

    /**
     * Enables Apply in both the inherited flag and the button itself, the same pair markEdited and
     * removeSelectedRows set.
     */
    public void enableApply() {
        this.setApplyEnabled(true);
        this.getApplyButton().setEnabled(true);
    }

    /**
     * Shows a ModelEditFrame in a plain JFrame sized to it; on failure a message goes to
     * System.err and the stack trace to System.out.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            ModelEditFrame editFrame = new ModelEditFrame();
            frame.setContentPane(editFrame);
            frame.setSize(editFrame.getSize());
            frame.addWindowListener(new ExitOnCloseListener27());
            frame.setVisible(true);
        } catch (Throwable e) {
            System.err.println(decodeString(""));
            e.printStackTrace(System.out);
        }

    }

    protected void rebuild() {
        this.initFrame();
    }

    /**
     * Refresh is enabled only when the frame is not read-only. beforeLoad calls this first, and it
     * removes one registration of listener2 from the action combo before that combo's items are
     * replaced.
     */
    private void applyEditMode() throws Exception {
        this.getSearchTextArea().setEditable2(this.isReadOnly());
        this.getInputField().setEditable2(this.isReadOnly());
        this.getActionCombo().setEditable2(this.isReadOnly());
        this.getDatatypeCombo().setEditable2(this.isReadOnly());
        this.getRefreshButton().setEnabled(!this.isReadOnly());
        this.getActionCombo().removeActionListener(this.listener2);
        this.getSearchTextArea().setEditable2(true);
        this.getDatatypeCombo().setEditable2(true);
        this.getActionCombo().setEditable2(true);
    }

    /**
     * Stores the reference only; unlike the other setters it adds nothing to the UI.
     */
    private void setContentPanel2(JPanel panel) {
        if (this.contentPanel != panel) {
            try {
                this.contentPanel = panel;
            } catch (Throwable e) {
                this.showError(e);
            }
        }

    }

    /**
     * Adds a tab only when the reference changes, so calling again with the panel already stored
     * adds no duplicate tab.
     */
    private void setRightTabPanel(JPanel panel) {
        if (this.rightTabPanel != panel) {
            try {
                this.rightTabPanel = panel;
                this.addRightTab(this.rightTabPanel);
            } catch (Throwable e) {
                this.showError(e);
            }
        }

    }

    /**
     * Same rule as setRightTabPanel: the tab is added only when a different panel is passed.
     */
    private void setLeftTabPanel(JPanel panel) {
        if (this.leftTabPanel != panel) {
            try {
                this.leftTabPanel = panel;
                this.addLeftTab(this.leftTabPanel);
            } catch (Throwable e) {
                this.showError(e);
            }
        }

    }

    /**
     * The add happens only on a changed reference, which keeps refreshFooter from adding the tabs
     * panel twice.
     */
    private void setFooterPanel(JPanel panel) {
        if (this.footerPanel != panel) {
            try {
                this.footerPanel = panel;
                this.addContentPanel(this.footerPanel);
            } catch (Throwable e) {
                this.showError(e);
            }
        }

    }

    /**
     * Maps the action combo's selection, compared by name, to one visible field: text to the value
     * field, number to the context field, date to the date input, boolean to the note panel. A
     * selection matching none leaves visibility as it was, and a null selection throws
     * NullPointerException.
     */
    public void updateVisibilityByType() {
        boolean verbose = AppConfig.verbose;
        if (this.getActionCombo().getSelectedItem().equals(DwgGBObjectVar.textDataType.getName())) {
            this.setPanelsVisible(true, false, false, false);
            if (!verbose) {
                return;
            }
        }

        if (this.getActionCombo().getSelectedItem().equals(DwgGBObjectVar.numberDataType.getName())) {
            this.setPanelsVisible(false, true, false, false);
            if (!verbose) {
                return;
            }
        }

        if (this.getActionCombo().getSelectedItem().equals(DwgGBObjectVar.dateDataType.getName())) {
            this.setPanelsVisible(false, false, true, false);
            if (!verbose) {
                return;
            }
        }

        if (this.getActionCombo().getSelectedItem().equals(DwgGBObjectVar.booleanDataType.getName())) {
            this.setPanelsVisible(false, false, false, true);
        }

    }

    /**
     * Fills the two combos from separate default DwgGBObjectVarScen objects, sets visibility from
     * the stored data type and loads the context list and table. Logs at VerboseLevel 4 or above
     * before and after.
     */
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(bundle.getString(decodeString("")));
        }

        this.applyEditMode();
        SnpVarScen scen = (SnpVarScen) this.getObject();
        // The header gets the linked scenario's name only when the scenario number is not null, so
        // a record without one keeps the bundle text.
        if (!scen.getScenNo().isIsNull()) {
            // Follows the record's link to its scenario instance and casts it to SnpScen to read
            // the name.
            GeneratedSnpScen linkedScen = (SnpScen) scen.getLinkVarScenScen().getInstance();
            this.getHeaderLabel().setText((new StringBuffer(String.valueOf(bundle.getString(decodeString(""))))).append(" ").append(linkedScen.getScenName()).toString());
        }

        this.getActionCombo().setItems(this.createDefaultScen().getDataTypes());
        this.getDatatypeCombo().setItems(this.createDefaultScen().getActionTypes());
        this.updateVisibilityByDatatype();
        this.refreshData();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(bundle.getString(decodeString("")));
        }

    }

    /**
     * Same mapping as updateVisibilityByType, but read from the record's stored data type and
     * compared with getValue rather than getName. A null data type counts as text, so a record
     * without a type shows the value field.
     */
    private void updateVisibilityByDatatype() throws Exception {
        boolean verbose = AppConfig.verbose;
        if (((SnpVarScen) this.getObject()).getVarDatatype() == null || ((SnpVarScen) this.getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.textDataType.getValue())) {
            this.setPanelsVisible(true, false, false, false);
            if (!verbose) {
                return;
            }
        }

        if (((SnpVarScen) this.getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.numberDataType.getValue())) {
            this.setPanelsVisible(false, true, false, false);
            if (!verbose) {
                return;
            }
        }

        if (((SnpVarScen) this.getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.dateDataType.getValue())) {
            this.setPanelsVisible(false, false, true, false);
            if (!verbose) {
                return;
            }
        }

        if (((SnpVarScen) this.getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.booleanDataType.getValue())) {
            this.setPanelsVisible(false, false, false, true);
        }

    }

    /**
     * Context items must be loaded first because loadRows returns early on a null context
     * selection; adding the first item to the empty combo makes it the selected one.
     */
    private void refreshData() throws Exception {
        this.loadContextItems();
        this.loadRows();
    }

    /**
     * Title is a bundle prefix and a space, followed by the variable name or, when the name is
     * null, a bundle fallback text; any exception leaves the title as it was.
     */
    protected void setDefaultTitle() {
        StringBuffer title = new StringBuffer();

        try {
            title.append((new StringBuffer(String.valueOf(bundle.getString(decodeString(""))))).append(" ").toString());
            GeneratedSnpVarScen scen = (SnpVarScen) this.getObject();
            if (scen.getVarName() != null) {
                title.append(scen.getVarName());
                if (AppConfig.verbose) {
                    title.append(bundle.getString(decodeString("")));
                }
            } else {
                title.append(bundle.getString(decodeString("")));
            }

            this.setTitle(title.toString());
        } catch (Exception e) {
        }

    }

    /**
     * Called for search changes through handleSearchChanged; besides enabling Apply it sets
     * refreshingEditor, which saveObject clears.
     */
    public void markEdited() {
        this.setApplyEnabled(true);
        this.getApplyButton().setEnabled(true);
        this.refreshingEditor = true;
    }

    /**
     * Null or blank text returns null; other text is parsed with the default locale's date-time
     * format and throws ParseException when it does not match. Example: "   " trims to "" and
     * returns null.
     */
    public Date parseDate(String text) throws Exception {
        if (text != null && !text.trim().equals("")) {
            Date date;
            return date = DateFormat.getDateTimeInstance().parse(text);
        } else {
            return null;
        }
    }

    /**
     * Deletes the queued rows before saving the record, so a failing delete() skips the record
     * save. On error, a ParseException shows a message dialog and re-enables Apply, a
     * ComponentException is rethrown to the caller and any other exception goes to showError.
     */
    protected void saveObject() throws Exception {
        boolean verbose = AppConfig.verbose;
        SnpVarScen scen = (SnpVarScen) this.getObject();

        try {
            if (this.hasDeletedRows) {
                for (int index = 0; verbose ? true : index < this.deletedRows.size(); ++index) {
                    SnpVarData data = (SnpVarData) this.deletedRows.elementAt(index);
                    data.delete();
                }

                if (!verbose) {
                    // Cleared so a second save does not delete the same rows again; hasDeletedRows
                    // stays true.
                    this.deletedRows.clear();
                }
            }

            this.prepareScen(scen);
            super.saveObject();
            // Reached only when the deletes and super.saveObject all succeeded.
            this.refreshingEditor = false;
        } catch (Exception e) {
            if (e instanceof ParseException) {
                new MessageDialog(this.getGlassPane(), 0, bundle.getString(decodeString("")), new PrintfFormat(bundle.getString(decodeString(""))).formatString(bundle.getString(decodeString(""))), 0);
                this.getApplyButton().setEnabled(true);
                if (!verbose) {
                    return;
                }
            }

            if (!(e instanceof ComponentException)) {
                this.showError(e);
                if (!verbose) {
                    return;
                }
            }

            if (e instanceof ComponentException) {
                throw e;
            }
        }

    }

    /**
     * Each call fetches the default object and sets this frame's mainObject on it; the cast throws
     * ClassCastException if the default is another type.
     */
    protected DwgGBObjectVarScen createDefaultScen() {
        DwgGBObjectVarScen defaultScen = (DwgGBObjectVarScen) DwgGBObjectVarScen.getDefaultDwgGBObject();
        defaultScen.setMainObject((DwgObject) this.mainObject);
        return defaultScen;
    }

    /**
     * Converts the selected view rows to model rows with getActualRowAt, sorts them and removes
     * them from dataRows and the table model. Example: view rows 4 and 1 mapping to model rows 2
     * and 0 sort to [0, 2] and are handled 2 first, then 0. Apply is enabled even when nothing was
     * selected.
     */
    private void removeSelectedRows() {
        boolean verbose = AppConfig.verbose;
        int[] selectedRows = this.getDataTable().getSelectedRows();
        int[] modelRows = new int[selectedRows.length];

        for (int index = 0; index < selectedRows.length; ++index) {
            modelRows[index] = this.getDataTable().getActualRowAt(selectedRows[index]);
        }

        Arrays.sort(modelRows);
        DynamicTableModel model = this.getDataTable().getSortedModel();

        // Walk from the highest row down so earlier indexes stay valid
        for (int index = modelRows.length - 1; index >= 0; --index) {
            int modelRow = modelRows[index];
            if (modelRow >= 0) {
                SnpVarData data = (SnpVarData) this.dataRows.elementAt(modelRow);
                // A row whose getCurrentState() is 0 is only dropped from dataRows; any other row
                // is also queued in deletedRows for saveObject to delete.
                if (data.getCurrentState() == 0) {
                    // remove(Object) takes out the first equal element rather than the element at
                    // an index.
                    this.dataRows.remove(data);
                    if (verbose) {
                        this.deletedRows.add(data);
                        this.dataRows.remove(data);
                    }
                } else {
                    this.deletedRows.add(data);
                    this.dataRows.remove(data);
                }
            }
        }

        // The table model receives the whole sorted array in one call after dataRows has been
        // updated.
        model.removeRows(modelRows);
        this.hasDeletedRows = true;
        this.setApplyEnabled(true);
        this.getApplyButton().setEnabled(true);
    }

    // Accessors used by the frame's listener
    static ListComboBox2 accessActionCombo(ScenVarFrame frame) {
        return frame.getActionCombo();
    }

    static void accessOnTypeChanged(ScenVarFrame frame) {
        frame.onTypeChanged();
    }

    static JButton accessRefreshButton(ScenVarFrame frame) {
        return frame.getRefreshButton();
    }

    static void accessRemoveAction(ScenVarFrame frame, ActionEvent event) {
        frame.handleRemoveAction(event);
    }

    static JComboBox accessContextCombo(ScenVarFrame frame) {
        return frame.getContextCombo();
    }

    static void accessItemEvent(ScenVarFrame frame, ItemEvent event) {
        frame.handleItemEvent(event);
    }

    static void accessSearchChanged(ScenVarFrame frame) {
        frame.handleSearchChanged();
    }

    /**
     * Lets the listener re-run the left tab refresh; refreshingFlag makes a call made during a
     * refresh return at once.
     */
    static void accessRefreshLeftTab(ScenVarFrame frame) {
        frame.refreshLeftTab();
    }

    static void accessRefreshRightTab(ScenVarFrame frame) {
        frame.refreshRightTab();
    }

    // Decodes the XOR-masked resource keys and names
    private static String decodeString(String str) {
        // XORs each char with a key picked by its position modulo 5, so the key sequence repeats
        // every five characters and the length is unchanged. Example: position 7 gives 7 % 5 = 2
        // and uses key 89. Applying the method twice returns the input, since XOR with the same
        // key cancels out.
        char[] c = str.toCharArray();
        int i = c.length;
        for (int idx = 0; idx < i; idx++) {
            switch (idx % 5) {
                case 0: c[idx] = (char) (c[idx] ^ 76); break;
                case 1: c[idx] = (char) (c[idx] ^ 72); break;
                case 2: c[idx] = (char) (c[idx] ^ 89); break;
                case 3: c[idx] = (char) (c[idx] ^ 101); break;
                default: c[idx] = (char) (c[idx] ^ 109); break;
            }
        }
        return new String(c);
    }
}
