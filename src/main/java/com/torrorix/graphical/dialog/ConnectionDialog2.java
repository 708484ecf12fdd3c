/*
 * Builds a modal-style Swing form that collects a directory path, an optional password and two
 * text values, then hides itself and hands a WorkRepositoryExportTask to the owning frame. Every
 * component is created lazily by a getter that caches it in a field, and getContentPanel pulls in
 * the button and input panels, which in turn pull in every other component. Every handler and
 * builder catches any Throwable and routes it to handleError instead of letting it reach the event
 * thread. Package-level static accessors let the event dispatcher and the background task reach
 * the private getters, handlers and constructor-supplied collaborators.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConnectionDialog2 extends JDialog {
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JPanel contentPanel = null;
	private JLabel userLabel = null;
	private JPanel inputPanel = null;
	private JPanel buttonPanel = null;
	private JTextField userField = null;
	/**
	 * One dispatcher serves the browse, OK and cancel buttons and the check box; it is built
	 * during field initialization, before any constructor body runs, and is registered in
	 * addListeners.
	 */
	ConnectionDialog2EventDispatcher listener = new ConnectionDialog2EventDispatcher(this);
	private JButton browseButton = null;
	/**
	 * Set only by the four-argument constructor and read only through connectionOf; the
	 * no-argument constructor leaves it null, as it does targetConnection and securityManager.
	 */
	private DwgConnectConnection connection = null;
	private DwgConnectConnection targetConnection = null;
	private DwgSecurityManager securityManager = null;
	private JCheckBox editCheckBox = null;
	private JLabel hintLabel = null;
	private JTextField passwordField = null;
	/**
	 * Resolved during field initialization, before initialize runs, so initialize can apply title,
	 * initialValue and secondaryValue, and getGroupPanel can use borderTitle.
	 */
	private String title = SnpResEditFrame.getString(xorDecode(""));
	private String initialValue = xorDecode("");
	private String secondaryValue = xorDecode("");
	private String borderTitle = SnpResEditFrame.getString(xorDecode(""));
	private JLabel nameLabel = null;
	private JLabel valueLabel = null;
	private JPanel groupPanel = null;
	private JTextField serverField = null;
	private JTextField databaseField = null;
	/**
	 * Filled in by initialize from SnpsUserParamList and exposed through userParamOf; it stays
	 * null when the lookup finds nothing.
	 */
	private SnpsUserParam userParam = null;
	private Component owner = null;

	/**
	 * This is the default constructor
	 */
	public ConnectionDialog2() {
		super();
		initialize();
	}
	public ConnectionDialog2(Frame owner, DwgConnectConnection connection,
			DwgConnectConnection targetConnection, 
			DwgSecurityManager securityManager) {
		super(owner);
		this.owner = owner;
		// The collaborators are stored before initialize builds the UI; the dialog itself never
		// reads them, only the static accessors do.
		this.connection = connection;
		this.targetConnection = targetConnection;
		this.securityManager = securityManager;
		initialize();
	}

	/**
	 * Runs onValidate, which opens the directory chooser; any failure, including an Error, is
	 * reported through handleError.
	 */
	private void handleOk(ActionEvent e) {
		try {
			onValidate(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * Same guard as handleOk, wrapped around connect and thus the start of the background task.
	 */
	private void handleConnect(ActionEvent e) {
		try {
			connect(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}

	private void handleItemChange(ItemEvent e) {
		try {
			toggleEditable(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * Cancel disposes the dialog, which matches the DISPOSE_ON_CLOSE behaviour set for the window
	 * close box.
	 */
	private void handleCancel(ActionEvent e) {
		try {
			dispose();
		} catch (Throwable t) {
			handleError(t);
		}
	}

	/**
	 * Minimum, preferred and maximum sizes are all 79x25 so the OK and cancel buttons keep one
	 * fixed size; if construction throws, the field may stay null and the next call tries again.
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			try {
				okButton = new JButton();
				okButton.setName(xorDecode(""));
				okButton.setMaximumSize(new Dimension(79, 25));
				okButton.setMinimumSize(new Dimension(79, 25));
				okButton.setPreferredSize(new Dimension(79, 25));
				okButton.setText(SnpResEditFrame.getString(xorDecode("")));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return okButton;
	}

	/**
	 * The browse button is pinned to a 20x20 square in all three size hints so it sits beside the
	 * stretching user field without growing.
	 */
	private JButton getBrowseButton() {
		if (browseButton == null) {
			try {
				browseButton = new JButton();
				browseButton.setName(xorDecode(""));
				browseButton.setPreferredSize(new Dimension(20, 20));
				browseButton.setText(xorDecode(""));
				browseButton.setMaximumSize(new Dimension(20, 20));
				browseButton.setMinimumSize(new Dimension(20, 20));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return browseButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null) {
			try {
				cancelButton = new JButton();
				cancelButton.setName(xorDecode(""));
				cancelButton.setPreferredSize(new Dimension(79, 25));
				cancelButton.setText(SnpResEditFrame.getString(xorDecode("")));
				cancelButton.setMinimumSize(new Dimension(79, 25));
				cancelButton.setMaximumSize(new Dimension(79, 25));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return cancelButton;
	}

	private JCheckBox getEditCheckBox() {
		if (editCheckBox == null) {
			try {
				editCheckBox = new JCheckBox();
				editCheckBox.setName(xorDecode(""));
				editCheckBox.setText(SnpResEditFrame.getString(xorDecode("")));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return editCheckBox;
	}

	/**
	 * The field is assigned before the nested getContentPanel() calls, so those calls return the
	 * new panel instead of recursing; the button and input panels go into BorderLayout regions
	 * named by the constraint strings.
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new JPanel();
				contentPanel.setName(xorDecode(""));
				contentPanel.setLayout(new BorderLayout());
				getContentPanel().add(getButtonPanel(), xorDecode(""));
				getContentPanel().add(getInputPanel(), xorDecode(""));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return contentPanel;
	}

	private JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new JLabel();
				nameLabel.setName(xorDecode(""));
				nameLabel.setText(SnpResEditFrame.getString(xorDecode("")));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return nameLabel;
	}

	private JLabel getValueLabel() {
		if (valueLabel == null) {
			try {
				valueLabel = new JLabel();
				valueLabel.setName(xorDecode(""));
				valueLabel.setText(SnpResEditFrame.getString(xorDecode("")));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return valueLabel;
	}

	private JLabel getUserLabel() {
		if (userLabel == null) {
			try {
				userLabel = new JLabel();
				userLabel.setName(xorDecode(""));
				userLabel.setText(SnpResEditFrame.getString(xorDecode("")));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return userLabel;
	}

	private JLabel getHintLabel() {
		if (hintLabel == null) {
			try {
				hintLabel = new JLabel();
				hintLabel.setName(xorDecode(""));
				hintLabel.setText(SnpResEditFrame.getString(xorDecode("")));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return hintLabel;
	}

	/**
	 * This method initializes the input panel
	 * 	
	 * @return JPanel
	 */
	private JPanel getInputPanel() {
		// Layout by grid position, not by add order: row 0 user label, row 1 user field
		// (stretching) with the browse button in column 1, row 2 check box, row 3 hint label, row
		// 4 password field across both columns, row 5 group panel across both columns taking all
		// spare height through weighty 1.0.
		if (inputPanel == null) {
			try {
				inputPanel = new JPanel();
				inputPanel.setName(xorDecode(""));
				inputPanel.setLayout(new GridBagLayout());
				GridBagConstraints gridConstraint;
				gridConstraint = new GridBagConstraints();
				gridConstraint.fill = GridBagConstraints.HORIZONTAL;
				gridConstraint.weightx = 1.0D;
				gridConstraint.ipadx = 0;
				gridConstraint.anchor = GridBagConstraints.WEST;
				gridConstraint.gridy = 1;
				gridConstraint.gridx = 0;
				gridConstraint.insets = new Insets(0, 12, 0, 0);
				GridBagConstraints gridConstraint2;
				gridConstraint2 = new GridBagConstraints();
				gridConstraint2.anchor = GridBagConstraints.WEST;
				gridConstraint2.ipadx = 0;
				gridConstraint2.gridx = 0;
				gridConstraint2.gridy = 0;
				gridConstraint2.insets = new Insets(8, 12, 0, 0);
				GridBagConstraints gridConstraint3;
				gridConstraint3 = new GridBagConstraints();
				gridConstraint3.ipadx = 0;
				gridConstraint3.gridx = 1;
				gridConstraint3.gridy = 1;
				gridConstraint3.insets = new Insets(0, 2, 0, 12);
				GridBagConstraints gridConstraint4;
				gridConstraint4 = new GridBagConstraints();
				gridConstraint4.anchor = GridBagConstraints.WEST;
				gridConstraint4.ipadx = 7;
				gridConstraint4.gridx = 0;
				gridConstraint4.gridy = 3;
				gridConstraint4.insets = new Insets(2, 12, 0, 0);
				inputPanel.add(getUserField(), gridConstraint);
				inputPanel.add(getUserLabel(), gridConstraint2);
				inputPanel.add(getBrowseButton(), gridConstraint3);
				GridBagConstraints gridConstraint5;
				gridConstraint5 = new GridBagConstraints();
				gridConstraint5.fill = GridBagConstraints.HORIZONTAL;
				gridConstraint5.anchor = GridBagConstraints.WEST;
				gridConstraint5.weightx = 1.0D;
				gridConstraint5.insets = new Insets(0, 12, 0, 12);
				gridConstraint5.gridwidth = 2;
				gridConstraint5.gridx = 0;
				gridConstraint5.gridy = 4;
				inputPanel.add(getHintLabel(), gridConstraint4);
				GridBagConstraints gridConstraint6;
				gridConstraint6 = new GridBagConstraints();
				gridConstraint6.gridx = 0;
				gridConstraint6.gridy = 2;
				gridConstraint6.anchor = GridBagConstraints.WEST;
				gridConstraint6.fill = GridBagConstraints.HORIZONTAL;
				gridConstraint6.insets = new Insets(0, 12, 0, 0);
				GridBagConstraints gridConstraint7;
				gridConstraint7 = new GridBagConstraints();
				gridConstraint7.gridx = 0;
				gridConstraint7.gridy = 5;
				gridConstraint7.gridwidth = 2;
				gridConstraint7.fill = GridBagConstraints.BOTH;
				gridConstraint7.weightx = 1.0;
				gridConstraint7.weighty = 1.0;
				gridConstraint7.insets = new Insets(4, 12, 4, 12);
				inputPanel.add(getPasswordField(), gridConstraint5);
				inputPanel.add(getEditCheckBox(), gridConstraint6);
				inputPanel.add(getGroupPanel(), gridConstraint7);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return inputPanel;
	}

	/**
	 * This method initializes the button panel
	 * 	
	 * @return JPanel	
	 */
	private JPanel getButtonPanel() {
		// Cancel is added before OK, and the right-aligned FlowLayout places components by
		// insertion order, so OK ends up rightmost; the name strings passed as constraints do not
		// affect FlowLayout placement.
		if (buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(xorDecode(""));
				buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 6));
				buttonPanel.setLayout(createButtonLayout());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
				getButtonPanel().add(getOkButton(), getOkButton().getName());
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return buttonPanel;
	}

	/**
	 * Returns null only when building the layout throws, in which case handleError has already
	 * reported it.
	 */
	private FlowLayout createButtonLayout() {
		FlowLayout result = null;
		try {
			result = new FlowLayout();
			result.setAlignment(FlowLayout.RIGHT);
		} catch (Throwable t) {
			handleError(t);
		}
		return result;
	}

	/**
	 * A two-by-two grid inside an etched titled border: labels in column 0, fields in column 1
	 * taking the extra width; the title is padded with one space on each side so the text stands
	 * clear of the etched line.
	 */
	private JPanel getGroupPanel() {
		if (groupPanel == null) {
			try {
				groupPanel = new JPanel();
				groupPanel.setName(xorDecode(""));
				groupPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(borderTitle).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
				groupPanel.setLayout(new GridBagLayout());
				GridBagConstraints gridConstraint;
				gridConstraint = new GridBagConstraints();
				gridConstraint.insets = new Insets(2, 4, 0, 4);
				gridConstraint.anchor = GridBagConstraints.WEST;
				gridConstraint.gridx = 0;
				gridConstraint.gridy = 0;
				getGroupPanel().add(getNameLabel(), gridConstraint);
				GridBagConstraints gridConstraint2;
				gridConstraint2 = new GridBagConstraints();
				gridConstraint2.insets = new Insets(2, 4, 2, 4);
				gridConstraint2.anchor = GridBagConstraints.WEST;
				gridConstraint2.gridx = 0;
				gridConstraint2.gridy = 1;
				getGroupPanel().add(getValueLabel(), gridConstraint2);
				GridBagConstraints gridConstraint3;
				gridConstraint3 = new GridBagConstraints();
				gridConstraint3.insets = new Insets(2, 4, 2, 4);
				gridConstraint3.fill = GridBagConstraints.HORIZONTAL;
				gridConstraint3.weightx = 1.0;
				gridConstraint3.gridx = 1;
				gridConstraint3.gridy = 0;
				getGroupPanel().add(getServerField(), gridConstraint3);
				GridBagConstraints gridConstraint4;
				gridConstraint4 = new GridBagConstraints();
				gridConstraint4.insets = new Insets(2, 4, 2, 4);
				gridConstraint4.fill = GridBagConstraints.HORIZONTAL;
				gridConstraint4.weightx = 1.0;
				gridConstraint4.gridx = 1;
				gridConstraint4.gridy = 1;
				getGroupPanel().add(getDatabaseField(), gridConstraint4);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return groupPanel;
	}

	private JTextField getServerField() {
		if (serverField == null) {
			try {
				serverField = new PopupTextField();
				serverField.setName(xorDecode(""));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return serverField;
	}

	private JTextField getDatabaseField() {
		if (databaseField == null) {
			try {
				databaseField = new PopupTextField();
				databaseField.setName(xorDecode(""));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return databaseField;
	}

	private JTextField getUserField() {
		if (userField == null) {
			try {
				userField = new PopupTextField();
				userField.setName(xorDecode(""));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return userField;
	}

	/**
	 * Starts both disabled and read-only; toggleEditable is the only shown code that switches it
	 * on, and it always changes both flags together.
	 */
	private JTextField getPasswordField() {
		if (passwordField == null) {
			try {
				passwordField = new PopupTextField();
				passwordField.setName(xorDecode(""));
				passwordField.setText(xorDecode(""));
				passwordField.setEnabled(false);
				passwordField.setEditable(false);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return passwordField;
	}

	/**
	 * The full stack trace is rendered to text first; a LicenseValidationException shows a
	 * translated message with that trace as detail in a fixed 220x200 ErrorMessageDialog with no
	 * parent, returning silently if the trace text is blank, while any other Throwable goes to
	 * ErrorDialogs.showError with this dialog as parent.
	 */
	private void handleError(Throwable t) {
		StringWriter stWrtErrDetail = new StringWriter();
		t.printStackTrace(new PrintWriter(stWrtErrDetail));
		String strError = stWrtErrDetail.toString();
		if (t instanceof LicenseValidationException) {
			if (strError.trim().equals("")) {
				return;
			}
			String strMessage = DwgLicenseChecker.translateErrorMessage((LicenseValidationException) t);
			new ErrorMessageDialog(null, 0, strMessage, strError, new Dimension(220, 200));
		} else {
			ErrorDialogs.showError(t, this, SnpResEditFrame.getString(xorDecode("")));
		}
	}

	/**
	 * Must run after the components exist; the getters create them on demand, so calling this
	 * before the panels are built would still register on the same cached instances.
	 */
	private void addListeners() throws Exception {
		getBrowseButton().addActionListener(listener);
		getOkButton().addActionListener(listener);
		getCancelButton().addActionListener(listener);
		getEditCheckBox().addItemListener(listener);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Component setup sits in the try block, but the steps after it run even if that setup
		// failed, so the fields are still filled from the user parameter and the dialog is still
		// positioned.
		try {
			this.setName(xorDecode(""));
			this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setSize(296, 269);
			this.setTitle(SnpResEditFrame.getString(xorDecode("")));
			this.setContentPane(getContentPanel());
			addListeners();
		} catch (Throwable t) {
			handleError(t);
		}
		// A missing parameter or a null value leaves the path as the empty string set just below.
		userParam = SnpsUserParamList.getInstance().getUserParam(xorDecode(""));
		String strPath = "";
		if (userParam != null) {
			if (userParam.getValue() != null)
				strPath = userParam.getValue();
		}
		getUserField().setText(strPath);
		// This second setTitle replaces the title set inside the try block with the value resolved
		// at field initialization.
		this.setTitle(title);
		getDatabaseField().setText(secondaryValue);
		getServerField().setText(initialValue);
		// Centres on the owner using the 296x269 size from setSize, e.g. owner 800x600 at screen
		// point (100,50) gives x = 400 - 148 + 100 = 352 and y = 300 - 134 + 50 = 216;
		// getLocationOnScreen requires the owner to be showing, and pack afterwards resizes while
		// keeping that top-left corner.
		int x = getOwner().getWidth() / 2;
		int y = getOwner().getHeight() / 2;
		// center it on its parent
		this.setLocation((x - (this.getWidth() / 2))
                + (new Double(getOwner().getLocationOnScreen().getX()).intValue()),
				(y - (this.getHeight() / 2))
                + (new Double(getOwner().getLocationOnScreen().getY()).intValue()));
		this.pack();
	}

	/**
	 * Changement du chemin
	 * 
	 * @param e
	 *            Evenement click.
	 */
	public void onValidate(ActionEvent e) {
		// The chooser opens at the current field text; only a result of 0 copies the chosen path
		// back, and any other result leaves the field unchanged.
		DirectoryChooserDialog dialogDirectory;
		dialogDirectory = new DirectoryChooserDialog(getUserField().getText());
		int iOpt = dialogDirectory.showDialog();
		if (iOpt == 0)
			getUserField().setText(dialogDirectory.getPath());
	}

	/**
	 * Hides the dialog and starts the background task.
	 * @param e
	 * @throws Exception
	 */
	public void connect(ActionEvent e) throws Exception {
		// Declared to throw so handleConnect can report any failure from starting the task.
		startConnect();
	}

	/**
	 * The dialog is hidden rather than disposed, so the task can still read its fields through the
	 * static accessors; an owner that is not a SnpsSplitFrame makes the cast throw
	 * ClassCastException, which handleConnect reports.
	 */
	private void startConnect(){
		this.setVisible(false);  		
		SnpsSplitFrame frame = (SnpsSplitFrame)getOwner();
		// The task receives this dialog and the frame's progress object, and
		// SnpsSwingUtilities.executeWithGlassPane receives the task together with the frame.
		WorkRepositoryExportTask task = new WorkRepositoryExportTask(this, frame.getProgress());  		
		SnpsSwingUtilities.executeWithGlassPane(task, frame);
	}
	
	/**
	 * Enables or disables the password field with the check box.
	 * @param e
	 */
	public void toggleEditable(ItemEvent e) {
		// The event itself is ignored; the check box's current state decides, so repeated or
		// out-of-order events still leave the field matching the box.
		if (getEditCheckBox().isSelected()) {
			getPasswordField().setEditable(true);
			getPasswordField().setEnabled(true);
		} else {
			getPasswordField().setEditable(false);
			getPasswordField().setEnabled(false);
		}
	}

	// Accessors used by the event dispatcher and the background task
	static JButton browseButtonOf(ConnectionDialog2 dialog) {
		return dialog.getBrowseButton();
	}

	static void handleOkFor(ConnectionDialog2 dialog, ActionEvent e) {
		dialog.handleOk(e);
	}

	static JButton okButtonOf(ConnectionDialog2 dialog) {
		return dialog.getOkButton();
	}

	static void handleCancelFor(ConnectionDialog2 dialog, ActionEvent e) {
		dialog.handleCancel(e);
	}

	static JButton cancelButtonOf(ConnectionDialog2 dialog) {
		return dialog.getCancelButton();
	}

	static void handleConnectFor(ConnectionDialog2 dialog, ActionEvent e) {
		dialog.handleConnect(e);
	}

	static JCheckBox editCheckBoxOf(ConnectionDialog2 dialog) {
		return dialog.getEditCheckBox();
	}

	static void handleItemFor(ConnectionDialog2 dialog, ItemEvent e) {
		dialog.handleItemChange(e);
	}

	/**
	 * May return null when no user parameter was found during initialize.
	 */
	static SnpsUserParam userParamOf(ConnectionDialog2 dialog) {
		return dialog.userParam;
	}

	static JTextField userFieldOf(ConnectionDialog2 dialog) {
		return dialog.getUserField();
	}

	/**
	 * Null for a dialog built with the no-argument constructor, as are the target connection and
	 * the security manager.
	 */
	static DwgConnectConnection connectionOf(ConnectionDialog2 dialog) {
		return dialog.connection;
	}

	static DwgConnectConnection targetConnectionOf(ConnectionDialog2 dialog) {
		return dialog.targetConnection;
	}

	static DwgSecurityManager securityManagerOf(ConnectionDialog2 dialog) {
		return dialog.securityManager;
	}

	static JTextField passwordFieldOf(ConnectionDialog2 dialog) {
		return dialog.getPasswordField();
	}

	static JTextField databaseFieldOf(ConnectionDialog2 dialog) {
		return dialog.getDatabaseField();
	}

	static JTextField serverFieldOf(ConnectionDialog2 dialog) {
		return dialog.getServerField();
	}

	/**
	 * XORs each character of a copy of the input with a key picked by its index modulo 5, so the
	 * key pattern repeats every five characters, e.g. indices 0 and 5 share a key and so do 4 and
	 * 9; because XOR undoes itself, applying the method twice returns the original text.
	 */
	private static String xorDecode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++) {
			int position = index;
			char ch = chars[position];
			int key;
			// Indices with remainder 2 and 3 use the same key, so only four distinct keys appear
			// across the five positions.
			switch (index % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 2;
					break;
			}
			chars[position] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
