/*
 * Builds a Swing dialog with several inputs: a name with a browse action, an optional override
 * value, source and target text, and agent, context, profile, user, password, login and path
 * controls. Each control is created lazily by a getter that caches it in a field. The constructors
 * call init, which builds the layout starting from getMainPanel, registers one shared event
 * handler, loads the agent, context and user choices from the repository with the three stored
 * connection objects, and centers the dialog on its owner. connect hides the dialog and runs an
 * ExportRepositoryTask under the owner frame's glass pane. The on* handlers route any Throwable to
 * handleError, which shows an error dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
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
import com.torrorix.tools.core.SnpsStringPair;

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
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConnectionDialog
		extends JDialog {

	private JButton okButton = null;
	private JButton cancelButton = null;
	private JPanel mainPanel = null;
	private JLabel nameLabel = null;
	private JPanel formPanel = null;
	private JPanel buttonPanel = null;
	private JTextField nameField = null;
	/**
	 * The help, OK and cancel buttons and the override check box all share this one dispatcher
	 * instance (see addListeners).
	 */
	ControlEventDispatcher actionHandler = new ControlEventDispatcher(this);
	private JButton helpButton = null;
	/**
	 * This field, repositoryConnection and securityManager are passed unchanged to every
	 * getObjectLst call in init. All three stay null when the dialog is built with the no-argument
	 * constructor.
	 */
	DwgConnectConnection connection = null;
	DwgConnectConnection repositoryConnection = null;
	DwgSecurityManager securityManager = null;
	private JCheckBox overrideCheckBox = null;
	private JLabel descriptionLabel = null;
	private JTextField overrideField = null;
	/**
	 * Written into the source field during init. defaultPath goes into the target field.
	 */
	private String defaultText = decodeString("");
	private String defaultPath = decodeString("");
	/**
	 * Resolved once, when the field is initialized. getBorderPanel pads it with a space on each
	 * side for the titled border.
	 */
	private String borderTitle = SnpResEditFrame.getString(decodeString(""));
	private JLabel fieldLabel1 = null;
	private JLabel fieldLabel2 = null;
	private JPanel borderPanel = null;
	private JTextField sourceField = null;
	private JTextField targetField = null;
	/**
	 * Looked up in init; a non-null value becomes the initial text of the name field.
	 */
	SnpsUserParam userParam = null;
	/**
	 * Set only by the four-argument constructor. init and openMainFrame use JDialog's getOwner()
	 * instead of this field.
	 */
	private Component owner = null;
	private JPanel credentialsPanel = null;
	private JLabel agentLabel = null;
	private JComboBox agentCombo = null;
	private JLabel contextLabel = null;
	private JComboBox contextCombo = null;
	private JLabel profileLabel = null;
	private JComboBox profileCombo = null;
	private JLabel userLabel = null;
	private JComboBox userCombo = null;
	private JLabel passwordLabel = null;
	private JTextField passwordField = null;
	/**
	 * Added as the first entry of the agent, context, profile and user combos, so each starts with
	 * an entry that is not a repository item.
	 */
	String emptyLabel = SnpResEditFrame.getString(decodeString("")); //$NON-NLS-1$
	private JLabel loginLabel = null;
	private JTextField loginField = null;
	private JButton browseButton = null;
	private JLabel pathLabel = null;
	private JTextField pathField = null;
	private JButton clearButton = null;

/**
 * Creates the dialog without an owner.
 */
public ConnectionDialog() {
	// Leaves connection, repositoryConnection and securityManager null. init still passes these
	// nulls to the repository queries.
	super();
	init();
}
/**
 * Creates the dialog for the given owner and repository connections.
 * @param owner java.awt.Frame
 * @param connection com.torrorix.dwg.dbobj.DwgConnectConnection
 * @param repositoryConnection com.torrorix.dwg.dbobj.DwgConnectConnection
 * @param securityManager com.torrorix.security.DwgSecurityManager
 */
