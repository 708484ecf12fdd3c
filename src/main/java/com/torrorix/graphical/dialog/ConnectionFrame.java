/*
 * Builds a Swing dialog that collects a directory path, an optional lock value that a checkbox
 * unlocks, and an options block with two permission-gated checkboxes plus login and password
 * fields. On OK it hides itself and runs a MasterRepositoryExportTask under the owner's glass
 * pane. Every component is built lazily by its getter. initialize() assembles them through
 * getContentPanel(), registers one shared dispatcher, picks the title and size from mode, applies
 * security-method lookups to the first checkbox, fills the fields and centres the dialog on its
 * owner. The dispatch methods route each event to its handler and send any Throwable to
 * handleError, which also receives failures from every getter.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The mode field drives behaviour in two places: the title and size switch in initialize, and the
 * option checkboxes, which only mode 2 can show.
 */
public class ConnectionFrame extends JDialog {

  /**
   * Loaded once when the class initializes, so every instance shares the same bundle; a missing
   * bundle fails the first use of the class, before any constructor runs.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle(decode(""));

  private JButton ivjOkButton = null;

  private JButton ivjCancelButton = null;

  private JPanel contentPanel = null;

  private JLabel ivjPathLabel = null;

  private JPanel fieldsPanel = null;

  private JPanel buttonPanel = null;

  private JTextField ivjUserParamField = null;

  /**
   * Created during field initialization, before any constructor body, so it already exists when
   * initialize calls addListeners; the same instance listens to all four controls.
   */
  ControlEventDispatcherAlt eventDispatcher = new ControlEventDispatcherAlt(
      this);

  private JButton browseButton = null;

  DwgConnectConnection repositoryConnection = null;

  DwgConnectConnection securityConnection = null;

  /**
   * The security lookups in initialize call this manager directly; if it is null, the resulting
   * exception is swallowed by their catch blocks and the checkbox keeps its state.
   */
  DwgSecurityManager securityManager = null;

  private JCheckBox ivjCkSynchro = null;

  private JLabel lockMessage = null;

  private JTextField ivjRO_TEXT = null;

  /**
   * These titles are resolved per instance from two resource sources. initialize picks title for
   * mode 0, title2 for 1, title5 for 2, title3 for 3 and title4 for 4.
   */
  private String title = resources.getString(decode(""));

  private String title2 = SnpResEditFrame.getResourceString(decode(""));

  private String title3 = SnpResEditFrame.getResourceString(decode(""));

  private String title4 = SnpResEditFrame.getResourceString(decode(""));

  private String title5 = resources.getString(decode(""));

  /**
   * Copied into the login and password fields near the end of initialize, after those components
   * exist.
   */
  private String login = decode("");

  private String password = decode("");

  private String optionsTitle = resources.getString(decode(""));

  private JLabel loginLabel = null;

  private JLabel passwordLabel = null;

  private JPanel optionsPanel = null;

  private JTextField loginField = null;

  private JTextField passwordField = null;

  private JCheckBox secondCheckBox = null;

  private JCheckBox firstCheckBox = null;

  /**
   * Filled in initialize from the SnpsUserParamList singleton; it may stay null, in which case the
   * path field starts empty.
   */
  SnpsUserParam userParameter = null;

  int mode;

  Component parentFrame = null;

  /**
   * With no owner, connections or manager, mode stays 0 and the security lookups in initialize
   * fail inside their catch blocks.
   */
  public ConnectionFrame() {
    super();
    initialize();
  }

  public ConnectionFrame(
    Frame parent, boolean modal, DwgConnectConnection repConnection,
    DwgConnectConnection securityConn, DwgSecurityManager secManager) {
    super(parent);
    parentFrame = parent;
    repositoryConnection = repConnection;
    securityConnection = securityConn;
    securityManager = secManager;

    // A modal request maps to mode 2, but a nonzero OptionDialogBase.controlFlag downgrades it to
    // 0; a non-modal request always gives 0. The flag is not passed to JDialog, so it only selects
    // the mode.
    if (modal) {
      mode = 2;

      if (OptionDialogBase.controlFlag != 0) {
        mode = 0;
      }
    } else {
      mode = 0;
    }

    initialize();
  }

