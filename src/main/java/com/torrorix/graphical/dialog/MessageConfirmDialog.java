package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.graphical.component.SearchableTextArea;

/**
 *  Dialog affichant une zone de texte avec des boutons OK et Annuler.
 */
public class MessageConfirmDialog
	extends OptionDialogBase
{
	private static java.util.ResourceBundle rsrc =
		java.util.ResourceBundle.getBundle(decode(""));

	private javax.swing.JButton ivjokButton = null;
	private javax.swing.JButton ivjcancelButton = null;
	private javax.swing.JPanel ivjMainPanel = null;
	private javax.swing.JPanel ivjLeftPanel = null;
	private javax.swing.JPanel ivjRightPanel = null;
	private java.awt.FlowLayout ivjRightPanelFlowLayout = null;
	ConfirmDialogActionRouter fr = new ConfirmDialogActionRouter(this);
	private java.awt.BorderLayout ivjMainPanelBorderLayout = null;
	private javax.swing.JScrollPane ivjTextAreaScrollPane = null;
	private javax.swing.JTextArea ivjTextArea = null;
	private javax.swing.JLabel ivjTopicLabel = null;
	
	/**
	 * constructeur vide
	 */
	public MessageConfirmDialog() {
		super();
		
		initialize();
	}
	
	/**
	 * constructeur avec un parent
	 * @param owner le parent
	 * @param title le titre de la boite de dialog
	 */
	public MessageConfirmDialog(
		java.awt.Component owner,
		String title) {
		super(owner, -1, title, "");
		initialize();
	}
	
	/**
	 * constructeur avec un parent et une aide en ligne
	 * @param owner le parent
	 * @param title le titre de la boite de dialog
	 * @param cb l'objet pour l'aide en ligne
	 */
	public MessageConfirmDialog(
		java.awt.Component owner,
		String title,
		HelpProvider cb) {
		super(owner, -1, title, "");
		setCallback(cb);
		initialize();
	}
	
	/**
	 * constructeur avec un parent
	 * @param owner le parent
	 * @param title le titre de la boite
	 * @param msg le message a afficher
	 */
	public MessageConfirmDialog(
		java.awt.Component owner,
		String title,
		String msg) {
		super(owner, -1, title, "");
		getTextArea().setText(msg);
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
				ivjMainPanel.setBounds(31, 183, 275, 134);
				getMainPanel().add(getRightPanel(), decode(""));
				getMainPanel().add(getLeftPanel(), decode(""));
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
			ivjMainPanelBorderLayout.setVgap(5);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjMainPanelBorderLayout;
	}
	private javax.swing.JLabel getTopicLabel() {
		if (ivjTopicLabel == null)
			try {
				ivjTopicLabel = new javax.swing.JLabel();
				ivjTopicLabel.setName(decode(""));
				ivjTopicLabel.setText(rsrc.getString(decode("")));
				ivjTopicLabel.setHorizontalAlignment(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return ivjTopicLabel;
	}
	/**
	 * Return the MessagePanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getLeftPanel() {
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
				constraintsTopicLabel.insets = new java.awt.Insets(8, 12, 0, 12);
				getLeftPanel().add(getTopicLabel(), constraintsTopicLabel);
				java.awt.GridBagConstraints constraintsTextArea =
					new java.awt.GridBagConstraints(); // text area constraints
				constraintsTextArea.gridx = 0;
				constraintsTextArea.gridy = 1;
				constraintsTextArea.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTextArea.weightx = 1.0;
				constraintsTextArea.weighty = 1.0;
				constraintsTextArea.ipady = 35;
				constraintsTextArea.insets = new java.awt.Insets(4, 12, 4, 12);
				getLeftPanel().add(getTextAreaScrollPane(), constraintsTextArea);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return ivjLeftPanel;
	}
	/**
	 * Return the ButtonPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getRightPanel() {
		if (ivjRightPanel == null)
			try {
				ivjRightPanel = new javax.swing.JPanel();
				ivjRightPanel.setName(decode(""));
				ivjRightPanel.setLayout(createRightPanelFlowLayout());
				getRightPanel().add(getCancelButton(), getCancelButton().getName());
				getRightPanel().add(getOkButton(), getOkButton().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return ivjRightPanel;
	}
	/**
	 * Return the RightPanelFlowLayout property value.
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout createRightPanelFlowLayout() {
		java.awt.FlowLayout ivjRightPanelFlowLayout = null;
		try {
			ivjRightPanelFlowLayout = new java.awt.FlowLayout();
			ivjRightPanelFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			ivjRightPanelFlowLayout.setVgap(4);
			ivjRightPanelFlowLayout.setHgap(12);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjRightPanelFlowLayout;
	}
	/**
	 * Return the TextAreaScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getTextAreaScrollPane() {
		if (ivjTextAreaScrollPane == null)
			try {
				ivjTextAreaScrollPane = new javax.swing.JScrollPane();
				ivjTextAreaScrollPane.setName(decode(""));
				getTextAreaScrollPane().setViewportView(getTextArea());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return ivjTextAreaScrollPane;
	}
	/**
	 * retourne la zone de texte multi-ligne
	 * @return javax.swing.JTextArea la zone de texte
	 */
	public javax.swing.JTextArea getTextArea() {
		if (ivjTextArea == null)
			try {
				ivjTextArea =  new SearchableTextArea();
				ivjTextArea.setName(decode(""));
				ivjTextArea.setBounds(0, 0, 160, 120);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return ivjTextArea;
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
		} // proces a la main du buildDialog
		catch (Exception e) {
			handleException(e);
		}
	} // end of initialize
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
		dialog.setSize(320, 160);
		dialog.setResizable(true);
	}
	// acces pour le routeur d'evenements
	static javax.swing.JButton getCancelButtonOf(MessageConfirmDialog target) {
		return target.getCancelButton();
	}
	static void cancelClicked(MessageConfirmDialog target, java.awt.event.ActionEvent actionEvent) {
		target.handleCancelAction(actionEvent);
	}
	static javax.swing.JButton getOkButtonOf(MessageConfirmDialog target) {
		return target.getOkButton();
	}
	static void okClicked(MessageConfirmDialog target, java.awt.event.ActionEvent actionEvent) {
		target.handleOkAction(actionEvent);
	}
	/**
	 * cette methode decode les chaines codees
	 * dont le code correspond a celui d'origine 
	 * 'xoré' avec une chaine de cle positionnee 
	 * sur 5 caracteres 
	 * 
	 * @param s la chaine a appliquer le decodage 
	 * @return la chaine en clair 
	 * 
	 */
	private static String decode(String s) {
		final char t[] = s.toCharArray();
		final int iiN = t.length;
		for (int ii = 0; ii < iiN; ii++)
			switch (ii % 5) {
				case 0 :
					t[ii] ^= 51;
					break;
				case 1 :
					t[ii] ^= 99;
					break;
				case 2 :
					t[ii] ^= 114;
					break;
				case 3 :
					t[ii] ^= 5;
					break;
				default :
					t[ii] ^= 76;
					break;
			}
		return new String(t);
	}
}
