/*
 * Shows a Swing dialog where the user picks a connection mode from a combo box, chooses text or
 * file input with two radio buttons, and types or browses for a path, then runs an import task.
 * Getter methods build each component on first call, and initialize() assembles them into a
 * border-layout main panel and attaches one shared action listener to the buttons and radios. Each
 * on* handler wraps a worker method so that any throwable is shown in an error dialog instead of
 * leaving the event thread. The mode given at construction picks the window title and is readable
 * by package code through getMode.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.ExtensionFileFilter;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ConnectionModeDialog extends JDialog{
	/**
	 * Loaded once for the class and shared by all instances; it supplies most titles, labels,
	 * choice names and the error-dialog title.
	 */
	private static ResourceBundle bundle = java.util.ResourceBundle.getBundle(decodeString(""));
	private JButton cancelButton=null,okButton=null;
	private JPanel mainPanel=null,formPanel=null,buttonPanel=null;
	private FlowLayout flowLayout=null;
	private JTextField fileField=null;
	/**
	 * Created during field initialisation, before any constructor body runs, so it already exists
	 * when initialize() calls addListeners().
	 */
	ActionButtonsListener actionHandler=new ActionButtonsListener(this);
	private JButton browseButton=null;
	/**
	 * Selects the title in initialize(); the switch there handles the values 0 to 4.
	 */
	private int mode=0;
	/**
	 * These three titles come through SnpResEditFrame.a, while defaultTitle and titleTwo below are
	 * read straight from the bundle.
	 */
	private String titleOne=SnpResEditFrame.a(decodeString("")),
	titleThree=SnpResEditFrame.a(decodeString("")),
	titleFour=SnpResEditFrame.a(decodeString(""));
	private String defaultTitle=bundle.getString(decodeString(""));
	private String titleTwo=bundle.getString(decodeString(""));
	/**
	 * Each pair holds a display name and the mode number as a string, so firstChoice carries "1"
	 * and fourthChoice carries "4".
	 */
	SnpsStringPair firstChoice=new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(1));
	SnpsStringPair thirdChoice=new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(3));
	SnpsStringPair fourthChoice=new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(4));
	SnpsStringPair secondChoice=new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(2));
	/**
	 * Only the owner-taking constructors set the connections and the security manager; the
	 * no-argument constructor leaves all three null.
	 */
	private DwgConnectConnection sourceConnection=null;
	DwgConnectConnection targetConnection=null;
	DwgSecurityManager securityManager=null;
	/**
	 * The two radios are not put in a ButtonGroup, so selectText and selectFile keep them mutually
	 * exclusive by hand.
	 */
	private JRadioButton textRadio=null,fileRadio=null;
	private JComboBox modeCombo=null;
	private JLabel label=null;
/**
 * Constructor
 */
public ConnectionModeDialog() {
	// Leaves mode at its field default of 0.
	super();
	initialize();
}
/**
 * Constructor
 */
