/*
 * Modal dialog that holds a DOM Document and lays out a save-mode file chooser with one extension
 * filter, two prefilled text fields with labels, and OK and Cancel buttons whose listeners receive
 * the dialog. Each component is built lazily by its getter and cached in a field, so repeated
 * getter calls return the same instance. Either constructor stores the document, builds the
 * content and shows the dialog, which blocks the caller until it closes. Package-level static
 * accessors let other classes read the document, fields and chooser and store the result that
 * getResult returns.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.tools.dialog.OptionDialogs;
import com.torrorix.graphical.tools.date.FilePathField;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.w3c.dom.Document;

public class XmlDialog extends JDialog {
  private JPanel mainPanel = null;

  FilePathField fileChooser = null;

  private JLabel topLabel = null;

  private JLabel bottomLabel = null;

  JTextField inputField = null;

  private JLabel middleLabel = null;

  JTextField outputField = null;

  private JPanel contentPanel = null;

  private JPanel buttonPanel = null;

  private JButton okButton = null;

  private JButton cancelButton = null;

  /**
   * Starts at 0 and changes only through setResult; it is meaningful once the constructor has
   * returned and the modal dialog has closed.
   */
  int result;

  Document document;

  public XmlDialog(Frame owner, Document document) {
    super(owner, true);
    showDocument(document);
  }

  public XmlDialog(Dialog owner, Document document) {
    super(owner, true);
    showDocument(document);
  }

  /**
   * setVisible(true) comes last because on a modal dialog it blocks until the dialog is hidden, so
   * the document and content must be in place first. pack runs after setSize and centerWindow, so
   * the final size comes from preferred sizes, while centering used the 525 by 197 size.
   */
  private void showDocument(Document document) {
    this.document = document;
    setTitle(SnpResWsClient.getString(decode("")));
    setContentPane(SnpsSwingUtilities.createStandardCenteredPane(getContentPanel()));
    setSize(new Dimension(525, 197));
    JideSwingUtilities.centerWindow(this);
    pack();
    setVisible(true);
  }

  /**
   * Rows come from gridy, not from add order: top label 0, file chooser 1, middle label 3, input
   * field 4, bottom label 5, output field 6, and the empty row 2 takes no space. fill 2 is
   * GridBagConstraints.HORIZONTAL, so the chooser and both fields stretch across the column, and
   * weightx 1.0 on the fields gives that column the extra width. anchor 18 is NORTHWEST, which
   * pins the labels to the upper left.
   */
  private JPanel getMainPanel() {
    if (this.mainPanel == null) {
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = -1;
      gridBagConstraints6.gridy = -1;
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.fill = 2;
      gridBagConstraints5.gridy = 6;
      gridBagConstraints5.weightx = 1.0D;
      gridBagConstraints5.gridx = 0;
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.anchor = 18;
      gridBagConstraints4.gridy = 3;
      this.middleLabel = new JLabel();
      this.middleLabel.setText(SnpResWsClient.getString(decode("")));
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.fill = 2;
      gridBagConstraints3.gridy = 4;
      gridBagConstraints3.weightx = 1.0D;
      gridBagConstraints3.gridx = 0;
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.anchor = 18;
      gridBagConstraints2.gridy = 5;
      this.bottomLabel = new JLabel();
      this.bottomLabel.setText(SnpResWsClient.getString(decode("")));
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.anchor = 18;
      gridBagConstraints1.gridy = 0;
      this.topLabel = new JLabel();
      this.topLabel.setText(SnpResWsClient.getString(decode("")));
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = 2;
      gridBagConstraints.gridy = 1;
      this.mainPanel = new JPanel();
      this.mainPanel.setLayout(new GridBagLayout());
      this.mainPanel.add(getFileChooser(), gridBagConstraints);
      this.mainPanel.add(this.topLabel, gridBagConstraints1);
      this.mainPanel.add(this.bottomLabel, gridBagConstraints2);
      this.mainPanel.add(getInputField(), gridBagConstraints3);
      this.mainPanel.add(this.middleLabel, gridBagConstraints4);
      this.mainPanel.add(getOutputField(), gridBagConstraints5);
    } 
    return this.mainPanel;
  }

  private FilePathField getFileChooser() {
    if (this.fileChooser == null) {
      this.fileChooser = new FilePathField();
      // Dialog type 1 is JFileChooser.SAVE_DIALOG, so the chooser is set up for picking a file to
      // write.
      this.fileChooser.getFileChooser().setDialogType(1);
      ExtensionFileFilter extensionFileFilter = new ExtensionFileFilter();
      extensionFileFilter.setDescription(SnpResWsClient.getString(decode("")));
      extensionFileFilter.addExtension(decode(""));
      this.fileChooser.getFileChooser().addChoosableFileFilter(extensionFileFilter);
    } 
    return this.fileChooser;
  }

  private JTextField getInputField() {
    if (this.inputField == null) {
      this.inputField = new JTextField();
      this.inputField.setText(decode(""));
    } 
    return this.inputField;
  }

  private JTextField getOutputField() {
    if (this.outputField == null) {
      this.outputField = new JTextField();
      this.outputField.setText(decode(""));
    } 
    return this.outputField;
  }

  /**
   * The cached main panel means both getMainPanel calls refer to one panel. The layout is then set
   * to BorderLayout, and the main and button panels are added with constraint strings from decode
   * inside a 493 by 147 preferred size.
   */
  private JPanel getContentPanel() {
    if (this.contentPanel == null) {
      this.contentPanel = SnpsSwingUtilities.createStandardCenteredPane(getMainPanel());
      this.contentPanel.setLayout(new BorderLayout());
      this.contentPanel.setPreferredSize(new Dimension(493, 147));
      this.contentPanel.add(getMainPanel(), decode(""));
      this.contentPanel.add(getButtonPanel(), decode(""));
    } 
    return this.contentPanel;
  }

  private JPanel getButtonPanel() {
    if (this.buttonPanel == null) {
      FlowLayout flowLayout = new FlowLayout();
      // Alignment 2 is FlowLayout.RIGHT, keeping the buttons at the right edge with a 2-pixel gap
      // between them.
      flowLayout.setAlignment(2);
      flowLayout.setHgap(2);
      this.buttonPanel = new JPanel();
      this.buttonPanel.setLayout(flowLayout);
      this.buttonPanel.add(getOkButton(), null);
      this.buttonPanel.add(getCancelButton(), null);
    } 
    return this.buttonPanel;
  }

  private JButton getOkButton() {
    if (this.okButton == null) {
      this.okButton = new JButton();
      // Both buttons get the same 80 by 26 preferred size, so they line up evenly in the flow.
      this.okButton.setPreferredSize(new Dimension(80, 26));
      this.okButton.setText(SnpResWsClient.getString(decode("")));
      // The listener is given this dialog, so it has the dialog and its package accessors to work
      // with.
      this.okButton.addActionListener(new ReportExportAction(this));
    } 
    return this.okButton;
  }

  /**
   * Shows the error's localized message in an info dialog owned by this dialog, so it appears
   * above it.
   */
  protected void showError(Throwable error) {
    OptionDialogs.showInfo(this, error.getLocalizedMessage());
  }

  public int getResult() {
    return this.result;
  }

  private JButton getCancelButton() {
    if (this.cancelButton == null) {
      this.cancelButton = new JButton();
      this.cancelButton.setPreferredSize(new Dimension(80, 26));
      this.cancelButton.setText(SnpResWsClient.getString(decode("")));
      this.cancelButton.addActionListener(new ReportCancelAction(this));
    } 
    return this.cancelButton;
  }

  /**
   * These static helpers take the dialog as a parameter and expose its state to other classes in
   * the package; the field helpers build the component first if it does not exist yet.
   */
  static Document getDocumentOf(XmlDialog dialog) {
    return dialog.document;
  }

  static JTextField getInputFieldOf(XmlDialog dialog) {
    return dialog.getInputField();
  }

  static JTextField getOutputFieldOf(XmlDialog dialog) {
    return dialog.getOutputField();
  }

  static FilePathField getFileChooserOf(XmlDialog dialog) {
    return dialog.getFileChooser();
  }

  /**
   * Stores the value getResult returns; nothing else in the dialog writes result.
   */
  static void setResult(XmlDialog dialog, int result) {
    dialog.result = result;
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String decode(String encoded) {
    int index = 0;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    while (index < length) {
      int key = 0;
      switch (index % 5) {
        case 0:
          key = 67;
          break;
        case 1:
          key = 83;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 85;
          break;
      } 
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } 
    return new String(chars);
  }
}
