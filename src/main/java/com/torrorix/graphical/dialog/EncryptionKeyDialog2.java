/*
 * Modal Swing dialog that asks for an encryption key, typed into a text field or loaded from a key
 * file, and prefills the field from a stored user parameter. Each component is built lazily by its
 * getter, and initDialog builds the layout, attaches one shared listener, sets whether OK is
 * enabled, centers the window and shows it. The listener routes button and key events to the on*
 * handlers, which pass any Throwable to handleException's error dialog. OK stores the text in
 * value and the user parameter and sets result to 0, and Cancel sets result to 1. Because the
 * dialog is modal, callers read getResult and getValue once show returns.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpEncryptionKey;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.security.InvalidKeyException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EncryptionKeyDialog2  extends JDialog
{

	/**
	 * Loaded once when the class initializes; every label, tooltip and title is looked up in it by
	 * a decoded key, so a missing bundle makes class initialization fail.
	 */
	private static ResourceBundle bundle = java.util.ResourceBundle.getBundle(decode(""));
	private JPanel ivjContentPanel = null;
	private JTextField ivjKeyField = null;
	private JPanel ivjInputPanel = null;
	private JButton ivjCancelButton = null;
	private JPanel ivjFieldPanel = null;
	private JPanel ivjButtonPanel = null;
	

	/**
	 * One listener instance serves all three buttons and the key field; it tells them apart by
	 * comparing the event source with the cached components.
	 */
	KeyDialogListener listener = new KeyDialogListener(this);
	
	private FlowLayout ivjFlowLayout = null;
	private JButton ivjOkButton = null;
	private JButton ivjBrowseButton = null;

	/**
	 * -1 until a button acts, 0 after OK, 1 after Cancel; closing the window any other way leaves
	 * -1.
	 */
	protected int result = -1;
	/**
	 * Set only through confirmKey; stays null if OK was never pressed.
	 */
	private String value = null;	
	/**
	 * Fetched in initDialog and may be null if no parameter is found.
	 */
	private SnpsUserParam userParam = null;

	private JLabel ivjMessageLabel = null;


/**
 * Builds and shows the dialog; since initDialog makes it modal, the constructor returns only after
 * the dialog is hidden or disposed.
 */
public EncryptionKeyDialog2() {
	super();
	initDialog();
}

/**
 * This and the other Dialog-owner constructors, like the Frame constructors taking a modal flag,
 * call only super, so they create no components or listeners and do no prefill.
 */
public EncryptionKeyDialog2(Dialog owner) {
	super(owner);
}
public EncryptionKeyDialog2(Dialog owner, String title) {
	super(owner, title);
}
public EncryptionKeyDialog2(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
}