public ConnectionDialog(
    Frame owner,
    DwgConnectConnection connection,
    DwgConnectConnection repositoryConnection,
    DwgSecurityManager securityManager) {
	// Field assignments come before init() because init reads the connection fields when it fills
	// the combos.
	super(owner);
	this.owner = owner;
	this.connection = connection;
	this.repositoryConnection = repositoryConnection;
	this.securityManager = securityManager;
	init();
}
/**
 * Any Throwable from the browse action is shown through handleError instead of propagating to the
 * caller.
 */
void onBrowse(ActionEvent e) {
	try {
		onBrowseAction(e);
	} catch (Throwable t) {
		handleError(t);
	}
}
/**
 * ClassCastException from the owner cast in openMainFrame, and any checked exception from connect,
 * both end up in handleError.
 */
void onConnect(ActionEvent e) {
	try {
		connect(e);
	} catch (Throwable t) {
		handleError(t);
	}
}
void onItemChanged(ItemEvent e) {
	try {
		toggleOverride(e);
	} catch (Throwable t) {
		handleError(t);
	}
}

/**
 * Disposing releases the dialog's native resources. This matches the DISPOSE_ON_CLOSE behavior
 * that init sets for the window close box.
 */
void onCancel(ActionEvent e) {
	try {
		this.dispose();
	} catch (Throwable t) {
		handleError(t);
	}
}

/**
 * This method initializes okButton	
 * 	
 * @return JButton
 */
