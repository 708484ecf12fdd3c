/*
 * Builds and shows a Swing dialog that collects options for generating scenarios for a folder or
 * project object. The dialog offers a mode radio group, four check boxes backed by user
 * parameters, and state and folder combo boxes. Each constructor runs initialize, which wires the
 * OK and Cancel buttons, fills the state combo from the project's group states, lays out the
 * panels and makes the dialog visible. OK and Cancel set closeResult and hide the dialog, and OK
 * also writes each check box's choice back into its user parameter. generateFolderScenarios and
 * generateProjectScenarios read the chosen mode, state and flags, then commit or roll back the
 * repository database connection and keep the generated list for getGeneratedScenarii.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.interactor.DefaultInteractor;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResLogin;
import com.torrorix.security.DwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Drives the dialog, closeResult and branchFlag members inherited from OptionDialogBase. Widgets
 * are created lazily by their getters, so each is built once and the same instance is shared by
 * the layout code and the option logic.
 */
public class GenerateScenarioDialog extends OptionDialogBase
{

	private DwgSecurityManager securityManager;
	private DwgConnectConnection repositoryConnection;
	/**
	 * getProject and getOwnerCheck branch on the runtime type of this field, and the generate
	 * methods cast it to SnpFolder or SnpProject. It stays null with the constructors that take no
	 * DwgObject.
	 */
	private DwgObject dwgObject;

	private static final String caption =
		SnpResEditFrame.a(decode(""));

	private DwgConnectConnection securityConnection;

	private JButton okButton = null;
	private JButton cancelButton = null;
	private JPanel mainPanel = null;
	private JPanel formPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout flowLayout = null;
	/**
	 * Built during field initialisation with this dialog, before any constructor body runs.
	 * addListeners registers it on both the OK and Cancel buttons.
	 */
	GenerateScenarioEventDispatcher actionHandler = new GenerateScenarioEventDispatcher(this);
	private BorderLayout borderLayout = null;
	private Vector scenarioList;
	/**
	 * Holds the three mode radios so that selecting one clears the others, which getSelectedMode
	 * relies on.
	 */
	private ButtonGroup modeGroup= new ButtonGroup();
	private static final String groupTitle =
		SnpResEditFrame.a(decode(""));

	

	private JPanel modePanel = null;
	private FlowLayout modeLayout = null;
	private JRadioButton ignoreRadio = null;
	private JRadioButton defaultRadio = null;
	private JRadioButton replaceRadio = null;
	/**
	 * Stays null until a generate method has committed. After that it holds whatever list the
	 * folder or project reports.
	 */
	private Vector generatedScenarii = null;
	/**
	 * Written only through setState, which other classes reach via applyState. It is passed
	 * unchanged as the state argument of generateAllScen.
	 */
	private SnpState2 state = null;
	private JPanel optionsPanel = null;
	private JLabel firstLabel = null;
	private JLabel secondLabel = null;
	private JComboBox stateCombo = null;
	private JComboBox folderCombo = null;
	private JPanel checkPanel = null;
	private JCheckBox securityCheck = null;
	private JCheckBox repositoryCheck = null;
	private JCheckBox dwgCheck = null;
	private JCheckBox ownerCheck = null;
	/**
	 * Each of these four fields is assigned as a side effect of its check box getter, not in a
	 * constructor. They are read and written in onOk.
	 */
	private SnpsUserParam securityParam = null;
	private SnpsUserParam repositoryParam = null;
	private SnpsUserParam dwgParam = null;
	private SnpsUserParam ownerParam = null;


	public GenerateScenarioDialog()
	{
		super();
		initialize();
	}

	/**
	 * dwgObject must be assigned before initialize runs, because populateCombos (through
	 * getProject) and getOwnerCheck read it while building the UI.
	 */
	public GenerateScenarioDialog(
		Component c,
		DwgObject dwg,
		String helpContext)
		throws Exception
		{
		super(c, -1, helpContext, "");
		
		dwgObject = dwg;
		repositoryConnection = dwg.getRepositoryConnection();
		securityConnection = dwg.getSecurityConnection();
		
		securityManager = dwg.getSecurityToken();
		
		initialize();
	}

