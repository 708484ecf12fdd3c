/*
 * Presents a small dialog that lists the connections of a techno object whose connect type matches
 * the one on DwgGBObjectConnect, and records which one the user picks. Construction runs
 * initialize, which names and sizes the component and wires the buttons and combo to
 * actionDispatcher; setup then loads the matching connections, builds the panels and makes the
 * dialog visible. The dispatcher calls back through the static access methods: OK and Cancel set
 * closeResult and hide the dialog, and a combo selection stores the matching SnpConnect. Callers
 * then read showDialog and getSelectedConnect, and may call reverse to sync data types from the
 * chosen connection.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.callback.HelpProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConnectionChooser extends com.torrorix.graphical.dialog.OptionDialogBase
{
// FIELDS

private SnpTechno techno;

private SnpConnect selectedConnect;

private DwgSecurityManager securityToken;

private DwgConnectConnection repositoryConnection;

private DwgConnectConnection securityConnection;

/**
 * Holds the matching SnpConnect objects in the same order as the combo items, so combo index i
 * always maps to element i here.
 */
private Vector connects;

/**
 * Loaded once when the class is initialized, so a missing bundle fails class loading rather than a
 * single dialog.
 */
private static ResourceBundle buttonMessages = ResourceBundle.getBundle(decryptString(""));

private JButton okButton = null;

private JButton cancelButton = null;

private JPanel mainPanel = null;

private JPanel comboPanel = null;

private JPanel buttonPanel = null;

private FlowLayout flowLayout = null;

/**
 * Field initializers run before any constructor body, so the dispatcher already exists when
 * initialize calls initListeners.
 */
ConnectionChooserActionDispatcher actionDispatcher = new ConnectionChooserActionDispatcher(this);

private BorderLayout borderLayout = null;

    private JComboBox connectCombo = null;

private JLabel comboLabel = null;

private static ResourceBundle messages = ResourceBundle.getBundle(decryptString(""));


// CONSTRUCTORS

public ConnectionChooser()
{
	initialize();
}

public ConnectionChooser(Component c, DwgObject t, String sHelpTitle) throws Exception
{
	super(c, -1, sHelpTitle, "");

	// Any DwgObject that is not an SnpTechno fails here with ClassCastException before the dialog
	// is built. techno must be set before initialize, because loadConnects reads it.
	techno = (SnpTechno) t;
	repositoryConnection = techno.getRepositoryConnection();
	securityConnection = techno.getSecurityConnection();
	securityToken = techno.getSecurityToken();

	initialize();
}

public ConnectionChooser(Component c, String sHelpTitle, HelpProvider callback)
{
	super(c, -1, sHelpTitle, "");
  	// The callback is set before initialize, so it is already in place when setup shows the
  	// dialog.
  	setCallback(callback);
	initialize();
}

// METHODS

private void getSelectedName()
{
	try
	{
		// Failures in selecting, such as a combo index with no element in connects, are reported
		// through showError instead of reaching the event thread.
		selectConnect();
	}
	catch (Throwable e)
	{
		showError(e);
	}
}

private void onCancel(java.awt.event.ActionEvent e)
{
	try
	{
		cancel(e);
	}
	catch (Throwable ex)
	{
		showError(ex);
	}
}

private void onOk(java.awt.event.ActionEvent e)
{
	try
	{
		confirm(e);
	}
	catch (Throwable ex)
	{
		showError(ex);
	}
}

public void reverse() throws Exception
{
	// Does nothing until a connection has been chosen.
	if (getSelectedConnect() != null)
	{
		Reverse.syncDataTypes(techno, getSelectedConnect());
	}
}

