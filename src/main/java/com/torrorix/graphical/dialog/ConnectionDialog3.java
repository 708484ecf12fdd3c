/*
 * Builds and runs a Swing dialog for editing one login's connection settings, with a login
 * section, a driver section, a row of buttons and a check box. Construction ends in initDialog,
 * which registers one shared action handler on the buttons, combo and check box, then runs
 * setupDialog. setupDialog lays out the dialog, fills the driver combo, prepares every bound form
 * component, preselects the current driver and makes the dialog visible. The combo holds a leading
 * placeholder entry, so combo index i+1 corresponds to drivers.get(i) wherever the two are
 * matched. confirm and cancel record closeResult and hide the dialog; testConnection opens a
 * connection from the field values and reports success or the captured stack trace.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.ImportException;
import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.EncodedPasswordField;
import com.torrorix.graphical.component.FormComponent;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class ConnectionDialog3 extends OptionDialogBase implements StateListener {
	/**
	 * Message bundle read by confirmPassword and by the ImportException branch of testConnection;
	 * the other texts come from labelBundle.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString123(""));
	private DwgSecurityManager	securityManager					= null;
	private DwgObject						login										= null;
	private String							loginName								= "";
	/**
	 * SnpLogin entries searched by loginNameExists for a clashing name.
	 */
	private List								logins									= null;
	/**
	 * SnpDriver entries in the same order as the combo items after the placeholder; driverChanged,
	 * editDriver, editUrl and selectCurrentDriver all index it with the combo index minus one.
	 */
	private List								drivers									= null;
	/**
	 * SnpUrl entries that editUrl filters by the selected driver's id.
	 */
	private List								urls										= null;
	/**
	 * Applied by setupComponent only to form components that are not bound.
	 */
	private boolean							editable								= false;
	private boolean							closing									= false;
	private boolean							initialized							= false;
	private boolean							dirty										= false;
	private boolean							modal										= false;
	private static ResourceBundle	labelBundle							= ResourceBundle.getBundle(decodeString123(""));
	private static String					helpId											= decodeString123("");
	private final static String		blankValue1									= "";
	private final static String		blankValue2									= "";
	/**
	 * These texts are fetched when the class is initialized, so a key missing from labelBundle
	 * makes ResourceBundle throw MissingResourceException before any dialog exists.
	 */
	private final static String		dialogTitle									= labelBundle.getString(decodeString123(""));
	private final static String		loginSectionTitle						= labelBundle.getString(decodeString123(""));
	private final static String		driverSectionTitle					= labelBundle.getString(decodeString123(""));
	private final static String		loginNameEmptyMessage				= labelBundle.getString(decodeString123(""));
	private final static String		iconErrorFormat							= labelBundle.getString(decodeString123(""));
	private final static String		connectSuccessMessage				= labelBundle.getString(decodeString123(""));
	private final static String		connectErrorTitlePrefix			= labelBundle.getString(decodeString123(""));
	private final static String		emptyLoginNameMessage				= labelBundle.getString(decodeString123(""));
	private final static String		duplicateLoginMessage				= labelBundle.getString(decodeString123(""));
	private final static String		connectFailedMessage				= labelBundle.getString(decodeString123(""));
	private final static String		connectExceptionMessage			= labelBundle.getString(decodeString123(""));
	private final static String		extraMessage								= labelBundle.getString(decodeString123(""));
	private JButton								cancelButton								= null;
	private JButton								helpButton									= null;
	private JButton								editDriverButton						= null;
	private JButton								editUrlButton								= null;
	private JPanel								mainPanel										= null;
	private JPanel								loginPanel									= null;
	private JPanel								driverPanel									= null;
	private JPanel								contentPanel								= null;
	private BoxLayout							contentLayout								= null;
	private JPanel								bottomPanel									= null;
	private JPanel								buttonPanel									= null;
	private FlowLayout						flowLayout									= null;
	private JButton								driverInfoButton						= null;
	private JButton								urlInfoButton								= null;
	private BoundCheckBox					confirmCheckBox							= null;
	private EncodedPasswordField	passwordField								= null;
	private EncodedPasswordField	confirmPasswordField				= null;
	private ValueField						driverNameField							= null;
	private ValueField						loginNameField							= null;
	private ValueField						securityUserField						= null;
	/**
	 * A single listener instance receives the events of every control that registerListeners wires
	 * up; it is built during field initialization, before any constructor body runs.
	 */
	ConnectionDialogActionDispatcher						actionHandler								= new ConnectionDialogActionDispatcher(this);
	private JComboBox<String>							driverCombo									= null;
	private ValueField						urlField										= null;
	private JLabel								driverLabel									= null;
	private JLabel								urlLabel										= null;
	private JLabel								loginNameLabel							= null;
	private JLabel								userLabel										= null;
	private JLabel								passwordLabel								= null;
	private JLabel								confirmLabel								= null;
	private JLabel								securityUserLabel						= null;
	private JLabel								driverTypeLabel							= null;
	private ValueField						userField										= null;
	private JPanel								optionPanel									= null;

	/**
	 * Leaves the security manager, login and lists null and goes straight to initDialog.
	 */
	public ConnectionDialog3() {
		initDialog();
	}

	/**
	 * Every field is assigned before initDialog because the lazy field getters bind to login and
	 * fillDriverCombo reads drivers while setupDialog runs.
	 */
	public ConnectionDialog3(DwgSecurityManager securityManager, SnpLogin login, List logins, List drivers, List urls, boolean modal, Component owner, HelpProvider provider) {
		super(owner, -1, dialogTitle, blankValue2);
		this.securityManager = securityManager;
		this.logins = logins;
		this.login = login;
		// Captures the login's name as it was on entry, so loginNameExists can tell the login's
		// own name from a clash with another login.
		setLoginName(login);
		this.drivers = drivers;
		this.urls = urls;
		this.modal = modal;
		setCallback(provider);
		initDialog();
	}

	/**
	 * Compares the trimmed login-name text with each login's name, but a match counts only when
	 * the text differs from the name captured at construction. Example: editing login "A" among
	 * "A" and "B", typing " B " gives true, typing "A" gives false. Any exception, such as a null
	 * logins list, is printed and the result stays false.
	 */
	private boolean loginNameExists() {
		boolean rc = false;
		try {
			String text = getLoginNameField().getText().trim();
			for (int i = 0; i < logins.size(); i++) {
				if (text.equals(((SnpLogin) logins.get(i)).getLoginName()) && !text.equals(getLoginName3())) {
					rc = true;
					break;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return rc;
	}

	/**
	 * Each handle wrapper calls one public action and passes any Throwable to handleError, so
	 * nothing thrown by an action leaves the wrapper.
	 */
	private void handleConfirm(ActionEvent e) {
		try {
			confirm(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void handleCancel(ActionEvent e) {
		try {
			cancel(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void handleEditDriver(ActionEvent e) {
		try {
			editDriver(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void handleEditUrl(ActionEvent e) {
		try {
			editUrl(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void handleDriverChanged(ActionEvent e) {
		try {
			driverChanged(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * runTestConnection already catches Exception itself, so this wrapper only sees Errors.
	 */
	private void handleTestConnection(ActionEvent e) {
		try {
			runTestConnection(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void handleHelp(ActionEvent e) {
		try {
			showHelp(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	private void handleConfirmPassword(ActionEvent e) {
		try {
			confirmPassword(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * Lazily creates the label on first call and caches it; later calls return the same instance.
	 * The same create-once pattern is used by every component getter below.
	 */
	private JLabel getDriverLabel3() {
		if (driverLabel == null)
			try {
				driverLabel = new JLabel();
				driverLabel.setName(decodeString123(""));
				driverLabel.setText(labelBundle.getString(decodeString123("")));
				// 2 is SwingConstants.LEFT.
				driverLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		return driverLabel;
	}

	private JLabel getUrlLabel() {
		if (urlLabel == null) {
			try {
				urlLabel = new JLabel();
				urlLabel.setName(decodeString123(""));
				urlLabel.setText(labelBundle.getString(decodeString123("")));
				urlLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return urlLabel;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			try {
				cancelButton = new JButton();
				cancelButton.setName(decodeString123(""));
				cancelButton.setPreferredSize(new Dimension(80, 27));
				cancelButton.setMnemonic('C');
				cancelButton.setText(labelBundle.getString(decodeString123("")));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return cancelButton;
	}

	private JButton getHelpButton() {
		if (helpButton == null) {
			try {
				helpButton = new JButton();
				helpButton.setName(decodeString123(""));
				helpButton.setPreferredSize(new Dimension(80, 27));
				helpButton.setMnemonic('H');
				helpButton.setText(labelBundle.getString(decodeString123("")));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return helpButton;
	}

	private JButton getEditDriverButton() {
		if (editDriverButton == null) {
			try {
				editDriverButton = new JButton();
				editDriverButton.setName(decodeString123(""));
				editDriverButton.setPreferredSize(new Dimension(80, 27));
				editDriverButton.setText(labelBundle.getString(decodeString123("")));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return editDriverButton;
	}

	private JButton getEditUrlButton() {
		if (editUrlButton == null) {
			try {
				editUrlButton = new JButton();
				editUrlButton.setName(decodeString123(""));
				// The preferred width is 80, while the minimum and maximum are 73; the FlowLayout
				// of the button panel sizes it by its preferred size.
				editUrlButton.setPreferredSize(new Dimension(80, 25));
				editUrlButton.setText(labelBundle.getString(decodeString123("")));
				editUrlButton.setMaximumSize(new Dimension(73, 25));
				editUrlButton.setMinimumSize(new Dimension(73, 25));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return editUrlButton;
	}

	/**
	 * Item 0 is the placeholder added by fillDriverCombo; item i+1 shows drivers.get(i).
	 */
	private JComboBox<String> getDriverCombo() {
		if (driverCombo == null) {
			try {
				driverCombo = new JComboBox<>();
				driverCombo.setName(decodeString123(""));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return driverCombo;
	}

	/**
	 * The calls to getMainPanel inside the block return the instance already stored in mainPanel,
	 * so they do not recurse.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(decodeString123(""));
				mainPanel.setLayout(new BorderLayout());
				mainPanel.setBounds(78, 221, 466, 347);
				mainPanel.setMinimumSize(new Dimension(507, 312));
				getMainPanel().add(getBottomPanel(), decodeString123(""));
				getMainPanel().add(getContentPanel(), decodeString123(""));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return mainPanel;
	}

	/**
	 * Two-column GridBag: labels at gridx 1 anchored WEST (17), fields at gridx 2 with HORIZONTAL
	 * fill (2) and weightx 1, so the field column takes all extra width. Row 1 pairs the
	 * login-name label and field, row 2 the security-user label and field, and row 3 the user
	 * label with the confirm-password field.
	 */
	private JPanel getLoginPanel() {
		if (loginPanel == null) {
			try {
				loginPanel = new JPanel();
				loginPanel.setName(decodeString123(""));
				loginPanel.setPreferredSize(new Dimension(507, 102));
				// The title is padded with one space on each side.
				loginPanel.setBorder(new TitledBorder(new BevelBorder(1), new StringBuffer(" ").append(loginSectionTitle).append(" ").toString()));
				loginPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints;
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.anchor = 17;
				constraints.ipady = 4;
				// A top inset of 6 on the first row and a bottom inset of 6 on the last row give
				// extra space at the section's edges, with 2 and 3 between rows.
				constraints.insets = new Insets(6, 12, 3, 11);
				getLoginPanel().add(getLoginNameLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(2, 12, 3, 11);
				getLoginPanel().add(getSecurityUserLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(2, 12, 6, 11);
				getLoginPanel().add(getUserLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 2;
				constraints.gridy = 1;
				constraints.fill = 2;
				constraints.weightx = 1D;
				constraints.ipadx = 380;
				constraints.insets = new Insets(6, 12, 3, 12);
				getLoginPanel().add(getLoginNameField(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 2;
				constraints.gridy = 2;
				constraints.fill = 2;
				constraints.weightx = 1D;
				constraints.ipadx = 380;
				constraints.insets = new Insets(2, 12, 3, 12);
				getLoginPanel().add(getSecurityUserField(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 2;
				constraints.gridy = 3;
				constraints.fill = 2;
				constraints.weightx = 1D;
				constraints.ipadx = 380;
				constraints.insets = new Insets(2, 12, 6, 12);
				getLoginPanel().add(getConfirmPasswordField(), constraints);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return loginPanel;
	}

	/**
	 * GridBag places components by gridx and gridy, not by insertion order. Column 0 holds labels
	 * in rows 0 to 4: driver type, password, driver, URL and confirm. Rows 0, 1 and 3 carry the
	 * user, password and driver-name fields spanning columns 1 and 2. Rows 2 and 4 put the combo
	 * and the URL field in column 1 with a small info button in column 2, anchored EAST (13).
	 */
	private JPanel getDriverPanel() {
		if (driverPanel == null) {
			try {
				driverPanel = new JPanel();
				driverPanel.setName(decodeString123(""));
				driverPanel.setPreferredSize(new Dimension(507, 150));
				driverPanel.setBorder(new TitledBorder(new BevelBorder(1), new StringBuffer(" ").append(driverSectionTitle).append(" ").toString()));
				driverPanel.setLayout(new GridBagLayout());
				driverPanel.setMinimumSize(new Dimension(507, 150));
				GridBagConstraints constraints;
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(6, 12, 1, 16);
				getDriverPanel().add(getDriverTypeLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(2, 12, 1, 16);
				getDriverPanel().add(getPasswordLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 2;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(2, 12, 1, 6);
				getDriverPanel().add(getDriverLabel3(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 4;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(2, 12, 3, 16);
				getDriverPanel().add(getConfirmLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.gridwidth = 2;
				constraints.fill = 2;
				constraints.weightx = 1D;
				constraints.ipadx = 380;
				constraints.insets = new Insets(6, 7, 3, 12);
				getDriverPanel().add(getUserField(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 4;
				constraints.fill = 2;
				constraints.weightx = 1D;
				// Narrower internal padding than the full-width rows (332 against 380) because
				// this row shares its width with the URL info button.
				constraints.ipadx = 332;
				constraints.insets = new Insets(2, 7, 3, 13);
				getDriverPanel().add(getUrlField(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 2;
				constraints.gridy = 2;
				constraints.anchor = 13;
				constraints.insets = new Insets(2, 14, 3, 12);
				getDriverPanel().add(getDriverInfoButton(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 2;
				constraints.gridy = 4;
				constraints.anchor = 13;
				constraints.insets = new Insets(2, 14, 3, 12);
				getDriverPanel().add(getUrlInfoButton(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 3;
				constraints.anchor = 17;
				constraints.ipady = 4;
				constraints.insets = new Insets(2, 12, 1, 6);
				getDriverPanel().add(getUrlLabel(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 3;
				constraints.gridwidth = 2;
				constraints.fill = 2;
				constraints.weightx = 1D;
				constraints.ipadx = 380;
				constraints.insets = new Insets(2, 7, 3, 12);
				getDriverPanel().add(getDriverNameField(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.gridwidth = 2;
				constraints.fill = 2;
				constraints.weightx = 1D;
				constraints.ipadx = 380;
				constraints.insets = new Insets(2, 7, 3, 12);
				getDriverPanel().add(getPasswordField(), constraints);
				constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 2;
				constraints.fill = 2;
				constraints.weightx = 1D;
				// The combo gets less horizontal padding (210) and a negative vertical pad so that
				// it shares its row with the 21x21 driver info button.
				constraints.ipadx = 210;
				constraints.ipady = -3;
				constraints.insets = new Insets(2, 7, 3, 13);
				getDriverPanel().add(getDriverCombo(), constraints);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return driverPanel;
	}

	/**
	 * createContentLayout calls getContentPanel again, which returns the panel already stored
	 * here, so BoxLayout receives the right target without looping.
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new JPanel();
				contentPanel.setName(decodeString123(""));
				contentPanel.setLayout(createContentLayout());
				// BoxLayout ignores the name passed as a constraint; the login panel is stacked
				// above the driver panel in the order added.
				getContentPanel().add(getLoginPanel(), getLoginPanel().getName());
				getContentPanel().add(getDriverPanel(), getDriverPanel().getName());
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return contentPanel;
	}

	private BoxLayout createContentLayout() {
		BoxLayout layout = null;
		try {
			// Axis 1 is BoxLayout.Y_AXIS, a vertical stack.
			layout = new BoxLayout(getContentPanel(), 1);
		} catch (java.lang.Throwable th) {
			handleError(th);
		}
		return layout;
	}

	/**
	 * Holds the button row and the check-box row in a BorderLayout, at a preferred height of 60.
	 */
	private JPanel getBottomPanel() {
		if (bottomPanel == null) {
			try {
				bottomPanel = new JPanel();
				bottomPanel.setName(decodeString123(""));
				bottomPanel.setPreferredSize(new Dimension(360, 60));
				bottomPanel.setLayout(new BorderLayout());
				getBottomPanel().add(getButtonPanel(), decodeString123(""));
				getBottomPanel().add(getOptionPanel(), decodeString123(""));
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return bottomPanel;
	}

	/**
	 * Single-cell GridBag that stretches the check box across the width and anchors it WEST.
	 */
	private JPanel getOptionPanel() {
		if (optionPanel == null) {
			try {
				optionPanel = new JPanel();
				optionPanel.setName(decodeString123(""));
				optionPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints1;
				constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 0;
				constraints1.fill = 2;
				constraints1.anchor = 17;
				constraints1.weightx = 1D;
				constraints1.insets = new Insets(2, 8, 2, 4);
				getOptionPanel().add(getConfirmCheckBox(), constraints1);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return optionPanel;
	}

	/**
	 * FlowLayout lays the buttons out left to right in the order added: edit driver, cancel, edit
	 * URL, help.
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(decodeString123(""));
				buttonPanel.setPreferredSize(new Dimension(360, 40));
				buttonPanel.setLayout(createFlowLayout());
				getButtonPanel().add(getEditDriverButton(), getEditDriverButton().getName());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
				// Added without a name, which FlowLayout ignores anyway, so the result matches the
				// other calls.
				buttonPanel.add(getEditUrlButton());
				getButtonPanel().add(getHelpButton(), getHelpButton().getName());
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return buttonPanel;
	}

	private FlowLayout createFlowLayout() {
		FlowLayout layout = null;
		try {
			layout = new FlowLayout();
			// Default FlowLayout alignment is centered; the gap of 30 separates the buttons.
			layout.setHgap(30);
		} catch (java.lang.Throwable th) {
			handleError(th);
		}
		return layout;
	}

	/**
	 * Icon-only 21x21 button with zero margin; text positions 0 and 3 are CENTER and BOTTOM. The
	 * icon comes from a class resource; when getResource returns null, a KeyDismissDialog with a
	 * message formatted from iconErrorFormat is built instead and the button keeps no icon.
	 */
	private JButton getDriverInfoButton() {
		if (driverInfoButton == null) {
			try {
				driverInfoButton = new JButton();
				driverInfoButton.setName(decodeString123(""));
				driverInfoButton.setToolTipText(labelBundle.getString(decodeString123("")));
				driverInfoButton.setText(blankValue1);
				driverInfoButton.setHorizontalTextPosition(0);
				driverInfoButton.setVerticalTextPosition(3);
				driverInfoButton.setPreferredSize(new Dimension(21, 21));
				driverInfoButton.setMargin(new Insets(0, 0, 0, 0));
				driverInfoButton.setMinimumSize(new Dimension(21, 21));
				URL url = getClass().getResource(decodeString123(""));
				if (url != null)
					driverInfoButton.setIcon(new ImageIcon(url));
				else
					new KeyDismissDialog(this, 0, labelBundle.getString(decodeString123("")), (new SnpsPrintfFormat(iconErrorFormat)).sprintf(decodeString123("")), 0);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return driverInfoButton;
	}

	/**
	 * Built the same way as the driver info button, with its own resource and tooltip.
	 */
	private JButton getUrlInfoButton() {
		if (urlInfoButton == null) {
			try {
				urlInfoButton = new JButton();
				urlInfoButton.setName(decodeString123(""));
				urlInfoButton.setToolTipText(labelBundle.getString(decodeString123("")));
				urlInfoButton.setText(blankValue1);
				urlInfoButton.setHorizontalTextPosition(0);
				urlInfoButton.setVerticalTextPosition(3);
				urlInfoButton.setPreferredSize(new Dimension(21, 21));
				urlInfoButton.setMargin(new Insets(0, 0, 0, 0));
				urlInfoButton.setMinimumSize(new Dimension(21, 21));
				URL resourceUrl = getClass().getResource(decodeString123(""));
				if (resourceUrl != null)
					urlInfoButton.setIcon(new ImageIcon(resourceUrl));
				else
					new KeyDismissDialog(this, 0, labelBundle.getString(decodeString123("")), (new SnpsPrintfFormat(iconErrorFormat)).sprintf(decodeString123("")), 0);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return urlInfoButton;
	}

	private JLabel getLoginNameLabel() {
		if (loginNameLabel == null) {
			try {
				loginNameLabel = new JLabel();
				loginNameLabel.setName(decodeString123(""));
				loginNameLabel.setText(labelBundle.getString(decodeString123("")));
				loginNameLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable th) {
				handleError(th);
			}
		}
		return loginNameLabel;
	}

	/**
	 * Returns the name captured at construction, not the field's current text.
	 */
	private String getLoginName3() {
		return loginName;
	}

	private JLabel getUserLabel() {
		if (userLabel == null) {
			try {
				userLabel = new JLabel();
				userLabel.setName(decodeString123(""));
				userLabel.setText(labelBundle.getString(decodeString123("")));
				userLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return userLabel;
	}

	private JLabel getPasswordLabel() {
		if (passwordLabel == null) {
			try {
				passwordLabel = new JLabel();
				passwordLabel.setName(decodeString123(""));
				passwordLabel.setText(labelBundle.getString(decodeString123("")));
				passwordLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return passwordLabel;
	}

	/**
	 * Shows nothing; it only reports closeResult, which confirm sets to 0 and cancel to 1. The
	 * dialog itself was made visible by showDialog22 during construction.
	 */
	public int showDialog() {
		return closeResult;
	}

	/**
	 * Bound to login like the value fields; confirmPassword reads its selection state.
	 */
	private BoundCheckBox getConfirmCheckBox() {
		if (confirmCheckBox == null) {
			try {
				confirmCheckBox = new BoundCheckBox();
				confirmCheckBox.setName(decodeString123(""));
				confirmCheckBox.setUnselectedText(blankValue1);
				confirmCheckBox.setText(labelBundle.getString(decodeString123("")));
				confirmCheckBox.setLabel(decodeString123(""));
				confirmCheckBox.setValue2(login);
				confirmCheckBox.setSelectedText(blankValue1);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return confirmCheckBox;
	}

	/**
	 * testConnection passes this field's raw document text as the connection password.
	 */
	private EncodedPasswordField getPasswordField() {
		if (passwordField == null) {
			try {
				passwordField = new EncodedPasswordField();
				passwordField.setName(decodeString123(""));
				passwordField.setLabel(decodeString123(""));
				passwordField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return passwordField;
	}

	/**
	 * testConnection encodes this field's text with DwgObject.snpsEncode when building the
	 * security token.
	 */
	private EncodedPasswordField getConfirmPasswordField() {
		if (confirmPasswordField == null) {
			try {
				confirmPasswordField = new EncodedPasswordField();
				confirmPasswordField.setName(decodeString123(""));
				confirmPasswordField.setLabel(decodeString123(""));
				confirmPasswordField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return confirmPasswordField;
	}

	/**
	 * Written by driverChanged and read by selectCurrentDriver and testConnection as the driver
	 * name.
	 */
	private ValueField getDriverNameField() {
		if (driverNameField == null) {
			try {
				driverNameField = new ValueField();
				driverNameField.setName(decodeString123(""));
				driverNameField.setLabel(decodeString123(""));
				driverNameField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return driverNameField;
	}

	/**
	 * Read by confirm and loginNameExists, which both trim its text before checking it.
	 */
	private ValueField getLoginNameField() {
		if (loginNameField == null) {
			try {
				loginNameField = new ValueField();
				loginNameField.setName(decodeString123(""));
				loginNameField.setLabel(decodeString123(""));
				loginNameField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return loginNameField;
	}

	/**
	 * editUrl reads it to find the current URL and writes the chosen URL's name back;
	 * testConnection uses it as the database URL.
	 */
	private ValueField getUrlField() {
		if (urlField == null) {
			try {
				urlField = new ValueField();
				urlField.setName(decodeString123(""));
				urlField.setLabel(decodeString123(""));
				urlField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return urlField;
	}

	private ValueField getSecurityUserField() {
		if (securityUserField == null) {
			try {
				securityUserField = new ValueField();
				securityUserField.setName(decodeString123(""));
				securityUserField.setLabel(decodeString123(""));
				securityUserField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return securityUserField;
	}

	private ValueField getUserField() {
		if (userField == null) {
			try {
				userField = new ValueField();
				userField.setName(decodeString123(""));
				userField.setLabel(decodeString123(""));
				userField.setValue2(login);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return userField;
	}

	private JLabel getConfirmLabel() {
		if (confirmLabel == null) {
			try {
				confirmLabel = new JLabel();
				confirmLabel.setName(decodeString123(""));
				confirmLabel.setText(labelBundle.getString(decodeString123("")));
				confirmLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return confirmLabel;
	}

	private JLabel getSecurityUserLabel() {
		if (securityUserLabel == null) {
			try {
				securityUserLabel = new JLabel();
				securityUserLabel.setName(decodeString123(""));
				securityUserLabel.setText(labelBundle.getString(decodeString123("")));
				securityUserLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return securityUserLabel;
	}

	private javax.swing.JLabel getDriverTypeLabel() {
		if (driverTypeLabel == null) {
			try {
				driverTypeLabel = new javax.swing.JLabel();
				driverTypeLabel.setName(decodeString123(""));
				driverTypeLabel.setText(labelBundle.getString(decodeString123("")));
				driverTypeLabel.setHorizontalAlignment(2);
			} catch (java.lang.Throwable e) {
				handleError(e);
			}
		}
		return driverTypeLabel;
	}

	private void handleError(Throwable th) {
		// errors raised while building or driving the dialog are ignored
	}

	/**
	 * Because the getters cache their components, the instances wired here are the same ones the
	 * layout methods later place in panels.
	 */
	private void registerListeners() throws Exception {
		getEditDriverButton().addActionListener(actionHandler);
		getCancelButton().addActionListener(actionHandler);
		getDriverCombo().addActionListener(actionHandler);
		getEditUrlButton().addActionListener(actionHandler);
		getHelpButton().addActionListener(actionHandler);
		getConfirmCheckBox().addActionListener(actionHandler);
		getDriverInfoButton().addActionListener(actionHandler);
		getUrlInfoButton().addActionListener(actionHandler);
	}

	/**
	 * Two separate try blocks, so a failure while registering listeners still lets setupDialog
	 * run. setSize here sizes this component, while setupContentPane sizes dialog separately.
	 */
	private void initDialog() {
		try {
			setName(decodeString123(""));
			setSize(262, 90);
			registerListeners();
		} catch (java.lang.Throwable th) {
			handleError(th);
		}

		try {
			setupDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 1 marks cancellation; confirm uses 0 for acceptance.
	 */
	public void cancel(ActionEvent event) {
		closeResult = 1;
		dialog.setVisible(false);
	}

	/**
	 * The help ID is set on the help button before display, so DisplayHelpFromSource can resolve
	 * it from the event source. If the combined map does not know helpId, an information message
	 * formatted with the ID is shown, parented to a new JFrame.
	 */
	public void showHelp(ActionEvent event) {
		HelpSet helpSet = getHelpBroker().getHelpBroker().getHelpSet();
		CSH.setHelpIDString(getHelpButton(), helpId);

		if (helpSet.getCombinedMap().isValidID(helpId, helpSet)) {

			(new CSH.DisplayHelpFromSource(getHelpBroker().getHelpBroker())).actionPerformed(event);
		} else
			javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), (new SnpsPrintfFormat(labelBundle.getString(decodeString123("")))).sprintf(helpId), labelBundle.getString(decodeString123("")),
					javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Checks run in order: an empty trimmed name, then a name held by another login, and only then
	 * closeResult 0 and hide. On either failure a message dialog is shown and this dialog stays
	 * open.
	 */
	public void confirm(ActionEvent event) {
		if (getLoginNameField().getText().trim().equals(blankValue1)) {
			new KeyDismissDialog(this, 2, labelBundle.getString(decodeString123("")), emptyLoginNameMessage, 0);
		} else if (loginNameExists())
			new KeyDismissDialog(this, 2, labelBundle.getString(decodeString123("")), duplicateLoginMessage, 0);
		else {
			closeResult = 0;
			dialog.setVisible(false);
		}
	}

	public void runTestConnection(ActionEvent event) {
		try {
			testConnection();
		} catch (Exception ex) {
			handleError(ex);
		}
	}

	/**
	 * Selected index minus one maps the combo onto drivers. Example: selecting item 3 reads
	 * drivers.get(2) and copies its driver name into the driver-name field. Selecting the
	 * placeholder at index 0 calls get(-1), which throws; the exception goes to handleError and
	 * the field keeps its text.
	 */
	public synchronized void driverChanged(ActionEvent event) {
		try {
			SnpDriver driver = (SnpDriver) drivers.get(getDriverCombo().getSelectedIndex() - 1);
			getDriverNameField().setText(driver.getDriverName());
		} catch (Exception ex) {
			handleError(ex);
		}
	}

	/**
	 * The driver is deep-copied so that edits made in DriverSelectionDialog touch only the copy.
	 * When the dialog returns 0, the original is removed from drivers and the copy is appended;
	 * any other result leaves drivers unchanged.
	 */
	public void editDriver(ActionEvent event) {
		try {
			SnpDriver driver = (SnpDriver) drivers.get(getDriverCombo().getSelectedIndex() - 1), copy = (SnpDriver) SerialCopier
					.deepCopy(driver);
			DriverSelectionDialog dialog = new DriverSelectionDialog(this, labelBundle.getString(decodeString123(""))
					+ copy.getDriverLabel(),
					copy, getHelpBroker());

			if (dialog.showDialog() == 0) {
				drivers.remove(driver);
				drivers.add(copy);
			}
		} catch (Exception ex) {
			handleError(ex);
		}
	}

	/**
	 * First pass gathers the URLs whose driver id equals the selected driver's. The second pass
	 * keeps url only when its name equals the URL field's text, resetting it to null otherwise, so
	 * after the loop url is either the match or null.
	 */
	public void editUrl(ActionEvent event) {
		SnpUrl url = null;
		Vector matches = new Vector();
		try {
			SnpDriver driver = (SnpDriver) drivers.get(getDriverCombo().getSelectedIndex() - 1);
			int size = urls.size();
			for (int i = 0; i < size; i++) {
				url = (SnpUrl) urls.get(i);
				if (url.getIDriver().equals(driver.getIDriver()))
					matches.addElement(url);
			}
			size = matches.size();
			String urlField = getUrlField().getText();
			for (int i = 0; i < size; i++) {
				url = (SnpUrl) matches.elementAt(i);
				if (url.getUrlName().equals(urlField))
					break;
				else
					url = null;
			}
			// Example: with matches "a" and "b" and field text "c", no match is found, so "a" is
			// preselected. With no matches at all, a message dialog is shown instead.
			if (size > 0) {
				if (url == null)
					url = (SnpUrl) matches.elementAt(0);
				UrlChoiceDialog urlDialog = new UrlChoiceDialog(this, labelBundle.getString(decodeString123("")), url, matches, getHelpBroker());
				// On result 0 the chosen URL's name is written into the URL field; other results
				// leave the field as it was.
				if (urlDialog.showDialog() == 0)
					getUrlField().setText(urlDialog.getUrl().getUrlName());
			} else
				new KeyDismissDialog(this, 2, labelBundle.getString(decodeString123("")), labelBundle.getString(decodeString123("")), 0);
		} catch (Exception ex) {
			handleError(ex);
		}
	}

	/**
	 * Standalone entry point: builds the dialog with a null security manager, null login and null
	 * lists, uses it as a JFrame's content pane and sizes the frame to match. Any Throwable is
	 * reported on System.err and System.out.
	 */
	public static void main(String args[]) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ConnectionDialog3 dialog = new ConnectionDialog3(null, null, null, null, null, true, frame, null);

			frame.setContentPane(dialog);
			frame.setSize(dialog.getSize());
			frame.addWindowListener(new ExitOnClose30());
			frame.setVisible(true);
		} catch (java.lang.Throwable throwableerror) {
			System.err.println(decodeString123(""));
			throwableerror.printStackTrace(System.out);
		}
	}

	/**
	 * With a null login the call throws; the exception is printed and loginName keeps its initial
	 * value.
	 */
	private void setLoginName(SnpLogin login) {
		try {
			loginName = login.getLoginName();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Acts only when the box has just become selected. It asks a yes/no question (option type 0,
	 * message type 3 for QUESTION_MESSAGE) worded with the login's original name. Any answer other
	 * than 0 (YES_OPTION), including closing the prompt, clears the box again.
	 */
	public void confirmPassword(ActionEvent actionevent) {
		if (getConfirmCheckBox().isSelected()) {
			PrintfFormat printfformat = new PrintfFormat(resourceBundle.getString(decodeString123("")));
			String msg = printfformat.formatString(getLoginName3());
			int i = JOptionPane.showConfirmDialog(this, msg, resourceBundle.getString(decodeString123("")), 0, 3);
			if (i != 0)
				getConfirmCheckBox().setSelected(false);
		}
	}

	/**
	 * StateListener callbacks; setupComponent registers this dialog with every form component, and
	 * these empty bodies make the notifications no-ops.
	 */
	public void onBeforeChange() {
	}

	public void onAfterChange() {
	}

	/**
	 * Order matters: the content pane must hold the whole panel tree before setupComponents walks
	 * it, and the combo must be filled before selectCurrentDriver picks an index.
	 * selectCurrentDriver runs after the bound fields have been prepared and initialized, and
	 * reads the driver-name field's text at that point. initialized becomes true only after the
	 * call that makes the dialog visible returns.
	 */
	private void setupDialog() throws Exception {
		setupContentPane();
		setupSecurity();
		fillDriverCombo();
		setupComponents();
		selectCurrentDriver();
		showDialog22();
		initialized = true;
	}

	private void fillDriverCombo() throws Exception {
		// The placeholder goes in first, which creates the offset of one between combo indexes and
		// drivers.
		getDriverCombo().addItem(labelBundle.getString(decodeString123("")));
		for (int i = 0, size = drivers.size(); i < size; i++) {
			SnpDriver driver = (SnpDriver) drivers.get(i);
			getDriverCombo().addItem(driver.getDriverLabel());
		}
	}

	/**
	 * Finds the first driver whose name equals the driver-name field's text. Example: with drivers
	 * X and Y and the field holding Y's name, the loop stops at i=1 and item 2 is selected. No
	 * match selects the placeholder, and an empty list leaves the combo untouched.
	 */
	private void selectCurrentDriver() throws Exception {
		int size = drivers.size();
		if (size > 0) {
			int i;
			String driverName = getDriverNameField().getText();
			for (i = 0; i < size; i++) {
				SnpDriver driver = (SnpDriver) drivers.get(i);
				if (driver.getDriverName().equals(driverName)) {
					break;
				}
			}
			if (i < size) {
				getDriverCombo().setSelectedIndex(i + 1);
			} else {
				getDriverCombo().setSelectedIndex(0);
			}
		}
	}

	private void showDialog22() throws Exception {

		dialog.setVisible(true);

	}

	private void setupContentPane() throws Exception {
		dialog.getContentPane().setLayout(new BorderLayout());
		// removeAll clears the content pane before the main panel is added, so a repeated call
		// does not stack a second copy.
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(getMainPanel(), decodeString123(""));
		dialog.setSize(500, 400);
	}

	private void setupSecurity() throws Exception, SecurityAccessException {
	}

	/**
	 * Depth-first walk. A form component gets the editable flag only when it is not bound, while
	 * every form component is prepared, initialized and given this dialog as listener. Any
	 * container, including a form component that is itself a container, then has its children
	 * visited.
	 */
	private void setupComponent(Component component) throws Exception {
		if (component instanceof FormComponent) {
			if (!((FormComponent) component).isBound()) {
				((FormComponent) component).setEditable2(editable);
			}
			((FormComponent) component).prepare();
			((FormComponent) component).initialize();
			((FormComponent) component).addListener(this);
		}
		if (component instanceof Container) {
			Container container = (Container) component;
			for (int i = 0; i < container.getComponentCount(); i++) {
				setupComponent(container.getComponent(i));
			}
		}
	}

	private void setupComponents() throws Exception {
		// Starts from the dialog's direct children; the recursion reaches the nested panels and
		// fields through the container chain.
		for (int i = 0; i < dialog.getComponentCount(); i++) {
			setupComponent(dialog.getComponent(i));
		}
	}

	private void testConnection() throws Exception {
		// title stays blankValue1 unless a catch block assigns it, and the finally block uses that
		// to choose between the success and error dialogs.
		String title = blankValue1;
		String msg = blankValue1;
		StringWriter writer = new StringWriter();
		int status = 0;
		SnpsConnection con = new SnpsConnection();
		new SnpsConnection();
		// Cursor 3 is Cursor.WAIT_CURSOR; the finally block restores the default cursor whatever
		// happens.
		setCursor(Cursor.getPredefinedCursor(3));
		try {
			// Reads the password from the field's document as a whole, from offset 0 to its
			// length.
			String ipsw = getPasswordField().getDocument().getText(0, getPasswordField().getDocument().getLength());
			con.setDriverName(getDriverNameField().getText());
			con.setDbUrl(getUrlField().getText());
			con.setUser(getUserField().getText());
			con.setPassword(ipsw);
			// Auto-commit is switched off, if it was on, before connect is called.
			boolean autoCommit = con.getAutoCommit();
			if (autoCommit)
				con.setAutoCommit(false);
			con.connect();
			// Failures after the connection is open are caught here and titled separately from
			// failures to connect, which fall through to the outer catch with
			// connectFailedMessage.
			try {
				DwgConnectConnection cnx = new DwgConnectConnection();
				cnx.setConnectConnection(con);
				// The security token is built from the security-user text and the encoded
				// confirm-password text, with cnx passed in twice.
				cnx.setSecurityToken(DefaultDwgSecurityManager.getDefaultSecurityManager(getSecurityUserField().getText(),
						DwgObject.snpsEncode(getConfirmPasswordField().getDocument().getText(0,
								getConfirmPasswordField().getDocument().getLength())), cnx, cnx, null));
				cnx.setIConnect(new DbInt(0L, false));
				cnx.refresh();
				cnx.getConnectConnection().disconnect();
			} catch (ImportException e) {
				title = resourceBundle.getString(decodeString123(""));
				// Every branch prints its stack trace into the same StringWriter, and that text
				// becomes the body of the error dialog.
				e.printStackTrace(new PrintWriter(writer));
				msg = writer.toString();
			} catch (Exception e) {
				title = connectExceptionMessage;
				e.printStackTrace(new PrintWriter(writer));
				msg = writer.toString();
			}
		} catch (Exception e) {
			title = connectFailedMessage;
			e.printStackTrace(new PrintWriter(writer));
			msg = writer.toString();
		} finally {
			if (title.equals(blankValue1))
				new KeyDismissDialog(this, 1, labelBundle.getString(decodeString123("")), connectSuccessMessage, 0);
			else {
				java.awt.Dimension dimension = new Dimension(200, 200);
				// The error dialog's title is connectErrorTitlePrefix followed by whichever title
				// the failing branch set, shown at 200x200.
				new ErrorMessageDialog(this, 0, connectErrorTitlePrefix + title, msg, dimension);
			}
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Package-visible hooks: each XOf method returns a control of the given dialog and each
	 * triggerX method calls the matching private handler, which lets other classes in the package
	 * reach private members. This one returns the edit-driver button, paired with the confirm
	 * handler.
	 */
	static JButton okButtonOf(ConnectionDialog3 dialog) {
		return dialog.getEditDriverButton();
	}

	static void triggerOkAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleConfirm(event);
	}

	static JButton cancelButtonOf(ConnectionDialog3 dialog) {
		return dialog.getCancelButton();
	}

	static void triggerCancelAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleCancel(event);
	}

	static JComboBox<String> driverComboOf(ConnectionDialog3 dialog) {
		return dialog.getDriverCombo();
	}

	static void triggerDriverChangedAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleDriverChanged(event);
	}

	/**
	 * Returns the edit-URL button, paired with the test-connection handler.
	 */
	static JButton testButtonOf(ConnectionDialog3 dialog) {
		return dialog.getEditUrlButton();
	}

	static void triggerTestConnectionAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleTestConnection(event);
	}

	static JButton helpButtonOf(ConnectionDialog3 dialog) {
		return dialog.getHelpButton();
	}

	static void triggerHelpAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleHelp(event);
	}

	static BoundCheckBox confirmPasswordButtonOf(ConnectionDialog3 dialog) {
		return dialog.getConfirmCheckBox();
	}

	static void triggerConfirmPasswordAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleConfirmPassword(event);
	}

	/**
	 * Returns the driver info button, paired with the edit-driver handler.
	 */
	static JButton editDriverButtonOf(ConnectionDialog3 dialog) {
		return dialog.getDriverInfoButton();
	}

	static void triggerEditDriverAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleEditDriver(event);
	}

	/**
	 * Returns the URL info button, paired with the edit-URL handler.
	 */
	static JButton editUrlButtonOf(ConnectionDialog3 dialog) {
		return dialog.getUrlInfoButton();
	}

	static void triggerEditUrlAction(ConnectionDialog3 dialog, ActionEvent event) {
		dialog.handleEditUrl(event);
	}

	// Strings are stored XOR-encoded with a five-value repeating key.
	private static String decodeString123(String s) {
	    // Works on a fresh character array, so the argument is never altered. The key entry is
	    // chosen by position modulo 5; for example, the character at position 7 uses case 2 and is
	    // XORed with 53. Applying the same XOR a second time restores the input.
	    char[] aChar = s.toCharArray();
	    int iLen = aChar.length;
	    for (int i = 0; i < iLen; i++) {
	      int xorLen = i % 5;
	      int xor = 0;
	      switch (xorLen) {
	      case 0:
	        xor = 42;
	        break;
	      case 1:
	        xor = 74;
	        break;
	      case 2:
	        xor = 53;
	        break;
	      case 3:
	        xor = 24;
	        break;
	      default:
	        xor = 82;
	        break;
	      }
	      aChar[i] ^= xor;
	    }
	    return new String(aChar);
	  }
}
