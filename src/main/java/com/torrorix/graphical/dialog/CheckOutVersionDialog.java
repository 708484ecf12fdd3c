/*
 * Builds and immediately shows a dialog that lists earlier versions of one repository object so
 * the user can check one of them out. The constructor copies the object's connections and security
 * token. Then initialize builds a status message from the object's name, instance name and version
 * text, and lays out panels that their getters create on first use. The version table is filled
 * from SnpVersion.getPreviousVersionVector the first time it is requested. checkOutSelected reads
 * the version string in column 0 of the selected row and passes it to versionCheckOut. The owner
 * component is cast to SnpsSplitFrame, whose progress component backs the worker that
 * refreshProgress runs.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.SortableTableModel;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.graphical.component.SingleSelectionTable;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.ProgressWorker;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

/**
 * Permet le check out d'une version precedente d'un objet
 */
public class CheckOutVersionDialog extends OptionDialogBase 

{

	private JPanel rootPanel = null;

	private JPanel headerPanel = null;

	private JButton checkOutButton = null;

	private JButton cancelButton = null;

	private JPanel buttonPanel = null;

	private JPanel centerPanel = null;

	/**
	 * Object whose versions are listed; the two connections and the token below are copied from it
	 * in the constructor.
	 */
	private DwgObject dwgObject = null;

	private DwgConnectConnection repositoryConnection = null;

	private DwgConnectConnection securityConnection = null;

	/**
	 * Passed with both connections to getPreviousVersionVector when the table is first built.
	 */
	private DwgSecurityManager securityToken = null;

	private SingleSelectionTable versionTable = null;

	private JScrollPane tableScroll = null;

	/**
	 * Worker created in initialize against the owner frame's progress component and run by
	 * refreshProgress.
	 */
	private ProgressWorker progressTask = null;
	
	/**
	 * Owner given to the constructor; getOwnerFrame casts it to SnpsSplitFrame, so any other
	 * component type fails there.
	 */
	Component ownerComponent = null;

	private JPanel iconPanel = null;

	private JLabel statusLabel;

	private Icon icon = null;

	

	/**

	 * Default constructor

	 */

	public CheckOutVersionDialog() {

		super();

		initialize();

	}

	

	/**

	 * Constructor

	 * @param parentComponent Dialog owner

	 * @param objet Object to check out

	 * @param title Dialog title

	 * @param icon Icon of the status label

	 */

	public CheckOutVersionDialog(Component parentComponent, DwgObject objet,String title,Icon icon) throws Exception {

		// Passes -1 and an empty message to the base class; configureFrame later clears the
		// content pane and installs rootPanel.
		super(parentComponent,-1,title,"");

		

		this.dwgObject = objet;

		this.ownerComponent=parentComponent;

		// Cached so getVersionTable can query previous versions without going back to dwgObject.
		repositoryConnection = dwgObject.getRepositoryConnection();

		securityConnection = dwgObject.getSecurityConnection();

		securityToken = dwgObject.getSecurityToken();

		this.icon=icon;

		// Runs last because it reads dwgObject and icon, which are set above.
		initialize();

	}

	

	/**

	 * This method initializes this

	 */

