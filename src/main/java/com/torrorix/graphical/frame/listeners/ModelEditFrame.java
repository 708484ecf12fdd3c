/*
 * Edits a model record in a tabbed Swing frame whose panels, combos and buttons are built lazily
 * by getters, most of them pulled in while getTabbedPane7 builds its tabs. initializeView wires
 * actionDispatcher to the controls through addListeners6, then loads choosers, tables and fields
 * from the repository, while beforeLoad fills the combos. The protected on* hooks forward events
 * to handlers and send failures to handleError. The technology, logical schema, context, agent and
 * group action combos refill one another through those handlers, and three list loaders share
 * currentTechno. commitEditors snapshots states, saves, and restores the snapshot on failure.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.swing.CheckBoxList;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.contextlist.WebServiceModelFrame;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.progress.SnpsProgressListener;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.SelectableButtonPanel;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Collections;
import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResLogin;
import javax.swing.BorderFactory;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.core.ExecutionException2;
import com.torrorix.core.QueryException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.table.UserExitItem;
import javax.swing.table.TableColumn;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.jtable.impl.JournalizedTableModel;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.SnpsQuery;
import java.sql.ResultSet;
import javax.swing.DefaultListModel;
import javax.swing.JTable;
import javax.swing.ListModel;

public class ModelEditFrame extends DwgObjectTableFrame {
	/**
	 * Three entries: a single space followed by two resource strings. copyDefaultItems copies them
	 * into a fresh Vector, which becomes the second argument of every DynamicTableModel that
	 * refreshTable and refreshTable2 build.
	 */
	private static final String[] defaultItems = new String[] { " ",
			SnpResEditFrame.getString(decode("")),
			SnpResEditFrame.getString(decode("")) };
	public static final String emptyText5 = "";

	/** Guards refreshStatusGuarded against nested calls */
	private boolean statusUpdating = false;
	/**
	 * One listener object that addListeners6 registers for property, action, focus, key, item and
	 * component events on many controls. beforeLoad removes it again as key listener of the end
	 * field once the model has an id.
	 */
	EditorFrameEventDispatcher actionDispatcher = new EditorFrameEventDispatcher(
			this);
	private JPanel mainPanel6 = null;
	private JPanel bottomPanel = null;
	private JPanel buttonPanel11 = null;
	private JTabbedPane tabbedPane7 = null;
	private JPanel buttonRowPanel = null;
	private JPanel listPanel = null;
	private JPanel filterPanel = null;
	/**
	 * Reentry guard for refreshFieldPanel: while it is true, a nested call does nothing. The catch
	 * clears it, so a failure cannot leave later refreshes blocked.
	 */
	private boolean tablesRefreshing = false;
	private JPanel columnsPanel = null;
	private JPanel mainPanel2 = null;
	private JPanel splitPanel = null;
	/**
	 * Technology combo from getTechnoCombo. beforeLoad gives it the (name, internal name) pairs of
	 * loadTechnoList, and its selected index is used directly as an index into contextObjects, so
	 * the combo items and that vector must stay in the same order.
	 */
	private com.torrorix.graphical.component.ListComboBox2 sourceSelector = null;
	/**
	 * Built by getLschemaCombo. Its items are the context (name, code) pairs returned by
	 * loadContexts, and afterLoad passes its selection to ExecuteDialog.
	 */
	private com.torrorix.graphical.component.ListComboBox2 lschemaCombo = null;
	/**
	 * Built by getTechnoNameDisplay. It holds the logical schema pairs of getLschemaPairs, and
	 * handleGrpActionItemChange reads its selection to reload the contexts in lschemaCombo.
	 */
	private com.torrorix.graphical.component.ListComboBox2 filterSelector = null;
	/**
	 * Built by getGrpActionCombo. beforeLoad fills it with the logical agent pairs of
	 * buildLagentPairs, and afterLoad hands its selection to ExecuteDialog together with the
	 * context selection.
	 */
	private com.torrorix.graphical.component.ListComboBox2 grpActionCombo = null;
	private JPanel detailsPanel = null;
	/**
	 * Built by getTechnoNameField. beforeLoad fills it with DwgGBObjectModel.getObjectTypes(), and
	 * checkGlobalObjects and initializeView compare its items with the table type names of
	 * DwgGBObjectTable.
	 */
	private com.torrorix.graphical.component.ListComboBox2 patternSelector = null;
	private CheckBoxList tableList = null;
	private com.torrorix.graphical.component.ValueField minVersionField = null;
	private com.torrorix.graphical.component.ValueField maxVersionField = null;
	private com.torrorix.graphical.component.ValueField startField = null;
	private com.torrorix.graphical.component.ValueField endField = null;
	private JPanel contentPanel8 = null;
	private JScrollPane radioScroll = null;
	private com.torrorix.graphical.component.BoundTextArea descriptionArea = null;
	private javax.swing.JLabel blankLabel = null;
	private JPanel contentPanel2 = null;
	private com.torrorix.graphical.component.BoundCheckBox modelChooser = null;
	private javax.swing.JButton clearButton = null;
	private com.torrorix.graphical.component.BoundCheckBox nameField = null;
	private javax.swing.JCheckBox contextCheckBox = null;
	private javax.swing.JCheckBox schemaCheckBox = null;
	private javax.swing.JLabel contextLabel = null;
	private javax.swing.JLabel checkLabel = null;
	private javax.swing.JLabel hintLabel = null;
	private javax.swing.JLabel hintLabel2 = null;
	private javax.swing.JLabel footerLabel2 = null;
	private javax.swing.JLabel detailLabel = null;
	/**
	 * Class loaded by name once, by whichever of getGrpActionCombo, getLschemaCombo,
	 * getTechnoCombo and getGrpActionEditor runs first. The others reuse it without calling
	 * Class.forName with their own argument.
	 */
	private javax.swing.JLabel descriptionLabel = null;
	private javax.swing.JLabel hintLabel3 = null;
	private javax.swing.JLabel titleLabel = null;
	private javax.swing.JLabel contextCodeLabel = null;
	private javax.swing.JButton browseButton2 = null;
	private JPanel gridPanel = null;
	private javax.swing.JRadioButton allRadio = null;
	private javax.swing.JRadioButton secondaryRadio = null;
	private com.torrorix.graphical.component.EditableButtonPanel connectionPicker = null;
	private javax.swing.JRadioButton firstRadioButton = null;
	private javax.swing.JRadioButton appendRadioButton = null;
	private Vector contextInfos;
	private Vector newTables;
	private Map contextByName;
	private Map lschemaMap;
	/**
	 * Pairs of technology name and internal name from loadTechnoList, in query order.
	 * handleLschemaItemChange and reloadTechnoList read them by position using the technology
	 * combo's selected index. The field is null until loadTechnoList first runs.
	 */
	private Vector contextObjects;
	/**
	 * Context objects collected by loadContexts. It is reset at the start of every call, so it
	 * reflects only the last schema looked up.
	 */
	private Vector insertItems;
	/**
	 * Logical agent objects fetched by buildLagentPairs. The pairs that method returns are built
	 * from this vector in the same order.
	 */
	private Vector deleteItems;
	/**
	 * Logical schema objects that getLschemaPairs fetched for the matched technology. It is reset
	 * to an empty vector at the start of each call.
	 */
	private Vector lagentPairs;
	private JPanel bottomPanel2 = null;
	private JScrollPane listScroll = null;
	private com.torrorix.graphical.component.EditorTable columnList = null;
	private javax.swing.JButton browseButton = null;

	/**
	 * When true, handleLschemaKeyTyped copies a prefix of the start field into the min version
	 * field. refreshState sets it from the model's RevAliasLtrim, and handleAliasFocusGained sets
	 * it from the min version field's current text.
	 */
	private boolean aliasEmpty = false;
	/**
	 * Table model shown by getTable. When it is null, refreshTable2 builds rows from the model's
	 * tables; otherwise it copies the rows of the current sorted model, which keeps the user's
	 * checks. rebuild sets it back to null.
	 */
	private com.torrorix.graphical.component.DynamicTableModel tableModel = null;

	/**
	 * Collection handed to each UserExitEditor in initializeView and replaced by setDataSet.
	 * commitEditors includes its members in the state snapshot and, after the model is saved,
	 * deletes those whose current state is not 0.
	 */
	private Collection selectedItems = new Vector();

	private static final String message5 = SnpResEditFrame
			.getString(decode(""));
	private static final String titleText = SnpResEditFrame
			.getString(decode(""));
	private static final String listCaption = SnpResEditFrame
			.getString(decode(""));

	/**
	 * Technology last loaded into a chooser list. loadObjectList, reloadTechnoList and
	 * reloadModelTechnos each compare their own lookup with it by reference and store the lookup
	 * after reloading. So one of them reloading can make the next one skip its reload.
	 */
	protected SnpTechno currentTechno = null;

	private javax.swing.JPanel createPanel = null;

	private java.awt.FlowLayout flowLayout3 = null;

	private javax.swing.JPanel buttonPanel2 = null;

	private JPanel centerPanel6 = null;

	private java.awt.BorderLayout borderLayout4 = null;

	private javax.swing.JPanel buttonPanel4 = null;

	private JPanel namePanel = null;

	private java.awt.FlowLayout buttonLayout = null;

	private JPanel centerPanel2 = null;

	private JPanel centerPanel3 = null;

	private com.torrorix.graphical.component.table.TrtChooserPanel fieldEditor = null;

	private com.torrorix.graphical.component.table.TrtChooserPanel rightEditor = null;

	private JPanel buttonPanel5 = null;

	/**
	 * Set through setConnection. commitEditors compares it with the technology id of an existing
	 * model and, when they differ, converts the model's data types from it.
	 */
	private DbInt dbInterface = null;

	/**
	 * Set by beforeLoad and handleLschemaItemChange from the technology's IndFileParam compared
	 * against a fixed string. closeWithConfirm and afterLoad choose their branch on it.
	 */
	private boolean loaded = false;

	private String currentTechnoName = decode("");

	private JLabel columnTable = null;

	private com.torrorix.graphical.component.LimitedTextField comboBox = null;

	private JPanel buttonPanel6 = null;

	private JPanel centerPanel4 = null;

	private com.torrorix.graphical.component.table.TrtChooserPanel modelPanel = null;

	private com.torrorix.graphical.component.BoundCheckBox extraBoundCheckBox = null;

	/**
	 * Loaded when the class is initialized. A missing bundle throws MissingResourceException at
	 * that point, and the class cannot be used.
	 */
	private static ResourceBundle resources = ResourceBundle.getBundle(decode(""));

	/**
	 * Reentry guard for refreshListPanel. Like the other guards, it is cleared when the refresh
	 * fails.
	 */
	private boolean canSave = false;

	private JPanel checkPanel = null;

	/**
	 * Set when handleLschemaItemChange shows its warning and cleared later in the same call.
	 * handleGrpActionItemChange ignores selection events delivered while it is true.
	 */
	private boolean changedFlag = false;

	/**
	 * Marks the reverse table as stale. Several handlers set it, refreshInsertState rebuilds the
	 * table only while it is set and the search box is checked, and refreshTable clears it after
	 * rebuilding.
	 */
	private boolean busy2 = false;

	/**
	 * Panel built by getSelectionPanel holding the first and second radio buttons. It is bound to
	 * the edited object and placed at the top of the field tab.
	 */
	protected com.torrorix.graphical.component.SelectableButtonPanel contextSelector = null;

	private JRadioButton createRadio = null;

	private JRadioButton mergeRadio = null;

	private JPanel listPanel2 = null;

	private JList choiceList = null;

	private JScrollPane choiceScroll = null;

	private JPanel bottomPanel3 = null;

	private JPanel buttonPanel3 = null;

	private JPanel actionPanel = null;

	private JButton addButton = null;

	private JButton removeButton = null;

	private JButton editButton = null;

	private JButton deleteButton = null;

	private com.torrorix.graphical.component.jtable.AutoSizeTable choiceTable = null;

	private JScrollPane tableScroll2 = null;

	private JButton browseButton3 = null;

	private JPanel detailPanel = null;

	private JTextField filterField = null;

	private JButton browseButton4 = null;

	private JLabel filterLabel = null;

	private com.torrorix.graphical.component.ListComboBox2 filterText = null;

	/**
	 * Set by afterLoad once InitTask has run. While it is true, onOk skips its confirmation
	 * question.
	 */
	private boolean filtering = false;

	/**
	 * Summary pane created lazily by getSummaryPane, which getTabbedPane7 calls. Other methods
	 * test it for null before use, except disposeEditor.
	 */
	private WebServiceModelFrame editor;

	private JPanel contentArea;

	Map tableOptions = new HashMap();

	private JCheckBox extraCheckBox1 = null;

	private JCheckBox extraCheckBox2 = null;

	private JCheckBox extraCheckBox3 = null;

	private JCheckBox extraCheckBox4 = null;

	private JCheckBox extraCheckBox5 = null;

	private JCheckBox extraCheckBox6 = null;

	/**
	 * This is the default constructor
	 */
	public ModelEditFrame() {
		super();
		// initializeView reads frame state set up by the superclass constructor, so it runs after
		// it.
		initializeView();
	}

	public ModelEditFrame(Icon picone, SnpModel m, boolean asObjectFrame) {
		super(picone, m, asObjectFrame);
		// initializeView reads getObject, so it runs only after the superclass constructor has
		// received the model.
		initializeView();
	}

	/**
	 * addListeners6 subscribes to component events only on the content panel. Each such event runs
	 * refreshInsertState, which rebuilds the table only when the search box is checked and busy2
	 * marks it stale.
	 */
	protected void handleComponentEvent(ComponentEvent e) {
		try {
			refreshInsertState();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * Like the other hooks, any Throwable from the handler goes to handleError instead of reaching
	 * the caller. Here only deselection events do work: they resynchronise the context combo and
	 * set busy2.
	 */
	protected void onItemChanged(ItemEvent itemEvent) {
		try {
			handleTechnoItemChange(itemEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * checkGlobalObjects maps the selected object type name to its value and ends by setting
	 * busy2, so the next component event can rebuild the table.
	 */
	protected void onRefreshRequested() {
		try {
			checkGlobalObjects();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * closeWithConfirm either asks about unsaved changes and opens model selection, or shows an
	 * information message, depending on loaded.
	 */
	protected void onPostEvent() {
		try {
			closeWithConfirm();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleLschemaKeyTyped acts only while aliasEmpty is set: it then copies a prefix of the
	 * start field into the min version field.
	 */
	protected void onKeyPressed(KeyEvent keyEvent) {
		try {
			handleLschemaKeyTyped(keyEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * switchToEditMode unlocks the group action combo, re-enables tab 2 and the option box, hides
	 * the second chooser and shows the code label and max version field.
	 */
	protected void onReloadRequested() {
		try {
			switchToEditMode();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * switchToViewMode locks the group action combo, shows and reloads the second chooser, and
	 * disables tab 2 and the option box.
	 */
	protected void onActionPerformed(ActionEvent e) {
		try {
			switchToViewMode();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleGrpActionKeyTyped rewrites the end field text into an identifier and stores it in the
	 * comment field.
	 */
	protected void onKeyReleased(KeyEvent keyEvent) {
		try {
			handleGrpActionKeyTyped(keyEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleGrpActionItemChange may warn about dependent objects, then clears the model context
	 * and reloads the context combo for the selected logical schema.
	 */
	protected void onItemSelected(ItemEvent itemEvent) {
		try {
			handleGrpActionItemChange(itemEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleTechnoKeyTyped flags the comment field busy for non-identifier characters and marks
	 * the frame dirty.
	 */
	protected void onKeyTyped(KeyEvent keyEvent) {
		try {
			handleTechnoKeyTyped(keyEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleCodeFocusLost clears the busy flag of the comment field.
	 */
	protected void onFocusGained(FocusEvent focusEvent) {
		try {
			handleCodeFocusLost(focusEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleAliasFocusGained records the visit and whether the min version field is blank.
	 */
	protected void onFocusLost(FocusEvent focusEvent) {
		try {
			handleAliasFocusGained(focusEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * handleLschemaItemChange applies a new technology selection: it sets the model's technology
	 * and schema, reloads the choosers and resets the group actions.
	 */
	protected void onItemToggled(ItemEvent itemEvent) {
		try {
			handleLschemaItemChange(itemEvent);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * onUpdateModeChanged sets the reverse check boxes and the model's RevUpdate and RevInsert
	 * from the context box, then refreshes the table.
	 */
	protected void onValidate() {
		try {
			onUpdateModeChanged();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * syncReverseOptionsAgain performs the same steps as syncReverseOptions, which the cancel hook
	 * below uses.
	 */
	protected void onApplyChanges() {
		try {
			syncReverseOptionsAgain();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * syncReverseOptions enables the option box only while the previous or next box is checked,
	 * and resets the reverse boxes when neither is.
	 */
	protected void onCancelChanges() {
		try {
			syncReverseOptions();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * onInsertModeChanged follows the search box: it enables the icon and browse buttons and makes
	 * the table editable, or disables them and makes the table read-only.
	 */
	protected void onClosing() {
		try {
			onInsertModeChanged();
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * selectAllRows sets the check flag in column 0 of every table row and then sends one change
	 * notification.
	 */
	protected void onOkPressed(ActionEvent e) {
		try {
			selectAllRows(e);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * deselectAllRows clears the check flag in column 0 of every table row.
	 */
	protected void onApplyPressed(ActionEvent e) {
		try {
			deselectAllRows(e);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Adds the panel to the main panel
	private Component addPanelToLayout(JPanel panel) {
		Component component = null;
		try {
			// getMainPanel5 returns mainPanel6, which is assigned only in initButtonRowPanel.
			// While it is still null, the add throws; handleError reports it and the method
			// returns null.
			component = getMainPanel5().add(panel);
		}
		catch (Throwable t) {
			handleError(t);
		}
		return component;
	}

	// Adds the panel as a tab of the tabbed pane
	private void addGeneralTab(JPanel panel) {
		try {
			// The tab is appended after those getTabbedPane7 creates itself, so the fixed indices
			// 2, 4 and 5 used elsewhere are not shifted.
			getTabbedPane7().addTab(
					SnpResEditFrame.getString(decode("")), panel);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Adds the panel as a tab of the tabbed pane
	private void addOptionsTab(JPanel panel) {
		try {
			// Appended like the general tab; initFieldPanel calls this with the panel from
			// getSplitPanel.
			getTabbedPane7().addTab(
					SnpResEditFrame.getString(decode("")), panel);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Adds the radio button to the button panel
	private void registerRadioButton(javax.swing.JRadioButton button) {
		try {
			// addButton belongs to the EditableButtonPanel from getPromptDialog, the panel that is
			// added both as tab 4 and to the east panel.
			getPromptDialog().addButton(button);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Adds the radio button to the button panel
	private void registerRadioButtonAlt(javax.swing.JRadioButton button) {
		try {
			// Same call as registerRadioButton. setFirstRadioButton uses this one and
			// setSecondRadioButton the other.
			getPromptDialog().addButton(button);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Adds the panel as a tab of the tabbed pane
	private void addAdvancedTab(JPanel panel) {
		try {
			// initListPanel calls this with the panel it has just stored in checkPanel.
			getTabbedPane7().addTab(
					SnpResEditFrame.getString(decode("")), panel);
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	private void refreshContexts() {
		try {
			// This runs for its effect on insertItems, which loadContexts refills for the model's
			// logical schema name. The pairs it returns are not stored here; beforeLoad is where
			// the context combo gets them.
			loadContexts(SnpsStringTools.replaceNVL(((SnpModel) getObject()).getLschemaName()));
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Sets the bottom panel; guards against nested calls
	protected void refreshStatusGuarded() {
		try {
			if (!statusUpdating) {
				// The flag is set before setBottomPanel, so a refresh triggered while the tab is
				// being added returns at once instead of recursing.
				statusUpdating = true;
				setBottomPanel(getFormPanel());
				statusUpdating = false;
			}
		}
		catch (Throwable t) {
			// The flag is cleared on failure as well; otherwise every later refresh would be
			// skipped.
			statusUpdating = false;
			handleError(t);
		}
	}

	// Sets the options panel from the right panel
	private void refreshOptionsPanel() {
		try {
			// getRightPanel holds the tab pane. setOptionsPanel adds it to the main panel only
			// when it differs from the panel already stored.
			setOptionsPanel(getRightPanel());
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Sets the field panel; guards against nested calls
	protected void refreshFieldPanel() {
		try {
			if (!tablesRefreshing) {
				tablesRefreshing = true;
				// getSplitPanel comes from the superclass. initFieldPanel adds it as the options
				// tab once.
				initFieldPanel(getSplitPanel());
				tablesRefreshing = false;
			}
		}
		catch (Throwable t) {
			tablesRefreshing = false;
			handleError(t);
		}
	}

	private void addSecondRadioButton() {
		try {
			// Stores the secondary radio as appendRadioButton and registers it with the prompt
			// panel, after which getPartialRadio returns it.
			setSecondRadioButton(getSecondaryRadio());
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	private void addFirstRadioButton() {
		try {
			// Stores the primary radio as firstRadioButton and registers it, after which
			// getFullRadio returns it.
			setFirstRadioButton(getPrimaryRadio());
		}
		catch (Throwable t) {
			handleError(t);
		}
	}

	// Sets the list panel; guards against nested calls
	protected void refreshListPanel() {
		try {
			if (!canSave) {
				canSave = true;
				// initListPanel writes checkPanel, the field that getCheckPanel fills lazily.
				// After this call, getCheckPanel and getUpperPanel return this table panel.
				initListPanel(getTablePanel());
				canSave = false;
			}
		}
		catch (Throwable t) {
			canSave = false;
			handleError(t);
		}
	}

	// Builds rows of (selected, name, type) from both lists of pairs; a pair
	// of unknown type keeps the type of the row before it
	private Vector buildRows(Vector firstPairs, Vector secondPairs)
	{
		// Each row is a Vector of three cells: check flag, name and type name. getTableRowPairs
		// reads that layout back by column.
		Vector rows = new Vector();

		// Declared outside both loops, so it carries over even from the first list into the
		// second, and an unmatched first pair gets null. For example, firstPairs [(A, standard
		// value)] and secondPairs [(B, unmatched)] give rows [true, A, standard name] and [true,
		// B, standard name].
		String type = null;

		if (firstPairs.size() != 0) {

			for (int i = 0; i < firstPairs.size(); ++i) {
				Vector row = new Vector();
				// Every row starts with its check flag set to true.
				row.addElement(new Boolean(true));
				row.addElement(((SnpsStringPair) firstPairs.elementAt(i)).getName());

				if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_STANDARD.getName();
				} else if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_CDC.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_CDC.getName();
				} else if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_VIEW.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_VIEW.getName();
				} else if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_JOURNAL.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_JOURNAL.getName();
				} else if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_MODEL.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_MODEL.getName();
				} else if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getName();
				} else if (((SnpsStringPair) firstPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.FILE_FORMAT_DEFAULT.getValue())) {
					type = DwgGBObjectTable.FILE_FORMAT_DEFAULT.getName();
				}

				row.addElement(type);
				rows.addElement(row);
			}
		}
		// Rows of the second list are appended after those of the first. Both callers pass the
		// model's existing tables first and the result of listNewTables second.
		if (secondPairs.size() != 0) {
			for (int i = 0; i < secondPairs.size(); ++i) {
				Vector row = new java.util.Vector();
				row.addElement(new Boolean(true));
				row.addElement(((SnpsStringPair) secondPairs.elementAt(i)).getName());

				if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_STANDARD.getName();
				} else if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_CDC.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_CDC.getName();
				} else if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_VIEW.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_VIEW.getName();
				} else if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_JOURNAL.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_JOURNAL.getName();
				} else if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_MODEL.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_MODEL.getName();
				} else if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getValue())) {
					type = DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getName();
				} else if (((SnpsStringPair) secondPairs.elementAt(i)).getValue().equals(
						DwgGBObjectTable.FILE_FORMAT_DEFAULT.getValue())) {
					type = DwgGBObjectTable.FILE_FORMAT_DEFAULT.getName();
				}

				row.addElement(type);
				rows.addElement(row);
			}
		}

		return rows;
	}

	private void openModelSelection() {
		// The model is read once. ExecuteDialog runs it only after the user answers OK.
		final SnpModel model = (SnpModel) getObject();
		try {
			ExecuteDialog dialog = new ExecuteDialog(getGlassPane(),
					model, SnpResEditFrame
							.getString(decode("")));
			if (dialog.showDialog() == JOptionPane.OK_OPTION) {
				// The wait cursor is set just before executeModel. The finally restores the
				// default cursor on every path, including cancel and exceptions.
				getSplitFrame().changeCursor(Cursor.WAIT_CURSOR);
				dialog.executeModel();
			}
		} catch (Exception e) {
			handleError(e);
		} finally {
			getSplitFrame().changeCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	/**
	 * Runs the reverse engineering of the edited model and shows the
	 * warnings it returns.
	 */
	private void reverseEngineer(javax.swing.JButton button) {
		final SnpModel model = (SnpModel) getObject();
		SnpsProgressListener snpsProgressListener = null;
		Iterator i;

		// The wait cursor goes on the button that started the run, and the finally below restores
		// it.
		button.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Progress goes to the active split frame designer through ProgressFacade.forFrame,
			// wrapped in EdtForwarder. The same listener receives every Reverse call and the final
			// messages.
			snpsProgressListener = new com.torrorix.graphical.component.EdtForwarder(
					com.torrorix.graphical.component.ProgressFacade
							.forFrame(SnpsSplitFrameDesigner.activeDesigner));

			String str;
			final SnpsProgressListener bar = snpsProgressListener;

			// With the context box checked, a list of tables is reverse engineered. Without it,
			// metadata is read for the model's object pattern and its single object type.
			if (getContextCheckBox().isSelected()) {

				Vector tableRowPairs = null;
				// The option box picks the source of the list: either the rows checked in the
				// table, or the model's existing and new tables, chosen by comparing RevUpdate and
				// RevInsert with a fixed string.
				if (getOptionCheckBox().isSelected()) {
					tableRowPairs = getTableRowPairs();
				} else {
					tableRowPairs = new Vector();
					if (model.getRevUpdate().equals(""))
						tableRowPairs.addAll(model.getExistingTables());
					if (model.getRevInsert().equals(""))
						tableRowPairs.addAll(Reverse.listNewTables(model));
				}
				// insertRevTables receives the same list before reverseObjects runs on it, using
				// the model's repository and security connections and token.
				Reverse.insertRevTables(model, tableRowPairs);
				Reverse
						.reverseObjects(model, tableRowPairs, model
								.getRepositoryConnection(), model
								.getSecurityConnection(), model
								.getSecurityToken(), bar);

			} else
			{
				// Without the context box, insertRevTables gets the model's existing tables, and
				// getMetaData filters by RevObjPatt and a one-element type array holding
				// RevObjType.
				Reverse.insertRevTables(model, model.getExistingTables());
				Reverse
						.getMetaData(model, model.getRevObjPatt(),
								new String[] { model.getRevObjType() }, model
										.getRepositoryConnection(), model
										.getSecurityConnection(), model
										.getSecurityToken(), bar);

			}

			// setMetaData returns messages to show. A null or empty list means no warning dialog
			// appears.
			final List list = Reverse.setMetaData(model, model
					.getRepositoryConnection(), model.getSecurityConnection(),
					model.getSecurityToken(), snpsProgressListener);

			refreshListeners();
			// getSummaryPane creates the pane when it is missing and so never returns null. Its
			// table is therefore reloaded and Apply disabled on every run that reaches this point.
			if (getSummaryPane() != null) {
				getSummaryPane().reloadTable();
				setApplyEnabled(false);
			}

			snpsProgressListener
					.finishWithMessage(SnpResEditFrame
							.getString(decode("")));

			if ((list != null) && (list.size() > 0)) {
				// Each message is followed by a newline, so the messages [a, b] become a, newline,
				// b, newline. The result follows the resource prefix in the warning dialog.
				i = list.iterator();
				str = "";
				while (i.hasNext()) {
					str = new StringBuffer(String.valueOf(str)).append(
							(String) i.next()).append("\n").toString();
				}
				JOptionPane
						.showMessageDialog(
								this,
								new StringBuffer(
										String
												.valueOf(SnpResEditFrame
														.getString(decode(""))))
										.append(str).toString(),
								SnpResEditFrame
										.getString(decode("")),
								JOptionPane.WARNING_MESSAGE);
			}
		} catch (Exception e) {
			// Any exception is shown in a 200 by 200 error dialog instead of being rethrown.
			new ErrorMessageDialog(
					this,
					1,
					SnpResEditFrame
							.getString(decode("")),
					e, new Dimension(200, 200));
		} finally {
			// The null test covers a failure while the progress listener was being built.
			if (snpsProgressListener != null)
				snpsProgressListener
						.finishWithMessage(SnpResEditFrame
								.getString(decode("")));
			button.setCursor(Cursor.getDefaultCursor());
		}
	}

	protected java.util.Vector getObjectsToSave() throws Exception {
		// No additional objects are reported for saving; a fresh empty vector is returned on every
		// call.
		final java.util.Vector vector = new java.util.Vector();
		return vector;
	}

	// Copy default items into a new vector
	private Vector copyDefaultItems() {
		Vector vi = new Vector();
		// Copies element by element, so the static array itself is never handed to a table model.
		for (int i = 0; i < defaultItems.length; ++i) {
			vi.addElement(defaultItems[i]);
		}

		return vi;
	}

  private JRadioButton replaceRadioButton = null;
  private PopupTextField promptField = null;
  private JRadioButton primaryRadioButton = null;
  private JRadioButton secondaryRadioButton = null;

  private Vector loadContexts(String lschemaName)
    throws Exception
  {
    // pairs collects (context name, context code) for the combo, while insertItems receives the
    // matching context objects in fetch order.
    Vector pairs = new Vector();
    this.insertItems = new Vector();
    DwgObject model = (SnpModel)getObject();
    // nullLabel or a blank name skips the query, and the method returns an empty list.
    if ((!lschemaName.equals(BoundComboBox.nullLabel)) && (lschemaName.trim().length() != 0))
    {
      // The where clause is bundleKey text, then the schema name as given, then a closing literal.
      StringBuffer where = new StringBuffer(bundleKey("")).append(lschemaName).append("");
      Vector schemas = GeneratedSnpLschema.getObjectLst(null,
                                                        model.getSecurityConnection(),
                                                        model.getSecurityConnection(),
                                                        model.getSecurityToken(),
                                                        where.toString());
      // Zero or several matching schemas also return an empty list.
      if (schemas.size() == 1)
      {
        SnpLschema lschema = (SnpLschema)schemas.elementAt(0);
        // Each physical schema container of the schema contributes its linked context; containers
        // without a context are skipped.
        Vector instances = lschema.getLinkLschemaPschemaCont().getInstanceLst();
        int i = 0;
        // when the flag is set, the first element is read before the bounds check
        boolean skipBoundCheck = AppConfig.verbose;
        while (skipBoundCheck || (i < instances.size()))
        {
          skipBoundCheck = false;
          SnpPschemaCont pschemaCont = (SnpPschemaCont)instances.elementAt(i);
          GeneratedSnpContext context = (SnpContext)pschemaCont.getLinkPschemaContContext().getInstance();
          if (context != null)
          {
            this.insertItems.addElement(context);
            pairs.addElement(
                 new SnpsStringPair(context.getContextName(),
                                    context.getContextCode()));
          }
          i++;
        }
      }
    }
    // Only pairs are sorted, with NameComparator. insertItems stays in fetch order, so positions
    // in the two vectors need not match.
    Collections.sort(pairs, 
                     new NameComparator(this));
    return pairs;
  }

  protected JButton getIconButton()
  {
    // Lazy getter: the button is created on the first call and kept in clearButton. The field is
    // assigned before any step that can fail, so after a failure handleError reports it and the
    // partly set up button is still returned.
    if (this.clearButton == null)
    {
      try
      {
        this.clearButton = new JButton();
        this.clearButton.setName(bundleKey(""));
        
        String tooltip = bundleKey("");
        this.clearButton.setToolTipText(SnpResEditFrame.a(tooltip));
        
        this.clearButton.setText("");
        
        String location = bundleKey("");
        // getResource resolves the location relative to this class. An absent resource yields
        // null, and the ImageIcon constructor then fails, which handleError reports.
        URL url = getClass().getResource(location);
        Icon icon = new ImageIcon(url);
        this.clearButton.setIcon(icon);
        // 21 by 19 with one-pixel margins keeps the icon button small next to the action button in
        // getCheckPanel.
        this.clearButton.setPreferredSize(new Dimension(21, 19));
        this.clearButton.setMargin(new Insets(1, 1, 1, 1));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.clearButton;
  }

  protected JButton getActionButton()
  {
    if (this.browseButton2 == null)
    {
      try
      {
        this.browseButton2 = new JButton();
        this.browseButton2.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.browseButton2.setText(SnpResEditFrame.a(label));
        
        // Minimum, preferred and maximum are the same 85 by 23, so layouts keep the button at that
        // size.
        Dimension dimension = new Dimension(85, 23);
        this.browseButton2.setMaximumSize(dimension);
        this.browseButton2.setPreferredSize(dimension);
        this.browseButton2.setMinimumSize(dimension);
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.browseButton2;
  }

  protected JButton getBrowseButton()
  {
    // Built the same way as getIconButton, with its own field, location and tooltip. refreshState
    // and the mode handlers enable and disable it together with the icon button.
    if (this.browseButton == null)
    {
      try
      {
        this.browseButton = new JButton();
        this.browseButton.setName(bundleKey(""));
        
        String tooltip = bundleKey("");
        this.browseButton.setToolTipText(SnpResEditFrame.a(tooltip));
        
        this.browseButton.setText("");
        
        String location = bundleKey("");
        URL url = getClass().getResource(location);
        Icon icon = new ImageIcon(url);
        this.browseButton.setIcon(icon);
        this.browseButton.setPreferredSize(new Dimension(21, 19));
        this.browseButton.setMargin(new Insets(1, 1, 1, 1));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.browseButton;
  }

  protected JCheckBox getContextCheckBox()
  {
    // Its selection decides whether reverseEngineer works on a table list, and whether
    // refreshTable and refreshTable2 load table rows at all.
    if (this.contextCheckBox == null)
    {
      try
      {
        this.contextCheckBox = new JCheckBox();
        this.contextCheckBox.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.contextCheckBox.setText(SnpResEditFrame.a(label));
        this.contextCheckBox.setMargin(new Insets(0, 2, 0, 2));
        
        // Calling the getter again here is safe because the field is already set, so it returns
        // this same box. The box takes its text color from the blank label.
        getContextCheckBox().setForeground(getBlankLabel().getForeground());
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.contextCheckBox;
  }

  protected JCheckBox getOptionCheckBox()
  {
    // Checked together with the context box, it makes reverseEngineer use the rows checked in the
    // table and lets the table refreshes load rows.
    if (this.schemaCheckBox == null)
    {
      try
      {
        this.schemaCheckBox = new JCheckBox();
        this.schemaCheckBox.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.schemaCheckBox.setText(SnpResEditFrame.a(label));
        this.schemaCheckBox.setMargin(new Insets(0, 2, 0, 2));
        
        // As in getContextCheckBox, the nested getter call returns the box just assigned.
        getOptionCheckBox().setForeground(getBlankLabel().getForeground());
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.schemaCheckBox;
  }

  private JLabel getBlankLabel()
  {
    // Label with blank text at row 10 of the details panel. The two reverse check boxes copy its
    // foreground color.
    if (this.blankLabel == null)
    {
      try
      {
        this.blankLabel = new JLabel();
        this.blankLabel.setName(bundleKey(""));
        
        this.blankLabel.setText("");
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.blankLabel;
  }

  private JLabel getContextLabel()
  {
    // Label at row 6 of the details panel, above the min version field.
    if (this.contextLabel == null)
    {
      try
      {
        this.contextLabel = new JLabel();
        this.contextLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.contextLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.contextLabel;
  }

  private JLabel getCodeLabel()
  {
    // Hidden by switchToViewMode, and by initializeView when the primary radio is selected;
    // switchToEditMode shows it again.
    if (this.checkLabel == null)
    {
      try
      {
        this.checkLabel = new JLabel();
        this.checkLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.checkLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.checkLabel;
  }

  private JLabel getContextNameLabel()
  {
    if (this.columnTable == null)
    {
      try
      {
        this.columnTable = new JLabel();
        this.columnTable.setName(bundleKey(""));
        
        // The same 160 by 14 size serves as preferred and minimum, so the label keeps its width
        // when the detail panel shrinks.
        Dimension dimension = new Dimension(160, 14);
        this.columnTable.setPreferredSize(dimension);
        
        String label = bundleKey("");
        this.columnTable.setText(SnpResEditFrame.a(label));
        this.columnTable.setMinimumSize(dimension);
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.columnTable;
  }

  private JLabel getInfoLabel3()
  {
    // Label at row 0, column 0 of the details panel, above the context combo.
    if (this.hintLabel == null)
    {
      try
      {
        this.hintLabel = new JLabel();
        this.hintLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.hintLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.hintLabel;
  }

  private JLabel getNoteLabel()
  {
    // Label at row 11 of the detail panel, beside the description area below it.
    if (this.hintLabel2 == null)
    {
      try
      {
        this.hintLabel2 = new JLabel();
        this.hintLabel2.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.hintLabel2.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.hintLabel2;
  }

  private JLabel getStatusLabel5()
  {
    // Label at row 0, column 1 of the details panel, above the agent combo.
    if (this.footerLabel2 == null)
    {
      try
      {
        this.footerLabel2 = new JLabel();
        this.footerLabel2.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.footerLabel2.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.footerLabel2;
  }

  private JLabel getValueLabel()
  {
    if (this.detailLabel == null)
    {
      try
      {
        this.detailLabel = new JLabel();
        this.detailLabel.setName(bundleKey(""));
        
        // Only the preferred size is fixed here, unlike getContextNameLabel and
        // getContextCodeLabel, which also set the minimum.
        Dimension dimension = new Dimension(160, 14);
        this.detailLabel.setPreferredSize(dimension);
        
        String label = bundleKey("");
        this.detailLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.detailLabel;
  }

  private JLabel getDescriptionLabel()
  {
    // Label at row 4 of the details panel, above the start field.
    if (this.descriptionLabel == null)
    {
      try
      {
        this.descriptionLabel = new JLabel();
        this.descriptionLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.descriptionLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.descriptionLabel;
  }

  private JLabel getHintLabel()
  {
    if (this.hintLabel3 == null)
    {
      try
      {
        this.hintLabel3 = new JLabel();
        this.hintLabel3.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.hintLabel3.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.hintLabel3;
  }

  private JLabel getTitleLabel()
  {
    // Label at row 4, column 1 of the detail panel, above the schema name display.
    if (this.titleLabel == null)
    {
      try
      {
        this.titleLabel = new JLabel();
        this.titleLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.titleLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.titleLabel;
  }

  private JLabel getContextCodeLabel()
  {
    // Label at row 4, column 0 of the detail panel, above the technology combo; its size is fixed
    // like the context name label.
    if (this.contextCodeLabel == null)
    {
      try
      {
        this.contextCodeLabel = new JLabel();
        this.contextCodeLabel.setName(bundleKey(""));
        
        Dimension dimension = new Dimension(160, 14);
        this.contextCodeLabel.setPreferredSize(dimension);
        
        String label = bundleKey("");
        this.contextCodeLabel.setText(SnpResEditFrame.a(label));
        this.contextCodeLabel.setMinimumSize(dimension);
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.contextCodeLabel;
  }

  private JPanel getRightPanel()
  {
    if (this.buttonPanel11 == null)
    {
      try
      {
        this.buttonPanel11 = new JPanel();
        this.buttonPanel11.setName(bundleKey(""));
        // The tab pane sits in a BorderLayout. refreshOptionsPanel hands this panel to
        // setOptionsPanel, which adds it to the main panel.
        this.buttonPanel11.setLayout(new BorderLayout());
        // Bounds set directly take effect only if the parent lays out without a layout manager.
        this.buttonPanel11.setBounds(666, 13, 404, 377);
        
        getRightPanel().add(getTabbedPane7(), bundleKey(""));
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.buttonPanel11;
  }

  private JPanel getGridPanel()
  {
    // Empty GridBagLayout panel placed at row 9 of the details panel.
    if (this.gridPanel == null)
    {
      try
      {
        this.gridPanel = new JPanel();
        this.gridPanel.setName(bundleKey(""));
        this.gridPanel.setLayout(new GridBagLayout());
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.gridPanel;
  }

  private JPanel getBottomPanel()
  {
    if (this.bottomPanel2 == null)
    {
      try
      {
        this.bottomPanel2 = new JPanel();
        this.bottomPanel2.setName(bundleKey(""));
        this.bottomPanel2.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        // anchor 17 is GridBagConstraints.WEST; the context box sits alone in row 1.
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.anchor = 17;
        constraints.insets = new Insets(8, 12, 0, 0);
        
        getBottomPanel().add(getContextCheckBox(), constraints);
        
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        // fill 1 is GridBagConstraints.BOTH, and with both weights at 1 the south panel takes all
        // the remaining space below the box.
        constraints.fill = 1;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(2, 8, 4, 8);
        
        getBottomPanel().add(getSouthPanel(), constraints);
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.bottomPanel2;
  }

  private JPanel getCenterPanel4()
  {
    // Stored in buttonPanel5, not in centerPanel4, which getFieldPanel fills. This panel wraps the
    // details panel and becomes the main child of the field tab.
    if (this.buttonPanel5 == null)
    {
      try
      {
        this.buttonPanel5 = new JPanel();
        this.buttonPanel5.setName(bundleKey(""));
        this.buttonPanel5.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.fill = 1;
        constraints.anchor = 17;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(2, 8, 2, 8);
        
        getCenterPanel4().add(getDetailsPanel(), constraints);
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.buttonPanel5;
  }

  private JPanel getEastPanel()
  {
    if (this.createPanel == null)
    {
      try
      {
        this.createPanel = new JPanel();
        this.createPanel.setName(bundleKey(""));
        this.createPanel.setBorder(new EmptyBorder(8, 0, 0, 0));
        // Left-aligned flow from createFlowLayout holding the secondary radio, the primary radio
        // and the prompt panel, each added with its component name as constraint.
        this.createPanel.setLayout(createFlowLayout());
        
        getEastPanel().add(getSecondaryRadio(), getSecondaryRadio().getName());
        
        getEastPanel().add(getPrimaryRadio(), getPrimaryRadio().getName());
        
        getEastPanel().add(getPromptDialog(), getPromptDialog().getName());
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.createPanel;
  }

  private FlowLayout createFlowLayout()
  {
    FlowLayout layout = null;
    try
    {
      layout = new FlowLayout();
      // Alignment 0 is FlowLayout.LEFT, with no vertical gap and 12 pixels between items.
      layout.setAlignment(0);
      layout.setVgap(0);
      layout.setHgap(12);
    }
    catch (Throwable e)
    {
      handleError(e);
    }
    return layout;
  }

  private JPanel getDetailPanel()
  {
    if (this.columnsPanel == null)
    {
      try
      {
        GridBagConstraints constraints9 = new GridBagConstraints();
        constraints9.gridx = 1;
        constraints9.gridy = 7;
        constraints9.weightx = 1.0D;
        constraints9.fill = 2;
        constraints9.insets = new Insets(0, 6, 0, 12);
        
        GridBagConstraints constraints8 = new GridBagConstraints();
        constraints8.gridx = 0;
        constraints8.gridy = 7;
        constraints8.weightx = 1.0D;
        constraints8.fill = 2;
        constraints8.insets = new Insets(0, 12, 0, 6);
        
        GridBagConstraints constraints7 = new GridBagConstraints();
        constraints7.gridx = 0;
        constraints7.gridy = 6;
        constraints7.weightx = 1.0D;
        constraints7.fill = 1;
        // gridwidth 0 is GridBagConstraints.REMAINDER, so the panel from getDetailPanel2 spans the
        // rest of row 6.
        constraints7.gridwidth = 0;
        constraints7.insets = new Insets(2, 0, 0, 0);
        
        // Grid rows from the top: value label, end field, context name label, comment field, code
        // and title labels, technology combo beside the schema display, the panel from
        // getDetailPanel2, then the search box, note label and description toolbar.
        this.columnsPanel = new JPanel();
        this.columnsPanel.setName(bundleKey(""));
        this.columnsPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 0;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(8, 12, 0, 6);
        
        getDetailPanel().add(getValueLabel(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 1;
        constraints5.gridwidth = 2;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.weightx = 1.0D;
        constraints5.insets = new Insets(0, 12, 0, 12);
        
        getDetailPanel().add(getEndField(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 4;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(2, 12, 0, 12);
        
        getDetailPanel().add(getContextCodeLabel(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 5;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(0, 12, 0, 6);
        
        getDetailPanel().add(getTechnoCombo(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 1;
        constraints5.gridy = 4;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(2, 6, 0, 12);
        
        getDetailPanel().add(getTitleLabel(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 1;
        constraints5.gridy = 5;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(0, 6, 0, 12);
        
        getDetailPanel().add(getTechnoNameDisplay(), constraints5);
        
        GridBagConstraints toolbarConstraints = new GridBagConstraints();
        toolbarConstraints.gridx = 0;
        toolbarConstraints.gridy = 12;
        toolbarConstraints.gridwidth = 2;
        toolbarConstraints.fill = 1;
        toolbarConstraints.anchor = 17;
        toolbarConstraints.weightx = 1.0D;
        // Only the toolbar row has weighty 1, so extra height goes to the description area inside
        // it.
        toolbarConstraints.weighty = 1.0D;
        toolbarConstraints.insets = new Insets(0, 12, 4, 12);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 3;
        constraints5.gridwidth = 2;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.weightx = 1.0D;
        constraints5.insets = new Insets(0, 12, 0, 12);
        
        getDetailPanel().add(getCommentField(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 2;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(2, 12, 0, 12);
        
        getDetailPanel().add(getContextNameLabel(), constraints5);
        
        GridBagConstraints searchConstraints = new GridBagConstraints();
        searchConstraints.gridx = 0;
        searchConstraints.gridy = 10;
        searchConstraints.gridwidth = 2;
        searchConstraints.fill = 2;
        searchConstraints.anchor = 17;
        searchConstraints.insets = new Insets(2, 12, 0, 0);
        
        GridBagConstraints noteConstraints = new GridBagConstraints();
        noteConstraints.gridx = 0;
        noteConstraints.gridy = 11;
        noteConstraints.anchor = 18;
        noteConstraints.insets = new Insets(2, 12, 0, 6);
        
        this.columnsPanel.add(getNoteLabel(), noteConstraints);
        
        this.columnsPanel.add(getToolbarPanel(), toolbarConstraints);
        
        this.columnsPanel.add(getSearchButton(), searchConstraints);
        
        this.columnsPanel.add(getDetailPanel2(), constraints7);
      }
      catch (Throwable e)
      {
        handleError(e);
      }
    }
    return this.columnsPanel;
  }

	private ValueField valueField = null;
	private JCheckBox checkBox = null;
	private JLabel headerLabel = null;
	private JLabel captionLabel = null;
	private JLabel promptLabel = null;
	private JLabel noteLabel = null;
	private JLabel footerLabel = null;
	private JButton actionButton = null;
	private JPanel topPanel = null;
	private boolean refreshPending = false;
	private static final String dialogKey = SnpResEditFrame.getString(bundleKey(""));
	protected SnpTechno techno = null;
	private JPanel northPanel = null;
	private FlowLayout northLayout = null;
	private JPanel southPanel = null;
	private BorderLayout southLayout = null;
	private FlowLayout checkLayout = null;
	private JPanel centerPanel = null;
	private TrtChooserPanel firstChooser = null;
	private boolean dataLoaded = false;
	private JLabel statusLabel = null;
	private JPanel spacerPanel = null;
	private TrtChooserPanel secondChooser = null;
	private BoundCheckBox boundCheckBox = null;
	private static ResourceBundle messages3 = ResourceBundle.getBundle(bundleKey(""));
	private boolean listenersAdded = false;
	private boolean updating = false;
	private JPanel radioPanel = null;
	private JScrollPane tableScroll = null;
	private JButton toolButton = null;
	private JScrollPane chooserScroll = null;

	private JPanel getDetailsPanel()
	{
		if (detailsPanel == null)
		{
			try
			{
				detailsPanel = new JPanel();
				detailsPanel.setName(bundleKey(""));
				// The title is titleText padded with a space on each side. 0 and 2 are
				// TitledBorder.DEFAULT_JUSTIFICATION and TitledBorder.TOP.
				detailsPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleText).append(" ").toString(), 0, 2));
				detailsPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				// anchor 18 is GridBagConstraints.NORTHWEST, used for most cells of this panel.
				constraints.anchor = 18;
				constraints.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getInfoLabel3(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 1;
				constraints1.fill = 2;
				constraints1.anchor = 18;
				constraints1.insets = new Insets(0, 4, 0, 6);
				getDetailsPanel().add(getLschemaCombo(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 3;
				constraints2.fill = 2;
				constraints2.gridwidth = 2;
				constraints2.anchor = 18;
				constraints2.insets = new Insets(2, 4, 0, 6);
				// Row 3 holds the six object type check boxes from getUserParamPanel and spans
				// both columns.
				getDetailsPanel().add(getUserParamPanel(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 0;
				constraints3.gridy = 4;
				constraints3.anchor = 18;
				constraints3.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getDescriptionLabel(), constraints3);
				GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 1;
				constraints4.gridy = 0;
				constraints4.anchor = 18;
				constraints4.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getStatusLabel5(), constraints4);
				GridBagConstraints constraints5 = new GridBagConstraints();
				constraints5.gridx = 1;
				constraints5.gridy = 1;
				constraints5.fill = 2;
				constraints5.anchor = 17;
				constraints5.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getGrpActionCombo(), constraints5);
				GridBagConstraints constraints6 = new GridBagConstraints();
				constraints6.gridx = 0;
				constraints6.gridy = 10;
				constraints6.anchor = 17;
				constraints6.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getBlankLabel(), constraints6);
				GridBagConstraints constraints7 = new GridBagConstraints();
				constraints7.gridx = 0;
				constraints7.gridy = 9;
				constraints7.gridwidth = 2;
				constraints7.fill = 2;
				constraints7.anchor = 17;
				constraints7.weightx = 1.0;
				getDetailsPanel().add(getGridPanel(), constraints7);
				GridBagConstraints constraints8 = new GridBagConstraints();
				constraints8.gridx = 0;
				constraints8.gridy = 5;
				constraints8.gridwidth = 2;
				constraints8.fill = 2;
				constraints8.anchor = 18;
				constraints8.weightx = 1.0;
				constraints8.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getStartField(), constraints8);
				GridBagConstraints constraints9 = new GridBagConstraints();
				constraints9.gridx = 0;
				constraints9.gridy = 6;
				constraints9.gridwidth = 2;
				constraints9.fill = 2;
				constraints9.anchor = 18;
				constraints9.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getContextLabel(), constraints9);
				GridBagConstraints constraints10 = new GridBagConstraints();
				constraints10.gridx = 0;
				constraints10.gridy = 7;
				constraints10.gridwidth = 2;
				constraints10.fill = 2;
				constraints10.anchor = 18;
				constraints10.weightx = 1.0;
				constraints10.insets = new Insets(0, 4, 0, 4);
				getDetailsPanel().add(getMinVersionField(), constraints10);
				GridBagConstraints constraints11 = new GridBagConstraints();
				constraints11.gridx = 0;
				constraints9.gridy = 7;
				constraints11.gridwidth = 2;
				constraints11.fill = 2;
				constraints11.anchor = 18;
				constraints11.insets = new Insets(2, 4, 0, 4);
				getDetailsPanel().add(getCodeLabel(), constraints11);
				GridBagConstraints constraints12 = new GridBagConstraints();
				constraints12.gridx = 0;
				constraints10.gridy = 8;
				constraints12.gridwidth = 2;
				constraints12.fill = 2;
				constraints12.anchor = 18;
				constraints12.weightx = 1.0;
				constraints12.insets = new Insets(0, 4, 2, 4);
				getDetailsPanel().add(getMaxVersionField(), constraints12);
				GridBagConstraints constraints13 = new GridBagConstraints();
				constraints13.gridx = 0;
				constraints13.gridy = 9;
				constraints13.gridwidth = 2;
				constraints13.fill = 1;
				constraints13.anchor = 17;
				constraints13.weightx = 1.0;
				constraints13.weighty = 1.0;
				constraints13.insets = new Insets(4, 4, 2, 4);
				// getButtonPanel5 wraps the second chooser list, and weighty 1 gives it the spare
				// height. initializeView and switchToEditMode hide that list, and switchToViewMode
				// shows it.
				getDetailsPanel().add(getButtonPanel5(), constraints13);
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return detailsPanel;
	}

	private JPanel getSouthPanel()
	{
		if (southPanel == null)
		{
			try
			{
				southPanel = new JPanel();
				southPanel.setName(bundleKey(""));
				southPanel.setBorder(new EtchedBorder());
				southPanel.setLayout(createBorderLayout5());
				// The name panel and the center panel take the BorderLayout positions named by the
				// bundleKey strings.
				getSouthPanel().add(getNamePanel(), bundleKey(""));
				getSouthPanel().add(getCenterPanel2(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return southPanel;
	}

	private BorderLayout createBorderLayout5()
	{
		BorderLayout layout = null;
		try
		{
			layout = new BorderLayout();
			// 4 pixel gaps separate the BorderLayout regions.
			layout.setVgap(4);
			layout.setHgap(4);
		}
		catch (Throwable throwable)
		{
			handleError(throwable);
		}
		return layout;
	}

	private JPanel getCheckPanel()
	{
		if (checkPanel == null)
		{
			try
			{
				checkPanel = new JPanel();
				checkPanel.setName(bundleKey(""));
				// Right-aligned flow from createFlowLayout2 for the icon and action buttons.
				// initListPanel can later replace checkPanel with another panel, and from then on
				// this getter returns that one.
				checkPanel.setLayout(createFlowLayout2());
				getCheckPanel().add(getIconButton(), getIconButton().getName());
				getCheckPanel().add(getActionButton(), getActionButton().getName());
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return checkPanel;
	}

	private FlowLayout createFlowLayout2()
	{
		FlowLayout layout = null;
		try
		{
			layout = new FlowLayout();
			// Alignment 2 is FlowLayout.RIGHT, with gaps of 1 pixel vertically and 2 horizontally.
			layout.setAlignment(2);
			layout.setVgap(1);
			layout.setHgap(2);
		}
		catch (Throwable throwable)
		{
			handleError(throwable);
		}
		return layout;
	}

	private JPanel getNamePanel()
	{
		if (namePanel == null)
		{
			try
			{
				namePanel = new JPanel();
				namePanel.setName(bundleKey(""));
				namePanel.setLayout(new GridBagLayout());
				// Row 0 puts the previous box on the left, with weightx 1, and the next box on the
				// right. Row 1 puts the option box under them and the check panel beside it.
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.anchor = 17;
				constraints.insets = new Insets(2, 2, 0, 0);
				getNamePanel().add(getNextButton2(), constraints);
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 0;
				constraints1.anchor = 17;
				constraints1.weightx = 1.0;
				constraints1.insets = new Insets(2, 4, 0, 0);
				getNamePanel().add(getPreviousButton(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 1;
				constraints2.fill = 2;
				constraints2.anchor = 17;
				constraints2.weightx = 1.0;
				constraints2.weighty = 1.0;
				constraints2.insets = new Insets(0, 4, 0, 0);
				getNamePanel().add(getOptionCheckBox(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 1;
				constraints3.gridy = 1;
				constraints3.fill = 1;
				constraints3.weightx = 1.0;
				constraints3.weighty = 1.0;
				constraints3.insets = new Insets(0, 4, 0, 4);
				getNamePanel().add(getCheckPanel(), constraints3);
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return namePanel;
	}

	private JPanel getCenterPanel2()
	{
		// Stored in centerPanel; it wraps the list panel holding the reverse table.
		if (centerPanel == null)
		{
			try
			{
				centerPanel = new JPanel();
				centerPanel.setName(bundleKey(""));
				centerPanel.setLayout(new BorderLayout());
				getCenterPanel2().add(getListPanel(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return centerPanel;
	}

	private JPanel getListPanel()
	{
		// Shares listPanel with getListPanel2: whichever runs first builds it, and the other
		// returns it unchanged.
		if (listPanel == null)
		{
			try
			{
				listPanel = new JPanel();
				listPanel.setName(bundleKey(""));
				listPanel.setBorder(new EmptyBorder(1, 5, 9, 5));
				listPanel.setLayout(new BorderLayout());
				getListPanel().add(getListScrollPane(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return listPanel;
	}

	private JPanel getToolbarPanel()
	{
		if (contentPanel8 == null)
		{
			try
			{
				contentPanel8 = new JPanel();
				contentPanel8.setName(bundleKey(""));
				// Preferred 171 by 19 is small; the panel grows only through the weighty its cell
				// in the detail panel gives it.
				contentPanel8.setPreferredSize(new Dimension(171, 19));
				contentPanel8.setLayout(new BorderLayout());
				getToolbarPanel().add(getRadioScrollPane(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return contentPanel8;
	}

	private JPanel getSpacerPanel()
	{
		if (spacerPanel == null)
		{
			try
			{
				GridBagConstraints constraints = new GridBagConstraints();
				spacerPanel = new JPanel();
				spacerPanel.setName(bundleKey(""));
				spacerPanel.setLayout(new GridBagLayout());
				// Titled border with default justification and position, given as the two zeros,
				// holding the third chooser list so that it fills the panel.
				spacerPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(bundleKey("")), 0, 0, null, null));
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.fill = 1;
				constraints.insets = new Insets(0, 2, 2, 2);
				constraints.weightx = 1.0;
				constraints.weighty = 1.0;
				spacerPanel.add(getThirdListComponent(), constraints);
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return spacerPanel;
	}

	private JPanel getButtonPanel5()
	{
		// Stored in buttonPanel6; it holds the second chooser list.
		if (buttonPanel6 == null)
		{
			try
			{
				buttonPanel6 = new JPanel();
				buttonPanel6.setName(bundleKey(""));
				buttonPanel6.setLayout(new BorderLayout());
				getButtonPanel5().add(getSecondListComponent(), bundleKey(""));
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return buttonPanel6;
	}

	private JPanel getMainPanel5()
	{
		// Returns mainPanel6 without creating it, so the result stays null until
		// initButtonRowPanel stores a panel.
		return mainPanel6;
	}

	protected JRadioButton getPrimaryRadio()
	{
		// Stored in allRadio. When it is selected, initializeView disables tab 2 and hides the
		// code label and max version field, and onBeforeChange can enable the next button.
		if (allRadio == null)
		{
			try
			{
				allRadio = new JRadioButton();
				allRadio.setName(bundleKey(""));
				allRadio.setText(SnpResEditFrame.getString(bundleKey("")));
				allRadio.setMargin(new Insets(4, 2, 0, 2));
				allRadio.setActionCommand("");
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return allRadio;
	}

	protected JRadioButton getSecondaryRadio()
	{
		// refreshState clicks it for a model without an id, which also fires its action listeners.
		// When it is selected, afterLoad runs InitTask or shows a message instead of
		// ExecuteDialog, and commitEditors clears the model's ITrtKdm.
		if (secondaryRadio == null)
		{
			try
			{
				secondaryRadio = new JRadioButton();
				secondaryRadio.setName(bundleKey(""));
				secondaryRadio.setText(SnpResEditFrame.getString(bundleKey("")));
				secondaryRadio.setActionCommand("");
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return secondaryRadio;
	}

	private JScrollPane getListScrollPane()
	{
		if (listScroll == null)
		{
			try
			{
				listScroll = new JScrollPane();
				listScroll.setName(bundleKey(""));
				// 20 and 30 are the as-needed vertical and horizontal scroll bar policies.
				listScroll.setVerticalScrollBarPolicy(20);
				listScroll.setHorizontalScrollBarPolicy(30);
				// getTable calls back into this getter to install its header. That works because
				// listScroll is already assigned at this point.
				getListScrollPane().setViewportView(getTable());
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return listScroll;
	}

	private JScrollPane getRadioScrollPane()
	{
		if (radioScroll == null)
		{
			try
			{
				radioScroll = new JScrollPane();
				radioScroll.setName(bundleKey(""));
				// The scroll pane shows the read-only description area.
				getRadioScrollPane().setViewportView(getDescriptionArea());
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return radioScroll;
	}

	private JTabbedPane getTabbedPane7()
	{
		if (tabbedPane7 == null)
		{
			try
			{
				tabbedPane7 = new JTabbedPane();
				tabbedPane7.setName(bundleKey(""));
				// Tab order fixes the indices used elsewhere: 0 field panel, 1 split panel, 2
				// content panel with the reverse table, 3 first chooser, 4 prompt panel, 5 object
				// table, then memo, summary and history. A tab inserted before index 2 would shift
				// the tab that initializeView and the mode switches enable by number.
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getFieldPanel());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getSplitPanel3());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getContentPanel7());
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getButtonRowPanel());
				final int firstLockedTab = 4;
				tabbedPane7.addTab(SnpResLogin.getString(bundleKey("")), getPromptDialog());
				final int secondLockedTab = 5;
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getToolbarPanel2());
				// Without a valid license these two tabs stay disabled
				try
				{
					DwgLicenseChecker.verifyLicenseKey(bundleKey(""), ((DwgObject) getObject()).getSecurityConnection(), ((DwgObject) getObject()).getSecurityToken());
				}
				catch (final LicenseValidationException licenseError)
				{
					// Only a LicenseValidationException disables tabs 4 and 5. Any other exception
					// from the check goes to the outer catch, which reports it and leaves the
					// remaining tabs unbuilt.
					tabbedPane7.setEnabledAt(firstLockedTab, false);
					tabbedPane7.setEnabledAt(secondLockedTab, false);
				}
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getMemoEditor());
				// The summary pane is wrapped in a centered pane. getSummaryPane creates editor
				// here if nothing has created it yet.
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), SnpsSwingUtilities.createStandardCenteredPane(getSummaryPane()));
				try
				{
					DwgLicenseChecker.verifyLicenseKey(bundleKey(""), ((DwgObject) getObject()).getSecurityConnection(), ((DwgObject) getObject()).getSecurityToken());
				}
				catch (Exception e)
				{
					// Here any exception disables the tab just added, the summary pane, at
					// getTabCount() - 1. The history tab is added after it and stays enabled.
					tabbedPane7.setEnabledAt(tabbedPane7.getTabCount() - 1, false);
				}
				tabbedPane7.addTab(SnpResEditFrame.getString(bundleKey("")), getHistoryPanel());
			}
			catch (Throwable throwable)
			{
				handleError(throwable);
			}
		}
		return tabbedPane7;
	}

	private WebServiceModelFrame getSummaryPane()
	{
		// There is no try block here, so a failure in the WebServiceModelFrame constructor
		// propagates to the caller.
		if (editor == null)
			editor = new WebServiceModelFrame(this);
		return editor;
	}

	private void refreshSummary()
	{
		// Creates the summary pane if needed before refreshing its enabled state.
		getSummaryPane().refreshEnabledState();
	}

	/*
	 * Builds a name/name pair for every logical agent.
	 */
	private Vector buildLagentPairs() throws Exception
	{
		boolean verbose = AppConfig.verbose;
		Vector pairs = new Vector();
		// deleteItems is reset and then replaced by the query result, the full list of logical
		// agents.
		deleteItems = new Vector();
		DwgObject object = (SnpModel) getObject();


		deleteItems = GeneratedSnpLagent.getObjectLst(
				null,
				object.getSecurityConnection(),
				object.getSecurityConnection(), 
				object.getSecurityToken(), 
				bundleKey(""));

		int index = 0;
		int phase;
		int step;

		// With the flag off, phase starts at 1. The loop checks the bound, switches to phase 0 to
		// add the pair at index, advances by one and returns to phase 1, and it ends once index
		// reaches the size. Three agents give three pairs in query order.
		if (verbose)
		{
			phase = 0;
		}
		else
		{
			phase = 1;
		}

		while (true) 
		{
			if (phase != 0) 
			{
				if (index < deleteItems.size()) 
				{	
					step = 0;
					phase = step;
					continue;
				}
				if (!verbose) break;
			}

			step = 1;

			// Name and value of each pair are both the agent name.
			pairs.addElement(new SnpsStringPair(((SnpLagent)deleteItems.elementAt(index)).getLagentName(),((SnpLagent)deleteItems.elementAt(index)).getLagentName()));

			index += step;

			phase = 1;

		}

		return pairs;
	}

	public DbInt getDbInterface()
	{
		return dbInterface;
	}

    private static final String LABEL_TEXT = SnpResEditFrame.translate(decode(""));
    private JPanel sidePanel = null;
    private BoundCheckBox commentField = null;
    static Class cachedClassA;

    public Vector getLschemaPairs(String objectName) throws Exception {
        Vector pairs = new Vector();
        lagentPairs = new Vector();
        SnpModel model = (SnpModel) getObject();
        // nullLabel or a blank name skips the lookup.
        if (!objectName.equals(BoundComboBox.nullLabel) && objectName.trim().length() != 0) {
            StringBuffer query = new StringBuffer(decode(""));
            // Quotes are doubled so the name cannot end the SQL literal
            query.append(objectName.replace("'", "''"));
            query.append("");
            Vector objects = GeneratedSnpTechno.getObjectLst(null, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), query.toString());
            // Only a single exact match is used; no match or several leave pairs empty.
            if (objects.size() == 1) {
                SnpTechno techno = (SnpTechno) objects.elementAt(0);
                // Logical schemas are filtered by the technology id through one SnpsParam.
                lagentPairs = GeneratedSnpLschema.getObjectLst(new SnpsParam[]{new SnpsParam(techno.getITechno(), 2, decode(""))}, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), decode(""));
                int index = 0;
                // When the flag is set, the first element is read before the bound is checked
                boolean skipCheck = AppConfig.verbose;
                while (skipCheck || index < lagentPairs.size()) {
                    skipCheck = false;
                    // Name and value of each pair are both the schema name.
                    pairs.addElement(new SnpsStringPair(((SnpLschema) lagentPairs.elementAt(index)).getLschemaName(), ((SnpLschema) lagentPairs.elementAt(index)).getLschemaName()));
                    ++index;
                }
            }
        }
        // An empty result becomes one nullLabel pair. So the combo filled from it has an item, and
        // handleLschemaItemChange finds at least one entry.
        if (pairs.isEmpty() || pairs.size() == 0) {
            pairs.addElement(new SnpsStringPair(BoundComboBox.nullLabel, BoundComboBox.nullLabel));
        }
        return pairs;
    }

    private void selectDefaultGroupAction(SnpTechno techno) throws Exception {
        boolean flag = AppConfig.verbose;
        // Iterates the technology's group actions. An action whose IndDefault, passed through
        // replaceNVL, differs from the fixed string is skipped.
        Iterator iter = techno.getLinkTechnoGrpAction().getInstanceLst().iterator();
        boolean skipCheck = flag;
        while (skipCheck || iter.hasNext()) {
            skipCheck = false;
            GeneratedSnpGrpAction ga = (SnpGrpAction) iter.next();
            if (!SnpsStringTools.replaceNVL(ga.getIndDefault()).equals("")) {
                continue;
            }
            do {
                // Both selections in this method go to getGrpActionEditor, the group action combo
                // in the detail panel, not to getGrpActionCombo.
                getGrpActionEditor().setSelectedItem(ga.getGrpName());
            } while (flag);
            break;
        }
        getGrpActionEditor().setSelectedItem(getGrpActionEditor().getEmptyLabel());
    }

    private void loadGroupActions(SnpTechno techno) throws Exception {
        boolean flag = AppConfig.verbose;
        Vector gaPairs = new Vector();
        SnpModel model = (SnpModel) getObject();
        // A null technology means the model's own technology. beforeLoad calls the method this
        // way, so the editor gets that technology's group actions, and a model without an id also
        // gets the default action selected.
        if (techno == null) {
            // The model's technology is looked up only when its TechIntName, passed through
            // replaceNVL, differs from the fixed string.
            if (!SnpsStringTools.replaceNVL(model.getTechIntName()).equals("")) {
                SnpTechno modelTechno = (SnpTechno) model.getLinkModelTechno().getInstance();
                if (modelTechno != null) {
                    Iterator iter = modelTechno.getLinkTechnoGrpAction().getInstanceLst().iterator();
                    boolean skipCheck = flag;
                    while (skipCheck || iter.hasNext()) {
                        skipCheck = false;
                        GeneratedSnpGrpAction ga = (SnpGrpAction) iter.next();
                        gaPairs.addElement(new SnpsStringPair(ga.getGrpName(), ga.getGrpCode()));
                    }
                    getGrpActionEditor().setItems(gaPairs);
                    DbObj modId = (DbObj) model.getIMod();
                    if (modId.isIsNull()) {
                        selectDefaultGroupAction(modelTechno);
                    }
                }
            }
            // setItems runs again with the same pairs. They are empty when no technology was
            // found, so in that case the editor is cleared.
            getGrpActionEditor().setItems(gaPairs);
            if (!flag) {
                return;
            }
        }
        // A given technology, as handleLschemaItemChange passes, replaces the items with its group
        // actions, and then its default action is selected.
        Iterator iter = techno.getLinkTechnoGrpAction().getInstanceLst().iterator();
        boolean skipCheck = flag;
        while (skipCheck || iter.hasNext()) {
            skipCheck = false;
            GeneratedSnpGrpAction ga = (SnpGrpAction) iter.next();
            gaPairs.addElement(new SnpsStringPair(ga.getGrpName(), ga.getGrpCode()));
        }
        getGrpActionEditor().setItems(gaPairs);
        selectDefaultGroupAction(techno);
    }

    private JPanel getButtonRowPanel() {
        if (buttonRowPanel == null) {
            try {
                buttonRowPanel = new JPanel();
                buttonRowPanel.setName(decode(""));

                GridBagLayout layout = new GridBagLayout();
                buttonRowPanel.setLayout(layout);

                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 1;
                // This panel is tab 3. The action button sits east in row 1, under the first
                // chooser list, which fills row 0 with both weights at 1.
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(0, 0, 4, 12);

                buttonRowPanel.add(getActionButton(), constraints);

                GridBagConstraints gbConstraint = new GridBagConstraints();
                gbConstraint.gridx = 0;
                gbConstraint.gridy = 0;
                gbConstraint.fill = GridBagConstraints.BOTH;
                gbConstraint.anchor = GridBagConstraints.WEST;
                gbConstraint.weightx = 1.0;
                gbConstraint.weighty = 1.0;
                gbConstraint.insets = new Insets(8, 12, 2, 12);

                buttonRowPanel.add(getFirstListComponent(), gbConstraint);
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return buttonRowPanel;
    }


    private JPanel getListPanel2() {
        // Same field as getListPanel, so once getListPanel has built it, this getter returns that
        // panel without adding the detail panel.
        if (listPanel == null) {
            try {
                listPanel = new JPanel();
                listPanel.setName(decode(""));
                
                BorderLayout borderLayout = new BorderLayout();
                listPanel.setLayout(borderLayout);
                
                listPanel.setSize(569, 207);
                getListPanel2().add(getDetailPanel(), decode(""));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return listPanel;
    }
    

    private JPanel getFieldPanel() {
        if (centerPanel4 == null) {
            try {
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                centerPanel4 = new JPanel();
                centerPanel4.setName(decode(""));
                GridBagLayout gridBagLayout = new GridBagLayout();
                centerPanel4.setLayout(gridBagLayout);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0D;
                gridBagConstraints.weighty = 1.0D;
                // ipadx 126 and ipady 278 add to the details wrapper's minimum size, keeping the
                // form large even when the tab is small.
                gridBagConstraints.ipadx = 126;
                gridBagConstraints.ipady = 278;
                gridBagConstraints.insets = new Insets(0, 12, 0, 12);
                gridBagConstraints5.gridx = 1;
                gridBagConstraints5.gridy = 0;
                gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints5.insets = new Insets(8, 12, 0, 12);
                gridBagConstraints4.gridx = 1;
                gridBagConstraints4.gridy = 2;
                gridBagConstraints4.insets = new Insets(0, 12, 8, 12);
                gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.weighty = 0.0D;
                gridBagConstraints4.weightx = 0.0D;
                centerPanel4.add(getCenterPanel4(), gridBagConstraints);
                // The radio selection panel goes in row 0, the details in row 1, and the list
                // panel from getListPanel3 in row 2 with no weight, so it keeps its preferred
                // height.
                centerPanel4.add(getSelectionPanel(), gridBagConstraints5);
                centerPanel4.add(getListPanel3(), gridBagConstraints4);
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return centerPanel4;
    }
    

    private JPanel getUpperPanel() {
        // Returns checkPanel as it stands, which is null before getCheckPanel or initListPanel has
        // set it.
        return this.checkPanel;
    }
        private JPanel getMainPanel3() {
        // mainPanel2 is set only by initFieldPanel.
        return mainPanel2;
    }

    private JPanel getSplitPanel3() {
        if (splitPanel == null) {
            try {
                splitPanel = new JPanel();
                splitPanel.setName(decode(""));
                splitPanel.setLayout(new BorderLayout());
                // Tab 1: the detail panel with the folder field and group action editor, plus the
                // east panel with the radios and prompt panel.
                splitPanel.add(getDetailPanel2(), decode(""));
                splitPanel.add(getEastPanel(), decode(""));
            } catch (Throwable e) {
                handleError(e);
            }
        }
        return splitPanel;
    }


    protected JPanel getContentPanel7() {
        if (contentPanel2 == null) {
            try {
                // Stored in contentPanel2. It is tab 2, the panel that refreshTable requires to be
                // selected before rebuilding, and the target of the component listener added in
                // addListeners6.
                contentPanel2 = new JPanel();
                contentPanel2.setName(decode(""));
                
                contentPanel2.setLayout(new BorderLayout());
                
                contentPanel2.add(getBottomPanel(), decode(""));
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return contentPanel2;
    }
    

    private JPanel getHeaderPanel3() {
        // bottomPanel is set only by setBottomPanel.
        return bottomPanel;
    }
    
    private EditorTable getTable() {
        if (columnList == null) {
            try {
                columnList = new EditorTable();
                columnList.setName(decode(""));
                // The header goes into the scroll pane's column header view because
                // getListScrollPane sets this table as its viewport view.
                getListScrollPane().setColumnHeaderView(columnList.getTableHeader());
                getListScrollPane().getViewport().setBackingStoreEnabled(true);
                columnList.setBounds(0, 0, 200, 200);
            } catch (Throwable e) {
                handleError(e);
            }
        }
        return columnList;
    }

    private Vector getTableRowPairs() throws Exception {
        Vector pairs = new Vector();
        if (getTable().getRowCount() != 0) {
            // Rows are visited in table order. A row is included when the text of column 0 equals
            // the fixed string, and it yields (column 1 name, value for the type name in column
            // 2).
            for (int n = 0; n < getTable().getRowCount(); n++) {
                String value = "";
                if (getTable().getValueAt(n, 0).toString().equals(decode(""))) {
                    // Type names map back to the values buildRows mapped them from. A name
                    // matching none of the six checked here leaves value at its initial string.
                    if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.TABLE_TYPE_STANDARD.getName())) {
                        value = DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getName())) {
                        value = DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.TABLE_TYPE_VIEW.getName())) {
                        value = DwgGBObjectTable.TABLE_TYPE_VIEW.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.TABLE_TYPE_JOURNAL.getName())) {
                        value = DwgGBObjectTable.TABLE_TYPE_JOURNAL.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.TABLE_TYPE_CDC.getName())) {
                        value = DwgGBObjectTable.TABLE_TYPE_CDC.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.TABLE_TYPE_MODEL.getName())) {
                        value = DwgGBObjectTable.TABLE_TYPE_MODEL.getValue();
                    }
                    pairs.addElement(new SnpsStringPair(getTable().getValueAt(n, 1).toString(), value));
                }
            }
            return pairs;
        }
        return pairs;
    }
    
    private EditableButtonPanel getPromptDialog() {
        if (connectionPicker == null) {
            try {
                connectionPicker = new EditableButtonPanel();
                connectionPicker.setName(decode(""));
                // The panel starts hidden and is bound to the edited object through setValue2. It
                // is added both as tab 4 and to the east panel, and it receives both radio buttons
                // through the register methods.
                connectionPicker.setVisible(false);
                connectionPicker.setLabel(decode(""));
                connectionPicker.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return connectionPicker;
    }
    

    private BoundCheckBox getSearchButton() {
        // Stored in commentField. When checked, onUpdateModeChanged and onInsertModeChanged enable
        // the icon and browse buttons and make column 0 editable, and refreshInsertState may
        // rebuild the table. initializeView starts it unchecked.
        if (commentField == null) {
            try {
                commentField = new BoundCheckBox();
                commentField.setName(decode(""));
                commentField.setText(SnpResEditFrame.translate(decode("")));
                commentField.setMargin(new Insets(0, 2, 0, 2));
                commentField.setLabel(decode(""));
                commentField.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return commentField;
    }
    

    protected BoundCheckBox getPreviousButton() {
        // Stored in nameField. When it is checked and the option box is on, refreshTable loads the
        // new tables from Reverse.listNewTables. The sync methods enable the option box only while
        // this box or the next box is checked.
        if (nameField == null) {
            try {
                nameField = new BoundCheckBox();
                nameField.setName(decode(""));
                nameField.setText(SnpResEditFrame.translate(decode("")));
                nameField.setMargin(new Insets(0, 2, 0, 2));
                nameField.setLabel(decode(""));
                nameField.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return nameField;
    }
    

    protected BoundCheckBox getNextButton2() {
        // Stored in modelChooser. When checked, refreshTable loads the model's existing tables.
        // While the context box is on, it stays editable only for a model without an id.
        if (modelChooser == null) {
            try {
                modelChooser = new BoundCheckBox();
                modelChooser.setName(decode(""));
                modelChooser.setText(SnpResEditFrame.translate(decode("")));
                modelChooser.setMargin(new Insets(0, 2, 0, 2));
                modelChooser.setLabel(decode(""));
                modelChooser.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return modelChooser;
    }
    

    private ListComboBox2 getGrpActionCombo() {
        if (grpActionCombo == null) {
            try {
                grpActionCombo = new ListComboBox2();
                grpActionCombo.setName(decode(""));
                grpActionCombo.setNullItemShown(true);
                grpActionCombo.setCaptionProperty(decode(""));
                grpActionCombo.setLabelProperty(decode(""));
                grpActionCombo.setEmptyLabel(SnpResEditFrame.translate(decode("")));
                grpActionCombo.setMinimumSize(new Dimension(169, 18));
                grpActionCombo.setEditable(false);
                // The combo is used through its BoundComboBox type to set the id property from the
                // class name.
                BoundComboBox baseCombo = this.grpActionCombo;
                Class itemClass = ModelEditFrame.cachedClassA;
                // The class is resolved once and kept in cachedClassA. A missing class becomes
                // NoClassDefFoundError, which the outer catch passes to handleError.
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ModelEditFrame.cachedClassA = itemClass;
                }
                baseCombo.setIdProperty(itemClass.getName());
                grpActionCombo.setEditable2(false);
                grpActionCombo.setLabel(decode(""));
                grpActionCombo.setPreferredSize(new Dimension(169, 18));
                grpActionCombo.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return grpActionCombo;
    }
    

    protected ListComboBox2 getLschemaCombo() {
        if (lschemaCombo == null) {
            try {
                lschemaCombo = new ListComboBox2();
                lschemaCombo.setName(decode(""));
                lschemaCombo.setNullItemShown(true);
                lschemaCombo.setCaptionProperty(decode(""));
                lschemaCombo.setLabelProperty(decode(""));
                lschemaCombo.setName2(SnpResEditFrame.translate(decode("")));
                lschemaCombo.setMinimumSize(new Dimension(169, 18));
                BoundComboBox baseCombo = this.lschemaCombo;
                Class itemClass = ModelEditFrame.cachedClassA;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ModelEditFrame.cachedClassA = itemClass;
                }
                baseCombo.setIdProperty(itemClass.getName());
                lschemaCombo.setEditable2(false);
                lschemaCombo.setLabel(decode(""));
                lschemaCombo.setPreferredSize(new Dimension(169, 18));
                // Marked required, unlike the agent combo built by getGrpActionCombo.
                lschemaCombo.setRequired(true);
                lschemaCombo.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return lschemaCombo;
    }
    

    protected ListComboBox2 getTechnoCombo() {
        if (sourceSelector == null) {
            try {
                sourceSelector = new ListComboBox2();
                sourceSelector.setName(decode(""));
                sourceSelector.setCaptionProperty(decode(""));
                sourceSelector.setLabelProperty(decode(""));
                sourceSelector.setName2(SnpResEditFrame.translate(decode("")));
                sourceSelector.setMinimumSize(new Dimension(169, 18));
                BoundComboBox baseCombo = this.sourceSelector;
                Class itemClass = ModelEditFrame.cachedClassA;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ModelEditFrame.cachedClassA = itemClass;
                }
                baseCombo.setIdProperty(itemClass.getName());
                sourceSelector.setEditable2(false);
                // 32767 lets the combo stretch to any width while its height stays 18.
                sourceSelector.setMaximumSize(new Dimension(32767, 18));
                sourceSelector.setLabel(decode(""));
                sourceSelector.setPreferredSize(new Dimension(169, 18));
                sourceSelector.setRequired(true);
                sourceSelector.setValue2(getObject());
            }
            catch (Throwable e) {
                handleError(e);
            }
        }
        return sourceSelector;
    }


	// class whose name is given to the combo boxes as id property, loaded once
	static Class idPropertyClass;

	/**
	 * This method initializes patternSelector
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	protected ListComboBox2 getTechnoNameField()
	{
		if (patternSelector == null)
		{
			try
			{
				patternSelector = new ListComboBox2();
				patternSelector.setName(decode(""));
				Class idClass = idPropertyClass;
				// Resolved once into idPropertyClass, which is shared with getTechnoNameDisplay
				// and separate from cachedClassA.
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
					idPropertyClass = idClass;
				}
				patternSelector.setIdProperty(idClass.getName());
				patternSelector.setEditable2(false);
				patternSelector.setLabel(decode(""));
				patternSelector.setLabelProperty(decode(""));
				patternSelector.setCaptionProperty(decode(""));
				patternSelector.setPreferredSize(new Dimension(169, 18));
				patternSelector.setMinimumSize(new Dimension(169, 18));
				patternSelector.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return patternSelector;
	}

	private JPanel getUserParamPanel()
	{
		// There is no try block, so a failure building a check box propagates to getDetailsPanel,
		// whose catch reports it. The default FlowLayout lines the six object type boxes up in a
		// row.
		if (contentArea == null)
		{
			contentArea = new JPanel();
			contentArea.setBorder(BorderFactory.createTitledBorder(SnpResEditFrame.getString(decode(""))));
			contentArea.add(getFirstTypeCheckBox(), null);
			contentArea.add(getSecondTypeCheckBox(), null);
			contentArea.add(getThirdTypeCheckBox(), null);
			contentArea.add(getFourthTypeCheckBox(), null);
			contentArea.add(getFifthTypeCheckBox(), null);
			contentArea.add(getSixthTypeCheckBox(), null);
		}
		return contentArea;
	}

	/**
	 * This method initializes filterSelector
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	protected ListComboBox2 getTechnoNameDisplay()
	{
		if (filterSelector == null)
		{
			try
			{
				filterSelector = new ListComboBox2();
				filterSelector.setName(decode(""));
				// No null item is shown, but getLschemaPairs supplies a nullLabel pair when there
				// is no schema.
				filterSelector.setNullItemShown(false);
				filterSelector.setLabelProperty(decode(""));
				filterSelector.setCaptionProperty(decode(""));
				filterSelector.setName2(SnpResEditFrame.getString(decode("")));
				filterSelector.setMinimumSize(new Dimension(169, 18));
				Class idClass = idPropertyClass;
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
					idPropertyClass = idClass;
				}
				filterSelector.setIdProperty(idClass.getName());
				filterSelector.setEditable2(false);
				filterSelector.setLabel(decode(""));
				filterSelector.setPreferredSize(new Dimension(169, 18));
				filterSelector.setRequired(true);
				filterSelector.setValue2(getObject());

			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return filterSelector;
	}

	/**
	 * This method initializes descriptionArea
	 * 
	 * @return com.torrorix.graphical.component.BoundTextArea
	 */
	private BoundTextArea getDescriptionArea()
	{
		if (descriptionArea == null)
		{
			try
			{
				descriptionArea = new BoundTextArea();
				descriptionArea.setName(decode(""));
				// Wraps at word boundaries and starts not editable; refreshControlStates changes
				// its editability later.
				descriptionArea.setLineWrap(true);
				descriptionArea.setEditable2(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(decode(""));
				descriptionArea.setName2(SnpResEditFrame.getString(decode("")));
				descriptionArea.setBounds(0, 0, 308, 119);
				descriptionArea.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return descriptionArea;
	}

	/**
	 * This method initializes minVersionField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getMinVersionField()
	{
		if (minVersionField == null)
		{
			try
			{
				minVersionField = new ValueField();
				minVersionField.setName(decode(""));
				minVersionField.setEditable2(false);
				minVersionField.setMaximumSize(new Dimension(320, 18));
				minVersionField.setLabel(decode(""));
				minVersionField.setPreferredSize(new Dimension(320, 18));
				minVersionField.setMinimumSize(new Dimension(320, 18));
				// Accepts at most 35 characters. handleLschemaKeyTyped writes into it, and
				// handleAliasFocusGained reads it.
				minVersionField.setMaxLength(35);
				minVersionField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return minVersionField;
	}

	/**
	 * This method initializes maxVersionField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getMaxVersionField()
	{
		if (maxVersionField == null)
		{
			try
			{
				maxVersionField = new ValueField();
				maxVersionField.setName(decode(""));
				maxVersionField.setEditable2(false);
				maxVersionField.setMaximumSize(new Dimension(320, 18));
				maxVersionField.setLabel(decode(""));
				maxVersionField.setPreferredSize(new Dimension(320, 18));
				maxVersionField.setMinimumSize(new Dimension(320, 18));
				// Limited to 4 characters, and hidden together with the code label in view mode
				// and in primary mode.
				maxVersionField.setMaxLength(4);
				maxVersionField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return maxVersionField;
	}

	/**
	 * This method initializes comboBox
	 * 
	 * @return com.torrorix.graphical.component.LimitedTextField
	 */
	protected LimitedTextField getCommentField()
	{
		if (comboBox == null)
		{
			try
			{
				comboBox = new LimitedTextField();
				// Stored in comboBox. commitEditors saves its text as the model code and checks
				// other models for the same code. handleGrpActionKeyTyped fills it from the end
				// field, and handleTechnoKeyTyped flags it busy.
				comboBox.setName(decode(""));
				comboBox.setEditable2(false);
				comboBox.setMaximumSize(new Dimension(320, 18));
				comboBox.setLabel(decode(""));
				comboBox.setName2(SnpResEditFrame.getString(decode("")));
				comboBox.setPreferredSize(new Dimension(350, 18));
				comboBox.setAutoSelect(true);
				comboBox.setRequired(false);
				comboBox.setMinimumSize(new Dimension(320, 18));
				comboBox.setMaxLength(35);
				comboBox.setSelectable(true);
				comboBox.setHelpText(SnpResEditFrame.getString(decode("")));
				comboBox.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return comboBox;
	}

	/**
	 * This method initializes startField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	protected ValueField getStartField()
	{
		if (startField == null)
		{
			try
			{
				startField = new ValueField();
				startField.setName(decode(""));
				startField.setEditable2(false);
				startField.setMaximumSize(new Dimension(320, 18));
				startField.setLabel(decode(""));
				startField.setPreferredSize(new Dimension(320, 18));
				startField.setMinimumSize(new Dimension(320, 18));
				// At most 35 characters. refreshState resets its text for a model without an id,
				// and handleLschemaKeyTyped derives the min version field from it.
				startField.setMaxLength(35);
				startField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return startField;
	}

	/**
	 * This method initializes endField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	protected ValueField getEndField()
	{
		if (endField == null)
		{
			try
			{
				endField = new ValueField();
				endField.setName(decode(""));
				endField.setEditable2(false);
				endField.setMaximumSize(new Dimension(320, 18));
				endField.setLabel(decode(""));
				endField.setName2(SnpResEditFrame.getString(decode("")));
				endField.setPreferredSize(new Dimension(350, 18));
				// Required, 35 characters at most. handleGrpActionKeyTyped turns its text into the
				// comment field value.
				endField.setRequired(true);
				endField.setMinimumSize(new Dimension(320, 18));
				endField.setMaxLength(35);
				endField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return endField;
	}

	private Vector loadTechnoList() throws Exception
	{
		boolean flag = AppConfig.verbose;
		contextObjects = new Vector();
		DwgObject modelObject = (SnpModel) getObject();
		// A user parameter chooses the list: when its value equals the fixed string, only
		// technologies in use are listed; otherwise all of them are.
		SnpsUserParam paramItem = SnpsUserParamList.getInstance().getUserParam(decode(""));
		boolean dataFilter = false;
		// A missing parameter or a null value keeps the full list.
		if (paramItem != null && paramItem.getValue() != null)
			dataFilter = paramItem.getValue().equals("");
		
		Vector doTechno = new Vector();
		if (dataFilter)
		{
			doTechno =
				SnpTechno.getUsedTechnoLst(
					modelObject.getSecurityConnection(),
					modelObject.getSecurityConnection(),
					modelObject.getSecurityToken());
			if (flag)
				doTechno =
					GeneratedSnpTechno.getObjectLst(
						null,
						modelObject.getSecurityConnection(),
						modelObject.getSecurityConnection(),
						modelObject.getSecurityToken(),
						decode(""));
		}
		else
		{
			doTechno =
				GeneratedSnpTechno.getObjectLst(
					null,
					modelObject.getSecurityConnection(),
					modelObject.getSecurityConnection(),
					modelObject.getSecurityToken(),
					decode(""));
		}
		
		// with the control flag set, the size check never ends the loop
		int x = 0;
		while (true)
		{
			// With the flag off, this is a plain loop over the list that returns contextObjects
			// once x reaches its size, so pair order follows query order.
			if (!flag && x >= doTechno.size())
				return contextObjects;
			// Each pair holds the technology name and its internal name, the value that
			// handleLschemaItemChange and reloadTechnoList read back.
			contextObjects.addElement(
				new SnpsStringPair(((SnpTechno)doTechno.elementAt(x)).getTechnoName(),((SnpTechno)doTechno.elementAt(x)).getTechIntName()
			));
			x++;
		}
	}

	/**
	 * This method gets selectedTechnos
	 * 
	 * @return java.util.Collection
	 */
	public Collection getSelectedTechnos()
	{
		// Returns the stored collection itself, so changes made through it affect what
		// commitEditors snapshots and deletes.
		return selectedItems;
	}

	/**
	 * Returns the model of the first chooser panel
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getFirstList() throws Exception
	{
		// Returns the UserExitEditor that initializeView installed through setTrtModel.
		return getFirstListComponent().getTrtModel();
	}

	private TrtChooserPanel getFirstListComponent()
	{
		if (fieldEditor == null)
		{
			try
			{
				fieldEditor = new TrtChooserPanel();
				fieldEditor.setName(decode(""));
				fieldEditor.setComboTooltip(decode(""));
				fieldEditor.setComboTitle(decode(""));
				fieldEditor.setComboHint(decode(""));
				// Owned by this frame and bound to the edited object. This chooser fills tab 3,
				// and loadObjectList loads its entries.
				fieldEditor.setOwner(this);
				fieldEditor.setObject(getObject());
				fieldEditor.addListener(new ItemSelectionHandler(this, decode("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return fieldEditor;
	}

	/**
	 * Returns the model of the second chooser panel
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getSecondList() throws Exception
	{
		return getSecondListComponent().getTrtModel();
	}

	private TrtChooserPanel getSecondListComponent()
	{
		if (rightEditor == null)
		{
			try
			{
				rightEditor = new TrtChooserPanel();
				rightEditor.setName(decode(""));
				rightEditor.setComboTooltip(decode(""));
				rightEditor.setComboTitle(decode(""));
				rightEditor.setComboHint(decode(""));
				// reloadTechnoList loads its entries. It sits in the details panel, and the mode
				// switches hide or show it.
				rightEditor.setOwner(this);
				rightEditor.setObject(getObject());
				rightEditor.addListener(new ItemSelectionHandler(this, decode("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return rightEditor;
	}

	/**
	 * Returns the model of the third chooser panel
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getThirdList() throws Exception
	{
		return getThirdListComponent().getTrtModel();
	}

	private TrtChooserPanel getThirdListComponent()
	{
		if (modelPanel == null)
		{
			try
			{
				modelPanel = new TrtChooserPanel();
				modelPanel.setName(decode(""));
				modelPanel.setComboTooltip(decode(""));
				modelPanel.setComboTitle(decode(""));
				modelPanel.setComboHint(decode(""));
				modelPanel.setOwner(this);
				modelPanel.setObject(getObject());
				// reloadModelTechnos loads its entries. Unlike the other two choosers, it also
				// gets an ItemChangeConfirmListener.
				modelPanel.addListener(new ItemSelectionHandler(this, decode("")));
				modelPanel.addListener(new ItemChangeConfirmListener(this));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return modelPanel;
	}

	public SnpModel getModel5()
	{
		return ((SnpModel) getObject());
	}

	private JPanel getMainPanel2()
	{
		return filterPanel;
	}

	private JRadioButton getFullRadio()
	{
		return firstRadioButton;
	}

	private JRadioButton getPartialRadio()
	{
		return appendRadioButton;
	}

	/**
	 * @return l'object UeOrig ou null si inexistant
	 */
	public SnpUeOrig getUeOrig()
	{
		try
		{
			// Any exception returns null, and initializeView passes that result on to each
			// UserExitEditor.
			return SnpUeOrig
				.getObjectByTableCol(
					decode(""),
					decode(""),
					decode(""),
					getModel5().getRepositoryConnection(),
					getModel5().getSecurityConnection(),
					getModel5().getSecurityToken());
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private void handleError(Throwable e)
	{
		reportError(e);
	}

	private void refreshState() throws SecurityAccessException, Exception
	{
		boolean flag = AppConfig.verbose;

		GeneratedSnpModel sel = (SnpModel) getObject();

		// A model without an id gets the secondary radio clicked, which fires its action
		// listeners, and gets its start field text reset.
		if (sel.getIMod().isIsNull())
		{
			getSecondaryRadio().doClick();

			getStartField().setText("");
		}
		// aliasEmpty follows the model's RevAliasLtrim: null or a value equal to the fixed string
		// sets it.
		if (sel.getRevAliasLtrim() == null || sel.getRevAliasLtrim().equals(""))
		{
			aliasEmpty = true;
			if (flag)
				aliasEmpty = false;
		}
		else
			aliasEmpty = false;

		// Editable frame with the context box on: the next box is editable only for a model
		// without an id, the previous box is locked, and the option box decides whether the icon
		// and browse buttons work.
		if (isReadOnly() == false && getContextCheckBox().isSelected())
		{
			if (sel.getIMod().isIsNull())
			{
				getNextButton2().setEditable2(true);
				if (flag)
					getNextButton2().setEditable2(false);
			}
			else
				getNextButton2().setEditable2(false);

			getPreviousButton().setEditable2(false);
			getOptionCheckBox().setEnabled(true);
			if (getOptionCheckBox().isSelected())
			{
				getIconButton().setEnabled(true);

				getBrowseButton().setEnabled(true);

				// refreshTable2 rebuilds the table in both branches; with the option box off, the
				// sorted model is also made read-only.
				refreshTable2();
				if (!flag)
					return;
			}
			getIconButton().setEnabled(false);

			getBrowseButton().setEnabled(false);

			refreshTable2();

			getTable().getSortedModel().setEditable(false);
			if (!flag)
				return;
		}
		// Read-only frame or context box off: both boxes are editable, the option box and buttons
		// are disabled, and the table is read-only.
		getNextButton2().setEditable2(true);
		getPreviousButton().setEditable2(true);
		getOptionCheckBox().setEnabled(false);
		getIconButton().setEnabled(false);
		getBrowseButton().setEnabled(false);

		refreshTable2();
		getTable().getSortedModel().setEditable(false);
	}

	private void addListeners6() throws Exception
	{
		// isUpdating comes from the superclass. While it is true, no listeners are added and none
		// of the refresh steps run.
		if (isUpdating())
		{
			return;
		}
		// The same actionDispatcher serves every control; EditorFrameEventDispatcher decides which
		// handler an event reaches.
		addPropertyChangeListener(actionDispatcher);

		getTechnoNameField().addActionListener(actionDispatcher);
		getFirstTypeCheckBox().addActionListener(actionDispatcher);
		getFifthTypeCheckBox().addActionListener(actionDispatcher);
		getThirdTypeCheckBox().addActionListener(actionDispatcher);
		getSecondTypeCheckBox().addActionListener(actionDispatcher);
		getFourthTypeCheckBox().addActionListener(actionDispatcher);
		getSixthTypeCheckBox().addActionListener(actionDispatcher);
		getActionButton().addActionListener(actionDispatcher);
		getSecondaryRadio().addActionListener(actionDispatcher);
		getPrimaryRadio().addActionListener(actionDispatcher);
		getStartField().addFocusListener(actionDispatcher);
		getContextCheckBox().addActionListener(actionDispatcher);
		getNextButton2().addActionListener(actionDispatcher);
		getPreviousButton().addActionListener(actionDispatcher);
		getOptionCheckBox().addActionListener(actionDispatcher);
		getIconButton().addActionListener(actionDispatcher);
		getBrowseButton().addActionListener(actionDispatcher);
		getStartField().addKeyListener(actionDispatcher);
		getTechnoCombo().addItemListener(actionDispatcher);
		getTechnoNameDisplay().addItemListener(actionDispatcher);
		getLschemaCombo().addItemListener(actionDispatcher);
		getContentPanel7().addComponentListener(actionDispatcher);
		getEndField().addKeyListener(actionDispatcher);
		getCommentField().addKeyListener(actionDispatcher);
		getCommentField().addFocusListener(actionDispatcher);

		// The steps run in this order: the tab pane is added to the main panel, then the general,
		// options and advanced tabs are appended after its fixed tabs, with the contexts and radio
		// buttons set up in between.
		refreshOptionsPanel();
		refreshStatusGuarded();
		refreshContexts();
		refreshFieldPanel();
		addSecondRadioButton();
		addFirstRadioButton();
		refreshListPanel();
	}

	private JPanel contentPanel7 = null;
	private JCheckBox dropCheck = null;
	private JCheckBox indexCheck = null;
	private JCheckBox objectTypeThirdCheckBox = null;

	private JCheckBox objectTypeFourthCheckBox = null;

	private JCheckBox objectTypeFifthCheckBox = null;

	private JCheckBox objectTypeSixthCheckBox = null;

	private void initializeView() {
		boolean flag = AppConfig.verbose;
		try {
			// The OK button is always shown, but it is enabled only when checkPassword accepts.
			getOkButton().setVisible(true);

			getOkButton().setToolTipText(decodeString(""));
			getOkButton().setEnabled(checkPassword(decodeString("")));
			getSearchButton().setSelected(false);
			setName(decodeString(""));
			// Default size is 550 by 650, and the frame can shrink no smaller than 520 by 450.
			setSize(550, 650);
			setMinimumSize(new Dimension(520, 450));

			// Listeners and extra tabs are set up before any data is loaded. A failure in this
			// block is reported, and the loading block below still runs.
			addListeners6();

		} catch (Throwable exc) {
			handleError(exc);
		}

		try {
			SnpModel obj = (SnpModel) getObject();

			selectObjectTypes();
			// The change list is cleared and, for a model that already has an id, refilled with
			// the objects that depend on it.
			com.torrorix.dbquery.RefRegistry registry = getChangeList();
			registry.clearAll();
			if (!obj.getIMod().isIsNull()) {
				registry.addAll(
						com.torrorix.dbquery.DependencyCollector.collectDependentsOf(
								obj, true));
			}

			// Each chooser gets its own UserExitEditor, built from a fresh getUeOrig lookup, the
			// model id and the same selected technology collection.
			getFirstListComponent().setTrtModel(
					new com.torrorix.graphical.component.table.UserExitEditor(
							getUeOrig(), ((SnpModel) getObject()).getIMod(),
							getSelectedTechnos()));

			getSecondListComponent().setTrtModel(
					new com.torrorix.graphical.component.table.UserExitEditor(
							getUeOrig(), ((SnpModel) getObject()).getIMod(),
							getSelectedTechnos()));

			getThirdListComponent().setTrtModel(
					new com.torrorix.graphical.component.table.UserExitEditor(
							getUeOrig(), ((SnpModel) getObject()).getIMod(),
							getSelectedTechnos()));

			// Loading order is content, then the first, second and third chooser lists, then the
			// object table. The three list loads share currentTechno, so later loads reload only
			// when their own lookup returns a different instance.
			loadContent();

			loadObjectList(false);

			reloadTechnoList(false);

			reloadModelTechnos(false);

			reloadTable();

			// refreshState may click the secondary radio, so the radio checks below see its
			// result.
			refreshState();
			// Secondary mode: OK follows the password check and the second chooser is hidden.
			if (getSecondaryRadio().isSelected()) {
				getOkButton().setEnabled(checkPassword(decodeString("")));
				getSecondListComponent().setVisible(false);
				if (flag) {
					getOptionCheckBox().setEnabled(false);
				}
			} else {
				getOptionCheckBox().setEnabled(false);
			}

			// Primary mode disables tab 2, the reverse table, and hides the code label and max
			// version field. OK stays disabled while the second chooser has no selection.
			if (getPrimaryRadio().isSelected()) {
				getTabbedPane7().setEnabledAt(2, false);
				if (getSecondList().getTrt() == null) {
					getOkButton().setEnabled(false);
				}
				getCodeLabel().setVisible(false);

				getMaxVersionField().setVisible(false);
			}

			// The search runs only when RevObjType, passed through replaceNVL, equals the fixed
			// string checked here. With the flag off, the loop stops at the first item whose text
			// is the standard table type name.
			if (SnpsStringTools.replaceNVL(obj.getRevObjType()).equals("")) {
				// Select the standard table type by default
				int index = 0;
				boolean firstPass = flag;
				while (firstPass || index < getTechnoNameField().getItemCount()) {
					firstPass = false;
					if (getTechnoNameField().getItemAt(index) != null
							&& getTechnoNameField().getItemAt(index)
									.toString().equals(DwgGBObjectTable.TABLE_TYPE_STANDARD
									.getName())) {
						getTechnoNameField().setSelectedIndex(index);
						obj.setRevObjType(DwgGBObjectTable.TABLE_TYPE_STANDARD
								.getValue());
						if (!flag) {
							break;
						}
					}
					index++;
				}
			}

			// Previous versions fill the version table through a read-only columns model. A
			// failure is ignored and leaves the table as it was.
			try {
				Vector vectVersion = SnpVersion
						.getPreviousVersionVector(obj, obj
								.getRepositoryConnection(), obj
								.getSecurityConnection(), obj
								.getSecurityToken());
				com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel tableModel = new com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel(
						vectVersion, true, null);
				getVersionTable().setModel(tableModel);
			} catch (Exception e) {
			}

			// A default folder shows its hierarchical name in the folder field; otherwise the
			// field's text is reset.
			if (obj.getIDefFolder() != null && !obj.getIDefFolder().isIsNull()) {
				getNameField().setText(
						SnpFolder
								.getHierachicalName(obj.getIDefFolder(), obj
										.getRepositoryConnection(), obj
										.getSecurityConnection(), obj
										.getSecurityToken()));
				if (flag) {
					getNameField().setText("");
				}
			} else {
				getNameField().setText("");
			}
			// The summary pane's enabled state is refreshed last, once the radios and tabs are
			// settled.
			refreshSummary();
		} catch (Throwable exc) {
			handleError(exc);
		}
	}

	private void selectObjectTypes() throws SecurityAccessException {
		boolean flag = AppConfig.verbose;
		String objTypes = SnpsStringTools.replaceNVL(((SnpModel) getObject())
				.getRevObjType());

		if (!SnpsStringTools.replaceNVL(objTypes).equals("")) {
			// RevObjType is split into tokens by tokenizeToStringArray, and each token is compared
			// with the six object type values.
			String types[] = SnpsStringTools.tokenizeToStringArray(objTypes, "");

			int index = 0;
			boolean firstPass = flag;
			while (firstPass || index < types.length) {
				firstPass = false;
				matched: {
					// With the flag off, the first matching type ends the labelled block, so later
					// comparisons for the same token are skipped. Tokens for the first and third
					// types check both boxes; an unknown token checks none.
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeFifth.getValue())) {
						getFifthTypeCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeThird.getValue())) {
						getThirdTypeCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeFourth.getValue())) {
						getFourthTypeCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeSixth.getValue())) {
						getSixthTypeCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeFirst.getValue())) {
						getFirstTypeCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index].equals(DwgGBObjectModel.objectTypeSecond
							.getValue())) {
						getSecondTypeCheckBox().setSelected(true);
					}
				}
				index++;
			}
			return;
		}
		// When no types are stored, the first type is checked and written back, so
		// updateRevObjType and refreshTable see a selection.
		getFirstTypeCheckBox().setSelected(true);
		((SnpModel) getObject())
				.setRevObjType(DwgGBObjectModel.objectTypeFirst.getValue());
	}

	private void disposeEditor() {
		// editor is used without a null test. rebuild relies on getSummaryPane having created it
		// while the tab pane was built.
		editor.refreshModel();
	}

	protected void throwNotSupported() throws Exception {
		DwgObject obj = (DwgObject) getObject();
		// The model gets its next id before insert, and the default sub model copies that id
		// afterwards, so the sub model has to be built after setIMod.
		DbInt nextId = obj.getNextId();
		((SnpModel) obj).setIMod(nextId);
		((SnpModel) obj).setIndChange("");
		obj.insert();

		SnpModel mod = (SnpModel) getObject();
		SnpSubModel smod = new SnpSubModel(mod.getSecurityToken());
		smod.setRepositoryConnection(mod.getRepositoryConnection());
		smod.setSecurityConnection(mod.getSecurityConnection());
		smod.setIMod(mod.getIMod());
		// The sub model takes its type and name from defaultSubModelType and its own next id, and
		// it is inserted with false.
		smod.setSmodType(DwgGBObjectSubModel.defaultSubModelType.getValue());
		smod.setSmodName(DwgGBObjectSubModel.defaultSubModelType.getName());
		smod.setCodSmod(decodeString(""));
		smod.setIndChange("");
		smod.setISmod(smod.getNextId());
		smod.insert(false);
	}

	public void selectAllRows(ActionEvent e) {
		boolean flag = AppConfig.verbose;
		int row = 0;
		boolean firstPass = flag;
		while (true) {
			// With the flag off, every row from 0 up to the row count gets true in column 0 of the
			// sorted model. Then one fireCellChanged with the row count and column 0 is sent, and
			// the method returns. Three rows give three setValueAt calls and one notification.
			if (firstPass || row < getTable().getRowCount()) {
				firstPass = false;
				getTable().getSortedModel().setValueAt(new Boolean(true), row, 0);
			} else {
				getTable().getSortedModel().fireCellChanged(
						getTable().getRowCount(), 0);
				if (!flag) {
					return;
				}
			}
			row++;
		}
	}

	public void closeWithConfirm() {
		boolean flag = AppConfig.verbose;
		// With loaded false, unsaved changes prompt a yes/no question, and No stops here. Yes runs
		// confirmClose and then, as when nothing was changed, opens model selection. With loaded
		// true, only a message appears; 1 is JOptionPane.INFORMATION_MESSAGE.
		if (!loaded) {
			if (isApplyEnabled()) {
				int response = JOptionPane
						.showConfirmDialog(
								this,
								SnpResEditFrame.getString(decodeString("")),
								SnpResEditFrame.getString(decodeString("")),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				if (response != JOptionPane.YES_OPTION) {
					return;
				}
				confirmClose();
				if (flag) {
					return;
				}
			}
			openModelSelection();
			if (!flag) {
				return;
			}
		}
		JOptionPane.showMessageDialog(this,
				SnpResEditFrame.getString(decodeString("")),
				SnpResEditFrame.getString(decodeString("")), 1);
	}

	public void updateRevObjType() {
		// Concatenates the values of the checked boxes in the order fifth, third, sixth, fourth,
		// first, second, with the separator string between them. With third and first checked, the
		// result is the third value, the separator, then the first value.
		String newObjType = "";

		if (getFifthTypeCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeFifth.getValue())
					.toString();
		}
		if (getThirdTypeCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeThird.getValue())
					.toString();
		}
		if (getSixthTypeCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeSixth.getValue())
					.toString();
		}
		if (getFourthTypeCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeFourth.getValue())
					.toString();
		}
		if (getFirstTypeCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeFirst.getValue())
					.toString();
		}
		if (getSecondTypeCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeSecond.getValue())
					.toString();
		}
		try {
			((SnpModel) getObject()).setRevObjType(newObjType);
			// The new RevObjType is stored before onBeforeChange runs. A failure is rethrown
			// unchecked as SnpsRuntimeException.
			onBeforeChange();
			return;
		} catch (Exception exc) {
			throw new SnpsRuntimeException(exc);
		}
	}

	public void deselectAllRows(ActionEvent e) {
		boolean flag = AppConfig.verbose;
		int row = 0;
		boolean firstPass = flag;
		while (true) {
			// Mirror of selectAllRows that writes false into column 0 of every row before the
			// single notification.
			if (firstPass || row < getTable().getRowCount()) {
				firstPass = false;
				getTable().getSortedModel().setValueAt(new Boolean(false),
						row, 0);
			} else {
				getTable().getSortedModel().fireCellChanged(
						getTable().getRowCount(), 0);
				if (!flag) {
					return;
				}
			}
			row++;
		}
	}

	public void onOk(ActionEvent e) {
		boolean flag = AppConfig.verbose;
		try {
			// The question is asked only when at least one row is checked and filtering is off.
			// With the flag off, Yes runs afterLoad and then super.onOk, and No runs super.onOk
			// alone, so it is called once either way. Exceptions are swallowed.
			if (getTableRowPairs().size() > 0 && !filtering) {
				int response = JOptionPane.showConfirmDialog(this,
						SnpResEditFrame.getString(decodeString("")),
						SnpResEditFrame.getString(decodeString("")),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (response == JOptionPane.YES_OPTION) {
					afterLoad();
					super.onOk(e);
					if (!flag) {
						return;
					}
				}
				super.onOk(e);
				if (!flag) {
					return;
				}
			}

			super.onOk(e);
		} catch (Exception exc) {
		}
	}

	public void afterLoad() {
		boolean flag = AppConfig.verbose;
		// Unsaved changes must be confirmed and then saved by confirmClose. A No answer or a false
		// result ends the method.
		if (isApplyEnabled()) {
			int response = JOptionPane.showConfirmDialog(this,
					SnpResEditFrame.getString(decodeString("")),
					SnpResEditFrame.getString(decodeString("")),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

			if (response != JOptionPane.YES_OPTION) {
				return;
			}
			if (!confirmClose()) {
				return;
			}
		}
		try {
			SnpModel obj = (SnpModel) getObject();
			// The method lookup gates the rest: a null method or an authorized one continues;
			// otherwise an information message appears.
			SnpMethod scen = obj.getSecurityToken().getMethodByObject(
					decodeString(""),
					decodeString(""),
					obj.getObjectIdentfiers());
			if (scen == null || scen.isAuthorized()) {
				try {
					obj.getTechIntName();
				} catch (Exception exc) {
					handleError(exc);
				}

				// Secondary mode: while loaded is false, InitTask runs under waitForWorker and
				// filtering is set, so onOk stops asking; when loaded is true, an information
				// message appears instead.
				if (getSecondaryRadio().isSelected()) {
					if (!loaded) {
						SnpsSwingUtilities.waitForWorker(new InitTask(this,
								getSplitFrame().getProgress()),
								getSplitFrame());
						filtering = true;
						if (!flag) {
							return;
						}
					}
					JOptionPane.showMessageDialog(this,
							SnpResEditFrame.getString(decodeString("")),
							SnpResEditFrame.getString(decodeString("")), 1);

					if (!flag) {
						return;
					}
				}

				// Other modes open ExecuteDialog with the agent and context selections. Execution
				// runs only on Yes, and the finally restores the default cursor on every path.
				try {
					ExecuteDialog dlg = new ExecuteDialog(
							getGlassPane(),
							obj,
							SnpResEditFrame.getString(decodeString("")),
							getGrpActionCombo().getSelectedItem(),
							getLschemaCombo().getSelectedItem());
					if (dlg.showDialog() == JOptionPane.YES_OPTION) {
						getParentSplitFrame().changeCursor(
								java.awt.Frame.WAIT_CURSOR);

						dlg.execute();
					}
				} catch (Exception exc) {
					handleError(exc);
				} finally {
					getParentSplitFrame()
							.changeCursor(java.awt.Frame.DEFAULT_CURSOR);
				}
				if (!flag) {
					return;
				}
			}
			JOptionPane.showMessageDialog(this,
					SnpResEditFrame.getString(decodeString("")),
					SnpResEditFrame.getString(decodeString("")), 1);

		} catch (Exception exc) {
		}
	}

	public void onUpdateModeChanged() throws Exception {
		boolean flag = AppConfig.verbose;
		// Context box on: the previous box is checked and locked and RevInsert is set. For a model
		// with an id, the next box is also checked and locked and RevUpdate is set; a new model
		// keeps the next box editable.
		if (getContextCheckBox().isSelected()) {

			if (((SnpModel) getObject()).getIMod().isIsNull()) {
				getNextButton2().setEditable2(true);
				if (flag) {
					getNextButton2().setEditable2(false);
					getNextButton2().setSelected(true);
					((SnpModel) getObject()).setRevUpdate("");
				}
			} else {
				getNextButton2().setEditable2(false);
				getNextButton2().setSelected(true);
				((SnpModel) getObject()).setRevUpdate("");
			}

			getPreviousButton().setSelected(true);
			getSearchButton().setEnabled(true);
			((SnpModel) getObject()).setRevInsert("");

			setApplyEnabled(true);
			getPreviousButton().setEditable2(false);
			// The search box decides editability: checked enables the icon and browse buttons and
			// calls configure(true, 0, true), while unchecked leaves the table read-only.
			// refreshTable still returns early unless tab 2 is showing.
			if (getSearchButton().isSelected()) {
				getIconButton().setEnabled(true);
				getBrowseButton().setEnabled(true);
				refreshTable();
				getTable().getSortedModel().configure(true, 0, true);
				if (!flag) {
					return;
				}
			}

			getIconButton().setEnabled(false);
			getBrowseButton().setEnabled(false);
			refreshTable();
			getTable().getSortedModel().setEditable(false);
			if (!flag) {
				return;
			}
		}

		// Context box off: both boxes are unchecked and editable, the search box is unchecked and
		// disabled, and both Rev fields are set.
		getNextButton2().setEditable2(true);
		getPreviousButton().setEditable2(true);
		getSearchButton().setEnabled(false);
		getNextButton2().setSelected(false);
		getPreviousButton().setSelected(false);
		getSearchButton().setSelected(false);

		((SnpModel) getObject()).setRevUpdate("");
		((SnpModel) getObject()).setRevInsert("");
		setApplyEnabled(true);
		getIconButton().setEnabled(false);
		getBrowseButton().setEnabled(false);
		refreshTable();
		getTable().getSortedModel().setEditable(false);
	}

	public void onInsertModeChanged() {
		// Same search box branch as onUpdateModeChanged, without touching the other boxes or the
		// model.
		if (getSearchButton().isSelected()) {
			getIconButton().setEnabled(true);
			getBrowseButton().setEnabled(true);
			refreshTable();
			getTable().getSortedModel().configure(true, 0, true);
			if (!AppConfig.verbose) {
				return;
			}
		}

		getIconButton().setEnabled(false);
		getBrowseButton().setEnabled(false);
		refreshTable();
		getTable().getSortedModel().setEditable(false);
	}

	public void switchToViewMode() throws Exception {
		// The agent combo is locked, and the second chooser is shown and reloaded for the selected
		// technology.
		getGrpActionCombo().setEditable2(false);
		if (getSecondList().getTrt() == null) {
			getOkButton().setEnabled(false);
		}

		getSecondListComponent().setVisible(true);

		reloadTechnoList(true);

		// Tab 2 and the option box are disabled and the box unchecked, so the reverse table cannot
		// be used in this mode.
		getTabbedPane7().setEnabledAt(2, false);
		getOptionCheckBox().setEnabled(false);
		getOptionCheckBox().setSelected(false);
		((SnpModel) getObject()).setIndEvoJdbc("");

		// The code label and max version field are hidden, as initializeView does in primary mode.
		getCodeLabel().setVisible(false);

		getMaxVersionField().setVisible(false);
	}

	public void switchToEditMode() {
		getGrpActionCombo().setEditable2(true);
		// Unlike switchToViewMode, nothing is reloaded here. Tab 2 and the option box come back,
		// and the code label and max version field are shown again.
		getOkButton().setEnabled(checkPassword(decodeString("")));

		getSecondListComponent().setVisible(false);

		getTabbedPane7().setEnabledAt(2, true);
		getOptionCheckBox().setEnabled(true);

		getCodeLabel().setVisible(true);

		getMaxVersionField().setVisible(true);
	}

	public void refreshInsertState() {
		// Both conditions must hold: the search box is checked, and busy2 has been set by a
		// handler since the last rebuild.
		if (getSearchButton().isSelected() && busy2) {
			refreshTable();
		}
	}

	protected void rebuild() {
		super.rebuild();
		// The summary pane is refreshed and the table model dropped before initializeView, so
		// refreshTable2 builds rows from the model instead of copying the old ones.
		disposeEditor();
		tableModel = null;
		initializeView();
	}

	private void refreshTable() {
		boolean oo=AppConfig.verbose;
		// The wait cursor goes on first, and every return path below resets it.
		getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		// The table is rebuilt only while tab 2 is the selected tab. Otherwise busy2 stays set, so
		// a later component event on that panel can retry.
		if (!getTabbedPane7().getSelectedComponent().equals(getContentPanel7())) {
			getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			return;
		}

		java.util.Vector additions = new java.util.Vector();
		java.util.Vector deletions = new java.util.Vector();

		SnpModel model = (SnpModel)getObject();

		// The reverse-engineered tables are only read when both options are checked.
		if (getContextCheckBox().isSelected() && getOptionCheckBox().isSelected()) {

			try {
				if (getNextButton2().isSelected())  {
					// Loading existing tables needs at least one object type box checked. Without
					// one, a warning appears, the option box is unchecked, and the method returns
					// before the table model is replaced.
					if (!(getFifthTypeCheckBox().isSelected() || getThirdTypeCheckBox().isSelected() || 
					    getSixthTypeCheckBox().isSelected() || getFourthTypeCheckBox().isSelected() || 
					    getFirstTypeCheckBox().isSelected() || getSecondTypeCheckBox().isSelected()))  {
						JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
						getOptionCheckBox().setSelected(false);
						getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}
					additions = model.getExistingTables();
					if(oo==true){
					JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
					getOptionCheckBox().setSelected(false);
					getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); 
					return;
					}
				}
				// The previous box adds the new tables from listNewTables, with the same object
				// type requirement.
				if (getPreviousButton().isSelected()) {
					if (!(getFifthTypeCheckBox().isSelected() || getThirdTypeCheckBox().isSelected() || 
					    getSixthTypeCheckBox().isSelected() || getFourthTypeCheckBox().isSelected() || 
					    getFirstTypeCheckBox().isSelected() || getSecondTypeCheckBox().isSelected()))  {
						 
						JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
						getOptionCheckBox().setSelected(false);
						getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}
					deletions = com.torrorix.dwg.reverse.Reverse.listNewTables((SnpModel)getObject());
					if(oo==true){
						JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
						getOptionCheckBox().setSelected(false);
						getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); 
						return;
						}
				}
			} catch (Exception e) {
				// A failure is shown in an error dialog and unchecks the option box, but the table
				// is still rebuilt from whatever was loaded.
				new ErrorMessageDialog(this, 1, SnpResEditFrame.getMessage(bundleKey("")), e, new Dimension(200,200));
				getOptionCheckBox().setSelected(false);
			}
		}
		// Unlike refreshTable2, a new model is built from the loaded rows every time, which drops
		// earlier checks.
		tableModel = new com.torrorix.graphical.component.DynamicTableModel(buildRows(additions, deletions), copyDefaultItems());
		tableModel.configure(!isReadOnly(), 0, true);
		getTable().setModel(tableModel);
		getTable().setRequiredFlag(isReadOnly());

		// The first column is a narrow flag column; the others share the visible width.
		for (int i = 0; i < getTable().getColumnCount(); i++) {
			javax.swing.table.TableColumn tableColumn = getTable().getColumnModel().getColumn(i);
			if (i == 0) {
				// With 600 pixels of scroll pane and three columns, integer division gives each of
				// the two data columns 300; the value 15 caps the flag column.
				tableColumn.setPreferredWidth(15);
				tableColumn.setMaxWidth(15);
				if(oo==true){
					tableColumn.setPreferredWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
					tableColumn.setMinWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
				}
				} else {
					tableColumn.setPreferredWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
					tableColumn.setMinWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
				}
		  }
		  // Clearing busy2 records that the table is current.
		  busy2 = false;

		if(oo==false){
        getListScrollPane().updateUI();
		}
      getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		}
	private void refreshControlStates() throws Exception {
		boolean oo=AppConfig.verbose;
		getPreviousButton().setEditable2(isReadOnly());
		getNextButton2().setEditable2(isReadOnly());
		getFirstListComponent().setEnabled(!isReadOnly());
		getGrpActionCombo().setEditable2(isReadOnly());
		getLschemaCombo().setEditable2(isReadOnly());
		getTechnoCombo().setEditable2(isReadOnly());
		getTechnoNameField().setEditable2(isReadOnly());
	    getTechnoNameDisplay().setEditable2(isReadOnly());
		getDescriptionArea().setEditable2(isReadOnly());
		getEndField().setEditable2(isReadOnly());
		getMinVersionField().setEditable2(isReadOnly());
		getStartField().setEditable2(isReadOnly());
		getPromptDialog().setEditable2(isReadOnly());

		getPrimaryRadio().setEnabled(!isReadOnly());
		getSecondaryRadio().setEnabled(!isReadOnly());
		getContextCheckBox().setEnabled(!isReadOnly());
		getOptionCheckBox().setEnabled(!isReadOnly());
        getIconButton().setEnabled(!isReadOnly());
		// The action button also needs checkPassword to accept.
		getActionButton().setEnabled(!isReadOnly() && checkPassword(bundleKey("")));
		getBrowseButton().setEnabled(!isReadOnly());
		// A new model in an editable frame starts with both reverse boxes unchecked and the next
		// box editable; with the flag off, the method returns here.
		if (!isReadOnly() && ((SnpModel)getObject()).getIMod().isIsNull()) {
			getContextCheckBox().setSelected(false);
			getOptionCheckBox().setSelected(false);
			getNextButton2().setEditable2(true);
			if(oo==false){
			return;
			}
		}
		// Checked when the model has no reverse insert or update setting.
		if (SnpsStringTools.replaceNVL(((SnpModel)getObject()).getRevInsert()).equals("") || SnpsStringTools.replaceNVL(((SnpModel)getObject()).getRevUpdate()).equals("")) {
			getContextCheckBox().setSelected(true);
			if(oo==true){
				getContextCheckBox().setSelected(false);
			}

		} else {
			getContextCheckBox().setSelected(false);
		}
		if (!getOptionCheckBox().isSelected()) {
			getOptionCheckBox().setSelected(false);
		}
	}
	private void initButtonRowPanel(JPanel newMainPanel6) {
		// Stores a different panel as mainPanel6. Unlike the other setters in this class, it adds
		// no tab and registers nothing.
		if (mainPanel6 != newMainPanel6) 
		{
			try
			{
				mainPanel6 = newMainPanel6;
			}
			catch (Throwable e) {
				handleError(e);
			}
		}	
	}
	/**
	 * Set the DbInt used by this frame.
	 *
	 * @param a_Conx
	 */
	public void setConnection(DbInt a_Conx)
	{
    	// commitEditors reads this value back through getDbInterface.
    	dbInterface = a_Conx;
	}
	private void initListPanel(JPanel newCheckPanel) {
		// The identity test keeps the same panel from being added as a tab twice.
		if (checkPanel != newCheckPanel) 
		{
			try
			{
				checkPanel = newCheckPanel;
				addAdvancedTab(checkPanel);
			}
			catch (Throwable e) {
				handleError(e);
			}
		}
		
	}

	private void initFieldPanel(JPanel newMainPanel2) {
		// Same identity test; a new panel becomes mainPanel2 and the options tab.
		if (mainPanel2 != newMainPanel2) 
		{
			try
			{
				mainPanel2 = newMainPanel2;
				addOptionsTab(mainPanel2);
			}
			catch (Throwable e) {
				handleError(e);
			}
		}
		
	}
	/**
	 * Set the bottom panel and fill it.
	 *
	 * @param newBottomPanel
	 */
	private void setBottomPanel(JPanel newBottomPanel)
	{
		// Same identity test; a new panel becomes bottomPanel and the general tab.
		if (bottomPanel != newBottomPanel) 
		{
			try
			{
				bottomPanel = newBottomPanel;
				addGeneralTab(bottomPanel);
			}
			catch (Throwable e) 
			{
				handleError(e);
			}
		}
	}
	public void setDataSet(java.util.Collection d7)
	{
		// Replaces the collection that getSelectedTechnos returns and that commitEditors snapshots
		// and deletes from.
		selectedItems = d7;
	}
	private void setOptionsPanel(javax.swing.JPanel newFilterPanel) {
		// Same identity test; a new panel becomes filterPanel and is added to the main panel.
		if (filterPanel != newFilterPanel) 
		{
			try
			{
				filterPanel = newFilterPanel;
				addPanelToLayout(filterPanel);
			}
			catch (Throwable e) 
			{
				handleError(e);
			}
		}
	}
	private void setFirstRadioButton(javax.swing.JRadioButton newFirstRadioButton) {
		// Same identity test; a new radio becomes firstRadioButton and is registered with the
		// prompt panel.
		if (firstRadioButton != newFirstRadioButton) 
		{
			try
			{
				firstRadioButton = newFirstRadioButton;
				registerRadioButtonAlt(firstRadioButton);
			}
			catch (Throwable e) {
				handleError(e);
			}
		}
	}

	private void setSecondRadioButton(javax.swing.JRadioButton newAppendRadioButton) {
		// Same identity test; a new radio becomes appendRadioButton and is registered with the
		// prompt panel.
		if (appendRadioButton != newAppendRadioButton) 
		{
			try
			{
				appendRadioButton = newAppendRadioButton;
				registerRadioButton(appendRadioButton);
			}
			catch (Throwable e) {
				handleError(e);
			}
		}
	}
	public void syncReverseOptions() {
		// The table is refreshed first when the option box is checked. The option box is then
		// enabled only while the previous or next box is checked.
		if (getOptionCheckBox().isSelected()) {
			refreshTable();
		}
		if ((getPreviousButton().isSelected() || getNextButton2().isSelected())) {
			getOptionCheckBox().setEnabled(true);
			if(AppConfig.verbose) {
				getOptionCheckBox().setEnabled(false);
			}
			
		} else {
			getOptionCheckBox().setEnabled(false);
		}
		
		// With neither box checked, the context box, both boxes and the option box are unchecked,
		// the boxes become editable, the buttons are disabled and the table is read-only.
		if (!getPreviousButton().isSelected() && !getNextButton2().isSelected()) {
			getContextCheckBox().setSelected(false);
			getNextButton2().setEditable2(true);
			getPreviousButton().setEditable2(true);
			getOptionCheckBox().setEnabled(false);
			getNextButton2().setSelected(false);
			getPreviousButton().setSelected(false);
			getOptionCheckBox().setSelected(false);
			getIconButton().setEnabled(false);
			getBrowseButton().setEnabled(false);
			getTable().getSortedModel().setEditable(false);
		}
	}
	public void syncReverseOptionsAgain() {
		// Performs the same steps as syncReverseOptions: onApplyChanges calls this one and
		// onCancelChanges the other.
		if (getOptionCheckBox().isSelected()) {
			refreshTable();
		}
		if ((getPreviousButton().isSelected() || getNextButton2().isSelected())) {
			getOptionCheckBox().setEnabled(true);
			if(AppConfig.verbose) {
				getOptionCheckBox().setEnabled(false);
			}
			
		} else {
			getOptionCheckBox().setEnabled(false);
		}
		
		if (!getPreviousButton().isSelected() && !getNextButton2().isSelected()) {
			getContextCheckBox().setSelected(false);
			getNextButton2().setEditable2(true);
			getPreviousButton().setEditable2(true);
			getOptionCheckBox().setEnabled(false);
			getNextButton2().setSelected(false);
			getPreviousButton().setSelected(false);
			getOptionCheckBox().setSelected(false);
			getIconButton().setEnabled(false);
			getBrowseButton().setEnabled(false);
			getTable().getSortedModel().setEditable(false);
		}
		
	}
	public void handleTechnoItemChange(java.awt.event.ItemEvent e) throws Exception
	{
		// Only deselection events act. Unless the context combo is busy, selectConnectionItem
		// updates it with the model's connection and token, and busy2 marks the table stale.
		if(e.getStateChange() == java.awt.event.ItemEvent.DESELECTED) {
			SnpModel lObject_Model = (SnpModel)getObject();
			String CurrentSchema = (String)getLschemaCombo().getSelectedItem();
			if (!getLschemaCombo().isBusy()) {
				selectConnectionItem(
					getLschemaCombo(),
					e,
					lObject_Model.getSecurityConnection(),
					lObject_Model.getSecurityToken()); 
			}
			busy2 = true;
		}
		
	}
	
	public void handleLschemaItemChange(java.awt.event.ItemEvent e) throws Exception {
		// Acts on selection while isLocked() holds. The technology combo's selected index picks
		// the pair in contextObjects, so the combo items and contextObjects must be in the same
		// order.
		if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED && isLocked())
		{
			SnpModel lObject_Model = (SnpModel)getObject();
			java.util.Vector lLschemaList = null;
			String lTechIntName = ((SnpsStringPair)contextObjects.elementAt(getTechnoCombo().getSelectedIndex())).getValue();
			// The model's technology is updated before its logical schemas are listed.
			lObject_Model.setTechIntName(lTechIntName);
			SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(
					lTechIntName,
					lObject_Model.getSecurityConnection(),
					lObject_Model.getSecurityConnection(),
					lObject_Model.getSecurityToken());
			lLschemaList = this.getLschemaPairs(lTechIntName);
			
			//Default logical schema - first element. 
			if (lLschemaList.size()>0) {
				// An existing model that already has a schema gets a warning. changedFlag then
				// keeps handleGrpActionItemChange from reacting while the schema display is
				// refilled.
				if ((!lObject_Model.getIMod().isIsNull())&&(lObject_Model.getLschemaName()!=null)) {
					JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
					changedFlag = true;
				}
				// It can be the nullLabel pair that getLschemaPairs adds when the technology has
				// no schema.
				lObject_Model.setLschemaName((((SnpsStringPair)lLschemaList.get(0)).getName()));
				if(AppConfig.verbose) {
					lObject_Model.setLschemaName(null);
				}
			}	else {
				lObject_Model.setLschemaName((null));
			}
		getTechnoNameDisplay().setItems(lLschemaList);
		getTechnoNameDisplay().initialize();
			changedFlag = false;
			// loaded follows the new technology's IndFileParam compared with the fixed string.
			this.loaded =	(SnpsStringTools.replaceNVL(lTechno.getIndFileParam()).equals("")==true);
			// reloadTechnoList runs first and stores the new technology in currentTechno.
			// loadObjectList and reloadModelTechnos then reload only if their lookup returns a
			// different instance.
			reloadTechnoList(true);
            loadObjectList(true);
            reloadModelTechnos(true);
            if(editor!=null)
            	editor.loadTrts(true);
            busy2 = true;
            // The new technology's group actions replace the editor items, and its default action
            // is selected.
            loadGroupActions(lTechno);
            getGrpActionEditor().initialize();
            

		}

	}
	public void checkGlobalObjects() throws Exception {	
		boolean oo=AppConfig.verbose;
		String lSql = "";
		selection: {
			// Maps the selected type name to its value. With the flag off, the first match leaves
			// the labelled block, and a null selection skips the mapping.
			if (getTechnoNameField().getSelectedItem()!= null) {
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TABLE_TYPE_STANDARD.getName())) {
					lSql = DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getName())) {
					lSql = DwgGBObjectTable.TABLE_TYPE_TEMPORARY.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TABLE_TYPE_JOURNAL.getName())) {
					lSql = DwgGBObjectTable.TABLE_TYPE_JOURNAL.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TABLE_TYPE_CDC.getName())) {
					lSql = DwgGBObjectTable.TABLE_TYPE_CDC.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TABLE_TYPE_MODEL.getName())) {
					lSql = DwgGBObjectTable.TABLE_TYPE_MODEL.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TABLE_TYPE_VIEW.getName())) {
					lSql = DwgGBObjectTable.TABLE_TYPE_VIEW.getValue();
				}
			}
		}
		// busy2 is set in every case, so the next component event can rebuild the table.
		busy2=true;
	}
	public void handleGrpActionItemChange(java.awt.event.ItemEvent e) throws Exception
	{
		// Acts on selection while isLocked() holds, unless handleLschemaItemChange is refilling
		// the schema display.
		if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED && isLocked() && !changedFlag)
		{
			SnpModel lObject_Model = (SnpModel)getObject();
			String CurrentTechno = (String)getTechnoNameDisplay().getSelectedItem();

			// Only a model with an id is checked for dependent objects.
			if (!lObject_Model.getIMod().isIsNull()) {
				// Two counts of objects depending on the model; a warning is shown if any exist.
				String Sql1 = bundleKey("");
				com.torrorix.sql.SnpsQuery Query1 = new com.torrorix.sql.SnpsQuery();
				java.sql.ResultSet rs = null;
				int lBusyItemCount1 = 0;
				try {
	
					Query1.setDbConnection(lObject_Model.getRepositoryConnection().getConnectConnection());
					Query1.setSqlTxt(Sql1);
					// Each query binds the model id as its single parameter.
					Query1.addParam(lObject_Model.getIMod(), 2, bundleKey(""));
					rs = Query1.executeQuery();
					if (rs.next()) {
						lBusyItemCount1 = rs.getInt(1);
					}
				} finally 
				  {
					// The result set and the query are closed whether or not the query succeeds.
					if (rs != null) {
						rs.close();
					}
					Query1.close();
				  }
	
				String Sql2 = bundleKey("");
				com.torrorix.sql.SnpsQuery Query2 = new com.torrorix.sql.SnpsQuery();
				java.sql.ResultSet rs2 = null;	
				int lBusyItemCount2 = 0;
				try {
					Query2.setDbConnection(lObject_Model.getRepositoryConnection().getConnectConnection());
					Query2.setSqlTxt(Sql2);
					Query2.addParam(lObject_Model.getIMod(), 2, bundleKey(""));
					rs2 = Query2.executeQuery();
					if (rs2.next()) {
						lBusyItemCount2 = rs2.getInt(1);
					}
				} finally {
					if (rs2 != null) {
						rs2.close();
					}
					Query2.close();
				}

				if (lBusyItemCount1 > 0 || lBusyItemCount2 > 0) {
					JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
				}

			}

			// The warning does not stop the change: the model context is cleared either way. The
			// context combo is then refilled for the schema selected in getTechnoNameDisplay,
			// whose items are the schema names from getLschemaPairs.
			lObject_Model.setRevContext(null);
			getLschemaCombo().setItems(loadContexts(SnpsStringTools.replaceNVL(CurrentTechno)));
			getLschemaCombo().initialize();
			busy2 = true;
			
		}	

	}
	public void onBeforeChange() {
		super.onBeforeChange();
		try
		{
			// Enables the next button, as checkPassword decides, only in primary mode with a
			// selection in the second chooser. Exceptions are ignored.
			if (getSecondList().getTrt() != null && getPrimaryRadio().isSelected()){
				getNextButton().setEnabled(checkPassword(bundleKey("")));
			}
			
		} catch (Exception e) {
		} 
	}
	/**
	 * Load the object list.
	 * If the technology changes, update the list.
	 *
	 * @param refresh
	 */
    protected void loadObjectList(boolean refresh)
    {
    	SnpModel model = (SnpModel)getObject();
        SnpTechno techno = null;
        try
        {
            // A failed lookup counts as no technology.
            techno = SnpTechno.getSnpTechnoByTechIntName(
                model.getTechIntName(),
                model.getSecurityConnection(),
                model.getSecurityConnection(),
                model.getSecurityToken());
        }
        catch (Exception e)
        {
            techno = null;
         }
         // Reference comparison: the first chooser is reloaded only when the lookup yields an
         // instance other than currentTechno. A null technology loads an empty list.
         if (currentTechno != techno)
         {
	        try
	        {
	            java.util.Vector additions = new java.util.Vector();
	            if (techno != null)
	            {
	                // SnpTrt rows for the technology come first, followed by those of the query
	                // without parameters.
	                additions =
	                    SnpTrt.getObjectLstCL(
	                        new SnpsParam[] {
	                            new SnpsParam(techno.getTechIntName(), 12, bundleKey(""))},
	                        model.getRepositoryConnection(),
	                        model.getSecurityConnection(),
	                        model.getSecurityToken(),
	                        bundleKey(""));
	                additions.addAll(
	                    SnpTrt.getObjectLstCL(
	                        new SnpsParam[] {},
	                        model.getRepositoryConnection(),
	                        model.getSecurityConnection(),
	                        model.getSecurityToken(),
	                        bundleKey("")));
	            }
	
	            getFirstListComponent().loadTrts(additions, refresh);
	
	        }
	        catch (Exception e)
	        {
	         }
	        // currentTechno is updated even when the load failed, because the catch above swallows
	        // the error.
	        currentTechno = techno;
         }
    }

    private JCheckBox optionCheckBox = null;
    private JLabel nameLabel = null;
    private JLabel codeLabel = null;
    private JPanel reversePanel = null;
    private FlowLayout reverseLayout = null;
    private JPanel optionsPanel = null;
    private FlowLayout optionsLayout = null;
    private JPanel technoPanel = null;
    private JLabel technoLabel = null;
    private TrtChooserPanel trtChooser = null;
    private com.torrorix.graphical.component.FormComponent maskComponent = null;
    private boolean technoChanged = false;
    private JPanel contextPanel = null;
    private boolean schemaChanged = false;
    private boolean aliasVisited = false;
    private JRadioButton reverseRadioButton = null;
    private JList objectList = null;
    private JScrollPane objectScrollPane = null;
    private JPanel definitionPanel = null;
    private JPanel tablePanel = null;
    private JPanel buttonPanel = null;
    private AutoSizeTable skmTable = null;
    private JScrollPane tableScrollPane = null;
    private ListComboBox2 groupCombo = null;

    protected void reloadTechnoList(boolean newSelectionExpected) {
        SnpModel currentModel = (SnpModel) getObject();
        SnpTechno newTechno = null;

        try {
            SnpModel selectedModel = (SnpModel) getObject();
            // The technology comes from the combo's selected index into contextObjects. Any
            // failure here, including contextObjects not being loaded yet, leaves newTechno null.
            SnpsStringPair defaultObject = (SnpsStringPair) this.contextObjects.elementAt(getTechnoCombo().getSelectedIndex());
            String techIntName = defaultObject.getValue();

            try {
                newTechno = SnpTechno.getSnpTechnoByTechIntName(techIntName, selectedModel.getSecurityConnection(), selectedModel.getSecurityConnection(), selectedModel.getSecurityToken());
            } catch (Exception e1) {
                newTechno = null;
            }
        } catch (Exception e2) {
        }

        if (this.currentTechno != newTechno) {
            try {
                Vector result = new Vector();

                // A null lookup falls back to currentTechno, so the second chooser is reloaded for
                // it and currentTechno is stored unchanged. When both are null, nothing is
                // reloaded.
                if (newTechno == null) {
                    newTechno = this.currentTechno;
                }
                if (newTechno != null) {
                    result = SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(newTechno.getTechIntName(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey(""));
                    result.addAll(SnpTrt.getObjectLstCL(new SnpsParam[0], currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey("")));
                }
                getSecondListComponent().loadTrts(result, newSelectionExpected);
            } catch (Exception e) {
            }
            this.currentTechno = newTechno;
        }
    }

    protected void reloadModelTechnos(boolean newSelectionExpected) {
        SnpModel currentModel = (SnpModel) getObject();
        SnpTechno newTechno = null;

        try {
            newTechno = SnpTechno.getSnpTechnoByTechIntName(currentModel.getTechIntName(), currentModel.getSecurityConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());
        } catch (Exception e) {
        }

        if (this.currentTechno != newTechno) {
            try {
                Vector result = new Vector();

                if (newTechno != null) {
                    // With IndJrnMethod set, the rows are filtered by technology and method,
                    // followed by rows filtered by method alone. Otherwise the technology rows
                    // come first, then those of the parameterless query.
                    if (currentModel.getIndJrnMethod() != null) {
                        result = SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(newTechno.getTechIntName(), 12, bundleKey("")), new SnpsParam(currentModel.getIndJrnMethod(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey(""));
                        result.addAll(SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(currentModel.getIndJrnMethod(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey("")));
                    } else {
                        result = SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(newTechno.getTechIntName(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey(""));
                        result.addAll(SnpTrt.getObjectLstCL(new SnpsParam[0], currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey("")));
                    }
                }
                getThirdListComponent().loadTrts(result, newSelectionExpected);
            } catch (Exception e) {
            }
            this.currentTechno = newTechno;
        }
        try {
            // List visibility is updated even when no reload happened, and its errors are ignored.
            updateListVisibility();
        } catch (Exception e) {
        }
    }

    protected void beforeLoad() throws Exception {
        // Logs on entry, and again on exit, when VerboseLevel is 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getMessage(bundleKey("")));
        }
        refreshControlStates();

        SnpModel currentModel = (SnpModel) getObject();

        // contextObjects is filled here together with the technology combo's items, in the order
        // that handleLschemaItemChange and reloadTechnoList index by selection.
        getTechnoCombo().setItems(loadTechnoList());
        loadGroupActions((SnpTechno) null);
        // Logical schemas for the model's technology fill getTechnoNameDisplay, contexts for its
        // schema fill getLschemaCombo, and logical agents fill getGrpActionCombo.
        getTechnoNameDisplay().setItems(getLschemaPairs(SnpsStringTools.replaceNVL(currentModel.getTechIntName())));
        getLschemaCombo().setItems(loadContexts(SnpsStringTools.replaceNVL(currentModel.getLschemaName())));
        getGrpActionCombo().setItems(buildLagentPairs());

        ListComboBox2 typeBox = getTechnoNameField();

        createDefaultModel();
        typeBox.setItems(DwgGBObjectModel.getObjectTypes());

        // For the second reverse type, the agent combo's editability comes from isReadOnly();
        // other types make it editable.
        if (currentModel.getRevType() != null && currentModel.getRevType().equals(DwgGBObjectModel.reverseSecondType.getValue())) {
            getGrpActionCombo().setEditable2(isReadOnly());
            if (AppConfig.verbose) {
                getGrpActionCombo().setEditable2(true);
            }
        } else {
            getGrpActionCombo().setEditable2(true);
        }
        // The technology's IndFileParam sets loaded, and a technology with an id gets its default
        // group action selected.
        if (currentModel.getTechIntName() != null) {
            SnpTechno currentTechno = SnpTechno.getSnpTechnoByTechIntName(currentModel.getTechIntName(), currentModel.getSecurityConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());

            this.loaded = SnpsStringTools.replaceNVL(currentTechno.getIndFileParam()).equals("");
            if (!currentTechno.getITechno().isIsNull()) {
                selectDefaultGroupAction(currentTechno);
            }
        }
        // The same enabling rules as refreshState apply, and each branch ends in refreshTable2.
        if (isReadOnly() || !getContextCheckBox().isSelected()) {
            getNextButton2().setEditable2(true);
            getPreviousButton().setEditable2(true);
            getOptionCheckBox().setEnabled(false);
            getIconButton().setEnabled(false);
            getBrowseButton().setEnabled(false);
            refreshTable2();
            getTable().getSortedModel().setEditable(false);
        } else {
            if (currentModel.getIMod().isIsNull()) {
                getNextButton2().setEditable2(true);
                if (AppConfig.verbose) {
                    getNextButton2().setEditable2(false);
                }
            } else {
                getNextButton2().setEditable2(false);
            }
            getPreviousButton().setEditable2(false);
            getOptionCheckBox().setEnabled(true);
            if (getOptionCheckBox().isSelected()) {
                getIconButton().setEnabled(true);
                getBrowseButton().setEnabled(true);
                refreshTable2();
            } else {
                getIconButton().setEnabled(false);
                getBrowseButton().setEnabled(false);
                refreshTable2();
                getTable().getSortedModel().setEditable(false);
            }
        }
        // Once the model has an id, key events from the end field no longer reach
        // actionDispatcher.
        if (!currentModel.getIMod().isIsNull()) {
            getEndField().removeKeyListener(this.actionDispatcher);
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getMessage(bundleKey("")));
        }
    }

    private void refreshTable2() throws Exception {
        Vector<?> updatedTables = new Vector();
        Vector<?> newTables = new Vector();
        SnpModel currentModel = (SnpModel) getObject();

        // Tables are loaded only with both boxes checked, and which tables is decided by RevUpdate
        // and RevInsert compared with the fixed string, not by the next and previous boxes.
        if (getContextCheckBox().isSelected() && getOptionCheckBox().isSelected()) {
            if (currentModel.getRevUpdate() != null && currentModel.getRevUpdate().equals("")) {
                updatedTables = currentModel.getExistingTables();
            }
            if (currentModel.getRevInsert() != null && currentModel.getRevInsert().equals("")) {
                newTables = Reverse.listNewTables(currentModel);
            }
        }
        // The first call builds rows from the loaded tables. Later calls copy rows from the
        // current sorted model, so the user's checks survive and the loaded vectors go unused.
        if (this.tableModel == null) {
            this.tableModel = new DynamicTableModel(buildRows(updatedTables, newTables), copyDefaultItems());
        } else {
            this.tableModel = new DynamicTableModel(getTable().getSortedModel().getRows(), copyDefaultItems());
        }
        this.tableModel.configure(!isReadOnly(), 0, true);
        getTable().setModel(this.tableModel);
        getTable().setRequiredFlag(isReadOnly());
        TableColumn column = null;
        // Widths follow the same rule as refreshTable: 15 pixels for the check column, equal
        // integer shares of the scroll pane width for the rest.
        for (int i = 0; i < getTable().getColumnCount(); i++) {
            column = getTable().getColumnModel().getColumn(i);
            if (i == 0) {
                column.setPreferredWidth(15);
                column.setMaxWidth(15);
                if (AppConfig.verbose) {
                    int width = getListScrollPane().getSize().width / (getTable().getColumnCount() - 1);

                    column.setPreferredWidth(width);
                    column.setMinWidth(width);
                }
            } else {
                int width = getListScrollPane().getSize().width / (getTable().getColumnCount() - 1);

                column.setPreferredWidth(width);
                column.setMinWidth(width);
            }
        }
        // Unlike refreshTable, this neither checks the selected tab nor clears busy2.
        getListScrollPane().updateUI();
        getBottomPanel().updateUI();
    }

    protected void setDefaultTitle() {
        StringBuffer title = new StringBuffer();
        try {
            // The title is a message and a space, followed by the model name, or by another
            // message when the model has no name. An exception leaves the old title in place.
            title.append(SnpResEditFrame.getMessage(bundleKey("")) + " ");
            SnpModel model = (SnpModel) getObject();

            if (model.getModName() != null) {
                title.append(model.getModName());
                if (AppConfig.verbose) {
                    title.append(SnpResEditFrame.getMessage(bundleKey("")));
                }
            } else {
                title.append(SnpResEditFrame.getMessage(bundleKey("")));
            }

            setTitle(title.toString());
        } catch (Exception e) {
            return;
        }
    }

    public void handleCodeFocusLost(FocusEvent event) {
        // Clears the busy flag that handleTechnoKeyTyped sets on the comment field.
        getCommentField().setBusy(false);
    }

    public void handleTechnoKeyTyped(KeyEvent event) {
        char current = event.getKeyChar();

        // A character that cannot be part of a Java identifier marks the comment field busy, so
        // '-' sets the flag and 'a' clears it. The frame is then marked dirty, the field modified
        // and Apply enabled.
        if (!Character.isJavaIdentifierPart(current)) {
            getCommentField().setBusy(true);
            if (AppConfig.verbose) {
                getCommentField().setBusy(false);
            }
        } else {
            getCommentField().setBusy(false);
        }
        setDirty(true);
        getCommentField().setModified(true);
        getApplyButton().setEnabled(true);
    }

    public void handleAliasFocusGained(FocusEvent event) {
        // Records the visit, and whether the min version field's text is null or equal to the
        // fixed string.
        this.aliasVisited = true;
        if (getMinVersionField().getText() == null || getMinVersionField().getText().equals("")) {
            this.aliasEmpty = true;
        } else {
            this.aliasEmpty = false;
        }
    }

    public void handleLschemaKeyTyped(KeyEvent event) {
        try {
            // Only while aliasEmpty is set: a prefix of the start field, chosen by the separator
            // checks below, replaces the min version field's content.
            if (this.aliasEmpty) {
                String txt = getStartField().getText();

                if (txt != null) {
                    String strResult = "";

                    if (txt.indexOf("") != -1) {
                        strResult = txt.substring(0, txt.indexOf(""));
                    } else if (txt.indexOf("") != -1) {
                        strResult = txt.substring(0, txt.indexOf(""));
                        if (AppConfig.verbose) {
                            strResult = txt;
                        }
                    } else {
                        strResult = txt;
                    }
                    // The field text is replaced first, then replaceSelection inserts the result
                    // at the caret.
                    getMinVersionField().setText("");
                    getMinVersionField().replaceSelection(strResult);
                }
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void handleGrpActionKeyTyped(KeyEvent event) {
        String val = getEndField().getText();

        // An end field whose text, after replaceNVL, has length 0 resets the comment field.
        if (SnpsStringTools.replaceNVL(val).length() == 0) {
            getCommentField().setText("");
        } else {
            // characters that cannot appear in an identifier become '_'
            char[] valChar = val.toCharArray();
            boolean finish = false;

            // For example, 'my table-1' becomes 'my_table_1'; the loop stops once i passes the
            // last character.
            for (int i = 0; !finish; i++) {
                if (i < valChar.length) {
                    if (!Character.isJavaIdentifierPart(valChar[i])) {
                        valChar[i] = '_';
                    }
                } else {
                    finish = true;
                }
            }
            String strResult = String.valueOf(valChar);

            getCommentField().setText("");
            getCommentField().setText(strResult);
            // The summary pane, when it exists, gets defaults derived from the formatted name.
            if (this.editor != null) {
                this.editor.applyDefaults(SnpsStringTools.formatName(strResult));
            }
        }
    }

    public void commitEditors() throws Exception {
        // Linked sub objects are taken out of the change list before anything is saved.
        ensureLinkedObjects();

        SnpModel currentModel = (SnpModel) getObject();

        if (currentModel.getTechIntName() != null) {
            GeneratedSnpTechno currentTechno = SnpTechno.getSnpTechnoByTechIntName(currentModel.getTechIntName(), currentModel.getSecurityConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());

            // An existing model whose technology id differs from dbInterface has its data types
            // converted from dbInterface to the technology, and then its default group action is
            // selected again.
            if (!currentModel.getIMod().isIsNull() && getDbInterface() != null && !currentTechno.getITechno().equals(getDbInterface())) {
                currentModel.convertDataType(getDbInterface(), currentTechno.getITechno());
                selectDefaultGroupAction((SnpTechno) currentTechno);
            }
        }
        // Secondary mode clears ITrtKdm with a DbInt holding null.
        if (getSecondaryRadio().isSelected()) {
            currentModel.setITrtKdm(new DbInt(null));
        }
        currentModel.setCodMod(getCommentField().getText());
        currentModel.setIndChange("");
        // The snapshot covers the model, the used object of each first chooser entry and the
        // selected technologies; restoreStates reverts them if anything below fails.
        Collection savedItems = new Vector();

        savedItems.add(getObject());
        for (int i = 0; i < getFirstList().getEntries().length; i++) {
            savedItems.add(((UserExitItem) getFirstList().getEntries()[i]).getUsed());
        }
        savedItems.addAll(getSelectedTechnos());
        Collection savedStates = DwgObject.saveStates(savedItems);
        try {
            try {
                // Another model with the same code throws a QueryException, which the inner catch
                // does not handle, so the outer catch restores states and rethrows it. The
                // SnpsInexistantObjectException thrown here or by the lookup lets saving continue.
                GeneratedSnpModel modelByCode = SnpModel.getModelByCode(currentModel.getCodMod(), currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());

                if (modelByCode != null && !modelByCode.getIMod().equals(currentModel.getIMod())) {
                    throw new QueryException(SnpResEditFrame.getMessage(bundleKey("")));
                }
                throw new SnpsInexistantObjectException();
            } catch (SnpsInexistantObjectException e) {
                // no other model uses this code
            }
            saveObject();
            if (this.editor != null) {
                this.editor.getTableModel().saveChanges(currentModel);
                this.editor.getTableModel().clearDeletedObjects();
            }
            // After the save, selected technologies whose current state is not 0 are deleted.
            Iterator iterator = getSelectedTechnos().iterator();
            while (iterator.hasNext()) {
                DwgObject tmpObject = (DwgObject) iterator.next();

                DwgObject dwgObject = tmpObject;
                if (dwgObject.getCurrentState() != 0) {
                    dwgObject.delete();
                }
            }
            // The three choosers and the summary settings panel are pointed at the model id and
            // refreshed.
            getFirstList().setDbInt(currentModel.getIMod());
            getFirstList().refreshTableModel();
            getSecondList().setDbInt(currentModel.getIMod());
            getSecondList().refreshTableModel();
            getThirdList().setDbInt(currentModel.getIMod());
            getThirdList().refreshTableModel();
            if (this.editor != null) {
                this.editor.getWsSettingsPanel().getTrtModel().setDbInt(currentModel.getIMod());
                this.editor.getWsSettingsPanel().getTrtModel().refreshTableModel();
            }
            refreshState();
            if (getCommentField().isMandatory()) {
                currentModel.updateCodeModelSpecificAction();
            }
            // The object table's changes are saved and committed, and its deletion list is cleared
            // last.
            DwgTableModel objectModel = (DwgTableModel) getObjectTable().getModel();

            objectModel.saveChanges(currentModel);
            commitChanges();
            objectModel.clearDeletedObjects();
            return;
        } catch (Exception e) {
            DwgObject.restoreStates(savedStates);
            // An ExecutionException2 carrying the generic message shows the last-change warning
            // and returns normally; anything else is rethrown after the restore.
            if (e instanceof ExecutionException2) {
                if (SnpsStringTools.replaceNVL(e.getMessage()).equals(DwgObject.MSG_ERROR_GENERIC)) {
                    showLastChangeWarning();
                    return;
                }
                throw e;
            }
            throw e;
        }
    }

    private void ensureLinkedObjects() throws Exception {
        // Walks the model's dependents. A reference whose owner name matches the fixed string is
        // removed from the change list and marked, but only when the model has getLinkModelSKM
        // instances.
        Iterator iterator = DependencyCollector.collectDependentsOf((DwgObject) getObject(), true).iterator();

        while (iterator.hasNext()) {
            ForeignKeyRef tmp = (ForeignKeyRef) iterator.next();

            boolean bl = tmp.getOwnerName().equals(bundleKey(""));
            if (bl) {
                int sub = ((SnpModel) getObject()).getLinkModelSKM().getInstanceLst().size();

                if (sub > 0) {
                    ((RefRegistry) getChangeList()).removeAndMark(tmp);
                }
            }
        }
    }

    protected DwgGBObjectModel createDefaultModel() {
        // Sets this frame's mainObject on the object that getDefaultDwgGBObject returns.
        DwgGBObjectModel result = (DwgGBObjectModel) DwgGBObjectModel.getDefaultDwgGBObject();

        result.setMainObject((DwgObject) this.mainObject);
        return result;
    }

    private SelectableButtonPanel getSelectionPanel() {
        if (this.contextSelector == null) {
            // There is no try block, so a failure propagates to getFieldPanel's catch. The two
            // radios sit in a left-aligned flow inside a titled border, bound to the edited
            // object, with an ActionConfirmListener.
            FlowLayout layout = new FlowLayout();

            this.contextSelector = new SelectableButtonPanel();
            this.contextSelector.setValue2(getObject());
            this.contextSelector.setLabel(bundleKey(""));
            this.contextSelector.setLayout(layout);
            layout.setVgap(0);
            layout.setAlignment(0);
            this.contextSelector.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getMessage(bundleKey("")), 0, 0, null, null));
            this.contextSelector.add(getFirstRadioButton(), null);
            this.contextSelector.add(getSecondRadioButton(), null);
            this.contextSelector.addListener(new ActionConfirmListener(this));
        }
        return this.contextSelector;
    }


    private JPanel mainPanel = null;
    private DbInt dbIntValue = null;
    private boolean changed = false;
    private String defaultValue = decodeString("");
    private JLabel infoLabel = null;
    private SelectableButtonPanel selectorPanel = null;
    private JCheckBox thirdTypeCheck = null;
    private JCheckBox fourthTypeCheck = null;
    private JCheckBox fifthTypeCheck = null;
    private JCheckBox sixthTypeCheck = null;
    /**
     * Renderer class cached by getObjectTable after its first Class.forName.
     */
    static Class cachedClassB;

                /**
                 * This method initializes radioButton
                 * 
                 * @return javax.swing.JRadioButton
                 */
                protected JRadioButton getFirstRadioButton() {
                    if (createRadio == null) {
                        createRadio = new JRadioButton();
                        createRadio.setText(SnpResEditFrame.getString(decodeString("")));
                        createRadio.setActionCommand("");
                    }
                    return createRadio;
                }

                /**
                 * This method initializes radioButton1
                 * 
                 * @return javax.swing.JRadioButton
                 */
                protected JRadioButton getSecondRadioButton() {
                    if (mergeRadio == null) {
                        mergeRadio = new JRadioButton();
                        mergeRadio.setActionCommand("");
                        mergeRadio.setText(SnpResEditFrame.getString(decodeString("")));
                    }
                    return mergeRadio;
                }

                /**
                 * This method initializes listPanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getListPanel3() {
                    if (listPanel2 == null) {
                        java.awt.GridBagConstraints gridBagConstraints21 =
                            new GridBagConstraints();
                        listPanel2 = new JPanel();
                        listPanel2.setLayout(new GridBagLayout());
                        listPanel2.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decodeString("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
                        // Preferred 90 by 90 and minimum 10 by 90 fix the panel's height at 90.
                        // ipadx 106 and ipady -67 shift the scroll pane's size from its minimum by
                        // those pixels.
                        listPanel2.setPreferredSize(new Dimension(90, 90));
                        listPanel2.setMinimumSize(new Dimension(10, 90));
                        gridBagConstraints21.gridx = 0;
                        gridBagConstraints21.gridy = 0;
                        gridBagConstraints21.weightx = 1.0D;
                        gridBagConstraints21.weighty = 1.0D;
                        gridBagConstraints21.fill = GridBagConstraints.BOTH;
                        gridBagConstraints21.ipadx = 106;
                        gridBagConstraints21.ipady = -67;
                        gridBagConstraints21.insets = new Insets(0, 2, 2, 2);
                        listPanel2.add(getListScrollPane2(), gridBagConstraints21);
                    }
                    return listPanel2;
                }

                /**
                 * This method initializes objectList
                 * 
                 * @return javax.swing.JList
                 */
                private JList getObjectList() {
                    if (choiceList == null) {
                        choiceList = new JList();
                    }
                    return choiceList;
                }

                private void updateListVisibility() throws Exception {
                    GeneratedSnpModel model = (SnpModel) getObject();
                    // A null IndJrnMethod leaves visibility unchanged. A value equal to the fixed
                    // string loads the list and shows the panel; any other value hides it.
                    if (model.getIndJrnMethod() != null) {
                        if (model.getIndJrnMethod().equals("")) {
                            ListModel listModel = loadListModel();
                            getObjectList().setModel(listModel);
                            getListPanel3().setVisible(true);
                            if (!AppConfig.verbose) {
                                return;
                            }
                        }
                        getListPanel3().setVisible(false);
                    }
                }

                private ListModel loadListModel() throws Exception {
                    SnpsQuery localQuery = new SnpsQuery();
                    DefaultListModel localDefaultListModel = new DefaultListModel();
                    DwgConnectConnection localDwgConnectConnection = null;
                    try {
                        // The schema cache is reset before the connection for the current context
                        // is looked up.
                        SnpLschema.resetCache();
                        SnpModel localOwner = (SnpModel) getObject();
                        GeneratedSnpContext localObject1 =
                            ((DefaultDwgSecurityManager) localOwner.getSecurityToken()).getCurrentContext();
                        SnpConnect localSnpConnect =
                            SnpConnect
                                .getSnpConnect(
                                    localOwner.getLschemaName(),
                                    localObject1.getContextCode(),
                                    localOwner.getRepositoryConnection(),
                                    localOwner.getSecurityConnection(),
                                    localOwner.getSecurityToken());
                        localDwgConnectConnection = new DwgConnectConnection(localSnpConnect, null);
                        // A separate connection is opened for this query. It is disconnected after
                        // the loop, also when the query failed.
                        localDwgConnectConnection.getConnectConnection().connect();

                        String str1 =
                            SnpLschema.getLocalWorkObjectNameDefaultPSchema(localOwner
                                .getLschemaName(), decodeString(""), ((DefaultDwgSecurityManager) localOwner
                                .getSecurityToken()).getCurrentContext().getContextCode(), localOwner
                                .getSecurityConnection(), localOwner.getSecurityToken());

                        localQuery.setDbConnection(localDwgConnectConnection.getConnectConnection());
                        // The SQL is a fixed prefix, the work object name for the default physical
                        // schema, and a fixed suffix. The model's local object name is bound as
                        // the parameter.
                        localQuery.setSqlTxt(new StringBuffer(decodeString(""))
                            .append(str1).append(
                                decodeString(""))
                            .toString());

                        String str2 =
                            SnpLschema.getLocalObjectName(localOwner
                                .getLschemaName(), localOwner
                                .getCodMod(), ((DefaultDwgSecurityManager) localOwner
                                .getSecurityToken()).getCurrentContext().getContextCode(), localOwner
                                .getSecurityConnection(), localOwner.getSecurityToken());
                        localQuery.addParam(new SnpsParam(str2,
                            12, decodeString("")));
                        ResultSet localResultSet = localQuery.executeQuery();

                        new Vector();
                        boolean bool = AppConfig.verbose;
                        int i;
                        if (bool) {
                            i = 0;
                        } else {
                            i = 1;
                        }
                        // With the flag off, the loop alternates between advancing the result set
                        // and adding one column value through replaceNVL, so n rows give n
                        // entries.
                        while (true) {
                            if (i != 0) {
                                if (!localResultSet.next()) {
                                    break;
                                }
                                i = 0;
                            } else {
                                localDefaultListModel.addElement(SnpsStringTools
                                    .replaceNVL(localResultSet.getString(decodeString(""))));
                                i = 1;
                            }
                        }
                    } catch (Throwable localThrowable) {
                    }
                    // Any Throwable above is swallowed, so after a failure the entries read so far
                    // are returned.
                    localQuery.close();
                    if (localDwgConnectConnection != null) {
                        localDwgConnectConnection.getConnectConnection().disconnect();
                    }
                    return localDefaultListModel;
                }

                private JScrollPane getListScrollPane2() {
                    if (choiceScroll == null) {
                        choiceScroll = new JScrollPane();
                        choiceScroll.setViewportView(getObjectList());
                    }
                    return choiceScroll;
                }

                /**
                 * This method initializes toolbarPanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getToolbarPanel2() {
                    if (bottomPanel3 == null) {
                        bottomPanel3 = new JPanel();
                        bottomPanel3.setLayout(new BorderLayout());
                        // Tab 5: the object table with the button bar; the license check can
                        // disable it.
                        bottomPanel3.add(getTablePanel2(), decodeString(""));
                        bottomPanel3.add(getButtonBar(), decodeString(""));
                    }
                    return bottomPanel3;
                }

                /**
                 * This method initializes tablePanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getTablePanel2() {
                    if (buttonPanel3 == null) {
                        java.awt.GridBagConstraints gridBagConstraints211 =
                            new GridBagConstraints();
                        buttonPanel3 = new JPanel();
                        buttonPanel3.setLayout(new GridBagLayout());
                        gridBagConstraints211.gridx = 0;
                        gridBagConstraints211.gridy = 0;
                        gridBagConstraints211.weightx = 1.0D;
                        gridBagConstraints211.weighty = 1.0D;
                        gridBagConstraints211.fill = GridBagConstraints.BOTH;
                        gridBagConstraints211.insets = new Insets(0, 0, 0, 0);
                        buttonPanel3.add(getTableScrollPane2(), gridBagConstraints211);
                    }
                    return buttonPanel3;
                }

                /**
                 * This method initializes buttonBar
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getButtonBar() {
                    if (actionPanel == null) {
                        FlowLayout flowLayout3 = new FlowLayout();
                        actionPanel = new JPanel();
                        actionPanel.setLayout(flowLayout3);
                        // Left-aligned, with 2 pixel gaps.
                        flowLayout3.setAlignment(FlowLayout.LEFT);
                        flowLayout3.setHgap(2);
                        flowLayout3.setVgap(2);
                        actionPanel.add(getAddButton(), null);
                        actionPanel.add(getRemoveButton(), null);
                        actionPanel.add(getUpButton(), null);
                        actionPanel.add(getDownButton(), null);
                        actionPanel.add(getHelpButton2(), null);
                    }
                    return actionPanel;
                }

                /**
                 * This method initializes addButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getAddButton() {
                    if (addButton == null) {
                        addButton = new JButton();
                        addButton.setText("");
                        // There is no try block here or in getButtonBar and getToolbarPanel2. An
                        // absent icon resource makes the ImageIcon constructor fail, and the
                        // failure reaches getTabbedPane7's catch, leaving later tabs unbuilt.
                        addButton.setIcon(new ImageIcon(getClass().getResource(
                            decodeString(""))));
                        addButton.setPreferredSize(new Dimension(20, 20));
                        addButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        addButton.addActionListener(new MoveRowUpAction(this));
                    }
                    return addButton;
                }

                /**
                 * This method initializes removeButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getRemoveButton() {
                    if (removeButton == null) {
                        removeButton = new JButton();
                        removeButton.setText("");
                        removeButton.setIcon(new ImageIcon(getClass().getResource(
                            decodeString(""))));
                        removeButton.setPreferredSize(new Dimension(20, 20));
                        removeButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        removeButton.addActionListener(new MoveRowDownAction(this));
                    }
                    return removeButton;
                }

                /**
                 * This method initializes upButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getUpButton() {
                    if (editButton == null) {
                        editButton = new JButton();
                        editButton.setText("");
                        editButton
                                .setIcon(new ImageIcon(getClass().getResource(
                                    decodeString(""))));
                        editButton.setPreferredSize(new Dimension(20, 20));
                        editButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        editButton.addActionListener(new SelectedRowsAction(this));
                    }
                    return editButton;
                }

                /**
                 * This method initializes downButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getDownButton() {
                    if (deleteButton == null) {
                        deleteButton = new JButton();
                        // The only button in the bar with text instead of an icon.
                        deleteButton.setText(decodeString(""));
                        deleteButton.setPreferredSize(new Dimension(20, 20));
                        deleteButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        deleteButton.addActionListener(new ComputeJrnOrderAction(this));
                    }
                    return deleteButton;
                }

                /**
                 * This method initializes objectTable
                 * 
                 * @return javax.swing.JTable
                 */
                protected AutoSizeTable getObjectTable() {
                    if (this.choiceTable == null) {
                        this.choiceTable = new AutoSizeTable();
                        // 0 is JTable.AUTO_RESIZE_OFF, so columns keep their widths and the scroll
                        // pane scrolls sideways.
                        this.choiceTable.setAutoResizeMode(0);
                        JTable table = this.choiceTable;
                        // The renderer class is loaded once into cachedClassB, and
                        // DbIntCellRenderer becomes the default renderer for cells of that class.
                        Class rendererType = ModelEditFrame.cachedClassB;
                        if (rendererType == null) {
                            try {
                                rendererType = Class.forName(decodeString(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ModelEditFrame.cachedClassB = rendererType;
                        }
                        table.setDefaultRenderer(rendererType, new DbIntCellRenderer());
                    }
                    return this.choiceTable;
                }

                /**
                 * This method initializes tableScrollPane
                 * 
                 * @return javax.swing.JScrollPane
                 */
                private JScrollPane getTableScrollPane2() {
                    if (tableScroll2 == null) {
                        tableScroll2 = new JScrollPane();
                        tableScroll2.setViewportView(getObjectTable());
                    }
                    return tableScroll2;
                }

                protected void reloadTable() throws SecurityAccessException,
                        Exception {
                    // The frame is detached as edit-stop listener while the model is replaced, and
                    // attached again afterwards.
                    getObjectTable().removeEditStopListener(this);
                    SnpModel localSnpModel1 = (SnpModel) getObject();
                    // This model's tables are fetched with the model id and a fixed string as
                    // parameters, then shown in a JournalizedTableModel that follows isReadOnly().
                    java.util.Vector localVector = GeneratedSnpTable.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(localSnpModel1.getIMod(), 2, decodeString("")),
                            new SnpsParam("", 12, decodeString("")),
                        }, localSnpModel1.getRepositoryConnection(), localSnpModel1
                                .getSecurityConnection(), localSnpModel1
                                .getSecurityToken(), decodeString(""));

                    getObjectTable().setModel(
                        new JournalizedTableModel(localVector, isReadOnly(), localSnpModel1));

                    getObjectTable().addEditStopListener(this);
                }

                /**
                 * This method initializes helpButton2
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getHelpButton2() {
                    if (browseButton3 == null) {
                        browseButton3 = new JButton();
                        browseButton3.setPreferredSize(new Dimension(20, 20));
                        browseButton3.setIcon(new ImageIcon(getClass()
                                .getResource(decodeString(""))));
                        browseButton3.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        browseButton3.addActionListener(new RefreshFrameAction(this));
                    }
                    return browseButton3;
                }

                public SnpProject getProject() {
                    // This frame supplies no project.
                    return null;
                }

                /**
                 * This method initializes detailPanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getDetailPanel2() {
                    if (detailPanel == null) {
                        filterLabel = new JLabel();
                        java.awt.GridBagConstraints gridBagConstraints71 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints61 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints51 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints31 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints2 =
                            new GridBagConstraints();
                        JLabel localLabel = new JLabel();
                        detailPanel = new JPanel();
                        detailPanel.setLayout(new GridBagLayout());
                        localLabel.setText(SnpResEditFrame.getString(decodeString("")));
                        gridBagConstraints2.gridx = 1;
                        gridBagConstraints2.gridy = 0;
                        gridBagConstraints2.insets = new Insets(2, 0, 0, 12);
                        gridBagConstraints2.anchor = GridBagConstraints.WEST;
                        gridBagConstraints31.gridx = 1;
                        gridBagConstraints31.gridy = 1;
                        gridBagConstraints31.weightx = 1.0D;
                        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints31.insets = new Insets(0, 0, 0, 4);
                        gridBagConstraints31.anchor = GridBagConstraints.WEST;
                        gridBagConstraints51.gridx = 3;
                        gridBagConstraints51.gridy = 1;
                        gridBagConstraints51.insets = new Insets(0, 0, 0, 12);
                        gridBagConstraints51.anchor = GridBagConstraints.WEST;
                        gridBagConstraints61.gridx = 0;
                        gridBagConstraints61.gridy = 0;
                        gridBagConstraints61.insets = new Insets(2, 12, 0, 12);
                        gridBagConstraints61.anchor = GridBagConstraints.WEST;
                        filterLabel.setText(SnpResEditFrame.getString(decodeString("")));
                        gridBagConstraints71.gridx = 0;
                        gridBagConstraints71.gridy = 1;
                        gridBagConstraints71.insets = new Insets(0, 12, 0, 12);
                        gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
                        // Row 0 has the filter label at column 0 and localLabel at column 1. Row 1
                        // has the group action editor, the name field with weightx 1, and the
                        // browse button at column 3.
                        detailPanel.add(localLabel, gridBagConstraints2);
                        detailPanel.add(getNameField(), gridBagConstraints31);
                        detailPanel.add(getBrowseButton2(), gridBagConstraints51);
                        detailPanel.add(filterLabel, gridBagConstraints61);
                        detailPanel.add(getGrpActionEditor(), gridBagConstraints71);
                    }
                    return detailPanel;
                }

                /**
                 * This method initializes nameField
                 * 
                 * @return javax.swing.JTextField
                 */
                public JTextField getNameField() {
                    if (filterField == null) {
                        filterField = new PopupTextField();
                        filterField.setPreferredSize(new Dimension(320, 18));
                        filterField.setMinimumSize(new Dimension(320, 18));
                        // Not editable by typing. initializeView writes the default folder's
                        // hierarchical name into it, and the browse button beside it runs
                        // FolderSelectAction.
                        filterField.setEditable(false);
                    }
                    return filterField;
                }

                /**
                 * This method initializes browseButton2
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getBrowseButton2() {
                    if (browseButton4 == null) {
                        browseButton4 = new JButton();
                        // Minimum, preferred and maximum are all 19 by 19, so the button stays
                        // square.
                        browseButton4.setPreferredSize(new Dimension(19, 19));
                        browseButton4.setMinimumSize(new Dimension(19, 19));
                        browseButton4.setMaximumSize(new Dimension(19, 19));
                        browseButton4.setText(decodeString(""));
                        browseButton4.addActionListener(new FolderSelectAction(this));
                    }
                    return browseButton4;
                }

                /**
                 * This method initializes grpActionEditor
                 * 
                 * @return ListComboBox2
                 */
                private ListComboBox2 getGrpActionEditor() {
                    if (this.filterText == null) {
                        this.filterText = new ListComboBox2();
                        this.filterText.setName(decodeString(""));
                        this.filterText.setLabelProperty(decodeString(""));
                        this.filterText.setCaptionProperty(decodeString(""));
                        this.filterText.setName2(decodeString(""));
                        this.filterText.setMinimumSize(new Dimension(169, 18));
                        ListComboBox2 comboBox = this.filterText;
                        // Shares cachedClassA with the other combos. loadGroupActions and
                        // selectDefaultGroupAction fill it and set its selection.
                        Class idType = ModelEditFrame.cachedClassA;
                        if (idType == null) {
                            try {
                                idType = Class.forName(decodeString(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ModelEditFrame.cachedClassA = idType;
                        }
                        comboBox.setIdProperty(idType.getName());
                        this.filterText.setEditable2(false);
                        this.filterText.setMaximumSize(new Dimension(32767, 18));
                        this.filterText.setLabel(decodeString(""));
                        this.filterText.setPreferredSize(new Dimension(169, 18));
                        this.filterText.setValue2(this.getObject());
                        this.filterText.setNullItemShown(true);
                        this.filterText.setEmptyLabel(SnpResEditFrame.getString(decodeString("")));
                    }
                    return this.filterText;
                }

    /**
     * Package-visible getters for the six object type boxes, labelled with DwgGBObjectModel names.
     * refreshTable requires one of them checked, and selectObjectTypes and updateRevObjType
     * convert between them and RevObjType.
     */
    JCheckBox getFirstTypeCheckBox() {
        if (dropCheck == null) {
            dropCheck = new JCheckBox();
            dropCheck.setText(DwgGBObjectModel.objectTypeFirst.getName());
        }
        return dropCheck;
    }

    JCheckBox getSecondTypeCheckBox() {
        if (indexCheck == null) {
            indexCheck = new JCheckBox();
            indexCheck.setText(DwgGBObjectModel.objectTypeSecond.getName());
        }
        return indexCheck;
    }

    JCheckBox getThirdTypeCheckBox() {
        if (thirdTypeCheck == null) {
            thirdTypeCheck = new JCheckBox();
            thirdTypeCheck.setText(DwgGBObjectModel.objectTypeThird.getName());
        }
        return thirdTypeCheck;
    }

    JCheckBox getFourthTypeCheckBox() {
        if (fourthTypeCheck == null) {
            fourthTypeCheck = new JCheckBox();
            fourthTypeCheck.setText(DwgGBObjectModel.objectTypeFourth.getName());
        }
        return fourthTypeCheck;
    }

    JCheckBox getFifthTypeCheckBox() {
        if (fifthTypeCheck == null) {
            fifthTypeCheck = new JCheckBox();
            fifthTypeCheck.setText(DwgGBObjectModel.objectTypeFifth.getName());
        }
        return fifthTypeCheck;
    }

    JCheckBox getSixthTypeCheckBox() {
        if (sixthTypeCheck == null) {
            sixthTypeCheck = new JCheckBox();
            sixthTypeCheck.setText(DwgGBObjectModel.objectTypeSixth.getName());
        }
        return sixthTypeCheck;
    }

    /**
     * Static entry points that take the frame as argument. handleButton is the only caller in this
     * class of the private reverseEngineer.
     */
    static boolean isReady(ModelEditFrame frame) {
        return frame.isLocked();
    }

    static void handleButton(ModelEditFrame frame, JButton button) {
        frame.reverseEngineer(button);
    }

    static void handleError(ModelEditFrame frame, Throwable throwable) {
        frame.reportError(throwable);
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decodeString(String s) {
        // Each character is XORed with one of five values picked by its index modulo 5, so index 7
        // uses the third value. The length stays the same, and applying the method twice returns
        // the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char ch = chars[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }
        return new String(chars);
    }

    private static String decode(String s) {
        // Returns its argument unchanged, as bundleKey does, so each call site receives exactly
        // the literal it passes.
        return s;
    }

    private static String bundleKey(String s) {
        return s;
    }
}
