/*
 * Swing frame that collects a JDBC driver, URL, user, password, row count and technology choice,
 * then asks OdiRepositoryManager to create a master repository from them. The no-argument
 * constructor runs initComponents, which sets the skin, reads the technology XML files into
 * listModel, reads driver and URL definitions into driverList and urlList, builds the panels
 * through lazy getters, hooks up IvjEventHandler, and finally applies defaults from a settings
 * file and system properties. Button and combo events go from the inner handler through static
 * accessors to the on... wrappers, which hand any Throwable to handleError, and handleError does
 * nothing with it. For MasterRepositoryPatchWizard and WorkRepositoryPatchWizard instances, a
 * login combo is filled from a login file; the work repository variant also opens a connection and
 * copies location details into the form. The static bypassChecks flag changes how several loops
 * end and which branches run.
 */
package com.torrorix.wizards;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.torrorix.callback.HelpManager;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.dialog.DriverSelectDialog;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.dialog.UrlChoiceDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResWizard;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.ImportDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.ReflectiveStringTools;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiRepositoryManager;

/**
 * Wizard frame creating a master repository from the connection details and
 * the technology chosen by the user.
 */
public class MasterRepositoryWizard extends javax.swing.JFrame {

	// Binding mechanism to resource bundle.
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));

	/*
	 * Used to access the content of the frame.
	 */
	private javax.swing.JPanel contentPanel = null;

	/*
	 * Panel holding the form, the buttons and the technology list.
	 */
	private javax.swing.JPanel mainPanel = null;

	/**
	 * Wraps techList; built by getListScrollPane and placed in the connection panel so the list
	 * can scroll.
	 */
	private javax.swing.JScrollPane listScrollPane = null;

	/**
	 * JDBC driver class name; read by createMasterRepository, openConnection, validateAndCreate
	 * and searchUrls, and written by the driver dialog, logins and saved settings.
	 */
	private javax.swing.JTextField driverField = null;

	/**
	 * JDBC URL; filled by the URL dialog, logins, work repository lookups or saved settings.
	 */
	private javax.swing.JTextField urlField = null;

	/**
	 * Database user, passed with the driver, URL and password to every connection this frame
	 * opens.
	 */
	private javax.swing.JTextField userField = null;

	/**
	 * Single-selection list of technology names; its selected value becomes the technology name of
	 * the repository configuration.
	 */
	private javax.swing.JList techList = null;

	/**
	 * Backing model of techList; registerTechno adds each technology name at most once, and
	 * loadSavedSettings searches it with indexOf to preselect a default.
	 */
	private javax.swing.DefaultListModel listModel = null;

	// Empty string.
	protected final static String emptyValue = "";

	/*
	 * Event handler interface in charge of bindings.
	 */
	IvjEventHandler eventHandler = new IvjEventHandler();

	/**
	 * Read with getPassword and turned into a new String each time a connection or configuration
	 * needs it.
	 */
	private javax.swing.JPasswordField passwordField = null;

	/**
	 * Shows the wizard image at the top of the form, in row 0.
	 */
	private javax.swing.JLabel iconLabel = null;

	private javax.swing.JButton cancelButton = null;

	private javax.swing.JButton okButton = null;

	private javax.swing.JLabel driverLabel = null;

	private javax.swing.JLabel passwordLabel = null;

	private javax.swing.JLabel urlLabel = null;

	private javax.swing.JLabel userLabel = null;

	/**
	 * Holds the technology list under a titled etched border; getMainPanel places it in the frame.
	 */
	private javax.swing.JPanel connectionPanel = null;

	/**
	 * Holds OK and Cancel, right-aligned by createButtonLayout.
	 */
	private javax.swing.JPanel buttonPanel = null;

	/**
	 * Grid-bag form built in getFormPanel; its rows run from 0 (icon) to 8 (row count).
	 */
	private javax.swing.JPanel formPanel = null;

	// Connection panel title.
	private final static String connectionTitle = SnpResEditFrame.getString(decode(""));

	private javax.swing.JComboBox spareCombo = null;

	private javax.swing.JLabel spareLabel = null;

	// Resource holding the driver and URL definitions.
	private String resourcePath = decode("");

	/**
	 * SnpDriver objects parsed from resourcePath by loadDriversAndUrls; searchDrivers and
	 * searchUrls read it, and both read index 0 for a default, so an empty list makes them throw
	 * into handleError.
	 */
	private java.util.List driverList = null;

	/**
	 * SnpUrl objects parsed from the same resource as driverList; searchUrls matches them to a
	 * driver through getIDriver.
	 */
	private java.util.List urlList = null;

	/**
	 * Opens the driver selection dialog through searchDrivers.
	 */
	private javax.swing.JButton driverButton = null;

	/**
	 * Opens the URL choice dialog through searchUrls.
	 */
	private javax.swing.JButton urlButton = null;

	// Empty default value.
	private final static String emptyDefault = "";

	/**
	 * Login name to SnpLogin, rebuilt by loadLogins; connectToWorkRepository and
	 * fillFieldsFromLogin look up the combo's selected item here, so a missing key yields a null
	 * login.
	 */
	private java.util.Map loginMap;

	/**
	 * Lists the login names from loadLogins; hidden for a plain wizard, and its selection drives
	 * onLoginChanged.
	 */
	private javax.swing.JComboBox loginCombo = null;

	/**
	 * Label of loginCombo; hidden with it when the frame is neither patch wizard.
	 */
	private javax.swing.JLabel loginLabelField = null;

	/**
	 * Label of workRepositoryField; hidden unless the frame is a WorkRepositoryPatchWizard.
	 */
	private javax.swing.JLabel workRepositoryLabel = null;

	/**
	 * Opened by connectToWorkRepository with auto-commit off and reused by loadWorkRepositoryInfo
	 * for its queries; loadWorkRepositoryInfo needs it set first.
	 */
	private SnpsConnection connection = null;

	/**
	 * Maps one column of the first work repository row to another; loadWorkRepositoryInfo looks up
	 * the value with the text of workRepositoryField as the key.
	 */
	private java.util.Map workRepositoryMap = null;

	/**
	 * Shows the selected login's work repository; starts read-only and becomes editable only when
	 * connecting fails during initComponents.
	 */
	private javax.swing.JTextField workRepositoryField = null;

	/**
	 * Text of the dialog testConnection shows when the connection opens and closes without an
	 * exception.
	 */
	private static final String successMessage = SnpResEditFrame.getString(decode(""));

	/**
	 * Title of the error dialog testConnection shows with the stack trace.
	 */
	private static final String errorTitle = SnpResEditFrame.getString(decode(""));

	/**
	 * Runs runConnectionTest, which opens and closes a connection from the current form values.
	 */
	private javax.swing.JButton testButton = null;

	/**
	 * Right-aligned row 7 of the form holding testButton.
	 */
	private javax.swing.JPanel testPanel = null;

	/*
	 * Encapsulates a list containing techno names & resource files name.
	 */
	protected java.util.Vector technoPairs;

	/**
	 * Compared with or written to the user field; validateAndCreate does not check the user field.
	 */
	private final static String emptyFourth = "";

	/**
	 * Driver field value that validateAndCreate treats as missing and that searchUrls treats as no
	 * driver chosen; also written when fields are reset.
	 */
	private final static String emptySecond = "";

	/**
	 * URL field value that validateAndCreate treats as missing; also written when fields are
	 * reset.
	 */
	private final static String emptyThird = "";

	/*
	 * Security manager used to parse the technology files; it grants nothing.
	 */
	DwgSecurityManager securityManager = new DwgSecurityManager() {

		// Every override in this anonymous manager returns null or does nothing; loadTechnoFiles
		// passes it to DwgXmlObjectParser when reading technology files.
		@Override
		public String getLoginName() throws SecurityAccessException {
			// Null login name for the parser.
			return null;
		}

		@Override
		public SnpMethod getMethodByObject(final String sClassMethod, final String sObjectClassMethod,
				final SnpsParam[] params) throws SQLException, Exception {
			// No method is ever found for an object, so the parser gets null for every lookup.
			return null;
		}

		@Override
		public Vector getMethodsByObject(final String sObjectClassMethod,
				final SnpsParam[] params) throws SQLException, Exception {
			// Null in place of a method list.
			return null;
		}

		@Override
		public SnpUser getUser() {
			// No user is attached to this manager.
			return null;
		}

		@Override
		public DbInt getUserId() throws SecurityAccessException {
			// No user id is available.
			return null;
		}

		@Override
		public String getUserName() throws SecurityAccessException {
			// Null user name.
			return null;
		}

		// Ignores the login name given to it.
		@Override
		public void setLoginName(final String sLoginName) throws SecurityAccessException {
		}

	};

	/**
	 * Created directly in getFormPanel, not by a lazy getter, so hideAdvancedFields works only
	 * after the form panel has been built.
	 */
	private javax.swing.JLabel rowLimitLabel = null;

	/**
	 * Initial row count that createMasterRepository parses with Integer.parseInt; its key listener
	 * replaces any value above 900.
	 */
	private javax.swing.JTextField countField = null;

	/**
	 * Hint shown to the right of countField in row 8, created in getFormPanel like rowLimitLabel.
	 */
	private javax.swing.JLabel rowLimitHintLabel = null;

	private javax.swing.JLabel statusLabel = null;

	private javax.swing.JPanel spareButtonPanel = null;

	private javax.swing.JPasswordField spareField = null;

	private javax.swing.JLabel spareLabel2 = null;

	/**
	 * Dispatches the button and combo events of the wizard.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {

		/**
		 * Compares the source by identity with each button got through the static accessors; the
		 * getters return the cached instances that registerListeners hooked up, so a source
		 * matches at most one branch.
		 */
		public void actionPerformed(final java.awt.event.ActionEvent e) {
			// OK leads to validateAndCreate through fireOk and onOkClicked.
			if (e.getSource() == MasterRepositoryWizard.okButtonOf(MasterRepositoryWizard.this)) {
				MasterRepositoryWizard.fireOk(MasterRepositoryWizard.this, e);
			}
			if (e.getSource() == MasterRepositoryWizard.cancelButtonOf(MasterRepositoryWizard.this)) {
				// Cancel disposes the frame; with DISPOSE_ON_CLOSE and the listener added in main,
				// that ends the program when run from main.
				MasterRepositoryWizard.fireCancel(MasterRepositoryWizard.this, e);
			}
			if (e.getSource() == MasterRepositoryWizard.driverButtonOf(MasterRepositoryWizard.this)) {
				// Driver button leads to searchDrivers.
				MasterRepositoryWizard.fireDriverSearch(MasterRepositoryWizard.this, e);
			}
			if (e.getSource() == MasterRepositoryWizard.urlButtonOf(MasterRepositoryWizard.this)) {
				// URL button leads to searchUrls.
				MasterRepositoryWizard.fireUrlSearch(MasterRepositoryWizard.this, e);
			}
			if (e.getSource() == MasterRepositoryWizard.testButtonOf(MasterRepositoryWizard.this)) {
				// Test button leads to runConnectionTest.
				MasterRepositoryWizard.fireTest(MasterRepositoryWizard.this, e);
			}
		}

		/**
		 * A combo selection change fires once for the deselected item and once for the selected
		 * one; onLoginChanged acts only on SELECTED.
		 */
		public void itemStateChanged(final java.awt.event.ItemEvent e) {
			if (e.getSource() == MasterRepositoryWizard.loginComboOf(MasterRepositoryWizard.this)) {
				MasterRepositoryWizard.fireLoginChange(MasterRepositoryWizard.this, e);
			}
		}
	}

	/**
	 * Login class, resolved once by classForName and then shared by every instance because the
	 * field is static.
	 */
	static Class loginClass;

	/**
	 * Driver class, cached the same way; loadDriversAndUrls resolves it at most once.
	 */
	static Class driverClass;

	/**
	 * URL class, cached the same way.
	 */
	static Class urlClass;

	/**
	 * Static, so it is shared by every instance; most methods copy it into a local at entry. When
	 * false, the loops in this class stop at their list bounds and the dialogs and returns run as
	 * written.
	 */
	public static boolean bypassChecks;

	/**
	 * MasterRepositoryWizard constructor.
	 */
	public MasterRepositoryWizard() {
		// Reads the flag before initComponents, so a change made during initialization does not
		// affect the counter step below.
		super();
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		this.initComponents();
		if (bypass) {
			// The shared counter rises only for frames built while the flag was set.
			SnpsObject.counter++;
		}
	}

	/**
	 * MasterRepositoryWizard constructor with a title; the components are not
	 * initialized.
	 */
	public MasterRepositoryWizard(final String title) {
		// Does not call initComponents, so this frame has no components, content pane or data
		// until a caller builds them.
		super(title);
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		if (SnpsObject.counter != 0) {
			// Flips the flag only when the shared counter is non-zero; for example counter 1 and
			// flag false gives flag true.
			MasterRepositoryWizard.bypassChecks = !bypass;
		}
	}

	/**
	 * Initializes the look and feel of the application from the skin theme
	 * pack.
	 */
	public void initLookAndFeel() throws Exception {
		// Loads the theme pack from a class resource; initComponents calls this before creating
		// any component so they are built under the skin, and main calls it again after
		// construction.
		final URL skinLocation = this.getClass().getResource(decode(""));
		SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(skinLocation));
		UIManager.setLookAndFeel(decode(""));
	}

	/**
	 * Called when the OK button is pressed.
	 */
	private void onOkClicked(final java.awt.event.ActionEvent e) {
		// Every on... wrapper in this group sends any Throwable to handleError, which drops it, so
		// a failing action leaves the frame as it was without a message.
		try {
			this.validateAndCreate(e);
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Called when the driver selection button is pressed.
	 */
	private void onDriverSearch(final java.awt.event.ActionEvent e) {
		try {
			// Opens the driver dialog; its result goes into the driver field.
			this.searchDrivers();
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void onUrlSearch(final java.awt.event.ActionEvent e) {
		try {
			// Opens the URL dialog; its result goes into the URL field.
			this.searchUrls();
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void onLoginSelected(final java.awt.event.ItemEvent e) {
		try {
			// Refills the connection fields for the newly selected login.
			this.onLoginChanged(e);
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	private void onTestClicked(final java.awt.event.ActionEvent e) {
		try {
			// Errors in the test itself are already turned into a dialog by testConnection.
			this.runConnectionTest(e);
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Method called by eventHandler when Cancel button has been pressed.
	 */
	private void onCancelClicked(final java.awt.event.ActionEvent e) {
		try {
			// Closes only this frame; the JVM exits only if a window listener such as the one in
			// main asks for it.
			this.dispose();
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Refresh the contents of the Techno list component.
	 */
	private void refreshTechList() {
		try {
			// Attaches the model that registerTechno filled during loadTechnoFiles, so the list
			// shows those names as soon as it is displayed.
			this.getTechList().setModel(this.getListModel());
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Create a master repository according to the current form content.
	 */
	public void createMasterRepository() {
		try {
			// All values come from the form; the count field must hold an integer, otherwise
			// parseInt throws NumberFormatException and the general catch shows a warning.
			final String sPassword = new String(this.getPasswordField().getPassword());
			final int nInitMaxCount = Integer.parseInt(this.getCountField().getText());
			final String sJdbcDriver = this.getDriverField().getText();
			final String sJdbcUrl = this.getUrlField().getText();
			final String sJdbcUser = this.getUserField().getText();

			// Null when no technology is selected; the null or empty name is passed on unchanged.
			String sTechName = (String) this.getTechList().getSelectedValue();
			if (!SnpsStringTools.replaceNVL(sTechName).equals(
					MasterRepositoryWizard.emptyValue)) {
				// Spaces and slashes become underscores and letters upper case; for example "Foo
				// Bar/Baz" becomes "FOO_BAR_BAZ".
				sTechName = sTechName.replace(' ', '_').replace('/', '_').toUpperCase();
			}
			final String sConnectData = decode("");
			// Configuration carries the row count, the JDBC settings and the converted technology
			// name in that order.
			final OdiMasterRepositoryConfiguration cfg = new OdiMasterRepositoryConfiguration(nInitMaxCount,
					sJdbcDriver, sJdbcUrl, sJdbcUser, sPassword, sTechName);
			// Stays false when no master repository is found, so creation runs without replacing
			// anything.
			boolean bReplaceExisting = false;
			// Separate manager with the same credentials, used only to probe for an existing
			// master repository.
			final RepositoryManager mgr = new RepositoryManager(this.getDriverField().getText(),
					this.getUrlField().getText(), this.getUserField().getText(), sPassword);
			// A non-null result means one exists, so the user is asked whether to replace it.
			if (mgr.testMasterRepositoryExistence() != null) {
				final int nAnswer = JOptionPane
						.showConfirmDialog(this.getGlassPane(), SnpResEditFrame.getString(decode("")),
								SnpResEditFrame.getString(decode("")), JOptionPane.OK_CANCEL_OPTION);
				// Only CANCEL_OPTION keeps the existing repository; closing the dialog returns
				// CLOSED_OPTION, which falls into the else branch and sets replacement to true.
				if (nAnswer == JOptionPane.CANCEL_OPTION) {
					JOptionPane.showMessageDialog(this.getGlassPane(),
							SnpResEditFrame.getString(decode("")),
							SnpResEditFrame.getString(decode("")),
							JOptionPane.INFORMATION_MESSAGE);
					bReplaceExisting = false;
					if (MasterRepositoryWizard.bypassChecks) {
						// With the flag set, a cancel still leads to replacement.
						bReplaceExisting = true;
					}
				} else {
					bReplaceExisting = true;
				}
			}
			// Wait cursor during creation; both catch blocks restore the default cursor because an
			// exception skips the reset that follows.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Creation gets the replace choice and a connect data string; its boolean result
			// decides whether the follow-up dialog appears.
			final boolean bMasterRepositoryCreated = OdiRepositoryManager.createMasterRepository(cfg,
					bReplaceExisting, sConnectData);
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (bMasterRepositoryCreated) {
				// After a successful creation, OK in this dialog exits the whole JVM; any other
				// answer leaves the frame open.
				if (JOptionPane.showConfirmDialog(this.getGlassPane(),
						SnpResEditFrame.getString(decode("")),
						SnpResEditFrame.getString(decode("")),
						JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
					System.exit(0);
				}
			}
		} catch (final SQLException exception) {
			// SQLException is caught before Exception because it is the narrower type; both show a
			// warning dialog over this frame.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ErrorDialogs.showWarningMsg(exception, this, SnpResEditFrame.getString(decode("")));
		} catch (final Exception exception) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ErrorDialogs.showWarningMsg(exception, this, SnpResEditFrame.getString(decode("")));
		}
	}

	protected String getDriverName2() {
		// Same text as getDriverField().getText().
		return this.getDriverField().getText();
	}

	/**
	 * Returns the path of the file holding the logins read by loadLogins().
	 */
	public String getWizardKey() {
		// loadLogins builds a File from this path and parses it as the login file.
		return decode("");
	}

	/**
	 * Return the Cancel button.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton() {
		// Each lazy getter in this class creates its component on the first call and returns the
		// cached one afterwards; if creation throws, handleError drops the error and the getter
		// can return null.
		if (this.cancelButton == null) {
			try {
				this.cancelButton = new javax.swing.JButton();
				this.cancelButton.setName(decode(""));
				this.cancelButton.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.cancelButton;
	}

	/**
	 * Return the button opening the driver selection.
	 */
	private javax.swing.JButton getDriverButton() {
		if (this.driverButton == null) {
			try {
				this.driverButton = new javax.swing.JButton();
				this.driverButton.setName(decode(""));
				// Preferred, minimum and maximum sizes are all 43 by 20, so the grid-bag layout
				// keeps the button at that size in column 3.
				this.driverButton.setPreferredSize(new java.awt.Dimension(43, 20));
				this.driverButton.setText(decode(""));
				this.driverButton.setMinimumSize(new java.awt.Dimension(43, 20));
				this.driverButton.setMaximumSize(new java.awt.Dimension(43, 20));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.driverButton;
	}

	/**
	 * Return the OK button.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getOkButton() {
		if (this.okButton == null) {
			try {
				this.okButton = new javax.swing.JButton();
				this.okButton.setName(decode(""));
				// Fixed 79 by 25 size, so OK keeps that size in the flow layout.
				this.okButton.setPreferredSize(new java.awt.Dimension(79, 25));
				this.okButton.setText(SnpResEditFrame.getString(decode("")));
				this.okButton.setMaximumSize(new java.awt.Dimension(79, 25));
				this.okButton.setMinimumSize(new java.awt.Dimension(79, 25));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.okButton;
	}

	/**
	 * Return the test button.
	 */
	private javax.swing.JButton getTestButton() {
		if (this.testButton == null) {
			try {
				this.testButton = new javax.swing.JButton();
				this.testButton.setName(decode(""));
				this.testButton.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.testButton;
	}

	/**
	 * Return the button opening the URL selection.
	 */
	private javax.swing.JButton getUrlButton() {
		if (this.urlButton == null) {
			try {
				this.urlButton = new javax.swing.JButton();
				this.urlButton.setName(decode(""));
				this.urlButton.setPreferredSize(new java.awt.Dimension(43, 20));
				this.urlButton.setText(decode(""));
				this.urlButton.setMinimumSize(new java.awt.Dimension(43, 20));
				this.urlButton.setMaximumSize(new java.awt.Dimension(43, 20));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.urlButton;
	}

	/**
	 * Return the login combo.
	 */
	private javax.swing.JComboBox getLoginCombo() {
		if (this.loginCombo == null) {
			try {
				this.loginCombo = new javax.swing.JComboBox();
				this.loginCombo.setName(decode(""));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.loginCombo;
	}

	/**
	 * Return the ContentPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel() {
		if (this.contentPanel == null) {
			try {
				this.contentPanel = new javax.swing.JPanel();
				this.contentPanel.setName(decode(""));
				this.contentPanel.setLayout(new java.awt.BorderLayout());
				// contentPanel is already assigned, so this inner getContentPanel call returns it
				// instead of recursing; getMainPanel builds the whole form on first use.
				this.getContentPanel().add(this.getMainPanel(), decode(""));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.contentPanel;
	}

	/**
	 * Return the label of the login combo.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLoginLabel() {
		if (this.loginLabelField == null) {
			try {
				this.loginLabelField = new javax.swing.JLabel();
				this.loginLabelField.setName(decode(""));
				this.loginLabelField.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.loginLabelField;
	}

	/**
	 * Return the label showing the wizard icon.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getIconLabel() {
		if (this.iconLabel == null) {
			try {
				this.iconLabel = new javax.swing.JLabel();
				this.iconLabel.setName(decode(""));
				// Icon loaded from a class resource relative to this class.
				this.iconLabel.setIcon(new ImageIcon(this.getClass().getResource(
						decode(""))));
				// Right-aligned along X and top-aligned along Y.
				this.iconLabel.setAlignmentX(1.0f);
				this.iconLabel.setAlignmentY(0.0f);
				this.iconLabel.setText("");
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.iconLabel;
	}

	/**
	 * Return the label of the work repository field.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getWorkRepositoryLabel() {
		if (this.workRepositoryLabel == null) {
			try {
				this.workRepositoryLabel = new javax.swing.JLabel();
				this.workRepositoryLabel.setName(decode(""));
				this.workRepositoryLabel.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.workRepositoryLabel;
	}

	/**
	 * Return the DriverLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	public javax.swing.JLabel getDriverLabel() {
		if (this.driverLabel == null) {
			try {
				this.driverLabel = new javax.swing.JLabel();
				this.driverLabel.setName(decode(""));
				this.driverLabel.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.driverLabel;
	}

	/**
	 * Return the PasswordLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getPasswordLabel() {
		if (this.passwordLabel == null) {
			try {
				this.passwordLabel = new javax.swing.JLabel();
				this.passwordLabel.setName(decode(""));
				this.passwordLabel.setPreferredSize(new java.awt.Dimension(38, 14));
				this.passwordLabel.setText(SnpResEditFrame.getString(decode("")));
				this.passwordLabel.setMaximumSize(new java.awt.Dimension(38, 14));
				this.passwordLabel.setMinimumSize(new java.awt.Dimension(38, 14));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.passwordLabel;
	}

	/**
	 * Return the UrlLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	public javax.swing.JLabel getUrlLabel() {
		if (this.urlLabel == null) {
			try {
				this.urlLabel = new javax.swing.JLabel();
				this.urlLabel.setName(decode(""));
				this.urlLabel.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.urlLabel;
	}

	/**
	 * Return the UserLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getUserLabel() {
		if (this.userLabel == null) {
			try {
				this.userLabel = new javax.swing.JLabel();
				this.userLabel.setName(decode(""));
				this.userLabel.setText(SnpResEditFrame.getString(decode("")));
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.userLabel;
	}

	/**
	 * Return the technology list.
	 * 
	 * @return javax.swing.JList
	 */
	public javax.swing.JList getTechList() {
		if (this.techList == null) {
			try {
				this.techList = new javax.swing.JList();
				this.techList.setName(decode(""));
				this.techList.setBounds(0, 29, 87, 73);
				// 0 is ListSelectionModel.SINGLE_SELECTION, so at most one technology can be
				// chosen.
				this.techList.setSelectionMode(0);
				this.techList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

					public void valueChanged(final javax.swing.event.ListSelectionEvent e) {
						// Waits until a mouse drag or other adjustment ends, then scrolls the list
						// so the selected entry is visible.
						if (!e.getValueIsAdjusting()) {
							MasterRepositoryWizard.getTechListOf(MasterRepositoryWizard.this).ensureIndexIsVisible(
									MasterRepositoryWizard.getTechListOf(MasterRepositoryWizard.this).getSelectedIndex());
						}
					}
				});
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.techList;
	}

	protected JList getTechListView() {
		// Same list as getTechList, exposed as protected.
		return this.getTechList();
	}

	/**
	 * Return the panel holding the test button.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getTestPanel() {
		if (this.testPanel == null) {
			try {
				this.testPanel = new javax.swing.JPanel();
				this.testPanel.setName(decode(""));
				this.testPanel.setLayout(this.createTestPanelLayout());
				// testPanel is already assigned, so the inner getter call returns it; the button's
				// name is used as the flow layout constraint.
				this.getTestPanel().add(this.getTestButton(), this.getTestButton().getName());
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.testPanel;
	}

	/**
	 * Return the layout of the test panel.
	 */
	private java.awt.FlowLayout createTestPanelLayout() {
		java.awt.FlowLayout flowLayout = null;
		try {
			flowLayout = new java.awt.FlowLayout();
			// Right alignment with zero gaps puts the test button against the right edge of row 7.
			flowLayout.setAlignment(FlowLayout.RIGHT);
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);
		} catch (final java.lang.Throwable exception) {
			this.handleError(exception);
		}
		return flowLayout;
	}

	/**
	 * Return the panel holding the technology list.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getConnectionPanel() {
		if (this.connectionPanel == null) {
			try {
				this.connectionPanel = new javax.swing.JPanel();
				this.connectionPanel.setName(decode(""));
				this.connectionPanel.setBorder(new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(), MasterRepositoryWizard.connectionTitle,
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));

				// Use grid-bag layout to grow the component both ways
				final java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
				// Grid-bag with one cell lets the list's scroll pane take all extra space.
				this.connectionPanel.setLayout(gridBagLayout);
				final java.awt.GridBagConstraints scrollPaneConstraints = new java.awt.GridBagConstraints();
				scrollPaneConstraints.gridx = 1;
				scrollPaneConstraints.gridy = 1;
				// Fill BOTH with weight 1.0 both ways lets the scroll pane grow in width and
				// height with the frame.
				scrollPaneConstraints.fill = java.awt.GridBagConstraints.BOTH;
				scrollPaneConstraints.weightx = 1.0;
				scrollPaneConstraints.weighty = 1.0;
				scrollPaneConstraints.insets = new java.awt.Insets(0, 4, 4, 4);
				// connectionPanel is already assigned, so this inner getter call returns it.
				this.getConnectionPanel().add(this.getListScrollPane(), scrollPaneConstraints);
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.connectionPanel;
	}

	/**
	 * Return the panel holding the OK and Cancel buttons.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (this.buttonPanel == null) {
			try {
				this.buttonPanel = new javax.swing.JPanel();
				this.buttonPanel.setName(decode(""));
				this.buttonPanel.setLayout(this.createButtonLayout());
				// buttonPanel is already assigned; OK goes in before Cancel, so it appears first.
				this.getButtonPanel().add(this.getOkButton(), this.getOkButton().getName());
				this.getButtonPanel().add(this.getCancelButton(), this.getCancelButton().getName());
			} catch (final Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.buttonPanel;
	}

	/**
	 * Return the layout of the button panel.
	 */
	private java.awt.FlowLayout createButtonLayout() {
		java.awt.FlowLayout flowLayout = null;
		try {
			flowLayout = new java.awt.FlowLayout();
			// Default gaps with right alignment keep OK and Cancel at the right.
			flowLayout.setAlignment(FlowLayout.RIGHT);
		} catch (final java.lang.Throwable exception) {
			this.handleError(exception);
		}
		return flowLayout;
	}

	/**
	 * Return the FormPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getFormPanel() {
		if (this.formPanel == null) {
			try {
				this.formPanel = new javax.swing.JPanel();
				this.formPanel.setName(decode(""));
				// Rows: 0 icon, 1 login combo, 2 work repository, 3 driver, 4 URL, 5 user, 6
				// password, 7 test panel, 8 row count. Column 0 holds labels, column 1 the fields
				// and column 3 the lookup buttons.
				this.formPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints driverLabelConstraints = new java.awt.GridBagConstraints();
				driverLabelConstraints.gridx = 0;
				driverLabelConstraints.gridy = 3;
				driverLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				driverLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				this.getFormPanel().add(this.getDriverLabel(), driverLabelConstraints);

				java.awt.GridBagConstraints driverFieldConstraints = new java.awt.GridBagConstraints();
				driverFieldConstraints.gridx = 1;
				driverFieldConstraints.gridy = 3;
				// The driver field spans columns 1 and 2 and grows horizontally; column 3 is left
				// for the driver button.
				driverFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				driverFieldConstraints.weightx = 1.0;
				driverFieldConstraints.gridwidth = 2;
				driverFieldConstraints.insets = new java.awt.Insets(0, 0, 4, 4);

				java.awt.GridBagConstraints urlLabelConstraints = new java.awt.GridBagConstraints();
				urlLabelConstraints.gridx = 0;
				urlLabelConstraints.gridy = 4;
				urlLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				urlLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				// Each component is added only after its constraints are complete; later changes
				// to a constraints object would not affect components already added.
				this.formPanel.add(this.getDriverField(), driverFieldConstraints);

				this.getFormPanel().add(this.getUrlLabel(), urlLabelConstraints);

				java.awt.GridBagConstraints urlFieldConstraints = new java.awt.GridBagConstraints();
				urlFieldConstraints.gridx = 1;
				urlFieldConstraints.gridy = 4;
				urlFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				urlFieldConstraints.weightx = 1.0;
				urlFieldConstraints.gridwidth = 2;
				urlFieldConstraints.insets = new java.awt.Insets(0, 0, 4, 4);

				java.awt.GridBagConstraints userLabelConstraints = new java.awt.GridBagConstraints();
				userLabelConstraints.gridx = 0;
				userLabelConstraints.gridy = 5;
				userLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				userLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				this.formPanel.add(this.getUrlField(), urlFieldConstraints);

				this.getFormPanel().add(this.getUserLabel(), userLabelConstraints);

				java.awt.GridBagConstraints userFieldConstraints = new java.awt.GridBagConstraints();
				userFieldConstraints.gridx = 1;
				userFieldConstraints.gridy = 5;
				// User and password span three columns, up to the button column, and ipadx 274
				// widens them beyond their preferred size.
				userFieldConstraints.gridwidth = 3;
				userFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				userFieldConstraints.weightx = 1.0;
				userFieldConstraints.ipadx = 274;
				userFieldConstraints.insets = new java.awt.Insets(0, 0, 4, 4);

				java.awt.GridBagConstraints passwordLabelConstraints = new java.awt.GridBagConstraints();
				passwordLabelConstraints.gridx = 0;
				passwordLabelConstraints.gridy = 6;
				passwordLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				passwordLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				passwordLabelConstraints.weightx = 1.0;
				passwordLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				this.formPanel.add(this.getUserField(), userFieldConstraints);

				this.getFormPanel().add(this.getPasswordLabel(), passwordLabelConstraints);

				java.awt.GridBagConstraints passwordFieldConstraints = new java.awt.GridBagConstraints();
				passwordFieldConstraints.gridx = 1;
				passwordFieldConstraints.gridy = 6;
				passwordFieldConstraints.gridwidth = 3;
				passwordFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				passwordFieldConstraints.weightx = 1.0;
				passwordFieldConstraints.ipadx = 274;
				passwordFieldConstraints.insets = new java.awt.Insets(0, 0, 4, 4);

				java.awt.GridBagConstraints iconConstraints = new java.awt.GridBagConstraints();
				iconConstraints.gridx = 0;
				iconConstraints.gridy = 0;
				// The icon spans three columns at the top left; the right inset 167 keeps it from
				// stretching across the form.
				iconConstraints.gridwidth = 3;
				iconConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				iconConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				iconConstraints.ipadx = 50;
				iconConstraints.insets = new java.awt.Insets(0, 6, 6, 167);
				this.formPanel.add(this.getPasswordField(), passwordFieldConstraints);

				this.getFormPanel().add(this.getIconLabel(), iconConstraints);

				java.awt.GridBagConstraints driverButtonConstraints = new java.awt.GridBagConstraints();
				driverButtonConstraints.gridx = 3;
				driverButtonConstraints.gridy = 3;
				// Driver and URL buttons sit in column 3 of rows 3 and 4, level with their fields.
				driverButtonConstraints.insets = new java.awt.Insets(0, 0, 0, 8);

				java.awt.GridBagConstraints urlButtonConstraints = new java.awt.GridBagConstraints();
				urlButtonConstraints.gridx = 3;
				urlButtonConstraints.gridy = 4;
				urlButtonConstraints.anchor = java.awt.GridBagConstraints.EAST;
				urlButtonConstraints.insets = new java.awt.Insets(0, 0, 0, 8);

				java.awt.GridBagConstraints loginComboLabelConstraints = new java.awt.GridBagConstraints();
				loginComboLabelConstraints.gridx = 0;
				loginComboLabelConstraints.gridy = 1;
				loginComboLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				loginComboLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				// Both lookup buttons are added here, after the password field.
				this.formPanel.add(this.getDriverButton(), driverButtonConstraints);

				this.formPanel.add(this.getUrlButton(), urlButtonConstraints);

				this.getFormPanel().add(this.getLoginLabel(), loginComboLabelConstraints);

				java.awt.GridBagConstraints loginComboFieldConstraints = new java.awt.GridBagConstraints();
				loginComboFieldConstraints.gridx = 1;
				loginComboFieldConstraints.gridy = 1;
				loginComboFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				loginComboFieldConstraints.weightx = 1.0;
				// The login combo spans columns 1 and 2 of row 1, like the text fields below it.
				loginComboFieldConstraints.gridwidth = 2;
				loginComboFieldConstraints.insets = new java.awt.Insets(0, 0, 4, 4);

				java.awt.GridBagConstraints workRepositoryLabelConstraints = new java.awt.GridBagConstraints();
				workRepositoryLabelConstraints.gridx = 0;
				workRepositoryLabelConstraints.gridy = 2;
				workRepositoryLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				workRepositoryLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				workRepositoryLabelConstraints.weightx = 1.0;
				// ipadx 20 widens the work repository label in column 0.
				workRepositoryLabelConstraints.ipadx = 20;
				workRepositoryLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				this.formPanel.add(this.getLoginCombo(), loginComboFieldConstraints);

				this.getFormPanel().add(this.getWorkRepositoryLabel(), workRepositoryLabelConstraints);

				java.awt.GridBagConstraints workRepositoryTextConstraints = new java.awt.GridBagConstraints();
				workRepositoryTextConstraints.gridx = 1;
				workRepositoryTextConstraints.gridy = 2;
				workRepositoryTextConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				workRepositoryTextConstraints.weightx = 1.0;
				workRepositoryTextConstraints.gridwidth = 2;
				workRepositoryTextConstraints.insets = new java.awt.Insets(0, 0, 4, 4);

				java.awt.GridBagConstraints testPanelConstraints = new java.awt.GridBagConstraints();
				testPanelConstraints.gridx = 0;
				testPanelConstraints.gridy = 7;
				testPanelConstraints.gridwidth = 4;
				// Row 7 spans all four columns and takes extra height, which pushes the row count
				// row to the bottom.
				testPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
				testPanelConstraints.weightx = 1.0;
				testPanelConstraints.weighty = 1.0;
				testPanelConstraints.insets = new java.awt.Insets(0, 4, 4, 4);
				this.formPanel.add(this.getWorkRepositoryField(), workRepositoryTextConstraints);

				this.formPanel.add(this.getTestPanel(), testPanelConstraints);

				java.awt.GridBagConstraints rowLimitLabelConstraints = new java.awt.GridBagConstraints();
				rowLimitLabelConstraints.gridx = 0;
				rowLimitLabelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				rowLimitLabelConstraints.insets = new java.awt.Insets(0, 8, 4, 8);
				rowLimitLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				rowLimitLabelConstraints.gridy = 8;
				// Row count label is created here, not by a getter, so its field holds a value
				// only after getFormPanel has run.
				this.rowLimitLabel = new JLabel();
				this.rowLimitLabel.setText(SnpResEditFrame.getString(decode("")));
				java.awt.GridBagConstraints rowLimitFieldConstraints = new java.awt.GridBagConstraints();
				rowLimitFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				rowLimitFieldConstraints.gridy = 8;
				rowLimitFieldConstraints.weightx = 1.0;
				// The count field takes one column so the hint can sit beside it in column 2.
				rowLimitFieldConstraints.gridwidth = 1;
				rowLimitFieldConstraints.insets = new java.awt.Insets(0, 0, 4, 4);
				rowLimitFieldConstraints.gridx = 1;

				java.awt.GridBagConstraints rowLimitHintConstraints = new java.awt.GridBagConstraints();
				rowLimitHintConstraints.gridx = 2;
				rowLimitHintConstraints.anchor = java.awt.GridBagConstraints.WEST;
				rowLimitHintConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				rowLimitHintConstraints.weightx = 1.0;
				rowLimitHintConstraints.gridy = 8;
				this.rowLimitHintLabel = new JLabel();
				this.rowLimitHintLabel.setText(SnpResEditFrame.getString(decode("")));
				java.awt.GridBagConstraints statusLabelConstraint = new java.awt.GridBagConstraints();
				statusLabelConstraint.gridx = 0;
				statusLabelConstraint.anchor = java.awt.GridBagConstraints.WEST;
				statusLabelConstraint.fill = java.awt.GridBagConstraints.HORIZONTAL;
				statusLabelConstraint.insets = new java.awt.Insets(0, 8, 4, 8);
				statusLabelConstraint.gridy = 9;
				this.statusLabel = new JLabel();
				this.statusLabel.setText(MasterRepositoryWizard.decode(""));
				java.awt.GridBagConstraints statusPanelConstraints = new java.awt.GridBagConstraints();
				statusPanelConstraints.gridx = 1;
				statusPanelConstraints.gridwidth = 3;
				statusPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				statusPanelConstraints.insets = new java.awt.Insets(0, -6, 0, 0);
				statusPanelConstraints.gridy = 9;
				// Row 8 gets the label, the count field and the hint, left to right.
				this.formPanel.add(this.rowLimitLabel, rowLimitLabelConstraints);
				this.formPanel.add(this.getCountField(), rowLimitFieldConstraints);
				this.formPanel.add(this.rowLimitHintLabel, rowLimitHintConstraints);
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.formPanel;
	}

	/**
	 * Return the scroll pane of the technology list.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getListScrollPane() {
		if (this.listScrollPane == null) {
			try {
				this.listScrollPane = new javax.swing.JScrollPane();
				this.listScrollPane.setName(decode(""));
				this.getListScrollPane().setViewportView(this.getTechList());
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.listScrollPane;
	}

	/**
	 * Return the JDBC driver field.
	 * 
	 * @return javax.swing.JTextField
	 */
	public javax.swing.JTextField getDriverField() {
		if (this.driverField == null) {
			try {
				// PopupTextField is a JTextField subclass, which is why it fits the declared field
				// type.
				this.driverField = new com.torrorix.graphical.component.PopupTextField();
				this.driverField.setName(decode(""));
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.driverField;
	}

	/**
	 * Return the password field.
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private javax.swing.JPasswordField getPasswordField() {
		if (this.passwordField == null) {
			try {
				this.passwordField = new javax.swing.JPasswordField();
				this.passwordField.setName(decode(""));
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.passwordField;
	}

	/**
	 * Return the work repository field.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getWorkRepositoryField() {
		if (this.workRepositoryField == null) {
			try {
				this.workRepositoryField = new com.torrorix.graphical.component.PopupTextField();
				this.workRepositoryField.setName(decode(""));
				// Enabled but not editable: it shows text set by code, and initComponents makes it
				// editable only after a failed connect.
				this.workRepositoryField.setEnabled(true);
				// Read-only, so the map key used by loadWorkRepositoryInfo comes only from the
				// selected login.
				this.workRepositoryField.setEditable(false);
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.workRepositoryField;
	}

	/**
	 * Return the JDBC URL field.
	 * 
	 * @return javax.swing.JTextField
	 */
	public javax.swing.JTextField getUrlField() {
		if (this.urlField == null) {
			try {
				this.urlField = new com.torrorix.graphical.component.PopupTextField();
				this.urlField.setName(decode(""));
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.urlField;
	}

	/**
	 * Return the user field.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getUserField() {
		if (this.userField == null) {
			try {
				this.userField = new com.torrorix.graphical.component.PopupTextField();
				this.userField.setName(decode(""));
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.userField;
	}

	/**
	 * Return the TechListModel property value.
	 * 
	 * @return javax.swing.DefaultListModel
	 */
	private javax.swing.DefaultListModel getListModel() {
		if (this.listModel == null) {
			try {
				// Created on demand, so registerTechno can fill it before techList exists.
				this.listModel = new javax.swing.DefaultListModel();
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.listModel;
	}

	/**
	 * Load the techno files found in the directory of the model resource.
	 */
	public void loadTechnoFiles() {
		try {
			// A fresh vector on each call, but listModel is not cleared, so a second call adds no
			// name that the model already holds.
			this.technoPairs = new java.util.Vector();
			final String sTechNamePrefix = decode("");
			final java.net.URL modelUrl = this.getClass().getResource(decode(""));
			// Turns the resource URL into a local directory; listFiles returns null when that path
			// is not a directory or cannot be read, and the null length then throws into
			// handleError.
			final File modelLocation = new File(ReflectiveStringTools.invokeForFile(modelUrl));
			final File[] technoFiles = modelLocation.listFiles();
			int i = 0;
			final int nTechno = technoFiles.length;
			// When bypassChecks is set, the first pass skips the bound check.
			boolean bCheckBound = !MasterRepositoryWizard.bypassChecks;
			for (;;) {
				if (bCheckBound && i >= nTechno) {
					break;
				}
				final File xmlFile = technoFiles[i];
				// Only files whose names carry the technology prefix and the file suffix are
				// parsed.
				if (xmlFile.getName().startsWith(sTechNamePrefix)
						&& xmlFile.getName().endsWith(decode(""))) {
					final ObjectXmlReader parser = new DwgXmlObjectParser(this.securityManager);
					parser.parseXmlFile(xmlFile.toURL());
					// The first parsed object is taken as the technology; an empty result throws,
					// which ends the scan, so later files are not read.
					final SnpTechno vTech = (SnpTechno) parser.getObjectLst().get(0);
					// Adds the technology to the list only if it matches a compatible code or
					// internal name pair.
					this.registerTechno(vTech, xmlFile);
				}
				i++;
				bCheckBound = true;
			}
		} catch (final Throwable exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Open and return a test connection built from the form fields.
	 * 
	 * @return Connection
	 */
	private Connection openConnection() throws Exception {
		// Built from the current form values, so results follow whatever the user has typed; the
		// caller must close the returned connection.
		final SnpsConnection dbConnection = new SnpsConnection();
		dbConnection.setDriverName(this.getDriverField().getText());
		dbConnection.setDbUrl(this.getUrlField().getText());
		dbConnection.setUser(this.getUserField().getText());
		dbConnection.setPassword(new String(this.getPasswordField().getPassword()));
		// testConnection on SnpsConnection opens the JDBC connection; failures come back as
		// exceptions, which testConnection turns into a message.
		final java.sql.Connection c = dbConnection.testConnection();
		return c;
	}

	/**
	 * Return the MainPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getMainPanel() {
		if (this.mainPanel == null) {
			try {
				this.mainPanel = new javax.swing.JPanel();
				this.mainPanel.setName(decode(""));
				this.mainPanel.setOpaque(true);
				// BorderLayout with three regions: the form, the buttons and the technology list,
				// each placed by its constraint string.
				this.mainPanel.setLayout(new java.awt.BorderLayout());
				this.mainPanel.setBackground(java.awt.SystemColor.control);
				// mainPanel is already assigned, so these inner getter calls return it instead of
				// recursing.
				this.getMainPanel().add(this.getFormPanel(), decode(""));
				this.getMainPanel().add(this.getButtonPanel(), decode(""));
				this.getMainPanel().add(this.getConnectionPanel(), decode(""));
			} catch (final java.lang.Throwable exception) {
				this.handleError(exception);
			}
		}
		return this.mainPanel;
	}

	/**
	 * Return the content of the password field.
	 */
	protected String getPasswordText() {
		// A new String is built on each call from the char array of the password field.
		return new String(this.getPasswordField().getPassword());
	}

	/**
	 * Return the content of the url field.
	 */
	protected String getUrlText() {
		// Same text as getUrlField().getText().
		return this.getUrlField().getText();
	}

	/**
	 * Return the content of the user field.
	 */
	protected String getUserText() {
		// Same text as getUserField().getText().
		return this.getUserField().getText();
	}

	/**
	 * Errors are ignored.
	 */
	private void handleError(final Throwable exception) {
	}

	/**
	 * Register the event handler on the components and refresh the technology
	 * list.
	 */
	private void registerListeners() throws Exception {
		// Runs once per frame from initComponents, so each control gets the handler once; one
		// handler instance serves all of them.
		this.getOkButton().addActionListener(this.eventHandler);
		this.getCancelButton().addActionListener(this.eventHandler);
		this.getDriverButton().addActionListener(this.eventHandler);
		this.getUrlButton().addActionListener(this.eventHandler);
		this.getLoginCombo().addItemListener(this.eventHandler);
		this.getTestButton().addActionListener(this.eventHandler);
		// Runs after loadTechnoFiles, so the model already holds the technology names.
		this.refreshTechList();
	}

	/**
	 * Initialize the components.
	 */
	private void initComponents() {
		// Order matters: skin first so components use it, data loads before the panels, content
		// pane before listeners, and saved settings last so the fields exist and the technology
		// list can be searched.
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		try {
			// Any Throwable here skips every later step and is dropped, so for example a skin
			// failure leaves the frame without technologies or content.
			this.initLookAndFeel();
			this.loadTechnoFiles();
			this.loadDriversAndUrls();
			this.setName(decode(""));
			this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			this.setSize(357, 500);
			this.setTitle(SnpResEditFrame.getString(decode("")));
			this.setContentPane(this.getContentPanel());
			this.registerListeners();
			this.loadSavedSettings();
		} catch (final java.lang.Throwable exception) {
			this.handleError(exception);
		}
		// The master repository patch variant fills the connection fields from the first login,
		// which becomes selected when it is added to the empty combo.
		if (this instanceof MasterRepositoryPatchWizard) {
			try {
				this.loadLogins();
				this.fillFieldsFromLogin();
			} catch (final Exception exception) {
			}
			// The patch wizard needs no work repository, so those two widgets are hidden.
			this.getWorkRepositoryField().setVisible(false);
			this.getWorkRepositoryLabel().setVisible(false);
			if (!bypass) {
				// Returns here unless the flag is set, so the login combo stays visible for this
				// variant.
				return;
			}
		}
		// The work repository patch variant reads the logins and fills the fields from the
		// repository of the selected login.
		if (this instanceof WorkRepositoryPatchWizard) {
			try {
				this.loadLogins();
				this.connectToWorkRepository();
				// Leaves the login and work repository widgets visible after a successful connect.
				return;
			} catch (final Exception exception) {
				// On failure all connection fields are reset and the work repository name becomes
				// editable, so the user can type it.
				this.getUrlField().setText(MasterRepositoryWizard.emptyThird);
				this.getDriverField().setText(MasterRepositoryWizard.emptySecond);
				this.getUserField().setText(MasterRepositoryWizard.emptyFourth);
				this.getPasswordField().setText(MasterRepositoryWizard.emptyDefault);
				this.getWorkRepositoryField().setText(MasterRepositoryWizard.emptyValue);
				this.getWorkRepositoryField().setEditable(true);
				if (!bypass) {
					return;
				}
			}
		}
		// A plain wizard, or one that falls through, hides every login and work repository widget.
		this.getLoginCombo().setVisible(false);
		this.getWorkRepositoryField().setVisible(false);
		this.getWorkRepositoryLabel().setVisible(false);
		this.getLoginLabel().setVisible(false);
	}

	/**
	 * Connects to the work repository and set the relevant text fields.
	 */
	private void connectToWorkRepository() throws Exception {
		final Vector vRepositoryValues = new Vector();
		// The login selected in the combo supplies the JDBC settings; a missing key makes the next
		// line throw NullPointerException to the caller.
		final SnpLogin login = (SnpLogin) this.loginMap.get(this.getLoginCombo().getSelectedItem());
		final String sJdbcDriver = login.getLoginDbdriver();
		final String sJdbcUrl = login.getLoginDburl();
		final String sJdbcUser = login.getLoginDbuser();
		// The stored password is decrypted before connecting.
		final String sJdbcPassword = DwgObject.snpsDecypher(login.getLoginDbpass());
		this.connection = new SnpsConnection();
		this.connection.setDriverName(sJdbcDriver);
		this.connection.setDbUrl(sJdbcUrl);
		this.connection.setUser(sJdbcUser);
		this.connection.setPassword(sJdbcPassword);
		// Auto-commit is off because this connection only runs the lookup queries.
		this.connection.setAutoCommit(false);
		this.connection.connect();

		final SnpsQuery sqlManager = new SnpsQuery();
		sqlManager.setDbConnection(this.connection);
		final String sqlDDL = decode("");
		sqlManager.setSqlTxt(sqlDDL);
		// Type code 12 is java.sql.Types.VARCHAR; the login's work repository name is the only
		// parameter.
		sqlManager.addParam(login.getLoginWorkRepository(), 12, decode(""));
		final ResultSet standardWorkRepoLst = sqlManager.executeQuery();
		// Rebuilt on each call, so entries from an earlier login do not remain.
		this.workRepositoryMap = new Hashtable();
		// Only the first row is read, so the map holds at most one entry.
		if (standardWorkRepoLst.next()) {
			final String sWorkRepositoryValue = SnpsStringTools.replaceNVL(standardWorkRepoLst
					.getString(decode("")));
			final String sWorkRepositoryKey = SnpsStringTools.replaceNVL(standardWorkRepoLst
					.getString(decode("")));
			vRepositoryValues.add(sWorkRepositoryValue);
			this.workRepositoryMap.put(sWorkRepositoryKey, sWorkRepositoryValue);
		}

		// Must come before loadWorkRepositoryInfo, which reads this text as the key into
		// workRepositoryMap.
		this.getWorkRepositoryField().setText(login.getLoginWorkRepository());

		this.loadWorkRepositoryInfo();
	}

	/**
	 * Fill the database fields for the chosen login.
	 */
	public void fillFieldsFromLogin() {
		try {
			// With no selection, or a name missing from loginMap, login is null and the
			// NullPointerException is dropped before any field changes.
			final SnpLogin login = (SnpLogin) this.loginMap.get(this.getLoginCombo().getSelectedItem());
			this.getUrlField().setText(login.getLoginDburl());
			this.getDriverField().setText(login.getLoginDbdriver());
			this.getUserField().setText(login.getLoginDbuser());
			// The stored password is decrypted before it is shown in the password field.
			this.getPasswordField().setText(DwgObject.snpsDecypher(login.getLoginDbpass()));
		} catch (final Exception exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Fill the connection fields with the details of the selected work
	 * repository.
	 */
	public void loadWorkRepositoryInfo() throws Exception {
		// Needs connection and workRepositoryMap from connectToWorkRepository; calling it earlier
		// fails on the missing connection.
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		final SnpsQuery sqlManager = new SnpsQuery();
		sqlManager.setDbConnection(this.connection);
		final String sqlDDL = decode("");
		sqlManager.setSqlTxt(sqlDDL);
		// If the field text is not a key of the map, the parameter is null.
		sqlManager.addParam(this.workRepositoryMap.get(this.getWorkRepositoryField().getText()),
				12, decode(""));
		final ResultSet repoLoc = sqlManager.executeQuery();
		// With the flag false, each location row is handled in turn and later rows overwrite the
		// fields, so the last row wins.
		boolean bCheckNext = !bypass;
		for (;;) {
			if (bCheckNext && !repoLoc.next()) {
				break;
			}
			// The URL starts from emptyValue and gathers every piece row by row.
			String sJdbcUrl = MasterRepositoryWizard.emptyValue;
			try {
				// The location id of the current row selects the URL pieces in the second query.
				final DbInt nWorkRepositoryLocationId = new DbInt(repoLoc.getLong(decode("")));
				final SnpsQuery sqlUrlManager = new SnpsQuery();
				sqlUrlManager.setDbConnection(this.connection);
				final String sqlUrlManagerDDL = decode("");
				sqlUrlManager.setSqlTxt(sqlUrlManagerDDL);
				sqlUrlManager.addParam(nWorkRepositoryLocationId, 12, decode(""));
				final ResultSet repoUrl = sqlUrlManager.executeQuery();
				boolean bCheckUrlNext = !bypass;
				for (;;) {
					if (bCheckUrlNext && !repoUrl.next()) {
						break;
					}
					// Pieces are appended in result order; for example "jdbc:a" then ":b" give
					// "jdbc:a:b".
					sJdbcUrl = sJdbcUrl + repoUrl.getString(decode(""));
					bCheckUrlNext = true;
				}
			} catch (final SQLException excep) {
				// If the piece query fails, the URL is read from the location row itself.
				sJdbcUrl = repoLoc.getString(decode(""));
			}
			this.getUrlField().setText(sJdbcUrl);
			this.getDriverField().setText(repoLoc.getString(decode("")));
			this.getUserField().setText(repoLoc.getString(decode("")));
			// The stored password is decrypted before it fills the password field.
			this.getPasswordField().setText(DwgObject.snpsDecypher(repoLoc.getString(decode(""))));
			bCheckNext = true;
		}
	}

	/**
	 * Empty public method with no caller in this class.
	 */
	public void onReady() {
	}

	/**
	 * Check the form and create the master repository when it is complete.
	 */
	public void validateAndCreate(final java.awt.event.ActionEvent e) {
		// Each missing item adds a line to the message and blocks creation; for example no
		// technology and a missing driver give two lines.
		boolean bCreate = true;
		String sMessage = MasterRepositoryWizard.emptyValue;
		if (this.getTechList().getSelectedIndex() < 0) {
			sMessage = sMessage + SnpResEditFrame.getString(decode("")) + "\n";
			bCreate = false;
		}
		// The driver counts as missing when its text equals emptySecond.
		if (this.getDriverField().getText().equals(MasterRepositoryWizard.emptySecond)) {
			sMessage = sMessage + SnpResEditFrame.getString(decode("")) + "\n";
			bCreate = false;
		}
		// The URL counts as missing when its text equals emptyThird.
		if (this.getUrlField().getText().equals(MasterRepositoryWizard.emptyThird)) {
			sMessage = sMessage + SnpResEditFrame.getString(decode("")) + "\n";
			bCreate = false;
		}
		if (bCreate) {
			// With every check passed, creation runs and the method returns before the warning
			// unless the flag is set.
			this.createMasterRepository();
			if (!MasterRepositoryWizard.bypassChecks) {
				return;
			}
		}
		// Warning listing each missing item, one per line.
		JOptionPane.showMessageDialog(this, sMessage, SnpResEditFrame.getString(decode("")),
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Search a driver in the driver repository.
	 */
	public void searchDrivers() {
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		// Collects the drivers offered by the dialog.
		final Vector vFltDrv = new Vector();
		try {
			final int nDriverCount = this.driverList.size();
			int i = 0;
			// With the flag false, the loop walks every driver and opens the dialog once the index
			// reaches the count.
			boolean bCheckBound = !bypass;
			// Only keep the drivers whose compatibility is empty.
			for (;;) {
				Object candidate;
				if (bCheckBound && i >= nDriverCount) {
					// The dialog starts on the first driver and offers only the filtered drivers,
					// with help from the localized help set.
					final HelpManager hmh = new HelpManager(HelpManager.localizedHelpSetName());
					final DriverSelectDialog dlg = new DriverSelectDialog(this,
							SnpResEditFrame.getString(decode("")), (SnpDriver) this.driverList.get(0),
							vFltDrv, hmh);
					candidate = dlg;
					if (!bypass) {
						// 0 means the user confirmed, so the chosen driver's name goes into the
						// field; any other result leaves it unchanged.
						if (dlg.showDialog() == 0) {
							this.getDriverField().setText(dlg.getDriver().getDriverName());
						}
						break;
					}
				} else {
					candidate = this.driverList.get(i);
				}
				final SnpDriver candidateDrv = (SnpDriver) candidate;
				// A driver is kept when its compatibility value is null or equals emptyValue.
				if (SnpsStringTools.replaceNVL(candidateDrv.getTorrorixCompatibility()).equals(
						MasterRepositoryWizard.emptyValue)) {
					vFltDrv.addElement(candidateDrv);
				}
				i++;
				bCheckBound = true;
			}
		} catch (final Exception exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Event handler method for test button click.
	 */
	public void runConnectionTest(final java.awt.event.ActionEvent e) {
		try {
			// testConnection shows its own dialogs; any exception that escapes it is dropped here.
			this.testConnection();
		} catch (final Exception exception) {
		}
	}

	/**
	 * Search URLs details in the URL repository.
	 */
	public void searchUrls() {
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		SnpUrl candidateUrl = null;
		SnpDriver candidateDrv = null;
		final Vector vFltUrls = new Vector();
		// One help manager serves every dialog this method may open.
		final HelpManager hmh = new HelpManager(HelpManager.localizedHelpSetName());
		try {
			int nDriverCount = this.driverList.size();
			int i = 0;
			// With the flag false, this loop stops at the first driver whose name equals the
			// driver field text.
			boolean bCheckBound = !bypass;
			// Look for the driver named in the driver field.
			for (;;) {
				if (bCheckBound && i >= nDriverCount) {
					break;
				}
				bCheckBound = true;
				candidateDrv = (SnpDriver) this.driverList.get(i);
				if (candidateDrv.getDriverName().equals(this.getDriverField().getText()) && !bypass) {
					break;
				}
				// Cleared on every mismatch, so after the loop candidateDrv is null unless a match
				// was found.
				candidateDrv = null;
				i++;
			}
			// The count variable is reused for the URL list size.
			nDriverCount = this.urlList.size();
			i = 0;
			if (bypass) {
				// No driver is kept in this mode, so no URL can be searched.
				return;
			}
			// Only take URLS for this driver.
			for (; i < nDriverCount; i++) {
				candidateUrl = (SnpUrl) this.urlList.get(i);
				if (candidateDrv != null && candidateUrl.getIDriver().equals(candidateDrv.getIDriver())) {
					vFltUrls.addElement(candidateUrl);
				}
			}
			// Look for the current URL among them.
			nDriverCount = vFltUrls.size();
			final String sUrl = this.getUrlField().getText();
			// Picks the URL whose name equals the URL field text; otherwise candidateUrl ends
			// null.
			for (i = 0; i < nDriverCount; i++) {
				candidateUrl = (SnpUrl) vFltUrls.elementAt(i);
				if (candidateUrl.getUrlName().equals(sUrl)) {
					break;
				}
				candidateUrl = null;
			}
			// When the driver field is empty, all URLs are offered starting on the first, whatever
			// the filtering found.
			if (this.getDriverField().getText().equals(MasterRepositoryWizard.emptySecond)) {
				final UrlChoiceDialog dlgBis = new UrlChoiceDialog(this, resourceBundle
						.getString(decode("")), (SnpUrl) this.urlList.get(0), this.urlList, hmh);
				if (dlgBis.showDialog() == 0) {
					this.getUrlField().setText(dlgBis.getSelectedName());
				}
				return;
			}
			if (vFltUrls.size() > 0) {
				// Show select dialog for found URL for driver.
				if (candidateUrl == null) {
					candidateUrl = (SnpUrl) vFltUrls.elementAt(0);
				}
				final UrlChoiceDialog dlg = new UrlChoiceDialog(this, resourceBundle
						.getString(decode("")), candidateUrl, vFltUrls, hmh);
				if (dlg.showDialog() == 0) {
					// Confirming puts the chosen URL name into the field.
					this.getUrlField().setText(dlg.getUrl().getUrlName());
				}
				return;
			}
			// The driver is known but has no URL, so only a message dialog is shown.
			new MessageDialog(this, 2, resourceBundle.getString(decode("")),
					SnpResWizard.getString(decode("")), 0);
		} catch (final Exception exception) {
			this.handleError(exception);
		}
	}

	/**
	 * Fill fields according to login.
	 */
	public void onLoginChanged(final java.awt.event.ItemEvent e) {
		// Only the selection half of the change event is handled; the deselection event does
		// nothing.
		if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			if (this instanceof WorkRepositoryPatchWizard) {
				try {
					// The work repository variant loads fields from the repository and returns
					// without using the login's own fields.
					this.connectToWorkRepository();
					return;
				} catch (final Exception exception) {
					// On failure every connection field and the work repository name are reset
					// before the error is dropped.
					this.getUrlField().setText(MasterRepositoryWizard.emptyThird);
					this.getDriverField().setText(MasterRepositoryWizard.emptySecond);
					this.getUserField().setText(MasterRepositoryWizard.emptyFourth);
					this.getPasswordField().setText(MasterRepositoryWizard.emptyDefault);
					this.getWorkRepositoryField().setText(MasterRepositoryWizard.emptyValue);
					this.handleError(exception);
					if (!bypassChecks) {
						return;
					}
				}
			}
			// Other frames copy the login's driver, URL, user and decrypted password.
			this.fillFieldsFromLogin();
		}
	}

	/**
	 * Test the database connection and show the result.
	 */
	private void testConnection() throws Exception {
		// An empty message means success; any exception replaces it with the full stack trace.
		String sMessage = MasterRepositoryWizard.emptyValue;
		try {
			try {
				final java.sql.Connection conn = this.openConnection();
				// The connection is closed right away; only opening it matters.
				conn.close();
			} catch (final Exception exception) {
				final StringWriter buffer = new StringWriter();
				final PrintWriter out = new PrintWriter(buffer);
				exception.printStackTrace(out);
				sMessage = buffer.toString();
			}
		} finally {
			// The finally block decides which dialog appears after every attempt.
			boolean bShowError = true;
			if (sMessage.equals(MasterRepositoryWizard.emptyValue)) {
				new MessageDialog(this, 1, SnpResEditFrame.getString(decode("")),
						MasterRepositoryWizard.successMessage, 0);
				// After a success the error dialog is shown only when the flag is set.
				bShowError = MasterRepositoryWizard.bypassChecks;
			}
			if (bShowError) {
				// Shows the stack trace at 220 by 200.
				new ErrorMessageDialog(this, 0, MasterRepositoryWizard.errorTitle, sMessage,
						new Dimension(220, 200));
			}
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args an array of command-line arguments
	 */
	public static void main(final java.lang.String[] args) {
		try {
			// The constructor builds the whole frame, so only sizing and placement remain here.
			final MasterRepositoryWizard applet = new MasterRepositoryWizard();
			applet.initLookAndFeel();
			final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			applet.pack();
			final Dimension size = applet.getSize();
			// Size is clamped to the screen and the frame centred; for example a 1280 by 800
			// screen and a 400 by 600 frame give location 440, 100.
			if (size.height > d.height) {
				size.height = d.height;
			}
			if (size.width > d.width) {
				size.width = d.width;
			}
			applet.setLocation((d.width - size.width) / 2, (d.height - size.height) / 2);
			applet.addWindowListener(new java.awt.event.WindowAdapter() {

				@Override
				public void windowClosed(final WindowEvent event) {
					// windowClosed fires after dispose, from Cancel or the close box, and ends the
					// JVM.
					System.exit(0);
				}
			});
			applet.setVisible(true);
		} catch (final Throwable exception) {
			// A failed start prints a message to standard error and the trace to standard output.
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Load the logins from the login file and fill the login combo.
	 */
	private void loadLogins() throws Exception {
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		// Rebuilt on each call; the combo is not cleared, so a second call appends names again.
		this.loginMap = new Hashtable();
		final ImportDwgSecurityManager mgr = ImportDwgSecurityManager.getImportSecurityManager(decode(""));
		final ObjectXmlReader parser = new DwgXmlObjectParser(mgr);

		// The login file path comes from getWizardKey.
		final java.net.URL modelUrl = new File(this.getWizardKey()).toURL();
		if (modelUrl == null) {
			throw new Exception(decode("") + this.getWizardKey());
		}
		final Class clgiLogin = MasterRepositoryWizard.loginClass != null ? MasterRepositoryWizard.loginClass
				: (MasterRepositoryWizard.loginClass = MasterRepositoryWizard.classForName(decode("")));
		// The filter makes the parser return only login objects.
		parser.addObjectNameFilter(clgiLogin.getName());

		parser.parseXmlFile(modelUrl);
		final List dvgObjects = parser.getObjectLst();
		int i = 0;
		boolean bCheckBound = !bypass;
		for (;;) {
			// With the flag false, each parsed login is handled once; a duplicate name keeps the
			// last login in the map but appears twice in the combo.
			if (!bCheckBound || i < dvgObjects.size()) {
				this.loginMap.put(((SnpLogin) dvgObjects.get(i)).getLoginName(), dvgObjects.get(i));
				this.getLoginCombo().addItem(((SnpLogin) dvgObjects.get(i)).getLoginName());
			} else if (!bypass) {
				break;
			}
			i++;
			bCheckBound = true;
		}
	}

	/**
	 * Load the driver and URL definitions.
	 */
	private void loadDriversAndUrls() throws Exception {
		final ImportDwgSecurityManager mgr = ImportDwgSecurityManager.getImportSecurityManager(decode(""));
		final ObjectXmlReader parser = new DwgXmlObjectParser(mgr);
		// Resource resolved relative to this class; when it is not found, the exception names the
		// path.
		final java.net.URL modelUrl = this.getClass().getResource(
				MasterRepositoryWizard.emptyDefault + this.resourcePath);
		if (modelUrl == null) {
			throw new Exception(decode("") + this.resourcePath);
		}
		final Class clgiLogin = MasterRepositoryWizard.loginClass != null ? MasterRepositoryWizard.loginClass
				: (MasterRepositoryWizard.loginClass = MasterRepositoryWizard.classForName(decode("")));
		// The same parser is reused, so filters are switched: login off, driver on for the first
		// pass.
		parser.removeObjectNameFilter(clgiLogin.getName());
		final Class clgiDriver = MasterRepositoryWizard.driverClass != null ? MasterRepositoryWizard.driverClass
				: (MasterRepositoryWizard.driverClass = MasterRepositoryWizard.classForName(decode("")));
		parser.addObjectNameFilter(clgiDriver.getName());

		parser.parseXmlFile(modelUrl);
		// First pass gives the driver list.
		this.driverList = parser.getObjectLst();
		final Class clgiDriverAgain = MasterRepositoryWizard.driverClass != null ? MasterRepositoryWizard.driverClass
				: (MasterRepositoryWizard.driverClass = MasterRepositoryWizard.classForName(decode("")));
		// Second pass swaps the driver filter for the URL filter and reads the same resource again
		// for the URL list.
		parser.removeObjectNameFilter(clgiDriverAgain.getName());
		final Class clgiUrl = MasterRepositoryWizard.urlClass != null ? MasterRepositoryWizard.urlClass
				: (MasterRepositoryWizard.urlClass = MasterRepositoryWizard.classForName(decode("")));
		parser.addObjectNameFilter(clgiUrl.getName());
		parser.parseXmlFile(modelUrl);
		this.urlList = parser.getObjectLst();
	}

	/**
	 * Return the countField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getCountField() {
		if (this.countField == null) {
			// Built without a try block, unlike the other getters, so a failure here reaches the
			// caller.
			this.countField = new javax.swing.JTextField();
			this.countField.setPreferredSize(new java.awt.Dimension(150, 20));
			this.countField.setText("");
			this.countField.addKeyListener(new java.awt.event.KeyListener() {

				public void keyPressed(final java.awt.event.KeyEvent e) {
				}

				public void keyReleased(final java.awt.event.KeyEvent e) {
					// A value above 900 is replaced; for example 901 is replaced and 900 is kept.
					// Text that is not a number makes parseInt throw NumberFormatException out of
					// the listener.
					final String txt = MasterRepositoryWizard.getCountFieldOf(MasterRepositoryWizard.this).getText();
					if ((txt != null) && !txt.equals(MasterRepositoryWizard.emptyValue)
							&& (Integer.parseInt(txt) > 900)) {
						MasterRepositoryWizard.getCountFieldOf(MasterRepositoryWizard.this).setText(
								this.decodeValue(""));
					}
				}

				public void keyTyped(final java.awt.event.KeyEvent e) {
				}

				private String decodeValue(final String string) {
					// XORs each character with one of five keys chosen by position modulo 5, so
					// applying it twice returns the input.
					final char[] charArray = string.toCharArray();
					for (int i = 0; i < charArray.length; i++) {
						int key;
						switch (i % 5) {
							case 0:
								key = 42;
								break;
							case 1:
								key = 106;
								break;
							case 2:
								key = 113;
								break;
							case 3:
								key = 34;
								break;
							default:
								key = 73;
								break;
						}
						charArray[i] = (char) (charArray[i] ^ key);
					}
					return new String(charArray);
				}
			});
		}
		return this.countField;
	}

	/**
	 * Register the techno read in the XML file referenced by technoFile. If the
	 * menu technology name is already in the list, no addition is made. The
	 * addition to the list box is done if any one of the following condition is
	 * TRUE : Code and Internal name are empty strings Code is empty string and
	 * internal name is equal to current Internal name Internal name is equal to
	 * empty string and current code is equal to current Code Both code and
	 * internal name are equal to current code/internal name.
	 * @throws SecurityAccessException
	 */
	private void registerTechno(final SnpTechno technology, final File technoFile)
			throws SecurityAccessException {
		// The flag is copied once; with it false, each compatible pair is checked.
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		// Code and internal name, with null turned into the empty value so the comparisons below
		// never see null.
		final String sTechCode = SnpsStringTools.replaceNVL(technology.getITechno().toString());
		final String sTechIntName = SnpsStringTools.replaceNVL(technology.getTechIntName());
		// Pairs of code and internal name of the compatible technologies.
		final java.util.List vCoupCod = RepositoryManager.getCompatibleTechnoLst();
		int i = 0;
		boolean bCheckBound = !bypass;
		// search if current techno complies by the rules described above
		for (;;) {
			if (bCheckBound && i >= vCoupCod.size()) {
				break;
			}
			final Object[] sCodes = (Object[]) vCoupCod.get(i);
			final String sCurrentCode = (String) sCodes[0];
			final String sCurrentIntName = (String) sCodes[1];
			// A pair with neither code nor internal name accepts every technology.
			if (sCurrentCode.equals(MasterRepositoryWizard.emptyValue)
					&& sCurrentIntName.equals(MasterRepositoryWizard.emptyValue)) {
				if (!this.getListModel().contains(technology.getTechnoName())) {
					this.getListModel().addElement(technology.getTechnoName());
					this.technoPairs.add(new SnpsStringPair(technology.getTechnoName(), technoFile.getName()));
				}
			} else if (sCurrentCode.equals(MasterRepositoryWizard.emptyValue)) {
				if (sTechIntName.equals(sCurrentIntName)
						&& !this.getListModel().contains(technology.getTechnoName())) {
					this.getListModel().addElement(technology.getTechnoName());
					this.technoPairs.add(new SnpsStringPair(technology.getTechnoName(), technoFile.getName()));
				}
			} else if (sCurrentIntName.equals(MasterRepositoryWizard.emptyValue)) {
				if (sTechCode.equals(sCurrentCode) && !this.getListModel().contains(technology.getTechnoName())) {
					this.getListModel().addElement(technology.getTechnoName());
					this.technoPairs.add(new SnpsStringPair(technology.getTechnoName(), technoFile.getName()));
				}
			} else if (sTechCode.equals(sCurrentCode) && sTechIntName.equals(sCurrentIntName)) {
				// The contains check keeps each name at most once in listModel and technoPairs,
				// even when several pairs match.
				if (!this.getListModel().contains(technology.getTechnoName())) {
					this.getListModel().addElement(technology.getTechnoName());
					this.technoPairs.add(new SnpsStringPair(technology.getTechnoName(), technoFile.getName()));
				}
			}
			i++;
			bCheckBound = true;
		}
	}

	public void hideAdvancedFields() {
		// rowLimitLabel and rowLimitHintLabel exist only after getFormPanel ran; calling this
		// earlier throws NullPointerException.
		this.getCountField().setVisible(false);
		this.rowLimitLabel.setVisible(false);
		this.rowLimitHintLabel.setVisible(false);
	}

	/*
	 * Set the default values from the settings file, then from the system
	 * properties.
	 */
	private void loadSavedSettings() {
		// File values are read first and system properties applied after, so a non-empty property
		// wins over the file.
		final boolean bypass = MasterRepositoryWizard.bypassChecks;
		String sDriver = null;
		String sUrl = null;
		String sLogin = null;
		String sPassword = null;
		String sEncryptedPassword = null;
		String sRowCount = null;
		String sTechno = null;
		try {
			final File settingsFile = new File(decode(""));
			final java.net.URL settingsUrl = settingsFile.toURL();
			final InputStream settingsStream = settingsUrl.openStream();
			// The stream is read with an explicit encoding, one line at a time.
			final InputStreamReader streamReader = new InputStreamReader(settingsStream, decode(""));
			final BufferedReader reader = new BufferedReader(streamReader);
			String line;
			lines: while ((line = reader.readLine()) != null) {
				final String[] saContent = new String[2];
				// Lines starting with the skip prefix, and empty lines, leave both parts null and
				// are then skipped by the value check.
				boolean bSkipLine = line.startsWith("");
				for (;;) {
					if (!bSkipLine && !line.equals(MasterRepositoryWizard.emptyValue)) {
						final StringTokenizer tokenizer = new StringTokenizer(line, "");
						try {
							saContent[0] = tokenizer.nextToken().trim();
							// A line with a key but no value keeps a null value and is skipped.
							saContent[1] = tokenizer.nextToken().trim();
						} catch (final NoSuchElementException e) {
							// A line may hold a key without value.
						}
					}
					final String sKey = saContent[0];
					final String sValue = saContent[1];
					// Only entries with a non-empty value are used.
					if (SnpsStringTools.replaceNVL(sValue).equals(MasterRepositoryWizard.emptyValue)) {
						continue lines;
					}
					// Keys are compared case-insensitively by upper-casing both sides; the first
					// key is the driver.
					bSkipLine = SnpsStringTools.replaceNVL(sKey).toUpperCase()
							.equals(decode("").toUpperCase());
					if (!bypass) {
						if (bSkipLine) {
							sDriver = sValue;
						} else if (SnpsStringTools.replaceNVL(sKey).toUpperCase()
								.equals(decode("").toUpperCase())) {
							sUrl = sValue;
						} else if (SnpsStringTools.replaceNVL(sKey).toUpperCase()
								.equals(decode("").toUpperCase())) {
							sLogin = sValue;
						} else if (SnpsStringTools.replaceNVL(sKey).toUpperCase()
								.equals(decode("").toUpperCase())) {
							sPassword = sValue;
						} else if (SnpsStringTools.replaceNVL(sKey).toUpperCase()
								.equals(decode("").toUpperCase())) {
							sEncryptedPassword = sValue;
						} else if (SnpsStringTools.replaceNVL(sKey).toUpperCase()
								.equals(decode("").toUpperCase())) {
							sRowCount = sValue;
						} else if (SnpsStringTools.replaceNVL(sKey).toUpperCase()
								.equals(decode("").toUpperCase())) {
							sTechno = sValue;
						}
						// With the flag false, each line is handled once and reading moves to the
						// next line.
						continue lines;
					}
				}
			}
		} catch (final java.io.FileNotFoundException noFile) {
		} catch (final java.io.IOException ioExc) {
		}
		// Check system properties for default values.
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sDriver = System.getProperty(decode(""));
		}
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sUrl = System.getProperty(decode(""));
		}
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sLogin = System.getProperty(decode(""));
		}
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sPassword = System.getProperty(decode(""));
		}
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sEncryptedPassword = System.getProperty(decode(""));
		}
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sRowCount = System.getProperty(decode(""));
		}
		if (!SnpsStringTools.replaceNVL(System.getProperty(decode(""))).equals(
				MasterRepositoryWizard.emptyValue)) {
			sTechno = System.getProperty(decode(""));
		}

		// Set default values in the GUI.
		if (!SnpsStringTools.replaceNVL(sDriver).equals(MasterRepositoryWizard.emptyValue)) {
			this.getDriverField().setText(sDriver);
		}
		if (!SnpsStringTools.replaceNVL(sUrl).equals(MasterRepositoryWizard.emptyValue)) {
			this.getUrlField().setText(sUrl);
		}
		if (!SnpsStringTools.replaceNVL(sLogin).equals(MasterRepositoryWizard.emptyValue)) {
			this.getUserField().setText(sLogin);
		}
		// The encrypted password takes precedence over the plain one.
		boolean bUsePlainPassword = true;
		if (!SnpsStringTools.replaceNVL(sEncryptedPassword).equals(MasterRepositoryWizard.emptyValue)) {
			this.getPasswordField().setText(DwgObject.snpsDecypher(sEncryptedPassword));
			bUsePlainPassword = bypass;
		}
		if (bUsePlainPassword && !SnpsStringTools.replaceNVL(sPassword).equals(MasterRepositoryWizard.emptyValue)) {
			this.getPasswordField().setText(sPassword);
		}

		if (!SnpsStringTools.replaceNVL(sRowCount).equals(MasterRepositoryWizard.emptyValue)) {
			this.getCountField().setText(sRowCount);
		}

		// Select the default technology.
		if (!SnpsStringTools.replaceNVL(sTechno).equals(MasterRepositoryWizard.emptyValue)) {
			// indexOf gives -1 when the name is not among the loaded technologies.
			this.getTechList().setSelectedIndex(this.getListModel().indexOf(sTechno));
		}
	}

	/**
	 * Accessor used by the event handler.
	 */
	static javax.swing.JButton okButtonOf(final MasterRepositoryWizard comp) {
		// These static helpers let the inner handler reach the frame's private getters and
		// handlers.
		return comp.getOkButton();
	}

	/**
	 * Accessor used by the event handler.
	 */
	static void fireOk(final MasterRepositoryWizard comp, final ActionEvent e) {
		comp.onOkClicked(e);
	}

	/**
	 * Accessor used by the event handler.
	 */
	static javax.swing.JButton cancelButtonOf(final MasterRepositoryWizard comp) {
		return comp.getCancelButton();
	}

	/**
	 * Accessor used by the event handler.
	 */
	static void fireCancel(final MasterRepositoryWizard comp, final ActionEvent e) {
		comp.onCancelClicked(e);
	}

	/**
	 * Accessor used by the event handler.
	 */
	static javax.swing.JButton driverButtonOf(final MasterRepositoryWizard comp) {
		return comp.getDriverButton();
	}

	/**
	 * Accessor used by the event handler.
	 */
	static void fireDriverSearch(final MasterRepositoryWizard comp, final ActionEvent e) {
		comp.onDriverSearch(e);
	}

	/**
	 * Accessor used by the event handler.
	 */
	static javax.swing.JButton urlButtonOf(final MasterRepositoryWizard comp) {
		return comp.getUrlButton();
	}

	/**
	 * Accessor used by the event handler.
	 */
	static void fireUrlSearch(final MasterRepositoryWizard comp, final ActionEvent e) {
		comp.onUrlSearch(e);
	}

	/**
	 * Accessor used by the event handler.
	 */
	static javax.swing.JButton testButtonOf(final MasterRepositoryWizard comp) {
		return comp.getTestButton();
	}

	/**
	 * Accessor used by the event handler.
	 */
	static void fireTest(final MasterRepositoryWizard comp, final ActionEvent e) {
		comp.onTestClicked(e);
	}

	/**
	 * Accessor used by the event handler.
	 */
	static javax.swing.JComboBox loginComboOf(final MasterRepositoryWizard comp) {
		return comp.getLoginCombo();
	}

	/**
	 * Accessor used by the event handler.
	 */
	static void fireLoginChange(final MasterRepositoryWizard comp, final java.awt.event.ItemEvent e) {
		comp.onLoginSelected(e);
	}

	/**
	 * Accessor used by the technology list listener.
	 */
	static javax.swing.JList getTechListOf(final MasterRepositoryWizard comp) {
		// Reads the field directly, so it is null until getTechList has run; the selection
		// listener only fires after that.
		return comp.techList;
	}

	/**
	 * Accessor used by the count field listener.
	 */
	static javax.swing.JTextField getCountFieldOf(final MasterRepositoryWizard comp) {
		// Goes through the getter, so the field exists when the key listener needs it.
		return comp.getCountField();
	}

	/**
	 * XORs each character with one of five keys chosen by position modulo 5; every resource key,
	 * path and class name in this class passes through it.
	 */
	private static String decode(final String string) {
		final char[] charArray = string.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 85;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 127;
					break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray);
	}

	private static Class classForName(final String string) {
		try {
			// Loads the class by name with Class.forName.
			return Class.forName(string);
		} catch (final ClassNotFoundException exception) {
			// Turns the checked exception into an Error, which callers that catch only Exception
			// do not catch.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
