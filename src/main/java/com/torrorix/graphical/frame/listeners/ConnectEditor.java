/*
 * Edits one connection object in a tabbed Swing frame whose labels, fields, combo boxes and panels
 * are created lazily by getters and bound to the edited object through setValue2. The constructors
 * run initialize, which registers one shared listener on the interactive components, rebuilds the
 * tabs, fills the property table and loads content. beforeLoad, a hook of the base frame, parses
 * driver and URL lists from a bundled XML resource and fills the technology, JNDI and protocol
 * combos from the repository. Choices in those combos drive updateDriverFields and
 * toggleJndiPanels, which swap the top and button panels and enable or retitle tab 1. The flags
 * initialized, loading, reloading and refreshing gate early or re-entrant calls, and saveObject
 * writes the connection and its property rows, rolling back on failure.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.grid.SortableTableModel;
import com.torrorix.callback.HelpManager;
import com.torrorix.callback.HelpProvider;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpConnectProp;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.dbobj.SnpLinkConnectPropConnect;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.EncodedPasswordField;
import com.torrorix.graphical.component.HeaderRendererTable;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.DataColumnTable;
import com.torrorix.graphical.contextlist.WsDeployModePanel;
import com.torrorix.graphical.dialog.ConnectionTestDialog;
import com.torrorix.graphical.dialog.DriverSelectDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.PasswordPromptDialog;
import com.torrorix.graphical.dialog.UrlChoiceDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.graphical.gbo.DwgGBObjectTechno;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.net.URL;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Implements ActionListener with an empty body; the editor's components are wired to handler and
 * to listener objects created in the getters, and the static bridge methods at the end give
 * classes of this package access to the private components and actions.
 */