	/**
	 * Constructor for GenerateScenarioDialog.
	 * @param parentFrame
	 */
	public GenerateScenarioDialog(Component parentFrame, String helpContext)
	{
		super(parentFrame, -1, helpContext, "");
		initialize();
	}

	public GenerateScenarioDialog(
		Component parentFrame,
		String helpContext,
		HelpProvider provider)
	{
		super(parentFrame, -1, helpContext, "");
		setCallback(provider);
		initialize();
	}

	/**
	 * Catches Throwable, so any failure in onOk ends in an error dialog instead of propagating out
	 * of the button's action handling.
	 */
	private void handleOk(ActionEvent e)
	{
		try
		{
			// === Pour traiter l'application OK === //
			onOk(e);
		} catch (Throwable exception)
		{
			showError(exception);
		}

	}

	/**
	 * Mirrors handleOk: a failure in onCancel is reported through showError rather than thrown.
	 */
	private void handleCancel(ActionEvent e)
	{

		try
		{
			// === Pour traiter l'application Cancel === //
			onCancel(e);
		} catch (Throwable exception)
		{
			showError(exception);
		}
	}

	/**
	 * Requires dwgObject to be an SnpFolder. Generation runs with the selected mode, state and
	 * three flags, without the owner flag, then the repository database connection is committed.
	 * generatedScenarii is read only after the commit succeeds.
	 */
	public void generateFolderScenarios()
	{
		try
		{
			((SnpFolder) dwgObject).generateAllScen(
				DefaultInteractor.getInteractor(this),
				getSelectedMode(),getState(), getSecurityCheck().isSelected(), 
				getRepositoryCheck().isSelected(), getDwgCheck().isSelected());
			((SnpFolder) dwgObject)
				.getRepositoryConnection()
				.getConnectConnection()
				.getdBConnection()
				.commit();
			generatedScenarii = ((SnpFolder) dwgObject).getGeneratedScenarii();
		}

		catch (Exception e)
		{
			// On any failure the same connection is rolled back first. A rollback error is shown
			// before the original error, so the user can get two error dialogs.
			try
			{
				((SnpFolder) dwgObject)
					.getRepositoryConnection()
					.getConnectConnection()
					.getdBConnection()
					.rollback();
			} catch (Exception e1)
			{
				showError(e1);
			}
			showError(e);

		}
	}

	/**
	 * Same sequence as generateFolderScenarios, but it requires an SnpProject and also passes the
	 * owner check box state as a seventh argument.
	 */
	public void generateProjectScenarios()
	{
		try
		{
			((SnpProject) dwgObject).generateAllScen(
				DefaultInteractor.getInteractor(this),
				getSelectedMode(),getState(), getSecurityCheck().isSelected(), 
				getRepositoryCheck().isSelected(), getDwgCheck().isSelected(),
				getOwnerCheck().isSelected());
			
			((SnpProject) dwgObject)
				.getRepositoryConnection()
				.getConnectConnection()
				.getdBConnection()
				.commit();
			generatedScenarii =
				((SnpProject) dwgObject).getGeneratedScenarii();
		}

		catch (Exception e)
		{
			try
			{
				((SnpProject) dwgObject)
					.getRepositoryConnection()
					.getConnectConnection()
					.getdBConnection()
					.rollback();
			} catch (Exception e1)
			{
				showError(e1);
			}
			showError(e);

		}
	}

	/**
	 * Maps the radio choice to a code: default gives 1, replace gives 3, and ignore (or nothing
	 * selected) gives 2. For example, with replace ticked the first test fails, the second sets
	 * mode 3 and flag true, so 3 is returned. Replace is tested last and would win if both were
	 * selected.
	 */
	public int getSelectedMode()
	{
		boolean flag = false;
		int mode = 0;

		if (getDefaultRadio().isSelected())
		{
			flag = true;
			mode = 1;
		}

		if (getReplaceRadio().isSelected())
		{
			flag = true;
			mode = 3;

		}

		if (!flag)
			mode = 2;

		return mode;
	}

