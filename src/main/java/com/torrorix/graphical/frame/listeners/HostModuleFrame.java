/*
 * Builds a Swing editor frame for a host object and its links to modules. Lazy getters create each
 * component once and cache it in its field, assembling a tabbed pane with a form tab of two value
 * fields and a list tab with a module-group table and add and remove buttons. Every constructor
 * runs initialize, which wires the listeners, places the panels, and fills the table with the
 * host's module links turned into groups. Removing a group that has a last check date first asks
 * for each module's delete key. saveObject lets the superclass save, then has the table model
 * write its rows.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgHostModGroup;
import com.torrorix.dwg.dbobj.SnpHost;
import com.torrorix.dwg.dbobj.SnpHostMod;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.LicenseDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Frame state is a set of lazily built components plus two flags, refreshing and tabsLoading, that
 * stop refresh and loadListTab from re-entering themselves.
 */
public class HostModuleFrame extends com.torrorix.graphical.frame.ObjectVersionEditFrame {
    private javax.swing.JPanel ivjBottomPanel = null;
    private javax.swing.JPanel ivjContentPanel = null;
    private JButton ivjAddButton = null;
    private JButton ivjRemoveButton = null;
    private javax.swing.JPanel ivjButtonPanel = null;
    private java.awt.FlowLayout ivjButtonLayout = null;
    private javax.swing.JTabbedPane ivjTabbedPane = null;
    private javax.swing.JPanel ivjListTabPanel = null;
    private javax.swing.JPanel ivjListContainer = null;
    private javax.swing.JScrollPane ivjTableScroll = null;
    private com.torrorix.graphical.component.jtable.impl.PassiveTableModel ivjHostModTable = null;
    private javax.swing.JPanel ivjDetailPanel = null;
    private javax.swing.JPanel ivjInfoPanel = null;
    private javax.swing.JPanel ivjFormPanel = null;
    private javax.swing.JLabel ivjTitleLabel = null;
    private javax.swing.JLabel ivjDescLabel = null;
    private com.torrorix.graphical.component.ValueField ivjFirstField = null;
    private com.torrorix.graphical.component.ValueField ivjSecondField = null;
    /**
     * Set only while refresh runs. A nested call sees it and returns without setting the detail
     * panel again. The catch clears it so one failure does not block later refreshes.
     */
    private boolean refreshing = false;

    private javax.swing.JPanel ivjMainPanel = null;

    /**
     * Same re-entry guard as refreshing, but for loadListTab.
     */
    private boolean tabsLoading = false;