public class ConnectEditor extends ObjectVersionEditFrame implements
		ActionListener {

	/**
	 * Both bundles are located by names run through decode when the class loads; a missing bundle
	 * makes class initialization fail, so every constructor depends on them.
	 */
	private static ResourceBundle messages10 = ResourceBundle
			.getBundle(decode(""));

	private static ResourceBundle errorMessages = ResourceBundle
			.getBundle(decode(""));

	/**
	 * Set while refreshConnectionTab swaps the connection panel, so a nested call made during the
	 * swap returns at once instead of adding the tab a second time.
	 */
	private boolean loading = false;

	private JPanel generalPanel = null;

	/**
	 * One listener instance given this editor; registerListeners adds it to the JNDI check box,
	 * the technology, JNDI and protocol combos and the three small buttons.
	 */
	TablePanelListener handler = new TablePanelListener(this);

	private JPanel connectionPanel = null;

	private JPanel currentPanel = null;

	private JPanel urlPanel = null;

	private JPanel bottomPanel = null;

	/**
	 * Same re-entrance guard as loading, used by refreshDetailTab for the split panel tab.
	 */
	private boolean reloading = false;

	private JPanel jndiPanel = null;

	private JPanel generalContentPanel = null;

	private JPanel advancedPanel = null;

	private JPanel titledPanel = null;

	private JLabel infoLabel = null;

	private JPanel topPanel = null;

	private JPanel buttonPanel = null;

	private BoundCheckBox jndiCheckBox = null;

	private JTabbedPane tabbedPane = null;

	private JPanel contentPanel = null;

	public static final String EMPTY = "";

	/**
	 * Appended after a technology's data server term in the status label, or shown alone when no
	 * term applies; see setStatusText and refreshTechnoInfo.
	 */
	private static final String statusSuffix = messages10
			.getString(decode(""));

	/**
	 * When the JNDI combo shows this text, onJndiSelected passes true to setEditable2 on the
	 * database name and port fields; buildJndiList also refuses it as the stored-value entry.
	 */
	private static final String defaultJndi = messages10
			.getString(decode(""));

	/**
	 * Read only by buildJndiList, which skips the stored JNDI value when it equals this name.
	 */
	private static final String fallbackJndi = messages10
			.getString(decode(""));

	private static final String blankText = "";

	/**
	 * Three fixed entries appended, in this order, after any stored custom value in the JNDI combo
	 * list.
	 */
	private static final String[] authTypes = {
			messages10.getString(decode("")),
			messages10.getString(decode("")),
			decode("")
	};

	private static final String placeholderText = "";

	private static final String separatorText = "";

	private static final String emptyValue = "";

	private static final String noneValue = "";

	private static final String borderTitle = messages10
			.getString(decode(""));

	private EncodedPasswordField connectNameField = null;

	private ValueField driverNameField = null;

	private ValueField urlField = null;

	private ValueField userField = null;

	private ValueField passwordField = null;

	private ValueField selectedUrlField = null;

	private ValueField fileField = null;

	private JPanel mainPanel = null;

	private ValueField schemaField = null;

	private ListComboBox2 technoCombo = null;

	/**
	 * Flat list with four entries per technology: name, execution channel, data server indicator,
	 * data server term. Its size is a multiple of four, which updateDriverFields relies on when it
	 * steps by four and reads up to index i + 3.
	 */
	private Vector technoValues = null;

	private ValueField dbNameField = null;

	private EncodedPasswordField portField = null;

	private ListComboBox2 jndiCombo = null;

	private ListComboBox2 protocolCombo = null;

	private ListComboBox2 driverCombo = null;

	private JLabel catalogLabel = null;

	private JLabel nameLabel = null;

	private JLabel statusLabel = null;

	private JLabel userLabel = null;

	private JLabel hostLabel = null;

	private JLabel portLabel = null;

	private JLabel driverLabel = null;

	private JLabel schemaLabel = null;

	private JLabel passLabel = null;

	private JLabel urlLabel = null;

	private JLabel dbLabel = null;

	private JLabel typeLabel = null;

	private JLabel titleLabel = null;

	private JLabel valueLabel = null;

	private JLabel noteLabel = null;

	private ValueField prefixField = null;

	private ValueField suffixField = null;

	private ValueField jndiUrlField = null;

	/**
	 * True only after both steps of initialize succeed; clearFieldsForTechno does nothing while it
	 * is false, and rebuild clears it before building again.
	 */
	private boolean initialized = false;

	private static final String emptyMarker = "";

	/**
	 * Driver objects parsed by loadDriversAndUrls; pickDriver, selectDriverUrl and selectSecondUrl
	 * index it directly, and pickDriver takes its element 0 as the dialog's starting choice, so it
	 * must be loaded first.
	 */
	private List driverList = null;

	/**
	 * URL objects from the same resource; each carries the id of its driver, which is how the
	 * pickers pair URLs with a chosen driver.
	 */
	private List urlList = null;

	private HelpProvider dataSource;

	private JButton clearButton = null;

	private JButton browseButton = null;

	private JButton removeButton = null;

	/**
	 * Same re-entrance guard as loading, used by refreshAdvancedTab for the table panel tab.
	 */
	private boolean refreshing = false;

	private JPanel parametersPanel = null;

	private JPanel bottomRowPanel = null;

	private JPanel buttonRowPanel = null;

	private JScrollPane tableScrollPane = null;

	private JButton addRowButton = null;

	private JButton removeRowButton = null;

	private HeaderRendererTable instanceTable = null;

	/**
	 * Created only by openRepositoryPanel, when the technology's execution channel selects the
	 * repository layout and the license check passes; initialize reloads it when present.
	 */
	private WsDeployModePanel repositoryPanel;

	/**
	 * These Class objects are resolved by Class.forName on first use and cached in static fields
	 * for every editor instance; a missing class becomes NoClassDefFoundError. connectClass is
	 * shared by the JNDI and protocol combos, driverFilterClass by both parsing passes.
	 */
	static Class connectClass;

	static Class schemaFrameClass;

	static Class defaultFilterClass;

	static Class driverFilterClass;

	static Class urlFilterClass;

	static Class repositoryFrameClass;

	/**
	 * Used by main; like the other constructors it ends with initialize, so every construction
	 * path builds the tabs and loads content in the same order.
	 */
	public ConnectEditor() {
		initialize();
	}

	public ConnectEditor(Icon title, SnpConnect object, boolean editable) {
		super(title, object, editable);
		initialize();
	}

	public ConnectEditor(Icon iconBase, DwgBasicGBObject versionObject)
			throws Exception {
		super(iconBase, versionObject);
		initialize();
	}

	public ConnectEditor(Icon iconBase, DwgBasicGBObject versionObject,
			boolean access) throws Exception {
		super(iconBase, versionObject, access);
		initialize();
	}

	/**
	 * Left empty: the editor's components report to handler and to the listener objects created in
	 * the getters, not to this method.
	 */
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Each on* wrapper runs one action and sends any Throwable to handleError, so a failure inside
	 * a listener is reported rather than thrown into Swing event dispatch.
	 */
	private void onJndiAction(ActionEvent ev) {
		try {
			onJndiSelected(ev);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void refreshJndiPanels() {
		try {
			toggleJndiPanels(null);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void onTechnoSelected(ItemEvent selectionEvent) {
		try {
			updateDriverFields();
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void onSelectDriverUrl(ActionEvent triggerEvent) {
		try {
			selectDriverUrl();
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void onProtocolChanged(ItemEvent stateEvent) {
		try {
			clearFieldsForTechno();
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void onSelectSecondUrl(ActionEvent triggerEvent) {
		try {
			selectSecondUrl(triggerEvent);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void onPickDriver(ActionEvent triggerEvent) {
		try {
			pickDriver();
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * The three add*Tab helpers append a tab titled from the message bundle; if the title lookup
	 * fails the error is reported and no tab is added.
	 */
	private void addConnectionTab(JPanel panel) {
		try {
			getTabbedPane().addTab(messages10.getString(decode("")), panel);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * Adds to whatever panel setCurrentPanel last stored; while that is still null the add throws,
	 * the error is reported and null is returned, which is why registerListeners sets the current
	 * panel first.
	 */
	private Component addToCenter(JPanel e) {
		Component rv = null;
		try {
			rv = getCurrentPanel().add(e);
		} catch (Throwable th) {
			handleError(th);
		}
		return rv;
	}

	private void addGeneralTab(JPanel panel) {
		try {
			getTabbedPane().addTab(messages10.getString(decode("")), panel);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void addAdvancedTab(JPanel panel) {
		try {
			getTabbedPane().addTab(messages10.getString(decode("")), panel);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * The flag is cleared on both the normal and the error path; without the reset in the catch a
	 * single failure would block every later refresh of this tab.
	 */
	private void refreshConnectionTab() {
		try {
			if (!loading) {
				loading = true;
				setConnectionPanel(getFormPanel());
				loading = false;
			}
		} catch (Throwable th) {
			loading = false;
			handleError(th);
		}
	}

	/**
	 * Places the bottom panel, which holds the tab pane, into the current panel through
	 * setUrlPanel.
	 */
	private void refreshInstanceTab() {
		try {
			setUrlPanel(getBottomPanel());
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * Stores the panel returned by getCenterPanel as the target later used by addToCenter; nothing
	 * is added here.
	 */
	private void refreshParamTab() {
		try {
			setCurrentPanel(getCenterPanel());
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * Same guard pattern as refreshConnectionTab, using reloading around the split panel tab.
	 */
	private void refreshDetailTab() {
		try {
			if (!reloading) {
				reloading = true;
				setJndiPanel(getSplitPanel());
				reloading = false;
			}
		} catch (Throwable th) {
			reloading = false;
			handleError(th);
		}
	}

	/**
	 * Same guard pattern, using refreshing around the table panel tab.
	 */
	private void refreshAdvancedTab() {
		try {
			if (!refreshing) {
				refreshing = true;
				setParametersPanel(getTablePanel());
				refreshing = false;
			}
		} catch (Throwable th) {
			refreshing = false;
			handleError(th);
		}
	}

	/**
	 * Called with a technology's data server indicator and term. When the indicator equals
	 * blankText the label reads the term, a space and statusSuffix, and the schema field gets
	 * setEditable2(false); any other indicator shows statusSuffix alone and passes true. Example:
	 * an indicator equal to blankText with term "Schema" gives "Schema " followed by the suffix.
	 */
	private void setStatusText(String captionLabel, String linkLabel) {
		if (captionLabel.equals(blankText)) {
			getStatusLabel2().setText(
					new StringBuffer(String.valueOf(linkLabel)).append(" ")
							.append(statusSuffix).toString());
			getSchemaField().setEditable2(false);
		} else {
			getStatusLabel2().setText(statusSuffix);
			getSchemaField().setEditable2(true);
		}
	}

	/**
	 * The connection and its property rows are written directly by saveObject, so no extra objects
	 * are returned here.
	 */
	protected Vector getObjectsToSave() throws Exception {
		return new Vector();
	}

	/**
	 * Builds the JNDI combo items. A stored value that differs from blankText after trim, and from
	 * defaultJndi, fallbackJndi and one more fixed name, comes first; then the three authTypes.
	 * Example: stored "X" yields four pairs [X, a0, a1, a2]; a stored value equal to defaultJndi
	 * yields only the three fixed pairs. Any exception is swallowed and the pairs added so far are
	 * returned.
	 */
	private Vector buildJndiList() {
		Vector jndiList = new Vector();
		try {
			GeneratedSnpConnect connectObject = (SnpConnect) getObject();
			if (connectObject.getJndiAuthent() != null
					&& !connectObject.getJndiAuthent().trim().equals(blankText)) {
				String jndiName = connectObject.getJndiAuthent();
				if (!jndiName.equals(defaultJndi) && !jndiName.equals(fallbackJndi)
						&& !jndiName.equals(decode(""))) {
					// Both halves of each pair carry the same text, so the shown label and the
					// stored value match.
					jndiList.addElement(new SnpsStringPair(jndiName, jndiName));
				}
			}
			for (int fieldIdx = 0; fieldIdx < authTypes.length; fieldIdx++) {
				jndiList.addElement(new SnpsStringPair(authTypes[fieldIdx]
						.toString(), authTypes[fieldIdx].toString()));
			}
		} catch (Exception ie) {
		}
		return jndiList;
	}

	/**
	 * Lazy getter pattern used throughout: the field is assigned before children are added, so the
	 * nested getGeneralPanel() call returns the new instance instead of recursing; if a step fails
	 * the error is reported and the partly built panel is still returned.
	 */
	private JPanel getGeneralPanel() {
		if (generalPanel == null) {
			try {
				generalPanel = new JPanel();
				generalPanel.setName(decode(""));
				generalPanel.setLayout(new BorderLayout());
				getGeneralPanel().add(getGeneralContentPanel(), decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return generalPanel;
	}

	/**
	 * Public accessor for the main content panel, which holds the top panel and the button panel.
	 */
	public JPanel getContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new JPanel();
				contentPanel.setName(decode(""));
				contentPanel.setAlignmentX(0.5F);
				contentPanel.setLayout(new BorderLayout());
				contentPanel.setAlignmentY(0.5F);
				getContentPanel().add(getMainPanel(), decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return contentPanel;
	}

	/**
	 * Grid rows: 0 user label, 1 driver name field with the remove button beside it, 2 title
	 * label, 3 selected URL field with the clear button; only the fields have horizontal weight,
	 * so extra width goes to them.
	 */
	private JPanel getTopPanel() {
		if (topPanel == null) {
			try {
				topPanel = new JPanel();
				topPanel.setName(decode(""));
				topPanel.setAlignmentX(0.5F);
				topPanel.setLayout(new GridBagLayout());
				topPanel.setAlignmentY(0.5F);
				GridBagConstraints driverNameConstraints = new GridBagConstraints();
				driverNameConstraints.gridx = 0;
				driverNameConstraints.gridy = 1;
				driverNameConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				driverNameConstraints.anchor = java.awt.GridBagConstraints.WEST;
				driverNameConstraints.weightx = 1.000000;
				driverNameConstraints.insets = new Insets(0, 12, 0, 4);
				getTopPanel().add(getDriverNameField(), driverNameConstraints);
				GridBagConstraints selectedUrlConstraints = new GridBagConstraints();
				selectedUrlConstraints.gridx = 0;
				selectedUrlConstraints.gridy = 3;
				selectedUrlConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				selectedUrlConstraints.anchor = java.awt.GridBagConstraints.WEST;
				selectedUrlConstraints.weightx = 1.000000;
				selectedUrlConstraints.insets = new Insets(0, 12, 0, 4);
				getTopPanel().add(getSelectedUrlField(), selectedUrlConstraints);
				GridBagConstraints userLabelConstraints = new GridBagConstraints();
				userLabelConstraints.gridx = 0;
				userLabelConstraints.gridy = 0;
				userLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				userLabelConstraints.insets = new Insets(8, 12, 0, 8);
				getTopPanel().add(getUserLabel(), userLabelConstraints);
				GridBagConstraints titleLabelConstraints = new GridBagConstraints();
				titleLabelConstraints.gridx = 0;
				titleLabelConstraints.gridy = 2;
				titleLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				titleLabelConstraints.insets = new Insets(2, 12, 0, 6);
				getTopPanel().add(getTitleLabel(), titleLabelConstraints);
				GridBagConstraints clearButtonConstraints = new GridBagConstraints();
				clearButtonConstraints.gridx = 1;
				clearButtonConstraints.gridy = 3;
				clearButtonConstraints.anchor = java.awt.GridBagConstraints.WEST;
				clearButtonConstraints.insets = new Insets(0, 4, 0, 12);
				getTopPanel().add(getClearButton(), clearButtonConstraints);
				GridBagConstraints removeButtonConstraints = new GridBagConstraints();
				removeButtonConstraints.gridx = 1;
				removeButtonConstraints.gridy = 1;
				removeButtonConstraints.anchor = java.awt.GridBagConstraints.WEST;
				removeButtonConstraints.insets = new Insets(0, 4, 0, 12);
				getTopPanel().add(getRemoveButton(), removeButtonConstraints);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return topPanel;
	}

	/**
	 * The three small buttons share a 20 by 18 preferred size and are wired to handler in
	 * registerListeners, not in their getters.
	 */
	private JButton getRemoveButton() {
		if (removeButton == null) {
			try {
				removeButton = new JButton();
				removeButton.setName(decode(""));
				removeButton.setPreferredSize(new Dimension(20, 18));
				removeButton.setText(decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return removeButton;
	}

	private JButton getClearButton() {
		if (clearButton == null) {
			try {
				clearButton = new JButton();
				clearButton.setName(decode(""));
				clearButton.setPreferredSize(new Dimension(20, 18));
				clearButton.setText(decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return clearButton;
	}

	private JButton getBrowseButton() {
		if (browseButton == null) {
			try {
				browseButton = new JButton();
				browseButton.setName(decode(""));
				browseButton.setPreferredSize(new Dimension(20, 18));
				browseButton.setText(decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return browseButton;
	}

	private JLabel getCatalogLabel() {
		if (catalogLabel == null) {
			try {
				catalogLabel = new JLabel();
				catalogLabel.setName(decode(""));
				catalogLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return catalogLabel;
	}

	private JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new JLabel();
				nameLabel.setName(decode(""));
				nameLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return nameLabel;
	}

	/**
	 * The text set here is only an initial value; setStatusText, updateDriverFields and
	 * refreshTechnoInfo replace it according to the selected technology.
	 */
	private JLabel getStatusLabel2() {
		if (statusLabel == null) {
			try {
				statusLabel = new JLabel();
				statusLabel.setName(decode(""));
				statusLabel.setOpaque(true);
				statusLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return statusLabel;
	}

	private JLabel getUserLabel() {
		if (userLabel == null) {
			try {
				userLabel = new JLabel();
				userLabel.setName(decode(""));
				userLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return userLabel;
	}

	private JLabel getHostLabel() {
		if (hostLabel == null) {
			try {
				hostLabel = new JLabel();
				hostLabel.setName(decode(""));
				hostLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return hostLabel;
	}

	private JLabel getPortLabel() {
		if (portLabel == null) {
			try {
				portLabel = new JLabel();
				portLabel.setName(decode(""));
				portLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return portLabel;
	}

	private JLabel getDriverLabel() {
		if (driverLabel == null) {
			try {
				driverLabel = new JLabel();
				driverLabel.setName(decode(""));
				driverLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return driverLabel;
	}

	private JLabel getSchemaLabel() {
		if (schemaLabel == null) {
			try {
				schemaLabel = new JLabel();
				schemaLabel.setName(decode(""));
				schemaLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return schemaLabel;
	}

	private JLabel getPassLabel() {
		if (passLabel == null) {
			try {
				passLabel = new JLabel();
				passLabel.setName(decode(""));
				passLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return passLabel;
	}

	private JLabel getUrlLabel() {
		if (urlLabel == null) {
			try {
				urlLabel = new JLabel();
				urlLabel.setName(decode(""));
				urlLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return urlLabel;
	}

	private JLabel getDbLabel() {
		if (dbLabel == null) {
			try {
				dbLabel = new JLabel();
				dbLabel.setName(decode(""));
				dbLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return dbLabel;
	}

	private JLabel getTypeLabel() {
		if (typeLabel == null) {
			try {
				typeLabel = new JLabel();
				typeLabel.setName(decode(""));
				typeLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return typeLabel;
	}

	private JLabel getTitleLabel() {
		if (titleLabel == null) {
			try {
				titleLabel = new JLabel();
				titleLabel.setName(decode(""));
				titleLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return titleLabel;
	}

	private JLabel getValueLabel() {
		if (valueLabel == null) {
			try {
				valueLabel = new JLabel();
				valueLabel.setName(decode(""));
				valueLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return valueLabel;
	}

	private JLabel getNoteLabel() {
		if (noteLabel == null) {
			try {
				noteLabel = new JLabel();
				noteLabel.setName(decode(""));
				noteLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return noteLabel;
	}

	/**
	 * Alternative to the top panel inside the main panel; updateDriverFields and toggleJndiPanels
	 * show one and hide the other. Labels sit on even rows 0 to 12 with each input on the odd row
	 * below, and the browse button shares row 11 with the password field in column 2.
	 */
	private JPanel getButtonPanel2() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(decode(""));
				buttonPanel.setAlignmentX(0.0F);
				buttonPanel.setLayout(new GridBagLayout());
				buttonPanel.setAlignmentY(0.0F);
				GridBagConstraints urlFieldConstraints = new GridBagConstraints();
				urlFieldConstraints.gridx = 0;
				urlFieldConstraints.gridy = 9;
				urlFieldConstraints.gridwidth = 4;
				urlFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				urlFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
				urlFieldConstraints.weightx = 1.000000;
				urlFieldConstraints.insets = new Insets(0, 12, 0, 12);
				getButtonPanel2().add(getUrlField(), urlFieldConstraints);
				GridBagConstraints passwordFieldConstraints = new GridBagConstraints();
				passwordFieldConstraints.gridx = 0;
				passwordFieldConstraints.gridy = 11;
				passwordFieldConstraints.gridwidth = 2;
				passwordFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				passwordFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
				passwordFieldConstraints.weightx = 1.000000;
				passwordFieldConstraints.insets = new Insets(0, 12, 0, 4);
				getButtonPanel2().add(getPasswordField(), passwordFieldConstraints);
				GridBagConstraints userFieldConstraints = new GridBagConstraints();
				userFieldConstraints.gridx = 0;
				userFieldConstraints.gridy = 13;
				userFieldConstraints.gridwidth = 3;
				userFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				userFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
				userFieldConstraints.weightx = 1.000000;
				userFieldConstraints.insets = new Insets(0, 12, 4, 12);
				getButtonPanel2().add(getUserField(), userFieldConstraints);
				GridBagConstraints noteLabelConstraints = new GridBagConstraints();
				noteLabelConstraints.gridx = 0;
				noteLabelConstraints.gridy = 0;
				noteLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				noteLabelConstraints.insets = new Insets(2, 12, 0, 4);
				getButtonPanel2().add(getNoteLabel(), noteLabelConstraints);
				GridBagConstraints driverLabelConstraints = new GridBagConstraints();
				driverLabelConstraints.gridx = 0;
				driverLabelConstraints.gridy = 6;
				driverLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				driverLabelConstraints.insets = new Insets(2, 12, 0, 4);
				getButtonPanel2().add(getDriverLabel(), driverLabelConstraints);
				GridBagConstraints hostLabelConstraints = new GridBagConstraints();
				hostLabelConstraints.gridx = 0;
				hostLabelConstraints.gridy = 8;
				hostLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				hostLabelConstraints.insets = new Insets(2, 12, 0, 4);
				getButtonPanel2().add(getHostLabel(), hostLabelConstraints);
				GridBagConstraints passLabelConstraints = new GridBagConstraints();
				passLabelConstraints.gridx = 0;
				passLabelConstraints.gridy = 10;
				passLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				passLabelConstraints.insets = new Insets(2, 12, 0, 4);
				getButtonPanel2().add(getPassLabel(), passLabelConstraints);
				GridBagConstraints schemaLabelConstraints = new GridBagConstraints();
				schemaLabelConstraints.gridx = 0;
				schemaLabelConstraints.gridy = 12;
				schemaLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				schemaLabelConstraints.insets = new Insets(2, 12, 0, 8);
				getButtonPanel2().add(getSchemaLabel(), schemaLabelConstraints);
				GridBagConstraints urlLabelConstraints = new GridBagConstraints();
				urlLabelConstraints.gridx = 0;
				urlLabelConstraints.gridy = 2;
				urlLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				urlLabelConstraints.insets = new Insets(2, 12, 0, 4);
				getButtonPanel2().add(getUrlLabel(), urlLabelConstraints);
				GridBagConstraints portLabelConstraints = new GridBagConstraints();
				portLabelConstraints.gridx = 0;
				portLabelConstraints.gridy = 4;
				portLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				portLabelConstraints.insets = new Insets(2, 12, 0, 4);
				getButtonPanel2().add(getPortLabel(), portLabelConstraints);
				GridBagConstraints dbNameConstraints = new GridBagConstraints();
				dbNameConstraints.gridx = 0;
				dbNameConstraints.gridy = 3;
				dbNameConstraints.gridwidth = 3;
				dbNameConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				dbNameConstraints.anchor = java.awt.GridBagConstraints.WEST;
				dbNameConstraints.weightx = 1.000000;
				dbNameConstraints.insets = new Insets(0, 12, 0, 12);
				getButtonPanel2().add(getDbNameField(), dbNameConstraints);
				GridBagConstraints portFieldConstraints = new GridBagConstraints();
				portFieldConstraints.gridx = 0;
				portFieldConstraints.gridy = 5;
				portFieldConstraints.gridwidth = 3;
				portFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				portFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
				portFieldConstraints.weightx = 1.000000;
				portFieldConstraints.insets = new Insets(0, 12, 0, 12);
				getButtonPanel2().add(getPortField(), portFieldConstraints);
				GridBagConstraints jndiComboConstraints = new GridBagConstraints();
				jndiComboConstraints.gridx = 0;
				jndiComboConstraints.gridy = 1;
				jndiComboConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				jndiComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
				jndiComboConstraints.insets = new Insets(0, 12, 0, 6);
				getButtonPanel2().add(getJndiCombo(), jndiComboConstraints);
				GridBagConstraints protocolComboConstraints = new GridBagConstraints();
				protocolComboConstraints.gridx = 0;
				protocolComboConstraints.gridy = 7;
				protocolComboConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				protocolComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
				protocolComboConstraints.insets = new Insets(0, 12, 0, 6);
				getButtonPanel2().add(getProtocolCombo(), protocolComboConstraints);
				GridBagConstraints browseButtonConstraints = new GridBagConstraints();
				browseButtonConstraints.gridx = 2;
				browseButtonConstraints.gridy = 11;
				browseButtonConstraints.anchor = java.awt.GridBagConstraints.WEST;
				browseButtonConstraints.insets = new Insets(0, 4, 0, 12);
				getButtonPanel2().add(getBrowseButton(), browseButtonConstraints);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return buttonPanel;
	}

	/**
	 * Holds the tab pane; refreshInstanceTab hands it to setUrlPanel, which adds it into the
	 * current panel.
	 */
	private JPanel getBottomPanel() {
		if (bottomPanel == null) {
			try {
				bottomPanel = new JPanel();
				bottomPanel.setName(decode(""));
				bottomPanel.setLayout(new BorderLayout());
				bottomPanel.setBounds(575, 235, 390, 343);
				getBottomPanel().add(getTabbedPane(), decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return bottomPanel;
	}

	/**
	 * Stacks the top panel over the button panel in one column; both stretch horizontally, and
	 * updateDriverFields usually leaves only one of them visible.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setLayout(new GridBagLayout());
				GridBagConstraints topPanelConstraints = new GridBagConstraints();
				topPanelConstraints.gridx = 0;
				topPanelConstraints.gridy = 0;
				topPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				topPanelConstraints.weightx = 1.000000;
				topPanelConstraints.insets = new Insets(4, 4, 0, 4);
				getMainPanel().add(getTopPanel(), topPanelConstraints);
				GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
				buttonPanelConstraints.gridx = 0;
				buttonPanelConstraints.gridy = 1;
				buttonPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				buttonPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				buttonPanelConstraints.weightx = 1.000000;
				buttonPanelConstraints.insets = new Insets(2, 4, 2, 4);
				getMainPanel().add(getButtonPanel2(), buttonPanelConstraints);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return mainPanel;
	}

	/**
	 * Rows 0 to 8: info label, JNDI URL field, type label, technology combo, status label, schema
	 * field, titled panel, catalog and name labels side by side, then the prefix and suffix fields
	 * beneath them.
	 */
	private JPanel getAdvancedPanel() {
		if (advancedPanel == null) {
			try {
				advancedPanel = new JPanel();
				advancedPanel.setName(decode(""));
				advancedPanel.setLayout(new GridBagLayout());
				GridBagConstraints infoLabelConstraints = new GridBagConstraints();
				infoLabelConstraints.gridx = 0;
				infoLabelConstraints.gridy = 0;
				infoLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				infoLabelConstraints.insets = new Insets(8, 12, 0, 4);
				getAdvancedPanel().add(getInfoLabel(), infoLabelConstraints);
				GridBagConstraints jndiUrlConstraints = new GridBagConstraints();
				jndiUrlConstraints.gridx = 0;
				jndiUrlConstraints.gridy = 1;
				jndiUrlConstraints.gridwidth = 2;
				jndiUrlConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				jndiUrlConstraints.anchor = java.awt.GridBagConstraints.WEST;
				jndiUrlConstraints.insets = new Insets(0, 12, 0, 12);
				getAdvancedPanel().add(getJndiUrlField(), jndiUrlConstraints);
				GridBagConstraints titledPanelConstraints = new GridBagConstraints();
				titledPanelConstraints.gridx = 0;
				titledPanelConstraints.gridy = 6;
				titledPanelConstraints.gridwidth = 2;
				titledPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				titledPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				titledPanelConstraints.weightx = 1.000000;
				titledPanelConstraints.insets = new Insets(2, 8, 0, 8);
				getAdvancedPanel().add(getTitledPanel(), titledPanelConstraints);
				GridBagConstraints typeLabelConstraints = new GridBagConstraints();
				typeLabelConstraints.gridx = 0;
				typeLabelConstraints.gridy = 2;
				typeLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				typeLabelConstraints.insets = new Insets(2, 12, 0, 6);
				getAdvancedPanel().add(getTypeLabel(), typeLabelConstraints);
				GridBagConstraints catalogLabelConstraints = new GridBagConstraints();
				catalogLabelConstraints.gridx = 0;
				catalogLabelConstraints.gridy = 7;
				catalogLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				catalogLabelConstraints.insets = new Insets(2, 12, 0, 6);
				getAdvancedPanel().add(getCatalogLabel(), catalogLabelConstraints);
				GridBagConstraints nameLabelConstraints = new GridBagConstraints();
				nameLabelConstraints.gridx = 1;
				nameLabelConstraints.gridy = 7;
				nameLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				nameLabelConstraints.insets = new Insets(2, 6, 0, 12);
				getAdvancedPanel().add(getNameLabel(), nameLabelConstraints);
				GridBagConstraints prefixConstraints = new GridBagConstraints();
				prefixConstraints.gridx = 0;
				prefixConstraints.gridy = 8;
				prefixConstraints.anchor = java.awt.GridBagConstraints.WEST;
				prefixConstraints.insets = new Insets(0, 12, 4, 6);
				getAdvancedPanel().add(getPrefixField(), prefixConstraints);
				GridBagConstraints suffixConstraints = new GridBagConstraints();
				suffixConstraints.gridx = 1;
				suffixConstraints.gridy = 8;
				suffixConstraints.anchor = java.awt.GridBagConstraints.WEST;
				suffixConstraints.insets = new Insets(0, 6, 4, 12);
				getAdvancedPanel().add(getSuffixField(), suffixConstraints);
				GridBagConstraints technoConstraints = new GridBagConstraints();
				technoConstraints.gridx = 0;
				technoConstraints.gridy = 3;
				technoConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				technoConstraints.anchor = java.awt.GridBagConstraints.WEST;
				technoConstraints.weightx = 1.000000;
				technoConstraints.insets = new Insets(0, 12, 0, 6);
				getAdvancedPanel().add(getTechnoCombo(), technoConstraints);
				GridBagConstraints statusConstraints = new GridBagConstraints();
				statusConstraints.gridx = 0;
				statusConstraints.gridy = 4;
				statusConstraints.anchor = java.awt.GridBagConstraints.WEST;
				statusConstraints.insets = new Insets(2, 12, 0, 6);
				getAdvancedPanel().add(getStatusLabel2(), statusConstraints);
				GridBagConstraints schemaConstraints = new GridBagConstraints();
				schemaConstraints.gridx = 0;
				schemaConstraints.gridy = 5;
				schemaConstraints.gridwidth = 2;
				schemaConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				schemaConstraints.anchor = java.awt.GridBagConstraints.WEST;
				schemaConstraints.insets = new Insets(0, 12, 0, 12);
				getAdvancedPanel().add(getSchemaField(), schemaConstraints);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return advancedPanel;
	}

	/**
	 * Wraps the advanced panel so the general tab receives it through a BorderLayout region.
	 */
	private JPanel getGeneralContentPanel() {
		if (generalContentPanel == null) {
			try {
				generalContentPanel = new JPanel();
				generalContentPanel.setName(decode(""));
				generalContentPanel.setLayout(new BorderLayout());
				getGeneralContentPanel().add(getAdvancedPanel(), decode(""));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return generalContentPanel;
	}

	/**
	 * The border title is borderTitle padded with a space on each side. The check box and the
	 * driver combo both go to cell (0,4); the combo is created invisible, so the check box is what
	 * shows there.
	 */
	private JPanel getTitledPanel() {
		if (titledPanel == null) {
			try {
				titledPanel = new JPanel();
				titledPanel.setName(decode(""));
				titledPanel.setBorder(new TitledBorder(new EtchedBorder(),
						new StringBuffer(" ")
								.append(borderTitle).append(" ").toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				titledPanel.setLayout(new GridBagLayout());
				GridBagConstraints valueLabelConstraints = new GridBagConstraints();
				valueLabelConstraints.gridx = 0;
				valueLabelConstraints.gridy = 0;
				valueLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				valueLabelConstraints.insets = new Insets(0, 4, 0, 6);
				getTitledPanel().add(getValueLabel(), valueLabelConstraints);
				GridBagConstraints fileFieldConstraints = new GridBagConstraints();
				fileFieldConstraints.gridx = 0;
				fileFieldConstraints.gridy = 1;
				fileFieldConstraints.gridwidth = 2;
				fileFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				fileFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
				fileFieldConstraints.weightx = 1.000000;
				fileFieldConstraints.insets = new Insets(0, 4, 0, 4);
				getTitledPanel().add(getFileField(), fileFieldConstraints);
				GridBagConstraints dbLabelConstraints = new GridBagConstraints();
				dbLabelConstraints.gridx = 0;
				dbLabelConstraints.gridy = 2;
				dbLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				dbLabelConstraints.insets = new Insets(2, 4, 0, 4);
				getTitledPanel().add(getDbLabel(), dbLabelConstraints);
				GridBagConstraints connectNameConstraints = new GridBagConstraints();
				connectNameConstraints.gridx = 0;
				connectNameConstraints.gridy = 3;
				connectNameConstraints.gridwidth = 2;
				connectNameConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				connectNameConstraints.anchor = java.awt.GridBagConstraints.WEST;
				connectNameConstraints.weightx = 1.000000;
				connectNameConstraints.insets = new Insets(0, 4, 0, 4);
				getTitledPanel().add(getConnectNameField(), connectNameConstraints);
				GridBagConstraints checkBoxConstraints = new GridBagConstraints();
				checkBoxConstraints.gridx = 0;
				checkBoxConstraints.gridy = 4;
				checkBoxConstraints.anchor = java.awt.GridBagConstraints.WEST;
				checkBoxConstraints.insets = new Insets(0, 4, 2, 4);
				getTitledPanel().add(getJndiCheckBox(), checkBoxConstraints);
				GridBagConstraints driverComboConstraints = new GridBagConstraints();
				driverComboConstraints.gridx = 0;
				driverComboConstraints.gridy = 4;
				driverComboConstraints.anchor = java.awt.GridBagConstraints.WEST;
				driverComboConstraints.insets = new Insets(0, 4, 2, 6);
				getTitledPanel().add(getDriverCombo(), driverComboConstraints);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return titledPanel;
	}

	/**
	 * Plain accessor, not lazy: returns null until refreshParamTab has stored a panel.
	 */
	private JPanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * Protected and lazy; buildTabs empties and refills it, so tab indexes used elsewhere depend
	 * on which layout buildTabs chose.
	 */
	protected JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			try {
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decode(""));
				tabbedPane.setOpaque(true);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return tabbedPane;
	}

	public HelpProvider getDataSource() {
		return dataSource;
	}

	public Vector createVectorList() {
		return new Vector();
	}

	private JLabel getInfoLabel() {
		if (infoLabel == null) {
			try {
				infoLabel = new JLabel();
				infoLabel.setName(decode(""));
				infoLabel.setText(messages10.getString(decode("")));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return infoLabel;
	}

	/**
	 * The id property is the name of a class resolved once through the connectClass cache, which
	 * the protocol combo shares. Typed entry is allowed, and setValue2 binds the combo to the
	 * edited connection.
	 */
	private ListComboBox2 getJndiCombo() {
		if (jndiCombo == null) {
			try {
				jndiCombo = new ListComboBox2();
				jndiCombo.setName(decode(""));
				jndiCombo.setCaptionProperty(decode(""));
				jndiCombo.setLabelProperty(decode(""));
				jndiCombo.setEmptyLabel(decode(""));
				jndiCombo.setMinimumSize(new Dimension(200, 18));
				jndiCombo.setEditable(true);
				Class idClass = connectClass;
				if (idClass == null) {
					try {
						idClass = Class.forName(decode(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					connectClass = idClass;
				}
				jndiCombo.setIdProperty(idClass.getName());
				jndiCombo.setEditable2(false);
				jndiCombo.setMaximumSize(new Dimension(32767, 20));
				jndiCombo.setLabel(decode(""));
				jndiCombo.setPreferredSize(new Dimension(200, 18));
				jndiCombo.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return jndiCombo;
	}

	private ListComboBox2 getDriverCombo() {
		if (driverCombo == null) {
			try {
				driverCombo = new ListComboBox2();
				driverCombo.setName(decode(""));
				driverCombo.setDoubleBuffered(false);
				driverCombo.setLabelProperty(decode(""));
				driverCombo.setCaptionProperty(decode(""));
				driverCombo.setName2(SnpResEditFrame.getString(decode("")));
				driverCombo.setMinimumSize(new Dimension(169, 18));
				driverCombo.setEditable(false);
				driverCombo.setIdProperty(decode(""));
				driverCombo.setOpaque(false);
				driverCombo.setEditable2(false);
				driverCombo.setMaximumSize(new Dimension(32767, 20));
				driverCombo.setLabel(decode(""));
				driverCombo.setVisible(false);
				driverCombo.setPreferredSize(new Dimension(200, 18));
				driverCombo.setAlignmentX(0.5F);
				driverCombo.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return driverCombo;
	}

	/**
	 * Built like the JNDI combo apart from its items, which beforeLoad takes from
	 * getGbObject().getProtocol().
	 */
	private ListComboBox2 getProtocolCombo() {
		if (protocolCombo == null) {
			try {
				protocolCombo = new ListComboBox2();
				protocolCombo.setName(decode(""));
				protocolCombo.setCaptionProperty(decode(""));
				protocolCombo.setLabelProperty(decode(""));
				protocolCombo.setMinimumSize(new Dimension(200, 18));
				protocolCombo.setEditable(true);
				Class idClass = connectClass;
				if (idClass == null) {
					try {
						idClass = Class.forName(decode(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					connectClass = idClass;
				}
				protocolCombo.setIdProperty(idClass.getName());
				protocolCombo.setEditable2(false);
				protocolCombo.setMaximumSize(new Dimension(32767, 20));
				protocolCombo.setLabel(decode(""));
				protocolCombo.setPreferredSize(new Dimension(200, 18));
				protocolCombo.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return protocolCombo;
	}

	/**
	 * Required and shown without a null item; it starts disabled, beforeLoad sets its items, and
	 * its item changes reach handler through registerListeners.
	 */
	private ListComboBox2 getTechnoCombo() {
		if (technoCombo == null) {
			try {
				technoCombo = new ListComboBox2();
				technoCombo.setName(decode(""));
				technoCombo.setNullItemShown(false);
				technoCombo.setDoubleBuffered(false);
				technoCombo.setLabelProperty(decode(""));
				technoCombo.setCaptionProperty(decode(""));
				technoCombo.setName2(messages10.getString(decode("")));
				technoCombo.setMinimumSize(new Dimension(169, 18));
				technoCombo.setEditable(false);
				technoCombo.setIdProperty(decode(""));
				technoCombo.setOpaque(false);
				technoCombo.setEditable2(false);
				technoCombo.setMaximumSize(new Dimension(32767, 20));
				technoCombo.setLabel(decode(""));
				technoCombo.setPreferredSize(new Dimension(169, 18));
				technoCombo.setAlignmentX(0.5F);
				technoCombo.setRequired(true);
				technoCombo.setEnabled(false);
				technoCombo.setValue2(getObject());
				technoCombo.setEmptyLabel(BoundComboBox.nullLabel);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return technoCombo;
	}

	/**
	 * Starts unselected; updateDriverFields selects or clears it by execution channel and stored
	 * JNDI indicator, and initialize disables it for one connect type.
	 */
	private BoundCheckBox getJndiCheckBox() {
		if (jndiCheckBox == null) {
			try {
				jndiCheckBox = new BoundCheckBox();
				jndiCheckBox.setName(decode(""));
				jndiCheckBox.setEditable2(false);
				jndiCheckBox.setText(messages10.getString(decode("")));
				jndiCheckBox.setLabel(decode(""));
				jndiCheckBox.setSelected(false);
				jndiCheckBox.setPreferredSize(new Dimension(113, 18));
				jndiCheckBox.setMinimumSize(new Dimension(113, 18));
				jndiCheckBox.setMargin(new Insets(0, 2, 0, 2));
				jndiCheckBox.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return jndiCheckBox;
	}

	/**
	 * A 35-character field fixed at 350 pixels and bound to the connection.
	 */
	private EncodedPasswordField getConnectNameField() {
		if (connectNameField == null) {
			try {
				connectNameField = new EncodedPasswordField();
				connectNameField.setName(decode(""));
				connectNameField.setEditable2(false);
				connectNameField.setMaximumSize(new Dimension(350, 18));
				connectNameField.setLabel(decode(""));
				connectNameField.setPreferredSize(new Dimension(350, 18));
				connectNameField.setMinimumSize(new Dimension(350, 18));
				connectNameField.setMaxLength(35);
				connectNameField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return connectNameField;
	}

	/**
	 * Same encoded field type as the name field, capped at 35 characters and explicitly made
	 * visible.
	 */
	private EncodedPasswordField getPortField() {
		if (portField == null) {
			try {
				portField = new EncodedPasswordField();
				portField.setName(decode(""));
				portField.setEditable2(false);
				portField.setVisible(true);
				portField.setLabel(decode(""));
				portField.setPreferredSize(new Dimension(320, 18));
				portField.setMinimumSize(new Dimension(320, 18));
				portField.setMaxLength(35);
				portField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return portField;
	}

	/**
	 * Prefix and suffix fields share a 65-pixel width and a 10-character cap; updateDriverFields
	 * changes their setEditable2 flag per execution channel.
	 */
	private ValueField getPrefixField() {
		if (prefixField == null) {
			try {
				prefixField = new ValueField();
				prefixField.setName(decode(""));
				prefixField.setEditable2(false);
				prefixField.setLabel(decode(""));
				prefixField.setPreferredSize(new Dimension(65, 18));
				prefixField.setMinimumSize(new Dimension(65, 18));
				prefixField.setMaxLength(10);
				prefixField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return prefixField;
	}

	private ValueField getSuffixField() {
		if (suffixField == null) {
			try {
				suffixField = new ValueField();
				suffixField.setName(decode(""));
				suffixField.setEditable2(false);
				suffixField.setLabel(decode(""));
				suffixField.setPreferredSize(new Dimension(65, 18));
				suffixField.setMinimumSize(new Dimension(65, 18));
				suffixField.setMaxLength(10);
				suffixField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return suffixField;
	}

	/**
	 * The driver name, URL, user, password, database name and selected URL fields share a blank
	 * second name and a 4-pixel preferred width, so the grid stretches them; the password and
	 * selected URL fields pass -1 to setMaxLength instead of a cap.
	 */
	private ValueField getDriverNameField() {
		if (driverNameField == null) {
			try {
				driverNameField = new ValueField();
				driverNameField.setName(decode(""));
				driverNameField.setEditable2(false);
				driverNameField.setLabel(decode(""));
				driverNameField.setName2(blankText);
				driverNameField.setPreferredSize(new Dimension(4, 18));
				driverNameField.setMinimumSize(new Dimension(4, 18));
				driverNameField.setMaxLength(250);
				driverNameField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return driverNameField;
	}

	private ValueField getUrlField() {
		if (urlField == null) {
			try {
				urlField = new ValueField();
				urlField.setName(decode(""));
				urlField.setEditable2(false);
				urlField.setLabel(decode(""));
				urlField.setName2(blankText);
				urlField.setPreferredSize(new Dimension(4, 18));
				urlField.setMinimumSize(new Dimension(4, 18));
				urlField.setMaxLength(250);
				urlField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return urlField;
	}

	private ValueField getUserField() {
		if (userField == null) {
			try {
				userField = new ValueField();
				userField.setName(decode(""));
				userField.setEditable2(false);
				userField.setLabel(decode(""));
				userField.setName2(blankText);
				userField.setPreferredSize(new Dimension(4, 18));
				userField.setMinimumSize(new Dimension(4, 18));
				userField.setMaxLength(250);
				userField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return userField;
	}

	private ValueField getPasswordField() {
		if (passwordField == null) {
			try {
				passwordField = new ValueField();
				passwordField.setName(decode(""));
				passwordField.setEditable2(false);
				passwordField.setLabel(decode(""));
				passwordField.setName2(blankText);
				passwordField.setPreferredSize(new Dimension(4, 18));
				passwordField.setMinimumSize(new Dimension(4, 18));
				passwordField.setValue2(getObject());
				passwordField.setMaxLength(-1);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return passwordField;
	}

	private ValueField getDbNameField() {
		if (dbNameField == null) {
			try {
				dbNameField = new ValueField();
				dbNameField.setName(decode(""));
				dbNameField.setEditable2(false);
				dbNameField.setLabel(decode(""));
				dbNameField.setName2(blankText);
				dbNameField.setPreferredSize(new Dimension(320, 18));
				dbNameField.setMinimumSize(new Dimension(320, 18));
				dbNameField.setMaxLength(35);
				dbNameField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return dbNameField;
	}

	/**
	 * The only field here flagged both required and selectable, with help text from the bundle.
	 */
	private ValueField getJndiUrlField() {
		if (jndiUrlField == null) {
			try {
				jndiUrlField = new ValueField();
				jndiUrlField.setName(decode(""));
				jndiUrlField.setSelectable(true);
				jndiUrlField.setName2(messages10.getString(decode("")));
				jndiUrlField.setMinimumSize(new Dimension(350, 18));
				jndiUrlField.setHelpText(messages10.getString(decode("")));
				jndiUrlField.setEditable2(false);
				jndiUrlField.setMaximumSize(new Dimension(350, 18));
				jndiUrlField.setLabel(decode(""));
				jndiUrlField.setPreferredSize(new Dimension(350, 18));
				jndiUrlField.setRequired(true);
				jndiUrlField.setMaxLength(35);
				jndiUrlField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return jndiUrlField;
	}

	/**
	 * Gets true for setEditable as well as false for setEditable2 and a 400-character cap;
	 * setStatusText and refreshTechnoInfo later change its setEditable2 flag according to the data
	 * server indicator.
	 */
	private ValueField getSchemaField() {
		if (schemaField == null) {
			try {
				schemaField = new ValueField();
				schemaField.setName(decode(""));
				schemaField.setEditable2(false);
				schemaField.setMaximumSize(new Dimension(350, 18));
				schemaField.setLabel(decode(""));
				schemaField.setPreferredSize(new Dimension(350, 18));
				schemaField.setEditable(true);
				schemaField.setMaxLength(400);
				schemaField.setValue2(getObject());
				schemaField.setMinimumSize(new Dimension(350, 18));
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return schemaField;
	}

	private ValueField getSelectedUrlField() {
		if (selectedUrlField == null) {
			try {
				selectedUrlField = new ValueField();
				selectedUrlField.setName(decode(""));
				selectedUrlField.setEditable2(false);
				selectedUrlField.setLabel(decode(""));
				selectedUrlField.setName2(blankText);
				selectedUrlField.setPreferredSize(new Dimension(4, 18));
				selectedUrlField.setMinimumSize(new Dimension(4, 18));
				selectedUrlField.setValue2(getObject());
				selectedUrlField.setMaxLength(-1);
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return selectedUrlField;
	}

	private ValueField getFileField() {
		if (fileField == null) {
			try {
				fileField = new ValueField();
				fileField.setName(decode(""));
				fileField.setEditable2(false);
				fileField.setMaximumSize(new Dimension(350, 18));
				fileField.setLabel(decode(""));
				fileField.setPreferredSize(new Dimension(350, 18));
				fileField.setMinimumSize(new Dimension(350, 18));
				fileField.setMaxLength(250);
				fileField.setValue2(getObject());
			} catch (Throwable th) {
				handleError(th);
			}
		}
		return fileField;
	}

	/**
	 * Loads every technology as four consecutive entries: name, execution
	 * channel, data server indicator and data server term.
	 */
	private Vector loadTechnoValues() throws Exception {
		// Replaces the field on every call, so values from an earlier load never remain; the new
		// vector is both stored and returned.
		technoValues = new Vector();
		SnpConnect connect = (SnpConnect) getObject();
		// Reads every technology of the repository through the connection's repository and
		// security connections and token; the last argument is a fixed decode() value.
		Vector technoList = GeneratedSnpTechno.getObjectLst(null, connect
				.getRepositoryConnection(), connect.getSecurityConnection(),
				connect.getSecurityToken(), decode(""));
		// Example: two technologies give eight entries, the second one's name at index 4 and its
		// term at index 7; a getter returning null adds a null entry, and updateDriverFields
		// checks only the term for null.
		for (int i = 0; i < technoList.size(); i++) {
			technoValues.addElement(((SnpTechno) technoList.elementAt(i))
					.getTechnoName());
			technoValues.addElement(((SnpTechno) technoList.elementAt(i))
					.getExeChanel());
			technoValues.addElement(((SnpTechno) technoList.elementAt(i))
					.getIndDserver());
			technoValues.addElement(((SnpTechno) technoList.elementAt(i))
					.getDserverTerm());
		}
		return technoValues;
	}

	/**
	 * Goes through reportError, which this class overrides to treat FrameInfoException without an
	 * error message.
	 */
	private void handleError(Throwable th) {
		reportError(th);
	}

	/**
	 * Skipped while the base frame reports isUpdating(). Calling the getters here also creates
	 * those components. The current panel must be set by refreshParamTab before refreshInstanceTab
	 * adds the bottom panel into it, otherwise addToCenter would meet a null panel.
	 */
	private void registerListeners() throws Exception {
		if (isUpdating())
			return;
		getJndiCheckBox().addActionListener(handler);
		getTechnoCombo().addItemListener(handler);
		getJndiCombo().addActionListener(handler);
		getProtocolCombo().addItemListener(handler);
		getClearButton().addActionListener(handler);
		getRemoveButton().addActionListener(handler);
		getBrowseButton().addActionListener(handler);
		refreshParamTab();
		refreshInstanceTab();
	}

	/**
	 * Two separate try blocks: a failure while registering listeners is reported but does not stop
	 * the tabs, property table and content from loading.
	 */
	private void initialize() {
		try {
			getPrevButton().setVisible(true);
			setName(decode(""));
			setSize(460, 480);
			registerListeners();
		} catch (Throwable th) {
			handleError(th);
		}

		try {
			buildTabs();
			loadInstanceTable();
			loadContent();
			// When the connect type equals a fixed literal the JNDI check box is disabled; a null
			// type skips the test.
			if (((SnpConnect) getObject()).getConnectType() != null
					&& ((SnpConnect) getObject()).getConnectType().equals(""))
				getJndiCheckBox().setEnabled(false);
			if (repositoryPanel != null) {
				repositoryPanel.reload();
			}
			// Reached only if every step above succeeded; otherwise initialized stays false and
			// clearFieldsForTechno ignores protocol changes.
			initialized = true;
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * Remembers the selected tab by title, not index, because the set of tabs differs between the
	 * two layouts below and an index could point at a different tab afterwards.
	 */
	private void buildTabs() {
		String selectedTitle = null;
		if (getTabbedPane().getSelectedIndex() != -1) {
			selectedTitle = getTabbedPane().getTitleAt(
					getTabbedPane().getSelectedIndex());
		}
		getTabbedPane().removeAll();

		String execChannel = null;
		// Any failure, such as a missing linked technology, leaves execChannel null and selects
		// the ordinary layout.
		try {
			execChannel = ((SnpTechno) ((SnpConnect) getObject())
					.getLinkConnectTechno().getInstance()).getExeChanel();
		} catch (Exception e) {
		}
		// Repository layout: openRepositoryPanel inserts its tab at index 0 and the previous
		// button is disabled. Ordinary layout: general and content tabs, plus the property table
		// tab unless the connect type equals a fixed literal; a SecurityAccessException while
		// reading the type drops that tab. Here tab 1 is the content tab, which updateDriverFields
		// and toggleJndiPanels address by index.
		if (execChannel != null
				&& execChannel.equals(DwgGBObjectTechno.executionStatusPair
						.getValue())) {
			openRepositoryPanel();
			getPrevButton().setEnabled(false);
		} else {
			getPrevButton().setEnabled(true);
			getTabbedPane().addTab(messages10.getString(decode("")),
					getGeneralPanel());
			getTabbedPane().addTab(SnpResEditFrame.getString(decode("")),
					getContentPanel());
			GeneratedSnpConnect connect = (SnpConnect) getObject();
			try {
				if (connect.getConnectType() == null
						|| !connect.getConnectType().equals("")) {
					getTabbedPane().addTab(
							SnpResEditFrame.getString(decode("")),
							getBottomRowPanel());
				}
			} catch (SecurityAccessException ignoreSecurity) {
			}
		}
		// The three base-frame panels come last in both layouts.
		getTabbedPane().addTab(messages10.getString(decode("")), getFormPanel());
		getTabbedPane().addTab(messages10.getString(decode("")), getSplitPanel());
		getTabbedPane().addTab(messages10.getString(decode("")), getTablePanel());
		// If the remembered title no longer exists, indexOfTab returns -1 and the pane keeps its
		// default selection.
		if (selectedTitle != null) {
			int tabIndex = getTabbedPane().indexOfTab(selectedTitle);
			if (tabIndex != -1) {
				getTabbedPane().setSelectedIndex(tabIndex);
			}
		}
	}

	/**
	 * Prepares a remote repository object from the session's connections and id. Without a
	 * writable master repository it opens the repository frame at once; with one, it disconnects
	 * that repository's connection and prompts for its password.
	 */
	private void connectRepository(SnpConnect session) throws Exception {
		SnpLocRepw masterRepository = new RepositoryManager(session, session
				.getSecurityConnection(), session.getSecurityToken())
				.getWritableMasterRepository();
		SnpRemRep remoteRep = new SnpRemRep(session.getSecurityToken());
		remoteRep.setRepositoryConnection(session.getRepositoryConnection());
		remoteRep.setSecurityConnection(session.getSecurityConnection());
		remoteRep.setIConnect(session.getIConnect());
		if (masterRepository != null) {
			masterRepository.getRepositoryConnection().getConnectConnection()
					.disconnect();
			// Ask for the master repository password until it matches or the prompt is left
			while (true) {
				PasswordPromptDialog passwordDialog = new PasswordPromptDialog(null,
						new StringBuffer(String.valueOf(messages10
								.getString(decode(""))))
								.append(" ").append(masterRepository.getRepName())
								.append("").toString(),
						messages10.getString(decode("")));
				// Any result other than 1 leaves the loop, and the FrameInfoException thrown below
				// makes reportError reset the connection instead of showing an error.
				if (passwordDialog.getResult() != 1) {
					break;
				}
				if (passwordDialog.getPassword() != null) {
					// The typed characters are compared with the stored password after replaceNVL
					// and snpsDecypher; on a match the master's id, name, timestamp and type are
					// copied and the frame opens. A wrong password shows a message and prompts
					// again; a null password prompts again without a message.
					if (matchChars(passwordDialog.getPassword(),
							DwgObject.snpsDecypher(SnpsStringTools
									.replaceNVL(masterRepository.getRepPassw())))) {
						remoteRep.setRepId(masterRepository.getRepShortId());
						remoteRep.setRepName(masterRepository.getRepName());
						remoteRep.setRepTimestamp(masterRepository.getRepTimestamp());
						remoteRep.setRepType(masterRepository.getRepType());
						openRepositoryFrame(session, remoteRep);
						return;
					}
					new KeyDismissDialog(getGlassPane(), 0, messages10
							.getString(decode("")), messages10
							.getString(decode("")), 0);
				}
			}
			throw new FrameInfoException(this);
		}
		openRepositoryFrame(session, remoteRep);
	}

	/**
	 * Takes the next id, stores it on the connection and inserts the row, then compares the
	 * connect type with two fixed literals: the first match opens a physical schema frame, the
	 * second runs the repository password flow, and otherwise nothing more happens.
	 */
	protected void throwNotSupported() throws Exception {
		DwgObject object = (DwgObject) getObject();
		DbInt iConnect = object.getNextEntId();
		((SnpConnect) object).setIConnect(iConnect);
		object.insert();

		SnpConnect connect = (SnpConnect) getObject();
		if (connect.getConnectType().equals("")) {
			createPschemaFrame(connect);
		} else if (connect.getConnectType().equals("")) {
			connectRepository(connect);
		}
	}

	/**
	 * Compares a char array with a String element by element without turning the array into a
	 * String. Example: {'a','b'} against "ab" is true; against "abc" it fails at the length check.
	 */
	private static boolean matchChars(char[] a, String b) {
		char[] bCh = b.toCharArray();
		if (a.length != bCh.length)
			return false;
		for (int i = 0; i < a.length; i++) {
			if (a[i] != bCh[i])
				return false;
		}
		return true;
	}

	/**
	 * Offers the drivers passing the filter below, with driverList element 0 as the starting
	 * choice; an empty driverList throws and is reported. A dialog result other than 0 cancels,
	 * otherwise the chosen driver's name goes into the driver name field.
	 */
	public void pickDriver() {
		Vector drivers = new Vector();
		HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());
		int matchCount = 0;
		try {
			int driverCount = driverList.size();
			for (int i = 0; i < driverCount; i++) {
				SnpDriver driver = (SnpDriver) driverList.get(i);
				// A driver is kept when the connect type equals a fixed literal, or when its
				// compatibility value, with null mapped by replaceNVL, equals another fixed
				// literal.
				if (((SnpConnect) getObject()).getConnectType().equals("")
						|| StringTools.replaceNVL(driver.getTorrorixCompatibility())
								.equals("")) {
					drivers.addElement(driver);
				}
			}
			DriverSelectDialog driverDialog = new DriverSelectDialog(this,
					errorMessages.getString(decode("")),
					(SnpDriver) driverList.get(0), drivers, helpManager);
			if (driverDialog.showDialog() != 0)
				return;
			getDriverNameField().setText(driverDialog.getDriver().getDriverName());
			SnpUrl url = null;
			int urlCount = urlList.size();
			String urlName = null;
			// Counts URLs whose driver id equals the chosen driver's, remembering the last name
			// seen. Example: one match fills the URL field with that name; three matches, or none,
			// clear it.
			for (int i = 0; i < urlCount; i++) {
				url = (SnpUrl) urlList.get(i);
				if (driverDialog.getDriver() != null
						&& url.getIDriver().equals(
								driverDialog.getDriver().getIDriver())) {
					matchCount++;
					urlName = url.getUrlName();
				}
			}
			// Only a single matching URL is filled in automatically
			if (matchCount == 1) {
				getUrlField().setText(urlName);
			} else {
				getUrlField().setText("");
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * Saves the text fields into the connection, attaches a property link holding a new vector
	 * with the table's current rows and instance retrieval switched off, and opens the connection
	 * test dialog titled with bundle text followed by the connection name; errors are reported.
	 */
	public void initHook() {
		try {
			SnpConnect connect = (SnpConnect) getObject();
			connect.saveText();
			SnpLinkConnectPropConnect propLink = new SnpLinkConnectPropConnect(
					connect);
			ColumnTableModel model = (DwgTableModel) ((SortableTableModel) getInstanceTable()
					.getModel()).getActualModel();
			propLink.setInstanceLst(new Vector(model.getRows()));
			propLink.setInstanceRetrieve(false);
			connect.setLinkConnectPropConnect(propLink);
			new ConnectionTestDialog(this, connect, new StringBuffer(
					String.valueOf(messages10.getString(decode(""))))
					.append(connect.getConName()).toString());
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * Works in three passes: find the driver whose name equals the driver name field, collect that
	 * driver's URLs, then find among them the URL named in the selected URL field.
	 */
	public void selectDriverUrl() {
		SnpUrl url = null;
		SnpDriver driver = null;
		Vector urls = new Vector();
		HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());
		try {
			int size = driverList.size();
			for (int i = 0; i < size; i++) {
				driver = (SnpDriver) driverList.get(i);
				if (driver.getDriverName().equals(getDriverNameField().getText()))
					break;
				// Reset after every non-matching element, so the variable is non-null after the
				// loop only when a break occurred; the URL search below uses the same idiom.
				driver = null;
			}
			size = urlList.size();
			for (int i = 0; i < size; i++) {
				url = (SnpUrl) urlList.get(i);
				if (driver != null && url.getIDriver().equals(driver.getIDriver()))
					urls.addElement(url);
			}
			size = urls.size();
			String currentUrl = getSelectedUrlField().getText();
			for (int i = 0; i < size; i++) {
				url = (SnpUrl) urls.elementAt(i);
				if (url.getUrlName().equals(currentUrl))
					break;
				url = null;
			}
			// When the driver name field equals a fixed literal, every URL is offered starting
			// from urlList element 0 and the chosen name is written back.
			if (getDriverNameField().getText().equals("")) {
				UrlChoiceDialog urlDialog = new UrlChoiceDialog(this,
						errorMessages.getString(decode("")),
						(SnpUrl) urlList.get(0), urlList, helpManager);
				if (urlDialog.showDialog() != 0)
					return;
				getSelectedUrlField().setText(urlDialog.getSelectedName());
				return;
			}
			// Otherwise the dialog opens on the URL already named in the field, or on the driver's
			// first URL. Example: a driver with URLs U1 and U2 and field text "U2" starts on U2;
			// text "X" starts on U1. An unknown driver, or one without URLs, leads to the message
			// dialog below.
			if (urls.size() > 0) {
				if (url == null) {
					url = (SnpUrl) urls.elementAt(0);
				}
				UrlChoiceDialog urlDialog = new UrlChoiceDialog(this,
						errorMessages.getString(decode("")), url, urls,
						helpManager);
				if (urlDialog.showDialog() != 0)
					return;
				getSelectedUrlField().setText(urlDialog.getUrl().getUrlName());
				return;
			}
			new KeyDismissDialog(this, 2, errorMessages.getString(decode("")),
					errorMessages.getString(decode("")), 0);
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * Same three-pass search and dialogs as selectDriverUrl, but the driver name is read from the
	 * URL field and the current and resulting URL name go through the password field.
	 */
	public void selectSecondUrl(ActionEvent e) {
		SnpUrl url = null;
		SnpDriver driver = null;
		Vector urls = new Vector();
		HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());
		try {
			int size = driverList.size();
			for (int i = 0; i < size; i++) {
				driver = (SnpDriver) driverList.get(i);
				if (driver.getDriverName().equals(getUrlField().getText()))
					break;
				driver = null;
			}
			size = urlList.size();
			for (int i = 0; i < size; i++) {
				url = (SnpUrl) urlList.get(i);
				if (driver != null && url.getIDriver().equals(driver.getIDriver()))
					urls.addElement(url);
			}
			size = urls.size();
			String currentUrl = getPasswordField().getText();
			for (int i = 0; i < size; i++) {
				url = (SnpUrl) urls.elementAt(i);
				if (url.getUrlName().equals(currentUrl))
					break;
				url = null;
			}
			if (getUrlField().getText().equals("")) {
				UrlChoiceDialog urlDialog = new UrlChoiceDialog(this,
						errorMessages.getString(decode("")),
						(SnpUrl) urlList.get(0), urlList, helpManager);
				if (urlDialog.showDialog() != 0)
					return;
				getPasswordField().setText(urlDialog.getSelectedName());
				return;
			}
			if (urls.size() > 0) {
				if (url == null) {
					url = (SnpUrl) urls.elementAt(0);
				}
				UrlChoiceDialog urlDialog = new UrlChoiceDialog(this,
						errorMessages.getString(decode("")), url, urls,
						helpManager);
				if (urlDialog.showDialog() != 0)
					return;
				getPasswordField().setText(urlDialog.getUrl().getUrlName());
				return;
			}
			new KeyDismissDialog(this, 2, errorMessages.getString(decode("")),
					errorMessages.getString(decode("")), 0);
		} catch (Exception ex) {
			handleError(ex);
		}
	}

	/**
	 * Shows an editor built with the no-argument constructor in a bare JFrame sized to it; startup
	 * errors print a message to standard error and the stack trace to standard output.
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			ConnectEditor editor = new ConnectEditor();
			frame.setContentPane(editor);
			frame.setSize(editor.getSize());
			frame.addWindowListener(new WindowCloseExit());
			frame.setVisible(true);
		} catch (Throwable th) {
			System.err.println(decode(""));
			th.printStackTrace(System.out);
		}
	}

	/**
	 * Builds a physical schema object on the connection's repository and security connections,
	 * names it from the connection name and the technology's catalog and schema terms, then opens
	 * its frame through the desktop.
	 */
	private void createPschemaFrame(SnpConnect connect) throws Exception {
		String extName = null;
		SnpPschema pschema = new SnpPschema(connect.getSecurityToken());
		pschema.setRepositoryConnection(connect.getRepositoryConnection());
		pschema.setSecurityConnection(connect.getSecurityConnection());
		pschema.setIConnect(connect.getIConnect());
		if (connect.getITechno() != null) {
			SnpTechno techno = (SnpTechno) GeneratedSnpTechno.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(connect.getITechno(), 2,
							decode("")) },
					connect.getRepositoryConnection(),
					connect.getSecurityConnection(), connect.getSecurityToken());
			// The four branches cover every mix of blank and non-blank catalog and schema terms,
			// each null mapped to blank first. Example: catalog term "C" with a blank schema term
			// gives the connection name, a fixed separator and "C"; both non-blank give the name
			// followed by both terms, each after a fixed separator.
			if (SnpsStringTools.replaceNVL(techno.getCatalogTerm()).equals("")
					&& SnpsStringTools.replaceNVL(techno.getSchemaTerm()).equals("")) {
				extName = new StringBuffer(String.valueOf(connect.getConName()))
						.append("").append(decode("")).toString();
			} else if (!SnpsStringTools.replaceNVL(techno.getCatalogTerm()).equals("")
					&& SnpsStringTools.replaceNVL(techno.getSchemaTerm()).equals("")) {
				extName = new StringBuffer(String.valueOf(connect.getConName()))
						.append("").append(techno.getCatalogTerm()).toString();
			} else if (SnpsStringTools.replaceNVL(techno.getCatalogTerm()).equals("")
					&& !SnpsStringTools.replaceNVL(techno.getSchemaTerm()).equals("")) {
				extName = new StringBuffer(String.valueOf(connect.getConName()))
						.append("").append(techno.getSchemaTerm()).toString();
			} else if (!SnpsStringTools.replaceNVL(techno.getCatalogTerm()).equals("")
					&& !SnpsStringTools.replaceNVL(techno.getSchemaTerm()).equals("")) {
				extName = new StringBuffer(String.valueOf(connect.getConName()))
						.append("").append(techno.getCatalogTerm()).append("")
						.append(techno.getSchemaTerm()).toString();
			}
		} else {
			// Without a technology id the name is the connection name plus a fixed suffix.
			extName = new StringBuffer(String.valueOf(connect.getConName()))
					.append("").append(decode("")).toString();
		}
		pschema.setExtName(extName);
		URL resource = getClass().getResource(decode(""));
		ImageIcon icon = new ImageIcon(resource);
		SnpsEditorDesktop desktop = (SnpsEditorDesktop) getDesktopPane();
		Class frameClass = schemaFrameClass;
		if (frameClass == null) {
			try {
				frameClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			schemaFrameClass = frameClass;
		}
		// The desktop pane is cast to SnpsEditorDesktop, so any other desktop type makes the cast
		// throw before the frame opens.
		desktop.openSingleFrame(frameClass, pschema, icon, false, null);
	}

	private void openRepositoryFrame(SnpConnect session, SnpRemRep remoteRep)
			throws Exception {
		showRepFrame(remoteRep);
	}

	/**
	 * Clears initialized before initialize runs again, so protocol changes fired while rebuilding
	 * do not reset the URL field.
	 */
	protected void rebuild() {
		super.rebuild();
		initialized = false;
		initialize();
	}

	/**
	 * Passes isReadOnly() to setEditable2 on sixteen bound components so they follow the frame's
	 * read-only state; the technology combo instead follows whether the technology id is null.
	 */
	private void refreshFieldStates() throws Exception {
		getJndiUrlField().setEditable2(isReadOnly());
		getPrefixField().setEditable2(isReadOnly());
		getSuffixField().setEditable2(isReadOnly());
		getDriverNameField().setEditable2(isReadOnly());
		getUrlField().setEditable2(isReadOnly());
		getUserField().setEditable2(isReadOnly());
		getPasswordField().setEditable2(isReadOnly());
		getDbNameField().setEditable2(isReadOnly());
		getSchemaField().setEditable2(isReadOnly());
		getSelectedUrlField().setEditable2(isReadOnly());
		getFileField().setEditable2(isReadOnly());
		getConnectNameField().setEditable2(isReadOnly());
		getPortField().setEditable2(isReadOnly());
		getJndiCheckBox().setEditable2(isReadOnly());
		getJndiCombo().setEditable2(isReadOnly());
		getProtocolCombo().setEditable2(isReadOnly());
		GeneratedSnpConnect connect = (SnpConnect) getObject();
		getTechnoCombo().setEditable2(!connect.getITechno().isIsNull());
		// For a connection not yet stored, with a null id, handler is removed as an action
		// listener from the technology and JNDI combos.
		if (((SnpConnect) getObject()).getIConnect().isIsNull()) {
			getTechnoCombo().removeActionListener(handler);
			getJndiCombo().removeActionListener(handler);
		}
		// The table and add button are enabled only when not read-only; the remove button also
		// needs a selected row.
		getInstanceTable().setEnabled(!isReadOnly());
		getAddRowButton().setEnabled(!isReadOnly());
		updateRemoveButton();
	}

	/**
	 * The set*Panel methods act only when the panel changes, so repeated refreshes with the same
	 * panel add no duplicate tab; this one only records the target for addToCenter.
	 */
	private void setCurrentPanel(JPanel panel) {
		if (currentPanel != panel) {
			try {
				currentPanel = panel;
			} catch (Throwable th) {
				handleError(th);
			}
		}
	}

	private void setParametersPanel(JPanel panel) {
		if (parametersPanel != panel) {
			try {
				parametersPanel = panel;
				addAdvancedTab(parametersPanel);
			} catch (Throwable th) {
				handleError(th);
			}
		}
	}

	private void setJndiPanel(JPanel panel) {
		if (jndiPanel != panel) {
			try {
				jndiPanel = panel;
				addGeneralTab(jndiPanel);
			} catch (Throwable th) {
				handleError(th);
			}
		}
	}

	private void setConnectionPanel(JPanel panel) {
		if (connectionPanel != panel) {
			try {
				connectionPanel = panel;
				addConnectionTab(connectionPanel);
			} catch (Throwable th) {
				handleError(th);
			}
		}
	}

	private void setUrlPanel(JPanel panel) {
		if (urlPanel != panel) {
			try {
				urlPanel = panel;
				addToCenter(urlPanel);
			} catch (Throwable th) {
				handleError(th);
			}
		}
	}

	/**
	 * Compares the selected item's text with defaultJndi: a match passes true for the database
	 * name and port fields, any other choice their read-only state. A null selection throws and is
	 * ignored.
	 */
	private void onJndiSelected(ActionEvent ev) {
		try {
			if (getJndiCombo().getSelectedItem().toString().equals(defaultJndi)) {
				getDbNameField().setEditable2(true);
				getPortField().setEditable2(true);
			} else {
				getDbNameField().setEditable2(isReadOnly());
				getPortField().setEditable2(isReadOnly());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs only after initialize finished and with a protocol selected. For each of four protocol
	 * names held by getGbObject(), if it is the selection and the URL field differs from a fixed
	 * literal, the field is set to a literal; getGbObject() is called again for every comparison.
	 */
	public void clearFieldsForTechno() {
		if (initialized && getProtocolCombo().getSelectedItem() != null) {
			if (getProtocolCombo().getSelectedItem().equals(
					getGbObject().protocolSecond.getName())
					&& !getUrlField().getText().equals(decode(""))) {
				getUrlField().setText(decode(""));
			}
			if (getProtocolCombo().getSelectedItem().equals(
					getGbObject().protocolThird.getName())
					&& !getUrlField().getText().equals(decode(""))) {
				getUrlField().setText(decode(""));
			}
			if (getProtocolCombo().getSelectedItem().equals(
					getGbObject().protocolFourth.getName())
					&& !getUrlField().getText().equals(decode(""))) {
				getUrlField().setText(decode(""));
			}
			if (getProtocolCombo().getSelectedItem().equals(
					getGbObject().protocolFifth.getName())
					&& !getUrlField().getText().equals(decode(""))) {
				getUrlField().setText(decode(""));
			}
		}
	}

	/**
	 * Reloads the technology values from the repository and scans them four at a time for the
	 * entry named like the combo selection; the loop has no break, so a later entry with the same
	 * name would be applied again.
	 */
	private void updateDriverFields() {
		try {
			loadTechnoValues();
			for (int i = 0; i < technoValues.size(); i += 4) {
				if (getTechnoCombo().getSelectedItem().equals(
						technoValues.elementAt(i))) {
					// Example: the second technology matches at i = 4, giving the channel at 5,
					// the indicator at 6 and the term at 7. A null term skips setStatusText and
					// shows the suffix alone.
					String execChannel = technoValues.elementAt(i + 1).toString();
					if (technoValues.elementAt(i + 3) != null) {
						setStatusText(technoValues.elementAt(i + 2).toString(),
								technoValues.elementAt(i + 3).toString());
					} else {
						getStatusLabel2().setText(statusSuffix);
						getSchemaField().setEditable2(true);
					}
					// Four execution channels switch to the button panel with the check box
					// selected and tab 1 enabled. Otherwise one channel ties the prefix and suffix
					// fields to the read-only state and keeps tab 1 enabled, the rest disable it,
					// and the stored JNDI indicator chooses the panel.
					if (execChannel.equals(DwgGBObjectTechno.executionFlagPair
							.getValue())
							|| execChannel.equals(DwgGBObjectTechno.executionModePair
									.getValue())
							|| execChannel.equals(DwgGBObjectTechno.executionSqlPair
									.getValue())
							|| execChannel.equals(DwgGBObjectTechno.executionTargetPair
									.getValue())) {
						getTabbedPane().setEnabledAt(1, true);
						getPrefixField().setEditable2(true);
						getSuffixField().setEditable2(true);
						if (getJndiCheckBox().isSelected()) {
							getTopPanel().setVisible(false);
							getButtonPanel2().setVisible(true);
							getTabbedPane().setTitleAt(1, decode(""));
							getJndiCheckBox().setEditable2(true);
							((SnpConnect) getObject()).setIndJndi("");
						} else {
							getTopPanel().setVisible(false);
							getButtonPanel2().setVisible(true);
							getJndiCheckBox().setSelected(true);
							getJndiCheckBox().setEditable2(true);
							((SnpConnect) getObject()).setIndJndi("");
						}
					} else {
						if (execChannel.equals(DwgGBObjectTechno.executionNamePair
								.getValue())) {
							getPrefixField().setEditable2(isReadOnly());
							getSuffixField().setEditable2(isReadOnly());
							getTabbedPane().setEnabledAt(1, true);
						} else {
							getPrefixField().setEditable2(true);
							getSuffixField().setEditable2(true);
							getTabbedPane().setEnabledAt(1, false);
						}
						try {
							GeneratedSnpConnect connect = (SnpConnect) getObject();
							getJndiCheckBox().setEditable2(isReadOnly());
							// A null indicator throws here; the catch then only passes false to
							// setEditable2 on the check box and leaves the panels as they were.
							if (connect.getIndJndi().equals("")) {
								getTopPanel().setVisible(false);
								getButtonPanel2().setVisible(true);
								getTabbedPane().setTitleAt(1, decode(""));
								if (!getJndiCheckBox().isSelected()) {
									getJndiCheckBox().setSelected(true);
								}
							} else {
								getTopPanel().setVisible(true);
								getButtonPanel2().setVisible(false);
								getTabbedPane().setTitleAt(1, decode(""));
								if (getJndiCheckBox().isSelected())
									getJndiCheckBox().setSelected(isReadOnly());
							}
						} catch (Exception e) {
							getJndiCheckBox().setEditable2(false);
						}
					}
					// This channel overrides the branches above: tab 1 and the check box both end
					// up disabled.
					if (execChannel.equals(DwgGBObjectTechno.typeUserPair
							.getValue())) {
						getTabbedPane().setEnabledAt(1, false);
						getJndiCheckBox().setEnabled(false);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a null combo selection, hides the button panel and retitles
			// tab 1.
			getButtonPanel2().setVisible(false);
			getTabbedPane().setTitleAt(1, decode(""));
		}
		// Moves to tab 0 when tab 1 is selected but disabled, so this method does not leave an
		// unusable tab selected.
		if (getTabbedPane().getSelectedIndex() == 1
				&& !getTabbedPane().isEnabledAt(1)) {
			getTabbedPane().setSelectedIndex(0);
		}
	}

	/**
	 * Parses the same bundled XML resource twice with one parser: first with the driver filter
	 * into driverList, then with the URL filter into urlList. A missing resource throws with a
	 * bundle message before either list changes.
	 */
	private void loadDriversAndUrls() throws Exception {
		DwgObject object = (SnpConnect) getObject();
		ObjectXmlReader xmlParser = new DwgXmlObjectParser(object
				.getSecurityToken());
		URL resource = getClass().getResource(decode(""));
		if (resource == null) {
			throw new Exception(new StringBuffer(String.valueOf(errorMessages
					.getString(decode(""))))
					.append(decode(""))
					.append(decode(""))
					.toString());
		}
		Class defaultClass = defaultFilterClass;
		if (defaultClass == null) {
			try {
				defaultClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			defaultFilterClass = defaultClass;
		}
		// The default filter is removed so only the driver filter is active for the first pass.
		xmlParser.removeObjectNameFilter(defaultClass.getName());
		Class driverClass = driverFilterClass;
		if (driverClass == null) {
			try {
				driverClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			driverFilterClass = driverClass;
		}
		xmlParser.addObjectNameFilter(driverClass.getName());
		xmlParser.parseXmlFile(resource);
		driverList = xmlParser.getObjectLst();

		Class driverClassAgain = driverFilterClass;
		if (driverClassAgain == null) {
			try {
				driverClassAgain = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			driverFilterClass = driverClassAgain;
		}
		// The driver filter is removed before the URL filter is added, so the second pass runs
		// with the URL filter alone; this lookup reuses the cache filled before the first pass.
		xmlParser.removeObjectNameFilter(driverClassAgain.getName());
		Class urlClass = urlFilterClass;
		if (urlClass == null) {
			try {
				urlClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			urlFilterClass = urlClass;
		}
		xmlParser.addObjectNameFilter(urlClass.getName());
		xmlParser.parseXmlFile(resource);
		urlList = xmlParser.getObjectLst();
	}

	/**
	 * Loads the driver and URL lists and field states, then fills the technology, JNDI and
	 * protocol combos. Errors from the first two steps propagate; anything failing after them is
	 * caught, and refreshTechnoInfo runs on both paths so the status label is still refreshed.
	 */
	protected void beforeLoad() throws Exception {
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(messages10.getString(decode("")));
		}
		loadDriversAndUrls();
		refreshFieldStates();
		try {
			SnpConnect conn = (SnpConnect) getObject();
			SnpsUserParam userParam = SnpsUserParamList.getInstance()
					.getUserParam(decode(""));
			boolean usedOnly = false;
			// A user parameter equal to a fixed literal limits the list to technologies already in
			// use; otherwise every technology is read.
			if (userParam != null && userParam.getValue() != null) {
				usedOnly = userParam.getValue().equals("");
			}
			Vector technoList;
			if (usedOnly) {
				technoList = (Vector) SnpTechno.getUsedTechnoLst(conn
						.getSecurityConnection(), conn.getSecurityConnection(),
						conn.getSecurityToken());
			} else {
				technoList = GeneratedSnpTechno.getObjectLst(null, conn
						.getRepositoryConnection(), conn.getSecurityConnection(),
						conn.getSecurityToken(), decode(""));
			}
			// For one connect type the list is narrowed by the compatibility list, whose entries
			// are [id, internal name] pairs; a field equal to the fixed literal is not checked.
			// Example: entries {literal, "X"} and {"7", literal} both accept a technology with id
			// 7 named X, and contains keeps it from being added twice.
			if (SnpsStringTools.replaceNVL(conn.getConnectType()).equals("")) {
				// Keep only technologies matching an entry of the compatibility list
				Vector compatibleTechnos = new Vector();
				for (int i = 0; i < technoList.size(); i++) {
					GeneratedSnpTechno techno = (SnpTechno) technoList.get(i);
					String technoId = SnpsStringTools.replaceNVL(techno.getITechno()
							.toString());
					String techIntName = SnpsStringTools.replaceNVL(techno
							.getTechIntName());
					List compatibleTechnoLst = RepositoryManager
							.getCompatibleTechnoLst();
					for (int j = 0; j < compatibleTechnoLst.size(); j++) {
						Object[] entry = (Object[]) compatibleTechnoLst.get(j);
						String entryId = (String) entry[0];
						String entryName = (String) entry[1];
						if (entryId.equals("") && entryName.equals("")) {
							if (!compatibleTechnos.contains(techno)) {
								compatibleTechnos.add(techno);
							}
						} else if (entryId.equals("")) {
							if (techIntName.equals(entryName)
									&& !compatibleTechnos.contains(techno)) {
								compatibleTechnos.add(techno);
							}
						} else if (entryName.equals("")) {
							if (technoId.equals(entryId)
									&& !compatibleTechnos.contains(techno)) {
								compatibleTechnos.add(techno);
							}
						} else if (technoId.equals(entryId)
								&& techIntName.equals(entryName)
								&& !compatibleTechnos.contains(techno)) {
							compatibleTechnos.add(techno);
						}
					}
				}
				technoList = compatibleTechnos;
			}
			getTechnoCombo().setItems(technoList);
			getJndiCombo().setItems(buildJndiList());
			getProtocolCombo().setItems(getGbObject().getProtocol());

			// Defaults for a connection that is not yet stored
			if (conn.getIConnect().isIsNull()
					&& conn.getBatchUpdateSize().isIsNull()) {
				// Each default is set only when its field is still null: 30 for both batch update
				// size and fetch array size, and a fixed connect type only when none is stored.
				conn.setBatchUpdateSize(new DbInt(30L, false));
			}
			if (conn.getIConnect().isIsNull()
					&& conn.getFetchArrayServ().isIsNull()) {
				conn.setFetchArrayServ(new DbInt(30L, false));
			}
			if (conn.getIConnect().isIsNull()
					&& conn.getConnectType() == null) {
				conn.setConnectType("");
			}
			refreshTechnoInfo();
		} catch (Exception e) {
			refreshTechnoInfo();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(messages10.getString(decode("")));
		}
	}

	/**
	 * Looks up the connection's technology by id; an indicator equal to a fixed literal passes
	 * false to the schema field's setEditable2, and a non-empty term gives the term, a space and
	 * the suffix in the status label. A failed lookup shows the suffix alone, hides the button
	 * panel and retitles tab 1. The technology values are rebuilt at the end on both paths.
	 */
	private void refreshTechnoInfo() throws Exception {
		technoValues = new Vector();
		SnpConnect connect = (SnpConnect) getObject();
		try {
			SnpTechno techno = (SnpTechno) GeneratedSnpTechno.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(connect.getITechno(), 2,
							decode("")) },
					connect.getRepositoryConnection(),
					connect.getSecurityConnection(), connect.getSecurityToken());
			if (techno.getIndDserver().equals(""))
				getSchemaField().setEditable2(false);
			if (techno.getDserverTerm() != null
					&& !techno.getDserverTerm().equals("")) {
				getStatusLabel2().setText(
						new StringBuffer(String.valueOf(techno.getDserverTerm()))
								.append(" ").append(statusSuffix).toString());
			} else {
				getStatusLabel2().setText(statusSuffix);
			}
		} catch (Exception e) {
			getStatusLabel2().setText(statusSuffix);
			getButtonPanel2().setVisible(false);
			getTabbedPane().setTitleAt(1, decode(""));
		}
		loadTechnoValues();
	}

	/**
	 * The title is a bundle prefix, a space and the connection name, or a fallback bundle text
	 * when the name is null; any failure leaves the previous title.
	 */
	protected void setDefaultTitle() {
		StringBuffer title = new StringBuffer();
		try {
			title.append(new StringBuffer(String.valueOf(messages10
					.getString(decode("")))).append(" ").toString());
			if (((SnpConnect) getObject()).getConName() != null) {
				title.append(((SnpConnect) getObject()).getConName());
			} else {
				title.append(messages10.getString(decode("")));
			}
			setTitle(title.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * Uses tab 1's title as the state marker: when it carries one fixed title the button panel is
	 * hidden, the top panel shown and the title changed, and any other title does the reverse.
	 * Titles set elsewhere on tab 1 must match these for the toggle to work.
	 */
	private void toggleJndiPanels(ActionEvent ev) {
		if (getTabbedPane().getTitleAt(1).equals(decode(""))) {
			getButtonPanel2().setVisible(false);
			getTopPanel().setVisible(true);
			getTabbedPane().setTitleAt(1, decode(""));
		} else {
			getTopPanel().setVisible(false);
			getButtonPanel2().setVisible(true);
			getTabbedPane().setTitleAt(1, decode(""));
		}
	}

	/**
	 * Fetches the default GB object and points it at this frame's mainObject on every call, so
	 * callers see it bound to this editor's object.
	 */
	protected DwgGBObjectConnect getGbObject() {
		DwgGBObjectConnect gbObject = (DwgGBObjectConnect) DwgGBObjectConnect
				.getDefaultDwgGBObject();
		gbObject.setMainObject((DwgObject) mainObject);
		return gbObject;
	}

	/**
	 * Opens or reuses the repository frame for the remote repository through the desktop, with an
	 * icon from a class resource and the cached frame class.
	 */
	private void showRepFrame(SnpRemRep remoteRep) throws Exception {
		URL resource = getClass().getResource(decode(""));
		ImageIcon icon = new ImageIcon(resource);
		SnpsEditorDesktop desktop = (SnpsEditorDesktop) getDesktopPane();
		Class frameClass = repositoryFrameClass;
		if (frameClass == null) {
			try {
				frameClass = Class.forName(decode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			repositoryFrameClass = frameClass;
		}
		desktop.reuseOrShowFrame(frameClass, remoteRep, icon, false, null);
	}

	/**
	 * The property table tab: the add and remove buttons above a scroll pane holding the instance
	 * table.
	 */
	private JPanel getBottomRowPanel() {
		if (bottomRowPanel == null) {
			bottomRowPanel = new JPanel();
			bottomRowPanel.setName(decode(""));
			BorderLayout thisLayout = new BorderLayout();
			bottomRowPanel.setLayout(thisLayout);
			bottomRowPanel.add(getButtonRowPanel(), decode(""));
			bottomRowPanel.add(getTableScrollPane(), decode(""));
		}
		return bottomRowPanel;
	}

	private JPanel getButtonRowPanel() {
		if (buttonRowPanel == null) {
			buttonRowPanel = new JPanel();
			buttonRowPanel.setName(decode(""));
			FlowLayout buttonPaneLayout = new FlowLayout();
			buttonPaneLayout.setAlignment(FlowLayout.LEFT);
			buttonPaneLayout.setVgap(2);
			buttonPaneLayout.setHgap(2);
			buttonRowPanel.setLayout(buttonPaneLayout);
			buttonRowPanel.add(getAddRowButton());
			buttonRowPanel.add(getRemoveRowButton());
		}
		return buttonRowPanel;
	}

	private JScrollPane getTableScrollPane() {
		if (tableScrollPane == null) {
			tableScrollPane = new JScrollPane();
			tableScrollPane.setName(decode(""));
			tableScrollPane.setViewportView(getInstanceTable());
		}
		return tableScrollPane;
	}

	/**
	 * Icon-only 20 by 19 button; its listener is attached once, when the getter first creates the
	 * button.
	 */
	private JButton getAddRowButton() {
		if (addRowButton == null) {
			addRowButton = new JButton();
			addRowButton.setName(decode(""));
			addRowButton.setToolTipText(SnpResEditFrame.getString(decode("")));
			addRowButton.setText("");
			addRowButton.setMaximumSize(new Dimension(20, 19));
			addRowButton.setIcon(FrameManager.currentModuleManager()
					.getIcon(decode("")));
			addRowButton.setPreferredSize(new Dimension(20, 19));
			addRowButton.setMinimumSize(new Dimension(20, 19));
			addRowButton.addActionListener(new TableActionListener(this));
		}
		return addRowButton;
	}

	private JButton getRemoveRowButton() {
		if (removeRowButton == null) {
			removeRowButton = new JButton();
			removeRowButton.setName(decode(""));
			removeRowButton.setToolTipText(SnpResEditFrame.getString(decode("")));
			removeRowButton.setText("");
			removeRowButton.setMaximumSize(new Dimension(20, 19));
			removeRowButton.setIcon(FrameManager.currentModuleManager()
					.getIcon(decode("")));
			removeRowButton.setPreferredSize(new Dimension(20, 19));
			removeRowButton.setMinimumSize(new Dimension(20, 19));
			removeRowButton.addActionListener(new ButtonActionListener(this));
		}
		return removeRowButton;
	}

	/**
	 * Row height 17; the selection listener is added once, when the table is first created.
	 */
	private HeaderRendererTable getInstanceTable() {
		if (instanceTable == null) {
			instanceTable = new HeaderRendererTable();
			instanceTable.setRowHeight(17);
			instanceTable.getSelectionModel().addListSelectionListener(
					new TableSelectionListener(this));
		}
		return instanceTable;
	}

	protected void onRowSelectionChanged(ListSelectionEvent e) {
		updateRemoveButton();
	}

	/**
	 * Example: a read-only frame, or no selected rows, disables the button; one or more selected
	 * rows in an editable frame enable it.
	 */
	protected void updateRemoveButton() {
		getRemoveRowButton().setEnabled(
				!isReadOnly() && getInstanceTable().getSelectedRows().length > 0);
	}

	/**
	 * Fills the table from the property link's instance list. Other methods reach the rows by
	 * casting the table model to SortableTableModel and asking for its actual model. A model
	 * listener is attached and the remove button state refreshed.
	 */
	private void loadInstanceTable() throws Exception {
		Vector rows = ((SnpConnect) getObject())
				.getLinkConnectPropConnect().getInstanceLst();
		AbstractTableModel model = new DataColumnTable(rows, false);
		getInstanceTable().setModel(model);
		model.addTableModelListener(new TableModelChangeListener(this));
		updateRemoveButton();
	}

	/**
	 * Any change to the property rows enables the apply action.
	 */
	protected void onTableChanged(TableModelEvent e) {
		setApplyEnabled(true);
	}

	/**
	 * Adds a property bound to the connection's repository and security connections, keyed by a
	 * bundle prefix plus the row count plus one, with an empty value. Example: three existing rows
	 * give the prefix followed by 4. A SecurityAccessException is reported and no row is added.
	 */
	private void onAddRow(ActionEvent ev) {
		try {
			DwgObject refObj = (SnpConnect) getObject();
			ColumnTableModel model = (ColumnTableModel) ((SortableTableModel) getInstanceTable()
					.getModel()).getActualModel();
			SnpConnectProp instance = new SnpConnectProp(refObj
					.getSecurityToken());
			instance.setRepositoryConnection(refObj.getRepositoryConnection());
			instance.setSecurityConnection(refObj.getSecurityConnection());
			int rowCount = model.getRowCount();
			instance.setPropKey(new StringBuffer(String.valueOf(SnpResEditFrame
					.getString(decode(""))))
					.append(rowCount + 1)
					.toString());
			instance.setPropValue("");
			model.addRow(instance);
		} catch (SecurityAccessException sae) {
			reportError(sae);
		}
	}

	/**
	 * Selected view rows are mapped to model rows with getActualRowAt, because sorting can reorder
	 * them, then sorted ascending before removal. Example: view rows {2, 0} mapping to model rows
	 * {5, 1} are removed as {1, 5}.
	 */
	protected void onRemoveRows(ActionEvent ev) {
		ColumnTableModel model = (ColumnTableModel) ((SortableTableModel) getInstanceTable()
				.getModel()).getActualModel();
		int[] selectedRows = getInstanceTable().getSelectedRows();
		int[] modelRows = new int[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			modelRows[i] = getInstanceTable().getActualRowAt(selectedRows[i]);
		}
		Arrays.sort(modelRows);
		model.removeRows(modelRows);
	}

	/**
	 * Writes the connection through the base class, saves its text, saves the table changes
	 * against it and commits; only then are deleted rows forgotten and the table redrawn. On any
	 * failure the model's saved states are restored, the transaction rolled back with rollback
	 * errors ignored, and the exception rethrown; on success the base save runs once more.
	 */
	protected void saveObject() throws SecurityAccessException, SQLException,
			Exception {
		DwgTableModel model = (DwgTableModel) ((SortableTableModel) getInstanceTable()
				.getModel()).getActualModel();
		try {
			super.saveObject();
			SnpConnect connect = (SnpConnect) getObject();
			connect.saveText();
			model.saveChanges(connect);
			commitChanges();
			model.clearDeletedObjects();
			model.fireTableDataChanged();
			getInstanceTable().repaint();
		} catch (Exception e) {
			model.restoreSavedStates();
			try {
				rollbackTransaction();
			} catch (SQLException e1) {
			}
			throw e;
		}
		super.saveObject();
	}

	/**
	 * The password-prompt case resets the connection's initial state to 0 and replaces its id with
	 * a DbInt built with the true flag, and nothing is shown; a SecurityAccessException there
	 * becomes a RuntimeException. Every other error goes to the base class.
	 */
	protected void reportError(Throwable e) {
		// Thrown when the repository password prompt is left without a valid password
		if (e instanceof FrameInfoException) {
			SnpConnect connect = (SnpConnect) getObject();
			connect.setInitialState(0);
			try {
				connect.setIConnect(new DbInt(0L, true));
			} catch (SecurityAccessException e1) {
				throw new RuntimeException(e1);
			}
		} else {
			super.reportError(e);
		}
	}

	/**
	 * Runs the license check first; if it or anything after it throws, no tab is inserted and
	 * repositoryPanel may stay null, which initialize checks before reloading. The tabbedPane
	 * field is used directly, already created by buildTabs.
	 */
	private void openRepositoryPanel() {
		try {
			DwgLicenseChecker.verifyLicenseKey(decode(""),
					((DwgObject) getObject()).getSecurityConnection(),
					((DwgObject) getObject()).getSecurityToken());
			repositoryPanel = new WsDeployModePanel(this);
			tabbedPane.insertTab(messages10.getString(decode("")), null,
					SnpsSwingUtilities.createStandardCenteredPane(repositoryPanel),
					null, 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Static bridges give other classes of this package access to this editor's private components
	 * and actions; each one only forwards to the editor it is given.
	 */
	static BoundCheckBox peekJndiCheckBox(ConnectEditor v) {
		return v.getJndiCheckBox();
	}

	static void invokeRefreshJndi(ConnectEditor v) {
		v.refreshJndiPanels();
	}

	static ListComboBox2 peekJndiCombo(ConnectEditor v) {
		return v.getJndiCombo();
	}

	static void invokeJndiAction(ConnectEditor v, ActionEvent ev) {
		v.onJndiAction(ev);
	}

	static JButton peekClearButton(ConnectEditor v) {
		return v.getClearButton();
	}

	static void invokeSelectDriverUrl(ConnectEditor v, ActionEvent ev) {
		v.onSelectDriverUrl(ev);
	}

	static JButton peekRemoveButton(ConnectEditor v) {
		return v.getRemoveButton();
	}

	static void invokePickDriver(ConnectEditor v, ActionEvent ev) {
		v.onPickDriver(ev);
	}

	static JButton peekBrowseButton(ConnectEditor v) {
		return v.getBrowseButton();
	}

	static void invokeSelectSecondUrl(ConnectEditor v, ActionEvent ev) {
		v.onSelectSecondUrl(ev);
	}

	static ListComboBox2 peekTechnoCombo(ConnectEditor v) {
		return v.getTechnoCombo();
	}

	static void invokeTechnoSelected(ConnectEditor v, ItemEvent ev) {
		v.onTechnoSelected(ev);
	}

	static ListComboBox2 peekProtocolCombo(ConnectEditor v) {
		return v.getProtocolCombo();
	}

	static void invokeProtocolChanged(ConnectEditor v, ItemEvent ev) {
		v.onProtocolChanged(ev);
	}

	static void invokeRefreshConnection(ConnectEditor v) {
		v.refreshConnectionTab();
	}

	static void invokeRefreshDetail(ConnectEditor v) {
		v.refreshDetailTab();
	}

	static void invokeRefreshAdvanced(ConnectEditor v) {
		v.refreshAdvancedTab();
	}

	static void invokeAddRow(ConnectEditor v, ActionEvent ev) {
		v.onAddRow(ev);
	}

	/**
	 * XORs each character with a mask picked by its position modulo 5 (12, 17, 60, 79, 125, then
	 * again from 12), so the length is kept and applying it twice restores the input. Example:
	 * position 0 uses 12, so character 65 becomes 77; position 5 uses 12 again.
	 */
	private static String decode(String s) {
		char[] buffer = s.toCharArray();
		for (int i = 0, n = buffer.length; i < n;) {
			int p = i;
			char c = buffer[p];
			int mask;
			switch (i % 5) {
			case 0:
				mask = 12;
				break;
			case 1:
				mask = 17;
				break;
			case 2:
				mask = 60;
				break;
			case 3:
				mask = 79;
				break;
			default:
				mask = 125;
				break;
			}
			buffer[p] = (char) (c ^ mask);
			i = i + 1;
		}
		return new String(buffer);
	}
}
