/*
 * A Swing dialog that turns a seed string, either passed in or freshly generated by Crypto, into
 * an encrypted scenario key through the scenario object, shows the key in a read-only field and
 * commits the scenario's database connection. Widgets are built lazily by getter methods, which
 * initialize() pulls in through the content pane before it attaches one shared listener to them.
 * That listener reaches the private handlers through the static peek and fire methods at the end
 * of the class. Each handler routes any failure to handleError, which rolls the connection back,
 * reports the error and disposes the dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.ValidationException;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.SnpEncryptionKey;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * This dialog encrypts a scenario and displays the resulting key.
 */
public class ScenKeyDialog extends JDialog{
	/**
	 * Resource bundle for the user-visible strings; its base name, like every literal key in this
	 * class, passes through xorText before use.
	 */
	private static ResourceBundle bundle = java.util.ResourceBundle.getBundle(xorText(""
		));
	private JPanel mainPanel = null;
	private SnpScen scen=null;
	private JTextField keyField = null;
	private JButton closeButton = null;
	/**
	 * One listener instance serves button, menu-item, mouse and window events; it receives this
	 * dialog so it can call back into the handlers.
	 */
	SummaryWindowListener listener=new SummaryWindowListener(this);
	private JTextPane infoPane = null;
	private JMenuItem copyItem = null;
	private JPopupMenu popupMenu = null;
	/**
	 * The system clipboard is looked up once at construction, and copySelection writes to it.
	 */
	final Toolkit toolkit = Toolkit.getDefaultToolkit();
	final Clipboard clipboard = toolkit.getSystemClipboard();
	private JButton iconButton = null;  //  @jve:decl-index=0:visual-constraint="242,53"
	/**
	 * Seed text to encrypt; when it is null, encryptIntoField generates one.
	 */
	private String text=null;
	private JPanel centerPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout flowLayout = null;  //  @jve:decl-index=0:visual-constraint="355,256"
	private SnpsUserParam userParam = null;

	/**
	 * This is the default constructor
	 */
	public ScenKeyDialog() {
		super();
		initialize();
	}

	/**
	 * This constructor only sets the owner and never calls initialize(), so no widgets, listeners
	 * or key exist after it.
	 */
	public ScenKeyDialog(Dialog owner) {
		super(owner);
	}
	/**
	 * The scenario and seed must be stored before initialize(), because initialize() encrypts and
	 * shows the dialog straight away.
	 */
	public ScenKeyDialog(Frame owner,SnpScen scen,String key) {
		super(owner);
		this.scen=scen;
		this.text=key;
		initialize();
	}

	/**
	 * Each handler below catches Throwable and passes it to handleError, so a failure in any user
	 * action also rolls back and closes the dialog.
	 */
	private void onCopy(ActionEvent e) {
		try{
			copySelection();
		}
		catch(Throwable th){
			handleError(th);
		}
	}

	private void onMouse(MouseEvent e) {
		try{
			showPopup(e);
		}
		catch(Throwable th){
			handleError(th);
		}
	}

	/**
	 * Runs the file export rather than a clipboard copy; fireExport is its entry point.
	 */
	private void fireCopy(ActionEvent e) {
		try{
			exportKey();
		}
		catch(Throwable th){
			handleError(th);
		}
	}

	private void onWindowClose(WindowEvent e) {
		try{
			saveUserParam(e);
		}
		catch(Throwable th){
			handleError(th);
		}

	}

	private void onClose(ActionEvent e) {
		try{
			dispose();
		}
		catch( Throwable th ){
			handleError( th );
	    }
	}

	/**
	 * Encrypts the seed text into a new scenario key
	 * and puts it into the text field.
	 * The transaction is then committed.
	 *
	 * @throws Exception If the encryption fails.
	 */
	public void encryptIntoField() throws Exception {
		// A new key is generated only when none was supplied, so a caller's seed is always
		// encrypted as given.
		if (text == null) {
			text = Crypto.generateKey();
		}
		// The key is shown before the commit; if the commit fails, the error is reported but the
		// key stays in the field and no rollback happens here.
		String key = scen.encryptScen(text);
		getKeyField().setText(key);
		try {
			scen
				.getRepositoryConnection()
				.getConnectConnection()
				.getdBConnection()
				.commit();
		} catch (SQLException e2) {
			ErrorDialogs.showError(
				e2,
				this,
				bundle.getString(xorText("")));
		}
	}

