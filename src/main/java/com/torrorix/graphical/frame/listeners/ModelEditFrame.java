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

public class ModelEditFrame extends DwgObjectTableFrame {
	private static final String[] defaultItems = new String[] { " ",
			SnpResEditFrame.getString(decode("")),
			SnpResEditFrame.getString(decode("")) };
	public static final String emptyText5 = "";

	/** Guards refreshStatusGuarded against nested calls */
	private boolean statusUpdating = false;
	EditorFrameEventDispatcher actionDispatcher = new EditorFrameEventDispatcher(
			this);
	private JPanel mainPanel6 = null;
	private JPanel bottomPanel = null;
	private JPanel buttonPanel11 = null;
	private JTabbedPane tabbedPane7 = null;
	private JPanel buttonRowPanel = null;
	private JPanel listPanel = null;
	private JPanel filterPanel = null;
	private boolean tablesRefreshing = false;
	private JPanel columnsPanel = null;
	private JPanel mainPanel2 = null;
	private JPanel splitPanel = null;
	private com.torrorix.graphical.component.ListComboBox2 sourceSelector = null;
	private com.torrorix.graphical.component.ListComboBox2 lschemaCombo = null;
	private com.torrorix.graphical.component.ListComboBox2 filterSelector = null;
	private com.torrorix.graphical.component.ListComboBox2 grpActionCombo = null;
	private JPanel detailsPanel = null;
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
	private Vector contextObjects;
	private Vector insertItems;
	private Vector deleteItems;
	private Vector lagentPairs;
	private JPanel bottomPanel2 = null;
	private JScrollPane listScroll = null;
	private com.torrorix.graphical.component.EditorTable columnList = null;
	private javax.swing.JButton browseButton = null;

	private boolean aliasEmpty = false;
	private com.torrorix.graphical.component.DynamicTableModel tableModel = null;

	private Collection selectedItems = new Vector();

	private static final String message5 = SnpResEditFrame
			.getString(decode(""));
	private static final String titleText = SnpResEditFrame
			.getString(decode(""));
	private static final String listCaption = SnpResEditFrame
			.getString(decode(""));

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

	private DbInt dbInterface = null;

	private boolean loaded = false;

	private String currentTechnoName = decode("");

	private JLabel columnTable = null;

	private com.torrorix.graphical.component.LimitedTextField comboBox = null;

	private JPanel buttonPanel6 = null;

	private JPanel centerPanel4 = null;

	private com.torrorix.graphical.component.table.TrtChooserPanel modelPanel = null;

	private com.torrorix.graphical.component.BoundCheckBox extraBoundCheckBox = null;

	private static ResourceBundle resources = ResourceBundle.getBundle(decode(""));

	private boolean canSave = false;

	private JPanel checkPanel = null;

	private boolean changedFlag = false;

	private boolean busy2 = false;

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