  public ConnectionFrame(
    Frame frame, int mode__, DwgConnectConnection repConnection,
    DwgConnectConnection securityConn, DwgSecurityManager secManager) {
    super(frame);
    parentFrame = frame;
    repositoryConnection = repConnection;
    securityConnection = securityConn;
    securityManager = secManager;
    // The mode is taken unchecked here; the switch in initialize is where a value outside 0 to 4
    // is rejected.
    mode = mode__;
    initialize();
  }

  /**
   * Each dispatch method wraps one handler so that any Throwable it raises is reported through
   * handleError instead of propagating out of the listener call.
   */
  void dispatchBrowse(java.awt.event.ActionEvent e) {
    try {
      onBrowse(e);
    } catch (Throwable throwable) {
      handleError(throwable);
    }
  }

  void dispatchOk(java.awt.event.ActionEvent e) {
    try {
      onOk(e);
    } catch (Throwable throwable) {
      handleError(throwable);
    }
  }

  void dispatchItemChange(java.awt.event.ItemEvent e) {
    try {
      onCheckChanged(e);
    } catch (Throwable throwable) {
      handleError(throwable);
    }
  }

  void dispatchCancel(java.awt.event.ActionEvent e) {
    try {
      // Cancel only disposes the dialog; nothing is exported or stored.
      dispose();
    } catch (Throwable throwable) {
      handleError(throwable);
    }
  }

