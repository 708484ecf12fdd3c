package com.torrorix.graphical.directory;

import com.torrorix.core.SnpsObject;
import com.torrorix.res.Tools;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * This class represents a dialog allowing the selection of directory
 */
public class DirectoryChooserDialog extends javax.swing.JDialog implements TreeModelListener, TreeSelectionListener {
	
	private javax.swing.JButton newFolderButton = null;
	private javax.swing.JComboBox rootCombo = null;
	private javax.swing.JPanel contentPanel = null;
	private javax.swing.JLabel driveLabel = null;
	private javax.swing.JPanel browsePanel = null;
	private javax.swing.JPanel buttonPanel = null;
	private javax.swing.JScrollPane treeScrollPane = null;
	private javax.swing.JLabel nameLabel = null;
	private java.awt.FlowLayout buttonLayout = null;
	private javax.swing.JTextField pathField = null;
	private javax.swing.JPanel headerPanel = null;
	private javax.swing.JTree tree = null;
	
	private int result = javax.swing.JOptionPane.CANCEL_OPTION;

	DialogEventRouter listener = new DialogEventRouter( this );
	
	private String initialPath = null;
	
	private javax.swing.JButton cancelButton = null;
	private javax.swing.JButton okButton = null;
	/**
	 * This is the default constructor.
	 */
	public DirectoryChooserDialog() {
		super();
		init();
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 */
	public DirectoryChooserDialog(java.awt.Dialog owner) {
		super(owner);
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 * @param title
	 */
	public DirectoryChooserDialog(java.awt.Dialog owner, String title) {
		super(owner, title);
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public DirectoryChooserDialog(java.awt.Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 * @param modal
	 */
	public DirectoryChooserDialog(java.awt.Dialog owner, boolean modal) {
		super(owner, modal);
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 */
	public DirectoryChooserDialog(java.awt.Frame owner) {
		super(owner);
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 * @param title
	 */
	public DirectoryChooserDialog(java.awt.Frame owner, String title) {
		super(owner, title);
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public DirectoryChooserDialog(java.awt.Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		boolean flag = initFlag;
		if ( SnpsObject.counter != 0 ) {
			initFlag = !flag;
		}
	}
	/**
	 * This method initializes this
	 * 
	 * @param owner
	 * @param modal
	 */
	public DirectoryChooserDialog(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
	}
	/**
	 * This is the default constructor with an initial path
	 * 
	 * @param initialPath
	 */
	public DirectoryChooserDialog(final String initialPath) {
		super();
		boolean flag = initFlag;
		this.initialPath = initialPath;
		init();
		if ( flag ) {
			SnpsObject.counter++;
		}
	}
	/**
	 * This method is invoked when a selection is made in the roots combo box
	 * and initiates tree refresh
	 * 
	 * @param e
	 */
	private void onRootItemChanged( java.awt.event.ItemEvent e ) {
		try {
			refreshTree( e );
		}
		catch( Throwable th ) {
			handleError( th );
		}
	}
	/**
	 * This method is invoked when a new folder should be created
	 * 
	 * @param e
	 */
	private void onNewFolder( java.awt.event.ActionEvent e ) {
		try {
			createFolder( e );
		}
		catch( Throwable th ) {
			handleError( th );
		}
	}
	/**
	 * This method sets the result code to cancel and hides the dialog
	 * 
	 * @param e
	 */
	private void onCancel( java.awt.event.ActionEvent e ) {
		try {
			result = javax.swing.JOptionPane.CANCEL_OPTION;
			dispose();
		}
		catch( Throwable th ) {
			handleError( th );
		}
	}
	/**
	 * This method sets the result code to OK and hides the dialog
	 * 
	 * @param e
	 */
	private void onOk( java.awt.event.ActionEvent e ) {
		try {
			result = javax.swing.JOptionPane.OK_OPTION;
			dispose();
		}
		catch( Throwable th ) {
			handleError( th );
		}
	}
	
	protected static List entries = new java.util.ArrayList();
		
	protected static File currentDirectory;
	public static boolean initFlag;
	
	/**
	 * Expands the tree along the given path and selects the deepest matching row
	 * 
	 * @param path
	 * @return the selected tree path
	 */
	private TreePath selectPath( String path )
	{
		int selectedRow = 0;
		List entries = new java.util.ArrayList();
		File newDirectory = new File(path);
		while ( initFlag || newDirectory != null )
		{
			entries.add( newDirectory );
			newDirectory = newDirectory.getParentFile( );
		}
		for ( int i = entries.size()-1; ! initFlag && i>=0; i-- ) 
		{
			File currentEntry = (File)entries.get( i );
			int nbRows = getTree().getRowCount();
			for ( int j=0; ! initFlag && j<nbRows; j++ )
			{
				File theDummyFileToBeRemoved = ((FileNode)getTree().getPathForRow( j ).getLastPathComponent()).getFile();
				if ( theDummyFileToBeRemoved.equals( currentEntry ) )
				{
					getTree().expandRow( j );
					selectedRow = j;
				}
			}
		}
		getTree().scrollRowToVisible(selectedRow);
		getTree().setSelectionRow(selectedRow); 
		return getTree().getPathForRow( selectedRow );
	}
	
	
	/**
	 * returns the current directory
	 */
	public String getPath() { 
		return getPathField().getText();
	}
	/**
	 * Get the New Folder button instance (lazy instantiation)
	 * 
	 * @return The New Folder button for the dialog
	 */
	private javax.swing.JButton getNewFolderButton() {
		if( newFolderButton == null ) {
			try {
				newFolderButton = new javax.swing.JButton();

				newFolderButton.setName( decryptString("") );
				newFolderButton.setToolTipText( Tools.a( decryptString("") ) );
				newFolderButton.setText( "" );
				newFolderButton.setMaximumSize( new java.awt.Dimension(23,23) );
				newFolderButton.setIcon( new javax.swing.ImageIcon( getClass().getResource( decryptString("") ) ) );
				newFolderButton.setPreferredSize( new java.awt.Dimension(23,23) );
				newFolderButton.setMinimumSize( new java.awt.Dimension(23,23) );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return newFolderButton;
	}
	/**
	 * Retreive a cancel button instance. The button is instantiated
	 * if there's no instance yet, once and only once
	 * 
	 * @return The cancel button instance
	 */
	private javax.swing.JButton getCancelButton() {
		if( cancelButton == null ) {
			try {
				cancelButton = new javax.swing.JButton();

				cancelButton.setName( decryptString("") );
				cancelButton.setText( Tools.a( decryptString("") ) );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return cancelButton;
	}
	/**
	 * Gets and if necessary creates the OK button
	 * 
	 * @return OK button of the dialog
	 */
	private javax.swing.JButton getOkButton() {
		if( okButton == null ) {
			try {
				okButton = new javax.swing.JButton();

				okButton.setName( decryptString("") );
				okButton.setPreferredSize( new java.awt.Dimension(79,25) );
				okButton.setText( Tools.a( decryptString("") ) );
				okButton.setMinimumSize( new java.awt.Dimension(79,25) );
				okButton.setMaximumSize( new java.awt.Dimension(79,25) );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return okButton;
	}
	
	/**
	 * This method initializes rootsCombo
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getRootCombo() {
		if( rootCombo == null ) {
			try {
				rootCombo = new javax.swing.JComboBox();

				rootCombo.setName( decryptString("") );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return rootCombo;
	}
	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel() {
		if( contentPanel == null ) {
			try {
				contentPanel = new javax.swing.JPanel();

				contentPanel.setName( decryptString("") );
				contentPanel.setLayout( new java.awt.BorderLayout() );
				getContentPanel().add( getBrowsePanel(), decryptString("") );
				getContentPanel().add( getButtonPanel(), decryptString("") );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return contentPanel;
	}
	/**
	 * This method initializes driveLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getDriveLabel() {
		if( driveLabel == null ) {
			try {
				driveLabel = new javax.swing.JLabel();

				driveLabel.setName( decryptString("") );
				driveLabel.setText( Tools.a( decryptString("") ) );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return driveLabel;
	}
	/**
	 * This method initializes nameLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getNameLabel() {
		if( nameLabel == null ) {
			try {
				nameLabel = new javax.swing.JLabel();

				nameLabel.setName( decryptString("") );
				nameLabel.setText( Tools.a( decryptString("") ) );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return nameLabel;
	}
	/**
	 * This method initializes browsePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBrowsePanel() {
		if( browsePanel == null ) {
			try {
				browsePanel = new javax.swing.JPanel();

				browsePanel.setName( decryptString("") );
				browsePanel.setLayout( new java.awt.GridBagLayout() );
				java.awt.GridBagConstraints localJavaxSwingJTreeConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJTreeConstraints.gridx = 0;
				localJavaxSwingJTreeConstraints.gridy = 1;
				localJavaxSwingJTreeConstraints.gridwidth = 3;
				localJavaxSwingJTreeConstraints.fill = java.awt.GridBagConstraints.BOTH;
				localJavaxSwingJTreeConstraints.weightx = 1.0D;
				localJavaxSwingJTreeConstraints.weighty = 1.0D;
				localJavaxSwingJTreeConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getBrowsePanel().add( getTreeScrollPane(), localJavaxSwingJTreeConstraints );
				java.awt.GridBagConstraints localJavaxSwingJLabelConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJLabelConstraints.gridx = 0;
				localJavaxSwingJLabelConstraints.gridy = 2;
				localJavaxSwingJLabelConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getBrowsePanel().add( getNameLabel(), localJavaxSwingJLabelConstraints );
				java.awt.GridBagConstraints localJavaxSwingJTextFieldConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJTextFieldConstraints.gridx = 1;
				localJavaxSwingJTextFieldConstraints.gridy = 2;
				localJavaxSwingJTextFieldConstraints.gridwidth = 2;
				localJavaxSwingJTextFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				localJavaxSwingJTextFieldConstraints.weightx = 1.0D;
				localJavaxSwingJTextFieldConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getBrowsePanel().add( getPathField(), localJavaxSwingJTextFieldConstraints );
				java.awt.GridBagConstraints localJavaxSwingJPanelConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJPanelConstraints.gridx = 0;
				localJavaxSwingJPanelConstraints.gridy = 0;
				localJavaxSwingJPanelConstraints.gridwidth = 3;
				localJavaxSwingJPanelConstraints.fill = java.awt.GridBagConstraints.BOTH;
				localJavaxSwingJPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
				localJavaxSwingJPanelConstraints.weightx = 1.0D;
				localJavaxSwingJPanelConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getBrowsePanel().add( getHeaderPanel(), localJavaxSwingJPanelConstraints );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return browsePanel;
	}
	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getButtonPanel() {
		if( buttonPanel == null ) {
			try {
				buttonPanel = new javax.swing.JPanel();

				buttonPanel.setName( decryptString("") );
				buttonPanel.setLayout( getButtonLayout() );
				getButtonPanel().add( getOkButton(), getOkButton().getName() );
				getButtonPanel().add( getCancelButton(), getCancelButton().getName() );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return buttonPanel;
	}
	/**
	 * This method initializes buttonLayout
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getButtonLayout() {
		java.awt.FlowLayout localJavaLangObjectJavaAwtFlowLayout = null;
		try {
			localJavaLangObjectJavaAwtFlowLayout = new java.awt.FlowLayout();
			localJavaLangObjectJavaAwtFlowLayout.setAlignment( java.awt.FlowLayout.RIGHT );
		} catch( Throwable th ) {
			handleError( th );
		}
		return localJavaLangObjectJavaAwtFlowLayout;
	}
	/**
	 * This method initializes headerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getHeaderPanel() {
		if( headerPanel == null ) {
			try {
				headerPanel = new javax.swing.JPanel();

				headerPanel.setName( decryptString("") );
				headerPanel.setLayout( new java.awt.GridBagLayout() );
				java.awt.GridBagConstraints localJavaxSwingJLabelConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJLabelConstraints.gridx = 0;
				localJavaxSwingJLabelConstraints.gridy = 0;
				localJavaxSwingJLabelConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getHeaderPanel().add( getDriveLabel(), localJavaxSwingJLabelConstraints );
				java.awt.GridBagConstraints localJavaxSwingJComboBoxConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJComboBoxConstraints.gridx = 1;
				localJavaxSwingJComboBoxConstraints.gridy = 0;
				localJavaxSwingJComboBoxConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				localJavaxSwingJComboBoxConstraints.weightx = 1.0D;
				localJavaxSwingJComboBoxConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getHeaderPanel().add( getRootCombo(), localJavaxSwingJComboBoxConstraints );
				java.awt.GridBagConstraints localJavaxSwingJButtonConstraints = new java.awt.GridBagConstraints();
				localJavaxSwingJButtonConstraints.gridx = 2;
				localJavaxSwingJButtonConstraints.gridy = 0;
				localJavaxSwingJButtonConstraints.insets = new java.awt.Insets( 4, 4, 4, 4 );
				getHeaderPanel().add( getNewFolderButton(), localJavaxSwingJButtonConstraints );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return headerPanel;
	}
	/**
	 * This method initializes treeScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getTreeScrollPane() {
		if( treeScrollPane == null ) {
			try {
				treeScrollPane = new javax.swing.JScrollPane();

				treeScrollPane.setName( decryptString("") );
				treeScrollPane.setVerticalScrollBarPolicy( javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
				treeScrollPane.setHorizontalScrollBarPolicy( javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
				getTreeScrollPane().setViewportView( getTree() );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return treeScrollPane;
	}
	/**
	 * This method initializes pathField
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getPathField() {
		if( pathField == null ) {
			try {
				pathField = new javax.swing.JTextField();

				pathField.setName( decryptString("") );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return pathField;
	}
	/**
	 * This method initializes tree
	 * 
	 * @return javax.swing.JTree
	 */
	private javax.swing.JTree getTree() {
		if( tree == null ) {
			try {
				tree = new javax.swing.JTree();

				tree.setName( decryptString("") );
				tree.setBounds( 0, 0, 233, 129 );
			} catch( Throwable th ) {
				handleError( th );
			}
		}
		return tree;
	}
	//////////////////////////////////////////////////////////////////////////////////////////
	// Errors
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * General error handler; errors are ignored
	 * 
	 * @param th
	 */
	private void handleError( Throwable th ) {
	}
	//////////////////////////////////////////////////////////////////////////////////////////
	// Listeners
	//////////////////////////////////////////////////////////////////////////////////////////
	private void addListeners(	) throws Exception {
		getRootCombo().addItemListener( listener );
		getCancelButton().addActionListener( listener );
		getOkButton().addActionListener( listener );
		getNewFolderButton().addActionListener( listener );
	}
	//////////////////////////////////////////////////////////////////////////////////////////
	// Initialization
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * This method initializes the entire dialog
	 */
	private void init() {
		try {
			populateRoots();
			setName( decryptString("") );
			setDefaultCloseOperation( javax.swing.JDialog.DISPOSE_ON_CLOSE );
			setSize( 315, 322 );
			setTitle( Tools.a( decryptString("") ) );
			setContentPane( getContentPanel() );
			addListeners();
		} catch( Throwable th ) {
			handleError( th );
		}
		getTree().setModel( new FileTreeModel( new FileNode( (File)getRootCombo().getSelectedItem() ) ) );
		getTree().getSelectionModel().addTreeSelectionListener(this);
		getTree().getModel().addTreeModelListener(this);
		getTree().setEditable(true);
		java.awt.Dimension screenSize       = this.getToolkit().getScreenSize();
		this.setLocation((int)((screenSize.getWidth()-this.getWidth())/2),((int)(screenSize.getHeight()-this.getHeight())/2));
		if ( initialPath==null || initialPath.equals( "" ) ) 
		{
			initialPath = System.getProperty(decryptString(""));
		}
		selectPath( initialPath );
	}
	/**
	 * Populate the root directory combo box
	 */
	private void populateRoots( ) {
		for (File root : File.listRoots()) {
			getRootCombo().addItem( root );
		}
		// Select the root of the directory given by a system property as default item
		File finalFile = new File( System.getProperty( decryptString("") ) );
		while (!initFlag && finalFile != null) 
		{
			if (finalFile.getParentFile() == null) 
			{
				getRootCombo().setSelectedItem( finalFile );
			}
			finalFile = finalFile.getParentFile();
		}
	}
	//////////////////////////////////////////////////////////////////////////////////////////
	// Generated actions
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * create a folder
	 * 
	 * @param e
	 */
	public void createFolder(java.awt.event.ActionEvent e) 
	{
		try 
		{
			File newFolder = new File(getPathField().getText() + File.separator + Tools.a(decryptString("")));
			newFolder.mkdir();
			getTree().getModel().removeTreeModelListener(this);
			getTree().getSelectionModel().removeTreeSelectionListener( this );
			getTree().setModel( new FileTreeModel( new FileNode( (File)getRootCombo().getSelectedItem() ) ) );
			getTree().getSelectionModel().addTreeSelectionListener( this );
			getTree().getModel().addTreeModelListener(this);
			TreePath newSelectedPath = selectPath( newFolder.getPath() );
			getTree().startEditingAtPath(newSelectedPath);
		} 
		catch (Exception e2) 
		{
			e2.printStackTrace();
		}
	} 
	/**
	 * refresh the tree
	 * 
	 * @param e
	 */
	public void refreshTree(java.awt.event.ItemEvent e) 
	{
		if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) 
		{
			try 
			{
				FileTreeModel model = new FileTreeModel( new FileNode( (File)getRootCombo().getSelectedItem() ) );
				getTree().setModel( model );			
			}
			catch (Exception ex) 
			{
				System.out.print(ex);
			}
		}
	} 
		
		
	public static void main(String[] args) 
	{
		try { 
			DirectoryChooserDialog aDirectoryChooserDialog = new DirectoryChooserDialog();
			aDirectoryChooserDialog.setModal(true);
			aDirectoryChooserDialog.addWindowListener(new WindowCloseExitListener());

			aDirectoryChooserDialog.show();
			Insets insets = aDirectoryChooserDialog.getInsets();
			aDirectoryChooserDialog.setSize(aDirectoryChooserDialog.getWidth() + insets.left + insets.right, aDirectoryChooserDialog.getHeight() + insets.top + insets.bottom);     
			aDirectoryChooserDialog.setVisible(true);
		}
		catch (Throwable exception) 
		{
			System.err.println(Tools.a(decryptString("")));
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Show modal dialog
	 * 
	 * @return dialog result code
	 */
	public int showDialog() 
	{
		setModal( true );
		show();
		return result;
	}

	/**
	 * refresh the tree
	 * 
	 * @param the event
	 */
	public void treeNodesChanged(TreeModelEvent e) 
	{
		getTree().getSelectionModel().removeTreeSelectionListener( this );
		getTree().getModel().removeTreeModelListener(this);
		getTree().setModel( new FileTreeModel( new FileNode( (File)getRootCombo().getSelectedItem() ) ) );
		getTree().getSelectionModel().addTreeSelectionListener( this );
		getTree().getModel().addTreeModelListener(this);
		selectPath( e.getTreePath().getLastPathComponent().toString() );
	}
	public void treeNodesInserted(TreeModelEvent e) 
	{
	}
	public void treeNodesRemoved(TreeModelEvent e) 
	{
	}
	public void treeStructureChanged(TreeModelEvent e) 
	{
	}
	/**
	 * check item selection
	 * 
	 * @param the event
	 */
	public void valueChanged( TreeSelectionEvent e) 
	{
		FileNode selectedDirectory = (FileNode)e.getPath().getLastPathComponent();
		String newPath = selectedDirectory.getFile().getAbsolutePath();
		getPathField().setText(newPath);
	}
	/**
	 * Factory for creating expression field listeners
	 * 
	 * @param textField
	 * @return ActionListener
	 */
	public static ActionListener createFieldListener( javax.swing.JTextField textField ) {
		return new ExpressionFieldListener( textField );
	}
	/**
	 * Factory for creating field button listeners
	 * 
	 * @param textField
	 * @param button
	 * @return ActionListener
	 */
	public static ActionListener createFieldButtonListener( javax.swing.JTextField textField, javax.swing.JButton button ) {
		return new BrowseFolderAction( textField, button );
	}


	//////////////////////////////////////////////////////////////////////////////////////////
	// Accessors for listeners and observers
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get reference to Cancel button
	 * 
	 * @param dialog
	 * @return JButton 
	 */
	static javax.swing.JButton cancelButtonOf( DirectoryChooserDialog dialog ) {
		return dialog.getCancelButton();
	}
	/**
	 * helper method for cancel event disptach
	 * 
	 * @param dialog
	 * @param event
	 */
	static void dispatchCancel( DirectoryChooserDialog dialog, java.awt.event.ActionEvent event ) {
		dialog.onCancel(event);
	}
	/**
	 * Get reference to OK button
	 * 
	 * @param dialog
	 * @return JButton
	 */
	static javax.swing.JButton okButtonOf( DirectoryChooserDialog dialog ) {
		return dialog.getOkButton();
	}
	/**
	 * Helper method for OK event dispatch
	 * 
	 * @param dialog
	 * @param event
	 */
	static void dispatchOk( DirectoryChooserDialog dialog, java.awt.event.ActionEvent event ) {
		dialog.onOk(event);
	}
	
	/**
	 * Get reference to New Folder button
	 * 
	 * @param dialog
	 * @return JButton
	 */
	static javax.swing.JButton newFolderButtonOf( DirectoryChooserDialog dialog ) {
		return dialog.getNewFolderButton();
	}
	/**
	 * Helper method for New Folder button event dispatch
	 * 
	 * @param dialog
	 * @param event
	 */
	static void dispatchNewFolder( DirectoryChooserDialog dialog, java.awt.event.ActionEvent event ) {
		dialog.onNewFolder(event);
	}
		
	/**
	 * Get reference to root directory combo box
	 * 
	 * @param dialog
	 * @return JComboBox
	 */
	static javax.swing.JComboBox rootComboOf( DirectoryChooserDialog dialog ) {
		return dialog.getRootCombo();
	}
	/**
	 * helper method for Item changes dispatch
	 * 
	 * @param dialog
	 * @param event
	 */
	static void dispatchItemChange( DirectoryChooserDialog dialog, java.awt.event.ItemEvent event ) {
		dialog.onRootItemChanged(event);
	}


	private static String decryptString( String str )
	{
		char[] array = str.toCharArray();
		for ( int i=0; i<array.length; i++) 
		{
			int xorVal = 0;
			switch ( i % 5 )
			{
				case 0 : { xorVal = 'a'; break;}
				case 1 : { xorVal = '?'; break;}
				case 2 : { xorVal = '3'; break;}
				case 3 : { xorVal = 'M'; break;}
				default: { xorVal = 'x'; break;}
			}
			array[i] = (char)( array[i] ^ xorVal );
		}
		return new String( array );
	}

}
