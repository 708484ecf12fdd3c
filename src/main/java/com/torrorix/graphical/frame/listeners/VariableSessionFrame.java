/*
 * Builds the Swing edit frame for a session variable and fills a table with the variable's stored
 * values. The constructors run init5, which wires listeners, places the panels, and loads content
 * through the superclass. beforeLoad applies the read-only state and fills the type and action
 * combos from a default session object. It then shows the value editor that matches the variable's
 * datatype, fills the context filter combo, and queries SnpVarData rows into the table. Rows
 * deleted in the table are queued in deletedData; commitEditors deletes them from the repository
 * before delegating to the superclass commit.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpVarData;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.dbobj.SnpVarSess;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarSess;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.DateChooserField;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.DateCellRenderer;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.gbo.DwgGBObjectVarSess;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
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

/**
 * Edit frame for a session variable, with a tab listing its stored values.
 */
public class VariableSessionFrame extends ObjectVersionEditFrame
{
	/**
	 * Loaded when the class initializes. A missing bundle or key makes class loading fail, so no
	 * frame can be built at all.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
    /**
     * Three header texts, in the same order as the three cells loadData puts in each row: last
     * date, value, context code.
     */
    private static final java.lang.String[] columnNames = {bundle.getString(decode("")),
													 bundle.getString(decode("")),
													 bundle.getString(decode(""))};
    private static final java.lang.String sessionLabel = bundle.getString(decode(""));
    private static final java.lang.String scenarioLabel = bundle.getString(decode(""));
    public static final String emptyString = "";
    private static final java.lang.String valueLabel = bundle.getString(decode(""));
    private static final java.lang.String contextLabel = bundle.getString(decode(""));
    private static final java.lang.String dateLabel = bundle.getString(decode(""));

    /**
     * Re-entry guard for refreshCurrentPanel, so a nested call made while the form panel is being
     * set is ignored.
     */
    private boolean initializing = false;

    /**
     * One listener instance is registered on the frame and on several components in initListeners,
     * so every event from them reaches the same handler.
     */
    TableListener listener = new TableListener(this);

    private JPanel contentPanel40 = null;

    private JPanel currentPanel = null;

    private JPanel tabHolderPanel = null;

    private JTabbedPane tabs = null;

    private JPanel detailsPanel = null;

    private JPanel activePanel = null;

    /**
     * Re-entry guard for refreshExtraPanel, used like initializing.
     */
    private boolean refreshing = false;

    private JPanel formPanel17 = null;

    private JPanel extraPanel = null;

    private ValueField nameField = null;

    private JPanel valueFieldsPanel = null;

    private JLabel typeLabel = null;

    private JLabel nameCaption = null;

    private JLabel contextLabelComp = null;

    private JPanel commentPanel = null;

    private JScrollPane commentScroll = null;

    private ListComboBox2 startDateField = null;

    private ListComboBox2 endDateField = null;

    private BoundTextArea commentArea = null;

    private JLabel typeCaption = null;

    private ValueField firstValueField = null;

    private BoundTextArea secondValueArea = null;

    private JPanel dataTab = null;

    private Vector pendingValues;

    private Vector originalValues;

    private JScrollPane scrollPane1 = null;

    private EditorTable dataTable = null;

    private ValueField secondValueField = null;

    private DateChooserField contextSelector = null;

    private SimpleDateFormat dateFormat = null;

    /**
     * Set by onNewRecord and cleared only after commitEditors finishes without an exception.
     */
    private boolean dirty5 = false;

    private JLabel variableCaption = null;

    public static final String dialogTitle = bundle.getString(decode(""));

    private JButton browseButton = null;

    private JPanel searchPanel = null;

    private FlowLayout flowLayout5 = null;

    /**
     * SnpVarData objects from the last loadData query. deleteSelectedRows indexes it by table
     * model row, so its order must match the model's rows.
     */
    private Vector loadedData;

    /**
     * Tells commitEditors that deletedData may hold rows to delete from the repository.
     */
    private boolean rowsDeleted = false;

    /**
     * SnpVarData rows removed from the table and waiting to be deleted on the next commit.
     */
    private Vector deletedData = new Vector();

    private JComboBox contextCombo = null;

    private JLabel searchLabel = null;

    /**
     * Maps each context name shown in contextCombo to its context code. loadContextCombo fills it,
     * and loadData uses it to turn the selected name into a query parameter.
     */
    private Map contextCodes = new HashMap();

    private JButton searchButton = null;

    /**
     * Lazily resolved class shared by all frames. It keys the default date renderer of the data
     * table.
     */
    static Class sessionClass;

    /**
     * Lazily resolved class shared by all frames. Its name is the id property of both date list
     * combos.
     */
    static Class varDataClass;

    /**
     * Every constructor ends in init5, so the components, listeners and loaded content are the
     * same whichever superclass constructor ran.
     */
    public VariableSessionFrame()
    {
        init5();
    }

    public VariableSessionFrame(Icon icon, SnpVarSess model, boolean newObject)
    {
        super(icon, model, newObject);

        init5();
    }

    public VariableSessionFrame(Icon icon, DwgBasicGBObject model) throws Exception
    {
        super(icon, model);
        init5();
    }

    public VariableSessionFrame(Icon icon, DwgBasicGBObject model, boolean newObject) throws Exception
    {
        super(icon, model, newObject);
        init5();
    }

