/*
 * Swing edit frame for one join record (SnpJoin) between a foreign-key table and a primary table,
 * bound to the join returned by getObject(). Construction runs initFrame2, which sizes the frame,
 * registers one shared change listener on the widgets, attaches panels as tabs, then fills the
 * change registry with the join's dependents and loads state through loadContent, updatePkCatalog
 * and loadJoinState. The model combo drives the primary-table combo (refreshJoinTables), and the
 * chosen table drives the column lists and the column-pair table (applyPkTable, reloadColumns).
 * The fk type switches between column mode, a table of column pairs, and expression mode, free
 * text edited in ExpressionEditorDialog. beforeLoad and commitEditors write SnpJoinCol rows from
 * the table, mapping the names shown back to ids through the flat (id, name) vectors pkColumns and
 * fkColumns.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPopConstraint;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoin;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoinCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.expression.editor.EditorTreeBuilder;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.expression.editor.LanguageTreeSource;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;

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
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * Edition frame of a join (foreign key) between two tables.
 */
public class JoinEditFrame extends DwgObjectTableFrame implements
				LanguageTreeSource, ItemListener
{
	/**
	 * Loaded once at class initialisation from a base name produced by decode; in this class it
	 * supplies only extraTabTitle.
	 */
	private static ResourceBundle labelBundle = ResourceBundle.getBundle(decode(""));

	/**
	 * Source of nearly every caption, tooltip, dialog text and log line here. A missing key makes
	 * getString throw during static initialisation, so the class fails to load rather than showing
	 * blank text.
	 */
	private static ResourceBundle messageBundle = ResourceBundle.getBundle(decode(""));

	/**
	 * Two column headers for the column-pair table; getTabNameList copies them into a Vector for
	 * each DynamicTableModel built by reloadColumns.
	 */
	private static final String[] tabNames =
	{ messageBundle.getString(decode("")), messageBundle.getString(decode("")) };

	private static final String defaultLabelText = messageBundle.getString(decode(""));

	/**
	 * Text of the exception thrown by checkAliasNotSame when the primary alias equals the foreign
	 * table alias.
	 */
	private static final String sameAliasError = messageBundle.getString(decode(""));
	/**
	 * Printf-style pattern that updateAliasWarning fills with the foreign table alias before
	 * showing it in a warning dialog.
	 */
	private static final String duplicateAliasFormat = messageBundle.getString(decode(""));
	private static final String pkPrompt = messageBundle.getString(decode(""));
	private static final String extraTabTitle = labelBundle.getString(decode(""));

	/**
	 * The group titles below become TitledBorder captions. firstTabTitle and otherTabTitle rename
	 * tab 1 in setFkMode, and secondTabTitle is how setFkMode recognises the tab at index 2 before
	 * it removes or reinserts it.
	 */
	private static final String fkGroupTitle = messageBundle.getString(decode(""));
	private static final String pkGroupTitle = messageBundle.getString(decode(""));
	private static final String joinGroupTitle = messageBundle.getString(decode(""));
	private static final String fkSectionTitle = messageBundle.getString(decode(""));
	private static final String controlGroupTitle = messageBundle.getString(decode(""));
	private static final String nameGroupTitle = messageBundle.getString(decode(""));
	private static final String secondTabTitle = messageBundle.getString(decode(""));
	private static final String firstTabTitle = messageBundle.getString(decode(""));
	private static final String otherTabTitle = messageBundle.getString(decode(""));
	/**
	 * Reentrancy guard for initSecondaryPanel: while set, a nested call returns without adding
	 * another tab. It is cleared on success and in the catch block.
	 */
	private boolean refreshing = false;
	/**
	 * One listener instance shared by the frame, the buttons, the combos and the text fields.
	 * loadJoinState adds it to three combos, and disableFields2 removes it from the same three.
	 */
	FieldChangeListener2 changeListener = new FieldChangeListener2(this);
	private javax.swing.JPanel currentPanel = null;
	private javax.swing.JPanel secondaryPanel = null;
	private javax.swing.JPanel panelDHolder = null;
	private javax.swing.JTabbedPane tabbedPane5 = null;
	private javax.swing.JPanel firstTabPanel = null;
	private javax.swing.JPanel tertiaryPanel = null;
	/**
	 * Reentrancy guard for initPanelD, kept the same way as refreshing.
	 */
	private boolean updatingPanelD = false;
	private javax.swing.JPanel mainTabPanel = null;
	private javax.swing.JPanel panelD = null;
	private javax.swing.JPanel secondTabPanel = null;
	private BoundCheckBox expressionArea = null;
	private javax.swing.JPanel thirdTabPanel = null;
	private ListComboBox2 fkTypeField = null;
	private ListComboBox2 pkNameField = null;
	private ValueField wideTextField = null;
	private ValueField aliasTextField = null;
	private ValueField fkTextField = null;
	/**
	 * Set by addColumnRow and cleared after rows are written. beforeLoad inserts the table rows
	 * only while it is set.
	 */
	private boolean columnsDirty = false;
	/**
	 * While true, commitEditors rewrites the join columns through saveJoinColumns. Adding or
	 * removing rows sets it, and saveJoinColumns clears it.
	 */
	private boolean columnsSynced = true;
	// pairs of (column id, column name)
	private Vector pkColumns = null;
	/**
	 * Same flat layout as pkColumns: an id at even index 2k, its column name at 2k+1. It is filled
	 * from the table chosen as primary (loadFkColumnsFor) and supplies column 1 of the pair table.
	 */
	private Vector fkColumns = null;
	// pairs of (foreign column id, primary column id)
	private Vector joinColumns = null;
	private javax.swing.JPanel topPanel = null;
	private java.awt.FlowLayout flowLayout2 = null;
	private javax.swing.JButton upButton = null;
	private javax.swing.JButton downButton = null;
	private javax.swing.JPanel buttonPanel9 = null;
	private ListComboBox2 clearField = null;
	private ListComboBox2 editField = null;
	private javax.swing.JLabel fkLabel = null;
	private BoundTextArea expressionField = null;
	private javax.swing.JLabel pkLabel = null;
	private javax.swing.JLabel fkTypeLabel = null;
	private javax.swing.JLabel nameLabel5 = null;
	private javax.swing.JLabel aliasLabel = null;
	private javax.swing.JPanel fkPanel = null;
	private javax.swing.JButton refreshButton = null;
	private LimitedTextField fkNumberField = null;
	private LimitedTextField pkNumberField = null;
	private LimitedTextField fkCountField = null;
	private LimitedTextField pkCountField = null;
	private javax.swing.JLabel titleLabel = null;
	private javax.swing.JLabel pkAliasLabel = null;
	private JLabel statusLabel2 = null;
	private javax.swing.JLabel pkTableLabel = null;
	private javax.swing.JLabel pkPathLabel = null;
	private ListComboBox2 fkTableField = null;
	private javax.swing.JPanel emptyPanel = null;
	private javax.swing.JScrollPane fkScroll = null;
	private EditorTable columnTable = null;
	private JPanel columnPanel = null;
	private BorderLayout borderLayout3 = null;
	private JPanel pkPanel = null;
	private javax.swing.JScrollPane columnScroll = null;
	private javax.swing.JPanel pkTabPanel = null;
	private BoundCheckBox nameField = null;
	private BoundCheckBox secondNameField = null;
	private javax.swing.JPanel namePanel = null;
	private javax.swing.JLabel pkNameLabel = null;
	private javax.swing.JLabel pkFieldLabel = null;
	private javax.swing.JLabel fkFieldLabel = null;
	private javax.swing.JLabel fkTableLabel = null;
	private javax.swing.JLabel pkCheckLabel = null;
	private javax.swing.JPanel joinPanel = null;
	private javax.swing.JPanel fkNamePanel = null;
	private javax.swing.JPanel cardPanel = null;

	/**
	 * Titles of the error dialogs.
	 */
	public static final String tabTitleMain = messageBundle.getString(decode(""));
	/**
	 * Title of the error dialog shown when buildAliasedColumns fails.
	 */
	public static final String tabTitleSecond = messageBundle.getString(decode(""));
	private ValueField aliasField = null;
	private javax.swing.JPanel expressionPanel = null;
	private javax.swing.JPanel optionsPanel = null;
	private javax.swing.JPanel bodyPanel = null;
	private javax.swing.JPanel statsPanel = null;
	private javax.swing.JLabel statsLabel1 = null;
	private javax.swing.JLabel statusText = null;
	private javax.swing.JLabel statsLabel3 = null;
	private ValueField pkTableField = null;

	/**
	 * Title of the error dialog shown when computeControl fails.
	 */
	public static final String tabTitleThird = messageBundle.getString(decode(""));

	/**
	 * Foreign key name captured by loadJoinState. commitEditors compares it with the join's
	 * current name to detect a rename.
	 */
	private String fkName = null;
	/**
	 * Set after the expression editor is opened from editExpression; initFrame2 and commitEditors
	 * clear it.
	 */
	private boolean fkNameChanged = false;

	private javax.swing.JButton editExprButton = null;
	private javax.swing.JButton clearExprButton = null;
	/**
	 * Reentrancy guard for initPanelB, kept the same way as refreshing.
	 */
	private boolean columnsBusy = false;
	private javax.swing.JPanel panelB = null;
	/**
	 * Class resolved on first use by classForName and then cached; updateButtonStates passes it to
	 * the method-authorisation checks.
	 */
	static Class securedClass;
	/**
	 * Class resolved lazily and cached; its name is used as the id property of three ListComboBox2
	 * widgets.
	 */
	static Class comboIdClass;


	/**
	 * Constructor.
	 */
	public JoinEditFrame()
	{
		super();
		// initFrame2 builds widgets that bind to getObject(), so it runs only after the superclass
		// constructor.
		initFrame2();
	}

	/**
	 * Constructor.
	 */
	public JoinEditFrame(Icon icon, SnpJoin mainObject, boolean ro)
	{
		super(icon, mainObject, ro);
		// The join reaches the superclass first; initFrame2 then binds every lazily built widget
		// to it and loads its state.
		initFrame2();
	}

	/**
	 * @param oa current objects
	 * @return the aliased columns of both tables
	 */
	public Collection createItems(Object[] oa)
	{
		// The argument is not read here. The result is a fresh vector of aliased columns from both
		// tables, empty or partial if buildAliasedColumns reports an error.
		return buildAliasedColumns();
	}

	/**
	 * Adds the columns of both joined tables to the tree.
	 *
	 * @param tree      .
	 * @param language  .
	 * @param list      .
	 * @param oa        .
	 * @exception Exception if ..
	 */
	public void populateTreeWithLanguages(TreeManager tree, SnpsLanguage language, Collection list, Object[] oa) throws Exception
	{
		List sources = new Vector();
		List aliases = new Vector();
		SnpJoin join = (SnpJoin) getObject();
		// Instance retrieval is switched on for each link before getInstance is called. The same
		// order is kept for the primary link below and in buildAliasedColumns.
		join.getLinkJoinTableFk().setInstanceRetrieve(true);
		GeneratedSnpTable fkTable = (SnpTable) join.getLinkJoinTableFk().getInstance();
		// sources and aliases are parallel lists. Index 0 is the foreign table with its own alias;
		// index 1 is the primary table with the alias stored on the join. addTableColumnNodes
		// pairs them by position.
		sources.add(fkTable);
		aliases.add(fkTable.getTableAlias());
		join.getLinkJoinTablePk().setInstanceRetrieve(true);
		sources.add(join.getLinkJoinTablePk().getInstance());
		aliases.add(join.getPkTableAlias());
		EditorTreeBuilder.addTableColumnNodes(tree, sources, aliases);

		// The caller's collection also receives the same aliased columns that createItems returns.
		list.addAll(buildAliasedColumns());
	}

	/**
	 * Gets the aliased columns of the foreign and primary tables.
	 *
	 * @return The AliasedColumns value
	 */
	private Vector buildAliasedColumns()
	{
		Vector result = new Vector();

		try
		{
			// Both links must retrieve instances before getInstance, or the table objects read
			// below would not be loaded.
			SnpJoin join = (SnpJoin) getObject();
			join.getLinkJoinTableFk().setInstanceRetrieve(true);
			join.getLinkJoinTablePk().setInstanceRetrieve(true);

			SnpTable pkTable = (SnpTable) join.getLinkJoinTablePk().getInstance();
			String pkAlias = join.getPkTableAlias();
			SnpTable fkTable = (SnpTable) join.getLinkJoinTableFk().getInstance();
			// The foreign alias is read from the table itself, while the primary alias comes from
			// the join. The same primary table can therefore appear under an alias set per join.
			String fkAlias = fkTable.getTableAlias();

			// The language is resolved through a chain: foreign table, its model, the model's
			// logical schema name, SnpLschema by name, its technology, and that technology's
			// default language. A null at any step throws and ends in the catch below.
			SnpsLanguage language = ((SnpTechno) SnpLschema.getLschemaByName(((SnpModel) fkTable.getLinkTableModel().getInstance()).getLschemaName(), join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken()).getLinkLschemaTechno().getInstance()).getDefaultLanguage();

			// Foreign columns are added before primary columns, so callers see them in that order.
			result.addAll(fkTable.getAllAliasedColumns(fkAlias, language));
			result.addAll(pkTable.getAllAliasedColumns(pkAlias, language));
		}
		catch (Exception ex)
		{
			// On failure a dialog is shown and whatever was collected before the exception is
			// returned, possibly an empty vector.
			ErrorDialogs.showError(ex, this, tabTitleSecond);
		}

		return result;
	}

	/**
	 * Opens the expression editor on the join expression.
	 */
	public void openExpressionEditor()
	{
		SnpJoin join = (SnpJoin) getObject();
		// Passed to the dialog as a new empty vector on each call.
		Vector usedInstances = new Vector();

		try
		{
			// get technology int name from the model of the fk table
			SnpModel model = (SnpModel) ((SnpTable) join.getLinkJoinTableFk().getInstance()).getLinkTableModel().getInstance();
			// The technology is looked up by internal name taken from the foreign table's model;
			// its default language drives the editor.
			SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(), join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken());
			// The dialog starts from the current expression text. This frame is among its
			// arguments and implements LanguageTreeSource through createItems,
			// populateTreeWithLanguages and getTree.
			ExpressionEditorDialog dialog =
					new ExpressionEditorDialog(getParentSplitFrame(), getExpressionField().getText(), usedInstances, techno.getDefaultLanguage(), null, this, null, null, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken());
			// getSavedText is read only after show() returns.
			dialog.show();

			// A null saved text leaves the field and the Apply state unchanged. Otherwise the text
			// is copied back, the caret moves to the start so the beginning stays in view, and
			// Apply is enabled.
			if (dialog.getSavedText() != null)
			{
				getExpressionField().setText(dialog.getSavedText());
				getExpressionField().setCaretPosition(0);
				setApplyEnabled(true);
			}
		}
		catch (Exception e)
		{
			// Errors from the lookup or the dialog are shown with the tabTitleMain title; the
			// expression field keeps its previous text.
			ErrorDialogs.showError(e, this, tabTitleMain);
		}
	}

	private void checkAliasNotSame() throws Exception
	{
		// Check the alias for this join is not the same as the fk table alias
		String fkAlias = SnpsStringTools.replaceNVL(getFkTable().getTableAlias());
		String pkAlias = SnpsStringTools.replaceNVL(getAliasField().getText());
		if (fkAlias.equals(pkAlias))
		{
			throw new Exception(sameAliasError);
		}
	}

	private void updateAliasWarning()
	{

		// statsLabel3 holds the foreign table alias set by fillFields. This method only warns and
		// does not block saving.
		String fkAlias = SnpsStringTools.replaceNVL(getStatsLabel3().getText());
		if (fkAlias.length() != 0)
		{
			// A null, empty or different alias field shows no dialog. The warning appears only for
			// an exact, case-sensitive match, for example "EMP" against "EMP".
			if (null == getAliasField().getText())
				return;
			if (getAliasField().getText().length() != 0)
			{
				if (fkAlias.compareTo(getAliasField().getText()) == 0)
				{
					SnpsPrintfFormat msg = new SnpsPrintfFormat(duplicateAliasFormat);
					// The warning is parented to the glass pane. Callers are onKeyChanged (typing
					// in the alias field), updatePkCatalog and updateFromTableAlias.
					JOptionPane.showMessageDialog(this.getGlassPane(), msg.sprintf(fkAlias), decode(""), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	private void onRefreshClick()
	{
		// This and the other on* wrappers below catch every Throwable and route it to
		// reportError2, so a failing handler is reported instead of escaping into the event
		// thread. onRefreshClick is reached through runRefresh.
		try
		{
			refreshJoinTables();
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onKeyTyped(KeyEvent e)
	{
		// Reached through fireKeyTyped; re-checks the alias clash on each key event.
		try
		{
			onKeyChanged(e);
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onTestQueryClick(ActionEvent e)
	{
		// Reached through fireTestQuery.
		try
		{
			testQuery(e);
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onFkTypeChanged()
	{
		// Reached through runFkTypeChanged.
		try
		{
			applyFkType();
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onAddRowClick(ActionEvent e)
	{
		// Reached through fireUpAction; adds one column-pair row.
		try
		{
			addColumnRow(e);
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onRemoveRowClick(ActionEvent e)
	{
		// Reached through fireDownAction; removes the selected rows.
		try
		{
			removeSelectedRows(e);
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onEditExpressionClick(ActionEvent e)
	{
		try
		{
			// Reached through fireEditExpression.
			editExpression(e);
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onPkChanged()
	{
		try
		{
			// Reached through runRemoveRows, which applies the newly selected primary table.
			applyPkTable();
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onConfirmCompute()
	{
		try
		{
			// Reached through runConfirmCompute.
			confirmAndCompute();
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private void onFocusLost(FocusEvent e)
	{
		try
		{
			// Reached through fireFocusLost, used for focus events of the primary table text
			// field.
			onAliasFocus(e);
		}
		catch (Throwable ex)
		{
			reportError2(ex);
		}
	}

	private Component addToPanel(JPanel item)
	{
		Component comp = null;

		try
		{
			// Adds into currentPanel. If initCurrentPanel has not set it, the resulting exception
			// is reported and null is returned.
			comp = getCurrentPanel().add(item);
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}

		return comp;
	}

	private void addFirstTab(JPanel item)
	{
		try
		{
			// The tab is appended after the six tabs that getTabbedPane5 inserts, so the fixed
			// indices 0 to 5 used by setFkMode stay unchanged.
			getTabbedPane5().addTab(messageBundle.getString(decode("")), item);
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
	}

	private void addSecondTab(JPanel item)
	{
		try
		{
			// Appended the same way as in addFirstTab; used by setPanelD.
			getTabbedPane5().addTab(messageBundle.getString(decode("")), item);
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
	}

	private void addThirdTab(JPanel item)
	{
		try
		{
			// Appended the same way as in addFirstTab; used by setPanelB.
			getTabbedPane5().addTab(messageBundle.getString(decode("")), item);
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
	}

	private void initCurrentPanel()
	{
		try
		{
			// Must run before initTertiaryPanel, which adds into this panel through addToPanel.
			// initListeners keeps that order.
			setCurrentPanel(getCenterPanel());
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
	}

	private void initSecondaryPanel()
	{
		try
		{
			// The guard is set around getFormPanel and setSecondaryPanel so a nested call cannot
			// add a second tab. The catch resets it so later calls are not blocked.
			if (!refreshing)
			{
				refreshing = true;
				final JPanel panel = getFormPanel();
				setSecondaryPanel(panel);
				refreshing = false;
			}
		}
		catch (Throwable throwable)
		{
			refreshing = false;
			reportError2(throwable);
		}
	}

	private void initTertiaryPanel()
	{
		try
		{
			// The panel holding tabbedPane5 becomes the tertiary panel and is added into the
			// center panel, which places the tabs in the frame.
			setTertiaryPanel(getFirstTabPanel());
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
	}

	private void initPanelD()
	{
		try
		{
			// Same guard pattern as initSecondaryPanel, around the inherited split panel.
			if (!updatingPanelD)
			{
				updatingPanelD = true;
				final JPanel panel = getSplitPanel();
				setPanelD(panel);
				updatingPanelD = false;
			}
		}
		catch (Throwable throwable)
		{
			updatingPanelD = false;
			reportError2(throwable);
		}
	}

	private void initPanelB()
	{
		try
		{
			// Same guard pattern as initSecondaryPanel, around the inherited table panel.
			if (!columnsBusy)
			{
				columnsBusy = true;
				final JPanel panel = getTablePanel();
				setPanelB(panel);
				columnsBusy = false;
			}
		}
		catch (Throwable throwable)
		{
			columnsBusy = false;
			reportError2(throwable);
		}
	}

	private void updateTableNameLabel() throws Exception
	{
		// Skips when nothing is selected or the null item is shown.
		if ((getFkTableCombo().getSelectedItem() != null) && (!getFkTableCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel)))
		{
			// The combo shows a null item first, so combo index i maps to items.get(i - 1); for
			// example, the entry at combo index 2 is items.get(1).
			GeneratedSnpTable table = (SnpTable) ((Vector) getFkTableCombo().getItems()).get(getFkTableCombo().getSelectedIndex() - 1);
			getStatusText().setText(decode("") + table.getTableName() + decode(""));
		}
	}

	/**
	 * Activates or disables the buttons that add or remove rows of the join columns list.
	 */
	private void updateButtonStates()
	{
		// The up button adds rows and the down button removes them; both use the same
		// authorisation check against the cached securedClass.
		final SecurityMethodAuthorizer checker = new SecurityMethodAuthorizer(((DwgObject) getObject()).getSecurityToken());
		// A new row needs a default name from each column list, so adding stays disabled while
		// either list is empty.
		if (pkColumns.size() == 0 || fkColumns.size() == 0)
		{
			getUpButton().setEnabled(false);
		}
		else
		{
			// Enabled only for an editable frame whose security token authorises the decoded
			// method name on securedClass, which is resolved on first use.
			getUpButton().setEnabled(!isReadOnly() && checker.isClassMethodAuthorized(decode(""), securedClass == null ? (securedClass = classForName(decode(""))) : securedClass));
		}
		// With no rows there is nothing to remove, so the down button is disabled before any
		// authorisation check.
		if (getColumnTable().getRowCount() == 0)
		{
			getDownButton().setEnabled(false);
			return;
		}

		getDownButton().setEnabled(!isReadOnly() && checker.isClassMethodAuthorized(decode(""), securedClass == null ? (securedClass = classForName(decode(""))) : securedClass));
	}

	/**
	 * Computes control counts.
	 */
	public void computeControl()
	{
		// The wait cursor is set on the refresh button, and the finally block restores it.
		getRefreshButton().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		SnpJoin join = (SnpJoin) getObject();

		try
		{
			// The logical-schema cache is reset before the counts are computed in the current
			// security context.
			SnpLschema.resetCache();
			join.computeStaticControl(((DefaultDwgSecurityManager) join.getSecurityToken()).getCurrentContext());
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(e, this, tabTitleThird);
		}
		finally
		{
			// Runs even when the computation fails, so the four fields always show whatever
			// counters the join holds. Mapping: fkNumberField gets result 1, pkNumberField result
			// 3, fkCountField result 2, and pkCountField result 1 minus 2.
			getFkNumberField().setText(String.valueOf(join.getCtrlResult1()));
			getPkNumberField().setText(String.valueOf(join.getCtrlResult3()));
			getFkCountField().setText(String.valueOf(join.getCtrlResult2()));
			getPkCountField().setText(String.valueOf(join.getCtrlResult1Minus2()));

			getRefreshButton().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Switches the frame between the expression mode and the column mode.
	 *
	 * @param fkMode            true to edit a complex expression
	 * @param expressionEnabled true to remove the extra tab, false to make sure it is shown
	 */
	private void setFkMode(boolean fkMode, boolean expressionEnabled)
	{
		// Expression mode shows the right panel (expression area and its buttons), hides the left
		// panel (column table), makes the alias required, and drops the tab at index 2 if it is
		// present.
		if (fkMode)
		{
			getAliasField().setEditable2(isReadOnly());
			getAliasField().setRequired(true);
			getExpressionField().setEditable2(isReadOnly());
			getEditExprButton().setEnabled(!isReadOnly());
			getRightPanel().setVisible(true);
			getLeftPanel().setVisible(false);
			// Change tab name
			getTabbedPane5().setTitleAt(1, firstTabTitle);
			// Index 2 is recognised by its title rather than by identity; getTabbedPane5 creates
			// six tabs, so indices 1 and 2 exist.
			if (getTabbedPane5().getTitleAt(2).equals(secondTabTitle))
			{
				getTabbedPane5().removeTabAt(2);
			}

		}
		else
		{
			// Column mode shows the column table, hides the expression panel, makes the alias
			// optional and disables the edit-expression button.
			getAliasField().setEditable2(true);
			getAliasField().setRequired(false);
			getExpressionField().setEditable2(true);
			getEditExprButton().setEnabled(false);
			getRightPanel().setVisible(false);
			getLeftPanel().setVisible(true);
			// Change tab name
			getTabbedPane5().setTitleAt(1, otherTabTitle);
			// In column mode the flag decides whether the name-panel holder stays at index 2. True
			// removes it; false reinserts it with its title when it is missing. Only fkTypeOne
			// passes false.
			if (expressionEnabled)
			{
				if (getTabbedPane5().getTitleAt(2).equals(secondTabTitle))
				{
					getTabbedPane5().removeTabAt(2);
				}

			}
			else
			{
				if (!getTabbedPane5().getTitleAt(2).equals(secondTabTitle))
				{
					getTabbedPane5().insertTab(secondTabTitle, null, getFkScrollPanelHolder(), null, 2);
				}

			}
		}
	}


	/**
	 * Creates and returns a table column combo box for PK columns.
	 *
	 * @return JComboBox Primary key column name combo box.
	 */
	private JComboBox createPkComboBox()
	{
		// Items are the names at odd indices of pkColumns; for example [10,"ID",11,"NAME"] gives
		// "ID" and "NAME". The frame is registered as ItemListener, so changing a cell value
		// enables Apply through itemStateChanged.
		JComboBox box = new JComboBox();

		for (int i = 0; i < pkColumns.size(); i += 2)
		{
			box.addItem(pkColumns.elementAt(i + 1).toString());
		}

		box.addItemListener(this);

		return box;
	}

	/**
	 * Creates and returns a table column combo box for FK columns.
	 *
	 * @return JComboBox Foreign column name combo box.
	 */
	private JComboBox createFkComboBox()
	{
		// Built the same way from fkColumns, for column 1 of the pair table.
		JComboBox box = new JComboBox();

		for (int i = 0; i < fkColumns.size(); i += 2)
		{
			box.addItem(fkColumns.elementAt(i + 1).toString());
		}

		box.addItemListener(this);

		return box;
	}

	/**
	 * Builds the rows of the join columns table.
	 *
	 * @param lstForPK   pairs of (column id, column name)
	 * @param lstForFK   pairs of (column id, column name)
	 * @param dbColnames pairs of (column id, column id) of the stored join columns
	 * @return The ColumnPairs value
	 */
	private Vector buildColumnPairs(Vector lstForPK, Vector lstForFK, Vector dbColnames)
	{
		// Each stored pair of ids is turned into a row of two names. Example: dbColnames [5,9],
		// lstForPK [5,"EMP_DEPT"] and lstForFK [9,"DEPT_ID"] give the row ["EMP_DEPT","DEPT_ID"].
		// When 9 is absent from lstForFK, the row is ["EMP_DEPT", placeholder]. When 5 is absent
		// from lstForPK, no row is made.
		Vector colPairs = new Vector();
		boolean aliased = false;

		for (int i = 0; i < dbColnames.size(); i += 2)
		{
			Vector pair = new Vector();

			for (int j = 0; j < lstForPK.size(); j += 2)
			{
				// Ids are compared through toString because the stored ids and the listed ids are
				// separate objects.
				if (dbColnames.elementAt(i).toString().equals(lstForPK.elementAt(j).toString()))
				{
					pair.addElement(lstForPK.elementAt(j + 1));

					for (int k = 0; k < lstForFK.size(); k += 2)
					{
						// The second stored id is cast to DbInt. When it holds a value it is
						// matched in lstForFK; when it is null-valued, the first id is matched
						// there instead.
						if (!((DbInt) dbColnames.elementAt(i + 1)).isIsNull())
						{
							if (dbColnames.elementAt(i + 1).toString().equals(lstForFK.elementAt(k).toString()))
							{
								pair.addElement(lstForFK.elementAt(k + 1));
								aliased = true;
							}
						}
						else if (dbColnames.elementAt(i).toString().equals(lstForFK.elementAt(k).toString()))
						{
							pair.addElement(lstForFK.elementAt(k + 1));
							aliased = true;
						}
					}

					// no matching column: put a placeholder in the second cell
					if (!aliased)
					{
						pair.add(SnpResEditFrame.getLabel(decode("")));
						aliased = true;
					}
				}
			}

			if (aliased)
			{
				colPairs.addElement(pair);
			}
			// Reset for each stored pair, so a row is kept only when its first id matched.
			aliased = false;
		}

		return colPairs;
	}

	/**
	 * @return An empty vector. It is never <b>null</b>.
	 * @exception Exception when an exception occurs.
	 */
	protected Vector getObjectsToSave() throws Exception
	{
		// Join columns are written directly by beforeLoad and saveJoinColumns rather than through
		// this list.
		return new Vector();
	}

	private Vector getTabNameList()
	{
		// A new Vector is built per call, so each DynamicTableModel gets its own header list.
		Vector result = new Vector();

		for (int i = 0; i < tabNames.length; i++)
		{
			result.addElement(tabNames[i]);
		}

		return result;
	}

	/**
	 * Loads the columns of the foreign key table.
	 *
	 * @return pairs of (column id, column name)
	 * @exception Exception when an exception occurs.
	 */
	private Vector loadPkColumns() throws Exception
	{
		// The field is replaced before querying, and the same Vector is returned. reloadColumns
		// hands it to buildColumnPairs, and findPkOf and removeJoinColumn read it later.
		pkColumns = new Vector();
		SnpJoin join = (SnpJoin) getObject();

		if (join.getITableFk().toString() != null)
		{
			// Columns of the table referenced by getITableFk, selected by a filter built from a
			// decoded prefix and that id. Each becomes an (ICol, ColName) pair.
			Vector cols = SnpCol.getObjectLst(null, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode("") + join.getITableFk());

			for (int i = 0, nb = cols.size(); i < nb; i++)
			{
				pkColumns.addElement(((SnpCol) cols.elementAt(i)).getICol());
				pkColumns.addElement(((SnpCol) cols.elementAt(i)).getColName());
			}
		}

		return pkColumns;
	}

	/**
	 * Selects the model of the foreign key table.
	 *
	 * @return The Model4 value
	 * @exception Exception when an exception occurs.
	 */
	private SnpModel getModel4() throws Exception
	{
		// The model is fetched by the IMod of the foreign table. getFkTable queries the repository
		// on every call, so each call of this method costs two lookups.
		GeneratedSnpModel model = null;
		SnpJoin join = (SnpJoin) getObject();
		DwgObject dwgo = (DwgObject) join;
		SnpsParam[] params = new SnpsParam[1];
		params[0] = new SnpsParam(getFkTable().getIMod(), Types.NUMERIC, decode(""));
		model = (SnpModel) GeneratedSnpModel.getObjectByIdent(params, dwgo.getRepositoryConnection(), dwgo.getSecurityConnection(), dwgo.getSecurityToken());

		return (SnpModel) model;
	}


	/**
	 * @return the foreign key table
	 */
	private SnpTable getFkTable() throws Exception
	{
		// A repository lookup by getITableFk on every call; fillFields and applyPkTable call it
		// several times.
		GeneratedSnpTable table = null;
		SnpJoin join = (SnpJoin) getObject();
		SnpsParam[] params = null;
		params = new SnpsParam[1];
		params[0] = new SnpsParam(join.getITableFk(), Types.NUMERIC, decode(""));
		table = (SnpTable) GeneratedSnpTable.getObjectByIdent(params, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken());

		return (SnpTable) table;
	}

	/**
	 * @param nameProp column name
	 * @return the id of the last column with this name
	 */
	private String findPkOf(String nameProp) throws Exception
	{
		String name = "";

		// Names sit at odd indices, so the matching id is the entry just before. The loop never
		// breaks, so the last match wins: [3,"A",4,"B",7,"A"] with "A" returns "7". No match
		// returns "", and Long.valueOf then throws NumberFormatException in beforeLoad and
		// saveJoinColumns.
		for (int i = 1; i < pkColumns.size(); i += 2)
		{
			if (nameProp.equals(pkColumns.elementAt(i).toString()))
			{
				name = pkColumns.elementAt(i - 1).toString();
			}
		}

		return name;
	}

	/**
	 * @param nameProp column name
	 * @return the id of the last column with this name
	 */
	private String findFkOf(String nameProp) throws Exception
	{
		String name = "";

		// Same scan over fkColumns; as in findPkOf, the last match wins and no match returns "".
		for (int i = 1; i < fkColumns.size(); i += 2)
		{
			if (nameProp.equals(fkColumns.elementAt(i).toString()))
			{
				name = fkColumns.elementAt(i - 1).toString();
			}
		}

		return name;
	}

	/**
	 * Find ITable by name.
	 *
	 * @param name
	 * @return
	 */
	private DbInt findTableIntId(String name) throws Exception
	{
		DwgObject join = (SnpJoin) getObject();

		// A null name, or a name matching zero or several tables, falls through to a
		// default-constructed DbInt.
		if (name != null)
		{
			SnpsParam[] params = new SnpsParam[1];
			params[0] = new SnpsParam(name, Types.VARCHAR, decode(""));

			Vector vec = GeneratedSnpTable.getObjectLst(params, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode(""));

			if ((vec != null) && (vec.size() == 1))
			{
				GeneratedSnpTable table = (SnpTable) vec.elementAt(0);

				return table.getITable();
			}
		}

		// default
		return new DbInt();
	}

	private JButton getUpButton()
	{
		// Like every widget getter here, this one builds its widget on first call, caches it in a
		// field, and returns the same instance afterwards, so listeners and layout constraints
		// attach to one object. A failure during building is reported, and the partly built widget
		// or null is returned.
		if (upButton == null)
		{
			try
			{
				upButton = new JButton();
				upButton.setName(decode(""));
				upButton.setToolTipText(messageBundle.getString(decode("")));
				upButton.setText("");
				// A fixed 20x19 size for an icon-only button; the add-row action reaches it
				// through fireUpAction.
				upButton.setMaximumSize(new java.awt.Dimension(20, 19));
				upButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				upButton.setPreferredSize(new java.awt.Dimension(20, 19));
				upButton.setMinimumSize(new java.awt.Dimension(20, 19));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return upButton;
	}


	private JButton getRefreshButton()
	{
		if (refreshButton == null)
		{
			try
			{
				refreshButton = new JButton();
				refreshButton.setName(decode(""));
				// Wired through changeListener; runConfirmCompute reaches confirmAndCompute, which
				// recomputes the counters beside this button.
				refreshButton.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return refreshButton;
	}

	private JButton getDownButton()
	{
		if (downButton == null)
		{
			try
			{
				downButton = new JButton();
				downButton.setName(decode(""));
				downButton.setToolTipText(messageBundle.getString(decode("")));
				// Icon-only, 20x19; enabled by updateButtonStates only while the table has rows.
				downButton.setText("");
				downButton.setMaximumSize(new java.awt.Dimension(20, 19));
				downButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				downButton.setPreferredSize(new java.awt.Dimension(20, 19));
				downButton.setMinimumSize(new java.awt.Dimension(20, 19));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return downButton;
	}

	/**
	 * edit expression
	 */
	private JButton getEditExprButton()
	{
		// This getter caches its button in the field clearExprButton, and getClearExprButton uses
		// editExprButton. editExpression sets the wait cursor on the button returned here.
		if (clearExprButton == null)
		{
			try
			{
				clearExprButton = new JButton();
				clearExprButton.setName(decode(""));
				clearExprButton.setToolTipText(messageBundle.getString(decode("")));
				clearExprButton.setText(decode(""));
				clearExprButton.setMaximumSize(new java.awt.Dimension(47, 19));
				clearExprButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				clearExprButton.setPreferredSize(new java.awt.Dimension(47, 19));
				// Horizontal margins of 9 pixels keep the icon and text inside the fixed width of
				// 47.
				clearExprButton.setMargin(new java.awt.Insets(0, 9, 0, 9));
				clearExprButton.setMinimumSize(new java.awt.Dimension(47, 19));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return clearExprButton;
	}

	private JButton getClearExprButton()
	{
		// Returns the button that testQuery marks with a wait cursor, cached in the field
		// editExprButton.
		if (editExprButton == null)
		{
			try
			{
				editExprButton = new JButton();
				editExprButton.setName(decode(""));
				editExprButton.setToolTipText(messageBundle.getString(decode("")));
				editExprButton.setText("");
				editExprButton.setMaximumSize(new java.awt.Dimension(47, 19));
				editExprButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				editExprButton.setPreferredSize(new java.awt.Dimension(47, 19));
				editExprButton.setMargin(new java.awt.Insets(0, 9, 0, 9));
				editExprButton.setMinimumSize(new java.awt.Dimension(47, 19));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return editExprButton;
	}

	private JLabel getNameLabel5()
	{
		// The label getters from here on each cache their label in the field named in their own
		// body, which is not always the field matching the getter's name.
		if (pkNameLabel == null)
		{
			try
			{
				pkNameLabel = new JLabel();
				pkNameLabel.setName(decode(""));
				pkNameLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkNameLabel;
	}

	private JLabel getFkLabel()
	{
		if (pkFieldLabel == null)
		{
			try
			{
				pkFieldLabel = new JLabel();
				pkFieldLabel.setName(decode(""));
				pkFieldLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkFieldLabel;
	}

	private JLabel getPkLabel()
	{
		if (fkFieldLabel == null)
		{
			try
			{
				fkFieldLabel = new JLabel();
				fkFieldLabel.setName(decode(""));
				fkFieldLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkFieldLabel;
	}

	private JLabel getPkNameLabel()
	{
		if (fkTableLabel == null)
		{
			try
			{
				fkTableLabel = new JLabel();
				fkTableLabel.setName(decode(""));
				fkTableLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkTableLabel;
	}

	private JLabel getFkTypeLabel()
	{
		if (pkCheckLabel == null)
		{
			try
			{
				pkCheckLabel = new JLabel();
				pkCheckLabel.setName(decode(""));
				// Both the name and the text come from decode, not from messageBundle.
				pkCheckLabel.setText(decode(""));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkCheckLabel;
	}

	private JLabel getTitleLabel()
	{
		if (titleLabel == null)
		{
			try
			{
				titleLabel = new JLabel();
				titleLabel.setName(decode(""));
				titleLabel.setText(decode(""));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return titleLabel;
	}

	private JLabel getAliasLabel()
	{
		if (pkLabel == null)
		{
			try
			{
				pkLabel = new JLabel();
				pkLabel.setName(decode(""));
				pkLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkLabel;
	}

	private JLabel getFkLabelBold()
	{
		if (fkLabel == null)
		{
			try
			{
				fkLabel = new JLabel();
				fkLabel.setName(decode(""));
				fkLabel.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkLabel;
	}

	private JLabel getFkTableLabel()
	{
		if (fkTypeLabel == null)
		{
			try
			{
				fkTypeLabel = new JLabel();
				fkTypeLabel.setName(decode(""));
				fkTypeLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkTypeLabel;
	}

	private JLabel getPkTableLabel()
	{
		if (nameLabel5 == null)
		{
			try
			{
				nameLabel5 = new JLabel();
				nameLabel5.setName(decode(""));
				nameLabel5.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return nameLabel5;
	}

	private JLabel getPkAliasLabel()
	{
		if (pkAliasLabel == null)
		{
			try
			{
				pkAliasLabel = new JLabel();
				pkAliasLabel.setName(decode(""));
				// A fixed preferred width of 120 keeps this label aligned with the one from
				// getPkTableInfoLabel in the main tab.
				pkAliasLabel.setPreferredSize(new java.awt.Dimension(120, 14));
				pkAliasLabel.setAlignmentY(0.5F);
				pkAliasLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkAliasLabel;
	}

	private JLabel getPkFieldLabel()
	{
		if (aliasLabel == null)
		{
			try
			{
				aliasLabel = new JLabel();
				aliasLabel.setName(decode(""));
				aliasLabel.setText(messageBundle.getString(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return aliasLabel;
	}

	private JLabel getStatusLabel3()
	{
		if (statusLabel2 == null)
		{
			try
			{
				statusLabel2 = new JLabel();
				statusLabel2.setName(decode(""));
				// Style 1 is Font.BOLD, 12 points, as for the other header labels in this frame.
				statusLabel2.setFont(new java.awt.Font(decode(""), 1, 12));
				statusLabel2.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return statusLabel2;
	}

	private JLabel getStatsLabel1()
	{
		if (statsLabel1 == null)
		{
			try
			{
				statsLabel1 = new JLabel();
				statsLabel1.setName(decode(""));
				statsLabel1.setFont(new java.awt.Font(decode(""), 1, 12));
				statsLabel1.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return statsLabel1;
	}

	private JLabel getStatsLabel3()
	{
		if (statsLabel3 == null)
		{
			try
			{
				statsLabel3 = new JLabel();
				statsLabel3.setName(decode(""));
				statsLabel3.setFont(new java.awt.Font(decode(""), 1, 12));
				// Holds the foreign table alias once fillFields has run. updateAliasWarning and
				// applyPkTable read it back through getText.
				statsLabel3.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return statsLabel3;
	}

	private JLabel getStatusText()
	{
		if (statusText == null)
		{
			try
			{
				statusText = new JLabel();
				statusText.setName(decode(""));
				// The status text is rewritten by loadJoinState, updateTableNameLabel,
				// updateFromTableAlias and onAliasFocus.
				statusText.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return statusText;
	}

	private JLabel getPkTableInfoLabel()
	{
		if (pkTableLabel == null)
		{
			try
			{
				pkTableLabel = new JLabel();
				pkTableLabel.setName(decode(""));
				pkTableLabel.setPreferredSize(new java.awt.Dimension(120, 14));
				pkTableLabel.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkTableLabel;
	}

	private JLabel getPkPathLabel()
	{
		if (pkPathLabel == null)
		{
			try
			{
				pkPathLabel = new JLabel();
				pkPathLabel.setName(decode(""));
				pkPathLabel.setText(SnpResEditFrame.getLabel(decode("")));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkPathLabel;
	}

	/**
	 * Loads the stored join columns.
	 *
	 * @return pairs of (foreign column id, primary column id)
	 * @exception Exception when an exception occurs.
	 */
	private Vector loadFkColumns() throws Exception
	{
		// The field is replaced with (IColFk, IColPk) pairs of the join's stored columns.
		// saveJoinColumns later deletes rows by the even-index ids of this snapshot.
		joinColumns = new Vector();
		SnpJoin join = (SnpJoin) getObject();

		if (join.getIJoin().toString() != null)
		{
			// The filter is a decoded prefix followed by the join id.
			Vector cols = GeneratedSnpJoinCol.getObjectLst(null, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode("") + join.getIJoin());

			for (int i = 0, nb = cols.size(); i < nb; i++)
			{
				joinColumns.addElement(((SnpJoinCol) cols.elementAt(i)).getIColFk());
				joinColumns.addElement(((SnpJoinCol) cols.elementAt(i)).getIColPk());
			}

		}

		return joinColumns;
	}

	private JPanel getFirstTabPanel()
	{
		if (panelDHolder == null)
		{
			try
			{
				panelDHolder = new JPanel();
				panelDHolder.setName(decode(""));
				panelDHolder.setLayout(new BorderLayout());
				// Explicit bounds are set, but the layout of the parent container places the
				// panel.
				panelDHolder.setBounds(449, 98, 415, 327);
				// The nested getFirstTabPanel() returns the field just assigned, so there is no
				// recursion. Every getter here that adds through itself depends on the field being
				// assigned before that add.
				getFirstTabPanel().add(getTabbedPane5(), decode(""));

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return panelDHolder;
	}

	private JPanel getFkScrollPanel()
	{
		if (namePanel == null)
		{
			try
			{
				namePanel = new JPanel();
				namePanel.setName(decode(""));
				namePanel.setLayout(new GridBagLayout());
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				c1.gridy = 0;
				c1.fill = GridBagConstraints.HORIZONTAL;
				c1.anchor = GridBagConstraints.WEST;
				c1.weightx = 1;
				c1.insets = new Insets(8, 8, 4, 8);
				// The name panel spans the width with 8-pixel insets; this panel is the content of
				// tab index 2.
				getFkScrollPanel().add(getNamePanel(), c1);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return namePanel;
	}

	private JPanel getJoinPanel()
	{
		if (joinPanel == null)
		{
			try
			{
				joinPanel = new JPanel();
				joinPanel.setName(decode(""));
				// Three rows with labels in column 0 and stretched fields in column 1: primary
				// alias, foreign key name text, and the required primary table text.
				joinPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + joinGroupTitle + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				joinPanel.setLayout(new GridBagLayout());
				GridBagConstraints c1 = new GridBagConstraints();
				// ----- row 0 -----
				c1.gridx = 0;
				c1.gridy = 0;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(2, 4, 0, 4);
				getJoinPanel().add(getNameLabel5(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 1;
				c2.gridy = 0;
				c2.fill = GridBagConstraints.HORIZONTAL;
				c2.anchor = GridBagConstraints.WEST;
				c2.weightx = 1;
				c2.insets = new Insets(2, 4, 0, 4);
				getJoinPanel().add(getPkAliasField(), c2);
				// ----- row 1 -----
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 0;
				c3.gridy = 1;
				c3.anchor = GridBagConstraints.WEST;
				c3.insets = new Insets(2, 4, 0, 4);
				getJoinPanel().add(getFkLabel(), c3);
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 1;
				c4.gridy = 1;
				c4.fill = GridBagConstraints.HORIZONTAL;
				c4.anchor = GridBagConstraints.WEST;
				c4.weightx = 1;
				c4.insets = new Insets(2, 4, 0, 4);
				getJoinPanel().add(getFkNameTextField(), c4);
				// ----- row 2 -----
				GridBagConstraints c5 = new GridBagConstraints();
				c5.gridx = 0;
				c5.gridy = 2;
				c5.anchor = GridBagConstraints.WEST;
				c5.insets = new Insets(2, 4, 2, 4);
				getJoinPanel().add(getPkLabel(), c5);
				GridBagConstraints c6 = new GridBagConstraints();
				c6.gridx = 1;
				c6.gridy = 2;
				c6.fill = GridBagConstraints.HORIZONTAL;
				c6.anchor = GridBagConstraints.WEST;
				c6.weightx = 1;
				c6.insets = new Insets(2, 4, 2, 4);
				getJoinPanel().add(getPkTableTextField(), c6);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return joinPanel;
	}

	private JPanel getColumnPanel()
	{
		if (fkNamePanel == null)
		{
			try
			{
				fkNamePanel = new JPanel();
				fkNamePanel.setName(decode(""));
				// Rows 0 to 5, top to bottom: model label, model combo, table label, table combo,
				// the join panel stretched across two columns, and a bound check box.
				fkNamePanel.setBorder(new TitledBorder(new EtchedBorder(), " " + fkSectionTitle + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				fkNamePanel.setLayout(new GridBagLayout());
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				c1.gridy = 0;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(2, 4, 0, 4);
				getColumnPanel().add(getPkNameLabel(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 1;
				c2.gridwidth = 2;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(0, 4, 0, 4);
				getColumnPanel().add(getPkFieldCombo(), c2);
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 0;
				c3.gridy = 2;
				c3.anchor = GridBagConstraints.WEST;
				c3.insets = new Insets(2, 4, 0, 4);
				getColumnPanel().add(getFkTypeLabel(), c3);
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 0;
				c4.gridy = 3;
				c4.anchor = GridBagConstraints.WEST;
				c4.insets = new Insets(0, 4, 2, 6);
				getColumnPanel().add(getFkTableCombo(), c4);
				GridBagConstraints c5 = new GridBagConstraints();
				c5.gridx = 0;
				c5.gridy = 4;
				c5.gridwidth = 2;
				c5.fill = GridBagConstraints.HORIZONTAL;
				c5.anchor = GridBagConstraints.WEST;
				c5.weightx = 1;
				c5.insets = new Insets(2, 4, 2, 4);
				getColumnPanel().add(getJoinPanel(), c5);
				GridBagConstraints c6 = new GridBagConstraints();
				c6.gridx = 0;
				c6.gridy = 5;
				c6.anchor = GridBagConstraints.WEST;
				c6.insets = new Insets(0, 4, 0, 4);
				getColumnPanel().add(getPanelBaseField(), c6);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkNamePanel;
	}

	private JPanel getCardPanel()
	{
		if (cardPanel == null)
		{
			try
			{
				cardPanel = new JPanel();
				cardPanel.setName(decode(""));
				cardPanel.setLayout(new GridBagLayout());
				// Left (column table) and right (expression) panels share the row with equal
				// weights. setFkMode makes one of them visible at a time.
				GridBagConstraints c1 = new GridBagConstraints();
				// --- row 0 ---
				c1.gridx = 0;
				c1.gridy = 0;
				c1.fill = GridBagConstraints.BOTH;
				c1.anchor = GridBagConstraints.NORTHWEST;
				c1.weightx = 1;
				c1.weighty = 1;
				c1.insets = new Insets(0, 0, 8, 0);
				getCardPanel().add(getLeftPanel(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 1;
				c2.gridy = 0;
				c2.fill = GridBagConstraints.BOTH;
				c2.anchor = GridBagConstraints.NORTHWEST;
				c2.weightx = 1;
				c2.weighty = 1;
				c2.insets = new Insets(0, 0, 8, 0);
				getCardPanel().add(getRightPanel(), c2);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return cardPanel;
	}

	private JPanel getPkPanel()
	{
		if (fkPanel == null)
		{
			try
			{
				fkPanel = new JPanel();
				fkPanel.setName(decode(""));
				// Four counters with their labels in two columns, with the refresh button aligned
				// east on row 4. computeControl fills the counters.
				fkPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + fkGroupTitle + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				fkPanel.setLayout(new GridBagLayout());
				fkPanel.setAlignmentX(0F);
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				c1.gridy = 0;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getFkTableLabel(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 1;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getPkTableLabel(), c2);
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 1;
				c3.gridy = 0;
				c3.anchor = GridBagConstraints.WEST;
				c3.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getFkNumberField(), c3);
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 1;
				c4.gridy = 1;
				c4.anchor = GridBagConstraints.WEST;
				c4.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getPkNumberField(), c4);
				GridBagConstraints c5 = new GridBagConstraints();
				c5.gridx = 0;
				c5.gridy = 2;
				c5.anchor = GridBagConstraints.WEST;
				c5.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getPkFieldLabel(), c5);
				GridBagConstraints c6 = new GridBagConstraints();
				c6.gridx = 1;
				c6.gridy = 2;
				c6.anchor = GridBagConstraints.WEST;
				c6.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getFkCountField(), c6);
				GridBagConstraints c7 = new GridBagConstraints();
				c7.gridx = 0;
				c7.gridy = 3;
				c7.anchor = GridBagConstraints.WEST;
				c7.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getAliasLabel(), c7);
				GridBagConstraints c8 = new GridBagConstraints();
				c8.gridx = 1;
				c8.gridy = 3;
				c8.anchor = GridBagConstraints.WEST;
				// Only this row sets weightx, so column 1 takes the extra width.
				c8.weightx = 1;
				c8.insets = new Insets(2, 4, 0, 4);
				getPkPanel().add(getPkCountField(), c8);
				GridBagConstraints c9 = new GridBagConstraints();
				c9.gridx = 0;
				c9.gridy = 4;
				c9.gridwidth = 2;
				c9.anchor = GridBagConstraints.EAST;
				c9.insets = new Insets(8, 0, 4, 4);
				getPkPanel().add(getRefreshButton(), c9);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkPanel;
	}

	private JPanel getMainTabPanel()
	{
		if (mainTabPanel == null)
		{
			try
			{
				mainTabPanel = new JPanel();
				mainTabPanel.setName(decode(""));
				mainTabPanel.setLayout(new GridBagLayout());
				// First tab: header label, the wide required foreign key name field, the table
				// info label, the fk type combo, and below them the column panel spanning two
				// rows.
				GridBagConstraints c1 = new GridBagConstraints();
				// --- top
				c1.gridx = 0;
				c1.gridy = 0;
				c1.gridwidth = 2;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(8, 12, 0, 4);
				getMainTabPanel().add(getStatusLabel3(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 1;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(2, 12, 0, 6);
				getMainTabPanel().add(getPkAliasLabel(), c2);
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 0;
				c3.gridy = 2;
				c3.gridwidth = 2;
				c3.fill = GridBagConstraints.HORIZONTAL;
				c3.anchor = GridBagConstraints.WEST;
				c3.weightx = 1;
				c3.insets = new Insets(0, 12, 0, 12);
				getMainTabPanel().add(getFkTextField2(), c3);
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 0;
				c4.gridy = 3;
				c4.anchor = GridBagConstraints.WEST;
				c4.insets = new Insets(2, 12, 0, 6);
				getMainTabPanel().add(getPkTableInfoLabel(), c4);
				GridBagConstraints c5 = new GridBagConstraints();
				c5.gridx = 0;
				c5.gridy = 4;
				c5.fill = GridBagConstraints.HORIZONTAL;
				c5.anchor = GridBagConstraints.WEST;
				c5.insets = new Insets(0, 12, 0, 6);
				getMainTabPanel().add(getFkTypeCombo(), c5);
				// --- bottom ---
				GridBagConstraints c6 = new GridBagConstraints();
				c6.gridx = 0;
				c6.gridy = 5;
				c6.gridwidth = 2;
				c6.gridheight = 2;
				c6.fill = GridBagConstraints.BOTH;
				c6.anchor = GridBagConstraints.WEST;
				c6.weightx = 1;
				c6.insets = new Insets(4, 8, 4, 8);
				getMainTabPanel().add(getColumnPanel(), c6);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return mainTabPanel;
	}

	private JPanel getPkTabPanel()
	{
		if (secondTabPanel == null)
		{
			try
			{
				secondTabPanel = new JPanel();
				secondTabPanel.setName(decode(""));
				GridBagLayout gbaglay = new GridBagLayout();
				secondTabPanel.setLayout(gbaglay);
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				// The counter panel is added first but placed at gridy 1; the check-box panel at
				// gridy 0 appears above it.
				c1.gridy = 1;
				c1.fill = GridBagConstraints.HORIZONTAL;
				c1.anchor = GridBagConstraints.WEST;
				c1.weightx = 1;
				c1.insets = new Insets(4, 8, 4, 8);
				getPkTabPanel().add(getPkPanel(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 0;
				c2.fill = GridBagConstraints.HORIZONTAL;
				c2.anchor = GridBagConstraints.WEST;
				c2.weightx = 1;
				c2.insets = new Insets(8, 8, 4, 8);
				getPkTabPanel().add(getSecondaryPanel2(), c2);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return secondTabPanel;
	}

	private JPanel getNamePanel()
	{
		if (buttonPanel9 == null)
		{
			try
			{
				buttonPanel9 = new JPanel();
				buttonPanel9.setName(decode(""));
				// Row 0 holds two labels; row 1 holds the first rule combo, the second rule combo,
				// and an empty spacer at column 2.
				buttonPanel9.setBorder(new TitledBorder(new EtchedBorder(), " " + nameGroupTitle + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				buttonPanel9.setLayout(new GridBagLayout());
				GridBagConstraints c1 = new GridBagConstraints();
				// --- top row 0 ---
				c1.gridx = 0;
				c1.gridy = 0;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(2, 4, 0, 6);
				getNamePanel().add(getTitleLabel(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 1;
				c2.gridy = 0;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(2, 6, 0, 4);
				getNamePanel().add(getPkPathLabel(), c2);
				// --- bottom row 1 ---
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 0;
				c3.gridy = 1;
				c3.fill = GridBagConstraints.HORIZONTAL;
				c3.anchor = GridBagConstraints.WEST;
				c3.insets = new Insets(0, 4, 4, 6);
				getNamePanel().add(getFkNameField(), c3);
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 2;
				c4.gridy = 1;
				c4.fill = GridBagConstraints.HORIZONTAL;
				c4.anchor = GridBagConstraints.WEST;
				c4.weightx = 1;
				c4.insets = new Insets(4, 4, 4, 4);
				getNamePanel().add(getEmptyPanel(), c4);
				GridBagConstraints c5 = new GridBagConstraints();
				c5.gridx = 1;
				c5.gridy = 1;
				c5.fill = GridBagConstraints.HORIZONTAL;
				c5.anchor = GridBagConstraints.WEST;
				c5.weightx = 1;
				c5.insets = new Insets(0, 6, 4, 4);
				getNamePanel().add(getFkNameCombo(), c5);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return buttonPanel9;
	}

	private JPanel getEmptyPanel()
	{
		if (emptyPanel == null)
		{
			try
			{
				emptyPanel = new JPanel();
				emptyPanel.setName(decode(""));
				// A panel with a null layout and no children, used only to take horizontal space
				// in the name panel.
				emptyPanel.setLayout(null);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return emptyPanel;
	}

	private JPanel getFkNamePanel()
	{
		if (statsPanel == null)
		{
			try
			{
				statsPanel = new JPanel();
				statsPanel.setName(decode(""));
				// Foreign table name label and alias label on row 0; status text and the editable
				// alias field on row 1.
				statsPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + controlGroupTitle + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				statsPanel.setLayout(new GridBagLayout());
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				c1.gridy = 0;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(2, 4, 4, 6);
				getFkNamePanel().add(getStatsLabel1(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 1;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(2, 4, 2, 6);
				getFkNamePanel().add(getStatusText(), c2);
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 1;
				c3.gridy = 1;
				c3.fill = GridBagConstraints.HORIZONTAL;
				c3.weightx = 1;
				c3.insets = new Insets(2, 6, 2, 12);
				getFkNamePanel().add(getAliasField(), c3);
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 1;
				c4.gridy = 0;
				c4.anchor = GridBagConstraints.WEST;
				c4.insets = new Insets(2, 6, 4, 4);
				getFkNamePanel().add(getStatsLabel3(), c4);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return statsPanel;
	}

	private JPanel getColumnScrollPane2()
	{
		if (columnPanel == null)
		{
			try
			{
				columnPanel = new JPanel();
				columnPanel.setName(decode(""));
				// BorderLayout with a 2-pixel horizontal gap around the scroll pane holding the
				// expression field.
				columnPanel.setLayout(createBorderLayout4());
				getColumnScrollPane2().add(getColumnScroll2(), decode(""));

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return columnPanel;
	}

	private BorderLayout createBorderLayout4()
	{
		BorderLayout layout = null;

		try
		{
			layout = new BorderLayout();
			layout.setHgap(2);
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}

		return layout;
	}

	private JPanel getTopPanel()
	{
		if (topPanel == null)
		{
			try
			{
				topPanel = new JPanel();
				topPanel.setName(decode(""));
				topPanel.setLayout(createFlowLayout());
				// FlowLayout orders components by insertion, so the up button sits left of the
				// down button, right-aligned.
				getTopPanel().add(getUpButton(), getUpButton().getName());
				getTopPanel().add(getDownButton(), getDownButton().getName());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return topPanel;
	}

	private FlowLayout createFlowLayout()
	{
		FlowLayout layout = null;

		try
		{
			layout = new FlowLayout();
			layout.setAlignment(FlowLayout.RIGHT);
			layout.setVgap(2);
			layout.setHgap(2);
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}

		return layout;
	}

	private JPanel getLeftPanel()
	{
		if (expressionPanel == null)
		{
			try
			{
				// The column-mode view: the add and remove buttons above the scrollable column
				// table.
				expressionPanel = new JPanel();
				expressionPanel.setName(decode(""));
				expressionPanel.setAlignmentX(0F);
				BorderLayout blay = new BorderLayout();
				expressionPanel.setLayout(blay);
				expressionPanel.setAlignmentY(0F);
				getLeftPanel().add(getTopPanel(), decode(""));
				getLeftPanel().add(getFkScroll(), decode(""));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return expressionPanel;
	}

	private JPanel getRightPanel()
	{
		if (optionsPanel == null)
		{
			try
			{
				// The expression-mode view: the statistics panel, a bold label, the expression
				// area, and two buttons on the label row.
				optionsPanel = new JPanel();
				optionsPanel.setName(decode(""));
				optionsPanel.setLayout(new GridBagLayout());
				GridBagConstraints c1 = new GridBagConstraints();
				// --- line 0 ---
				c1.gridx = 0;
				c1.gridy = 0;
				c1.fill = GridBagConstraints.HORIZONTAL;
				c1.anchor = GridBagConstraints.WEST;
				c1.weightx = 1;
				c1.insets = new Insets(8, 8, 4, 8);
				getRightPanel().add(getFkNamePanel(), c1);
				// --- line 1 ---
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 1;
				c2.anchor = GridBagConstraints.SOUTHWEST;
				c2.insets = new Insets(0, 12, 0, 4);
				getRightPanel().add(getFkLabelBold(), c2);
				// --- line 2 ---
				GridBagConstraints c3 = new GridBagConstraints();
				c3.gridx = 0;
				c3.gridy = 2;
				c3.fill = GridBagConstraints.BOTH;
				c3.anchor = GridBagConstraints.WEST;
				c3.weightx = 1;
				c3.weighty = 1;
				c3.insets = new Insets(0, 12, 4, 12);
				getRightPanel().add(getColumnScrollPane2(), c3);
				// --- edit Expression ---
				GridBagConstraints c4 = new GridBagConstraints();
				c4.gridx = 0;
				c4.gridy = 1;
				c4.anchor = GridBagConstraints.EAST;
				// Both buttons sit at gridx 0, gridy 1 and are anchored east. The 47-wide edit
				// button has a right inset of 14; the clear button's inset of 63 equals 14 + 47 +
				// 2, leaving a 2-pixel gap between them.
				c4.insets = new Insets(0, 2, 1, 14);
				getRightPanel().add(getEditExprButton(), c4);
				// --- clear Expression ---
				GridBagConstraints c5 = new GridBagConstraints();
				c5.gridx = 0;
				c5.gridy = 1;
				c5.anchor = GridBagConstraints.EAST;
				c5.insets = new Insets(0, 0, 1, 63);
				getRightPanel().add(getClearExprButton(), c5);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return optionsPanel;
	}

	private JPanel getSecondaryPanel2()
	{
		if (pkPanel == null)
		{
			try
			{
				pkPanel = new JPanel();
				pkPanel.setName(decode(""));
				pkPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + pkGroupTitle + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				pkPanel.setLayout(new GridBagLayout());
				pkPanel.setAlignmentX(0F);
				GridBagConstraints c1 = new GridBagConstraints();
				c1.gridx = 0;
				c1.gridy = 0;
				c1.anchor = GridBagConstraints.WEST;
				c1.insets = new Insets(2, 4, 2, 4);
				// Two check boxes bound to the join and built read-only.
				getSecondaryPanel2().add(getPkNameLabelBoxHolder(), c1);
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 1;
				c2.gridy = 0;
				c2.anchor = GridBagConstraints.WEST;
				c2.weightx = 1;
				c2.insets = new Insets(2, 4, 2, 4);
				getSecondaryPanel2().add(getSecondNameBox(), c2);

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkPanel;
	}

	private JPanel getCurrentPanel()
	{
		return currentPanel;
	}

	private JScrollPane getColumnScroll2()
	{
		if (columnScroll == null)
		{
			try
			{
				columnScroll = new JScrollPane();
				columnScroll.setName(decode(""));
				// The expression field scrolls inside this pane.
				getColumnScroll2().setViewportView(getExpressionField());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return columnScroll;
	}

	private JScrollPane getFkScroll()
	{
		if (fkScroll == null)
		{
			try
			{
				fkScroll = new javax.swing.JScrollPane();
				fkScroll.setName(decode(""));
				fkScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				fkScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// getColumnTable calls getFkScroll back to install the header. This works in
				// either call order because each getter assigns its field before making the cross
				// call.
				getFkScroll().setViewportView(getColumnTable());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkScroll;
	}


	private JTabbedPane getTabbedPane5()
	{
		if (tabbedPane5 == null)
		{
			try
			{
				tabbedPane5 = new javax.swing.JTabbedPane();
				tabbedPane5.setName(decode(""));
				// Six tabs at fixed indices: 0 main fields, 1 card panel, 2 name-panel holder, 3
				// counters, 4 and 5 inherited panels. setFkMode renames index 1 and removes or
				// reinserts index 2; the init* methods append more tabs after index 5.
				tabbedPane5.insertTab(messageBundle.getString(decode("")), null, getSecondTabPanel(), null, 0);
				tabbedPane5.insertTab(messageBundle.getString(decode("")), null, getPanelBa0(), null, 1);
				tabbedPane5.insertTab(messageBundle.getString(decode("")), null, getFkScrollPanelHolder(), null, 2);
				tabbedPane5.insertTab(messageBundle.getString(decode("")), null, getFirstTabPanelMain(), null, 3);
				tabbedPane5.insertTab(messageBundle.getString(decode("")), null, getTabPanel(), null, 4);
				tabbedPane5.insertTab(messageBundle.getString(decode("")), null, getHistoryPanel(), null, 5);
				tabbedPane5.setOpaque(true);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return tabbedPane5;
	}

	private BoundTextArea getExpressionField()
	{
		if (expressionField == null)
		{
			try
			{
				expressionField = new BoundTextArea();
				expressionField.setName(decode(""));
				// Bound to the join. It starts non-editable, and setFkMode changes that per mode.
				expressionField.setValue2(getObject());
				expressionField.setLabel(decode(""));
				expressionField.setLineWrap(true);
				expressionField.setEditable2(false);
				expressionField.setWrapStyleWord(true);
				expressionField.setBounds(0, 0, 160, 120);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return expressionField;
	}

	private LimitedTextField getFkNumberField()
	{
		if (fkNumberField == null)
		{
			try
			{
				fkNumberField = new LimitedTextField();
				fkNumberField.setName(decode(""));
				fkNumberField.setPreferredSize(new java.awt.Dimension(51, 18));
				fkNumberField.setMinimumSize(new java.awt.Dimension(51, 18));
				// Each counter field accepts at most 10 characters at a fixed 51x18 size;
				// computeControl writes the values.
				fkNumberField.setMaxLength(10);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkNumberField;
	}

	private LimitedTextField getPkNumberField()
	{
		if (pkNumberField == null)
		{
			try
			{
				pkNumberField = new LimitedTextField();
				pkNumberField.setName(decode(""));
				pkNumberField.setPreferredSize(new java.awt.Dimension(51, 18));
				pkNumberField.setMinimumSize(new java.awt.Dimension(51, 18));
				pkNumberField.setMaxLength(10);

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkNumberField;
	}

	private LimitedTextField getFkCountField()
	{
		if (fkCountField == null)
		{
			try
			{
				fkCountField = new LimitedTextField();
				fkCountField.setName(decode(""));
				fkCountField.setEditable2(true);
				fkCountField.setPreferredSize(new java.awt.Dimension(51, 18));
				fkCountField.setMinimumSize(new java.awt.Dimension(51, 18));
				fkCountField.setMaxLength(10);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkCountField;
	}

	private LimitedTextField getPkCountField()
	{
		if (pkCountField == null)
		{
			try
			{
				pkCountField = new LimitedTextField();
				pkCountField.setName(decode(""));
				pkCountField.setPreferredSize(new java.awt.Dimension(51, 18));
				pkCountField.setMinimumSize(new java.awt.Dimension(51, 18));
				pkCountField.setMaxLength(10);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkCountField;
	}

	/**
	 * @param tableId id of the primary table, or a null id
	 * @return the tables selectable as primary table; never empty
	 * @throws Exception
	 */
	private Vector getObjectsForTable(DbInt tableId) throws Exception
	{
		// Callers pass a model id (getIMod or getPkIMod). A non-null id selects tables by that id.
		Vector vTable = new Vector();
		SnpJoin join = (SnpJoin) getObject();
		if (!tableId.isIsNull())
		{
			vTable = (Vector) GeneratedSnpTable.getObjectLst(new SnpsParam[]
			{ new SnpsParam(tableId, Types.NUMERIC, decode("")) }, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode(""));
		}
		else
		{
			// Without an id, a primary table name that findTable resolves to exactly one table
			// gives that table's model, whose tables are listed. findTable runs its query twice
			// here.
			if (join.getPkTableName() != null && join.getPkTableName().trim().length() != 0 && findTable(join.getPkTableName()) != null)
			{
				GeneratedSnpModel model = (SnpModel) findTable(join.getPkTableName()).getLinkTableModel().getInstance();
				vTable =
				(Vector) GeneratedSnpTable.getObjectLst(new SnpsParam[]
				{ new SnpsParam(model.getIMod(), Types.NUMERIC, decode("")) }, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode(""));
			}
		}
		// An empty result receives a single null element, so the combo never gets an empty item
		// list.
		if (vTable.isEmpty())
		{
			vTable.add(null);
		}
		return vTable;
	}

	private JPanel getFkScrollPanelHolder()
	{
		if (pkTabPanel == null)
		{
			try
			{
				pkTabPanel = new JPanel();
				pkTabPanel.setName(decode(""));
				BorderLayout blay = new BorderLayout();
				pkTabPanel.setLayout(blay);
				// The content of tab index 2; setFkMode reinserts this same holder.
				getFkScrollPanelHolder().add(getFkScrollPanel(), decode(""));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkTabPanel;
	}
	
	private JPanel getFirstTabPanelMain()
	{
		if (thirdTabPanel == null)
		{
			try
			{
				thirdTabPanel = new JPanel();
				thirdTabPanel.setName(decode(""));
				BorderLayout blay = new BorderLayout();
				thirdTabPanel.setLayout(blay);
				// Tab index 3 holds the counter tab built by getPkTabPanel.
				getFirstTabPanelMain().add(getPkTabPanel(), decode(""));

			} catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}
		
		return thirdTabPanel;	
	} 


	private JPanel getSecondTabPanel()
	{
		if (firstTabPanel == null)
		{
			try
			{
				firstTabPanel = new JPanel();
				firstTabPanel.setName(decode(""));
				BorderLayout blay = new BorderLayout();
				firstTabPanel.setLayout(blay);
				// Tab index 0 holds the main field panel.
				getSecondTabPanel().add(getMainTabPanel(), decode(""));
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return firstTabPanel;
	}

	private JPanel getPanelB()
	{
		return panelB;
	}

	private JPanel getPanelBa0()
	{
		if (bodyPanel == null)
		{
			try
			{
				bodyPanel = new JPanel();
				bodyPanel.setName(decode(""));
				GridBagLayout gblay = new GridBagLayout();
				bodyPanel.setLayout(gblay);
				GridBagConstraints c1 = new GridBagConstraints();
				// Relative placement with full weight lets the card panel fill tab index 1.
				// removeSelectedRows and reloadColumns size table columns from this panel's width.
				c1.gridx = GridBagConstraints.RELATIVE;
				c1.gridy = GridBagConstraints.RELATIVE;
				c1.fill = GridBagConstraints.BOTH;
				c1.weightx = 1;
				c1.weighty = 1;
				c1.insets = new Insets(4, 4, 4, 4);
				getPanelBa0().add(getCardPanel(), c1);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return bodyPanel;
	}

	private JPanel getPanelD()
	{
		return panelD;
	}

	private JPanel getSecondaryPanel()
	{
		return secondaryPanel;
	}

	/**
	 * Loads the columns of the primary table, or of the stored join columns when there is none.
	 *
	 * @return pairs of (column id, column name)
	 * @exception Exception when an exception occurs.
	 */
	private Vector loadFkColumnsChecked() throws Exception
	{
		// Resets the field. With a primary table id, it lists that table's (ICol, ColName) pairs.
		// Otherwise it falls back to the join's stored columns, pairing each IColFk with its
		// PkColName.
		fkColumns = new Vector();
		Vector cols = null;
		SnpJoin join = (SnpJoin) getObject();

		if ((join.getITablePk() != null) && (join.getITablePk().toString() != null))
		{
			cols = SnpCol.getObjectLst(new SnpsParam[]
			{ new SnpsParam(join.getITablePk(), Types.NUMERIC, decode("")) }, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode(""));

			for (int i = 0, nb = cols.size(); i < nb; i++)
			{
				fkColumns.addElement(((SnpCol) cols.elementAt(i)).getICol());
				fkColumns.addElement(((SnpCol) cols.elementAt(i)).getColName());
			}
		}
		else
		{
			cols = join.getLinkJoinJoinCol().getInstanceLst();

			for (int i = 0, nb = cols.size(); i < nb; i++)
			{
				fkColumns.addElement(((SnpJoinCol) cols.elementAt(i)).getIColFk());
				fkColumns.addElement(((SnpJoinCol) cols.elementAt(i)).getPkColName());
			}
		}

		return fkColumns;
	}

	/**
	 * @param techno technology of the model
	 * @param model  model of the primary table
	 * @return the physical schema of the model in the current context, or null
	 * @throws Exception
	 */
	private SnpPschema findPschema(SnpTechno techno, SnpModel model) throws Exception
	{
		SnpPschema group = null;
		DwgObject join = (SnpJoin) getObject();
		// The logical schema is matched by technology id and model schema name; any count other
		// than one returns null.
		Vector vLogicalSchema =
				GeneratedSnpLschema.getObjectLst(null, join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode("") + techno.getITechno() + decode("") + model.getLschemaName() + "");

		if (vLogicalSchema.size() == 1)
		{
			DefaultDwgSecurityManager securityCC = (DefaultDwgSecurityManager) join.getSecurityToken();
			SnpContext cc = securityCC.getCurrentContext();
			Vector vContextInfo = null;

			// Without a current context there is no physical mapping, and null is returned.
			if (cc != null)
			{
				vContextInfo =
						GeneratedSnpPschemaCont.getObjectLst(new SnpsParam[]
						{ new SnpsParam(((SnpLschema) vLogicalSchema.elementAt(0)).getILschema(), Types.NUMERIC, decode("")), new SnpsParam(cc.getIContext(), Types.NUMERIC, decode("")) }, join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode(""));

				// Only a single context mapping is used; none or several return null.
				if (vContextInfo.size() == 1)
				{
					return (SnpPschema) ((SnpPschemaCont) vContextInfo.elementAt(0)).getLinkPschemaContPschema().getInstance();
				}
			}
		}

		return group;
	}

	private EditorTable getColumnTable()
	{
		if (columnTable == null)
		{
			try
			{
				columnTable = new EditorTable();
				columnTable.setName(decode(""));
				// The table's header goes into the scroll pane's column header, and backing store
				// is enabled on the viewport.
				getFkScroll().setColumnHeaderView(columnTable.getTableHeader());
				getFkScroll().getViewport().setBackingStoreEnabled(true);
				columnTable.setBounds(0, 0, 200, 200);
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return columnTable;
	}

	private BoundCheckBox getPanelBaseField()
	{
		if (expressionArea == null)
		{
			try
			{
				// Bound check box in the column panel; disableFields2 sets its editable state.
				expressionArea = new BoundCheckBox();
				expressionArea.setName(decode(""));
				expressionArea.setText(messageBundle.getString(decode("")));
				expressionArea.setLabel(decode(""));
				expressionArea.setValue2(getObject());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return expressionArea;
	}

	private BoundCheckBox getPkNameLabelBoxHolder()
	{
		if (nameField == null)
		{
			try
			{
				nameField = new BoundCheckBox();
				nameField.setName(decode(""));
				// Bound to the join and non-editable from the start.
				nameField.setEditable2(false);
				nameField.setText(messageBundle.getString(decode("")));
				nameField.setLabel(decode(""));
				nameField.setValue2(getObject());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return nameField;
	}

	private BoundCheckBox getSecondNameBox()
	{
		if (secondNameField == null)
		{
			try
			{
				secondNameField = new BoundCheckBox();
				secondNameField.setName(decode(""));
				// Bound to the join and non-editable from the start.
				secondNameField.setEditable2(false);
				secondNameField.setText(messageBundle.getString(decode("")));
				secondNameField.setLabel(decode(""));
				secondNameField.setValue2(getObject());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return secondNameField;
	}

	private ListComboBox2 getFkNameField()
	{
		if (clearField == null)
		{
			try
			{
				clearField = new ListComboBox2();
				clearField.setName(decode(""));
				BoundComboBox combo = clearField;
				// The id property is the name of a class loaded on first use. classForName turns a
				// missing class into NoClassDefFoundError, which the catch below reports.
				combo.setIdProperty((comboIdClass == null ? (comboIdClass = classForName(decode(""))) : comboIdClass).getName());
				clearField.setEditable2(false);
				clearField.setNullItemShown(true);
				clearField.setLabel(decode(""));
				clearField.setLabelProperty(decode(""));
				clearField.setCaptionProperty(decode(""));
				clearField.setEmptyLabel(messageBundle.getString(decode("")));
				clearField.setPreferredSize(new java.awt.Dimension(169, 18));
				clearField.setMinimumSize(new java.awt.Dimension(169, 18));
				// fillFormFields sets the items of this combo and of getFkNameCombo to the same
				// rule list.
				clearField.setValue2(getObject());

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return clearField;
	}

	private ListComboBox2 getPkFieldCombo()
	{
		if (pkNameField == null)
		{
			try
			{
				pkNameField = new ListComboBox2();
				pkNameField.setName(decode(""));
				// Model combo with a null item first, which is why readers subtract one from its
				// selected index. Selecting the null item clears catalog and schema in
				// updatePkCatalog.
				pkNameField.setNullItemShown(true);
				pkNameField.setLabelProperty(decode(""));
				pkNameField.setCaptionProperty(decode(""));
				pkNameField.setEmptyLabel(messageBundle.getString(decode("")));
				pkNameField.setMinimumSize(new java.awt.Dimension(220, 18));
				pkNameField.setEditable(false);
				pkNameField.setIdProperty(decode(""));
				pkNameField.setEditable2(false);
				pkNameField.setLabel(decode(""));
				pkNameField.setPreferredSize(new java.awt.Dimension(220, 18));
				pkNameField.setValue2(getObject());

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkNameField;
	}

	private ListComboBox2 getFkTableCombo()
	{
		if (fkTableField == null)
		{
			try
			{
				fkTableField = new ListComboBox2();
				fkTableField.setName(decode(""));
				fkTableField.setNullItemShown(true);
				fkTableField.setLabelProperty(decode(""));
				fkTableField.setCaptionProperty(decode(""));
				// The empty label is set twice; the later call wins, so the null entry reads
				// BoundComboBox.nullLabel, which applyPkTable and updateTableNameLabel test for.
				fkTableField.setEmptyLabel("");
				fkTableField.setName2("");
				fkTableField.setEditable(false);
				fkTableField.setMinimumSize(new java.awt.Dimension(220, 18));
				fkTableField.setIdProperty(decode(""));
				fkTableField.setEditable2(false);
				fkTableField.setLabel(decode(""));
				fkTableField.setPreferredSize(new java.awt.Dimension(660, 18));
				fkTableField.setRequired(false);
				// Not bound here; fillFields and refreshJoinTables bind it with setValue2 before
				// filling its items.
				fkTableField.setEmptyLabel(BoundComboBox.nullLabel);

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkTableField;
	}

	private ListComboBox2 getFkTypeCombo()
	{
		if (fkTypeField == null)
		{
			try
			{
				fkTypeField = new ListComboBox2();
				fkTypeField.setName(decode(""));
				BoundComboBox combo = fkTypeField;
				combo.setIdProperty((comboIdClass == null ? (comboIdClass = classForName(decode(""))) : comboIdClass).getName());
				fkTypeField.setEditable2(false);
				fkTypeField.setLabel(decode(""));
				fkTypeField.setLabelProperty(decode(""));
				fkTypeField.setCaptionProperty(decode(""));
				fkTypeField.setName2(messageBundle.getString(decode("")));
				fkTypeField.setPreferredSize(new java.awt.Dimension(220, 18));
				// Required and bound to the join. applyFkType compares its selected text with the
				// fk type names.
				fkTypeField.setRequired(true);
				fkTypeField.setMinimumSize(new java.awt.Dimension(220, 18));
				fkTypeField.setValue2(getObject());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return fkTypeField;
	}

	private ListComboBox2 getFkNameCombo()
	{
		if (editField == null)
		{
			try
			{
				editField = new ListComboBox2();
				editField.setName(decode(""));
				BoundComboBox combo = editField;
				combo.setIdProperty((comboIdClass == null ? (comboIdClass = classForName(decode(""))) : comboIdClass).getName());
				editField.setEditable2(false);
				editField.setNullItemShown(true);
				editField.setLabel(decode(""));
				editField.setLabelProperty(decode(""));
				editField.setCaptionProperty(decode(""));
				editField.setEmptyLabel(messageBundle.getString(decode("")));
				editField.setPreferredSize(new java.awt.Dimension(169, 18));
				editField.setMinimumSize(new java.awt.Dimension(169, 18));
				// Second rule combo, filled with the same items as getFkNameField.
				editField.setValue2(getObject());

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return editField;
	}

	private ValueField getAliasField()
	{
		if (aliasField == null)
		{
			try
			{
				aliasField = new ValueField();
				aliasField.setName(decode(""));
				aliasField.setEditable2(false);
				aliasField.setLabel(decode(""));
				aliasField.setName2(messageBundle.getString(decode("")));
				aliasField.setPreferredSize(new java.awt.Dimension(169, 18));
				aliasField.setRequired(false);
				aliasField.setMinimumSize(new java.awt.Dimension(169, 18));
				// Primary alias field, at most 35 characters, made required in expression mode.
				// updateFromTableAlias fills it, and checkAliasNotSame and updateAliasWarning read
				// it.
				aliasField.setMaxLength(35);
				aliasField.setValue2(getObject());
				aliasField.setEnabled(true);

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return aliasField;
	}

	private ValueField getPkAliasField()
	{
		if (aliasTextField == null)
		{
			try
			{
				aliasTextField = new ValueField();
				aliasTextField.setName(decode(""));
				aliasTextField.setLabel(decode(""));
				aliasTextField.setName2("");
				aliasTextField.setPreferredSize(new java.awt.Dimension(320, 18));
				aliasTextField.setRequired(false);
				aliasTextField.setMinimumSize(new java.awt.Dimension(269, 18));
				aliasTextField.setMaxLength(35);
				// At most 35 characters and not required; bound to the join.
				aliasTextField.setValue2(getObject());

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return aliasTextField;
	}

	private ValueField getFkTextField2()
	{
		if (wideTextField == null)
		{
			try
			{
				wideTextField = new ValueField();
				wideTextField.setName(decode(""));
				wideTextField.setEditable2(false);
				wideTextField.setLabel(decode(""));
				wideTextField.setName2(messageBundle.getString(decode("")));
				wideTextField.setPreferredSize(new java.awt.Dimension(914, 18));
				wideTextField.setRequired(true);
				wideTextField.setMinimumSize(new java.awt.Dimension(169, 18));
				// Foreign key name, at most 100 characters and required. applyPkTable may rewrite
				// it when the primary table changes.
				wideTextField.setMaxLength(100);
				wideTextField.setValue2(getObject());
			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return wideTextField;
	}

	private ValueField getPkTableTextField()
	{
		if (pkTableField == null)
		{
			try
			{
				pkTableField = new ValueField();
				pkTableField.setName(decode(""));
				pkTableField.setLabel(decode(""));
				pkTableField.setName2(SnpResEditFrame.getLabel(decode("")));
				pkTableField.setPreferredSize(new java.awt.Dimension(320, 18));
				// Required primary table name field. Its focus events go to onAliasFocus, and
				// updateFromTableAlias fills it.
				pkTableField.setRequired(true);
				pkTableField.setMinimumSize(new java.awt.Dimension(269, 18));
				pkTableField.setValue2(getObject());

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);
			}
		}

		return pkTableField;
	}

	private ValueField getFkNameTextField()
	{
		if (fkTextField == null)
		{
			try
			{
				fkTextField = new ValueField();
				fkTextField.setName(decode(""));
				fkTextField.setLabel(decode(""));
				fkTextField.setName2("");
				fkTextField.setPreferredSize(new java.awt.Dimension(320, 18));
				fkTextField.setRequired(false);
				fkTextField.setMinimumSize(new java.awt.Dimension(269, 18));
				// At most 35 characters; its editable state follows the model combo in
				// updateAliasState.
				fkTextField.setMaxLength(35);
				fkTextField.setValue2(getObject());

			}
			catch (Throwable throwable)
			{
				reportError2(throwable);

			}
		}

		return fkTextField;
	}

	/**
	 * @param name table name
	 * @return the only table with this name, or null
	 */
	private SnpTable findTable(String name) throws Exception
	{
		// A name that is empty after replaceNVL returns null without querying. Otherwise only a
		// single match is returned; zero or several matches give null.
		if (SnpsStringTools.replaceNVL(name).length() != 0)
		{
			SnpJoin join = (SnpJoin) getObject();
			Vector vResult =
					(Vector) GeneratedSnpTable.getObjectLst(null, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode("") + name + "");
			if (vResult.size() == 1)
				return (SnpTable) vResult.elementAt(0);

		}

		return null;
	}

	private JPanel getPanelDa()
	{
		return tertiaryPanel;
	}

	public ComponentNode getTree() throws Exception
	{
		// Builds a new tree model on each call.
		return EditorTreeBuilder.createTreeModel();
	}

	private void reportError2(Throwable exception)
	{
		// Single path for all caught errors, forwarding to the inherited reportError.
		reportError(exception);
	}

	private void loadJoinState() throws SecurityAccessException, Exception
	{
		GeneratedSnpJoin join = (SnpJoin) getObject();

		// The name seen at load time; commitEditors renames the constraint when the join's name
		// differs from it.
		if (join.getFkName() != null)
		{
			fkName = join.getFkName();

		}

		// The fk type picks the mode: null and fkTypeTwo give column mode without tab index 2,
		// fkTypeThree gives expression mode, and fkTypeOne gives column mode with tab index 2
		// shown. Any other value leaves the mode unchanged.
		if (join.getFkType() == null)
		{
			setFkMode(false, true);

		}
		else if (join.getFkType().equals(DwgGBObjectJoin.fkTypeThree.getValue()))
		{
			setFkMode(true, true);

		}
		else if (join.getFkType().equals(DwgGBObjectJoin.fkTypeTwo.getValue()))
		{
			setFkMode(false, true);

		}
		else if (join.getFkType().equals(DwgGBObjectJoin.fkTypeOne.getValue()))
		{
			setFkMode(false, false);
		}
		getStatusText().setText(decode("") + SnpsStringTools.replaceNVL(join.getPkTableName()));
		updateButtonStates();
		updateAliasState();
		// Re-adds the change listener to the three combos that disableFields2 detached.
		getPkFieldCombo().addActionListener(this.changeListener);
		getFkTableCombo().addActionListener(this.changeListener);
		getFkTypeCombo().addActionListener(this.changeListener);
	}

	private void initListeners() throws Exception
	{
		// Returns before registering anything while the frame reports it is updating.
		if (isUpdating()) return;

		addPropertyChangeListener(changeListener);
		getUpButton().addActionListener(changeListener);
		getDownButton().addActionListener(changeListener);
		getPkFieldCombo().addActionListener(changeListener);
		getFkTableCombo().addActionListener(changeListener);
		getFkTypeCombo().addActionListener(changeListener);
		getExpressionField().addKeyListener(changeListener);
		getRefreshButton().addActionListener(changeListener);
		getAliasField().addKeyListener(changeListener);
		getPkTableTextField().addFocusListener(changeListener);
		getClearExprButton().addActionListener(changeListener);
		getEditExprButton().addActionListener(changeListener);

		// Order matters: the center panel is set before the tertiary panel is added into it, and
		// the remaining panels are then appended as tabs.
		initCurrentPanel();
		initSecondaryPanel();
		initTertiaryPanel();
		initPanelD();
		initPanelB();
	}

	private void initFrame2()
	{
		try
		{
			// The frame is fixed at 400x440 as preferred, current and minimum size.
			this.setName(decode(""));
			this.setPreferredSize(new java.awt.Dimension(400, 440));
			this.setSize(400, 440);
			this.setMinimumSize(new java.awt.Dimension(400, 440));
			initListeners();

		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
		// A separate try block, so a failure while building widgets still lets the data load run,
		// and the reverse.
		try
		{
			SnpJoin join = (SnpJoin) getObject();
			RefRegistry registry = getChangeList();
			// The registry is cleared and refilled with the join's dependents before content is
			// loaded.
			registry.clearAll();
			registry.addAll(DependencyCollector.collectDependentsOf(join, true));

			loadContent();
			updatePkCatalog();

			loadJoinState();

			// Cleared after the load, so later editor use is what sets it.
			this.fkNameChanged = false;
		}
		catch (Throwable throwable)
		{
			reportError2(throwable);
		}
	}

	private void updatePkCatalog() throws Exception
	{
		SnpJoin join = (SnpJoin) getObject();
		GeneratedSnpPschema schema = null;

		// The null model item empties catalog and schema.
		if ((getPkFieldCombo().getSelectedItem() != null) && (getPkFieldCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel)))
		{
			join.setPkCatalog("");
			join.setPkSchema("");
		}
		else
		{
			// The selected model is read at index minus one because of the null item; its
			// technology and the current context give the physical schema.
			SnpModel model =
					(SnpModel) ((Vector) getPkFieldCombo().getItems()).get(getPkFieldCombo().getSelectedIndex() - 1);
			schema = findPschema(SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(), join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken()), model);

			// Catalog and schema are copied through replaceNVL when a schema is found, and emptied
			// otherwise.
			if (schema != null)
			{
				join.setPkCatalog(SnpsStringTools.replaceNVL(schema.getCatalogName()));
				join.setPkSchema(SnpsStringTools.replaceNVL(schema.getSchemaName()));
			}
			else
			{
				join.setPkCatalog("");
				join.setPkSchema("");
			}
		}

		updateAliasWarning();
	}

	/**
	 * @param table the selected primary table, or null
	 */
	private void updateFromTableAlias(SnpTable table) throws Exception
	{
		// Without a table, the three fields follow the read-only flag, and the table text, alias
		// and status are cleared.
		if (table == null)
		{
			getPkAliasField().setEditable2(!isReadOnly());
			getFkNameTextField().setEditable2(!isReadOnly());
			getPkTableTextField().setEditable2(!isReadOnly());
			getPkTableTextField().setText("");
			getAliasField().setText("");
			getStatusText().setText(decode(""));
			updateAliasWarning();
			return;
		}

		getPkAliasField().setEditable2(true);
		getFkNameTextField().setEditable2(true);
		getPkTableTextField().setEditable2(true);
		getPkTableTextField().setText(SnpsStringTools.replaceNVL(table.getTableName()));
		getStatusText().setText(decode("") + SnpsStringTools.replaceNVL(table.getResName()));

		// When the primary table's alias equals the foreign table's alias, a decoded suffix is
		// appended. For example, "EMP" on both tables gives "EMP" plus that suffix, which keeps
		// checkAliasNotSame from throwing for the default.
		String tableAlias = SnpsStringTools.replaceNVL(table.getTableAlias());
		// Avoid reusing the alias of the foreign key table
		if (SnpsStringTools.replaceNVL(((SnpTable) ((SnpJoin) getObject()).getLinkJoinTableFk().getInstance()).getTableAlias()).equals(tableAlias))
		{
			tableAlias = tableAlias + decode("");
		}

		getAliasField().setText(tableAlias);
		updateAliasWarning();
	}

	protected void beforeLoad() throws Exception
	{
		SnpJoin join = (SnpJoin) getObject();

		// A fresh id is assigned and then reused for every inserted column row, so the join is
		// inserted before its columns.
		DbInt id = join.computeNextId();

		join.setIJoin(id);
		join.setIndChange("");
		SnpOrigTxt complexOrig = SnpOrigTxt.getSnpJoinComplexOrig(join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken());
		SnpsLanguage language = ((SnpTechno) SnpLschema.getLschemaByName(((SnpModel) ((SnpTable) join.getLinkJoinTableFk().getInstance()).getLinkTableModel().getInstance()).getLschemaName(), join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken()).getLinkLschemaTechno().getInstance()).getDefaultLanguage();
		// The expression is stored as text with cross-references, resolved against both tables'
		// aliased columns in the foreign model's default language.
		join.setITxtComplex(SnpTxt.setStringWithXRefs(join.getITxtComplex(), getExpressionField().getText(), complexOrig, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), buildAliasedColumns(), language));
		join.insert();

		if (columnsDirty)
		{
			SnpJoinCol jcol = null;

			// Each row of the pair table becomes one SnpJoinCol. Column 0 names map through
			// findPkOf into IColFk, column 1 names through findFkOf into IColPk, and Pos is
			// 1-based, so rows 0 and 1 get Pos 1 and 2.
			for (int i = 0; i < getColumnTable().getRowCount(); i++)
			{
				jcol = new SnpJoinCol(join.getSecurityToken());
				jcol.setRepositoryConnection(join.getRepositoryConnection());
				jcol.setSecurityConnection(join.getSecurityConnection());
				jcol.setIJoin(id);
				jcol.setIColFk((new DbInt(Long.valueOf(findPkOf(getColumnTable().getValueAt(i, 0).toString())).longValue(), false)));
				jcol.setIColPk((new DbInt(Long.valueOf(findFkOf(getColumnTable().getValueAt(i, 1).toString())).longValue(), false)));
				jcol.setPkColName(getColumnTable().getValueAt(i, 1).toString());
				jcol.setIndChange("");
				jcol.setPos(new DbInt(i + 1L, false));
				jcol.insert();
			}

			columnsDirty = false;
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Fired by the cell-editor combos of the pair table; any item change enables Apply.
		setApplyEnabled(true);
	}

	/**
	 * Adds a row to the join columns table.
	 */
	public void addColumnRow(ActionEvent event)
	{
		Vector newRow = new Vector();
		// The remove button is enabled first, even when no row can be added.
		getDownButton().setEnabled(true);
		// A new row defaults to the first name of each list (index 1 in each flat vector); with
		// either list empty nothing is added.
		if (pkColumns.size() != 0 && fkColumns.size() != 0)
		{
			// The first row added to an empty table also installs combo editors on both columns.
			if (getColumnTable().getRowCount() == 0)
			{
				newRow.addElement(pkColumns.elementAt(1).toString());
				newRow.addElement(fkColumns.elementAt(1).toString());
				getColumnTable().getSortedModel().addRow(newRow);
				TableColumn column = null;

				for (int i = 0; i < getColumnTable().getColumnCount(); i++)
				{
					column = getColumnTable().getColumnModel().getColumn(i);

					if (i == 0)
					{
						column.setCellEditor(new DefaultCellEditor(createPkComboBox()));
					}

					if (i == 1)
					{
						column.setCellEditor(new DefaultCellEditor(createFkComboBox()));

					}
				}

				// Marks the rows for insertion by beforeLoad and, through columnsSynced, for
				// rewriting by commitEditors.
				columnsDirty = true;
			}
			else
			{
				newRow.addElement(pkColumns.elementAt(1).toString());
				newRow.addElement(fkColumns.elementAt(1).toString());
				getColumnTable().getSortedModel().addRow(newRow);

				columnsDirty = true;
			}
			setApplyEnabled(true);
			columnsSynced = true;
		}
	}

	/**
	 * Saves pending changes after confirmation, then computes the control counts.
	 */
	public void confirmAndCompute()
	{
		if (isApplyEnabled())
		{
			// With pending edits the user must confirm. No returns without computing; Yes saves
			// through confirmClose before computeControl.
			if (JOptionPane.showConfirmDialog(getGlassPane(), messageBundle.getString(decode("")), messageBundle.getString(decode("")), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			{
				return;
			}

			confirmClose();

			computeControl();
		}
		else
		{
			computeControl();
		}
	}

	/**
	 * Removes the selected rows of the join columns table.
	 */
	public void removeSelectedRows(ActionEvent event)
	{
		// Returns quietly when nothing is selected.
		if (getColumnTable().getSelectedRow() == -1)
		{
			return;
		}

		int[] rows = getColumnTable().getSelectedRows();

		// Registry entries are removed while the rows still exist, because removeJoinColumn reads
		// the row values.
		for (int i = 0; i < rows.length; i++)
		{
			removeJoinColumn(rows[i]);
		}

		getColumnTable().getSortedModel().removeRows(rows);

		if (getColumnTable().getRowCount() == 0)
		{
			TableColumn column = null;

			for (int i = 0; i < getColumnTable().getColumnCount(); i++)
			{
				column = getColumnTable().getColumnModel().getColumn(i);
				// An emptied table gets equal column widths from the body panel width; for
				// example, 400 pixels and 2 columns give 200 each.
				column.setPreferredWidth(getPanelBa0().getSize().width / getColumnTable().getColumnCount());
				column.setMinWidth(getPanelBa0().getSize().width / getColumnTable().getColumnCount());
			}

			getDownButton().setEnabled(false);
			getPanelBa0().updateUI();
		}

		setApplyEnabled(true);
		columnsSynced = true;
	}

	/**
	 * Removes the registered references of the join column shown in a row.
	 *
	 * @param row row of the join columns table
	 */
	private void removeJoinColumn(int row)
	{
		GeneratedSnpJoin parent = (SnpJoin) getObject();
		// The column-0 name is looked up in pkColumns; unlike findPkOf, the first match is used.
		String fkName = getColumnTable().getSortedModel().getValueAt(row, 0).toString();
		DbInt pkFieldId = null;

		// pkColumns holds (id, name) pairs
		Iterator iterator = pkColumns.iterator();
		// Consumes two elements per step, an id cast to DbInt and then a name cast to String, so
		// pkColumns must keep the (id, name) layout.
		while (iterator.hasNext())
		{
			DbInt colId = (DbInt) iterator.next();
			String colName = (String) iterator.next();
			if (colName.equals(fkName))
			{
				pkFieldId = colId;
				break;
			}
		}

		if (pkFieldId != null)
		{
			try
			{
				RefRegistry registry = getChangeList();
				// Entries are keyed by (join id, column id) under the SnpJoinCol object type; each
				// match is removed and marked.
				ForeignKeyRef[] oldPrcInsts = registry.findByKey(SnpJoinCol.getSnpObjectIObject(), new ValueTuple(new Object[]
				{ parent.getIJoin(), pkFieldId }));

				if (oldPrcInsts != null)
				{
					for (int i = 0; i < oldPrcInsts.length; i++)
					{
						registry.removeAndMark(oldPrcInsts[i]);
					}
				}
			}
			catch (SecurityAccessException e)
			{}
		}
	}

	/**
	 * Opens the expression editor, after saving pending changes.
	 */
	public void editExpression(ActionEvent event)
	{
		// Wait cursor on the edit button until the editor closes; it is reset at the end whatever
		// the answer.
		getEditExprButton().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		if (isApplyEnabled())
		{
			// With pending edits, Yes saves through confirmClose and then opens the editor; No
			// opens nothing.
			if (JOptionPane.showConfirmDialog(getGlassPane(), messageBundle.getString(decode("")), messageBundle.getString(decode("")), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				confirmClose();

				openExpressionEditor();
				// Set whether or not the editor saved new text.
				fkNameChanged = true;
			}
		}
		else
		{
			openExpressionEditor();
			fkNameChanged = true;
		}

		getEditExprButton().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Runs a query built from the join on the data server to check it.
	 */
	public void testQuery(ActionEvent event)
	{
		getClearExprButton().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		// The statement is built from the join's foreign and primary tables in the current
		// context, then run on a connection for the foreign model's logical schema.
		SnpsQuery query = new SnpsQuery();
		String complex = getExpressionField().getText();
		DwgConnectConnection cnx = (DwgConnectConnection) null;
		SnpJoin join = (SnpJoin) getObject();
		StringBuffer SQLstmt = new StringBuffer(decode(""));

		try
		{
			SnpContext context = ((DefaultDwgSecurityManager) join.getSecurityToken()).getCurrentContext();
			SnpTable fkTable = (SnpTable) join.getLinkJoinTableFk().getInstance();
			String fkAlias = fkTable.getTableAlias();
			SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(((SnpModel) fkTable.getLinkTableModel().getInstance()).getTechIntName(), fkTable.getSecurityConnection(), fkTable.getSecurityConnection(), fkTable.getSecurityToken());
			join.getFKColList().setTechno(techno);

			// The foreign table comes first, followed by the technology's alias word and the
			// foreign alias, a decoded joiner, and the primary table.
			SQLstmt.append(join.getFullFKTableName(context));
			SQLstmt.append(" ").append(SnpsStringTools.replaceNVL(techno.getTabAliasWord())).append(" ").append(fkAlias);
			SQLstmt.append(decode("")).append(join.getFullPKTableName(context));

			// A non-empty fk type adds the translated foreign column list; an empty type adds the
			// primary alias and the raw expression text instead.
			if (!join.getFkType().equals(""))
			{
				SQLstmt.append(" ").append(SnpsStringTools.replaceNVL(techno.getTabAliasWord())).append(" ").append(decode(""));

				SQLstmt.append(join.getFKColList().translate(decode(""), "" + fkAlias + decode("") + fkAlias + decode(""), decode(""), ""));

				if (AppConfig.verbose)
				{
					SQLstmt.append(" ").append(SnpsStringTools.replaceNVL(techno.getTabAliasWord())).append(" ").append(SnpsStringTools.replaceNVL(join.getPkTableAlias()));
					SQLstmt.append(decode(""));
					SQLstmt.append(complex);
				}
			}
			else
			{
				SQLstmt.append(" ").append(SnpsStringTools.replaceNVL(techno.getTabAliasWord())).append(" ").append(SnpsStringTools.replaceNVL(join.getPkTableAlias()));
				SQLstmt.append(decode(""));
				SQLstmt.append(complex);
			}
		}
		catch (Exception e){}

		try
		{
			SnpTable fkTable = (SnpTable) join.getLinkJoinTableFk().getInstance();
			DefaultDwgSecurityManager securityCC = (DefaultDwgSecurityManager) fkTable.getSecurityToken();
			SnpContext cc = securityCC.getCurrentContext();
			SnpConnect connect = null;

			// The connection is found by the foreign model's logical schema name and the current
			// context code.
			connect = SnpConnect.getSnpConnect(((SnpModel) fkTable.getLinkTableModel().getInstance()).getLschemaName(), cc.getContextCode(), join.getSecurityConnection(), join.getSecurityConnection(), join.getSecurityToken());
			cnx = new DwgConnectConnection(connect, null);
			cnx.getConnectConnection().connect();
			query.setDbConnection(cnx.getConnectConnection());
			query.setSqlTxt(SQLstmt.toString());

			try
			{
				// Success and SQL failure each produce their own message dialog; other failures
				// reach the outer catch.
				query.executeQuery();
				JOptionPane.showMessageDialog(this, messageBundle.getString(decode("")), messageBundle.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
			}
			catch (SQLException ex)
			{
				JOptionPane.showMessageDialog(this, messageBundle.getString(decode("")) + ex.getMessage(), messageBundle.getString(decode("")), JOptionPane.ERROR_MESSAGE);
			}
		}
		catch (Exception ex)
		{
			JOptionPane.showMessageDialog(this, messageBundle.getString(decode("")) + ex.getMessage(), messageBundle.getString(decode("")), JOptionPane.ERROR_MESSAGE);
		}

		finally
		{
			// The query is closed and the connection disconnected in every case; a failure there
			// shows another dialog.
			try
			{
				query.close();

				if (cnx != null)
				{
					cnx.getConnectConnection().disconnect();
				}
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(this, messageBundle.getString(decode("")), messageBundle.getString(decode("")), JOptionPane.ERROR_MESSAGE);
			}

		}

		getClearExprButton().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	protected void rebuild()
	{
		super.rebuild();
		// The whole initialisation runs again after the superclass rebuild, including listener
		// registration unless the frame reports it is updating.
		initFrame2();
	}

	/**
	 * Rebuilds the join columns table for a primary table.
	 *
	 * @param id id of the primary table
	 * @throws Exception
	 */
	private void reloadColumns(DbInt id) throws Exception
	{
		// Order: fkColumns is loaded for the given primary table, then loadPkColumns and
		// loadFkColumns run as arguments, left to right, before buildColumnPairs reads all three.
		loadFkColumnsFor(id);
		DynamicTableModel model = new DynamicTableModel(buildColumnPairs(loadPkColumns(), fkColumns, loadFkColumns()), getTabNameList());
		GeneratedSnpJoin join = (SnpJoin) getObject();

		// fkTypeThree makes the model read-only; any other type or none configures it editable
		// when the frame is not read-only.
		if (join.getFkType() != null)
		{
			if (join.getFkType().equals(DwgGBObjectJoin.fkTypeThree.getValue()))
			{
				model.setEditable(false);
			}
			else
			{
				model.configure(!isReadOnly(), 0);

			}
		}
		else
		{
			model.configure(!isReadOnly(), 0);

		}

		getColumnTable().setModel(model);
		getColumnTable().setRequiredFlag(isReadOnly());
		TableColumn column = null;
		for (int i = 0; i < getColumnTable().getColumnCount(); i++)
		{
			column = getColumnTable().getColumnModel().getColumn(i);
			// Each column gets an equal share of the body panel width, and each gets a combo
			// editor built from the refreshed lists.
			column.setPreferredWidth(getPanelBa0().getSize().width / getColumnTable().getColumnCount());
			column.setMinWidth(getPanelBa0().getSize().width / getColumnTable().getColumnCount());

			if (i == 0)
			{
				column.setCellEditor(new DefaultCellEditor(createPkComboBox()));
			}

			if (i == 1)
			{
				column.setCellEditor(new DefaultCellEditor(createFkComboBox()));
			}
		}

		// A TableModelChangeListener2 is added to the sorted model on each reload.
		getColumnTable().getSortedModel().addTableModelListener(new TableModelChangeListener2(this));

		getPanelBa0().updateUI();
	}

	private void loadFkColumnsFor(DbInt id) throws Exception
	{
		Vector columns = null;
		fkColumns = new Vector();

		// A null or null-valued id leaves fkColumns empty, which disables the add button through
		// updateButtonStates.
		if ((id != null) && !id.isIsNull())
		{
			DwgObject dwgO = (SnpJoin) getObject();
			columns =
					SnpCol.getObjectLst(new SnpsParam[]
					{ new SnpsParam(id, Types.NUMERIC, decode("")) }, dwgO.getRepositoryConnection(), dwgO.getSecurityConnection(), dwgO.getSecurityToken(), decode(""));

			if ((columns != null) && !columns.isEmpty())
			{
				for (int i = 0, nb = columns.size(); i < nb; i++)
				{
					fkColumns.addElement(((SnpCol) columns.elementAt(i)).getICol());
					fkColumns.addElement(((SnpCol) columns.elementAt(i)).getColName());
				}
			}
		}
	}

	private void noop()
	{}

	private void disableFields2() throws Exception
	{
		// Every field's setEditable2 receives isReadOnly(). The three combos lose changeListener
		// until loadJoinState adds it back.
		getPkNameLabelBoxHolder().setEditable2(isReadOnly());
		getSecondNameBox().setEditable2(isReadOnly());
		getPanelBaseField().setEditable2(isReadOnly());
		getFkNameField().setEditable2(isReadOnly());
		getPkFieldCombo().setEditable2(isReadOnly());
		getFkTypeCombo().setEditable2(isReadOnly());
		getFkNameCombo().setEditable2(isReadOnly());
		getFkTextField2().setEditable2(isReadOnly());
		getAliasField().setEditable2(isReadOnly());
		getPkAliasField().setEditable2(isReadOnly());
		getPkTableTextField().setEditable2(isReadOnly());
		getFkNameTextField().setEditable2(isReadOnly());
		getExpressionField().setEditable2(isReadOnly());
		getFkTableCombo().setEditable2(isReadOnly());
		getPkFieldCombo().removeActionListener(changeListener);
		getFkTypeCombo().removeActionListener(changeListener);
		getFkTableCombo().removeActionListener(changeListener);

		// These three buttons are enabled only for an editable frame.
		getRefreshButton().setEnabled(!isReadOnly());
		getClearExprButton().setEnabled(!isReadOnly());
		getEditExprButton().setEnabled(!isReadOnly());
	}

	private void updateAliasState() throws Exception
	{
		// With the null model item the three fields follow the read-only flag; with a model chosen
		// they are set editable.
		if ((getPkFieldCombo().getSelectedItem() != null) && (getPkFieldCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel)))
		{
			getPkAliasField().setEditable2(isReadOnly());
			getFkNameTextField().setEditable2(isReadOnly());
			getPkTableTextField().setEditable2(isReadOnly());
		}
		else
		{
			getPkAliasField().setEditable2(true);
			getFkNameTextField().setEditable2(true);
			getPkTableTextField().setEditable2(true);
		}
	}

	private void setCurrentPanel(final javax.swing.JPanel panel)
	{
		// Only a different panel is stored, so repeated calls with the same panel do nothing.
		if (currentPanel != panel)
		{
			try
			{
				currentPanel = panel;
			}
			catch (Throwable ex)
			{
				reportError2(ex);
			}
		}
	}

	private void setPanelB(final javax.swing.JPanel panelB)
	{
		// A panel different from the stored one is kept and appended as a tab; the same panel adds
		// no second tab.
		if (this.panelB != panelB)
		{
			try
			{
				this.panelB = panelB;
				addThirdTab(this.panelB);
			}
			catch (Throwable ex)
			{
				reportError2(ex);
			}
		}
	}
	
	private void setPanelD(final javax.swing.JPanel panelD)
	{
		// Same rule as setPanelB, for the split panel.
		if (this.panelD != panelD)
		{
			try
			{
				this.panelD = panelD;
				addSecondTab(this.panelD);
			}
			catch (Throwable ex)
			{
				reportError2(ex);
			}
		}
	}	

	private void setSecondaryPanel(final javax.swing.JPanel panel)
	{
		// Same rule as setPanelB, for the form panel.
		if (secondaryPanel != panel)
		{
			try
			{
				secondaryPanel = panel;
				addFirstTab(secondaryPanel);
			}
			catch (Throwable ex)
			{
				reportError2(ex);
			}
		}
	}

	private void setTertiaryPanel(final javax.swing.JPanel panel)
	{
		// A new panel is stored and added into the center panel through addToPanel.
		if (tertiaryPanel != panel)
		{
			try
			{
				tertiaryPanel = panel;
				addToPanel(tertiaryPanel);
			}
			catch (Throwable ex)
			{
				reportError2(ex);
			}
		}
	}

	/**
	 * Reloads the primary tables of the selected model.
	 */
	public void refreshJoinTables() throws Exception
	{
		SnpJoin join = (SnpJoin) getObject();

		// The null model item empties the primary-table combo. A chosen model lists its tables
		// through getObjectsForTable, which adds a single null when there are none.
		if (getPkFieldCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel))
		{
			getFkTableCombo().setValue2(join);
			getFkTableCombo().setItems(new Vector());
			getFkTableCombo().initialize();
			getFkTableCombo().setEditable2(isReadOnly());
		}
		else
		{
			GeneratedSnpModel model = (SnpModel) ((Vector) getPkFieldCombo().getItems()).get(getPkFieldCombo().getSelectedIndex() - 1);
			getFkTableCombo().setValue2(join);
			getFkTableCombo().setItems(getObjectsForTable(model.getIMod()));
			getFkTableCombo().initialize();
			getFkTableCombo().setEditable2(isReadOnly());
		}

		// After the table list changes, catalog and schema are recomputed, the alias fields are
		// cleared, and editability follows the model choice.
		updatePkCatalog();
		updateFromTableAlias(null);
		updateAliasState();

		// While busy, every registry entry is removed and marked.
		if (isBusy())
		{
			RefRegistry registry = getChangeList();
			ForeignKeyRef[] oldPrcInsts = registry.collectAll();

			if (oldPrcInsts != null)
			{

				for (int i = 0; i < oldPrcInsts.length; i++)
				{
					registry.removeAndMark(oldPrcInsts[i]);
				}
			}
		}
	}

	/**
	 * Applies the selected primary table and reloads its columns.
	 */
	public void applyPkTable() throws Exception
	{
		// Returns when nothing is selected or the null item is shown.
		if (getFkTableCombo().getSelectedItem() == null || getFkTableCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel))
		{
			return;
		}

		SnpTable table = (SnpTable) ((Vector) getFkTableCombo().getItems()).get(getFkTableCombo().getSelectedIndex() - 1);

		updateFromTableAlias(table);


		// When the alias differs from the foreign alias and the fk name still has the default form
		// of a decoded prefix plus the foreign table name, the new table's name is appended:
		// prefix+"EMP" becomes prefix+"EMPDEPT" for table DEPT. An equal alias resets the name to
		// prefix+"EMP".
		if (SnpsStringTools.replaceNVL(getStatsLabel3().getText()).compareTo(SnpsStringTools.replaceNVL(getAliasField().getText())) != 0)
		{
			if (getFkTextField2().getText().startsWith(decode("") + getFkTable().getTableName()))
			{
				getFkTextField2().setText(decode("") + getFkTable().getTableName() + "" + table.getName());
			}
		}
		else
		{
			getFkTextField2().setText(decode("") + getFkTable().getTableName());
		}

		if (isBusy())
		{
			RefRegistry registry = getChangeList();
			ForeignKeyRef[] oldPrcInsts = registry.collectAll();

			if (oldPrcInsts != null)
			{

				for (int i = 0; i < oldPrcInsts.length; i++)
				{
					registry.removeAndMark(oldPrcInsts[i]);
				}
			}
		}

		// The columns are rebuilt for the chosen table, then the buttons follow the new lists.
		reloadColumns(table.getITable());
		updateButtonStates();
	}

	/**
	 * Applies the selected foreign key type.
	 */
	public void applyFkType()
	{
		// Matches the selected text against fk type display names, whereas loadJoinState matches
		// the stored value. fkTypeThree locks the table and switches to expression mode.
		if (getFkTypeCombo().getSelectedItem().toString().equals(DwgGBObjectJoin.fkTypeThree.getName()))
		{
			getColumnTable().getSortedModel().setEditable(false);

			setFkMode(true, true);

			updateButtonStates();
			return;
		}

		if (getFkTypeCombo().getSelectedItem().toString().equals(DwgGBObjectJoin.fkTypeTwo.getName()))
		{
			// fkTypeTwo unlocks the table and switches to column mode without tab index 2.
			getColumnTable().getSortedModel().configure(true, 0);

			setFkMode(false, true);

			updateButtonStates();
			return;
		}

		if (getFkTypeCombo().getSelectedItem().toString().equals(DwgGBObjectJoin.fkTypeOne.getName()))
		{
			// fkTypeOne unlocks the table and switches to column mode with tab index 2 shown. An
			// unmatched type only refreshes the buttons.
			getColumnTable().getSortedModel().configure(true, 0);

			setFkMode(false, false);
		}

		updateButtonStates();
	}


	/**
	 * Fill form fields.
	 *
	 * @exception Exception when an exception occurs.
	 */
	protected void fillFormFields() throws Exception
	{
		// Start and end log lines are written only at verbose level 4 or higher.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(messageBundle.getString(decode("")));
		}

		// disableFields2 runs first, so the combos get their items with changeListener detached.
		disableFields2();
		getFkNameField().setItems(getGBObject().getRules());
		getFkNameCombo().setItems(getGBObject().getRules());
		getFkTypeCombo().setItems(getGBObject().getFkTypes());
		fillFields();
		fillPkFields();

		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(messageBundle.getString(decode("")));
		}
	}


	/**
	 * @exception Exception when an exception occurs.
	 */
	private void fillFields() throws Exception
	{
		SnpJoin join = (SnpJoin) getObject();
		// Each getFkTable and getModel4 call below is a separate repository lookup.
		getStatusLabel3().setText(messageBundle.getString(decode("")) + " " + getModel4().getModName() + "" + getFkTable().getTableName());
		getStatsLabel1().setText(messageBundle.getString(decode("")) + getFkTable().getTableName());
		getFkTableLabel().setText(messageBundle.getString(decode("")) + decode("") + getFkTable().getTableName() + decode("") + messageBundle.getString(decode("")));
		getPkTableLabel().setText(messageBundle.getString(decode("")) + decode("") + getFkTable().getTableName() + decode(""));

		// A join without an id gets defaults: a fk name of a decoded prefix plus the foreign table
		// name, type fkTypeTwo, and the foreign table's model as primary model.
		if ((join.getIJoin() == null) || join.getIJoin().isIsNull())
		{
			join.setCheckFlow("");
			join.setCheckStat("");
			join.setIndActive("");
			join.setFkName(decode("") + getFkTable().getTableName());
			join.setFkType(DwgGBObjectJoin.fkTypeTwo.getValue());
			join.setPkIMod(getModel4().getIMod());
		}

		if (join.getITxtComplex() != null)
		{
			// Only the first string returned for the stored text id is shown; AppConfig.verbose
			// then clears it.
			getExpressionField().setText(SnpTxt.getString(join.getITxtComplex(), join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken())[0]);

			if (AppConfig.verbose)
			{
				getExpressionField().setText("");
			}
		}
		else
		{
			getExpressionField().setText("");
		}

		getStatsLabel3().setText(SnpsStringTools.replaceNVL(getFkTable().getTableAlias()));

		Vector models = GeneratedSnpModel.getObjectLst(null, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decode(""));
		// All models fill the model combo, and the table combo is filled for the join's primary
		// model.
		getPkFieldCombo().setItems(models);
		getFkTableCombo().setValue2(getObject());
		getFkTableCombo().setItems(getObjectsForTable(((SnpJoin) getObject()).getPkIMod()));
	}


	/**
	 * @exception Exception when an exception occurs.
	 */
	private void fillPkFields() throws Exception
	{
		// Rebuilds the pair table for the join's stored primary table.
		reloadColumns(((SnpJoin) getObject()).getITablePk());
		getPanelBa0().updateUI();
	}

	protected void setDefaultTitle()
	{
		StringBuffer title = new StringBuffer();

		try
		{
			// A title prefix followed by the fk name, or by a placeholder text when there is none.
			// Any exception leaves the title unchanged.
			title.append(messageBundle.getString(decode("")) + " ");
			GeneratedSnpJoin join = (SnpJoin) getObject();

			if (join.getFkName() != null)
			{
				title.append(join.getFkName());

				if (AppConfig.verbose)
				{
					title.append(messageBundle.getString(decode("")));

				}
			}
			else
			{
				title.append(messageBundle.getString(decode("")));
			}

			setTitle(title.toString());

		}
		catch (Exception e)
		{}
	}


	public void onKeyChanged(KeyEvent event)
	{
		updateAliasWarning();
	}

	public void onAliasFocus(FocusEvent event) throws Exception
	{
		// Status text shows a decoded prefix followed by the primary table text field's contents.
		getStatusText().setText(decode("") + SnpsStringTools.replaceNVL(getPkTableTextField().getText()));
	}

	/**
	 * Saves the join and its columns.
	 */
	public void commitEditors() throws Exception
	{
		SnpJoin join = (SnpJoin) getObject();
		SnpTable table = (SnpTable) join.getLinkJoinTableFk().getInstance();

		// A changed name renames the constraint on the foreign table before the join is saved.
		if ((fkName != null) && !fkName.equals(join.getFkName()))
		{
			SnpPopConstraint.renameConstraint(fkName, join.getFkName(), table);
		}

		if (fkNameChanged)
		{
			fkNameChanged = false;

		}

		// In state 1 the columns are rewritten when columnsSynced is set, then the join is saved
		// and state is reloaded.
		if (join.getCurrentState() == 1)
		{

			if (columnsSynced)
			{
				saveJoinColumns();

			}
			super.commitEditors();
			loadJoinState();
			return;
		}

		// In state 2 the columns are written before the alias check; in state 0 only the alias
		// check precedes the save.
		if (join.getCurrentState() == 2)
		{
			join.setIndChange("");

			if (columnsSynced)
			{
				saveJoinColumns();

			}

			checkAliasNotSame();
			super.commitEditors();
			loadJoinState();
			return;
		}

		if (join.getCurrentState() == 0)
		{
			checkAliasNotSame();
			super.commitEditors();
		}

		// Any other state skips saving and only reloads state.
		loadJoinState();
	}

	/**
	 * Replaces the stored join columns by the rows of the table.
	 *
	 * @exception Exception when an exception occurs.
	 */
	private void saveJoinColumns() throws Exception
	{
		SnpJoin join = (SnpJoin) getObject();
		SnpJoinCol jcol = null;
		DbInt idCol = null;

		int i = 0;

		// Each stored row is fetched by (fk column id, join id) from the joinColumns snapshot and
		// deleted before the table rows are inserted.
		for (; i < joinColumns.size(); i += 2)
		{
			idCol = new DbInt(Long.valueOf(joinColumns.elementAt(i).toString()).longValue(), false);
			SnpsParam[] params = new SnpsParam[2];
			params[0] = new SnpsParam(idCol, Types.NUMERIC, decode(""));
			params[1] = new SnpsParam(join.getIJoin(), Types.NUMERIC, decode(""));

			SnpJoinCol sjc = (SnpJoinCol) GeneratedSnpJoinCol.getObjectByIdent(params, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken());

			sjc.delete();
		}

		// Inserted as in beforeLoad: column names map to ids through findPkOf and findFkOf, and
		// Pos is 1-based.
		for (i = 0; i < getColumnTable().getRowCount(); i++)
		{
			jcol = new SnpJoinCol(join.getSecurityToken());
			jcol.setRepositoryConnection(join.getRepositoryConnection());
			jcol.setSecurityConnection(join.getSecurityConnection());
			jcol.setIJoin(join.getIJoin());
			jcol.setIColFk((new DbInt(Long.valueOf(findPkOf(getColumnTable().getValueAt(i, 0).toString())).longValue(), false)));
			jcol.setIColPk((new DbInt(Long.valueOf(findFkOf(getColumnTable().getValueAt(i, 1).toString())).longValue(), false)));
			jcol.setPkColName(getColumnTable().getValueAt(i, 1).toString());
			jcol.setIndChange("");
			jcol.setPos(new DbInt(i + 1L, false));
			jcol.insert();
		}

		// Both flags and Apply are cleared, so another commit does not rewrite the rows again.
		columnsDirty = false;
		columnsSynced = false;

		setApplyEnabled(false);
	}

	protected DwgGBObjectJoin getGBObject()
	{
		// The shared default object is re-pointed at this frame's main object on every call.
		DwgGBObjectJoin current = (DwgGBObjectJoin) DwgGBObjectJoin.getDefaultDwgGBObject();
		current.setMainObject((DwgObject) mainObject);

		return current;
	}

	public SnpProject getProject()
	{
		return null;
	}


	protected String buildVersionLabel(ForeignKeyRef oldVersion) {
		DbInt owner = oldVersion.getOwnerKey();
		// SnpTxtCrossR and SnpJoinCol entries get their own labels; other owner types go to the
		// superclass.
		if(owner.equals(SnpTxtCrossR.getSnpObjectIObject())) {
			return SnpResEditFrame.getLabel(decode(""));
		} else if(owner.equals(SnpJoinCol.getSnpObjectIObject())) {
			return SnpResEditFrame.getLabel(decode(""));
		} else return super.buildVersionLabel(oldVersion);
	}

	/**
	 * Same-package bridge to private widgets and handlers. The fire and run helpers go through the
	 * on* wrappers, so errors are reported; fireRowSelected calls removeJoinColumn directly.
	 */
	static JButton peekUpButton(JoinEditFrame frame)
	{
		return frame.getUpButton();
	}

	static void fireUpAction(JoinEditFrame frame, ActionEvent event)
	{
		frame.onAddRowClick(event);
	}

	static JButton peekDownButton(JoinEditFrame frame)
	{
		return frame.getDownButton();
	}

	static void fireDownAction(JoinEditFrame frame, ActionEvent event)
	{
		frame.onRemoveRowClick(event);
	}

	static ListComboBox2 peekPkField(JoinEditFrame frame)
	{
		return frame.getPkFieldCombo();
	}

	static void runRefresh(JoinEditFrame frame)
	{
		frame.onRefreshClick();
	}

	static ListComboBox2 peekFkField(JoinEditFrame frame)
	{
		return frame.getFkTableCombo();
	}

	/**
	 * Reaches onPkChanged, which applies the selected primary table.
	 */
	static void runRemoveRows(JoinEditFrame frame)
	{
		frame.onPkChanged();
	}

	static ListComboBox2 peekFkTypeField(JoinEditFrame frame)
	{
		return frame.getFkTypeCombo();
	}

	static void runFkTypeChanged(JoinEditFrame frame)
	{
		frame.onFkTypeChanged();
	}

	static JButton peekRefreshButton(JoinEditFrame frame)
	{
		return frame.getRefreshButton();
	}

	static void runConfirmCompute(JoinEditFrame frame)
	{
		frame.onConfirmCompute();
	}

	static JButton peekClearExprButton(JoinEditFrame frame)
	{
		return frame.getClearExprButton();
	}

	static void fireTestQuery(JoinEditFrame frame, ActionEvent event)
	{
		frame.onTestQueryClick(event);
	}

	static JButton peekEditExprButton(JoinEditFrame frame)
	{
		return frame.getEditExprButton();
	}

	static void fireEditExpression(JoinEditFrame frame, ActionEvent event)
	{
		frame.onEditExpressionClick(event);
	}

	/**
	 * Returns the primary table text field, whose focus events go to fireFocusLost.
	 */
	static ValueField peekAliasField(JoinEditFrame frame)
	{
		return frame.getPkTableTextField();
	}

	static void fireFocusLost(JoinEditFrame frame, FocusEvent event)
	{
		frame.onFocusLost(event);
	}

	/**
	 * Returns the primary alias field, whose key events go to fireKeyTyped.
	 */
	static ValueField peekTableAliasField(JoinEditFrame frame)
	{
		return frame.getAliasField();
	}

	static void fireKeyTyped(JoinEditFrame frame, KeyEvent event)
	{
		frame.onKeyTyped(event);
	}

	/**
	 * These three rerun the guarded panel initialisers; a panel identical to the stored one adds
	 * no tab.
	 */
	static void runSecondaryPanel(JoinEditFrame frame)
	{
		frame.initSecondaryPanel();
	}

	static void runPanelD(JoinEditFrame frame)
	{
		frame.initPanelD();
	}

	static void runPanelB(JoinEditFrame frame)
	{
		frame.initPanelB();
	}

	static void fireRowSelected(JoinEditFrame frame, int selectedRow)
	{
		frame.removeJoinColumn(selectedRow);
	}

	private static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			// NoClassDefFoundError is an Error, so catch (Exception) blocks do not see it, while
			// the widget getters catch Throwable and report it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Decodes the encoded string constants of this class
	private static String decode(String s)
	{
		// Each character is XORed with a key chosen by its index mod 5, cycling through five keys.
		// Output length equals input length, and applying the same pass twice restores the input.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			char c = cs[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 67;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 46;
					break;
			}
			cs[i] = (char) (c ^ key);
		}
		return new String(cs);
	}
}