    /**
     * One handler serves as property-change listener and as action listener on both buttons. It is
     * built at field initialization, so it already exists when a constructor body calls initialize
     * and setupListeners.
     */
    ButtonActionListener2 actionHandler = new ButtonActionListener2(this);

/**
 * Loaded once per class from a masked base name. A missing bundle makes getBundle throw during
 * class initialization, so no frame can be created.
 */
private static java.util.ResourceBundle messages = java.util.ResourceBundle.getBundle(applyKeyMask(""));

/**
 * Used by main. Builds the superclass state first, then lays out and loads this frame through
 * initialize.
 */
public HostModuleFrame() {
	super();
	initialize();
}
public HostModuleFrame(
    Icon icon, 
    SnpHost hostTransaction,
	boolean updating) {

	// The superclass keeps the host and the updating flag before initialize runs. When updating is
	// set, setupListeners returns early and no panels are placed.
	super(icon, hostTransaction, updating);
	initialize();
}

public HostModuleFrame(
    Icon icon, 
    DwgBasicGBObject gbo) throws Exception {
    // Superclass failures propagate to the caller; initialize is only reached after it succeeds.
    super(icon, gbo);
    initialize();
}

public HostModuleFrame(
    Icon icon, 
    DwgBasicGBObject gbo,
    boolean updating) throws Exception {
    super(icon, gbo, updating);
    initialize();
}

/**
 * Add clicked.
 */
void onAddClicked(ActionEvent actionEvent) {
    try {
        // Any Throwable from addHostMod, including Errors, is reported here instead of reaching
        // the event thread.
        addHostMod(actionEvent);
    } catch (Throwable ivjExc) {
        handleError(ivjExc);
    }
}

/**
 * Remove clicked.
 */
void onRemoveClicked(ActionEvent actionEvent) {
    try {
        // Also catches the SnpsRuntimeException that removeHostMod throws when the key check
        // fails.
        removeHostMod(actionEvent);
    } catch (Throwable ivjExc) {
        handleError(ivjExc);
    }
}

/**
 * Add a detail component to the content panel.
 */
private java.awt.Component addToContent(
	javax.swing.JPanel detailPanel) {
	java.awt.Component result = null;
	// If no content panel has been set yet, add throws on null; the error is reported and null is
	// returned.
	try {
		result = getContentPanel().add(detailPanel);
	} catch (Throwable exc) {
		handleError(exc);
	}

	return result;
}

/**
 * Adds a tab to the tabbed pane.
 */
private void addListTab(javax.swing.JPanel tabPanel) {
	try {
		// The tab goes after the two tabs that getTabbedPane inserts at indexes 0 and 1.
		getTabbedPane().addTab(
			messages.getString(applyKeyMask("")),
			tabPanel
		);
	} catch (Throwable exc) {
		handleError(exc);
	}
}

/**
 * Runs the add action once, guarded against re-entry.
 */
void refresh() {
    // The actual work is setDetailPanel, which adds a tab only when the panel differs from the
    // current one. Repeated calls with the same panel therefore add that tab once.
    try {
        if (!refreshing) {
            refreshing = true;

            setDetailPanel(getFormPanel());

            refreshing = false;
        }
    } catch (Throwable e) {
        refreshing = false;
        handleError(e);
    }
}

/**
 * Initialize the bottom panel.
 */
private void initBottom() {
	try {
	    // Wraps the tabbed pane in the tab host panel and adds it to the content panel. That panel
	    // must already exist, which is why setupListeners calls initContent first.
	    setBottomPanel(getTabHostPanel());
	} catch (Throwable exc) {
		handleError(exc);
	}
}

/**
 * Initialize the content.
 */
private void initContent() {
	try {
		setContentPanel(getCenterPanel());
	} catch (Throwable exc) {
		handleError(exc);
	}
}

/**
 * Load the list tab.
 */
void loadListTab() {
    try {
        // Guarded like refresh. setListTabPanel adds a tab only when the panel changes.
        if (!tabsLoading) {
            tabsLoading = true;

            setListTabPanel(getSplitPanel());

            tabsLoading = false;
            
        }
    } catch (Throwable e) {
        tabsLoading = false;
        handleError(e);
    }
}

/**
 * Adds a tab to the tabbed pane.
 */
private void addDetailTab(javax.swing.JPanel tabPanel) {
	try {
		getTabbedPane().addTab(
			messages.getString(applyKeyMask("")),
			tabPanel
		);
	} catch (Throwable exc) {
		handleError(exc);
	}
}

/**
 * Method initializing business elements.
 * @return java.util.Vector 
 * @exception java.lang.Exception The exception description.
 */
protected java.util.Vector getObjectsToSave() throws java.lang.Exception {
	// Returns a new empty vector on each call. Module rows are written by saveObject through the
	// table model instead.
	return new java.util.Vector();
}

/**
 * Return the MainPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMainPanel() {
	// Each lazy getter assigns its field before adding children. The self-call on the next lines
	// therefore returns the cached object instead of recursing.
	if (ivjMainPanel == null) {
		try {
			ivjMainPanel = new javax.swing.JPanel();
			ivjMainPanel.setName(applyKeyMask(""));
			ivjMainPanel.setLayout(new java.awt.BorderLayout());
			getMainPanel().add(getInfoPanel(), applyKeyMask(""));
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjMainPanel;
}

/**
 * Minimum, preferred and maximum are all 20x19, so the flow layout keeps the button icon-sized.
 */
javax.swing.JButton getAddButton() {
	if (ivjAddButton == null) {
		try {
			ivjAddButton = new javax.swing.JButton();
			ivjAddButton.setName(applyKeyMask(""));
			ivjAddButton.setToolTipText(messages.getString(applyKeyMask("")));
			ivjAddButton.setText("");
			ivjAddButton.setMaximumSize(new java.awt.Dimension(20, 19));
			// A missing resource makes getResource return null and the ImageIcon constructor
			// throw. handleError then reports it, and the button stays cached without an icon or
			// its remaining sizes.
			ivjAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(applyKeyMask(""))));
			ivjAddButton.setPreferredSize(new java.awt.Dimension(20, 19));
			ivjAddButton.setMinimumSize(new java.awt.Dimension(20, 19));
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjAddButton;
}


/**
 * Built like the add button, with its own name, tooltip and icon keys.
 */
javax.swing.JButton getRemoveButton() {
	if (ivjRemoveButton == null) {
		try {
			ivjRemoveButton = new javax.swing.JButton();
			ivjRemoveButton.setName(applyKeyMask(""));
			ivjRemoveButton.setToolTipText(messages.getString(applyKeyMask("")));
			ivjRemoveButton.setText("");
			ivjRemoveButton.setMaximumSize(new java.awt.Dimension(20, 19));
			ivjRemoveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(applyKeyMask(""))));
			ivjRemoveButton.setPreferredSize(new java.awt.Dimension(20, 19));
			ivjRemoveButton.setMinimumSize(new java.awt.Dimension(20, 19));
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjRemoveButton;
}
/**
 * Return the DescLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDescLabel() {
	if (ivjDescLabel == null) {
		try {
			ivjDescLabel = new javax.swing.JLabel();
			ivjDescLabel.setName(applyKeyMask(""));
			ivjDescLabel.setText(messages.getString(applyKeyMask("")));
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjDescLabel;
}
/**
 * Return the TitleLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTitleLabel() {
	if (ivjTitleLabel == null) {
		try {
			ivjTitleLabel = new javax.swing.JLabel();
			ivjTitleLabel.setName(applyKeyMask(""));
			ivjTitleLabel.setText(messages.getString(applyKeyMask("")));
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjTitleLabel;
}

/**
 * Return the TabHostPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getTabHostPanel() {
    // The fixed bounds only take effect if the parent container has no layout manager.
    if (ivjTabHostPanel == null) {
        try {
            ivjTabHostPanel = new javax.swing.JPanel();
            ivjTabHostPanel.setName(applyKeyMask(""));
            ivjTabHostPanel.setLayout(new java.awt.BorderLayout());
            ivjTabHostPanel.setBounds(575, 235, 271, 173);
            getTabHostPanel().add(getTabbedPane(), applyKeyMask(""));
        } catch (Throwable ivjExc) {
            handleError(ivjExc);
        }
    }
    return ivjTabHostPanel;
}

private javax.swing.JPanel ivjTabHostPanel = null;

/**
 * A one-column grid whose rows are: 0 title label, 1 second field, 2 description label, 3 first
 * field. The second field therefore shows above the first. Labels get top insets of 8 and 4,
 * fields a bottom inset of 4, and all use 12 at the sides.
 */
private javax.swing.JPanel getFormPanel2() {
	if (ivjFormPanel == null) {
		try {
			ivjFormPanel = new javax.swing.JPanel();
			ivjFormPanel.setName(applyKeyMask(""));
			ivjFormPanel.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsTitleLabel = new java.awt.GridBagConstraints();
			constraintsTitleLabel.gridx = 0;
			constraintsTitleLabel.gridy = 0;
			constraintsTitleLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTitleLabel.insets = new java.awt.Insets(8, 12, 0, 12);
			getFormPanel2().add(getTitleLabel(), constraintsTitleLabel);

			java.awt.GridBagConstraints constraintsSecondField = new java.awt.GridBagConstraints();
			constraintsSecondField.gridx = 0;
			constraintsSecondField.gridy = 1;
			constraintsSecondField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsSecondField.anchor = java.awt.GridBagConstraints.WEST;
			// A weightx of 1.0 with horizontal fill lets the field stretch across the panel's
			// width beyond its 320 preferred width.
			constraintsSecondField.weightx = 1.0;
			constraintsSecondField.insets = new java.awt.Insets(0, 12, 4, 12);
			getFormPanel2().add(getSecondField(), constraintsSecondField);

			java.awt.GridBagConstraints constraintsFirstField = new java.awt.GridBagConstraints();
			constraintsFirstField.gridx = 0;
			constraintsFirstField.gridy = 3;
			constraintsFirstField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsFirstField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsFirstField.weightx = 1.0;
			constraintsFirstField.insets = new java.awt.Insets(0, 12, 4, 12);
			getFormPanel2().add(getFirstField(), constraintsFirstField);

			java.awt.GridBagConstraints constraintsDescLabel = new java.awt.GridBagConstraints();
			constraintsDescLabel.gridx = 0;
			constraintsDescLabel.gridy = 2;
			constraintsDescLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDescLabel.insets = new java.awt.Insets(4, 12, 0, 12);
			getFormPanel2().add(getDescLabel(), constraintsDescLabel);
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjFormPanel;
}

private javax.swing.JPanel getInfoPanel() {
	if (ivjInfoPanel == null) {
		try {
			ivjInfoPanel = new javax.swing.JPanel();
			ivjInfoPanel.setName(applyKeyMask(""));
			ivjInfoPanel.setLayout(new java.awt.BorderLayout());
			// The form panel sits in the info panel, which getMainPanel places inside the first
			// tab.
			getInfoPanel().add(getFormPanel2(), applyKeyMask(""));
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjInfoPanel;
}

private javax.swing.JPanel getButtonPanel2() {
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new javax.swing.JPanel();
			ivjButtonPanel.setName(applyKeyMask(""));
			ivjButtonPanel.setLayout(createButtonLayout());
			// FlowLayout ignores add constraints, so the button names only label the call. Order
			// decides placement: add, then remove.
			getButtonPanel2().add(getAddButton(), getAddButton().getName());
			getButtonPanel2().add(getRemoveButton(), getRemoveButton().getName());
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjButtonPanel;
}
/**
 * Creates the button layout.
 * @return java.awt.FlowLayout
 */
private java.awt.FlowLayout createButtonLayout() {
	// Returns a new left-aligned layout with 2-pixel gaps on every call, or null if construction
	// fails.
	java.awt.FlowLayout ivjButtonLayout = null;
	try {
		ivjButtonLayout = new java.awt.FlowLayout();
		ivjButtonLayout.setAlignment(java.awt.FlowLayout.LEFT);
		ivjButtonLayout.setVgap(2);
		ivjButtonLayout.setHgap(2);
	} catch (java.lang.Throwable ivjExc) {
		handleError(ivjExc);
	}
	return ivjButtonLayout;
}

private javax.swing.JPanel getListContainer() {
	if (ivjListContainer == null) {
		try {
			ivjListContainer = new javax.swing.JPanel();
			ivjListContainer.setName(applyKeyMask(""));
			ivjListContainer.setLayout(new java.awt.BorderLayout());
			// Table scroll and button panel share one BorderLayout container under their own
			// masked position keys.
			getListContainer().add(getTableScroll(), applyKeyMask(""));
			getListContainer().add(getButtonPanel2(), applyKeyMask(""));
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjListContainer;
}

/**
 * Return the ContentPanel property value.
 * @return javax.swing.JPanel
 */
public javax.swing.JPanel getContentPanel() {
	// Not lazy. It stays null until setContentPanel is called, which initContent does in
	// setupListeners.
	return ivjContentPanel;
}

private javax.swing.JScrollPane getTableScroll() {
	if (ivjTableScroll == null) {
		try {
			ivjTableScroll = new javax.swing.JScrollPane();
			ivjTableScroll.setName(applyKeyMask(""));
			// Both scroll bars are always shown, even when the table fits.
			ivjTableScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjTableScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			// getHostModTable is reached here, while this scroll pane is already cached. Its call
			// back to getTableScroll therefore returns this pane and sets the header on it.
			getTableScroll().setViewportView(getHostModTable());
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjTableScroll;
}

/**
 * Return the TabbedPane property value.
 * @return javax.swing.JTabbedPane
 */
protected javax.swing.JTabbedPane getTabbedPane() {
	// Created with two fixed tabs: index 0 holds the main panel with the form, index 1 the list
	// container. Later tabs from addListTab and addDetailTab are appended after these.
	if (ivjTabbedPane == null) {
		try {
			ivjTabbedPane = new javax.swing.JTabbedPane();
			ivjTabbedPane.setName(applyKeyMask(""));
			ivjTabbedPane.setOpaque(true);
			ivjTabbedPane.insertTab(messages.getString(applyKeyMask("")), null, getMainPanel(), null, 0);
			ivjTabbedPane.insertTab(messages.getString(applyKeyMask("")), null, getListContainer(), null, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjTabbedPane;
}

/**
 * Return the ListTabPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getListTabPanel() {
	return ivjListTabPanel;
}
/**
 * Return the DetailPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getDetailPanel() {
	return ivjDetailPanel;
}
/**
 * Return the HostModTable property value.
 * @return com.torrorix.graphical.component.jtable.impl.PassiveTableModel
 */
private com.torrorix.graphical.component.jtable.impl.PassiveTableModel getHostModTable() {
	// Besides building the table, it installs the table header as the scroll pane's column header
	// and turns on the viewport's backing store.
	if (ivjHostModTable == null) {
		try {
			ivjHostModTable = new com.torrorix.graphical.component.jtable.impl.PassiveTableModel();
			ivjHostModTable.setName(applyKeyMask(""));
			getTableScroll().setColumnHeaderView(ivjHostModTable.getTableHeader());
			getTableScroll().getViewport().setBackingStoreEnabled(true);
			ivjHostModTable.setBounds(0, 0, 200, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjHostModTable;
}
/**
 * Return the FirstField property value.
 * @return com.torrorix.graphical.component.ValueField
 */
private com.torrorix.graphical.component.ValueField getFirstField() {
	// Starts read-only. initialize makes it editable once the host already has an id. Input is
	// capped at 35 characters and marked required.
	if (ivjFirstField == null) {
		try {
			ivjFirstField = new com.torrorix.graphical.component.ValueField();
			ivjFirstField.setName(applyKeyMask(""));
			ivjFirstField.setEditable2(false);
			ivjFirstField.setMaximumSize(new java.awt.Dimension(320, 18));
			ivjFirstField.setLabel(applyKeyMask(""));
			ivjFirstField.setName2(messages.getString(applyKeyMask("")));
			ivjFirstField.setPreferredSize(new java.awt.Dimension(320, 18));
			ivjFirstField.setRequired(true);
			ivjFirstField.setMinimumSize(new java.awt.Dimension(320, 18));
			ivjFirstField.setMaxLength(35);
			ivjFirstField.setValue2(getObject());
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	return ivjFirstField;
}
/**
 * Same setup as the first field but with a 400-character cap.
 */
private com.torrorix.graphical.component.ValueField getSecondField() {
	if (ivjSecondField == null) {
		try {
			ivjSecondField = new com.torrorix.graphical.component.ValueField();
			ivjSecondField.setName(applyKeyMask(""));
			ivjSecondField.setEditable2(false);
			ivjSecondField.setMaximumSize(new java.awt.Dimension(320, 18));
			ivjSecondField.setLabel(applyKeyMask(""));
			ivjSecondField.setName2(messages.getString(applyKeyMask("")));
			ivjSecondField.setPreferredSize(new java.awt.Dimension(320, 18));
			ivjSecondField.setRequired(true);
			ivjSecondField.setMinimumSize(new java.awt.Dimension(320, 18));
			ivjSecondField.setMaxLength(400);
			ivjSecondField.setValue2(getObject());
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
	return ivjSecondField;
}

/**
 * Return the BottomPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBottomPanel() {
	return ivjBottomPanel;
}

/**
 * Handle an Exception.
 * @param exc Exception
 */
private void handleError(
	Throwable exc) {
	// Every catch in this frame funnels through here to the inherited reportError.
	reportError(exc);
}

/**
 * Setting listeners.
 * @exception java.lang.Exception The exception description.
 */
private void setupListeners() throws java.lang.Exception {

	// In updating mode nothing below runs. No listeners are registered and no content, bottom or
	// tab panels are placed.
	if (isUpdating()) {
		return;
	}

	// Listen to this
	addPropertyChangeListener(actionHandler);

	// Listen to the buttons
	getAddButton().addActionListener(actionHandler);
	// Order matters: refresh adds the detail tab, initContent sets the content panel, initBottom
	// then adds to it, and loadListTab appends the list tab.
	getRemoveButton().addActionListener(actionHandler);

	// Refresh
	refresh();

	// initContent
	initContent();

	// initBottom
	initBottom();

	// loadListTab
	loadListTab();

}

/**
 * Builds the frame and fills the host module table.
 */
private void initialize() {
	try {
		// Layout errors are reported by the first catch, so loading the host in the second block
		// still runs.
		setName(applyKeyMask(""));
				setSize(400, 400);
		setupListeners();
	} catch (java.lang.Throwable ivjExc) {
		handleError(ivjExc);
	}
  try{  
    clearFormRows();
    loadContent();

    // Make the fields editable for an existing host
    SnpHost host = (SnpHost) getObject();
    // A host whose id is still null keeps both fields read-only.
    if (!host.getIHost().isIsNull()) {
      getFirstField().setEditable2(true);
      getSecondField().setEditable2(true);
    }

    // Init HostModule table
    SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
    orderBy.add(applyKeyMask(""), false);
    // Each link instance is fetched with the masked key and the ordering set on the line above.
    final java.util.Vector linkHostModuleAll = host.getLinkHostHostModule().getInstanceLst(applyKeyMask(""), orderBy);

    // The link list is grouped by toModGroups, and the model is bound to this host.
    com.torrorix.graphical.component.jtable.impl.HostModGroupTableModel model =
	new com.torrorix.graphical.component.jtable.impl.HostModGroupTableModel(
	  com.torrorix.graphical.component.jtable.impl.HostModGroupTableModel.toModGroups(linkHostModuleAll),
	  false,
      host);
    getHostModTable().setModel(model);

    // The table reports finished cell edits back to this frame.
    getHostModTable().addEditStopListener(this);

  } catch (Throwable t) {
  }
}

/**
 * Inserts the object with a newly allocated host id.
 */
protected void throwNotSupported() throws java.lang.Exception {
	// Allocates the next entity id and sets it as the host id before insert, so the inserted row
	// carries that id.
	DwgObject o = (DwgObject)getObject();
	DbInt nextId = o.getNextEntId();
	((SnpHost)o).setIHost(nextId);
	o.insert();
}

/**
 * Adds a new host module row.
 */
public void addHostMod(
    ActionEvent actionEvent) {

    try {

        // Builds a new host module bound to the current host's security token, connections and id,
        // with module id 1. The row is only added to the table model here; nothing is inserted in
        // this method.
        com.torrorix.graphical.component.jtable.ColumnTableModel tableModel =
            (com.torrorix.graphical.component.jtable.ColumnTableModel) getHostModTable().getModel();

        SnpHost oHost = (SnpHost) getObject();
        SnpHostMod tr01 =
            new SnpHostMod(oHost.getSecurityToken());
        tr01.setRepositoryConnection(oHost.getRepositoryConnection());
        tr01.setSecurityConnection(oHost.getSecurityConnection());
        tr01.setIHost(oHost.getIHost());
        tr01.setIModule(new DbInt(1L, false));
        tr01.setIndPriv("");

        // Add a row in the corresponding component.
        DwgHostModGroup hostModGroup = new DwgHostModGroup(
            tr01.getIHost(),
            tr01.getIModule(),
            tr01.getIndPriv(),
            null,
            tr01.getRepositoryConnection(),
            tr01.getSecurityConnection(),
            tr01.getSecurityToken());
        // The group carries the same ids and connections, with null in its fourth argument.
        tableModel.addRow(hostModGroup);
    } catch (Exception exc) {
        reportError(exc);
    }
}

public void removeHostMod(
    ActionEvent actionEvent) {

    // The verbose setting decides whether the key check below stops after its first comparison.
    boolean yesNo = AppConfig.verbose;

    int lastSelectedRow = getHostModTable().getSelectedRow();
    // With no selection, getSelectedRow returns -1 and nothing is removed.
    if (lastSelectedRow > -1) {

        com.torrorix.graphical.component.jtable.ColumnTableModel tableModel =
            (com.torrorix.graphical.component.jtable.ColumnTableModel) getHostModTable().getModel();

        DwgHostModGroup dwgHostModGroup =
            (DwgHostModGroup) tableModel.getRows().get(lastSelectedRow);

        // A group counts as checked when it has a last check date. It is also treated as checked
        // when reading that date raises SecurityAccessException.
        boolean isChecked = true;
        try {
            if (dwgHostModGroup.getLastCheckDate() == null) {
                isChecked = false;
            }
        } catch (SecurityAccessException exc) {
            isChecked = true;
        }

        if (isChecked) {
            // A checked group asks for the delete key of each of its modules.
            try {
                java.util.Iterator legacyModules =
                    dwgHostModGroup.getHostModLstWithOldValues().iterator();
                // When yesNo is set, the first pass calls next() without first asking hasNext().
                boolean skipHasNext = yesNo;
                while (skipHasNext || legacyModules.hasNext()) {
                    skipHasNext = false;
                    SnpHostMod previousHostMod = (SnpHostMod) legacyModules.next();

                    LicenseDialog dialog = new LicenseDialog(null, previousHostMod);
                    dialog.show();
                    int result = dialog.getResult();
                    // Only a dialog result of 0 leads to the key comparison. Any other result
                    // moves on to the next module without removing the row.
                    while (result == 0) {
                        result = previousHostMod.computeDelKey().equals(dialog.getInputText()) ? 1 : 0;
                        // With yesNo unset, one comparison decides the outcome. A matching key
                        // removes the selected row, and a wrong key shows a dismiss dialog.
                        if (!yesNo) {
                            if (result != 0) {
                                tableModel.removeRow(lastSelectedRow);
                            } else {
                                new KeyDismissDialog(
                                    this,
                                    javax.swing.JOptionPane.OK_OPTION,
                                    messages.getString(applyKeyMask("")),
                                    messages.getString(applyKeyMask("")),
                                    0);
                            }
                            break;
                        }
                    }
                }
                // A checked group never reaches the unconditional removal below. It can only be
                // removed through a matching key.
                return;
            } catch (Exception exc) {
                // Checked exceptions from the dialogs or key computation are wrapped unchecked.
                // onRemoveClicked catches and reports them.
                throw
                    new SnpsRuntimeException(exc);
            }
        }

        // A group without a check date is removed without any prompt.
        tableModel.removeRow(lastSelectedRow);

    }

}

/**
 * Shows a frame built with the no-argument constructor inside a plain JFrame sized to match it.
 */
public static void main(String[] args) {
	try {
		javax.swing.JFrame iFrame = new javax.swing.JFrame();
		HostModuleFrame aStateListPanel;
		aStateListPanel = new HostModuleFrame();
		iFrame.setContentPane(aStateListPanel);
		iFrame.setSize(aStateListPanel.getSize());
		iFrame.addWindowListener(new ExitOnCloseAdapter5());
		iFrame.setVisible(true);
	} catch (Throwable exception) {
		exception.printStackTrace(System.out);
	}
}

protected void rebuild() {
    // initialize runs again on the cached components, since rebuild resets none of the fields.
    super.rebuild();
    initialize();
}

private void refreshEnabled() {
    // The buttons and the table are enabled only when the frame is not read-only. The fields
    // receive isReadOnly() as given.
    getFirstField().setEditable2(isReadOnly());
    getSecondField().setEditable2(isReadOnly());
    getAddButton().setEnabled(!isReadOnly());
    getRemoveButton().setEnabled(!isReadOnly());
    getHostModTable().setEnabled(!isReadOnly());
}

public void setContentPanel(
	javax.swing.JPanel _panel) {
	// Only stores the panel; unlike the other setters, it adds nothing to any container.
	if (ivjContentPanel != _panel) {
		try {
			ivjContentPanel = _panel;
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
}


private void setListTabPanel(
	javax.swing.JPanel _panel) {
	// Setting the same panel again is a no-op, so the list tab is added once per distinct panel.
	if (ivjListTabPanel != _panel) {
		try {
			ivjListTabPanel = _panel;
			addListTab(ivjListTabPanel);
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
}
/**
 * Set the DetailPanel property value.
 * @param _panel javax.swing.JPanel
 */
private void setDetailPanel(
	javax.swing.JPanel _panel) {
	if (ivjDetailPanel != _panel) {
		try {
			ivjDetailPanel = _panel;
			addDetailTab(ivjDetailPanel);
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
}

private void setBottomPanel(
	javax.swing.JPanel _panel) {
	// Adds the panel to the current content panel, so setContentPanel must have run first.
	if (ivjBottomPanel != _panel) {
		try {
			ivjBottomPanel = _panel;
			addToContent(ivjBottomPanel);
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}
}

/**
 * Refreshes the enabled state of the components before loading.
 */
protected void beforeLoad() throws java.lang.Exception {
    // Runs before each load so component enabled states follow the read-only flag.
    refreshEnabled();
}

protected void setDefaultTitle() {
    // The title is a masked prefix followed by the host name, plus a suffix in verbose mode.
    // Without a host name, a fallback message is used instead.
    StringBuffer sb = new StringBuffer();
    try {
        sb.append(applyKeyMask(""));
        if (((SnpHost) getObject()).getHostName() != null) {
            sb.append(((SnpHost) getObject()).getHostName());
            if (AppConfig.verbose) {
                sb.append(messages.getString(applyKeyMask("")));
            }
        } else {
            sb.append(messages.getString(applyKeyMask("")));
        }
        setTitle(sb.toString());
    } catch (java.lang.Exception exc) {
        // Ignore any exception.
    }
}

/**
 * Saves the object and resets the table.
 */
public void saveObject() {
    try {
        // The host is saved by the superclass before the table model writes its module rows for
        // it.
        super.saveObject();

        SnpHost oHost = (SnpHost) getObject();

        com.torrorix.graphical.component.jtable.impl.HostModGroupTableModel tableModel =
            (com.torrorix.graphical.component.jtable.impl.HostModGroupTableModel)
            getHostModTable().getModel();

        // Columns are rebuilt for the host, changes are saved, and only then is the deleted-object
        // list cleared, after saveChanges has returned.
        tableModel.buildColumns(oHost);
        tableModel.saveChanges(oHost);
        tableModel.clearDeletedObjects();
        // Notifying the model's listeners and repainting makes the table show the state after
        // saving.
        tableModel.fireTableDataChanged();
        getHostModTable().repaint();

    } catch (java.lang.Exception exc) {
        reportError(exc);
    }
}

/**
 * XORs each character with a five-entry table, using entry i % 5 for position i, so the sixth
 * character reuses the first entry. The length never changes, and applying the method twice
 * returns the input.
 */
private static String applyKeyMask(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0, ii = chars.length; i < ii; i++) {
        chars[i] ^= new int[] { 0x7, 0x33, 0x1f, 0x13, 0xe }[i % 5];
    }
    return new String(chars);
}


}