	private void initialize() {		

		// Snapshot of the shared static branch flag; a nonzero value makes the version text go
		// through formatting even when the object has no external version.
		int branch=OptionDialogBase.branchFlag;

		try 
		{			
			// The cast requires the owner frame to be an SnpsSplitFrame; its progress component is
			// handed to the close worker.
			this.progressTask = new CloseWorker(this,((SnpsSplitFrame)getOwnerFrame()).getProgress());
		
			this.setName(decode(""));

			
			// Looks up the object record with a single SnpsParam built from the object's
			// identifier, passing the security connection for both connection arguments, and keeps
			// only its name.
			String objName = ((SnpObject) GeneratedSnpObject.getObjectByIdent(new SnpsParam[]{new SnpsParam(this.dwgObject.getThisIObjects(), 2, decode(""))}, this.dwgObject.getSecurityConnection(), this.dwgObject.getSecurityConnection(),this.dwgObject.getSecurityToken())).getObjName();

			String version=dwgObject.getExtVersion();

			// A version that compares equal to "" after replaceNVL counts as missing and is
			// replaced by a value from SnpResEditFrame.a.
			boolean noVersion=SnpsStringTools.replaceNVL(version).equals("");

			if(noVersion)

			{

				version=SnpResEditFrame.a(decode(""));

			}

			// With a version present, or the branch flag set, the version text plus a decode
			// suffix becomes a printf-style pattern; with no version and flag 0 the text from
			// SnpResEditFrame.a is used unformatted.
			if(!noVersion || branch!=0)

			{

				SnpsPrintfFormat format=new SnpsPrintfFormat(version + decode(""));

				// An empty change indicator fills the pattern with a value from SnpResEditFrame.a,
				// but under a nonzero branch flag it is refilled with an empty string.
				if(SnpsStringTools.replaceNVL(dwgObject.getIndChange()).equals(""))
				{
					version=format.sprintf(new Object[] {SnpResEditFrame.a(decode(""))});
					
					if(branch!=0)
						version=format.sprintf(new Object[]{""});
				}
				else
				{
					// Objects with a change indicator get the pattern filled with an empty string.
					version=format.sprintf(new Object[]{""});
				}

			}

			

			this.getStatusLabel().setIcon(icon);

			SnpsPrintfFormat format=new SnpsPrintfFormat(SnpResEditFrame.a(decode("")));

			// The label template takes three arguments in this order: object name, instance name,
			// version text.
			String message=format.sprintf(new Object[]{objName,dwgObject.getObjectInstanceName(),version});

			this.getStatusLabel().setText(message);

		} 	

		catch (Throwable e) 
		{
			// A failed lookup or cast is reported here, and layout still proceeds below, so the
			// dialog can appear with an empty status label.
			handleError(e);
		}
		try {

			// Lays out the content pane and makes the dialog visible during construction.
			this.buildDialog11();

		} catch (Exception e) {

			handleError(e);

		}

	}

	

	public int showDialog()

	{

		// Shows nothing; the dialog was made visible in the constructor, so this returns whatever
		// closeResult holds at call time.
		return closeResult;

	}

	

	/**

	 * This method initializes rootPanel

	 * 	

	 * @return javax.swing.JPanel	

	 */

	private JPanel getRootPanel() {

		// BorderLayout wrapper whose only child is centerPanel.
		if (rootPanel == null) {

			rootPanel = new JPanel();

			rootPanel.setLayout(new BorderLayout());

			rootPanel.setPreferredSize(new Dimension(256, 35));

			rootPanel.setLocation(31, 183);

			rootPanel.setSize(310, 100);

			rootPanel.add(getCenterPanel(), decode(""));

		}

		return rootPanel;

	}

	

	/**

	 * This method initializes headerPanel

	 * 	

	 * @return javax.swing.JPanel	

	 */

	private JPanel getHeaderPanel() {

		// Single-column grid: iconPanel with the status label at row 0 anchored west, and the
		// table scroll pane at row 1, which takes all extra space through weights of 1.0 and BOTH
		// fill.
		if (headerPanel == null) {

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			headerPanel = new JPanel();

			headerPanel.setLayout(new GridBagLayout());

			headerPanel.setBorder(BorderFactory.createEmptyBorder(4, 12, 2, 12));

			headerPanel.setPreferredSize(new Dimension(172, 40));

			headerPanel.setMinimumSize(new Dimension(172, 40));

			headerPanel.setMaximumSize(new Dimension(172, 40));

			gridBagConstraints2.gridx = 1;

			gridBagConstraints2.gridy = 0;

			gridBagConstraints1.gridx = 0;

			gridBagConstraints1.gridy = 1;

			gridBagConstraints1.weightx = 1.0;

			gridBagConstraints1.weighty = 1.0;

			gridBagConstraints1.fill = GridBagConstraints.BOTH;

			gridBagConstraints.gridx = 0;

			gridBagConstraints.gridy = 0;

			gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

			gridBagConstraints.fill = GridBagConstraints.BOTH;

			headerPanel.add(getTableScroll(), gridBagConstraints1);

			headerPanel.add(getIconPanel(),gridBagConstraints);

		}

		return headerPanel;

	}

	

	private void handleError(Throwable e) 
	{		
		// Shows the error with this dialog as parent and an empty extra message.
		ErrorDialogs.showError(e,this,"");	
	}

	

