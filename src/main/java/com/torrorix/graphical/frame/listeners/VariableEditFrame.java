/*
 * Swing edit frame for one stored variable (SnpVar). It builds its panels lazily through getters
 * that create, configure and cache each component on first call, binding most fields to the edited
 * object. Construction runs initialize8: it wires one shared VariableEditListener and assigns the
 * content, info, main and side panels, then builds the tabs, fills the context combo and loads the
 * version table. beforeLoad fills the combos and the text area and reloads the value table, which
 * shows the variable's stored value rows filtered by the context chosen in the toolbar. Shared
 * state links the steps: contextCodes is filled by loadContexts and read by loadVariableData;
 * dataRows and deletedRows are filled by loading and deleting rows and are consumed by saveObject.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.SnpVarData;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.DateChooserField;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.DateCellRenderer;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.toolbar.ToolbarSeparator;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Edit frame for a variable.
 */
public class VariableEditFrame extends DwgObjectTableFrame
{
	/**
	 * Three column headers for the value table. Their order matches the three cells
	 * loadVariableData puts in each row: last date, value text, context code.
	 */
	private static final String[] columnNames2 = new String[]
	{
		SnpResEditFrame.a(decode("")),
		SnpResEditFrame.a(decode("")),
		SnpResEditFrame.a(decode(""))
	};

	/**
	 * Question shown by openDetailsDialog when there are unapplied changes, before the frame is
	 * closed and the execute dialog is opened.
	 */
	private static final String deleteMessage = SnpResEditFrame.a(decode(""));

	/**
	 * Used as the comparison target for an unset variable type, as the filler for a missing type
	 * or store flag, and as the piece placed between project code and name when building the
	 * value-row key.
	 */
	public static final String EMPTY_TEXT = "";
	/**
	 * Re-entry guard for refreshInfoPanel. It is set while the info panel is being assigned and
	 * reset on both success and failure.
	 */
	private boolean refreshingInfo = false;
	/**
	 * One listener instance serves every component registered in registerListeners9 and
	 * addTypeListener, so all events reach it.
	 */
	VariableEditListener listener = new VariableEditListener(this);
	private JPanel contentPanel13 = null;
	private JPanel infoPanel2 = null;
	private JPanel tabHostPanel = null;
	private JTabbedPane tabbedPane14 = null;
	private JPanel generalTab = null;
	private JPanel mainPanel11 = null;
	/**
	 * Re-entry guard for refreshSidePanel, handled the same way as refreshingInfo.
	 */
	private boolean refreshingMain = false;
	private JPanel generalPanel = null;
	private JPanel sidePanel = null;
	private ValueField varNameField = null;
	private JLabel nameCaptionLabel = null;
	private JLabel descCaptionLabel = null;
	private JPanel middlePanel2 = null;
	private ListComboBox2 lschemaCombo = null;
	private JPanel upperPanel = null;
	private JLabel varNameLabel = null;
	private JLabel datatypeLabel = null;
	private JLabel indStoreLabel = null;
	private JPanel nameFieldPanel = null;
	private JPanel descPanel = null;
	private JScrollPane descriptionScroll = null;
	private JScrollPane expressionScroll = null;
	private ListComboBox2 actionCombo = null;
	private ListComboBox2 dataTypeCombo = null;
	private BoundTextArea descriptionArea = null;
	private BoundTextArea expressionArea = null;
	private JPanel topPanel = null;
	private JPanel lowerPanel = null;
	private JScrollPane textScroll = null;
	private JPanel valueTab = null;
	private JLabel typeLabel = null;
	private ValueField defaultValueField = null;
	private JPanel detailTab = null;
	private BoundTextArea textArea = null;
	private JScrollPane tableScroll3 = null;
	private EditorTable valueTable = null;
	private JPanel lowerWrapPanel = null;
	private ValueField secondaryValueField = null;
	private DateChooserField valueField = null;
	/**
	 * Set by markModified when the user changes something and cleared only after saveObject
	 * completes without an exception.
	 */
	protected boolean modified = false;
	private JLabel projectLabel = null;
	/**
	 * Passed as the context argument to ErrorDialogs.showError when the expression editor fails.
	 */
	public static final String projectPrefix = SnpResEditFrame.a(decode(""));
	private JLabel projectTitleLabel = null;
	private JButton applyButton3 = null;
	private JButton browseButton = null;
	/**
	 * SnpVarData rows read by the last loadVariableData call, unfiltered by context. deleteRows
	 * removes entries from it by table model index.
	 */
	private Vector dataRows = new Vector();
	/**
	 * Set by deleteRows. saveObject only runs the pending deletions in deletedRows while this is
	 * true.
	 */
	private boolean rowsDeleted = false;
	/**
	 * Rows that have a non-zero current state and were removed from the table. saveObject deletes
	 * each one and then clears the list.
	 */
	private Vector deletedRows = new Vector();
	private JButton editExpressionButton = null;
	private JButton testQueryButton = null;
	/**
	 * Maps each context name shown in the context combo to its context code. loadContexts fills it
	 * and loadVariableData uses it to filter rows.
	 */
	private Map contextCodes = new HashMap();
	private JComboBox contextCombo = null;
	private JLabel contextLabel = null;
	/**
	 * Variable name captured in initialize8. After a save it is passed to propagateVarName, so the
	 * name the frame opened with is known.
	 */
	private String variableName = null;
	private JButton refreshButton = null;
	private JPanel toolbarPanel = null;
	private ToolbarSeparator separator = null;
	protected Date lastDate;
	/**
	 * Class used to register the date cell renderer. It is loaded by name once and cached
	 * statically across frames.
	 */
	static Class dateClass;
	/**
	 * Shared by the action, data type and logical schema combos. Whichever combo is built first
	 * loads it, and the others reuse it.
	 */
	static Class idPropertyClass;

