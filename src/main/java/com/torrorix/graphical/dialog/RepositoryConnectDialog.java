/*
 * Builds and runs a Swing dialog that collects the settings for a repository connection and can
 * test them or open the connection. The settings are a JDBC driver, URL, user, password, security
 * name and key, and a repository name. The constructor stores the login, lists and security
 * manager, then calls initialize. That wires one shared ParameterButtonsListener to every button
 * and the checkbox, then initDialog builds the panels lazily, fills the driver combo, prepares
 * every FormComponent bound to the login object and shows the dialog. Button actions reach private
 * Safe wrappers, which route any Throwable to handleError. connect2 sets closeResult to 0 on
 * success; cancel sets it to 1.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.ImportException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.EncodedPasswordField;
import com.torrorix.graphical.component.FormComponent;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.sql.Types;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class RepositoryConnectDialog extends OptionDialogBase implements StateListener {
  /**
   * Bundle for the help-button tooltip, the save-password confirmation text, the chooser dialog
   * title and the message used when building the security manager throws ImportException.
   */
  private static ResourceBundle messages =
    ResourceBundle.getBundle(
      decodeString117("")); // NOI18N
  /**
   * Starts as the manager passed to the constructor. connect2 replaces it with a manager built
   * from the typed security name and key, and checkConnection passes this field to its connection
   * lookup.
   */
  private DwgSecurityManager securityManager = null;
  private DwgConnectConnection loginConnection;
  /**
   * Recreated on every connect2 attempt. It acts as its own security connection and stays in this
   * field after the attempt.
   */
  private DwgConnectConnection workConnection;
  /**
   * SnpLogin entries that isLoginNameTaken scans. Each element is cast to SnpLogin, so any other
   * element type fails there.
   */
  private List logins = null;
  /**
   * The SnpLogin bound to every form field and the checkbox through setValue2. It must be assigned
   * before the lazy getters first run, which happens inside initialize.
   */
  private DwgObject login = null;
  /**
   * Login name at construction time. isLoginNameTaken ignores a match on this name, so saving an
   * existing login under its own name is not rejected.
   */
  private String loginName = "";
  /**
   * SnpDriver entries shown in the combo box after a placeholder item, so combo index i + 1 maps
   * to drivers.get(i).
   */
  private List drivers = null;
  /**
   * SnpUrl entries; selectUrl keeps only those whose driver id equals the selected driver's id.
   */
  private List urls = null;
  /**
   * Applied through setEditable2 only to form components that report isBound() false. Nothing in
   * this class sets it to true.
   */
  private boolean editable = false;
  private boolean spareFlag = false;
  /**
   * Set to true as the last step of initDialog, after the dialog has been made visible.
   */
  private boolean initialized = false;
  private boolean loaded = false;
  /**
   * When true, connect2 skips the isLoginNameTaken scan. main passes true.
   */
  private boolean skipDuplicateCheck = false;
  /**
   * Bundle for labels, button texts and the static message strings below. A missing key makes
   * getString throw MissingResourceException during class initialization.
   */
  private static ResourceBundle labels =
    ResourceBundle.getBundle(
      decodeString117("")); // NOI18N
  /**
   * Help topic id that showHelp looks up in the help set's combined map.
   */
  private static String helpId = decodeString117("");
  private static final String emptyValueA = "";
  private static final String emptyValueB = "";
  /**
   * Static texts are read from the bundle once, when the class is loaded; later changes to the
   * bundle do not affect them.
   */
  private static final String dialogTitle =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String connectionGroupTitle =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String loginGroupTitle =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String repositoryGroupTitle =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String spareTitle =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  /**
   * printf-style format filled by SnpsPrintfFormat when an icon resource for one of the small
   * image buttons cannot be found.
   */
  private static final String errorTooltipFormat =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  /**
   * Shown by checkConnection when every stage succeeds.
   */
  private static final String testSuccessMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  /**
   * Title for error dialogs. checkConnection appends the stage message to it.
   */
  private static final String errorDialogTitle =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  /**
   * Shown by connect2 when the login name field is blank after trimming.
   */
  private static final String emptyNameMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String duplicateNameMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  /**
   * checkConnection stage messages, from the outermost try outward-in: the first JDBC connect,
   * building the security manager, the repository lookup, and the repository's own connection.
   */
  private static final String connectFailedMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String driverFailedMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String securityFailedMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  private static final String passwordFailedMessage =
    RepositoryConnectDialog.labels.getString(
      decodeString117("")); // NOI18N
  /**
   * All components below are created on first request by their getters and then reused.
   */
  private JButton okButton = null;
  private JButton testButton = null;
  private JButton cancelButton = null;
  private JButton editButton = null;
  private JPanel mainPanel = null;
  private JPanel repositoryPanel = null;
  private JPanel contentPanel = null;
  private JPanel topPanel = null;
  private JPanel buttonPanel = null;
  private FlowLayout buttonLayout = null;
  private JButton driverInfoButton = null;
  private JButton urlInfoButton = null;
  private BoundCheckBox savePasswordCheckBox = null;
  private EncodedPasswordField passwordField = null;
  private EncodedPasswordField securityKeyField = null;
  private ValueField driverField = null;
  private ValueField loginNameField = null;
  private ValueField securityNameField = null;
  /**
   * One listener instance, given this dialog, is registered on all eight action sources in
   * bindListeners.
   */
  ParameterButtonsListener actionListener =
    new ParameterButtonsListener(
      this);
  /**
   * Item 0 is a placeholder label; driver labels follow in list order.
   */
  private JComboBox driverComboBox = null;
  private ValueField urlField = null;
  private JPanel loginPanel = null;
  private BoxLayout contentLayout = null;
  private JLabel nameLabel = null;
  private JLabel urlLabel = null;
  private JLabel driverNameLabel = null;
  private JLabel passwordLabel = null;
  private JLabel driverLabel = null;
  private JLabel titleLabel = null;
  private JLabel repositoryLabel = null;
  private JLabel securityKeyLabel = null;
  private JLabel loginLabel = null;
  private JPanel detailsPanel = null;
  private ValueField repositoryNameField = null;
  private ValueField userNameField = null;
  private JButton helpButton = null;
  private JPanel savePasswordPanel = null;

  /**
   * Leaves the security manager, login and lists at their null defaults before initialize runs.
   */
  public RepositoryConnectDialog() {
    super();
    this.initialize();
  }

  public RepositoryConnectDialog(
    DwgSecurityManager sm,
    SnpLogin l,
    List loginList,
    List dList,
    List uList,
    boolean skipDupCheck,
    Component parent,
    HelpProvider helpProvider) {
    // Superclass arguments are the parent, -1, the dialog title and an empty string.
    super(
      parent,
      -1,
      RepositoryConnectDialog.dialogTitle,
      "");
    // Every field is assigned before initialize, because the lazy field getters bind this.login
    // when they first run during initialize.
    this.securityManager = sm;
    this.logins = loginList;
    this.login = l;
    // With a null login, setLoginName catches the NullPointerException and loginName stays empty,
    // which is the case main uses.
    this.setLoginName(l);
    this.drivers = dList;
    this.urls = uList;
    this.skipDuplicateCheck = skipDupCheck;
    this.setCallback(helpProvider);

    this.initialize();
  }

  /**
   * Trims the login name field and stops at the first list entry with the same name, unless that
   * name equals the original loginName. Example: entries A and B, editing A: typing A gives false
   * and typing B gives true.
   */
  private boolean isLoginNameTaken() {
    boolean taken = false;
    int i = 0;

    try {
      String name = this.getLoginNameField().getText().trim();
      // The loop stops as soon as taken becomes true. A null logins list throws here; the
      // exception is printed and false is returned.
      while (!taken && i < this.logins.size()) {
        if (name.equals(((SnpLogin)this.logins.
                         get(i)).getLoginName()) && !name.
            equals(this.getLoginName2())) {
          taken = true;
        }

        i++;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return taken;
  }

  /**
   * OK action: runs connect2. Any Throwable goes to handleError instead of propagating into the
   * event dispatch thread.
   */
  private void connectSafe(ActionEvent evt) {
    try {
      this.connect2(evt);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Cancel action: runs cancel under the same catch-all.
   */
  private void cancelSafe(ActionEvent evt) {
    try {
      this.cancel(evt);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Edit action: runs editDriver under the catch-all.
   */
  private void editDriverSafe(ActionEvent evt) {
    try {
      this.editDriver(evt);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * URL info button action: runs selectUrl under the catch-all.
   */
  private void browseUrlSafe(ActionEvent evt) {
    try {
      this.selectUrl(evt);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Test action: runs testConnection under the catch-all.
   */
  private void testSafe(ActionEvent evt) {
    try {
      this.testConnection(evt);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Help action: runs showHelp under the catch-all.
   */
  private void helpSafe(ActionEvent evt) {
    try {
      this.showHelp(evt);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Checkbox action: runs confirmSavePassword under the catch-all.
   */
  private void confirmSafe(ActionEvent e) {
    try {
      this.confirmSavePassword(e);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Runs chooseRepository under the catch-all.
   */
  private void chooseRepositorySafe(ActionEvent e) {
    try {
      this.chooseRepository(e);
    } catch (Throwable t) {
      this.handleError(t);
    }
  }

  /**
   * Lazy getters follow one pattern: create the component once, configure it, and send failures to
   * handleError. If construction itself fails, the getter returns null on that call.
   */
  private JLabel getNameLabel() {
    if (this.nameLabel == null) {
      try {
        this.nameLabel = new JLabel();
        this.nameLabel.setName(decodeString117(""));
        this.nameLabel.setText(RepositoryConnectDialog.labels.getString(decodeString117("")));
        // Alignment 2 is SwingConstants.LEFT.
        this.nameLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.nameLabel;
  }

  private JLabel getUrlLabel() {
    if (this.urlLabel == null) {
      try {
        this.urlLabel = new JLabel();
        this.urlLabel.setName(decodeString117(""));
        this.urlLabel.setText(RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.urlLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.urlLabel;
  }

  private JButton getOkButton() {
    if (this.okButton == null) {
      try {
        this.okButton = new JButton();
        this.okButton.setName(decodeString117(""));
        // OK, Test and Cancel all use an 80x27 preferred size, so FlowLayout gives them equal
        // widths.
        this.okButton.setPreferredSize(new Dimension(80, 27));
        this.okButton.setText(RepositoryConnectDialog.labels.getString(decodeString117("")));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.okButton;
  }

  private JButton getTestButton() {
    if (this.testButton == null) {
      try {
        this.testButton = new JButton();
        this.testButton.setName(decodeString117(""));
        this.testButton.setPreferredSize(new Dimension(80, 27));
        this.testButton.setText(RepositoryConnectDialog.labels.getString(decodeString117("")));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.testButton;
  }

  private JButton getCancelButton() {
    if (this.cancelButton == null) {
      try {
        this.cancelButton = new JButton();
        this.cancelButton.setName(decodeString117(""));
        this.cancelButton.setPreferredSize(new Dimension(80, 27));
        this.cancelButton.setText(RepositoryConnectDialog.labels.getString(decodeString117("")));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.cancelButton;
  }

  /**
   * Icon-only 21x21 button with no margin. The tooltip comes from the messages bundle, not the
   * labels bundle.
   */
  private JButton getHelpButton() {
    if (this.helpButton == null) {
      try {
        this.helpButton = new JButton();
        this.helpButton.setName(decodeString117(""));
        this.helpButton.setToolTipText(messages.getString(decodeString117("")));
        this.helpButton.setText("");
        // Values 0 and 3 are SwingConstants.CENTER and BOTTOM.
        this.helpButton.setHorizontalTextPosition(0);
        this.helpButton.setVerticalTextPosition(3);
        this.helpButton.setPreferredSize(new Dimension(21, 21));
        this.helpButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.helpButton.setMinimumSize(new Dimension(21, 21));

        // The icon is a classpath resource relative to this class. When it is missing, a
        // KeyDismissDialog built from the error format is created instead, and the button stays
        // blank.
        URL url =
          this.getClass().getResource(
            decodeString117(""));
        if (url != null) {
          this.helpButton.setIcon(new ImageIcon(url));
        } else {
          new KeyDismissDialog(
            this,
            0,
            RepositoryConnectDialog.labels.getString(decodeString117("")),
            new SnpsPrintfFormat(RepositoryConnectDialog.errorTooltipFormat)
              .sprintf(
              decodeString117("")),
            0);
        }
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.helpButton;
  }

  private JButton getEditButton() {
    if (this.editButton == null) {
      try {
        this.editButton = new JButton();
        this.editButton.setName(decodeString117(""));
        this.editButton.setText(RepositoryConnectDialog.labels.getString(decodeString117("")));
        // Equal minimum, preferred and maximum sizes pin the Edit button at 73x27.
        this.editButton.setMaximumSize(new Dimension(73, 27));
        this.editButton.setPreferredSize(new Dimension(73, 27));
        this.editButton.setMinimumSize(new Dimension(73, 27));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.editButton;
  }

  private JComboBox getDriverComboBox() {
    if (this.driverComboBox == null) {
      try {
        this.driverComboBox = new JComboBox();
        this.driverComboBox.setName(decodeString117(""));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.driverComboBox;
  }

  /**
   * The calls to getMainPanel inside the block do not recurse, because the field is already
   * assigned and the getter just returns it.
   */
  private JPanel getMainPanel() {
    if (this.mainPanel == null) {
      try {
        this.mainPanel = new JPanel();
        this.mainPanel.setName(decodeString117(""));
        this.mainPanel.setPreferredSize(new Dimension(507, 450));
        this.mainPanel.setLayout(new BorderLayout());
        this.mainPanel.setBounds(17, 126, 507, 380);
        this.mainPanel.setMinimumSize(new Dimension(507, 450));
        // The top panel (buttons and save-password checkbox) and the content panel go into
        // BorderLayout regions given by the decoded constraint strings.
        this.getMainPanel().add(this.getTopPanel(), decodeString117(""));
        this.getMainPanel().add(this.getContentPanel(), decodeString117(""));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.mainPanel;
  }

  /**
   * One-cell GridBagLayout. weightx 1 with horizontal fill stretches the checkbox across the
   * panel's width.
   */
  private JPanel getSavePasswordPanel() {
    if (this.savePasswordPanel == null) {
      try {
        this.savePasswordPanel = new JPanel();
        this.savePasswordPanel.setName(decodeString117(""));
        this.savePasswordPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.weightx = 1;
        gridBagConstraints9.insets = new java.awt.Insets(2, 8, 2, 4);
        this.getSavePasswordPanel().add(
          this.getSavePasswordCheckBox(), gridBagConstraints9);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.savePasswordPanel;
  }

  /**
   * Titled, lowered-bevel group. Column 1 holds three labels and column 2 the login name, security
   * name and security key fields in rows 1 to 3.
   */
  private JPanel getDetailsPanel() {
    if (this.detailsPanel == null) {
      try {
        this.detailsPanel = new JPanel();
        this.detailsPanel.setName(decodeString117(""));
        this.detailsPanel.setOpaque(true);
        this.detailsPanel.setBorder(
          new TitledBorder(
            new BevelBorder(BevelBorder.LOWERED),
            new StringBuffer(" ").append(
              RepositoryConnectDialog.connectionGroupTitle).append(
              " ").toString()));
        this.detailsPanel.setLayout(new GridBagLayout());
        this.detailsPanel.setComponentOrientation(
          ComponentOrientation.UNKNOWN);
        this.detailsPanel.setPreferredSize(new Dimension(507, 102));

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        // ipady 4 adds 4 pixels to each label's height so rows line up with the taller text
        // fields.
        gridBagConstraints8.ipady = 4;
        gridBagConstraints8.insets = new java.awt.Insets(6, 12, 3, 11);
        this.getDetailsPanel().add(
          this.getDriverNameLabel(), gridBagConstraints8);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.ipady = 4;
        gridBagConstraints5.insets = new java.awt.Insets(2, 12, 3, 11);
        this.getDetailsPanel().add(
          this.getSecurityKeyLabel(), gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.ipady = 4;
        gridBagConstraints6.insets = new java.awt.Insets(2, 12, 5, 11);
        this.getDetailsPanel().add(
          this.getPasswordLabel(), gridBagConstraints6);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1;
        // ipadx 380 widens each field's preferred width by 380 pixels; weightx 1 gives it any
        // extra width.
        gridBagConstraints2.ipadx = 380;
        gridBagConstraints2.insets = new java.awt.Insets(6, 12, 3, 11);
        this.getDetailsPanel().add(this.getLoginNameField(), gridBagConstraints2);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 1;
        gridBagConstraints3.ipadx = 380;
        gridBagConstraints3.insets = new java.awt.Insets(2, 12, 3, 11);
        this.getDetailsPanel().add(
          this.getSecurityNameField(), gridBagConstraints3);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 1;
        gridBagConstraints4.ipadx = 380;
        gridBagConstraints4.insets = new java.awt.Insets(2, 12, 5, 11);
        this.getDetailsPanel().add(
          this.getSecurityKeyField(), gridBagConstraints4);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.detailsPanel;
  }

  /**
   * Grid with labels in column 0 for rows 0 to 4. Rows 0, 1 and 3 have fields spanning columns 1
   * and 2. Rows 2 and 4 pair the driver combo or the URL field with the driver-info or URL-info
   * button in column 2.
   */
  private JPanel getRepositoryPanel() {
    if (this.repositoryPanel == null) {
      try {
        this.repositoryPanel = new JPanel();
        this.repositoryPanel.setName(decodeString117(""));
        this.repositoryPanel.setPreferredSize(new Dimension(507, 160));
        this.repositoryPanel.setBorder(
          new TitledBorder(
            new BevelBorder(BevelBorder.LOWERED),
            new StringBuffer(" ").append(
              RepositoryConnectDialog.repositoryGroupTitle).append(
              " ").toString()));
        this.repositoryPanel.setLayout(new GridBagLayout());
        this.repositoryPanel.setMinimumSize(new Dimension(507, 160));

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.insets = new java.awt.Insets(6, 12, 3, 16);
        this.getRepositoryPanel().add(
          this.getLoginLabel(), gridBagConstraints1);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.ipady = 4;
        gridBagConstraints7.insets = new java.awt.Insets(2, 12, 3, 16);
        this.getRepositoryPanel().add(
          this.getDriverLabel2(), gridBagConstraints7);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.ipady = 4;
        gridBagConstraints10.insets = new java.awt.Insets(2, 12, 3, 6);
        this.getRepositoryPanel().add(
          this.getNameLabel(), gridBagConstraints10);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.ipady = 4;
        gridBagConstraints11.insets = new java.awt.Insets(2, 12, 5, 16);
        this.getRepositoryPanel().add(
          this.getRepositoryLabel(), gridBagConstraints11);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 0;
        // gridwidth 2 lets this field span the column that the small buttons occupy in rows 2 and
        // 4.
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 1;
        gridBagConstraints12.ipadx = 372;
        gridBagConstraints12.insets = new java.awt.Insets(6, 7, 3, 11);
        this.getRepositoryPanel().add(
          this.getUserNameField(), gridBagConstraints12);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.weightx = 1;
        // Smaller ipadx than the spanning fields (324 against 372) leaves room for the button
        // beside it.
        gridBagConstraints13.ipadx = 324;
        gridBagConstraints13.insets = new java.awt.Insets(2, 7, 5, 13);
        this.getRepositoryPanel().add(
          this.getUrlField(), gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.insets = new java.awt.Insets(2, 14, 3, 11);
        this.getRepositoryPanel().add(
          this.getDriverInfoButton(), gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 4;
        gridBagConstraints15.insets = new java.awt.Insets(2, 14, 5, 11);
        this.getRepositoryPanel().add(
          this.getUrlInfoButton(), gridBagConstraints15);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.ipady = 4;
        gridBagConstraints16.insets = new java.awt.Insets(2, 12, 3, 6);
        this.getRepositoryPanel().add(this.getUrlLabel(), gridBagConstraints16);

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.weightx = 1;
        gridBagConstraints17.ipadx = 372;
        gridBagConstraints17.insets = new java.awt.Insets(2, 7, 3, 11);
        this.getRepositoryPanel().add(
          this.getDriverField(), gridBagConstraints17);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.gridwidth = 2;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.weightx = 1;
        gridBagConstraints18.ipadx = 372;
        gridBagConstraints18.insets = new java.awt.Insets(2, 7, 3, 11);
        this.getRepositoryPanel().add(
          this.getPasswordField(), gridBagConstraints18);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.weightx = 1;
        // ipady -3 shrinks the combo's height toward the text fields' height, and ipadx 202
        // narrows it beside its button.
        gridBagConstraints19.ipadx = 202;
        gridBagConstraints19.ipady = -3;
        gridBagConstraints19.insets = new java.awt.Insets(2, 7, 3, 13);
        this.getRepositoryPanel().add(
          this.getDriverComboBox(), gridBagConstraints19);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.repositoryPanel;
  }

  /**
   * Single row: label, repository name field, and the help button at the right end.
   */
  private JPanel getLoginPanel() {
    if (this.loginPanel == null) {
      try {
        this.loginPanel = new JPanel();
        this.loginPanel.setName(decodeString117(""));
        this.loginPanel.setPreferredSize(new Dimension(10, 40));
        this.loginPanel.setBorder(
          new TitledBorder(
            new BevelBorder(BevelBorder.LOWERED),
            new StringBuffer(" ").append(
              RepositoryConnectDialog.loginGroupTitle).append(
              " ").toString()));
        this.loginPanel.setLayout(new GridBagLayout());
        this.loginPanel.setMinimumSize(new Dimension(470, 60));

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.ipady = 4;
        gridBagConstraints9.insets = new java.awt.Insets(6, 12, 5, 6);
        this.getLoginPanel().add(this.getTitleLabel(), gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.weightx = 1;
        gridBagConstraints10.ipadx = 324;
        gridBagConstraints10.insets = new java.awt.Insets(6, 7, 5, 13);
        this.getLoginPanel().add(
          this.getRepositoryNameField(), gridBagConstraints10);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.insets = new java.awt.Insets(6, 14, 5, 11);
        this.getLoginPanel().add(this.getHelpButton(), gridBagConstraints11);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.loginPanel;
  }

  /**
   * Stacks the details, repository and login panels top to bottom in that add order.
   */
  private JPanel getContentPanel() {
    if (this.contentPanel == null) {
      try {
        this.contentPanel = new JPanel();
        this.contentPanel.setName(decodeString117(""));
        this.contentPanel.setOpaque(true);
        // createContentLayout calls getContentPanel, which returns this same panel because the
        // field is already set. BoxLayout requires its target to be the container that uses it.
        this.contentPanel.setLayout(this.createContentLayout());
        this.contentPanel.setAlignmentY(0.5F);
        this.contentPanel.setPreferredSize(new Dimension(507, 280));
        this.contentPanel.setAlignmentX(0.0F);
        this.contentPanel.setMinimumSize(new Dimension(507, 280));
        this.getContentPanel().add(
          this.getDetailsPanel(),
          this.getDetailsPanel().getName());
        this.contentPanel.add(this.getRepositoryPanel());
        this.contentPanel.add(this.getLoginPanel());
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.contentPanel;
  }

  /**
   * A failure goes to handleError and leaves null, which setLayout then receives.
   */
  private BoxLayout createContentLayout() {
    BoxLayout res = null;

    try {
      res = new BoxLayout(this.getContentPanel(), BoxLayout.Y_AXIS);
    } catch (Throwable t) {
      this.handleError(t);
    }

    return res;
  }

  /**
   * Holds the button row and the save-password panel in BorderLayout regions.
   */
  private JPanel getTopPanel() {
    if (this.topPanel == null) {
      try {
        this.topPanel = new JPanel();
        this.topPanel.setName(decodeString117(""));
        this.topPanel.setPreferredSize(new Dimension(360, 60));
        this.topPanel.setLayout(new BorderLayout());
        this.getTopPanel().add(
          this.getButtonPanel(),
          decodeString117(""));
        this.getTopPanel().add(
          this.getSavePasswordPanel(),
          decodeString117(""));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.topPanel;
  }

  /**
   * FlowLayout puts the buttons left to right in add order: Cancel, OK, Edit, Test. Each is added
   * with its own component name as the constraint.
   */
  private JPanel getButtonPanel() {
    if (this.buttonPanel == null) {
      try {
        this.buttonPanel = new JPanel();
        this.buttonPanel.setName(decodeString117(""));
        this.buttonPanel.setPreferredSize(new Dimension(360, 37));
        this.buttonPanel.setLayout(this.createButtonLayout());
        this.getButtonPanel().add(
          this.getCancelButton(),
          this.getCancelButton().getName());
        this.getButtonPanel().add(
          this.getOkButton(),
          this.getOkButton().getName());
        this.getButtonPanel().add(
          this.getEditButton(),
          this.getEditButton().getName());
        this.getButtonPanel().add(
          this.getTestButton(),
          this.getTestButton().getName());
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.buttonPanel;
  }

  /**
   * Centered FlowLayout with a 30-pixel horizontal and 5-pixel vertical gap between buttons.
   */
  private FlowLayout createButtonLayout() {
    FlowLayout res = null;

    try {
      res = new FlowLayout();
      res.setVgap(5);
      res.setHgap(30);
    } catch (Throwable t) {
      this.handleError(t);
    }

    return res;
  }

  /**
   * Same icon-button setup as the help button, with its tooltip taken from the labels bundle.
   */
  private JButton getDriverInfoButton() {
    if (this.driverInfoButton == null) {
      try {
        this.driverInfoButton = new JButton();
        this.driverInfoButton.setName(decodeString117(""));
        this.driverInfoButton.setToolTipText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.driverInfoButton.setText("");
        this.driverInfoButton.setHorizontalTextPosition(0);
        this.driverInfoButton.setVerticalTextPosition(3);
        this.driverInfoButton.setPreferredSize(new Dimension(21, 21));
        this.driverInfoButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.driverInfoButton.setMinimumSize(new Dimension(21, 21));

        URL url =
          this.getClass().getResource(
            decodeString117(""));
        if (url != null) {
          this.driverInfoButton.setIcon(new ImageIcon(url));
        } else {
          new KeyDismissDialog(
            this,
            0,
            RepositoryConnectDialog.labels.getString(decodeString117("")),
            new SnpsPrintfFormat(RepositoryConnectDialog.errorTooltipFormat)
              .sprintf(
              decodeString117("")),
            0);
        }
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.driverInfoButton;
  }

  /**
   * Same icon-button setup as the driver-info button, with its own name, tooltip and icon
   * resource.
   */
  private JButton getUrlInfoButton() {
    if (this.urlInfoButton == null) {
      try {
        this.urlInfoButton = new JButton();
        this.urlInfoButton.setName(decodeString117(""));
        this.urlInfoButton.setToolTipText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.urlInfoButton.setText("");
        this.urlInfoButton.setHorizontalTextPosition(0);
        this.urlInfoButton.setVerticalTextPosition(3);
        this.urlInfoButton.setPreferredSize(new Dimension(21, 21));
        this.urlInfoButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.urlInfoButton.setMinimumSize(new Dimension(21, 21));

        URL url =
          this.getClass().getResource(
            decodeString117(""));
        if (url != null) {
          this.urlInfoButton.setIcon(new ImageIcon(url));
        } else {
          new KeyDismissDialog(
            this,
            0,
            RepositoryConnectDialog.labels.getString(decodeString117("")),
            new SnpsPrintfFormat(RepositoryConnectDialog.errorTooltipFormat)
              .sprintf(
              decodeString117("")),
            0);
        }
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.urlInfoButton;
  }

  private JLabel getDriverNameLabel() {
    if (this.driverNameLabel == null) {
      try {
        this.driverNameLabel = new JLabel();
        this.driverNameLabel.setName(decodeString117(""));
        this.driverNameLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.driverNameLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.driverNameLabel;
  }

  /**
   * Returns the original login name stored at construction, not the current field text.
   */
  private String getLoginName2() {
    return this.loginName;
  }

  private JLabel getPasswordLabel() {
    if (this.passwordLabel == null) {
      try {
        this.passwordLabel = new JLabel();
        this.passwordLabel.setName(decodeString117(""));
        this.passwordLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.passwordLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.passwordLabel;
  }

  private JLabel getDriverLabel2() {
    if (this.driverLabel == null) {
      try {
        this.driverLabel = new JLabel();
        this.driverLabel.setName(decodeString117(""));
        this.driverLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.driverLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.driverLabel;
  }

  private JLabel getTitleLabel() {
    if (this.titleLabel == null) {
      try {
        this.titleLabel = new JLabel();
        this.titleLabel.setName(decodeString117(""));
        // Preferred and minimum width are 117 and maximum width is 97.
        this.titleLabel.setPreferredSize(new Dimension(117, 17));
        this.titleLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.titleLabel.setMaximumSize(new Dimension(97, 17));
        this.titleLabel.setMinimumSize(new Dimension(117, 17));
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.titleLabel;
  }

  /**
   * Returns closeResult as it stands: 0 after a successful connect2, 1 after cancel, or the
   * inherited starting value otherwise.
   */
  public int showDialog() {
    return this.closeResult;
  }

  /**
   * Checkbox bound to the login object. Ticking it triggers confirmSavePassword through the shared
   * listener.
   */
  private BoundCheckBox getSavePasswordCheckBox() {
    if (this.savePasswordCheckBox == null) {
      try {
        this.savePasswordCheckBox = new BoundCheckBox();
        this.savePasswordCheckBox.setName(decodeString117(""));
        this.savePasswordCheckBox.setUnselectedText("");
        this.savePasswordCheckBox.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.savePasswordCheckBox.setLabel(decodeString117(""));
        this.savePasswordCheckBox.setMargin(
          new java.awt.Insets(2, 2, 2, 2));
        this.savePasswordCheckBox.setValue2(this.login);
        this.savePasswordCheckBox.setSelectedText("");
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.savePasswordCheckBox;
  }

  /**
   * Password field bound to the login. connect2 and checkConnection read its Document text
   * directly rather than a plain getText.
   */
  private EncodedPasswordField getPasswordField() {
    if (this.passwordField == null) {
      try {
        this.passwordField = new EncodedPasswordField();
        this.passwordField.setName(decodeString117(""));
        this.passwordField.setLabel(decodeString117(""));
        this.passwordField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.passwordField;
  }

  /**
   * Security key field. Its raw text is encoded with snpsEncode before building the security
   * manager in connect2 and checkConnection, but chooseRepository passes it as typed.
   */
  private EncodedPasswordField getSecurityKeyField() {
    if (this.securityKeyField == null) {
      try {
        this.securityKeyField = new EncodedPasswordField();
        this.securityKeyField.setName(decodeString117(""));
        this.securityKeyField.setLabel(decodeString117(""));
        this.securityKeyField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.securityKeyField;
  }

  private ValueField getDriverField() {
    if (this.driverField == null) {
      try {
        this.driverField = new ValueField();
        this.driverField.setName(decodeString117(""));
        this.driverField.setLabel(decodeString117(""));
        this.driverField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.driverField;
  }

  /**
   * Login name field that connect2 checks for blank and duplicate names.
   */
  private ValueField getLoginNameField() {
    if (this.loginNameField == null) {
      try {
        this.loginNameField = new ValueField();
        this.loginNameField.setName(decodeString117(""));
        this.loginNameField.setLabel(decodeString117(""));
        this.loginNameField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.loginNameField;
  }

  private ValueField getRepositoryNameField() {
    if (this.repositoryNameField == null) {
      try {
        this.repositoryNameField = new ValueField();
        this.repositoryNameField.setName(decodeString117(""));
        this.repositoryNameField.setLabel(decodeString117(""));
        this.repositoryNameField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.repositoryNameField;
  }

  private ValueField getUrlField() {
    if (this.urlField == null) {
      try {
        this.urlField = new ValueField();
        this.urlField.setName(decodeString117(""));
        this.urlField.setLabel(decodeString117(""));
        this.urlField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.urlField;
  }

  private ValueField getSecurityNameField() {
    if (this.securityNameField == null) {
      try {
        this.securityNameField = new ValueField();
        this.securityNameField.setName(decodeString117(""));
        this.securityNameField.setLabel(decodeString117(""));
        this.securityNameField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.securityNameField;
  }

  /**
   * Field whose text becomes the JDBC user in connect2, checkConnection and the repository
   * chooser.
   */
  private ValueField getUserNameField() {
    if (this.userNameField == null) {
      try {
        this.userNameField = new ValueField();
        this.userNameField.setName(decodeString117(""));
        this.userNameField.setLabel(decodeString117(""));
        this.userNameField.setValue2(this.login);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.userNameField;
  }

  private JLabel getRepositoryLabel() {
    if (this.repositoryLabel == null) {
      try {
        this.repositoryLabel = new JLabel();
        this.repositoryLabel.setName(decodeString117(""));
        this.repositoryLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.repositoryLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.repositoryLabel;
  }

  private JLabel getSecurityKeyLabel() {
    if (this.securityKeyLabel == null) {
      try {
        this.securityKeyLabel = new JLabel();
        this.securityKeyLabel.setName(decodeString117(""));
        this.securityKeyLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.securityKeyLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.securityKeyLabel;
  }

  private JLabel getLoginLabel() {
    if (this.loginLabel == null) {
      try {
        this.loginLabel = new JLabel();
        this.loginLabel.setName(decodeString117(""));
        this.loginLabel.setText(
          RepositoryConnectDialog.labels.getString(decodeString117("")));
        this.loginLabel.setHorizontalAlignment(2);
      } catch (Throwable t) {
        this.handleError(t);
      }
    }

    return this.loginLabel;
  }

  /**
   * Every Safe wrapper and lazy getter sends its caught Throwable here. The body does nothing with
   * it, so execution continues after the failed step.
   */
  private void handleError(Throwable t) {
  }

  /**
   * Registration order also forces lazy creation of these components, before initDialog assembles
   * the panels.
   */
  private void bindListeners() throws Exception {
    this.getCancelButton().addActionListener(this.actionListener);
    this.getOkButton().addActionListener(this.actionListener);
    this.getEditButton().addActionListener(this.actionListener);
    this.getTestButton().addActionListener(this.actionListener);
    this.getSavePasswordCheckBox().addActionListener(this.actionListener);
    this.getDriverInfoButton().addActionListener(this.actionListener);
    this.getUrlInfoButton().addActionListener(this.actionListener);
    this.getHelpButton().addActionListener(this.actionListener);
  }

  /**
   * Two separate try blocks: a failure while sizing or binding listeners still lets initDialog
   * run. Exceptions from initDialog are only printed.
   */
  private void initialize() {
    try {
      this.setName(decodeString117(""));
      // Initial size, later overridden when setupContentPane sizes the dialog to 500x425.
      this.setSize(262, 90);
      this.bindListeners();
    } catch (Throwable t) {
      this.handleError(t);
    }

    try {
      this.initDialog();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * closeResult 1 means cancelled; hiding the dialog ends the interaction without touching any
   * connection.
   */
  public void cancel(ActionEvent evt) {
    this.closeResult = 1;
    this.dialog.setVisible(false);
  }

  /**
   * Registers helpId on the Test button. If the help set knows the id, DisplayHelpFromSource opens
   * it for the event; otherwise an information box shows the id in a formatted message.
   */
  public void showHelp(ActionEvent evt) {
    HelpSet hSet = this.getHelpBroker().getHelpBroker().getHelpSet();
    CSH.setHelpIDString(this.getTestButton(), helpId);
    if (hSet.getCombinedMap().isValidID(helpId, hSet)) {
      CSH.DisplayHelpFromSource da =
        new CSH.DisplayHelpFromSource(this.getHelpBroker().getHelpBroker());
      da.actionPerformed(evt);
    } else {
      // The message box is parented to a fresh, never-shown JFrame rather than to this dialog.
      JOptionPane.showMessageDialog(
        new JFrame(),
        new SnpsPrintfFormat(
          RepositoryConnectDialog.labels.getString(
            decodeString117("")))
          .sprintf(helpId),
        RepositoryConnectDialog.labels.getString(decodeString117("")),
        JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Validates the name, opens a connection from the typed values, and finds the repository by name
   * and then its connection. If that repository has a stored password, it must be confirmed in
   * PasswordDialog3 before the dialog closes with result 0.
   */
  public void connect2(ActionEvent evt) {
    // A blank or whitespace-only name shows a warning, and the dialog stays open.
    if (this.getLoginNameField().getText().trim().equals("")) {
      new KeyDismissDialog(
        this,
        2,
        RepositoryConnectDialog.labels.getString(
          decodeString117("")),
        RepositoryConnectDialog.emptyNameMessage,
        0);
    } else if (!this.skipDuplicateCheck && this.isLoginNameTaken()) {
      new KeyDismissDialog(
        this,
        2,
        RepositoryConnectDialog.labels.getString(
          decodeString117("")),
        RepositoryConnectDialog.duplicateNameMessage,
        0);
    } else {
      new Vector();

      try {
        this.workConnection = new DwgConnectConnection();
        // Document.getText(0, length) copies the whole field content.
        String secKey = this.getSecurityKeyField().getDocument().getText(
          0,
          this.getSecurityKeyField().getDocument().getLength());
        String password = this.getPasswordField().getDocument().getText(
          0,
          this.getPasswordField().getDocument().getLength());
        this.workConnection.setConnectConnection(new SnpsConnection());
        this.workConnection.getConnectConnection().setDriverName(
          this.getDriverField().getText());
        this.workConnection.getConnectConnection().setDbUrl(
          this.getUrlField().getText());
        this.workConnection.getConnectConnection().setUser(
          this.getUserNameField().getText());
        this.workConnection.getConnectConnection().setPassword(password);
        // Autocommit is turned off only when the new connection reports it on.
        if (this.workConnection.getConnectConnection().getAutoCommit()) {
          this.workConnection.getConnectConnection().setAutoCommit(
            false);
        }

        // The connection is its own security connection, so the security manager below reads its
        // data over the same link.
        this.workConnection.setSecurityConnection(this.workConnection);
        // Connects before the security manager is built, because building it reads over this
        // connection.
        this.workConnection.getConnectConnection().connect();
        // The manager is built from the security name and the encoded key, with workConnection
        // passed in both connection roles.
        this.securityManager =
            DefaultDwgSecurityManager.getDefaultSecurityManager(
            this.getSecurityNameField().getText(),
            DwgObject.snpsEncode(secKey),
            this.workConnection,
            this.workConnection,
            null);
        this.workConnection.setSecurityToken(this.securityManager);
        this.workConnection.setIConnect(new DbInt(0L, false));
        // refresh runs after the security token and IConnect are set, so it works with those
        // values.
        this.workConnection.refresh();
        this.workConnection.setConnectId(decodeString117(""));

        // Looks up repositories by name with a VARCHAR parameter and takes the first match. No
        // match makes get(0) throw, which ends in the error dialog below.
        SnpRemRep repository =
          (SnpRemRep)SnpRemRep.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(
                this.getRepositoryNameField().getText(),
                Types.VARCHAR,
                decodeString117(""))
            },
            this.workConnection,
            this.workConnection,
            this.securityManager,
            decodeString117("")).get(0);
        // Loads the repository's connection record by its IConnect value as a NUMERIC parameter.
        SnpConnect conn =
          (SnpConnect)GeneratedSnpConnect.getObjectByIdent(
            new SnpsParam[] {
              new SnpsParam(
                repository.getIConnect(),
                Types.NUMERIC,
                decodeString117(""))
            },
            this.workConnection,
            this.workConnection,
            this.securityManager);
        DwgConnectConnection additionalConn =
          new DwgConnectConnection(conn, decodeString117(""));
        if (additionalConn != null) {
          ((DwgObject)this.securityManager).setRepositoryConnection(additionalConn);
          // Reads the local repository record by RepId over the repository connection, again
          // taking the first result.
          SnpLocRepw localSnp =
            (SnpLocRepw)GeneratedSnpLocRepw.getObjectLst(
              new SnpsParam[] {
                new SnpsParam(
                  repository.getRepId(),
                  Types.NUMERIC,
                  decodeString117(""))
              },
              additionalConn,
              this.workConnection,
              this.securityManager,
              decodeString117("")).get(0);
          // A password counts only when it is non-null and its deciphered text is not blank;
          // otherwise the dialog closes at once with result 0.
          if (localSnp.getRepPassw() != null
              && DwgObject.snpsDecypher(localSnp.getRepPassw()).trim()
                  .length() != 0) {
            PasswordDialog3 pDia =
              new PasswordDialog3(
                localSnp.getRepPassw());
            pDia.show();
            // Only a PasswordDialog3 result of 0 closes this dialog. Any other result leaves it
            // open for another try.
            if (pDia.getResult() == 0) {
              this.closeResult = 0;
              this.dialog.setVisible(false);
            }
          } else {
            this.closeResult = 0;
            this.dialog.setVisible(false);
          }

          // Reached only when no exception occurred above. Only the repository connection is
          // disconnected here.
          additionalConn.getConnectConnection().disconnect();
        }
      } catch (Exception ex) {
        // Any failure, from connecting to an empty lookup result, shows the exception in a 220x200
        // error dialog and leaves this dialog open.
        new ErrorMessageDialog(
          this,
          0,
          RepositoryConnectDialog.errorDialogTitle,
          ex,
          new Dimension(220, 200));
      }
    }
  }

  /**
   * Opens a repository chooser with the current field values. The security key and password are
   * passed as typed, without encoding.
   */
  public void chooseRepository(ActionEvent e) {
    try {
      String secKey = this.getSecurityKeyField().getDocument().getText(
        0,
        this.getSecurityKeyField().getDocument().getLength());
      String password = this.getPasswordField().getDocument().getText(
        0,
        this.getPasswordField().getDocument().getLength());
      RepositoryChooserDialog rcd =
        new RepositoryChooserDialog(
          this,
          this.getSecurityNameField().getText(),
          secKey,
          this.getUserNameField().getText(),
          password,
          this.getDriverField().getText(),
          this.getUrlField().getText(),
          this.getRepositoryNameField().getText(),
          messages.getString(decodeString117("")));
      // On result 0 the selected list value, cast to String, replaces the repository name field.
      if (rcd.showDialog() == 0) {
        this.getRepositoryNameField().setText(
          (String)rcd.getRepositoryList().getSelectedValue());
      }
    } catch (Exception ex) {
      new ErrorMessageDialog(
        this,
        0,
        RepositoryConnectDialog.errorDialogTitle,
        ex,
        new Dimension(220, 200));
    }
  }

  /**
   * checkConnection shows its own success or error dialogs. Only exceptions thrown outside its
   * inner try blocks reach handleError.
   */
  public void testConnection(ActionEvent evt) {
    try {
      this.checkConnection();
    } catch (Exception ex) {
      this.handleError(ex);
    }
  }

  public void editDriver(ActionEvent evt) {
    try {
      // Combo index minus 1 gives the list position. With the placeholder selected, index -1
      // throws, and handleError receives it.
      SnpDriver driver =
        (SnpDriver)this.drivers.get(
          this.getDriverComboBox().getSelectedIndex() - 1);
      // The driver dialog edits a deep copy, so cancelling leaves the original untouched.
      SnpDriver newDriver = (SnpDriver)SerialCopier.deepCopy(driver);
      DriverSelectionDialog dsd =
        new DriverSelectionDialog(
          this,
          new StringBuffer(
            RepositoryConnectDialog.labels.getString(
              decodeString117("")))
            .append(newDriver.getDriverLabel()).toString(),
          newDriver,
          this.getHelpBroker());
      // On result 0 the original is removed and the copy appended at the end of the list. This
      // method does not refresh the combo items.
      if (dsd.showDialog() == 0) {
        this.drivers.remove(driver);
        this.drivers.add(newDriver);
      }
    } catch (Exception ex) {
      this.handleError(ex);
    }
  }

  /**
   * Gathers the URLs for the selected driver, preselects the one matching the URL field (or the
   * first), and lets UrlChoiceDialog set the field.
   */
  public void selectUrl(ActionEvent e) {
    Vector oneDriver = new Vector();
    SnpUrl url = null;

    try {
      SnpDriver driver =
        (SnpDriver)this.drivers.get(
          this.getDriverComboBox().getSelectedIndex() - 1);
      int numUrls = this.urls.size();

      // Keeps URLs whose driver id equals the selected driver's id, in list order.
      for (int i = 0; i < numUrls; i++) {
        url = (SnpUrl)this.urls.get(i);
        if (url.getIDriver().equals(driver.getIDriver())) {
          oneDriver.addElement(url);
        }
      }
      boolean found = false;
      numUrls = oneDriver.size();
      String urlStr = this.getUrlField().getText();
      // Stops at the first URL whose name equals the field text, resetting url to null after each
      // miss. Example: filtered [u1, u2] with the field equal to u2's name selects u2; any other
      // text leaves null.
      for (int i = 0; !found && i < numUrls; i++) {
        url = (SnpUrl)oneDriver.elementAt(i);
        found = url.getUrlName().equals(urlStr);
        if (!found) {
          url = null;
        }
      }
      int numSizes = oneDriver.size();
      if (numSizes > 0) {
        // Without a match, the first filtered URL is preselected.
        if (url == null) {
          url = (SnpUrl)oneDriver.elementAt(0);
        }
        UrlChoiceDialog ucd =
          new UrlChoiceDialog(
            this,
            RepositoryConnectDialog.labels.getString(
              decodeString117("")),
            url,
            oneDriver,
            this.getHelpBroker());
        if (ucd.showDialog() == 0) {
          this.getUrlField().setText(ucd.getUrl().getUrlName());
        }
      } else {
        new KeyDismissDialog(
          this,
          2,
          RepositoryConnectDialog.labels.getString(
            decodeString117("")),
          RepositoryConnectDialog.labels.getString(
            decodeString117("")),
          0);
      }
    } catch (Exception ex) {
      this.handleError(ex);
    }
  }

  /**
   * Standalone launcher: it builds the dialog with null security manager, login and lists, uses it
   * as a frame's content pane, and attaches ExitOnCloseListener.
   */
  public static void main(String[] args) {
    try {
      JFrame frame = new JFrame();
      RepositoryConnectDialog dlg =
        new RepositoryConnectDialog(null, null, null, null, null, true, frame, null);
      frame.setContentPane(dlg);
      frame.setSize(dlg.getSize());
      frame.addWindowListener(new ExitOnCloseListener());
      frame.setVisible(true);
    } catch (Throwable t) {
      t.printStackTrace(System.out);
    }
  }

  /**
   * A null login makes getLoginName throw; the exception is printed and loginName keeps its
   * previous value.
   */
  private void setLoginName(SnpLogin obj) {
    try {
      this.loginName = obj.getLoginName();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs after every checkbox click. Ticking it asks for a yes/no confirmation that shows the
   * original login name, and any answer other than Yes (including closing the box) unticks it
   * again. Unticking asks nothing.
   */
  public void confirmSavePassword(ActionEvent e) {
    if (this.getSavePasswordCheckBox().isSelected()
        && JOptionPane.showConfirmDialog(
          this,
          new SnpsPrintfFormat(
            messages.getString(decodeString117("")))
            .sprintf(
            this.getLoginName2()),
          messages.getString(decodeString117("")),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
      this.getSavePasswordCheckBox().setSelected(false);
    }
  }

  /**
   * StateListener callback; prepareComponent registers this dialog on every FormComponent, and
   * both callbacks do nothing.
   */
  public void onBeforeChange() {
  }

  public void onAfterChange() {
  }

  /**
   * Order matters: the content pane must exist before prepareAllComponents walks it, and the combo
   * must be filled before a driver is selected. The DriverNameListener is added last, so the
   * initial selection does not fire it.
   */
  private void initDialog() throws Exception {
    this.setupContentPane();
    this.checkSecurityAccess();
    this.fillDriverList();
    this.prepareAllComponents();
    this.selectCurrentDriver();
    this.getDriverComboBox().addActionListener(
      new DriverNameListener(
        this));
    this.makeVisible();
    this.initialized = true;
  }

  /**
   * The placeholder goes in first so that driver i sits at combo index i + 1.
   */
  private void fillDriverList() throws Exception {
    this.getDriverComboBox().addItem(
      RepositoryConnectDialog.labels.getString(
        decodeString117("")));

    int numDrivers = this.drivers.size();
    for (int i = 0; i < numDrivers; i++) {
      this.getDriverComboBox().addItem(
        ((SnpDriver)this.drivers.get(i)).getDriverLabel());
    }
  }

  /**
   * Selects the driver whose name equals the driver field text. Example: drivers [A, B] and field
   * "B" select index 2; no match selects the placeholder at 0. An empty list changes nothing.
   */
  private void selectCurrentDriver() throws Exception {
    int numDrivers = this.drivers.size();

    if (numDrivers > 0) {
      boolean found = false;
      String driverName = this.getDriverField().getText();

      for (int i = 0; !found && i < numDrivers; i++) {
        found = ((SnpDriver)this.drivers.get(i)).getDriverName().equals(
            driverName);
        if (found) {
          this.getDriverComboBox().setSelectedIndex(
            i + 1);
        }
      }

      if (!found) {
        this.getDriverComboBox().setSelectedIndex(0);
      }
    }
  }

  private void makeVisible() throws Exception {
    this.dialog.setVisible(true);
  }

  /**
   * Clears the inherited dialog's content pane and puts the main panel in it, then sets a 500x425
   * size.
   */
  private void setupContentPane() throws Exception {
    this.dialog.getContentPane().setLayout(new BorderLayout());
    this.dialog.getContentPane().removeAll();
    this.dialog.getContentPane().add(this.getMainPanel(), decodeString117(""));
    this.dialog.setSize(500, 425);
  }

  private void checkSecurityAccess() throws Exception, SecurityAccessException {
  }

  /**
   * Depth-first walk. Each FormComponent gets the editable flag only if unbound, then prepare,
   * initialize and this dialog as listener, in that order. Every Container's children are visited,
   * including FormComponents that are also containers.
   */
  private void prepareComponent(Component comp) throws Exception {
    if (comp instanceof FormComponent) {
      if (!((FormComponent)comp).isBound()) {
        ((FormComponent)comp).setEditable2(this.editable);
      }

      ((FormComponent)comp).prepare();
      ((FormComponent)comp).initialize();
      ((FormComponent)comp).addListener(this);
    }

    if (comp instanceof Container) {
      for (int i = 0; i < ((Container)comp).getComponentCount(); i++) {
        Component child = ((Container)comp).getComponent(
          i);
        this.prepareComponent(child);
      }
    }
  }

  /**
   * Starts the walk from each direct child of the dialog.
   */
  private void prepareAllComponents() throws Exception {
    for (int i = 0; i < this.dialog.getComponentCount(); i++) {
      Component comp = this.dialog.getComponent(i);
      this.prepareComponent(comp);
    }
  }

  /**
   * Tests the settings in stages, with nested try blocks so the innermost failing stage decides
   * the message. Exactly one catch runs per failure, so buf holds one stack trace. The finally
   * block shows success or the error and restores the cursor.
   */
  private void checkConnection() throws Exception {
    String errorMsg = "";
    String details = "";
    StringWriter buf = new StringWriter();
    SnpsConnection jdbcConnection = new SnpsConnection();
    // This local connection shadows the workConnection field; it is used only for the repository's
    // own connection test.
    SnpsConnection workConnection = new SnpsConnection();
    // The wait cursor is restored in the finally block whatever happens.
    this.setCursor(
      Cursor.getPredefinedCursor(
        Cursor.WAIT_CURSOR));
    try {
      String password = this.getPasswordField().getDocument().getText(
        0,
        this.getPasswordField().getDocument().getLength());
      jdbcConnection.setDriverName(this.getDriverField().getText());
      jdbcConnection.setDbUrl(this.getUrlField().getText());
      jdbcConnection.setUser(this.getUserNameField().getText());
      jdbcConnection.setPassword(password);
      if (jdbcConnection.getAutoCommit()) {
        jdbcConnection.setAutoCommit(false);
      }

      // A failure here or above falls to the outermost catch and reports connectFailedMessage.
      jdbcConnection.connect();
      try {
        DwgConnectConnection dciSec = new DwgConnectConnection();
        dciSec.setConnectConnection(jdbcConnection);
        // ImportException while building the security manager is reported with a text from the
        // messages bundle; any other failure in this stage reports driverFailedMessage.
        DwgSecurityManager secMgr =
          DefaultDwgSecurityManager.getDefaultSecurityManager(
            this.getSecurityNameField().getText(),
            DwgObject.snpsEncode(
              this.getSecurityKeyField().getDocument().getText(
                0,
                this.getSecurityKeyField().getDocument().getLength())),
            dciSec,
            dciSec,
            null);
        dciSec.setSecurityToken(secMgr);
        dciSec.setIConnect(new DbInt(0L, false));
        dciSec.refresh();
        try {
          SnpRemRep wrRep = null;
          String connectID = decodeString117("");
          SnpLocRepw locWrRepw = null;
          // An empty result makes elementAt(0) throw, which is reported as securityFailedMessage.
          wrRep =
            (SnpRemRep)SnpRemRep.getObjectLst(
              new SnpsParam[] {
                new SnpsParam(
                  this.getRepositoryNameField().getText(),
                  Types.VARCHAR,
                  decodeString117(""))
              },
              dciSec,
              dciSec,
              secMgr,
              connectID).elementAt(0);

          try {
            // This lookup passes the dialog's securityManager field, not the secMgr built above.
            SnpConnect rConn =
              (SnpConnect)GeneratedSnpConnect.getObjectByIdent(
                new SnpsParam[] {
                  new SnpsParam(
                    wrRep.getIConnect(),
                    Types.NUMERIC,
                    decodeString117(""))
                },
                dciSec,
                dciSec,
                this.securityManager);
            // Opens and immediately closes the repository's own connection with its deciphered
            // password, then closes the first connection. Failure here reports
            // passwordFailedMessage.
            workConnection.setDriverName(rConn.getJavaDriver());
            workConnection.setDbUrl(rConn.getJavaUrl());
            workConnection.setUser(rConn.getUserName());
            workConnection.setPassword(
              DwgObject.snpsDecypher(rConn.getPass()));
            workConnection.setAutoCommit(false);
            workConnection.connect();
            workConnection.disconnect();
            jdbcConnection.disconnect();
          } catch (Exception ex1) {
            errorMsg = RepositoryConnectDialog.passwordFailedMessage;
            ex1.printStackTrace(new PrintWriter(buf));
            details = buf.toString();
          }
        } catch (Exception ex2) {
          errorMsg = RepositoryConnectDialog.securityFailedMessage;
          ex2.printStackTrace(new PrintWriter(buf));
          details = buf.toString();
        }
      } catch (ImportException ex3) {
        errorMsg =
            RepositoryConnectDialog.messages.getString(decodeString117(""));
        ex3.printStackTrace(new PrintWriter(buf));
        details = buf.toString();
      } catch (Exception ex4) {
        errorMsg = RepositoryConnectDialog.driverFailedMessage;
        ex4.printStackTrace(new PrintWriter(buf));
        details = buf.toString();
      }
    } catch (Exception ex5) {
      errorMsg = RepositoryConnectDialog.connectFailedMessage;
      ex5.printStackTrace(new PrintWriter(buf));
      details = buf.toString();
    } finally {
      // An empty message means no stage failed. The error dialog title is the error title with the
      // stage message appended, and the captured stack trace is shown as details.
      if (errorMsg.trim().equals("")) {
        new KeyDismissDialog(
          this,
          1,
          RepositoryConnectDialog.testSuccessMessage,
          0);
      } else {
        new ErrorMessageDialog(
          this,
          0,
          new StringBuffer(
            RepositoryConnectDialog.errorDialogTitle)
            .append(errorMsg).toString(),
          details,
          new Dimension(220, 200));
      }
      this.setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Package-level static helpers give code outside the class access to private getters, the driver
   * list and the Safe wrappers. Each peek returns whatever its body's getter builds; this one
   * returns the OK button.
   */
  static JButton peekCancelButton(RepositoryConnectDialog dlg) {
    return dlg.getOkButton();
  }

  /**
   * Forwards to the OK wrapper, which runs connect2.
   */
  static void forwardConnectSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.connectSafe(evt);
  }

  /**
   * Returns the Cancel button.
   */
  static JButton peekOkButton(RepositoryConnectDialog dlg) {
    return dlg.getCancelButton();
  }

  static void forwardCancelSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.cancelSafe(evt);
  }

  /**
   * Returns the driver-info button.
   */
  static JButton peekEditButton(RepositoryConnectDialog dlg) {
    return dlg.getDriverInfoButton();
  }

  /**
   * Forwards to the wrapper that runs testConnection.
   */
  static void forwardTestConnectSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.testSafe(evt);
  }

  /**
   * Returns the Edit button.
   */
  static JButton peekTestButton(RepositoryConnectDialog dlg) {
    return dlg.getEditButton();
  }

  static void forwardHelpSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.helpSafe(evt);
  }

  static BoundCheckBox peekSavePasswordCheckBox(RepositoryConnectDialog dlg) {
    return dlg.getSavePasswordCheckBox();
  }

  static void forwardSavePasswordSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.confirmSafe(evt);
  }

  /**
   * Returns the help button.
   */
  static JButton peekDriverInfoButton(RepositoryConnectDialog dlg) {
    return dlg.getHelpButton();
  }

  /**
   * Forwards to the wrapper that runs editDriver.
   */
  static void forwardEditDriverSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.editDriverSafe(evt);
  }

  static JButton peekUrlInfoButton(RepositoryConnectDialog dlg) {
    return dlg.getUrlInfoButton();
  }

  /**
   * Forwards to the wrapper that runs selectUrl.
   */
  static void forwardUrlInfoSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.browseUrlSafe(evt);
  }

  /**
   * Returns the Test button.
   */
  static JButton peekHelpButton(RepositoryConnectDialog dlg) {
    return dlg.getTestButton();
  }

  /**
   * Forwards to the wrapper that runs chooseRepository.
   */
  static void forwardDriverInfoSafe(RepositoryConnectDialog dlg, ActionEvent evt) {
    dlg.chooseRepositorySafe(evt);
  }

  /**
   * Returns the live driver list, so changes made through it are seen by editDriver and
   * selectCurrentDriver.
   */
  static List peekDriverList(RepositoryConnectDialog dlg) {
    return dlg.drivers;
  }

  static JComboBox peekDriverComboBox(RepositoryConnectDialog dlg) {
    return dlg.getDriverComboBox();
  }

  static ValueField peekDriverField(RepositoryConnectDialog dlg) {
    return dlg.getDriverField();
  }

  // Strings are stored XOR-masked with a five-value rotating key.
  private static String decodeString117(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      // The key depends only on the character's position modulo 5. Example: position 7 gives 7 % 5
      // = 2, key 5; position 10 gives 0, key 9.
      switch (i % 5) {
        case 0:
          key = 9;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 114;
          break;
        default:
          key = 113;
          break;
      }
      // XOR with the same key is its own inverse, so running the method twice returns the input.
      // All keys are below 128, so only the low seven bits of each character change.
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