  JButton getOkButton() {
    // Lazy getter: the first call builds and configures the button, and later calls return the
    // same instance. If construction throws, the error is reported and the field may stay null or
    // half-configured.
    if (ivjOkButton == null) {
      try {
        ivjOkButton = new JButton();
        ivjOkButton.setName(decode(""));
        ivjOkButton.setText(resources.getString(decode("")));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return ivjOkButton;
  }

  JButton getBrowseButton() {
    if (browseButton == null) {
      try {
        browseButton = new JButton();
        browseButton.setName(decode(""));
        // Preferred, minimum and maximum sizes are all pinned to 35x20, so layout managers cannot
        // stretch or shrink the button.
        browseButton.setPreferredSize(new Dimension(35, 20));
        browseButton.setText(decode(""));
        browseButton.setMaximumSize(new Dimension(35, 20));
        browseButton.setMinimumSize(new Dimension(35, 20));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return browseButton;
  }

  JButton getCancelButton() {
    if (ivjCancelButton == null) {
      try {
        ivjCancelButton = new JButton();
        ivjCancelButton.setName(decode(""));
        ivjCancelButton.setPreferredSize(new Dimension(79, 25));
        ivjCancelButton.setText(resources.getString(decode("")));
        ivjCancelButton.setMinimumSize(new Dimension(79, 25));
        ivjCancelButton.setMaximumSize(new Dimension(79, 25));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return ivjCancelButton;
  }

  JCheckBox getEnableCheckBox() {
    if (ivjCkSynchro == null) {
      try {
        ivjCkSynchro = new JCheckBox();
        ivjCkSynchro.setName(decode(""));
        ivjCkSynchro.setText(resources.getString(decode("")));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return ivjCkSynchro;
  }

  private JPanel getContentPanel() {
    if (contentPanel == null) {
      try {
        contentPanel = new JPanel();
        contentPanel.setName(decode(""));
        contentPanel.setLayout(new BorderLayout());
        // This recursive call is safe because the field was assigned just above, so it returns the
        // same panel instead of building another.
        getContentPanel().add(getButtonPanel(), decode(""));
        getContentPanel().add(getFieldsPanel(), decode(""));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return contentPanel;
  }

  private JLabel getNameLabel() {
    if (loginLabel == null) {
      try {
        loginLabel = new JLabel();
        loginLabel.setName(decode(""));
        loginLabel.setText(resources.getString(decode("")));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return loginLabel;
  }

  private JLabel getPasswordLabel() {
    if (passwordLabel == null) {
      try {
        passwordLabel = new JLabel();
        passwordLabel.setName(decode(""));
        passwordLabel.setText(resources.getString(decode("")));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return passwordLabel;
  }

  private JLabel getPathLabel() {
    if (ivjPathLabel == null) {
      try {
        ivjPathLabel = new JLabel();
        ivjPathLabel.setName(decode(""));
        ivjPathLabel.setText(resources.getString(decode("")));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return ivjPathLabel;
  }

  private JLabel getHostLabel() {
    if (lockMessage == null) {
      try {
        lockMessage = new JLabel();
        lockMessage.setName(decode(""));
        lockMessage.setText(resources.getString(decode("")));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return lockMessage;
  }

  private JPanel getFieldsPanel() {
    if (fieldsPanel == null) {
      try {
        // Grid rows: 0 path label, 1 user-parameter field with the browse button in column 1, 2
        // enable checkbox, 3 host label, 4 locked field spanning both columns, 5 options panel.
        // Placement comes from gridx and gridy, so the order of the add calls does not matter.
        fieldsPanel = new JPanel();
        fieldsPanel.setName(decode(""));
        fieldsPanel.setLayout(new GridBagLayout());

        GridBagConstraints constraintUserParameter = new GridBagConstraints();
        constraintUserParameter.gridx = 0;
        constraintUserParameter.gridy = 1;
        constraintUserParameter.fill = GridBagConstraints.HORIZONTAL;
        // weightx 1.0 gives this column the spare width, and ipadx 258 adds internal padding so
        // the field is laid out far wider than its minimum.
        constraintUserParameter.weightx = 1.0D;
        constraintUserParameter.ipadx = 258;
        constraintUserParameter.insets = new Insets(4, 10, 3, 0);
        getFieldsPanel().add(getUserParamField(), constraintUserParameter);

        GridBagConstraints constraintPathLabel = new GridBagConstraints();
        constraintPathLabel.gridx = 0;
        constraintPathLabel.gridy = 0;
        constraintPathLabel.anchor = GridBagConstraints.WEST;
        constraintPathLabel.ipadx = 7;
        constraintPathLabel.insets = new Insets(11, 10, 0, 0);
        getFieldsPanel().add(getPathLabel(), constraintPathLabel);

        GridBagConstraints constraintBrowse = new GridBagConstraints();
        constraintBrowse.gridx = 1;
        constraintBrowse.gridy = 1;
        // Negative internal padding trims the button's laid-out width below its own size.
        constraintBrowse.ipadx = -6;
        constraintBrowse.insets = new Insets(1, 5, 1, 12);
        getFieldsPanel().add(getBrowseButton(), constraintBrowse);

        GridBagConstraints constraintLockMesssage = new GridBagConstraints();
        constraintLockMesssage.gridx = 0;
        constraintLockMesssage.gridy = 3;
        constraintLockMesssage.anchor = GridBagConstraints.WEST;
        constraintLockMesssage.ipadx = 7;
        constraintLockMesssage.insets = new Insets(0, 12, 0, 0);
        getFieldsPanel().add(getHostLabel(), constraintLockMesssage);

        GridBagConstraints constraintLockField = new GridBagConstraints();
        constraintLockField.gridx = 0;
        constraintLockField.gridy = 4;
        constraintLockField.gridwidth = 2;
        constraintLockField.fill = GridBagConstraints.HORIZONTAL;
        constraintLockField.anchor = GridBagConstraints.WEST;
        constraintLockField.weightx = 1.0D;
        constraintLockField.insets = new Insets(4, 12, 2, 11);
        getFieldsPanel().add(getLockedField(), constraintLockField);

        GridBagConstraints constraintSynchro = new GridBagConstraints();
        constraintSynchro.gridx = 0;
        constraintSynchro.gridy = 2;
        constraintSynchro.anchor = GridBagConstraints.WEST;
        constraintSynchro.insets = new Insets(4, 12, 0, 4);
        getFieldsPanel().add(getEnableCheckBox(), constraintSynchro);

        GridBagConstraints constraintOptionsPanel = new GridBagConstraints();
        constraintOptionsPanel.gridx = 0;
        constraintOptionsPanel.gridy = 5;
        constraintOptionsPanel.gridwidth = 2;
        constraintOptionsPanel.fill = GridBagConstraints.BOTH;
        constraintOptionsPanel.weightx = 1.0D;
        // weighty 1 makes the options row the only one in this grid that absorbs extra height,
        // such as the 52 pixels that mode 2 adds when initialize grows the height from 258 to 310.
        constraintOptionsPanel.weighty = 1D;
        constraintOptionsPanel.insets = new Insets(0, 8, 4, 8);
        getFieldsPanel().add(getOptionsPanel(), constraintOptionsPanel);
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return fieldsPanel;
  }

  private JPanel getButtonPanel() {
    if (buttonPanel == null) {
      try {
        buttonPanel = new JPanel();
        buttonPanel.setName(decode(""));
        buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 6));
        // Right-aligned flow; Cancel is added before OK, so OK ends up rightmost.
        buttonPanel.setLayout(createFlowLayout());
        getButtonPanel().add(getCancelButton(), getCancelButton().getName());
        getButtonPanel().add(getOkButton(), getOkButton().getName());
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return buttonPanel;
  }

  private FlowLayout createFlowLayout() {
    // Returns null if construction fails, after the error has been reported.
    FlowLayout ivjLocalFlowLayout = null;

    try {
      ivjLocalFlowLayout = new FlowLayout();
      ivjLocalFlowLayout.setAlignment(FlowLayout.RIGHT);
    } catch (Throwable ivjExc) {
      handleError(ivjExc);
    }

    return ivjLocalFlowLayout;
  }

  private JPanel getOptionsPanel() {
    if (optionsPanel == null) {
      try {
        optionsPanel = new JPanel();
        optionsPanel.setName(decode(""));

        // The title is padded with a space on each side, so a title Abc is drawn as " Abc " in the
        // etched border.
        optionsPanel.setBorder(new TitledBorder(new EtchedBorder(),
            new StringBuffer(" ").append(optionsTitle).append(" ").toString(),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        optionsPanel.setLayout(new GridBagLayout());

        // Rows 0 and 1 hold the two option checkboxes. Rows 2 and 3 pair each label in column 0
        // with its field in column 1, where weightx 1.0 lets the fields take the spare width.
        GridBagConstraints constraintFirstCheckBox = new GridBagConstraints();
        constraintFirstCheckBox.gridx = 0;
        constraintFirstCheckBox.gridy = 0;
        constraintFirstCheckBox.anchor = GridBagConstraints.WEST;
        constraintFirstCheckBox.insets = new Insets(0, 4, 0, 4);
        getOptionsPanel().add(getFirstCheckBox(), constraintFirstCheckBox);

        GridBagConstraints constraintSecondCheckBox = new GridBagConstraints();
        constraintSecondCheckBox.gridx = 0;
        constraintSecondCheckBox.gridy = 1;
        constraintSecondCheckBox.anchor = GridBagConstraints.WEST;
        constraintSecondCheckBox.insets = new Insets(0, 4, 0, 4);
        getOptionsPanel().add(getSecondCheckBox(), constraintSecondCheckBox);

        GridBagConstraints constraintNameLabel = new GridBagConstraints();
        constraintNameLabel.gridx = 0;
        constraintNameLabel.gridy = 2;
        constraintNameLabel.anchor = GridBagConstraints.WEST;
        constraintNameLabel.insets = new Insets(2, 4, 0, 4);
        getOptionsPanel().add(getNameLabel(), constraintNameLabel);

        GridBagConstraints constraintPasswordLabel = new GridBagConstraints();
        constraintPasswordLabel.gridx = 0;
        constraintPasswordLabel.gridy = 3;
        constraintPasswordLabel.anchor = GridBagConstraints.WEST;
        constraintPasswordLabel.insets = new Insets(2, 4, 2, 4);
        getOptionsPanel().add(getPasswordLabel(), constraintPasswordLabel);

        GridBagConstraints constraintLoginField = new GridBagConstraints();
        constraintLoginField.gridx = 1;
        constraintLoginField.gridy = 2;
        constraintLoginField.fill = GridBagConstraints.HORIZONTAL;
        constraintLoginField.weightx = 1.0D;
        constraintLoginField.insets = new Insets(2, 4, 2, 4);
        getOptionsPanel().add(getNameField(), constraintLoginField);

        GridBagConstraints constraintPasswordField = new GridBagConstraints();
        constraintPasswordField.gridx = 1;
        constraintPasswordField.gridy = 3;
        constraintPasswordField.fill = GridBagConstraints.HORIZONTAL;
        constraintPasswordField.weightx = 1.0D;
        constraintPasswordField.insets = new Insets(2, 4, 2, 4);
        getOptionsPanel().add(getPasswordField(), constraintPasswordField);
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return optionsPanel;
  }

  JCheckBox getFirstCheckBox() {
    if (firstCheckBox == null) {
      firstCheckBox = new JCheckBox();
      firstCheckBox.setText(SnpResEditFrame.getResourceString(decode("")));
      firstCheckBox.setName(decode(""));
      firstCheckBox.setSelected(false);

      // Only shown in mode 2; enabled when the access check passes
      if (mode == 2) {
        try {
          // mode must already be set, as every constructor does before initialize. The check runs
          // only when the box is first built; the security lookups in initialize later revisit
          // this box's enabled state, and the last setting wins.
          DwgLicenseChecker.verifyLicenseKey(decode(""),
            securityConnection, securityManager);
          firstCheckBox.setEnabled(true);
        } catch (Exception exe) {
          firstCheckBox.setEnabled(false);

          // A failed check always disables the box; it is also hidden only when controlFlag is
          // nonzero.
          if (OptionDialogBase.controlFlag != 0) {
            firstCheckBox.setVisible(false);
          }
        }
      } else {
        firstCheckBox.setVisible(false);
      }
    }

    return firstCheckBox;
  }

  JCheckBox getSecondCheckBox() {
    if (secondCheckBox == null) {
      secondCheckBox = new JCheckBox();
      secondCheckBox.setText(
          SnpResEditFrame.getResourceString(decode("")));
      secondCheckBox.setName(decode(""));
      secondCheckBox.setSelected(false);

      // Only shown in mode 2; enabled when the access check passes
      if (mode == 2) {
        try {
          // Same rule as the first checkbox, but the security lookups in initialize never touch
          // this box, so the license check alone decides its state.
          DwgLicenseChecker.verifyLicenseKey(decode(""),
            securityConnection, securityManager);
          secondCheckBox.setEnabled(true);
        } catch (Exception exe) {
          secondCheckBox.setEnabled(false);

          if (OptionDialogBase.controlFlag != 0) {
            secondCheckBox.setVisible(false);
          }
        }
      } else {
        secondCheckBox.setVisible(false);
      }
    }

    return secondCheckBox;
  }

  JTextField getNameField() {
    if (loginField == null) {
      try {
        loginField = new PopupTextField();
        loginField.setName(decode(""));
      } catch (Throwable e) {
        handleError(e);
      }
    }

    return loginField;
  }

  JTextField getPasswordField() {
    if (passwordField == null) {
      try {
        // Declared as JTextField but built as a JPasswordField, so typed characters are masked
        // while setText still works through the JTextField API.
        passwordField = new JPasswordField();
        passwordField.setName(decode(""));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return passwordField;
  }

  JTextField getUserParamField() {
    if (ivjUserParamField == null) {
      try {
        ivjUserParamField = new PopupTextField();
        ivjUserParamField.setName(decode(""));
      } catch (Throwable ivjExc) {
        handleError(ivjExc);
      }
    }

    return ivjUserParamField;
  }

  JTextField getLockedField() {
    if (ivjRO_TEXT == null) {
      try {
        ivjRO_TEXT = new PopupTextField();
        ivjRO_TEXT.setName(decode(""));
        ivjRO_TEXT.setText(decode(""));
        // Starts disabled and read-only; onCheckChanged unlocks it when the enable checkbox is
        // selected.
        ivjRO_TEXT.setEnabled(false);
        ivjRO_TEXT.setEditable(false);
      } catch (Throwable throwable) {
        handleError(throwable);
      }
    }

    return ivjRO_TEXT;
  }

  private void handleError(Throwable e) {
    // The full stack trace is captured as text so it can serve as the detail part of the license
    // error dialog.
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    String errorMessage = sw.toString();

    // License failures get a translated message plus the trace in a 220x200 ErrorMessageDialog,
    // and a blank trace shows nothing. With controlFlag zero the method stops there; otherwise the
    // generic error dialog follows. Any other Throwable goes straight to ErrorDialogs.showError.
    if (e instanceof LicenseValidationException) {
      if (errorMessage.trim().equals("")) {
        return;
      }

      String message = DwgLicenseChecker.translateErrorMessage((LicenseValidationException) e);
      new ErrorMessageDialog(null, JOptionPane.ERROR_MESSAGE, message,
        errorMessage, new Dimension(220, 200));

      if (OptionDialogBase.controlFlag == 0) {
        return;
      }
    }

    ErrorDialogs.showError(e, this, resources.getString(decode("")));
  }

  /**
   * Any failure here is caught and reported by initialize, and the controls after the failing one
   * are left without a listener.
   */
  private void addListeners() throws Exception {
    getBrowseButton().addActionListener(eventDispatcher);
    getOkButton().addActionListener(eventDispatcher);
    getCancelButton().addActionListener(eventDispatcher);
    getEnableCheckBox().addItemListener(eventDispatcher);
  }

  /**
   * Initialise la fenetre.
   */
  private void initialize() {
    // controlFlag is read once, so the switch and both lookup blocks below all see the same value.
    int controlFlag = OptionDialogBase.controlFlag;

    try {
      setName(decode(""));
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setSize(330, 258);
      setTitle(resources.getString(decode("")));
      setContentPane(getContentPanel());
      addListeners();
    } catch (Throwable ivjExc) {
      handleError(ivjExc);
    }

    // With controlFlag zero, each case sets its title and breaks, and mode 2 also resizes the
    // dialog to 330x310. Any mode outside 0 to 4 reaches default and throws an
    // IllegalArgumentException that initialize does not catch, so construction fails.
    switch (mode) {
    case 2:
      setTitle(title5);
      setSize(330, 310);

      if (controlFlag == 0) {
        break;
      }

    case 0:
      setTitle(title);

      if (controlFlag == 0) {
        break;
      }

    case 1:
      setTitle(title2);

      if (controlFlag == 0) {
        break;
      }

    case 3:
      setTitle(title3);

      if (controlFlag == 0) {
        break;
      }

    case 4:
      setTitle(title4);

      if (controlFlag == 0) {
        break;
      }

    default:
      throw new IllegalArgumentException(
        SnpResEditFrame.getResourceString(decode("")));
    }

    try {
      // Fetches the methods the security manager registers for a class and scans them for one
      // name. An authorized match enables the first checkbox, though a nonzero controlFlag then
      // clears and disables it; an unauthorized match clears and disables it. With no match, the
      // state from getFirstCheckBox is kept.
      Vector methods = securityManager.getMethodsByObject(Class.forName(
            decode("")).getName(),
          null);
      int i = 0;

      while (i < methods.size()) {
        SnpMethod tempMethod = (SnpMethod) methods.get(i);

        if (tempMethod.getIntJavaNameWithoutSecurity()
                          .equals(decode(""))) {

          if (tempMethod.isAuthorized()) {
            getFirstCheckBox().setEnabled(true);

            if (controlFlag != 0) {
              getFirstCheckBox().setSelected(false);
              getFirstCheckBox().setEnabled(false);
            }
          } else {
            getFirstCheckBox().setSelected(false);
            getFirstCheckBox().setEnabled(false);
          }
        }

        i++;
      }
    } catch (Exception ClassNotFound) {
      ;
    }

    try {
      // Applies the same rule to the first checkbox for another class and method name; because
      // this block runs last, its result overrides the first block whenever it finds a match.
      Vector methods = securityManager.getMethodsByObject(Class.forName(
            decode("")).getName(), null);

      for (int i = 0; i < methods.size(); ++i) {
        SnpMethod tempMethod = (SnpMethod) methods.get(i);

        if (tempMethod.getIntJavaNameWithoutSecurity().equals(
              decode(""))) {

          if (tempMethod.isAuthorized()) {
            getFirstCheckBox().setEnabled(true);

            if (controlFlag != 0) {
              getFirstCheckBox().setSelected(false);
              getFirstCheckBox().setEnabled(false);
            }
          } else {
            getFirstCheckBox().setSelected(false);
            getFirstCheckBox().setEnabled(false);
          }
        }
      }
    } catch (Exception ClassNotFound) {
      ;
    }

    getPasswordField().setText(password);
    getNameField().setText(login);
    userParameter = SnpsUserParamList.getInstance().getUserParam(
        decode(""));

    // The empty default covers both a missing parameter and one whose value is null.
    String param = "";

    if ((userParameter != null) && (userParameter.getValue() != null)) {
      param = userParameter.getValue();
    }

    getUserParamField().setText(param);

    // Centres the dialog over its owner in screen coordinates: half the owner size, minus half the
    // dialog size, plus the owner's screen origin. For an owner 1000 wide at x 100 and a dialog
    // 330 wide, finalX = 500 - 165 + 100 = 435. This runs after setSize so the mode's size is
    // used, and it needs a showing owner, since getLocationOnScreen throws otherwise.
    int screenWidth = getOwner().getWidth();
    int screenHeight = getOwner().getHeight();

    int finalX =
      (screenWidth / 2) - (getWidth() / 2)
      + new Double(getOwner().getLocationOnScreen().getX()).intValue();
    int finalY =
      (screenHeight / 2) - (getHeight() / 2)
      + new Double(getOwner().getLocationOnScreen().getY()).intValue();
    setLocation(finalX, finalY);
  }

  public void onBrowse(java.awt.event.ActionEvent e) {
    // The chooser opens on the field's current text. Only a return of 0 copies its path back; any
    // other result leaves the field as it was.
    DirectoryChooserDialog dir = new DirectoryChooserDialog(
        getUserParamField().getText());

    if (dir.showDialog() == 0) {
      getUserParamField().setText(dir.getPath());
    }
  }

  public void onOk(java.awt.event.ActionEvent e) throws Exception {
    this.startExport();
  }

  private void startExport() {
    // The dialog is hidden, not disposed, and is handed to the task itself.
    this.setVisible(false);

    // The owner must be an SnpsSplitFrame; any other owner fails the cast with a
    // ClassCastException, which dispatchOk reports. The task gets that frame's progress component
    // and runs under executeWithGlassPane on the frame.
    SnpsSplitFrame splitFrame = (SnpsSplitFrame) this.getOwner();
    SnpsSwingUtilities.executeWithGlassPane(new MasterRepositoryExportTask(this,
        splitFrame.getProgress(), splitFrame), splitFrame);
  }

  public void onCheckChanged(java.awt.event.ItemEvent e) {
    // Selecting the enable checkbox unlocks the locked field, but with controlFlag nonzero
    // execution continues and relocks it at once. Deselecting always locks it.
    if (getEnableCheckBox().isSelected()) {
      getLockedField().setEditable(true);
      getLockedField().setEnabled(true);

      if (OptionDialogBase.controlFlag == 0) {
        return;
      }
    }

    getLockedField().setEditable(false);
    getLockedField().setEnabled(false);
  }

  /**
   * Decodes an obfuscated string literal.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;

    // Each character is XORed with one of five keys chosen by its index modulo 5, so the key cycle
    // repeats every five characters; index 7, for example, uses the case 2 key. The length is
    // preserved, and since XOR undoes itself, applying the method to its own result returns the
    // input.
    for (int index = 0; index < length; index++) {
      int position = index;
      char current = chars[position];
      int key;

      switch (index % 5) {
      case 0:
        key = 12;
        break;

      case 1:
        key = 10;
        break;

      case 2:
        key = 109;
        break;

      case 3:
        key = 48;
        break;

      default:
        key = 71;
        break;
      }

      chars[position] = (char) (current ^ key);
    }

    return new String(chars);
  }
}
