/*
 * Shows a modal Swing dialog that lists saved repository logins, lets the user add, edit or delete
 * them, and opens repository and security connections for the chosen one. initialize builds the
 * components on demand through their getters, wires them to one shared ConnectionButtonsListener
 * and calls loadLogins. loadLogins parses object definitions and saved logins from XML, fills the
 * combo box, picks a default entry and copies its user and password into the fields. Every change
 * to the list goes through saveAndReload, which rewrites the logins file and runs loadLogins
 * again, so the sorted logins vector, the combo items and selectedLogin stay aligned by index.
 * connect opens the connections, may force a password change, and on success sets dialogResult to
 * 0 and hides the dialog so the caller can read the connections and security manager.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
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
import com.torrorix.tools.core.exception.TextException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * LOGIN DIALOG
 */
public class LoginDialog
      extends HiddenOwnerDialog
      {
      
      /**
       * Holds the captions for error dialogs in connect, deleteLogin, editLogin and addLogin. It
       * is looked up once when the class loads, so a missing bundle makes class initialization
       * fail.
       */
      private static java.util.ResourceBundle errorBundle =
            java.util.ResourceBundle.getBundle(xorText(""));
      /**
       * Holds labels, tooltips and titles. Static fields initialize in the order they are written,
       * and the static final strings further down call getString on this bundle, so it must stay
       * declared above them or they would hit a null reference.
       */
      static java.util.ResourceBundle labelBundle =
            java.util.ResourceBundle.getBundle(xorText(""));
      /**
       * Index i of this vector is always the login shown at combo index i, because
       * refreshLoginCombo adds names in vector order. selectLogin and selectDefaultLogin rely on
       * that match, so anything that reorders the vector must be followed by a combo refresh.
       */
      private SnpsSortedVector logins = null; // type: SnpLogin
      /**
       * Set by the first parse pass of loadLoginsFromXml and handed to RepositoryConnectDialog
       * when a login is added or edited.
       */
      private List loginObjects = null;
      /**
       * Set by the second parse pass of loadLoginsFromXml and passed to RepositoryConnectDialog
       * alongside loginObjects.
       */
      private List repositoryObjects = null;
      /**
       * Login whose user and password are shown in the fields. It is null when the list is empty
       * or right after a deletion, and loadSelectedLoginFields disables the fields in that state.
       */
      private com.torrorix.dwg.dbobj.SnpLogin selectedLogin = null;
      /**
       * First set by loadLoginsFromXml to an import security manager, then replaced by
       * openConnection with the token from the connection holder. A later saveAndReload sets it
       * back to the import manager, so its meaning depends on the last of these calls.
       */
      private DwgSecurityManager securityManager = null;
      /**
       * Null until openConnection stores the repository connection from the connection holder;
       * read by callers through getRepositoryConnection after the dialog closes.
       */
      private DwgConnectConnection repositoryConnection;
      /**
       * Set together with repositoryConnection by openConnection and used by connect for the user
       * lookup, the password policy checks and the license refresh.
       */
      private DwgConnectConnection securityConnection;
      /**
       * Starts at -1, becomes 0 after a successful connect and 1 after onCancelAction. Closing the
       * window some other way leaves it unchanged.
       */
      private int dialogResult = -1;
      static String initialValue = xorText("");
      /**
       * True only while loadLogins rebuilds the list and the combo; selectLogin does nothing while
       * it is set.
       */
      protected boolean loading = false;
			private static final String placeholderOne = "";
			private static final String placeholderTwo = "";
			private static final String placeholderThree = "";
			private static final String placeholderFour = "";
			/**
			 * printf-style pattern formatted with SnpsPrintfFormat to build the message shown when
			 * a button icon resource cannot be found.
			 */
			private static final String buttonFormat = labelBundle.getString(xorText(""));
			/**
			 * Body text of the confirmation dialog shown by deleteLogin.
			 */
			private static final String deleteMessage = labelBundle.getString(xorText(""));
			/**
			 * Prefix put in front of the exception messages that loadLoginsFromXml raises when a
			 * resource or the logins file is missing.
			 */
			private static final String resourceErrorPrefix = labelBundle.getString(xorText(""));
			/**
			 * Title of the dialog that connect shows for an exception that none of its specific
			 * catch clauses handle.
			 */
			private static final String errorTitle = labelBundle.getString(xorText(""));
			/**
			 * Title used for SecurityAccessException dialogs in connect, editLogin and addLogin.
			 */
			private static final String loginErrorTitle =
            labelBundle.getString(xorText(""));
			private static final String exceptionTitle = errorBundle.getString(xorText(""));
      /**
       * Every ivj field is created lazily by its matching getter. Code should read these through
       * the getters, because the field itself stays null until the getter has run once.
       */
      private JLabel ivjloginLabel = null;
      private JLabel ivjuserLabel = null;
      private JLabel ivjpasswordLabel = null;
      private JPanel ivjcontentPanel = null;
      private JPanel ivjbuttonPanel = null;
      private JPanel ivjformPanel = null;
      private JButton ivjaddButton = null;
      private JButton ivjeditButton = null;
      private JButton ivjdeleteButton = null;
      private JPanel ivjiconButtonPanel = null;
      /**
       * Single listener instance that addListeners registers on the combo and on all six buttons.
       * It is built during field initialization, which runs before the constructor body, so it
       * already exists when initialize calls addListeners.
       */
      ConnectionButtonsListener i_ConnectionButtonsListener = new com.torrorix.graphical.dialog.ConnectionButtonsListener(this);
      private JTextField ivjuserField = null;
      private JPasswordField ivjpasswordField = null;
      private JComboBox ivjloginCombo = null;
      private JButton ivjconnectButton = null;
      private JButton ivjcancelButton = null;
      private JButton ivjokButton = null;
      /**
       * Help provider given to RepositoryConnectDialog through getContext; it stays null when the
       * no-argument constructor is used, unless setContext is called.
       */
      HelpProvider context;
      /**
       * The three Class fields are static caches filled by Class.forName the first time
       * loadLoginsFromXml needs them. Their names serve as object name filters for the XML parser,
       * and being static they are shared by every dialog instance.
       */
      static Class loginFilterClass;
      static Class loginObjectFilterClass;
      static Class repositoryObjectFilterClass;
      
      
      /**
       * Builds the dialog without a help provider. initialize also reads the logins from disk, so
       * construction already does file I/O.
       */
      public LoginDialog()
      {
            super();
            initialize();
      }
      
      
      /**
      *
       * @param context com.torrorix.callback.HelpProvider
           */
      public LoginDialog(HelpProvider context)
      {
            super();
            // Stored after super and before initialize; the login editors opened later read it
            // through getContext.
            this.context = context;
            initialize();
      }
      
      
      /**
      * Handles the add action.
           */
      void onAddLogin(java.awt.event.ActionEvent e)
      {
            // Catching Throwable here and in the other on* wrappers keeps a failing action from
            // propagating into the event dispatch thread; the stack trace goes to System.out
            // through printError.
            try
            {
                  addLogin(e);
            }
            catch (Throwable exc)
            {
                  printError(exc);
            }
      }
      
      
      /**
      * Handles the edit action.
           */
      void onEditLogin(java.awt.event.ActionEvent e)
      {
            try
            {
                  editLogin(e);
            }
            catch (Throwable exc)
            {
                  printError(exc);
            }
      }
      
      
      void onDeleteLogin(java.awt.event.ActionEvent e)
      {
            // Same wrapper pattern as onAddLogin, around deleteLogin.
            try
            {
                  deleteLogin(e);
            }
            catch (Throwable exc)
            {
                  printError(exc);
            }
      }
      
      
      void onSelectLogin(java.awt.event.ActionEvent e)
      {
            // Same wrapper pattern, around selectLogin, which also catches its own exceptions.
            try
            {
                  selectLogin(e);
            }
            catch (Throwable exc)
            {
                  printError(exc);
            }
      }
      
      
      void onConnect(java.awt.event.ActionEvent e)
      {
            // Wrapper around connect. connect handles its own exceptions and shows dialogs for
            // them, so this catch only sees what escapes those handlers.
            try
            {
                  connect(e);
            }
            catch (Throwable exc)
            {
                  printError(exc);
            }
      }
      
      
      void onCancel(java.awt.event.ActionEvent e)
      {
            // Wrapper around onCancelAction, which sets dialogResult to 1 and hides the dialog.
            try
            {
                  onCancelAction(e);
            }
            catch (Throwable exc)
            {
                  printError(exc);
            }
      }
      
      
      /**
      * Return the connectButton property value.
       * @return javax.swing.JButton
           */
      JButton getConnectButton()
      {
            // Each getter below follows the same pattern: create on first call, configure, and
            // keep the instance. The field is assigned before the configuration steps, so if one
            // of those steps throws, the partly configured component is still kept and returned on
            // every later call.
            if (ivjconnectButton == null)
            {
                  try
                  {
                        ivjconnectButton = new javax.swing.JButton();
                        ivjconnectButton.setName(xorText(""));
                        ivjconnectButton.setPreferredSize(new java.awt.Dimension(80, 27));
                        ivjconnectButton.setText(labelBundle.getString(xorText("")));
                        ivjconnectButton.setMargin(new java.awt.Insets(2, 8, 2, 8));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjconnectButton;
      }
      
      
      /**
      * Return the cancelButton property value.
       * @return javax.swing.JButton
           */
      JButton getCancelButton()
      {
            if (ivjcancelButton == null)
            {
                  try
                  {
                        ivjcancelButton = new javax.swing.JButton();
                        ivjcancelButton.setName(xorText(""));
                        ivjcancelButton.setPreferredSize(new java.awt.Dimension(80, 27));
                        ivjcancelButton.setText(labelBundle.getString(xorText("")));
                        // The cancel button gets a CloseDialogAction2 here and the shared listener
                        // again in addListeners, so one click reaches both listeners.
                        ivjcancelButton.addActionListener(new CloseDialogAction2(
                               this));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjcancelButton;
      }
      
      
      /**
      * Return the okButton property value.
       * @return javax.swing.JButton
           */
      public JButton getOkButton()
      {
            // Public so callers can reach it; initialize also makes it the root pane's default
            // button, so Enter in a focused field triggers it.
            if (ivjokButton == null)
            {
                  try
                  {
                        ivjokButton = new javax.swing.JButton();
                        ivjokButton.setName(xorText(""));
                        ivjokButton.setPreferredSize(new java.awt.Dimension(80, 27));
                        ivjokButton.setText(labelBundle.getString(xorText("")));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjokButton;
      }
      
      
      /**
      * Return the loginCombo property value.
       * @return javax.swing.JComboBox
           */
      JComboBox getLoginCombo()
      {
            if (ivjloginCombo == null)
            {
                  try
                  {
                        ivjloginCombo = new javax.swing.JComboBox();
                        ivjloginCombo.setName(xorText(""));
                        ivjloginCombo.setPreferredSize(new java.awt.Dimension(130, 20));
                        // The combo shows up to six rows before its popup scrolls. The very wide
                        // maximum size lets GridBagLayout stretch it sideways while the height
                        // stays at 20 pixels.
                        ivjloginCombo.setMaximumRowCount(6);
                        ivjloginCombo.setMinimumSize(new java.awt.Dimension(126, 20));
                        ivjloginCombo.setMaximumSize(new java.awt.Dimension(32767, 20));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjloginCombo;
      }
      
      
      /**
      * Return the loginLabel property value.
       * @return javax.swing.JLabel
           */
      private JLabel getLoginLabel()
      {
            if (ivjloginLabel == null)
            {
                  try
                  {
                        ivjloginLabel = new javax.swing.JLabel();
                        ivjloginLabel.setName(xorText(""));
                        ivjloginLabel.setText(labelBundle.getString(xorText("")));
                        ivjloginLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjloginLabel;
      }
      
      
      /**
      * Return the userLabel property value.
       * @return javax.swing.JLabel
           */
      private JLabel getUserLabel()
      {
            if (ivjuserLabel == null)
            {
                  try
                  {
                        ivjuserLabel = new javax.swing.JLabel();
                        ivjuserLabel.setName(xorText(""));
                        ivjuserLabel.setText(labelBundle.getString(xorText("")));
                        ivjuserLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjuserLabel;
      }
      
      
      /**
      * Return the passwordLabel property value.
       * @return javax.swing.JLabel
           */
      private JLabel getPasswordLabel()
      {
            if (ivjpasswordLabel == null)
            {
                  try
                  {
                        ivjpasswordLabel = new javax.swing.JLabel();
                        ivjpasswordLabel.setName(xorText(""));
                        ivjpasswordLabel.setText(labelBundle.getString(xorText("")));
                        ivjpasswordLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjpasswordLabel;
      }
      
      
      /**
      * Return the contentPane property value.
       * @return javax.swing.JPanel
           */
      private JPanel getContentPanel()
      {
            if (ivjcontentPanel == null)
            {
                  try
                  {
                        ivjcontentPanel = new javax.swing.JPanel();
                        ivjcontentPanel.setName(xorText(""));
                        ivjcontentPanel.setLayout(new java.awt.BorderLayout());
                        // Calling getContentPanel here does not create a second panel: the field
                        // was assigned just above, so the null check fails and the same panel
                        // comes back. The same holds in the other getters that add children
                        // through their own getter.
                        getContentPanel().add(getFormPanel(), xorText(""));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjcontentPanel;
      }
      
      
      /**
      * Return the buttonPanel property value.
       * @return javax.swing.JPanel
           */
      private JPanel getButtonPanel()
      {
            if (ivjbuttonPanel == null)
            {
                  try
                  {
                        ivjbuttonPanel = new javax.swing.JPanel();
                        ivjbuttonPanel.setName(xorText(""));
                        // A GridLayout built with no arguments has one row and one column per
                        // added component, so the three buttons get equal widths with a 10-pixel
                        // gap between them.
                        ivjbuttonPanel.setLayout(createGridLayout());
                        // The order of these calls fixes the left-to-right order OK, Connect,
                        // Cancel. GridLayout ignores the name strings passed as constraints.
                        getButtonPanel().add(getOkButton(), getOkButton().getName());
                        getButtonPanel().add(getConnectButton(),
                                              getConnectButton().getName());
                        getButtonPanel().add(getCancelButton(),
                                              getCancelButton().getName());
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjbuttonPanel;
      }
      
      
      /**
      * Return the GridLayout property value.
       * @return java.awt.GridLayout
           */
      private java.awt.GridLayout createGridLayout()
      {
            java.awt.GridLayout ivjLocalLayout = null;
            try
            {
                  // Returns null if construction throws, in which case the caller installs a null
                  // layout.
                  ivjLocalLayout = new java.awt.GridLayout();
                  ivjLocalLayout.setHgap(10);
            }
            catch (Throwable ivjExc)
            {
                  printError(ivjExc);
            }
            return ivjLocalLayout;
      }
      
      
      /**
      * Return the passwordField property value.
       * @return javax.swing.JPasswordField
           */
      private JPasswordField getPasswordField()
      {
            if (ivjpasswordField == null)
            {
                  try
                  {
                        ivjpasswordField = new javax.swing.JPasswordField();
                        ivjpasswordField.setName(xorText(""));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjpasswordField;
      }
      
      
      /**
      * Return the userField property value.
       * @return javax.swing.JTextField
           */
      private JTextField getUserField()
      {
            if (ivjuserField == null)
            {
                  try
                  {
                        // Uses the PopupTextField subclass, typed here as a plain JTextField.
                        ivjuserField = new com.torrorix.graphical.component.PopupTextField();
                        ivjuserField.setName(xorText(""));
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjuserField;
      }
      
      
      /**
      * Return the iconButtonPanel property value.
       * @return javax.swing.JPanel
           */
      private JPanel getIconButtonPanel()
      {
            if (ivjiconButtonPanel == null)
            {
                  try
                  {
                        ivjiconButtonPanel = new javax.swing.JPanel();
                        ivjiconButtonPanel.setName(xorText(""));
                        // FlowLayout keeps the order of the adds below, so the delete, edit and
                        // add buttons sit left to right with 5 pixels between them and no vertical
                        // gap.
                        ivjiconButtonPanel.setLayout(createFlowLayout());
                        getIconButtonPanel().add(getDeleteButton(),
                                                  getDeleteButton().getName());
                        getIconButtonPanel().add(getEditButton(),
                                                  getEditButton().getName());
                        getIconButtonPanel().add(getAddButton(),
                                                  getAddButton().getName());
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjiconButtonPanel;
      }
      
      
      /**
      * Return the FlowLayout property value.
       * @return java.awt.FlowLayout
           */
      private java.awt.FlowLayout createFlowLayout()
      {
            java.awt.FlowLayout ivjLocalLayout = null;
            try
            {
                  ivjLocalLayout = new java.awt.FlowLayout();
                  ivjLocalLayout.setVgap(0);
                  ivjLocalLayout.setHgap(5);
            }
            catch (Throwable ivjExc)
            {
                  printError(ivjExc);
            }
            return ivjLocalLayout;
      }
      
      
      /**
      * Return the addButton property value.
       * @return javax.swing.JButton
           */
      JButton getAddButton()
      {
            if (ivjaddButton == null)
            {
                  try
                  {
                        ivjaddButton = new javax.swing.JButton();
                        ivjaddButton.setName(xorText(""));
                        ivjaddButton.setToolTipText(labelBundle.getString(xorText("")));
                        ivjaddButton.setAlignmentY((float) 0.5);
                        ivjaddButton.setText("");
                        ivjaddButton.setMaximumSize(new java.awt.Dimension(20, 20));
                        ivjaddButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                        ivjaddButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
                        ivjaddButton.setPreferredSize(new java.awt.Dimension(26, 26));
                        ivjaddButton.setAlignmentX((float) 0.5);
                        ivjaddButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                        ivjaddButton.setMinimumSize(new java.awt.Dimension(26, 26));
                        // The icon path is resolved relative to this class. When it is missing,
                        // the button keeps its empty text and no icon, and a KeyDismissDialog is
                        // constructed with a message formatted through buttonFormat.
                        java.net.URL urlObj = getClass().getResource(xorText(""));
                        
                        if (urlObj!=null)
                        {
                              ivjaddButton.setIcon(new javax.swing.ImageIcon(urlObj));
                        }
                        else
                        {
                              KeyDismissDialog optDl = new KeyDismissDialog(this,
                                                                     0,
                                                                     labelBundle.getString(xorText("")),
                                                                     new SnpsPrintfFormat(buttonFormat).sprintf(xorText("")),
                                                                     0);
                        }
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjaddButton;
      }
      
      
      /**
      * Return the editButton property value.
       * @return javax.swing.JButton
           */
      JButton getEditButton()
      {
            if (ivjeditButton == null)
            {
                  try
                  {
                        ivjeditButton = new javax.swing.JButton();
                        ivjeditButton.setName(xorText(""));
                        ivjeditButton.setToolTipText(labelBundle.getString(xorText("")));
                        ivjeditButton.setAlignmentY((float) 0.5);
                        ivjeditButton.setText("");
                        ivjeditButton.setMaximumSize(new java.awt.Dimension(20, 20));
                        ivjeditButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                        ivjeditButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
                        ivjeditButton.setPreferredSize(new java.awt.Dimension(26, 26));
                        ivjeditButton.setAlignmentX((float) 0.5);
                        ivjeditButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                        ivjeditButton.setMinimumSize(new java.awt.Dimension(26, 26));
                        // Same icon lookup and fallback as in getAddButton.
                        java.net.URL urlObj = getClass().getResource(xorText(""));
                        
                        if (urlObj != null)
                        {
                              ivjeditButton.setIcon(new javax.swing.ImageIcon(urlObj));
                        }
                        else
                        {
                              KeyDismissDialog optDl = new KeyDismissDialog(this,
                                                                     0,
                                                                     labelBundle.getString(xorText("")),
                                                                     new SnpsPrintfFormat(buttonFormat).sprintf(xorText("")),
                                                                     0);
                        }
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjeditButton;
      }
      
      
      /**
      * Return the deleteButton property value.
       * @return javax.swing.JButton
           */
      JButton getDeleteButton()
      {
            if (ivjdeleteButton == null)
            {
                  try
                  {
                        ivjdeleteButton = new javax.swing.JButton();
                        ivjdeleteButton.setName(xorText(""));
                        ivjdeleteButton.setToolTipText(labelBundle.getString(xorText("")));
                        ivjdeleteButton.setAlignmentY((float) 0.5);
                        ivjdeleteButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                        ivjdeleteButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                        ivjdeleteButton.setMinimumSize(new java.awt.Dimension(26, 26));
                        ivjdeleteButton.setText("");
                        ivjdeleteButton.setVisible(true);
                        ivjdeleteButton.setMaximumSize(new java.awt.Dimension(20, 20));
                        ivjdeleteButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
                        ivjdeleteButton.setPreferredSize(new java.awt.Dimension(26, 26));
                        ivjdeleteButton.setAlignmentX((float) 0.5);
                        // Same icon lookup and fallback as in getAddButton.
                        java.net.URL urlObj = getClass().getResource(xorText(""));
                        
                        if (urlObj != null)
                        {
                              ivjdeleteButton.setIcon(new javax.swing.ImageIcon(urlObj));
                        }
                        else
                        {
                              KeyDismissDialog optDl = new KeyDismissDialog(this,
                                                                     0,
                                                                     labelBundle.getString(xorText("")),
                                                                     new SnpsPrintfFormat(buttonFormat).sprintf(xorText("")),
                                                                     0);
                        }
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjdeleteButton;
      }
      
      
      /**
      * Returns the help context.
       * @return HelpProvider
           */
      public HelpProvider getContext()
      {
            return context;
      }
      
      
      /**
      * Return the formPanel property value.
       * @return javax.swing.JPanel
           */
      private JPanel getFormPanel()
      {
            if (ivjformPanel == null)
            {
                  try
                  {
                        ivjformPanel = new javax.swing.JPanel();
                        ivjformPanel.setName(xorText(""));
                        // The preferred size is 404 by 160 and the minimum 377 by 160, so the form
                        // can shrink only slightly before GridBagLayout starts squeezing its
                        // cells.
                        ivjformPanel.setPreferredSize(new java.awt.Dimension(404, 160));
                        ivjformPanel.setLayout(new java.awt.GridBagLayout());
                        ivjformPanel.setMinimumSize(new java.awt.Dimension(377, 160));
                        
                        // Grid layout of the form: column 0 holds the three labels in rows 0 to 2;
                        // row 0 has the combo in column 1 and the icon buttons in column 3; the
                        // user and password fields span columns 1 to 3 in rows 1 and 2; the button
                        // panel spans columns 1 to 3 in row 3.
                        java.awt.GridBagConstraints constraintsLoginLabel =
                              new java.awt.GridBagConstraints();
                        constraintsLoginLabel.gridx = 0;
                        constraintsLoginLabel.gridy = 0;
                        constraintsLoginLabel.insets =
                              new java.awt.Insets(12, 12, 3, 3);
                        getFormPanel().add(getLoginLabel(), constraintsLoginLabel);
                        
                        java.awt.GridBagConstraints constraintsUserLabel =
                              new java.awt.GridBagConstraints();
                        constraintsUserLabel.gridx = 0;
                        constraintsUserLabel.gridy = 1;
                        constraintsUserLabel.anchor = java.awt.GridBagConstraints.WEST;
                        constraintsUserLabel.insets =
                              new java.awt.Insets(2, 12, 2, 3);
                        getFormPanel().add(getUserLabel(), constraintsUserLabel);
                        
                        java.awt.GridBagConstraints constraintsPasswordLabel =
                              new java.awt.GridBagConstraints();
                        constraintsPasswordLabel.gridx = 0;
                        constraintsPasswordLabel.gridy = 2;
                        constraintsPasswordLabel.anchor =
                              java.awt.GridBagConstraints.WEST;
                        constraintsPasswordLabel.insets =
                              new java.awt.Insets(2, 12, 2, 3);
                        getFormPanel().add(getPasswordLabel(),
                                            constraintsPasswordLabel);
                        
                        java.awt.GridBagConstraints constraintsUserField =
                              new java.awt.GridBagConstraints();
                        constraintsUserField.gridx = 1;
                        constraintsUserField.gridy = 1;
                        constraintsUserField.gridwidth = 3;
                        constraintsUserField.fill =
                              java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsUserField.anchor = java.awt.GridBagConstraints.NORTHWEST;
                        // A weightx of 1.0 on the fields, the combo and the button panel makes
                        // them take up extra width when the dialog is resized, while the labels in
                        // column 0 keep their natural width.
                        constraintsUserField.weightx = 1.0;
                        constraintsUserField.insets =
                              new java.awt.Insets(2, 6, 2, 12);
                        getFormPanel().add(getUserField(), constraintsUserField);
                        
                        java.awt.GridBagConstraints constraintsPasswordField =
                              new java.awt.GridBagConstraints();
                        constraintsPasswordField.gridx = 1;
                        constraintsPasswordField.gridy = 2;
                        constraintsPasswordField.gridwidth = 3;
                        constraintsPasswordField.fill =
                              java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsPasswordField.anchor =
                              java.awt.GridBagConstraints.NORTHWEST;
                        constraintsPasswordField.weightx = 1.0;
                        constraintsPasswordField.insets =
                              new java.awt.Insets(2, 6, 2, 12);
                        getFormPanel().add(getPasswordField(),
                                            constraintsPasswordField);
                        
                        java.awt.GridBagConstraints constraintsLoginCombo =
                              new java.awt.GridBagConstraints();
                        constraintsLoginCombo.gridx = 1;
                        constraintsLoginCombo.gridy = 0;
                        constraintsLoginCombo.fill =
                              java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsLoginCombo.weightx = 1.0;
                        constraintsLoginCombo.insets =
                              new java.awt.Insets(12, 6, 3, 3);
                        getFormPanel().add(getLoginCombo(), constraintsLoginCombo);
                        
                        java.awt.GridBagConstraints constraintsIconButtonPanel =
                              new java.awt.GridBagConstraints();
                        constraintsIconButtonPanel.gridx = 3;
                        constraintsIconButtonPanel.gridy = 0;
                        constraintsIconButtonPanel.fill =
                              java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsIconButtonPanel.anchor =
                              java.awt.GridBagConstraints.NORTHWEST;
                        constraintsIconButtonPanel.insets =
                              new java.awt.Insets(12, 0, 3, 8);
                        getFormPanel().add(getIconButtonPanel(),
                                            constraintsIconButtonPanel);
                        
                        java.awt.GridBagConstraints constraintsButtonPanel =
                              new java.awt.GridBagConstraints();
                        constraintsButtonPanel.gridx = 1;
                        constraintsButtonPanel.gridy = 3;
                        constraintsButtonPanel.gridwidth = 3;
                        constraintsButtonPanel.fill =
                              java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsButtonPanel.anchor =
                              java.awt.GridBagConstraints.NORTHWEST;
                        constraintsButtonPanel.weightx = 1.0;
                        // The button panel is the only cell with weighty, so it takes all extra
                        // vertical space when the dialog grows taller, and the NORTHWEST anchor
                        // keeps the buttons at its top.
                        constraintsButtonPanel.weighty = 1.0;
                        constraintsButtonPanel.insets =
                              new java.awt.Insets(8, 6, 12, 12);
                        getFormPanel().add(getButtonPanel(),
                                            constraintsButtonPanel);
                  }
                  catch (Throwable ivjExc)
                  {
                        printError(ivjExc);
                  }
            }
            return ivjformPanel;
      }
      
      
      /**
       * Null until a connect call has reached openConnection. Callers are expected to read it
       * after the modal dialog returns with dialogResult 0.
       */
      public DwgConnectConnection getRepositoryConnection()
      {
            return repositoryConnection;
      }
      
      
      public DwgConnectConnection getSecurityConnection()
      {
            return securityConnection;
      }
      
      
      /**
      * Returns the security manager.
       * @return DwgSecurityManager
           */
      public DwgSecurityManager getSecurityManager()
      {
            // Before connect this returns the import security manager set by loadLoginsFromXml;
            // after openConnection it returns the token from the connection holder.
            return securityManager;
      }
      
      
      /**
      * Return the Property value.
       * @return int
           */
      public int getDialogResult()
      {
            // Read right after setVisible(true) returns, since the dialog is modal: 0 means
            // connected, 1 cancelled, -1 closed without either.
            return dialogResult;
      }
      
      
      /**
      *
       * @param exception java.lang.Throwable
           */
      private void printError(Throwable exception)
      {
            // Prints to standard output rather than standard error; used by every lazy getter and
            // every on* wrapper.
            exception.printStackTrace(System.out);
      }
      
      
      private void addListeners() throws Exception
      {
            // One listener instance receives the events of all seven components; telling the
            // sources apart is left to that listener.
            getLoginCombo().addActionListener(i_ConnectionButtonsListener);
            getOkButton().addActionListener(
              i_ConnectionButtonsListener);
            getConnectButton().addActionListener(i_ConnectionButtonsListener);
            getCancelButton().addActionListener(
              i_ConnectionButtonsListener);
            getAddButton().addActionListener(i_ConnectionButtonsListener);
            getDeleteButton().addActionListener(i_ConnectionButtonsListener);
            getEditButton().addActionListener(i_ConnectionButtonsListener);
      }
      
      
      /**
       * Two separate try blocks: a failure while building the interface still lets the logins
       * load, and a failure while loading them does not undo the layout. setSize must come before
       * centerOnScreen, which reads getWidth and getHeight.
       */
      private void initialize()
      {
            try
            {
                  setName(xorText(""));
                  setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                  setResizable(true);
                  setSize(425, 169);
                  // Being modal, a call to setVisible(true) blocks the caller until the dialog is
                  // hidden, which is what lets callers read the results straight afterwards.
                  setModal(true);
                  setTitle(labelBundle.getString(xorText("")));
                  // Setting the content pane runs the chain of getters that builds every
                  // component, so addListeners below finds them already created.
                  setContentPane(getContentPanel());
                  addListeners();
            }
            catch (Throwable ivjExc)
            {
                  printError(ivjExc);
            }
            
            try
            {
                  loadLogins();
                  centerOnScreen();
                  // Escape and F1 each work through a pair: an input map entry from keystroke to
                  // key, and an action map entry from the same key to the action. Both entries
                  // must use the same key string, or the keystroke does nothing.
                  getRootPane().getActionMap().put(xorText(""), new CloseDialogAction2(this));
                  getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                              .put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), xorText(""));
												getRootPane().getActionMap().put(xorText(""), new ShowHelpAction(this));
                  getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                         .put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0), xorText(""));
                  // Set after loadLogins so Enter activates OK once the fields are filled.
                  getRootPane().setDefaultButton(getOkButton());
            }
            catch (Exception e)
            {
                  e.printStackTrace();
            }
      }
      
      
      /**
      * Closes the dialog by setting the result property to cancel and hiding the dialog
       * @param event ActionEvent The triggering event
           */
           public void onCancelAction(java.awt.event.ActionEvent event) {
		// Only hides the dialog, without disposing it, so the modal setVisible call in the caller
		// returns while the getters stay usable.
		dialogResult = 1;
		setVisible(false);
	}
		
      
      /**
      *
       * @param arg1 java.awt.event.ActionEvent
           */
      public void connect(ActionEvent arg1)
      {
            // Collects stack trace text that the ErrorMessageDialog handlers below display.
            StringWriter wrt = new StringWriter();
            
            try
            {
                  // The wait cursor is restored in the finally block, which also runs on every
                  // early return below.
                  setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
                  
                  // Reads the whole password document from offset 0 to its length, giving the
                  // typed password as a String.
                  String sUserPass =
                        getPasswordField().getDocument()
                        .getText(0,
                                   getPasswordField().getDocument().getLength());
                  
                  try
                  {
                        // The first attempt passes true as the last openConnection argument. A
                        // TextException thrown by this attempt or by the user lookup after it
                        // sends control to the second path below.
                        openConnection(
                              selectedLogin.getLoginDbdriver(), // input
                              selectedLogin.getLoginDburl(), // input
                              selectedLogin.getLoginDbuser(), // input
                              selectedLogin.getLoginDbpass(), // input
                              getUserField().getText(), // input
                              sUserPass, // input
                              selectedLogin.getLoginWorkRepository(), // input
                              selectedLogin.getLoginName(), //input 
                              true); 
                        
                        // Looks up the user named in the user field over the connections just
                        // stored. An expired user gets an error message and the dialog stays open
                        // with dialogResult unchanged, even though the connection fields are
                        // already filled.
                        SnpUser usr = (SnpUser) SnpUser.getUserByName(getUserField().getText(), getRepositoryConnection(), getSecurityConnection(),
                              getSecurityManager());
                        if(usr.isExpiredUser())
                        {
                              JOptionPane.showMessageDialog(this,
                                                            SnpResEditFrame.getMessage(xorText("")),
                                                            SnpResEditFrame.getMessage(xorText("")),
                                                            JOptionPane.ERROR_MESSAGE);
                              return;
                        }
                  }
                  catch(TextException txtEx )
                  {
                        // Connect again outside test mode and ask the user for a new password
                        openConnection(
                              selectedLogin.getLoginDbdriver(), // input
                              selectedLogin.getLoginDburl(), // input
                              selectedLogin.getLoginDbuser(), // input
                              selectedLogin.getLoginDbpass(), // input
                              getUserField().getText(), // input
                              sUserPass, // input
                              selectedLogin.getLoginWorkRepository(), // input
                              selectedLogin.getLoginName(), //input
                              false);
                        // Same lookup and expiry check as in the first attempt, now over the
                        // connections opened with false as the last argument.
                        SnpUser usr = (SnpUser) SnpUser.getUserByName(getUserField().getText(), getRepositoryConnection(), getSecurityConnection(),
                              getSecurityManager());
                              
                        if(usr.isExpiredUser())
                        {
                              JOptionPane.showMessageDialog(this,
                                    SnpResEditFrame.getMessage(xorText("")),
                                    SnpResEditFrame.getMessage(xorText("")),
                                    JOptionPane.ERROR_MESSAGE);
                              return;
                        }
                        // Opened with a null owner. A result of 0 means the user supplied a new
                        // password; any other result returns without changing the user.
                        PasswordDialog2  dl = new PasswordDialog2(null, 
                                                                  SnpResEditFrame.getMessage(xorText("")),
                                                                  usr, false);
                        
                        dl.setVisible(true);
                        if( dl.getResult() == 0 )
                        {
                              dl.getNewPassword();
                              // The new password is encoded with snpsEncode and set on usr before
                              // the policy check, so the check receives the user carrying the new
                              // value.
                              usr.setPassWithoutSecurity(DwgObject.snpsEncode(dl.getNewPassword()));
                        }
                        else
                        {
                              return;
                        }
                        // An empty message means every password policy passed. Otherwise the same
                        // check runs a second time to format the message shown to the user, and
                        // usr is not updated.
                        String strMsgChkPwdPolicy = com.torrorix.tools.core.SnpsStringTools.replaceNVL(SnpPwdPolicy.areUserPwdPoliciesRespected(usr, getRepositoryConnection(), getSecurityConnection(),getSecurityManager()));
                        if( !strMsgChkPwdPolicy.equals(""))
                        {
                              String str = SnpResEditFrame.getMessage(xorText(""));

                              JOptionPane.showMessageDialog(this,
                                                    new SnpsPrintfFormat(str).sprintf(
                                                          SnpPwdPolicy.areUserPwdPoliciesRespected(usr, getRepositoryConnection(), getSecurityConnection(),
                                                          getSecurityManager() )));
                        }
                        else
                        {
                              // The supervisor value is saved, replaced for the password change,
                              // then restored after update. If update throws, the restore is
                              // skipped and the token keeps the temporary value.
                              String sAutSup = usr.getSecurityToken().getUser().getAutSupervisor();
                              usr.getSecurityToken().getUser().setAutSupervisorForPwdChange("");
                              usr.setPassWithoutSecurity(DwgObject.snpsEncode(dl.getNewPassword()));
                              int n = SnpPwdPolicy.getPwdDurability(getSecurityConnection());
                              if (n > 0)
                              {
                                    // The 24L makes the product long arithmetic. For n = 90 the
                                    // offset is 90 × 86,400,000 = 7,776,000,000 ms, which is
                                    // larger than the int maximum of 2,147,483,647 and would wrap
                                    // around in int arithmetic.
                                    java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis() + n * 24L * 60 * 60 * 1000);
                                    usr.setExpiracyDateWithoutSecurity(timestamp);
                              }
                              else
                              {
                                    // When the durability is zero or negative, the expiry date is
                                    // set to null.
                                    usr.setExpiracyDateWithoutSecurity(null);
                              }
                              usr.update();
                              usr.getSecurityToken().getUser().setAutSupervisorForPwdChange(sAutSup);
                        }
                        // After a password change the dialog stays open with dialogResult
                        // unchanged, so the user has to press Connect again with the new password.
                        return;
                  }
                  // The license state is reset and then refreshed over the new connections, before
                  // the dialog reports success.
                  com.torrorix.dwg.DwgLicenseChecker.resetLicense();
                  com.torrorix.dwg.DwgLicenseChecker.refreshLicenses(
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityManager());
                  
                  // The only place that sets a successful result. Hiding the dialog releases the
                  // modal setVisible call in the caller.
                  dialogResult = 0;
                  setVisible(false);
            }
            catch (com.torrorix.core.ImportException e)
            {
                  // ImportException, ConnectionException and TransactionException each get an
                  // ErrorDialogs message with its own title from errorBundle.
                  ErrorDialogs.showError(e, this, errorBundle.getString(xorText("")));
            }
            catch (com.torrorix.core.ConnectionException e)
            {
                  ErrorDialogs.showError(e, this, errorBundle.getString(xorText("")));
            }
            catch (com.torrorix.core.TransactionException e)
            {
                  ErrorDialogs.showError(e, this, errorBundle.getString(xorText("")));
            }
            catch (com.torrorix.core.SecurityAccessException e)
            {
                  // The stack trace is written into wrt and shown as text in an ErrorMessageDialog
                  // titled loginErrorTitle.
                  e.printStackTrace(new PrintWriter(wrt));
                  ErrorMessageDialog v = new ErrorMessageDialog(
                                              this,
                                              0,
                                              loginErrorTitle,
                                              wrt.toString(),
                                              new java.awt.Dimension(220, 200));
            }
            catch (Exception e)
            {
                  // The last catch takes every Exception the earlier clauses did not, and shows
                  // its stack trace under errorTitle.
                  e.printStackTrace(new PrintWriter(wrt));
                  ErrorMessageDialog v =
                        new ErrorMessageDialog(
                              this,
                              0,
                              errorTitle,
                              wrt.toString(),
                              new java.awt.Dimension(220, 200));
            }
            finally
            {
                  setCursor(java.awt.Cursor.getDefaultCursor());
            }
      }
      
      
      /**
      *
       * @param arg1 java.awt.event.ActionEvent
           */
      public synchronized void selectLogin(java.awt.event.ActionEvent arg1)
      {
            // Synchronized and skipped while loading, so combo events fired while
            // refreshLoginCombo clears and refills the items do not overwrite selectedLogin. An
            // empty selection gives index -1; elementAt then throws, and the exception is only
            // printed.
            if(!this.loading)
            {
                  
                  try
                  {
                        selectedLogin =
                              (SnpLogin) logins.elementAt(
                                    getLoginCombo().getSelectedIndex());
                        // Copies the new selection's user and decrypted password into the fields.
                        loadSelectedLoginFields();
                  }
                  catch (Exception exc)
                  {
                        printError(exc);
                  }
            }
      }
      
      
      /**
      *
       * @param arg1 java.awt.event.ActionEvent
           */
      public void deleteLogin(java.awt.event.ActionEvent arg1)
      {
            // Does nothing when no login is selected. A confirmation result of 0 means the user
            // agreed to delete.
            if (selectedLogin != null)
            {
                  KeyDismissDialog dlOption = new KeyDismissDialog(this, 2,
                                                           labelBundle
                                                           .getString(xorText("")),
                                                           deleteMessage,
                                                           2);
                  
                  if (dlOption.showDialog() == 0)
                  {
                        // Removed from memory first; saveAndReload then writes the shortened list
                        // and reloads it, and selectDefaultLogin chooses the next selection.
                        logins.remove(selectedLogin);
                        selectedLogin = null;
                        
                        try
                        {
                              saveAndReload();
                        }
                        catch (Exception exc)
                        {
                              // A failure while saving or reloading is shown with a title from
                              // errorBundle; by then the login has already been removed from the
                              // in-memory vector.
                              ErrorMessageDialog err =
                                    new ErrorMessageDialog(
                                          this,
                                          0,
                                          errorBundle.getString(xorText("")),
                                          exc,
                                          new java.awt.Dimension(220, 200));
                        }
                  }
            }
      }
      
      
      /**
      *
       * @param arg1 java.awt.event.ActionEvent
           */
      public void editLogin(java.awt.event.ActionEvent arg1)
      {
            if (selectedLogin != null)
            {
                  try
                  {
                        // The editor works on a deep copy, so cancelling leaves the stored login
                        // untouched; after OK the copy replaces the original in the vector.
                        SnpLogin login =
                              (SnpLogin) SerialCopier.deepCopy(selectedLogin);
                        RepositoryConnectDialog dlCnt =
                              new RepositoryConnectDialog(
                                    securityManager,
                                    login,
                                    logins,
                                    loginObjects,
                                    repositoryObjects,
                                    true,
                                    this,
                                    getContext());
                        
                        // A result of 0 means the editor was confirmed; any other result leaves
                        // the list as it was.
                        if (dlCnt.showDialog() == 0)
                        {
                              if (login.getLoginDef().equals(""))
                              {
                                    clearDefaultLogins();
                                    login.setLoginDef("");
                              }
                              
                              logins.remove(selectedLogin);
                              logins.addElement(login);
                              // Writes the list to the file and reloads it, which rebuilds the
                              // combo and the selection from disk.
                              saveAndReload();
                              getLoginCombo().setSelectedIndex(logins.indexOf(
                                                                  login));
                        }
                  }
                  catch (com.torrorix.core.SecurityAccessException exc)
                  {
                        ErrorMessageDialog err =
                              new ErrorMessageDialog(
                                    this,
                                    0,
                                    loginErrorTitle,
                                    exc,
                                    new java.awt.Dimension(220, 200));
                  }
                  catch (Exception exc)
                  {
                        ErrorMessageDialog err =
                              new ErrorMessageDialog(
                                    this,
                                    0,
                                    errorBundle.getString(xorText("")),
                                    exc,
                                    new java.awt.Dimension(220, 200));
                  }
            }
      }
      
      
      /**
      *
       * @param arg1 java.awt.event.ActionEvent
           */
      public void addLogin(java.awt.event.ActionEvent arg1)
      {
            try
            {
                  // A fresh login, opened in the editor with false as the edit flag, where
                  // editLogin passes true.
                  SnpLogin login = new SnpLogin(securityManager);
                  RepositoryConnectDialog dlCnt =
                        new RepositoryConnectDialog(
                              securityManager,
                              login,
                              logins,
                              loginObjects,
                              repositoryObjects,
                              false,
                              this,
                              getContext());
                  
                  if (dlCnt.showDialog() == 0)
                  {
                        // The vector is sorted first so its last element supplies the next id: if
                        // the last login has id 4, the new one gets 5; with an empty list it gets
                        // 0.
                        logins.sort();
                        
                        if (logins.size() > 0)
                        {
                              long lLastIndex =
                                    ((SnpLogin) logins
                                     .elementAt(logins.size()
                                     - 1)).getILogin().getLongValue()
                                          + 1;
                              
                              login.setILogin(new DbInt(lLastIndex, false));
                        }
                        else
                        {
                              login.setILogin(new DbInt(0L, false));
                        }
                        
                        if (login.getLoginDef().equals(""))
                        {
                              clearDefaultLogins();
                              login.setLoginDef("");
                        }
                        
                        // A null name becomes empty, so the combo and the XML written later get a
                        // string instead of null.
                        if(login.getLoginName() == null)
                        {
                              login.setLoginName("");
                        }
                        
                        // Added to memory, then written and reloaded by saveAndReload, as in
                        // editLogin.
                        logins.addElement(login);
                        saveAndReload();
                        getLoginCombo().setSelectedIndex(logins.indexOf(login));
                  }
            }
            catch (com.torrorix.core.SecurityAccessException exc)
            {
                  ErrorMessageDialog err =
                        new ErrorMessageDialog(
                              this,
                              0,
                              loginErrorTitle,
                              exc,
                              new java.awt.Dimension(220, 200));
            }
            catch (Exception exc)
            {
                  ErrorMessageDialog err =
                        new ErrorMessageDialog(
                              this,
                              0,
                              errorBundle.getString(xorText("")),
                              exc,
                              new java.awt.Dimension(220, 200));
            }
      }
      
      
      /**
      * Starts the application.
       * @param args An array of command-line arguments
           */
      public static void main(java.lang.String[] args)
      {
            try
            {
                  /* Create the frame */
                  com.torrorix.graphical.dialog.LoginDialog dialog =
                        new com.torrorix.graphical.dialog.LoginDialog();
                  
                  // When run on its own, ExitOnClose15 is added as a window listener; the modal
                  // setVisible call then blocks until the dialog is hidden.
                  dialog.addWindowListener(new ExitOnClose15());
                  dialog.setVisible(true);
            }
            catch (Throwable exc)
            {
                  // Any Throwable from construction or display prints a message to standard error
                  // and the stack trace to standard output.
                  System.err.println(xorText(""));
                  exc.printStackTrace(System.out);
            }
      }
      
      
      /**
      * Sets the help context.
       * @param newContext HelpProvider
           */
      public void setContext(HelpProvider newContext)
      {
            context = newContext;
      }
      
      
      public void setRepositoryConnection(DwgConnectConnection newRepositoryConnection)
      {
            repositoryConnection = newRepositoryConnection;
      }
      
      
      public void setSecurityConnection(DwgConnectConnection newSecurityConnection)
      {
            securityConnection = newSecurityConnection;
      }
      
      
      /**
      * Sets the security manager.
       * @param newSecurityManager DwgSecurityManager
           */
      public void setSecurityManager(DwgSecurityManager newSecurityManager)
      {
            securityManager = newSecurityManager;
      }
      
      
      /**
      * Sets the value of a property
       * @param newValue int The value of the property
           */
      public void setDialogResult(int newValue)
      {
            // Lets other code set the result directly, for example an action that closes the
            // dialog.
            dialogResult = newValue;
      }
      
      
      private void loadLogins() throws Exception
      {
            try
            {
                  // The order matters: the XML must be parsed before the combo is filled, the
                  // combo filled before a default index is chosen, and the default chosen before
                  // the fields are filled from selectedLogin.
                  loading = true;
                  loadLoginsFromXml();
                  refreshLoginCombo();
                  selectDefaultLogin();
                  loadSelectedLoginFields();
            }
            finally
            {
                  // Reset in finally so an exception during loading cannot leave selectLogin
                  // blocked for good.
                  loading = false;
            }
      }
      
      
      private void clearDefaultLogins()
            throws com.torrorix.core.SecurityAccessException
      {
            // Applies the same value to the default flag of every login in the vector.
            for (int i = 0; i < logins.size(); i++)
            {
                  ((SnpLogin) logins.elementAt(i)).setLoginDef("");
            }
      }
      
      
      private void refreshLoginCombo() throws Exception
      {
            // Clears and re-adds every name in vector order so that combo index i is always
            // logins.elementAt(i).
            if (getLoginCombo().getItemCount() > 0)
            {
                  getLoginCombo().removeAllItems();
            }
            
            for (int i = 0; i < logins.size(); i++)
            {
                  getLoginCombo().addItem(((SnpLogin) logins.elementAt(i))
                                          .getLoginName());
            }
      }
      
      
      /**
      * Opens the repository connections and keeps them in this dialog.
       * @param repositoryDriver java.lang.String
       * @param repositoryUrl java.lang.String
       * @param repositoryUser java.lang.String
       * @param repositoryPassword java.lang.String
       * @param user java.lang.String
       * @param passWord java.lang.String
       * @param connectionLabel java.lang.String
       * @param objectNameFilter java.lang.String
       * @param bIsTest boolean
           */
      private synchronized void openConnection(
            String repositoryDriver,
            String repositoryUrl,
            String repositoryUser,
            String repositoryPassword,
            String user,
            String passWord,
            String connectionLabel,
            String objectNameFilter,
            boolean bIsTest)
            throws com.torrorix.core.SecurityAccessException,
            Exception
      {
            // The stored repository password is passed through snpsDecypher before it goes into
            // the JDBC parameters; the user password is passed as typed.
            DwgJdbcConnectionParameters props =
                  new DwgJdbcConnectionParameters(
                        repositoryDriver,
                        repositoryUrl,
                        repositoryUser,
                        DwgObject.snpsDecypher(repositoryPassword));
            DwgRepositoryConnectionParameters connectionParameters =
                  new DwgRepositoryConnectionParameters(
                        props,
                        user,
                        passWord);
            // The connection label and the object name filter come from the selected login's work
            // repository and login name, and bIsTest is passed through unchanged.
            DwgRepositoryConnectionsHolder repositoryConnectionsHolder =
                  DwgRepositoryConnectionsCreator
                  .connectWork(
                        connectionParameters,
                        connectionLabel,
                        false,
                        xorText(""),
                        objectNameFilter,
                        bIsTest);
            // All three results are stored before the null check below, so when the repository
            // connection is missing the security connection and manager have already been
            // replaced.
            securityConnection =
                  repositoryConnectionsHolder.getSecurityConnection();
            securityManager =
                  repositoryConnectionsHolder.getSecurityToken();
            repositoryConnection =
                  repositoryConnectionsHolder.getRepositoryConnection();
            
            if (repositoryConnection == null)
            {
                  // A null repository connection is turned into an exception whose message comes
                  // from labelBundle, which connect then shows in its general error dialog.
                  throw new Exception(labelBundle.getString(xorText("")));
            }
      }
      
      
      private synchronized void openConnection(
            String repositoryDriver,
            String repositoryUrl,
            String repositoryUser,
            String repositoryPassword,
            String user,
            String passWord,
            String connectionLabel,
            String objectNameFilter)
            throws com.torrorix.core.SecurityAccessException,
            Exception
      {
            // Convenience overload that passes false as bIsTest.
            openConnection(repositoryDriver, repositoryUrl, repositoryUser, repositoryPassword, user, passWord, connectionLabel, objectNameFilter, false);
      }
      
      
      /**
      *
       * @param selectedIndex int
           */
      private void selectLoginIndex(int selectedIndex)
      {
            // An index of -1 means there is nothing to select, so the combo is disabled instead.
            if (selectedIndex != -1)
            {
                  getLoginCombo().setSelectedIndex(selectedIndex);
            }
            else
            {
                  getLoginCombo().setEnabled(false);
            }
      }
      
      
      private void loadSelectedLoginFields() throws Exception
      {
            // With no selection, both fields are emptied, disabled and greyed out. Their disabled
            // text colour is set to black so any text stays readable.
            if (selectedLogin == null)
            {
                  getUserField().setText("");
                  getUserField().setEnabled(false);
                  getUserField().setBackground(Color.lightGray);
                  getUserField().setDisabledTextColor(Color.black);
                  getPasswordField().setText("");
                  getPasswordField().setEnabled(false);
                  getPasswordField().setBackground(Color.lightGray);
                  getPasswordField().setDisabledTextColor(Color.black);
                  
                  return;
            }
            
            // Fills and re-enables both fields. The stored password is decrypted with snpsDecypher
            // before it is shown.
            getUserField().setText(selectedLogin.getLoginUser());
            getUserField().setEnabled(true);
            getUserField().setBackground(Color.white);
            getPasswordField().setText(DwgObject.snpsDecypher(selectedLogin.getLoginPass()));
            getPasswordField().setEnabled(true);
            getPasswordField().setBackground(Color.white);
      }
      
      
      private void centerOnScreen() throws Exception
      {
            // Integer halves place the dialog in the middle of the screen. For a 1920 × 1080
            // screen and a 425 × 169 dialog: x = 960 − 212 = 748 and y = 540 − 84 = 456.
            int iScreenX =
                  new java.lang.Double(
                        getToolkit().getScreenSize().getWidth()).intValue()
                  / 2;
                  
            int iScreenY =
                  new java.lang.Double(
                        getToolkit().getScreenSize().getHeight()).intValue()
                  / 2;
                  
            setLocation(iScreenX - (getWidth() / 2),
                        iScreenY - (getHeight() / 2));
      }
      
      
      private void loadLoginsFromXml() throws Exception
      {
            com.torrorix.tools.xml.ObjectXmlReader xmlParser = null;
            java.net.URL dtdUrl = null;
            
            Class cls;
            
            // Resets securityManager to an import manager on every call, including each
            // saveAndReload after a connect.
            securityManager =
                  ImportDwgSecurityManager.getImportSecurityManager(
                        xorText(""));
            xmlParser = new DwgXmlObjectParser(securityManager);
            // Object definitions are read from a resource next to this class; an exception is
            // thrown when it is missing.
            dtdUrl = getClass().getResource(xorText(""));
            
            if (dtdUrl == null)
            {
                  throw new Exception(resourceErrorPrefix + xorText("")
                                      + xorText(""));
            }
            
            // (1) read the objects used by the connection editor
            if (loginFilterClass == null)
            {
                  try
                  {
                        cls = Class.forName(xorText(""));
                  }
                  catch (ClassNotFoundException ex)
                  {
                        // The ClassNotFoundException is rethrown as NoClassDefFoundError, an Error
                        // rather than an Exception, so the catch (Exception) in initialize does
                        // not stop it.
                        throw new NoClassDefFoundError(ex.getMessage());
                  }
                  
                  loginFilterClass = cls;
            }
            else
            {
                  cls = loginFilterClass;
            }
            
            // Each pass reuses one parser: the previous filter is removed and the next one added
            // before parseXmlFile, so the filter chooses which objects that pass reads.
            xmlParser.removeObjectNameFilter(cls.getName());
            
            if (loginObjectFilterClass == null)
            {
                  try
                  {
                        cls = Class.forName(xorText(""));
                  }
                  catch (ClassNotFoundException ex)
                  {
                        throw new NoClassDefFoundError(ex.getMessage());
                  }
                  
                  loginObjectFilterClass = cls;
            }
            else
            {
                  cls = loginObjectFilterClass;
            }
            
            xmlParser.addObjectNameFilter(cls.getName());
            xmlParser.parseXmlFile(dtdUrl);
            // Result of the first pass, later handed to RepositoryConnectDialog.
            loginObjects = xmlParser.getObjectLst();
            
            // (2) read the repository objects from the same resource
            if (loginObjectFilterClass == null)
            {
                  try
                  {
                        cls = Class.forName(xorText(""));
                  }
                  catch (ClassNotFoundException ex)
                  {
                        throw new NoClassDefFoundError(ex.getMessage());
                  }
                  
                  loginObjectFilterClass = cls;
            }
            else
            {
                  cls = loginObjectFilterClass;
            }
            
            xmlParser.removeObjectNameFilter(cls.getName());
            
            if (repositoryObjectFilterClass == null)
            {
                  try
                  {
                        cls = Class.forName(xorText(""));
                  }
                  catch (ClassNotFoundException ex)
                  {
                        throw new NoClassDefFoundError(ex.getMessage());
                  }
                  
                  repositoryObjectFilterClass = cls;
            }
            else
            {
                  cls = repositoryObjectFilterClass;
            }
            
            xmlParser.addObjectNameFilter(cls.getName());
            xmlParser.parseXmlFile(dtdUrl);
            // Result of the second pass, which parses the same resource with a different filter.
            repositoryObjects = xmlParser.getObjectLst();
            
            // (3) read the saved logins from the login file
            try
            {
                  // The saved logins come from a file path rather than a class resource, so the
                  // working directory decides which file is read.
                  java.net.URL srcUrl = new File(xorText("")).toURL();
                  
                  if (srcUrl == null)
                  {
                        throw new java.io.FileNotFoundException(resourceErrorPrefix + xorText("") + xorText(""));
                  }
                  
                  if (loginObjectFilterClass == null)
                  {
                        try
                        {
                              cls = Class.forName(xorText(""));
                        }
                        catch (ClassNotFoundException ex)
                        {
                              throw new NoClassDefFoundError(ex.getMessage());
                        }
                        
                        loginObjectFilterClass = cls;
                  }
                  else
                  {
                        cls = loginObjectFilterClass;
                  }
                  
                  xmlParser.removeObjectNameFilter(cls.getName());
                  
                  if (loginFilterClass == null)
                  {
                        try
                        {
                              cls = Class.forName(xorText(""));
                        }
                        catch (ClassNotFoundException ex)
                        {
                              throw new NoClassDefFoundError(ex.getMessage());
                        }
                        
                        loginFilterClass = cls;
                  }
                  else
                  {
                        cls = loginFilterClass;
                  }
                  
                  xmlParser.addObjectNameFilter(cls.getName());
                  xmlParser.parseXmlFile(srcUrl);
                  
                  List lstTemp = xmlParser.getObjectLst();
                  
                  // The parsed objects are copied into a new sorted vector built with a fresh
                  // SnpLogin and the current securityManager.
                  logins = new SnpsSortedVector(new SnpLogin(securityManager));
                  
                  for (int i = 0; i < lstTemp.size(); i++)
                  {
                        logins.addElement(lstTemp.get(i));
                  }
            }
            catch (java.io.FileNotFoundException e)
            {
                  // no login file yet: start with an empty list
                  logins = new SnpsSortedVector(new SnpLogin(securityManager));
            }
      }
      
      
      private void selectDefaultLogin()
            throws com.torrorix.core.SecurityAccessException
      {
            boolean foundDefault = false;
            int defaultIndex = -1;
            
            // Stops at the first login whose default flag matches, so only the first match is
            // used.
            for (int i = 0; !foundDefault && (i < logins.size()); i++)
            {
                  if (((SnpLogin) logins.elementAt(i)).getLoginDef().equals(""))
                  {
                        defaultIndex = i;
                        foundDefault = true;
                  }
            }
            
            if (!foundDefault)
            {
                  // An empty list with nothing selected passes -1, which disables the combo and
                  // leaves selectedLogin null.
                  if ((logins.size() == 0) && (selectedLogin == null))
                  {
                        selectLoginIndex(defaultIndex);
                        
                        return;
                  }
                  
                  getLoginCombo().setEnabled(true);
                  // When no login is flagged as default, the first one is chosen: with three
                  // logins and none flagged, index 0 is selected and the combo enabled.
                  defaultIndex = 0;
            }
            
            selectedLogin = (SnpLogin) logins.elementAt(defaultIndex);
            selectLoginIndex(defaultIndex);
      }
      
      
      public void saveAndReload() throws Exception
      {
            // Writes before reading, so the reload returns what was just saved; it also resets
            // securityManager and the selection through loadLogins.
            writeLoginsFile();
            loadLogins();
      }
      
      
      public void writeLoginsFile() throws Exception
      {
            // The file is opened with append set to false, so each save replaces the whole file
            // rather than adding to it.
            String encoding = xorText("");
            BufferedWriter oOut = new BufferedWriter(
                  new OutputStreamWriter(
                        new FileOutputStream(xorText(""), false), encoding));
                        
            try
            {
                  // Writes the fixed opening text, then each login's toXml output in vector order,
                  // then the closing text.
                  oOut.write(xorText(""));
                  oOut.write(xorText(""));
                        
                  for (int i = 0; i < logins.size(); i++)
                  {
                        oOut.write(
                              ((SnpLogin) logins.elementAt(i)).toXml());
                  }
                  
                  oOut.write(xorText(""));
            }
            finally
            {
                  // Closed in finally so the file handle is released even when a write fails.
                  oOut.close();
            }
      }
      
      
      /**
      *
       * @return boolean
       * @param event java.awt.event.KeyEvent
           */
      public boolean handleKeyEvent(KeyEvent event)
      {
            // Passes the event to the standard key processing and always returns false.
            processKeyEvent(event);
            return false;
      }
      
      
      /**
      * Returns the selected login.
       * @return com.torrorix.dwg.dbobj.SnpLogin
           */
      public SnpLogin getSelectedLogin()
      {
            // The login last chosen in the combo or picked as default; null when the list is empty
            // or after a deletion.
            return selectedLogin;
      }
      
      // Decodes an obfuscated string constant.
      private static String xorText(String s) {
	      // Each character is XORed with one of five values chosen by its position modulo 5; for
	      // example, position 7 uses case 2. The output has the same length as the input, and
	      // since XOR undoes itself, applying the method twice gives back the input.
	      char[] cArray = s.toCharArray();
	      for(int i = 0; i < cArray.length; i++) {
	         int xor;
	         switch (i % 5) {
	            case 0: xor = 70; break;
	            case 1: xor = 93; break;
	            case 2: xor = 12; break;
	            case 3: xor = 69; break;
	            default: xor = 95;
	         }
	         cArray[i] = (char) (((int) cArray[i]) ^ xor);
	      }
	      return new String(cArray);
	   }
      
      }