private JButton getOkButton()
{
	// Built once on first call. Later calls return the same button, so the panel and initListeners
	// share one instance.
	if (okButton == null)
	{
		try
		{
			okButton = new JButton();
			okButton.setName(decryptString(""));
			okButton.setPreferredSize(new java.awt.Dimension(80, 27));
			okButton.setText(buttonMessages.getString(decryptString("")));
			okButton.setMargin(new Insets(0, 14, 0, 14));
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return okButton;
}

private JButton getCancelButton()
{
	if (cancelButton == null)
	{
		try
		{
			cancelButton = new JButton();
			cancelButton.setName(decryptString(""));
			cancelButton.setPreferredSize(new java.awt.Dimension(80, 27));
			cancelButton.setText(buttonMessages.getString(decryptString("")));
			cancelButton.setMargin(new Insets(0, 14, 0, 14));
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return cancelButton;
}

public JComboBox getConnectCombo()
{
	if (connectCombo == null)
	{
		try
		{
			connectCombo = new JComboBox();
			connectCombo.setName(decryptString(""));
			connectCombo.setPreferredSize(new java.awt.Dimension(130, 20));
			// At most four items are visible before the list scrolls.
			connectCombo.setMaximumRowCount(4);
			connectCombo.setMinimumSize(new java.awt.Dimension(126, 20));
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return connectCombo;
}

private JPanel getMainPanel()
{
	if (mainPanel == null)
	{
		try
		{
			mainPanel = new JPanel();
			mainPanel.setName(decryptString(""));
			mainPanel.setLayout(createBorderLayout());
			mainPanel.setBounds(31, 183, 234, 86);

			// mainPanel is already assigned at this point, so this nested call returns it instead
			// of recursing.
			getMainPanel().add(getButtonPanel(), decryptString(""));
			getMainPanel().add(getComboPanel(), decryptString(""));
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return mainPanel;
}

private java.awt.BorderLayout createBorderLayout()
{
	java.awt.BorderLayout borderLayout1 = null;

	try
	{
		borderLayout1 = new java.awt.BorderLayout();
		borderLayout1.setVgap(4);
	}
	catch (Throwable e)
	{
		showError(e);
	}

	return borderLayout1;
}

private JLabel getComboLabel()
{
	if (comboLabel == null)
	{
		try
		{
			comboLabel = new javax.swing.JLabel();
			comboLabel.setName(decryptString(""));
			comboLabel.setAlignmentY(0.0F);
			comboLabel.setText(messages.getString(decryptString("")));
			comboLabel.setHorizontalAlignment(JLabel.LEFT);
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return comboLabel;
}

private JPanel getComboPanel()
{
	if (comboPanel == null)
	{
		try
		{
			comboPanel = new JPanel();
			comboPanel.setName(decryptString(""));
			comboPanel.setLayout(new java.awt.GridBagLayout());
			comboPanel.setAlignmentY(0.0F);

			java.awt.GridBagConstraints globaBagConstraints;

			globaBagConstraints = new GridBagConstraints();
			globaBagConstraints.gridx = 0;
			globaBagConstraints.gridy = 0;
			globaBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
			// The label sits in row 0. Its top inset of 8 and side insets of 12 match the combo
			// below.
			globaBagConstraints.insets = new Insets(8, 12, 0, 12);
			getComboPanel().add(getComboLabel(), globaBagConstraints);

			globaBagConstraints = new GridBagConstraints();
			globaBagConstraints.gridx = 0;
			globaBagConstraints.gridy = 1;
			// The combo fills row 1 horizontally, and weightx 1 gives it any extra width.
			globaBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			globaBagConstraints.anchor = GridBagConstraints.WEST;
			globaBagConstraints.weightx = 1.0D;
			globaBagConstraints.insets = new Insets(0, 12, 8, 12);
			getComboPanel().add(getConnectCombo(), globaBagConstraints);
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return comboPanel;
}

private JPanel getButtonPanel()
{
	if (buttonPanel == null)
	{
		try
		{
			buttonPanel = new JPanel();
			buttonPanel.setName(decryptString(""));
			buttonPanel.setLayout(createFlowLayout());

			// FlowLayout ignores the constraint. Adding Cancel before OK places Cancel on the left
			// in this right-aligned row.
			getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			getButtonPanel().add(getOkButton(), getOkButton().getName());
		}
		catch (Throwable e)
		{
			showError(e);
		}
	}
	return buttonPanel;
}

private java.awt.FlowLayout createFlowLayout()
{
	java.awt.FlowLayout flowlayout1 = null;
	try
	{
		flowlayout1 = new java.awt.FlowLayout();
		flowlayout1.setAlignment(FlowLayout.RIGHT);
		flowlayout1.setVgap(4);
		flowlayout1.setHgap(12);
	}
	catch (Throwable e)
	{
		showError(e);
	}

	return flowlayout1;
}

public int showDialog()
{
	// Does not open anything, since the dialog is shown during construction. It returns the code
	// set by confirm (1), cancel (0) or setResult.
	return closeResult;
}

public SnpConnect getSelectedConnect()
{
	return selectedConnect;
}

private void showError(Throwable e)
{
	// Passes this chooser as the parent, so the error appears over it.
	ErrorDialogs.showError(e, this, messages.getString(decryptString("")));
}

private void initListeners() throws Exception
{
	getCancelButton().addActionListener(actionDispatcher);
	getOkButton().addActionListener(actionDispatcher);
	getConnectCombo().addActionListener(actionDispatcher);
}

private void initialize() {

	try
	{
		setName(decryptString(""));
		setSize(262, 90);

		// Listeners are attached before setup loads items, so any action event the combo fires
		// while items are added already reaches actionDispatcher.
		initListeners();
	}
	catch (Throwable e)
	{
		showError(e);
	}

	// A separate try block lets setup still run when naming, sizing or listener setup fails.
	try
	{
		setup();
	}
	catch (Exception e)
	{
		showError(e);
	}
}

private void loadConnects() throws Exception {
	connects = new Vector() ;
	
	int index  = 0 ;
	
	Vector connecIntanceLst = techno.getLinkTechnoConnect().getInstanceLst() ;
			
	while (index < connecIntanceLst.size())
	{
		// Only connections whose connect type equals the DwgGBObjectConnect value are kept.
		if(((SnpConnect) connecIntanceLst.elementAt(index)).getConnectType().equals(DwgGBObjectConnect.connectType.getValue())) {
			// The object is added to connects before its name goes into the combo, so a selection
			// event raised by addItem finds the element at that index. For example, instances [A
			// match, B no match, C match] give connects [A, C] and combo names [A, C].
			connects.add((SnpConnect)connecIntanceLst.get(index)) ;
			getConnectCombo().addItem(((SnpConnect) connecIntanceLst.elementAt(index)).getConName()) ;		
		}
		index ++ ;
	}	
}

public void confirm(java.awt.event.ActionEvent e)
{
	closeResult = 1;
	dialog.setVisible(false);
}

public void cancel(java.awt.event.ActionEvent e)
{
	closeResult = 0;
	dialog.setVisible(false);
}

public void selectConnect(){
	// Uses the combo index directly: with connects [A, C], selecting index 1 stores C.
	setSelectedConnect((SnpConnect) connects.elementAt(getConnectCombo().getSelectedIndex())) ;
}

public static void main(String[] args)
{
	try
	{
		// Standalone launcher that shows a dialog panel in a plain frame. Failures are printed
		// instead of shown in a dialog.
		JFrame f = new JFrame();
		com.torrorix.graphical.dialog.UrlChoiceDialog dlg = new com.torrorix.graphical.dialog.UrlChoiceDialog();

		f.setContentPane(dlg);
		f.setSize(dlg.getSize());
		f.addWindowListener(new ExitOnCloseListener());
		f.setVisible(true);
	}
	catch (Throwable e)
	{
		System.err.println(decryptString(""));
		e.printStackTrace(System.out);
	}
}
public void setResult(final int iResultCode)
{
	this.closeResult = iResultCode;
}

public void setSelectedConnect(SnpConnect connect)
{
	selectedConnect = connect;
}

private void setup() throws Exception
{
	// Connections are loaded before layout, and layout comes before display, so the combo is
	// filled when the dialog becomes visible.
	loadConnects();
	layoutContent();
	display();
}

private void display() throws Exception
{
	dialog.setVisible(true);
}

private void layoutContent() throws Exception
{
	// Passes an empty option array to the base class before the content pane is replaced.
	setOptions(new Object[]
	{
	});
	// Layout the content pane
	dialog.getContentPane().setLayout(new BorderLayout());
	// Clears the content pane so that mainPanel is its only child.
	dialog.getContentPane().removeAll();
	dialog.getContentPane().add(getMainPanel(), decryptString(""));

	// Sizes the dialog itself, separately from the setSize call in initialize.
	dialog.setSize(250, 150);
}


// STATIC ACCESSORS USED BY THE ACTION DISPATCHER

static JButton accessCancelButton(ConnectionChooser adaptee)
{
	// These static bridges let ConnectionChooserActionDispatcher reach private members; each
	// forwards to the instance it is given.
	return adaptee.getCancelButton();
}

static void accessOnCancel(ConnectionChooser adaptee, java.awt.event.ActionEvent e)
{
	adaptee.onCancel(e);
}

static JButton accessOkButton(ConnectionChooser adaptee)
{
	return adaptee.getOkButton();
}

static void accessOnOk(ConnectionChooser adaptee, java.awt.event.ActionEvent e)
{
	adaptee.onOk(e);
}

static void accessOnSelect(ConnectionChooser adaptee)
{
	// Combo action events end here, storing the SnpConnect at the combo's selected index.
	adaptee.getSelectedName() ;
}


// Reverses the XOR obfuscation of string constants
private static String decryptString(String s)
{
	// toCharArray returns a new array, so the argument string is not changed.
	char[] chars = s.toCharArray();
	for (int i = 0, len = chars.length; i < len; i++)
	{
		int key;
		// The key repeats every five positions: indexes 0 and 5 use case 0, and index 7 uses case
		// 2.
		switch (i % 5)
		{
			case 0:
				key = 52;
				break;
			case 1:
				key = 99;
				break;
			case 2:
				key = 4;
				break;
			case 3:
				key = 122;
				break;
			default:
				key = 65;
				break;
		}
		// XOR with the same key is its own inverse, and the output always has the same length as
		// the input.
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars);
}


} // END class ConnectionChooser