	/**
	 * This method initializes the close button.
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getCloseButton() {
		if (closeButton == null) {
		   try {
				closeButton = new JButton();
				closeButton.setName(xorText(""));
				closeButton.setText(bundle.getString(xorText("")));
 			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return closeButton;
	}

	/**
	 * This method initializes the icon button.
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getIconButton() {
		if (iconButton == null) {
		   try {
				iconButton = new JButton();
				iconButton.setName(xorText(""));
				iconButton.setToolTipText(bundle.getString(xorText("")));
				iconButton.setText("");
				// The icon is loaded from the classpath relative to this class; a missing resource
				// gives a null URL, ImageIcon then throws, and handleError rolls back and
				// disposes.
				iconButton.setIcon(new ImageIcon(getClass().getResource( xorText( "" ) )));
				iconButton.setPreferredSize(new Dimension(20,20));
				iconButton.setMinimumSize(new java.awt.Dimension(20,20));
 			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return iconButton;
	}

	/**
	 * This method initializes the main panel.
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(xorText(""));
				mainPanel.setLayout(new BorderLayout());
				mainPanel.setAlignmentY(0F);
				// The nested getMainPanel() calls return the field just assigned, so they go no
				// deeper; both panels are placed by BorderLayout constraint strings.
				getMainPanel().add(getCenterPanel(), xorText(""));
				getMainPanel().add(getButtonPanel(), xorText(""));
			} catch (Throwable th) {
				handleError( th );
			}
		}
		return mainPanel;
	}

	/**
	 * This method initializes the copy item.
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getCopyItem() {
		if (copyItem == null) {
			try {
				copyItem = new JMenuItem();
				copyItem.setName(xorText(""));
				copyItem.setText(bundle.getString(xorText("")));
			} catch (Throwable e) {
				handleError( e );
			}
		}
		return copyItem;
	}

	/**
	 * This method initializes the center panel.
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getCenterPanel() {
		if (centerPanel == null) {
		   try {
				centerPanel = new JPanel();
				centerPanel.setName(xorText(""));
				centerPanel.setLayout(new GridBagLayout());
				// Row 0 holds the info pane across three columns; row 1 holds the key field in
				// column 0, which takes all extra width (weightx 1), and the icon button in column
				// 2, with 8 pixel outer margins.
				GridBagConstraints gbcInfo = new GridBagConstraints();
				gbcInfo.gridx = 0;
				gbcInfo.gridy = 0;
				gbcInfo.gridwidth = 3;
				gbcInfo.fill = GridBagConstraints.BOTH;
				gbcInfo.anchor=GridBagConstraints.NORTHWEST;
				gbcInfo.insets = new Insets(4, 8, 0, 8);
				getCenterPanel().add(getInfoPane(), gbcInfo);
				GridBagConstraints gbcKey= new GridBagConstraints();
				gbcKey.gridx = 0;
				gbcKey.gridy = 1;
				gbcKey.fill=GridBagConstraints.HORIZONTAL;
				gbcKey.anchor=GridBagConstraints.NORTHWEST;
				gbcKey.weightx=1;
				gbcKey.insets = new Insets(0, 8, 4, 2);
				getCenterPanel().add(getKeyField(),gbcKey);
				GridBagConstraints gbcIconButton = new GridBagConstraints();
				gbcIconButton.gridx = 2;
				gbcIconButton.gridy = 1;
				gbcIconButton.insets = new Insets(0, 2, 4, 8);
				getCenterPanel().add(getIconButton(), gbcIconButton);
			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return centerPanel;
	}

	/**
	 * This method initializes the button panel.
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
		   try {
				buttonPanel = new JPanel();
				buttonPanel.setName(xorText(""));
				buttonPanel.setLayout(createFlowLayout());
				// FlowLayout does nothing with the name string passed as a constraint, so
				// placement follows the order of add calls.
				getButtonPanel().add(getCloseButton(), getCloseButton().getName());
 			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return buttonPanel;
	}

	/**
	 * This method initializes the flow layout.
	 *
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout createFlowLayout() {
		// A new layout is built on each call and is not cached in the flowLayout field; it
		// right-aligns buttons with 8 pixel horizontal and 4 pixel vertical gaps.
		FlowLayout layout = null;
		try {
			layout = new FlowLayout();
			layout.setAlignment(FlowLayout.RIGHT);
			layout.setVgap(4);
			layout.setHgap(8);
	    }
	    catch (Throwable th) {
 			handleError( th );
	    }
		return layout;
	}

	/**
	 * This method initializes the popup menu for the key field.
	 *
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getPopupMenu() {
		if (popupMenu == null) {
		   try {
			   	popupMenu = new JPopupMenu();
			   	popupMenu.setName(xorText(""));
			   	popupMenu.add(getCopyItem());
 			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return popupMenu;
	}

	/**
	 * This method initializes the key field.
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getKeyField() {
		if (keyField == null) {
		   	try {
		   		keyField = new PopupTextField();
			   	keyField.setName(xorText(""));
			   	// The key field is read-only, so its text can only be selected and copied.
			   	keyField.setEditable(false);
 			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return keyField;
	}

	/**
	 * This method initializes the info pane.
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getInfoPane() {
		if (infoPane == null) {
		   try {
				infoPane = new JTextPane();
				infoPane.setName(xorText(""));
				infoPane.setOpaque(false);
				// The info text comes from SnpResEditFrame's resources, not from this class's
				// bundle.
				infoPane.setText(SnpResEditFrame.getResourceString(xorText("")));
				infoPane.setEditable(false);
 			} catch (Throwable th) {
 				handleError( th );
	   		}
		}
		return infoPane;
	}

	/**
	 * Rolls back the scenario's connection before showing the error; if the rollback itself
	 * throws, the original error is still shown, and the finally block disposes the dialog either
	 * way.
	 */
	private void handleError( Throwable th) {
		try{
			scen
				.getRepositoryConnection()
				.getConnectConnection()
				.getdBConnection()
				.rollback();
			ErrorDialogs.showError(
				th,
				this,
				bundle.getString(xorText("")));
		} catch (SQLException e2) {
			ErrorDialogs.showError(
				th,
				this,
				bundle.getString(xorText("")));
		}
		finally{
	   		this.dispose();
		}
	}

