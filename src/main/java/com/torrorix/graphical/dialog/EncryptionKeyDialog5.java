/*
 * Shows a modal dialog for entering or loading an encryption key, then exposes the outcome through
 * getKey and getResult. Controls are created lazily by private getters, and initialize assembles
 * them into nested panels. It also registers the shared actionHandler on each control, prefills
 * the key field from a stored user parameter, and centres and shows the dialog. Button, radio and
 * key events go through the router to the on* handlers, which wrap the work in a try block and
 * report any Throwable via showError. Static package-level accessors at the end expose the private
 * getters and handlers to code in the same package.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpEncryptionKey;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;

public class EncryptionKeyDialog5 extends javax.swing.JDialog
{
	/**
	 * Loaded once per class. A missing bundle fails class initialization, so no instance can be
	 * built.
	 */
	private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decodeString(""));

	private javax.swing.JPanel contentPanel = null;
	private javax.swing.JTextField keyField = null;
	private javax.swing.JPanel radioPanel = null;
	/**
	 * Groups the load and type radios in getRadioPanel so that selecting one deselects the other.
	 */
	private ButtonGroup radioGroup = new ButtonGroup( );
	private javax.swing.JButton cancelButton = null;
	private javax.swing.JPanel topPanel = null;
	private javax.swing.JPanel buttonPanel = null;
	/**
	 * One router instance is registered by addListeners on every interactive control, so all
	 * events from this dialog pass through it.
	 */
	ToolbarEventRouter actionHandler = new ToolbarEventRouter( this );
	private java.awt.FlowLayout flowLayout = null;
	private javax.swing.JButton okButton = null;
	private javax.swing.JButton browseButton = null;

	/**
	 * Stays -1 until the dialog is closed through a button: acceptKey sets 0 and onCancelAction
	 * sets 1. Closing the window leaves -1 because DISPOSE_ON_CLOSE touches no field.
	 */
	protected int result = -1;
	/**
	 * Written only through setKey; acceptKey stores the field text or null.
	 */
	private String key = null;
	/**
	 * Read in initialize; if it has a non-null value, that value prefills the key field.
	 */
	private  SnpsUserParam userParam = null;

private javax.swing.JRadioButton loadRadio = null;
private javax.swing.JRadioButton typeRadio = null;

/**
 * Builds, lays out and shows the dialog. Because initialize makes it modal before calling show,
 * this constructor does not return until the dialog is hidden or disposed.
 */
public EncryptionKeyDialog5()
{
	super(  );
	initialize();
}

/**
 * Only the no-argument and Frame-only constructors call initialize; this and the other owner
 * constructors pass straight to JDialog and add no controls.
 */
public EncryptionKeyDialog5( java.awt.Dialog owner )
{
	super( owner );
}

public EncryptionKeyDialog5( java.awt.Dialog owner, String title )
{
	super( owner, title );
}

public EncryptionKeyDialog5( java.awt.Dialog owner, String title, boolean modal )
{
	super( owner, title, modal );
}

public EncryptionKeyDialog5( java.awt.Dialog owner, boolean modal )
{
	super( owner, modal );
}

/**
 * Same as the no-argument constructor, with the frame as owner; it also blocks until the modal
 * dialog closes.
 */
public EncryptionKeyDialog5( java.awt.Frame owner )
{
	super( owner );
	initialize();
}

public EncryptionKeyDialog5( java.awt.Frame owner, String title )
{
	super( owner, title );
}

public EncryptionKeyDialog5( java.awt.Frame owner, String title, boolean modal )
{
	super( owner, title, modal );
}

public EncryptionKeyDialog5( java.awt.Frame owner, boolean modal )
{
	super( owner, modal );
}

/**
 * Handler for the OK button: records the key and hides the dialog, and any failure is shown in an
 * error dialog instead of reaching the event thread.
 */