	/**
	 * Creates the button on first call only. addListeners, getButtonPanel and okButtonOf all
	 * receive the same instance.
	 */
	private JButton getOkButton()
	{
		if (okButton == null)
		{

			try
			{

				okButton = new JButton();
				okButton.setName(decode(""));
				okButton.setPreferredSize(new Dimension(80, 27));
				okButton.setText(
					SnpResLogin.a(decode("")));

			} catch (Throwable e)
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
				cancelButton.setName(decode(""));
				cancelButton.setPreferredSize(new Dimension(80, 27));
				cancelButton.setText(
					SnpResLogin.a(decode("")));

			} catch (Throwable e)
			{
				showError(e);
			}
		}
		return cancelButton;
	}

	private JPanel getMainPanel()
	{
		if (mainPanel == null)
		{

			try
			{
				mainPanel = new JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setLayout(createBorderLayout());
				mainPanel.setLocation(31, 183);
				mainPanel.setSize(333, 250);
				mainPanel.setPreferredSize(
					new java.awt.Dimension(330, 260));
				// This self-call is safe because mainPanel was assigned above, so the getter
				// returns the field instead of recursing again.
				getMainPanel().add(getButtonPanel(), decode(""));

				mainPanel.add(getFormPanel(), decode(""));

			} catch (Throwable e)
			{
				showError(e);
			}
		}
		return mainPanel;
	}
	
   /**
    * A vertical gap of 5 separates the button panel from the form panel inside the main panel.
    */
   private BorderLayout createBorderLayout()
 {
	 			BorderLayout retValue = null;
	 			try
	 			{
	 				retValue = new BorderLayout();
	 				retValue.setVgap(5);

	 			} catch (Throwable e)
	 			{
	 				showError(e);
	 			}
	 			return retValue;
	 		}

	/**
	 * Places the mode panel in row 0 and the check panel in row 1, both stretched horizontally.
	 * The options panel sits in row 2, spans two rows and fills both directions. Grid rows come
	 * from gridy, not from the order of the add calls.
	 */
	private JPanel getFormPanel()
	 		{
	 		if (formPanel == null)
	 			{
	 				try
	 				{
	 			
	 					GridBagConstraints c9 = new GridBagConstraints();
	 					GridBagConstraints c8 = new GridBagConstraints();
	 					GridBagConstraints c7 = new GridBagConstraints();
	 					formPanel = new JPanel();
	 					formPanel.setName(decode(""));
	 					formPanel.setLayout(new GridBagLayout());
	 					
	 					c7.gridx = 0;
	 				    c7.gridy = 0;
	 					c7.anchor = GridBagConstraints.CENTER;
	 					c7.fill = GridBagConstraints.HORIZONTAL;
	 					c7.insets = new Insets(0, 12, 4, 12);
	 					c7.weightx = 1.0;
	 					c7.gridheight = 1;
	 					c7.gridwidth = 1;
	 					
	 					
	 					c8.gridx=0;
	 					c8.gridy=2;
	 					c8.anchor = GridBagConstraints.CENTER;
	 					c8.fill = GridBagConstraints.BOTH;
	 					c8.insets = new Insets(4, 12, 0, 12);
	 					c8.gridheight=2;
	 					
	 					formPanel.setPreferredSize(new Dimension(523, 528));
	 					
	 					c9.gridx = 0;
	 					c9.gridy = 1;
	 					c9.insets = new Insets(0, 12, 0, 12);
	 					c9.fill = GridBagConstraints.HORIZONTAL;
	 					c9.anchor = GridBagConstraints.NORTHEAST;
	 					
	 					formPanel.add(getOptionsPanel(),c8);
	 					formPanel.add(getModePanel(), c7);
	 					formPanel.add(getCheckPanel(), c9);
	 					
	 					
	 				} catch (Throwable e)
	 				{
	 					showError(e);
	 				}
	 			}
	 			return formPanel;
	 		}

	 		/**
	 		 * This method initializes buttonPanel
	 		 */
	 		private JPanel getButtonPanel()
	 		{
	 			if (buttonPanel == null)
	 			{
	 				try
	 				{
	 					buttonPanel = new JPanel();
	 					buttonPanel.setName(decode(""));
	 					buttonPanel.setLayout(createButtonLayout());
	 					buttonPanel.setMaximumSize(new java.awt.Dimension(164, 35));
	 					buttonPanel.setPreferredSize(new Dimension(164, 35));
	 					// The name passed as a constraint has no effect under FlowLayout. Adding
	 					// Cancel before OK with right alignment puts Cancel to the left of OK.
	 					getButtonPanel().add(getCancelButton(), getCancelButton().getName());
	 			 		getButtonPanel().add(getOkButton(), getOkButton().getName());

	 				} catch (Throwable e)
	 				{
	 					showError(e);
	 				}
	 			}
	 			return buttonPanel;
	 		}
	 		
	 	private FlowLayout createButtonLayout()
	 {
	 			FlowLayout retValue = null;
	 			try
	 			{
	 				retValue = new FlowLayout();
	 				// Right alignment with a horizontal gap of 12 keeps the two 80-pixel buttons
	 				// at the trailing edge of the 164-pixel panel.
	 				retValue.setAlignment(FlowLayout.RIGHT);
	 				retValue.setVgap(4);
	 				retValue.setHgap(12);

	 			} catch (Throwable e)
	 			{
	 				showError(e);
	 			}
	 			return retValue;
	 		}


