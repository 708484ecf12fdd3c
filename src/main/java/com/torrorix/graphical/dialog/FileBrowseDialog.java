/*
 * A modal dialog that lets the user type a file path or pick one with a chooser, records how it
 * was closed, and later imports the chosen file into a DwgObject and commits the database
 * connection. Widgets are built lazily by their getters and pulled in by initialize through
 * getContentPanel. One shared dispatcher is registered on the path, browse and cancel buttons, and
 * the package-level peek and forward methods give other classes in the package access to those
 * buttons and the private handlers. Each handler sends any Throwable to handleError, which shows
 * an error dialog. onOk turns the path field's text into the selectedUrl and sets result to 0,
 * onCancel sets result to 1, and importAndCommit uses selectedUrl, so onOk must have succeeded
 * first.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.FlowLayout;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileBrowseDialog extends JDialog

{
	/**
	 * Passed to addActionListener for three buttons, so a single instance receives all their
	 * action events.
	 */
	FileBrowseActionDispatcher listener = new FileBrowseActionDispatcher(this);
	/**
	 * Loaded once at class initialization; a missing bundle makes the class fail to initialize.
	 */
	private static java.util.ResourceBundle messages = java.util.ResourceBundle.getBundle(decryptString(""));
	private JButton cancelButton = null;
	private JButton browseButton = null;
	private JButton pathButton = null;
	private JPanel contentPanel = null;
	private JLabel messageLabel = null;
	private JPanel centerPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout buttonLayout = null;
	private JTextField pathField = null;

	// Résultat de la dernière fermeture
	protected int result = -1;

	// Object sélectionné par l'utilisateur
	private URL selectedUrl;

	/**
	 * Calls onBrowse, and any Throwable is shown through handleError.
	 */
	private void handleBrowseAction(java.awt.event.ActionEvent e)
	{
		try
		{
			this.onBrowse(e);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * If File.toURL throws inside onOk, handleError shows the error and the dialog stays open,
	 * because dispose is never reached.
	 */
	private void handleOkAction(java.awt.event.ActionEvent e)
	{
		try
		{
			this.onOk(e);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * Calls onCancel under the same catch-all.
	 */
	private void handleCancelAction(java.awt.event.ActionEvent e)
	{
		try
		{
			this.onCancel(e);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * 
	 * @param importedObject Object qui vient de recevoir l'import.
	 */
	public void importAndCommit(DwgObject importedObject) throws Exception
	{
		// Import des mises à jour
		importedObject.importReplace(selectedUrl);
		// Commit de l'import
		importedObject.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			try
			{
				cancelButton = new javax.swing.JButton();
				cancelButton.setName(decryptString(""));
				// The button text is looked up in the messages bundle.
				cancelButton.setText(messages.getString(decryptString("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return cancelButton;
	}

	/**
	 * This method initializes browseButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getBrowseButton()
	{
		if (browseButton == null)
		{
			try
			{
				browseButton = new javax.swing.JButton();
				browseButton.setName(decryptString(""));
				// Equal preferred, minimum and maximum sizes fix the browse button at 79x25.
				browseButton.setPreferredSize(new java.awt.Dimension(79,25));
				browseButton.setText(messages.getString(decryptString("")));
				browseButton.setMinimumSize(new java.awt.Dimension(79,25));
				browseButton.setMaximumSize(new java.awt.Dimension(79,25));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return browseButton;
	}

	/**
	 * This method initializes pathButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getPathButton()
	{
		if (pathButton == null)
		{
			try
			{
				pathButton = new javax.swing.JButton();
				pathButton.setName(decryptString(""));
				pathButton.setText(decryptString(""));
				pathButton.setMaximumSize(new java.awt.Dimension(20,20));
				pathButton.setPreferredSize(new java.awt.Dimension(20,20));
				// A zero margin leaves the whole fixed 20x20 area for the button's text.
				pathButton.setMargin(new java.awt.Insets(0,0,0,0));
				pathButton.setMinimumSize(new java.awt.Dimension(20,20));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return pathButton;
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel()
	{
		if (contentPanel == null)
		{
			try
			{
				contentPanel = new javax.swing.JPanel();
				contentPanel.setName(decryptString(""));
				contentPanel.setLayout(new java.awt.BorderLayout());
				// This call returns the field assigned above instead of recursing, so the center
				// and button panels are added to the same panel.
				getContentPanel().add(getCenterPanel(),decryptString(""));
				getContentPanel().add(getButtonPanel(),decryptString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return contentPanel;
	}

	/**
	 * This method initializes messageLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getMessageLabel()
	{
		if (messageLabel == null)
		{
			try
			{
				messageLabel = new javax.swing.JLabel();
				messageLabel.setName(decryptString(""));
				messageLabel.setText(SnpResEditFrame.getResourceString(decryptString("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return messageLabel;
	}

	/**
	 * This method initializes centerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getCenterPanel()
	{
		if (centerPanel == null)
		{
			try
			{
				centerPanel = new javax.swing.JPanel();
				centerPanel.setName(decryptString(""));
				centerPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints consSmallStartGrid = new java.awt.GridBagConstraints();
				consSmallStartGrid.gridx = 1;
				consSmallStartGrid.gridy = 1;
				// Anchor 17 is WEST and 18 is NORTHWEST. Row 1 holds the message label, and row 2
				// holds the path field followed by the square path button.
				consSmallStartGrid.anchor = 17;
				consSmallStartGrid.insets = new java.awt.Insets(8,10,0,0);
				getCenterPanel().add(getMessageLabel(),consSmallStartGrid);
				java.awt.GridBagConstraints consSmallStartGrid1 = new java.awt.GridBagConstraints();
				consSmallStartGrid1.gridx = 1;
				consSmallStartGrid1.gridy = 2;
				// Fill 2 is HORIZONTAL, and with both weights at 1.0 the field absorbs all spare
				// space while the button in column 2 keeps its fixed size.
				consSmallStartGrid1.fill = 2;
				consSmallStartGrid1.anchor = 18;
				consSmallStartGrid1.weightx = 1.0;
				consSmallStartGrid1.weighty = 1.0;
				consSmallStartGrid1.insets = new java.awt.Insets(0,10,0,4);
				getCenterPanel().add(getPathField(),consSmallStartGrid1);
				java.awt.GridBagConstraints consFillCenterGrid5 = new java.awt.GridBagConstraints();
				consFillCenterGrid5.gridx = 2;
				consFillCenterGrid5.gridy = 2;
				consFillCenterGrid5.anchor = 18;
				consFillCenterGrid5.insets = new java.awt.Insets(0,0,0,8);
				getCenterPanel().add(getPathButton(),consFillCenterGrid5);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return centerPanel;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getButtonPanel()
	{
		if (buttonPanel == null)
		{
			try
			{
				buttonPanel = new javax.swing.JPanel();
				buttonPanel.setName(decryptString(""));
				buttonPanel.setLayout(createButtonLayout());
				// FlowLayout ignores the name strings passed as constraints, so the order of these
				// adds sets the on-screen order: browse, then cancel, right-aligned.
				getButtonPanel().add(getBrowseButton(),getBrowseButton().getName());
				getButtonPanel().add(getCancelButton(),getCancelButton().getName());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return buttonPanel;
	}

	/**
	 * Procédure utile à la création du layout
	 */
	private FlowLayout createButtonLayout()
	{
		// Stays null if construction fails, in which case setLayout receives null.
		FlowLayout layout = null;
		try
		{
			layout = new java.awt.FlowLayout();
			layout.setAlignment(java.awt.FlowLayout.RIGHT);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
		return layout;
	}

	/**
	 * This method initializes pathField
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getPathField()
	{
		if (pathField == null)
		{
			try
			{
				// PopupTextField must be a JTextField subclass to fit this field, and the getter
				// exposes only the JTextField type.
				pathField = new PopupTextField();
				pathField.setName(decryptString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return pathField;
	}

	/**
	 * Only this constructor and the Frame-owner constructor call initialize. The others build no
	 * widgets, install no listeners and do no centering.
	 */
	public FileBrowseDialog()
	{
		super();

		initialize();
	}

	public FileBrowseDialog(java.awt.Dialog owner)
	{
		super(owner);
	}

	public FileBrowseDialog(java.awt.Dialog owner,String title)
	{
		super(owner,title);
	}

	public FileBrowseDialog(java.awt.Dialog owner,String title,boolean modal)
	{
		super(owner,title,modal);
	}

	public FileBrowseDialog(java.awt.Dialog owner,boolean modal)
	{
		super(owner,modal);
	}

	public FileBrowseDialog(java.awt.Frame owner)
	{
		super(owner);

		initialize();
	}

	public FileBrowseDialog(java.awt.Frame owner,String title)
	{
		super(owner,title);
	}

	public FileBrowseDialog(java.awt.Frame owner,String title,boolean modal)
	{
		super(owner,title,modal);
	}

	public FileBrowseDialog(java.awt.Frame owner,boolean modal)
	{
		super(owner,modal);
	}

	/**
	 * Retourne la valeur de result.
	 * 
	 * @return Retourne result.
	 */
	public int getResult()
	{
		// result starts at -1 and keeps that value if the window is closed any way other than onOk
		// (0) or onCancel (1), for example with the title-bar close box.
		return result;
	}

	/**
	 * Procédure de traitement des exceptions
	 * 
	 * @param th exception à afficher
	 */
	private void handleError(Throwable th)
	{
		// Shows the Throwable in an error dialog parented to this dialog, using a message from the
		// bundle.
		ErrorDialogs.showError(th,this,messages.getString(decryptString("")));
	}

	/**
	 * One dispatcher instance is added to three buttons; a second call would register duplicates.
	 */
	private void registerListeners() throws Exception
	{
		// Listener du composant pathButton
		getPathButton().addActionListener(listener);
		// Listener du composant browseButton
		getBrowseButton().addActionListener(listener);
		// Listener du composant cancelButton
		getCancelButton().addActionListener(listener);
	}

	private void initialize()
	{
		try
		{
			this.setName(decryptString(""));
			this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setSize(354,119);
			// Being modal, showing the dialog blocks the caller until dispose, so getResult is
			// meaningful only afterwards.
			this.setModal(true);
			this.setTitle(SnpResEditFrame.getResourceString(decryptString("")));
			this.setContentPane(getContentPanel());
			registerListeners();
		}
		catch (Throwable th)
		{
			handleError(th);
		}
		// Centrage sur la fenêtre propriétaire
		int i = getOwner().getWidth() / 2;
		int j = getOwner().getHeight() / 2;
		this.setLocation(i - getWidth() / 2 + new Double(getOwner().getLocationOnScreen().getX()).intValue(),
				j - getHeight() / 2 + new Double(getOwner().getLocationOnScreen().getY()).intValue());
	}

	public void onCancel(java.awt.event.ActionEvent e)
	{
		// 1 marks cancellation, and dispose ends the modal wait of whoever showed the dialog.
		this.result = 1;
		dispose();
	}

	public void onOk(java.awt.event.ActionEvent e) throws Exception
	{
		this.result = 0;
		// result is set before the conversion, so if toURL throws, result already reads 0 while
		// selectedUrl keeps its previous value. File resolves relative text against the working
		// directory.
		selectedUrl = new File(getPathField().getText()).toURL();
		dispose();
	}

	public void onBrowse(java.awt.event.ActionEvent e)
	{
		JFileChooser selectFileDialog = new JFileChooser("");

		String[] extensions =
		{ decryptString("") };
		String description = SnpResEditFrame.getResourceString(decryptString(""));

		// The chooser filters on the single extension from the list and a bundle description.
		selectFileDialog.setFileFilter(new ExtensionFileFilter(extensions,description));
		// The field is updated only on APPROVE_OPTION, so cancelling the chooser leaves the typed
		// path unchanged.
		if (selectFileDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			Object file = null;
			String path = selectFileDialog.getSelectedFile().getAbsolutePath();
			getPathField().setText(path);
		}
	}

	/**
	 * Procédure de lancement autonome de la boite de dialogue
	 */
	public static void main(String[] args)
	{
		try
		{
			FileBrowseDialog aFileBrowseDialog = new FileBrowseDialog();
			aFileBrowseDialog.setModal(true);
			aFileBrowseDialog.addWindowListener(new ExitOnCloseListener());
			// The dialog is modal, so show blocks here until it is closed; the inset resize and
			// the second setVisible run only afterwards.
			aFileBrowseDialog.show();
			java.awt.Insets insets = aFileBrowseDialog.getInsets();
			aFileBrowseDialog.setSize(aFileBrowseDialog.getWidth() + insets.left + insets.right,aFileBrowseDialog
					.getHeight()
					+ insets.top + insets.bottom);
			aFileBrowseDialog.setVisible(true);
		}
		catch (Throwable exception)
		{
			// The decoded message goes to standard error, while the stack trace goes to standard
			// output.
			System.err.println(decryptString(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Décode une String
	 * 
	 * @param s Chaine en entrée
	 * @return Chaine en sortie
	 */
	private static String decryptString(String s)
	{
		char ac[] = s.toCharArray();
		for(int i = 0; i < ac.length; i++)
		{
			char c = ac[i];
			int j;
			// Same XOR scheme as the other dialog's decoder, but with a different set of five
			// values, so the same input produces different output in each class.
			switch(i % 5)
			{
			case 0: // '\0'
				j = 106;
				break;

			case 1: // '\001'
				j = 59;
				break;

			case 2: // '\002'
				j = 103;
				break;

			case 3: // '\003'
				j = 39;
				break;

			default:
				j = 65;
				break;
			}
			c = (char)(c ^ j);
			ac[i] = c;
		}

		return new String(ac);
	}

	/**
	 * Each peek call builds its button on demand through the private getter.
	 */
	static javax.swing.JButton peekPathButton(FileBrowseDialog dialog) {
		return dialog.getPathButton();
	}

	static void forwardBrowseAction(FileBrowseDialog dialog, java.awt.event.ActionEvent e) {
		dialog.handleBrowseAction(e);
	}

	static javax.swing.JButton peekBrowseButton(FileBrowseDialog dialog) {
		return dialog.getBrowseButton();
	}

	/**
	 * Goes through handleOkAction, so a failing onOk is reported and the dialog stays open.
	 */
	static void forwardOkAction(FileBrowseDialog dialog, java.awt.event.ActionEvent e) {
		dialog.handleOkAction(e);
	}

	static javax.swing.JButton peekCancelButton(FileBrowseDialog dialog) {
		return dialog.getCancelButton();
	}

	static void forwardCancelAction(FileBrowseDialog dialog, java.awt.event.ActionEvent e) {
		dialog.handleCancelAction(e);
	}
}