private void onOkAction(java.awt.event.ActionEvent e)
{
	try
	{
		acceptKey();
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

/**
 * Handler for the browse button; errors not handled inside browseKeyFile, such as a failure
 * opening the chooser, are reported here.
 */
private void onBrowseAction( java.awt.event.ActionEvent node )
{
	try
	{
		browseKeyFile();
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

/**
 * Key listener handler on the key field; it re-checks whether the field is empty to keep the OK
 * button state current.
 */
private void onKeyTyped( java.awt.event.KeyEvent e ){

	try
	{
		validateKeyText();
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

/**
 * Action handler tied to the key field, doing the same empty check as onKeyTyped.
 */
private void onTextFieldAction(java.awt.event.ActionEvent  event)
{
	try
	{
		onTextChanged(event);
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

private void onCancelAction(java.awt.event.ActionEvent e)
{
	
	try
	{
		// Set before dispose so a caller reading getResult after the modal show returns sees 1.
		result = 1;
		dispose();
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

/**
 * Enables the key field only while the type radio is selected.
 */
private void syncTextFieldEnabled( )
{
	try
	{
		// With the type radio selected by default, the field starts enabled; choosing the load
		// radio disables it.
		getKeyField().setEnabled(getTypeRadio().isSelected());
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

/**
 * Enables the browse button only while the type radio is selected.
 */
private void syncBrowseEnabled( )
{
	try
	{
		getBrowseButton().setEnabled(getTypeRadio().isSelected());
	}
	catch (Throwable t)
	{
		showError(t);
	}
}

/**
 * Enables the OK button only while the load radio is selected.
 */
private void syncOkEnabled( )
{
	try
	{
		getOkButton().setEnabled(getLoadRadio().isSelected());
	}
	catch (java.lang.Throwable t)
	{
		showError(t);
	}
}

/**
 * Return the CancelButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getCancelButton()
{
	if (cancelButton == null)
	{
		try
		{
			cancelButton = new javax.swing.JButton();
			cancelButton.setName(decodeString(""));
			cancelButton.setText(bundle.getString(decodeString("")));
	}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return cancelButton;
}

/**
 * Return the OkButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOkButton()
{
	if (okButton == null)
	{
		try
		{
			okButton = new javax.swing.JButton();
			okButton.setName(decodeString(""));
			// Preferred and minimum sizes are equal, so the layout keeps the button at 79 by 25
			// pixels.
			okButton.setPreferredSize(new java.awt.Dimension(79, 25));
			okButton.setText(bundle.getString(decodeString("")));
			okButton.setMinimumSize(new java.awt.Dimension(79, 25));
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return okButton;
}

/**
 * Return the BrowseButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getBrowseButton()
{
	if (browseButton == null)
	{
		try
		{
			browseButton = new javax.swing.JButton();
			browseButton.setName(decodeString(""));
			browseButton.setToolTipText( bundle.getString(decodeString("")) );
			// The button shows only an icon, so its text is cleared and the tooltip carries the
			// label.
			browseButton.setText("");
			browseButton.setMaximumSize( new java.awt.Dimension( 20, 20 ) );
			// getResource returns null when the resource is missing, and constructing the
			// ImageIcon then throws; showError catches it and the button keeps its earlier
			// settings.
			browseButton.setIcon( new javax.swing.ImageIcon( getClass().getResource(decodeString("")) ) );
			browseButton.setPreferredSize(new java.awt.Dimension(20, 20));
			browseButton.setMinimumSize(new java.awt.Dimension(20, 20));
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return browseButton;

}
/**
 * Return the ContentPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getContentPanel()
{
	if (contentPanel == null)
	{
		try
		{
			// The field is assigned before the nested getContentPanel() calls, so they return this
			// instance instead of recursing.
			contentPanel = new javax.swing.JPanel();
			contentPanel.setName(decodeString(""));
			contentPanel.setLayout(new java.awt.BorderLayout());
			contentPanel.setAlignmentY(0.0F);
			// BorderLayout places each child by the string constraint passed with it.
			getContentPanel().add(getTopPanel(), decodeString(""));
			getContentPanel().add(getButtonPanel(), decodeString(""));
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return contentPanel;

}
/**
 * Return the RadioPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRadioPanel( )
{
	if (radioPanel == null)
	{
		try
		{
			radioPanel = new javax.swing.JPanel();
			radioPanel.setName(decodeString(""));
			radioPanel.setLayout(new java.awt.GridBagLayout());
			radioPanel.setAlignmentY(0.0F);
			// Grid positions put the load radio in row 0 above the type radio in row 1; weightx
			// 1.0 with WEST anchor keeps both left-aligned across the full width.
			java.awt.GridBagConstraints gb1 = new java.awt.GridBagConstraints();
			gb1.gridx = 0;
			gb1.gridy = 1;
			gb1.anchor = java.awt.GridBagConstraints.WEST;
			gb1.weightx = 1.0;
			getRadioPanel().add(getTypeRadio(),gb1);
			gb1= new java.awt.GridBagConstraints();
			gb1.gridx=0;
			gb1.gridy=0;
			gb1.anchor=java.awt.GridBagConstraints.WEST;
			gb1.weightx=1.0;
			getRadioPanel().add(getLoadRadio(),gb1);
			radioGroup.add(getLoadRadio( ));
			radioGroup.add(getTypeRadio( ));			

		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return radioPanel;

}

/**
 * Return the TopPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getTopPanel()
{
	if (topPanel == null)
	{
		try
		{

			topPanel = new javax.swing.JPanel();
			topPanel.setName(decodeString(""));
			topPanel.setLayout(new java.awt.GridBagLayout());
			topPanel.setAlignmentY(0.5F);
			java.awt.GridBagConstraints c;

			c = new java.awt.GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			// Row 0 holds the radio panel spanning both columns; row 1 puts the stretching key
			// field in column 0 and the fixed browse button in column 1.
			c.gridwidth = 2;
			c.fill = java.awt.GridBagConstraints.BOTH;
			c.anchor = java.awt.GridBagConstraints.WEST;
			c.insets = new java.awt.Insets(8, 12, 0, 12);
			getTopPanel().add(getRadioPanel(), c);

			c = new java.awt.GridBagConstraints();
			c.gridx = 0;
			c.gridy = 1;
			c.fill = java.awt.GridBagConstraints.HORIZONTAL;
			c.weightx=1.0;
			// Only the key field has weightx, so extra width goes to it and the browse button
			// stays 20 pixels wide.
			c.insets = new java.awt.Insets(0, 12, 8, 4);
			getTopPanel().add(getKeyField(), c);
			c = new java.awt.GridBagConstraints();
			c.gridx = 1;
			c.gridy = 1;
			c.insets = new java.awt.Insets(0, 0, 8, 12);
			getTopPanel().add(getBrowseButton(), c);
			
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return topPanel;

}

/**
 * Return the ButtonPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getButtonPanel()
{
	if (buttonPanel == null)
	{
		try
		{
			buttonPanel = new javax.swing.JPanel();
			buttonPanel.setName(decodeString(""));
			buttonPanel.setLayout( createButtonLayout());
			
			// FlowLayout ignores the name passed as a constraint, so the buttons appear in the
			// order added: OK, then Cancel.
			getButtonPanel().add(getOkButton(), getOkButton().getName());			

			getButtonPanel().add(getCancelButton(), getCancelButton().getName());
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return buttonPanel;
}
private java.awt.FlowLayout createButtonLayout()
{
	// If creating the layout throws, null is returned and the panel is left with a null layout.
	java.awt.FlowLayout ret = null;
	try
	{
		ret= new java.awt.FlowLayout();
		ret.setAlignment(java.awt.FlowLayout.RIGHT );
		ret.setHgap(8);
	}
	catch (java.lang.Throwable t)
	{
		showError(t);
	}
	return ret;
}
/**
 * Return the LoadRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getLoadRadio( )
{
	if (loadRadio == null)
	{
		try
		{
			loadRadio = new javax.swing.JRadioButton();
			loadRadio.setName(decodeString(""));
			loadRadio.setText( bundle.getString(decodeString("")));
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return loadRadio;
}

/**
 * Return the TypeRadio property value.
 * @return javax.swing.JRadioButton
 */
private javax.swing.JRadioButton getTypeRadio( )
{
	if (typeRadio  == null)
	{
		try
		{
			typeRadio  = new javax.swing.JRadioButton();
			typeRadio.setName(decodeString(""));
			// Selected by default, so the dialog opens in typing mode and the load radio starts
			// unselected.
			typeRadio.setSelected(true);
			typeRadio.setText( bundle.getString(decodeString("")));
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return typeRadio;
}

/**
 * Return the KeyField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getKeyField()
{
	if (keyField == null)
	{
		try
		{
			// The field is a PopupTextField, so it has that subclass's behaviour while being held
			// as a plain JTextField.
			keyField  = new PopupTextField( );
			keyField.setName(decodeString(""));
		}
		catch (java.lang.Throwable t)
		{
			showError(t);
		}
	}
	return keyField;
}

	public String getKey()
	{
		return key;
	}
public int getResult()
{
	return result;
}

/**
 * Reports the error in a dialog owned by this window, so it appears over the key dialog.
 */
private void showError(Throwable t)
{
	ErrorDialogs.showError(
		t,
		this,
		decodeString(""));
}

/**
 * Every getter call here also creates its control on first use. The three sync calls at the end
 * set the initial enabled states from the default radio selection.
 */
private void addListeners() throws Exception {
	getTypeRadio().addItemListener(actionHandler);
	getCancelButton().addActionListener(actionHandler);
	getOkButton( ).addActionListener( actionHandler );
	getBrowseButton().addActionListener( actionHandler );
	getKeyField().addKeyListener(actionHandler);
	getLoadRadio( ).addActionListener( actionHandler );
	getTypeRadio( ).addActionListener( actionHandler );
	syncTextFieldEnabled( );
	syncBrowseEnabled( );
	// initialize later resets the OK button from the key field text, so this state is overridden
	// at startup.
	syncOkEnabled( );
}
/**
 * initialize. The frame window is not linked to other window,
 * it will be shown at the center of the screen 
 */
private void initialize()
{
	try {	
		// Any exception in building the controls is shown, and setup still goes on with the
		// prefill and centring below.
		setName(decodeString(""));
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setSize(297, 146);
		setModal(true);
		setTitle(bundle.getString(decodeString("")));	
		setContentPane(getContentPanel());
		
		addListeners();

	}
	catch (java.lang.Throwable t)
	{
		showError(t);
	}
	userParam =SnpsUserParamList.getInstance().getUserParam(decodeString(""));
	// The stored parameter fills the field only when both the parameter and its value are
	// non-null.
	if(userParam!=null && userParam.getValue() !=null) getKeyField().setText(userParam.getValue());
	// OK starts disabled when the field is empty and enabled when a stored key was loaded.
	if(getKeyField().getText().equals("")){
		getOkButton( ).setEnabled( false );
		if (OptionDialogBase.branchFlag!=0)
		getOkButton( ).setEnabled( true );
	}else{
		getOkButton( ).setEnabled( true );
	}
	// Centres the dialog: for a 1920 by 1080 screen and a 297 by 146 dialog, x is 960 - 148 = 812
	// and y is 540 - 73 = 467.
	int x = (new Double(this.getToolkit().getScreenSize().getWidth())).intValue()/2;
	int y = (new Double(this.getToolkit().getScreenSize().getHeight())).intValue()/2;
	this.setLocation(x-this.getWidth()/2,y-this.getHeight()/2);
	// Since the dialog is modal, this call blocks until it is hidden or disposed, so the
	// constructor returns only after the user is done.
	this.show();
}

/**
 * Stores the key field text when the type radio is selected, and null when the load radio is
 * selected. It then marks the result 0 and hides the dialog without disposing it, which releases
 * the modal show.
 */
public void acceptKey(){

	if(this.getTypeRadio( ).isSelected( )){
		setKey(getKeyField().getText());
		if (OptionDialogBase.branchFlag!=0)
		setKey ((String)null);
	}else
	setKey (( String )null);

	result = 0;
	this.setVisible( false );
}

public void browseKeyFile() throws Exception {
	// The chooser accepts both files and directories and filters by extension. Cancelling leaves
	// the field and OK button unchanged.
	javax.swing.JFileChooser fil = new javax.swing.JFileChooser();
	fil.setFileFilter(
		new ExtensionFileFilter(
			new String(decodeString("")),
			bundle.getString(decodeString(""))));
	fil.setFileSelectionMode( javax.swing.JFileChooser.FILES_AND_DIRECTORIES );
	if( fil.showOpenDialog( this ) == fil.APPROVE_OPTION ){
		File file = fil.getSelectedFile();
		SnpEncryptionKey snpKey=null;
		try{
			// A successful load copies the key value into the field and enables OK. An
			// InvalidKeyException shows a message dialog, while any other exception propagates to
			// onBrowseAction.
			snpKey=SnpEncryptionKey.loadFrom(file);
			getKeyField().setText( snpKey.getKeyValue()) ;
			getOkButton( ).setEnabled( true );
		}catch(java.security.InvalidKeyException t){
			new MessageDialog(this, 0,
	bundle.getString(decodeString("")),bundle.getString(decodeString("")), 0);
			
			if (OptionDialogBase.branchFlag!=0)
			return;
		}

	}
}
/**
 * Disables OK when the key field is empty and enables it otherwise.
 */
public void onTextChanged(java.awt.event.ActionEvent e){
	if( getKeyField( ).getText( ).equals("")){
		getOkButton( ).setEnabled( false );
		if (OptionDialogBase.branchFlag!=0)
		getOkButton( ).setEnabled( true );
	}else{
		getOkButton( ).setEnabled( true );
	}
}
public void validateKeyText(){
	if(getKeyField().getText().equals("")){
		getOkButton( ).setEnabled( false );
		if (OptionDialogBase.branchFlag!=0)
		getOkButton( ).setEnabled( true );
	}else{
		getOkButton( ).setEnabled( true );
	}
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main( java.lang.String[] args )
{
	try
	{
		EncryptionKeyDialog5 aEncryptionKeyDialog = new EncryptionKeyDialog5();
		aEncryptionKeyDialog.setModal(true);
		aEncryptionKeyDialog.addWindowListener( new ExitOnClose19());
		aEncryptionKeyDialog.show();
		Insets insets = aEncryptionKeyDialog.getInsets();
		aEncryptionKeyDialog.setSize(aEncryptionKeyDialog.getWidth() + insets.left + insets.right,aEncryptionKeyDialog.getHeight()+insets.top+insets.bottom);
		
		aEncryptionKeyDialog.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println(decodeString(""));
		exception.printStackTrace( System.out );
	}
}

	public void setKey(String newKey)
	{
		key = newKey;
	}

	/**
	 * Applies XOR to each character with one of five constants chosen by its index modulo 5, so
	 * the sixth character uses the same constant as the first. Applying it twice gives back the
	 * input.
	 */
	private static String decodeString(String encod) {
		char s[] = encod.toCharArray();
		for (int i = 0, len = s.length; i < len; i++) {
			char c = s[i];
			switch (i % 5) {
				case 0 :
					c ^= 9;
					break;
				case 1 :
					c ^= '<';
					break;
				case 2 :
					c ^= 13;
					break;
				case 3 :
					c ^= 'C';
					break;
				case 4 :
					c ^= 30;
					break;
			}
			s[i] = c;
		}
		return new String(s);
	}

	/**
	 * The static accessors below let same-package code, such as an event router, reach this
	 * dialog's private controls and handlers.
	 */
	static javax.swing.JButton getCancelButtonOf(EncryptionKeyDialog5 dialog) {
		return dialog.getCancelButton();
	}

	static void cancelAction(EncryptionKeyDialog5 dialog, java.awt.event.ActionEvent event) {
		dialog.onCancelAction(event);
	}

	static javax.swing.JButton getOkButtonOf(EncryptionKeyDialog5 dialog) {
		return dialog.getOkButton();
	}

	static void okAction(EncryptionKeyDialog5 dialog, java.awt.event.ActionEvent event) {
		dialog.onOkAction(event);
	}

	static javax.swing.JButton getBrowseButtonOf(EncryptionKeyDialog5 dialog) {
		return dialog.getBrowseButton();
	}

	static void browseAction(EncryptionKeyDialog5 dialog, java.awt.event.ActionEvent event) {
		dialog.onBrowseAction(event);
	}

	static javax.swing.JRadioButton getLoadRadioOf(EncryptionKeyDialog5 dialog) {
		return dialog.getLoadRadio();
	}

	static void syncOkEnabledOf(EncryptionKeyDialog5 dialog) {
		dialog.syncOkEnabled();
	}

	static javax.swing.JRadioButton getTypeRadioOf(EncryptionKeyDialog5 dialog) {
		return dialog.getTypeRadio();
	}

	static void textFieldAction(EncryptionKeyDialog5 dialog, java.awt.event.ActionEvent event) {
		dialog.onTextFieldAction(event);
	}

	static void syncTextFieldEnabledOf(EncryptionKeyDialog5 dialog) {
		dialog.syncTextFieldEnabled();
	}

	static void syncBrowseEnabledOf(EncryptionKeyDialog5 dialog) {
		dialog.syncBrowseEnabled();
	}

	static javax.swing.JTextField getKeyFieldOf(EncryptionKeyDialog5 dialog) {
		return dialog.getKeyField();
	}

	static void keyAction(EncryptionKeyDialog5 dialog, java.awt.event.KeyEvent event) {
		dialog.onKeyTyped(event);
	}
}