private JPanel getModePanel(){
	if(modePanel==null){
		try{
			modePanel= new  JPanel();
			modePanel.setName(decode(""));
			// The group title is padded with one space on each side so the etched border line does
			// not touch the text.
			modePanel.setBorder(new TitledBorder(new EtchedBorder(),new StringBuffer().append(" ").append(groupTitle).append(" ").toString(),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP));
			modePanel.setLayout(createModeLayout());
			getModePanel().add(getDefaultRadio(), getDefaultRadio().getName());
			getModePanel().add(getReplaceRadio(), getReplaceRadio().getName());
			getModePanel().add(getIgnoreRadio(), getIgnoreRadio().getName());
			// Adding the radios to modeGroup is what makes them exclusive. Layout order (default,
			// replace, ignore) differs from group order but does not change behaviour.
			modeGroup.add(getIgnoreRadio());
			modeGroup.add(getDefaultRadio());
			modeGroup.add(getReplaceRadio());

		}catch(Throwable e){
		        showError(e);
		        }
		}
		return modePanel;
	}



private FlowLayout createModeLayout(){
	FlowLayout retValue = null;
	try{
		retValue =new FlowLayout();
		retValue.setAlignment(FlowLayout.CENTER);
		retValue.setHgap(5);
		retValue.setVgap(5);

	}catch(Throwable e){
		showError(e);
	}
	return retValue;
}



private JRadioButton getIgnoreRadio(){
	if(ignoreRadio==null){
		try{
			ignoreRadio= new JRadioButton();
			ignoreRadio.setName(decode(""));
			ignoreRadio.setToolTipText(
				SnpResEditFrame.a(decode("")));
			ignoreRadio.setText(SnpResEditFrame.a(
						decode("")));

		}catch(Throwable e){
			showError(e);
		}
	}
	return ignoreRadio;
}


private JRadioButton getDefaultRadio(){
	if(defaultRadio==null){
		try{
			defaultRadio= new JRadioButton();
			defaultRadio.setName(decode(""));
			defaultRadio.setToolTipText(SnpResEditFrame.a(
				decode("")));
			// Preselected, so getSelectedMode returns 1 until the user picks another radio.
			defaultRadio.setSelected(true);
			defaultRadio.setText(SnpResEditFrame.a(
						decode("")));

		}catch(Throwable e){
			showError(e);
		}
	}
	return defaultRadio;
}


