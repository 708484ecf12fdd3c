/*
 * Builds a Swing dialog that lets the user pick a directory, lists the import files found there,
 * and imports the selected ones into the repository as DwgObject instances. Every constructor ends
 * in initialize, which wires the listeners, restores the last directory and import mode from user
 * parameters, fills the list and shows the window. The OK button hides the dialog and runs a
 * ProcessTask under the owner frame's glass pane, and importSelected turns the chosen import mode
 * into a numeric option for DwgObject.importFromXml. The filterPrefix value decides which file
 * filter, check box and import overload are used, and the directory field, browse button and Enter
 * key all refill the list through populateFileList.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.ExtensionFileFilter;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.EmptyMessageException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Dialog for importing files.
 */

public class FileImportDialog
  extends OptionDialogBase
{
  /**
   * Bundle for prompts, titles and option labels, shared by all instances and read when the class
   * loads.
   */
  static private ResourceBundle messages =
    java.util.ResourceBundle.getBundle(decode(""));
  static private ResourceBundle buttonLabels =
    java.util.ResourceBundle.getBundle(decode(""));
  /**
   * Suffix appended to each selected name when the full file path is built in importSelected; it
   * is reassigned inside that loop for one filterPrefix value.
   */
  private String extension = decode("");

  /**
   * Target object for imports; null when the dialog is built from explicit connections, in which
   * case imports rely on the connections passed in.
   */
  private DwgObject sourceObject;
  private DwgConnectConnection repositoryConnection;
  private DwgConnectConnection securityConnection;
  private DwgSecurityManager securityManager;

  /**
   * The four mode labels are compared by text in importSelected, so the combo items and these
   * strings must stay identical for a mode to be recognised.
   */
  public String optionOverwrite =
    messages.getString(decode(""));
  public String optionSkip =
    messages.getString(decode(""));
  public String optionInsert =
    messages.getString(decode(""));
  public String optionDelete =
    messages.getString(decode(""));

  private JButton okButton = null;
  private JButton cancelButton = null;
  private JPanel mainPanel = null;
  private JPanel formPanel = null;
  private JPanel buttonPanel = null;
  /**
   * One handler shared by every control; addListeners registers it as action, focus and key
   * listener.
   */
  FieldActionListener actionHandler = new FieldActionListener(this);
  private JButton browseButton = null;
  private JComboBox typeCombo = null;
  private JLabel dirLabel = null;
  private JLabel listLabel = null;
  private JTextField pathField = null;
  /**
   * Decides the filter, the visibility of the option check box and which import call is used;
   * files are listed only when their names start with it, ignoring case.
   */
  private String filterPrefix = null;
  private JLabel promptLabel = null;
  private JList fileList = null;
  private JPanel listPanel = null;
  private JScrollPane listScrollPane = null;
  /**
   * User parameters that keep the last directory and the selected combo index between sessions;
   * both are written back in okAction.
   */
  private SnpsUserParam pathParam = null;
  private SnpsUserParam typeParam = null;

  private JCheckBox optionCheckBox = null;
  private Component ownerComponent = null;

  /**
   * Constructor.
   */

  public FileImportDialog() {
    // Builds and shows the dialog with no owner, connections or filterPrefix.
    this.initialize();
  }

  /**
   * Constructor.
   *
   * @param owner
   * @param title
   * @param sunConnectDB
   * @param sunConnectSec
   * @param securityManager
   * @param filterPrefix
   * @throws Exception
   */

  public FileImportDialog(Component owner, String title,
                          DwgConnectConnection sunConnectDB,
                          DwgConnectConnection sunConnectSec,
                          DwgSecurityManager securityManager,
                          String filterPrefix) throws Exception {
    // call the constructor of the parent class
    super(owner, -1, title, "");
    // No source object here, so imports depend on the three connection and security values given.
    this.sourceObject = null;
    ownerComponent = owner;
    this.repositoryConnection = sunConnectDB;
    this.securityConnection = sunConnectSec;
    this.securityManager = securityManager;
    this.filterPrefix = filterPrefix;

    // Runs last so that filterPrefix and the connections are already set when the list is filled
    // and the form is laid out.
    this.initialize();
  }

  /**
   * Constructor.
   *
   * @param owner
   * @param title
   * @param sourceObject
   * @param filterPrefix
   * @throws Exception
   */

  public FileImportDialog(Component owner, String title,
                          Object sourceObject, String filterPrefix) throws
      Exception {
    // call the constructor of the parent class
    super(owner, -1, title, "");
    ownerComponent = owner;
    // The argument must be a DwgObject, otherwise this cast throws ClassCastException; the
    // connections and security token are all taken from it.
    this.sourceObject = (DwgObject)sourceObject;
    this.repositoryConnection = ( (DwgObject)sourceObject).getRepositoryConnection();
    this.securityConnection = ( (DwgObject)sourceObject).getSecurityConnection();
    this.securityManager = ( (DwgObject)sourceObject).getSecurityToken();
    this.filterPrefix = filterPrefix;

    // initialize also shows the window, so building the dialog opens it.
    this.initialize();
  }

  /**
   * Each of these event bridges runs the real handler and routes any Throwable to handleError, so
   * a failing action shows an error dialog instead of reaching the event thread.
   */
  private void browseButton_actionPerformed() {
    try {
      this.onBrowse();
    }

    catch (Throwable o) {
      this.handleError(o);
    }
  }

  private void okButton_actionPerformed(ActionEvent p0) {
    try {
      this.okAction(p0);
    }
    catch (Throwable o) {
      this.handleError(o);
    }
  }

  private void cancelButton_actionPerformed(ActionEvent p0) {
    try {
      this.cancelAction(p0);
    }
    catch (Throwable o) {
      this.handleError(o);
    }
  }

  private void pathField_focusLost(FocusEvent e) {
    try {
      this.onPathFocusLost(e);
    }
    catch (Throwable o) {
      this.handleError(o);
    }
  }

  private void pathField_keyPressed(KeyEvent e) {
    try {
      this.onPathKeyPressed(e);
    }
    catch (Throwable o) {
      this.handleError(o);
    }
  }

  /**
   * Imports every selected list entry and returns one array slot per selection, or null when
   * nothing is selected, the user cancels a confirmation, or an exception occurs.
   */
  public DwgObject[] importSelected() {
    if (this.getFileList().getSelectedValues().length > 0) {
      String errorMessage = "";
      try {
        // Import option passed to importFromXml: overwrite gives 2, insert 1, skip 3 and delete 4,
        // the last two only after the user confirms; -1 stays when no label matches.
        int option = -1;

        if (this.getTypeCombo().getSelectedItem().toString().equals(optionOverwrite)) {
          option = 2;

        } else if (this.getTypeCombo().getSelectedItem().toString().equals(optionInsert)) {
          option = 1;

        } else if (this.getTypeCombo().getSelectedItem().toString().equals(optionDelete)) {
          int answer = JOptionPane.showConfirmDialog(this,
              messages.getString(decode("")),
              messages.getString(decode("")),
              JOptionPane.OK_CANCEL_OPTION);
          if (answer == JOptionPane.OK_OPTION) {
            option = 4;
          }
          else {
            // Cancelling the delete confirmation ends the whole import before any file is read.
            return null;
          }

          // message for the overwrite mode w skip existing
        } else if (this.getTypeCombo().getSelectedItem().toString().equals(optionSkip)) {
          int answer = JOptionPane.showConfirmDialog(this,
              messages.getString(decode("")),
              messages.getString(decode("")),
              JOptionPane.OK_CANCEL_OPTION);
          if (answer == JOptionPane.OK_OPTION) {
            option = 3;
          }
          else {
            return null;
          }

        }
        // the check box only decides when it is shown; otherwise the flag is always set
        boolean skipObject;

        // The check box value is used only for the filterPrefix value that adds it to the form in
        // getFormPanel.
        if (SnpsStringTools.replaceNVL(filterPrefix).equals(decode(""))) {
          skipObject = getOptionCheckBox().isSelected();
        } else {
          skipObject = true;
        }

        // Slots line up with getSelectedValues, which is read again on every pass, so the
        // selection must not change while the loop runs.
        DwgObject[] objs = new DwgObject[this.getFileList().
            getSelectedValues().length];

        for (int i = 0; false ||
             i < this.getFileList().getSelectedValues().length; i++) {

          if (SnpsStringTools.replaceNVL(filterPrefix).equals(decode(""))) {
            extension = decode("");

          }

          // name of file
          String xmlFile = this.getPathField().getText() + System.getProperty(decode("")) +
              filterPrefix + this.getFileList().getSelectedValues()[i] + extension;
          // This branch starts from an empty object built from the SnpSolution object description
          // and takes its connections from parentComponent, which must be a SnpsSplitFrame or the
          // cast throws ClassCastException.
          if (SnpsStringTools.replaceNVL(filterPrefix).equals(decode(""))) {
            objs[i] = DwgObject.importFromXml(xmlFile,
                                              option,
                                              SnpObject.getEmptyObjectFromIObjects(
                SnpSolution.getSnpObjectIObject(),
                this.repositoryConnection,
                this.securityConnection,
                this.securityManager
                ),
                                              false,
                                              false,
                                              ( (SnpsSplitFrame) parentComponent).getRepositoryConnection(),
                                              ( (SnpsSplitFrame) parentComponent).getSecurityConnection(),
                                              ( (SnpsSplitFrame) parentComponent).getSecurityConnection().getSecurityToken());
          } else {
            File f = new File(xmlFile);

            // Files whose names start with a fixed decoded value go through the overload with the
            // fifth argument true; other files use the longer overload with an extra flag.
            if (f.getName().startsWith(decode(""))) {
              objs[i] = DwgObject.importFromXml(xmlFile,
                                                option,
                                                this.sourceObject,
                                                skipObject,
                                                true,
                                                getRepositoryConnection3(), getSecurityConnection2(), getSecurityManager());
            } else {
              try {
                objs[i] = DwgObject.importFromXml(xmlFile, option,
                                                  this.sourceObject, skipObject,
                                                  false, true,
                                                  getRepositoryConnection3(),
                                                  getSecurityConnection2(),
                                                  getSecurityManager());
              }
              catch (EmptyMessageException rie) {
                if (SnpsStringTools.replaceNVL(f.getName()).startsWith(decode(""))) {
                  int answer = JOptionPane.showConfirmDialog(this,
                      SnpResEditFrame.getString(decode("")),
                      messages.getString(decode("")),
                      JOptionPane.OK_CANCEL_OPTION);
                  if (answer == JOptionPane.OK_OPTION) {
                    objs[i] = DwgObject.importFromXml(xmlFile, option,
                                                      this.sourceObject,
                                                      skipObject, false,
                                                      getRepositoryConnection3(),
                                                      getSecurityConnection2(),
                                                      getSecurityManager());
                  }
                  else {
                    // Cancelling the retry returns null, dropping the results of files already
                    // imported in earlier passes.
                    return null;
                  }
                }
              }
            }
          }
        }

        return objs;
      }
      catch (Exception ex) {
        // The stack trace is kept as text so that the finally block can show it.
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        errorMessage = writer.toString();
        return null;
      }
      finally {
        // Runs on every exit path, but only the catch block sets a message, so the error dialog
        // appears only after an exception and after null has been chosen as result.
        if (!errorMessage.trim().equals("")) {
          new
              ErrorMessageDialog(null, 0,
                                 messages.getString(decode("")),
                                 errorMessage,
                                 new Dimension(220, 200));

        }
      }
    }
    else {
      return null;
    }
  }

  /**
   * Return the OkButton property value.
   *
   * @return The value of the OkButton property.
   */

  private JButton getOkButton() {
    // Each getter below builds its component on first call and returns the same instance
    // afterwards; if building throws, the error is shown and the field may stay null or half
    // configured.
    if (this.okButton == null) {
      try {
        this.okButton = new JButton();
        this.okButton.setName(decode(""));
        this.okButton.setText(buttonLabels.getString(decode("")));
        // Equal minimum, preferred and maximum sizes keep the button at 70 by 23 pixels in any
        // layout.
        this.okButton.setMaximumSize(new Dimension(70, 23));
        this.okButton.setPreferredSize(new Dimension(70, 23));
        this.okButton.setMinimumSize(new Dimension(70, 23));
        this.okButton.setMargin(new Insets(2, 0, 2, 0));

      } catch (java.lang.Throwable e) {
        this.handleError(e);
      }
    }
    return this.okButton;
  }

  /**
   * Return the CancelButton property value.
   *
   * @return The value of the CancelButton property.
   */

  private JButton getCancelButton() {
    if (this.cancelButton == null) {
      try {
        this.cancelButton = new JButton();
        this.cancelButton.setName(decode(""));
        this.cancelButton.setText(buttonLabels.getString(decode("")));
        this.cancelButton.setMaximumSize(new Dimension(70, 23));
        this.cancelButton.setPreferredSize(new Dimension(70, 23));
        this.cancelButton.setMinimumSize(new Dimension(70, 23));
        this.cancelButton.setMargin(new Insets(2, 0, 2, 0));

      } catch (java.lang.Throwable e) {
        this.handleError(e);
      }
    }
    return this.cancelButton;
  }

  /**
   * Return the BrowseButton property value.
   *
   * @return The value of the BrowseButton property.
   */

  private JButton getBrowseButton() {
    if (this.browseButton == null)
    {
      try
      {
        this.browseButton = new JButton();
        this.browseButton.setName(decode(""));
        this.browseButton.setText(decode(""));
        // Fixed 20 by 20 size keeps the browse button square next to the stretched directory
        // field.
        this.browseButton.setMaximumSize(new Dimension(20,20));
        this.browseButton.setPreferredSize(new Dimension(20,20));
        this.browseButton.setMargin(new Insets(0,14,0,14));
        this.browseButton.setMinimumSize(new Dimension(20,20));
      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.browseButton;
  }

  /**
   * Get the TypeCombo property value.
   *
   * @return The value of the TypeCombo property.
   */

  public JComboBox getTypeCombo() {
    // Item order sets the combo indexes that typeParam stores: overwrite 0, insert 1, skip 2 and
    // delete 3; reordering changes what a saved index restores.
    if (this.typeCombo == null) {
      try {
        this.typeCombo = new JComboBox();
        this.typeCombo.setName(decode(""));
        this.typeCombo.setPreferredSize(new Dimension(130, 19));
        this.typeCombo.setMinimumSize(new Dimension(126, 19));
        // A width of 32767 lets the layout stretch the combo across the row while the height stays
        // fixed at 19.
        this.typeCombo.setMaximumSize(new Dimension(32767, 19));
        this.typeCombo.addItem(optionOverwrite);
        this.typeCombo.addItem(optionInsert);
        this.typeCombo.addItem(optionSkip);
        this.typeCombo.addItem(optionDelete);
      }

      catch (java.lang.Throwable o) {
        this.handleError(o);
      }
    }
    return this.typeCombo;
  }

  /**
   * Return the MainPanel property value.
   *
   * @return The value of the MainPanel property.
   */

  private JPanel getMainPanel() {
    if (this.mainPanel == null) {
      try {
        this.mainPanel = new JPanel();
        this.mainPanel.setName(decode(""));
        this.mainPanel.setLayout(this.createBorderLayout());
        this.mainPanel.setBounds(31, 183, 403, 250);
        // Button and form panels go into BorderLayout regions named by decoded constraint strings.
        this.getMainPanel().add(this.getButtonPanel(), decode(""));
        this.getMainPanel().add(this.getFormPanel(), decode(""));
      }

      catch (java.lang.Throwable o) {
        this.handleError(o);
      }
    }
    return this.mainPanel;
  }

  /**
   * Return the BorderLayout value.
   *
   * @return The new value of the BorderLayout property.
   */

  private java.awt.BorderLayout createBorderLayout() {
    java.awt.BorderLayout result = null;
    try {
      result = new java.awt.BorderLayout();
      // Five pixels of vertical gap separate the form from the button row.
      result.setVgap(5);
    }

    catch (java.lang.Throwable o) {
      this.handleError(o);
    }
    return result;
  }

  /**
   * Return the PromptLabel property value.
   *
   * @return The value of the PromptLabel property.
   */

  private JLabel getPromptLabel()
  {
    if (this.promptLabel == null)
    {
      try
      {
        this.promptLabel = new JLabel();
        this.promptLabel.setName(decode(""));
        this.promptLabel.setText(messages.getString(decode("")));

      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.promptLabel;
  }

  /**
   * Return the DirLabel property value.
   *
   * @return The value of the DirLabel property.
   */

  private JLabel getDirLabel()
  {
    if (this.dirLabel == null)
    {
      try
      {
        this.dirLabel = new JLabel();
        this.dirLabel.setName(decode(""));
        this.dirLabel.setText(messages.getString(decode("")));
        // The value 2 is SwingConstants.LEFT, so the text sits at the left edge of the label.
        this.dirLabel.setHorizontalAlignment(2);
      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.dirLabel;
  }

  /**
   * Return the listLabel property value.
   *
   * @return The value of the listLabel property.
   */

  private JLabel getListLabel()
  {
    if (this.listLabel == null)
    {
      try
      {
        this.listLabel = new JLabel();
        this.listLabel.setName(decode(""));
        this.listLabel.setAlignmentY(0.0f);
        this.listLabel.setText(messages.getString(decode("")));
        this.listLabel.setHorizontalAlignment(2);
      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.listLabel;
  }

  /**
   * This method returns the FileList property value.
   *
   * @return The value of the FileList property.
   */

  private JList getFileList()
  {
    if (this.fileList == null)
    {
      try
      {
        this.fileList = new JList();
        this.fileList.setName(decode(""));
        this.fileList.setBounds(0,0,158,105);
        // Mode 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, which lets importSelected
        // process several files in one run.
        this.fileList.setSelectionMode(2);
      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.fileList;
  }

  /**
   * Return the ListPanel property value.
   *
   * @return The value of the ListPanel property.
   */

  private JPanel getListPanel()
  {
    if (this.listPanel == null)
    {
      try
      {
        this.listPanel = new JPanel();
        this.listPanel.setName(decode(""));
        this.listPanel.setLayout(new java.awt.BorderLayout());
        this.getListPanel().add(this.getListScrollPane(), decode(""));
      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.listPanel;
  }

  /**
   * Return the FormPanel property value.
   *
   * @return The value of the FormPanel property.
   */

  private JPanel getFormPanel() {
    // Lays out a single column: list label in row 0, mode combo in row 1, option check box in row
    // 2, directory label in row 3, directory field and browse button in row 4, prompt label in row
    // 5 and the file list in row 6, which takes all spare space.
    if (this.formPanel == null) {
      try {
        java.awt.GridBagConstraints optionConstraint = new java.awt.GridBagConstraints();
        this.formPanel = new JPanel();
        this.formPanel.setName(decode(""));
        this.formPanel.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets(2, 12, 0, 12);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.insets = new Insets(8, 12, 0, 12);
        this.getFormPanel().add(this.getListLabel(), gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        // Weight 1.0 on the directory field gives it the row's extra width, so the browse button
        // in column 1 keeps its fixed size.
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new Insets(0, 12, 0, 2);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(0, 12, 0, 12);
        this.getFormPanel().add(this.getTypeCombo(), gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(0, 2, 0, 12);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(2, 12, 0, 4);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 12, 0, 12);
        optionConstraint.gridx = 0;
        optionConstraint.gridy = 2;
        // Anchor 17 is GridBagConstraints.WEST and fill 2 is GridBagConstraints.HORIZONTAL.
        optionConstraint.anchor = 17;
        optionConstraint.fill = 2;
        optionConstraint.insets = new Insets(0, 12, 0, 12);
        optionConstraint.gridwidth = 2;

        this.formPanel.add(this.getDirLabel(), gridBagConstraints7);
        this.formPanel.add(this.getPathField(), gridBagConstraints5);
        this.formPanel.add(this.getBrowseButton(), gridBagConstraints3);
        this.formPanel.add(this.getPromptLabel(), gridBagConstraints2);
        this.formPanel.add(this.getListPanel(), gridBagConstraints1);

        // Row 2 holds the check box only for this filterPrefix value; for other values the row
        // stays empty.
        if( SnpsStringTools.replaceNVL(filterPrefix).equals(decode("")))
            this.formPanel.add(this.getOptionCheckBox(), optionConstraint);
      }

      catch (java.lang.Throwable o) {
        this.handleError(o);
      }
    }
    return this.formPanel;
  }

  /**
   * Return the ButtonPanel property value.
   *
   * @return The value of the ButtonPanel property.
   */

  private JPanel getButtonPanel()
  {
    if (this.buttonPanel == null)
    {
      try
      {
        this.buttonPanel = new JPanel();
        this.buttonPanel.setName(decode(""));
        this.buttonPanel.setLayout(this.createFlowLayout());
        // Cancel is added before OK, so with the right-aligned FlowLayout Cancel appears left of
        // OK; FlowLayout ignores the name passed as constraint.
        this.getButtonPanel().add(this.getCancelButton(), this.getCancelButton().getName());
        this.getButtonPanel().add(this.getOkButton(), this.getOkButton().getName());
      }

      catch (java.lang.Throwable o)
      {
        this.handleError(o);
      }
    }
    return this.buttonPanel;
  }

  /**
   * Returns the layout for the button panel
   *
   * @return The value of the FlowLayout.
   */

  private java.awt.FlowLayout createFlowLayout()
  {
    java.awt.FlowLayout result = null;
    try
    {
      result = new java.awt.FlowLayout();
      // Alignment 2 is FlowLayout.RIGHT, which pushes both buttons to the right edge.
      result.setAlignment(2);
      result.setVgap(4);
      result.setHgap(12);
    }

    catch (java.lang.Throwable o)
    {
      this.handleError(o);
    }
    return result;
  }

  /**
   * This method returns the listScrollPane property value.
   *
   * @return The value of the listScrollPane property.
   */

  private JScrollPane getListScrollPane() {
    if (this.listScrollPane == null) {
      try {
        this.listScrollPane = new JScrollPane();
        this.listScrollPane.setName(decode(""));
        this.getListScrollPane().setViewportView(this.getFileList());
      }

      catch (java.lang.Throwable o) {
        this.handleError(o);
      }
    }
    return this.listScrollPane;
  }

  /**
   * Return the PathField property value.
   *
   * @return The value of the PathField property.
   */

  public JTextField getPathField() {
    if (this.pathField == null) {
      try {
        // A PopupTextField is used, so the field keeps that class's behaviour while callers only
        // see a JTextField.
        this.pathField = new PopupTextField();
        this.pathField.setName(decode(""));
      }

      catch (java.lang.Throwable o) {
        this.handleError(o);
      }
    }
    return this.pathField;
  }

  /**
   * Return the RepositoryConnection property value.
   *
   * @return The value of the RepositoryConnection property.
   */

  public DwgConnectConnection getRepositoryConnection3() {
    return this.repositoryConnection;
  }

  /**
   * Return the SecurityConnection property value.
   *
   * @return The value of the SecurityConnection property.
   */

  public DwgConnectConnection getSecurityConnection2() {
    return this.securityConnection;
  }

  /**
   * Return the securityManager property value.
   *
   * @return The value of the securityManager property.
   */

  public DwgSecurityManager getSecurityManager() {
    return this.securityManager;
  }

  /**
   * Returns the result with which the dialog was closed.
   *
   * @return The value of the ShowDialog property.
   */

  public int showDialog() {
    // Returns the code set by okAction, cancelAction or setResult: 0 after OK with a selection, 1
    // after cancel or a confirmed empty OK.
    return this.closeResult;
  }

  /**
   * Handle the error.
   *
   * @param e
   */

  private void handleError(Throwable e) {
    // Shows the throwable with this dialog as parent and a bundle message as title.
    ErrorDialogs.showError(e,this,
                           FileImportDialog.messages.getString(decode("")));
  }

  /**
   * Both the focus and the key listener on the field refill the list, so leaving the field and
   * pressing Enter both rescan the directory.
   */
  private void addListeners() throws Exception {
    this.getCancelButton().addActionListener(actionHandler);
    this.getOkButton().addActionListener(actionHandler);
    this.getBrowseButton().addActionListener(actionHandler);
    this.getPathField().addFocusListener(actionHandler);
    this.getPathField().addKeyListener(actionHandler);
  }

  private void initialize() {
    try {
      this.setName(decode(""));
      // Sizes this component; the dialog window itself is sized later in buildContent.
      this.setSize(262, 90);
      // Add each listener for each object added:
      this.addListeners();
    }

    catch (java.lang.Throwable o) {
      this.handleError(o);
    }

    // Restores the last directory; without a saved value the list starts empty and the field
    // blank.
    pathParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
    String path = "";
    if (pathParam != null && pathParam.getValue() != null) {
      path = pathParam.getValue();

      File dir = new File(path);
      File[] children = null;
      ExtensionFileFilter fileFilter = null;
      if (SnpsStringTools.replaceNVL(filterPrefix).equals(decode(""))) {
        fileFilter = new ExtensionFileFilter(new String(decode("")),
                                             SnpResEditFrame.getString(
          decode("")));
      }
      else {
        fileFilter = new ExtensionFileFilter(new String(decode("")),messages.getString(decode("")));
      }


      this.getPathField().setText(dir.getAbsolutePath());
      // listFiles returns null for a path that is not a readable directory, and populateFileList
      // then sets an empty model.
      children = dir.listFiles(fileFilter);
      populateFileList(children);
    }
    this.typeParam = SnpsUserParamList.getInstance().getUserParam(
        decode(""));
    if (typeParam != null && typeParam.getValue() != null) {
      // The saved value is parsed as an int and used as the combo index, so it must lie between 0
      // and 3.
      this.getTypeCombo().setSelectedIndex(Integer.parseInt(typeParam.getValue()));
    }

    // For this filterPrefix value the mode is locked to overwrite, whatever index was restored
    // above.
    if( SnpsStringTools.replaceNVL(filterPrefix).equals(decode(""))) {
      this.getTypeCombo().setSelectedItem(optionOverwrite);
      this.getTypeCombo().setEnabled(false);
    }

    // Writes the raw saved path over the absolute form set earlier, or clears the field when no
    // path was saved.
    this.getPathField().setText(path);
    try {
      // Builds the window content and shows it as the last step of construction.
      showDialog9();
    }
    catch (Exception ex) {
      this.handleError(ex);
    }
  }

  /**
   * Rebuilds the list model from scratch on each call, so old entries never remain after a rescan.
   */
  private void populateFileList(File[] children) {
    DefaultListModel listModel = new DefaultListModel();
    String fileNameWithoutExt;
    if (children != null) {
      for (int i = 0; false ||
           i < children.length; i++) {
        // Only plain files are listed; directories matching the filter are skipped.
        if ( (children[i]).isFile()) {
          if ( (children[i].getName().substring(0, filterPrefix.length())).
              toLowerCase().
              equals(filterPrefix.toLowerCase())) {
            // Removes the prefix and the last four characters, so "obj_Customer.xml" with prefix
            // "OBJ_" is listed as "Customer".
            fileNameWithoutExt = (children[i].getName()).substring(filterPrefix.
                length(), (children[i].getName()).length() - 4);
            // Names with either of two decoded starts, compared in upper case, are added only when
            // verifyLicenseKey returns without throwing; if it throws the file is silently left
            // out.
            if (fileNameWithoutExt.toUpperCase().startsWith(decode(""))
                ||
                fileNameWithoutExt.toUpperCase().startsWith(decode(""))
                ) {
              // such files are only listed when the license check passes
              try {
                DwgLicenseChecker.verifyLicenseKey(decode(""),
                                    getSecurityConnection2(),
                                    getSecurityConnection2().
                                    getSecurityToken());
                listModel.addElement(fileNameWithoutExt);
                continue;
              }
              catch (Exception ex) {
                continue;
              }
            }
            listModel.addElement(fileNameWithoutExt);
          }
        }
      }
    }

    // Setting a new model also clears the current selection.
    this.getFileList().setModel(listModel);

  }

  public void cancelAction(ActionEvent p0) {
    // Marks the dialog as cancelled before hiding it so that showDialog reports 1.
    closeResult = 1;
    dialog.setVisible(false);
  }

  public void okAction(ActionEvent p0) {
    if (this.getFileList().getSelectedValues().length > 0) {
      // The result is set and the window hidden before runWithProgress, so the import runs with
      // the dialog already closed.
      closeResult = 0;
      dialog.setVisible(false);
      runWithProgress();
      // Saves directory and mode only after a successful start, then returns so the saving code
      // below does not run twice.
      this.pathParam.setValue(this.getPathField().getText());
      this.typeParam.setValue(String.valueOf(getTypeCombo().getSelectedIndex()));
      return;
    }
    else {
      // With nothing selected the user is asked whether to close; answering no leaves the dialog
      // open.
      int answer = JOptionPane.showConfirmDialog(this.parentComponent,
                                                 messages.getString(decode("")),
                                                 messages.getString(decode("")),
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE);
      if (answer == JOptionPane.YES_OPTION) {
        closeResult = 1;
        dialog.setVisible(false);
      }
    }

    // Reached only when nothing was selected; the directory and mode are saved whether or not the
    // dialog closed.
    this.pathParam.setValue(this.getPathField().getText());
    this.typeParam.setValue(String.valueOf(getTypeCombo().getSelectedIndex()));

  }

  public void onBrowse() {
    DirectoryChooserDialog dirDialog =
        new DirectoryChooserDialog(this.getPathField().getText());
    // A result of 0 means the user accepted a directory; otherwise the field and list are left as
    // they were.
    if (dirDialog.showDialog() == 0) {
      this.getPathField().setText(dirDialog.getPath());
      File dir = new File(dirDialog.getPath());
      File[] children = null;
      ExtensionFileFilter fileFilter = null;
      // The resource-editor filter is used for SnpSolution source objects or this filterPrefix
      // value, the message-bundle filter for all other cases.
      if ( (sourceObject instanceof SnpSolution) || filterPrefix.equals(decode(""))) {
        fileFilter = new ExtensionFileFilter(new String(
            decode("")),
            SnpResEditFrame.getString(
          decode("")));
      }
      else {
        fileFilter =
            new ExtensionFileFilter(new String(decode("")), messages.getString(decode("")));
      }
      children = dir.listFiles(fileFilter);
      populateFileList(children);
    }
  }

  public void onPathFocusLost(FocusEvent e) {
    ExtensionFileFilter fileFilter = null;
    // Same filter choice as onBrowse, written with the two conditions negated.
    if (!(sourceObject instanceof SnpSolution) && !filterPrefix.equals(decode(""))) {
      fileFilter =
          new ExtensionFileFilter(new String(decode("")), messages.getString(decode("")));
    }
    else {
      fileFilter = new ExtensionFileFilter(new String(decode("")),
                                           SnpResEditFrame.getString(decode("")));
    }
    // Rescans whatever is typed in the field, even a path that is not a directory, which gives an
    // empty list.
    populateFileList(new File(this.getPathField().getText()).listFiles(fileFilter));
  }

  public void onPathKeyPressed(KeyEvent e) {
    // Only the Enter key triggers a rescan; other keys are ignored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      ExtensionFileFilter fileFilter = null;
      if (!(sourceObject instanceof SnpSolution) && !filterPrefix.equals(decode(""))) {
        fileFilter =
            new ExtensionFileFilter(new String(decode("")), messages.getString(decode("")));
      }
      else {
        fileFilter = new ExtensionFileFilter(new String(decode("")),
                                             SnpResEditFrame.getString(decode("")));
      }
      populateFileList(new File(this.getPathField().getText()).listFiles(fileFilter));
    }
  }

  /**
   * Shows a UrlChoiceDialog in a bare frame sized to it; any failure prints a decoded message to
   * standard error and the stack trace to standard output.
   */
  public static void main(String[] args) {
    try {
      JFrame frame = new JFrame();
      UrlChoiceDialog content = new UrlChoiceDialog();
      frame.setContentPane(content);
      frame.setSize(content.getSize());
      frame.addWindowListener(new ExitOnCloseListener());
      frame.setVisible(true);
    }

    catch (Throwable error) {
      System.err.println(decode(""));
      error.printStackTrace(System.out);
    }
  }

  /**
   * Replaces the repository connection used by later imports in the non-solution branches of
   * importSelected.
   */
  public void setRepositoryConnection(DwgConnectConnection newRepositoryConnection) {
    this.repositoryConnection = newRepositoryConnection;
  }

  public void setSecurityConnection(DwgConnectConnection newSecurityConnection) {
    this.securityConnection = newSecurityConnection;
  }

  public void setSecurityManager(DwgSecurityManager newSecurityManager) {
    this.securityManager = newSecurityManager;
  }

  /**
   * Overrides the close code that showDialog returns.
   */
  public void setResult(int result) {
    this.closeResult = result;
  }

  /**
   * Content must be built before showWindow, since showing makes the dialog's current content
   * visible.
   */
  private void showDialog9() throws Exception {
    this.buildContent();

    this.showWindow();
  }

  private void showWindow() throws Exception {
    this.dialog.setVisible(true);
  }

  private void buildContent() throws Exception {
    // set up the options (buttons)
    Object[] options = {};
    setOptions(options);

    // the center panel
    this.dialog.getContentPane().setLayout(new BorderLayout());
    // Clears the content pane before adding the main panel, so a repeated build does not stack a
    // second copy.
    this.dialog.getContentPane().removeAll();
    this.dialog.getContentPane().add(this.getMainPanel(),
                                     decode(""));
    this.dialog.setSize(360, 330);
  }

  /**
   * This method initializes optionCheckBox
   *
   * @return JCheckBox
   */
  private JCheckBox getOptionCheckBox() {
    if (optionCheckBox == null) {
      optionCheckBox = new JCheckBox();
      optionCheckBox.setText(SnpResEditFrame.getString(
          decode("")));
      optionCheckBox.setName(decode(""));
      // Starts cleared; importSelected reads its state only for the filterPrefix value that shows
      // it.
      optionCheckBox.setSelected(false);
    }
    return optionCheckBox;
  }


  /**
   * Runs the import task with the progress display of the owner frame.
   */
  public void runWithProgress() {
    // The owner given to the constructor must be a SnpsSplitFrame, otherwise this cast throws
    // ClassCastException before the task starts.
    SnpsSplitFrame sp3 = (SnpsSplitFrame)this.ownerComponent;
    ProcessTask processTask = new ProcessTask(this, sp3.getProgress(), sp3);
    try {
      // Runs the task with the frame's glass pane; an exception from this call is caught and not
      // reported.
      SnpsSwingUtilities.executeWithGlassPane(processTask, sp3);
    }
    catch(Exception ex) {
      // errors are ignored here
    }

  }

  // XOR-decodes the obfuscated string literals
  private static String decode(String encoded) {
    // Each character is XORed with one of five fixed keys picked by its position modulo 5, so
    // positions 0 and 5 share a key, as do 1 and 6; the length stays the same and applying the
    // method twice gives back the input.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      switch (i % 5) {
        case 0:
          c = (char)(c ^ 94);
          break;
        case 1:
          c = (char)(c ^ 122);
          break;
        case 2:
          c = (char)(c ^ 17);
          break;
        case 3:
          c = (char)(c ^ 71);
          break;
        default:
          c = (char)(c ^ 59);
      }
      chars[i] = c;
    }
    return new String(chars);
  }

    /**
     * Package-private static bridges that let other classes in this package reach the private
     * buttons and the error-guarded event handlers of a given dialog.
     */
    static JButton getOkButton(FileImportDialog dialog) {
        return dialog.getOkButton();
    }

    static void okActionPerformed(FileImportDialog dialog, ActionEvent event) {
        dialog.okButton_actionPerformed(event);
    }

    static JButton getCancelButton(FileImportDialog dialog) {
        return dialog.getCancelButton();
    }

    static void cancelActionPerformed(FileImportDialog dialog, ActionEvent event) {
        dialog.cancelButton_actionPerformed(event);
    }

    static JButton getBrowseButton(FileImportDialog dialog) {
        return dialog.getBrowseButton();
    }

    static void onBrowseAction(FileImportDialog dialog) {
        dialog.browseButton_actionPerformed();
    }

    static void focusLostHandler(FileImportDialog dialog, FocusEvent event) {
        dialog.pathField_focusLost(event);
    }

    static void keyPressedHandler(FileImportDialog dialog, KeyEvent event) {
        dialog.pathField_keyPressed(event);
    }
}
