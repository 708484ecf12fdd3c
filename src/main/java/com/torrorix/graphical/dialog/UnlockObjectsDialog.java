/*
 * Builds a modal dialog that lists repository locks in a table, filtered by a user combo and an
 * object-type combo; the read-only variant can also show a second table of open edit frames whose
 * changes can still be applied. The constructor takes the connections and security manager from
 * the parent frame, then buildDialog fills both combos, loads the save items when read-only,
 * builds the panels through lazy getters and sizes the window. refreshLockedObjects runs a lock
 * query that depends on the combo selections and swaps in a new model for the locked table.
 * objectIds stays index-aligned with the object combo, so a selected index maps straight to a type
 * id.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.graphical.component.jtable.impl.DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Dialog listing the locked objects, filtered by user and by object type.
 */
public class UnlockObjectsDialog extends JDialog {

	/**
	 * Loaded once when the class is initialised; used only for the OK and Cancel button captions.
	 */
	static private java.util.ResourceBundle bundle = java.util.ResourceBundle
			.getBundle(decode(""));

	private javax.swing.JPanel mainPanel = null;

	private javax.swing.JPanel selectionPanel = null;

	private javax.swing.JPanel buttonPanel = null;

	private javax.swing.JScrollPane scrollPane = null;

	private javax.swing.JTable lockedTable = null;

	private javax.swing.JComboBox userCombo = null;

	private javax.swing.JComboBox objectCombo = null;

	private javax.swing.JPanel actionPanel = null;

	private javax.swing.JButton firstButton = null;

	private javax.swing.JButton secondButton = null;

	com.torrorix.graphical.component.tablecell.DbIntCellRenderer helper = new com.torrorix.graphical.component.tablecell.DbIntCellRenderer();

	/**
	 * Sentinel placed first in the user combo; refreshLockedObjects treats a selection equal to it
	 * as no user filter.
	 */
	private static final String anyUserItem = SnpResEditFrame.getResourceString(decode(""));

	/**
	 * Sentinel placed first in the object combo and paired with the placeholder at objectIds index
	 * 0; selecting it means no type filter.
	 */
	private static final String anyObjectItem = SnpResEditFrame.getResourceString(decode(""));

	/**
	 * The two connections and the security manager come from the parent frame and are passed to
	 * every getObjectLst query in this class.
	 */
	DwgConnectConnection repositoryConnection = null;

	DwgConnectConnection securityConnection = null;

	DwgSecurityManager securityManager = null;

	/**
	 * Chooses the title, the button captions, whether the user combo is enabled, and whether the
	 * save-items table is loaded and shown.
	 */
	boolean readOnly = false;

	/**
	 * Parallel to the object combo items: index n holds the id for combo item n. With two lock
	 * classes there are three entries, the first being the placeholder for anyObjectItem.
	 */
	Vector objectIds = new Vector();

	private javax.swing.JButton okButton = null;

	private javax.swing.JButton cancelButton = null;

	private JPanel objectPanel = null;

	private JLabel objectLabel = null;

	private JPanel userPanel = null;

	private JLabel userLabel = null;

	private JLabel infoLabel = null;

	private JPanel tableScrollPanel = null;

	private JPanel lowerPanel = null;

	private JPanel tablesPanel = null;

	private JLabel tablesLabel = null;

	private JScrollPane objectsScrollPane = null;

	private JTable objectsTable = null;

	private JPanel objectsPanel = null;

	private JPanel spacerPanel = null;

	// Value returned by getMode(); 2 until changed
	int defaultMode = 2;

	// Column classes for the table renderers and editor, loaded on first use
	static Class lockedCellClass;

	static Class checkBoxCellClass;

	static Class objectsToSaveCellClass;

	/**
	 * The third super argument makes the dialog modal. The fields must be set before buildDialog,
	 * because loadUsers and getMainPanel query through them.
	 */
	public UnlockObjectsDialog(SnpsSplitFrame parentFrame,
			boolean readOnlyDialog) {
		super(parentFrame, "", true);
		readOnly = readOnlyDialog;
		repositoryConnection = parentFrame.getRepositoryConnection();
		securityConnection = parentFrame.getSecurityConnection();
		securityManager = parentFrame.getSecurityToken();
		this.buildDialog();
	}