	private boolean filtering = false;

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
		initializeView();
	}

	public ModelEditFrame(Icon picone, SnpModel m, boolean asObjectFrame) {
		super(picone, m, asObjectFrame);
		initializeView();
	}

	protected void handleComponentEvent(ComponentEvent e) {
		try {
			refreshInsertState();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onItemChanged(ItemEvent itemEvent) {
		try {
			handleTechnoItemChange(itemEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onRefreshRequested() {
		try {
			checkGlobalObjects();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onPostEvent() {
		try {
			closeWithConfirm();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onKeyPressed(KeyEvent keyEvent) {
		try {
			handleLschemaKeyTyped(keyEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onReloadRequested() {
		try {
			switchToEditMode();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onActionPerformed(ActionEvent e) {
		try {
			switchToViewMode();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onKeyReleased(KeyEvent keyEvent) {
		try {
			handleGrpActionKeyTyped(keyEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onItemSelected(ItemEvent itemEvent) {
		try {
			handleGrpActionItemChange(itemEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onKeyTyped(KeyEvent keyEvent) {
		try {
			handleTechnoKeyTyped(keyEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onFocusGained(FocusEvent focusEvent) {
		try {
			focusLost(focusEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onFocusLost(FocusEvent focusEvent) {
		try {
			focusGained(focusEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onItemToggled(ItemEvent itemEvent) {
		try {
			handleLschemaItemChange(itemEvent);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onValidate() {
		try {
			onUpdateModeChanged();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onApplyChanges() {
		try {
			syncReverseOptionsAgain();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onCancelChanges() {
		try {
			syncReverseOptions();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onClosing() {
		try {
			onInsertModeChanged();
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onOkPressed(ActionEvent e) {
		try {
			selectAllRows(e);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	protected void onApplyPressed(ActionEvent e) {
		try {
			deselectAllRows(e);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Adds the panel to the main panel
	private Component addPanelToLayout(JPanel panel) {
		Component component = null;
		try {
			component = getMainPanel5().add(panel);
		}
		catch (Throwable t) {
			handleError6(t);
		}
		return component;
	}

	// Adds the panel as a tab of the tabbed pane
	private void addGeneralTab(JPanel panel) {
		try {
			getTabbedPane7().addTab(
					SnpResEditFrame.getString(decode("")), panel);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Adds the panel as a tab of the tabbed pane
	private void addOptionsTab(JPanel panel) {
		try {
			getTabbedPane7().addTab(
					SnpResEditFrame.getString(decode("")), panel);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Adds the radio button to the button panel
	private void registerRadioButton(javax.swing.JRadioButton button) {
		try {
			getPromptDialog().addButton(button);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Adds the radio button to the button panel
	private void registerRadioButtonAlt(javax.swing.JRadioButton button) {
		try {
			getPromptDialog().addButton(button);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Adds the panel as a tab of the tabbed pane
	private void addAdvancedTab(JPanel panel) {
		try {
			getTabbedPane7().addTab(
					SnpResEditFrame.getString(decode("")), panel);
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	private void refreshContexts() {
		try {
			loadContexts(getSourceName());
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Sets the bottom panel; guards against nested calls
	protected void refreshStatusGuarded() {
		try {
			if (!statusUpdating) {
				statusUpdating = true;
				setBottomPanel(createBottomPanel());
				statusUpdating = false;
			}
		}
		catch (Throwable t) {
			statusUpdating = false;
			handleError6(t);
		}
	}

	// Sets the options panel from the right panel
	private void refreshOptionsPanel() {
		try {
			setOptionsPanel(getRightPanel());
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Sets the field panel; guards against nested calls
	protected void refreshFieldPanel() {
		try {
			if (!tablesRefreshing) {
				tablesRefreshing = true;
				initFieldPanel(createFieldPanel());
				tablesRefreshing = false;
			}
		}
		catch (Throwable t) {
			tablesRefreshing = false;
			handleError6(t);
		}
	}

	private void addSecondRadioButton() {
		try {
			setSecondRadioButton(getSecondaryRadio());
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	private void addFirstRadioButton() {
		try {
			setFirstRadioButton(getPrimaryRadio());
		}
		catch (Throwable t) {
			handleError6(t);
		}
	}

	// Sets the list panel; guards against nested calls
	protected void refreshListPanel() {
		try {
			if (!canSave) {
				canSave = true;
				initListPanel(createListPanel());
				canSave = false;
			}
		}
		catch (Throwable t) {
			canSave = false;
			handleError6(t);
		}
	}

	// Builds rows of (selected, name, type) from both lists of pairs; a pair
	// of unknown type keeps the type of the row before it
	private Vector buildRows(Vector firstPairs, Vector secondPairs)
	{
		Vector rows = new Vector();

		String type = null;

		if (firstPairs.size() != 0) {

			for (int i = 0; i < firstPairs.size(); ++i) {
				Vector row = new Vector();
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
		final SnpModel model = (SnpModel) getEditedObject();
		try {
			ExecuteDialog dialog = new ExecuteDialog(getGlassPane(),
					model, SnpResEditFrame
							.getString(decode("")));
			if (dialog.showDialog() == JOptionPane.OK_OPTION) {
				getDesigner().changeCursor(Cursor.WAIT_CURSOR);
				dialog.executeModel();
			}
		} catch (Exception e) {
			handleError6(e);
		} finally {
			getDesigner().changeCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	/**
	 * Runs the reverse engineering of the edited model and shows the
	 * warnings it returns.
	 */
	private void reverseEngineer(javax.swing.JButton button) {
		final SnpModel model = (SnpModel) getEditedObject();
		SnpsProgressListener snpsProgressListener = null;
		Iterator i;

		button.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			snpsProgressListener = new com.torrorix.graphical.component.EdtForwarder(
					com.torrorix.graphical.component.ProgressFacade
							.startTask(SnpsSplitFrameDesigner.activeDesigner));

			String str;
			final SnpsProgressListener bar = snpsProgressListener;

			if (getContextCheckBox().isSelected()) {

				Vector tableRowPairs = null;
				if (getOptionCheckBox().isSelected()) {
					tableRowPairs = getTableRowPairs();
				} else {
					tableRowPairs = new Vector();
					if (model.getRevUpdate().equals(""))
						tableRowPairs.addAll(model.getExistingTables());
					if (model.getRevInsert().equals(""))
						tableRowPairs.addAll(Reverse.listNewTables(model));
				}
				Reverse.insertRevTables(model, tableRowPairs);
				Reverse
						.reverseObjects(model, tableRowPairs, model
								.getRepositoryConnection(), model
								.getSecurityConnection(), model
								.getSecurityToken(), bar);

			} else
			{
				Reverse.insertRevTables(model, model.getExistingTables());
				Reverse
						.getMetaData(model, model.getRevObjPatt(),
								new String[] { model.getRevObjType() }, model
										.getRepositoryConnection(), model
										.getSecurityConnection(), model
										.getSecurityToken(), bar);

			}

			final List list = Reverse.setMetaData(model, model
					.getRepositoryConnection(), model.getSecurityConnection(),
					model.getSecurityToken(), snpsProgressListener);

			refreshObject();
			if (getSummaryPane() != null) {
				getSummaryPane().reloadTable();
				setModified(false);
			}

			snpsProgressListener
					.finishWithMessage(SnpResEditFrame
							.getString(decode("")));

			if ((list != null) && (list.size() > 0)) {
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
			new ErrorMessageDialog(
					this,
					1,
					SnpResEditFrame
							.getString(decode("")),
					e, new Dimension(200, 200));
		} finally {
			if (snpsProgressListener != null)
				snpsProgressListener
						.finishWithMessage(SnpResEditFrame
								.getString(decode("")));
			button.setCursor(Cursor.getDefaultCursor());
		}
	}

	protected java.util.Vector getAdditionalItems() throws Exception {
		final java.util.Vector vector = new java.util.Vector();
		return vector;
	}

	// Copy default items into a new vector
	private Vector copyDefaultItems() {
		Vector vi = new Vector();
		for (int i = 0; i < defaultItems.length; ++i) {
			vi.addElement(defaultItems[i]);
		}

		return vi;
	}
}
