package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.ImportException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;

import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * Dialog de choix d'un repository parmi ceux disponibles.
 */
public class RepositoryChooserDialog extends OptionDialogBase {
    private DwgSecurityManager securityToken;
    private DwgConnectConnection connection;

    /**
     * ressources des messages a visualiser pour l'utilisateur
     */
    static private java.util.ResourceBundle rsrc = java.util.ResourceBundle.getBundle(decode(""));
    
    private String ivjsecNameParam;
    private String ivjsecPwdParam;
    private String ivjdbUserParam;
    private String ivjdbPwdParam;
    private String ivjdbDriverParam;
    private String ivjdbUrlParam;
    /** le repository qui pourrait etre selectionne. */
    private String selectedRepository;

	private javax.swing.JButton ivjokButton = null;
	private javax.swing.JButton ivjcancelButton = null;
	private javax.swing.JPanel ivjMainPanel = null;
	private javax.swing.JPanel ivjLeftPanel = null;
	private javax.swing.JPanel ivjRightPanel = null;
	private java.awt.FlowLayout ivjRightPanelFlowLayout = null;
	RepositoryChooserActionRouter fr = new RepositoryChooserActionRouter(this);
	private java.awt.BorderLayout ivjMainPanelBorderLayout = null;
	/** ressources du libelle */
	private static java.util.ResourceBundle labelRsrc = java.util.ResourceBundle.getBundle(decode(""));
	private javax.swing.JLabel ivjTopicLabel = null;
	private javax.swing.JList ivjRepositoryList = null;
	private javax.swing.JPanel ivjListPanel = null;
	private javax.swing.JScrollPane ivjListScrollPane = null;
	/** le titre de la boite d'erreur */
	private String errorTitle = rsrc.getString(decode(""));
	/** le titre de la boite d'exception */
	private String exceptionTitle = rsrc.getString(decode(""));

/**
 * RepositoryChooserDialog constructor comment.
 */
public RepositoryChooserDialog() {
	super();
	initialize();
}
/**
 * RepositoryChooserDialog constructor comment.
 * @param owner java.awt.Component
 * @param title java.lang.String
 * @param cb com.torrorix.callback.HelpProvider
 */
public RepositoryChooserDialog(
	java.awt.Component owner,
	String title,
	HelpProvider cb) {
	super(owner, -1, title, "");
	setCallback(cb);
	initialize();
}
/**
 * constructeur avec un parent principal, les parametres de connexion et un titre
 * @param owner java.awt.Component
 * @param title java.lang.String
 */
public RepositoryChooserDialog(java.awt.Component owner
								, String secNameParam
								, String secPwdParam
								, String dbUserParam
								, String dbPwdParam
								, String dbDriverParam
								, String dbUrlParam
								, String selectedRep
								, String title)
								throws Exception 
{
	super(owner, -1, title, "");

  	// initialize parameters
	this.ivjsecNameParam = secNameParam;
	this.ivjsecPwdParam = secPwdParam;
	this.ivjdbUserParam = dbUserParam;
	this.ivjdbPwdParam = dbPwdParam;
	this.ivjdbDriverParam = dbDriverParam;
	this.ivjdbUrlParam = dbUrlParam;
	this.selectedRepository = selectedRep;

	// displays the dialog
	initialize();
	
}
private void handleCancelAction(java.awt.event.ActionEvent actionEvent) {
	try {
		onCancel(actionEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return;
}
private void handleOkAction(java.awt.event.ActionEvent actionEvent) {
	try {
		onOk(actionEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return;
}
/** Returns the ivjokButton property value.
 * @return javax.swing.JButton */
private javax.swing.JButton getOkButton() {
	if (ivjokButton == null)
		try {
			ivjokButton = new javax.swing.JButton();
			ivjokButton.setName(decode(""));
			ivjokButton.setPreferredSize(new java.awt.Dimension(80, 27));
			ivjokButton.setText(rsrc.getString(decode("")));
			ivjokButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjokButton;
}
/** Returns the ivjcancelButton property value.
 * @return javax.swing.JButton */
private javax.swing.JButton getCancelButton() {
	if (ivjcancelButton == null)
		try {
			ivjcancelButton = new javax.swing.JButton();
			ivjcancelButton.setName(decode(""));
			ivjcancelButton.setPreferredSize(new java.awt.Dimension(80, 27));
			ivjcancelButton.setText(rsrc.getString(decode("")));
			ivjcancelButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjcancelButton;
}
/**
 * Return the MainPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMainPanel() {
	if (ivjMainPanel == null)
		try {
			ivjMainPanel = new javax.swing.JPanel();
			ivjMainPanel.setName(decode(""));
			ivjMainPanel.setLayout(createMainPanelBorderLayout());
			ivjMainPanel.setBounds(31, 183, 234, 133);
			getMainPanel().add(getButtonPanel(), decode(""));
			getMainPanel().add(getMessagePanel(), decode(""));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjMainPanel;
}
/**
 * Return the MainPanelBorderLayout property value.
 * @return java.awt.BorderLayout
 */
private java.awt.BorderLayout createMainPanelBorderLayout() {
	java.awt.BorderLayout ivjMainPanelBorderLayout = null;
	try {
		ivjMainPanelBorderLayout = new java.awt.BorderLayout();
		ivjMainPanelBorderLayout.setVgap(1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjMainPanelBorderLayout;
}
private javax.swing.JLabel getMessageLabel() {
	if (ivjTopicLabel == null)
		try {
			ivjTopicLabel = new javax.swing.JLabel();
			ivjTopicLabel.setName(decode(""));
			ivjTopicLabel.setText(labelRsrc.getString(decode("")));
			ivjTopicLabel.setHorizontalAlignment(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjTopicLabel;
}
/**
 * Return the RepositoryList property value.
 * @return javax.swing.JList
 */
protected javax.swing.JList getRepositoryList() {
	if (ivjRepositoryList == null)
		try {
			ivjRepositoryList = new javax.swing.JList();
			ivjRepositoryList.setName(decode(""));
			ivjRepositoryList.setBounds(0, 0, 158, 105);
			ivjRepositoryList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjRepositoryList;
}
/**
 * Return the ListPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getListPanel() {
	if (ivjListPanel == null)
		try {
			ivjListPanel = new javax.swing.JPanel();
			ivjListPanel.setName(decode(""));
			ivjListPanel.setLayout(new java.awt.BorderLayout());
			getListPanel().add(getListScrollPane(), decode(""));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjListPanel;
}
/**
 * Return the MessagePanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMessagePanel() {
	if (ivjLeftPanel == null)
		try {
			ivjLeftPanel = new javax.swing.JPanel();
			ivjLeftPanel.setName(decode(""));
			ivjLeftPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsTopicLabel =
				new java.awt.GridBagConstraints(); // label constraints
			constraintsTopicLabel.gridx = 0;
			constraintsTopicLabel.gridy = 0;
			constraintsTopicLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTopicLabel.insets =
				new java.awt.Insets(4, 12, 2, 12);
			getMessagePanel().add(getMessageLabel(), constraintsTopicLabel);
			java.awt.GridBagConstraints constraintsListPanel =
				new java.awt.GridBagConstraints(); // list panel constraints
			constraintsListPanel.gridx = 0;
			constraintsListPanel.gridy = 1;
			constraintsListPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsListPanel.weightx = 1.0;
			constraintsListPanel.weighty = 1.0;
			constraintsListPanel.insets =
				new java.awt.Insets(0, 12, 4, 12);
			getMessagePanel().add(getListPanel(), constraintsListPanel);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjLeftPanel;
}
/**
 * Return the ButtonPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getButtonPanel() {
	if (ivjRightPanel == null)
		try {
			ivjRightPanel = new javax.swing.JPanel();
			ivjRightPanel.setName(decode(""));
			ivjRightPanel.setLayout(createButtonPanelFlowLayout());
			getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			getButtonPanel().add(getOkButton(), getOkButton().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjRightPanel;
}
/**
 * Return the ButtonPanelFlowLayout property value.
 * @return java.awt.FlowLayout
 */
private java.awt.FlowLayout createButtonPanelFlowLayout() {
	java.awt.FlowLayout ivjRightPanelFlowLayout = null;
	try {
		ivjRightPanelFlowLayout = new java.awt.FlowLayout();
		ivjRightPanelFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		ivjRightPanelFlowLayout.setVgap(4);
		ivjRightPanelFlowLayout.setHgap(12);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjRightPanelFlowLayout;
}
/**
 * Return the ListScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getListScrollPane() {
	if (ivjListScrollPane == null)
		try {
			ivjListScrollPane = new javax.swing.JScrollPane();
			ivjListScrollPane.setName(decode(""));
			getListScrollPane().setViewportView(getRepositoryList());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	return ivjListScrollPane;
}
/**
 * retourne le resultat de fermeture du dialog
 * 
 * @see #closeResult
 */
public int showDialog() {
	return closeResult;
}
/**
 * les exceptions sont ignorees
 */
private void handleException(Throwable exception) {
	// pas d'implementation
}
/**
 * Adds listeners to graphic objects.
 */
private void addListeners() throws Exception {
	getCancelButton().addActionListener(fr);
	getOkButton().addActionListener(fr);
}
/**
 * Intialises graphic object properties.
 */
private void initialize() {
	try {
		setName(decode(""));
		// JFC init
		setSize(262, 90);
		addListeners();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	};
	try {
		buildDialog();
	} 
	// affichage de l'erreur 
	catch(ImportException ie) {
		ErrorDialogs.showError(ie, this, errorTitle);
	} 
	// uniformisation de l'affichage des autres exceptions
	catch (SecurityAccessException se) {
		StringWriter sw = new StringWriter();
		se.printStackTrace(new PrintWriter(sw));
		new ErrorMessageDialog(this, 0, rsrc.getString(decode("")), sw.toString(), new Dimension(220, 200));
	} 
	// l'exception est affichee dans une boite de dialog
	catch(Exception ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		new ErrorMessageDialog(this, 0, exceptionTitle, sw.toString(), new Dimension(220, 200));
	}
}
/**
 * ferme le dialog suite au bouton OK
 */
public void onOk(java.awt.event.ActionEvent ae) {
	closeResult = 1;
	dialog.setVisible(false);
}
/**
 * ferme le dialog suite au bouton annule
 */
public void onCancel(java.awt.event.ActionEvent ae) {
	closeResult = 0;
	dialog.setVisible(false);
}
/**
 * Starts the application.
 *
 */
public static void main(String args[]) {
	try {
		/* Create the frame */
		javax.swing.JFrame frame = new javax.swing.JFrame();
		UrlChoiceDialog aNameWizard;
		aNameWizard = new UrlChoiceDialog();
		frame.setContentPane(aNameWizard);
		frame.setSize(aNameWizard.getSize());
		frame.addWindowListener(new ExitOnCloseListener());
		/* Show the frame */
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println(decode(""));
		exception.printStackTrace(System.out);
	} // end of catch
}
/**
 * autorise la fermeture du dialog avec une option predefinie
 * 
 */
public void setResult(int i) {
	closeResult = i;
}
private void buildDialog() throws Exception {
	connectAndListRepositories();
	setupContentPane();
	displayDialog();
}
private void displayDialog() throws Exception {
	dialog.setVisible(true);
}
private void setupContentPane() throws Exception {
	setOptions(new Object[0]);
	dialog.getContentPane().setLayout(new java.awt.BorderLayout());
	dialog.getContentPane().removeAll();
	dialog.getContentPane().add(getMainPanel(), decode(""));
	dialog.setSize(220, 270);
}
    /**
     * Connect to the Repository and fill the list with all available repositories' names.<br>
     * if there's a selected repository, selects it.
     * @throws Exception exception si un pb de securite existe.
     */
    private void connectAndListRepositories()
    throws Exception {

			// connection to the SNPS Repository
			connection = new DwgConnectConnection();
			connection.setConnectConnection(new SnpsConnection());
			connection.getConnectConnection().setDriverName(ivjdbDriverParam);
			connection.getConnectConnection().setDbUrl(ivjdbUrlParam);
			connection.getConnectConnection().setUser(ivjdbUserParam);
			connection.getConnectConnection().setPassword(ivjdbPwdParam);
			if (connection.getConnectConnection().getAutoCommit()) {
				connection.getConnectConnection().setAutoCommit(false);
			}
			
			connection.setSecurityConnection(connection);
			connection.getConnectConnection().connect();
			
			securityToken =
				DefaultDwgSecurityManager.getDefaultSecurityManager(
					ivjsecNameParam,
					DwgObject.snpsEncode(ivjsecPwdParam),
					connection,
					connection,
					null);
			connection.setSecurityToken(securityToken);
			connection.setIConnect(new DbInt(0L, false));
			connection.refresh();
			connection.setConnectId(decode(""));

			Vector repArray = null;
			repArray = SnpRemRep.getObjectLst(null, connection, connection, securityToken, null);
			if (repArray == null || repArray.isEmpty() || repArray.size() == 0) {
				return;
			}
			DefaultListModel listModel = new DefaultListModel();
			// Loop for each repository in repArray
			for (int i=0; i<repArray.size();i++) {
				String aRepName;
				SnpRemRep aSnpRemRep;
				aSnpRemRep = (SnpRemRep) repArray.elementAt(i);
				aRepName = (aSnpRemRep).getRepName();
				// add to temporary model
				listModel.addElement(aRepName);
			}
			// Set repNameList Model to list component
			getRepositoryList().setModel(listModel);
			// Must we select a given repository?
			String repNameToTest = null;
			repNameToTest = StringTools.replaceNVL(selectedRepository);
			if(repNameToTest.length() == 0) {
				return;
			}
			getRepositoryList().setSelectedValue(selectedRepository, true);
			return;
}
	// acces pour le routeur d'evenements
	static javax.swing.JButton getCancelButtonOf(RepositoryChooserDialog target) {
		return target.getCancelButton();
	}
	static void cancelClicked(RepositoryChooserDialog target, java.awt.event.ActionEvent actionEvent) {
		target.handleCancelAction(actionEvent);
	}
	static javax.swing.JButton getOkButtonOf(RepositoryChooserDialog target) {
		return target.getOkButton();
	}
	static void okClicked(RepositoryChooserDialog target, java.awt.event.ActionEvent actionEvent) {
		target.handleOkAction(actionEvent);
	}
    // decode une chaine 'xoree' avec une cle de 5 caracteres
    private static String decode(String s) {
    	char t[] = s.toCharArray();
    	int iiN = t.length;
    	for(int ii = 0; ii < iiN; ii++) {
    		switch(ii % 5) {
    			case 0 : t[ii] ^= 84; break;
    			case 1 : t[ii] ^= 64; break;
    			case 2 : t[ii] ^= 77; break;
    			case 3 : t[ii] ^= 61; break;
    			default: t[ii] ^= 115; break;
    		}
    	}
    	return new String(t);
    }
}