	/**
	 * Nothing in this class assigns defaultMode, so this returns 2 unless other code changes the
	 * field.
	 */
	public int getMode(){
		return defaultMode;
	}
	
	/**
	 * Runs after the main panel is added, because adjustDialogSize reads the row count of the
	 * objects table model.
	 */
	private void initLayout() throws Exception {
		this.adjustDialogSize();
		this.initHook();
	}

	private void initHook() throws Exception {
	}

	/**
	 * Order matters: the combos are filled before the panels are built, and loadSaveItems must run
	 * before getMainPanel, which decides from the objects table row count whether to add the
	 * tables panel.
	 */
	private void buildDialog() {
		try {
			if (readOnly) {
				this.setTitle(SnpResEditFrame.getResourceString(decode("")));
				// When branchFlag is non-zero, this second title replaces the read-only one set
				// just above.
				if (OptionDialogBase.branchFlag != 0)
					this.setTitle(SnpResEditFrame.getResourceString(decode("")));
			} else
				this.setTitle(SnpResEditFrame.getResourceString(decode("")));
			this.loadUsers();
			if (readOnly)
				this.loadSaveItems();
			this.getContentPane().add(this.getMainPanel());
			this.getRootPane().setDefaultButton(this.getOkButton());
			this.initLayout();
			// Column dragging is turned off in both tables, so columns keep the order their models
			// define.
			this.getLockedTable().getTableHeader().setReorderingAllowed(false);
			this.getObjectsTable().getTableHeader()
					.setReorderingAllowed(false);
		} catch (Exception e) {
			// handleError has no body, so a failure partway through leaves the dialog with
			// whatever was built up to that point.
			handleError(e);
		}
	}

	/**
	 * Each frame in FrameManager.pendingFrames is cast to ObjectVersionEditFrame, and only frames
	 * whose apply action is enabled become rows. For example, three pending frames with two
	 * enabled give two rows. The shared master model is given to every Item, but the table gets a
	 * separate model built over the collected rows.
	 */
	private void loadSaveItems() {
		Vector vItemsToSaveModel = new Vector();
		// On cree toujours un itemToSave maitre puis des itemToSave enfants qui
		// sont ajoutes ci-dessous selon les conditions
		com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel itemToSaveModelMaster = new com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel(
				new Vector(), false);
		Iterator itrFrameCurrentFrame = FrameManager.pendingFrames.iterator();
		while (itrFrameCurrentFrame.hasNext()) {
			ObjectVersionEditFrame frame = (ObjectVersionEditFrame) itrFrameCurrentFrame
					.next();
			if (frame.isApplyEnabled())
				vItemsToSaveModel
						.add(new DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item(
								itemToSaveModelMaster, frame));
		}
		getObjectsTable().setModel(
				new com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel(
						vItemsToSaveModel, false));
	}

	/**
	 * Fills the user combo from the repository user list and preselects the logged-in user, then
	 * fills the object combo through getObjectNames.
	 */
	private void loadUsers() throws java.sql.SQLException,
			SecurityAccessException, Exception {
		boolean userSelectable = false;
		String thisUserName = "";
		// If the security lookup throws, userSelectable stays false and thisUserName stays empty,
		// so the combo is disabled and no user is preselected.
		try {
			// The user may pick other users only when replaceNVL of their supervisor value equals
			// the empty string.
			userSelectable = com.torrorix.tools.core.SnpsStringTools
					.replaceNVL(securityManager.getUser().getAutSupervisor())
					.equals("");
			thisUserName = securityManager.getUser().getWuserName();
		} catch (Exception e) {
		}
		// In read-only mode the combo is disabled unless branchFlag is non-zero, in which case the
		// supervisor rule above decides.
		if (readOnly) {
			getUserCombo().setEnabled(false);
			if (OptionDialogBase.branchFlag != 0)
				getUserCombo().setEnabled(userSelectable);
		} else
			getUserCombo().setEnabled(userSelectable);
		AbstractList vResult = null;
		SnpsParam aLockedObjectsCriteria[] = null;
		// The criteria array is null, so the query gets no filter parameters.
		vResult = GeneratedSnpUser.getObjectLst(aLockedObjectsCriteria,
				repositoryConnection, securityConnection, securityManager,
				decode(""));
		// anyUserItem takes index 0, so users start at index 1.
		getUserCombo().addItem(anyUserItem);
		int itemCt = 0;
		Iterator itrUsers = vResult.iterator();
		while (itrUsers.hasNext()) {
			// itemCt is incremented before the name comparison, so it equals the new item's combo
			// index. With users A and B where the current user is B, B is at index 2 and itemCt is
			// 2 when it matches.
			itemCt++;
			GeneratedSnpUser currentUser = (SnpUser) itrUsers.next();
			getUserCombo().addItem(currentUser.getWuserName());
			if (thisUserName.equals(currentUser.getWuserName()))
				getUserCombo().setSelectedIndex(itemCt);
		}
		Collection objectNames = getObjectNames();
		Iterator allObjects = objectNames.iterator();
		while (allObjects.hasNext())
			getObjectCombo().addItem(allObjects.next());
	}

