/*
 * Shows a modal Swing dialog where the user picks an output file and report options, then builds
 * the report by calling a static factory method on the given class through reflection and writing
 * it to that file. The constructor splits a list of {Class, value} pairs into parallel type and
 * value arrays, and initialize builds the lazily created widgets and preselects them from the
 * constructor options and stored user parameters. On OK, createOutputStream checks the path,
 * generateReport writes the checkbox and radio choices into values 1 and 2, adds the output stream
 * as a last argument, invokes the factory and renders the result, and openFile may then launch a
 * viewer.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.reporting.report.SnpsReport;
import com.torrorix.reporting.report.SnpsReportException;
import com.torrorix.tools.core.SnpsStringTools;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

/**
 * Report exporter dialog. Allows user to chose output filename and to launch report's geenration
 * */
public class ReportExportDialog extends javax.swing.JDialog {
 /** Resource bundle holding the dialog texts*/
 private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decode(""));
 /**
  * Each ivj widget field stays null until its get method first creates it; code elsewhere reaches
  * the widgets through those getters.
  */
 private javax.swing.JButton ivjBrowseButton = null;
 private javax.swing.JPanel ivjContentPanel = null;
 private javax.swing.JLabel ivjFileLabel = null;
 private javax.swing.JPanel ivjFormPanel = null;
 private javax.swing.JPanel ivjButtonPanel = null;
 private javax.swing.JButton ivjCancelButton = null;
 private javax.swing.JButton ivjOkButton = null;
 private javax.swing.JCheckBox ivjOpenResultCheckBox = null;
 /** Report path field*/
 private javax.swing.JTextField filePathField = null;

 /** Report generator*/
 private Class reportClass = null;
 /** Parameter list (List of <b>Object[]{Class}</b>)*/
 private Class parameterTypes[] = null;
 /** Parameter list (List of <b>Object[]{Value}</b>)*/
 private Object parameterValues[] = null;
 /** Reference to open with a.k.a report viewer*/
 private com.torrorix.graphical.userparam.SnpsUserParam openResultParam = null;
 /** Last output folder reference*/
 private com.torrorix.graphical.userparam.SnpsUserParam defaultDirParam = null;
 /**
  * Set from the constructor's version argument; initialize uses it only to pick which version
  * radio starts selected.
  */
 private String versionOption = null;
 /**
  * Set from the constructor's fileVersion argument; initialize enables each include checkbox only
  * when this string does not contain the matching HIDE flag.
  */
 private String fileNameOption = null;

 /**
  * Built during field initialization, before the constructor body runs, so it already exists when
  * initialize calls addListeners.
  */
 ReportExportActionDispatcher eventHandler = new ReportExportActionDispatcher(this);

 /**
  * Created lazily like the ivj fields; generateReport reads includeSummaryCheckBox and
  * includeDetailsCheckBox directly, so it relies on initialize having built them.
  */
 private javax.swing.JPanel radioPanel = null;
 private javax.swing.JRadioButton firstVersionRadio = null;
 private javax.swing.JRadioButton secondVersionRadio = null;
 private javax.swing.JRadioButton defaultVersionRadio = null;
 private javax.swing.JPanel optionsPanel = null;
 private javax.swing.JCheckBox includeSummaryCheckBox = null;
 private javax.swing.JCheckBox includeDetailsCheckBox = null;
 /** Cached class of the last report factory parameter*/
 static Class cachedClass;

 /**
  * Creates the dialog.
  * @param owner javax.swing.JFrame
  */
 public ReportExportDialog(
  javax.swing.JFrame owner,
  Class reportClass,
  String fileVersion,
  String version,
  java.util.List list) {
  // Every list element must be an Object[] with the parameter Class at index 0 and its value at
  // index 1; any other element fails the casts below.
  super(owner);
  this.reportClass = reportClass;
  int i = 0;
  // The two loops keep types and values in the same order, so index k of each array describes the
  // same factory argument.
  this.parameterTypes = new Class[list.size()];
  while (i < list.size()) {
   this.parameterTypes[i] = (Class) ((java.lang.Object[]) list.get(i))[0];
   i++;
  }
  i = 0;
  this.parameterValues = new java.lang.Object[list.size()];
  while (i < list.size()) {
   this.parameterValues[i] = ((java.lang.Object[]) list.get(i))[1];
   i++;
  }
  this.versionOption = version;
  this.fileNameOption = fileVersion;

  // initialize must run after the options are stored, because it reads versionOption and
  // fileNameOption to preselect the controls.
  initialize();
 }
 /**
  * Closes the dialog.
  */
 public void onCancel(java.awt.event.ActionEvent event) {
  this.dispose();
 }
 /**
  * Lets the user choose the output file.
  */
 public void onBrowse(java.awt.event.ActionEvent event) {
  String path = null;
  if (defaultDirParam != null)
   path = defaultDirParam.getValue();
  OverwriteFileChooser fileChooser = null;
  // The chooser opens in the remembered output folder when that user parameter exists and has a
  // value.
  if (path != null)
   fileChooser = new OverwriteFileChooser(path);
  else
   fileChooser = new OverwriteFileChooser();
  fileChooser.setFileFilter(
   new com.torrorix.tools.core.ExtensionFileFilter(
    decode(""),
    bundle.getString(decode(""))));
  int selectedOption = fileChooser.showSaveDialog(this);
  // Only an approved choice changes the field; setFilePath adds the expected suffix when the
  // chosen name lacks it.
  if (selectedOption == javax.swing.JFileChooser.APPROVE_OPTION) {
   java.io.File selectedFile = fileChooser.getSelectedFile();
   this.setFilePath(selectedFile.getAbsolutePath());
  }
 }
 /**
  * Generates the report and optionally opens it.
  */
 public void onOk(java.awt.event.ActionEvent event) {
  boolean close = true;
  try {
   // A null stream means the path field is empty; the dialog then stays open. generateReport calls
   // createOutputStream again to get the stream it hands to the factory.
   if (createOutputStream() != null) {
    this.getOkButton().setCursor(
     new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    // The dialog is hidden before the work starts, so a failure during generation or opening shows
    // its error with the dialog already hidden.
    this.setVisible(false);
    generateReport();
    if (isOpenResultSelected())
     openFile();
   } else {
    close = false;
   }
  } catch (java.lang.Throwable ex) {
   // A missing output folder sets close to false, so the finally block keeps the dialog instead of
   // disposing it; the early return still runs that block.
   if (ex instanceof java.io.FileNotFoundException) {
    com.torrorix.graphical.frame.ErrorDialogs.showError(ex, this, bundle.getString(decode("")));
    close = false;
    return;
   }
   // For a report exception that carries a source, the source is shown instead of the wrapper;
   // every branch below leaves close true, so the dialog is disposed.
   if (ex instanceof SnpsReportException)
    {
     if (((SnpsReportException) ex).getExceptionSource() != null) {
      com.torrorix.graphical.frame.ErrorDialogs.showError(
       ((SnpsReportException) ex).getExceptionSource(),
       this,
       bundle.getString(decode("")));
      return;
     }
     com.torrorix.graphical.frame.ErrorDialogs.showError(ex, this, bundle.getString(decode("")));
     return;
    } else if (ex instanceof java.io.IOException) {
     com.torrorix.graphical.frame.ErrorDialogs.showError(ex, this, bundle.getString(decode("")));
     return;
    } else if (ex instanceof java.lang.OutOfMemoryError) {
     com.torrorix.graphical.frame.ErrorDialogs.showError(ex, this, com.torrorix.res.SnpResEditFrame.getResourceString(decode("")));
     return;
    }
   com.torrorix.graphical.frame.ErrorDialogs.showError(ex, this, bundle.getString(decode("")));
  } finally {
   // The cursor is restored on every exit path, including the early returns from the catch block.
   this.getOkButton().setCursor(
    new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
   if (close)
    dispose();
  }
 }
 /**
  * Browse button action.
  */
 void browseAction(java.awt.event.ActionEvent event) {
  // browseAction, cancelAction and okAction each pass any Throwable from their handler to
  // handleError.
  try {
   onBrowse(event);
  } catch (java.lang.Throwable ex) {
   handleError(ex);
  }
 }
 /**
  * Cancel button action.
  */
 void cancelAction(java.awt.event.ActionEvent event) {
  try {
   onCancel(event);
  } catch (java.lang.Throwable ex) {
   handleError(ex);
  }
 }
 /**
  * OK button action.
  */
 void okAction(java.awt.event.ActionEvent event) {
  try {
   onOk(event);
  } catch (java.lang.Throwable ex) {
   handleError(ex);
  }
 }
 /**
  * Open generated report
  */
 public void openFile() throws java.io.IOException {
  com.torrorix.graphical.userparam.SnpsUserParam param =
   com
    .torrorix
    .graphical
    .userparam
    .SnpsUserParamList
    .getInstance()
    .getUserParam(decode(""));
  // The viewer is launched only when this parameter holds a non-empty value; otherwise a
  // KeyDismissDialog shows the bundle message.
  if (param != null && param.getValue() != null && !param.getValue().equals("")) {
   // The command string is the parameter value, a decoded separator and the current path field
   // text, joined in that order. An IOException from exec goes back to onOk.
   Runtime.getRuntime().exec(
    ""
     + param.getValue()
     + decode("")
     + this.getFilePathField().getText()
     + "");
   return;
  }
  new com.torrorix.graphical.dialog.KeyDismissDialog(
   this,
   2,
   bundle.getString(decode("")),
   0
   );
 }
 /**
  * Generates report
  * @throws FileNotFoundException      When output folder not found
  * @throws NoSuchMethodException      Report factory method not found
  * @throws InvocationTargetException  While invoking
  * @throws IllegalAccessException     While invoking
  * @return SnpsReport                 generated report
  * */
 public SnpsReport generateReport()
  throws
   java.io.FileNotFoundException,
   java.lang.NoSuchMethodException,
   java.lang.reflect.InvocationTargetException,
   java.lang.IllegalAccessException,
   SnpsReportException {

  // Needs at least three parameter values, with index 1 a String or null. An unchecked box appends
  // its HIDE flag to the result of replaceNVL on that string, mirroring how initialize reads the
  // flags.
  if (!includeDetailsCheckBox.isSelected())
   parameterValues[1] =
    SnpsStringTools.replaceNVL((String) parameterValues[1])
   + com
    .torrorix
    .reporting
    .report
    .DwgVersionCompareReport
    .HIDE_DETAILS;

  if (!includeSummaryCheckBox.isSelected())
   parameterValues[1] =
    SnpsStringTools.replaceNVL((String) parameterValues[1])
   + com
    .torrorix
    .reporting
    .report
    .DwgVersionCompareReport
    .HIDE_SUMMARY;

  // The radios share a ButtonGroup, so at most one of these three branches writes index 2.
  if (this.getFirstVersionRadio().isSelected())
   parameterValues[2] =
    com
     .torrorix
     .reporting
     .report
     .DwgVersionCompareReport
     .FIRST_VERSION_OPTION;

  if (this.getSecondVersionRadio().isSelected())
   parameterValues[2] =
    com
     .torrorix
     .reporting
     .report
     .DwgVersionCompareReport
     .SECOND_VERSION_OPTION;

  if (this.getDefaultVersionRadio().isSelected())
   parameterValues[2] =
    com
     .torrorix
     .reporting
     .report
     .DwgVersionCompareReport
     .DEFAULT_VERSION_OPTION;

  // Generating report using reflexion
  Class constructorTypes[] = new Class[this.getParameterTypes().length + 1];
  // The factory's parameter list is the caller's types plus one extra final type. For example,
  // three pairs give four-element arrays whose index 3 holds the output stream.
  int i = 0;
  while (i < this.getParameterTypes().length) {
   constructorTypes[i] = this.getParameterTypes()[i];
   i++;
  }
  // The extra type is loaded by name once and kept in a static field, so every dialog instance
  // after the first reuses it.
  Class lastType = cachedClass;
  if (lastType == null) {
   try {
    lastType = Class.forName(decode(""));
   } catch (ClassNotFoundException e) {
    // A missing class is rethrown as an Error, which onOk's Throwable catch reaches through its
    // general branch.
    throw new NoClassDefFoundError(e.getMessage());
   }
   cachedClass = lastType;
  }
  constructorTypes[constructorTypes.length - 1] = lastType;
  Object constructorValues[] = new Object[this.getParameterValues().length + 1];
  i = 0;
  while (i < this.getParameterValues().length) {
   constructorValues[i] = this.getParameterValues()[i];
   i++;
  }
  // The last argument is a new FileOutputStream on the current path, opened by createOutputStream.
  constructorValues[constructorTypes.length - 1] = this.createOutputStream();
  // getMethod finds only a public method whose declared parameter types match exactly, and the
  // null target requires it to be static. Exceptions thrown inside arrive wrapped in
  // InvocationTargetException.
  SnpsReport report =
   (SnpsReport) this
    .getReportClass()
    .getMethod(decode(""), constructorTypes)
    .invoke(null, constructorValues);
  // The factory only builds the report; the output is written when render is called.
  report.render();
  return report;
 }
 /**
  * getCancelButton property value.
  * @return javax.swing.JButton
  */
 javax.swing.JButton getCancelButton() {
  // The button's text comes from the dialog resource bundle and is set once, when the button is
  // first created.
  if (ivjCancelButton == null) {
   try {
    ivjCancelButton = new javax.swing.JButton();
    ivjCancelButton.setName(decode(""));
    ivjCancelButton.setText(bundle.getString(decode("")));
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjCancelButton;
 }
 /**
  * getBrowseButton property value.
  * @return javax.swing.JButton
  */
 javax.swing.JButton getBrowseButton() {
  if (ivjBrowseButton == null) {
   try {
    ivjBrowseButton = new javax.swing.JButton();
    ivjBrowseButton.setName(decode(""));
    // Equal preferred, minimum and maximum sizes keep the browse button at 23 by 23 pixels when
    // the dialog resizes.
    ivjBrowseButton.setPreferredSize(
     new java.awt.Dimension(23, 23));
    ivjBrowseButton.setText(decode(""));
    ivjBrowseButton.setMaximumSize(new java.awt.Dimension(23, 23));
    ivjBrowseButton.setMinimumSize(new java.awt.Dimension(23, 23));
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjBrowseButton;
 }
 /**
  * getOkButton property value.
  * @return javax.swing.JButton
  */
 javax.swing.JButton getOkButton() {
  if (ivjOkButton == null) {
   try {
    // The OK button also becomes the root pane's default button at the end of initialize, so Enter
    // triggers it.
    ivjOkButton = new javax.swing.JButton();
    ivjOkButton.setName(decode(""));
    ivjOkButton.setText(bundle.getString(decode("")));
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjOkButton;
 }
 /**
  * getOpenResultCheckBox property value.
  * @return javax.swing.JCheckBox
  */
 private javax.swing.JCheckBox getOpenResultCheckBox() {
  if (ivjOpenResultCheckBox == null) {
   try {
    // initialize may select this box before the form is built, because the getter creates it on
    // first use.
    ivjOpenResultCheckBox = new javax.swing.JCheckBox();
    ivjOpenResultCheckBox.setName(decode(""));
    ivjOpenResultCheckBox.setText(
     bundle.getString(decode("")));
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjOpenResultCheckBox;
 }
 /**
  * getContentPanel property value.
  * @return javax.swing.JPanel
  */
 private javax.swing.JPanel getContentPanel() {
  if (ivjContentPanel == null) {
   try {
    // The field is assigned before the calls below, so getContentPanel returns it at once instead
    // of building it again.
    ivjContentPanel = new javax.swing.JPanel();
    ivjContentPanel.setName(decode(""));
    ivjContentPanel.setLayout(new java.awt.BorderLayout());
    // The form panel takes a BorderLayout region and the button panel another; both region names
    // are decoded strings.
    getContentPanel().add(getFormPanel(), decode(""));
    getContentPanel().add(getButtonPanel(), decode(""));
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjContentPanel;
 }
 /**
  * getFileLabel property value.
  * @return javax.swing.JLabel
  */
 private javax.swing.JLabel getFileLabel() {
  if (ivjFileLabel == null) {
   try {
    ivjFileLabel = new javax.swing.JLabel();
    ivjFileLabel.setName(decode(""));
    ivjFileLabel.setText(
     bundle.getString(decode("")));
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjFileLabel;
 }
 /**
  * getFormPanel property value.
  * @return javax.swing.JPanel
  */
 private javax.swing.JPanel getFormPanel() {
  if (ivjFormPanel == null) {
   // Rows from top to bottom are the options panel, the version radios, the file label, the path
   // field with the browse button, and the open-result checkbox.
   java.awt.GridBagConstraints constraintsOptionsPanel = new java.awt.GridBagConstraints();
   constraintsOptionsPanel.gridx = 0;
   constraintsOptionsPanel.insets = new java.awt.Insets(0, 12, 0, 0);
   constraintsOptionsPanel.fill = java.awt.GridBagConstraints.BOTH;
   constraintsOptionsPanel.gridy = 0;
   java.awt.GridBagConstraints constraintsRadioPanel = new java.awt.GridBagConstraints();
   constraintsRadioPanel.gridx = 0;
   constraintsRadioPanel.fill = java.awt.GridBagConstraints.BOTH;
   constraintsRadioPanel.insets = new java.awt.Insets(0, 12, 0, 0);
   constraintsRadioPanel.gridy = 1;
   ivjFormPanel = new javax.swing.JPanel();
   ivjFormPanel.setName(decode(""));
   ivjFormPanel.setLayout(new java.awt.GridBagLayout());
   java.awt.GridBagConstraints constraintsFileLabel = new java.awt.GridBagConstraints();
   constraintsFileLabel.gridx = 0;
   constraintsFileLabel.gridy = 2;
   constraintsFileLabel.anchor = java.awt.GridBagConstraints.WEST;
   constraintsFileLabel.ipadx = 9;
   constraintsFileLabel.insets = new java.awt.Insets(12, 12, 0, 0);
   // The path field is the only cell with weightx, so it takes all extra width; the browse button
   // sits in column 2, leaving column 1 empty.
   java.awt.GridBagConstraints constraintsFilePathField = new java.awt.GridBagConstraints();
   constraintsFilePathField.gridx = 0;
   constraintsFilePathField.gridy = 3;
   constraintsFilePathField.fill = java.awt.GridBagConstraints.HORIZONTAL;
   constraintsFilePathField.weightx = 1.0;
   constraintsFilePathField.ipadx = 164;
   constraintsFilePathField.insets = new java.awt.Insets(0, 12, 0, 6);
   java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
   constraintsBrowseButton.gridx = 2;
   constraintsBrowseButton.gridy = 3;
   constraintsBrowseButton.insets = new java.awt.Insets(0, 0, 0, 12);
   ivjFormPanel.add(getFileLabel(), constraintsFileLabel);
   // The checkbox spans columns 0 and 1 and is anchored west, lining it up with the label above.
   java.awt.GridBagConstraints constraintsOpenResultCheckBox = new java.awt.GridBagConstraints();
   constraintsOpenResultCheckBox.gridx = 0;
   constraintsOpenResultCheckBox.gridy = 4;
   constraintsOpenResultCheckBox.gridwidth = 2;
   constraintsOpenResultCheckBox.anchor = java.awt.GridBagConstraints.WEST;
   constraintsOpenResultCheckBox.ipadx = 6;
   constraintsOpenResultCheckBox.insets = new java.awt.Insets(0, 12, 0, 0);
   ivjFormPanel.add(getFilePathField(), constraintsFilePathField);
   ivjFormPanel.add(getBrowseButton(), constraintsBrowseButton);
   ivjFormPanel.add(getOpenResultCheckBox(), constraintsOpenResultCheckBox);
   ivjFormPanel.add(getRadioPanel(), constraintsRadioPanel);
   ivjFormPanel.add(getOptionsPanel(), constraintsOptionsPanel);
  }
  return ivjFormPanel;
 }
 /**
  * getButtonPanel property value.
  * @return javax.swing.JPanel
  */
 private javax.swing.JPanel getButtonPanel() {
  if (ivjButtonPanel == null) {
   try {
    ivjButtonPanel = new javax.swing.JPanel();
    ivjButtonPanel.setName(decode(""));
    ivjButtonPanel.setLayout(createButtonPanelLayout());
    // FlowLayout ignores the name passed as a constraint and places components in the order they
    // are added, so OK comes before Cancel, aligned right.
    getButtonPanel().add(getOkButton(), getOkButton().getName());
    getButtonPanel().add(getCancelButton(), getCancelButton().getName());
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return ivjButtonPanel;
 }
 /**
  * createButtonPanelLayout
  * @return FlowLayout
  */
 private java.awt.FlowLayout createButtonPanelLayout() {
  java.awt.FlowLayout ivjLocalLayout = null;
  try {
   ivjLocalLayout = new java.awt.FlowLayout();
   ivjLocalLayout.setAlignment(java.awt.FlowLayout.RIGHT);
  } catch (java.lang.Throwable ex) {
   handleError(ex);
  }
  return ivjLocalLayout;
 }
 /**
  * getReportClass.
  * @return Class.
  */
 public Class getReportClass() {
  return this.reportClass;
 }
 /**
  * Creates output stream of file located in function of output path.
  */
 public java.io.OutputStream createOutputStream() throws java.io.FileNotFoundException {
  // The field text is first passed through replaceNVL, and only an empty result leads to the null
  // return.
  if (!SnpsStringTools
   .replaceNVL(this.getFilePathField().getText())
   .equals("")) {
   // Rewriting the field through setFilePath before opening means the file created always ends
   // with the expected suffix.
   this.setFilePath(this.getFilePathField().getText());
   return new java.io.FileOutputStream(this.getFilePathField().getText());
  }
  return null;
 }
 /**
  * Returns an array of all the value's report parameter.
  */
 protected java.lang.Object[] getParameterValues() {
  return this.parameterValues;
 }
 /**
  * Returns an array of all the type's report parameter.
  */
 protected Class[] getParameterTypes() {
  return this.parameterTypes;
 }
 /**
  * getFilePathField property value.
  * @return javax.swing.JTextField
  */
 private javax.swing.JTextField getFilePathField() {
  // The initial text is the remembered folder plus a separator. It is set only if defaultDirParam
  // is assigned before the form panel first calls this getter, which initialize does.
  if (filePathField == null) {
   try {
    filePathField =
     new com.torrorix.graphical.component.PopupTextField();
    filePathField.setName(decode(""));
    if (this.defaultDirParam != null)
     filePathField.setText(this.defaultDirParam.getValue()
      + java.io.File.separatorChar);
   } catch (java.lang.Throwable ex) {
    handleError(ex);
   }
  }
  return filePathField;
 }
 /**
  * Called whenever the part throws an exception; the exception is ignored.
  * @param exception java.lang.Throwable
  */
 private void handleError(java.lang.Throwable exception) {
 }
 /**
  * Initializes connections
  */
 private void addListeners() throws java.lang.Exception {
  getBrowseButton().addActionListener(eventHandler);
  getCancelButton().addActionListener(eventHandler);
  getOkButton().addActionListener(eventHandler);
 } 
 /**
  * Initializes the dialog content
  */
 private void initialize() {
  try {
   try {
    // The location is computed before setSize, so it uses whatever size the dialog has at that
    // moment. With an 800 by 600 owner at (100, 50) and a 200 by 100 dialog, the result is (400,
    // 300).
    int originX = this.getOwner().getWidth() / 2;
    int originY = this.getOwner().getHeight() / 2;
    this.setLocation(
     originX
      - this.getWidth() / 2
      + (new Double(this.getOwner().getLocationOnScreen().getX())).intValue(),
     originY
      - this.getHeight() / 2
      + (new Double(this.getOwner().getLocationOnScreen().getY())).intValue());
   } catch (java.lang.Exception ex) {
    // the dialog keeps its default location
   }
   // Both parameters come from the shared SnpsUserParamList instance and may be null; every later
   // use checks for null first.
   this.openResultParam =
    com
     .torrorix
     .graphical
     .userparam
     .SnpsUserParamList
     .getInstance()
     .getUserParam(decode(""));
   this.defaultDirParam =
    com
     .torrorix
     .graphical
     .userparam
     .SnpsUserParamList
     .getInstance()
     .getUserParam(decode(""));
   // A stored viewer value makes "open result" checked by default.
   if (openResultParam != null && !SnpsStringTools.replaceNVL(openResultParam.getValue()).equals(""))
    getOpenResultCheckBox().setSelected(true);

   this.setName(decode(""));
   this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
   this.setTitle(bundle.getString(decode("")));
   this.setSize(482, 248);
   this.setModal(true);
   this.setResizable(true);
   // Setting the content pane builds the whole widget tree through the lazy getters, including the
   // path field, which needs defaultDirParam from above.
   this.setContentPane(getContentPanel());

   addListeners();
   // The group makes the three version radios mutually exclusive, which generateReport depends on
   // when it writes index 2.
   ButtonGroup bg = new ButtonGroup();
   bg.add(getFirstVersionRadio());
   bg.add(getSecondVersionRadio());
   bg.add(getDefaultVersionRadio());

   // versionOption goes through replaceNVL before the comparison. A value matching neither
   // constant, null included, selects the default radio.
   if (SnpsStringTools
    .replaceNVL(this.versionOption)
    .equals(
     com
      .torrorix
      .reporting
      .report
      .DwgVersionCompareReport
      .FIRST_VERSION_OPTION))
    getFirstVersionRadio().setSelected(true);
   else if (
    SnpsStringTools.replaceNVL(this.versionOption).equals(
     com
      .torrorix
      .reporting
      .report
      .DwgVersionCompareReport
      .SECOND_VERSION_OPTION))
    getSecondVersionRadio().setSelected(true);
   else
    getDefaultVersionRadio().setSelected(true);

   // Each include box starts checked unless fileNameOption already holds its HIDE flag, so
   // generateReport appends a flag only for a box the user leaves or makes unchecked.
   getIncludeDetailsCheckBox().setSelected(
    SnpsStringTools
     .replaceNVL(this.fileNameOption)
     .indexOf(
      com
       .torrorix
       .reporting
       .report
       .DwgVersionCompareReport
       .HIDE_DETAILS)
     == -1);

   getIncludeSummaryCheckBox().setSelected(
    SnpsStringTools
     .replaceNVL(this.fileNameOption)
     .indexOf(
      com
       .torrorix
       .reporting
       .report
       .DwgVersionCompareReport
       .HIDE_SUMMARY)
     == -1);

  } catch (java.lang.Throwable ex) {
   handleError(ex);
  };
  // This runs outside the try block, so Enter is bound to OK even when a step above fails.
  this.getRootPane().setDefaultButton(getOkButton());
 }
 /**
  * isOpenResultSelected.
  * @return boolean.
  */
 public boolean isOpenResultSelected() {
  return getOpenResultCheckBox().isSelected();
 }
 /**
  * setFilePath.
  */
 public void setFilePath(String filePath) {
  // The suffix test ignores letter case, so a name ending in the suffix in any case is kept
  // unchanged and any other name gets the suffix appended.
  if (filePath.toUpperCase().endsWith(decode("").toUpperCase()))
   getFilePathField().setText(filePath);
  else
   getFilePathField().setText(
    filePath
     + decode(""));
 } 
 /**
  * getRadioPanel property value
  * @return javax.swing.JPanel
  */
 private javax.swing.JPanel getRadioPanel() {
     if (radioPanel == null) {

  // The title given here is replaced just below by setTitle with the SnpResEditFrame resource
  // text.
  TitledBorder versionsBorder =
      BorderFactory.createTitledBorder(
    null,
    decode(""),
      TitledBorder.DEFAULT_JUSTIFICATION,
      TitledBorder.DEFAULT_POSITION,
    new java.awt.Font(decode(""),1,12),
    new java.awt.Color(51,51,51));
  versionsBorder.setTitle(
   com.torrorix.res.SnpResEditFrame.getResourceString(
    decode("")));
  // The three radios sit in row 0, columns 0 to 2, in the order first, second, default.
  java.awt.GridBagConstraints gridBagConstraints5 =
   new java.awt.GridBagConstraints();
  gridBagConstraints5.gridx = 2;
  gridBagConstraints5.gridy = 0;
  java.awt.GridBagConstraints gridBagConstraints4 =
   new java.awt.GridBagConstraints();
  gridBagConstraints4.gridx = 1;
  gridBagConstraints4.gridy = 0;
  java.awt.GridBagConstraints gridBagConstraints2 =
   new java.awt.GridBagConstraints();
  gridBagConstraints2.gridx = 0;
  gridBagConstraints2.gridy = 0;
  radioPanel = new javax.swing.JPanel();
  radioPanel.setLayout(new java.awt.GridBagLayout());
  // The small preferred width is widened by the form panel's BOTH fill, which stretches the panel
  // to its grid cell.
  radioPanel.setPreferredSize(new java.awt.Dimension(20, 50));
  radioPanel.setBorder(versionsBorder);
  radioPanel.add(getFirstVersionRadio(), gridBagConstraints2);
  radioPanel.add(getSecondVersionRadio(), gridBagConstraints4);
  radioPanel.add(getDefaultVersionRadio(), gridBagConstraints5);
     }
     return radioPanel;
 }
 /**
  * getFirstVersionRadio property value
  * @return javax.swing.JRadioButton
  */
 private javax.swing.JRadioButton getFirstVersionRadio() {
     if (firstVersionRadio == null) {
  firstVersionRadio = new javax.swing.JRadioButton();
  firstVersionRadio.setText(
   com.torrorix.res.SnpResEditFrame.getResourceString(
    decode("")));
     }
     return firstVersionRadio;
 }
 /**
  * getSecondVersionRadio property value
  * @return javax.swing.JRadioButton
  */
 private javax.swing.JRadioButton getSecondVersionRadio() {
     if (secondVersionRadio == null) {
  secondVersionRadio = new javax.swing.JRadioButton();
  secondVersionRadio.setText(
   com.torrorix.res.SnpResEditFrame.getResourceString(
    decode("")));
     }
     return secondVersionRadio;
 }
 /**
  * getDefaultVersionRadio property value
  * @return javax.swing.JRadioButton
  */
 private javax.swing.JRadioButton getDefaultVersionRadio() {
     if (defaultVersionRadio == null) {
  defaultVersionRadio = new javax.swing.JRadioButton();
  defaultVersionRadio.setText(
   com.torrorix.res.SnpResEditFrame.getResourceString(
    decode("")));
     }
     return defaultVersionRadio;
 }
 /**
  * getOptionsPanel property value
  * @return javax.swing.JPanel
  */
 private javax.swing.JPanel getOptionsPanel() {
     if (optionsPanel == null) {
  java.awt.GridBagConstraints gridBagConstraints7 =
   new java.awt.GridBagConstraints();
  gridBagConstraints7.gridx = 1;
  gridBagConstraints7.gridy = 0;
  optionsPanel = new javax.swing.JPanel();
  optionsPanel.setLayout(new java.awt.GridBagLayout());
  optionsPanel.setBorder(
   javax.swing.BorderFactory.createTitledBorder(
    null,
    com.torrorix.res.SnpResEditFrame.getResourceString(
     decode("")),
    javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
    javax.swing.border.TitledBorder.DEFAULT_POSITION,
    new java.awt.Font(decode(""),1,12),
    new java.awt.Color(51,51,51)));
  // Default constraints place the summary box in the first free column, and gridBagConstraints7
  // puts details in column 1 after it.
  optionsPanel.add(
   getIncludeSummaryCheckBox(),
   new java.awt.GridBagConstraints());
  optionsPanel.add(getIncludeDetailsCheckBox(), gridBagConstraints7);
     }
     return optionsPanel;
 }
 /**
  * getIncludeSummaryCheckBox property value
  * @return javax.swing.JCheckBox
  */
 private javax.swing.JCheckBox getIncludeSummaryCheckBox() {
     if (includeSummaryCheckBox == null) {
  includeSummaryCheckBox = new javax.swing.JCheckBox();
  includeSummaryCheckBox.setText(
   com.torrorix.res.SnpResEditFrame.getResourceString(
    decode("")));
     }
     return includeSummaryCheckBox;
 }
 /**
  * getIncludeDetailsCheckBox property value
  * @return javax.swing.JCheckBox
  */
 private javax.swing.JCheckBox getIncludeDetailsCheckBox() {
     if (includeDetailsCheckBox == null) {
  includeDetailsCheckBox = new javax.swing.JCheckBox();
  includeDetailsCheckBox.setText(
   com.torrorix.res.SnpResEditFrame.getResourceString(
    decode("")));
     }
     return includeDetailsCheckBox;
 }
 /** Decodes a string by XOR-ing each character with a rotating five-value key. */
 private static String decode(String value) {
  // The key index starts again every five characters, so the characters at indexes 2 and 7 are
  // combined with the same key value. Because XOR undoes itself, applying decode twice returns the
  // input.
  char[] buff = value.toCharArray();
  for (int i =0, l = buff.length; i < l; i++)
   buff[i] ^=
    (i % 5 == 1 ? 0x15 : i % 5 == 3 ? 0x79 : i % 5 == 2 ? 0x59 : i % 5 == 0 ? 0x5A : 0x39);
  return new String(buff);
 }
}
