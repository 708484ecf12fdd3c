/*
 * Builds and shows a dialog in which the user enters a new version label and a description for one
 * repository object, with a table of earlier versions that starts hidden. The constructors copy
 * the object's connections and token and append the instance name to the title. init14 prefills
 * the version field from getNextExtVersion, then lays out and shows the dialog. Getters create the
 * panels on first use, and several have package access so listener classes given this dialog can
 * reach them. onOk accepts only a non-blank version, disables the dialog and starts an ApplyWorker
 * through the owner frame's glass pane. saveVersion hands the version and the description text to
 * the object.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.ProgressComponent;
import com.torrorix.graphical.component.SingleSelectionTable;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.TableColumn;

/**
 * Permet dedefinir la version d'un objet
 */
public class SetVersionDialog extends OptionDialogBase 
{		
	// Taille de la boite de dialogue
	Dimension dialogSize = null;
	
	private JPanel centerPanel = null;

	private JPanel formPanel = null;

	private JTextField versionField = null;

	private JButton okButton = null;

	private JButton cancelButton = null;

	private JButton extraButton = null;

	private JPanel buttonPanel = null;

	private JPanel rootPanel = null;

	Dimension defaultSize = new Dimension(200,100);

	private JPanel previousPanel = null;

	private SingleSelectionTable versionTable = null;

	private JScrollPane tableScroll = null;

	
	/**
	 * Object being versioned; the two connections and the token below are copied from it and
	 * reused by getVersionTable.
	 */
	private DwgObject dwgObject = null;
	private DwgConnectConnection repositoryConnection = null;
	private DwgConnectConnection securityConnection = null;
	private DwgSecurityManager securityToken = null;

	private JLabel infoLabel = null;

	private JScrollPane textScroll = null;

	private JTextPane textPane = null;
	
	private Component parentComponent = null;

    /**
     * Worker created anew on each startSave call; package helpers read it through getSaveTask.
     */
    private MessageSwingWorker saveTask;

	/**
	 * Stored by setCallback and returned by getCallback; nothing in this class calls it.
	 */
	private ProgressComponent callback = null;	
	
	private boolean visibleFlag = false;

	/**
	 * Chooses which frame getOwnerFrame returns.
	 */
	private boolean designerMode = false;
	/**
	 * Edit frame passed by the constructors; package helpers read it through getParentFrame.
	 */
	private ObjectVersionEditFrame parentFrame = null;
	/**
	 * Constructeur par defaut
	 */
	public SetVersionDialog() 
	{
		init14();
	}
	/**
	 * Constructeur normal
	 * @param parent JFrame parent
	 * @param ownerFrame
	 * @param object Objet Metadata Navigator
	 */
	public SetVersionDialog(Component parent, ObjectVersionEditFrame ownerFrame, DwgObject object,String parentTitle) throws Exception 
	{
		// The title is parentTitle, then a string from decode, then the object's instance name.
		super(parent,
		       -1,
			   parentTitle+decode("")+object.getObjectInstanceName(),
			   "");		
		
		this.parentComponent=parent;
		dwgObject = object;
		repositoryConnection = dwgObject.getRepositoryConnection();
		securityConnection = dwgObject.getSecurityConnection();
		securityToken = dwgObject.getSecurityToken();
		parentFrame=ownerFrame;
		// Runs last because it reads dwgObject.
		init14();		
	}
	
	/**
	 * Same as the four-argument constructor, but sets designerMode so that getOwnerFrame returns
	 * the active designer frame.
	 */
	public SetVersionDialog(Component parent, ObjectVersionEditFrame ownerFrame, DwgObject object,String parentTitle,boolean bDesignerMode) throws Exception 
	{
		super(	parent,
				-1,
				parentTitle+decode("")+object.getObjectInstanceName(),
				"");
		this.parentComponent=parent;
		dwgObject = object;
		repositoryConnection = dwgObject.getRepositoryConnection();
		securityConnection = dwgObject.getSecurityConnection();
		securityToken = dwgObject.getSecurityToken();
		designerMode=bDesignerMode;
		parentFrame=ownerFrame;
		init14();	
	}
	