public EncryptionKeyDialog2(Dialog owner, boolean modal) {
	super(owner, modal);
}
public EncryptionKeyDialog2(Frame owner) {
	super(owner);
	initDialog();
}
public EncryptionKeyDialog2(Frame owner, String title) {
	super(owner, title);
	initDialog();
}
public EncryptionKeyDialog2(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
public EncryptionKeyDialog2(Frame owner, boolean modal) {
	super(owner, modal);
}

/**
 * Handles the cancel button action.
 */
private void onCancelAction(java.awt.event.ActionEvent newEvent) {
	try{
		// Set before dispose so that a caller unblocked by the modal show reads 1.
		result = 1;
		this.dispose();
	}catch(java.lang.Throwable ivjExc){
		handleException(ivjExc);
	} 
}

/**
 * Handles the OK button action.
 */
private void onOkAction(java.awt.event.ActionEvent newEvent) {
	try{
			// A failure here shows the error dialog, and result keeps its previous value.
			confirmKey();
	}catch(java.lang.Throwable ivjExc){
		handleException(ivjExc);
	} 
}
/**
 * Handles the browse button action.
 */
private void onBrowseAction(java.awt.event.ActionEvent newEvent) {
	try{
			browseKeyFile();
	}catch(java.lang.Throwable ivjExc){
		handleException(ivjExc);
	} 
}
/**
 * Handles key events on the key field.
 */
private void onKeyTyped(java.awt.event.KeyEvent newEvent) {
	try{
			refreshOkState();
	}catch(java.lang.Throwable ivjExc){
		handleException(ivjExc);
	} 
}



private JButton getCancelButton() {
	// Each getter creates its component once and caches it; if a setter throws, the cached
	// component stays partly configured, and if construction throws, the field stays null.
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName(decode(""));
			ivjCancelButton.setText(bundle.getString(decode("")));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * Returns the OK button.
 * @return javax.swing.JButton
 */

private JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new javax.swing.JButton();
			ivjOkButton.setName(decode(""));
			// Fixes OK's preferred and minimum size at 79 by 25 pixels; Cancel keeps its default
			// size.
			ivjOkButton.setPreferredSize(new java.awt.Dimension(79, 25));
			ivjOkButton.setText(bundle.getString(decode("")));
			ivjOkButton.setMinimumSize(new java.awt.Dimension(79, 25));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Returns the browse button.
 * @return javax.swing.JButton
 */
private JButton getBrowseButton() {
	if (ivjBrowseButton == null) {
		try {
			ivjBrowseButton = new javax.swing.JButton();
			ivjBrowseButton.setName(decode(""));
			ivjBrowseButton.setToolTipText(bundle.getString(decode("")));
			ivjBrowseButton.setText("");
			ivjBrowseButton.setMaximumSize(new Dimension(20,20));
			// The icon is loaded relative to this class and replaces any text, giving a 20 by 20
			// pixel icon-only button.
			ivjBrowseButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
			ivjBrowseButton.setPreferredSize(new java.awt.Dimension(20, 20));
			ivjBrowseButton.setMinimumSize(new java.awt.Dimension(20, 20));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBrowseButton;
}
/**
 * Returns the content panel.
 * @return javax.swing.JPanel
 */

private JPanel getContentPanel() {
	if (ivjContentPanel == null) {
		try {
			ivjContentPanel = new javax.swing.JPanel();
			ivjContentPanel.setName(decode(""));
			ivjContentPanel.setLayout(new java.awt.BorderLayout());
			ivjContentPanel.setAlignmentY(0.0F);
			// The nested getContentPanel calls return the instance just assigned, so no recursion
			// occurs; the decoded strings serve as BorderLayout constraints.
			getContentPanel().add(getFieldPanel(), decode(""));
			getContentPanel().add(getButtonPanel(), decode(""));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentPanel;
}
/**
 * Returns the message label.
 * @return javax.swing.JLabel
 */

private JLabel getMessageLabel() {
	if (ivjMessageLabel == null) {
		try {
			ivjMessageLabel = new javax.swing.JLabel();
			ivjMessageLabel.setName(decode(""));
			ivjMessageLabel.setText(bundle.getString(decode("")));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMessageLabel;
}
/**
 * Returns the input panel.
 * @return javax.swing.JPanel
 */

private JPanel getInputPanel() {
	if (ivjInputPanel == null) {
		try {
			ivjInputPanel = new javax.swing.JPanel();
			ivjInputPanel.setName(decode(""));
			ivjInputPanel.setLayout(new java.awt.GridBagLayout());
			ivjInputPanel.setAlignmentY(0.0F);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInputPanel;
}
/**
 * Returns the field panel.
 * @return javax.swing.JPanel
 */

private JPanel getFieldPanel() {
	if (ivjFieldPanel == null) {
		try {
			ivjFieldPanel = new javax.swing.JPanel();
			ivjFieldPanel.setName(decode(""));
			ivjFieldPanel.setLayout(new java.awt.GridBagLayout());
			ivjFieldPanel.setAlignmentY(0.5F);
	

			// Row 0 holds the input panel, spanning two columns, and the message label in the same
			// cell; row 1 holds the key field in column 0 and the browse button in column 1.
			java.awt.GridBagConstraints constraintsInputPanel = new java.awt.GridBagConstraints();
			constraintsInputPanel.gridx = 0; constraintsInputPanel.gridy = 0;
			constraintsInputPanel.gridwidth = 2;
			constraintsInputPanel.fill = java.awt.GridBagConstraints.VERTICAL;
			constraintsInputPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsInputPanel.insets = new java.awt.Insets(8, 12, 0, 12);
			getFieldPanel().add(getInputPanel(), constraintsInputPanel);

			
			
			java.awt.GridBagConstraints constraintsKeyField = new java.awt.GridBagConstraints();
			constraintsKeyField.gridx = 0; constraintsKeyField.gridy = 1;
			constraintsKeyField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// Weight 1.0 gives all extra width to the key field, so widening the dialog grows the
			// field while the browse button stays 20 pixels.
			constraintsKeyField.weightx = 1.0;
			constraintsKeyField.insets = new java.awt.Insets(0, 12, 8, 4);
			getFieldPanel().add(getKeyField(), constraintsKeyField);

			java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
			constraintsBrowseButton.gridx = 1; constraintsBrowseButton.gridy = 1;
			constraintsBrowseButton.insets = new java.awt.Insets(0, 0, 8, 12);
			getFieldPanel().add(getBrowseButton(), constraintsBrowseButton);
			
			java.awt.GridBagConstraints constraintsMessageLabel = new java.awt.GridBagConstraints();
			constraintsMessageLabel.gridx = 0; constraintsMessageLabel.gridy = 0;
			constraintsMessageLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsMessageLabel.insets = new java.awt.Insets(8, 12, 0, 4);
			getFieldPanel().add(getMessageLabel(), constraintsMessageLabel);
			
			
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldPanel;
}
/**
 * Returns the button panel.
 * @return javax.swing.JPanel
 */

private JPanel getButtonPanel() {
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new javax.swing.JPanel();
			ivjButtonPanel.setName(decode(""));
			ivjButtonPanel.setLayout(createButtonLayout());
			// FlowLayout ignores the name constraint and places OK then Cancel in add order,
			// right-aligned with an 8-pixel gap.
			getButtonPanel().add(getOkButton(), getOkButton().getName());
			getButtonPanel().add(getCancelButton(), getCancelButton().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}


/**
 * Returns a new layout on each call, or null if construction failed.
 */
private FlowLayout createButtonLayout() {
	FlowLayout ivjButtonLayout = null;
	try {
			ivjButtonLayout = new java.awt.FlowLayout();
			ivjButtonLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			ivjButtonLayout.setHgap(8);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjButtonLayout;
}
 

public String getValue()
{
	return value;
}  
/**
 * Returns the key field.
 * @return javax.swing.JTextField
 */

private JTextField getKeyField() {
	if (ivjKeyField == null) {
		try {
			ivjKeyField = new com.torrorix.graphical.component.PopupTextField();
			ivjKeyField.setName(decode(""));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjKeyField;
}

  
/**
 * Returns the dialog result.
 * @return int
 */

public int getResult() {
	return result;
}  

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	// The error dialog is parented to this dialog and titled from the bundle.
	ErrorDialogs.showError(exception,this,bundle.getString(decode("")));
}

/**
 * Declared to throw, but initDialog's catch handles any failure.
 */
private void addListeners() throws Exception
{
	getCancelButton().addActionListener(listener);
	getOkButton().addActionListener(listener);
	getBrowseButton().addActionListener(listener);
	getKeyField().addKeyListener(listener);
}

private void initDialog()
{
	try{
			setName(decode(""));
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(297, 119);
			setModal(true);
			// Installing the content pane builds every component through the getters, so
			// addListeners finds them already cached.
			setContentPane(getContentPanel());
			addListeners();	
			
	}catch(java.lang.Throwable ivjExc){
		handleException(ivjExc);
	}
	
	userParam=SnpsUserParamList.getInstance().getUserParam(decode(""));
	// Prefills only when the parameter exists and has a value; otherwise the field stays empty.
	if (userParam!=null && userParam.getValue()!=null) getKeyField().setText(userParam.getValue());
	// OK is enabled when the field has text, or when it is empty but OptionDialogBase.branchFlag
	// is nonzero; refreshOkState applies the same rule.
	if (getKeyField().getText().equals("")) { 
		getOkButton().setEnabled(false);
		if (OptionDialogBase.branchFlag != 0) {
			getOkButton().setEnabled(true);
		}
	}
	else {
		getOkButton().setEnabled(true);
	}
	
	// Centers the window; for a 1920 by 1080 screen and a 297 by 119 dialog, x = 960 - 148 = 812
	// and y = 540 - 59 = 481.
	Double wt=new Double(getToolkit().getScreenSize().getWidth());
	int intW=wt.intValue();
	intW=intW/2;
	Double wh=new Double(getToolkit().getScreenSize().getHeight());
	int intH=wh.intValue();
	intH=intH/2;
	setLocation(intW-getWidth()/2,intH-getHeight()/2);	
	// Blocks here because the dialog is modal, until confirmKey hides it or Cancel disposes it.
	show();
}

/**
 * Hides rather than disposes, so the dialog can be shown again; an exception here reaches
 * handleException through onOkAction.
 */
public void confirmKey()
{
	setValue(getKeyField().getText());
	userParam.setValue(getKeyField().getText());
	result=0;
	this.setVisible(false);
}

public void browseKeyFile() throws Exception
{
	JFileChooser loadChooser=new JFileChooser();
	loadChooser.setFileFilter(new ExtensionFileFilter (new String(decode("")),bundle.getString(decode(""))));
	// Directories can be chosen as well as files, and the extension filter only narrows what the
	// chooser lists.
	loadChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	int returnVal=loadChooser.showOpenDialog(this);
	if(returnVal==JFileChooser.APPROVE_OPTION){
		File keyFile = loadChooser.getSelectedFile();
		SnpEncryptionKey key = null;
		try
		{
			// On success the field takes the loaded key and OK is enabled whatever branchFlag is;
			// exceptions other than InvalidKeyException propagate to onBrowseAction's handler.
			key = SnpEncryptionKey.loadFrom(keyFile);
			
			getKeyField().setText(key.getKeyValue());
			getOkButton().setEnabled(true);
			
		}
		catch(InvalidKeyException e)
		{
			// Shows an error message and leaves the field unchanged; declining the chooser also
			// changes nothing.
			new MessageDialog(this,JOptionPane.ERROR_MESSAGE,bundle.getString(decode("")),bundle.getString(decode("")),0);
			return;
		}
	}
}


/**
 * Called on both keyTyped and keyReleased; keyTyped fires before the typed character reaches the
 * field, so the keyReleased call sees the updated text.
 */
public void refreshOkState()
{
	if (getKeyField().getText().equals("")) { 
		getOkButton().setEnabled(false);
		if (OptionDialogBase.branchFlag != 0) {
			getOkButton().setEnabled(true);
		}
	}
	else {
		getOkButton().setEnabled(true);
	}
}

/**
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */

public static void main(String[] args) {
	try {
		EncryptionKeyDialog2 aEncriptionKeyDialog = new EncryptionKeyDialog2();
		// The constructor already showed the dialog modally, so the lines below run only after it
		// closes, then enlarge it by its insets and show it again.
		aEncriptionKeyDialog.setModal(true);
		aEncriptionKeyDialog.addWindowListener(new ExitOnCloseListener8());
		aEncriptionKeyDialog.show();
		java.awt.Insets insets = aEncriptionKeyDialog.getInsets();
		aEncriptionKeyDialog.setSize(aEncriptionKeyDialog.getWidth() + insets.left + insets.right, aEncriptionKeyDialog.getHeight() + insets.top + insets.bottom);
		aEncriptionKeyDialog.setVisible(true);
	} catch (Throwable exception) {
		// The header goes to System.err but the stack trace to System.out.
		System.err.println(decode(""));
		exception.printStackTrace(System.out);
	}
}
/**
 * Sets the value.
 * @param value The value to set
 */
public void setValue(String value) {
	this.value = value;
}

/**
 * Decodes an obfuscated string literal.
 */
private static String decode(String s) {
	// XORs each character with a mask chosen by its index modulo 5, so index 7 uses mask 56; XOR
	// is its own inverse, so the same function both encodes and decodes, and length is preserved.
	char[] chars = s.toCharArray();
	int length = chars.length;
	for (int i = 0; i < length; i++) {
		char c = chars[i];
		int mask;
		switch (i % 5) {
			case 0:
				mask = 1;
				break;
			case 1:
				mask = 23;
				break;
			case 2:
				mask = 56;
				break;
			case 3:
				mask = 30;
				break;
			default:
				mask = 6;
				break;
		}
		chars[i] = (char) (c ^ mask);
	}
	return new String(chars);
}


/**
 * Works because the getters return cached components, so identity comparison with the event source
 * matches.
 */
private class KeyDialogListener extends Object implements java.awt.event.ActionListener, java.awt.event.KeyListener {
	private EncryptionKeyDialog2 adaptee;
	
	KeyDialogListener(EncryptionKeyDialog2 adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(java.awt.event.ActionEvent e) {
		if (e.getSource() == adaptee.getCancelButton()) {
		    adaptee.onCancelAction(e);
		}
		else
			if (e.getSource() == adaptee.getOkButton()) {
			    adaptee.onOkAction(e);
			}
			else
				if (e.getSource() == adaptee.getBrowseButton()) {
				    adaptee.onBrowseAction(e);
				}
	}
	
	public void keyTyped(java.awt.event.KeyEvent e) {
		if (e.getSource() == adaptee.getKeyField()) {
		    adaptee.onKeyTyped(e);
		}
	}
	
	/**
	 * Ignored; key presses change nothing until the matching release.
	 */
	public void keyPressed(KeyEvent event) {		
	}
	
	public void keyReleased(KeyEvent event) {
		if (event.getSource() == adaptee.getKeyField()) {
			adaptee.onKeyTyped(event);
		}
	}
	
}

	/**
	 * Package-level static helpers that expose the private getters and handlers, letting other
	 * code fire the handlers directly without going through the listener.
	 */
	static JButton peekCancelButton(EncryptionKeyDialog2 dialog) {
		return dialog.getCancelButton();
	}

	static void dispatchCancel(EncryptionKeyDialog2 dialog, java.awt.event.ActionEvent event) {
		dialog.onCancelAction(event);
	}

	static JButton peekOkButton(EncryptionKeyDialog2 dialog) {
		return dialog.getOkButton();
	}

	static void dispatchOk(EncryptionKeyDialog2 dialog, java.awt.event.ActionEvent event) {
		dialog.onOkAction(event);
	}

	static JButton peekBrowseButton(EncryptionKeyDialog2 dialog) {
		return dialog.getBrowseButton();
	}

	static void dispatchBrowse(EncryptionKeyDialog2 dialog, java.awt.event.ActionEvent event) {
		dialog.onBrowseAction(event);
	}

	static JTextField peekKeyField(EncryptionKeyDialog2 dialog) {
		return dialog.getKeyField();
	}

	static void dispatchKey(EncryptionKeyDialog2 dialog, java.awt.event.KeyEvent event) {
		dialog.onKeyTyped(event);
	}
}