public ConnectionModeDialog(Frame owner,boolean isOfOrigin, DwgConnectConnection sourceConnection, DwgConnectConnection targetConnection,DwgSecurityManager securityManager){
	super(owner);
	this.sourceConnection=sourceConnection;
	this.targetConnection=targetConnection;
	this.securityManager=securityManager;
	// An origin dialog uses mode 2 only while the shared branch flag is zero; a nonzero flag or a
	// non-origin dialog gives mode 0.
	if(isOfOrigin){
		mode=2;
		if(OptionDialogBase.branchFlag!=0)mode=0;
	}
	else mode=0;
	initialize();
}
public ConnectionModeDialog(Frame owner,int mode, DwgConnectConnection sourceConnection, DwgConnectConnection targetConnection,DwgSecurityManager securityManager)
{
	super(owner);
	this.sourceConnection = sourceConnection;
	this.targetConnection=targetConnection;
	this.securityManager=securityManager;
	// The mode is stored unchecked; with the branch flag at zero, a value outside 0 to 4 makes
	// initialize() throw out of this constructor.
	this.mode=mode;
	initialize();
}
void onBrowseFile(ActionEvent e) {
	// Catching Throwable here keeps a failed browse from escaping the event dispatch thread and
	// reports it through showError.
	try{browseFile(e);}
	catch(Throwable t){showError(t);}
}
void onRunConnect(ActionEvent e) {
	try{runConnect(e);}
	catch(Throwable t){showError(t);}
}
void onSelectText(ActionEvent e) {
	try{selectText(e);}
	catch(Throwable t){showError(t);}
}
void onSelectFile(ActionEvent e) {
	try{selectFile(e);}
	catch(Throwable t){showError(t);}
}
void onCancel(ActionEvent e) {
	// Cancel just disposes the dialog; nothing entered is kept.
	try{dispose();}
	catch(Throwable t){showError(t);}
}
/**
 * This method initializes jButton	
 * 	
 * @return javax.swing.JButton	
 */
 JButton getCancelButton() {
	// The field is assigned before it is configured through the getter, so the nested getter calls
	// return this same instance rather than building another.
	if(cancelButton==null){
		try {
			cancelButton = new JButton();
			getCancelButton().setName(decodeString(""));
			getCancelButton().setText(bundle.getString(decodeString("")));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return cancelButton;
}
/**
 * This method initializes jButton	
 * 	
 * @return javax.swing.JButton	
 */
 JButton getBrowseButton() {
	if(browseButton==null){
		try {
			browseButton = new JButton();
			getBrowseButton().setName(decodeString(""));
			// Preferred, minimum and maximum are all 35x20 so the layout cannot stretch or shrink
			// the button.
			getBrowseButton().setPreferredSize(new Dimension(35,20));
			getBrowseButton().setText(decodeString(""));
			getBrowseButton().setMaximumSize(new Dimension(35,20));
			getBrowseButton().setMinimumSize(new Dimension(35,20));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return browseButton;
}
/**
 * This method initializes jButton	
 * 	
 * @return javax.swing.JButton	
 */
 JButton getOkButton() {
	if(okButton==null){
		try {
			okButton = new JButton();
			getOkButton().setName(decodeString(""));
			// Fixing all three sizes at 79x25 keeps the OK button the same size whatever its label
			// text.
			getOkButton().setPreferredSize(new Dimension(79,25));
			getOkButton().setText(bundle.getString(decodeString("")));
			getOkButton().setMinimumSize(new Dimension(79,25));
			getOkButton().setMaximumSize(new Dimension(79,25));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return okButton;
}
/**
 * This method initializes jComboBox	
 * 	
 * @return javax.swing.JComboBox	
 */
 JComboBox getModeCombo() {
	if(modeCombo==null){
		try {
			modeCombo = new JComboBox();
			getModeCombo().setName(decodeString(""));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return modeCombo;
}
/**
 * This method initializes jPanel	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getMainPanel() {
	if(mainPanel==null){
		try {
			mainPanel = new JPanel();
			getMainPanel().setName(decodeString(""));
			getMainPanel().setLayout(new BorderLayout());
			// The button panel and form panel are added under BorderLayout constraint strings; if
			// a constructor step throws, the error is shown and a partly built panel is returned.
			getMainPanel().add(getButtonPanel(), decodeString(""));
			getMainPanel().add(getFormPanel(), decodeString(""));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return mainPanel;
}
/**
 * This method initializes jLabel	
 * 	
 * @return javax.swing.JLabel	
 */
private JLabel getLabel() {
	if(label==null){
		try {
			label = new JLabel();
			getLabel().setName(decodeString(""));
			getLabel().setText(bundle.getString(decodeString("")));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return label;
}
/**
 * This method initializes jPanel	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getFormPanel() {
	if(formPanel==null){
		try{
			formPanel=new JPanel();
			formPanel.setName(decodeString(""));
			formPanel.setLayout(new GridBagLayout());
			GridBagConstraints gridBagConstraints2=new GridBagConstraints();
			GridBagConstraints gridBagConstraints3=new GridBagConstraints();
			GridBagConstraints gridBagConstraints4=new GridBagConstraints();
			GridBagConstraints gridBagConstraints5=new GridBagConstraints();
			GridBagConstraints gridBagConstraints6=new GridBagConstraints();
			GridBagConstraints gridBagConstraints7=new GridBagConstraints();
			// Rows run top to bottom: label at 0, mode combo at 1, text radio at 2, file radio at
			// 3, and the path field at 4 with the browse button beside it in column 1.
			gridBagConstraints7.gridx=0;
			gridBagConstraints7.gridy=4;
			gridBagConstraints7.fill=GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.weightx=1.0;
			// ipadx widens the path field's minimum width by 258 pixels, and weightx lets it take
			// the spare horizontal space.
			gridBagConstraints7.ipadx=258;
			gridBagConstraints7.insets=new Insets(0,11,6,0);
			getFormPanel().add(getFileField(), gridBagConstraints7);
			gridBagConstraints2.gridx=1;
			gridBagConstraints2.gridy=4;
			gridBagConstraints2.insets=new Insets(0,6,6,11);
			getFormPanel().add(getBrowseButton(), gridBagConstraints2);
			gridBagConstraints4.gridx=0;
			gridBagConstraints4.gridy=2;
			gridBagConstraints4.anchor=GridBagConstraints.WEST;
			gridBagConstraints4.insets=new Insets(4,11,0,4);
			getFormPanel().add(getTextRadio(), gridBagConstraints4);
			gridBagConstraints3.gridx=0;
			gridBagConstraints3.gridy=3;
			gridBagConstraints3.anchor=GridBagConstraints.WEST;
			gridBagConstraints3.insets=new Insets(0,11,4,4);
			getFormPanel().add(getFileRadio(), gridBagConstraints3);
			gridBagConstraints5.gridx=0;
			gridBagConstraints5.gridy=1;
			gridBagConstraints5.fill=GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.weightx=1.0;
			gridBagConstraints5.insets=new Insets(0,11,4,4);
			getFormPanel().add(getModeCombo(),gridBagConstraints5);
			gridBagConstraints6.gridx=0;
			gridBagConstraints6.gridy=0;
			gridBagConstraints6.anchor=GridBagConstraints.WEST;
			gridBagConstraints6.insets=new Insets(12,11,2,0);
			getFormPanel().add(getLabel(), gridBagConstraints6);
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return formPanel;
}
/**
 * This method initializes jPanel	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getButtonPanel() {
	if(buttonPanel==null){
		try {
			buttonPanel = new JPanel();
			getButtonPanel().setName(decodeString(""));
			// Six pixels of right padding keep the buttons off the dialog edge.
			buttonPanel.setBorder(new EmptyBorder(0,0,0,6));
			getButtonPanel().setLayout(createFlowLayout());
			// FlowLayout ignores the constraint object, so the component name passed here does not
			// affect placement.
			getButtonPanel().add(getOkButton(), getOkButton().getName());
			getButtonPanel().add(getCancelButton(), getCancelButton().getName());
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return buttonPanel;
}
/**
 * This method initializes flowLayout	
 * 	
 * @return java.awt.FlowLayout	
 */
private FlowLayout createFlowLayout() {
	FlowLayout layout=null;
	try{
		layout= new FlowLayout();
		// Right alignment pushes OK and Cancel to the right edge of the panel.
		layout.setAlignment(FlowLayout.RIGHT);
	}
	catch(Throwable t){
		showError(t);
	}
	return layout;
}
/**
 * This method initializes jRadioButton	
 * 	
 * @return javax.swing.JRadioButton	
 */
JRadioButton getTextRadio() {
	if(textRadio==null){
		try {
			textRadio = new JRadioButton();
			getTextRadio().setName(decodeString(""));
			// Text input is the starting choice; the file radio below starts cleared to match.
			getTextRadio().setSelected(true);
			getTextRadio().setText(bundle.getString(decodeString("")));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return textRadio;
}
/**
 * This method initializes jRadioButton	
 * 	
 * @return javax.swing.JRadioButton	
 */
 JRadioButton getFileRadio() {
	if(fileRadio==null){
		try {
			fileRadio = new JRadioButton();
			getFileRadio().setName(decodeString(""));
			getFileRadio().setSelected(false);
			getFileRadio().setText(bundle.getString(decodeString("")));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return fileRadio;
}
/**
 * This method initializes jTextField	
 * 	
 * @return javax.swing.JTextField	
 */
 JTextField getFileField() {
	if(fileField==null){
		try {
			// A PopupTextField is kept under the JTextField type, so callers use only JTextField
			// methods.
			fileField = new PopupTextField();
			getFileField().setName(decodeString(""));
		}
		catch(Throwable t){
			showError(t);
		}
	}
	return fileField;
}
private void showError(Throwable t){
	// Reports the throwable in an error dialog parented to this dialog, titled from the bundle.
	ErrorDialogs.showError(t,this,bundle.getString(decodeString("")));
}
private void addListeners() throws Exception{
	// All five controls share one handler, which tells the sources apart.
	getBrowseButton().addActionListener(actionHandler);
	getCancelButton().addActionListener(actionHandler);
	getOkButton().addActionListener(actionHandler);
	getTextRadio().addActionListener(actionHandler);
	getFileRadio().addActionListener(actionHandler);
}
private void initialize(){
	// The flag is read once so the title switch below sees a single value.
	int branchF=OptionDialogBase.branchFlag;
	// Failures while building the content are shown rather than thrown, so the title switch and
	// positioning still run.
	try {
	    setName(decodeString(""));
	    setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
	    setSize(330, 198);
	    setTitle(SnpResEditFrame.a(decodeString("")));
	    setContentPane(getMainPanel());
	    addListeners();
	}
	catch(Throwable t){
		showError(t);
	}
	// With the flag at zero, each mode from 0 to 4 sets its own title and stops, and any other
	// mode reaches the default case and throws.
	switch(mode){
		case 2:setTitle(titleTwo);if(branchF==0)break;
		case 0:setTitle(defaultTitle);if(branchF==0)break;
		case 1:setTitle(titleOne);if(branchF==0)break;
		case 3:setTitle(titleThree);if(branchF==0)break;
		case 4:setTitle(titleFour);if(branchF==0)break;
		default:throw new IllegalArgumentException(decodeString(""));
	}
	// Filled here once, so building the dialog again would not duplicate entries in this instance.
	fillModeCombo();
	// Centres the dialog on its owner: an 800x600 owner at screen point (100,50) with this 330x198
	// dialog gives x = 400 - 165 + 100 = 335 and y = 300 - 99 + 50 = 251.
	int width=getOwner().getWidth()/2;
	int height=getOwner().getHeight()/2;
	setLocation(width-getWidth()/2+new Double(getOwner().getLocationOnScreen().getX()).intValue(),height-getHeight()/2+new Double(getOwner().getLocationOnScreen().getY()).intValue());
}
public void fillModeCombo(){
	// Items are added in the order first, third, fourth, so combo indexes 0, 1 and 2 show the
	// names of modes 1, 3 and 4.
	getModeCombo().addItem(firstChoice.getName());
	getModeCombo().addItem(thirdChoice.getName());
	getModeCombo().addItem(fourthChoice.getName());
}
public void browseFile(ActionEvent e){
	JFileChooser chooser=new JFileChooser();
	// With the file radio selected, a file chooser limited to files and one extension filter is
	// used; otherwise a directory chooser opens at the path already typed.
	if(getFileRadio().isSelected()){
		chooser.setFileFilter(new ExtensionFileFilter(decodeString(""),decodeString("")));
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
			File selectedFile=chooser.getSelectedFile();
			// The field changes only when the user approves; cancelling leaves the existing text
			// as it was.
			getFileField().setText(selectedFile.getAbsolutePath());
		}
	}
	else{
		DirectoryChooserDialog dialog=new DirectoryChooserDialog(getFileField().getText());
		if(dialog.showDialog()==JFileChooser.APPROVE_OPTION){
			getFileField().setText(dialog.getPath());
		}
	}
}
/**
 * Unlike browseFile, this always opens the filtered file chooser, whichever radio is selected.
 */
public void chooseFile(ActionEvent e){
	JFileChooser chooser=new JFileChooser();
	chooser.setFileFilter(new ExtensionFileFilter(decodeString(""),decodeString("")));
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
		File selectedFile=chooser.getSelectedFile();
		getFileField().setText(selectedFile.getAbsolutePath());
	}
}
public void runConnect(ActionEvent e) throws Exception{
	// The wait cursor is set on the OK button only and is put back after executeWithGlassPane
	// returns.
	getOkButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	// The owner must be a SnpsSplitFrame, because its progress component is handed to the task;
	// another owner type throws ClassCastException, which onRunConnect shows as an error.
	SnpsSwingUtilities.executeWithGlassPane(new ImportRepositoryTask(this, ((SnpsSplitFrame)getOwner()).getProgress()), this);
	getOkButton().setCursor(Cursor.getDefaultCursor());
}
public void selectText(ActionEvent e){
	// Both radios are set explicitly because no ButtonGroup clears the other one.
	getTextRadio().setSelected(true);
	getFileRadio().setSelected(false);
}
public void selectFile(ActionEvent e){
	getTextRadio().setSelected(false);
	getFileRadio().setSelected(true);
}
/**
 * A static package-level accessor, so package code holding a dialog can read its private mode.
 */
static int getMode(ConnectionModeDialog dialog){
	return dialog.mode;
}
/**
 * Decodes an XOR-obfuscated string literal.
 */
private static String decodeString(String str){
	// Each character is XORed with one of five constants chosen by its index modulo 5, so indexes
	// 0 and 5 use the first and index 4 uses the last; running the method twice gives back the
	// input.
	char[] ch=str.toCharArray();
	int j = ch.length;
	for (int i = 0; i < j; i++)
	{
		int k = i;
		int terpe =ch[k];
		switch (i % 5)
		{
			case 0: terpe ^= 0x7;  break;
			case 1: terpe ^= 0x8;  break;
			case 2: terpe ^= 0x79; break;
			case 3: terpe ^= 0x48; break;
			default: terpe ^= 0x21; break;
		}
		ch[k] = (char)terpe;
	}
	return new String(ch);
}
}
