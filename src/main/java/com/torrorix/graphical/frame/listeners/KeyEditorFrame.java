/*
 * Hosts the editor for one table key: a tabbed Swing form whose checkboxes, status field and
 * hidden radio group are bound to the edited SnpKey, plus a pair of lists for moving the table's
 * column names into and out of the key. The constructors call initComponents, which wires a single
 * ToolbarListener to the buttons, lists and property changes, mounts panels through the refresh
 * and setter chain, then loads content and applies defaults for a key not yet stored. beforeLoad
 * fills both lists from the repository. The add and remove actions move names between the list
 * models and raise the addedColumns and removedColumns flags, which commitEditors reads to rewrite
 * the key's column rows. updateButtonStates sets each button's enabled state from the list
 * contents, the read-only mode and an authorization check whose Class is cached in a static field.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpPopConstraint;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Every method that calls getObject() casts the result to SnpKey, GeneratedSnpKey or DwgObject, so
 * this frame only works when the base class holds a key object.
 */
public class KeyEditorFrame extends DwgObjectTableFrame {

	/**
	 * Loaded once when the class initializes; a missing bundle fails class loading, so no instance
	 * can be built.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString42(""));
	/**
	 * Re-entry guard for refreshFirstTab; it is true only while the secondary panel is being
	 * mounted.
	 */
	private boolean loading = false;
	/**
	 * One listener instance receives property, action and list-selection events. As an instance
	 * initializer it exists before any constructor body, so registerListeners4 can rely on it.
	 */
	ToolbarListener listener = new ToolbarListener(this);
	private javax.swing.JPanel contentPanel7 = null;
	private javax.swing.JPanel secondaryPanel = null;
	private javax.swing.JPanel rightPanel = null;
	private javax.swing.JTabbedPane tabbedPane6 = null;
	private javax.swing.JPanel optionsPanel = null;
	/**
	 * Re-entry guard for refreshThirdTab, cleared both after success and in its catch block.
	 */
	private boolean loadingSecondTab = false;
	private javax.swing.JPanel actionPanel = null;
	private javax.swing.JPanel statusPanel2 = null;
	private javax.swing.JPanel descriptionPanel = null;
	private javax.swing.JTextArea descriptionArea = null;
	private javax.swing.JPanel columnsTab = null;
	private javax.swing.JButton runButton = null;
	private javax.swing.JButton cancelButton2 = null;
	private javax.swing.JButton resetButton = null;
	private javax.swing.JButton closeButton = null;
	private javax.swing.JPanel statePanel = null;
	private ValueField spacer = null;
	private javax.swing.JList availableList = null;
	private javax.swing.JList selectedList = null;
	private javax.swing.JPanel flagsTab = null;
	private javax.swing.JPanel buttonPanel10 = null;
	private java.awt.GridLayout buttonLayout = null;
	private javax.swing.JPanel availablePanel = null;
	private javax.swing.JPanel selectedPanel = null;
	private javax.swing.JScrollPane availableScroll = null;
	private javax.swing.JScrollPane selectedScroll = null;
	private javax.swing.JPanel mainTab = null;
	private ValueField statusLabel3 = null;
	/**
	 * Set when columns move into the key list; commitEditors and throwNotSupported read it to
	 * decide whether to write key-column rows, and those writers clear it.
	 */
	private boolean addedColumns = false;
	/**
	 * Set when columns move back to the available list; only commitEditors and saveColumnRows read
	 * or clear it.
	 */
	private boolean removedColumns = false;
	/**
	 * Rebuilt by each loadColumnLists call with the column id of every stored key column, in the
	 * order the query returns them.
	 */
	private java.util.Vector columnIds = null;
	private javax.swing.JLabel keyLabel = null;
	private javax.swing.JLabel typeLabel = null;
	private javax.swing.JLabel nameLabel6 = null;
	private javax.swing.JLabel orderLabel = null;
	private javax.swing.JLabel headerLabel = null;
	private javax.swing.JButton refreshButton = null;
	private javax.swing.JPanel columnsPanel = null;
	private javax.swing.JPanel selectPanel = null;
	private javax.swing.JPanel radioPanel = null;
	private javax.swing.JPanel flagPanel = null;
	private BoundCheckBox activeCheck = null;
	private BoundCheckBox flowCheck = null;
	private BoundCheckBox dbCheck = null;
	private BoundCheckBox statCheck = null;
	private javax.swing.JPanel checkPanel = null;
	private javax.swing.JRadioButton noneRadio = null;
	private javax.swing.JRadioButton defaultRadio = null;
	private EditableButtonPanel radioGroup = null;
	private javax.swing.JRadioButton consNoneRadio = null;
	private javax.swing.JRadioButton consAllRadio = null;
	private javax.swing.JRadioButton consStatRadio = null;
	private javax.swing.JRadioButton consTypeRadio = null;

	/**
	 * These static titles are read from bundle, so they must stay below the bundle field; static
	 * initializers run in textual order.
	 */
	private static final String keyColumnsTitle = bundle.getString(decodeString42(""));
	private static final String constraintsTitle = bundle.getString(decodeString42(""));
	private static final String flagsTitle = bundle.getString(decodeString42(""));
	private static final String closeTitle = bundle.getString(decodeString42(""));

	/**
	 * Public so that other code can show the same error title; resetStaticControl passes it to
	 * ErrorDialogs.
	 */
	public static final String errorTitle = bundle.getString(decodeString42(""));

	private javax.swing.JTextField valueField = null;

	/**
	 * The key name as last loaded or committed; commitEditors compares it with the current name to
	 * decide whether the constraint must be renamed.
	 */
	private String keyName = null;
	/**
	 * Re-entry guard for refreshValues, reset on both the normal and the failure path.
	 */
	private boolean loadingValues = false;
	private javax.swing.JPanel resultPanel = null;
	/**
	 * Lazily filled cache of the Class passed to every authorization check. Threads racing on the
	 * first use each resolve the same class and store the same value.
	 */
	static Class securityClass21;

/**
 * Builds the full form with the no-argument base constructor; main uses this form.
 */
public KeyEditorFrame() {
	super();
	initComponents();
}

/**
 * The base constructor must store the key before initComponents runs, because the bound components
 * capture getObject() while they are created.
 */
public KeyEditorFrame(javax.swing.Icon icon, SnpKey key, boolean requestFocusEnabled) {
	super(icon, key, requestFocusEnabled);
	initComponents();
}
/**
 * Seeds flags and the constraint type only for a key whose id is still null. A stored key passes
 * through without changes, although its table is still fetched first.
 */
public void applyKeyDefaults() {
	try {

		SnpKey localObject = (SnpKey) getObject();
		// The table is read by ident from the key's table id; if the lookup throws, the catch
		// below reports it and no default is applied.
		SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] { new SnpsParam(localObject.getITable(),
				2,
				decodeString42("")) }, localObject.getRepositoryConnection(), localObject.getSecurityConnection(),
				localObject.getSecurityToken());

		// A null id means the key has never been inserted, so both the checkbox state and the
		// object field are set to start values.
		if (localObject.getIKey().isIsNull()) {
			getActiveCheck().setSelected(false);
			localObject.setIndActive("");

			getDbCheck().setSelected(false);
			localObject.setIndDb("");

			getFlowCheck().setSelected(true);
			localObject.setCheckFlow("");

			getStatCheck().setSelected(true);
			localObject.setCheckStat("");

			// These are the keys already linked to the same table; with none, the default radio is
			// chosen and the method returns early.
			java.util.Vector localVector = table.getLinkTableKey().getInstanceLst();
			if (localVector.isEmpty()) {
				localObject.setConsType(decodeString42(""));
				getDefaultRadio().setSelected(true);
				getStatusLabel4().setText(decodeString42(""));
				return;
			}
			// look for a key of the table with a matching constraint type
			boolean bl1 = false;
			// The loop stops at the first key whose constraint type matches, because bl1 ends the
			// loop condition.
			for (int i = 0; i < localVector.size() && !bl1; i++) {
				if (((SnpKey) localVector.get(i)).getConsType().equals(decodeString42(""))) {
					bl1 = true;
				}
			}
			// When another key of the table already has the matching type, this key takes the
			// third radio and the default radio is disabled so it cannot be picked.
			if (bl1) {
				localObject.setConsType(decodeString42(""));
				getConsTypeRadioButton().setSelected(true);
				getStatusLabel4().setText(decodeString42(""));
				getDefaultRadio().setEnabled(false);
				return;
			}

			// No existing key matched, so the default constraint type and its radio are used.
			localObject.setConsType(decodeString42(""));
			getDefaultRadio().setSelected(true);
			getStatusLabel4().setText(decodeString42(""));
		}
	} catch (Throwable a) {
		reportError3(a);
	}
}
/**
 * Each of these small handlers calls the real action and sends any Throwable to reportError3, so
 * an error is reported instead of escaping into the event thread.
 */
void onAddClicked(java.awt.event.ActionEvent a) {
	try {
		onAddAction(a);
	} catch (Throwable b) {
		reportError3(b);
	}
}
void onRemoveClicked(java.awt.event.ActionEvent a) {
	try {
		onRemoveAction(a);
	} catch (Throwable b) {
		reportError3(b);
	}
}
void onAddAllClicked(java.awt.event.ActionEvent a) {
	try {
		onAddAllAction(a);
	} catch (Throwable b) {
		reportError3(b);
	}
}
void onRemoveAllClicked(java.awt.event.ActionEvent a) {
	try {
		onRemoveAllAction(a);
	} catch (Throwable b) {
		reportError3(b);
	}
}
/**
 * List-selection events from either list lead to updateButtonStates through the matching
 * on...Changed method.
 */
