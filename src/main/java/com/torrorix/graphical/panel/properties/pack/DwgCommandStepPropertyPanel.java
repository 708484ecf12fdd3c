/*
 * Builds the property panel for a command step: the general tab holds an info panel with the step
 * name and a step-type combo, and below it a label, an edit button and a scrollable text field
 * tied to a property name. Each component is created lazily by its getter and wired up in
 * initialize, and errors while building are passed to handleException. initializePossibleValues
 * loads the step name and fills the combo from stepKeys. onEditAction forwards to
 * jBEditor_ActionPerformed and then to openCmdEditor, which edits the field's text in an
 * expression editor and writes back any saved result. Every string literal passes through
 * decryptString before use.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.res.SnpResPack;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

public class DwgCommandStepPropertyPanel
  extends DwgAbstractStepPropertyPanel {
  /**
   * Bundle that supplies the text of the step-name label; it is loaded once, when the class is
   * initialized.
   */
  private static ResourceBundle commandBundle = ResourceBundle.getBundle(decryptString(""));

  /**
   * Keys offered in the step-type combo. Each one is turned into a label-and-key pair through
   * DwgGBObjectStep.labelsByKey.
   */
  protected final static Collection stepKeys = new ArrayList(2);

  static {
    stepKeys.add(decryptString(""));
  }

  /**
   * Step being shown. initializePossibleValues and updateLinkedObjectProperty both reassign it
   * from the edited object.
   */
  private SnpStep currentStep = null;
  private JLabel stepNameLabel = null;
  private static ResourceBundle labelBundle = ResourceBundle.getBundle(
      decryptString(""));

  private com.torrorix.graphical.properties.editors.PropertyTextField
      commandField = null;

  private JPanel stepPanel = null;

  /**
   * Listener built with this panel and registered on the edit button in initListeners.
   */
  CommandActionListener actionListener = new CommandActionListener(this);

  private JScrollPane scrollPane = null;

  private JButton editButton = null;

  /**
   * This is the default constructor
   */
  public DwgCommandStepPropertyPanel() {
    super();
    initialize();
  }

  protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent
                                  objectField) {
    super.applyConstraints(objectField);
    // A null argument triggers the extra step here: the edit button is enabled exactly when the
    // panel is not read-only.
    if (objectField == null) {
      getEditButton().setEnabled(!isReadOnly());
    }
  }

  /**
   * Entry point for the edit button. Any Throwable from opening the editor goes to the empty
   * handleException, so it is dropped rather than shown.
   */
  void onEditAction(ActionEvent e) {
    try {
      jBEditor_ActionPerformed();
    }
    catch (Throwable t) {
      handleException(t);
    }
  }

  /**
   * This method initializes jButton
   *
   * @return javax.swing.JButton
   */
  private JButton getEditButton() {
    // Lazy creation, so the button is built at most once. The field is assigned before it is
    // configured, so if a setter throws, a partly set-up button is still returned.
    if (editButton == null) {
      try {
        editButton = new JButton();
        editButton.setName(decryptString(""));
        editButton.setToolTipText(labelBundle.getString(decryptString(
            "")));
        editButton.setText(SnpResPack.getString(decryptString("")));
        // Minimum, preferred and maximum sizes are all 47x19, which keeps the button at that size
        // under GridBagLayout.
        editButton.setMaximumSize(new Dimension(47, 19));
        editButton.setVisible(true);
        editButton.setIcon(new ImageIcon(
            this.getClass().getResource(decryptString(""))));
        editButton.setPreferredSize(new Dimension(47, 19));
        editButton.setMargin(new Insets(0, 9, 0, 9));
        editButton.setMinimumSize(new Dimension(47, 19));
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return editButton;
  }

  /**
   * This method initializes jLabel
   *
   * @return javax.swing.JLabel
   */
  private JLabel getStepNameLabel() {
    // Built lazily. The label text is looked up in commandBundle, so a missing key ends in
    // handleException and leaves the label without text.
    if (stepNameLabel == null) {
      try {
        stepNameLabel = new JLabel();
        stepNameLabel.setName(decryptString(""));
        stepNameLabel.setText(commandBundle.getString(decryptString("")));
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return stepNameLabel;
  }

  /**
   * This method initializes jPanel4
   *
   * @return javax.swing.JPanel
   */
  private JPanel getStepPanel() {
    // Builds the panel once. The calls to getStepPanel() further down return this same instance
    // because the field is already set by then.
    if (stepPanel == null) {
      try {
        stepPanel = new JPanel();
        stepPanel.setName(decryptString(""));
        stepPanel.setLayout(new GridBagLayout());
        stepPanel.setBounds(402, 41, 315, 107);
        // déclaration des variables de positionnement
        GridBagConstraints constraintspanel4_stepNameLabel = new GridBagConstraints();
        constraintspanel4_stepNameLabel.gridx = 0;
        constraintspanel4_stepNameLabel.gridy = 0;
        constraintspanel4_stepNameLabel.anchor = GridBagConstraints.SOUTHWEST;
        constraintspanel4_stepNameLabel.insets = new Insets(4, 8, 0, 8);

        // The button shares cell (0,0) with the label. Anchoring the label SOUTHWEST and the
        // button SOUTHEAST places them at opposite ends of the same row.
        GridBagConstraints constraintspanel4_editButton = new GridBagConstraints();
        constraintspanel4_editButton.gridx = 0;
        constraintspanel4_editButton.gridy = 0;
        constraintspanel4_editButton.anchor = GridBagConstraints.SOUTHEAST;
        constraintspanel4_editButton.insets = new Insets(4, 0, 0, 8);

        // The scroll pane sits in row 1 with weight 1.0 in both directions and BOTH fill, so it
        // takes all extra space as the panel grows.
        GridBagConstraints constraintsscrollPane = new GridBagConstraints();
        constraintsscrollPane.gridx = 0;
        constraintsscrollPane.gridy = 1;
        constraintsscrollPane.fill = GridBagConstraints.BOTH;
        constraintsscrollPane.anchor = GridBagConstraints.WEST;
        constraintsscrollPane.weightx = 1.0;
        constraintsscrollPane.weighty = 1.0;
        constraintsscrollPane.insets = new Insets(0, 8, 4, 8);

        // liaison panel > variables de positionnement de composants
        getStepPanel().add(getStepNameLabel(),
                           constraintspanel4_stepNameLabel);
        // Each getter here creates its component on first use, so this call builds the edit
        // button, the label and the scroll pane.
        getStepPanel().add(getEditButton(), constraintspanel4_editButton);
        getStepPanel().add(getScrollPane(), constraintsscrollPane);

      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return stepPanel;
  }

  /**
   * This method initializes jScrollPane
   *
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getScrollPane() {
    // Created once. The recursive getScrollPane() call below is safe because the field is already
    // non-null at that point.
    if (scrollPane == null) {
      try {
        scrollPane = new JScrollPane();
        scrollPane.setName(decryptString(""));
        // Preferred width 0 and height 100 let the GridBag fill decide the width while asking for
        // about 100 pixels of height.
        scrollPane.setPreferredSize(new Dimension(0, 100));
        getScrollPane().setViewportView(getCommandField());
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return scrollPane;
  }

  /**
   * This method initializes editor
   *
   * @return com.torrorix.graphical.properties.editors.PropertyTextField
   */
  private com.torrorix.graphical.properties.editors.PropertyTextField
      getCommandField() {
    // The command text editor. If its constructor throws, the field stays null, and tableChanged
    // checks for that case.
    if (commandField == null) {
      try {
        commandField = new com.torrorix.graphical.properties.editors.
            PropertyTextField();
        commandField.setName(decryptString(""));
        // Shares the panel's action handler, so edits to this field are handled in the same way as
        // the other property editors.
        commandField.setActionHandler(getActionHandler());
        commandField.setClassName(decryptString(""));
        commandField.setBounds(0, 0, 299, 78);
        commandField.setPropertyName(decryptString(""));
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return commandField;
  }

  /**
   * Ignores exceptions raised while building the components.
   */
  private void handleException(Throwable t1) {
  }

  /**
   * Registers the listeners of the components.
   */
  private void initListeners() throws Exception {
    // getEditButton creates the button if needed, so the listener is attached to the same instance
    // that getStepPanel later lays out.
    getEditButton().addActionListener(actionListener);
  }

  /**
   * This method initializes this
   */
  private void initialize() {
    // Name, size and listener setup are grouped so that one failure skips the rest and goes to
    // handleException. The tab setup below runs regardless.
    try {
      this.setName(decryptString(""));
      this.setSize(365, 220);
      initListeners();
    }
    catch (Throwable t) {
      handleException(t);
    }
    // The info panel has to be set and bound to the action handler before initializePossibleValues
    // casts it to ObjectInfoPanel and fills its fields.
    setGeneralInfosPropertyPanel(new ObjectInfoPanel());
    getGeneralInfosPropertyPanel().setProperties(getActionHandler());
    addPanelToGeneralTab(getStepPanel());
  }

  protected void initializePossibleValues() {
    final boolean testMode = PropertyPanelBase.testMode;
    super.initializePossibleValues();
    try {
      // The edited object is cast to SnpStep. A ClassCastException or a failure reading the name
      // lands in one of the catch blocks, which show a load-error dialog.
      currentStep = (SnpStep) getTheWithProperties().getDwgObject();
      ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).getInfoField().setText(
          currentStep.getStepName());

      // Outside test mode the loop reads each key in stepKeys in order. It adds a label-and-key
      // pair for each one, and once the iterator runs out it hands the list to the combo and
      // returns.
      final List possibleValues = new ArrayList(stepKeys.size());
      final Iterator k = stepKeys.iterator();
      // in test mode the first key is read without checking the iterator
      boolean skipHasNext = testMode;
      while (true) {
        final Object key;
        if (skipHasNext || k.hasNext()) {
          key = k.next();
        }
        else {
          final com.torrorix.graphical.properties.editors.ComboBoxProperty combo =
              ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor();
          if (!testMode) {
            combo.setItemsFromList(possibleValues);
            return;
          }
          key = combo;
        }
        skipHasNext = false;
        // A key with no entry in labelsByKey gets a null label and is still added.
        possibleValues.add(new SnpsDataMap(
            (String) DwgGBObjectStep.labelsByKey.get(key),
            key));
      }
    }
    catch (SecurityAccessException e) {
      // The error dialog is parented to the enclosing edit frame when there is one, and to this
      // panel otherwise.
      ObjectEditFrame theEditFrame = getEditFrame();
      com.torrorix.graphical.frame.ErrorDialogs.showError(
          e, theEditFrame != null ? theEditFrame : this,
          com.torrorix.graphical.flow.StepMessages.loadError);
    }
    // Valable pour tout type d'exception
    catch (Exception e) {
      ObjectEditFrame theEditFrame = getEditFrame();
      com.torrorix.graphical.frame.ErrorDialogs.showError(
          e, theEditFrame != null ? theEditFrame : this,
          com.torrorix.graphical.flow.StepMessages.loadError);
    }
  }

  /**
   * Public hook that only delegates to openCmdEditor.
   */
  public void jBEditor_ActionPerformed() {
    openCmdEditor();
  }

  /**
   * Stand-alone demo. It shows the panel in a frame and exits when that frame is closed.
   */
  public static void main(String[] args) {
    try {
      JFrame fenetre = new JFrame();
      DwgCommandStepPropertyPanel propPanel =
          new DwgCommandStepPropertyPanel();
      fenetre.setContentPane(propPanel);
      fenetre.setSize(propPanel.getSize());
      fenetre.addWindowListener(new ExitOnCloseAdapter());
      fenetre.show();
      // Insets are only known once the frame is shown, so the frame is then enlarged to keep the
      // content area at the panel size. With a 365x220 panel and insets of 30 top and 4 on each
      // other side, the frame becomes 373x254.
      Insets insets = fenetre.getInsets();
      fenetre.setSize(fenetre.getWidth() + insets.left + insets.right,
                      fenetre.getHeight() + insets.top + insets.bottom);
      fenetre.setVisible(true);
    }
    catch (Throwable ivjExc) {
      System.err.println(decryptString(""));
      ivjExc.printStackTrace(System.out);
    }
  }

  public void openCmdEditor() {
    // The wait cursor is shown while the project is resolved and the dialog runs. The finally
    // block restores the default cursor even if something fails.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    SnpStep cmdStp = (SnpStep) getTheWithProperties().getDwgObject();
    try {
      // Walks from the step's owning StepComponent to its PackageFlowFrame canvas, then to the
      // package, its folder and that folder's project. A wrong type or a missing link anywhere
      // along the way throws inside the try and shows the editor-error dialog.
      final SnpProject p = (SnpProject) ( (SnpFolder) ( (PackageFlowFrame) (
          (StepComponent) getTheWithProperties().getOwner()).
          getCanvas()).getPackage()
          .getLinkPackageFolder().getInstance()).getLinkFolderProject().
          getInstance();
      // The tags are computed for this step in the resolved project and passed to the dialog.
      final Collection expressionTags = DwgLanguageBuilder.getExpressionTags(
          p.getIProject(), cmdStp);
      // The editor starts from the field's current text and is given the step's language and its
      // repository and security connections and token.
      final ExpressionEditorDialog uiExpressionEditor = new
          ExpressionEditorDialog(
          JOptionPane.getFrameForComponent(this),
          getCommandField().getText(), expressionTags,
          cmdStp.getLanguage(), p, null, null, null, cmdStp.getRepositoryConnection(), cmdStp.getSecurityConnection(), cmdStp.getSecurityToken());
      uiExpressionEditor.show();
      // A null saved text leaves the field unchanged. Otherwise the field takes the new text and
      // the caret moves to 0 so the view starts at the beginning.
      if (uiExpressionEditor.getSavedText() != null) {
        getCommandField().setText(uiExpressionEditor.getSavedText());
        getCommandField().setCaretPosition(0);
      }
    }
    catch (Exception e) {
      com.torrorix.graphical.frame.ErrorDialogs.showError(e, this, com.torrorix.graphical.flow.StepMessages.editorError);
    }
    finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Refreshes the field from commandFunction's command line whenever the watched table model
   * changes, and scrolls back to the start.
   */
  public void tableChanged(TableModelEvent tableModelEvent) {
    // The field can be null only if its constructor threw during lazy creation.
    if (getCommandField() != null) {
      getCommandField().setText(commandFunction.getCommandLine());
      getCommandField().setCaretPosition(0);
    }
  }

  /**
   * Command function whose command line tableChanged copies into the text field.
   */
  private SnpsFunctionBase commandFunction;

  /**
   * Re-reads the step from the edited object and shows its name. A SecurityAccessException while
   * reading the name is reported in an error dialog.
   */
  public void updateLinkedObjectProperty() {
    currentStep = (SnpStep) getTheWithProperties().getDwgObject();
    try {
      ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).getInfoField().setText(
          currentStep.getStepName());
    }
    catch (SecurityAccessException e) {
      ObjectEditFrame theEditFrame = getEditFrame();
      com.torrorix.graphical.frame.ErrorDialogs.showError(
          e, theEditFrame != null ? theEditFrame : this,
          "");
    }
  }

  /**
   * Gives helper classes access to the edit button.
   */
  static JButton editButtonOf(final DwgCommandStepPropertyPanel source) {
    return source.getEditButton();
  }

  /**
   * Static bridge that lets other classes in the package reach onEditAction on a given panel.
   */
  static void dispatchEditAction(final DwgCommandStepPropertyPanel source,
                                  final ActionEvent e) {
    source.onEditAction(e);
  }

  /**
   * <h5>Obfuscation de texte</h5>
   */
  private static String decryptString(final String s) {
    // XORs each character with a mask chosen by its index mod 5, so the five masks repeat every
    // five characters. Applying the method twice gives back the input.
    final char[] arr = s.toCharArray();
    final int l = arr.length;
    for (int i = 0; i < l; ++i) {
      final int mask;
      switch (i % 5) {
        case 0:
          mask = 122;
          break;
        case 1:
          mask = 18;
          break;
        case 2:
          mask = 2;
          break;
        case 3:
          mask = 81;
          break;
        default:
          mask = 3;
          break;
      }
      arr[i] = (char) (arr[i] ^ mask);
    }
    return new String(arr);
  }
}
