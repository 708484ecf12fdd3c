/*
 * Builds and shows a dialog that turns an action's text into an encrypted key and lets the user
 * copy it or export it to a file. The Frame constructor stores the action and its text, then
 * initialize builds the panels, registers one shared listener, calls generateKey, centres the
 * dialog and shows it. generateKey encrypts the action text (or a newly generated key when the
 * text is null), puts the result in the read-only key field and commits the action's security
 * connection. Every handle method sends any Throwable to handleError, which rolls back the
 * repository connection, reports the error and disposes the dialog. The static peek and dispatch
 * methods give other classes in this package access to the private getters and handlers.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.crypto.Crypto;
import com.torrorix.core.ValidationException;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpEncryptionKey;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public class EncryptionKeyDialog3 extends JDialog {

    /**
     * Loaded once when the class is initialised; all titles, tooltips and messages below are
     * looked up in this bundle.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    private JPanel buttonPanel = null;
    private SnpAction action = null;
    private JTextField keyField = null;
    private JButton closeButton = null;
    /**
     * One listener instance serves the close button, copy item, key field, info button and window.
     * It is created during field initialisation, so it already exists when initialize calls
     * registerListeners.
     */
    DialogListener2 listener = new DialogListener2(this);
    private JTextPane infoPane = null;
    private JMenuItem copyMenuItem = null;
    private JPopupMenu popupMenu = null;
    final Toolkit toolkit = Toolkit.getDefaultToolkit();
    /**
     * Captured at construction; copySelection writes to this clipboard rather than looking it up
     * on each copy.
     */
    final Clipboard clipboard = toolkit.getSystemClipboard();
    private JButton infoButton = null;
    /**
     * Plain text to encrypt. When null, generateKey stores a freshly generated key here, so a
     * later call encrypts the same text again.
     */
    private String actionText = null;
    private JPanel topPanel = null;
    private JPanel bottomPanel = null;
    private FlowLayout buttonLayout = null;
    private SnpsUserParam userParam = null;
    public EncryptionKeyDialog3() {
        super();
        initialize();
    }
    /**
     * Only calls super: no content pane, listeners or key are set up by this constructor.
     */
    public EncryptionKeyDialog3(
            Dialog owner
    ) {
        super(owner);
    }
    public EncryptionKeyDialog3(
            Frame owner,
            SnpAction snpAction,
            String actText
    ) {
        super(owner);

        this.action = snpAction;
        this.actionText = actText;
        initialize();

    }

    /**
     * Each handle method runs one step and catches Throwable, Errors included, so a failure inside
     * a listener callback ends in handleError and closes the dialog instead of reaching the event
     * thread.
     */
    private void handleCopy(
            ActionEvent e
    ) {
        try { copySelection(); } catch(Throwable t) { handleError(t); }
    }

    private void handleMouse(
            MouseEvent e
    ) {
        try { showPopup(e); } catch(Throwable t) { handleError(t); }
    }

    private void handleExport(
            ActionEvent e
    ) {
        try { exportKey(); } catch(Throwable t) { handleError(t); }
    }

    /**
     * Stores the field text through saveUserParam when the window is closing.
     */
    private void handleWindowClosing(
            WindowEvent e) {
        try { saveUserParam(e); } catch(Throwable t) { handleError(t); }
    }

    private void handleClose(
            ActionEvent e) {
        try { dispose(); } catch(Throwable t) { handleError(t); }
    }

    /**
     * Requires a non-null action. Exceptions from key generation or encryption propagate to
     * initialize; only the commit's SQLException is handled here.
     */
    public void generateKey() throws Exception
    {
        if (actionText == null) { actionText = Crypto.generateKey(); }
        String encrypted = action.encryptAction(actionText);
        getKeyField().setText(encrypted);
        // The commit runs after the field is filled, so a failed commit still leaves the encrypted
        // text shown while an error dialog reports the failure.
        try { action.getSecurityConnection().getConnectConnection().getdBConnection().commit(); }
        catch (SQLException e) { ErrorDialogs.showError(e, this, bundle.getString(decodeString(""))); }
    }

    /**
     * Like the other lazy getters, this builds the component on first call and caches it in its
     * field. If setup throws, handleError runs and the returned component may be only partly
     * configured.
     */
    private JButton getCloseButton() {
        if(closeButton == null) {
            try {
                closeButton = new JButton(); closeButton.setName(decodeString(""));
                closeButton.setText(bundle.getString(decodeString("")));
            } catch(Throwable t) { handleError(t); }
        }
        return closeButton;
    }

    private JButton getInfoButton() {
        if(infoButton == null) {
            try {
                infoButton = new JButton(); infoButton.setName(decodeString(""));
                infoButton.setToolTipText(bundle.getString(decodeString("")));
                infoButton.setText("");
                infoButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
                // The button shows only an icon (its text is empty), so a fixed 20x20 size keeps
                // it small next to the key field.
                infoButton.setPreferredSize(new java.awt.Dimension(20, 20));
                infoButton.setMinimumSize(new java.awt.Dimension(20, 20));
            } catch(Throwable t) { handleError(t); }
        }
        return infoButton;
    }

    /**
     * Despite its name, this builds and caches the buttonPanel field. The nested getContentPanel
     * calls do not recurse, because the field is assigned before them and they return the same
     * panel.
     */
    private JPanel getContentPanel() {
        if(buttonPanel == null) {
            try {
                buttonPanel = new JPanel(); buttonPanel.setName(decodeString(""));

                buttonPanel.setLayout(new BorderLayout());
                buttonPanel.setAlignmentY(0);
                // Top and bottom panels are placed with BorderLayout constraint strings.
                getContentPanel().add(getTopPanel(), decodeString(""));
                getContentPanel().add(getBottomPanel(), decodeString(""));
            } catch(Throwable t) { handleError(t); }
        }
        return buttonPanel;
    }

    private JMenuItem getCopyMenuItem() {
        if(copyMenuItem == null) {
            try {
                copyMenuItem = new JMenuItem(); copyMenuItem.setName(decodeString(""));
                copyMenuItem.setText(bundle.getString(decodeString("")));
            } catch(Throwable t) { handleError(t); }
        }
        return copyMenuItem;
    }

    private JPanel getTopPanel() {
        if(topPanel == null) {
            try {
                topPanel = new JPanel(); topPanel.setName(decodeString(""));
                topPanel.setLayout(new GridBagLayout());

                // Info pane sits in row 0 and spans three columns. In row 1 the key field is in
                // column 0 and takes all extra width (weightx 1.0), the info button is in column
                // 2, and column 1 stays empty.
                GridBagConstraints gbc1 = new GridBagConstraints(); gbc1.gridx = 0; gbc1.gridy = 0;
                gbc1.gridwidth = 3; gbc1.fill = GridBagConstraints.BOTH; gbc1.anchor = GridBagConstraints.NORTHWEST;
                gbc1.insets = new java.awt.Insets(4, 8, 0, 8); getTopPanel().add(getInfoPane(), gbc1);

                GridBagConstraints gbc2 = new GridBagConstraints(); gbc2.gridx = 0; gbc2.gridy = 1;
                gbc2.fill = GridBagConstraints.HORIZONTAL; gbc2.anchor = GridBagConstraints.NORTHWEST;
                gbc2.weightx = 1.0; gbc2.insets = new java.awt.Insets(0, 8, 4, 2); getTopPanel().add(getKeyField(), gbc2);

                GridBagConstraints gbc3 = new GridBagConstraints(); gbc3.gridx = 2; gbc3.gridy = 1;
                gbc3.insets = new java.awt.Insets(0, 2, 4, 8); getTopPanel().add(getInfoButton(), gbc3);
            } catch(Throwable t) { handleError(t); }
        }
        return topPanel;
    }

    private JPanel getBottomPanel() {
        if(bottomPanel == null) {
            try {
                bottomPanel = new JPanel(); bottomPanel.setName(decodeString(""));
                bottomPanel.setLayout(createButtonLayout());
                // The button's own name is passed as the constraint; FlowLayout ignores
                // constraints, so only the order of adding matters.
                getBottomPanel().add(getCloseButton(), getCloseButton().getName());
            } catch(Throwable t) { handleError(t); }
        }
        return bottomPanel;
    }

    /**
     * Makes a new layout on each call: right-aligned, with 8 pixel horizontal and 4 pixel vertical
     * gaps.
     */
    private FlowLayout createButtonLayout() {
        FlowLayout l = null;
        try {
            l = new FlowLayout(); l.setAlignment(FlowLayout.RIGHT); l.setVgap(4); l.setHgap(8);
        } catch(Throwable t) { handleError(t); }
        return l;
    }

    private JPopupMenu getPopupMenu() {
        if(popupMenu == null) {
            try {
                popupMenu = new JPopupMenu(); popupMenu.setName(decodeString(""));
                popupMenu.add(getCopyMenuItem());
            } catch(Throwable t) { handleError(t); }
        }
        return popupMenu;
    }

    private JTextField getKeyField() {
        if(keyField == null) {
            try {
                // Not editable, so export, copy and saveUserParam all read exactly the text that
                // generateKey wrote.
                keyField = new PopupTextField(); keyField.setName(decodeString(""));
                keyField.setEditable(false);
            } catch(Throwable t) { handleError(t); }
        }
        return keyField;
    }

    private JTextPane getInfoPane() {
        if(infoPane == null) {
            try {
                infoPane = new JTextPane();
                infoPane.setName(decodeString(""));
                infoPane.setOpaque(false);
                // This text comes from SnpResEditFrame's resources, not from the class bundle.
                infoPane.setText(SnpResEditFrame.getString(decodeString("")));
                infoPane.setEditable(false);
            } catch(Throwable t) { handleError(t); }
        }
        return infoPane;
    }

    /**
     * Rollback runs before the message. If the rollback throws SQLException, the original error is
     * still shown. The finally block disposes the dialog in every case, so any handled error also
     * closes the window.
     */
    private void handleError(
            Throwable e
    ) {
        try {
            action.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
            ErrorDialogs.showError(e, this, bundle.getString(decodeString("")));
        } catch(SQLException sqle) {
            ErrorDialogs.showError(e, this, bundle.getString(decodeString("")));
        } finally { dispose(); }
    }

    /**
     * Calling the getters here creates any component not yet built; all listeners go to the same
     * shared instance.
     */
    private void registerListeners() throws Exception {
        getCloseButton().addActionListener(listener);
        getCopyMenuItem().addActionListener(listener);
        getKeyField().addMouseListener(listener);
        getInfoButton().addActionListener(listener);
        this.addWindowListener(listener);
    }

    /**
     * The two try blocks are independent: a failure while building the UI goes to handleError, and
     * the second block still runs generateKey and shows the dialog.
     */
    private void initialize() {
        try {
            this.setName(decodeString(""));
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            this.setSize(296, 152);
            this.setTitle(bundle.getString(decodeString("")));
            this.setContentPane(getContentPanel());
            registerListeners();
        } catch(Throwable t) { handleError(t); }
        try {
            generateKey();
            // Centres on the screen. For example, a 1920x1080 screen gives x=960 and y=540, so a
            // 296x152 dialog is placed at (812, 464).
            int x = new Double(getToolkit().getScreenSize().getWidth()).intValue() / 2;
            int y = new Double(getToolkit().getScreenSize().getHeight()).intValue() / 2;
            setLocation(x - getWidth() / 2, y - getHeight() / 2);
            show();
        } catch(ValidationException ve) {
            ErrorDialogs.showError(ve, this, bundle.getString(decodeString("")));
            dispose();
        } catch(Exception e) { handleError(e); }
    }
    /**
     * Does nothing if the save dialog is cancelled. Both files and directories can be selected,
     * and the chosen path gets the fixed suffix appended when it lacks it. Success or failure is
     * reported through a KeyDismissDialog with type 1 or 0.
     */
    public void exportKey() {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new ExtensionFileFilter(new String(decodeString("")),
                bundle.getString(decodeString(""))));
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if(fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            File toFile = fc.getSelectedFile();
            try {
                String fileName = toFile.getAbsolutePath();
                if(!fileName.endsWith(decodeString(""))) {
                    fileName += decodeString("");
                }
                // The key object is built from the field text with a null second argument; its XML
                // export then writes to the adjusted path.
                SnpEncryptionKey ek = new SnpEncryptionKey(getKeyField().getText(), null);
                ek.exportToXmlFile(fileName, false, false, decodeString(""), decodeString(""),
                        decodeString(""));
                new KeyDismissDialog(this, 1,
                        bundle.getString(decodeString("")),
                        bundle.getString(decodeString("")),
                        0);
            } catch(Exception e) {
                new KeyDismissDialog(this, 0, bundle.getString(decodeString("")),
                        bundle.getString(decodeString("")),
                        0);
            }
        }
    }
    /**
     * Copies only the selected text and does nothing when nothing is selected; showPopup selects
     * everything first, so the menu copy takes the whole key.
     */
    public void copySelection() {
        String key = getKeyField().getSelectedText();
        if(key != null) {
            StringSelection clipString = new StringSelection(key);
            // The StringSelection also acts as its own clipboard owner.
            clipboard.setContents(clipString, clipString);
        }
    }
    public void showPopup(MouseEvent e) {
        // The test is equality with the button-3 mask, so the popup opens only for a right-click
        // with no modifier keys held.
        if(e.getModifiers() == e.BUTTON3_MASK) {
            getKeyField().selectAll();
            getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
        }
    }
    /**
     * Runs the dialog with the no-arg constructor and an ExitOnClose3 window listener. After the
     * first show, the size is enlarged by the window insets and the dialog is shown again.
     */
    public static void main(String[] args) {
        try {
            EncryptionKeyDialog3 aEnCrYpTiOnKeYDlG = new EncryptionKeyDialog3();
            aEnCrYpTiOnKeYDlG.setModal(true);
            aEnCrYpTiOnKeYDlG.addWindowListener(new ExitOnClose3());
            aEnCrYpTiOnKeYDlG.show();
            java.awt.Insets insets = aEnCrYpTiOnKeYDlG.getInsets();
            aEnCrYpTiOnKeYDlG.setSize(aEnCrYpTiOnKeYDlG.getWidth()
                    + insets.left + insets.right, aEnCrYpTiOnKeYDlG.getHeight() + insets.top
                    + insets.bottom);
            aEnCrYpTiOnKeYDlG.setVisible(true);
        } catch (Throwable t) {
            // The message goes to System.err, while the stack trace is printed to System.out.
            System.err.println(decodeString(""));
            t.printStackTrace(System.out);
        }
    }
    // Stores the key shown in the field as a user parameter.
    public void saveUserParam(WindowEvent e) {
        // The parameter is looked up by a fixed name on every close, so each close overwrites its
        // value with the current field text.
        userParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        userParam.setValue(getKeyField().getText());
    }
    /**
     * Package-level static bridges that let other classes reach private getters and handlers
     * without making them public.
     */
    static JButton peekCloseButton(EncryptionKeyDialog3 target) { return target.getCloseButton(); }
    static void dispatchClose(EncryptionKeyDialog3 target, ActionEvent event) {  target.handleClose(event); }
    static JMenuItem peekCopyMenuItem(EncryptionKeyDialog3 target) { return target.getCopyMenuItem(); }
    static void dispatchCopy(EncryptionKeyDialog3 target, ActionEvent event) { target.handleCopy(event); }
    static JButton peekInfoButton(EncryptionKeyDialog3 target) { return target.getInfoButton(); }
    static void dispatchExport(EncryptionKeyDialog3 target, ActionEvent event) {  target.handleExport(event); }
    static JTextField peekKeyField(EncryptionKeyDialog3 target) { return target.getKeyField(); }
    static void dispatchMouse(EncryptionKeyDialog3 target, MouseEvent event) {  target.handleMouse(event); }
    static void dispatchWindowClosing(EncryptionKeyDialog3 target, WindowEvent event) { target.handleWindowClosing(event); }

    // Reverses the XOR encoding of string literals.
    private static String decodeString(String phrase)
    { char chars[] = phrase.toCharArray();
        // The XOR mask repeats every five characters: index 0 uses 110, 1 uses 70, 2 uses 32, 3
        // uses 112 and 4 uses 21, so index 7 (7 % 5 = 2) uses 32. Applying the same mask twice
        // gives back the input, and an empty input returns an empty string.
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5) == 0 ? 110 : (i % 5) == 1 ? 70 :
                    (i % 5) == 2 ? 32
                            : (i % 5) == 3 ? 112 : 21;
        }
        return new String(chars);
    }
}