void onAvailableSelectionChanged(javax.swing.event.ListSelectionEvent a) {
	try {
		onAvailableChanged(a);
	} catch (Throwable b) {
		reportError3(b);
	}
}
void onSelectedSelectionChanged(javax.swing.event.ListSelectionEvent a) {
	try {
		onSelectedChanged(a);
	} catch (Throwable b) {
		reportError3(b);
	}
}
/**
 * Runs checkAndSave behind the same report-on-error wrapper as the event handlers.
 */
void saveSafely() {
	try {
		checkAndSave();
	} catch (Throwable a) {
		reportError3(a);
	}
}
/**
 * Runs updateActiveFlags and reports any failure, including a failed cast of the edited object.
 */
void updateActiveState() {
	try {
		updateActiveFlags();
	} catch (Throwable a) {
		reportError3(a);
	}
}
/**
 * The content panel is set only by loadColumns; if it is still null, the add throws, the error is
 * reported and null is returned.
 */
Component addToContent(javax.swing.JPanel a) {
	Component returnValue = null;
	try {
		returnValue = getContentPanel6().add(a);
	} catch (Throwable b) {
		reportError3(b);
	}
	return returnValue;
}

/**
 * addTab appends, so a tab added here comes after the five tabs that getTabbedPane6 inserts at
 * indexes 0 to 4.
 */
void addMainTab(javax.swing.JPanel a) {

	try {
		getTabbedPane6().addTab(bundle.getString(decodeString42("")), a);
	} catch (Throwable b) {
		reportError3(b);
	}

}
void addColumnsTab(javax.swing.JPanel a) {

	try {
		getTabbedPane6().addTab(bundle.getString(decodeString42("")), a);
	} catch (Throwable b) {
		reportError3(b);
	}

}
/**
 * The three radio adders all feed the same EditableButtonPanel; the button order follows the calls
 * in registerListeners4: none, default, then constraint type.
 */
void addFirstRadio(javax.swing.JRadioButton a) {
	try {
		getRadioGroup().addButton(a);
	} catch (Throwable b) {
		reportError3(b);
	}

}
void addSecondRadio(javax.swing.JRadioButton a) {
	try {
		getRadioGroup().addButton(a);
	} catch (Throwable b) {
		reportError3(b);
	}

}
void addThirdRadio(javax.swing.JRadioButton a) {
	try {
		getRadioGroup().addButton(a);
	} catch (Throwable b) {
		reportError3(b);
	}

}
/**
 * Receives the result panel from setResultPanel and appends it as a further tab.
 */
void addOptionsTab(javax.swing.JPanel a) {
	try {
		getTabbedPane6().addTab(bundle.getString(decodeString42("")), a);
	} catch (Throwable b) {
		reportError3(b);
	}

}
/**
 * Stores the inherited center panel as the content panel; registerListeners4 calls it before
 * refreshSecondTab, whose setter adds to this panel.
 */
private void loadColumns() {
	try {
		setContentPanel6(getCenterPanel());
	} catch (Throwable a) {
		reportError3(a);
	}
}
/**
 * The guard stops a nested call from mounting the panel twice. Because the catch also resets it, a
 * failure does not block later calls.
 */
void refreshFirstTab() {
	try {
		if (!loading) {
			loading = true;
			setSecondaryPanel(getFormPanel());
			loading = false;
		}
	} catch (Throwable a) {
		loading = false;
		reportError3(a);
	}
}
/**
 * Mounts the right panel, which holds the tabbed pane, into the content panel set by loadColumns.
 */
private void refreshSecondTab() {
	try {
		setOptionsPanel(getRightPanel());
	} catch (Throwable a) {
		reportError3(a);
	}
}
/**
 * Same guard pattern as refreshFirstTab, using its own flag so the two refreshes do not block each
 * other.
 */
void refreshThirdTab() {
	try {
		if (!loadingSecondTab) {
			loadingSecondTab = true;
			setDescriptionPanel(getSplitPanel());
			loadingSecondTab = false;
		}
	} catch (Throwable a) {
		loadingSecondTab = false;
		reportError3(a);
	}
}
/**
 * Registers the none radio with the hidden radio group through setFirstRadio.
 */
private void refreshFourthTab() {
	try {
		setFirstRadio(getNoneRadio());
	} catch (Throwable a) {
		reportError3(a);
	}
}
/**
 * Registers the default radio with the radio group through setSecondRadio.
 */
private void refreshFifthTab() {
	try {
		setSecondRadio(getDefaultRadio());
	} catch (Throwable a) {
		reportError3(a);
	}
}

/**
 * Registers the constraint-type radio as the third button of the radio group.
 */
private void refreshConsTypeRadio() {
	try {
		setThirdRadio(getConsTypeRadioButton());
	} catch (Throwable a) {
		reportError3(a);
	}
}

/**
 * Mounts the inherited table panel as an extra tab; the flag keeps a nested call from adding it
 * twice.
 */
void refreshValues() {
	try {
		if (!loadingValues) {
			loadingValues = true;
			setResultPanel(getTablePanel());
			loadingValues = false;
		}
	} catch (Throwable a) {
		loadingValues = false;
		reportError3(a);
	}
}
/**
 * The key is fetched outside the try block so that the finally block can read its result even when
 * recomputing fails.
 */
private void resetStaticControl() {

	SnpKey localObject = (SnpKey) this.getObject();
	try {
		// The shared SnpLschema cache is cleared before recomputing, so the static control does
		// not run on cached schema data.
		com.torrorix.dwg.dbobj.SnpLschema.resetCache();
		// The cast assumes the key's security token is a DefaultDwgSecurityManager; any other
		// token throws ClassCastException, which the catch shows as an error dialog.
		localObject.computeStaticControl(((DefaultDwgSecurityManager) localObject.getSecurityToken())
				.getCurrentContext());

	}

	catch (Exception e) {
		ErrorDialogs.showError(e, this, errorTitle);
	}

	finally {
		// Runs on every path, so the field always shows the key's current control result and the
		// wait cursor set by checkAndSave is cleared.
		getValueField().setText(String.valueOf(localObject.getCtrlResult1()));
		getRefreshButton().setCursor(java.awt.Cursor.getDefaultCursor());
	}
}
/**
 * Builds and returns a new empty vector on each call, so this frame adds no objects to the base
 * class's save list.
 */
protected java.util.Vector getObjectsToSave() throws Exception {

	java.util.Vector localVector = new java.util.Vector();

	return localVector;
}
/**
 * Looks up the table's columns filtered by table id and the given column name and returns a
 * one-element vector holding the first match's id as text. An empty result makes elementAt(0)
 * throw ArrayIndexOutOfBoundsException; with duplicate names the first row wins. Callers parse the
 * text back with Long.parseLong.
 */
private java.util.Vector findColumnIds(String colName) throws Exception {

	java.util.Vector localVector = new java.util.Vector();
	java.util.Vector t = null;
	SnpKey localObject = (SnpKey) this.getObject();

	t = SnpCol.getObjectLst(new com.torrorix.sql.SnpsParam[] { new com.torrorix.sql.SnpsParam(localObject.getITable(),
			2,
			decodeString42("")),
			new com.torrorix.sql.SnpsParam(colName, 12, decodeString42("")) },
			localObject.getRepositoryConnection(), localObject.getSecurityConnection(), localObject.getSecurityToken(),
			decodeString42(""));

	SnpCol col = (SnpCol) t.elementAt(0);

	localVector.add((col.getICol()).toString());

	return localVector;

}
/**
 * Lazy getter: the first call builds the button and later calls return the same instance. The
 * inner getRunButton() call is safe because the field is already set at that point.
 */