private JRadioButton getReplaceRadio(){
	if(replaceRadio==null){
		try{
			replaceRadio= new JRadioButton();
			replaceRadio.setName(decode(""));
			replaceRadio.setToolTipText(
				SnpResEditFrame.a(decode("")));
			replaceRadio.setText(
				SnpResEditFrame.a(decode("")));

		}catch(Throwable e){
			showError(e);
		}
	}
	return replaceRadio;
}

	/**
	 * Does not display anything. The dialog was already shown by initialize, and this only returns
	 * the closeResult set by onOk (0) or onCancel (1), or the value given to setResult.
	 */
	public int showDialog()
	{
		return closeResult;

	}

	/**
	 * Every error in this class goes through ErrorDialogs with this dialog as the owner and a
	 * caption taken from SnpResEditFrame.
	 */
	private void showError(Throwable exception)
	{
		ErrorDialogs.showError(
			exception,
			this,
			SnpResEditFrame.a(decode("")));

	}

	private void addListeners() throws Exception
	{

		getCancelButton().addActionListener(actionHandler);

		getOkButton().addActionListener(actionHandler);
	}

	/**
	 * Uses two separate try blocks so that a failure while naming, sizing or adding listeners
	 * still lets the combos be filled and the dialog be built and shown. populateCombos runs
	 * before initDialog, so the state combo already has its items when the dialog becomes visible.
	 */
	private void initialize()
	{

		try
		{

			setName(decode(""));
			setSize(262, 161);
			addListeners();
		} catch (Throwable e)
		{
			showError(e);
		}

		try
		{
			populateCombos();
			
			initDialog();
		} catch (Exception e)
		{
			showError(e);
		}
	}
	
	/**
	 * Records 1 as the close result before hiding, so showDialog distinguishes cancel from OK.
	 */
	public void onCancel(ActionEvent e)
	{
		// === Annuler et fermer === //
		closeResult = 1;
		dialog.setVisible(false);
	}
	
	/**
	 * Records 0 as the close result, writes the four user parameters, then hides the dialog.
	 */
	public void onOk(ActionEvent e)
	{
		// === Ok et fermer === //
		closeResult = 0;

		
		// Calling the check box getter before touching securityParam guarantees the param field
		// has been looked up. When the box is ticked and branchFlag is non-zero, a second setValue
		// overwrites the first. The same pattern repeats for the repository, dwg and owner
		// parameters.
		if(getSecurityCheck().isSelected()){
			securityParam.setValue("");
			if (branchFlag!=0){
				
				securityParam.setValue("");}
			
		}
		
		else{
				securityParam.setValue("");
			}
		
		if(getRepositoryCheck().isSelected()){
			repositoryParam.setValue("");
			if (branchFlag!=0){
				repositoryParam.setValue("");}
		}
		
		else{
				repositoryParam.setValue("");
		}
		if(getDwgCheck().isSelected()){
			dwgParam.setValue("");
			if (branchFlag!=0){			
			dwgParam.setValue("");
		}
		}
		else{
				dwgParam.setValue("");
		}
		if(getOwnerCheck().isSelected()){
			ownerParam.setValue("");
			if (branchFlag!=0){			
			ownerParam.setValue("");
		}
		}
		else{ownerParam.setValue("");
			}
		
		dialog.setVisible(false);
	}

	/**
	 * Test entry point that opens a plain JFrame whose content pane is a UrlChoiceDialog, sized to
	 * match it, with an ExitOnCloseListener attached. Failures print a message to standard error
	 * and the stack trace to standard output.
	 */
	public static void main(String args[])
	{

		try
		{
			/* Cr√©ation de la fen√™tre
			 * NOTA: une boite de dialogue doit toujours avoir un parent
			 * de type JDialog ou JFrame.
			 */
			JFrame f = new JFrame();

			// == Cr√©ation de la boite de dialogue == //
			UrlChoiceDialog aUrlChoiceDialog = new UrlChoiceDialog();
			f.setContentPane(aUrlChoiceDialog);
			f.setSize(aUrlChoiceDialog.getSize());

			// == D√©truire la fen√™tre == //
			f.addWindowListener(new ExitOnCloseListener());

			f.setVisible(true);
		} catch (Throwable exception)
		{

			System.err.println(decode(""));
			exception.printStackTrace(System.out);

		}
	}

	/**
	 * Sets closeResult.
	 * @param result the close result
	 */
	public void setResult(int result)
	{
		closeResult = result;
	}

	/**
	 * This method initializes the dialog.
	 * @return void
	 */
	private void initDialog() throws Exception
	{

		buildContent();

		displayDialog();
	}

	/**
	 * This method show the dialog
	 * @return void
	 */
	private void displayDialog() throws Exception 
	{

		dialog.setVisible(true);
	}

	/**
	 * Builds the content of the dialog.
	 */
	private void buildContent() throws Exception
	{
		// An empty option array is handed to setOptions. The content pane is then cleared and
		// filled with the main panel alone, and the dialog is resized to 380 by 290.
		Object[] aoGrpLevel = new Object[] {
			};
		
		setOptions(aoGrpLevel);

		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().removeAll();

		dialog.getContentPane().add(getMainPanel(), decode(""));
		
		dialog.setSize(380, 290);

	}

	public Vector getGeneratedScenarii()
	{
		return generatedScenarii;
	}

	/**
	 * This method initializes optionsPanel		
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getOptionsPanel() {
		if (optionsPanel == null) {

			optionsPanel = new JPanel();
			GridBagConstraints c1 = new GridBagConstraints();
			GridBagConstraints c2 = new GridBagConstraints();
			GridBagConstraints c3 = new GridBagConstraints();
			GridBagConstraints c4 = new GridBagConstraints();
			optionsPanel.setLayout(new GridBagLayout());
			optionsPanel.setBorder(BorderFactory.createTitledBorder(null,
				SnpResEditFrame.a(decode("")),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				null,
				null));
			optionsPanel.setMinimumSize(new Dimension(120,41));
			optionsPanel.setPreferredSize(new Dimension(130,65));
			c1.gridx = 0;
			c1.gridy = 0;
			c1.anchor = GridBagConstraints.NORTHWEST;
			c2.gridx = 0;
			c2.gridy = 1;
			c2.weightx = 1.0;
			c2.fill = GridBagConstraints.HORIZONTAL;
			c2.anchor = GridBagConstraints.NORTHWEST;
			c2.insets = new Insets(0, 0, 0, 6);
			c3.gridx = 1;
			c3.gridy = 0;
			c3.anchor = GridBagConstraints.WEST;
			c3.insets = new Insets(0, 6, 0, 0);
			c4.gridx = 1;
			c4.gridy = 1;
			c4.weightx = 1.0;
			c4.fill = GridBagConstraints.HORIZONTAL;
			c4.insets = new Insets(0, 6, 0, 0);
			optionsPanel.add(getFirstLabel(), c1);
			optionsPanel.add(getStateCombo(), c2);
			optionsPanel.add(getSecondLabel(), c3);
			optionsPanel.add(getFolderCombo(), c4);
		}
		return optionsPanel;
	}

	/**
	 * This method initializes firstLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getFirstLabel() {
		if (firstLabel == null) {
			firstLabel = new JLabel();
			firstLabel.setText(SnpResEditFrame.a(decode("")));
		}
		return firstLabel;
	}

	/**
	 * This method initializes secondLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getSecondLabel() {
		if (secondLabel == null) {
			secondLabel = new JLabel();
			secondLabel.setText(SnpResEditFrame.a(decode("")));
		}
		return secondLabel;
	}

	/**
	 * This method initializes stateCombo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */    
	private JComboBox getStateCombo() {
		if (stateCombo == null) {
			stateCombo = new JComboBox();
			
		}
		return stateCombo;
	}

	/**
	 * This method initializes folderCombo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */    
	private JComboBox getFolderCombo() {
		if (folderCombo == null) {
			folderCombo = new JComboBox();
		}
		return folderCombo;
	}

	/**
	 * Returns the object itself when it is a project. For a folder it returns the instance behind
	 * the folder's project link. Any other type, or null, yields null.
	 */
	public SnpProject getProject() throws Exception{
		if(dwgObject instanceof SnpProject) return (SnpProject)dwgObject;
		if(dwgObject instanceof SnpFolder) return (SnpProject) ((SnpFolder)dwgObject).getLinkFolderProject().getInstance();
		return null;
	}

	/**
	 * Prepends a freshly built SnpGrpState, named from a resource string, at index 0 of the
	 * project's group-state list, so the combo always has at least one entry. Only the state combo
	 * receives a model here; the folder combo gets a renderer and an item listener. Both listeners
	 * are attached before index 0 is selected.
	 */
	private void populateCombos() throws Exception{
		List stateList =
		StateTreeFactory.getGrpStateList( getProject());
		
		GeneratedSnpGrpState anyState = new SnpGrpState(getProject().getSecurityToken());
				
		anyState.setGrpStateName(SnpResEditFrame.a(decode("")));
	
		stateList.add(0,anyState);

		getStateCombo().setRenderer(StateTreeFactory.createListRenderer());
		getStateCombo().setModel(
			new DefaultComboBoxModel(new Vector(stateList)));
		
		getStateCombo().addItemListener(new GroupStateItemListener(this));
		
		getFolderCombo().setRenderer(StateTreeFactory.createListIconRenderer());
		
		getFolderCombo().addItemListener(new StateItemListener(this));
	
		getStateCombo().setSelectedIndex(0);
	}

	public SnpState2 getState() {
		return state;
	}

	private void setState(SnpState2 state) {
		this.state = state;
	}

