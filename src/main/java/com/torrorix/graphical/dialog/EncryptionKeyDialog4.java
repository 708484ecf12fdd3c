/*
 * Shows a dialog that displays an encrypted key and lets the user copy it or save it to a file.
 * Construction with a frame stores the transformation object and an optional plain key, then init
 * builds the components, registers the listener and calls fillEncryptedKey, which creates a key
 * when none was given, encrypts it with trt, puts the result in a read-only field and commits the
 * repository connection. Swing components are built lazily by private getters, so each getter
 * returns the same instance on every call. Events reach the private handlers through package-level
 * static accessors called by the listener, and every handler sends failures to showError, which
 * rolls back the connection, reports the error and disposes the dialog. When the window closes,
 * the field text is written to a user parameter.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.ValidationException;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.SnpEncryptionKey;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  Defines a dialog for password encryption
 */

public class EncryptionKeyDialog4 extends javax.swing.JDialog {
    private javax.swing.JPanel mainPanel = null;

    /**
     * Supplies the encryption and the repository connection that is committed after encrypting and
     * rolled back on error; showError and fillEncryptedKey dereference it without a null check.
     */
    private SnpTrt trt = null;
    private JTextField keyField = null;
    private javax.swing.JButton closeButton = null;

    /**
     * Created by a field initializer, which runs after super() and before the constructor body, so
     * it exists when init calls addListeners.
     */
    EncryptionKeyDialogListener listener = new EncryptionKeyDialogListener(this);
    private javax.swing.JTextPane messagePane = null;

    private javax.swing.JMenuItem copyMenuItem = null;
    private javax.swing.JPopupMenu popupMenu = null;

    final java.awt.Toolkit toolkit =
            java.awt.Toolkit.getDefaultToolkit();
    /**
     * Fetched once per dialog; copySelection places the selected key text here.
     */
    final java.awt.datatransfer.Clipboard clipboard =
            toolkit.getSystemClipboard();

	private javax.swing.JButton copyButton = null;
	/**
	 * Holds the plain key, either passed to the constructor or generated by fillEncryptedKey; the
	 * key field shows only its encrypted form.
	 */
	private String key = null;
	private javax.swing.JPanel fieldPanel = null;
	private javax.swing.JPanel buttonPanel = null;
	private java.awt.FlowLayout layout = null;

    /**
     * Assigned only in storeUserParam, when the window closes.
     */
    private SnpsUserParam userParam = null;

    /**
     * Loaded once when the class loads; every label, title and error message comes from this
     * bundle.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    /**
     *  Creates and initializes the dialog.
     */
    public EncryptionKeyDialog4() {
        // This constructor leaves trt null, so fillEncryptedKey inside init cannot encrypt and
        // control passes to the catch blocks in init.
        super();

        init();
    }

    /**
     *  Constructor for the EncryptionKeyDialog object
     *
     *@param  owner
     */
    public EncryptionKeyDialog4(java.awt.Dialog owner) {
        // Unlike the other two constructors, this one does not call init, so no content pane,
        // listener or key is set up.
        super(owner);
    }

    /**
     *  Constructor for the EncryptionKeyDialog object
     *
     *@param  owner  the owning frame
     *@param  trt    used to encrypt the key
     *@param  key    the key to encrypt, or null to generate one
     */
    public EncryptionKeyDialog4(java.awt.Frame owner, SnpTrt trt, String key) {
        // The fields must be set before init, because init calls fillEncryptedKey, which reads key
        // and trt.
        super(owner);

        this.trt = trt;
        this.key = key;

        init();
    }