javax.swing.JButton getRunButton() {
	if (runButton == null) {
		try {
			runButton = new javax.swing.JButton();
			runButton.setName(decodeString42(""));
			runButton.setText(bundle.getString(decodeString42("")));
			runButton.setMaximumSize(new Dimension(79, 25));
			runButton.setPreferredSize(new Dimension(95, 25));
			runButton.setMargin(new java.awt.Insets(2, 1, 2, 1));
			runButton.setMinimumSize(new Dimension(79, 25));
			// Starts disabled; updateButtonStates enables it once available names are selected and
			// the method is authorized.
			getRunButton().setEnabled(false);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return runButton;
}
/**
 * Enabled later by updateButtonStates when the available list is not empty and the check passes.
 */
javax.swing.JButton getCancelButton2() {
	if (cancelButton2 == null) {
		try {
			cancelButton2 = new javax.swing.JButton();
			cancelButton2.setName(decodeString42(""));
			cancelButton2.setText(bundle.getString(decodeString42("")));
			cancelButton2.setMaximumSize(new Dimension(79, 25));
			cancelButton2.setPreferredSize(new Dimension(95, 25));
			cancelButton2.setMargin(new java.awt.Insets(2, 1, 2, 1));
			cancelButton2.setMinimumSize(new Dimension(79, 25));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return cancelButton2;
}
/**
 * Its cursor serves as the busy indicator: checkAndSave sets a wait cursor and resetStaticControl
 * restores the default.
 */
javax.swing.JButton getRefreshButton() {
	if (refreshButton == null) {
		try {
			refreshButton = new javax.swing.JButton();
			refreshButton.setName(decodeString42(""));
			refreshButton.setPreferredSize(new Dimension(81, 21));
			refreshButton.setText(bundle.getString(decodeString42("")));
			refreshButton.setMargin(new java.awt.Insets(0, 1, 0, 1));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return refreshButton;
}
/**
 * Starts disabled, like the run button; updateButtonStates enables it when names in the key list
 * are selected.
 */
javax.swing.JButton getResetButton() {
	if (resetButton == null) {
		try {
			resetButton = new javax.swing.JButton();
			resetButton.setName(decodeString42(""));
			resetButton.setText(bundle.getString(decodeString42("")));
			resetButton.setMaximumSize(new Dimension(79, 25));
			resetButton.setPreferredSize(new Dimension(95, 25));
			resetButton.setMargin(new java.awt.Insets(2, 1, 2, 1));
			resetButton.setMinimumSize(new Dimension(79, 25));
			getResetButton().setEnabled(false);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return resetButton;
}
/**
 * Enabled by updateButtonStates only while the key list holds at least one name.
 */
javax.swing.JButton getCloseButton() {
	if (closeButton == null) {
		try {
			closeButton = new javax.swing.JButton();
			closeButton.setName(decodeString42(""));
			closeButton.setText(bundle.getString(decodeString42("")));
			closeButton.setMargin(new java.awt.Insets(2, 1, 2, 1));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return closeButton;
}
/**
 * Caption above the available-columns list in the state panel.
 */
private javax.swing.JLabel getKeyLabel() {
	if (keyLabel == null) {
		try {
			keyLabel = new javax.swing.JLabel();
			keyLabel.setName(decodeString42(""));
			keyLabel.setPreferredSize(new Dimension(120, 14));
			keyLabel.setText(bundle.getString(decodeString42("")));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return keyLabel;
}
private javax.swing.JLabel getTypeLabel() {
	if (typeLabel == null) {
		try {
			typeLabel = new javax.swing.JLabel();
			typeLabel.setName(decodeString42(""));
			typeLabel.setText(bundle.getString(decodeString42("")));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return typeLabel;
}
/**
 * Caption placed above the status field in the first tab.
 */
private javax.swing.JLabel getNameLabel6() {
	if (nameLabel6 == null) {
		try {
			nameLabel6 = new javax.swing.JLabel();
			nameLabel6.setName(decodeString42(""));
			nameLabel6.setPreferredSize(new Dimension(160, 14));
			nameLabel6.setText(bundle.getString(decodeString42("")));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return nameLabel6;
}
/**
 * Caption above the key-column list, in the third grid column of the state panel.
 */
private javax.swing.JLabel getOrderLabel() {
	if (orderLabel == null) {
		try {
			orderLabel = new javax.swing.JLabel();
			orderLabel.setName(decodeString42(""));
			orderLabel.setPreferredSize(new Dimension(120, 14));
			orderLabel.setText(bundle.getString(decodeString42("")));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return orderLabel;
}

/**
 * Style 1 is Font.BOLD. The text set here is replaced by loadColumnLists with a prefix followed by
 * the table name.
 */
private javax.swing.JLabel getHeaderLabel() {
	if (headerLabel == null) {
		try {
			headerLabel = new javax.swing.JLabel();
			headerLabel.setName(decodeString42(""));
			headerLabel.setFont(new java.awt.Font(decodeString42(""), 1, 12));

			headerLabel.setText(bundle.getString(decodeString42("")));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return headerLabel;
}
/**
 * The default JList model is not a DefaultListModel, so the add and remove methods, which cast to
 * it, only work after loadColumnLists has set the models.
 */
javax.swing.JList getAvailableList() {
	if (availableList == null) {
		try {
			availableList = new javax.swing.JList();
			availableList.setName(decodeString42(""));
			availableList.setBounds(0, 0, 158, 105);
			getAvailableList().setOpaque(true);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return availableList;
}
/**
 * Holds the key's columns in key order; positions written to the repository come from this list's
 * indexes.
 */
javax.swing.JList getSelectedList() {
	if (selectedList == null) {
		try {
			selectedList = new javax.swing.JList();
			selectedList.setName(decodeString42(""));
			selectedList.setBounds(0, 0, 158, 105);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return selectedList;
}
/**
 * Return the actionPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getActionPanel() {
	// Grid: the description area fills column 0 across two rows and takes the extra width, while
	// the refresh button and value field stack in column 1 on the right.
	if (actionPanel == null) {
		try {
			actionPanel = new javax.swing.JPanel();
			actionPanel.setName(decodeString42(""));
			actionPanel.setBorder(new javax.swing.border.TitledBorder(
					new javax.swing.border.EtchedBorder(),
					new StringBuffer(" ").append(keyColumnsTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP));
			actionPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsgetRefreshButton = new java.awt.GridBagConstraints();
			constraintsgetRefreshButton.gridx = 1;
			constraintsgetRefreshButton.gridy = 0;
			constraintsgetRefreshButton.anchor = java.awt.GridBagConstraints.EAST;
			constraintsgetRefreshButton.insets = new java.awt.Insets(2, 0, 2, 4);
			getActionPanel().add(getRefreshButton(), constraintsgetRefreshButton);

			java.awt.GridBagConstraints constraintsgetValueField = new java.awt.GridBagConstraints();
			constraintsgetValueField.gridx = 1;
			constraintsgetValueField.gridy = 1;
			constraintsgetValueField.anchor = java.awt.GridBagConstraints.EAST;
			constraintsgetValueField.insets = new java.awt.Insets(0, 0, 2, 4);
			getActionPanel().add(getValueField(), constraintsgetValueField);

			java.awt.GridBagConstraints constraintsgetDescriptionArea = new java.awt.GridBagConstraints();
			constraintsgetDescriptionArea.gridx = 0;
			constraintsgetDescriptionArea.gridy = 0;
			constraintsgetDescriptionArea.gridheight = 2;
			constraintsgetDescriptionArea.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetDescriptionArea.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetDescriptionArea.weightx = 1.0;
			constraintsgetDescriptionArea.insets = new java.awt.Insets(2, 4, 2, 4);
			getActionPanel().add(getDescriptionArea(), constraintsgetDescriptionArea);

		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return actionPanel;
}
/**
 * Return the rightPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightPanel() {
	// The tabbed pane fills this BorderLayout panel; refreshSecondTab then mounts the panel into
	// the content panel.
	if (rightPanel == null) {
		try {
			rightPanel = new javax.swing.JPanel();
			rightPanel.setName(decodeString42(""));
			rightPanel.setLayout(new java.awt.BorderLayout());
			rightPanel.setBounds(558, 88, 370, 324);
			getRightPanel().add(getTabbedPane6(), decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return rightPanel;
}
/**
 * Return the checkPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getTopPanel() {
	// Stacks the three constraint radios in rows 0 to 2 and puts the radio group in row 3;
	// getRadioGroup makes that group invisible, so it only holds the buttons' state.
	if (checkPanel == null) {

		try {
			checkPanel = new javax.swing.JPanel();
			checkPanel.setName(decodeString42(""));
			checkPanel.setBorder(new javax.swing.border.TitledBorder(
					new javax.swing.border.EtchedBorder(),
					new StringBuffer(" ").append(constraintsTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP));
			checkPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsgetNoneRadio = new java.awt.GridBagConstraints();
			constraintsgetNoneRadio.gridx = 0;
			constraintsgetNoneRadio.gridy = 0;
			constraintsgetNoneRadio.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetNoneRadio.insets = new java.awt.Insets(2, 4, 0, 4);
			getTopPanel().add(getNoneRadio(), constraintsgetNoneRadio);

			java.awt.GridBagConstraints constraintsgetDefaultRadio = new java.awt.GridBagConstraints();
			constraintsgetDefaultRadio.gridx = 0;
			constraintsgetDefaultRadio.gridy = 1;
			constraintsgetDefaultRadio.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetDefaultRadio.insets = new java.awt.Insets(0, 4, 0, 4);
			getTopPanel().add(getDefaultRadio(), constraintsgetDefaultRadio);

			java.awt.GridBagConstraints constraintsConsType = new java.awt.GridBagConstraints();
			constraintsConsType.gridx = 0;
			constraintsConsType.gridy = 2;
			constraintsConsType.anchor = java.awt.GridBagConstraints.WEST;
			constraintsConsType.weightx = 1.0;
			constraintsConsType.insets = new java.awt.Insets(0, 4, 2, 4);
			getTopPanel().add(getConsTypeRadioButton(), constraintsConsType);

			java.awt.GridBagConstraints constraintsgetButtonGroup = new java.awt.GridBagConstraints();
			constraintsgetButtonGroup.gridx = 0;
			constraintsgetButtonGroup.gridy = 3;
			constraintsgetButtonGroup.insets = new java.awt.Insets(4, 4, 4, 4);
			getTopPanel().add(getRadioGroup(), constraintsgetButtonGroup);

		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return checkPanel;
}
/**
 * Return the columnsTab property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getFlagsPanel() {
	// Builds the panel kept in the columnsTab field: header in row 0, name caption in row 1,
	// status field in row 2 and the constraint box in row 3, with both the field and the box
	// stretched horizontally.
	if (columnsTab == null) {

		try {
			columnsTab = new javax.swing.JPanel();
			columnsTab.setName(decodeString42(""));
			columnsTab.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsgetNameLabel6 = new java.awt.GridBagConstraints();
			constraintsgetNameLabel6.gridx = 0;
			constraintsgetNameLabel6.gridy = 1;
			constraintsgetNameLabel6.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetNameLabel6.insets = new java.awt.Insets(2, 12, 0, 6);
			getFlagsPanel().add(getNameLabel6(), constraintsgetNameLabel6);

			java.awt.GridBagConstraints constraintsgetStatusLabel4 = new java.awt.GridBagConstraints();
			constraintsgetStatusLabel4.gridx = 0;
			constraintsgetStatusLabel4.gridy = 2;
			constraintsgetStatusLabel4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetStatusLabel4.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetStatusLabel4.weightx = 1.0;
			constraintsgetStatusLabel4.insets = new java.awt.Insets(0, 12, 0, 12);
			getFlagsPanel().add(getStatusLabel4(), constraintsgetStatusLabel4);
			java.awt.GridBagConstraints constraintsgetHeaderLabelgetTitle = new java.awt.GridBagConstraints();
			constraintsgetHeaderLabelgetTitle.gridx = 0;
			constraintsgetHeaderLabelgetTitle.gridy = 0;
			constraintsgetHeaderLabelgetTitle.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetHeaderLabelgetTitle.insets = new java.awt.Insets(8, 12, 0, 12);
			getFlagsPanel().add(getHeaderLabel(), constraintsgetHeaderLabelgetTitle);

			java.awt.GridBagConstraints constraintsgetTopPanel = new java.awt.GridBagConstraints();
			constraintsgetTopPanel.gridx = 0;
			constraintsgetTopPanel.gridy = 3;
			constraintsgetTopPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetTopPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetTopPanel.weightx = 1.0;
			constraintsgetTopPanel.insets = new java.awt.Insets(2, 8, 4, 8);
			getFlagsPanel().add(getTopPanel(), constraintsgetTopPanel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return columnsTab;
}
/**
 * Return the statePanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getStatePanel() {
	// Three-column grid: the available list in column 0 and the key list in column 2 share extra
	// space equally through their weights, and the button column sits between them at its own
	// size.
	if (statePanel == null) {

		try {

			statePanel = new javax.swing.JPanel();
			statePanel.setName(decodeString42(""));
			statePanel.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsgetKeyLabel = new java.awt.GridBagConstraints();
			constraintsgetKeyLabel.gridx = 0;
			constraintsgetKeyLabel.gridy = 0;
			constraintsgetKeyLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetKeyLabel.insets = new java.awt.Insets(8, 12, 0, 4);
			getStatePanel().add(getKeyLabel(), constraintsgetKeyLabel);

			java.awt.GridBagConstraints constraintsgetOrderLabel = new java.awt.GridBagConstraints();
			constraintsgetOrderLabel.gridx = 2;
			constraintsgetOrderLabel.gridy = 0;
			constraintsgetOrderLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetOrderLabel.insets = new java.awt.Insets(8, 4, 0, 4);
			getStatePanel().add(getOrderLabel(), constraintsgetOrderLabel);

			java.awt.GridBagConstraints constraintsgetAvailablePanel = new java.awt.GridBagConstraints();
			constraintsgetAvailablePanel.gridx = 0;
			constraintsgetAvailablePanel.gridy = 1;
			constraintsgetAvailablePanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsgetAvailablePanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetAvailablePanel.weightx = 1.0;
			constraintsgetAvailablePanel.weighty = 1.0;
			constraintsgetAvailablePanel.insets = new java.awt.Insets(0, 12, 4, 4);
			getStatePanel().add(getAvailablePanel(), constraintsgetAvailablePanel);

			java.awt.GridBagConstraints constraintsgetSelectedPanel = new java.awt.GridBagConstraints();
			constraintsgetSelectedPanel.gridx = 2;
			constraintsgetSelectedPanel.gridy = 1;
			constraintsgetSelectedPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsgetSelectedPanel.anchor = java.awt.GridBagConstraints.EAST;
			constraintsgetSelectedPanel.weightx = 1.0;
			constraintsgetSelectedPanel.weighty = 1.0;
			constraintsgetSelectedPanel.insets = new java.awt.Insets(0, 4, 4, 12);
			getStatePanel().add(getSelectedPanel(), constraintsgetSelectedPanel);

			java.awt.GridBagConstraints constraintsgetButtonPanel = new java.awt.GridBagConstraints();
			constraintsgetButtonPanel.gridx = 1;
			constraintsgetButtonPanel.gridy = 1;
			constraintsgetButtonPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getStatePanel().add(getButtonPanel4(), constraintsgetButtonPanel);

		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return statePanel;
}
/**
 * Return the columnsPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getColumnsTabPanel() {
	// Stacks the select, flag and action panels vertically; only the action panel has a weight, so
	// it takes any extra width.
	if (columnsPanel == null) {
		try {

			columnsPanel = new javax.swing.JPanel();
			columnsPanel.setName(decodeString42(""));
			columnsPanel.setAlignmentX(0.0F);
			columnsPanel.setLayout(new java.awt.GridBagLayout());
			columnsPanel.setAlignmentY(0.0F);
			java.awt.GridBagConstraints constraintsgetSelectPanel = new java.awt.GridBagConstraints();
			constraintsgetSelectPanel.gridx = 0;
			constraintsgetSelectPanel.gridy = 0;
			constraintsgetSelectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetSelectPanel.anchor = java.awt.GridBagConstraints.WEST;
			getColumnsTabPanel().add(getSelectPanel(), constraintsgetSelectPanel);
			java.awt.GridBagConstraints constraintsgetFlagPanel = new java.awt.GridBagConstraints();
			constraintsgetFlagPanel.gridx = 0;
			constraintsgetFlagPanel.gridy = 1;
			constraintsgetFlagPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetFlagPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetFlagPanel.insets = new java.awt.Insets(2, 8, 2, 8);
			getColumnsTabPanel().add(getFlagPanel(), constraintsgetFlagPanel);
			java.awt.GridBagConstraints constraintsgetActionPanel = new java.awt.GridBagConstraints();
			constraintsgetActionPanel.gridx = 0;
			constraintsgetActionPanel.gridy = 2;
			constraintsgetActionPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsgetActionPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetActionPanel.weightx = 1.0;
			constraintsgetActionPanel.insets = new java.awt.Insets(4, 8, 4, 8);
			getColumnsTabPanel().add(getActionPanel(), constraintsgetActionPanel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return columnsPanel;
}

/**
 * Return the selectPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSelectPanel() {
	// Holds only the radio panel, stretched horizontally with side insets.
	if (selectPanel == null) {
		try {

			selectPanel = new javax.swing.JPanel();
			selectPanel.setName(decodeString42(""));
			selectPanel.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsgetRadioPanel = new java.awt.GridBagConstraints();

			constraintsgetRadioPanel.gridx = 0;
			constraintsgetRadioPanel.gridy = 0;
			constraintsgetRadioPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetRadioPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetRadioPanel.weightx = 1.0;
			constraintsgetRadioPanel.insets = new java.awt.Insets(0, 8, 0, 8);
			getSelectPanel().add(getRadioPanel(), constraintsgetRadioPanel);

		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return selectPanel;
}

/**
 * Return the radioPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRadioPanel() {
	// The database checkbox sits in column 0 and the active checkbox in column 1, so the box that
	// controls the other one comes first.
	if (radioPanel == null) {
		try {

			radioPanel = new javax.swing.JPanel();
			radioPanel.setName(decodeString42(""));
			radioPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsgetCheckPanel = new java.awt.GridBagConstraints();
			constraintsgetCheckPanel.gridx = 1;
			constraintsgetCheckPanel.gridy = 0;
			constraintsgetCheckPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetCheckPanel.weightx = 1.0;
			constraintsgetCheckPanel.insets = new java.awt.Insets(8, 4, 0, 4);
			getRadioPanel().add(getActiveCheck(), constraintsgetCheckPanel);
			java.awt.GridBagConstraints constraintsgetCheckPanel1 = new java.awt.GridBagConstraints();
			constraintsgetCheckPanel1.gridx = 0;
			constraintsgetCheckPanel1.gridy = 0;
			constraintsgetCheckPanel1.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetCheckPanel1.insets = new java.awt.Insets(8, 4, 0, 4);
			getRadioPanel().add(getDbCheck(), constraintsgetCheckPanel1);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return radioPanel;
}

/**
 * Return the buttonPanel10 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getButtonPanel4() {
	// Buttons are added in the order run, cancel, reset, close, which sets their rows top to
	// bottom; GridLayout ignores the name string passed as the constraint.
	if (buttonPanel10 == null) {
		try {

			buttonPanel10 = new javax.swing.JPanel();
			buttonPanel10.setName(decodeString42(""));
			buttonPanel10.setPreferredSize(new Dimension(85, 100));
			buttonPanel10.setLayout(createButtonLayout());
			getButtonPanel4().add(getRunButton(), getRunButton().getName());
			getButtonPanel4().add(getCancelButton2(), getCancelButton2().getName());
			getButtonPanel4().add(getResetButton(), getResetButton().getName());
			getButtonPanel4().add(getCloseButton(), getCloseButton().getName());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return buttonPanel10;
}

/**
 * Zero rows with one column lets the grid grow a row per added component; any failure is reported
 * and null is returned.
 */
private java.awt.GridLayout createButtonLayout() {

	java.awt.GridLayout localObject = null;

	try {

		localObject = new java.awt.GridLayout(0, 1);
	} catch (Throwable a) {
		reportError3(a);
	}

	return localObject;
}

/**
 * Return the flagPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getFlagPanel() {
	// Flow and statistics checkboxes side by side; the second takes the extra width, so both stay
	// at the left.
	if (flagPanel == null) {

		try {
			flagPanel = new javax.swing.JPanel();
			flagPanel.setName(decodeString42(""));
			flagPanel.setBorder(new javax.swing.border.TitledBorder(
					new javax.swing.border.EtchedBorder(),
					new StringBuffer(" ").append(flagsTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP));
			flagPanel.setLayout(new java.awt.GridBagLayout());
			flagPanel.setAlignmentX(0.0F);
			java.awt.GridBagConstraints constraintsgetDbCheckType3 = new java.awt.GridBagConstraints();
			constraintsgetDbCheckType3.gridx = 0;
			constraintsgetDbCheckType3.gridy = 0;
			constraintsgetDbCheckType3.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetDbCheckType3.insets = new java.awt.Insets(2, 4, 2, 4);
			getFlagPanel().add(getFlowCheck(), constraintsgetDbCheckType3);
			java.awt.GridBagConstraints constraintsgetStatCheckType4 = new java.awt.GridBagConstraints();
			constraintsgetStatCheckType4.gridx = 1;
			constraintsgetStatCheckType4.gridy = 0;
			constraintsgetStatCheckType4.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetStatCheckType4.weightx = 1.0;
			constraintsgetStatCheckType4.insets = new java.awt.Insets(2, 4, 2, 4);
			getFlagPanel().add(getStatCheck(), constraintsgetStatCheckType4);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return flagPanel;
}
/**
 * Return the availablePanel property value.
 * @return javax.swing.JPanel
 */

private javax.swing.JPanel getAvailablePanel() {
	// Wraps the available list's scroll pane in a BorderLayout panel so the grid can stretch it.
	if (availablePanel == null) {
		try {

			availablePanel = new javax.swing.JPanel();
			availablePanel.setName(decodeString42(""));
			availablePanel.setLayout(new java.awt.BorderLayout());
			getAvailablePanel().add(getAvailableScroll(), decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return availablePanel;
}
/**
 * Return the selectedPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSelectedPanel() {
	// Same wrapping for the key-column list.
	if (selectedPanel == null) {
		try {

			selectedPanel = new javax.swing.JPanel();
			selectedPanel.setName(decodeString42(""));
			selectedPanel.setLayout(new java.awt.BorderLayout());
			getSelectedPanel().add(getSelectedScroll(), decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return selectedPanel;
}
/**
 * Return the contentPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getContentPanel6() {

	// Not lazy: it returns null until loadColumns has stored the center panel.
	return contentPanel7;
}
/**
 * Return the statusPanel2 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getStatusPanel2() {
	// Titled with the close title; the spacer field stretches in column 1 next to the type label
	// in column 0.
	if (statusPanel2 == null) {
		try {

			statusPanel2 = new javax.swing.JPanel();
			statusPanel2.setName(decodeString42(""));
			statusPanel2.setBorder(new javax.swing.border.TitledBorder(closeTitle));
			statusPanel2.setLayout(new java.awt.GridBagLayout());
			statusPanel2.setBounds(27, 431, 368, 42);
			java.awt.GridBagConstraints constraintsgetSpacer = new java.awt.GridBagConstraints();
			constraintsgetSpacer.gridx = 1;
			constraintsgetSpacer.gridy = 0;
			constraintsgetSpacer.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsgetSpacer.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetSpacer.weightx = 1.0;
			constraintsgetSpacer.insets = new java.awt.Insets(0, 4, 0, 4);
			getStatusPanel2().add(getSpacer(), constraintsgetSpacer);
			java.awt.GridBagConstraints constraintsgetTypeLabel = new java.awt.GridBagConstraints();
			constraintsgetTypeLabel.gridx = 0;
			constraintsgetTypeLabel.gridy = 0;
			constraintsgetTypeLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsgetTypeLabel.insets = new java.awt.Insets(0, 4, 0, 4);
			getStatusPanel2().add(getTypeLabel(), constraintsgetTypeLabel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return statusPanel2;
}
/**
 * Return the consTypeRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getConsTypeRadioButton() {
	// Third button of the radio group, chosen by applyKeyDefaults when another key of the table
	// already has the matching constraint type.
	if (consTypeRadio == null) {
		try {

			consTypeRadio = new javax.swing.JRadioButton();
			consTypeRadio.setName(decodeString42(""));
			consTypeRadio.setText(bundle.getString(decodeString42("")));
			consTypeRadio.setActionCommand(decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return consTypeRadio;
}
/**
 * Return the noneRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getNoneRadio() {
	// First button of the radio group; updateButtonStates disables it in read-only mode.
	if (noneRadio == null) {
		try {

			noneRadio = new javax.swing.JRadioButton();
			noneRadio.setName(decodeString42(""));
			noneRadio.setText(bundle.getString(decodeString42("")));
			noneRadio.setActionCommand("");
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return noneRadio;
}
/**
 * Return the defaultRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getDefaultRadio() {
	// initKeyFields clicks this button when the key has no constraint type, and applyKeyDefaults
	// may disable it.
	if (defaultRadio == null) {
		try {

			defaultRadio = new javax.swing.JRadioButton();
			defaultRadio.setName(decodeString42(""));
			defaultRadio.setText(bundle.getString(decodeString42("")));
			defaultRadio.setActionCommand(decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return defaultRadio;
}
/**
 * Return the availableScroll property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getAvailableScroll() {
	// The scroll pane shows the available list as its viewport view.
	if (availableScroll == null) {
		try {

			availableScroll = new javax.swing.JScrollPane();
			availableScroll.setName(decodeString42(""));
			getAvailableScroll().setViewportView(getAvailableList());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return availableScroll;
}
/**
 * Return the selectedScroll property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getSelectedScroll() {
	// The scroll pane shows the key-column list as its viewport view.
	if (selectedScroll == null) {
		try {

			selectedScroll = new javax.swing.JScrollPane();
			selectedScroll.setName(decodeString42(""));
			getSelectedScroll().setViewportView(getSelectedList());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return selectedScroll;
}
/**
 * Return the tabbedPane6 property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPane6() {
	// Inserts five tabs at fixed indexes 0 to 4; the tabs added later by addMainTab, addColumnsTab
	// and addOptionsTab are appended after them.
	if (tabbedPane6 == null) {
		try {

			tabbedPane6 = new javax.swing.JTabbedPane();
			tabbedPane6.setName(decodeString42(""));
			tabbedPane6.insertTab(bundle.getString(decodeString42("")), null, getMainTab(), null, 0);
			tabbedPane6.insertTab(bundle.getString(decodeString42("")), null, getFlagsTab(), null, 1);
			tabbedPane6.insertTab(bundle.getString(decodeString42("")), null, getColumnsTab(), null, 2);
			tabbedPane6.insertTab(bundle.getString(decodeString42("")), null, getHistoryPanel(), null, 3);
			tabbedPane6.insertTab(bundle.getString(decodeString42("")), null, getTabPanel(), null, 4);
			tabbedPane6.setOpaque(true);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return tabbedPane6;
}
/**
 * Return the descriptionArea property value.
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getDescriptionArea() {
	// Read-only wrapped text of two rows; setting the caret to 0 keeps the first line in view.
	if (descriptionArea == null) {
		try {

			descriptionArea = new SearchableTextArea();
			descriptionArea.setName(decodeString42(""));
			descriptionArea.setLineWrap(true);
			descriptionArea.setOpaque(false);
			descriptionArea.setWrapStyleWord(true);
			descriptionArea.setText(bundle.getString(decodeString42("")));
			descriptionArea.setPreferredSize(new Dimension(220, 46));
			descriptionArea.setRows(2);
			descriptionArea.setEditable(false);
			descriptionArea.setEnabled(true);
			getDescriptionArea().setCaretPosition(0);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return descriptionArea;
}
/**
 * Return the valueField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getValueField() {
	// Read-only, but left enabled so it can still be focused; resetStaticControl writes the
	// control result here.
	if (valueField == null) {
		try {

			valueField = new PopupTextField();
			valueField.setName(decodeString42(""));
			valueField.setPreferredSize(new Dimension(80, 20));
			valueField.setEnabled(true);
			valueField.setEditable(false);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return valueField;
}
/**
 * Return the flagsTab property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getFlagsTab() {
	// Puts the two-list state panel into a BorderLayout tab.
	if (flagsTab == null) {
		try {
			flagsTab = new javax.swing.JPanel();
			flagsTab.setName(decodeString42(""));
			flagsTab.setLayout(new java.awt.BorderLayout());
			getFlagsTab().add(getStatePanel(), decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return flagsTab;
}
/**
 * Return the statePanel_tab property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getColumnsTab() {
	// The statePanel_tab field is declared below this method; the order does not matter for
	// instance fields.
	if (statePanel_tab == null) {
		try {
			statePanel_tab = new javax.swing.JPanel();
			statePanel_tab.setName(decodeString42(""));
			statePanel_tab.setLayout(new java.awt.BorderLayout());
			getColumnsTab().add(getColumnsTabPanel(), decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return statePanel_tab;
}
/**
 * Backing field for getColumnsTab, created on the first call.
 */
private javax.swing.JPanel statePanel_tab = null;
/**
 * Return the mainTab property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMainTab() {
	// The first tab, holding the panel built by getFlagsPanel.
	if (mainTab == null) {
		try {

			mainTab = new javax.swing.JPanel();
			mainTab.setName(decodeString42(""));
			mainTab.setLayout(new java.awt.BorderLayout());
			getMainTab().add(getFlagsPanel(), decodeString42(""));
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return mainTab;
}
/**
 * Return the resultPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getResultPanel() {
	// Plain getters such as this one return null until the matching refresh method has stored a
	// panel.
	return resultPanel;
}
/**
 * Return the descriptionPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getDescriptionPanel() {
	return descriptionPanel;
}
/**
 * Return the secondaryPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSecondaryPanel() {
	return secondaryPanel;
}
/**
 * Return the radioGroup property value.
 * @return com.torrorix.graphical.component.EditableButtonPanel
 */
private EditableButtonPanel getRadioGroup() {
	// Hidden and bound to the edited object, so the radio choice is kept through the group rather
	// than through a visible component.
	if (radioGroup == null) {
		try {
			radioGroup = new EditableButtonPanel();
			radioGroup.setName(decodeString42(""));
			radioGroup.setLabel(decodeString42(""));
			radioGroup.setVisible(false);
			radioGroup.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return radioGroup;
}
/**
 * Return the activeCheck property value.
 * @return com.torrorix.graphical.component.BoundCheckBox
 */
private BoundCheckBox getActiveCheck() {
	// Created non-editable and bound to the key; updateActiveFlags and initComponents enable or
	// disable it according to the database checkbox.
	if (activeCheck == null) {
		try {

			activeCheck = new BoundCheckBox();
			activeCheck.setName(decodeString42(""));
			activeCheck.setEditable2(false);
			activeCheck.setText(bundle.getString(decodeString42("")));
			activeCheck.setLabel(decodeString42(""));
			activeCheck.setPreferredSize(new Dimension(101, 18));
			activeCheck.setMinimumSize(new Dimension(101, 18));
			activeCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
			activeCheck.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return activeCheck;
}
/**
 * Return the flowCheck property value.
 * @return com.torrorix.graphical.component.BoundCheckBox
 */
private BoundCheckBox getFlowCheck() {
	// Bound to the key; applyKeyDefaults checks it for a new key, and updateButtonStates sets its
	// editable state from isReadOnly().
	if (flowCheck == null) {
		try {

			flowCheck = new BoundCheckBox();
			flowCheck.setName(decodeString42(""));
			flowCheck.setEditable2(false);
			flowCheck.setText(bundle.getString(decodeString42("")));
			flowCheck.setLabel(decodeString42(""));
			flowCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
			flowCheck.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return flowCheck;
}
/**
 * Return the dbCheck property value.
 * @return com.torrorix.graphical.component.BoundCheckBox
 */
BoundCheckBox getDbCheck() {
	// Package-visible and the only checkbox wired to the listener in registerListeners4, so its
	// clicks can reach updateActiveState.
	if (dbCheck == null) {
		try {

			dbCheck = new BoundCheckBox();
			dbCheck.setName(decodeString42(""));
			dbCheck.setEditable2(false);
			dbCheck.setText(bundle.getString(decodeString42("")));
			dbCheck.setLabel(decodeString42(""));
			dbCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
			dbCheck.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return dbCheck;
}
/**
 * Return the statCheck property value.
 * @return com.torrorix.graphical.component.BoundCheckBox
 */
private BoundCheckBox getStatCheck() {
	// Bound to the key and checked by default for a new key, like the flow checkbox.
	if (statCheck == null) {
		try {

			statCheck = new BoundCheckBox();
			statCheck.setName(decodeString42(""));
			statCheck.setEditable2(false);
			statCheck.setText(bundle.getString(decodeString42("")));
			statCheck.setLabel(decodeString42(""));
			statCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
			statCheck.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return statCheck;
}
/**
 * Return the statusLabel3 property value.
 * @return com.torrorix.graphical.component.ValueField
 */
private ValueField getStatusLabel4() {
	// Required field of at most 100 characters bound to the key; applyKeyDefaults writes the
	// default text into it for a new key.
	if (statusLabel3 == null) {
		try {

			statusLabel3 = new ValueField();
			statusLabel3.setName(decodeString42(""));
			statusLabel3.setEditable2(false);
			statusLabel3.setLabel(decodeString42(""));
			statusLabel3.setName2(bundle.getString(decodeString42("")));
			statusLabel3.setPreferredSize(new Dimension(914, 18));
			statusLabel3.setRequired(true);
			statusLabel3.setMinimumSize(new Dimension(350, 18));
			statusLabel3.setMaxLength(100);
			statusLabel3.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return statusLabel3;
}
/**
 * Return the spacer property value.
 * @return com.torrorix.graphical.component.ValueField
 */
private ValueField getSpacer() {
	// Narrow non-editable field of at most 35 characters, bound to the key and stretched in the
	// status panel.
	if (spacer == null) {
		try {

			spacer = new ValueField();
			spacer.setName(decodeString42(""));
			spacer.setEditable2(false);
			spacer.setLabel(decodeString42(""));
			spacer.setPreferredSize(new Dimension(4, 20));
			spacer.setMaxLength(35);
			spacer.setValue2(this.getObject());
		} catch (Throwable a) {
			reportError3(a);
		}
	}
	return spacer;
}
/**
 * Return the optionsPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getOptionsPanel() {
	// Returns the panel stored by setOptionsPanel, or null before refreshSecondTab has run.
	return optionsPanel;
}
/**
 * Return the consNoneRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getConsNoneRadioButton() {
	// These three getters return the radios registered by the setFirstRadio, setSecondRadio and
	// setThirdRadio methods, or null before them.
	return consNoneRadio;
}
/**
 * Return the consAllRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getConsAllRadioButton() {
	return consAllRadio;
}
/**
 * Return the consStatRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getConsStatRadioButton() {
	return consStatRadio;
}
/**
 * Every failure in this frame goes through this single call to the inherited reportError.
 */
private void reportError3(java.lang.Throwable t) {
	reportError(t);
}
/* Remembers the current key name and selects the default constraint type when none is set */
private void initKeyFields() throws SecurityAccessException {
	// A null key name leaves keyName unchanged, so a later rename compares against the last
	// non-null name.
	GeneratedSnpKey key = (SnpKey) getObject();
	if (key.getKeyName() != null) {
		keyName = key.getKeyName();
	}

	// doClick fires the radio's action listeners as a real click would, so bound state updates
	// through the same path as user input.
	if (SnpsStringTools.replaceNVL(key.getConsType()).length() == 0) {
		getDefaultRadio().doClick();
	}
}
/**
 * While the base class reports an update in progress, nothing is wired and no panel is mounted.
 */
private void registerListeners4() throws Exception {
	if (isUpdating()) {
		return;

	}
	// The same listener object handles the frame's property changes, five buttons, both lists and
	// the database checkbox.
	this.addPropertyChangeListener(listener);
	getRunButton().addActionListener(listener);
	getResetButton().addActionListener(listener);
	getCancelButton2().addActionListener(listener);
	getCloseButton().addActionListener(listener);
	getRefreshButton().addActionListener(listener);
	getAvailableList().addListSelectionListener(listener);
	getSelectedList().addListSelectionListener(listener);
	getDbCheck().addActionListener(listener);
	// The order matters: loadColumns must set the content panel before refreshSecondTab adds the
	// right panel to it; the remaining calls mount tabs and register the three radios in group
	// order.
	loadColumns();
	refreshFirstTab();
	refreshThirdTab();
	refreshSecondTab();
	refreshFourthTab();
	refreshFifthTab();
	refreshConsTypeRadio();
	refreshValues();
}
/**
 * Two separate try blocks let content load even when wiring fails. updateButtonStates sits outside
 * both, so an exception there reaches the caller.
 */
private void initComponents() {
	try {

		this.setName(decodeString42(""));
		this.setSize(400, 400);
		this.registerListeners4();
	} catch (java.lang.Throwable a) {
		reportError3(a);
	}

	try {

		// The inherited loadContent runs before initKeyFields, so the key name and constraint type
		// read there are already loaded.
		this.loadContent();
		this.initKeyFields();
		// Keeps the start state consistent with updateActiveFlags: without the database flag, the
		// active checkbox cannot be changed.
		if (!getDbCheck().isSelected()) {
			getActiveCheck().setEnabled(false);
		}
		// Runs after initKeyFields, so for a new key its radio choice replaces the default click
		// made there.
		this.applyKeyDefaults();
	} catch (java.lang.Throwable a) {
		reportError3(a);
	}

	updateButtonStates();
}
/**
 * Gives the key a fresh id from getNextId, inserts it, and when columns were added inserts one
 * SnpKeyCol per entry of the key list. For entries [A, B], A gets position 1 and B position 2.
 * Only addedColumns is read and cleared here.
 */
protected void throwNotSupported() throws Exception {

	com.torrorix.dwg.DwgObject localObject = (com.torrorix.dwg.DwgObject) getObject();
	com.torrorix.sql.DbInt i = localObject.getNextId();

	((SnpKey) localObject).setIKey(i);
	((SnpKey) localObject).setIndChange("");
	localObject.insert();

	if (addedColumns) {
		for (int a = 0; a < getSelectedList().getModel().getSize(); a++) {
			SnpKeyCol elc = new SnpKeyCol(localObject.getSecurityToken());
			elc.setRepositoryConnection(localObject.getRepositoryConnection());
			elc.setSecurityConnection(localObject.getSecurityConnection());
			elc.setIKey(i);
			// The column id is read back by name through findColumnIds and parsed to a long; a
			// missing name throws before anything is inserted for that entry.
			elc.setICol(new com.torrorix.sql.DbInt(Long.parseLong(findColumnIds(getSelectedList().getModel().getElementAt(a)
					.toString())
					.elementAt(0).toString()),
					false));
			elc.setPos(new com.torrorix.sql.DbInt(a + 1L, false));

			elc.setIndChange("");
			elc.insert();
		}
		addedColumns = false;
	}
}
/**
 * Public entry point for adding, used through the onAddClicked wrapper.
 */
public void onAddAction(java.awt.event.ActionEvent actionEvent) {
	addSelectedColumns();
}
/**
 * Moves the selected available columns to the key columns.
 */
void addSelectedColumns() {
	// Returns silently without any change when the security token is not authorized for the
	// checked method.
	if (!new SecurityMethodAuthorizer(((com.torrorix.dwg.DwgObject) getObject()).getSecurityToken())
			.isClassMethodAuthorized(decodeString42(""), securityClass21 != null ? securityClass21
					: (securityClass21 =
							classForName3(decodeString42(""))))) {
		return;

	}
	int[] l = getAvailableList().getSelectedIndices();

	DefaultListModel selectedModel = (DefaultListModel) getSelectedList().getModel();
	DefaultListModel availableModel = (DefaultListModel) getAvailableList().getModel();

	// Indexes are walked from highest to lowest so that each removal does not shift the ones still
	// to be handled. With selection [1, 3], item 3 is moved first, then item 1, so they arrive in
	// the key list in reverse order.
	for (int i = l.length - 1; i >= 0; i--) {
		selectedModel.addElement(availableModel.getElementAt(l[i]));
		availableModel.removeElementAt(l[i]);
	}
	// Marks the frame dirty and records the addition so that the next commit rewrites the key's
	// column rows.
	setDirty(true);
	addedColumns = true;
}

/**
 * Moves the selected key columns back to the sorted available columns.
 */
void removeSelectedColumns() {
	// Uses the same authorization check as adding and returns without change when it fails.
	if (!new SecurityMethodAuthorizer(((com.torrorix.dwg.DwgObject) getObject()).getSecurityToken())
			.isClassMethodAuthorized(decodeString42(""), securityClass21 != null ? securityClass21
					: (securityClass21 =
							classForName3(decodeString42(""))))) {
		return;

	}
	int[] l = getSelectedList().getSelectedIndices();

	DefaultListModel selectedModel = (DefaultListModel) getSelectedList().getModel();
	DefaultListModel availableModel = (DefaultListModel) getAvailableList().getModel();

	// Descending order again keeps the remaining selected indexes valid while items are removed
	// from the key list.
	for (int i = l.length - 1; i >= 0; i--) {
		availableModel.addElement(selectedModel.getElementAt(l[i]));
		selectedModel.removeElementAt(l[i]);
	}

	// After the move the available names are sorted in natural String order and placed in a new
	// model. For example, [C, A, B] becomes [A, B, C].
	Object keys[] = availableModel.toArray();

	Arrays.sort(keys);

	DefaultListModel listModel2 = new DefaultListModel();
	for (int i = 0; i < keys.length; i++) {
		listModel2.addElement(keys[i]);
	}

	// Replacing the model also clears the list's selection, so no stale indexes remain.
	getAvailableList().setModel(listModel2);
	setDirty(true);
	removedColumns = true;
}
/**
 * Selects the whole available list and reuses addSelectedColumns; the size check avoids a
 * selection interval ending at -1 on an empty list.
 */
public void onAddAllAction(java.awt.event.ActionEvent actionEvent) {
	if (getAvailableList().getModel().getSize() > 0) {
		getAvailableList().addSelectionInterval(0, getAvailableList().getModel().getSize() - 1);
		addSelectedColumns();
	}
}
/**
 * Shows a wait cursor on the refresh button, then recomputes the static control. With unsaved
 * changes, it first asks for confirmation and saves via confirmClose.
 */
public void checkAndSave() {
	getRefreshButton().setCursor(
			java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

	if (isApplyEnabled()) {
		// JOptionPane.OK_OPTION has the same value as YES_OPTION, so only Yes continues; any other
		// answer returns before resetStaticControl, which is where the cursor is restored.
		if (JOptionPane.showConfirmDialog(getGlassPane(),
				bundle.getString(decodeString42("")),
				bundle.getString(decodeString42("")),
				JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) {
			return;

		}
		confirmClose();
	}

	resetStaticControl();

}
/**
 * Public entry point for removing, used through the onRemoveClicked wrapper.
 */
public void onRemoveAction(java.awt.event.ActionEvent actionEvent) {
	removeSelectedColumns();
}
/**
 * Selects every key column and reuses removeSelectedColumns, which also re-sorts the available
 * list.
 */
public void onRemoveAllAction(java.awt.event.ActionEvent actionEvent) {
	if (getSelectedList().getModel().getSize() > 0) {
		getSelectedList().addSelectionInterval(0, getSelectedList().getModel().getSize() - 1);
		removeSelectedColumns();
	}
}
/**
 * A selection change in the available list only refreshes the button states.
 */
public void onAvailableChanged(javax.swing.event.ListSelectionEvent listSelectionEvent) {
	updateButtonStates();
}
/**
 * A selection change in the key list only refreshes the button states.
 */
public void onSelectedChanged(javax.swing.event.ListSelectionEvent listSelectionEvent) {
	updateButtonStates();
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Puts a frame built with the no-argument constructor into a plain JFrame; a failure prints a
	// message to standard error and its stack trace to standard output.
	try {
		JFrame fr = new JFrame();
		KeyEditorFrame cfx = new KeyEditorFrame();
		fr.setContentPane(cfx);
		fr.setSize(cfx.getSize());
		fr.addWindowListener(new ExitOnCloseAdapter6());
		fr.setVisible(true);

	} catch (Throwable exception) {
		System.err.println(decodeString42(""));
		exception.printStackTrace(System.out);
	}
}
/**
 * Rebuilds through the base class and then runs the full initComponents sequence again.
 */
protected void rebuild() {
	super.rebuild();
	initComponents();
}
/**
 * The flow, statistics and status fields receive isReadOnly() as their editable value, and both
 * lists are enabled only outside read-only mode.
 */
private void updateButtonStates() {
	getFlowCheck().setEditable2(isReadOnly());
	getStatCheck().setEditable2(isReadOnly());
	getStatusLabel4().setEditable2(isReadOnly());
	getAvailableList().setEnabled(!isReadOnly());
	getSelectedList().setEnabled(!isReadOnly());

	// In read-only mode every button and constraint radio is disabled, and no authorization check
	// runs.
	if (isReadOnly()) {
		getRefreshButton().setEnabled(false);
		getRunButton().setEnabled(false);
		getCancelButton2().setEnabled(false);
		getResetButton().setEnabled(false);
		getCloseButton().setEnabled(false);

		getNoneRadio().setEnabled(false);
		getDefaultRadio().setEnabled(false);
		getConsTypeRadioButton().setEnabled(false);
		return;
	}
	// A new authorizer is built on each call; only the checked Class is cached.
	com.torrorix.security.SecurityMethodAuthorizer authorizer =
			new SecurityMethodAuthorizer(((com.torrorix.dwg.DwgObject) getObject()).getSecurityToken());

	getRefreshButton().setEnabled(true);
	// Each button needs the same authorization plus its own list condition. For example, with
	// three available names and none selected, run stays off while cancel turns on; with an empty
	// key list, reset and close both stay off.
	getRunButton().setEnabled(
			(getAvailableList().getSelectedIndices().length != 0)
					&& (authorizer.isClassMethodAuthorized(decodeString42(""),
							securityClass21 != null ? securityClass21
									: (securityClass21 =
											classForName3(decodeString42(""))))));

	getCancelButton2().setEnabled(
			(getAvailableList().getModel().getSize() != 0)
					&& (authorizer.isClassMethodAuthorized(decodeString42(""),
							securityClass21 != null ? securityClass21
									: (securityClass21 =
											classForName3(decodeString42(""))))));

	getResetButton().setEnabled(
			(getSelectedList().getSelectedIndices().length != 0)
					&& (authorizer.isClassMethodAuthorized(decodeString42(""),
							securityClass21 != null ? securityClass21
									: (securityClass21 =
											classForName3(decodeString42(""))))));

	getCloseButton().setEnabled(
			(getSelectedList().getModel().getSize() != 0)
					&& (authorizer.isClassMethodAuthorized(decodeString42(""),
							securityClass21 != null ? securityClass21
									: (securityClass21 =
											classForName3(decodeString42(""))))));
}
/**
 * @param newContentPanel javax.swing.JPanel
 */
private void setContentPanel6(javax.swing.JPanel newContentPanel) {
	// The reference comparison makes assigning the same panel twice a no-op.
	if (contentPanel7 != newContentPanel) {
		try {

			contentPanel7 = newContentPanel;
		} catch (Throwable a) {
			reportError3(a);
		}

	}
}
/**
 * @param newResultPanel javax.swing.JPanel
 */
private void setResultPanel(javax.swing.JPanel newResultPanel) {
	// The tab is added only when the panel reference changes, so refreshing with the same panel
	// does not add a second tab; null when the field is already null also does nothing.
	if (resultPanel != newResultPanel) {
		try {
			resultPanel = newResultPanel;
			addOptionsTab(resultPanel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}

/**
 * @param newDescriptionPanel javax.swing.JPanel
 */
private void setDescriptionPanel(javax.swing.JPanel newDescriptionPanel) {
	// Same change check; a new panel is appended as a tab through addColumnsTab.
	if (descriptionPanel != newDescriptionPanel) {
		try {
			descriptionPanel = newDescriptionPanel;
			addColumnsTab(descriptionPanel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}

/**
 * Same change check; the new panel is appended as a tab through addMainTab.
 */
private void setSecondaryPanel(javax.swing.JPanel aDbTablePanel) {
	if (this.secondaryPanel != aDbTablePanel) {
		try {
			this.secondaryPanel = aDbTablePanel;
			this.addMainTab(this.secondaryPanel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}
/**
 * @param newOptionsPanel javax.swing.JPanel
 */
private void setOptionsPanel(javax.swing.JPanel newOptionsPanel) {
	// Same change check; the new panel goes into the content panel rather than into a tab.
	if (optionsPanel != newOptionsPanel) {
		try {
			optionsPanel = newOptionsPanel;
			addToContent(optionsPanel);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}
/**
 * @param newConsNoneRadio javax.swing.JRadioButton
 */
private void setFirstRadio(javax.swing.JRadioButton newConsNoneRadio) {
	// Stores the radio and registers it with the group only when the reference changes, so
	// repeated refreshes do not register it again.
	if (consNoneRadio != newConsNoneRadio) {
		try {
			consNoneRadio = newConsNoneRadio;
			addFirstRadio(consNoneRadio);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}
/**
 * @param newConsAllRadio javax.swing.JRadioButton
 */
private void setSecondRadio(javax.swing.JRadioButton newConsAllRadio) {
	// Same guarded store and registration for the second radio.
	if (consAllRadio != newConsAllRadio) {
		try {
			consAllRadio = newConsAllRadio;
			addSecondRadio(consAllRadio);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}
/**
 * @param newConsStatRadio javax.swing.JRadioButton
 */
private void setThirdRadio(javax.swing.JRadioButton newConsStatRadio) {
	// Same guarded store and registration for the third radio.
	if (consStatRadio != newConsStatRadio) {
		try {
			consStatRadio = newConsStatRadio;
			addThirdRadio(consStatRadio);
		} catch (Throwable a) {
			reportError3(a);
		}
	}
}
/* Keeps the active flag in line with the database flag */
public void updateActiveFlags() throws Exception {

	// When the database checkbox is off, the active checkbox is forced off and disabled and the
	// method returns. Otherwise it is enabled again, and the key's active field is set on both
	// paths.
	GeneratedSnpKey key = (SnpKey) getObject();

	if (!getDbCheck().isSelected()) {
		getActiveCheck().setSelected(false);
		getActiveCheck().setEnabled(false);
		key.setIndActive("");
		return;
	}
	getActiveCheck().setEnabled(true);

	key.setIndActive("");

}
/**
 * @exception java.lang.Exception The exception description.
 */
protected void beforeLoad() throws Exception {
	// The loading messages are logged only at verbose level 4 or higher, before and after the
	// lists are filled.
	if (SnpsObject.VerboseLevel >= 4) {
		SnpsObject.log(bundle.getString(decodeString42("")));
	}
	loadColumnLists();
	if (SnpsObject.VerboseLevel >= 4) {
		SnpsObject.log(bundle.getString(decodeString42("")));
	}

}
/**
 * @exception java.lang.Exception The exception description.
 */
private void loadColumnLists() throws Exception {

	// Fills both lists from the repository. For table columns A, B, C and a stored key holding B,
	// the key list becomes [B] and the available list [A, C]. Each call attaches another pair of
	// mouse listeners to the lists.
	SnpCol elc = null;
	java.lang.String s = null;
	DefaultListModel listModel1 = new DefaultListModel();
	DefaultListModel listModel2 = new DefaultListModel();
	// Reset on each load so ids from an earlier load do not remain.
	columnIds = new java.util.Vector();
	SnpKey key = (SnpKey) this.getObject();

	SnpTable localSnpTable =
			(SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] { new SnpsParam(key.getITable(),
					2,
					decodeString42("")) }, key.getRepositoryConnection(), key.getSecurityConnection(),
					key.getSecurityToken());

	// The header shows a prefix from the bundle, a space, then the name of the key's table.
	getHeaderLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString42(""))))
			.append(" ").append(localSnpTable.getTableName()).toString());

	// A key that was never stored has no key-column rows, so only the available list is filled.
	if (!key.getIKey().isIsNull()) {
		SnpsOrderByDescriptor orderDescriptor = new SnpsOrderByDescriptor();

		orderDescriptor.add(decodeString42(""), true);
		java.util.Vector v = key.getLinkKeyKeyCol().getInstanceLst(decodeString42(""), orderDescriptor);
		if (v != null && v.size() != 0) {
			for (int a = 0; a < v.size(); a++) {
				columnIds.addElement(((SnpKeyCol) v.elementAt(a)).getICol());
				// Each key column's name costs one more lookup by its column id.
				s = ((SnpCol) SnpCol.getObjectByIdent(new SnpsParam[] { new com.torrorix.sql.SnpsParam(
						((SnpKeyCol) v.elementAt(a)).getICol(),
						2,
						decodeString42("")) }, key.getRepositoryConnection(), key
								.getSecurityConnection(), key.getSecurityToken())).getColName();
				listModel2.addElement(s);
			}
		}
	}

	SnpsOrderByDescriptor orderDescriptor = new SnpsOrderByDescriptor();

	orderDescriptor.add(decodeString42(""), true);

	java.util.Vector v = localSnpTable.getLinkTableCol().getInstanceLst(decodeString42(""), orderDescriptor);

	if (v != null && v.size() != 0) {
		for (int a = 0; a < v.size(); a++) {
			elc = ((SnpCol) v.elementAt(a));
			s = elc.getColName();
			// Names already in the key list are skipped, so a column is shown in only one of the
			// two lists.
			if (!listModel2.contains(s)) {
				listModel1.addElement(s);
			}

		}
	}
	// Both models are set at the end, which gives the add and remove methods the DefaultListModel
	// they cast to.
	getAvailableList().setModel(listModel1);
	getAvailableList().addMouseListener(new AvailableListMouseListener(this));
	getSelectedList().setModel(listModel2);
	getSelectedList().addMouseListener(new SelectedListMouseListener(this));
}

/**
 * Builds a prefix, a space and the key name, or a fallback text when the name is null. Any
 * exception is swallowed, leaving the title unchanged.
 */
protected void setDefaultTitle() {
	StringBuffer localObject = new StringBuffer();
	try {

		localObject.append(new StringBuffer(String.valueOf(bundle.getString(decodeString42(""))))
				.append(" ").toString());

		GeneratedSnpKey key = (SnpKey) this.getObject();
		if (key.getKeyName() != null) {
			localObject.append(key.getKeyName());
		} else {
			localObject.append(bundle.getString(decodeString42("")));
		}
		setTitle(localObject.toString());

	} catch (Exception exc) {
	}
}

public void commitEditors() throws Exception {

	// The table is read through the key's table link; it is needed only for a rename.
	SnpKey localObject = (SnpKey) getObject();
	SnpTable table = (SnpTable) localObject.getLinkKeyTable().getInstance();

	// A rename is done only when a previous name exists and differs from the current one.
	if (keyName != null && !(keyName.equals(localObject.getKeyName()))) {
		SnpPopConstraint.renameConstraint(keyName, localObject.getKeyName(), table);
	}
	// State 1 and state 2 both write changed column rows before the base commit and then set state
	// 2; state 2 also sets the change indicator first. State 0 only runs the base commit, and any
	// other state commits nothing here.
	if (localObject.getCurrentState() == 1) {
		try {

			if (this.addedColumns || this.removedColumns) {
				this.saveColumnRows();
				((SnpKey) this.getObject()).setCurrentState(2);

			}

			super.commitEditors();
		} catch (Exception exc) {
			// On failure the repository's database connection is rolled back; a ComponentException
			// is not sent to reportError3.
			localObject.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
			if (!(exc instanceof ComponentException)) {
				reportError3(exc);
			}
		}

	} else if (localObject.getCurrentState() == 2) {
		try {

			localObject.setIndChange("");
			if (this.addedColumns || this.removedColumns) {
				this.saveColumnRows();
				((SnpKey) this.getObject()).setCurrentState(2);
			}

			super.commitEditors();
		} catch (Exception exc) {
			localObject.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
			if (!(exc instanceof ComponentException)) {
				reportError3(exc);
			}
		}

	} else if (localObject.getCurrentState() == 0) {
		try {

			super.commitEditors();

		} catch (Exception exc) {
			localObject.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
			if (!(exc instanceof ComponentException)) {
				reportError3(exc);
			}
		}
	}

	// Runs even after a rolled-back commit, so keyName takes the object's current name in every
	// case.
	initKeyFields();

}

/* Replaces the stored key columns with the content of the selected list */
private void saveColumnRows() throws Exception {

	// The existing rows are deleted before the new ones are written, so no old position is left
	// behind. With list [C, A], C is stored at position 1 and A at position 2.
	SnpKey key = (SnpKey) this.getObject();
	java.util.Vector v = key.getLinkKeyKeyCol().getInstanceLst();
	SnpKeyCol kill = null;
	java.util.Iterator it = v.iterator();
	int i;

	while (it.hasNext()) {
		kill = (SnpKeyCol) it.next();
		kill.delete();
	}

	for (i = 0; i < getSelectedList().getModel().getSize(); i++) {
		// The id is found by name, so a name missing from the table throws here after the deletes
		// have already run; the flags stay set for the next attempt.
		com.torrorix.sql.DbInt col = new com.torrorix.sql.DbInt(Long.parseLong(((java.lang.String) findColumnIds(
				getSelectedList().getModel().getElementAt(i).toString()).elementAt(0))),
				false);
		SnpKeyCol elc = new SnpKeyCol(key.getSecurityToken());
		elc.setRepositoryConnection(key.getRepositoryConnection());
		elc.setSecurityConnection(key.getSecurityConnection());
		elc.setIKey(key.getIKey());
		elc.setICol(col);
		elc.setPos(new com.torrorix.sql.DbInt(i + 1L, false));

		if (v.contains(elc)) {
			elc.setIndChange("");
		} else {
			elc.setIndChange("");
		}

		// Only a key-column object whose state is still 0 is inserted.
		if (elc.getCurrentState() == 0) {
			elc.insert();
		}
	}

	// Both flags are cleared only after every row has been handled.
	addedColumns = false;
	removedColumns = false;
}

/**
 * Returns null on every call.
 */
public com.torrorix.dwg.dbobj.SnpProject getProject() {
	return null;
}

	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError, an Error that passes through catch
	 * (Exception) blocks but is still caught by the Throwable handlers in this class.
	 */
	private static Class classForName3(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Decodes a string stored in XOR-encoded form.
	 **/
	private static String decodeString42(String str) {
		// Each character is XOR-ed with one of five constants chosen by its index modulo 5; index
		// 7, for example, uses 10. The length stays the same, and applying the method twice
		// returns the input.
		char[] chrs =str.toCharArray();
		for (int i=0; i<chrs.length; i++) {
			switch (i%5) {
				case 0 : chrs[i] = (char) (chrs[i] ^ 35); break;
				case 1 : chrs[i] = (char) (chrs[i] ^ 60); break;
				case 2 : chrs[i] = (char) (chrs[i] ^ 10); break;
				case 3 : chrs[i] = (char) (chrs[i] ^ 48); break;
				case 4 : chrs[i] = (char) (chrs[i] ^ 70); break;
}
}

		return new String(chrs);
	}
}