/**
 * This method initializes checkPanel	
 * 	
 * @return javax.swing.JPanel	
 */    
private JPanel getCheckPanel() {
	if (checkPanel == null) {
		checkPanel = new JPanel();
		checkPanel.setLayout(new FlowLayout());
		checkPanel.setPreferredSize(new Dimension(10,55));
		checkPanel.setBorder(BorderFactory.createTitledBorder(null,
				SnpResEditFrame.a(decode("")),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				null,
				null));		
		checkPanel.add(getSecurityCheck(), null);
		checkPanel.add(getRepositoryCheck(), null);
		checkPanel.add(getDwgCheck(), null);
		checkPanel.add(getOwnerCheck(), null);
	}
	return checkPanel;
}

/**
 * This method initializes securityCheck	
 * 	
 * @return javax.swing.JCheckBox	
 */    
private JCheckBox getSecurityCheck() {
	// The box is touched only when the parameter exists and holds a non-empty value. A value equal
	// to the second resource key starts it cleared, unless branchFlag is non-zero, in which case
	// it is ticked. Any other non-empty value ticks it. Otherwise it keeps the unticked default.
	// The repository, dwg and owner boxes below follow the same rule.
	if (securityCheck == null) {
		securityCheck = new JCheckBox();
		securityParam = SnpsUserParamList.getInstance().getUserParam(
			       decode(""));
		if(securityParam!=null && securityParam.getValue()!=null && !securityParam .getValue().equals("")){
			if(securityParam.getValue().equals("")){
				securityCheck.setSelected(false);
				if (branchFlag!=0){securityCheck.setSelected(true);}
			
			}
		    else securityCheck.setSelected(true);			
		}		
		securityCheck.setText(SnpResEditFrame.a(decode("")));
	}
	return securityCheck;
}

