/*
 * Shows a modal Swing dialog that lists saved repository logins, lets the user add, edit or delete
 * them, and signs in with the selected one. The constructor's call to initialize builds every
 * widget lazily and routes their action events to one shared LoginActionDispatcher. It then runs
 * refreshAll, which loads the logins from XML, fills the combo box and picks the starting login.
 * Edits go through ConnectionDialog3 and are kept by saveAndRefresh, which rewrites the login file
 * and reloads the whole dialog. Sign-in, in changePassword, opens the connections, keeps the
 * security connection and manager in fields, and sets result for the caller to read after the
 * dialog closes.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.ConnectionException;
import com.torrorix.core.ImportException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.tools.dialog.HiddenOwnerDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.ImportDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.connection.DwgJdbcConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionsCreator;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.TextException;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Acts as its own KeyListener so that releasing Enter clicks OK. Every widget field starts null
 * and is created on first use by its getter or builder, so components always come from those
 * methods and never from the fields directly.
 */
public class LoginDialog2
extends HiddenOwnerDialog
implements KeyListener {
    /**
     * Loaded when the class initializes; if the bundle cannot be found, ResourceBundle.getBundle
     * throws and the class fails to load.
     */
    private static ResourceBundle errorBundle = ResourceBundle.getBundle(LoginDialog2.decodeString(""));
    /**
     * Saved logins in the same order as the combo box entries, so combo index i always refers to
     * logins.elementAt(i). It is rebuilt by loadLogins on every refresh.
     */
    private SnpsSortedVector logins = null;
    /**
     * Lists from the first two parses in loadLogins. They are passed unchanged to
     * ConnectionDialog3 when a login is added or edited.
     */
    private List xmlLoginList = null;
    private List xmlObjectList = null;
    /**
     * Login whose settings fill the user and password fields and are used for sign-in; it is null
     * when there are no logins or after a delete.
     */
    private SnpLogin selectedLogin = null;
    /**
     * Replaced by the import security manager in loadLogins and by the token from the new
     * connections in connectToRepositoryFlagged.
     */
    private DwgSecurityManager securityManager = null;
    private DwgConnectConnection repositoryConnection;
    private DwgConnectConnection securityConnection;
    /**
     * Outcome for the caller: -1 until the dialog closes, 1 after cancel, 0 after a successful
     * sign-in.
     */
    private int result = -1;
    static ResourceBundle labelBundle = ResourceBundle.getBundle(LoginDialog2.decodeString(""));
    static String resourceKey = LoginDialog2.decodeString("");
    /**
     * True only while refreshAll runs, so selectLogin ignores the combo events that
     * removeAllItems, addItem and setSelectedIndex raise during a reload.
     */
    protected boolean refreshing = false;
    private static final String emptyText1 = "";
    private static final String emptyText2 = "";
    private static final String emptyText3 = "";
    private static final String emptyText4 = "";
    /**
     * Printf-style pattern used by the icon buttons to report a missing image resource.
     */
    private static final String errorFormat = labelBundle.getString(LoginDialog2.decodeString(""));
    private static final String deleteMessage = labelBundle.getString(LoginDialog2.decodeString(""));
    private static final String missingResourceMessage = labelBundle.getString(LoginDialog2.decodeString(""));
    private static final String dbErrorTitle = labelBundle.getString(LoginDialog2.decodeString(""));
    private static final String securityErrorTitle = labelBundle.getString(LoginDialog2.decodeString(""));
    private JLabel nameLabel = null;
    private JLabel userLabel = null;
    private JLabel passwordLabel = null;
    private JPanel contentPanel = null;
    private JPanel buttonPanel = null;
    private JPanel formPanel = null;
    private JButton deleteButton = null;
    private JButton editButton = null;
    private JButton addButton = null;
    private JPanel iconPanel = null;
    /**
     * One dispatcher receives action events from the combo box and from every button that
     * registerListeners wires up.
     */
    LoginActionDispatcher actionHandler = new LoginActionDispatcher(this);
    private JTextField userField = null;
    private JPasswordField passwordField = null;
    private JComboBox loginCombo = null;
    private JButton cancelButton = null;
    private JButton helpButton = null;
    private JButton okButton = null;
    HelpProvider repository;
    /**
     * Cached results of Class.forName in loadLogins, so each class name is looked up only once per
     * run; a failed lookup is turned into NoClassDefFoundError.
     */
    static Class filterClassA;
    static Class filterClassB;
    static Class filterClassC;

    /**
     * No help provider is set, so getRepository returns null until setRepository is called.
     */
    public LoginDialog2() {
        this.initialize();
    }

    public LoginDialog2(HelpProvider helpprovider) {
        this.repository = helpprovider;
        this.initialize();
    }

    /**
     * Each onXxx handler has the same shape: it runs one action and sends any Throwable, including
     * Errors, to showError, so no exception escapes into the Swing event thread.
     */
    void onAddClicked(ActionEvent actionevent) {
        try {
            this.addLogin(actionevent);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
    }

    void onEditClicked(ActionEvent actionevent) {
        try {
            this.editLogin(actionevent);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
    }

    void onDeleteClicked(ActionEvent actionevent) {
        try {
            this.deleteLogin(actionevent);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
    }

    void onLoginSelectionChanged(ActionEvent actionevent) {
        try {
            this.selectLogin(actionevent);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
    }

    void onChangePasswordClicked(ActionEvent actionevent) {
        try {
            this.changePassword(actionevent);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
    }

    void onCancelClicked(ActionEvent actionevent) {
        try {
            this.cancel(actionevent);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
    }

    /**
     * Only builds and styles the button. Its action listener is added later, in registerListeners,
     * which initialize calls.
     */
    JButton getCancelButton() {
        if (this.cancelButton == null) {
            try {
                this.cancelButton = new JButton();
                this.cancelButton.setName(LoginDialog2.decodeString(""));
                this.cancelButton.setPreferredSize(new Dimension(80, 27));
                this.cancelButton.setMnemonic('C');
                this.cancelButton.setText(labelBundle.getString(LoginDialog2.decodeString("")));
                this.cancelButton.setMargin(new Insets(2, 8, 2, 8));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.cancelButton;
    }

    private JButton getHelpButton() {
        if (this.helpButton == null) {
            try {
                this.helpButton = new JButton();
                this.helpButton.setName(LoginDialog2.decodeString(""));
                this.helpButton.setPreferredSize(new Dimension(80, 27));
                this.helpButton.setMnemonic('H');
                this.helpButton.setText(labelBundle.getString(LoginDialog2.decodeString("")));
                // The help button gets its own ShowHelpDialogAction here, and registerListeners
                // adds the shared dispatcher as well, so a click reaches both listeners.
                this.helpButton.addActionListener(new ShowHelpDialogAction(this));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.helpButton;
    }

    JButton getOkButton() {
        if (this.okButton == null) {
            try {
                this.okButton = new JButton();
                this.okButton.setName(LoginDialog2.decodeString(""));
                this.okButton.setPreferredSize(new Dimension(80, 27));
                this.okButton.setMnemonic('O');
                this.okButton.setText(labelBundle.getString(LoginDialog2.decodeString("")));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.okButton;
    }

    JComboBox getLoginCombo() {
        if (this.loginCombo == null) {
            try {
                this.loginCombo = new JComboBox();
                this.loginCombo.setName(LoginDialog2.decodeString(""));
                this.loginCombo.setPreferredSize(new Dimension(130, 20));
                // Shows at most six entries before the drop-down scrolls. The maximum width of
                // 32767 lets the combo grow horizontally while its height stays at 20.
                this.loginCombo.setMaximumRowCount(6);
                this.loginCombo.setMinimumSize(new Dimension(130, 20));
                this.loginCombo.setMaximumSize(new Dimension(32767, 20));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.loginCombo;
    }

    private JLabel buildNameLabel() {
        if (this.nameLabel == null) {
            try {
                this.nameLabel = new JLabel();
                this.nameLabel.setName(LoginDialog2.decodeString(""));
                this.nameLabel.setText(labelBundle.getString(LoginDialog2.decodeString("")));
                // Alignment 2 is SwingConstants.LEFT, used the same way by all three labels.
                this.nameLabel.setHorizontalAlignment(2);
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.nameLabel;
    }

    private JLabel buildUserLabel() {
        if (this.userLabel == null) {
            try {
                this.userLabel = new JLabel();
                this.userLabel.setName(LoginDialog2.decodeString(""));
                this.userLabel.setText(labelBundle.getString(LoginDialog2.decodeString("")));
                this.userLabel.setHorizontalAlignment(2);
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.userLabel;
    }

    private JLabel buildPasswordLabel() {
        if (this.passwordLabel == null) {
            try {
                this.passwordLabel = new JLabel();
                this.passwordLabel.setName(LoginDialog2.decodeString(""));
                this.passwordLabel.setText(labelBundle.getString(LoginDialog2.decodeString("")));
                this.passwordLabel.setHorizontalAlignment(2);
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.passwordLabel;
    }

    private JPanel buildContentPanel() {
        if (this.contentPanel == null) {
            try {
                this.contentPanel = new JPanel();
                this.contentPanel.setName(LoginDialog2.decodeString(""));
                this.contentPanel.setLayout(new BorderLayout());
                // Calling buildContentPanel again inside itself is safe, because the field was
                // assigned just above and the nested call returns it at once without recursing
                // further.
                this.buildContentPanel().add(this.buildFormPanel(), LoginDialog2.decodeString(""));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.contentPanel;
    }

    private JPanel buildButtonPanel() {
        if (this.buttonPanel == null) {
            try {
                this.buttonPanel = new JPanel();
                this.buttonPanel.setName(LoginDialog2.decodeString(""));
                // A GridLayout with default rows and columns puts the three buttons in one row
                // with equal widths and the 12-pixel gap between them.
                this.buttonPanel.setLayout(this.createGridLayout());
                // Each button's own component name is passed as the add constraint; GridLayout
                // places components only in the order they are added.
                this.buildButtonPanel().add(this.getOkButton(), this.getOkButton().getName());
                this.buildButtonPanel().add(this.getCancelButton(), this.getCancelButton().getName());
                this.buildButtonPanel().add(this.getHelpButton(), this.getHelpButton().getName());
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.buttonPanel;
    }

    private GridLayout createGridLayout() {
        GridLayout gridlayout = null;
        try {
            gridlayout = new GridLayout();
            gridlayout.setHgap(12);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
        return gridlayout;
    }

    private JPasswordField getPasswordField() {
        if (this.passwordField == null) {
            try {
                this.passwordField = new JPasswordField();
                this.passwordField.setName(LoginDialog2.decodeString(""));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.passwordField;
    }

    private JTextField getUserField() {
        if (this.userField == null) {
            try {
                // A PopupTextField is used in place of a plain JTextField; the getter's return
                // type stays JTextField.
                this.userField = new PopupTextField();
                this.userField.setName(LoginDialog2.decodeString(""));
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.userField;
    }

    private JPanel buildIconPanel() {
        if (this.iconPanel == null) {
            try {
                this.iconPanel = new JPanel();
                this.iconPanel.setName(LoginDialog2.decodeString(""));
                this.iconPanel.setLayout(this.createFlowLayout());
                this.buildIconPanel().add(this.getAddButton(), this.getAddButton().getName());
                this.buildIconPanel().add(this.getEditButton(), this.getEditButton().getName());
                this.buildIconPanel().add(this.getDeleteButton(), this.getDeleteButton().getName());
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.iconPanel;
    }

    private FlowLayout createFlowLayout() {
        FlowLayout flowlayout = null;
        try {
            flowlayout = new FlowLayout();
            // A vertical gap of zero keeps the row of icon buttons as tall as the buttons
            // themselves, so it lines up with the combo box in the same grid row.
            flowlayout.setVgap(0);
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
        return flowlayout;
    }

    JButton getDeleteButton() {
        if (this.deleteButton == null) {
            try {
                this.deleteButton = new JButton();
                this.deleteButton.setName(LoginDialog2.decodeString(""));
                this.deleteButton.setToolTipText(labelBundle.getString(LoginDialog2.decodeString("")));
                this.deleteButton.setAlignmentY(0.5f);
                this.deleteButton.setText("");
                this.deleteButton.setMaximumSize(new Dimension(20, 20));
                // Text position 0 is CENTER horizontally and 3 is BOTTOM vertically, following
                // SwingConstants.
                this.deleteButton.setHorizontalTextPosition(0);
                this.deleteButton.setVerticalTextPosition(3);
                this.deleteButton.setPreferredSize(new Dimension(26, 26));
                this.deleteButton.setAlignmentX(0.5f);
                this.deleteButton.setMargin(new Insets(0, 0, 0, 0));
                this.deleteButton.setMinimumSize(new Dimension(26, 26));
                // The icon is looked up relative to this class. If it is missing, the button is
                // still returned without an icon and an error dialog reports the problem instead
                // of throwing.
                URL resource = this.getClass().getResource(LoginDialog2.decodeString(""));
                if (resource != null) {
                    this.deleteButton.setIcon(new ImageIcon(resource));
                } else {
                    // Report the missing icon resource
                    new KeyDismissDialog(this, 0, labelBundle.getString(LoginDialog2.decodeString("")), new SnpsPrintfFormat(errorFormat).sprintf(LoginDialog2.decodeString("")), 0);
                }
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.deleteButton;
    }

    JButton getEditButton() {
        if (this.editButton == null) {
            try {
                this.editButton = new JButton();
                this.editButton.setName(LoginDialog2.decodeString(""));
                this.editButton.setToolTipText(labelBundle.getString(LoginDialog2.decodeString("")));
                this.editButton.setAlignmentY(0.5f);
                this.editButton.setText("");
                this.editButton.setMaximumSize(new Dimension(20, 20));
                this.editButton.setHorizontalTextPosition(0);
                this.editButton.setVerticalTextPosition(3);
                this.editButton.setPreferredSize(new Dimension(26, 26));
                this.editButton.setAlignmentX(0.5f);
                this.editButton.setMargin(new Insets(0, 0, 0, 0));
                this.editButton.setMinimumSize(new Dimension(26, 26));
                URL resource = this.getClass().getResource(LoginDialog2.decodeString(""));
                if (resource != null) {
                    this.editButton.setIcon(new ImageIcon(resource));
                } else {
                    // Report the missing icon resource
                    new KeyDismissDialog(this, 0, labelBundle.getString(LoginDialog2.decodeString("")), new SnpsPrintfFormat(errorFormat).sprintf(LoginDialog2.decodeString("")), 0);
                }
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.editButton;
    }

    /**
     * Built the same way as the delete and edit buttons, with a 26×26 preferred size and zero
     * margins so the icon fills the button.
     */
    JButton getAddButton() {
        if (this.addButton == null) {
            try {
                this.addButton = new JButton();
                this.addButton.setName(LoginDialog2.decodeString(""));
                this.addButton.setToolTipText(labelBundle.getString(LoginDialog2.decodeString("")));
                this.addButton.setAlignmentY(0.5f);
                this.addButton.setHorizontalTextPosition(0);
                this.addButton.setMargin(new Insets(0, 0, 0, 0));
                this.addButton.setMinimumSize(new Dimension(26, 26));
                this.addButton.setText("");
                this.addButton.setVisible(true);
                this.addButton.setMaximumSize(new Dimension(20, 20));
                this.addButton.setVerticalTextPosition(3);
                this.addButton.setPreferredSize(new Dimension(26, 26));
                this.addButton.setAlignmentX(0.5f);
                URL resource = this.getClass().getResource(LoginDialog2.decodeString(""));
                if (resource != null) {
                    this.addButton.setIcon(new ImageIcon(resource));
                } else {
                    // Report the missing icon resource
                    new KeyDismissDialog(this, 0, labelBundle.getString(LoginDialog2.decodeString("")), new SnpsPrintfFormat(errorFormat).sprintf(LoginDialog2.decodeString("")), 0);
                }
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.addButton;
    }

    public HelpProvider getRepository() {
        return this.repository;
    }

    private JPanel buildFormPanel() {
        if (this.formPanel == null) {
            try {
                this.formPanel = new JPanel();
                this.formPanel.setName(LoginDialog2.decodeString(""));
                // Grid plan: labels in column 0, rows 0–2; the combo box in column 1 of row 0 with
                // the icon buttons in column 3; the user and password fields span columns 1–3 in
                // rows 1–2; the OK/Cancel/Help row sits in row 3.
                this.formPanel.setPreferredSize(new Dimension(404, 160));
                this.formPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridbagconstraints = new GridBagConstraints();
                gridbagconstraints.gridx = 0;
                gridbagconstraints.gridy = 0;
                // Anchor 17 is GridBagConstraints.WEST and anchor 18 below is NORTHWEST; fill 2 is
                // HORIZONTAL.
                gridbagconstraints.anchor = 17;
                gridbagconstraints.insets = new Insets(12, 12, 3, 6);
                this.buildFormPanel().add(this.buildNameLabel(), gridbagconstraints);
                GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
                gridbagconstraints1.gridx = 0;
                gridbagconstraints1.gridy = 1;
                gridbagconstraints1.anchor = 17;
                gridbagconstraints1.insets = new Insets(3, 12, 3, 6);
                this.buildFormPanel().add(this.buildUserLabel(), gridbagconstraints1);
                GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
                gridbagconstraints2.gridx = 0;
                gridbagconstraints2.gridy = 2;
                gridbagconstraints2.anchor = 17;
                gridbagconstraints2.insets = new Insets(3, 12, 3, 6);
                this.buildFormPanel().add(this.buildPasswordLabel(), gridbagconstraints2);
                GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
                gridbagconstraints3.gridx = 1;
                gridbagconstraints3.gridy = 1;
                gridbagconstraints3.gridwidth = 3;
                gridbagconstraints3.fill = 2;
                gridbagconstraints3.anchor = 18;
                gridbagconstraints3.insets = new Insets(3, 6, 3, 12);
                this.buildFormPanel().add(this.getUserField(), gridbagconstraints3);
                GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
                gridbagconstraints4.gridx = 1;
                gridbagconstraints4.gridy = 2;
                gridbagconstraints4.gridwidth = 3;
                gridbagconstraints4.fill = 2;
                gridbagconstraints4.anchor = 18;
                gridbagconstraints4.insets = new Insets(3, 6, 3, 12);
                this.buildFormPanel().add(this.getPasswordField(), gridbagconstraints4);
                GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
                gridbagconstraints5.gridx = 1;
                gridbagconstraints5.gridy = 0;
                gridbagconstraints5.fill = 2;
                // Only the combo box and the button row have weightx 1.0, so extra width goes to
                // them while the label column keeps its natural width.
                gridbagconstraints5.weightx = 1.0;
                gridbagconstraints5.insets = new Insets(12, 6, 3, 6);
                this.buildFormPanel().add(this.getLoginCombo(), gridbagconstraints5);
                GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
                gridbagconstraints6.gridx = 3;
                gridbagconstraints6.gridy = 0;
                gridbagconstraints6.fill = 2;
                gridbagconstraints6.insets = new Insets(12, 0, 3, 8);
                this.buildFormPanel().add(this.buildIconPanel(), gridbagconstraints6);
                GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
                gridbagconstraints7.gridx = 1;
                gridbagconstraints7.gridy = 3;
                gridbagconstraints7.gridwidth = 3;
                gridbagconstraints7.fill = 2;
                gridbagconstraints7.anchor = 18;
                gridbagconstraints7.weightx = 1.0;
                // weighty 1.0 on the last row gives all extra height to the button row, keeping
                // the fields packed toward the top.
                gridbagconstraints7.weighty = 1.0;
                gridbagconstraints7.insets = new Insets(8, 6, 12, 12);
                this.buildFormPanel().add(this.buildButtonPanel(), gridbagconstraints7);
            }
            catch (Throwable throwable) {
                this.showError(throwable);
            }
        }
        return this.formPanel;
    }

    /**
     * Returns only what setRepositoryConnection stored; connectToRepositoryFlagged does not assign
     * this field.
     */
    public DwgConnectConnection getRepositoryConnection() {
        return this.repositoryConnection;
    }

    public DwgConnectConnection getSecurityConnection() {
        return this.securityConnection;
    }

    public DwgSecurityManager getSecurityManager() {
        return this.securityManager;
    }

    public int getResult() {
        return this.result;
    }

    private void showError(Throwable throwable) {
    }

    /**
     * Throws only if a getter fails; initialize catches the exception together with any layout
     * failure.
     */
    private void registerListeners() throws Exception {
        this.getLoginCombo().addActionListener(this.actionHandler);
        this.getOkButton().addActionListener(this.actionHandler);
        this.getCancelButton().addActionListener(this.actionHandler);
        this.getHelpButton().addActionListener(this.actionHandler);
        this.getAddButton().addActionListener(this.actionHandler);
        this.getEditButton().addActionListener(this.actionHandler);
        this.getDeleteButton().addActionListener(this.actionHandler);
    }

    private void initialize() {
        try {
            this.setName(LoginDialog2.decodeString(""));
            // Close operation 2 is DISPOSE_ON_CLOSE. Closing through the window frame leaves
            // result unchanged, at -1.
            this.setDefaultCloseOperation(2);
            this.setResizable(true);
            this.setSize(425, 170);
            // Being modal, setVisible(true) blocks the caller until cancel or a successful sign-in
            // hides the dialog, after which getResult is ready.
            this.setModal(true);
            this.setTitle(labelBundle.getString(LoginDialog2.decodeString("")));
            this.setContentPane(this.buildContentPanel());
            this.registerListeners();
        }
        catch (Throwable throwable) {
            this.showError(throwable);
        }
        // This second block runs even if building the layout failed above, so the key bindings,
        // the login load and centering are still attempted.
        try {
            this.getRootPane().getActionMap().put(LoginDialog2.decodeString(""), new CloseWindowAction(this));
            // Input map 1 is WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape (key code 27) triggers
            // the close action from any focused child.
            this.getRootPane().getInputMap(1).put(KeyStroke.getKeyStroke(27, 0), LoginDialog2.decodeString(""));
            this.getRootPane().getActionMap().put(LoginDialog2.decodeString(""), new ShowHelpDialogAction(this));
            // Key code 112 is F1, bound to the help action the same way.
            this.getRootPane().getInputMap(1).put(KeyStroke.getKeyStroke(112, 0), LoginDialog2.decodeString(""));
            this.getRootPane().setDefaultButton(this.getOkButton());
            // Loading logins happens after the content pane exists, because refreshAll fills the
            // combo box and fields that the builders created.
            this.refreshAll();
            // Centering uses the 425×170 size set earlier, since this code never calls pack.
            this.centerDialog();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sets result to 1 and only hides the dialog; it is not disposed, so the caller can still read
     * getResult.
     */
    public void cancel(ActionEvent actionevent) {
        this.result = 1;
        this.setVisible(false);
    }

    /**
     * Signs in with the selected login's database settings and the user and password typed in the
     * fields. On success, result becomes 0 and the dialog hides. The stack trace of any failure is
     * written into stringwriter for the error dialogs below.
     */
    public void changePassword(ActionEvent actionevent) {
        StringWriter stringwriter = new StringWriter();
        try {
            // Predefined cursor 3 is WAIT_CURSOR; the finally block restores the default cursor on
            // every exit path, including the early returns.
            this.setCursor(Cursor.getPredefinedCursor(3));
            // The password is read from the field's Document rather than through getText, using
            // offsets 0 to its length.
            String string = this.getPasswordField().getDocument().getText(0, this.getPasswordField().getDocument().getLength());
            try {
                // The first attempt passes true as the last flag to createConnections. A
                // TextException from it is not treated as a failure; it switches to the
                // password-change path below.
                this.connectToRepositoryFlagged(this.selectedLogin.getLoginDbdriver(), this.selectedLogin.getLoginDburl(), this.selectedLogin.getLoginDbuser(), this.selectedLogin.getLoginDbpass(), this.getUserField().getText(), string, this.selectedLogin.getLoginName(), true);
                // An expired user is shown a message and the method returns, leaving the dialog
                // open and result unchanged.
                if (((SnpUser)SnpUser.getUserByName(this.getUserField().getText(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityManager())).isExpiredUser()) {
                    JOptionPane.showMessageDialog(this, SnpResEditFrame.getResourceString(LoginDialog2.decodeString("")), SnpResEditFrame.getResourceString(LoginDialog2.decodeString("")), 0);
                    return;
                }
            }
            catch (TextException textexception) {
                // Connect again with the last flag off, then let the user set a new password
                this.connectToRepositoryFlagged(this.selectedLogin.getLoginDbdriver(), this.selectedLogin.getLoginDburl(), this.selectedLogin.getLoginDbuser(), this.selectedLogin.getLoginDbpass(), this.getUserField().getText(), string, this.selectedLogin.getLoginName(), false);
                SnpUser snpuser = (SnpUser)SnpUser.getUserByName(this.getUserField().getText(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityManager());
                if (snpuser.isExpiredUser()) {
                    JOptionPane.showMessageDialog(this, SnpResEditFrame.getResourceString(LoginDialog2.decodeString("")), SnpResEditFrame.getResourceString(LoginDialog2.decodeString("")), 0);
                    return;
                }
                // After a TextException the user must pick a new password; any result other than 0
                // from PasswordDialog2 abandons the sign-in with the dialog still open.
                PasswordDialog2 passworddialog = new PasswordDialog2(null, SnpResEditFrame.getResourceString(LoginDialog2.decodeString("")), snpuser, false);
                passworddialog.setVisible(true);
                if (passworddialog.getResult() != 0) {
                    return;
                }
                String string2 = passworddialog.getNewPassword();
                // The encoded new password is set before the policy check, because
                // areUserPwdPoliciesRespected reads it from snpuser.
                snpuser.setPass(DwgObject.snpsEncode(string2));
                if (SnpsStringTools.replaceNVL(SnpPwdPolicy.areUserPwdPoliciesRespected(snpuser, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityManager())).equals("")) {
                    // The supervisor value is saved, blanked for the password update, and put back
                    // after update, so the change is stored without it and the user object ends as
                    // it started.
                    String string3 = snpuser.getSecurityToken().getUser().getAutSupervisor();
                    snpuser.getSecurityToken().getUser().setAutSupervisorForPwdChange("");
                    snpuser.setPass(DwgObject.snpsEncode(string2));
                    // Clearing the expiry date and calling update writes the new password to the
                    // repository. The method then returns without setting result, so the user must
                    // sign in again with the new password.
                    snpuser.setExpiracyDate(null);
                    snpuser.update();
                    snpuser.getSecurityToken().getUser().setAutSupervisorForPwdChange(string3);
                    return;
                }
                String string4 = SnpResEditFrame.getResourceString(LoginDialog2.decodeString(""));
                // If the policy check fails, its message is formatted into the resource text and
                // shown; nothing is saved.
                JOptionPane.showMessageDialog(this, new SnpsPrintfFormat(string4).sprintf(SnpPwdPolicy.areUserPwdPoliciesRespected(snpuser, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityManager())));
                return;
            }
            // Reached only when the first connection attempt succeeds and the user has not
            // expired.
            this.result = 0;
            this.setVisible(false);
        }
        catch (ImportException importexception) {
            // Import and connection failures use the shared ErrorDialogs helper; security failures
            // and any other exception show the captured stack trace under their own titles.
            ErrorDialogs.showError(importexception, this, errorBundle.getString(LoginDialog2.decodeString("")));
        }
        catch (ConnectionException connectionexception) {
            ErrorDialogs.showError(connectionexception, this, errorBundle.getString(LoginDialog2.decodeString("")));
        }
        catch (SecurityAccessException securityaccessexception) {
            securityaccessexception.printStackTrace(new PrintWriter(stringwriter));
            new ErrorMessageDialog(this, 0, securityErrorTitle, stringwriter.toString(), new Dimension(220, 200));
        }
        catch (Exception exception) {
            exception.printStackTrace(new PrintWriter(stringwriter));
            new ErrorMessageDialog(this, 0, dbErrorTitle, stringwriter.toString());
        }
        finally {
            this.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Combo index maps directly to logins because populateLoginCombo adds names in logins order.
     * The refreshing check skips the events raised while refreshAll rebuilds the list.
     */
    public synchronized void selectLogin(ActionEvent actionevent) {
        if (this.refreshing == false) {
            try {
                this.selectedLogin = (SnpLogin)this.logins.elementAt(this.getLoginCombo().getSelectedIndex());
                this.updateFieldsForSelection();
            }
            catch (Exception exception) {
                this.showError(exception);
            }
        }
    }

    public void deleteLogin(ActionEvent actionevent) {
        // Nothing happens when no login is selected. Otherwise the login is removed only if the
        // confirmation dialog returns 0.
        if (this.selectedLogin != null && new KeyDismissDialog(this, 2, labelBundle.getString(LoginDialog2.decodeString("")), deleteMessage, 2).showDialog() == 0) {
            // After removal the file is rewritten and refreshAll reselects the default login, or
            // the first login if none is marked default.
            this.logins.remove(this.selectedLogin);
            this.selectedLogin = null;
            try {
                this.saveAndRefresh();
            }
            catch (Exception exception) {
                new ErrorMessageDialog(this, 0, errorBundle.getString(LoginDialog2.decodeString("")), exception, new Dimension(220, 200));
            }
        }
    }

    public void editLogin(ActionEvent actionevent) {
        if (this.selectedLogin != null) {
            try {
                // The dialog edits a deep copy, so a cancelled edit leaves the stored login
                // untouched; on confirm the copy replaces the original.
                SnpLogin snplogin = (SnpLogin)SerialCopier.deepCopy(this.selectedLogin);
                if (new ConnectionDialog3(this.securityManager, snplogin, this.logins, this.xmlLoginList, this.xmlObjectList, true, this, this.getRepository()).showDialog() == 0) {
                    // If the edited login carries the default marker, clearLoginDefaults first
                    // sets that same value on every stored login, and then the edited copy gets it
                    // explicitly.
                    if (snplogin.getLoginDef().equals("")) {
                        this.clearLoginDefaults();
                        snplogin.setLoginDef("");
                    }
                    this.logins.remove(this.selectedLogin);
                    this.logins.addElement(snplogin);
                    this.saveAndRefresh();
                    // refreshAll has already selected the default login. Selecting the edited
                    // login's index here, with refreshing now false, fires selectLogin so
                    // selectedLogin and the fields follow it.
                    this.getLoginCombo().setSelectedIndex(this.logins.indexOf(snplogin));
                }
            }
            catch (SecurityAccessException securityaccessexception) {
                new ErrorMessageDialog(this, 0, securityErrorTitle, securityaccessexception, new Dimension(220, 200));
            }
            catch (Exception exception) {
                new ErrorMessageDialog(this, 0, errorBundle.getString(LoginDialog2.decodeString("")), exception, new Dimension(220, 200));
            }
        }
    }

    public void addLogin(ActionEvent actionevent) {
        try {
            SnpLogin snplogin = new SnpLogin(this.securityManager);
            if (new ConnectionDialog3(this.securityManager, snplogin, this.logins, this.xmlLoginList, this.xmlObjectList, false, this, this.getRepository()).showDialog() == 0) {
                // The list is sorted before the last element is read, so the new id is one more
                // than that element's id. For example, if the last login after sorting has id 7,
                // the new login gets 8; with no logins it gets 0.
                this.logins.sortElements();
                if (this.logins.size() > 0) {
                    long l = ((SnpLogin)this.logins.elementAt(this.logins.size() - 1)).getILogin().getLongValue() + 1;
                    snplogin.setILogin(new DbInt(l, false));
                } else {
                    snplogin.setILogin(new DbInt(0L, false));
                }
                if (snplogin.getLoginDef().equals("")) {
                    this.clearLoginDefaults();
                    snplogin.setLoginDef("");
                }
                // A null name is replaced with an empty string, so populateLoginCombo and
                // writeLoginsFile never see a null name.
                if (snplogin.getLoginName() == null) {
                    snplogin.setLoginName("");
                }
                this.logins.addElement(snplogin);
                this.saveAndRefresh();
                this.getLoginCombo().setSelectedIndex(this.logins.indexOf(snplogin));
            }
        }
        catch (SecurityAccessException securityaccessexception) {
            new ErrorMessageDialog(this, 0, securityErrorTitle, securityaccessexception, new Dimension(220, 200));
        }
        catch (Exception exception) {
            new ErrorMessageDialog(this, 0, errorBundle.getString(LoginDialog2.decodeString("")), exception, new Dimension(220, 200));
        }
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
    }

    @Override
    public void keyReleased(KeyEvent keyevent) {
        // Key code 10 is Enter; doClick runs the OK button's listeners as if the button were
        // pressed.
        if (keyevent.getKeyCode() == 10) {
            this.getOkButton().doClick();
        }
    }

    @Override
    public void keyTyped(KeyEvent keyevent) {
    }

    /**
     * Standalone start-up: opens a login dialog with a window listener attached and shows it. Any
     * failure prints a message to standard error and the stack trace to standard output.
     */
    public static void main(String[] args) {
        try {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.addWindowListener(new ExitOnClose29());
            loginDialog.setVisible(true);
        }
        catch (Throwable throwable) {
            System.err.println(LoginDialog2.decodeString(""));
            throwable.printStackTrace(System.out);
        }
    }

    public void setRepository(HelpProvider helpprovider) {
        this.repository = helpprovider;
    }

    public void setRepositoryConnection(DwgConnectConnection dwgconnectconnection) {
        this.repositoryConnection = dwgconnectconnection;
    }

    public void setSecurityConnection(DwgConnectConnection dwgconnectconnection) {
        this.securityConnection = dwgconnectconnection;
    }

    public void setSecurityManager(DwgSecurityManager dwgsecuritymanager) {
        this.securityManager = dwgsecuritymanager;
    }

    public void setResult(int n) {
        this.result = n;
    }

    /**
     * Rebuild order matters: logins must be loaded before the combo box is filled, and a login
     * must be selected before the fields can show it. The finally block clears refreshing even
     * when loading throws.
     */
    private void refreshAll() throws Exception {
        try {
            this.refreshing = true;
            this.loadLogins();
            this.populateLoginCombo();
            this.selectDefaultLogin();
            this.updateFieldsForSelection();
            // Registers this dialog as its own key listener so keyReleased can turn Enter into an
            // OK click; the call runs on every refresh.
            this.addKeyListener(this);
        }
        finally {
            this.refreshing = false;
        }
    }

    private void clearLoginDefaults() throws SecurityAccessException {
        for (int n2 = 0; n2 < this.logins.size(); ++n2) {
            ((SnpLogin)this.logins.elementAt(n2)).setLoginDef("");
        }
    }

    private void populateLoginCombo() throws Exception {
        // Clearing before refilling avoids duplicate entries after saveAndRefresh. Both calls fire
        // combo events, which selectLogin ignores while refreshing is set.
        if (this.getLoginCombo().getItemCount() > 0) {
            this.getLoginCombo().removeAllItems();
        }
        int n2 = this.logins.size();
        for (int n3 = 0; n3 < n2; ++n3) {
            this.getLoginCombo().addItem(((SnpLogin)this.logins.elementAt(n3)).getLoginName());
        }
    }

    /**
     * Same as connectToRepositoryFlagged with the last flag false.
     */
    private synchronized void connectToRepository(String string, String string2, String string3, String string4, String string5, String string6, String string7) throws SecurityAccessException, Exception {
        this.connectToRepositoryFlagged(string, string2, string3, string4, string5, string6, string7, false);
    }

    private synchronized void connectToRepositoryFlagged(String string, String string2, String string3, String string4, String string5, String string6, String string7, boolean bl) throws SecurityAccessException, Exception {
        // The stored database password is decyphered here, before it goes into the JDBC
        // parameters; the repository user and password are passed as given.
        DwgJdbcConnectionParameters dwgjdbcconnectionparameters = new DwgJdbcConnectionParameters(string, string2, string3, DwgObject.snpsDecypher(string4));
        DwgRepositoryConnectionParameters dwgrepositoryconnectionparameters = new DwgRepositoryConnectionParameters(dwgjdbcconnectionparameters, string5, string6);
        DwgRepositoryConnectionsHolder dwgrepositoryconnectionsholder = DwgRepositoryConnectionsCreator.createConnections(dwgrepositoryconnectionparameters, false, LoginDialog2.decodeString(""), string7, bl);
        // Only the security connection and the security token are kept from the holder; they are
        // used later by the SnpUser look-ups in changePassword.
        this.securityConnection = dwgrepositoryconnectionsholder.getSecurityConnection();
        this.securityManager = dwgrepositoryconnectionsholder.getSecurityToken();
    }

    private void selectLoginIndex(int n) {
        // An index of -1 means there are no logins, so the combo box is disabled instead of
        // selected.
        if (n != -1) {
            this.getLoginCombo().setSelectedIndex(n);
        } else {
            this.getLoginCombo().setEnabled(false);
        }
    }

    private void updateFieldsForSelection() throws Exception {
        // With no login selected, both fields are cleared and disabled on a light-gray background,
        // with black disabled text so they stay readable.
        if (this.selectedLogin == null) {
            this.getUserField().setText("");
            this.getUserField().setEnabled(false);
            this.getUserField().setBackground(Color.lightGray);
            this.getUserField().setDisabledTextColor(Color.black);
            this.getPasswordField().setText("");
            this.getPasswordField().setEnabled(false);
            this.getPasswordField().setBackground(Color.lightGray);
            this.getPasswordField().setDisabledTextColor(Color.black);
            return;
        }
        this.getUserField().setText(this.selectedLogin.getLoginUser());
        this.getUserField().setEnabled(true);
        this.getUserField().setBackground(Color.white);
        // The saved password is decyphered before it is put in the field, so the field holds what
        // the user would type.
        this.getPasswordField().setText(DwgObject.snpsDecypher(this.selectedLogin.getLoginPass()));
        this.getPasswordField().setEnabled(true);
        this.getPasswordField().setBackground(Color.white);
    }

    private void centerDialog() throws Exception {
        // Example: on a 1920×1080 screen with the dialog at 425×170, the centre is (960, 540) and
        // the dialog is placed at (960 − 212, 540 − 85) = (748, 455).
        int n2 = new Double(this.getToolkit().getScreenSize().getWidth()).intValue() / 2;
        int n3 = new Double(this.getToolkit().getScreenSize().getHeight()).intValue() / 2;
        this.setLocation(n2 - this.getWidth() / 2, n3 - this.getHeight() / 2);
    }

    private void loadLogins() throws Exception {
        // Builds the XML parser with the import security manager. The same parser is used three
        // times below, with its object-name filters changed between parses so each parse yields a
        // different list.
        this.securityManager = ImportDwgSecurityManager.getImportSecurityManager(LoginDialog2.decodeString(""));
        ObjectXmlReader dwgXmlObjectParser = new DwgXmlObjectParser(this.securityManager);
        URL uRL = this.getClass().getResource(LoginDialog2.decodeString(""));
        // The bundled resource must exist; if it is missing, the exception stops refreshAll, and
        // initialize only prints its stack trace.
        if (uRL == null) {
            throw new Exception(missingResourceMessage + LoginDialog2.decodeString("") + LoginDialog2.decodeString(""));
        }
        Class class_ = filterClassA;
        if (class_ == null) {
            try {
                class_ = Class.forName(LoginDialog2.decodeString(""));
            }
            catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            filterClassA = class_;
        }
        // First parse: filter A is removed and filter B added; the result becomes xmlLoginList.
        dwgXmlObjectParser.removeObjectNameFilter(class_.getName());
        Class class_2 = filterClassB;
        if (class_2 == null) {
            try {
                class_2 = Class.forName(LoginDialog2.decodeString(""));
            }
            catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            filterClassB = class_2;
        }
        dwgXmlObjectParser.addObjectNameFilter(class_2.getName());
        dwgXmlObjectParser.parseXmlFile(uRL);
        this.xmlLoginList = dwgXmlObjectParser.getObjectLst();
        class_2 = filterClassB;
        if (class_2 == null) {
            try {
                class_2 = Class.forName(LoginDialog2.decodeString(""));
            }
            catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            filterClassB = class_2;
        }
        // Second parse of the same resource: filter B is swapped for filter C; the result becomes
        // xmlObjectList.
        dwgXmlObjectParser.removeObjectNameFilter(class_2.getName());
        Class class_3 = filterClassC;
        if (class_3 == null) {
            try {
                class_3 = Class.forName(LoginDialog2.decodeString(""));
            }
            catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            filterClassC = class_3;
        }
        dwgXmlObjectParser.addObjectNameFilter(class_3.getName());
        dwgXmlObjectParser.parseXmlFile(uRL);
        this.xmlObjectList = dwgXmlObjectParser.getObjectLst();
        try {
            // The saved logins come from a file on disk, not from the class path. A
            // FileNotFoundException raised inside this block leaves the dialog with an empty login
            // list rather than an error.
            uRL = new File(LoginDialog2.decodeString("")).toURL();
            if (uRL == null) {
                throw new FileNotFoundException(missingResourceMessage + LoginDialog2.decodeString("") + LoginDialog2.decodeString(""));
            }
            class_2 = filterClassB;
            if (class_2 == null) {
                try {
                    class_2 = Class.forName(LoginDialog2.decodeString(""));
                }
                catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                filterClassB = class_2;
            }
            // Third parse: filter B is removed and filter A added before the file is read.
            dwgXmlObjectParser.removeObjectNameFilter(class_2.getName());
            class_ = filterClassA;
            if (class_ == null) {
                try {
                    class_ = Class.forName(LoginDialog2.decodeString(""));
                }
                catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                filterClassA = class_;
            }
            dwgXmlObjectParser.addObjectNameFilter(class_.getName());
            dwgXmlObjectParser.parseXmlFile(uRL);
            List list = dwgXmlObjectParser.getObjectLst();
            // The SnpLogin passed here is handed to SnpsSortedVector; each parsed login is then
            // appended in the order the parser returned them.
            this.logins = new SnpsSortedVector(new SnpLogin(this.securityManager));
            for (int n = 0; n < list.size(); ++n) {
                this.logins.addElement(list.get(n));
            }
        }
        catch (FileNotFoundException fileNotFoundException) {
            this.logins = new SnpsSortedVector(new SnpLogin(this.securityManager));
        }
    }

    /**
     * Picks the first login whose getLoginDef value matches the one compared below. If none
     * matches, it falls back to index 0. With no logins, it disables the combo box through
     * selectLoginIndex(-1) and leaves selectedLogin as it was.
     */
    private void selectDefaultLogin() throws SecurityAccessException {
        int n2 = -1;
        for (int n3 = 0; n3 < this.logins.size(); ++n3) {
            if (((SnpLogin)this.logins.elementAt(n3)).getLoginDef().equals("")) {
                n2 = n3;
                break;
            }
        }
        // Without a default login fall back to the first one, if any
        if (n2 == -1) {
            if (this.logins.size() == 0) {
                this.selectLoginIndex(n2);
                return;
            }
            // The combo box is enabled again here because an earlier refresh with an empty list
            // may have disabled it.
            this.getLoginCombo().setEnabled(true);
            n2 = 0;
        }
        this.selectedLogin = (SnpLogin)this.logins.elementAt(n2);
        this.selectLoginIndex(n2);
    }

    /**
     * Writing must come first, because refreshAll reloads logins from the file and would otherwise
     * discard the change held in memory.
     */
    public void saveAndRefresh() throws Exception {
        this.writeLoginsFile();
        this.refreshAll();
    }

    public void writeLoginsFile() throws Exception {
        String string = LoginDialog2.decodeString("");
        // The file is opened with append set to false, so each save overwrites it with the whole
        // current list, encoded with the charset named in string.
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(LoginDialog2.decodeString(""), false), string));
        try {
            bufferedWriter.write(LoginDialog2.decodeString(""));
            bufferedWriter.write(LoginDialog2.decodeString(""));
            // The login entries are written between the opening and closing text. The finally
            // block closes the writer even if one login's toXml throws.
            for (int n2 = 0; n2 < this.logins.size(); ++n2) {
                bufferedWriter.write(((SnpLogin)this.logins.elementAt(n2)).toXml());
            }
            bufferedWriter.write(LoginDialog2.decodeString(""));
        }
        finally {
            bufferedWriter.close();
        }
    }

    // Unmasks a string literal XOR-ed with a repeating five-value key
    private static String decodeString(String string) {
        char[] arrc = string.toCharArray();
        int n = arrc.length;
        int n2 = 0;
        do {
            if (n2 >= n) return new String(arrc);
            char c = arrc[n2];
            // The constant is chosen by position: for example, index 7 gives 7 % 5 = 2 and uses
            // the third constant, and index 4 falls through to default. Applying the same XOR
            // twice restores the original character.
            switch (n2 % 5) {
                case 0: {
                    c = (char)(c ^ 94);
                    break;
                }
                case 1: {
                    c = (char)(c ^ 82);
                    break;
                }
                case 2: {
                    c = (char)(c ^ 43);
                    break;
                }
                case 3: {
                    c = (char)(c ^ 92);
                    break;
                }
                default: {
                    c = (char)(c ^ 119);
                }
            }
            arrc[n2] = c;
            ++n2;
        } while (true);
    }
}