    /**
     * The handlers below wrap one action each and catch Throwable, so a failure is reported
     * through showError instead of reaching the Swing event thread.
     */
    void onTypeChanged()
    {
        try
        {
            updateFieldVisibility();
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    void onItemChanged(ItemEvent event)
    {
        try
        {
            onContextChanged(event);
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    void onNewAction()
    {
        try
        {
            onNewRecord();
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    void onDeleteClicked(ActionEvent event)
    {
        try
        {
            onDeleteAction(event);
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    /**
     * Returns the added component, or null when adding fails. That includes a content panel that
     * initContentPanel has not yet set.
     */
    private Component addToContent(JPanel panel)
    {
        Component c = null;
        try
        {
            c = getContentPanel37().add(panel);
        }
        catch (Throwable e)
        {
            showError(e);
        }

        return c;
    }
    
    /**
     * Appends a tab after the two tabs that getTabs inserts at positions 0 and 1.
     */
    private void addMainTab(JPanel panel)
    {
        try
        {
            getTabs().addTab(bundle.getString(decode("")), panel);
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    private void addSideTab(JPanel panel)
    {
        try
        {
            getTabs().addTab(bundle.getString(decode("")), panel);
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    /**
     * Must run before initActivePanel, because addToContent adds to the panel stored here.
     */
    private void initContentPanel()
    {
        try
        {
            setContentPanel30(getCenterPanel());
        }
        catch (Throwable e)
        {
            showError(e);
        }
    }

    /**
     * Sets the form panel as the current panel at most once per change. The flag is reset in the
     * catch so that a failure does not block later refreshes.
     */
    void refreshCurrentPanel()
    {
        try
        {
            if (!initializing)
            {
                initializing = true;
                setCurrentPanel(getFormPanel());
                initializing = false;
            }
        }
        catch (Throwable e)
        {
            initializing = false;
            showError(e);
        }
    }

    private void initActivePanel()
    {
        try
        {
            setActivePanel(getTabHolderPanel());
        }
        catch (Throwable e)
        {
            showError(e);
        }

    }

    /**
     * Same pattern as refreshCurrentPanel, using the refreshing flag and the split panel, which
     * becomes a side tab.
     */
    void refreshExtraPanel()
    {
        try
        {
            if (!refreshing)
            {
                refreshing = true;
                setExtraPanel(getSplitPanel());
                refreshing = false;
            }
        }
        catch (Throwable e)
        {
            refreshing = false;
            showError(e);
        }
    }

    /**
	 * Loads the stored values of the variable, filtered by the selected context,
	 * into the data table.
	 */
    public void loadData() throws Exception
    {
    	// The query runs before the rows are built. Each row is built from one SnpVarData as [last
    	// date, value as text, context code].
    	boolean _boolean = AppConfig.verbose;
        Vector rows = new Vector();
        SnpVarSess object = (SnpVarSess) getObject();
        Vector columns = null;
        String varName = object.getVarName();
        // Compares the selected combo entry with a bundle text. A match means the query filters on
        // the variable name only; otherwise the context code is added as a second parameter.
        boolean allContexts = getContextCombo().getSelectedItem().equals(bundle.getString(decode("")));
        if (allContexts)
        {
            loadedData = GeneratedSnpVarData
            .getObjectLst(new SnpsParam[] {new SnpsParam(varName, Types.VARCHAR,
					decode(""))},
						object.getRepositoryConnection(), object
						.getSecurityConnection(), object.getSecurityToken(),
						decode(""));
        }
        // The context name is looked up in contextCodes. A name missing from the map passes a null
        // code to the query.
        if (!allContexts || _boolean)
        {
            loadedData = GeneratedSnpVarData
            .getObjectLst(new SnpsParam[] {new SnpsParam(varName, Types.VARCHAR,
					decode("")),
			 new SnpsParam(
					this.contextCodes.get(getContextCombo().getSelectedItem()),
					Types.VARCHAR, decode(""))},
						object.getRepositoryConnection(), object
						.getSecurityConnection(), object.getSecurityToken(),
						decode(""));
        }
        int i = 0;
        while (i < this.loadedData.size())
        {
            if (!_boolean) {
            // With no selection the method returns before the table model is replaced, so the
            // table keeps its previous rows.
            if (getContextCombo().getSelectedItem() == null)
            {
                return;
            }
            }
            Vector row = new Vector();
            row.addElement(((SnpVarData) this.loadedData.elementAt(i)).getLastDate());
            // Any exception while building a row is swallowed and the row is skipped. For example,
            // a number variable whose getVarN() is null throws on toString(), so that stored value
            // never shows in the table.
            try
            {
                valueBlock:
                {
                    // The value column is chosen by comparing the variable's datatype with each
                    // type's value. When the flag is false, the labeled break stops at the first
                    // match, so each row gets exactly one value cell.
                    if (object.getVarDatatype().equals(DwgGBObjectVar.textDataType.getValue()))
                    {
                        row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.loadedData
    							.elementAt(i)).getVarV()));
                        if (!_boolean) {
    						break valueBlock;
    					}
                    }
                    if (object.getVarDatatype().equals(DwgGBObjectVar.numberDataType.getValue()))
                    {
                        row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.loadedData
                                .elementAt(i)).getVarN().toString()));
                        if (!_boolean) {
    						break valueBlock;
    					}
                    }
                    if (object.getVarDatatype().equals(DwgGBObjectVar.dateDataType.getValue()))
                    {
                        row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.loadedData
                                .elementAt(i)).getVarD().toString()));
                        if (!_boolean) {
    						break valueBlock;
    					}
                    }
                    if (object.getVarDatatype().equals(DwgGBObjectVar.booleanDataType.getValue()))
                    {
                        row.addElement(SnpsStringTools.replaceNVL(((SnpVarData) this.loadedData
                                .elementAt(i)).getVarT().toString()));
                    }
                }
                // The context code is added only after the value cell, keeping the column order
                // that columnNames expects.
                row.addElement(((SnpVarData) this.loadedData.elementAt(i)).getContextCode());
                rows.addElement(row);
            }
            catch (Exception e)
            {}
            i++;
            if (_boolean) {
				break;
			}
        }
        // A new read-only model replaces the old one on each load, so any selection and sort order
        // from before are lost.
        DynamicTableModel model = new DynamicTableModel(rows, columnNameList());
        model.setEditable(false);
        getDataTable().setModel(model);
        getDataTable().setModel(model);
        getDataTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        getTableScroll().validate();
        getDataTable().updateUI();
    }

    /**
     * Returns an empty list, so the superclass commit gets no extra objects from this frame.
     * Deletions go through commitEditors instead.
     */
    protected Vector getObjectsToSave() throws Exception
    {
        return new Vector();
    }

    /**
     * Copies the three header texts into the Vector that DynamicTableModel needs. When
     * AppConfig.verbose is true, the loop breaks before adding anything and the list is empty.
     */
    private Vector columnNameList()
    {
    	boolean _boolean = AppConfig.verbose;
        Vector list = new Vector();
        int i = 0;
        while (i < this.columnNames.length)
        {
            if (!_boolean) {
            list.addElement(this.columnNames[i++]);
            }
            if (_boolean) {
				break;
			}
        }
        return list;
    }

    /**
     * A fixed 20x19 icon button on the data tab's search bar. Its icon is loaded from a class
     * resource, and a missing resource ends in showError, leaving the button without an icon.
     */
    JButton getBrowseButton()
    {
        if (browseButton == null)
        {
            try
            {
                browseButton = new JButton();
                browseButton.setName(decode(""));
                browseButton.setToolTipText(bundle.getString(decode("")));
                browseButton.setText("");
                browseButton.setMaximumSize(new java.awt.Dimension(20, 19));
                browseButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
                browseButton.setPreferredSize(new java.awt.Dimension(20, 19));
                browseButton.setMinimumSize(new java.awt.Dimension(20, 19));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return browseButton;
    }

    /**
     * Holds the context filter. A leading bundle entry is followed by context names from
     * loadContextCombo; selecting an item fires the shared listener.
     */
    JComboBox getContextCombo()
    {
        if (contextCombo == null)
        {
            try
            {
                contextCombo = new JComboBox();
                contextCombo.setName(decode(""));
                contextCombo.setPreferredSize(new java.awt.Dimension(130, 19));
                contextCombo.setMaximumSize(new java.awt.Dimension(32767, 19));
                contextCombo.setMinimumSize(new java.awt.Dimension(126, 19));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return contextCombo;
    }

    /**
	 * This method initializes searchLabel
	 *
	 * @return javax.swing.JLabel
	 */
    private JLabel getSearchLabel()
    {
        if (searchLabel == null)
        {
            try
            {
                searchLabel = new JLabel();
                searchLabel.setName(decode("")); 
                searchLabel.setText(bundle.getString(decode("")));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return searchLabel;
    }

    /**
	 * This method initializes typeLabel
	 *
	 * @return javax.swing.JLabel
	 */
    private JLabel getTypeLabel()
    {
        if (typeLabel == null)
        {
            try
            {
                typeLabel = new JLabel();
                typeLabel.setName(decode(""));
                typeLabel.setPreferredSize(new java.awt.Dimension(80, 14));
                typeLabel.setText(bundle.getString(decode("")));
                typeLabel.setMinimumSize(new java.awt.Dimension(80, 14));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return typeLabel;
    }

    /**
	 * This method initializes nameCaption
	 *
	 * @return javax.swing.JLabel
	 */
    private JLabel getNameCaption()
    {
        if (nameCaption == null)
        {
            try
            {
                nameCaption = new JLabel();
                nameCaption.setName(decode(""));
                nameCaption.setPreferredSize(new java.awt.Dimension(160, 14));
                nameCaption.setText(bundle.getString(decode("")));
                nameCaption.setMinimumSize(new java.awt.Dimension(160, 14));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return nameCaption;
    }

    /**
	 * This method initializes typeCaption
	 *
	 * @return javax.swing.JLabel
	 */
    private JLabel getTypeCaption()
    {
        if (typeCaption == null)
        {
            try
            {
                typeCaption = new JLabel();
                typeCaption.setName(decode(""));
                typeCaption.setText(bundle.getString(decode("")));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return typeCaption;
    }

    /**
	 * This method initializes contextLabelComp
	 *
	 * @return javax.swing.JLabel
	 */
    private JLabel getContextLabel()
    {
        if (contextLabelComp == null)
        {
            try
            {
                contextLabelComp = new JLabel();
                contextLabelComp.setName(decode(""));
                contextLabelComp.setPreferredSize(new java.awt.Dimension(160, 14));
                contextLabelComp.setText(bundle.getString(decode("")));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return contextLabelComp;
    }

    /**
	 * This method initializes variableCaption
	 *
	 * @return javax.swing.JLabel
	 */
    private JLabel getVariableCaption()
    {
        if (variableCaption == null)
        {
            try
            {
                variableCaption = new JLabel();
                variableCaption.setName(decode(""));
                variableCaption.setText(bundle.getString(decode("")));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return variableCaption;
    }

    /**
	 * This method initializes tabHolderPanel
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getTabHolderPanel()
    {
        // The fixed bounds hold only while a parent has no layout manager. The tabbed pane fills
        // the BorderLayout region named by the constraint.
        if (tabHolderPanel == null)
        {
            try
            {
                tabHolderPanel = new JPanel();
                tabHolderPanel.setName(decode(""));
                tabHolderPanel.setLayout(new java.awt.BorderLayout());
                tabHolderPanel.setBounds(573, 172, 390, 318);
                getTabHolderPanel().add(getTabs(), decode(""));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return tabHolderPanel;
    }

    /**
	 * This method initializes formPanel17
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getFormPanel17()
    {
        // GridBag rows from top to bottom are: 0 caption, 1 name field, 2 name caption and type
        // label, 3 end date combo in column 0 and start date combo in column 1, 4 value editors, 5
        // context label, 6 comment panel. The comment panel alone has weighty 1.0, so it takes all
        // extra height.
        if (formPanel17 == null)
        {
            try
            {
                formPanel17 = new JPanel();
                formPanel17.setName(decode(""));
                formPanel17.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(0, 12, 0, 12);
                getFormPanel17().add(getNameField(), gridBagConstraints);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 5;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(4, 12, 0, 0);
                getFormPanel17().add(getContextLabel(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.gridy = 6;
                gridBagConstraints6.gridwidth = 2;
                gridBagConstraints6.fill = GridBagConstraints.BOTH;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.weightx = 1.0;
                gridBagConstraints6.weighty = 1.0;
                gridBagConstraints6.insets = new Insets(0, 12, 4, 12);
                getFormPanel17().add(getCommentPanel(), gridBagConstraints6);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 2;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.insets = new Insets(2, 12, 0, 12);
                getFormPanel17().add(getNameCaption(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 0;
                gridBagConstraints7.gridy = 3;
                gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(0, 12, 0, 12);
                getFormPanel17().add(getEndDateField(), gridBagConstraints7);
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                gridBagConstraints10.gridx = 1;
                gridBagConstraints10.gridy = 2;
                gridBagConstraints10.anchor = GridBagConstraints.WEST;
                gridBagConstraints10.insets = new Insets(2, 6, 0, 0);
                getFormPanel17().add(getTypeLabel(), gridBagConstraints10);
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 1;
                gridBagConstraints11.gridy = 3;
                gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.weightx = 1.0;
                gridBagConstraints11.insets = new Insets(0, 6, 0, 12);
                getFormPanel17().add(getStartDateField(), gridBagConstraints11);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(12, 12, 0, 0);
                getFormPanel17().add(getVariableCaption(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 4;
                gridBagConstraints3.gridwidth = 2;
                gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.weightx = 1.0;
                getFormPanel17().add(getValueFieldsPanel(), gridBagConstraints3);
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return formPanel17;
    }

    /**
	 * This method initializes searchPanel
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getSearchPanel()
    {
        // Each component is added using its own name as the constraint. FlowLayout ignores such
        // constraints, so the order of the add calls sets their left-to-right order.
        if (searchPanel == null)
        {
            try
            {
                searchPanel = new JPanel();
                searchPanel.setName(decode(""));
                searchPanel.setLayout(createFlowLayout());
                getSearchPanel().add(getSearchLabel(), getSearchLabel()
						.getName());
                getSearchPanel().add(getContextCombo(), getContextCombo()
						.getName());
                getSearchPanel().add(getBrowseButton(), getBrowseButton()
						.getName());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return searchPanel;
    }

    /**
     * Creates the right-aligned layout of the search panel.
     *
     * @return java.awt.FlowLayout
     */
    private FlowLayout createFlowLayout()
    {
        // Right alignment keeps the label, combo and button grouped at the right edge of the data
        // tab with 2-pixel gaps.
        FlowLayout fl = null;
        try
        {
            fl = new FlowLayout();
            fl.setAlignment(java.awt.FlowLayout.RIGHT);
            fl.setVgap(2);
            fl.setHgap(2);
        }
        catch (Throwable e)
        {
            showError(e);
        }
        return fl;
    }

    /**
	 * This method initializes commentPanel
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getCommentPanel()
    {
        if (commentPanel == null)
        {
            try
            {
                commentPanel = new JPanel();
                commentPanel.setName(decode(""));
                commentPanel.setPreferredSize(new java.awt.Dimension(171, 19));
                commentPanel.setLayout(new BorderLayout());
                getCommentPanel().add(getCommentScroll(),
						decode(""));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return commentPanel;
    }

    /**
     * Returns null until initContentPanel has run.
     */
    private JPanel getContentPanel37()
    {
        return contentPanel40;
    }

    /**
	 * This method initializes valueFieldsPanel
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getValueFieldsPanel()
    {
        // Holds four value editors, one per datatype: text field, number field, date chooser and
        // boolean area. setFieldVisibility keeps just one of them visible at a time.
        if (valueFieldsPanel == null)
        {
            try
            {
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                valueFieldsPanel = new JPanel();
                valueFieldsPanel.setName(decode(""));
                valueFieldsPanel.setLayout(new GridBagLayout());
                valueFieldsPanel.setAlignmentX((float) 0);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 0;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(2, 12, 0, 12);
                getValueFieldsPanel().add(getTypeCaption(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.insets = new Insets(0, 12, 0, 2);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints.gridy = 4;
                gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.weightx = 1.0;
                gridBagConstraints6.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 0;
                gridBagConstraints7.gridy = 2;
                gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 0;
                gridBagConstraints8.gridy = 3;
                gridBagConstraints8.anchor = GridBagConstraints.WEST;
                gridBagConstraints8.weightx = 1.0;
                gridBagConstraints8.insets = new Insets(0, 12, 0, 12);
                gridBagConstraints4.gridx = 1;
                gridBagConstraints4.gridy = 3;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.weightx = 1.0;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints7.gridwidth = 2;
                valueFieldsPanel.add(getFirstValueField(), gridBagConstraints);
                valueFieldsPanel.add(getSecondValueField(), gridBagConstraints7);
                valueFieldsPanel.add(getContextSelector(), gridBagConstraints8);
                valueFieldsPanel.add(getSecondValueArea(), gridBagConstraints6);
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return valueFieldsPanel;
    }

    /**
	 * This method initializes commentScroll
	 *
	 * @return javax.swing.JScrollPane
	 */
    private JScrollPane getCommentScroll()
    {
        if (commentScroll == null)
        {
            try
            {
                commentScroll = new JScrollPane();
                commentScroll.setName(decode(""));
                getCommentScroll().setViewportView(getCommentArea());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return commentScroll;
    }

    /**
	 * This method initializes scrollPane1
	 *
	 * @return javax.swing.JScrollPane
	 */
    private JScrollPane getTableScroll()
    {
        if (scrollPane1 == null)
        {
            try
            {
                scrollPane1 = new JScrollPane();
                scrollPane1.setName(decode(""));
                scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getTableScroll().setViewportView(getDataTable());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return scrollPane1;
    }

    /**
     * Details is inserted at index 0 and data at index 1. Tabs added later by setCurrentPanel and
     * setExtraPanel go after these two.
     */
    private JTabbedPane getTabs()
    {
        if (this.tabs == null)
        {
            try
            {
                this.tabs = new JTabbedPane();
                this.tabs.setName(decode(""));

                this.tabs.insertTab(bundle.getString(decode("")), null, getDetailsPanel(), null, 0);
                this.tabs.insertTab(bundle.getString(decode("")), null, getDataTab(), null, 1);
                this.tabs.setOpaque(true);
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return this.tabs;
    }

    private JPanel getDetailsPanel()
    {
        if (this.detailsPanel == null)
        {
            try
            {
                this.detailsPanel = new JPanel();
                this.detailsPanel.setName(decode(""));
                this.detailsPanel.setLayout(new BorderLayout());
                getDetailsPanel().add(getFormPanel17(), decode(""));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return this.detailsPanel;
    }

    /**
	 * This method initializes dataTab
	 *
	 * @return javax.swing.JPanel
	 */
    private JPanel getDataTab()
    {
        if (this.dataTab == null)
        {
            try
            {
                this.dataTab = new JPanel();
                this.dataTab.setName(decode(""));
                this.dataTab.setLayout(new BorderLayout());
                getDataTab().add(getSearchPanel(), decode(""));
                getDataTab().add(getTableScroll(),
						decode(""));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return this.dataTab;
    }

    private JPanel getExtraPanel()
    {
        return this.extraPanel;
    }

    private JPanel getCurrentPanel()
    {
        return this.currentPanel;
    }

    /**
	 * This method initializes dataTable
	 *
	 * @return com.torrorix.graphical.component.EditorTable
	 */
    EditorTable getDataTable()
    {
        // The table header is placed in the scroll pane as a column header view, so it stays
        // visible while rows scroll.
        if (dataTable == null)
        {
            try
            {
                dataTable = new EditorTable();
                dataTable.setName(decode(""));
                getTableScroll().setColumnHeaderView(dataTable.getTableHeader());
                getTableScroll().getViewport().setBackingStoreEnabled(true);
                dataTable.setBounds(0, 0, 200, 200);

                // Cells of the resolved class are drawn with a long date and medium time format in
                // the default locale. The class is resolved once and cached in a static field; a
                // missing class becomes NoClassDefFoundError, which the outer catch reports.
                Class rendererClass = sessionClass;
                if (rendererClass == null)
                {
                    try
                    {
                        rendererClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    sessionClass = rendererClass;
                }
                getDataTable().setDefaultRenderer(
                        rendererClass,
						new DateCellRenderer(java.text.DateFormat.getDateTimeInstance(
								java.text.DateFormat.LONG,
								java.text.DateFormat.MEDIUM)));
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return dataTable;
    }

    /**
	 * This method initializes startDateField
	 *
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
    private ListComboBox2 getStartDateField()
    {
        // Starts out editable and required, and is bound to the edited object through setValue2.
        // beforeLoad fills its items with the default session's action types.
        if (startDateField == null)
        {
            try
            {
                startDateField = new ListComboBox2();
                startDateField.setName(decode(""));
                startDateField.setLabelProperty(decode(""));
                startDateField.setCaptionProperty(decode(""));
                startDateField.setName2(bundle.getString(decode("")));
                startDateField.setMinimumSize(new java.awt.Dimension(169, 18));
                // Shares the cached class with getEndDateField, so whichever combo is built first
                // resolves it for both.
                Class idClass = varDataClass;
                if (idClass == null)
                {
                    try
                    {
                        idClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    varDataClass = idClass;
                }
                startDateField.setIdProperty(idClass.getName());
				startDateField.setEditable2(true);
                startDateField.setLabel(decode(""));
                startDateField.setPreferredSize(new java.awt.Dimension(169, 18));
                startDateField.setRequired(true);
                startDateField.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return startDateField;
    }

    /**
	 * This method initializes endDateField
	 *
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
    ListComboBox2 getEndDateField()
    {
        // Starts out not editable and required. beforeLoad fills it with the default session's
        // datatypes, and updateFieldVisibility reads its selected item to choose a value editor.
        if (endDateField == null)
        {
            try
            {
                endDateField = new ListComboBox2();
                endDateField.setName(decode(""));
                Class idClass = varDataClass;
                if (idClass == null)
                {
                    try
                    {
                        idClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    varDataClass = idClass;
                }
                endDateField.setIdProperty(idClass.getName());
				endDateField.setEditable2(false);
                endDateField.setLabel(decode(""));
                endDateField.setLabelProperty(decode(""));
                endDateField.setCaptionProperty(decode(""));
                endDateField.setName2(bundle.getString(decode("")));
                endDateField.setPreferredSize(new java.awt.Dimension(169, 18));
                endDateField.setRequired(true);
                endDateField.setMinimumSize(new java.awt.Dimension(169, 18));
                endDateField.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return endDateField;
    }

    /**
	 * This method initializes contextSelector
	 *
	 * @return com.torrorix.graphical.component.DateChooserField
	 */
    protected DateChooserField getContextSelector()
    {
        // A date chooser bound to the edited object. It is the editor shown for date variables.
        if (contextSelector == null)
        {
            try
            {
                contextSelector = new DateChooserField();
                contextSelector.setName(decode(""));
                contextSelector.setLabel(decode(""));
                contextSelector.setName2(SnpResEditFrame.getString(decode("")));
                contextSelector.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return contextSelector;
    }

    /**
	 * This method initializes commentArea
	 *
	 * @return com.torrorix.graphical.component.BoundTextArea
	 */
    private BoundTextArea getCommentArea()
    {
        if (commentArea == null)
        {
            try
            {
                commentArea = new BoundTextArea();
                commentArea.setName(decode(""));
                commentArea.setLineWrap(true);
                commentArea.setEditable2(false);
                commentArea.setWrapStyleWord(true);
                commentArea.setLabel(decode(""));
                commentArea.setName2(decode(""));
                commentArea.setBounds(0, 0, 308, 119);
                commentArea.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return commentArea;
    }

    /**
	 * This method initializes firstValueField
	 *
	 * @return com.torrorix.graphical.component.ValueField
	 */
    private ValueField getFirstValueField()
    {
        // Text value editor, limited to 250 characters and not editable. It is shown for text
        // variables and when the datatype is null.
        if (firstValueField == null)
        {
            try
            {
                firstValueField = new ValueField();
                firstValueField.setName(decode(""));
                firstValueField.setEditable2(false);
                firstValueField.setLabel(decode(""));
                firstValueField.setName2(decode(""));
                firstValueField.setPreferredSize(new java.awt.Dimension(320, 18));
                firstValueField.setRequired(false);
                firstValueField.setMinimumSize(new java.awt.Dimension(320, 18));
                firstValueField.setMaxLength(250);
                firstValueField.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return firstValueField;
    }

    /**
     * Boolean value editor, a 320x48 area that is not editable.
     */
    private BoundTextArea getSecondValueArea()
    {
        if (this.secondValueArea == null)
        {
            try
            {
                this.secondValueArea = new BoundTextArea();
                this.secondValueArea.setName(decode(""));
                this.secondValueArea.setEditable2(false);
                this.secondValueArea.setLabel(decode(""));
                this.secondValueArea.setName2(decode(""));
                this.secondValueArea.setPreferredSize(new java.awt.Dimension(320, 48));
                this.secondValueArea.setRequired(false);
                this.secondValueArea.setMinimumSize(new java.awt.Dimension(320, 48));
                this.secondValueArea.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return this.secondValueArea;
    }

    /**
	 * This method initializes nameField
	 *
	 * @return com.torrorix.graphical.component.ValueField
	 */
    private ValueField getNameField()
    {
        // Required and editable name field, limited to 436 characters.
        if (nameField == null)
        {
            try
            {
                nameField = new ValueField();
                nameField.setName(decode(""));
                nameField.setName2(bundle.getString(decode("")));
                nameField.setMinimumSize(new java.awt.Dimension(350, 18));
                nameField.setEditable2(true);
                nameField.setMaximumSize(new java.awt.Dimension(350, 18));
                nameField.setLabel(decode(""));
                nameField.setPreferredSize(new java.awt.Dimension(350, 18));
                nameField.setRequired(true);
                nameField.setMaxLength(436);
                nameField.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return nameField;
    }

    /**
     * Number value editor, limited to 35 characters and not editable.
     */
    private ValueField getSecondValueField()
    {
        if (this.secondValueField == null)
        {
            try
            {
                this.secondValueField = new ValueField();
                this.secondValueField.setName(decode(""));
                this.secondValueField.setEditable2(false);
                this.secondValueField.setLabel(decode(""));
                this.secondValueField.setName2(SnpResEditFrame.getString(decode("")));
                this.secondValueField.setPreferredSize(new java.awt.Dimension(320, 18));
                this.secondValueField.setRequired(false);
                this.secondValueField.setMinimumSize(new java.awt.Dimension(320, 18));
                this.secondValueField.setMaxLength(35);
                this.secondValueField.setValue2(getObject());
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
        return this.secondValueField;
    }

    private JPanel getActivePanel()
    {
        return this.activePanel;
    }

    /**
     * Every error path in the frame goes through here to the superclass reportError.
     */
    private void showError(Throwable e)
    {
        reportError(e);
    }

    private void registerActionListeners()
    {
        getEndDateField().addActionListener(listener);
    }

    /**
     * Does nothing while the superclass reports an update in progress. After the listeners are
     * registered, the panels are placed in the order the adders need: the content panel is set
     * before the active panel is added to it.
     */
    private void initListeners() throws Exception
    {

        if (isUpdating()) return;

        addPropertyChangeListener(listener);
        getEndDateField().addActionListener(listener);
        getContextSelector().addKeyListener(listener);
        getDataTable().addKeyListener(listener);
        getBrowseButton().addActionListener(listener);
        getContextCombo().addItemListener(listener);

        initContentPanel();
        refreshCurrentPanel();
        initActivePanel();
        refreshExtraPanel();
    }

    /**
     * Two separate try blocks, so a failure while wiring the layout is reported and content
     * loading is still attempted.
     */
    private void init5()
    {

        try
        {
            setName(decode(""));
            setSize(400, 400);
            initListeners();
        }
        catch (Throwable ivjExc)
        {
            showError(ivjExc);
        }

        // Clears the form rows before loadContent, and registers the action listeners only after
        // the content is loaded.
        try
        {
            SnpVarSess object = (SnpVarSess) getObject();
            clearFormRows();

            loadContent();
            registerActionListeners();
        }
        catch (Throwable ivjExc)
        {
            showError(ivjExc);
        }
    }

    /**
     * Runs only while the combo is empty, so later loads neither duplicate entries nor change the
     * selection. The first entry is the bundle text that loadData treats as no context filter.
     */
    private void loadContextCombo()
    {
        if (getContextCombo().getItemCount() > 0)
        {
            return;
        }
        SnpVarSess object = (SnpVarSess) getObject();
        Vector list;
        try
        {
        	// If the query throws, the exception is swallowed and the combo may keep only its
        	// leading entry. loadData then has no context names it can map to codes.
        	getContextCombo().addItem(bundle.getString(decode("")));
        	list = SnpContext.getObjectLst(null, object
			.getSecurityConnection(), object.getSecurityConnection(), object
			.getSecurityToken(), decode(""));
            int i = 0;
            while (!AppConfig.verbose && i < list.size())
            {
            	getContextCombo().addItem(((SnpContext) list.elementAt(i))
						.getContextName());
                // When two contexts share a name, both names appear in the combo but the map keeps
                // the code of the later one.
                this.contextCodes.put(((SnpContext) list.elementAt(i)).getContextName(), ((SnpContext) list.elementAt(i)).getContextCode());
                i++;
            }
        }
        catch (Exception e)
        {}

    }

    /**
     * Arguments follow the order of the editors: text field, number field, date chooser, boolean
     * area. For example, (false, true, false, false) shows only the number field. validate()
     * re-lays out the form after the change.
     */
    private void setFieldVisibility(boolean a, boolean b, boolean c, boolean d)
    {
        getFirstValueField().setVisible(a);
        getSecondValueField().setVisible(b);
        getContextSelector().setVisible(c);
        getSecondValueArea().setVisible(d);
        getFormPanel17().validate();
    }

    private void applyScenario(SnpVarScen scenario) throws Exception
    {
    }

    private void applySession(SnpVarSess object) throws Exception
    {
    }

    /**
     * Gives the edited session the next id as its session number, then inserts it through the
     * object.
     */
    protected void throwNotSupported() throws Exception
    {
        SnpVarSess object = (SnpVarSess) getObject();
        object.setSessNo(object.getNextId());
        applySession((SnpVarSess) object);
        object.insert();
    }

    public void onDeleteAction(ActionEvent event) throws Exception
    {
    	deleteSelectedRows();
    }

    /**
     * View rows are mapped to model rows and sorted, then visited from highest to lowest. Removing
     * a higher index from loadedData never shifts a lower one. For example, selected model rows
     * [1, 3] remove element 3 first, so element 1 is still the one meant.
     */
    void deleteSelectedRows()
    {
    	boolean _boolean = AppConfig.verbose;
        int[] selected = getDataTable().getSelectedRows();
        int[] visualModelPosition = new int[selected.length];

        int i = 0;
        while (i < selected.length)
        {
            if (!_boolean) {
            visualModelPosition[i] = getDataTable().getActualRowAt(
                    selected[i++]);
            }
            if (_boolean) {
				break;
			}
        }
        // Sorting ascending lets the backward loop handle the largest model index first.
        Arrays.sort(visualModelPosition);
        DynamicTableModel model = getDataTable().getSortedModel();
        int x = visualModelPosition.length - 1;
        while (x >= 0)
        {
            int thisPos;
            thisPos = visualModelPosition[x];
            // A negative position from getActualRowAt is skipped.
            if (thisPos >= 0)
            {
                SnpVarData current = (SnpVarData) loadedData.elementAt(thisPos);
                // An object in state 0 is dropped from loadedData without being queued, so
                // commitEditors never deletes it from the repository. Any other state is queued in
                // deletedData.
                if (current.getCurrentState() == 0)
                {
                    loadedData.remove(current);
                    if (_boolean) {
                        this.deletedData.add(current);
                        loadedData.remove(current);
					}
                }
                else
                {
                    this.deletedData.add(current);
                    loadedData.remove(current);
                }
            }
            x--;
        }
        // The model rows go last, after loadedData, using the same sorted positions. The Apply
        // button is then enabled so that the deletions can be committed.
        model.removeRows(visualModelPosition);
        rowsDeleted = true;
        setApplyEnabled(true);
        this.getApplyButton().setEnabled(true);
    }

    /**
     * Fired by context combo item changes and reloads the table for the new filter. An ItemEvent
     * comes for both the deselected and the selected item, so one change can query twice.
     */
    public void onContextChanged(ItemEvent event) throws Exception
    {
        loadData();
    }

    /**
     * Enables Apply through the superclass flag and the button itself without marking the frame
     * dirty, unlike onNewRecord.
     */
    public void enableEditing()
    {

        setApplyEnabled(true);
        getApplyButton().setEnabled(true);
    }

    /**
     * Stand-alone launcher that shows a ModelEditFrame in a plain JFrame. Errors are printed
     * rather than shown in the UI.
     */
    public static void main(String[] args)
    {

        try
        {
            JFrame frame = new JFrame();
            ModelEditFrame ivjTestClass = new ModelEditFrame();
            frame.setContentPane(ivjTestClass);
            frame.setSize(ivjTestClass.getSize());
            frame.addWindowListener(new ExitOnCloseListener28());
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println(decode(""));
            exception.printStackTrace(System.out);
        }
    }
   
    /**
     * Rebuilding runs the whole init5 sequence again. Tabs and panels added earlier are kept only
     * where the setters find the same panel instance.
     */
    protected void rebuild()
    {
        init5();
    }

    /**
     * Sets editability from isReadOnly(), enables the browse button only when the frame is not
     * read-only, and detaches the shared listener from the end date combo.
     */
    private void applyReadOnlyState() throws Exception
    {
        getCommentArea().setEditable2(isReadOnly());
        getContextSelector().setEditable2(isReadOnly());
        getEndDateField().setEditable2(isReadOnly());
        getStartDateField().setEditable2(isReadOnly());
        getBrowseButton().setEnabled(!isReadOnly());
        getEndDateField().removeActionListener(listener);
        getCommentArea().setEditable2(true);
        getStartDateField().setEditable2(true);
        getEndDateField().setEditable2(true);

    }
    /**
     * Only stores the panel. addToContent reads it later through getContentPanel37.
     */
    private void setContentPanel30(JPanel n)
    {

        if (this.contentPanel40 != n)
        {

            try
            {
                this.contentPanel40 = n;
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
    }

    /**
     * Adds the panel as a tab only when it differs from the stored one, so repeated refreshes with
     * the same panel add no duplicate tabs.
     */
    private void setExtraPanel(JPanel n)
    {
        if (this.extraPanel != n)
        {
            try
            {
                this.extraPanel = n;
                addSideTab(this.extraPanel);
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
    }

    /**
     * Same identity check as setExtraPanel, here appending the panel through addMainTab.
     */
    private void setCurrentPanel(JPanel n)
    {
        if (this.currentPanel != n)
        {
            try
            {
                this.currentPanel = n;
                addMainTab(this.currentPanel);
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
    }

    /**
     * Same identity check, here adding the panel to the content panel rather than to the tabs.
     */
    private void setActivePanel(JPanel n)
    {

        if (this.activePanel != n)
        {

            try
            {
                this.activePanel = n;
                addToContent(this.activePanel);
            }
            catch (Throwable e)
            {
                showError(e);
            }
        }
    }

    /**
     * Matches the end date combo's selection against each datatype's name and shows the matching
     * editor. If nothing matches, visibility is left unchanged. A null selection throws, and
     * onTypeChanged reports it.
     */
    public void updateFieldVisibility()
    {
    	boolean _boolean = AppConfig.verbose;
        if (getEndDateField().getSelectedItem().equals(DwgGBObjectVar.textDataType.getName()))
        {
            setFieldVisibility(true, false, false, false);
            if (!_boolean) {
				return;
			}
        }
        if (getEndDateField().getSelectedItem().equals(DwgGBObjectVar.numberDataType.getName()))
        {
            setFieldVisibility(false, true, false, false);
            if (!_boolean) {
				return;
			}
        }
        if (getEndDateField().getSelectedItem().equals(DwgGBObjectVar.dateDataType.getName()))
        {
            setFieldVisibility(false, false, true, false);
            if (!_boolean) {
				return;
			}
        }
        if (getEndDateField().getSelectedItem().equals(DwgGBObjectVar.booleanDataType.getName()))
        {
            setFieldVisibility(false, false, false, true);
        }
    }
    /**
     * The combos are filled before the visibility is set, and the filter combo before the table.
     * loadData reads the combo's selection, and the visibility depends on the datatype.
     */
    protected void beforeLoad() throws Exception
    {
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(bundle.getString(decode("")));
        }
        // Applies read-only state before the combos get their items, so detaching the listener
        // comes first.
        applyReadOnlyState();
        getEndDateField().setItems(createDefaultSession().getDataTypes());
        getStartDateField().setItems(createDefaultSession().getActionTypes());
        updateVisibilityForSessionType();
        loadInitialData();
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(bundle.getString(decode("")));
        }
    }

    /**
     * Chooses the editor from the stored datatype value of the edited object, not from the combo.
     * A null datatype counts as text, so a new variable shows the text field.
     */
    private void updateVisibilityForSessionType() throws Exception
    {
    	boolean _boolean = AppConfig.verbose;
        // Testing for null first keeps the later toString() calls from running on a null datatype,
        // since the text branch returns first.
        if (((SnpVarSess) getObject()).getVarDatatype() == null
				|| ((SnpVarSess) getObject()).getVarDatatype()
						.toString().equals(
								DwgGBObjectVar.textDataType.getValue()))
        {
            setFieldVisibility(true, false, false, false);
            if (!_boolean) {
				return;
			}
        }
        if (((SnpVarSess) getObject()).getVarDatatype()
				.toString().equals(DwgGBObjectVar.numberDataType.getValue()))
        {
            setFieldVisibility(false, true, false, false);
            if (!_boolean) {
				return;
			}
        }
        if (((SnpVarSess) getObject()).getVarDatatype()
				.toString().equals(DwgGBObjectVar.dateDataType.getValue()))
        {
            setFieldVisibility(false, false, true, false);
            if (!_boolean) {
				return;
			}
        }
        if (((SnpVarSess) getObject()).getVarDatatype()
				.toString().equals(DwgGBObjectVar.booleanDataType.getValue()))
        {
            setFieldVisibility(false, false, false, true);
        }
    }

    /**
     * The combo must be filled first, because loadData reads its selected item to build the query.
     */
    private void loadInitialData() throws Exception
    {
        loadContextCombo();
        loadData();
    }

    /**
     * The title is a bundle prefix and a space, then the variable name, or a bundle placeholder
     * when the name is null. Any exception is swallowed and the previous title stays.
     */
    protected void setDefaultTitle()
    {

        StringBuffer title = new StringBuffer();

        try
        {
        	title.append(new StringBuffer(String.valueOf(bundle.getString(decode("")))).append(" ").toString());
            GeneratedSnpVarSess object = (SnpVarSess) getObject();
            if (object.getVarName() != null)
            {
                title.append(object.getVarName());
                if (AppConfig.verbose) {
                    title.append(bundle.getString(decode("")));
                }
            }
            else
            {
                title.append(bundle.getString(decode("")));
            }
            setTitle(title.toString());
        }

        catch (Exception e)
        {}
    }

    /**
     * Enables Apply and sets dirty5, which stays set until a commit succeeds.
     */
    public void onNewRecord()
    {

        setApplyEnabled(true);
        this.getApplyButton().setEnabled(true);
        this.dirty5 = true;
    }

    /**
     * A null or blank expression gives null instead of an error. Other text is parsed with the
     * default locale's date-time format, and a mismatch throws ParseException.
     */
    public java.util.Date parseDate(String expression) throws Exception
    {
        java.util.Date val;

        if (expression != null && !expression.trim().equals(""))
        {

            val = DateFormat.getDateTimeInstance().parse(expression);
        }
        else
        {
            val = null;
        }
        return val;
    }

    /**
     * Queued repository deletes run before the superclass commit, so rows removed in the table are
     * gone from the store before the other edits are saved.
     */
    public void commitEditors() throws Exception
    {
    	boolean _boolean = AppConfig.verbose;
        SnpVarSess object = (SnpVarSess) getObject();
        try
        {
            // When a delete throws, the loop stops and the queue is not cleared. Rows already
            // deleted stay queued and are deleted again on the next attempt.
            if (rowsDeleted)
            {
                int i = 0;
                while (i < this.deletedData.size())
                {
                    ((SnpVarData) this.deletedData.elementAt(i++)).delete();
                    if (_boolean) {
						break;
					}

                }
                if (!_boolean) {
                this.deletedData.clear();
                }
            }

            // dirty5 is cleared only when every step above finished without an exception.
            applySession((SnpVarSess) object);
            super.commitEditors();
            this.dirty5 = false;
        }
        catch (Exception e)
        {
            // A parse failure shows a dismissable dialog and re-enables Apply so the user can
            // correct the value and retry.
            if (e instanceof ParseException)
            {
                new KeyDismissDialog(getGlassPane(), 0, bundle.getString(decode("")), new PrintfFormat(bundle.getString(decode(""))).formatString(bundle.getString(decode(""))), 0);
                this.getApplyButton().setEnabled(true);
                if (!_boolean) {
					return;
				}
            }
            // Other non-component exceptions are reported and swallowed, so the caller sees the
            // commit as complete.
            if (!(e instanceof ComponentException))
            {
                showError(e);
                if (!_boolean) {
					return;
				}
            }
            // A ComponentException is rethrown unchanged, so the caller handles validation
            // failures of bound components.
            if (e instanceof ComponentException) {
				throw e;
			}
        }
    }

    /**
     * Attaches the frame's main object to the default graphical session object. beforeLoad reads
     * the datatype and action type lists from it.
     */
    protected DwgGBObjectVarSess createDefaultSession()
    {
        DwgGBObjectVarSess sess = (DwgGBObjectVarSess) DwgGBObjectVarSess.getDefaultDwgGBObject();

        sess.setMainObject((DwgObject) mainObject);
        return sess;
    }

    // Decodes an obfuscated string literal (XOR with a five-character key).
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            // The key is chosen by position modulo 5. For example, index 7 gives 7 % 5 = 2 and key
            // 71, and index 10 starts the cycle again with key 6. XOR is its own inverse, so
            // applying the method twice returns the input.
            switch (i % 5)
            {
            case 0:
                key = 6;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 71;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 115;
                break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs);
    }
}