/**
 * This method initializes repositoryCheck	
 * 	
 * @return javax.swing.JCheckBox	
 */    
private JCheckBox getRepositoryCheck() {
	if (repositoryCheck == null) {
		repositoryCheck = new JCheckBox();
		repositoryParam = SnpsUserParamList.getInstance().getUserParam(
			       decode(""));
		if(repositoryParam!=null && repositoryParam.getValue()!=null && !repositoryParam .getValue().equals("")){
			if(repositoryParam.getValue().equals("")){
				repositoryCheck.setSelected(false);			
				if (branchFlag!=0){repositoryCheck.setSelected(true);}
			}
		    else repositoryCheck.setSelected(true);			
		}
		repositoryCheck.setText(SnpResEditFrame.a(decode("")));
	}
	return repositoryCheck;
}

/**
 * This method initializes dwgCheck	
 * 	
 * @return javax.swing.JCheckBox	
 */    
private JCheckBox getDwgCheck() {
	if (dwgCheck == null) {
		dwgCheck = new JCheckBox();
		dwgParam = SnpsUserParamList.getInstance().getUserParam(
			       decode(""));
		if(dwgParam!=null && dwgParam.getValue()!=null && !dwgParam .getValue().equals("")){
			if(dwgParam.getValue().equals("")){
				dwgCheck.setSelected(false);			
				if (branchFlag!=0){dwgCheck.setSelected(true);}
				}
		    else dwgCheck.setSelected(true);			
		}
		dwgCheck.setText(SnpResEditFrame.a(decode("")));
	}
	return dwgCheck;
}