	/**
	 * Returns the combo labels and, as a side effect, appends the matching ids to objectIds so
	 * both lists have the same length. objectIds is not cleared here, so this depends on being
	 * called once per dialog, as loadUsers does.
	 */
	private Collection getObjectNames() throws java.sql.SQLException,
			SecurityAccessException, Exception {
		Vector vectorResult = new Vector();
		vectorResult.add(anyObjectItem);
		objectIds.add(new DbInt(0L, false));
		AbstractList idAndObjects = null;
		SnpsParam objectName[] = new SnpsParam[1];
		Class className = null;
		SnpObject thisObject = null;
		Iterator types = SnpLockedObject.lockClassesA.iterator();
		while (types.hasNext()) {
			className = (Class) types.next();
			// The lock class's fully qualified name is passed as a string parameter to look up its
			// object record.
			objectName[0] = new SnpsParam(className.getName(), 12, decode(""));
			idAndObjects = GeneratedSnpObject.getObjectLst(objectName,
					repositoryConnection, securityConnection, securityManager,
					decode(""));
			// Only the first row of the lookup is used. An empty result throws
			// IndexOutOfBoundsException, which reaches buildDialog's catch and stops the combo
			// from filling further.
			thisObject = (SnpObject) idAndObjects.get(0);
			vectorResult.add(thisObject.getObjNameWithoutSecurity());
			objectIds.add(thisObject.getIObjectsWithoutSecurity());
		}
		return vectorResult;
	}

	/**
	 * The dialog is centred at 500x330 and then grown to 500x630 when both the save-items table
	 * and the current user's lock list have rows. For example, two pending frames and one lock
	 * give 630; no locks gives 330.
	 */
	private void adjustDialogSize() throws Exception {
		setSize(500, 330);
		com.torrorix.tools.swing.ComponentUtil.centerOnScreen(this);
		Vector lockedObjects = GeneratedSnpLockedObject.getObjectLst(
				new SnpsParam[] { new SnpsParam(securityManager.getUserName(),
						12, decode("")) }, repositoryConnection,
				securityConnection, securityManager,
				decode(""));
		if (((com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel) getObjectsTable()
				.getModel()).getRows().size() == 0
				|| lockedObjects.size() == 0) {
			setSize(500, 330);
			// When branchFlag is non-zero, execution falls through and the height becomes 630 even
			// when a list is empty.
			if (OptionDialogBase.branchFlag == 0)
				return;
		}
		setSize(500, 630);
	}

