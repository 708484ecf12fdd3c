/*
 * Implements a modal dialog for building a list of text values, with a left-hand list filled from
 * a database query and a right-hand list that the user edits by typing or picking entries. Swing
 * components are created lazily by private getters, laid out by getFormPanel and getButtonPanel,
 * and wired to one shared TableEventListener in bindListeners. The static package-level methods at
 * the end forward events and components to handlers that catch every Throwable and pass it to
 * handleError. loadItems picks a query by the resource type and fills selectionModel. confirm
 * joins the edited items into resultText and sets resultCode, which callers read once the dialog
 * is hidden.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * A modal list editor whose outcome is read through getResultCode and getResultText. getItemModel
 * backs the editable list (itemList) and getSelectionModel backs the query-filled list
 * (selectionList); required decides whether the cancel button is enabled when the editable list is
 * empty.
 */
public class ListEditDialog extends JDialog {

	/**
	 * Holds the entries the user has added. confirm joins them into resultText and removeSelected
	 * deletes from them; it is created lazily by getItemModel.
	 */
	private javax.swing.DefaultListModel itemModel = null;
	/**
	 * One listener instance is registered in bindListeners for action, key, mouse and
	 * list-selection events on several components, so it must tell the sources apart itself.
	 */
	TableEventListener eventHandler = new TableEventListener(this);
	private javax.swing.JPanel contentPanel = null;
	private javax.swing.JList itemList = null;
	private javax.swing.JTextField inputField = null;
	private javax.swing.JButton okButton = null;
	private javax.swing.JButton cancelButton = null;
	private javax.swing.JPanel formPanel = null;
	private javax.swing.JPanel buttonPanel = null;
	private java.awt.FlowLayout buttonLayout = null;
	private javax.swing.JButton selectButton = null;
	private javax.swing.JButton removeButton = null;
	private javax.swing.JScrollPane listScrollPane = null;
	/**
	 * Stays -1 until confirm sets 0 or cancel sets 1, so a caller can tell a closed-without-choice
	 * dialog from either outcome.
	 */
	protected int resultCode = -1;
	private String resultText;
	/**
	 * Used as the blank text, as the separator that confirm puts between joined items, and as the
	 * value compared against getIndJrnMethod in loadItems.
	 */
	private static final String emptyValue = "";
    private static final String emptyDefault = "";
	private com.torrorix.dwg.dbobj.SnpTable table;
	private javax.swing.JLabel listLabel = null;
	private javax.swing.JLabel inputLabel = null;
	private javax.swing.JLabel selectionLabel = null;
	private javax.swing.JList selectionList = null;
	private javax.swing.JScrollPane selectionScrollPane = null;
	/**
	 * Filled row by row by loadModelItems and loadTableItems, which only append, so entries from
	 * repeated loads add up until resetSelection clears it.
	 */
	private javax.swing.DefaultListModel selectionModel = null;
	private javax.swing.JLabel statusLabel = null;
	/**
	 * Read by initialize, removeSelected and setRequired to decide the cancel button's enabled
	 * state when the item list is empty.
	 */
	private boolean required = false;
	/**
	 * This constructor and the String one are the only ones that call initialize; the owner-taking
	 * ones below build no layout and bind no listeners.
	 */
	public ListEditDialog() {
		super();
		initialize();

	}
	/**
	 * Builds nothing beyond the JDialog itself. Components appear only when a getter is first
	 * called, and no listeners are attached.
	 */
	public ListEditDialog(java.awt.Dialog owner) {
		super(owner);
	}
	public ListEditDialog(java.awt.Dialog owner, String title) {
		super(owner, title);
	}
	public ListEditDialog(java.awt.Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	public ListEditDialog(java.awt.Dialog owner, boolean modal) {
		super(owner, modal);
	}
	public ListEditDialog(java.awt.Frame owner) {
		super(owner);
	}
	public ListEditDialog(java.awt.Frame owner, String title) {
		super(owner, title);
	}
	public ListEditDialog(java.awt.Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	public ListEditDialog(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
	}

	/**
	 * The given text is shown in the status label inside the form, not in the window title, which
	 * initialize sets from a resource.
	 */
	public ListEditDialog(final String title) {
		super();
		this.initialize();
		this.getStatusLabel().setText(title);
	}

	/**
	 * Tests whether the query-filled selection model is empty but adds the default to the editable
	 * item model, so the two lists are linked only by this check.
	 */
	public void ensureDefaultItem() {
		if (this.getSelectionModel().isEmpty())
			this.getItemModel().addElement(this.decodeString(emptyDefault));
	}

	/**
	 * Each handleX method wraps one action in try/catch and sends any Throwable to handleError, so
	 * a failing handler never propagates out of the Swing event dispatch.
	 */
	private void handleRemoveClick(ActionEvent event) {
		try {
			this.removeSelected(event);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleEnableRemove() {
		try {
			this.enableRemoveButton();
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleOkClick(ActionEvent event) {
		try {
			this.confirm(event);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleCancelClick(ActionEvent event) {
		try {
			this.cancel();
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleKeyTyped(KeyEvent event) {
		try {
			this.updateButtonsOnKey(event);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleClearClick(ActionEvent event) {
		try {
			this.clearInput(event);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleEnableSelect() {
		try {
			this.enableSelectButton();
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Appends the field text exactly as typed, with no check for blank text or for duplicates
	 * already in the list.
	 */
	private void handleAddClick(ActionEvent event) {
		try {
			this.getItemModel().addElement(this.getInputField().getText());
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void handleEnableRemoveEvent(ActionEvent event) {
		try {
			this.getRemoveButton().setEnabled(true);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Changes only the close policy, to DO_NOTHING_ON_CLOSE, so later window-close requests are
	 * ignored. It neither hides nor disposes the dialog.
	 */
	private void handleCloseWindow(ActionEvent event) {
		try {
			this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void applyItemModel() {
		try {
			this.getItemList().setModel(this.getItemModel());
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void applySelectionModel() {
		try {
			this.getSelectionList().setModel(this.getSelectionModel());
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * With nothing selected, getSelectedValue returns null, and that null is what the input field
	 * receives on the call made from bindListeners.
	 */
	private void copySelectedToInput() {
		try {
			this.getInputField().setText((String) this.getSelectionList().getSelectedValue());
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Every component getter follows this lazy pattern: create on the first call, then return the
	 * cached field. If construction throws, handleError swallows it and the getter returns null,
	 * so callers further on would fail.
	 */
	private javax.swing.DefaultListModel getItemModel() {
		if (this.itemModel == null) {
			try {
				this.itemModel = new javax.swing.DefaultListModel();
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.itemModel;
	}

	private javax.swing.DefaultListModel getSelectionModel() {
		if (this.selectionModel == null) {
			try {
				this.selectionModel = new javax.swing.DefaultListModel();
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.selectionModel;
	}

	/**
	 * An icon-only 20 by 20 button that starts disabled. onSelectionChanged, updateButtonsOnKey
	 * and handleEnableSelect turn it on.
	 */
	private javax.swing.JButton getSelectButton() {
		if (this.selectButton == null) {
			try {
				this.selectButton = new javax.swing.JButton();
				this.selectButton.setName(this.decodeString(""));
				this.selectButton.setToolTipText(SnpResEditFrame.a(this.decodeString("")));
				this.selectButton.setText(emptyValue);
				this.selectButton.setMaximumSize(new java.awt.Dimension(20, 20));
				this.selectButton.setIcon(new ImageIcon(this.getClass().getResource(this.decodeString(""))));
				this.selectButton.setPreferredSize(new java.awt.Dimension(20, 20));
				this.selectButton.setEnabled(false);
				this.selectButton.setMinimumSize(new java.awt.Dimension(20, 20));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.selectButton;
	}

	private javax.swing.JButton getOkButton() {
		if (this.okButton == null) {
			try {
				this.okButton = new javax.swing.JButton();
				this.okButton.setName(this.decodeString(""));
				this.okButton.setText(SnpResEditFrame.a(this.decodeString("")));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.okButton;
	}

	private javax.swing.JButton getCancelButton() {
		if (this.cancelButton == null) {
			try {
				this.cancelButton = new javax.swing.JButton();
				this.cancelButton.setName(this.decodeString(""));
				this.cancelButton.setText(SnpResEditFrame.a(this.decodeString("")));
				// Minimum, preferred and maximum are all fixed at 79 by 25, so the button keeps
				// that size inside the FlowLayout button panel.
				this.cancelButton.setMaximumSize(new java.awt.Dimension(79, 25));
				this.cancelButton.setPreferredSize(new java.awt.Dimension(79, 25));
				this.cancelButton.setMinimumSize(new java.awt.Dimension(79, 25));
				this.cancelButton.setEnabled(true);
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.cancelButton;
	}

	private javax.swing.JButton getRemoveButton() {
		if (this.removeButton == null) {
			try {
				this.removeButton = new javax.swing.JButton();
				this.removeButton.setName(this.decodeString(""));
				this.removeButton.setToolTipText(SnpResEditFrame.a(this.decodeString("")));
				this.removeButton.setText(emptyValue);
				this.removeButton.setMaximumSize(new java.awt.Dimension(20, 20));
				this.removeButton.setIcon(new ImageIcon(this.getClass().getResource(this.decodeString(""))));
				this.removeButton.setPreferredSize(new java.awt.Dimension(20, 20));
				this.removeButton.setMargin(new Insets(2, 0, 2, 0));
				this.removeButton.setMinimumSize(new java.awt.Dimension(20, 20));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.removeButton;
	}

	/**
	 * The nested getContentPanel calls return the field already assigned on the line above, so
	 * they do not recurse; they add the form panel and the button panel to the BorderLayout.
	 */
	private javax.swing.JPanel getContentPanel() {
		if (this.contentPanel == null) {
			try {
				this.contentPanel = new javax.swing.JPanel();
				this.contentPanel.setName(this.decodeString(""));
				this.contentPanel.setLayout(new java.awt.BorderLayout());
				this.getContentPanel().add(this.getFormPanel(), this.decodeString(""));
				this.getContentPanel().add(this.getButtonPanel(), this.decodeString(""));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.contentPanel;
	}

	private javax.swing.JLabel getListLabel() {
		if (this.listLabel == null) {
			try {
				this.listLabel = new javax.swing.JLabel();
				this.listLabel.setName(this.decodeString(""));
				this.listLabel.setText(SnpResEditFrame.a(this.decodeString("")));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.listLabel;
	}

	private javax.swing.JLabel getInputLabel() {
		if (this.inputLabel == null) {
			try {
				this.inputLabel = new javax.swing.JLabel();
				this.inputLabel.setName(this.decodeString(""));
				this.inputLabel.setText(SnpResEditFrame.a(this.decodeString("")));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.inputLabel;
	}

	private javax.swing.JLabel getSelectionLabel() {
		if (this.selectionLabel == null) {
			try {
				this.selectionLabel = new javax.swing.JLabel();
				this.selectionLabel.setName(this.decodeString(""));
				this.selectionLabel.setText(SnpResEditFrame.a(this.decodeString("")));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.selectionLabel;
	}

	private javax.swing.JLabel getStatusLabel() {
		if (this.statusLabel == null) {
			try {
				this.statusLabel = new javax.swing.JLabel();
				this.statusLabel.setName(this.decodeString(""));
				this.statusLabel.setText(this.decodeString(emptyValue));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.statusLabel;
	}

	private javax.swing.JList getItemList() {
		if (this.itemList == null) {
			try {
				this.itemList = new javax.swing.JList();
				this.itemList.setName(this.decodeString(""));
				this.itemList.setBounds(0, 0, 247, 94);
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.itemList;
	}

	private javax.swing.JList getSelectionList() {
		if (this.selectionList == null) {
			try {
				this.selectionList = new javax.swing.JList();
				this.selectionList.setName(this.decodeString(""));
				this.selectionList.setBounds(0, 0, 160, 120);
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.selectionList;
	}

	/**
	 * Lays out a three-column grid. Column 0 holds listLabel in row 0, selectionLabel in row 1,
	 * and the selection scroll pane across rows 2 to 4. Column 1 holds inputLabel, statusLabel,
	 * the input field in row 2, and the item scroll pane across rows 3 and 4. Column 2 holds the
	 * select button in row 2 and the remove button in row 4. Only the two scroll panes stretch
	 * both ways; the input field stretches only horizontally.
	 */
	private javax.swing.JPanel getFormPanel() {
		if (this.formPanel == null) {
			try {
				this.formPanel = new javax.swing.JPanel();
				this.formPanel.setName(this.decodeString(""));
				this.formPanel.setLayout(new java.awt.GridBagLayout());
				final java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
				gridBagConstraints11.gridx = 1;
				gridBagConstraints11.gridy = 3;
				gridBagConstraints11.gridheight = 2;
				gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
				gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints11.weightx = 1.0D;
				gridBagConstraints11.weighty = 1.0D;
				gridBagConstraints11.insets = new java.awt.Insets(2, 12, 4, 0);
				final java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
				gridBagConstraints10.gridx = 2;
				gridBagConstraints10.gridy = 4;
				gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints10.insets = new java.awt.Insets(2, 4, 4, 12);
				this.getFormPanel().add(this.getRemoveButton(), gridBagConstraints10);
				final java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
				gridBagConstraints9.gridx = 0;
				gridBagConstraints9.gridy = 2;
				gridBagConstraints9.gridheight = 3;
				gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
				gridBagConstraints9.weightx = 1.0D;
				gridBagConstraints9.weighty = 1.0D;
				gridBagConstraints9.insets = new java.awt.Insets(4, 12, 4, 0);
				final java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.gridy = 0;
				gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
				gridBagConstraints8.insets = new java.awt.Insets(8, 12, 0, 0);
				final java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
				gridBagConstraints7.gridx = 1;
				gridBagConstraints7.gridy = 0;
				gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints7.insets = new java.awt.Insets(8, 12, 0, 4);
				final java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
				gridBagConstraints6.gridx = 0;
				gridBagConstraints6.gridy = 1;
				gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints6.insets = new java.awt.Insets(0, 12, 4, 0);
				final java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
				gridBagConstraints5.gridx = 1;
				gridBagConstraints5.gridy = 1;
				gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints5.insets = new java.awt.Insets(0, 12, 4, 4);
				final java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
				gridBagConstraints4.gridx = 2;
				gridBagConstraints4.gridy = 2;
				gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints4.insets = new java.awt.Insets(4, 4, 2, 12);
				// Components are added through getFormPanel, which returns the field already set,
				// and grid placement comes from each constraint object, not from the order of the
				// add calls.
				this.getFormPanel().add(this.getSelectButton(), gridBagConstraints4);
				final java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
				gridBagConstraints3.gridx = 1;
				gridBagConstraints3.gridy = 2;
				gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
				gridBagConstraints3.weightx = 1.0D;
				gridBagConstraints3.insets = new java.awt.Insets(4, 12, 2, 0);
				this.formPanel.add(this.getListScrollPane(), gridBagConstraints11);
				this.formPanel.add(this.getSelectionScrollPane(), gridBagConstraints9);
				this.formPanel.add(this.getListLabel(), gridBagConstraints8);
				this.formPanel.add(this.getInputLabel(), gridBagConstraints7);
				this.formPanel.add(this.getSelectionLabel(), gridBagConstraints6);
				this.formPanel.add(this.getStatusLabel(), gridBagConstraints5);
				this.formPanel.add(this.getInputField(), gridBagConstraints3);
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.formPanel;
	}

	private javax.swing.JPanel getButtonPanel() {
		if (this.buttonPanel == null) {
			try {
				this.buttonPanel = new javax.swing.JPanel();
				this.buttonPanel.setName(this.decodeString(""));
				this.buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 8));
				this.buttonPanel.setLayout(this.createButtonLayout());
				// The cancel button is added before OK, so the right-aligned FlowLayout shows
				// cancel to the left of OK. The constraint passed is each button's own name.
				this.getButtonPanel().add(this.getCancelButton(), this.getCancelButton().getName());
				this.getButtonPanel().add(this.getOkButton(), this.getOkButton().getName());
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.buttonPanel;
	}

	/**
	 * Builds a fresh right-aligned FlowLayout with a 5-pixel gap on each call. It returns null if
	 * construction failed, and handleError has dropped the cause.
	 */
	private java.awt.FlowLayout createButtonLayout() {
		java.awt.FlowLayout flowLayout = null;
		try {
			flowLayout = new java.awt.FlowLayout();
			flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			flowLayout.setHgap(5);
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
		return flowLayout;
	}

	private javax.swing.JScrollPane getListScrollPane() {
		if (this.listScrollPane == null) {
			try {
				this.listScrollPane = new javax.swing.JScrollPane();
				this.listScrollPane.setName(this.decodeString(""));
				this.getListScrollPane().setViewportView(this.getItemList());
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.listScrollPane;
	}

	private javax.swing.JScrollPane getSelectionScrollPane() {
		if (this.selectionScrollPane == null) {
			try {
				this.selectionScrollPane = new javax.swing.JScrollPane();
				this.selectionScrollPane.setName(this.decodeString(""));
				this.getSelectionScrollPane().setViewportView(this.getSelectionList());
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.selectionScrollPane;
	}

	/**
	 * The field is a PopupTextField, but it is stored and returned as a plain JTextField.
	 */
	private javax.swing.JTextField getInputField() {
		if (this.inputField == null) {
			try {
				this.inputField = new PopupTextField();
				this.inputField.setName(this.decodeString(""));
				this.inputField.setPreferredSize(new java.awt.Dimension(100, 20));
			}
			catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.inputField;
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public String getResultText() {
		return this.resultText;
	}

	public com.torrorix.dwg.dbobj.SnpTable getTable() {
		return this.table;
	}

	/**
	 * Has no body, so every Throwable routed here from the getters and handlers is discarded and
	 * the calling code carries on with whatever state it reached.
	 */
	private void handleError(Throwable exception) {
	}

	/**
	 * With branchFlag zero, an SnpTable whose linked model's getIndJrnMethod equals emptyValue is
	 * loaded through loadTableItems, and any other SnpTable returns at once. An SnpModel whose
	 * getIndJrnMethod equals emptyValue only has its selection area hidden and cleared. A
	 * SQLException from the loaders is caught and dropped here; other exceptions reach the caller.
	 */
	public void loadItems(DwgObject resource) throws Exception {
		boolean bRepeat = OptionDialogBase.branchFlag != 0;
		try {
			if (resource instanceof com.torrorix.dwg.dbobj.SnpTable) {
				final com.torrorix.dwg.dbobj.SnpTable linkTable = (com.torrorix.dwg.dbobj.SnpTable) resource;
				if (linkTable == null) {
					return;
				}
				// The linked model instance is cast to SnpModel and held as GeneratedSnpModel, so
				// a linked object of another type throws ClassCastException here.
				final com.torrorix.dwg.dbobj.generated.GeneratedSnpModel model = (com.torrorix.dwg.dbobj.SnpModel) linkTable.getLinkTableModel().getInstance();
				if (model.getIndJrnMethod() != null && model.getIndJrnMethod().equals(emptyValue)) {
					this.loadTableItems(linkTable);
					if (bRepeat == false) return;
				}
				if (model.getIndJrnMethod() == null || !model.getIndJrnMethod().equals(emptyValue)) {
					return;
				}
				this.loadTableModelItems(linkTable);
				if (bRepeat == false) return;
			}
			if (resource instanceof com.torrorix.dwg.dbobj.SnpModel) {
				final com.torrorix.dwg.dbobj.SnpModel model = (com.torrorix.dwg.dbobj.SnpModel) resource;
				if (model.getIndJrnMethod() != null && model.getIndJrnMethod().equals(emptyValue)) {
					this.resetSelection();
					if (bRepeat == false) return;
				}
				if (model.getIndJrnMethod() != null && model.getIndJrnMethod().equals(emptyValue)) {
					this.loadModelItems(model);
				}
			}
		}
		catch (final SQLException sqle) {
		}
	}

	/**
	 * Hides the selection scroll pane and both labels over it, empties the selection model, and
	 * rebinds it, so the dialog falls back to plain text entry.
	 */
	private void resetSelection() {
		this.getSelectionScrollPane().setVisible(false);
		this.getListLabel().setVisible(false);
		this.getSelectionLabel().setVisible(false);
		this.getSelectionModel().clear();
		this.getSelectionList().setModel(this.getSelectionModel());
	}

	/**
	 * Clears the SnpLschema cache and takes the current context from the model's security token,
	 * which must be a DefaultDwgSecurityManager. It then opens a connection for the model's
	 * logical schema in that context. The SQL text is a prefix, the resolved work object name and
	 * a suffix, with one parameter holding the local object name for the model's getCodMod. One
	 * column of each result row, passed through replaceNVL, is appended to the selection model.
	 */
	private void loadModelItems(com.torrorix.dwg.dbobj.SnpModel model) throws Exception, com.torrorix.core.SecurityAccessException, java.sql.SQLException, com.torrorix.sql.SnpsQueryCancelException, com.torrorix.core.SnpsInexistantObjectException, com.torrorix.sql.SnpsQueryException {
		com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
		com.torrorix.dwg.dbobj.SnpLschema.resetCache();
		com.torrorix.dwg.dbobj.generated.GeneratedSnpContext ctx = ((com.torrorix.security.DefaultDwgSecurityManager) model.getSecurityToken()).getCurrentContext();
		com.torrorix.dwg.dbobj.SnpConnect snpconnect = com.torrorix.dwg.dbobj.SnpConnect.getSnpConnect(model.getLschemaName(), ctx.getContextCode(), model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken());
		DwgConnectConnection dwgconnectconnection = new DwgConnectConnection(snpconnect, null) ;
		// The connection must be open before it is handed to the query; the same
		// DwgConnectConnection is disconnected after the rows are read.
		dwgconnectconnection.getConnectConnection().connect();
		String s5 = com.torrorix.dwg.dbobj.SnpLschema.getLocalWorkObjectNameDefaultPSchema(model.getLschemaName(), decodeString(""), ((com.torrorix.security.DefaultDwgSecurityManager) model.getSecurityToken()).getCurrentContext().getContextCode(), model.getSecurityConnection(), model.getSecurityToken());
		query.setDbConnection(dwgconnectconnection.getConnectConnection());
		query.setSqlTxt((new StringBuffer(decodeString(""))).append(s5).append(decodeString("")).toString());
		String s4 = com.torrorix.dwg.dbobj.SnpLschema.getLocalObjectName(model.getLschemaName(), model.getCodMod(), ((com.torrorix.security.DefaultDwgSecurityManager) model.getSecurityToken()).getCurrentContext().getContextCode(), model.getSecurityConnection(), model.getSecurityToken());
		query.addParam(new SnpsParam(s4, 12, decodeString("")));
		ResultSet rs = query.executeQuery();
		// with the flag set, the current row is read once before the cursor is advanced
		for (boolean bRepeat = OptionDialogBase.branchFlag != 0; (bRepeat || rs.next()); bRepeat = false) {
			String s2 = com.torrorix.tools.core.SnpsStringTools.replaceNVL(rs.getString(decodeString("")));
			this.getSelectionModel().addElement(s2);
		}
		// The query is closed before the connection under it is disconnected. Both steps run only
		// when the loop ends without an exception.
		query.close();
		if (dwgconnectconnection != null) dwgconnectconnection.getConnectConnection().disconnect();
	}

	private void loadTableModelItems(com.torrorix.dwg.dbobj.SnpTable table) throws Exception , com.torrorix.core.SecurityAccessException , java.sql.SQLException , com.torrorix.sql.SnpsQueryCancelException , com.torrorix.core.SnpsInexistantObjectException , com.torrorix.sql.SnpsQueryException {
		this.loadModelItems((com.torrorix.dwg.dbobj.SnpModel) table.getLinkTableModel().getInstance());
	}

	/**
	 * Works like loadModelItems but takes the security token and connections from the table, and
	 * binds the local name of the table's getResName. The linked model supplies only the logical
	 * schema name.
	 */
	private void loadTableItems(com.torrorix.dwg.dbobj.SnpTable table) throws Exception , com.torrorix.core.SecurityAccessException , java.sql.SQLException , com.torrorix.sql.SnpsQueryCancelException , com.torrorix.core.SnpsInexistantObjectException , com.torrorix.sql.SnpsQueryException {
		com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
		com.torrorix.dwg.dbobj.generated.GeneratedSnpModel model = (com.torrorix.dwg.dbobj.SnpModel) table.getLinkTableModel().getInstance();
		com.torrorix.dwg.dbobj.SnpLschema.resetCache();
		com.torrorix.dwg.dbobj.generated.GeneratedSnpContext ctx = ((com.torrorix.security.DefaultDwgSecurityManager) table.getSecurityToken()).getCurrentContext();
		com.torrorix.dwg.dbobj.SnpConnect snpconnect = com.torrorix.dwg.dbobj.SnpConnect.getSnpConnect(model.getLschemaName(), ctx.getContextCode(), table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken());
		DwgConnectConnection dwgconnectconnection = new DwgConnectConnection(snpconnect, null) ;
		dwgconnectconnection.getConnectConnection().connect();
		String s5 = com.torrorix.dwg.dbobj.SnpLschema.getLocalWorkObjectNameDefaultPSchema(model.getLschemaName(), decodeString(""), ((com.torrorix.security.DefaultDwgSecurityManager) table.getSecurityToken()).getCurrentContext().getContextCode(), table.getSecurityConnection(), table.getSecurityToken());
		query.setDbConnection(dwgconnectconnection.getConnectConnection());
		query.setSqlTxt((new StringBuffer(decodeString(""))).append(s5).append(decodeString("")).toString());
		query.addParam(com.torrorix.dwg.dbobj.SnpLschema.getLocalObjectName(model.getLschemaName(), table.getResName(), ctx.getContextCode(), table.getSecurityConnection(), table.getSecurityToken()), 12, decodeString(""));
		ResultSet rs = query.executeQuery();
		// with the flag set, the current row is read once before the cursor is advanced
		for (boolean bRepeat = OptionDialogBase.branchFlag != 0; (bRepeat || rs.next()); bRepeat = false) {
			String s2 = com.torrorix.tools.core.SnpsStringTools.replaceNVL(rs.getString(decodeString("")));
			this.getSelectionModel().addElement(s2);
		}
		query.close();
		if (dwgconnectconnection != null) dwgconnectconnection.getConnectConnection().disconnect();
	}

	/**
	 * Registers the shared listener on both lists, the input field and all four buttons, then
	 * attaches the two models and copies the (still empty) selection into the input field.
	 */
	private void bindListeners() throws Exception {
		this.getSelectButton().addActionListener(this.eventHandler);
		this.getRemoveButton().addActionListener(this.eventHandler);
		this.getItemList().addListSelectionListener(this.eventHandler);
		this.getCancelButton().addActionListener(this.eventHandler);
		this.getOkButton().addActionListener(this.eventHandler);
		this.getInputField().addKeyListener(this.eventHandler);
		this.getSelectionList().addMouseListener(this.eventHandler);
		this.getSelectionList().addListSelectionListener(this.eventHandler);
		this.applyItemModel();
		this.applySelectionModel();
		this.copySelectedToInput();
	}

	/**
	 * Sets a 394 by 312 modal dialog that is disposed on close. It builds the content panel, which
	 * creates every component through the getters, before bindListeners attaches listeners to
	 * them.
	 */
	private void initialize() {
		try {
			this.setName(this.decodeString(""));
			this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setSize(394, 312);
			this.setModal(true);
			this.setTitle(SnpResEditFrame.a(this.decodeString("")));
			this.setContentPane(this.getContentPanel());
			this.bindListeners();
		}
		catch (final Throwable exception) {
			this.handleError(exception);
		}
		final int i;
		// required is still at its field default of false here, so the cancel button always starts
		// disabled when initialize runs from a constructor.
		i = (required == true) ? 1 : 0;
		this.getCancelButton().setEnabled((i != 0) ? true : false);
		// Centers the dialog on the screen. On a 1920 by 1080 screen the half sizes are 960 and
		// 540, giving a location of (960 - 197, 540 - 156) = (763, 384).
		final int width = new java.lang.Double(getToolkit().getScreenSize().getWidth()).intValue() / 2;
		final int height = new java.lang.Double(getToolkit().getScreenSize().getHeight()).intValue() / 2;
		this.setLocation(width - getWidth() / 2, height - getHeight() / 2);
	}

	/**
	 * Copies the selected entry into the input field and enables the select button, except when
	 * the entry equals emptyValue. It expects a selection to exist when it is called.
	 */
	public void onSelectionChanged(ActionEvent event) {
		final boolean flag = (this.getSelectionList().getSelectedValue().equals(emptyValue)) ? true : false;
		if (flag == false) {
			this.getInputField().setText((String) this.getSelectionList().getSelectedValue());
			this.getSelectButton().setEnabled(true);
		}
	}

	/**
	 * Blanks the input field and enables the cancel button whatever the state of the list.
	 */
	public void clearInput(ActionEvent event) {
		this.getInputField().setText(emptyValue);
		this.getCancelButton().setEnabled(true);
	}

	/**
	 * Marks the result as 1 and disposes the window. resultText keeps its earlier value, which is
	 * null if confirm never ran.
	 */
	public void cancel() {
		this.resultCode = 1;
		this.dispose();
	}

	/**
	 * With branchFlag zero, the loop walks the item model in index order and appends emptyValue
	 * and then each item's toString to s2. When i reaches the size, it stores the result text and
	 * hides the dialog.
	 */
	public void confirm(ActionEvent event) {
		final boolean bRepeat = OptionDialogBase.branchFlag != 0;
		this.resultCode = 0;
		String s2 = emptyValue;
		int i = 0;
		// with the flag set, the first item is appended before the bound is checked
		boolean checkBound = !bRepeat;
		while (true) {
			if (checkBound) {
				if (i < this.getItemModel().size()) {
					checkBound = false;
					continue;
				}
				if (!bRepeat) {
					if (s2.equals(emptyValue)) {
						this.setResultText(emptyValue);
					}
					else {
						// Drops the first character of the joined string and stores the rest. An
						// empty item list leaves s2 equal to emptyValue and takes the branch
						// above.
						this.setResultText(s2.substring(1, s2.length()));
					}
					// The dialog is hidden rather than disposed, so a caller blocked on the modal
					// dialog resumes and can still read getResultText and getResultCode.
					this.setVisible(false);
					return;
				}
			}
			else {
				s2 = (new StringBuffer(String.valueOf(s2))).append(emptyValue).append(this.getItemModel().elementAt(i).toString()).toString();
			}
			++i;
			checkBound = true;
		}
	}

	/**
	 * With branchFlag zero, every selected value is removed by equality through removeElement,
	 * which deletes the first matching entry. If two selected rows hold equal text, both removals
	 * succeed, so two matching entries go.
	 */
	public void removeSelected(ActionEvent event) {
		final boolean bRepeat = OptionDialogBase.branchFlag != 0;
		final Object as[] = this.getItemList().getSelectedValues();
		int i = 0;
		// with the flag set, the first selected item is removed before the bound is checked
		boolean checkBound = !bRepeat;
		while (true) {
			if (checkBound) {
				if (i < as.length) {
					checkBound = false;
					continue;
				}
				// After the removals, the list is rebound to its model, and the remove button is
				// disabled until a new selection enables it again.
				this.getItemList().setModel(this.getItemModel());
				this.getRemoveButton().setEnabled(false);
				// Only an empty list changes the cancel button: enabled when required is true,
				// disabled when it is false. A non-empty list leaves the button as it was.
				final int i2 = this.getItemModel().size();
				if (bRepeat == false) {
					if (i2 == 0 && required) {
						this.getCancelButton().setEnabled(true);
						return;
					}
					if (this.getItemModel().size() == 0 && !required) {
						this.getCancelButton().setEnabled(false);
					}
					return;
				}
			}
			else {
				this.getItemModel().removeElement(as[i]);
			}
			++i;
			checkBound = true;
		}
	}

	public void enableRemoveButton() {
		this.getRemoveButton().setEnabled(true);
	}

	public void enableSelectButton() {
		this.getSelectButton().setEnabled(true);
	}

	/**
	 * With branchFlag zero, the select button is enabled exactly when the input field holds at
	 * least one character. With the flag set, it always ends disabled.
	 */
	public void updateButtonsOnKey(KeyEvent event) {
		final boolean flag = (this.getInputField().getText().length() > 0) ? true : false;
		if (flag) {
			this.getSelectButton().setEnabled(true);
			if (OptionDialogBase.branchFlag == 0) return;
		}
		this.getSelectButton().setEnabled(false);
	}

	/**
	 * Runs the dialog on its own with ExitOnCloseListener4 attached. Any Throwable prints a
	 * message to standard error and the stack trace to standard output.
	 */
	public static void main(String args[]) {
		try {
			ListEditDialog dialog = new ListEditDialog();
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnCloseListener4());
			dialog.show();
			Insets insets = dialog.getInsets();
			// Widens and heightens the dialog by its window insets so the 394 by 312 content area
			// is not eaten by the border. This runs once show has returned, which for a modal
			// dialog is after it closes.
			dialog.setSize(dialog.getWidth() + insets.left + insets.right, dialog.getHeight() + insets.top + insets.bottom);
			dialog.setVisible(true);
		}
		catch (final Throwable throwable) {
			System.err.println(decodeString(""));
			throwable.printStackTrace(System.out);
		}
	}

	/**
	 * Has an empty body; no code in this class calls it.
	 */
	public void onLoad() {
		// Do nothing
	}

	/**
	 * Lets a caller override the code that confirm and cancel would set.
	 */
	public void setResultCode(int i) {
		this.resultCode = i;
	}

	public void setResultText(String result) {
		this.resultText = result;
	}

	public boolean isRequired() {
		return required;
	}

	/**
	 * With branchFlag zero, this changes the cancel button only when the item list is empty:
	 * enabled for required true and disabled for false, the same rule removeSelected applies.
	 */
	public void setRequired(boolean requiredParam) {
		boolean bRepeat = OptionDialogBase.branchFlag != 0;
		this.required = requiredParam;
		if (this.getItemModel().size() == 0) {
			final int i;
			i = (this.required == true) ? 1 : 0;
			if (i != 0) {
				this.getCancelButton().setEnabled(true);
				if (bRepeat == false) return;
			}
		}
		if (this.getItemModel().size() == 0) {
			final int j;
			j = (this.required == true) ? 1 : 0;
			if (j != 0) return;
			this.getCancelButton().setEnabled(false);
		}
	}

	/**
	 * These package-level static methods expose private getters and handlers, so other classes in
	 * this package can reach them without widening their access.
	 */
	static JButton selectButtonOf(ListEditDialog dialog) {
		return dialog.getSelectButton();
	}

	static void forwardAddClick(ListEditDialog dialog, ActionEvent param) {
		dialog.handleAddClick(param);
	}

	static JButton removeButtonOf(ListEditDialog dialog) {
		return dialog.getRemoveButton();
	}

	static void forwardRemoveClick(ListEditDialog dialog, ActionEvent param) {
		dialog.handleRemoveClick(param);
	}

	static void forwardEnableRemoveEvent(ListEditDialog dialog, ActionEvent param) {
		dialog.handleEnableRemoveEvent(param);
	}

	static JButton cancelButtonOf(ListEditDialog dialog) {
		return dialog.getCancelButton();
	}

	static void forwardOkClick(ListEditDialog dialog, ActionEvent param) {
		dialog.handleOkClick(param);
	}

	static JButton okButtonOf(ListEditDialog dialog) {
		return dialog.getOkButton();
	}

	static void forwardCancelClick(ListEditDialog dialog, ActionEvent param) {
		dialog.handleCancelClick(param);
	}

	static void forwardCloseWindow(ListEditDialog dialog, ActionEvent param) {
		dialog.handleCloseWindow(param);
	}

	static void forwardClearClick(ListEditDialog dialog, ActionEvent param) {
		dialog.handleClearClick(param);
	}

	static JTextField inputFieldOf(ListEditDialog dialog) {
		return dialog.getInputField();
	}

	static void forwardKeyTyped(ListEditDialog dialog, KeyEvent param) {
		dialog.handleKeyTyped(param);
	}

	static JList selectionListOf(ListEditDialog dialog) {
		return dialog.getSelectionList();
	}

	static void forwardCopySelected(ListEditDialog dialog) {
		dialog.copySelectedToInput();
	}

	static JList itemListOf(ListEditDialog dialog) {
		return dialog.getItemList();
	}

	static void forwardEnableRemove(ListEditDialog dialog) {
		dialog.handleEnableRemove();
	}

	static void forwardEnableSelect(ListEditDialog dialog) {
		dialog.handleEnableSelect();
	}

	/**
	 * Decodes a string masked with a repeating five-character XOR key.
	 */
	private static String decodeString(String str) {
		final char[] ca = str.toCharArray();

		for (int i = 0, len = ca.length; i < len; i++) {
			int key;
			// The position modulo 5 picks one of five fixed keys. XOR with the same key is its own
			// inverse, so running the method on its own output gives back the input.
			switch (i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 25;
					break;
			}
			// Each char is changed in place in the copied array, so the argument string itself is
			// not changed.
			ca[i] = (char) (ca[i] ^ key);
		}

		return new String(ca);
	}
}