JButton getOkButton() {
	if (okButton == null) {
		try {
			okButton = new JButton();
			okButton.setName(decodeString("")); //$NON-NLS-1$
			// Minimum, maximum and preferred sizes are all pinned to 79x25, so the layout cannot
			// stretch or shrink the OK button.
			okButton.setMaximumSize(new Dimension(79,25));
			okButton.setMinimumSize(new Dimension(79,25));
			okButton.setPreferredSize(new Dimension(79,25));
			okButton.setText(SnpResEditFrame.getString(decodeString(""))); //$NON-NLS-1$
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return okButton;
}
/**
 * This method initializes helpButton	
 * 	
 * @return JButton
 */
JButton getHelpButton() {
	if (helpButton == null) {
		try {
			helpButton = new JButton();
			helpButton.setName(decodeString("")); //$NON-NLS-1$
			// The help button is pinned to a 20x20 square by setting all three sizes.
			helpButton.setPreferredSize(new Dimension(20,20));
			helpButton.setText(decodeString("")); //$NON-NLS-1$
			helpButton.setMaximumSize(new Dimension(20,20));
			helpButton.setMinimumSize(new Dimension(20,20));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return helpButton;
}
/**
 * This method initializes cancelButton	
 * 	
 * @return JButton
 */
JButton getCancelButton() {
	if (cancelButton == null) {
		try {
			cancelButton = new JButton();
			cancelButton.setName(decodeString("")); //$NON-NLS-1$
			// Same fixed 79x25 size as the OK button, so the two buttons line up in the
			// right-aligned row.
			cancelButton.setPreferredSize(new Dimension(79,25));
			cancelButton.setText(SnpResEditFrame.getString(decodeString("")));
			cancelButton.setMinimumSize(new Dimension(79,25));
			cancelButton.setMaximumSize(new Dimension(79,25));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return cancelButton;
}
/**
 * This method initializes overrideCheckBox	
 * 	
 * @return JCheckBox
 */
JCheckBox getOverrideCheckBox() {
	if (overrideCheckBox == null) {
		try {
			overrideCheckBox = new JCheckBox();
			overrideCheckBox.setName(decodeString("")); //$NON-NLS-1$
			overrideCheckBox.setText(SnpResEditFrame.getString(decodeString("")));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return overrideCheckBox;
}
/**
 * This method initializes mainPanel 
 * 
 * @return JPanel
 */
private JPanel getMainPanel() {
	if (mainPanel == null) {
		try {
			// The field is assigned before the getMainPanel() calls below. Those nested calls
			// therefore return this instance through the null check instead of recursing.
			mainPanel = new JPanel();
			mainPanel.setName(decodeString("")); //$NON-NLS-1$
			mainPanel.setLayout(new BorderLayout());
			getMainPanel().add(getButtonPanel(), decodeString("")); //$NON-NLS-1$
			getMainPanel().add(getFormPanel(), decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return mainPanel;
}
/**
 * This method initializes fieldLabel1 
 * 
 * @return JLabel
 */
private JLabel getFieldLabel1() {
	if (fieldLabel1 == null) {
		try {
			fieldLabel1 = new JLabel();
			fieldLabel1.setName(decodeString("")); //$NON-NLS-1$
			fieldLabel1.setText(SnpResEditFrame.getString(decodeString("")));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return fieldLabel1;
}
/**
 * This method initializes fieldLabel2 
 * 
 * @return JLabel
 */
private JLabel getFieldLabel2() {
	if (fieldLabel2 == null) {
		try {
			fieldLabel2 = new JLabel();
			fieldLabel2.setName(decodeString("")); //$NON-NLS-1$
			fieldLabel2.setText(SnpResEditFrame.getString(decodeString("")));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return fieldLabel2;
}
/**
 * This method initializes nameLabel 
 * 
 * @return JLabel
 */
private JLabel getNameLabel() {
	if (nameLabel == null) {
		try {
			nameLabel = new JLabel();
			nameLabel.setName(decodeString("")); //$NON-NLS-1$
			nameLabel.setText(SnpResEditFrame.getString(decodeString("")));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return nameLabel;
}
/**
 * This method initializes descriptionLabel 
 * 
 * @return JLabel
 */
private JLabel getDescriptionLabel() {
	if (descriptionLabel == null) {
		try {
			descriptionLabel = new JLabel();
			descriptionLabel.setName(decodeString("")); //$NON-NLS-1$
			descriptionLabel.setText(SnpResEditFrame.getString(decodeString("")));
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return descriptionLabel;
}
/**
 * This method initializes formPanel	
 * 	
 * @return JPanel
 */
private JPanel getFormPanel() {
	if (formPanel == null) {
		try {
			// These constraints place the credentials panel at row 5 across both columns. Its
			// weighty of 1.0 matches the border panel's at row 6, so the two panels split the
			// extra height evenly.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridwidth = 2;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.insets = new Insets(4, 12, 4, 12);
			gridBagConstraints3.gridy = 5;
			formPanel = new JPanel();
			formPanel.setName(decodeString("")); //$NON-NLS-1$
			formPanel.setLayout(new GridBagLayout());
			// Form grid rows, top to bottom: 0 name label; 1 name field, with the help button in
			// column 1; 2 override check box; 3 description label; 4 override field; 5 credentials
			// panel; 6 border panel. Only the name field at row 1 gets weightx, so it alone takes
			// the spare width in that row.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 12, 0, 0);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.insets = new Insets(8, 12, 0, 0);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.ipadx = 0;
			// The help button sits in column 1 beside the name field, with no fill. A 2-pixel left
			// gap separates them.
			gridBagConstraints6.insets = new Insets(0, 2, 0, 12);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
			// ipadx 7 widens the description label by 7 pixels beyond its preferred width.
			gridBagConstraints8.ipadx = 7;
			gridBagConstraints8.insets = new Insets(2, 12, 0, 0);
			formPanel.add(getNameField(), gridBagConstraints2);
			formPanel.add(getNameLabel(), gridBagConstraints5);
			formPanel.add(getHelpButton(), gridBagConstraints6);
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 4;
			// gridwidth 2 lets the override field span under both the name field column and the
			// help button column.
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.insets = new Insets(0, 12, 0, 12);
			formPanel.add(getDescriptionLabel(), gridBagConstraints8);
			
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 2;
			gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.insets = new Insets(0, 12, 0, 0);			
			
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 6;
			gridBagConstraints10.gridwidth = 2;
			gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.insets = new Insets(4, 12, 4, 12);

			
			formPanel.add(getOverrideField(), gridBagConstraints7);
			formPanel.add(getOverrideCheckBox(), gridBagConstraints9);
			formPanel.add(getBorderPanel(), gridBagConstraints10);			
			formPanel.add(getCredentialsPanel(), gridBagConstraints3);
			
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return formPanel;
}
/**
 * This method initializes buttonPanel	
 * 	
 * @return JPanel
 */
private JPanel getButtonPanel() {
	// As in getMainPanel, the field is set before getButtonPanel() is called again inside this
	// block, so the nested calls return the same panel.
	if (buttonPanel == null) {
		try {
			buttonPanel = new JPanel();
			buttonPanel.setName(decodeString("")); //$NON-NLS-1$
			buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 6));
			// Buttons are added Cancel then OK. A right-aligned FlowLayout keeps that order, so OK
			// ends up at the far right.
			buttonPanel.setLayout(createFlowLayout());
			// FlowLayout ignores add constraints, so passing each button's name here has no effect
			// on placement.
			getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			getButtonPanel().add(getOkButton(), getOkButton().getName());
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return buttonPanel;
}
/**
 * Creates the right-aligned layout of the button panel.
 * 
 * @return FlowLayout
 */
private FlowLayout createFlowLayout() {
	// Returns null if construction throws. getButtonPanel would then install a null layout.
	FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new FlowLayout();
		flowLayout1.setAlignment(FlowLayout.RIGHT);
	} catch (java.lang.Throwable t) {
		handleError(t);
	}
	return flowLayout1;
}
/**
 * This method initializes borderPanel 
 * 
 * @return JPanel
 */
private JPanel getBorderPanel() {
	if (borderPanel == null) {
		try {
			borderPanel = new JPanel();
			borderPanel.setName(decodeString("")); //$NON-NLS-1$
			borderPanel.setBorder(
				new TitledBorder(
					new EtchedBorder(),
					new StringBuffer(" ").append(borderTitle).append(
						" ").toString(),
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.TOP));
			borderPanel.setLayout(new GridBagLayout());
			// The panel is a 2x2 grid: labels in column 0, anchored west; the source and target
			// fields in column 1 with weightx 1.0, so only the fields grow when the dialog widens.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(2, 4, 0, 4);
			borderPanel.add(getFieldLabel1(), gridBagConstraints3);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(2, 4, 2, 4);
			borderPanel.add(getFieldLabel2(), gridBagConstraints5);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.insets = new Insets(2, 4, 2, 4);
			borderPanel.add(getSourceField(), gridBagConstraints6);
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.insets = new Insets(2, 4, 2, 4);
			borderPanel.add(getTargetField(), gridBagConstraints7);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return borderPanel;
}
/**
 * This method initializes sourceField 
 * 
 * @return JTextField
 */
JTextField getSourceField() {
	if (sourceField == null) {
		try {
			// PopupTextField is assigned to a JTextField field, so callers see only the JTextField
			// API.
			sourceField = new PopupTextField();
			sourceField.setName(
				decodeString("")); //$NON-NLS-1$
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return sourceField;
}
/**
 * This method initializes targetField 
 * 
 * @return JTextField
 */
JTextField getTargetField() {
	if (targetField == null) {
		try {
			targetField = new PopupTextField();
			targetField.setName(
				decodeString("")); //$NON-NLS-1$
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return targetField;
}
/**
 * This method initializes nameField 
 * 
 * @return JTextField
 */
JTextField getNameField() {
	if (nameField == null) {
		try {
			nameField = new PopupTextField();
			nameField.setName(
				decodeString("")); //$NON-NLS-1$
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return nameField;
}
/**
 * This method initializes overrideField 
 * 
 * @return JTextField
 */
JTextField getOverrideField() {
	if (overrideField == null) {
		try {
			overrideField = new PopupTextField();
			overrideField.setName(
				decodeString("")); //$NON-NLS-1$
			// The override field starts disabled and read-only. toggleOverride is the only code
			// here that changes that, driven by the check box.
			overrideField.setText(decodeString(""));
			overrideField.setEnabled(false);
			overrideField.setEditable(false);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
	return overrideField;
}


/**
 * Shows the given error; license errors get their own message dialog.
 * @param t java.lang.Throwable
 */
void handleError(Throwable t) {

	// The full stack trace is captured as text first. It is shown in the license dialog and also
	// tested for emptiness.
	java.io.StringWriter writer = new java.io.StringWriter();
	t.printStackTrace(new java.io.PrintWriter(writer));
	String stackTrace = writer.toString();

	// License failures show the translated message and the trace in an ErrorMessageDialog sized
	// 220x200. The general error dialog below follows only when OptionDialogBase.branchFlag is
	// non-zero. All other throwables go straight to ErrorDialogs.showError, with this dialog as
	// parent.
	if (t instanceof LicenseValidationException) {
		if (stackTrace.trim().equals("")) {
			return;
		}
		String errorDetails =
			DwgLicenseChecker.translateErrorMessage((LicenseValidationException) t);

		new ErrorMessageDialog(
				null,
				0,
				errorDetails,
				stackTrace,
				new Dimension(220, 200));
		if (OptionDialogBase.branchFlag == 0) return;		
	}
	ErrorDialogs.showError(
		t,
		this,
		SnpResEditFrame.getString(decodeString("")));

}
/**
 * Registers the dialog's event handler on its controls.
 */
private void addListeners() throws Exception {
	
	// Each getter builds its control if needed, so this works even before the layout exists. init
	// calls it after setContentPane, though, so these are the same instances already placed on the
	// panels.
	this.getHelpButton().addActionListener(this.actionHandler);
	this.getOkButton().addActionListener(this.actionHandler);
	this.getCancelButton().addActionListener(this.actionHandler);
	this.getOverrideCheckBox().addItemListener(this.actionHandler);
	
}
/**
 * Builds the dialog, fills the combos from the repository and centers it on its owner.
 */
private void init() {

	try {
		// Any failure while building the layout is reported, and init then continues. The field
		// filling and combo loading below still run.
		setName(decodeString("")); //$NON-NLS-1$
		setDefaultCloseOperation(
			javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(525, 538);
		setTitle(SnpResEditFrame.getString(decodeString(""))); //$NON-NLS-1$
		setContentPane(getMainPanel());
		addListeners();
	} catch (java.lang.Throwable t) {
		handleError(t);
	}
	userParam =
		SnpsUserParamList.getInstance().getUserParam(
			decodeString("")); //$NON-NLS-1$
	String value = ""; //$NON-NLS-1$
	// A missing parameter, or one with no value, leaves the name field as an empty string rather
	// than null.
	if (userParam != null && userParam.getValue() != null) {
		value = userParam.getValue();
	}
	getNameField().setText(value);
	setTitle(SnpResEditFrame.getString(decodeString("")));
	getTargetField().setText(defaultPath);
	getSourceField().setText(defaultText);

	try {
		// The empty entry is added before the query, so it survives a failed load.
		// setEditable(true) comes after the loop, so the agent combo stays non-editable if the
		// query or any item throws.
		getAgentCombo().addItem(emptyLabel);
		Iterator i = null;
		i =
			GeneratedSnpAgent.getObjectLst(
				null,
				connection,
				repositoryConnection,
				securityManager,
				decodeString("")).iterator(); //$NON-NLS-1$
		while (i.hasNext()) {
			SnpAgent agent = (SnpAgent) i.next();
			getAgentCombo().addItem(agent.getAgentName());
		}
		getAgentCombo().setEditable(true);
	} catch (Exception e42) {
		// the combo keeps the entries loaded so far
	}

	try {
		getContextCombo().addItem(emptyLabel);
		Iterator i = null;
		i =
			SnpContext
				.getObjectLst(
					null,
					connection,
					repositoryConnection,
					securityManager,
					decodeString("")).iterator();
		while (i.hasNext()) {
			SnpContext ctx = (SnpContext) i.next();
			// Context items are stored as name/code pairs and drawn by the combo's custom
			// renderer. Unlike the agent and user combos, this combo is never made editable.
			getContextCombo().addItem(
				new SnpsStringPair(ctx.getContextName(), ctx.getContextCode()));
		}
	} catch (Exception e43) {
		// the combo keeps the entries loaded so far
	}

	getProfileCombo().addItem(emptyLabel);
	// The profile combo is fixed: the empty entry plus six resource-named pairs, each with an
	// empty second value. It is not read from the repository.
	getProfileCombo().addItem(new SnpsStringPair(SnpResEditFrame.getString(decodeString("")), ""));
	getProfileCombo().addItem(new SnpsStringPair(SnpResEditFrame.getString(decodeString("")), ""));
	getProfileCombo().addItem(new SnpsStringPair(SnpResEditFrame.getString(decodeString("")), ""));
	getProfileCombo().addItem(new SnpsStringPair(SnpResEditFrame.getString(decodeString("")), ""));
	getProfileCombo().addItem(new SnpsStringPair(SnpResEditFrame.getString(decodeString("")), ""));
	getProfileCombo().addItem(new SnpsStringPair(SnpResEditFrame.getString(decodeString("")), ""));

	try {
		getUserCombo().addItem(emptyLabel);
		Iterator i = null;
		i =
			GeneratedSnpUser.getObjectLst(
				null,
				connection,
				repositoryConnection,
				securityManager,
				decodeString("")).iterator(); //$NON-NLS-1$
		while (i.hasNext()) {
			SnpUser user = (SnpUser) i.next();			
			// Only the user name string is stored, not the SnpUser object. As with agents, the
			// combo becomes editable only if the whole list loads.
			getUserCombo().addItem(user.getWuserName());
		}
		getUserCombo().setEditable(true);
	} catch (Exception e44) {
		// the combo keeps the entries loaded so far
	}

	// Centers the dialog on its owner's screen position using the 525x538 size set above. Example:
	// an owner 1000 wide at screen x 100 gives 500 - 262 + 100 = 338. Integer division drops the
	// half pixel of 525/2.
	int X = getOwner().getWidth() / 2;
	int Y = getOwner().getHeight() / 2;
	setLocation(
		X
			- getWidth() / 2
			+ new Double(getOwner().getLocationOnScreen().getX()).intValue(),
		Y
			- getHeight() / 2
			+ new Double(getOwner().getLocationOnScreen().getY()).intValue());
	// pack() runs after setLocation and resizes to the preferred size. It keeps the top-left
	// corner, so the dialog is centered by its earlier size, not its packed size.
	pack();
}
public void onBrowseAction(ActionEvent e) {
    // The chooser opens at the current name field text. A return of 0 from showDialog writes the
    // chosen path back into that field; any other result leaves the field unchanged.
    DirectoryChooserDialog chooser = new DirectoryChooserDialog(this.getNameField().getText());

    if (chooser.showDialog() == 0) {
        this.getNameField().setText(chooser.getPath());
    }
}
public void connect(ActionEvent e) throws Exception {
  	openMainFrame();
}
/**
 * Hides the dialog and runs the task with the owner frame's progress display.
 */
private void openMainFrame() {
  // The dialog is hidden first, before the task runs.
  setVisible(false);
  // The owner must be a SnpsSplitFrame. Any other owner throws ClassCastException here, which
  // onConnect passes to handleError.
  SnpsSplitFrame frame = (SnpsSplitFrame) this.getOwner();
  SnpsSwingUtilities.executeWithGlassPane(
        new ExportRepositoryTask(this, frame.getProgress()), frame);
}
public void toggleOverride(ItemEvent e) {

    // When the box is checked, the override field is enabled, and the method returns if
    // OptionDialogBase.branchFlag is 0. Otherwise, and whenever the box is unchecked, control
    // reaches the lines that disable the field.
    if (getOverrideCheckBox().isSelected()) {
        this.getOverrideField().setEditable(true);
        this.getOverrideField().setEnabled(true);
		if (OptionDialogBase.branchFlag == 0) return;                        
    }
    this.getOverrideField().setEditable(false);
    this.getOverrideField().setEnabled(false);
}
/**
 * This method initializes credentialsPanel
 * 
 * @return JPanel
 */
private JPanel getCredentialsPanel() {
	if (credentialsPanel == null) {
		// Credentials grid: row 0 login label, field and browse button; row 1 path label, field
		// and clear button; rows 2 to 6 agent, context, profile, user and password. Column 1 has
		// weightx 1.0 and takes the spare width. Only rows 0 and 1 use column 2.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints4.gridy = 1;
		// These labels are built inline without getters or a try/catch. A failure here propagates
		// to getFormPanel's catch, which leaves the form partly built.
		pathLabel = new JLabel();
		pathLabel.setText(SnpResEditFrame.getString(decodeString("")));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 2;
		gridBagConstraints3.gridy = 0;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints2.gridx = 1;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints1.gridy = 0;
		loginLabel = new JLabel();
		loginLabel.setText(SnpResEditFrame.getString(decodeString("")));
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.gridy = 6;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints11.gridx = 1;
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints10.gridy = 6;
		passwordLabel = new JLabel();
		passwordLabel.setText(SnpResEditFrame.getString(decodeString("")));
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.gridy = 5;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints9.gridx = 1;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints8.gridy = 5;
		userLabel = new JLabel();
		userLabel.setText(SnpResEditFrame.getString(decodeString("")));
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridy = 4;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints7.gridx = 1;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints6.gridy = 4;
		profileLabel = new JLabel();
		profileLabel.setText(SnpResEditFrame.getString(decodeString("")));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints12.gridx = 1;
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints13.gridy = 3;
		contextLabel = new JLabel();
		contextLabel.setText(SnpResEditFrame.getString(decodeString("")));
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.gridy = 2;
		gridBagConstraints14.weightx = 1.0;
		gridBagConstraints14.insets = new Insets(2, 4, 2, 4);
		gridBagConstraints14.gridx = 1;
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints15.insets = new Insets(2, 4, 0, 4);
		gridBagConstraints15.weightx = 0.0;
		gridBagConstraints15.gridy = 2;
		agentLabel = new JLabel();
		agentLabel.setText(SnpResEditFrame.getString(decodeString("")));
		credentialsPanel = new JPanel();
		credentialsPanel.setLayout(new GridBagLayout());
		credentialsPanel.setBorder(BorderFactory.createTitledBorder(
				null,
				SnpResEditFrame.getString(decodeString("")),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				null, null));
		credentialsPanel.add(agentLabel, gridBagConstraints15);
		credentialsPanel.add(getAgentCombo(), gridBagConstraints14);
		credentialsPanel.add(contextLabel, gridBagConstraints13);
		credentialsPanel.add(getContextCombo(), gridBagConstraints12);
		credentialsPanel.add(profileLabel, gridBagConstraints6);
		credentialsPanel.add(getProfileCombo(), gridBagConstraints7);
		credentialsPanel.add(userLabel, gridBagConstraints8);
		credentialsPanel.add(getUserCombo(), gridBagConstraints9);
		// Constraint variables are numbered out of row order, so the gridy values, not the names,
		// decide placement.
		credentialsPanel.add(passwordLabel, gridBagConstraints10);
		credentialsPanel.add(getPasswordField(), gridBagConstraints11);
		credentialsPanel.add(loginLabel, gridBagConstraints1);
		credentialsPanel.add(getLoginField(), gridBagConstraints2);
		credentialsPanel.add(getBrowseButton(), gridBagConstraints3);
		credentialsPanel.add(pathLabel, gridBagConstraints4);
		credentialsPanel.add(getPathField(), gridBagConstraints5);
		credentialsPanel.add(getClearButton(), gridBagConstraints);
	}
	return credentialsPanel;
}

/**
 * This method initializes agentCombo
 * 
 * @return JComboBox
 */
JComboBox getAgentCombo() {
	if (agentCombo == null) {
		agentCombo = new JComboBox();
		// Minimum size 31x25 keeps the agent combo from collapsing when the grid is short of
		// space.
		agentCombo.setMinimumSize(new Dimension(31, 25));
	}
	return agentCombo;
}

/**
 * This method initializes contextCombo
 * 
 * @return JComboBox
 */
JComboBox getContextCombo() {
	if (contextCombo == null) {
		contextCombo = new JComboBox();
		contextCombo.setRenderer(new PairCellRenderer(this));
	}
	return contextCombo;
}

/**
 * This method initializes profileCombo
 * 
 * @return JComboBox
 */
JComboBox getProfileCombo() {
	if (profileCombo == null) {
		profileCombo = new JComboBox();
		profileCombo.setRenderer(new PairCellRendererAlt(this));
	}
	return profileCombo;
}

/**
 * This method initializes userCombo
 * 
 * @return JComboBox
 */
JComboBox getUserCombo() {
	if (userCombo == null) {
		userCombo = new JComboBox();
		userCombo.setRenderer(new PairCellRendererOther(this));
	}
	return userCombo;
}

/**
 * This method initializes passwordField
 * 
 * @return JTextField
 */
JTextField getPasswordField() {
	if (passwordField == null) {
		// A JPasswordField is returned through a JTextField type. Code that calls getText() still
		// gets the typed characters as a plain String.
		passwordField = new JPasswordField();
	}
	return passwordField;
}

/**
 * This method initializes loginField
 * 
 * @return JTextField
 */
JTextField getLoginField() {
	if (loginField == null) {
		loginField = new JTextField();
		// Login and path fields are disabled and read-only, so only code can set their text.
		loginField.setEnabled(false);
		loginField.setEditable(false);
	}
	return loginField;
}

/**
 * This method initializes browseButton
 * 
 * @return JButton
 */
private JButton getBrowseButton() {
	if (browseButton == null) {
		browseButton = new JButton();		
		browseButton.setText(SnpResEditFrame.getString(decodeString("")));
		browseButton.setMaximumSize(new Dimension(20, 20));
		browseButton.setPreferredSize(new Dimension(20, 20));
		browseButton.setMinimumSize(new Dimension(20, 20));
	    // The browse and clear buttons get their own listeners here, not the shared actionHandler
	    // from addListeners.
	    browseButton.addActionListener(new DateTimeFieldListener(this));		
	}
	return browseButton;
}

/**
 * This method initializes pathField
 * 
 * @return JTextField
 */
JTextField getPathField() {
	if (pathField == null) {
		pathField = new JTextField();
		pathField.setEnabled(false);
		pathField.setEditable(false);
	}
	return pathField;
}

/**
 * This method initializes clearButton
 * 
 * @return JButton
 */
private JButton getClearButton() {
	if (clearButton == null) {
		clearButton = new JButton();
		// Only the preferred size is set to 20x20. Unlike the browse button, its minimum and
		// maximum sizes stay at their defaults.
		clearButton.setPreferredSize(new Dimension(20, 20));
		clearButton.setText(SnpResEditFrame.getString(decodeString("")));
		clearButton.addActionListener(new DateFieldListener(this));
	}
	return clearButton;
}

/**
 * XORs each character with a key chosen by index mod 5, cycling through 21, 111, 61, 79, 65. For
 * example, index 7 gives 7 % 5 = 2 and key 61. The initial key of 65 is replaced on every pass,
 * and the output has the same length as the input.
 */
private static String decodeString(String s) {
	char[] template = s.toCharArray();
	int initial = template.length;
	int key = 65;
	for(int cnt=0;cnt<initial;cnt++) { 
		switch (cnt % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 111;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 79;
				break;
			default:
				key = 65;
		}
		// XOR with the same key is its own inverse, so running the result through this method
		// again restores the input.
		template[cnt] = (char)(template[cnt]^key);
	}
	return new String(template);
}  
}