	private void buildDialog11() throws Exception {

		// configureFrame must run before showFrame so the content is in place when the dialog
		// becomes visible.
		configureFrame();

		showFrame();

	}

	

	/**

	 * Affichage de la boite de dialogue

	 */

	private void configureFrame() throws Exception { 		

		// Passes an empty options array to the base class; this dialog's buttons come from
		// buttonPanel instead.
		this.setOptions(new Object[0]);

		dialog.getContentPane().setLayout(new BorderLayout());	

		// Clears whatever the content pane held before rootPanel is added.
		dialog.getContentPane().removeAll();

		dialog.getContentPane().add(this.getRootPanel(), decode(""));

		// Initial size is 350x260 and the user may resize.
		dialog.setSize(350,260);

		dialog.setResizable(true);

	}

	

	private void showFrame() throws Exception {

		dialog.setVisible(true);

	}

	

	/**

	 * This method initializes checkOutButton

	 * 	

	 * @return javax.swing.JButton	

	 */

	private JButton getCheckOutButton() {

		// Fixed at 70x23 with no horizontal margin; clicks go to a ConfirmActionListener that
		// holds this dialog.
		if (checkOutButton == null) {

			checkOutButton = new JButton();

			checkOutButton.setName(decode(""));

			checkOutButton.setText(SnpResEditFrame.a(decode("")));

			checkOutButton.setMaximumSize(new Dimension(70, 23));

			checkOutButton.setPreferredSize(new Dimension(70, 23));

			checkOutButton.setMinimumSize(new Dimension(70, 23));

			checkOutButton.setMargin(new Insets(2, 0, 2, 0));

			checkOutButton.addActionListener(new ConfirmActionListener(this));

		}

		return checkOutButton;

	}

	

	/**

	 * This method initializes cancelButton	

	 * 	

	 * @return javax.swing.JButton	

	 */

	private JButton getCancelButton() {

		if (cancelButton == null) {

			cancelButton = new JButton();

			cancelButton.setName(decode(""));

			cancelButton.setText(SnpResEditFrame.a(decode("")));

			cancelButton.setMaximumSize(new Dimension(70, 23));

			cancelButton.setPreferredSize(new Dimension(70, 23));

			cancelButton.setMinimumSize(new Dimension(70, 23));

			cancelButton.setMargin(new Insets(2, 0, 2, 0));

			// Clicks go to a HideDialogListener that holds this dialog.
			cancelButton.addActionListener(new HideDialogListener(this));

		}

		return cancelButton;

	}

	

	/**

	 * Check out de la version selectionnee

	 */

 public void checkOutSelected()
	{
		// getSelectedRow returns -1 when no row is selected.
		int selectRow = this.getVersionTable().getSelectedRow();

		if(selectRow==-1)
		{
			// When rows exist but none is selected, the user is told; with branch flag 0 the
			// method stops there. An empty table returns without a message.
			if(this.getVersionTable().getRowCount()>0)
			{
				JOptionPane.showMessageDialog(this,SnpResEditFrame.a(decode("")),SnpResEditFrame.a(decode("")),JOptionPane.INFORMATION_MESSAGE);
				if(OptionDialogBase.branchFlag==0)
					return;
			}
			else
				return;
		}
		// Column 0 of the model holds the version string; the model is cast to SortableTableModel
		// to read it.
		String version=(String) ((SortableTableModel)this.getVersionTable().getModel()).getValueAt(selectRow,0);
		try
		{
			// Checks out the chosen version on the security connection; failures are shown through
			// handleError and not rethrown.
			dwgObject.versionCheckOut(dwgObject.getSecurityConnection(), version);
		}
		catch(Exception e)
		{
			handleError(e);
		}
	}

	

	/**

	 * This method initializes buttonPanel

	 * 	

	 * @return javax.swing.JPanel	

	 */

	private JPanel getButtonPanel() {

		// Right-aligned flow with 12-pixel gaps, holding the check-out button and then the cancel
		// button.
		if (buttonPanel == null) {

			FlowLayout flowLayout = new FlowLayout();

			buttonPanel = new JPanel();

			buttonPanel.setLayout(flowLayout);

			flowLayout.setAlignment(FlowLayout.RIGHT);

			flowLayout.setHgap(12);

			flowLayout.setVgap(4);

			buttonPanel.setMaximumSize(new Dimension(176, 31));

			buttonPanel.add(getCheckOutButton(), null);

			buttonPanel.add(getCancelButton(), null);

		}

		return buttonPanel;

	}

	