	/**
	 * Adds all listeners.
	 */
	private void addListeners() throws Exception {
		// Every getter here returns the widget already cached by setContentPane, so the listeners
		// attach to the components that are on screen.
		getCloseButton().addActionListener( listener );
        getCopyItem().addActionListener(listener);
        getKeyField().addMouseListener(listener);
        getIconButton().addActionListener(listener);
        addWindowListener(listener);

	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		try {
			// The first try builds the window; any failure there is handled but does not stop the
			// second try, which encrypts and shows.
			setName(xorText(""));
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(296, 152);
			setTitle(bundle.getString(xorText("")));
			setContentPane( getMainPanel());
			addListeners();
		} catch (Throwable th) {
			handleError( th );
		}
		try{
			encryptIntoField();
			// Centres the dialog: on a 1920x1080 screen the 296x152 dialog lands at 960-148=812,
			// 540-76=464.
			int myX = new Double(getToolkit().getScreenSize().getWidth()).intValue() / 2;
		    int myY = new Double(getToolkit().getScreenSize().getHeight()).intValue() / 2;
		    setLocation(myX - getWidth() / 2, myY - getHeight() / 2);
			show();
		}
		catch(ValidationException ve){
			ErrorDialogs.showError(
				ve,
				this,
				bundle.getString(xorText("")));
			dispose();
		}
		catch (Exception th) {
			handleError( th );
		}


	}
	public void exportKey() {
		JFileChooser fc = new JFileChooser();
	    fc.setFileFilter(new ExtensionFileFilter(
		    new String(xorText("")),
		    bundle.getString(xorText(""))
		    ));

	    // Directories can be chosen too; the selected path is used as a file name either way.
	    fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

	    //Choose export file
	    int returnVal = fc.showSaveDialog(this);

	    //if user approves key export
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
		    File tDir = fc.getSelectedFile();

		    // save the key
		    try
		    {
		    	String fName = tDir.getAbsolutePath();
				// The extension is appended only when the chosen name lacks it, so a name that
				// already ends in it is not doubled.
				if( !fName.endsWith( xorText( "" ) ))
					fName += xorText( "" );
		        // The field's current text is wrapped in an SnpEncryptionKey with a null second
		        // argument and written to the chosen file.
		        new SnpEncryptionKey(getKeyField().getText(),null).exportToXmlFile(fName,false,false,xorText(""),xorText(""),xorText(""));
				//success
				new MessageDialog(
					this,
					1,
					bundle.getString(xorText("")),
					bundle.getString(xorText("")),
					0);
			}catch(Exception e)
			{
				// Export errors produce a failure message instead of going to handleError, so the
				// dialog stays open and nothing is rolled back.
				new MessageDialog(
					this,
					0,
					bundle.getString(xorText("")),
					bundle.getString(xorText("")),
					0);
			}
	    }
	}
	public void copySelection(){
    	// Only the selected text is copied; with no selection, getSelectedText returns null and
    	// the clipboard is left unchanged.
    	String text=getKeyField().getSelectedText();
    	if (text!=null){
		    StringSelection selection= new StringSelection(text);
		    // The selection object serves as both the contents and their clipboard owner.
		    clipboard.setContents(selection,selection);
		}
    }
    /**
     * onmouseevent / copy to clipboard via PopupMenu
     * @param event : MouseEvent
     */
    public void showPopup(java.awt.event.MouseEvent event){
    	// Modifiers must equal the right-button mask exactly, so a right-click while Shift or Ctrl
    	// is held opens no menu.
    	if (event.getModifiers()==MouseEvent.BUTTON3_MASK){
    		// The whole key is selected first, so the menu's copy takes the full key, not a
    		// partial selection.
    		getKeyField().selectAll();
    		getPopupMenu().show(event.getComponent(),event.getX(),event.getY());
    	}
    }

	/**
	 * Main method for test purposes.
	 */
	public static void main(String[] args) {
		try {
			ScenKeyDialog aScenKeyDialog;
			aScenKeyDialog = new ScenKeyDialog();
			aScenKeyDialog.setModal(true);
			aScenKeyDialog.addWindowListener(new ExitOnCloseListener());
			aScenKeyDialog.show();
			// After the dialog closes, its size is grown by the border insets and it is shown
			// again.
			Insets insets = aScenKeyDialog.getInsets();
			aScenKeyDialog.setSize(aScenKeyDialog.getWidth() + insets.left + insets.right, aScenKeyDialog.getHeight() + insets.top + insets.bottom);
			aScenKeyDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(xorText(""));
			exception.printStackTrace(System.out);
		}
	}
	public void saveUserParam(WindowEvent e){
		// Looks up a named user parameter from the shared list and overwrites its value with the
		// key currently shown.
		this.userParam=SnpsUserParamList.getInstance().getUserParam(xorText(""));
		userParam.setValue(getKeyField().getText());
	}

	// Accessors used by the event handler.
	static JButton peekCloseButton(ScenKeyDialog dialog) {
		return dialog.getCloseButton();
	}

	static void fireClose(ScenKeyDialog dialog, ActionEvent e) {
		dialog.onClose(e);
	}

	static JMenuItem peekCopyItem(ScenKeyDialog dialog) {
		return dialog.getCopyItem();
	}

	static void fireCopy(ScenKeyDialog dialog, ActionEvent e) {
		dialog.onCopy(e);
	}

	static JButton peekIconButton(ScenKeyDialog dialog) {
		return dialog.getIconButton();
	}

	static void fireExport(ScenKeyDialog dialog, ActionEvent e) {
		dialog.fireCopy(e);
	}

	static JTextField peekKeyField(ScenKeyDialog dialog) {
		return dialog.getKeyField();
	}

	static void fireMouse(ScenKeyDialog dialog, MouseEvent e) {
		dialog.onMouse(e);
	}

	static void fireWindow(ScenKeyDialog dialog, WindowEvent e) {
		dialog.onWindowClose(e);
	}


/**
 * Each character is XORed with the entry at index i % 5 of a fixed five-value table, so the sixth
 * character reuses the first value; applying the method twice returns the original text.
 */
private static String xorText(String cText) {
	char[] acText = cText.toCharArray();

	for (int i = 0, nSize = acText.length; i < nSize; i++)
		acText[i] = (char) (acText[i] ^ (new int[] {106, 121, 118, 67, 38})[i % 5]);

	return new String(acText);
}

}