	/**
	 * Builds the same components as the other constructor, with whatever object the superclass
	 * provides by default.
	 */
	public VariableEditFrame()
	{
		initialize8();
	}

/**
 * The superclass stores the icon, variable and edit flag first, so getObject() already returns the
 * variable when initialize8 runs.
 */
public VariableEditFrame(Icon frameIcon, SnpVar variable, boolean editable) {
	super(frameIcon, variable, editable);
	initialize8();
}

/**
 * Like the other on* handlers below, this catches every Throwable and routes it to reportError, so
 * nothing thrown escapes into the listener that called it.
 */
protected void refreshTypePanels() 
{
	try {
		showPanelForSelectedType();
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

protected void onEditExpression(ActionEvent event) 
{
	try 
	{
		editExpression(event);
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

protected void onRemoveAll() 
{
	try {
		removeAllEntries();
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * A change of the item event source reloads the value table through onFilterChanged, not the type
 * panels.
 */
protected void onTypeChanged(ItemEvent event) 
{
	try {
		onFilterChanged(event);
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

protected void onTestQuery(ActionEvent event) 
{
	try {
		testQuery(event);
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * Enables apply and flags the frame as modified.
 */
protected void onChanged() 
{
	try {
		markModified();
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * Re-reads the value rows from the repository with the current context filter.
 */
protected void onRefresh(ActionEvent event) 
{
	try {
		loadVariableData();
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * May ask for confirmation before opening the execute dialog.
 */
protected void onOpenDialog(ActionEvent event) 
{
	try {
		openDetailsDialog();
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * Removes the selected value rows. The repository delete happens later, in saveObject.
 */
protected void onDeleteRows(ActionEvent event) 
{
	try {
		deleteSelectedRows(event);
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * Adds the panel to the content panel assigned by updateContentPanel. If that has not been
 * assigned yet, the resulting exception is reported and null is returned.
 */
private Component addPanel(JPanel panel)
{
	Component ivjResult = null;
	try {
		ivjResult = getContentPanel11().add(panel);
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
	return ivjResult;
}

private void attachInfoPanel(JPanel panel) {}

private void setErrorPanel(JPanel panel) {}

/**
 * Stores the center panel as the content panel. registerListeners9 calls this before
 * refreshMainPanel because setMainPanel adds into the content panel.
 */
private void updateContentPanel() {
	try {
		setContentPanel9(getCenterPanel());
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * The flag is set before and cleared after the assignment, and also cleared in the catch, so one
 * failure does not block later refreshes.
 */
protected void refreshInfoPanel() {
	try {
		if (!refreshingInfo) {
			refreshingInfo = true;
			setInfoPanel(getFormPanel());
			refreshingInfo = false;
		}
	} catch (Throwable ivjExc) {
		refreshingInfo = false;
		handleError12(ivjExc);
	}
}

/**
 * Makes the tab host, which holds the tabbed pane, the main panel. setMainPanel then adds it to
 * the content panel.
 */
private void refreshMainPanel() {
	try {
		setMainPanel(getTabHostPanel());
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * Assigns the split panel as side panel under the refreshingMain guard. The guard is cleared on
 * failure as well.
 */
protected void refreshSidePanel() {
	try {
		if (!refreshingMain) {
			refreshingMain = true;
			setSidePanel(getSplitPanel());
			refreshingMain = false;
		}
	} catch (Throwable ivjExc) {
		refreshingMain = false;
		handleError12(ivjExc);
	}
}

/**
 * Loads the stored values of the variable into the value table,
 * filtered by the context selected in the context combo.
 */
public void loadVariableData()
	throws Exception
{
	Vector result = new Vector();
	SnpVar var = (SnpVar) getObject();

	// Key for the stored rows. With no variable type, it is the project code, then EMPTY_TEXT,
	// then the variable name. With any other type, it is a fixed prefix followed by the name.
	String idIVar = null;
	if (SnpsStringTools.replaceNVL(var.getVarType()).equals(EMPTY_TEXT)) {
		// Looks the project up by its id only to read its project code for the key.
		SnpProject projectInstance = (SnpProject) GeneratedSnpProject.getObjectByIdent(new SnpsParam[]
			{
				new SnpsParam(var.getIProject(), 2, decode("")),
			}, var.getRepositoryConnection(), var.getSecurityConnection(), var.getSecurityToken());
		idIVar = new StringBuffer(String.valueOf(projectInstance.getProjectCode()))
			.append(EMPTY_TEXT)
			.append(var.getVarName()).toString();
	} else {
		idIVar = new StringBuffer(decode("")).append(var.getVarName()).toString();
	}

	// Reads every stored row for the key. dataRows keeps all of them, even those the context
	// filter hides below.
	dataRows = GeneratedSnpVarData.getObjectLst(new SnpsParam[]
		{
			new SnpsParam(idIVar, 12, decode(""))
		}, var.getRepositoryConnection(), var.getSecurityConnection(), var.getSecurityToken(), decode(""));
	for (int V1 = 0; V1 < dataRows.size(); V1++) {
		// A row passes when the selected combo item equals the resource text checked here.
		// Otherwise the row's context code must equal the code contextCodes maps the selected name
		// to. A name missing from the map gives null, which matches no row.
		if (getContextCombo().getSelectedItem().equals(SnpResEditFrame.a(decode("")))
			|| ((SnpVarData) dataRows.elementAt(V1)).getContextCode()
				.equals(contextCodes.get(getContextCombo().getSelectedItem()))) {
			// Each table row is built as last date, value text and context code, in the order of
			// columnNames2.
			Vector vector1 = new Vector();
			vector1.addElement(((SnpVarData) dataRows.elementAt(V1)).getLastDate());
			try {
				// The value column depends on the data type: text reads getVarV, number getVarN,
				// date getVarD and boolean getVarT. A null number, date or boolean value throws on
				// toString, and the catch drops that row. A data type matching none of the four
				// gives a row with no value cell.
				if (var.getVarDatatype().equals(DwgGBObjectVar.textDataType.getValue())) {
					vector1.addElement(SnpsStringTools
						.replaceNVL(((SnpVarData) dataRows.elementAt(V1)).getVarV()));
				} else if (var.getVarDatatype().equals(DwgGBObjectVar.numberDataType.getValue())) {
					vector1.addElement(SnpsStringTools
						.replaceNVL(((SnpVarData) dataRows.elementAt(V1)).getVarN().toString()));
				} else if (var.getVarDatatype().equals(DwgGBObjectVar.dateDataType.getValue())) {
					vector1.addElement(SnpsStringTools
						.replaceNVL(((SnpVarData) dataRows.elementAt(V1)).getVarD().toString()));
				} else if (var.getVarDatatype().equals(DwgGBObjectVar.booleanDataType.getValue())) {
					vector1.addElement(SnpsStringTools
						.replaceNVL(((SnpVarData) dataRows.elementAt(V1)).getVarT().toString()));
				}
				vector1.addElement(((SnpVarData) dataRows.elementAt(V1)).getContextCode());
				result.addElement(vector1);
			} catch (Exception X) {
				// rows whose value cannot be read are left out of the table
			}
		}
	}

	// A new read-only model replaces the old one on every load, so any earlier sorting or
	// selection in the table is lost.
	DynamicTableModel model = new DynamicTableModel(result, buildColumnNames());
	model.setEditable(false);
	getValueTable().setModel(model);
	getValueTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	// Revalidates the scroll pane and refreshes the table UI so the new model is drawn at once.
	getTableScroll().validate();
	getValueTable().updateUI();
}

protected Vector getObjectsToSave()
	throws Exception
{
	// Returns a new empty vector on every call.
	return new Vector();
}

/**
 * Copies the header array into a fresh Vector each call because DynamicTableModel takes a Vector.
 */
private Vector buildColumnNames() 
{
	Vector ivjResult = new Vector();
	for (int V1 = 0; V1 < columnNames2.length; V1++) {
		ivjResult.addElement(columnNames2[V1]);
	}
	return ivjResult;
}

/**
 * Like every getter below, this builds the component only when the field is null and then caches
 * it. Preferred, minimum and maximum size are all 91x23, so layouts cannot stretch the button.
 */
protected JButton getApplyButton3() {
	if (applyButton3 == null) {
		try {
			applyButton3 = new JButton();
			applyButton3.setName(decode(""));
			applyButton3.setPreferredSize(new Dimension(91, 23));
			applyButton3.setText(SnpResEditFrame.a(decode("")));
			applyButton3.setMaximumSize(new Dimension(91, 23));
			applyButton3.setMinimumSize(new Dimension(91, 23));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return applyButton3;
}

/**
 * Fixed 47x19 button with horizontal margins of 9 on each side. upperPanel places it in the same
 * grid cell as the test query button.
 */
protected JButton getEditExpressionButton() {
	if (editExpressionButton == null) {
		try {
			editExpressionButton = new JButton();
			editExpressionButton.setName(decode(""));
			editExpressionButton.setToolTipText(SnpResEditFrame.a(decode("")));
			editExpressionButton.setText(SnpResEditFrame.a(""));
			editExpressionButton.setMaximumSize(new Dimension(47, 19));
			editExpressionButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			editExpressionButton.setPreferredSize(new Dimension(47, 19));
			editExpressionButton.setMargin(new Insets(0, 9, 0, 9));
			editExpressionButton.setMinimumSize(new Dimension(47, 19));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return editExpressionButton;
}

/**
 * Square 20x20 icon button in the detail tab toolbar, registered with the shared listener.
 */
protected JButton getBrowseButton() {
	if (browseButton == null) {
		try {
			browseButton = new JButton();
			browseButton.setName(decode(""));
			browseButton.setToolTipText(SnpResEditFrame.a(decode("")));
			browseButton.setText("");
			browseButton.setMaximumSize(new Dimension(20, 20));
			browseButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			browseButton.setPreferredSize(new Dimension(20, 20));
			browseButton.setMinimumSize(new Dimension(20, 20));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return browseButton;
}

/**
 * Builds and caches the refreshButton field. It is the first button in the toolbar and is
 * registered with the shared listener.
 */
protected JButton getSearchButton() {
	if (refreshButton == null) {
		try {
			refreshButton = new JButton();
			refreshButton.setName(decode(""));
			refreshButton.setToolTipText(SnpResEditFrame.a(decode("")));
			refreshButton.setText("");
			refreshButton.setMaximumSize(new Dimension(20, 20));
			refreshButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			refreshButton.setPreferredSize(new Dimension(20, 20));
			refreshButton.setMinimumSize(new Dimension(20, 20));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return refreshButton;
}

/**
 * Sized like the edit expression button. It is enabled only when the frame is not read-only (see
 * setEditable3).
 */
protected JButton getTestQueryButton() {
	if (testQueryButton == null) {
		try {
			testQueryButton = new JButton();
			testQueryButton.setName(decode(""));
			testQueryButton.setToolTipText(SnpResEditFrame.a(decode("")));
			testQueryButton.setText("");
			testQueryButton.setMaximumSize(new Dimension(47, 19));
			testQueryButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			testQueryButton.setPreferredSize(new Dimension(47, 19));
			testQueryButton.setMargin(new Insets(0, 9, 0, 9));
			testQueryButton.setMinimumSize(new Dimension(47, 19));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return testQueryButton;
}

/**
 * Context filter for the value table. Items are added by loadContexts, and the item listener added
 * in registerListeners9 reacts to selection changes.
 */
protected JComboBox getContextCombo() {
	if (contextCombo == null) {
		try {
			contextCombo = new JComboBox();
			contextCombo.setName(decode(""));
			contextCombo.setPreferredSize(new Dimension(130, 19));
			contextCombo.setMaximumSize(new Dimension(32767, 19));
			contextCombo.setMinimumSize(new Dimension(126, 19));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return contextCombo;
}

/**
 * Caption placed before the context combo in the toolbar.
 */
private JLabel getContextLabel() {
	if (contextLabel == null) {
		try {
			contextLabel = new JLabel();
			contextLabel.setName(decode(""));
			contextLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return contextLabel;
}

private JLabel getVarNameLabel() {
	if (varNameLabel == null) {
		try {
			varNameLabel = new JLabel();
			varNameLabel.setName(decode(""));
			varNameLabel.setPreferredSize(new Dimension(80, 14));
			varNameLabel.setText(SnpResEditFrame.a(decode("")));
			varNameLabel.setMinimumSize(new Dimension(80, 14));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return varNameLabel;
}

/**
 * Caption above the data type combo, with a fixed preferred and minimum width of 160.
 */
private JLabel getDatatypeLabel() {
	if (datatypeLabel == null) {
		try {
			datatypeLabel = new JLabel();
			datatypeLabel.setName(decode(""));
			datatypeLabel.setPreferredSize(new Dimension(160, 14));
			datatypeLabel.setText(SnpResEditFrame.a(decode("")));
			datatypeLabel.setMinimumSize(new Dimension(160, 14));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return datatypeLabel;
}

private JLabel getTypeLabel() {
	if (typeLabel == null) {
		try {
			typeLabel = new JLabel();
			typeLabel.setName(decode(""));
			typeLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return typeLabel;
}

private JLabel getIndStoreLabel() {
	if (indStoreLabel == null) {
		try {
			indStoreLabel = new JLabel();
			indStoreLabel.setName(decode(""));
			indStoreLabel.setPreferredSize(new Dimension(160, 14));
			indStoreLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return indStoreLabel;
}

/**
 * Caption in row 1 of the general panel.
 */
private JLabel getProjectLabel() {
	if (projectLabel == null) {
		try {
			projectLabel = new JLabel();
			projectLabel.setName(decode(""));
			projectLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return projectLabel;
}

/**
 * Bold 12-point title in row 0 of the general panel. beforeLoad sets its text to a prefix plus the
 * project name, or hides it when the variable has no project.
 */
private JLabel getProjectTitleLabel() {
	if (projectTitleLabel == null) {
		try {
			projectTitleLabel = new JLabel();
			projectTitleLabel.setName(decode(""));
			projectTitleLabel.setFont(new Font(decode(""), 1, 12));
			projectTitleLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return projectTitleLabel;
}

private JLabel getNameCaptionLabel() {
	if (nameCaptionLabel == null) {
		try {
			nameCaptionLabel = new JLabel();
			nameCaptionLabel.setName(decode(""));
			nameCaptionLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return nameCaptionLabel;
}

private JLabel getDescCaptionLabel() {
	if (descCaptionLabel == null) {
		try {
			descCaptionLabel = new JLabel();
			descCaptionLabel.setName(decode(""));
			descCaptionLabel.setText(SnpResEditFrame.a(decode("")));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return descCaptionLabel;
}

/**
 * Holds the tabbed pane in its center and becomes the main panel through refreshMainPanel.
 */
private JPanel getTabHostPanel() {
	if (tabHostPanel == null) {
		try {
			tabHostPanel = new JPanel();
			tabHostPanel.setName(decode(""));
			tabHostPanel.setLayout(new BorderLayout());
			tabHostPanel.setBounds(573, 172, 456, 318);
			// Calling the getter here returns the field just assigned, so the lazy getter does not
			// recurse. The same holds for the other self-calling getters.
			getTabHostPanel().add(getTabbedPane12(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return tabHostPanel;
}

private JPanel getTopPanel() {
	if (topPanel == null) {
		try {
			topPanel = new JPanel();
			topPanel.setName(decode(""));
			topPanel.setLayout(new BorderLayout());
			getTopPanel().add(getUpperPanel(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return topPanel;
}

/**
 * Grid layout of the general tab, by row: 0 project title, 1 project label, 2 name field, 3 data
 * type and name captions, 4 data type and action combos, 7 the value panels, 8 store caption, 9
 * description. Only row 9 has vertical weight, so it takes the extra height.
 */
private JPanel getGeneralPanel() {
	if (generalPanel == null) {
		try {
			generalPanel = new JPanel();
			generalPanel.setName(decode(""));
			generalPanel.setLayout(new GridBagLayout());

			GridBagConstraints constraintsVarNameField = new GridBagConstraints();
			constraintsVarNameField.gridx = 0;
			constraintsVarNameField.gridy = 2;
			constraintsVarNameField.gridwidth = 2;
			constraintsVarNameField.fill = GridBagConstraints.HORIZONTAL;
			constraintsVarNameField.anchor = GridBagConstraints.WEST;
			constraintsVarNameField.insets = new Insets(0, 12, 0, 12);
			getGeneralPanel().add(getVarNameField(), constraintsVarNameField);

			GridBagConstraints constraintsIndstoreLabel = new GridBagConstraints();
			constraintsIndstoreLabel.gridx = 0;
			constraintsIndstoreLabel.gridy = 8;
			constraintsIndstoreLabel.anchor = GridBagConstraints.WEST;
			constraintsIndstoreLabel.insets = new Insets(4, 12, 0, 0);
			getGeneralPanel().add(getIndStoreLabel(), constraintsIndstoreLabel);

			GridBagConstraints constraintsNameFieldPanel = new GridBagConstraints();
			constraintsNameFieldPanel.gridx = 0;
			constraintsNameFieldPanel.gridy = 9;
			constraintsNameFieldPanel.gridwidth = 2;
			constraintsNameFieldPanel.fill = GridBagConstraints.BOTH;
			constraintsNameFieldPanel.anchor = GridBagConstraints.WEST;
			constraintsNameFieldPanel.weightx = 1.0;
			constraintsNameFieldPanel.weighty = 1.0;
			constraintsNameFieldPanel.insets = new Insets(0, 12, 4, 12);
			getGeneralPanel().add(getNameFieldPanel(), constraintsNameFieldPanel);

			GridBagConstraints constraintsVarName = new GridBagConstraints();
			constraintsVarName.gridx = 1;
			constraintsVarName.gridy = 3;
			constraintsVarName.anchor = GridBagConstraints.WEST;
			constraintsVarName.insets = new Insets(2, 6, 0, 0);
			getGeneralPanel().add(getVarNameLabel(), constraintsVarName);

			GridBagConstraints constraintsActionCombo = new GridBagConstraints();
			constraintsActionCombo.gridx = 1;
			constraintsActionCombo.gridy = 4;
			constraintsActionCombo.fill = GridBagConstraints.HORIZONTAL;
			constraintsActionCombo.anchor = GridBagConstraints.WEST;
			constraintsActionCombo.weightx = 1.0;
			constraintsActionCombo.insets = new Insets(0, 6, 0, 12);
			getGeneralPanel().add(getActionTypeCombo(), constraintsActionCombo);

			GridBagConstraints constraintsProjectLabel = new GridBagConstraints();
			constraintsProjectLabel.gridx = 0;
			constraintsProjectLabel.gridy = 1;
			constraintsProjectLabel.anchor = GridBagConstraints.WEST;
			constraintsProjectLabel.insets = new Insets(2, 12, 0, 0);
			getGeneralPanel().add(getProjectLabel(), constraintsProjectLabel);

			GridBagConstraints constraintsProjectTitleLabel = new GridBagConstraints();
			constraintsProjectTitleLabel.gridx = 0;
			constraintsProjectTitleLabel.gridy = 0;
			constraintsProjectTitleLabel.gridwidth = 2;
			constraintsProjectTitleLabel.anchor = GridBagConstraints.WEST;
			constraintsProjectTitleLabel.insets = new Insets(8, 12, 0, 0);
			getGeneralPanel().add(getProjectTitleLabel(), constraintsProjectTitleLabel);

			GridBagConstraints constraintsMiddlePanel2 = new GridBagConstraints();
			constraintsMiddlePanel2.gridx = 0;
			constraintsMiddlePanel2.gridy = 7;
			constraintsMiddlePanel2.gridwidth = 2;
			constraintsMiddlePanel2.fill = GridBagConstraints.HORIZONTAL;
			constraintsMiddlePanel2.anchor = GridBagConstraints.WEST;
			constraintsMiddlePanel2.weightx = 1.0;
			getGeneralPanel().add(getMiddlePanel2(), constraintsMiddlePanel2);

			GridBagConstraints constraintsDatatypeLabel = new GridBagConstraints();
			constraintsDatatypeLabel.gridx = 0;
			constraintsDatatypeLabel.gridy = 3;
			constraintsDatatypeLabel.anchor = GridBagConstraints.WEST;
			constraintsDatatypeLabel.insets = new Insets(2, 12, 0, 0);
			getGeneralPanel().add(getDatatypeLabel(), constraintsDatatypeLabel);

			GridBagConstraints constraintsDataTypeCombo = new GridBagConstraints();
			constraintsDataTypeCombo.gridx = 0;
			constraintsDataTypeCombo.gridy = 4;
			constraintsDataTypeCombo.fill = GridBagConstraints.HORIZONTAL;
			constraintsDataTypeCombo.anchor = GridBagConstraints.WEST;
			constraintsDataTypeCombo.weightx = 1.0;
			constraintsDataTypeCombo.insets = new Insets(0, 12, 0, 12);
			getGeneralPanel().add(getDataTypeCombo(), constraintsDataTypeCombo);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return generalPanel;
}

/**
 * Wraps the text area panel in a border layout with a horizontal gap of 2.
 */
private JPanel getLowerWrapPanel() {
	if (lowerWrapPanel == null) {
		try {
			lowerWrapPanel = new JPanel();
			lowerWrapPanel.setName(decode(""));
			lowerWrapPanel.setLayout(createBorderLayout6());
			getLowerWrapPanel().add(getLowerPanel(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return lowerWrapPanel;
}

private BorderLayout createBorderLayout6() {
	BorderLayout ivjResult = null;
	try {
		ivjResult = new BorderLayout();
		ivjResult.setHgap(2);
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
	return ivjResult;
}

/**
 * Holds the description scroll pane. It sits in the general panel's growing row 9.
 */
private JPanel getNameFieldPanel() {
	if (nameFieldPanel == null) {
		try {
			nameFieldPanel = new JPanel();
			nameFieldPanel.setName(decode(""));
			nameFieldPanel.setPreferredSize(new Dimension(171, 19));
			nameFieldPanel.setLayout(new BorderLayout());
			getNameFieldPanel().add(getDescriptionScroll(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return nameFieldPanel;
}

/**
 * Holds the expression scroll pane. setPanelVisibility's fourth flag shows it, which
 * showPanelForDatatype does only for the boolean type.
 */
private JPanel getDescPanel() {
	if (descPanel == null) {
		try {
			descPanel = new JPanel();
			descPanel.setName(decode(""));
			descPanel.setPreferredSize(new Dimension(171, 57));
			descPanel.setLayout(new BorderLayout());
			getDescPanel().add(getExpressionScroll(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return descPanel;
}

private JPanel getLowerPanel() {
	if (lowerPanel == null) {
		try {
			lowerPanel = new JPanel();
			lowerPanel.setName(decode(""));
			lowerPanel.setPreferredSize(new Dimension(171, 19));
			lowerPanel.setLayout(new BorderLayout());
			getLowerPanel().add(getTextScroll(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return lowerPanel;
}

private JPanel getContentPanel11() {
	return contentPanel13;
}

/**
 * Value tab grid layout: logical schema combo, captions, and the text area in row 3, which has all
 * the weight. Edit expression and test query share cell (1,2); right insets of 14 and 64 keep the
 * 47-wide test button to the left of the edit button. The apply button goes at (1,4).
 */
private JPanel getUpperPanel() {
	if (upperPanel == null) {
		try {
			upperPanel = new JPanel();
			upperPanel.setName(decode(""));
			upperPanel.setLayout(new GridBagLayout());

			GridBagConstraints constraintsLschemaCombo = new GridBagConstraints();
			constraintsLschemaCombo.gridx = 0;
			constraintsLschemaCombo.gridy = 1;
			constraintsLschemaCombo.fill = GridBagConstraints.HORIZONTAL;
			constraintsLschemaCombo.anchor = GridBagConstraints.WEST;
			constraintsLschemaCombo.insets = new Insets(0, 12, 0, 0);
			getUpperPanel().add(getLschemaCombo(), constraintsLschemaCombo);

			GridBagConstraints constraintsNameCaptionLabel = new GridBagConstraints();
			constraintsNameCaptionLabel.gridx = 0;
			constraintsNameCaptionLabel.gridy = 0;
			constraintsNameCaptionLabel.anchor = GridBagConstraints.WEST;
			constraintsNameCaptionLabel.insets = new Insets(8, 12, 0, 0);
			getUpperPanel().add(getNameCaptionLabel(), constraintsNameCaptionLabel);

			GridBagConstraints constraintsDescCaptionLabel = new GridBagConstraints();
			constraintsDescCaptionLabel.gridx = 0;
			constraintsDescCaptionLabel.gridy = 2;
			constraintsDescCaptionLabel.anchor = GridBagConstraints.SOUTHWEST;
			constraintsDescCaptionLabel.insets = new Insets(4, 12, 0, 0);
			getUpperPanel().add(getDescCaptionLabel(), constraintsDescCaptionLabel);

			GridBagConstraints constraintsTextScroll = new GridBagConstraints();
			constraintsTextScroll.gridx = 0;
			constraintsTextScroll.gridy = 3;
			constraintsTextScroll.gridwidth = 2;
			constraintsTextScroll.fill = GridBagConstraints.BOTH;
			constraintsTextScroll.anchor = GridBagConstraints.WEST;
			constraintsTextScroll.weightx = 1.0;
			constraintsTextScroll.weighty = 1.0;
			constraintsTextScroll.insets = new Insets(0, 12, 0, 12);
			getUpperPanel().add(getLowerWrapPanel(), constraintsTextScroll);

			GridBagConstraints constraintsEditExpressionButton = new GridBagConstraints();
			constraintsEditExpressionButton.gridx = 1;
			constraintsEditExpressionButton.gridy = 2;
			constraintsEditExpressionButton.anchor = GridBagConstraints.EAST;
			constraintsEditExpressionButton.insets = new Insets(4, 4, 1, 14);
			getUpperPanel().add(getEditExpressionButton(), constraintsEditExpressionButton);

			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.gridy = 2;
			gridBagConstraints15.anchor = GridBagConstraints.EAST;
			gridBagConstraints15.insets = new Insets(4, 4, 1, 64);
			getUpperPanel().add(getTestQueryButton(), gridBagConstraints15);

			GridBagConstraints constraintsApplyButton = new GridBagConstraints();
			constraintsApplyButton.gridx = 1;
			constraintsApplyButton.gridy = 4;
			constraintsApplyButton.anchor = GridBagConstraints.EAST;
			constraintsApplyButton.insets = new Insets(2, 0, 4, 12);
			getUpperPanel().add(getApplyButton3(), constraintsApplyButton);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return upperPanel;
}

/**
 * One field per data type stacked in rows 1 to 4 under the type label. setPanelVisibility shows
 * just one of them at a time.
 */
private JPanel getMiddlePanel2() {
	if (middlePanel2 == null) {
		try {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			middlePanel2 = new JPanel();
			middlePanel2.setName(decode(""));
			middlePanel2.setLayout(new GridBagLayout());
			middlePanel2.setAlignmentX(0.0F);

			GridBagConstraints constraintsTypeLabel = new GridBagConstraints();
			constraintsTypeLabel.gridx = 0;
			constraintsTypeLabel.gridy = 0;
			constraintsTypeLabel.anchor = GridBagConstraints.WEST;
			constraintsTypeLabel.insets = new Insets(2, 12, 0, 12);
			getMiddlePanel2().add(getTypeLabel(), constraintsTypeLabel);

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.insets = new Insets(0, 12, 0, 12);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(0, 12, 0, 12);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(0, 12, 0, 2);

			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 3;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.weightx = 1.0;

			// The width of 2 is set after the other constraints are created but before the default
			// value field is added, so it still takes effect.
			gridBagConstraints12.gridwidth = 2;

			GridBagConstraints constraintsDescPanel = new GridBagConstraints();
			constraintsDescPanel.gridwidth = 2;
			constraintsDescPanel.gridx = 0;
			constraintsDescPanel.gridy = 4;
			constraintsDescPanel.fill = GridBagConstraints.HORIZONTAL;
			constraintsDescPanel.anchor = GridBagConstraints.WEST;
			constraintsDescPanel.weightx = 1.0;
			constraintsDescPanel.insets = new Insets(0, 12, 0, 12);

			middlePanel2.add(getDefaultValueField(), gridBagConstraints12);
			middlePanel2.add(getSecondaryValueField(), gridBagConstraints3);
			middlePanel2.add(getValueField(), gridBagConstraints4);
			middlePanel2.add(getDescPanel(), constraintsDescPanel);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return middlePanel2;
}

/**
 * Three wrapped rows, bound to the edited object and not editable.
 */
protected BoundTextArea getExpressionArea() {
	if (expressionArea == null) {
		try {
			expressionArea = new BoundTextArea();
			expressionArea.setName(decode(""));
			expressionArea.setRows(3);
			expressionArea.setLineWrap(true);
			expressionArea.setEditable2(false);
			expressionArea.setWrapStyleWord(true);
			expressionArea.setLabel(decode(""));
			expressionArea.setName2(SnpResEditFrame.a(decode("")));
			expressionArea.setBounds(0, 0, 308, 119);
			expressionArea.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return expressionArea;
}

private JScrollPane getDescriptionScroll() {
	if (descriptionScroll == null) {
		try {
			descriptionScroll = new JScrollPane();
			descriptionScroll.setName(decode(""));
			getDescriptionScroll().setViewportView(getDescriptionArea());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return descriptionScroll;
}

private JScrollPane getExpressionScroll() {
	if (expressionScroll == null) {
		try {
			expressionScroll = new JScrollPane();
			expressionScroll.setName(decode(""));
			getExpressionScroll().setViewportView(getExpressionArea());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return expressionScroll;
}

/**
 * Scroll pane around the query text area used by test, edit and save.
 */
private JScrollPane getTextScroll() {
	if (textScroll == null) {
		try {
			textScroll = new JScrollPane();
			textScroll.setName(decode(""));
			getTextScroll().setViewportView(getTextArea());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return textScroll;
}

/**
 * Scroll bars appear only as needed. The viewport holds the value table, whose header
 * getValueTable installs in this pane.
 */
private JScrollPane getTableScroll() {
	if (tableScroll3 == null) {
		try {
			tableScroll3 = new JScrollPane();
			tableScroll3.setName(decode(""));
			tableScroll3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			tableScroll3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getTableScroll().setViewportView(getValueTable());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return tableScroll3;
}

private JTabbedPane getTabbedPane12() {
	if (tabbedPane14 == null) {
		try {
			tabbedPane14 = new JTabbedPane();
			tabbedPane14.setName(decode(""));
			tabbedPane14.setOpaque(true);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return tabbedPane14;
}

/**
 * Holds the variable's query text. beforeLoad and editExpression write it, and saveText and
 * testQuery read it.
 */
protected BoundTextArea getTextArea() {
	if (textArea == null) {
		try {
			textArea = new BoundTextArea();
			textArea.setName(decode(""));
			textArea.setValue2(getObject());
			textArea.setLabel(decode(""));
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setBounds(0, 0, 160, 120);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return textArea;
}

/**
 * Left-aligned flow with gaps of 2: refresh button, browse button, separator, context caption and
 * context combo.
 */
private JPanel getToolbarPanel() {
	if (toolbarPanel == null) {
		try {
			toolbarPanel = new JPanel();
			toolbarPanel.setName(decode(""));
			toolbarPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			toolbarPanel.add(getSearchButton());
			toolbarPanel.add(getBrowseButton(), getBrowseButton().getName());
			getToolbarPanel().add(getSeparator(), getSeparator().getName());
			toolbarPanel.add(getContextLabel());
			toolbarPanel.add(getContextCombo());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return toolbarPanel;
}

/**
 * Lists every logical schema as a pair whose id and caption are both the schema name. If there are
 * no schemas, the result is an empty vector and the combo keeps only its null item.
 */
public Vector getLschemaPairs()
	throws Exception
{
	Vector result = new Vector();
	DwgObject mainObject = (SnpVar) getObject();

	Vector items = GeneratedSnpLschema.getObjectLst(null, mainObject.getSecurityConnection(),
		mainObject.getSecurityConnection(), mainObject.getSecurityToken(), decode(""));
	for (int V1 = 0; V1 < items.size(); V1++) {
		result.addElement(new SnpsStringPair(((SnpLschema) items.elementAt(V1)).getLschemaName(),
			((SnpLschema) items.elementAt(V1)).getLschemaName()));
	}
	return result;
}

private JPanel getGeneralTab() {
	if (generalTab == null) {
		try {
			generalTab = new JPanel();
			generalTab.setName(decode(""));
			generalTab.setLayout(new BorderLayout());
			getGeneralTab().add(getGeneralPanel(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return generalTab;
}

/**
 * Value table in one region and the toolbar in another of a border layout.
 */
private JPanel getDetailTab() {
	if (detailTab == null) {
		try {
			detailTab = new JPanel();
			detailTab.setName(decode(""));
			detailTab.setLayout(new BorderLayout());
			getDetailTab().add(getTableScroll(), decode(""));
			getDetailTab().add(getToolbarPanel(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return detailTab;
}

private JPanel getValueTab() {
	if (valueTab == null) {
		try {
			valueTab = new JPanel();
			valueTab.setName(decode(""));
			valueTab.setLayout(new BorderLayout());
			getValueTab().add(getTopPanel(), decode(""));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return valueTab;
}

/**
 * Cells whose class is dateClass are drawn with a long date and medium time format. If that class
 * cannot be loaded, the NoClassDefFoundError is caught by the outer handler and reported, and the
 * table keeps its default renderers.
 */
private EditorTable getValueTable() {
	if (valueTable == null) {
		try {
			valueTable = new EditorTable();
			valueTable.setName(decode(""));
			getTableScroll().setColumnHeaderView(valueTable.getTableHeader());
			getTableScroll().getViewport().setBackingStoreEnabled(true);
			valueTable.setBounds(0, 0, 200, 200);
			if (dateClass == null) {
				try {
					dateClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			getValueTable().setDefaultRenderer(dateClass,
				new DateCellRenderer(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM)));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return valueTable;
}

/**
 * Required and not editable, and bound to the edited object. beforeLoad sets its items from
 * getVarDefaults().getActionTypes().
 */
private ListComboBox2 getActionTypeCombo() {
	if (actionCombo == null) {
		try {
			actionCombo = new ListComboBox2();
			actionCombo.setName(decode(""));
			if (idPropertyClass == null) {
				try {
					idPropertyClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			actionCombo.setIdProperty(idPropertyClass.getName());
			actionCombo.setEditable2(false);
			actionCombo.setLabel(decode(""));
			actionCombo.setLabelProperty(decode(""));
			actionCombo.setCaptionProperty(decode(""));
			actionCombo.setName2(SnpResEditFrame.a(decode("")));
			actionCombo.setPreferredSize(new Dimension(169, 18));
			actionCombo.setRequired(true);
			actionCombo.setMinimumSize(new Dimension(169, 18));
			actionCombo.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return actionCombo;
}

/**
 * Its selected item drives showPanelForSelectedType. beforeLoad sets its items from the default
 * data types.
 */
protected ListComboBox2 getDataTypeCombo() {
	if (dataTypeCombo == null) {
		try {
			dataTypeCombo = new ListComboBox2();
			dataTypeCombo.setName(decode(""));
			if (idPropertyClass == null) {
				try {
					idPropertyClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			dataTypeCombo.setIdProperty(idPropertyClass.getName());
			dataTypeCombo.setEditable2(false);
			dataTypeCombo.setLabel(decode(""));
			dataTypeCombo.setLabelProperty(decode(""));
			dataTypeCombo.setCaptionProperty(decode(""));
			dataTypeCombo.setName2(SnpResEditFrame.a(decode("")));
			dataTypeCombo.setPreferredSize(new Dimension(169, 18));
			dataTypeCombo.setRequired(true);
			dataTypeCombo.setMinimumSize(new Dimension(169, 18));
			dataTypeCombo.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return dataTypeCombo;
}

private ListComboBox2 getLschemaCombo() {
	if (lschemaCombo == null) {
		try {
			lschemaCombo = new ListComboBox2();
			lschemaCombo.setName(decode(""));
			if (idPropertyClass == null) {
				try {
					idPropertyClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			lschemaCombo.setIdProperty(idPropertyClass.getName());
			lschemaCombo.setEditable2(false);
			// Shows a null entry so that no logical schema can be chosen. editExpression then
			// skips the technology lookup.
			lschemaCombo.setNullItemShown(true);
			lschemaCombo.setLabel(decode(""));
			lschemaCombo.setLabelProperty(decode(""));
			lschemaCombo.setCaptionProperty(decode(""));
			lschemaCombo.setPreferredSize(new Dimension(169, 18));
			lschemaCombo.setMinimumSize(new Dimension(169, 18));
			lschemaCombo.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return lschemaCombo;
}

private ToolbarSeparator getSeparator() {
	if (separator == null) {
		try {
			separator = new ToolbarSeparator();
			separator.setName(decode(""));
			separator.setPreferredSize(new Dimension(2, 19));
			separator.setMaximumSize(new Dimension(2, 19));
			separator.setMinimumSize(new Dimension(2, 19));
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return separator;
}

/**
 * Date chooser bound to the object. It is shown by setPanelVisibility's third flag, used for the
 * date type.
 */
protected DateChooserField getValueField() {
	if (valueField == null) {
		try {
			valueField = new DateChooserField();
			valueField.setName(decode(""));
			valueField.setLabel(decode(""));
			valueField.setName2(SnpResEditFrame.a(decode("")));
			valueField.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return valueField;
}

private BoundTextArea getDescriptionArea() {
	if (descriptionArea == null) {
		try {
			descriptionArea = new BoundTextArea();
			descriptionArea.setName(decode(""));
			descriptionArea.setLineWrap(true);
			descriptionArea.setEditable2(false);
			descriptionArea.setWrapStyleWord(true);
			descriptionArea.setLabel(decode(""));
			descriptionArea.setName2(SnpResEditFrame.a(decode("")));
			descriptionArea.setBounds(0, 0, 308, 119);
			descriptionArea.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return descriptionArea;
}

private ValueField getDefaultValueField() {
	if (defaultValueField == null) {
		try {
			defaultValueField = new ValueField();
			defaultValueField.setName(decode(""));
			defaultValueField.setEditable2(false);
			defaultValueField.setLabel(decode(""));
			defaultValueField.setName2(SnpResEditFrame.a(decode("")));
			defaultValueField.setPreferredSize(new Dimension(320, 18));
			defaultValueField.setRequired(false);
			defaultValueField.setMinimumSize(new Dimension(320, 18));
			// Default value text limited to 250 characters. It is shown for the text type.
			defaultValueField.setMaxLength(250);
			defaultValueField.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return defaultValueField;
}

/**
 * Name field limited to 400 characters with automatic formatting. saveObject copies its text into
 * the variable name.
 */
private ValueField getVarNameField() {
	if (varNameField == null) {
		try {
			varNameField = new ValueField();
			varNameField.setName(decode(""));
			varNameField.setEditable2(false);
			varNameField.setMaximumSize(new Dimension(350, 18));
			varNameField.setLabel(decode(""));
			varNameField.setAutoFormat(true);
			varNameField.setName2(SnpResEditFrame.a(decode("")));
			varNameField.setPreferredSize(new Dimension(350, 18));
			varNameField.setRequired(true);
			varNameField.setMinimumSize(new Dimension(350, 18));
			varNameField.setMaxLength(400);
			varNameField.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return varNameField;
}

/**
 * Field limited to 35 characters, shown for the number type.
 */
private ValueField getSecondaryValueField() {
	if (secondaryValueField == null) {
		try {
			secondaryValueField = new ValueField();
			secondaryValueField.setName(decode(""));
			secondaryValueField.setEditable2(false);
			secondaryValueField.setLabel(decode(""));
			secondaryValueField.setName2(SnpResEditFrame.a(decode("")));
			secondaryValueField.setPreferredSize(new Dimension(320, 18));
			secondaryValueField.setRequired(false);
			secondaryValueField.setMinimumSize(new Dimension(320, 18));
			secondaryValueField.setMaxLength(35);
			secondaryValueField.setValue2(getObject());
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
	return secondaryValueField;
}

/**
 * Single sink for errors from the UI builders and handlers. It passes them on to reportError.
 */
private void handleError12(Throwable exception)
{
	reportError(exception);
}

/**
 * Called near the end of initialize8, after the tabs and contexts are built.
 */
private void addTypeListener() 
{
	getDataTypeCombo().addActionListener(listener);
}

/**
 * When the frame is updating, this returns before any listener is added and before any panel is
 * assigned. The four panel refreshes must run in this order because the main panel is added into
 * the content panel.
 */
private void registerListeners9()
	throws Exception
{
	if (isUpdating()) {
		return;
	}
	addPropertyChangeListener(listener);
	getDataTypeCombo().addActionListener(listener);
	getValueField().addKeyListener(listener);
	getTextArea().addKeyListener(listener);
	getBrowseButton().addActionListener(listener);
	getEditExpressionButton().addActionListener(listener);
	getTestQueryButton().addActionListener(listener);
	getApplyButton3().addActionListener(listener);
	getContextCombo().addItemListener(listener);
	getSearchButton().addActionListener(listener);
	updateContentPanel();
	refreshInfoPanel();
	refreshMainPanel();
	refreshSidePanel();
}

/**
 * Two separate try blocks: a failure while registering listeners is reported, and the data setup
 * in the second block still runs.
 */
private void initialize8()
{
	try {
		setName(decode(""));
		setSize(493, 400);
		registerListeners9();
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
	try {
		SnpVar variable = (SnpVar) getObject();
		RefRegistry reg = getChangeList();
		// The change list is cleared, then filled with dependents only for a stored variable. A
		// new variable, whose id is null, starts with an empty list.
		reg.clearAll();
		if (!(variable.getIVar().isIsNull())) {
			reg.addAll(DependencyCollector.collectDependentsOf(variable, true));
		}
		addTabs();
		loadContexts();
		updateVersionTab();
		variable.getDefDate();
		addTypeListener();
		// Version table. Any failure is ignored and the table keeps its earlier model.
		try {
			// only the older versions are listed
			Vector v = SnpVersion.getPreviousVersionVector(
				variable,
				variable.getRepositoryConnection(),
				variable.getSecurityConnection(),
				variable.getSecurityToken());
			ReadOnlyColumnsTableModel model = new ReadOnlyColumnsTableModel(v, true, null);
			getSortableTable().setModel(model);
		} catch (Exception E) {
		}
		variableName = variable.getVarName();
		// The apply button is enabled only when checkPassword allows it for this frame.
		getApplyButton3().setEnabled(checkPassword(decode("")));
	} catch (Throwable ivjExc) {
		handleError12(ivjExc);
	}
}

/**
 * removeAll runs first, so rebuild does not add duplicate tabs. Three tabs are always added. The
 * versions tab is added only when the license check passes: a LicenseValidationException silently
 * omits it, and any other error is reported and omits it as well. The project tab appears only
 * when the variable has a project id. History, form and split tabs always come last.
 */
private void addTabs()
	throws Exception
{
	getTabbedPane12().removeAll();
	getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getGeneralTab());
	getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getValueTab());
	getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getDetailTab());
	try {
		DwgLicenseChecker.verifyLicenseKey(decode(""),
			((DwgObject) getObject()).getSecurityConnection(),
			((DwgObject) getObject()).getSecurityConnection().getSecurityToken());
		getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getVersionsComponent());
	} catch (LicenseValidationException exception) {
	} catch (Exception exception) {
		reportError(exception);
	}
	if (!((SnpVar) getObject()).getIProject().isIsNull()) {
		getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getMainPanel4());
	}
	getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getHistoryPanel());
	getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getFormPanel());
	getTabbedPane12().addTab(SnpResEditFrame.a(decode("")), getSplitPanel());
}

/**
 * Clears the combo and adds a resource entry first, then each context name, mapping the name to
 * its code. If two contexts share a name, the combo lists both but the map keeps the later code.
 * An error stops the loop and leaves a partial list.
 */
private void loadContexts() {
	DwgObject mainObject = (SnpVar) getObject();
	getContextCombo().removeAllItems();
	try {
		getContextCombo().addItem(SnpResEditFrame.a(decode("")));
		Vector contexts = SnpContext.getObjectLst(null, mainObject.getSecurityConnection(),
			mainObject.getSecurityConnection(), mainObject.getSecurityToken(), decode(""));
		for (int V1 = 0; V1 < contexts.size(); V1++) {
			getContextCombo().addItem(((SnpContext) contexts.elementAt(V1)).getContextName());
			contextCodes.put(((SnpContext) contexts.elementAt(V1)).getContextName(),
				((SnpContext) contexts.elementAt(V1)).getContextCode());
		}
	} catch (Exception ignore) {
	}
}

/**
 * Flags in order: default value field, secondary value field, date field, expression panel. The
 * general panel is then revalidated to relayout.
 */
private void setPanelVisibility(boolean statevalue, boolean statevalue2, boolean statevalue3, boolean statevalue4) {
	getDefaultValueField().setVisible(statevalue);
	getSecondaryValueField().setVisible(statevalue2);
	getValueField().setVisible(statevalue3);
	getDescPanel().setVisible(statevalue4);
	getGeneralPanel().validate();
}

/**
 * Gets an original text record and the project's expression tags, then writes the text area into
 * the variable's text reference with cross references. The reference returned by
 * setStringWithXRefs is stored back on the variable, which must happen before the variable row is
 * written.
 */
private void saveText(SnpVar this2)
	throws Exception {
	SnpOrigTxt text = SnpOrigTxt.getOrigTxt(SnpResEditFrame.a(decode("")), decode(""), decode(""),
		this2.getRepositoryConnection(), this2.getSecurityConnection(), this2.getSecurityToken());
	Collection tags = DwgLanguageBuilder.getExpressionTags(this2.getIProject(), this2);
	this2.setITxtVarIn(SnpTxt.setStringWithXRefs(this2.getITxtVarIn(),
		getTextArea().getText(), text, this2.getRepositoryConnection(), this2.getSecurityConnection(),
		this2.getSecurityToken(), tags, DwgLanguageBuilder.getLanguage(null, null, false)));
}

/**
 * The id is assigned first, then the text is saved so the text reference is set on the variable,
 * and only then is the row inserted.
 */
protected void throwNotSupported()
	throws Exception {
	SnpVar var = (SnpVar) getObject();
	var.setIVar(var.getNextId());
	saveText(var);
	var.insert();
}

/**
 * The wait cursor is reset at the end on every path because the catch does not rethrow. The
 * project is loaded only when a project id is set, and the technology only when a logical schema
 * name is set. Either may be null when passed to the dialog.
 */
public void editExpression(ActionEvent event) {
	getEditExpressionButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	Vector exprTags = new Vector();
	SnpVar this2 = (SnpVar) getObject();
	try {
		SnpProject v1 = null;
		if (!(this2.getIProject().isIsNull())) {
			v1 = (SnpProject) this2.getLinkVarProject().getInstance();
		}
		SnpTechno technoInst = null;
		if (this2.getLschemaName() != null) {
			technoInst = (SnpTechno) SnpLschema.getLschemaByName(
				this2.getLschemaName(), this2.getSecurityConnection(), this2.getSecurityConnection(),
				this2.getSecurityToken()).getLinkLschemaTechno().getInstance();
		}

		ExpressionEditorDialog editor = new ExpressionEditorDialog(
			getParentSplitFrame(), getTextArea().getText(), exprTags,
			DwgLanguageBuilder.getLanguage(null, technoInst, false), v1, null, null, null,
			this2.getRepositoryConnection(), this2.getSecurityConnection(), this2.getSecurityToken());

		editor.show();
		// A null saved text leaves the area untouched. Otherwise the text is replaced and apply is
		// enabled so the change can be saved.
		if (editor.getSavedText() != null) {
			getTextArea().setText(editor.getSavedText());
			setApplyEnabled(true);
			getApplyButton().setEnabled(true);
		}
	} catch (Exception eExpression) {
		ErrorDialogs.showError(eExpression, this, projectPrefix);
	}
	getEditExpressionButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

public void deleteSelectedRows(ActionEvent event)
	throws Exception {
	deleteRows();
}

public void openDetailsDialog() {
	// With unapplied changes, the user must confirm. Any answer but Yes aborts, and Yes runs
	// confirmClose before the dialog opens.
	if (isApplyEnabled()) {
		if (JOptionPane.showConfirmDialog(this, deleteMessage, SnpResEditFrame.a(decode("")), JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		confirmClose();
	}
	try {
		SnpVar mvar = (SnpVar) getObject();
		ExecuteDialog eDialog = new ExecuteDialog(this, mvar, SnpResEditFrame.a(decode("")));
		// The variable is executed only when the dialog returns YES_OPTION. Errors from building
		// or running the dialog are ignored.
		if (eDialog.showDialog() == JOptionPane.YES_OPTION) {
			eDialog.executeVariable();
		}
	} catch (Exception e) {
	}
}

/**
 * Runs the text of the variable as a query on the logical schema's connection
 * in the current context and reports the outcome.
 */
public void testQuery(ActionEvent event) {
	// The current context comes from the security token. Together with the variable's logical
	// schema name it selects the connection the query runs on.
	getTestQueryButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	SnpsQuery query = new SnpsQuery();
	String qryString = getTextArea().getText();
	DwgConnectConnection connection = null;
	SnpVar thisVar = (SnpVar) getObject();
	GeneratedSnpContext context = ((DefaultDwgSecurityManager) thisVar.getSecurityToken()).getCurrentContext();
	try {
		SnpConnect connect = SnpConnect.getSnpConnect(
			thisVar.getLschemaName(), context.getContextCode(), thisVar.getSecurityConnection(),
			thisVar.getSecurityConnection(), thisVar.getSecurityToken());
		connection = new DwgConnectConnection(connect, null);
		connection.getConnectConnection().connect();
		query.setDbConnection(connection.getConnectConnection());
		query.setSqlTxt(qryString);
		try {
			// Only whether the query runs matters. A SQLException shows its message in an error
			// box, while lookup or connect failures go to the outer catch with a different
			// message.
			query.executeQuery();
			JOptionPane.showMessageDialog(this, SnpResEditFrame.a(decode("")),
				SnpResEditFrame.a(decode("")),
				JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException sqle) {
			JOptionPane.showMessageDialog(this,
				SnpResEditFrame.a(decode("")) + sqle.getMessage(),
				SnpResEditFrame.a(decode("")),
				JOptionPane.ERROR_MESSAGE);
		}
	} catch (Exception e) {
		JOptionPane.showMessageDialog(this,
			SnpResEditFrame.a(decode("")) + e.getMessage(),
			SnpResEditFrame.a(decode("")),
			JOptionPane.ERROR_MESSAGE);
	} finally {
		// Always closes the query and disconnects only when a connection object was created. A
		// failure here shows its own error box.
		try {
			query.close();
			if (connection != null) {
				connection.getConnectConnection().disconnect();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
				SnpResEditFrame.a(decode("")),
				SnpResEditFrame.a(decode("")),
				JOptionPane.ERROR_MESSAGE);
		}
	}
	// The cursor is reset after the finally block, so it is reset on every path that ends in a
	// message box.
	getTestQueryButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

/**
 * Errors while reloading are ignored, leaving the table as it was.
 */
public void onFilterChanged(ItemEvent eventObject) {
	try {
		loadVariableData();
	} catch (Exception e) {
	}
}

/**
 * The references are collected into an array first, so removing and marking each one does not
 * disturb the iteration.
 */
public void removeAllEntries() {
	if (getChangeList().hasEntries()) {
		ForeignKeyRef[] keys = getChangeList().collectAll();
		for (int V1 = 0; V1 < keys.length; V1++) {
			getChangeList().removeAndMark(keys[V1]);
		}
	}
}

/**
 * Rebuilds the superclass state, then repeats the whole setup in initialize8, including tabs,
 * contexts and version table.
 */
protected void rebuild() {
	super.rebuild();
	initialize8();
}

/**
 * Each field receives isReadOnly() as its editable flag. The two buttons are enabled only when the
 * frame is not read-only. The data type combo's action listener is removed at the end.
 */
private void setEditable3()
	throws Exception {
	getVarNameField().setEditable2(isReadOnly());
	getDescriptionArea().setEditable2(isReadOnly());
	getValueField().setEditable2(isReadOnly());
	getTextArea().setEditable2(isReadOnly());
	getLschemaCombo().setEditable2(isReadOnly());
	getDataTypeCombo().setEditable2(isReadOnly());
	getActionTypeCombo().setEditable2(isReadOnly());
	getEditExpressionButton().setEnabled(!(isReadOnly()));
	getTestQueryButton().setEnabled(!(isReadOnly()));
	getDataTypeCombo().removeActionListener(listener);
}

/**
 * Stores the panel only when it differs from the current one.
 */
private void setContentPanel9(JPanel panel)
{
	if (contentPanel13 != panel) {
		try {
			contentPanel13 = panel;
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
}

private void setSidePanel(JPanel panel)
{
	if (sidePanel != panel) {
		try {
			sidePanel = panel;
			setErrorPanel(sidePanel);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
}

private void setInfoPanel(JPanel panel) {
	if (infoPanel2 != panel) {
		try {
			infoPanel2 = panel;
			attachInfoPanel(infoPanel2);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
}

/**
 * Stores the panel and adds it to the content panel only when it changed, so repeated refreshes do
 * not add it twice.
 */
private void setMainPanel(JPanel panel)
{
	if (mainPanel11 != panel) {
		try {
			mainPanel11 = panel;
			addPanel(mainPanel11);
		} catch (Throwable ivjExc) {
			handleError12(ivjExc);
		}
	}
}

/**
 * Shows the value field matching the data type selected in the combo.
 */
public void showPanelForSelectedType() {
	// Compares the combo's selected item with each type's name, unlike showPanelForDatatype, which
	// compares the stored type with type values. A null selection throws, and refreshTypePanels
	// reports it. No match leaves visibility unchanged.
	if (getDataTypeCombo().getSelectedItem().equals(DwgGBObjectVar.textDataType.getName())) {
		setPanelVisibility(true, false, false, false);
	} else if (getDataTypeCombo().getSelectedItem().equals(DwgGBObjectVar.numberDataType.getName())) {
		setPanelVisibility(false, true, false, false);
	} else if (getDataTypeCombo().getSelectedItem().equals(DwgGBObjectVar.dateDataType.getName())) {
		setPanelVisibility(false, false, true, false);
	} else if (getDataTypeCombo().getSelectedItem().equals(DwgGBObjectVar.booleanDataType.getName())) {
		setPanelVisibility(false, false, false, true);
	}
}

protected void beforeLoad()
	throws Exception {
	SnpVar v1 = null;
	SnpProject prj = null;

	if (SnpsObject.VerboseLevel >= 4) {
		SnpsObject.log(SnpResEditFrame.a(decode("")));
	}

	// Editable state is applied before any field is filled.
	setEditable3();
	v1 = (SnpVar) getObject();
	// Only a new variable (null id) with a blank data type or store flag gets EMPTY_TEXT filled
	// in. A stored variable keeps its values.
	if ((v1.getIVar().isIsNull()) && (SnpsStringTools.replaceNVL(v1.getVarDatatype()).length() == 0)) {
		v1.setVarDatatype(EMPTY_TEXT);
	}
	if ((v1.getIVar().isIsNull()) && (SnpsStringTools.replaceNVL(v1.getIndStore()).length() == 0)) {
		v1.setIndStore(EMPTY_TEXT);
	}
	if (!v1.getIProject().isIsNull()) {
		getProjectTitleLabel().setVisible(true);
		prj = (SnpProject) GeneratedSnpProject.getObjectByIdent(new SnpsParam[]
			{
				new SnpsParam(v1.getIProject(), 2, decode("")),
			}, v1.getRepositoryConnection(), v1.getSecurityConnection(), v1.getSecurityToken());
		getProjectTitleLabel().setText(new StringBuffer(String.valueOf(SnpResEditFrame.a(decode("")))).append(" ")
			.append(prj.getProjectName()).toString());
	} else {
		getProjectTitleLabel().setVisible(false);
	}
	getDataTypeCombo().setItems(getVarDefaults().getDataTypes());
	getActionTypeCombo().setItems(getVarDefaults().getActionTypes());
	getLschemaCombo().setItems(getLschemaPairs());
	// The text reference is resolved to strings, and the first element fills the area. A variable
	// without a reference gets empty text.
	if (v1.getITxtVarIn() != null) {
		getTextArea().setText(SnpTxt.getString(v1.getITxtVarIn(), v1.getRepositoryConnection(),
			v1.getSecurityConnection(), v1.getSecurityToken())[0]);
	} else {
		getTextArea().setText(EMPTY_TEXT);
	}
	// The type panels are switched and the value table reloaded last, after the object fields are
	// set.
	showPanelForDatatype();
	reloadTable();
	if (SnpsObject.VerboseLevel >= 4) {
		SnpsObject.log(SnpResEditFrame.a(decode("")));
	}
}

/**
 * Shows the value field matching the data type stored on the variable.
 */
private void showPanelForDatatype()
	throws Exception {
	// A null data type is treated as text. A stored type matching none of the four values leaves
	// visibility unchanged.
	if (((SnpVar) getObject()).getVarDatatype() == null
		|| ((SnpVar) getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.textDataType.getValue())) {
		setPanelVisibility(true, false, false, false);
	} else if (((SnpVar) getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.numberDataType.getValue())) {
		setPanelVisibility(false, true, false, false);
	} else if (((SnpVar) getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.dateDataType.getValue())) {
		setPanelVisibility(false, false, true, false);
	} else if (((SnpVar) getObject()).getVarDatatype().toString().equals(DwgGBObjectVar.booleanDataType.getValue())) {
		setPanelVisibility(false, false, false, true);
	}
}

private void reloadTable()
	throws Exception {
	loadVariableData();
}

/**
 * Title is a resource prefix, a space, then the variable name, or a placeholder when the name is
 * null. Errors leave the previous title in place.
 */
protected void setDefaultTitle() {
	StringBuffer title = new StringBuffer();
	try {
		title.append(new StringBuffer(String.valueOf(SnpResEditFrame.a(decode(""))))
			.append(" ").toString());
		SnpVar v1 = (SnpVar) getObject();
		if (v1.getVarName() != null) {
			title.append(v1.getVarName());
		} else {
			title.append(SnpResEditFrame.a(decode("")));
		}
		setTitle(title.toString());
	} catch (Exception e) {
	}
}

public void markModified() {
	setApplyEnabled(true);
	getApplyButton().setEnabled(true);
	modified = true;
}

/**
 * Null or blank input returns null. Otherwise the default date-time format parses it and a
 * ParseException propagates, which saveObject turns into a message dialog.
 */
public Date parseDate(String dateStr)
	throws Exception {
	if ((dateStr == null) || ((dateStr.trim()).equals(EMPTY_TEXT))) {
		return null;
	}
	return DateFormat.getDateTimeInstance().parse(dateStr);
}

/**
 * Steps: copy the name, default a null type, delete pending rows, save the text, run the
 * superclass save, then propagate the name captured at startup. ExecutionException2,
 * PayloadException and ComponentException are rethrown. ParseException shows a dialog and keeps
 * apply enabled. Any other exception is reported and swallowed, leaving modified set.
 */
public void saveObject()
	throws Exception {
	SnpVar this2 = (SnpVar) getObject();

	this2.setVarName(getVarNameField().getText());

	if (this2.getVarType() == null) {
		this2.setVarType(EMPTY_TEXT);
	}
	try {
		// Stored rows removed in the table are deleted in the repository here, before the variable
		// is saved, and the queue is then emptied.
		if (rowsDeleted) {
			for (int V1 = 0; V1 < deletedRows.size(); V1++) {
				((SnpVarData) deletedRows.elementAt(V1)).delete();
			}
			deletedRows.clear();
		}
		saveText(this2);
		super.saveObject();
		this2.propagateVarName(variableName);
		modified = false;
	} catch (Exception E) {
		if (E instanceof ExecutionException2) {
			throw E;
		}
		if (E instanceof PayloadException) {
			throw E;
		}
		if (E instanceof ParseException) {
			new MessageDialog(getGlassPane(), 0,
				SnpResEditFrame.a(decode("")),
				new SnpsPrintfFormat(SnpResEditFrame.a(decode("")))
					.sprintf(SnpResEditFrame.a(decode(""))), 0);
			getApplyButton().setEnabled(true);
			return;
		}
		if (!(E instanceof ComponentException)) {
			reportError(E);
			return;
		}
		throw E;
	}
}

/**
 * Builds a default variable GB object tied to this frame's main object. It supplies the data type
 * and action type lists to beforeLoad.
 */
protected DwgGBObjectVar getVarDefaults() {
	DwgGBObjectVar variable = (DwgGBObjectVar) DwgGBObjectVar.getDefaultDwgGBObject();
	variable.setMainObject((DwgObject) mainObject);
	return variable;
}

/**
 * Returns null after reporting when the link cannot be resolved.
 */
public SnpProject getProject() {
	try {
		return (SnpProject) ((SnpVar) getObject()).getLinkVarProject().getInstance();
	} catch (Exception e) {
		reportError(e);
		return null;
	}
}

/**
 * References whose owner key equals the text cross-reference object key get a fixed resource
 * label. All others use the superclass label.
 */
protected String buildVersionLabel(ForeignKeyRef ref)
{
	if (ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
		return SnpResEditFrame.a(decode(""));
	}
	return super.buildVersionLabel(ref);
}

/**
 * Removes the selected rows from the table; stored rows are kept aside
 * to be deleted on save.
 */
private void deleteRows() {
	// View selection indexes are mapped to model indexes, sorted, and processed from highest to
	// lowest so that removing from dataRows does not shift the indexes still to come. Example:
	// model rows 3 and 1 are removed in the order 3, then 1.
	int[] sel = getValueTable().getSelectedRows();
	int[] rows = new int[sel.length];
	for (int V1 = 0; V1 < sel.length; V1++) {
		rows[V1] = getValueTable().getActualRowAt(sel[V1]);
	}
	Arrays.sort(rows);
	DynamicTableModel model = getValueTable().getSortedModel();
	for (int V1 = rows.length - 1; V1 >= 0; V1--) {
		int idx = rows[V1];
		if (idx >= 0) {
			SnpVarData removedRow = (SnpVarData) dataRows.elementAt(idx);
			// A row in state 0 is just dropped from dataRows. Any other state also queues it in
			// deletedRows for deletion on save.
			if (removedRow.getCurrentState() == 0) {
				dataRows.remove(removedRow);
			} else {
				deletedRows.add(removedRow);
				dataRows.remove(removedRow);
			}
		}
	}
	// The whole index array, including any negative entry skipped above, goes to the model. Apply
	// is then enabled so the deletion can be saved.
	model.removeRows(rows);
	rowsDeleted = true;
	setApplyEnabled(true);
	getApplyButton().setEnabled(true);
}

/**
 * Decodes the XOR-encoded string constants.
 */
private static String decode(String value) {
	// Each character is XORed with one of five keys chosen by its index modulo 5, so indexes 0, 5
	// and 10 share a key. Applying the same operation again returns the input, and an empty input
	// gives an empty string.
	char[] chars = value.toCharArray();
	int length = chars.length;
	for (int index = 0; index < length; index++) {
		int key;
		switch (index % 5) {
		case 0:
			key = 90;
			break;
		case 1:
			key = 72;
			break;
		case 2:
			key = 61;
			break;
		case 3:
			key = 111;
			break;
		default:
			key = 94;
			break;
		}
		chars[index] = (char) (chars[index] ^ key);
	}
	return new String(chars);
}
}