	/**

	 * This method initializes centerPanel	

	 * 	

	 * @return javax.swing.JPanel	

	 */

	private JPanel getCenterPanel() {

		// BorderLayout holder of headerPanel and buttonPanel, placed with constraint strings from
		// decode.
		if (centerPanel == null) {

			centerPanel = new JPanel();

			centerPanel.setLayout(new BorderLayout());

			centerPanel.add(getHeaderPanel(), decode(""));

			centerPanel.add(getButtonPanel(), decode(""));

		}

		return centerPanel;

	}

	

	/**

	 * This method initializes versionTable	

	 * 	

	 * @return javax.swing.JTable	

	 */

	private SingleSelectionTable getVersionTable() {

		// First called while headerPanel builds the scroll pane, so the version query runs during
		// layout.
		if (versionTable == null) {

			versionTable = new SingleSelectionTable();

			try {

				// If loading or the column lookup throws, the exception is dropped and the table
				// keeps whatever model it had.
				Vector vector = SnpVersion.getPreviousVersionVector(dwgObject,repositoryConnection,securityConnection,securityToken);

				ReadOnlyColumnsTableModel model = new ReadOnlyColumnsTableModel(vector,true,null);

				

				versionTable.setModel(model);

				// Sets the preferred width of the column keyed by
				// ReadOnlyColumnsTableModel.headerKey1 to 120 pixels.
				TableColumn column=versionTable.getColumn(ReadOnlyColumnsTableModel.headerKey1);

				column.setPreferredWidth(120);

			}

			catch (Exception e){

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
			// Calling getVersionTable here means the table loads when the scroll pane is first
			// built.
			tableScroll.setViewportView(getVersionTable());
		}
		return tableScroll;
	}

	//	 Runs the progress task with the glass pane of the owner frame

		public void refreshProgress()

		{

			SnpsSwingUtilities.executeWithGlassPane(this.progressTask,getOwnerFrame());

		}

	

	public JFrame getOwnerFrame()

	{	
		// Casts the same component the constructor passed to the base class.
		return (SnpsSplitFrame)this.ownerComponent;
	}

	

	/**

	 * This method initializes iconPanel	

	 * 	

	 * @return javax.swing.JPanel	

	 */

	private JPanel getIconPanel() {

		// Left-aligned flow with a 2-pixel gap, holding only the status label.
		if (iconPanel == null) {

			FlowLayout flowLayout1 = new FlowLayout();

			iconPanel = new JPanel();

			iconPanel.setLayout(flowLayout1);

			flowLayout1.setAlignment(FlowLayout.LEFT);

			flowLayout1.setHgap(2);

			iconPanel.add(getStatusLabel(), null);

		}

		return iconPanel;

	}

	

	/**

	 * This method initializes statusLabel	

	 * 	

	 * @return javax.swing.JLabel	

	 */

	public JLabel getStatusLabel() {

		// Created on first request; initialize sets its icon and text before iconPanel places it
		// in the layout.
		if (statusLabel == null) {

			statusLabel = new JLabel();

		}

		return statusLabel;

	}

	/**
	 * XORs each char with a key picked from five fixed values by index modulo 5; index 7, for
	 * example, gives 7 % 5 = 2 and uses the third key. Because XOR is its own inverse, applying it
	 * twice returns the input, and the length never changes.
	 */
	private static String decode(String encoded) 
	{
		    char[] cipher = encoded.toCharArray();
		    for (int i = 0; i < cipher.length; i++) {
		      int key;
		      switch (i % 5) {
		        case 0:
		          key = 120;
		          break;
		        case 1:
		          key = 120;
		          break;
		        case 2:
		          key = 61;
		          break;
		        case 3:
		          key = 101;
		          break;
		        default:
		          key = 90;
		          break;
		      }
		      cipher[i] = (char) (cipher[i] ^ key);
		    }
		    return new String(cipher);
	}
}
