/*
 * Builds the property panel for a data-store step: an info panel shows the step's table name and
 * source path and offers a step-type combo, and an extra properties tab shows a user-exit viewer.
 * initializePossibleValues runs a license check first and offers the restricted step key only if
 * that check passes. applyConstraints then reacts to the selected combo value: it swaps either a
 * journalizing panel or a check-box panel into the general tab, or removes both, and calls
 * applyUserExit. applyUserExit picks a treatment from the table's model based on the step type and
 * attaches it to the owner's user-exit editor.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class DwgDataStoreStepPropertyPanel
  extends DwgAbstractStepPropertyPanel {

  /**
   * Bundle used for the tab title and for the check-box text.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(decryptString(""));
  private static final String tabName = bundle.getString(decryptString(""));

  /**
   * Step-type keys for the combo. initializePossibleValues leaves out the one whose use depends on
   * the license check when that check fails.
   */
  protected final static Collection stepKeys = new ArrayList();

  static {
    stepKeys.add(decryptString(""));
    stepKeys.add(decryptString(""));
  }

  private DwgJournalizeInfosPanel journalizePanel = null;

  private JPanel gridPanel = null;

  private PropertiesTablePanel tabPanel = null;

  /**
   * This is the default constructor
   */
  public DwgDataStoreStepPropertyPanel() {
    super();
    // The general info panel is installed before initialize, so the later casts to ObjectInfoPanel
    // and ObjectPathInfoPanel find it in place.
    setGeneralInfosPropertyPanel(new ObjectPathInfoPanel());
    getGeneralInfosPropertyPanel().setProperties(getActionHandler());
    initialize();
  }

  protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent
                                  objectField) {
    final boolean testMode = PropertyPanelBase.testMode;
    super.applyConstraints(objectField);
    try {
      // A null argument refreshes the whole panel, starting with the path display, which is set
      // from the step's source object.
      if (objectField == null) {
        ( (ObjectPathInfoPanel) getGeneralInfosPropertyPanel()).setObject(
            (com.torrorix.dwg.ObjectPathNode) (( (SnpStep)
            getTheWithProperties().getDwgObject()).getSourceObject()));
      }
      // The panel swap below runs for a whole-panel refresh or when the step-type combo itself
      // changed.
      if (objectField == null ||
          objectField ==
          ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor()) {
        com.torrorix.graphical.properties.editors.ComboBoxProperty combo =
            ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor();
        final String currentValue =
            (String) combo.getItems()[combo.getSelectedIndex()].getValue();
        // Outside test mode the cases are exclusive. The first constant shows only the
        // journalizing panel, the second shows only the check-box grid, and any other value
        // removes both.
        panels: {
          if (currentValue.equals(decryptString(""))) {
            removePanelToGeneralTab(getGridPanel());
            addPanelToGeneralTab(getJournalizePanel());
            if (!testMode) {
              break panels;
            }
          }
          if (currentValue.equals(decryptString(""))) {
            removePanelToGeneralTab(getJournalizePanel());
            addPanelToGeneralTab(getGridPanel());
            if (testMode) {
              removePanelToGeneralTab(getGridPanel());
              removePanelToGeneralTab(getJournalizePanel());
            }
          }
          else {
            removePanelToGeneralTab(getGridPanel());
            removePanelToGeneralTab(getJournalizePanel());
          }
        }
        // Runs after every panel swap, so the user-exit tab always follows the current step.
        applyUserExit();
      }
    }
    catch (Exception e) {
      ObjectEditFrame theEditFrame = getEditFrame();
      com.torrorix.graphical.frame.ErrorDialogs.showError(
          e, theEditFrame != null ? theEditFrame : this,
          com.torrorix.graphical.flow.StepMessages.constraintError);
    }
  }

  private com.torrorix.graphical.properties.editors.CheckBoxProperty optionCheckBox = null;

  /**
   * This method initializes jCheckBox
   *
   * @return com.torrorix.graphical.properties.editors.CheckBoxProperty
   */
  private com.torrorix.graphical.properties.editors.CheckBoxProperty
      getOptionCheckBox() {
    // Built lazily. The text comes from the bundle, and the class and property names tie the box
    // to a step property.
    if (optionCheckBox == null) {
      try {
        optionCheckBox = new com.torrorix.graphical.properties.editors.
            CheckBoxProperty();
        optionCheckBox.setName(decryptString(""));
        optionCheckBox.setClassName(decryptString(""));
        optionCheckBox.setText(bundle.getString(decryptString("")));
        optionCheckBox.setPropertyName(decryptString(""));
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return optionCheckBox;
  }

  /**
   * This method initializes jPanel
   *
   * @return DwgJournalizeInfosPanel
   */
  private DwgJournalizeInfosPanel getJournalizePanel() {
    // Created once and added to or removed from the general tab by applyConstraints.
    if (journalizePanel == null) {
      try {
        journalizePanel = new DwgJournalizeInfosPanel();
        journalizePanel.setName(decryptString(""));
        journalizePanel.setLocation(59, 342);
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return journalizePanel;
  }

  /**
   * This method initializes jPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getGridPanel() {
    // Holds only the option check box. Its weights and the NORTHWEST anchor keep the box in the
    // top-left corner of whatever space the panel gets.
    if (gridPanel == null) {
      try {
        gridPanel = new JPanel();
        gridPanel.setName(decryptString(""));
        gridPanel.setLayout(new GridBagLayout());
        gridPanel.setBounds(416, 79, 255, 53);
        // déclaration des variables de positionnement
        GridBagConstraints constraintsgridPanel_optionCheckBox = new GridBagConstraints();
        constraintsgridPanel_optionCheckBox.gridx = 1;
        constraintsgridPanel_optionCheckBox.gridy = 1;
        constraintsgridPanel_optionCheckBox.anchor = GridBagConstraints.NORTHWEST;
        constraintsgridPanel_optionCheckBox.weightx = 1.0;
        constraintsgridPanel_optionCheckBox.weighty = 1.0;
        constraintsgridPanel_optionCheckBox.insets = new Insets(2, 8, 4, 8);

        // liaison panel > variables de positionnement de composants
        getGridPanel().add(getOptionCheckBox(),
                           constraintsgridPanel_optionCheckBox);
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return gridPanel;
  }

  /**
   * This method initializes jPanel
   *
   * @return PropertiesTablePanel
   */
  private PropertiesTablePanel getTabPanel() {
    // Properties tab panel. applyUserExit sets its viewer.
    if (tabPanel == null) {
      try {
        tabPanel = new PropertiesTablePanel();
        tabPanel.setName(decryptString(""));
        tabPanel.setLocation(451, 207);
      }
      catch (Throwable t) {
        handleException(t);
      }
    }
    return tabPanel;
  }

  /**
   * Ignores exceptions raised while building the components.
   */
  private void handleException(Throwable t1) {
  }

  /**
   * This method initializes this
   */
  private void initialize() {
    // A failure while naming or sizing the panel is dropped. The tab is still inserted at index 2
    // afterwards.
    try {
      this.setName(decryptString(""));
      this.setSize(365, 220);
    }
    catch (Throwable t) {
      handleException(t);
    }
    insertTab(tabName, getTabPanel(), 2);
  }

  protected void initializePossibleValues() {
    final boolean testMode = PropertyPanelBase.testMode;
    super.initializePossibleValues();
    boolean isJournalizingSelectedOk = false;
    try {
      // The license check uses the step's security connection and token. Any exception is
      // swallowed and leaves isJournalizingSelectedOk false, which only narrows the combo's
      // choices.
      DwgLicenseChecker.verifyLicenseKey(
          decryptString(""), ( (SnpStep)
          getTheWithProperties().getDwgObject()).getSecurityConnection(), ( (SnpStep)
          getTheWithProperties().getDwgObject()).getSecurityToken());
      isJournalizingSelectedOk = true;
    }
    catch (Exception ex) {
    }
    try {
      SnpStep snpStep = (SnpStep) getTheWithProperties().getDwgObject();
      final SnpTable table = (SnpTable) snpStep.getLinkStepTable().
          getInstance();
      // The info field keeps its previous text when the step has no linked table.
      if (table != null) ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).
        getInfoField().setText(table.getTableName());

      final List possibleValues = new ArrayList(stepKeys.size());
      final Iterator k = stepKeys.iterator();
      // in test mode the first key is read without checking the iterator
      boolean skipHasNext = testMode;
      // Outside test mode the inner do-while runs once per key. The restricted key is skipped
      // unless the license check passed, every other key is added with its label, and once the
      // keys run out the list goes to the combo and the method returns.
      while (true) {
        if (skipHasNext || k.hasNext()) {
          skipHasNext = false;
          final Object key = k.next();
          boolean restricted = key.equals(decryptString(""));
          do {
            // restricted keys are only offered when the license check passed
            if (restricted && !isJournalizingSelectedOk) {
              break;
            }
            restricted = possibleValues.add(new SnpsDataMap(
                (String) DwgGBObjectStep.labelsByKey.get(key),
                key));
          } while (testMode);
          continue;
        }
        ( (ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor().
            setItemsFromList(possibleValues);
        if (!testMode) {
          return;
        }
      }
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
   * Exceptions are passed up to applyConstraints, which reports them as a constraint error.
   */
  private void applyUserExit() throws SQLException,
      SecurityAccessException, Exception {
    SnpStep sstep = (SnpStep)
        getTheWithProperties().getDwgObject();
    UserExitEditor theUserExitTrt =
        ( (StepComponent) getTheWithProperties().getOwner()).getUserExitTrt();
    SnpTrt trt = null;
    DbObj dbObj = null;
    SnpTable table = (SnpTable) sstep
        .getLinkStepTable().getInstance();
    if (table != null) {
      // Each of the two step-type constants selects a different treatment link on the table's
      // model. Any other type, or a missing table, leaves dbObj null, so no treatment is looked
      // up.
      if (sstep.getStepType().equals(decryptString(""))) dbObj = (
          (SnpModel) table.getLinkTableModel().getInstance()).
          getITrtKcm();
      else if (sstep.getStepType().equals(decryptString(""))) dbObj = (
          (SnpModel) table.getLinkTableModel().getInstance()).
          getITrtKjm();
    }
    // The treatment is fetched and set on the editor only when the link holds a value. The editor
    // is handed to the tab as its viewer either way.
    if (dbObj != null && !dbObj.isIsNull()) {
      trt = ( (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] {new SnpsParam(dbObj, 2)}, sstep.getRepositoryConnection(), sstep.getSecurityConnection(), sstep.getSecurityToken()));
      theUserExitTrt.setTrt(trt);
    }
    getTabPanel().setViewer(theUserExitTrt);
  }

  /**
   * Stand-alone demo that shows this panel in a frame and enlarges the frame by its insets so the
   * content area keeps the panel size.
   */
  public static void main(String[] args) {
    try {
      JFrame fenetre = new JFrame();
      DwgDataStoreStepPropertyPanel propPanel = new
          DwgDataStoreStepPropertyPanel();
      fenetre.setContentPane(propPanel);
      fenetre.setSize(propPanel.getSize());
      fenetre.addWindowListener(new ExitOnCloseAdapter());
      fenetre.show();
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

  /**
   * <h5>Obfuscation de texte</h5>
   */
  private static String decryptString(final String s) {
    // Same scheme as in the command-step panel, with its own five masks: each character is XORed
    // with the mask at index mod 5, and applying the method twice restores the input.
    final char[] a = s.toCharArray();
    final int l = a.length;
    for (int i = 0; i < l; ++i) {
      final int mask;
      switch (i % 5) {
        case 0:
          mask = 60;
          break;
        case 1:
          mask = 23;
          break;
        case 2:
          mask = 31;
          break;
        case 3:
          mask = 104;
          break;
        default:
          mask = 99;
          break;
      }
      a[i] = (char) (a[i] ^ mask);
    }
    return new String(a);
  }
}