	public JFrame getOwnerFrame()
	{
		// In designer mode the static SnpsSplitFrameDesigner.activeDesigner is returned; otherwise
		// the parent component is cast to SnpsSplitFrame.
		if(designerMode)
			return SnpsSplitFrameDesigner.activeDesigner;
		else
			return (SnpsSplitFrame) this.parentComponent;
	}
	/**
	 * This method initializes this
	 */
	private void init14() 
	{	
		try 
		{
			this.setPreferredSize(new Dimension(300, 150));
			this.setName(decode(""));
			// Prefills the field with the next version label reported by the object; the user may
			// edit it before confirming.
			this.getVersionField().setText(dwgObject.getNextExtVersion());
			this.addKeyListener(new DialogKeyListener(this));
		} 	
		catch (Throwable e) 
		{
			// A failure here is reported, and the dialog is still built and shown below.
			handleError(e);
		}
		try 
		{
			this.buildDialog10();
		} 
		catch (Exception e) 
		{
			handleError(e);
		}					
	}
	
	public int showDialog()
	{
		// The dialog was already shown during construction, so this only returns the current
		// closeResult.
		return closeResult;
	}
	/**
	 * This method initializes centerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCenterPanel() 
	{
		// BorderLayout holder of rootPanel and buttonPanel, placed with constraint strings from
		// decode.
		if (centerPanel == null) 
		{
			centerPanel = new JPanel();
			centerPanel.setLayout(new BorderLayout());
			centerPanel.setLocation(31, 183);
			centerPanel.setSize(323, 250);
			centerPanel.add(getRootPanel(), decode(""));
			centerPanel.add(getButtonPanel(), decode(""));
		}
		return centerPanel;
	}
	/**
	 * This method initializes formPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFormPanel() 
	{
		// Two-column grid: the label in row 0; the version field (stretching) and okButton in row
		// 1; infoLabel in row 2; and the text scroll pane in row 3 spanning both columns.
		if (formPanel == null) 
		{
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			JLabel jLabel = new JLabel();
			formPanel = new JPanel();
			formPanel.setLayout(new GridBagLayout());
			formPanel.setPreferredSize(new Dimension(172, 130));
			formPanel.setMinimumSize(new Dimension(172, 130));
			formPanel.setMaximumSize(new Dimension(172, 130));
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.insets = new Insets(8, 12, 0, 0);
			gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.CENTER;
			jLabel.setText(SnpResEditFrame.a(decode("")));
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new Insets(0, 12, 4, 0);
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.insets = new Insets(0, 2, 4, 12);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.insets = new Insets(0, 12, 2, 4);
			gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(0, 12, 8, 12);			
			gridBagConstraints.gridwidth = 2;
			formPanel.add(jLabel, gridBagConstraints5);
			formPanel.add(this.getVersionField(), gridBagConstraints4);
			formPanel.add(this.getOkButton(), gridBagConstraints3);
			formPanel.add(this.getInfoLabel(), gridBagConstraints1);
			formPanel.add(this.getTextScroll(), gridBagConstraints);
		}
		return formPanel;
	}
	/**
	 * This method initializes versionField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getVersionField() 
	{
		if (versionField == null) 
		{			
			// A PopupTextField whose key events go to a VersionFieldKeyListener holding this
			// dialog.
			versionField = new PopupTextField();
			versionField.addKeyListener(new VersionFieldKeyListener(this));
		}
		return versionField;
	}
	/**
	 * This method initializes okButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	JButton getOkButton() 
	{
		if (okButton == null) 
		{
			okButton = new JButton();
			okButton.setPreferredSize(new Dimension(40, 20));
			// Small 40x20 button with text from decode and a tooltip from SnpResEditFrame.a;
			// clicks run a ToggleDetailsAction holding this dialog.
			okButton.setText(decode(""));
			okButton.setToolTipText(SnpResEditFrame.a(decode("")));
			okButton.setMinimumSize(new Dimension(40, 20));
			okButton.setMaximumSize(new Dimension(40, 20));
			okButton.setMargin(new Insets(2, 4, 2, 4));
			okButton.addActionListener(new ToggleDetailsAction(this));
		}
		return okButton;
	}

	private void handleError(Throwable e) {		
		// Shows the error with this dialog as parent and an empty extra message.
		ErrorDialogs.showError(e,this,"");
	}

	private void buildDialog10() throws Exception
	{
		// configureFrame must run before showFrame so the content is in place when the dialog
		// becomes visible.
		configureFrame();
		showFrame();
	}
	/**
	 * Affichage de la boite de dialogue
	 */
	private void configureFrame() throws Exception 
	{ 
		// Passes an empty options array to the base class, then replaces the content pane with
		// centerPanel.
		this.setOptions(new Object[0]);
		dialog.getContentPane().setLayout(new BorderLayout());	
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(this.getCenterPanel(), decode(""));
		
		dialog.setSize(350,200);
		dialog.setResizable(true);
	}