    /**
     * The handlers below share one pattern: any Throwable from the action goes to showError, which
     * disposes the dialog, so an exception in a handler ends the dialog.
     */
    private void handleCopy(java.awt.event.ActionEvent eventActionPerformed) {
        try {
            copySelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    private void handleMousePopup(java.awt.event.MouseEvent eventActionPerformed) {
        try {
            showPopupMenu(eventActionPerformed);

        } catch (Throwable e) {
            showError(e);
        }
    }

    private void handleSave(java.awt.event.ActionEvent eventActionPerformed) {
        try {
            saveKeyToFile();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Saves the key field text into the user parameter; a failure, such as a missing parameter, is
     * reported and the dialog is disposed.
     */
    private void handleWindowClose(java.awt.event.WindowEvent event) {
        try {
            storeUserParam(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    private void handleClose(java.awt.event.ActionEvent event) {
        try {
            dispose();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * The local variable key declared below shadows the field, so this.key keeps the plain value
     * and only the encrypted string goes into the field. A SQLException from the commit is
     * reported, but the dialog is not disposed and the field keeps its text; any other exception
     * goes up to init.
     */
    public void fillEncryptedKey() throws Exception {

        // generate random user password if none exists
        if (key == null)
            key = Crypto.generateKey();

        // encrypted password
        String key = trt.encryptKm(this.key);
        getKeyField().setText(key);
        // commit the repository connection

        try {
            // Commits after the encryption, which works through the same repository connection
            // that showError rolls back.
            trt.getRepositoryConnection()
                    .getConnectConnection()
                    .getdBConnection()
                    .commit();
        } catch (SQLException e1) {
            ErrorDialogs.showError(
                    e1,
                    this,
                    bundle.getString(decodeString("")));
        }
     
    }

    /**
     *  Gets the closeButton attribute of the EncryptionKeyDialog object
     *
     *@return    The closeButton value
     */
    private javax.swing.JButton getCloseButton() {
        // Each getter builds its component only on the first call and keeps it in the field, so
        // addListeners and the layout code get the same instance.
        if (closeButton == null) {
            try {
                closeButton = new javax.swing.JButton();
                closeButton.setName(decodeString(""));
                closeButton.setText(
                        bundle.getString(decodeString("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return closeButton;
    }

    /**
     *  Gets the copyButton attribute of the EncryptionKeyDialog object
     *
     *@return    The copyButton value
     */
    private javax.swing.JButton getCopyButton() {
        if (copyButton == null) {
            try {
                copyButton = new javax.swing.JButton();
                copyButton.setName(decodeString(""));
                copyButton.setToolTipText(bundle.getString(decodeString("")));
                copyButton.setText("");
                copyButton.setIcon(
                        new javax.swing.ImageIcon(
                                getClass().getResource(decodeString(""))));
                // Setting both preferred and minimum size to 20 by 20 keeps the icon-only button
                // small and square beside the key field, even when GridBagLayout has little room.
                copyButton.setPreferredSize(new Dimension(20, 20));
                copyButton.setMinimumSize(new Dimension(20, 20));
                
            } catch (Throwable e) {
                showError(e);
            }
        }
        return copyButton;
    }

    /**
     *  Gets the mainPanel attribute of the EncryptionKeyDialog object
     *
     *@return    The mainPanel value
     */
    private javax.swing.JPanel getMainPanel() {
        // The getMainPanel() calls inside this block do not loop, because the field is assigned
        // first and the nested call just returns it.
        if (mainPanel == null) {
            try {
                mainPanel = new javax.swing.JPanel();
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(new java.awt.BorderLayout());

                mainPanel.setAlignmentY(0);

                ((javax.swing.JPanel) getMainPanel()).add(
                        getFieldPanel(),
                        decodeString(""));

                ((javax.swing.JPanel) getMainPanel()).add(
                        getButtonPanel(),
                        decodeString(""));

            } catch (Throwable e) {
                showError(e);
            }
        }
        return mainPanel;
    }

    /**
     *  Gets the copyMenuItem attribute of the EncryptionKeyDialog object
     *
     *@return    The copyMenuItem value
     */
    private javax.swing.JMenuItem getCopyMenuItem() {
        if (copyMenuItem == null) {
            try {
                copyMenuItem = new javax.swing.JMenuItem();
                copyMenuItem.setName(decodeString(""));
                copyMenuItem.setText(
                        bundle.getString(decodeString("")));

            } catch (Throwable e) {
                showError(e);
            }
        }
        return copyMenuItem;
    }

    /**
     *  Gets the fieldPanel attribute of the EncryptionKeyDialog object
     *
     *@return    The fieldPanel value
     */
    private JPanel getFieldPanel() {
        if (fieldPanel == null) {
            try {
                // Two rows: the message spans row 0, the key field and copy button share row 1.
                // Column 1 holds no component and takes no width, so the button sits right after
                // the field. Example: the field's right inset of 2 plus the button's left inset of
                // 2 gives 4 pixels between them, and both rows keep 8 pixels at the outer edges.
                fieldPanel = new JPanel();
                fieldPanel.setName(decodeString(""));
                fieldPanel.setLayout(new java.awt.GridBagLayout());

                // message
                java.awt.GridBagConstraints gridBagConstraints =
                        new java.awt.GridBagConstraints();

                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth= 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(4,8,0,8);
                
                getFieldPanel().add(getMessagePane(), gridBagConstraints);
                
                // field
                gridBagConstraints =
                        new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill =
                        java.awt.GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor =
                        java.awt.GridBagConstraints.NORTHWEST;
                // weightx 1 is set only on the field, so it takes all extra width when the dialog
                // grows and the button keeps its size.
                gridBagConstraints.weightx = 1;
                gridBagConstraints.insets = new Insets(0,8,4,2);
                getFieldPanel().add(
                        getKeyField(),
                        gridBagConstraints);

                // button

                gridBagConstraints =
                    new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.insets = new Insets(0,2,4,8);
                getFieldPanel().add(
                        getCopyButton(),
                        gridBagConstraints);

            } catch (Throwable e) {
                showError(e);
            }
        }
        return fieldPanel;
    }

    /**
     *  Gets the buttonPanel attribute of the EncryptionKeyDialog object
     *
     *@return    The buttonPanel value
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                // The panel uses FlowLayout, which places components in the order they are added,
                // so passing the button name as the constraint does not change where it goes.
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setLayout(createFlowLayout());

                ((javax.swing.JPanel) getButtonPanel()).add(
                        getCloseButton(),
                        getCloseButton().getName());

            } catch (Throwable e) {
                showError(e);
            }
        }
        return buttonPanel;
    }

    /**
     *  Creates the layout of the button panel
     *
     *@return    The flowLayout value
     */
    private java.awt.FlowLayout createFlowLayout() {
        java.awt.FlowLayout result = null;

 
        try {
            result = new java.awt.FlowLayout();
            // Right alignment with an 8-pixel horizontal gap puts the close button in the bottom
            // right corner.
            result.setAlignment(java.awt.FlowLayout.RIGHT);
            result.setVgap(4);
            result.setHgap(8);

        } catch (Throwable e) {
            showError(e);
        }

        return result;
    }

    /**
     *  Gets the popupMenu attribute of the EncryptionKeyDialog object
     *
     *@return    The popupMenu value
     */
    private javax.swing.JPopupMenu getPopupMenu() {
        if (popupMenu == null) {
            try {
                popupMenu = new javax.swing.JPopupMenu();
                popupMenu.setName(decodeString(""));
                popupMenu.add(getCopyMenuItem());

            } catch (Throwable e) {
                showError(e);
            }
        }
        return popupMenu;
    }

    /**
     *  Gets the keyField attribute of the EncryptionKeyDialog object
     *
     *@return    The keyField value
     */
    private JTextField getKeyField() {
        if (keyField == null) {
            try {
                // PopupTextField is used through the JTextField type; being read-only, the field
                // still lets the user select and copy the encrypted key but not edit what
                // storeUserParam saves.
                keyField = new PopupTextField();
                keyField.setName(decodeString(""));
                keyField.setEditable(false);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return keyField;
    }

    /**
     *  Gets the messagePane attribute of the EncryptionKeyDialog object
     *
     *@return    The messagePane value
     */
    private javax.swing.JTextPane getMessagePane() {
        if (messagePane == null) {
            try {
                messagePane = new javax.swing.JTextPane();
                messagePane.setName(decodeString(""));

                // Not opaque, so the message pane shows the panel's background and looks like a
                // label, while still wrapping long bundle text.
                messagePane.setOpaque(false);
                messagePane.setText(
                        bundle.getString(
                                decodeString("")));
                messagePane.setEditable(false);

            } catch (Throwable e) {
                showError(e);
            }
        }
        return messagePane;
    }

    /**
     *  Rolls back the repository connection, shows the error and closes
     *  the dialog
     */
    private void showError(Throwable e) {

        // The rollback comes before the message, so the database changes are undone even when the
        // user leaves the message open. If the rollback throws a SQLException, the original error
        // e is still the one shown.
        try {
            trt.getRepositoryConnection()
                    .getConnectConnection()
                    .getdBConnection()
                    .rollback();

            ErrorDialogs.showError(
                    e,
                    this,
                    bundle.getString(decodeString("")));

        } catch (SQLException s) {
            ErrorDialogs.showError(
                    e,
                    this,
                    bundle.getString(decodeString("")));

        } finally {
            // In finally, so the dialog is disposed whether or not the rollback worked; every
            // handler and getter that reaches this method therefore closes the dialog.
            this.dispose();
        }
    }

    /**
     *  Registers the listener on the components and the dialog
     *
     *@exception  Exception Description of the Exception
     */
    private void addListeners() throws Exception {

        // button
        getCloseButton().addActionListener(listener);

        // menu items
        getCopyMenuItem().addActionListener(listener);

        // The mouse listener on the key field drives showPopupMenu, which reacts only to a right
        // click.
        getKeyField().addMouseListener(listener);
        getCopyButton().addActionListener(listener);
        

        // others
        addWindowListener(listener);

    }

    /**
     * Order matters: setSize must come before the centering code, which reads getWidth and
     * getHeight, and fillEncryptedKey runs before show so the field already holds the key when the
     * dialog appears.
     */
    private void init() {
        try {
            setName(decodeString(""));
            setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            setSize(296, 152);
            setTitle(
                    bundle.getString(
                            decodeString("")));
            setContentPane(getMainPanel());

            // Runs after setContentPane, so the lazy getters return the components already placed
            // in the layout.
            addListeners();

        } catch (Throwable e) {
            showError(e);
        }

        // Afficher et centrer la fenetre

        try {
        	
        	// generate key if necessary
            fillEncryptedKey();

            // center
            int x = new java.lang.Double(getToolkit().getScreenSize().getWidth()).intValue()/2;
            // Example: on a 1920 by 1080 screen, x is 960 and y is 540, and with the 296 by 152
            // size set above the dialog goes to 812, 464.
            int y = new java.lang.Double(getToolkit().getScreenSize().getHeight()).intValue()/2;

            setLocation(x-getWidth()/2, y-getHeight()/2);

                this.show();
                
        } catch (ValidationException exeption) {
            ErrorDialogs.showError(
                    exeption,
                    this,bundle.getString(decodeString("")));
            // A ValidationException is shown with its own message and the dialog is disposed
            // without the rollback that showError performs.
            this.dispose();
        } catch (Exception e) {
            showError(e);
        }

    }

    /**
     *  Exports the encrypted key to a file chosen by the user
     */
    public void saveKeyToFile() {

        JFileChooser jfc = new JFileChooser();
        jfc.setFileFilter(
                new ExtensionFileFilter(
                        new String(decodeString("")),
                        bundle.getString(
                                decodeString(""))));
        // Allows a directory to be chosen as well; the path is then used as given, with the suffix
        // added below when it lacks one.
        jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        int returnVal = jfc.showSaveDialog(this);
        if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
            File selectedFile = jfc.getSelectedFile();

            try {
                String path = selectedFile.getAbsolutePath();
                // The suffix is added only when the path does not already end with it, so a name
                // the user typed with the suffix does not get it twice.
                if (!path.endsWith(decodeString("")))
                    path += decodeString("");

                // Built from the field text, so the file holds the encrypted key, not the plain
                // key in the key field.
                SnpEncryptionKey key = new SnpEncryptionKey(getKeyField().getText(), null);

                key.exportToXmlFile(
                        path,
                        false,
                        false,
                        decodeString(""),
                        decodeString(""),
                        decodeString(""));

                // Type 1 is used for the success message here and type 0 for the failure message
                // below; the constructor call alone shows the message.
                MessageDialog msgOK =
                        new MessageDialog(
                                this,
                                1,
                                bundle.getString(
                                        decodeString("")),
                                bundle.getString(
                                        decodeString("")),
                                0);

            } catch (Exception e) {

                MessageDialog msgOK = 
                        new MessageDialog(
                                this,
                                0,
                                bundle.getString(
                                        decodeString("")),
                                bundle.getString(
                                        decodeString("")),
                                0);

                if (OptionDialogBase.branchFlag != 0)
					return;

            }
        }
    }

    /**
     *  Copies the selected text of the key field to the system clipboard
     */
    public void copySelection() {
        // getSelectedText returns null when nothing is selected, and then the clipboard is left
        // unchanged.
        String selectedText = getKeyField().getSelectedText();
        if (selectedText != null) {
            // set contents in clipboard
            java.awt.datatransfer.StringSelection ss =
                    new java.awt.datatransfer.StringSelection(selectedText);
            // The StringSelection is passed both as the contents and as the clipboard owner.
            clipboard.setContents(ss, ss);
        }
    }

    /**
     *  Shows the popup menu on a right click
     */
    public void showPopupMenu(MouseEvent ev) {
        // Uses an exact comparison, so a right click with a modifier key held also sets other bits
        // and does not open the menu.
        if (ev.getModifiers() == MouseEvent.BUTTON3_MASK) {

            // select the whole key
            getKeyField().selectAll();

            // show menu
            getPopupMenu().show(ev.getComponent(), ev.getX(), ev.getY());
        }
    }

    /**
     *  Main method to run the dialog alone
     *
     *@param  args
     */
    public static void main(String[] args) {
        try {
            // The no-argument constructor runs init, which already calls show on a dialog whose
            // trt is null.
            EncryptionKeyDialog4 aRootPaneDialog =
                    new EncryptionKeyDialog4();
            aRootPaneDialog.setModal(true);
            aRootPaneDialog.addWindowListener(new ExitOnClose4());
            aRootPaneDialog.show();
            java.awt.Insets insets = aRootPaneDialog.getInsets();
            // Grows the dialog by its window border. Example: with insets of 4 on the left and
            // right and 30 on top and 4 on the bottom, 296 by 152 becomes 304 by 186.
            aRootPaneDialog.setSize(
                    aRootPaneDialog.getWidth() + insets.left + insets.right,
                    aRootPaneDialog.getHeight() + insets.top + insets.bottom);
            aRootPaneDialog.setVisible(true);
        } catch (Throwable e) {
            System.err.println(decodeString(""));
            e.printStackTrace(System.out);
        }
    }

    /**
     *  Stores the encrypted key in the user parameter
     */
    public void storeUserParam(java.awt.event.WindowEvent event) {

        // Stores the text shown in the field, which is the encrypted key; a missing parameter
        // makes setValue throw, and handleWindowClose reports it.
        userParam =
                SnpsUserParamList.getInstance().getUserParam(
                        decodeString(""));
        userParam.setValue(getKeyField().getText());

    }

    // accessors used by the listener

    static JButton closeButtonOf(EncryptionKeyDialog4 dialog) {
        // The static methods below give a class in this package access to the private getters and
        // handlers, so the listener can match an event source and call the right handler.
        return dialog.getCloseButton();
    }

    static void closeAction(EncryptionKeyDialog4 dialog, ActionEvent event) {
        dialog.handleClose(event);
    }

    static JMenuItem copyMenuItemOf(EncryptionKeyDialog4 dialog) {
        return dialog.getCopyMenuItem();
    }

    static void copyAction(EncryptionKeyDialog4 dialog, ActionEvent event) {
        dialog.handleCopy(event);
    }

    static JButton copyButtonOf(EncryptionKeyDialog4 dialog) {
        return dialog.getCopyButton();
    }

    static void saveAction(EncryptionKeyDialog4 dialog, ActionEvent event) {
        dialog.handleSave(event);
    }

    static JTextField keyFieldOf(EncryptionKeyDialog4 dialog) {
        return dialog.getKeyField();
    }

    static void mousePopupAction(EncryptionKeyDialog4 dialog, MouseEvent event) {
        dialog.handleMousePopup(event);
    }

    static void windowCloseAction(EncryptionKeyDialog4 dialog, WindowEvent event) {
        dialog.handleWindowClose(event);
    }


    /**
     * Each character is XORed with one of five fixed values chosen by its position modulo 5; for
     * example, position 7 uses the third value. XOR is its own inverse, so the same method turns a
     * string into this form and back, and the result always has the same length as the input.
     */
    private static String decodeString(String str) {

        char[] chars = str.toCharArray();
        int size = chars.length;
        for (int i = 0; i < size; i++) {

            int code;
            switch (i%5) {
                case 0 : 
                    code = 0x0a;
                    break;
                case 1 : 
                    code = 0x2b;
                    break;    
              case 2 : 
                    code = 0x59;
                    break;
                case 3 : 
                    code = 0x21;
                    break;        
                default :
                    code = 0x65;
                    break;
            }
            
            chars[i] = (char)(chars[i] ^ code);
       }
        
        return new String(chars);
    }

}