/**
 * This method initializes ownerCheck	
 * 	
 * @return javax.swing.JCheckBox	
 */    
private JCheckBox getOwnerCheck() {
	if (ownerCheck == null) {
		ownerCheck = new JCheckBox();
		ownerParam = SnpsUserParamList.getInstance().getUserParam(
			       decode(""));
		if(ownerParam!=null && ownerParam.getValue()!=null && !ownerParam .getValue().equals("")){
			if(ownerParam.getValue().equals("")){
				ownerCheck.setSelected(false); 
				if (branchFlag!=0){ownerCheck.setSelected(true);}
				}
		    else ownerCheck.setSelected(true);			
		}
		// Disabled for folders because generateFolderScenarios never passes the owner flag, while
		// generateProjectScenarios does.
		if(dwgObject instanceof SnpFolder) ownerCheck.setEnabled(false);
		ownerCheck.setText(SnpResEditFrame.a(decode("")));
	}
	return ownerCheck;
}

/**
 * Returns a string of the same length. Because XOR is its own inverse, applying it twice gives
 * back the input. For example, index 7 gives 7 % 5 = 2, so that character is XORed with 53.
 */
private static String decode(String s) {
	char[] c = s.toCharArray();
	int number = c.length;
	for (int i = 0; i < number; i++) {
		// XOR each character with a key cycling over five values
		c[i] = (char) ((char) c[i] ^
			(char) (( i % 5)==0? 29 : (i % 5)==1? 17 : (i % 5)==2? 53 : (i % 5)==3? 77 : 92));
	}
	return new String(c);
}

	/**
	 * These package-visible static helpers let classes in the same package, such as the event
	 * dispatcher and item listeners created above, reach private getters, handlers, setState and
	 * showError without widening their access.
	 */
	static JButton okButtonOf(GenerateScenarioDialog dialog) {
		return dialog.getOkButton();
	}

	static void dispatchOk(GenerateScenarioDialog dialog, ActionEvent e) {
		dialog.handleOk(e);
	}

	static JButton cancelButtonOf(GenerateScenarioDialog dialog) {
		return dialog.getCancelButton();
	}

	static void dispatchCancel(GenerateScenarioDialog dialog, ActionEvent e) {
		dialog.handleCancel(e);
	}

	static JComboBox folderComboOf(GenerateScenarioDialog dialog) {
		return dialog.getFolderCombo();
	}

	static void applyState(GenerateScenarioDialog dialog, SnpState2 state) {
		dialog.setState(state);
	}

	static void showErrorOf(GenerateScenarioDialog dialog, Throwable exception) {
		dialog.showError(exception);
	}
}