	private void showFrame() throws Exception 
	{
		dialog.setVisible(true);
	}	
	/**
	 * This method initializes cancelButton
	 * @return javax.swing.JButton
	 */
	JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setName(decode(""));
			cancelButton.setText(SnpResEditFrame.a(decode("")));
			cancelButton.setMaximumSize(new Dimension(70, 23));
			cancelButton.setPreferredSize(new Dimension(70, 23));
			cancelButton.setMinimumSize(new Dimension(70, 23));
			cancelButton.setMargin(new Insets(2, 0, 2, 0));
			// Clicks go to a ReloadAction that holds this dialog.
			cancelButton.addActionListener(new ReloadAction(this));
		}
		return cancelButton;
	}
	/**
	 * Action sur le bouton OK
	 *
	 */
	void onOk() 
	{
		// A field equal to "" after replaceNVL does nothing and leaves closeResult unchanged.
		if(SnpsStringTools.replaceNVL(this.getVersionField().getText()).equals("")==false)
		{
			// Disables the dialog so it takes no further input while the save starts.
			dialog.setEnabled(false);
			this.startSave();			
			// A result of 0 marks the dialog as accepted.
			closeResult=0;
		}
	}
	/**
	 * This method initializes extraButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getExtraButton()
	{
		if (extraButton == null)
		{
			extraButton = new JButton();
			extraButton.setName(decode(""));
			extraButton.setText(SnpResEditFrame.a(decode("")));
			extraButton.setMaximumSize(new Dimension(70, 23));
			extraButton.setPreferredSize(new Dimension(70, 23));
			extraButton.setMinimumSize(new Dimension(70, 23));
			extraButton.setMargin(new Insets(2, 0, 2, 0));
			// Clicks go to a CloseDialogAction that holds this dialog.
			extraButton.addActionListener(new CloseDialogAction(this));
		}
		return extraButton;
	}

	/**
	 * Sauvegarde
	 */
	void saveVersion(String version) throws SecurityAccessException, Exception
	{
		// Uses the version the caller passes and the free text typed in textPane; exceptions
		// propagate to the caller.
		dwgObject.version(version,getTextPane().getText());
	}
		/**
	 * This method initializes buttonPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel()
	{
		if (buttonPanel == null)
		{
			FlowLayout flowLayout = new FlowLayout();
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowLayout);
			// Right-aligned flow with 12-pixel gaps, holding the cancel button and then the extra
			// button.
			flowLayout.setAlignment(FlowLayout.RIGHT);
			flowLayout.setHgap(12);
			flowLayout.setVgap(4);
			buttonPanel.setMaximumSize(new Dimension(176, 31));
			buttonPanel.add(getCancelButton(), null);
			buttonPanel.add(getExtraButton(), null);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes rootPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getRootPanel()
	{
		if (rootPanel == null)
		{
			rootPanel = new JPanel();
			rootPanel.setLayout(new BorderLayout());
			// Holds formPanel and the hidden previousPanel, placed with constraint strings from
			// decode.
			rootPanel.add(getFormPanel(), decode(""));
			rootPanel.add(getPreviousPanel(), decode(""));
		}
		return rootPanel;
	}

	/**
	 * This method initializes previousPanel
	 *
	 * @return javax.swing.JPanel
	 */
	JPanel getPreviousPanel()
	{
		if (previousPanel == null)
		{
			previousPanel = new JPanel();
			previousPanel.setLayout(new BorderLayout());
			// Starts hidden, so at first only the form shows; getPreviousPanel has package access
			// so other classes in the package can reach it.
			previousPanel.setVisible(false);
			previousPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 2, 12));
			previousPanel.add(getTableScroll(), decode(""));
		}
		return previousPanel;
	}

	/**
	 * This method initializes versionTable
	 *
	 * @return javax.swing.JTable
	 */
	private SingleSelectionTable getVersionTable()
	{
		if (versionTable == null)
		{
			versionTable = new SingleSelectionTable();
			
			try
			{
				// Loads the object's previous versions into a read-only model; every exception
				// type below is caught and dropped, and the table keeps whatever model it had.
				Vector vector = SnpVersion.getPreviousVersionVector(dwgObject,repositoryConnection,securityConnection,securityToken);
				ReadOnlyColumnsTableModel model = new ReadOnlyColumnsTableModel(vector,true,null);
				versionTable.setModel(model);
				TableColumn column=versionTable.getColumn(ReadOnlyColumnsTableModel.headerKey1);
				// Sets the preferred width of the column keyed by headerKey1 to 120 pixels.
				column.setPreferredWidth(120);
			}
			catch (SecurityAccessException sae)
			{
			}
			catch (SQLException sqle)
			{
			}
			catch (Exception e)
			{
			}
		}
		return versionTable;
	}

	/**
	 * This method initializes tableScroll
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTableScroll()
	{
		if (tableScroll == null)
		{
			tableScroll = new JScrollPane();
			// Calling getVersionTable here means the version query runs when the scroll pane is
			// first built.
			tableScroll.setViewportView(getVersionTable());
		}
		return tableScroll;
	}

	/**
	 * Met un autre resulta a la boite de dialogue
	 */
	public void setResult(int i)
	{
		// Lets callers overwrite the result that showDialog returns.
		closeResult = i;
	}

	/**
	 * This method initializes infoLabel
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getInfoLabel() {
		if (infoLabel == null) {
			infoLabel = new JLabel();
			infoLabel.setText(SnpResEditFrame.a(decode("")));
		}
		return infoLabel;
	}

	/**
	 * This method initializes textScroll
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTextScroll() {
		if (textScroll == null) {
			textScroll = new JScrollPane();
			textScroll.setViewportView(getTextPane());
			// Width 10 is only a floor, since the grid fills horizontally; the height stays at
			// least 64, and a vertical scrollbar is always shown.
			textScroll.setPreferredSize(new Dimension(10, 64));
			textScroll.setMinimumSize(new Dimension(10, 64));
			textScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return textScroll;
	}

	/**
	 * This method initializes textPane
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getTextPane() {
		if (textPane == null) {
			textPane = new JTextPane();
		}
		return textPane;
	}
	/**
	 * Sauvegarde en tache de fond
	 */
	public void startSave() {
		// Creates a new ApplyWorker holding this dialog and the owner frame's progress component;
		// the cast needs the owner frame to be an SnpsSplitFrame, in designer mode as well.
		this.saveTask =new ApplyWorker(this,((SnpsSplitFrame)this.getOwnerFrame()).getProgress());
		// Runs the worker through SnpsSwingUtilities with the owner frame's glass pane.
		SnpsSwingUtilities.executeWithGlassPane(this.saveTask,this.getOwnerFrame());				
	}	
	/**
	 * @param callback
	 */
	public void setCallback(ProgressComponent callback) {
		this.callback = callback;
	}
	public ProgressComponent getCallback() {
		return this.callback;
	}	

	 /**
		 * @return the saveTask
		 */
		static MessageSwingWorker getSaveTask(SetVersionDialog sv) {
			// Static accessor taking the dialog as an argument, for package-level helper classes.
			return sv.saveTask;
		}			
	 /**
	 * @return the parentFrame
	 */
	static ObjectVersionEditFrame getParentFrame(SetVersionDialog sv) {
		// Static accessor taking the dialog as an argument, for package-level helper classes.
		return sv.parentFrame;
	}		
	 /**
	  * XORs each char with a key picked from five fixed values by index modulo 5; these keys
	  * differ from the check-out dialog's keys. Applying it twice returns the input, and the
	  * length never changes.
	  */
	 private static String decode(String encoded) 
	{
		    char[] cipher = encoded.toCharArray();
		    for (int i = 0; i < cipher.length; i++) {
		      int key;
		      switch (i % 5) {
		        case 0:
		          key = 98;
		          break;
		        case 1:
		          key = 92;
		          break;
		        case 2:
		          key = 127;
		          break;
		        case 3:
		          key = 60;
		          break;
		        default:
		          key = 124;
		          break;
		      }
		      cipher[i] = (char) (cipher[i] ^ key);
		    }
		    return new String(cipher);
	}	 
}