	/**
	 * Grid rows: 0 holds the tables panel, 1 the lower panel, 2 the buttons. The two upper rows
	 * share weighty 2, so extra height is split between them while the button row keeps its
	 * preferred height.
	 */
	private javax.swing.JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				GridBagConstraints constraintsButtonPanel = new GridBagConstraints();
				constraintsButtonPanel.gridx = 0;
				constraintsButtonPanel.ipadx = 0;
				constraintsButtonPanel.gridy = 2;
				constraintsButtonPanel.anchor = GridBagConstraints.WEST;
				constraintsButtonPanel.fill = GridBagConstraints.BOTH;
				constraintsButtonPanel.insets = new Insets(0, 0, 2, 0);
				constraintsButtonPanel.weighty = 0.0D;
				constraintsButtonPanel.weightx = 1.0D;
				GridBagConstraints constraintsCenterPanel = new GridBagConstraints();
				constraintsCenterPanel.gridx = 0;
				constraintsCenterPanel.ipadx = 0;
				constraintsCenterPanel.ipady = 0;
				constraintsCenterPanel.gridy = 1;
				constraintsCenterPanel.anchor = GridBagConstraints.WEST;
				constraintsCenterPanel.fill = GridBagConstraints.BOTH;
				constraintsCenterPanel.insets = new Insets(3, 0, 2, 0);
				constraintsCenterPanel.weighty = 2.0D;
				constraintsCenterPanel.weightx = 1.0D;
				GridBagConstraints constraintsNorthPanel = new GridBagConstraints();
				constraintsNorthPanel.insets = new Insets(0, 0, 2, 0);
				constraintsNorthPanel.gridy = 0;
				constraintsNorthPanel.ipadx = 0;
				constraintsNorthPanel.anchor = GridBagConstraints.WEST;
				constraintsNorthPanel.fill = GridBagConstraints.BOTH;
				constraintsNorthPanel.weightx = 1.0D;
				constraintsNorthPanel.weighty = 2.0D;
				constraintsNorthPanel.gridx = 0;
				mainPanel = new JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setSize(new java.awt.Dimension(550, 600));
				mainPanel.setLayout(new GridBagLayout());
				// The current user's locks are queried here only to decide whether the lower panel
				// is shown in read-only mode.
				Vector lockedObjects = GeneratedSnpLockedObject.getObjectLst(
						new SnpsParam[] { new SnpsParam(securityManager
								.getUserName(), 12, decode("")) },
						repositoryConnection, securityConnection,
						securityManager, decode(""));
				mainPanel.add(getButtonPanel(), constraintsButtonPanel);
				// && binds tighter than ||, so this reads (readOnly && has locks) || !readOnly:
				// the lower panel is always shown when editing, and when read-only only if the
				// user holds at least one lock.
				if ((readOnly) && lockedObjects.size() > 0 || !readOnly) {
					mainPanel.add(getLowerPanel(), constraintsCenterPanel);
				}
				// The tables panel appears only in read-only mode with at least one save item.
				// With no locks and one pending frame, only rows 0 and 2 are filled.
				if ((readOnly)
						&& ((com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel) getObjectsTable()
								.getModel()).getRows().size() > 0) {
					mainPanel.add(getTablesPanel(), constraintsNorthPanel);
				}
			}
			catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return mainPanel;
	}

	private BorderLayout createBorderLayout() {
		BorderLayout borderLayout = null;
		try {
			borderLayout = new BorderLayout();
			borderLayout.setVgap(5);
		}
		catch (java.lang.Throwable e) {
			handleError(e);
		}
		return borderLayout;
	}

	// Errors are silently ignored.
	private void handleError(java.lang.Throwable e) {
	}

	/**
	 * Row 1 places the user panel in column 0 and the object panel in column 1. In read-only mode
	 * the info label spans both columns in row 0. The constraints for that label are created only
	 * when they are used.
	 */
	private JPanel getSelectionPanel() {
		if (selectionPanel == null) {
			GridBagConstraints constraints = null;
			if (readOnly) {
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.insets = new Insets(2, 2, 2, 0);
				constraints.gridwidth = 2;
				constraints.gridy = 0;
			}
			infoLabel = new JLabel();
			infoLabel.setText(SnpResEditFrame.getResourceString(decode("")));
			GridBagConstraints constraintsobjectPanel = new GridBagConstraints();
			constraintsobjectPanel.insets = new Insets(2, 0, 0, 0);
			constraintsobjectPanel.gridy = 1;
			constraintsobjectPanel.fill = GridBagConstraints.BOTH;
			constraintsobjectPanel.weightx = 1.0D;
			constraintsobjectPanel.gridx = 1;
			GridBagConstraints constraintsuserPanel = new GridBagConstraints();
			constraintsuserPanel.gridx = 0;
			constraintsuserPanel.anchor = GridBagConstraints.WEST;
			constraintsuserPanel.fill = GridBagConstraints.BOTH;
			constraintsuserPanel.gridy = 1;
			constraintsuserPanel.weightx = 1.0D;
			constraintsuserPanel.insets = new Insets(2, 2, 0, 0);
			selectionPanel = new JPanel();
			selectionPanel.setLayout(new GridBagLayout());
			selectionPanel.add(getUserPanel(), constraintsuserPanel);
			selectionPanel.add(getObjectPanel(), constraintsobjectPanel);
			if (readOnly)
				selectionPanel.add(infoLabel, constraints);
		}
		return selectionPanel;
	}

	/**
	 * Right-aligned row: the two action buttons, then OK and Cancel.
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (buttonPanel == null) {
			FlowLayout flowLayout9 = new FlowLayout();
			flowLayout9.setAlignment(FlowLayout.RIGHT);
			flowLayout9.setVgap(2);
			flowLayout9.setHgap(2);
			buttonPanel = new javax.swing.JPanel();
			buttonPanel.setLayout(flowLayout9);
			buttonPanel.add(getActionPanel(), null);
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}

	private javax.swing.JScrollPane getLockedScrollPane() {
		if (scrollPane == null) {
			scrollPane = new javax.swing.JScrollPane();
			// A zero preferred size keeps the table's row count from driving the dialog size; the
			// enclosing BorderLayout stretches the pane to fill its area.
			scrollPane.setPreferredSize(new java.awt.Dimension(0, 0));
			scrollPane.setViewportView(getLockedTable());
		}
		return scrollPane;
	}

	/**
	 * Package-visible. Renderers and the editor are registered per column class; each class is
	 * looked up by name once, cached in a static field, and a missing class becomes
	 * NoClassDefFoundError.
	 */
	JTable getLockedTable() {
		if (lockedTable == null) {
			lockedTable = new JTable();
			if (lockedCellClass == null) {
				try {
					lockedCellClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			lockedTable.setDefaultRenderer(
	        	lockedCellClass, 
	        	new LockedObjectsCellRenderer(this)
	        	);
			if (checkBoxCellClass == null) {
				try {
					checkBoxCellClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
	        // The checkbox column class gets both an editor and a renderer, so those cells can be
	        // toggled.
	        lockedTable.setDefaultEditor(
	            checkBoxCellClass, 
	            new BooleanCellEditor(this)
	        	);
			if (checkBoxCellClass == null) {
				try {
					checkBoxCellClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
	        lockedTable.setDefaultRenderer(
	                checkBoxCellClass, 
	                new CheckBoxCellRenderer4(this)
	        	);
		}
		return lockedTable;
	}

	/**
	 * The item listener is attached when the combo is created, which is before loadUsers adds any
	 * items.
	 */
	private javax.swing.JComboBox getUserCombo() {
		if (userCombo == null) {
			userCombo = new javax.swing.JComboBox();
			userCombo.setPreferredSize(new java.awt.Dimension(150, 20));
			userCombo.addItemListener(new ItemChangeListener(this));
		}
		return userCombo;
	}

	private javax.swing.JComboBox getObjectCombo() {
		if (objectCombo == null) {
			objectCombo = new javax.swing.JComboBox();
			objectCombo.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
			objectCombo.setPreferredSize(new java.awt.Dimension(150, 20));
			objectCombo.addItemListener(new CheckboxChangeListener(this));
		}
		return objectCombo;
	}

	private javax.swing.JPanel getActionPanel() {
		if (actionPanel == null) {
			FlowLayout flowLayout8 = new FlowLayout();
			flowLayout8.setAlignment(FlowLayout.RIGHT);
			flowLayout8.setVgap(0);
			flowLayout8.setHgap(2);
			actionPanel = new javax.swing.JPanel();
			actionPanel.setLayout(flowLayout8);
			actionPanel.add(getFirstButton(), null);
			actionPanel.add(getSecondButton(), null);
		}
		return actionPanel;
	}

	/**
	 * The caption depends on readOnly and branchFlag, but UnlockAllListener is attached in every
	 * mode.
	 */
	private javax.swing.JButton getFirstButton() {
		if (firstButton == null) {
			firstButton = new javax.swing.JButton();
			firstButton.setPreferredSize(new java.awt.Dimension(140, 25));
			if (!readOnly) {
				firstButton.setText(SnpResEditFrame.getResourceString(decode("")));
				firstButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
				if (OptionDialogBase.branchFlag != 0) {
					firstButton.setText(SnpResEditFrame.getResourceString(decode("")));
					firstButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
				}
			} else {
				firstButton.setText(SnpResEditFrame.getResourceString(decode("")));
				firstButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
			}
			firstButton.addActionListener(new UnlockAllListener(this));
		}
		return firstButton;
	}

	/**
	 * As with the first button, only the caption varies by mode; LockAllListener is always
	 * attached.
	 */
	private javax.swing.JButton getSecondButton() {
		if (secondButton == null) {
			secondButton = new javax.swing.JButton();
			secondButton.setPreferredSize(new java.awt.Dimension(140, 25));
			if (!readOnly) {
				secondButton.setText(SnpResEditFrame.getResourceString(decode("")));
				secondButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
				if (OptionDialogBase.branchFlag != 0) {
					secondButton.setText(SnpResEditFrame.getResourceString(decode("")));
					secondButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
				}
			} else {
				secondButton.setText(SnpResEditFrame.getResourceString(decode("")));
				secondButton.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
			}
			secondButton.addActionListener(new LockAllListener(this));
		}
		return secondButton;
	}

	/**
	 * Turns the combo selections into filters: selectedUser stays null for an empty selection or
	 * anyUserItem, and selectedIObjects is the objectIds entry at the object combo's selected
	 * index.
	 */
	public void refreshLockedObjects() {
		String selectedUser = null;
		if ((getUserCombo().getSelectedItem() != null)
				&& !com.torrorix.tools.core.SnpsStringTools.replaceNVL(
						(String) getUserCombo().getSelectedItem()).equals(
						anyUserItem)) {
			selectedUser = (String) getUserCombo().getSelectedItem();
		}
		DbObj selectedIObjects = null;
		if ((getObjectCombo().getSelectedItem() != null)
				&& !com.torrorix.tools.core.SnpsStringTools.replaceNVL(
						(String) getObjectCombo().getSelectedItem()).equals(
						anyObjectItem)) {
			selectedIObjects = (DbInt) objectIds.get(getObjectCombo()
					.getSelectedIndex());
		}
		Vector lockedObjects = new Vector();
		Vector vectItemRowsData = new Vector();
		try {
			// With branchFlag zero, exactly one query runs: user only, type only, or both. With
			// neither filter, the else branch fetches all locks with null criteria. For example,
			// user X with the any-object item gives selectedIObjects null, so the first query runs
			// and the block is left.
			lookup: {
				if (selectedUser != null
						&& (selectedIObjects == null || selectedIObjects
								.isIsNull())) {
					lockedObjects = GeneratedSnpLockedObject.getObjectLst(
							new SnpsParam[] { new SnpsParam(selectedUser,
									12, decode("")) }, repositoryConnection,
							securityConnection, securityManager,
							decode(""));
					if (OptionDialogBase.branchFlag == 0)
						break lookup;
				}
				if (selectedIObjects != null && !selectedIObjects.isIsNull()
						&& selectedUser == null) {
					lockedObjects = GeneratedSnpLockedObject.getObjectLst(
							new SnpsParam[] { new SnpsParam(
									selectedIObjects,
									2, decode("")) }, repositoryConnection,
							securityConnection, securityManager,
							decode(""));
					if (OptionDialogBase.branchFlag == 0)
						break lookup;
				}
				if (selectedIObjects != null && !selectedIObjects.isIsNull()
						&& selectedUser != null) {
					lockedObjects = GeneratedSnpLockedObject.getObjectLst(
							new SnpsParam[] { new SnpsParam(selectedUser,
									12, decode("")),
									new SnpsParam(selectedIObjects,
											2, decode("")), }, repositoryConnection,
							securityConnection, securityManager,
							decode(""));
					// When branchFlag is non-zero, the filtered result from both criteria is
					// replaced by the full lock list.
					if (OptionDialogBase.branchFlag != 0)
						lockedObjects = GeneratedSnpLockedObject
								.getObjectLst((SnpsParam[]) null, repositoryConnection,
										securityConnection, securityManager, null);
				} else
					lockedObjects = GeneratedSnpLockedObject.getObjectLst(
							(SnpsParam[]) null, repositoryConnection,
							securityConnection, securityManager, null);
			}
			// itemRows only serves as the parent model handed to each Item; the table receives a
			// different model built over vectItemRowsData.
			com.torrorix.graphical.component.jtable.impl.ListenedTableModel itemRows = new com.torrorix.graphical.component.jtable.impl.ListenedTableModel(
					new Vector(), true, this);
			Iterator i = null;
			for (i = lockedObjects.iterator(); i.hasNext();) {
				SnpLockedObject lockedObject = (SnpLockedObject) i.next();
				vectItemRowsData
						.add(new com.torrorix.graphical.component.jtable.impl.DwgLockedObjectsBrowserJTableModel$Item(
								itemRows, lockedObject));
			}
		} catch (Exception e) {
		}
		// A new model is installed on every call instead of updating the old one.
		getLockedTable().setModel(
				new com.torrorix.graphical.component.jtable.impl.ListenedTableModel(vectItemRowsData, false,
						this));
	}

	/**
	 * Preferred, minimum and maximum sizes are all 70x25, so the button keeps its size.
	 * buildDialog makes it the root pane's default button, so Enter triggers
	 * ConfirmCloseListener2.
	 */
	private javax.swing.JButton getOkButton() {
		if (okButton == null) {
			okButton = new javax.swing.JButton();
			okButton.setPreferredSize(new java.awt.Dimension(70, 25));
			okButton.setMaximumSize(new java.awt.Dimension(70, 25));
			okButton.setMinimumSize(new java.awt.Dimension(70, 25));
			okButton.setText(bundle.getString(decode("")));
			okButton.addActionListener(new ConfirmCloseListener2(this));
		}
		return okButton;
	}

	/**
	 * Same fixed 70x25 size as OK; its action goes to CancelActionListener.
	 */
	private javax.swing.JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new javax.swing.JButton();
			cancelButton.setPreferredSize(new java.awt.Dimension(70, 25));
			cancelButton.setMaximumSize(new java.awt.Dimension(70, 25));
			cancelButton.setMinimumSize(new java.awt.Dimension(70, 25));
			cancelButton.setText(bundle.getString(decode("")));
			cancelButton.addActionListener(new CancelActionListener(this));
		}
		return cancelButton;
	}

	/**
	 * This method initializes objectPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getObjectPanel() {
		// Built once: a left-aligned label followed by the object combo. Later calls return the
		// same panel.
		if (objectPanel == null) {
			objectLabel = new JLabel();
			objectLabel.setText(SnpResEditFrame.getResourceString(decode("")));
			objectLabel.setToolTipText(SnpResEditFrame.getResourceString(decode("")));
			FlowLayout flowLayout4 = new FlowLayout();
			flowLayout4.setAlignment(FlowLayout.LEFT);
			flowLayout4.setVgap(2);
			flowLayout4.setHgap(2);
			objectPanel = new JPanel();
			objectPanel.setPreferredSize(new java.awt.Dimension(200, 25));
			objectPanel.setLayout(flowLayout4);
			objectPanel.add(objectLabel, null);
			objectPanel.add(getObjectCombo(), null);
		}
		return objectPanel;
	}

	/**
	 * This method initializes userPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getUserPanel() {
		// Built once: a label followed by the user combo. Its 180-pixel preferred width sits
		// beside the 200-pixel object panel.
		if (userPanel == null) {
			userLabel = new JLabel();
			userLabel.setText(SnpResEditFrame.getResourceString(decode("")));
			FlowLayout flowLayout2 = new FlowLayout();
			flowLayout2.setAlignment(FlowLayout.LEFT);
			flowLayout2.setVgap(2);
			flowLayout2.setHgap(2);
			userPanel = new JPanel();
			userPanel.setLayout(flowLayout2);
			userPanel.setPreferredSize(new java.awt.Dimension(180, 25));
			userPanel.add(userLabel, null);
			userPanel.add(getUserCombo(), null);
		}
		return userPanel;
	}

	/**
	 * This method initializes tableScrollPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTableScrollPanel() {
		if (tableScrollPanel == null) {
			tableScrollPanel = new JPanel();
			tableScrollPanel.setLayout(new BorderLayout());
			tableScrollPanel.setPreferredSize(new java.awt.Dimension(0, 0));
			// The BorderLayout position comes from the constraint string passed through decode.
			tableScrollPanel.add(getLockedScrollPane(), decode(""));
		}
		return tableScrollPanel;
	}

	/**
	 * This method initializes lowerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLowerPanel() {
		// Holds the locked table area and the selection panel in two BorderLayout regions.
		// getMainPanel adds it only under the readOnly and lock-count rule.
		if (lowerPanel == null) {
			lowerPanel = new JPanel();
			lowerPanel.setLayout(new BorderLayout());
			lowerPanel.add(getTableScrollPanel(), decode(""));
			lowerPanel.add(getSelectionPanel(), decode(""));
		}
		return lowerPanel;
	}

	/**
	 * This method initializes tablesPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTablesPanel() {
		// Stacks a caption, the save-items table and an empty spacer in the BorderLayout regions
		// named by the constraint strings.
		if (tablesPanel == null) {
			tablesLabel = new JLabel();
			tablesLabel.setText(SnpResEditFrame.getResourceString(decode("")));
			tablesPanel = new JPanel();
			tablesPanel.setLayout(new BorderLayout());
			tablesPanel.add(tablesLabel, decode(""));
			tablesPanel.add(getObjectsPanel(), decode(""));
			tablesPanel.add(getSpacerPanel(), decode(""));
		}
		return tablesPanel;
	}

	/**
	 * This method initializes objectsScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getObjectsScrollPane() {
		if (objectsScrollPane == null) {
			objectsScrollPane = new JScrollPane();
			objectsScrollPane.setViewportView(getObjectsTable());
		}
		return objectsScrollPane;
	}

	/**
	 * This method initializes objectsTable
	 * 
	 * @return javax.swing.JTable
	 */
	JTable getObjectsTable() {
		// Package-visible. It shares the cached checkbox class with the locked table and has no
		// editor registered. It keeps JTable's default model until loadSaveItems installs one.
		if (objectsTable == null) {
			objectsTable = new JTable();
			if (checkBoxCellClass == null) {
				try {
					checkBoxCellClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			objectsTable.setDefaultRenderer(
					checkBoxCellClass, 
					new CheckBoxCellRenderer4(this)
					);
			if (objectsToSaveCellClass == null) {
				try {
					objectsToSaveCellClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			objectsTable.setDefaultRenderer(
					objectsToSaveCellClass, 
		            new ObjectsToSaveCellRenderer(this)
		        	);
		}
		return objectsTable;
	}

	/**
	 * This method initializes objectsPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getObjectsPanel() {
		if (objectsPanel == null) {
			objectsPanel = new JPanel();
			objectsPanel.setLayout(new BorderLayout());
			// A zero preferred size lets the layout, not the table rows, decide the height.
			objectsPanel.setPreferredSize(new java.awt.Dimension(0, 0));
			objectsPanel.add(getObjectsScrollPane(), decode(""));
		}
		return objectsPanel;
	}

	/**
	 * This method initializes spacerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			spacerPanel = new JPanel();
		}
		return spacerPanel;
	}

	// XOR-decodes an encoded string literal with a repeating five-value key.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			// The key repeats every five characters: index 7 gives 7 % 5 = 2 and key 77, while
			// index 5 wraps back to key 101.
			switch (i % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 89;
				break;
			case 2:
				key = 77;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 61;
				break;
			}
			// XOR with the same key is its own inverse, so applying decode twice returns the
			// input; the length never changes.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
