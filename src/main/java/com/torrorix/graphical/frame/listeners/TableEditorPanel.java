/*
 * Builds and runs a Swing editor for one SnpStep. The frame is a tab pane of general, variable,
 * advanced, command, flex-field, journal, info and table tabs, and each widget is made lazily by
 * its getter and bound to the step through setValue2. Construction runs initFrame, which registers
 * the shared StepFrameListener, sets the tab layout for the selected step type and loads the model
 * SnpTrt. beforeLoad then finds the object the step links to (pop, trt, variable, model,
 * sub-model, table or none) and fills the combos from the step factory. A change of step type
 * reruns the tab logic and the trt lookup, and a save writes the subscriber list into the step
 * before the superclass saves. In many branch chains only the first match runs while
 * AppConfig.verbose is false; when it is true, control falls on into the later checks.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.tools.language.SnpsLanguageFactoryFromSnpsAPIs;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.table.SettingsTableModel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.dnd.InvalidDropException;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.sql.SQLException;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;

public class TableEditorPanel
   extends ObjectVersionEditFrame
   implements ActionListener, MouseListener
{
   /**
    * The bundle is loaded when the class initialises, and every static title below reads from it
    * at that moment. An absent bundle or key makes class loading fail with
    * ExceptionInInitializerError, so the failure comes before any frame is built rather than at
    * first use of the text.
    */
   private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
   
   /**
    * Prompt that executeStep shows when the apply button shows there are unsaved edits, before it
    * saves and runs the step.
    */
   private static final String saveConfirmMessage = bundle.getString(decodeString(""));
   
   public static final String emptyValue = "";
   
   /**
    * Public title for the error dialog that editExpression opens when building or opening the
    * expression editor throws.
    */
   public static final String errorTitle = bundle.getString(decodeString(""));
   
   private static final String emptyText = "";
   
   /**
    * Message that addSubscriber shows when adding the typed entry would push the summed subscriber
    * text past 100 characters.
    */
   private static final String overflowMessage = bundle.getString(decodeString(""));
   
   /**
    * Filled by beforeLoad when the step links a SnpTrt and replaced by loadModelTrt for the model
    * step types, where it becomes null if that lookup throws. showObjectMenu and openLinkedObject
    * read it, and loadModelTrt passes it to the flex-field editor.
    */
   private SnpTrt trt;
   
   /**
    * Set only by beforeLoad when the step has a variable id; showObjectMenu and openLinkedObject
    * then use it as the linked object.
    */
   private SnpVar var;
   
   /**
    * Set only by beforeLoad when the step has a pop id; it is the main object for the popup menu
    * and for opening the linked editor.
    */
   private SnpPop pop;
   
   /**
    * Set by beforeLoad only when the step has a model id and no sub-model id; the frame uses just
    * its name for the object field.
    */
   private SnpModel model;
   
   /**
    * Set by beforeLoad when the step has a sub-model id, looked up with both the sub-model and the
    * model id.
    */
   private SnpSubModel subModel;
   
   /**
    * Set by beforeLoad when the step has a table id; only its name is shown in the object field.
    */
   private SnpTable table;
   
   /**
    * Re-entry guard for initListTab. It is cleared again in the catch block so that one failure
    * does not block later calls.
    */
   private boolean refreshing = false;
   private JPanel commonPanel = null;
   /**
    * One listener instance is added to many widgets by initListeners and installStepListeners, and
    * applyReadOnlyState removes it again from the type combo and the exit radios. It is built with
    * this frame as its argument.
    */
   StepFrameListener listener = new StepFrameListener(this);
   private JTabbedPane mainTabs = null;
   private JPanel listTabPanel = null;
   private JPanel detailsFormPanel = null;
   private JPanel tabsHolderPanel = null;
   private JPanel editorPanel = null;
   /**
    * Re-entry guard for initOptionsTab, handled the same way as refreshing, including the reset on
    * failure.
    */
   private boolean refreshingOptions = false;
   private JPanel optionsTabPanel = null;
   private JPanel mainPanel = null;
   private JLabel titleLabel = null;
   private JPanel generalFormPanel = null;
   private ValueField stepNameField = null;
   private JLabel stepNameLabel = null;
   private JLabel stepTypeLabel = null;
   private JPanel advancedTabPanel = null;
   private JPanel infoTabPanel = null;
   private JPanel commandTabPanel = null;
   private JPanel variableTabPanel = null;
   private BoundComboBox stepTypeCombo = null;
   private JLabel incrementLabel = null;
   private JLabel operatorLabel = null;
   private JLabel valueLabel = null;
   private JLabel variableNameLabel = null;
   private ValueField incrementField = null;
   private ValueField valueField = null;
   private JLabel commandLabel = null;
   private JPanel commandFormPanel = null;
   private JPanel okExitPanel = null;
   private JLabel retryIntervalLabel = null;
   private JLabel retryCountLabel = null;
   private JPanel koExitPanel = null;
   private JPanel advancedFormPanel = null;
   private BoundComboBox koNextStepCombo = null;
   private ValueField retryCountField = null;
   private ValueField retryIntervalField = null;
   private JRadioButton okDefaultRadio = null;
   
   /**
    * Button panel bound to the step for the OK exit. initFirstOkRadio and initSecondOkRadio
    * register the default radio and the next-step radio into it.
    */
   private EditableButtonPanel okExitGroup = null;
   
   private JRadioButton secondOkRadio = null;
   private JRadioButton firstOkRadio = null;
   private JRadioButton okNextStepRadio = null;
   private JRadioButton koNextStepRadio = null;
   private JRadioButton koDefaultRadio = null;
   
   /**
    * Same as okExitGroup, but for the KO exit radios registered by initFirstKoRadio and
    * initSecondKoRadio.
    */
   private EditableButtonPanel koExitGroup = null;
   
   private JRadioButton secondKoRadio = null;
   
   private JRadioButton firstKoRadio = null;
   private BoundComboBox okNextStepCombo = null;
   private JScrollPane commandScroll = null;
   private BoundTextArea commandArea = null;
   private JLabel variableCaptionLabel = null;
   private JTextField objectField = null;
   private JButton addButton = null;
   /**
    * Rebuilt on each getContextList call in the same order as the returned pairs, so entry i here
    * is the code of pair i there.
    */
   private Vector contextCodes;
   private JPanel buttonBarPanel = null;
   private JPanel commandFillerPanel = null;
   private JPanel buttonBarFillerPanel = null;
   /**
    * Replaced with a fresh Vector every time showObjectMenu runs, so actionPerformed only ever
    * matches items of the menu shown last.
    */
   private Vector menuActions;
   /**
    * Set by each branch of beforeLoad. The mouse handlers compare it before showing the popup, and
    * openLinkedObject uses it to choose which linked object to open.
    */
   private String linkedObjectType = "";
   private static final String koExitTitle = bundle.getString(decodeString(""));
   private static final String okExitTitle = bundle.getString(decodeString(""));
   private static final String infoTitle = bundle.getString(decodeString(""));
   private static final String subscribersTitle = bundle.getString(decodeString(""));
   private static final String journalTitle = bundle.getString(decodeString(""));
   private JPanel variableFormPanel = null;
   private JPanel incrementPanel = null;
   private JPanel valuePanel = null;
   private BoundComboBox operatorCombo = null;
   private JPanel variableModePanel = null;
   private JRadioButton valueModeRadio = null;
   private JRadioButton incrementModeRadio = null;
   private JLabel objectLabel = null;
   /**
    * Collection passed to the UserExitEditor constructor in getFlexFieldValues. It is separate
    * from subscriberModel, which holds the journal subscriber list shown in the JList.
    */
   private Collection subscribers = new Vector();
   private UserExitEditor flexFieldValues = null;
   private JPanel flexFieldsTabPanel = null;
   private JScrollPane flexFieldsScroll = null;
   private EditorTable flexFieldsTable = null;
   private JLabel iconLabel = null;
   private JPanel infoPanel = null;
   private JPanel infoHolderPanel = null;
   private JPanel descriptionRowPanel = null;
   private JPanel addButtonPanel = null;
   private JTextPane descriptionPane = null;
   private JButton expressionEditButton = null;
   private JPanel journalOptionsHolder = null;
   private BoundCheckBox firstJournalOption = null;
   private BoundCheckBox firstSubscriberOption = null;
   
   private BoundCheckBox secondJournalOption = null;
   
   private BoundCheckBox secondSubscriberOption = null;
   private JPanel journalTabPanel = null;
   /**
    * Backs subscriberList. loadSubscriberList splits the step's stored list into it, and
    * saveSubscribers joins it back into one string.
    */
   private DefaultListModel subscriberModel = null;
   private JButton addSubscriberButton = null;
   private JButton removeSubscriberButton = null;
   private JList subscriberList = null;
   private JPanel subscriberFormPanel = null;
   private JScrollPane subscriberScroll = null;
   private LimitedTextField subscriberField = null;
   private static final String emptyString = "";
   private JPanel journalOptionsPanel = null;
   private JPanel subscriberBoxPanel = null;
   private JPanel subscriberHolderPanel = null;
   private BoundCheckBox stepOptionCheck = null;
   private JPanel logPanel = null;
   private BoundComboBox logModeCombo = null;
   // Class handed to the combo boxes as item class, resolved on first use
   static Class itemClass;
   
   /**
    * Builds the frame through initFrame with whatever state the superclass default constructor
    * leaves. initFrame reads getObject() throughout, and any Throwable there is reported through
    * handleException instead of being thrown.
    */
   public TableEditorPanel()
   {
      initFrame();
   }
   
   /**
    * The readOnly flag goes to the superclass, and later code reads it back through isReadOnly()
    * to decide what can be edited.
    */
   public TableEditorPanel(Icon icon, SnpStep step, boolean readOnly)
   {
      super(icon, step, readOnly);
      initFrame();
   }
   
   /**
    * The superclass may throw while it wraps the graphical object; in that case initFrame never
    * runs.
    */
   public TableEditorPanel(Icon icon, DwgBasicGBObject object)
      throws Exception
   {
      super(icon, object);
      initFrame();
   }
   
   public TableEditorPanel(Icon icon, DwgBasicGBObject object, boolean readOnly)
      throws Exception
   {
      super(icon, object, readOnly);
      initFrame();
   }
   
   /**
    * After the superclass check, it rejects a drop of a package onto this step when the package id
    * equals the step's own package id. The drop is refused when the action code is not 20, and
    * also when the frame is not read-only. A SecurityAccessException while the ids are read is
    * swallowed, so the drop is then allowed.
    */
   public void validateTarget(Object target, int action)
      throws com.torrorix.graphical.action2.EditFrameException
   {
      super.validateTarget(target, action);
      if (target instanceof SnpPackage)
      {
         GeneratedSnpPackage targetPackage = (SnpPackage) target;
         try
         {
            if (targetPackage.getIPackage().equals(((SnpStep) getObject()).getIPackage()))
            {
               if (action != 20) {
                  throw new InvalidDropException(bundle.getString(decodeString("")));
               }
               if (!isReadOnly()) {
                  throw new InvalidDropException(bundle.getString(decodeString("")));
               }
            }
         }
         catch (SecurityAccessException e) {}
      }
   }
   
   /**
    * Only menu items from the popup built by showObjectMenu lead anywhere. The item's label is
    * looked up in menuActions to find the method name, and that name chooses how openLinkedObject
    * opens the linked object.
    */
   public void actionPerformed(ActionEvent event)
   {
      boolean flag = AppConfig.verbose;
      if (event.getSource() instanceof JMenuItem)
      {
         String method = "";
         // menuActions holds pairs of (menu label, method name)
         for (int i = 0; i < menuActions.size(); i += 2)
         {
            // The loop does not stop at the first match, so when two items share a label the later
            // pair decides the method.
            if (event.getActionCommand().equals(menuActions.elementAt(i).toString())) {
               method = menuActions.elementAt(i + 1).toString();
            }
         }
         // The first method name opens in mode 10 and returns. With AppConfig.verbose on, control
         // goes on and the second comparison is also made.
         if (method.equals(decodeString("")))
         {
            openLinkedObject(10);
            if (!flag) {
               return;
            }
         }
         if (method.equals(decodeString(""))) {
            openLinkedObject(20);
         }
      }
   }
   
   /**
    * Opens the expression editor on the current command text and writes the edited text back into
    * the command area. Any failure, from resolving the project to opening the dialog, is shown in
    * an error dialog titled errorTitle.
    */
   public void editExpression()
   {
      SnpStep step = (SnpStep) getObject();
      try
      {
         // Goes from the step to its package, from there to the package's folder, and from there
         // to the folder's project. A break anywhere in that chain throws and ends in the catch
         // below.
         SnpProject project = (SnpProject) ((SnpFolder) ((SnpPackage) step.getLinkStepPackage().getInstance()).getLinkPackageFolder().getInstance()).getLinkFolderProject().getInstance();
         // The tag list for the editor is keyed by the project id, the step and the code of the
         // language chosen by getLanguage, so OS-alt steps get tags for a different language than
         // other steps.
         Collection tags = DwgLanguageBuilder.getAllTags(project.getIProject(), step, getLanguage().getCode());
         ExpressionEditorDialog dialog = new ExpressionEditorDialog(getParentSplitFrame(), getCommandArea().getText(), tags, getLanguage(), project, null, null, null, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
         
         // getSavedText is read right after show returns. A null result leaves the command text
         // and the apply state unchanged.
         dialog.show();
         if (dialog.getSavedText() != null)
         {
            getCommandArea().setText(dialog.getSavedText());
            getCommandArea().setCaretPosition(0);
            // Marks the edit as unsaved both in the frame flag and on the apply button;
            // executeStep later checks the button to decide whether to ask about saving.
            setApplyEnabled(true);
            getApplyButton().setEnabled(true);
         }
      }
      catch (Exception e)
      {
         ErrorDialogs.showError(e, this, errorTitle);
      }
   }
   
   /**
    * Adjusts the tab set and the variable widgets for the step type chosen in the combo. It then
    * places or removes the journal tab next to an anchor tab. Each type name is matched in turn,
    * and only an unmatched type, or verbose fall-through, reaches the final
    * applyStepVisibility(true, true).
    */
   public void updateStepTypeVisibility()
   {
      boolean flag = AppConfig.verbose;
      String type = SnpsStringTools.replaceNVL((String) getStepTypeCombo().getSelectedItem());
      GeneratedSnpStep step = (SnpStep) getObject();
      stepType:
      {
         // OS and OS-alt types drop the variable tab and keep a command tab; applyStepVisibility
         // chooses which command-tab title each of them gets.
         if (type.equals(DwgGBObjectStep.stepTypeOsPair.getName()) || type.equals(DwgGBObjectStep.stepTypeOsAltPair.getName()))
         {
            applyStepVisibility(true, false);
            if (!flag) {
               break stepType;
            }
         }
         // The first argument removes the variable tab and the second removes the command tab; the
         // mode radios are hidden too.
         if (type.equals(DwgGBObjectStep.stepTypeAllPair.getName()))
         {
            applyStepVisibility(true, true);
            getVariableModePanel().setVisible(false);
            if (!flag) {
               break stepType;
            }
         }
         // The variable-pair type keeps the variable tab but drops the command tab. Only the
         // operator combo and value field stay visible, and the increment panel and the mode
         // radios are hidden.
         if (type.equals(DwgGBObjectStep.stepTypeVarPair.getName()))
         {
            applyStepVisibility(false, true);
            getValuePanel().setBorder(new TitledBorder(new EtchedBorder(), bundle.getString(decodeString("")), 0, 2));
            
            getOperatorCombo().setVisible(true);
            getOperatorLabel().setVisible(true);
            
            getIncrementPanel().setVisible(false);
            getVariableModePanel().setVisible(false);
            getValuePanel().setVisible(true);
            if (!flag) {
               break stepType;
            }
         }
         // The variable-alt type removes both tabs, the same as the all type.
         if (type.equals(DwgGBObjectStep.stepTypeVarAltPair.getName()))
         {
            applyStepVisibility(true, true);
            getVariableModePanel().setVisible(false);
            if (!flag) {
               break stepType;
            }
         }
         // The variable-extra type keeps the variable tab with retitled value and increment
         // panels, hides the operator and shows the value/increment mode radios, so the user can
         // switch between the two panels.
         if (type.equals(DwgGBObjectStep.stepTypeVarExtraPair.getName()))
         {
            applyStepVisibility(false, true);
            getValuePanel().setBorder(new TitledBorder(new EtchedBorder(), bundle.getString(decodeString("")), 0, 2));
            
            getIncrementPanel().setBorder(new TitledBorder(new EtchedBorder(), bundle.getString(decodeString("")), 0, 2));
            
            getOperatorCombo().setVisible(false);
            getOperatorLabel().setVisible(false);
            
            getIncrementPanel().setVisible(true);
            getVariableModePanel().setVisible(true);
            try
            {
               // The initial mode follows the stored increment: a null increment opens in value
               // mode, and any stored increment opens in increment mode. For example, a step saved
               // with increment 1 opens with the increment field showing and the increment radio
               // selected.
               if (step.getVarIncr().isIsNull())
               {
                  getValuePanel().setVisible(true);
                  getIncrementPanel().setVisible(false);
                  getIncrementModeRadio().setSelected(false);
                  getValueModeRadio().setSelected(true);
                  if (!flag) {
                     break stepType;
                  }
               }
               getValuePanel().setVisible(false);
               getIncrementPanel().setVisible(true);
               getValueModeRadio().setSelected(false);
               getIncrementModeRadio().setSelected(true);
               // This break is unconditional, so the increment case never reaches the fallback at
               // the end of the block, even with verbose on.
               break stepType;
            }
            catch (Exception e)
            {
               // If reading the increment throws, the panels keep the state set above. Outside
               // verbose mode the fallback is skipped.
               if (!flag) {
                  break stepType;
               }
            }
         }
         // Fallback for every type not named above: both the variable tab and the command tab are
         // removed.
         applyStepVisibility(true, true);
      }
      try
      {
         // Second phase: the journal tab sits at the position right after the anchor tab found
         // here. If the anchor title is not present, index is -1, and the checks below look at tab
         // 0.
         int index = findTabIndex(bundle.getString(decodeString("")));
         String selected = getStepTypeCombo().getSelectedItem().toString();
         // Only the model-extra, sub-model-alt and table-alt types show the journal tab.
         if (selected.equals(DwgGBObjectStep.stepTypeModelExtraPair.getName()) || selected.equals(DwgGBObjectStep.stepTypeSubModelAltPair.getName()) || selected.equals(DwgGBObjectStep.stepTypeTableAltPair.getName()))
         {
            // The tab is already in place, so nothing is inserted; insertTab would otherwise move
            // the existing journal panel there.
            if (getTabs().getTitleAt(index + 1).equals(bundle.getString(decodeString("")))) {
               return;
            }
            getTabs().insertTab(decodeString(""), null, getJournalTab(), null, index + 1);
            if (!flag) {
               return;
            }
         }
         // Every other type loses the journal tab, but only if the tab right after the anchor
         // carries that title.
         if (getTabs().getTitleAt(index + 1).equals(bundle.getString(decodeString("")))) {
            getTabs().removeTabAt(index + 1);
         }
      }
      catch (Exception e) {}
   }
   
   /**
    * Linear scan over the tabs that returns the first index whose title equals the argument
    * exactly, or -1 when none does. Callers add 1 to it, so -1 makes them look at tab 0.
    */
   private int findTabIndex(String title)
   {
      for (int i = 0; i < getTabs().getComponentCount(); i++)
      {
         if (getTabs().getTitleAt(i).equals(title)) {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Each handle* method runs one action inside a catch-all, so any Throwable, errors included,
    * goes to handleException instead of leaving the caller. This one reruns the tab layout and the
    * trt lookup through onStepTypeChanged.
    */
   void handleItemEvent(ItemEvent event)
   {
      try
      {
         onStepTypeChanged(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Switches the variable tab to increment mode through showIncrementPanel.
    */
   void handleIncrementModeEvent(ActionEvent event)
   {
      try
      {
         showIncrementPanel(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Reacts to caret moves in the increment field; onIncrementCaretUpdate acts only while isBusy()
    * is true.
    */
   void handleIncrementCaretEvent(CaretEvent event)
   {
      try
      {
         onIncrementCaretUpdate(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Reacts to caret moves in the value field in the same way as the increment handler.
    */
   void handleValueCaretEvent(CaretEvent event)
   {
      try
      {
         onValueCaretUpdate(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Removes the selected list entries and marks the frame as changed.
    */
   void handleRemoveEvent(ActionEvent event)
   {
      try
      {
         removeSelectedSubscribers(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Any list selection event turns the remove button on, even one that clears the selection.
    */
   void handleListSelection()
   {
      try
      {
         enableRemoveButton();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Resets the subscriber input field and marks the frame as changed.
    */
   void handleClearEvent(ActionEvent event)
   {
      try
      {
         onClear(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Turns the add button on or off according to the current length of the subscriber field text.
    */
   void handleKeyEvent(KeyEvent event)
   {
      try
      {
         onSubscriberKeyTyped(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Both subscriber options lead to updateSubscriberState, which works from the state of both
    * check boxes, so it does not matter which one fired.
    */
   void handleSubscriberOptionEvent(ActionEvent event)
   {
      try
      {
         onSubscriberOptionChanged();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Same as the other option handler; it has its own entry point so that the two check boxes can
    * be wired apart.
    */
   void handleOtherSubscriberOptionEvent(ActionEvent event)
   {
      try
      {
         onOtherSubscriberOptionChanged();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * The four next-step lock handlers only flip setEditable2 on the OK or KO next-step combo; lock
    * passes true and unlock passes false.
    */
   void handleOkNextStepLocked()
   {
      try
      {
         lockOkNextStep();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Passes false to setEditable2 on the OK next-step combo.
    */
   void handleOkNextStepUnlocked()
   {
      try
      {
         unlockOkNextStep();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Passes true to setEditable2 on the KO next-step combo.
    */
   void handleKoNextStepLocked()
   {
      try
      {
         lockKoNextStep();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Passes false to setEditable2 on the KO next-step combo.
    */
   void handleKoNextStepUnlocked()
   {
      try
      {
         unlockKoNextStep();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Runs executeStep, whose save and dialog failures are reported here instead of thrown.
    */
   void handleExecute()
   {
      try
      {
         executeStep();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Opens the expression editor through onEditExpression.
    */
   void handleEditExpressionEvent(ActionEvent event)
   {
      try
      {
         onEditExpression(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Switches the variable tab to value mode through showValuePanel.
    */
   void handleValueModeEvent(ActionEvent event)
   {
      try
      {
         showValuePanel(event);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Appends the panel as the last tab. It is called only from setOptionsTabPanel, which has
    * already checked that the panel is a new one.
    */
   private void addOptionsTab(JPanel panel)
   {
      try
      {
         getTabs().addTab(bundle.getString(decodeString("")), panel);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * detailsFormPanel is not built lazily. If initDetailsForm has not run, the add throws a
    * NullPointerException, which is reported, and null is returned. initListeners therefore calls
    * initDetailsForm before initTabsHolder.
    */
   private Component addToDetailsForm(JPanel panel)
   {
      Component component = null;
      try
      {
         component = getDetailsFormPanel().add(panel);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
      return component;
   }
   
   /**
    * The four register methods differ only in their target: OK radios go into okExitGroup and KO
    * radios into koExitGroup, each called once from its setter when a new button is set.
    */
   private void registerFirstOkRadio(JRadioButton button)
   {
      try
      {
         getOkExitGroup().addButton(button);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   private void registerSecondOkRadio(JRadioButton button)
   {
      try
      {
         getOkExitGroup().addButton(button);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   private void registerFirstKoRadio(JRadioButton button)
   {
      try
      {
         getKoExitGroup().addButton(button);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   private void registerSecondKoRadio(JRadioButton button)
   {
      try
      {
         getKoExitGroup().addButton(button);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Appends the panel from getFormPanel as a tab at the end; it is reached only through
    * setListTabPanel.
    */
   private void addListTab(JPanel panel)
   {
      try
      {
         getTabs().addTab(bundle.getString(decodeString("")), panel);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Adds the typed text as a new subscriber entry unless the combined length would exceed the
    * limit. In that case it shows overflowMessage and resets the input field.
    */
   void addSubscriber(ActionEvent event)
   {
      try
      {
         int total = 0;
         // For example, entries "ab" and "cde" add up to 5. A 96-character entry then gives 101,
         // which exceeds 100 and is refused, while a 95-character entry reaches exactly 100 and is
         // accepted. The separators that saveSubscribers adds are not counted.
         for (int i = 0; i < getSubscriberModel().size(); i++) {
            total += getSubscriberModel().get(i).toString().length();
         }
         // the whole subscriber list may not exceed 100 characters
         if (total + getSubscriberField().getText().length() > 100)
         {
            new MessageDialog(this, 1, bundle.getString(decodeString("")), overflowMessage, 0);
            
            getSubscriberField().setText("");
            return;
         }
         // On success the input field keeps its text and the add button stays as it was; only the
         // overflow path resets the field.
         getSubscriberModel().addElement(getSubscriberField().getText());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Turns the remove button on without looking at whether anything is selected.
    */
   void enableRemoveSubscriber(ActionEvent event)
   {
      try
      {
         getRemoveSubscriberButton().setEnabled(true);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Adds the superclass form panel as a tab once; the refreshing flag stops a nested call from
    * adding it a second time while the first call is still running.
    */
   void initListTab()
   {
      try
      {
         if (!refreshing)
         {
            refreshing = true;
            setListTabPanel(getFormPanel());
            refreshing = false;
         }
      }
      catch (Throwable e)
      {
         refreshing = false;
         handleException(e);
      }
   }
   
   /**
    * Puts the editor panel, which holds the tab pane, into the details form. This needs
    * initDetailsForm to have run first.
    */
   private void initTabsHolder()
   {
      try
      {
         setTabsHolderPanel(getEditorPanel());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Takes the superclass center panel as the details form; addToDetailsForm later adds the editor
    * panel to it.
    */
   private void initDetailsForm()
   {
      try
      {
         setDetailsFormPanel(getCenterPanel());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Adds the superclass split panel as a tab once, guarded by refreshingOptions the same way
    * initListTab is guarded.
    */
   void initOptionsTab()
   {
      try
      {
         if (!refreshingOptions)
         {
            refreshingOptions = true;
            setOptionsTabPanel(getSplitPanel());
            refreshingOptions = false;
         }
      }
      catch (Throwable e)
      {
         refreshingOptions = false;
         handleException(e);
      }
   }
   
   /**
    * The OK default radio becomes the first OK radio and is registered into okExitGroup.
    */
   private void initFirstOkRadio()
   {
      try
      {
         setFirstOkRadio(getOkDefaultRadio());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * The OK next-step radio becomes the second OK radio in okExitGroup.
    */
   private void initSecondOkRadio()
   {
      try
      {
         setSecondOkRadio(getOkNextStepRadio());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * The KO default radio becomes the first KO radio in koExitGroup.
    */
   private void initFirstKoRadio()
   {
      try
      {
         setFirstKoRadio(getKoDefaultRadio());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * The KO next-step radio becomes the second KO radio in koExitGroup.
    */
   private void initSecondKoRadio()
   {
      try
      {
         setSecondKoRadio(getKoNextStepRadio());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Attaches the shared DefaultListModel, so later changes to the model show in the list without
    * another setModel call.
    */
   private void initSubscriberList()
   {
      try
      {
         getSubscriberList().setModel(getSubscriberModel());
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * Reshapes the tabs next to index 1 and next to an anchor tab. The first flag removes the
    * variable tab and the second removes the command tab. When a flag is false, the matching tab
    * is put back unless it is already at its place. insertTab moves a panel that is already in the
    * pane instead of adding it twice.
    */
   private void applyStepVisibility(boolean removeVariableTab, boolean removeCommandTab)
   {
      boolean flag = AppConfig.verbose;
      variableTab:
      {
         if (removeVariableTab)
         {
            // The variable tab is expected at index 1, where getTabs and initFrame put it. If
            // another tab is there, nothing is removed.
            if (!getTabs().getTitleAt(1).equals(bundle.getString(decodeString("")))) {
               break variableTab;
            }
            getTabs().removeTabAt(1);
            if (!flag) {
               break variableTab;
            }
         }
         // Puts the variable tab back at index 1 unless the type is variable-alt or the tab is
         // already there.
         if (!getStepTypeCombo().getSelectedItem().equals(DwgGBObjectStep.stepTypeVarAltPair.getName()) && !getTabs().getTitleAt(1).equals(bundle.getString(decodeString("")))) {
            getTabs().insertTab(bundle.getString(decodeString("")), null, getVariableTab(), null, 1);
         }
      }
      // The command tab is handled at the position right after this anchor tab, so it stays next
      // to the anchor whatever tabs come before it.
      int index = findTabIndex(bundle.getString(decodeString("")));
      if (removeCommandTab)
      {
         // Up to two tabs after the anchor are removed, each only when its title matches. After
         // the first removal, the same index points at the next tab.
         if (getTabs().getTitleAt(index + 1).equals(bundle.getString(decodeString("")))) {
            getTabs().removeTabAt(index + 1);
         }
         // If the second title does not match, that tab is kept and the method ends.
         if (!getTabs().getTitleAt(index + 1).equals(bundle.getString(decodeString("")))) {
            return;
         }
         getTabs().removeTabAt(index + 1);
         if (!flag) {
            return;
         }
      }
      // The OS type gets the command tab under its own title, unless a tab with that title already
      // follows the anchor.
      if (SnpsStringTools.replaceNVL((String) getStepTypeCombo().getSelectedItem()).equals(DwgGBObjectStep.stepTypeOsPair.getName()))
      {
         if (getTabs().getTitleAt(index + 1).equals(bundle.getString(decodeString("")))) {
            return;
         }
         getTabs().insertTab(bundle.getString(decodeString("")), null, getCommandTab(), null, index + 1);
         if (!flag) {
            return;
         }
      }
      // Every other type gets the command tab under a second bundle title, with the same check
      // that a tab with that title is not already there.
      if (!getTabs().getTitleAt(index + 1).equals(bundle.getString(decodeString("")))) {
         getTabs().insertTab(bundle.getString(decodeString("")), null, getCommandTab(), null, index + 1);
      }
   }
   
   /**
    * For the three model step types it replaces this.trt with the SnpTrt whose id is stored on the
    * step's model, and then points the flex-field editor and table at it. For any other type
    * this.trt keeps the value set earlier by beforeLoad or by a previous call.
    */
   public void loadModelTrt()
   {
      boolean flag = AppConfig.verbose;
      modelTrt:
      {
         try
         {
            String type = getStepTypeCombo().getSelectedItem().toString();
            SnpStep step = (SnpStep) getObject();
            // The model comes from the step's model link. The three branches below each read a
            // different trt id from that model, chosen by the step type.
            GeneratedSnpModel stepModel = (SnpModel) step.getLinkStepModel().getInstance();
            if (type.equals(DwgGBObjectStep.stepTypeModelAltPair.getName()))
            {
               this.trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(stepModel.getITrtKcm(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
               
               if (!flag) {
                  break modelTrt;
               }
            }
            if (type.equals(DwgGBObjectStep.stepTypeModelExtraPair.getName()))
            {
               this.trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(stepModel.getITrtKjm(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
               
               if (!flag) {
                  break modelTrt;
               }
            }
            if (type.equals(DwgGBObjectStep.stepTypeModelPair.getName()))
            {
               this.trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(stepModel.getITrtKdm(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            }
         }
         catch (Exception e)
         {
            // Any failure in the lookup leaves no trt at all, rather than the value set before.
            this.trt = null;
         }
      }
      try
      {
         // Errors in wiring the flex fields are dropped, so the table can keep its previous model.
         getFlexFieldValues().setTrt(this.trt);
         getFlexFieldsTable().setModel(new SettingsTableModel(getFlexFieldValues()));
      }
      catch (Exception e) {}
   }
   
   /**
    * Builds a popup menu of the methods that the security token allows on the linked object,
    * keeping only two method names. It shows the menu over the object field at the mouse position,
    * and records label/method pairs for actionPerformed.
    */
   public void showObjectMenu(MouseEvent event, String objectType)
   {
      boolean flag = AppConfig.verbose;
      JPopupMenu menu = new JPopupMenu();
      this.menuActions = new Vector();
      try
      {
         Vector methods = new Vector();
         objectMethods:
         {
            // objectType chooses whose security token and identifiers are used: the pop, the trt
            // or the variable. If none matches, methods stays empty and an empty menu is shown.
            if (objectType.equals(""))
            {
               methods = this.pop.getSecurityToken().getMethodsByObject(decodeString(""), this.pop.getObjectIdentfiers());
               if (!flag) {
                  break objectMethods;
               }
            }
            if (objectType.equals(""))
            {
               methods = this.trt.getSecurityToken().getMethodsByObject(decodeString(""), this.trt.getObjectIdentfiers());
               if (!flag) {
                  break objectMethods;
               }
            }
            if (objectType.equals("")) {
               methods = this.var.getSecurityToken().getMethodsByObject(decodeString(""), this.var.getObjectIdentfiers());
            }
         }
         for (int i = 0; i < methods.size(); i++)
         {
            SnpMethod method = (SnpMethod) methods.elementAt(i);
            // Only methods with one of two Java names get a menu item; each added item also adds
            // one label/name pair, so the Vector always has an even length.
            if (method.getIntJavaName().equals(decodeString("")) || method.getIntJavaName().equals(decodeString("")))
            {
               this.menuActions.addElement(method.getShortName());
               this.menuActions.addElement(method.getIntJavaName());
               JMenuItem item = new JMenuItem(method.getShortName());
               
               menu.add(item);
               // The frame itself handles the item, so the click comes back through
               // actionPerformed.
               item.addActionListener(this);
            }
         }
         // The event comes from the object field's mouse listener, so its coordinates are already
         // relative to that field.
         menu.show(getObjectField(), event.getX(), event.getY());
      }
      catch (Exception e)
      {
         // Failures, such as the chosen linked object being null, are reported and no menu is
         // shown.
         handleException(e);
      }
   }
   
   /**
    * Returns a new empty Vector, so this frame lists no extra objects for the save hook.
    */
   protected Vector getObjectsToSave()
      throws Exception
   {
      return new Vector();
   }
   
   /**
    * Returns (name, code) pairs for every SnpContext in the order of the query, and refills
    * contextCodes with the codes in the same order. Both connection arguments come from the step's
    * security connection.
    */
   public Vector getContextList()
      throws Exception
   {
      Vector pairs = new Vector();
      this.contextCodes = new Vector();
      DwgObject object = (SnpStep) getObject();
      Vector contexts = SnpContext.getObjectLst(null, object.getSecurityConnection(), object.getSecurityConnection(), object.getSecurityToken(), decodeString(""));
      
      for (int i = 0; i < contexts.size(); i++)
      {
         pairs.addElement(new SnpsStringPair(((SnpContext) contexts.elementAt(i)).getContextName(), ((SnpContext) contexts.elementAt(i)).getContextCode()));
         
         this.contextCodes.add(((SnpContext) contexts.elementAt(i)).getContextCode());
      }
      return pairs;
   }
   
   /**
    * Lazy getter: the model is made on the first call and the same instance is returned after
    * that, so the list, the loader and the saver all share it.
    */
   private DefaultListModel getSubscriberModel()
   {
      if (this.subscriberModel == null) {
         try
         {
            this.subscriberModel = new DefaultListModel();
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberModel;
   }
   
   /**
    * All the widget getters below follow this lazy pattern. On the first call they build,
    * configure and add children, and later calls return the cached component. A Throwable during
    * setup is reported, and whatever was built so far is still returned. The inner
    * getCommonPanel() call returns the field, because the field is assigned before it is used.
    */
   private JPanel getCommonPanel()
   {
      if (this.commonPanel == null) {
         try
         {
            this.commonPanel = new JPanel();
            this.commonPanel.setName(decodeString(""));
            this.commonPanel.setLayout(new BorderLayout());
            getCommonPanel().add(getMainPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commonPanel;
   }
   
   /**
    * Fixed 47x19 minimum, preferred and maximum sizes keep the layout from stretching the button.
    * It sits at the right end of the command label row.
    */
   JButton getExpressionEditButton()
   {
      if (this.expressionEditButton == null) {
         try
         {
            this.expressionEditButton = new JButton();
            this.expressionEditButton.setName(decodeString(""));
            this.expressionEditButton.setToolTipText(bundle.getString(decodeString("")));
            this.expressionEditButton.setText(decodeString(""));
            this.expressionEditButton.setMaximumSize(new Dimension(47, 19));
            this.expressionEditButton.setVisible(true);
            this.expressionEditButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
            
            this.expressionEditButton.setPreferredSize(new Dimension(47, 19));
            this.expressionEditButton.setMargin(new Insets(0, 9, 0, 9));
            this.expressionEditButton.setMinimumSize(new Dimension(47, 19));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.expressionEditButton;
   }
   
   /**
    * Starts disabled; onSubscriberKeyTyped and updateSubscriberState turn it on and off.
    */
   JButton getAddSubscriberButton()
   {
      if (this.addSubscriberButton == null) {
         try
         {
            this.addSubscriberButton = new JButton();
            this.addSubscriberButton.setName(decodeString(""));
            this.addSubscriberButton.setToolTipText(bundle.getString(decodeString("")));
            this.addSubscriberButton.setText(bundle.getString(decodeString("")));
            this.addSubscriberButton.setMaximumSize(new Dimension(75, 23));
            this.addSubscriberButton.setIcon(null);
            this.addSubscriberButton.setPreferredSize(new Dimension(75, 23));
            this.addSubscriberButton.setEnabled(false);
            this.addSubscriberButton.setMinimumSize(new Dimension(75, 23));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.addSubscriberButton;
   }
   
   /**
    * initFrame enables this button only when checkPassword grants the permission it asks about.
    */
   JButton getAddButton()
   {
      if (this.addButton == null) {
         try
         {
            this.addButton = new JButton();
            this.addButton.setName(decodeString(""));
            this.addButton.setPreferredSize(new Dimension(85, 22));
            this.addButton.setText(bundle.getString(decodeString("")));
            this.addButton.setMargin(new Insets(0, 12, 0, 12));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.addButton;
   }
   
   /**
    * Its enabled state follows the list: loadSubscriberList enables it when entries exist, and
    * removeSelectedSubscribers turns it off after a removal.
    */
   JButton getRemoveSubscriberButton()
   {
      if (this.removeSubscriberButton == null) {
         try
         {
            this.removeSubscriberButton = new JButton();
            this.removeSubscriberButton.setName(decodeString(""));
            this.removeSubscriberButton.setToolTipText(bundle.getString(decodeString("")));
            this.removeSubscriberButton.setText(bundle.getString(decodeString("")));
            this.removeSubscriberButton.setMaximumSize(new Dimension(75, 23));
            this.removeSubscriberButton.setIcon(null);
            this.removeSubscriberButton.setPreferredSize(new Dimension(75, 23));
            this.removeSubscriberButton.setMinimumSize(new Dimension(75, 23));
            this.removeSubscriberButton.setMargin(new Insets(2, 0, 2, 0));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.removeSubscriberButton;
   }
   
   /**
    * Caption over the read-only object field that beforeLoad fills with the linked object's name.
    */
   private JLabel getObjectLabel()
   {
      if (this.objectLabel == null) {
         try
         {
            this.objectLabel = new JLabel();
            this.objectLabel.setName(decodeString(""));
            this.objectLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.objectLabel;
   }
   
   /**
    * Icon shown to the left of the description text on the info tab.
    */
   private JLabel getIconLabel()
   {
      if (this.iconLabel == null) {
         try
         {
            this.iconLabel = new JLabel();
            this.iconLabel.setName(decodeString(""));
            this.iconLabel.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
            
            this.iconLabel.setText("");
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.iconLabel;
   }
   
   /**
    * The plain label getters here only set a component name and a bundle text; later code changes
    * none of them except the title label and the variable name label.
    */
   private JLabel getIncrementLabel()
   {
      if (this.incrementLabel == null) {
         try
         {
            this.incrementLabel = new JLabel();
            this.incrementLabel.setName(decodeString(""));
            this.incrementLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.incrementLabel;
   }
   
   private JLabel getRetryIntervalLabel()
   {
      if (this.retryIntervalLabel == null) {
         try
         {
            this.retryIntervalLabel = new JLabel();
            this.retryIntervalLabel.setName(decodeString(""));
            this.retryIntervalLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.retryIntervalLabel;
   }
   
   private JLabel getStepNameLabel()
   {
      if (this.stepNameLabel == null) {
         try
         {
            this.stepNameLabel = new JLabel();
            this.stepNameLabel.setName(decodeString(""));
            this.stepNameLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.stepNameLabel;
   }
   
   private JLabel getVariableCaptionLabel()
   {
      if (this.variableCaptionLabel == null) {
         try
         {
            this.variableCaptionLabel = new JLabel();
            this.variableCaptionLabel.setName(decodeString(""));
            // Font style 1 is Font.BOLD, used for the section captions.
            this.variableCaptionLabel.setFont(new Font(decodeString(""), 1, 12));
            this.variableCaptionLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.variableCaptionLabel;
   }
   
   private JLabel getRetryCountLabel()
   {
      if (this.retryCountLabel == null) {
         try
         {
            this.retryCountLabel = new JLabel();
            this.retryCountLabel.setName(decodeString(""));
            this.retryCountLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.retryCountLabel;
   }
   
   private JLabel getOperatorLabel()
   {
      if (this.operatorLabel == null) {
         try
         {
            this.operatorLabel = new JLabel();
            this.operatorLabel.setName(decodeString(""));
            this.operatorLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.operatorLabel;
   }
   
   private JLabel getCommandLabel()
   {
      if (this.commandLabel == null) {
         try
         {
            this.commandLabel = new JLabel();
            this.commandLabel.setName(decodeString(""));
            this.commandLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commandLabel;
   }
   
   private JLabel getTitleLabel()
   {
      if (this.titleLabel == null) {
         try
         {
            this.titleLabel = new JLabel();
            this.titleLabel.setName(decodeString(""));
            // Bold caption; beforeLoad later replaces its text with a prefix followed by the
            // package name.
            this.titleLabel.setFont(new Font(decodeString(""), 1, 12));
            this.titleLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.titleLabel;
   }
   
   private JLabel getStepTypeLabel()
   {
      if (this.stepTypeLabel == null) {
         try
         {
            this.stepTypeLabel = new JLabel();
            this.stepTypeLabel.setName(decodeString(""));
            this.stepTypeLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.stepTypeLabel;
   }
   
   private JLabel getValueLabel()
   {
      if (this.valueLabel == null) {
         try
         {
            this.valueLabel = new JLabel();
            this.valueLabel.setName(decodeString(""));
            this.valueLabel.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.valueLabel;
   }
   
   /**
    * beforeLoad writes the variable name here for variable steps and replaces it for every other
    * kind of link.
    */
   private JLabel getVariableNameLabel()
   {
      if (this.variableNameLabel == null) {
         try
         {
            this.variableNameLabel = new JLabel();
            this.variableNameLabel.setName(decodeString(""));
            this.variableNameLabel.setFont(new Font(decodeString(""), 1, 12));
            this.variableNameLabel.setText(decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.variableNameLabel;
   }
   
   /**
    * The model is attached later by initSubscriberList. Inside the scroll pane the viewport sizes
    * the list, whatever bounds are set here.
    */
   JList getSubscriberList()
   {
      if (this.subscriberList == null) {
         try
         {
            this.subscriberList = new JList();
            this.subscriberList.setName(decodeString(""));
            this.subscriberList.setBounds(0, 0, 247, 94);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberList;
   }
   
   /**
    * Spaces on both sides of the title keep the border line from touching the text.
    */
   private JPanel getInfoPanel()
   {
      if (this.infoPanel == null) {
         try
         {
            this.infoPanel = new JPanel();
            this.infoPanel.setName(decodeString(""));
            this.infoPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(infoTitle).append(" ").toString(), 0, 2));
            
            this.infoPanel.setLayout(new BorderLayout());
            getInfoPanel().add(getAddButtonPanel(), decodeString(""));
            getInfoPanel().add(getDescriptionRowPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.infoPanel;
   }
   
   /**
    * Holds the tab pane in a BorderLayout; initTabsHolder adds this panel to the details form.
    */
   private JPanel getEditorPanel()
   {
      if (this.editorPanel == null) {
         try
         {
            this.editorPanel = new JPanel();
            this.editorPanel.setName(decodeString(""));
            this.editorPanel.setLayout(new BorderLayout());
            this.editorPanel.setBounds(20, 215, 580, 318);
            getEditorPanel().add(getTabs(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.editorPanel;
   }
   
   /**
    * A single cell with fill 1 (BOTH), anchor 18 (NORTHWEST) and both weights 1, so the subscriber
    * form takes up all of the titled box.
    */
   private JPanel getSubscriberBoxPanel()
   {
      if (this.subscriberBoxPanel == null) {
         try
         {
            this.subscriberBoxPanel = new JPanel();
            this.subscriberBoxPanel.setName(decodeString(""));
            this.subscriberBoxPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(subscribersTitle).append(" ").toString(), 0, 2));
            
            this.subscriberBoxPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 1;
            constraints.anchor = 18;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            getSubscriberBoxPanel().add(getSubscriberFormPanel(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberBoxPanel;
   }
   
   /**
    * Grid layout: row 0 holds the title across two columns, row 1 the name and type labels, row 2
    * the name field and type combo, rows 3 and 4 the object label and field, and row 5 the option
    * check. Anchor 17 is WEST and fill 2 is HORIZONTAL. Only the type combo and the object field
    * have weightx, so they take the spare width.
    */
   private JPanel getGeneralFormPanel()
   {
      if (this.generalFormPanel == null) {
         try
         {
            this.generalFormPanel = new JPanel();
            this.generalFormPanel.setName(decodeString(""));
            this.generalFormPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 2;
            constraints.anchor = 17;
            constraints.insets = new Insets(8, 12, 0, 12);
            
            getGeneralFormPanel().add(getTitleLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 12, 0, 6);
            
            getGeneralFormPanel().add(getStepNameLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 12, 0, 6);
            
            getGeneralFormPanel().add(getStepNameField(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 6, 0, 12);
            
            getGeneralFormPanel().add(getStepTypeLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 2;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 3, 0, 12);
            
            getGeneralFormPanel().add(getStepTypeCombo(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 4;
            constraints.fill = 2;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 12, 0, 6);
            
            getGeneralFormPanel().add(getObjectField(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 12, 0, 6);
            
            getGeneralFormPanel().add(getObjectLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 5;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 12, 4, 4);
            
            getGeneralFormPanel().add(getStepOptionCheck(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.generalFormPanel;
   }
   
   /**
    * The info panel is the only child. Weights of 1 with fill BOTH make it fill the holder, with
    * an 8-pixel margin.
    */
   private JPanel getInfoHolderPanel()
   {
      if (this.infoHolderPanel == null) {
         try
         {
            this.infoHolderPanel = new JPanel();
            this.infoHolderPanel.setName(decodeString(""));
            this.infoHolderPanel.setFont(new Font(decodeString(""), 0, 12));
            this.infoHolderPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.fill = 1;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.insets = new Insets(8, 8, 8, 8);
            getInfoHolderPanel().add(getInfoPanel(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.infoHolderPanel;
   }
   
   /**
    * Column 0 stacks the two options, the input field and the list; column 1 puts the add button
    * beside the field and the remove button at the top (18, NORTHWEST) beside the list. Only the
    * list row has weighty, so it takes the extra height.
    */
   private JPanel getSubscriberFormPanel()
   {
      if (this.subscriberFormPanel == null) {
         try
         {
            this.subscriberFormPanel = new JPanel();
            this.subscriberFormPanel.setName(decodeString(""));
            this.subscriberFormPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 4, 0, 4);
            
            getSubscriberFormPanel().add(getFirstSubscriberOption(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 4, 0, 4);
            
            getSubscriberFormPanel().add(getSecondSubscriberOption(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.fill = 2;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 4, 0, 4);
            
            getSubscriberFormPanel().add(getSubscriberField(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 2;
            constraints.insets = new Insets(0, 4, 0, 4);
            
            getSubscriberFormPanel().add(getAddSubscriberButton(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.fill = 1;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.insets = new Insets(4, 4, 4, 4);
            
            getSubscriberFormPanel().add(getSubscriberScroll(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 3;
            constraints.anchor = 18;
            constraints.insets = new Insets(4, 4, 4, 4);
            
            getSubscriberFormPanel().add(getRemoveSubscriberButton(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberFormPanel;
   }
   
   /**
    * Puts the general form into a BorderLayout; getCommonPanel wraps this panel as tab 0.
    */
   private JPanel getMainPanel()
   {
      if (this.mainPanel == null) {
         try
         {
            this.mainPanel = new JPanel();
            this.mainPanel.setName(decodeString(""));
            this.mainPanel.setLayout(new BorderLayout());
            getMainPanel().add(getGeneralFormPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.mainPanel;
   }
   
   /**
    * The filler is added with its name as the constraint, which FlowLayout ignores.
    */
   private JPanel getButtonBarPanel()
   {
      if (this.buttonBarPanel == null) {
         try
         {
            this.buttonBarPanel = new JPanel();
            this.buttonBarPanel.setName(decodeString(""));
            this.buttonBarPanel.setLayout(createButtonBarLayout());
            getButtonBarPanel().add(getButtonBarFillerPanel(), getButtonBarFillerPanel().getName());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.buttonBarPanel;
   }
   
   /**
    * Alignment 2 is FlowLayout.RIGHT, with 5-pixel vertical gaps.
    */
   private FlowLayout createButtonBarLayout()
   {
      FlowLayout layout = null;
      try
      {
         layout = new FlowLayout();
         layout.setAlignment(2);
         layout.setVgap(5);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
      return layout;
   }
   
   /**
    * An empty panel with a null layout that fills row 2 of the command form and shares the spare
    * height with the command scroll.
    */
   private JPanel getCommandFillerPanel()
   {
      if (this.commandFillerPanel == null) {
         try
         {
            this.commandFillerPanel = new JPanel();
            this.commandFillerPanel.setName(decodeString(""));
            this.commandFillerPanel.setLayout(null);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commandFillerPanel;
   }
   
   /**
    * The icon is anchored top-left (18). The description pane fills the width with weights of 1
    * and 8-pixel side insets.
    */
   private JPanel getDescriptionRowPanel()
   {
      if (this.descriptionRowPanel == null) {
         try
         {
            this.descriptionRowPanel = new JPanel();
            this.descriptionRowPanel.setName(decodeString(""));
            this.descriptionRowPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = 18;
            constraints.insets = new Insets(4, 4, 0, 0);
            
            getDescriptionRowPanel().add(getIconLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.insets = new Insets(0, 8, 0, 8);
            
            getDescriptionRowPanel().add(getDescriptionPane(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.descriptionRowPanel;
   }
   
   /**
    * An empty panel that keeps the info tab's button bar from being empty.
    */
   private JPanel getButtonBarFillerPanel()
   {
      if (this.buttonBarFillerPanel == null) {
         try
         {
            this.buttonBarFillerPanel = new JPanel();
            this.buttonBarFillerPanel.setName(decodeString(""));
            this.buttonBarFillerPanel.setLayout(null);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.buttonBarFillerPanel;
   }
   
   /**
    * Holds the add button, aligned to the right by the layout below.
    */
   private JPanel getAddButtonPanel()
   {
      if (this.addButtonPanel == null) {
         try
         {
            this.addButtonPanel = new JPanel();
            this.addButtonPanel.setName(decodeString(""));
            this.addButtonPanel.setLayout(createAddButtonLayout());
            this.addButtonPanel.add(getAddButton());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.addButtonPanel;
   }
   
   /**
    * Right-aligned (2) with tight gaps, 2 vertical and 4 horizontal, so the button sits at the
    * corner of the info box.
    */
   private FlowLayout createAddButtonLayout()
   {
      FlowLayout layout = null;
      try
      {
         layout = new FlowLayout();
         layout.setAlignment(2);
         layout.setVgap(2);
         layout.setHgap(4);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
      return layout;
   }
   
   /**
    * Row 0 holds the caption and the variable name, row 1 the mode radios, row 2 the value panel
    * and row 3 the increment panel. ipadx 377 widens both panels well past their preferred width,
    * anchor 11 (NORTH) keeps them at the top of their cells, and the bottom inset of 130 on the
    * increment panel leaves space below it.
    */
   private JPanel getVariableFormPanel()
   {
      if (this.variableFormPanel == null) {
         try
         {
            this.variableFormPanel = new JPanel();
            this.variableFormPanel.setName(decodeString(""));
            this.variableFormPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.gridwidth = 2;
            constraints.anchor = 11;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.ipadx = 377;
            constraints.ipady = 15;
            constraints.insets = new Insets(4, 5, 4, 5);
            
            getVariableFormPanel().add(getValuePanel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.insets = new Insets(8, 12, 4, 2);
            
            getVariableFormPanel().add(getVariableCaptionLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.gridwidth = 2;
            constraints.anchor = 11;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.ipadx = 377;
            constraints.ipady = 17;
            constraints.insets = new Insets(4, 5, 130, 5);
            
            getVariableFormPanel().add(getIncrementPanel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(8, 4, 4, 0);
            
            getVariableFormPanel().add(getVariableNameLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridwidth = 2;
            constraints.fill = 1;
            constraints.insets = new Insets(2, 4, 2, 4);
            
            getVariableFormPanel().add(getVariableModePanel(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.variableFormPanel;
   }
   
   /**
    * One top cell with horizontal fill, so the journal box spans the width above the subscriber
    * box.
    */
   private JPanel getJournalOptionsHolder()
   {
      if (this.journalOptionsHolder == null) {
         try
         {
            this.journalOptionsHolder = new JPanel();
            this.journalOptionsHolder.setName(decodeString(""));
            this.journalOptionsHolder.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(8, 8, 2, 8);
            
            getJournalOptionsHolder().add(getJournalOptionsPanel(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.journalOptionsHolder;
   }
   
   /**
    * Rows decide the order, not the add calls: the first option sits in row 0 and the second in
    * row 1.
    */
   private JPanel getJournalOptionsPanel()
   {
      if (this.journalOptionsPanel == null) {
         try
         {
            this.journalOptionsPanel = new JPanel();
            this.journalOptionsPanel.setName(decodeString(""));
            this.journalOptionsPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(journalTitle).append(" ").toString(), 0, 2));
            
            this.journalOptionsPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 4, 0, 0);
            
            getJournalOptionsPanel().add(getSecondJournalOption(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 4, 0, 0);
            getJournalOptionsPanel().add(getFirstJournalOption(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.journalOptionsPanel;
   }
   
   /**
    * The two mode radios are not in a ButtonGroup; showValuePanel and showIncrementPanel clear one
    * and select the other so that only one is selected at a time. FlowLayout ignores the name
    * constraints.
    */
   private JPanel getVariableModePanel()
   {
      if (this.variableModePanel == null) {
         try
         {
            this.variableModePanel = new JPanel();
            this.variableModePanel.setName(decodeString(""));
            this.variableModePanel.setLayout(createVariableModeLayout());
            getVariableModePanel().add(getValueModeRadio(), getValueModeRadio().getName());
            getVariableModePanel().add(getIncrementModeRadio(), getIncrementModeRadio().getName());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.variableModePanel;
   }
   
   /**
    * Alignment 0 is FlowLayout.LEFT with no vertical gap, so the radios line up tightly to the
    * left.
    */
   private FlowLayout createVariableModeLayout()
   {
      FlowLayout layout = null;
      try
      {
         layout = new FlowLayout();
         layout.setAlignment(0);
         layout.setVgap(0);
      }
      catch (Throwable e)
      {
         handleException(e);
      }
      return layout;
   }
   
   /**
    * The label sits in column 0 and the field in column 1. The field fills horizontally, but a
    * right inset of 150 limits its width.
    */
   private JPanel getIncrementPanel()
   {
      if (this.incrementPanel == null) {
         try
         {
            this.incrementPanel = new JPanel();
            this.incrementPanel.setName(decodeString(""));
            this.incrementPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(4, 12, 4, 4);
            
            getIncrementPanel().add(getIncrementLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(4, 4, 4, 150);
            
            getIncrementPanel().add(getIncrementField(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.incrementPanel;
   }
   
   /**
    * Row 0 holds the operator label and combo, row 1 the value label and field. The negative ipadx
    * of -74 and ipady of -6 shrink the combo below its preferred size, and the right insets of 180
    * and 160 keep both widgets narrow.
    */
   private JPanel getValuePanel()
   {
      if (this.valuePanel == null) {
         try
         {
            this.valuePanel = new JPanel();
            this.valuePanel.setName(decodeString(""));
            this.valuePanel.setAlignmentX(0.0F);
            this.valuePanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.insets = new Insets(7, 12, 3, 4);
            
            getValuePanel().add(getOperatorLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(6, 12, 7, 4);
            
            getValuePanel().add(getValueLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(2, 4, 7, 160);
            
            getValuePanel().add(getValueField(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.ipadx = -74;
            constraints.ipady = -6;
            constraints.insets = new Insets(6, 4, 1, 180);
            
            getValuePanel().add(getOperatorCombo(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.valuePanel;
   }
   
   /**
    * Row 0 holds the retry labels, row 1 the retry fields, row 2 the default radio with the button
    * group, and row 3 the next-step radio with the combo, which takes the spare width.
    */
   private JPanel getKoExitPanel()
   {
      if (this.koExitPanel == null) {
         try
         {
            this.koExitPanel = new JPanel();
            this.koExitPanel.setName(decodeString(""));
            this.koExitPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(koExitTitle).append(" ").toString(), 0, 2));
            
            this.koExitPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 3;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 4, 2, 4);
            
            getKoExitPanel().add(getKoNextStepCombo(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 8, 0, 4);
            
            getKoExitPanel().add(getRetryCountLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 4, 0, 4);
            
            getKoExitPanel().add(getRetryIntervalLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 8, 0, 4);
            
            getKoExitPanel().add(getRetryCountField(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 4, 0, 4);
            
            getKoExitPanel().add(getRetryIntervalField(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 8, 0, 4);
            
            getKoExitPanel().add(getKoDefaultRadio(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 8, 2, 4);
            
            getKoExitPanel().add(getKoNextStepRadio(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 2;
            constraints.anchor = 17;
            constraints.insets = new Insets(4, 4, 4, 4);
            
            getKoExitPanel().add(getKoExitGroup(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.koExitPanel;
   }
   
   /**
    * Row 0 holds the default radio and the button group, row 1 the next-step radio and the combo,
    * which fills the rest of the row.
    */
   private JPanel getOkExitPanel()
   {
      if (this.okExitPanel == null) {
         try
         {
            this.okExitPanel = new JPanel();
            this.okExitPanel.setName(decodeString(""));
            this.okExitPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(okExitTitle).append(" ").toString(), 0, 2));
            
            this.okExitPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.anchor = 17;
            constraints.insets = new Insets(0, 8, 2, 4);
            
            getOkExitPanel().add(getOkNextStepRadio(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 8, 0, 4);
            
            getOkExitPanel().add(getOkDefaultRadio(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(2, 4, 1, 4);
            
            getOkExitPanel().add(getOkExitGroup(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 1;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(0, 0, 2, 4);
            
            getOkExitPanel().add(getOkNextStepCombo(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.okExitPanel;
   }
   
   /**
    * The tab panel only wraps the flex-field scroll pane.
    */
   private JPanel getFlexFieldsTab()
   {
      if (this.flexFieldsTabPanel == null) {
         try
         {
            this.flexFieldsTabPanel = new JPanel();
            this.flexFieldsTabPanel.setName(decodeString(""));
            this.flexFieldsTabPanel.setLayout(new BorderLayout());
            getFlexFieldsTab().add(getFlexFieldsScroll(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.flexFieldsTabPanel;
   }
   
   /**
    * The OK exit panel sits in row 0 with an 8-pixel top inset, the KO exit panel in row 1 and the
    * log panel in row 2, all stretched horizontally. logConstraints is kept apart because the log
    * panel is added last.
    */
   private JPanel getAdvancedFormPanel()
   {
      if (this.advancedFormPanel == null) {
         try
         {
            GridBagConstraints logConstraints = new GridBagConstraints();
            this.advancedFormPanel = new JPanel();
            this.advancedFormPanel.setName(decodeString(""));
            this.advancedFormPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(2, 8, 2, 8);
            
            getAdvancedFormPanel().add(getKoExitPanel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 2;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(8, 8, 0, 8);
            logConstraints.gridx = 0;
            logConstraints.gridy = 2;
            logConstraints.fill = 2;
            logConstraints.insets = new Insets(2, 8, 2, 8);
            
            getAdvancedFormPanel().add(getOkExitPanel(), constraints);
            this.advancedFormPanel.add(getLogPanel(), logConstraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.advancedFormPanel;
   }
   
   /**
    * Plain read of the field with no lazy creation; it is null until initDetailsForm runs.
    */
   private JPanel getDetailsFormPanel()
   {
      return this.detailsFormPanel;
   }
   
   /**
    * The label and the expression button share cell (0,0), anchored WEST (17) and EAST (13), so
    * they sit at opposite ends of the row. The command scroll in row 1, with ipady 35, and the
    * filler in row 2 both have weighty 1 and split the extra height.
    */
   private JPanel getCommandFormPanel()
   {
      if (this.commandFormPanel == null) {
         try
         {
            this.commandFormPanel = new JPanel();
            this.commandFormPanel.setName(decodeString(""));
            this.commandFormPanel.setPreferredSize(new Dimension(69, 200));
            this.commandFormPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = 17;
            constraints.insets = new Insets(8, 12, 0, 12);
            
            getCommandFormPanel().add(getCommandLabel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.fill = 1;
            constraints.anchor = 17;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.ipady = 35;
            constraints.insets = new Insets(0, 12, 4, 12);
            
            getCommandFormPanel().add(getCommandScroll(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.fill = 1;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.insets = new Insets(0, 4, 4, 4);
            
            getCommandFormPanel().add(getCommandFillerPanel(), constraints);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = 13;
            constraints.insets = new Insets(8, 4, 1, 12);
            
            getCommandFormPanel().add(getExpressionEditButton(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commandFormPanel;
   }
   
   /**
    * gridy -1 is RELATIVE and gridheight 0 is REMAINDER, so the box takes the remaining rows and
    * fills them with an 8-pixel margin.
    */
   private JPanel getSubscriberHolderPanel()
   {
      if (this.subscriberHolderPanel == null) {
         try
         {
            this.subscriberHolderPanel = new JPanel();
            this.subscriberHolderPanel.setName(decodeString(""));
            this.subscriberHolderPanel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = -1;
            constraints.gridheight = 0;
            constraints.fill = 1;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.insets = new Insets(0, 8, 8, 8);
            
            getSubscriberHolderPanel().add(getSubscriberBoxPanel(), constraints);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberHolderPanel;
   }
   
   /**
    * One of the two mode radios; selecting it runs showValuePanel through handleValueModeEvent.
    */
   JRadioButton getValueModeRadio()
   {
      if (this.valueModeRadio == null) {
         try
         {
            this.valueModeRadio = new JRadioButton();
            this.valueModeRadio.setName(decodeString(""));
            this.valueModeRadio.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.valueModeRadio;
   }
   
   /**
    * beforeLoad enables or disables this radio according to the variable's datatype.
    */
   JRadioButton getIncrementModeRadio()
   {
      if (this.incrementModeRadio == null) {
         try
         {
            this.incrementModeRadio = new JRadioButton();
            this.incrementModeRadio.setName(decodeString(""));
            this.incrementModeRadio.setText(bundle.getString(decodeString("")));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.incrementModeRadio;
   }
   
   /**
    * The exit radios have small margins to fit the compact exit panels, and initFirstKoRadio and
    * initSecondKoRadio register them into their button groups.
    */
   JRadioButton getKoNextStepRadio()
   {
      if (this.koNextStepRadio == null) {
         try
         {
            this.koNextStepRadio = new JRadioButton();
            this.koNextStepRadio.setName(decodeString(""));
            this.koNextStepRadio.setText(bundle.getString(decodeString("")));
            this.koNextStepRadio.setActionCommand("");
            this.koNextStepRadio.setMargin(new Insets(0, 2, 0, 2));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.koNextStepRadio;
   }
   
   JRadioButton getKoDefaultRadio()
   {
      if (this.koDefaultRadio == null) {
         try
         {
            this.koDefaultRadio = new JRadioButton();
            this.koDefaultRadio.setName(decodeString(""));
            this.koDefaultRadio.setText(bundle.getString(decodeString("")));
            this.koDefaultRadio.setActionCommand("");
            this.koDefaultRadio.setMargin(new Insets(0, 2, 0, 2));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.koDefaultRadio;
   }
   
   JRadioButton getOkNextStepRadio()
   {
      if (this.okNextStepRadio == null) {
         try
         {
            this.okNextStepRadio = new JRadioButton();
            this.okNextStepRadio.setName(decodeString(""));
            this.okNextStepRadio.setText(bundle.getString(decodeString("")));
            this.okNextStepRadio.setMargin(new Insets(0, 2, 0, 2));
            this.okNextStepRadio.setActionCommand("");
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.okNextStepRadio;
   }
   
   JRadioButton getOkDefaultRadio()
   {
      if (this.okDefaultRadio == null) {
         try
         {
            this.okDefaultRadio = new JRadioButton();
            this.okDefaultRadio.setName(decodeString(""));
            this.okDefaultRadio.setText(bundle.getString(decodeString("")));
            this.okDefaultRadio.setActionCommand("");
            this.okDefaultRadio.setMargin(new Insets(0, 2, 0, 2));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.okDefaultRadio;
   }
   
   /**
    * Puts the subscriber list in a scroll pane so that a long list scrolls.
    */
   private JScrollPane getSubscriberScroll()
   {
      if (this.subscriberScroll == null) {
         try
         {
            this.subscriberScroll = new JScrollPane();
            this.subscriberScroll.setName(decodeString(""));
            getSubscriberScroll().setViewportView(getSubscriberList());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberScroll;
   }
   
   /**
    * Policy 20 is VERTICAL_SCROLLBAR_AS_NEEDED and 30 is HORIZONTAL_SCROLLBAR_AS_NEEDED. This
    * getter and getFlexFieldsTable call each other, and the loop stops because each one assigns
    * its field before making the cross call.
    */
   private JScrollPane getFlexFieldsScroll()
   {
      if (this.flexFieldsScroll == null) {
         try
         {
            this.flexFieldsScroll = new JScrollPane();
            this.flexFieldsScroll.setName(decodeString(""));
            this.flexFieldsScroll.setVerticalScrollBarPolicy(20);
            this.flexFieldsScroll.setHorizontalScrollBarPolicy(30);
            
            getFlexFieldsScroll().setViewportView(getFlexFieldsTable());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.flexFieldsScroll;
   }
   
   /**
    * Wraps the command text area so that long commands scroll.
    */
   private JScrollPane getCommandScroll()
   {
      if (this.commandScroll == null) {
         try
         {
            this.commandScroll = new JScrollPane();
            this.commandScroll.setName(decodeString(""));
            getCommandScroll().setViewportView(getCommandArea());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commandScroll;
   }
   
   /**
    * Builds the tab pane with eight tabs at indices 0 to 7: common, variable, advanced, command,
    * flex fields, journal, info and the superclass table panel. The later code that inserts and
    * removes tabs counts on the variable tab at index 1. Since each tab getter runs here, the
    * first call builds almost all of the frame.
    */
   private JTabbedPane getTabs()
   {
      if (this.mainTabs == null) {
         try
         {
            this.mainTabs = new JTabbedPane();
            this.mainTabs.setName(decodeString(""));
            this.mainTabs.setOpaque(true);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getCommonPanel(), null, 0);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getVariableTab(), null, 1);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getAdvancedTab(), null, 2);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getCommandTab(), null, 3);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getFlexFieldsTab(), null, 4);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getJournalTab(), null, 5);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getInfoTab(), null, 6);
            this.mainTabs.insertTab(SnpResEditFrame.getText(decodeString("")), null, getTablePanel(), null, 7);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.mainTabs;
   }
   
   /**
    * Bound to the step, with word wrapping. Its text is set by beforeLoad and by the expression
    * editor.
    */
   private BoundTextArea getCommandArea()
   {
      if (this.commandArea == null) {
         try
         {
            this.commandArea = new BoundTextArea();
            this.commandArea.setName(decodeString(""));
            this.commandArea.setValue2(getObject());
            this.commandArea.setLabel(decodeString(""));
            this.commandArea.setLineWrap(true);
            this.commandArea.setEditable2(false);
            this.commandArea.setWrapStyleWord(true);
            this.commandArea.setBounds(0, 0, 160, 120);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commandArea;
   }
   
   /**
    * Input for a new subscriber entry; addSubscriber checks its length against the 100-character
    * budget.
    */
   LimitedTextField getSubscriberField()
   {
      if (this.subscriberField == null) {
         try
         {
            this.subscriberField = new LimitedTextField();
            this.subscriberField.setName(decodeString(""));
            this.subscriberField.setPreferredSize(new Dimension(100, 20));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.subscriberField;
   }
   
   /**
    * A read-only PopupTextField with this frame as its mouse listener, so a popup trigger on it
    * leads to showObjectMenu.
    */
   private JTextField getObjectField()
   {
      if (this.objectField == null) {
         try
         {
            this.objectField = new PopupTextField();
            this.objectField.setName(decodeString(""));
            this.objectField.setEditable(false);
            getObjectField().addMouseListener(this);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.objectField;
   }
   
   /**
    * Not opaque and not editable, so the description reads as wrapped label text on the info
    * panel's background. Font style 0 is PLAIN.
    */
   private JTextPane getDescriptionPane()
   {
      if (this.descriptionPane == null) {
         try
         {
            this.descriptionPane = new JTextPane();
            this.descriptionPane.setName(decodeString(""));
            this.descriptionPane.setOpaque(false);
            this.descriptionPane.setText(bundle.getString(decodeString("")));
            this.descriptionPane.setFont(new Font(decodeString(""), 0, 12));
            this.descriptionPane.setAlignmentX(0.5F);
            this.descriptionPane.setEditable(false);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.descriptionPane;
   }
   
   /**
    * OS-alt steps get the language from SnpsLanguageFactoryFromSnpsAPIs, and every other type, or
    * a null type, gets a keyed basic language. editExpression uses the result both for the tag
    * lookup and for the dialog.
    */
   private SnpsLanguage getLanguage()
      throws SecurityAccessException
   {
      SnpsLanguage language;
      GeneratedSnpStep step = (SnpStep) getObject();
      if (step.getStepType() != null && step.getStepType().equals(DwgGBObjectStep.stepTypeOsAltPair.getValue())) {
         language = SnpsLanguageFactoryFromSnpsAPIs.getSnpsAPIsLanguage();
      } else {
         language = SnpsLanguageFactoryBasic.getKeyedLanguage(decodeString(""), "", "");
      }
      return language;
   }
   
   /**
    * The tab panel only wraps the advanced form.
    */
   private JPanel getAdvancedTab()
   {
      if (this.advancedTabPanel == null) {
         try
         {
            this.advancedTabPanel = new JPanel();
            this.advancedTabPanel.setName(decodeString(""));
            this.advancedTabPanel.setLayout(new BorderLayout());
            getAdvancedTab().add(getAdvancedFormPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.advancedTabPanel;
   }
   
   /**
    * The button bar and the info holder go into the BorderLayout in two regions.
    */
   private JPanel getInfoTab()
   {
      if (this.infoTabPanel == null) {
         try
         {
            this.infoTabPanel = new JPanel();
            this.infoTabPanel.setName(decodeString(""));
            this.infoTabPanel.setLayout(new BorderLayout());
            getInfoTab().add(getButtonBarPanel(), decodeString(""));
            getInfoTab().add(getInfoHolderPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.infoTabPanel;
   }
   
   /**
    * The journal options and the subscriber holder share this tab. updateStepTypeVisibility adds
    * or removes the whole tab according to the step type.
    */
   private JPanel getJournalTab()
   {
      if (this.journalTabPanel == null) {
         try
         {
            this.journalTabPanel = new JPanel();
            this.journalTabPanel.setName(decodeString(""));
            this.journalTabPanel.setLayout(new BorderLayout());
            getJournalTab().add(getJournalOptionsHolder(), decodeString(""));
            getJournalTab().add(getSubscriberHolderPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.journalTabPanel;
   }
   
   /**
    * Its position is handled by applyStepVisibility, relative to the anchor tab, not at a fixed
    * index.
    */
   private JPanel getCommandTab()
   {
      if (this.commandTabPanel == null) {
         try
         {
            this.commandTabPanel = new JPanel();
            this.commandTabPanel.setName(decodeString(""));
            this.commandTabPanel.setLayout(new BorderLayout());
            getCommandTab().add(getCommandFormPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.commandTabPanel;
   }
   
   /**
    * The variable tab that applyStepVisibility and initFrame keep at index 1 when the step type
    * needs it.
    */
   private JPanel getVariableTab()
   {
      if (this.variableTabPanel == null) {
         try
         {
            this.variableTabPanel = new JPanel();
            this.variableTabPanel.setName(decodeString(""));
            this.variableTabPanel.setLayout(new BorderLayout());
            getVariableTab().add(getVariableFormPanel(), decodeString(""));
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.variableTabPanel;
   }
   
   /**
    * The table header is placed as the column header view of the scroll pane. getFlexFieldsScroll
    * returns the pane already made, or makes it and finds this table already assigned.
    */
   private EditorTable getFlexFieldsTable()
   {
      if (this.flexFieldsTable == null) {
         try
         {
            this.flexFieldsTable = new EditorTable();
            this.flexFieldsTable.setName(decodeString(""));
            getFlexFieldsScroll().setColumnHeaderView(this.flexFieldsTable.getTableHeader());
            
            getFlexFieldsScroll().getViewport().setBackingStoreEnabled(true);
            this.flexFieldsTable.setBounds(0, 0, 200, 200);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.flexFieldsTable;
   }
   
   /**
    * Bound to the step with setValue2, so the chosen KO exit radio is stored on the step through
    * this panel.
    */
   private EditableButtonPanel getKoExitGroup()
   {
      if (this.koExitGroup == null) {
         try
         {
            this.koExitGroup = new EditableButtonPanel();
            this.koExitGroup.setName(decodeString(""));
            this.koExitGroup.setLabel(decodeString(""));
            this.koExitGroup.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.koExitGroup;
   }
   
   private EditableButtonPanel getOkExitGroup()
   {
      if (this.okExitGroup == null) {
         try
         {
            this.okExitGroup = new EditableButtonPanel();
            this.okExitGroup.setName(decodeString(""));
            this.okExitGroup.setLabel(decodeString(""));
            this.okExitGroup.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.okExitGroup;
   }
   
   /**
    * The journal check boxes are bound to the step and start with setEditable2(false).
    */
   private BoundCheckBox getFirstJournalOption()
   {
      if (this.firstJournalOption == null) {
         try
         {
            this.firstJournalOption = new BoundCheckBox();
            this.firstJournalOption.setName(decodeString(""));
            this.firstJournalOption.setEditable2(false);
            this.firstJournalOption.setText(bundle.getString(decodeString("")));
            this.firstJournalOption.setLabel(decodeString(""));
            this.firstJournalOption.setMargin(new Insets(0, 2, 0, 2));
            this.firstJournalOption.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.firstJournalOption;
   }
   
   BoundCheckBox getFirstSubscriberOption()
   {
      if (this.firstSubscriberOption == null) {
         try
         {
            this.firstSubscriberOption = new BoundCheckBox();
            this.firstSubscriberOption.setName(decodeString(""));
            this.firstSubscriberOption.setEditable2(false);
            this.firstSubscriberOption.setText(bundle.getString(decodeString("")));
            this.firstSubscriberOption.setLabel(decodeString(""));
            this.firstSubscriberOption.setMargin(new Insets(0, 2, 0, 2));
            this.firstSubscriberOption.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.firstSubscriberOption;
   }
   
   /**
    * initFrame shows this check only for three step types and hides it for every other type.
    */
   private BoundCheckBox getStepOptionCheck()
   {
      if (this.stepOptionCheck == null) {
         try
         {
            this.stepOptionCheck = new BoundCheckBox();
            this.stepOptionCheck.setName(decodeString(""));
            this.stepOptionCheck.setText(bundle.getString(decodeString("")));
            this.stepOptionCheck.setLabel(decodeString(""));
            this.stepOptionCheck.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.stepOptionCheck;
   }
   
   private BoundCheckBox getSecondJournalOption()
   {
      if (this.secondJournalOption == null) {
         try
         {
            this.secondJournalOption = new BoundCheckBox();
            this.secondJournalOption.setName(decodeString(""));
            this.secondJournalOption.setEditable2(false);
            this.secondJournalOption.setText(bundle.getString(decodeString("")));
            this.secondJournalOption.setLabel(decodeString(""));
            this.secondJournalOption.setMargin(new Insets(0, 2, 0, 2));
            this.secondJournalOption.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.secondJournalOption;
   }
   
   BoundCheckBox getSecondSubscriberOption()
   {
      if (this.secondSubscriberOption == null) {
         try
         {
            this.secondSubscriberOption = new BoundCheckBox();
            this.secondSubscriberOption.setName(decodeString(""));
            this.secondSubscriberOption.setEditable2(false);
            this.secondSubscriberOption.setText(bundle.getString(decodeString("")));
            this.secondSubscriberOption.setLabel(decodeString(""));
            this.secondSubscriberOption.setMargin(new Insets(0, 2, 0, 2));
            this.secondSubscriberOption.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.secondSubscriberOption;
   }
   
   /**
    * The null item, with its own bundle label, lets the user choose no next step. beforeLoad fills
    * the items with the steps of the same package. A maximum width of 32767 lets it stretch across
    * its row while the height stays at 20.
    */
   private BoundComboBox getKoNextStepCombo()
   {
      if (this.koNextStepCombo == null) {
         try
         {
            this.koNextStepCombo = new BoundComboBox();
            this.koNextStepCombo.setName(decodeString(""));
            this.koNextStepCombo.setNullItemShown(true);
            this.koNextStepCombo.setCaptionProperty(decodeString(""));
            this.koNextStepCombo.setLabelProperty(decodeString(""));
            this.koNextStepCombo.setEmptyLabel(bundle.getString(decodeString("")));
            this.koNextStepCombo.setMinimumSize(new Dimension(175, 18));
            this.koNextStepCombo.setIdProperty(decodeString(""));
            this.koNextStepCombo.setEditable2(false);
            this.koNextStepCombo.setMaximumSize(new Dimension(32767, 20));
            this.koNextStepCombo.setLabel(decodeString(""));
            this.koNextStepCombo.setPreferredSize(new Dimension(175, 18));
            this.koNextStepCombo.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.koNextStepCombo;
   }
   
   /**
    * Built like the KO combo and filled with the same step list; updateOkExitChecks and the lock
    * handlers toggle it.
    */
   private BoundComboBox getOkNextStepCombo()
   {
      if (this.okNextStepCombo == null) {
         try
         {
            this.okNextStepCombo = new BoundComboBox();
            this.okNextStepCombo.setName(decodeString(""));
            this.okNextStepCombo.setNullItemShown(true);
            this.okNextStepCombo.setCaptionProperty(decodeString(""));
            this.okNextStepCombo.setLabelProperty(decodeString(""));
            this.okNextStepCombo.setEmptyLabel(bundle.getString(decodeString("")));
            this.okNextStepCombo.setMinimumSize(new Dimension(175, 18));
            this.okNextStepCombo.setIdProperty(decodeString(""));
            this.okNextStepCombo.setEditable2(false);
            this.okNextStepCombo.setMaximumSize(new Dimension(32767, 20));
            this.okNextStepCombo.setLabel(decodeString(""));
            this.okNextStepCombo.setPreferredSize(new Dimension(175, 18));
            this.okNextStepCombo.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.okNextStepCombo;
   }
   
   /**
    * Required and bound to the step. beforeLoad fills its items according to the kind of linked
    * object, and an item change reruns the tab layout through handleItemEvent.
    */
   BoundComboBox getStepTypeCombo()
   {
      if (this.stepTypeCombo == null) {
         try
         {
            this.stepTypeCombo = new BoundComboBox();
            this.stepTypeCombo.setName(decodeString(""));
            this.stepTypeCombo.setCaptionProperty(decodeString(""));
            this.stepTypeCombo.setLabelProperty(decodeString(""));
            this.stepTypeCombo.setName2(bundle.getString(decodeString("")));
            this.stepTypeCombo.setMinimumSize(new Dimension(169, 18));
            // The class is resolved by name on first use and cached in the static field;
            // Class.forName gives the same Class each time, so resolving it again costs only time.
            // Here the NoClassDefFoundError is caught by the outer catch and reported.
            Class itemClassRef = TableEditorPanel.itemClass;
            if (itemClassRef == null)
            {
               try
               {
                  itemClassRef = Class.forName(decodeString(""));
               }
               catch (ClassNotFoundException e)
               {
                  throw new NoClassDefFoundError(e.getMessage());
               }
               TableEditorPanel.itemClass = itemClassRef;
            }
            this.stepTypeCombo.setIdProperty(itemClassRef.getName());
            this.stepTypeCombo.setEditable2(false);
            this.stepTypeCombo.setMaximumSize(new Dimension(32767, 20));
            this.stepTypeCombo.setLabel(decodeString(""));
            this.stepTypeCombo.setPreferredSize(new Dimension(169, 18));
            this.stepTypeCombo.setRequired(true);
            this.stepTypeCombo.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.stepTypeCombo;
   }
   
   /**
    * beforeLoad fills it from the factory's variable operators; updateStepTypeVisibility shows it
    * only for the variable-pair type.
    */
   private BoundComboBox getOperatorCombo()
   {
      if (this.operatorCombo == null) {
         try
         {
            this.operatorCombo = new BoundComboBox();
            this.operatorCombo.setName(decodeString(""));
            Class itemClassRef = TableEditorPanel.itemClass;
            if (itemClassRef == null)
            {
               try
               {
                  itemClassRef = Class.forName(decodeString(""));
               }
               catch (ClassNotFoundException e)
               {
                  throw new NoClassDefFoundError(e.getMessage());
               }
               TableEditorPanel.itemClass = itemClassRef;
            }
            this.operatorCombo.setIdProperty(itemClassRef.getName());
            this.operatorCombo.setLabel(decodeString(""));
            this.operatorCombo.setLabelProperty(decodeString(""));
            this.operatorCombo.setCaptionProperty(decodeString(""));
            this.operatorCombo.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.operatorCombo;
   }
   
   /**
    * Bound to the step and limited to 10 characters.
    */
   private ValueField getRetryCountField()
   {
      if (this.retryCountField == null) {
         try
         {
            this.retryCountField = new ValueField();
            this.retryCountField.setName(decodeString(""));
            this.retryCountField.setLabel(decodeString(""));
            this.retryCountField.setPreferredSize(new Dimension(65, 18));
            this.retryCountField.setMinimumSize(new Dimension(65, 18));
            this.retryCountField.setMaxLength(10);
            this.retryCountField.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.retryCountField;
   }
   
   /**
    * Not required and limited to 10 characters; showIncrementPanel and the variable-extra branch
    * show it.
    */
   ValueField getIncrementField()
   {
      if (this.incrementField == null) {
         try
         {
            this.incrementField = new ValueField();
            this.incrementField.setName(decodeString(""));
            this.incrementField.setEditable2(false);
            this.incrementField.setLabel(decodeString(""));
            this.incrementField.setName2("");
            this.incrementField.setPreferredSize(new Dimension(65, 18));
            this.incrementField.setRequired(false);
            this.incrementField.setMinimumSize(new Dimension(65, 18));
            this.incrementField.setMaxLength(10);
            this.incrementField.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.incrementField;
   }
   
   /**
    * Bound to the step and limited to 10 characters, like the retry count.
    */
   private ValueField getRetryIntervalField()
   {
      if (this.retryIntervalField == null) {
         try
         {
            this.retryIntervalField = new ValueField();
            this.retryIntervalField.setName(decodeString(""));
            this.retryIntervalField.setLabel(decodeString(""));
            this.retryIntervalField.setPreferredSize(new Dimension(65, 18));
            this.retryIntervalField.setMinimumSize(new Dimension(65, 18));
            this.retryIntervalField.setMaxLength(10);
            this.retryIntervalField.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.retryIntervalField;
   }
   
   /**
    * Required, up to 400 characters, with a preferred width of 320 and a minimum width of 169.
    */
   private ValueField getStepNameField()
   {
      if (this.stepNameField == null) {
         try
         {
            this.stepNameField = new ValueField();
            this.stepNameField.setName(decodeString(""));
            this.stepNameField.setEditable2(false);
            this.stepNameField.setMaximumSize(new Dimension(320, 18));
            this.stepNameField.setLabel(decodeString(""));
            this.stepNameField.setName2(bundle.getString(decodeString("")));
            this.stepNameField.setPreferredSize(new Dimension(320, 18));
            this.stepNameField.setRequired(true);
            this.stepNameField.setMinimumSize(new Dimension(169, 18));
            this.stepNameField.setMaxLength(400);
            this.stepNameField.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.stepNameField;
   }
   
   /**
    * Not required, up to 250 characters, with a width of 350 to fit longer values.
    */
   ValueField getValueField()
   {
      if (this.valueField == null) {
         try
         {
            this.valueField = new ValueField();
            this.valueField.setName(decodeString(""));
            this.valueField.setEditable2(false);
            this.valueField.setLabel(decodeString(""));
            this.valueField.setName2("");
            this.valueField.setPreferredSize(new Dimension(350, 18));
            this.valueField.setRequired(false);
            this.valueField.setMinimumSize(new Dimension(350, 18));
            this.valueField.setMaxLength(250);
            this.valueField.setValue2(getObject());
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
      return this.valueField;
   }
   
   public String getLinkedObjectType()
   {
      return this.linkedObjectType;
   }
   
   public Collection getSubscribers()
   {
      return this.subscribers;
   }
   
   /**
    * Built on first call from the SnpUeOrig lookup, the step id and the subscribers collection,
    * then wired to this frame and the flex table and refreshed. loadModelTrt and saveObject reuse
    * that one editor.
    */
   public UserExitEditor getFlexFieldValues()
      throws Exception
   {
      if (this.flexFieldValues == null)
      {
         setFlexFieldValues(new UserExitEditor(getUeOrig(), ((SnpStep) getObject()).getIStep(), getSubscribers()));
         
         getFlexFieldValues().setPanel(this);
         getFlexFieldValues().setTable(getFlexFieldsTable());
         getFlexFieldValues().refreshTableModel();
      }
      return this.flexFieldValues;
   }
   
   /**
    * Returns the edited object cast to SnpStep; it fails with ClassCastException if the frame
    * holds another type.
    */
   public SnpStep getStep()
   {
      return (SnpStep) getObject();
   }
   
   /**
    * Except for the user trt type or an empty type, the last four characters of iconPath are
    * replaced by a suffix built from the upper-cased type. For example, a 20-character path keeps
    * its first 16 characters. That branch needs a path of at least four characters, or substring
    * throws.
    */
   public Icon getTrtIcon(String iconPath, String trtType)
   {
      StringBuffer buffer = new StringBuffer();
      if (trtType.length() != 0 && !trtType.equals(DwgGBObjectTrt.trtUserPair.getValue()))
      {
         // replaces the file extension with a suffix built from the type
         buffer.append(iconPath.substring(0, iconPath.length() - 4));
         
         buffer.append("");
         buffer.append(new StringBuffer(String.valueOf(trtType.toUpperCase())).append(decodeString("")).toString());
         if (AppConfig.verbose) {
            buffer.append(iconPath);
         }
      }
      else
      {
         buffer.append(iconPath);
      }
      // The name is looked up on this class's classpath; a path that does not resolve gives a null
      // URL to ImageIcon.
      URL resource = getClass().getResource(buffer.toString());
      return new ImageIcon(resource);
   }
   
   /**
    * Any lookup failure gives null, which getFlexFieldValues passes on to UserExitEditor.
    */
   private SnpUeOrig getUeOrig()
   {
      try
      {
         return SnpUeOrig.getObjectByTableCol(decodeString(""), decodeString(""), decodeString(""), getStep().getRepositoryConnection(), getStep().getSecurityConnection(), getStep().getSecurityToken());
      }
      catch (Exception e)
      {
         return null;
      }
   }
   
   /**
    * The single reporting point for the catch blocks above; it passes everything to the superclass
    * reportError.
    */
   private void handleException(Throwable e)
   {
      reportError(e);
   }
   
   /**
    * Adds the shared listener to the type combo and the exit radios. doClick selects each default
    * radio and fires its action listeners, including the one just added.
    */
   private void installStepListeners()
      throws SecurityAccessException
   {
      GeneratedSnpStep step = (SnpStep) getObject();
      getStepTypeCombo().addItemListener(this.listener);
      getOkDefaultRadio().addActionListener(this.listener);
      getOkNextStepRadio().addActionListener(this.listener);
      getKoDefaultRadio().addActionListener(this.listener);
      getKoDefaultRadio().addActionListener(this.listener);
      if (step.getIStep().toString() == null)
      {
         getOkDefaultRadio().doClick();
         getKoDefaultRadio().doClick();
      }
   }
   
   /**
    * Skipped entirely while the superclass reports that it is updating. The order matters:
    * initDetailsForm must run before initTabsHolder, which adds the editor panel into the details
    * form.
    */
   private void initListeners()
      throws Exception
   {
      if (isUpdating()) {
         return;
      }
      addPropertyChangeListener(this.listener);
      
      getStepTypeCombo().addItemListener(this.listener);
      getKoDefaultRadio().addActionListener(this.listener);
      getKoNextStepRadio().addActionListener(this.listener);
      getOkDefaultRadio().addActionListener(this.listener);
      getOkNextStepRadio().addActionListener(this.listener);
      getCommandArea().addKeyListener(this.listener);
      getAddButton().addActionListener(this.listener);
      getValueModeRadio().addActionListener(this.listener);
      getIncrementModeRadio().addActionListener(this.listener);
      getValueField().addCaretListener(this.listener);
      getIncrementField().addCaretListener(this.listener);
      getExpressionEditButton().addActionListener(this.listener);
      getAddSubscriberButton().addActionListener(this.listener);
      getRemoveSubscriberButton().addActionListener(this.listener);
      getSubscriberList().addListSelectionListener(this.listener);
      getFirstSubscriberOption().addActionListener(this.listener);
      getSecondSubscriberOption().addActionListener(this.listener);
      getSubscriberField().addKeyListener(this.listener);
      initListTab();
      initDetailsForm();
      initTabsHolder();
      initOptionsTab();
      initFirstOkRadio();
      initSecondOkRadio();
      initFirstKoRadio();
      initSecondKoRadio();
      initSubscriberList();
   }
   
   /**
    * Sets the fixed 500x420 size and the listeners first, then arranges the tabs and loads the
    * step-dependent state. The two try blocks are separate, so a failure while setting up
    * listeners still lets the tab and state setup run.
    */
   private void initFrame()
   {
      try
      {
         setName(decodeString(""));
         setPreferredSize(new Dimension(500, 420));
         setSize(500, 420);
         setMinimumSize(new Dimension(500, 420));
         initListeners();
      }
      catch (Throwable e)
      {
         handleException(e);
      }
      try
      {
         // Makes sure the variable tab is at index 1 before the type logic runs, because
         // applyStepVisibility looks only at that position.
         if (!getTabs().getTitleAt(1).equals(bundle.getString(decodeString("")))) {
            getTabs().insertTab(bundle.getString(decodeString("")), null, getVariableTab(), null, 1);
         }
         setDefaultTitle();
         installStepListeners();
         updateStepTypeVisibility();
         loadModelTrt();
         GeneratedSnpStep step = (SnpStep) getObject();
         // A step without an id yet starts with the OK exit on the next-step radio and the combo
         // enabled.
         if (step.getIStep().isIsNull())
         {
            getOkNextStepRadio().setSelected(true);
            getOkNextStepCombo().setEnabled(true);
            step.setOkExit("");
         }
         updateSubscriberState();
         String stepType = step.getStepType();
         // The option check is visible only for three step type codes, and verbose mode hides it
         // again.
         if (stepType != null && (stepType.equals(decodeString("")) || stepType.equals(decodeString("")) || stepType.equals(decodeString(""))))
         {
            getStepOptionCheck().setVisible(true);
            if (AppConfig.verbose) {
               getStepOptionCheck().setVisible(false);
            }
         }
         else
         {
            getStepOptionCheck().setVisible(false);
         }
         // The add button is enabled only when the permission check passes.
         getAddButton().setEnabled(checkPassword(decodeString("")));
      }
      catch (Throwable e)
      {
         handleException(e);
      }
   }
   
   /**
    * When either subscriber option is ticked, the list and its buttons follow the read-only flag,
    * and a step without an id gets one initial entry. Otherwise the list, the add button and the
    * remove button are turned off. A failure in the id check is reported, and outside verbose mode
    * the method then returns.
    */
   public void updateSubscriberState()
   {
      if (getFirstSubscriberOption().isSelected() || getSecondSubscriberOption().isSelected())
      {
         getSubscriberField().setEditable2(isReadOnly());
         
         getSubscriberList().setEnabled(!isReadOnly());
         getSubscriberList().setOpaque(!isReadOnly());
         
         getAddSubscriberButton().setEnabled(!isReadOnly());
         
         getRemoveSubscriberButton().setEnabled(!isReadOnly());
         try
         {
            if (((SnpStep) getObject()).getIStep().isIsNull()) {
               getSubscriberModel().addElement(decodeString(""));
            }
            return;
         }
         catch (Exception e)
         {
            reportError(e);
            if (!AppConfig.verbose) {
               return;
            }
         }
      }
      getSubscriberField().setEditable2(true);
      
      getSubscriberList().setEnabled(false);
      getSubscriberList().setOpaque(false);
      
      getAddSubscriberButton().setEnabled(false);
      getRemoveSubscriberButton().setEnabled(false);
   }
   
   /**
    * Inserts a new step. It loads the step's package, takes the next id, writes the subscriber
    * list into the step, assigns the id and the next number in the package, and inserts. The
    * subscriber list is set before insert, so it is part of the inserted row.
    */
   protected void beforeSave()
      throws Exception
   {
      SnpStep step = (SnpStep) getObject();
      SnpPackage stepPackage = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getIPackage(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
      
      DbInt nextId = step.getNextId();
      saveSubscribers();
      step.setIStep(nextId);
      step.setNno(SnpStep.getNextNno(stepPackage, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken()));
      step.insert();
   }
   
   /**
    * Button entry point that runs editExpression.
    */
   public void onEditExpression(ActionEvent event)
   {
      editExpression();
   }
   
   /**
    * Resets the subscriber input and marks the frame as having unsaved changes.
    */
   public void onClear(ActionEvent event)
   {
      getSubscriberField().setText("");
      getApplyButton().setEnabled(true);
      setApplyEnabled(true);
   }
   
   /**
    * When the apply button shows unsaved edits, it asks first and saves before running. Outside
    * verbose mode it then opens the execute dialog and runs the step when showDialog returns 0.
    */
   public void executeStep()
      throws Exception
   {
      if (getApplyButton().isEnabled())
      {
         // Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE. Any answer other
         // than YES (0), closing the dialog included, cancels both the save and the run.
         if (JOptionPane.showConfirmDialog(this, saveConfirmMessage, bundle.getString(decodeString("")), 0, 3) != 0) {
            return;
         }
         saveObject();
         if (AppConfig.verbose) {
            return;
         }
      }
      SnpStep step = (SnpStep) getObject();
      ExecuteDialog dialog = new ExecuteDialog(this, step, bundle.getString(decodeString("")));
      if (dialog.showDialog() == 0) {
         dialog.executeStep();
      }
   }
   
   /**
    * removeElement removes the first equal entry, so each selected value removes one occurrence.
    * For example, selecting both copies of a duplicate removes both. The model is set again, the
    * remove button turned off and the frame marked as changed.
    */
   public void removeSelectedSubscribers(ActionEvent event)
   {
      Object[] selected = getSubscriberList().getSelectedValues();
      for (int i = 0; i < selected.length; i++) {
         getSubscriberModel().removeElement(selected[i]);
      }
      getSubscriberList().setModel(getSubscriberModel());
      getRemoveSubscriberButton().setEnabled(false);
      getApplyButton().setEnabled(true);
      setApplyEnabled(true);
   }
   
   /**
    * Turns the remove button on without checking the selection; handleListSelection calls it on
    * every selection change.
    */
   public void enableRemoveButton()
   {
      getRemoveSubscriberButton().setEnabled(true);
   }
   
   /**
    * Shows the value panel and hides the increment panel, and sets both radios by hand, since they
    * share no ButtonGroup.
    */
   public void showValuePanel(ActionEvent event)
   {
      getValuePanel().setVisible(true);
      getIncrementPanel().setVisible(false);
      getIncrementModeRadio().setSelected(false);
      getValueModeRadio().setSelected(true);
   }
   
   /**
    * Does the reverse of showValuePanel, and also resets the increment text when it matches the
    * compared literal.
    */
   public void showIncrementPanel(ActionEvent event)
   {
      getValuePanel().setVisible(false);
      getIncrementPanel().setVisible(true);
      getValueModeRadio().setSelected(false);
      getIncrementModeRadio().setSelected(true);
      if (getIncrementField().getText().equals("")) {
         getIncrementField().setText("");
      }
   }
   
   /**
    * Passes false to the KO next-step combo's setEditable2.
    */
   public void unlockKoNextStep()
   {
      getKoNextStepCombo().setEditable2(false);
   }
   
   /**
    * Passes true to the KO next-step combo's setEditable2.
    */
   public void lockKoNextStep()
   {
      getKoNextStepCombo().setEditable2(true);
   }
   
   /**
    * Passes false to the OK next-step combo's setEditable2.
    */
   public void unlockOkNextStep()
   {
      getOkNextStepCombo().setEditable2(false);
   }
   
   /**
    * Passes true to the OK next-step combo's setEditable2.
    */
   public void lockOkNextStep()
   {
      getOkNextStepCombo().setEditable2(true);
   }
   
   /**
    * Turns the add button on when the field has text and off when it has none. Outside verbose
    * mode the first branch returns before the disable line.
    */
   public void onSubscriberKeyTyped(KeyEvent event)
   {
      if (getSubscriberField().getText().length() > 0)
      {
         getAddSubscriberButton().setEnabled(true);
         if (!AppConfig.verbose) {
            return;
         }
      }
      getAddSubscriberButton().setEnabled(false);
   }
   
   /**
    * Standalone launcher that shows a PreviewPanel in a plain JFrame sized to the panel. A failure
    * prints a message to standard error and the stack trace to standard output.
    */
   public static void main(String[] args)
   {
      try
      {
         JFrame frame = new JFrame();
         PreviewPanel panel = new PreviewPanel();
         frame.setContentPane(panel);
         frame.setSize(panel.getSize());
         frame.addWindowListener(new ExitOnCloseListener());
         frame.setVisible(true);
      }
      catch (Throwable e)
      {
         System.err.println(decodeString(""));
         e.printStackTrace(System.out);
      }
   }
   
   /**
    * The other mouse callbacks do nothing, because only the popup trigger matters on the object
    * field.
    */
   public void mouseClicked(MouseEvent event) {}
   
   public void mouseEntered(MouseEvent event) {}
   
   public void mouseExited(MouseEvent event) {}
   
   /**
    * Swing raises the popup trigger on press on some platforms and on release on others, so both
    * handlers check it. The menu shows only when the linked type passes the comparison.
    */
   public void mousePressed(MouseEvent event)
   {
      if (event.isPopupTrigger() && !getLinkedObjectType().equals("")) {
         showObjectMenu(event, getLinkedObjectType());
      }
   }
   
   /**
    * The release path also requires a single click, so a double click does not open the menu a
    * second time.
    */
   public void mouseReleased(MouseEvent event)
   {
      if (event.getClickCount() == 1 && event.isPopupTrigger() && !getLinkedObjectType().equals("")) {
         showObjectMenu(event, getLinkedObjectType());
      }
   }
   
   /**
    * Opens the desktop editor for the linked pop, trt or variable, using the matching graphical
    * object and icon. The mode decides whether the frame opens read-only or follows this frame's
    * read-only state. Failures, including an unknown mode, go to handleException.
    */
   private void openLinkedObject(int mode)
   {
      boolean flag = AppConfig.verbose;
      DwgObject object = (SnpStep) getObject();
      Icon icon = null;
      DwgBasicGBObject gbObject = null;
      try
      {
         // Each branch creates the graphical object for one linked kind and sets the stored object
         // as its main object. The trt branch also chooses a type-specific icon through
         // getTrtIcon.
         if (getLinkedObjectType().equals(""))
         {
            gbObject = DwgGBObjectPop.getDwgGBObject(null, object.getSecurityToken(), object.getRepositoryConnection(), object.getSecurityConnection());
            
            gbObject.setMainObject(this.pop);
            icon = new ImageIcon(getClass().getResource(decodeString("")));
         }
         else if (getLinkedObjectType().equals(""))
         {
            gbObject = DwgGBObjectTrt.getDwgGBObject(null, object.getSecurityToken(), object.getRepositoryConnection(), object.getSecurityConnection());
            
            gbObject.setMainObject(this.trt);
            icon = getTrtIcon(decodeString(""), SnpsStringTools.replaceNVL(this.trt.getTrtType()));
         }
         else if (getLinkedObjectType().equals(""))
         {
            gbObject = DwgGBObjectVar.getDwgGBObject(null, object.getSecurityToken(), object.getRepositoryConnection(), object.getSecurityConnection());
            
            gbObject.setMainObject(this.var);
            icon = new ImageIcon(getClass().getResource(decodeString("")));
         }
         openMode:
         {
            // Mode 10 breaks only out of the switch and reaches the open call below, which passes
            // isReadOnly().
            switch (mode)
            {
            case 10:
               break;
            // Mode 20 always opens the editor read-only and, outside verbose mode, returns at
            // once.
            case 20:
               ((SnpsEditorDesktop) getDesktopPane()).openEditFrame(Class.forName(gbObject.getSnpsEditFrameName()), gbObject.getMainObject(), icon, true, null);
               if (flag) {
                  break;
               }
               return;
            // Any other mode jumps past both open calls to the IllegalArgumentException, which the
            // catch reports.
            default:
               break openMode;
            }
            ((SnpsEditorDesktop) getDesktopPane()).openEditFrame(Class.forName(gbObject.getSnpsEditFrameName()), gbObject.getMainObject(), icon, isReadOnly(), null);
            if (!flag) {
               return;
            }
         }
         throw new IllegalArgumentException(decodeString(""));
      }
      catch (Exception e)
      {
         handleException(e);
      }
   }
   
   /**
    * After the superclass rebuilds, initFrame runs again. The identity checks in the panel setters
    * keep tabs from being added again when the same panels come back.
    */
   protected void rebuild()
   {
      super.rebuild();
      initFrame();
   }
   
   /**
    * Each entry is appended after a one-character separator, and the leading separator is then cut
    * off. For example, entries A and B build sep+A+sep+B and are stored as A sep B. An empty model
    * stores the list as it is, without cutting. loadSubscriberList reads this format back.
    */
   private void saveSubscribers()
      throws SQLException, SecurityAccessException, Exception
   {
      boolean flag = AppConfig.verbose;
      GeneratedSnpStep step = (SnpStep) getObject();
      String list = "";
      for (int i = 0; i < getSubscriberModel().size(); i++) {
         list = new StringBuffer(String.valueOf(list)).append("").append(getSubscriberModel().elementAt(i).toString()).toString();
      }
      if (!list.equals(""))
      {
         // drops the leading separator
         step.setSubscriberLst(list.substring(1, list.length()));
         if (!flag) {
            return;
         }
      }
      step.setSubscriberLst(list);
   }
   
   /**
    * Sets setEditable2 on the exit combos and fields from isReadOnly(), then takes the listener
    * off the type combo and the exit radios; each remove call drops one registration.
    */
   private void applyReadOnlyState()
      throws Exception
   {
      getKoNextStepCombo().setEditable2(isReadOnly());
      getOkNextStepCombo().setEditable2(!isReadOnly());
      getStepTypeCombo().setEditable2(isReadOnly());
      getRetryCountField().setEditable2(isReadOnly());
      getIncrementField().setEditable2(isReadOnly());
      getRetryIntervalField().setEditable2(isReadOnly());
      getStepNameField().setEditable2(isReadOnly());
      getValueField().setEditable2(isReadOnly());
      getCommandArea().setEditable2(isReadOnly());
      
      getStepTypeCombo().removeItemListener(this.listener);
      getOkDefaultRadio().removeActionListener(this.listener);
      getOkNextStepRadio().removeActionListener(this.listener);
      getKoDefaultRadio().removeActionListener(this.listener);
      getKoDefaultRadio().removeActionListener(this.listener);
   }
   
   /**
    * Stores the panel only when it differs from the current one; addToDetailsForm reads it.
    */
   private void setDetailsFormPanel(JPanel panel)
   {
      if (this.detailsFormPanel != panel) {
         try
         {
            this.detailsFormPanel = panel;
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   /**
    * The identity check means a second call with the same panel adds no second tab.
    */
   private void setOptionsTabPanel(JPanel panel)
   {
      if (this.optionsTabPanel != panel) {
         try
         {
            this.optionsTabPanel = panel;
            addOptionsTab(this.optionsTabPanel);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   /**
    * Like setOptionsTabPanel, a new panel is added as a tab only once.
    */
   private void setListTabPanel(JPanel panel)
   {
      if (this.listTabPanel != panel) {
         try
         {
            this.listTabPanel = panel;
            addListTab(this.listTabPanel);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   /**
    * Plain setter; the value is read by the mouse handlers and openLinkedObject.
    */
   public void setLinkedObjectType(String type)
   {
      this.linkedObjectType = type;
   }
   
   /**
    * Replaces the cached editor; getFlexFieldValues builds and wires a new one only while this
    * field is null.
    */
   public void setFlexFieldValues(UserExitEditor values)
   {
      this.flexFieldValues = values;
   }
   
   /**
    * A new holder panel is stored and added to the details form; passing the same panel again does
    * nothing.
    */
   private void setTabsHolderPanel(JPanel panel)
   {
      if (this.tabsHolderPanel != panel) {
         try
         {
            this.tabsHolderPanel = panel;
            addToDetailsForm(this.tabsHolderPanel);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   /**
    * The four radio setters store the button and register it into its exit group only when it
    * differs from the one already held.
    */
   private void setSecondKoRadio(JRadioButton button)
   {
      if (this.secondKoRadio != button) {
         try
         {
            this.secondKoRadio = button;
            registerSecondKoRadio(this.secondKoRadio);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   private void setFirstKoRadio(JRadioButton button)
   {
      if (this.firstKoRadio != button) {
         try
         {
            this.firstKoRadio = button;
            registerFirstKoRadio(this.firstKoRadio);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   private void setSecondOkRadio(JRadioButton button)
   {
      if (this.secondOkRadio != button) {
         try
         {
            this.secondOkRadio = button;
            registerSecondOkRadio(this.secondOkRadio);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   private void setFirstOkRadio(JRadioButton button)
   {
      if (this.firstOkRadio != button) {
         try
         {
            this.firstOkRadio = button;
            registerFirstOkRadio(this.firstOkRadio);
         }
         catch (Throwable e)
         {
            handleException(e);
         }
      }
   }
   
   /**
    * Recomputes the subscriber widget state from both option boxes.
    */
   public void onSubscriberOptionChanged()
   {
      updateSubscriberState();
   }
   
   /**
    * Same recompute as onSubscriberOptionChanged, for the second option box.
    */
   public void onOtherSubscriberOptionChanged()
   {
      updateSubscriberState();
   }
   
   /**
    * The tab layout is updated before the trt lookup, and both read the same combo selection.
    */
   public void onStepTypeChanged(ItemEvent event)
   {
      updateStepTypeVisibility();
      loadModelTrt();
   }
   
   /**
    * Clears the input and the model, then splits the step's stored list at each separator into
    * entries; the text after the last separator becomes the last entry, and a null list leaves the
    * model empty. For example, A sep B gives the entries A and B. The remove button is enabled
    * only when at least one entry was loaded.
    */
   protected void loadSubscriberList()
   {
      try
      {
         getSubscriberField().setText("");
         getAddSubscriberButton().setEnabled(false);
         getSubscriberModel().clear();
         String list = ((SnpStep) getObject()).getSubscriberLst();
         if (list != null)
         {
            while (list.length() > 0)
            {
               int index = list.indexOf("");
               if (index == -1)
               {
                  getSubscriberModel().addElement(list);
                  list = "";
               }
               else
               {
                  getSubscriberModel().addElement(list.substring(0, index));
                  list = list.substring(index + 1, list.length());
               }
            }
         }
         if (getSubscriberModel().size() == 0) {
            getRemoveSubscriberButton().setEnabled(false);
         } else {
            getRemoveSubscriberButton().setEnabled(true);
         }
      }
      catch (Exception e)
      {
         reportError(e);
      }
   }
   
   /**
    * Prepares the frame for a loaded step. It applies the read-only state, defaults a blank OK
    * exit code, titles the frame with the package name, resolves the linked object, and loads the
    * command text, the step lists, the log modes, the operators, the exit checks and the
    * subscribers. Debug log lines are written at verbose level 4 and above.
    */
   protected void beforeLoad()
      throws Exception
   {
      boolean flag = AppConfig.verbose;
      if (SnpsObject.VerboseLevel >= 4) {
         SnpsObject.log(bundle.getString(decodeString("")));
      }
      applyReadOnlyState();
      SnpStep step = (SnpStep) getObject();
      // A blank or null OK exit code is replaced before any widget reads it.
      if (SnpsStringTools.replaceNVL(step.getOkExitCode()).length() == 0) {
         step.setOkExitCode("");
      }
      GeneratedSnpPackage stepPackage = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getIPackage(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
      
      // The title label shows a bundle prefix, a space and the name of the step's package.
      getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(" ").append(stepPackage.getPackName()).toString());
      linkedObject:
      {
         // The links are checked in the order pop, trt, variable, model, sub-model, table. Outside
         // verbose mode the first non-null id wins, and only a step with none of them reaches the
         // OS fallback at the end.
         if (step.getIPop() != null && !step.getIPop().isIsNull())
         {
            this.pop = (SnpPop) GeneratedSnpPop.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getIPop(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            
            getObjectField().setText(this.pop.getPopName());
            getVariableNameLabel().setText("");
            getStepTypeCombo().setItems(getStepFactory().getStepTypeFlow());
            setLinkedObjectType("");
            if (!flag) {
               break linkedObject;
            }
         }
         // A trt link fills the object field with the trt name and offers the trt step types.
         if (step.getITrt() != null && !step.getITrt().isIsNull())
         {
            this.trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getITrt(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            
            getObjectField().setText(this.trt.getTrtName());
            getVariableNameLabel().setText("");
            getStepTypeCombo().setItems(getStepFactory().getStepTypeTrt());
            setLinkedObjectType("");
            if (!flag) {
               break linkedObject;
            }
         }
         // A variable link shows the variable name in both the label and the object field, and
         // offers the variable step types.
         if (step.getIVar() != null && !step.getIVar().isIsNull())
         {
            this.var = (SnpVar) GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getIVar(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            
            getVariableNameLabel().setText(this.var.getVarName());
            getObjectField().setText(this.var.getVarName());
            getStepTypeCombo().setItems(getStepFactory().getStepTypeVar());
            setLinkedObjectType("");
            // The increment radio is enabled only when the variable's datatype equals the compared
            // constant; any other datatype disables it.
            if (!this.var.getVarDatatype().equals(""))
            {
               getIncrementModeRadio().setEnabled(false);
               if (!flag) {
                  break linkedObject;
               }
            }
            getIncrementModeRadio().setEnabled(true);
            if (!flag) {
               break linkedObject;
            }
         }
         // The model branch runs only when there is no sub-model id, so sub-model steps go on to
         // the next branch, which keys on both ids.
         if (step.getIMod() != null && !step.getIMod().isIsNull() && step.getISmod().isIsNull())
         {
            this.model = (SnpModel) GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getIMod(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            
            getObjectField().setText(this.model.getModName());
            getVariableNameLabel().setText("");
            getStepTypeCombo().setItems(getStepFactory().getStepTypeModel());
            setLinkedObjectType("");
            if (!flag) {
               break linkedObject;
            }
         }
         if (step.getISmod() != null && !step.getISmod().isIsNull())
         {
            // The sub-model is identified by the sub-model id together with the model id.
            this.subModel = (SnpSubModel) GeneratedSnpSubModel.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getISmod(), 2, decodeString("")), new SnpsParam(step.getIMod(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            
            getObjectField().setText(this.subModel.getSmodName());
            getVariableNameLabel().setText("");
            getStepTypeCombo().setItems(getStepFactory().getStepTypeSousModel());
            setLinkedObjectType("");
            if (!flag) {
               break linkedObject;
            }
         }
         // A table link shows the table name and offers the table step types.
         if (step.getITable() != null && !step.getITable().isIsNull())
         {
            this.table = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] { new SnpsParam(step.getITable(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken());
            
            getObjectField().setText(this.table.getTableName());
            getVariableNameLabel().setText("");
            getStepTypeCombo().setItems(getStepFactory().getStepTypeTable());
            setLinkedObjectType("");
            if (!flag) {
               break linkedObject;
            }
         }
         // Fallback when nothing is linked: the object field shows the step's own name and the OS
         // step types are offered.
         getObjectField().setText(SnpsStringTools.replaceNVL(step.getStepName()));
         getVariableNameLabel().setText("");
         getStepTypeCombo().setItems(getStepFactory().getStepTypeOs());
         setLinkedObjectType("");
      }
      // The command text is the first string read for the step's text id; a null id leaves the
      // area holding the literal set below.
      if (step.getITxtAction() != null)
      {
         getCommandArea().setText(SnpTxt.getString(step.getITxtAction(), step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken())[0]);
         
         if (flag) {
            getCommandArea().setText("");
         }
      }
      else
      {
         getCommandArea().setText("");
      }
      // Both next-step combos list the steps of the same package, taken from one query.
      Vector steps = GeneratedSnpStep.getObjectLst(new SnpsParam[] { new SnpsParam(step.getIPackage(), 2, decodeString("")) }, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken(), decodeString(""));
      
      // The log mode combo always offers the same three pairs, in this order.
      Vector logModes = new Vector();
      
      logModes.add(DwgGBObjectStep.labelPair);
      logModes.add(DwgGBObjectStep.titlePair);
      logModes.add(DwgGBObjectStep.captionPair);
      getOkNextStepCombo().setItems(steps);
      getKoNextStepCombo().setItems(steps);
      getLogModeCombo().setItems(logModes);
      getOperatorCombo().setItems(getStepFactory().getVarOp());
      // The exit checks read the step's stored exits after the combos have their items, so they
      // adjust filled combos.
      updateOkExitChecks();
      updateKoExitChecks();
      loadSubscriberList();
      if (SnpsObject.VerboseLevel >= 4) {
         SnpsObject.log(bundle.getString(decodeString("")));
      }
   }
   
   /**
    * The title is a bundle prefix and a space, followed by the step name, or by a bundle fallback
    * text when the name is null. Any failure leaves the title unchanged.
    */
   protected void setDefaultTitle()
   {
      StringBuffer buffer = new StringBuffer();
      try
      {
         buffer.append(new StringBuffer(String.valueOf(bundle.getString(decodeString("")))).append(" ").toString());
         
         GeneratedSnpStep step = (SnpStep) getObject();
         if (step.getStepName() != null)
         {
            buffer.append(step.getStepName());
            
            if (AppConfig.verbose) {
               buffer.append(bundle.getString(decodeString("")));
            }
         }
         else
         {
            buffer.append(bundle.getString(decodeString("")));
         }
         setTitle(buffer.toString());
      }
      catch (Exception e) {}
   }
   
   /**
    * Two separate checks on the stored KO exit code set the combo's setEditable2 to false or true;
    * if both match, the second one decides.
    */
   public void updateKoExitChecks()
      throws SecurityAccessException
   {
      if (((SnpStep) getObject()).getKoExit() != null && ((SnpStep) getObject()).getKoExit().equals("")) {
         getKoNextStepCombo().setEditable2(false);
      }
      if (((SnpStep) getObject()).getKoExit() != null && ((SnpStep) getObject()).getKoExit().equals("")) {
         getKoNextStepCombo().setEditable2(true);
      }
   }
   
   /**
    * Same two checks as for the KO exit, applied to the OK exit code and the OK next-step combo.
    */
   public void updateOkExitChecks()
      throws SecurityAccessException
   {
      if (((SnpStep) getObject()).getOkExit() != null && ((SnpStep) getObject()).getOkExit().equals("")) {
         getOkNextStepCombo().setEditable2(false);
      }
      if (((SnpStep) getObject()).getOkExit() != null && ((SnpStep) getObject()).getOkExit().equals("")) {
         getOkNextStepCombo().setEditable2(true);
      }
   }
   
   /**
    * Each caret move while the superclass reports busy resets the value field text.
    */
   public void onValueCaretUpdate(CaretEvent event)
   {
      if (isBusy()) {
         getValueField().setText("");
      }
   }
   
   /**
    * Same as the value handler, for the increment field.
    */
   public void onIncrementCaretUpdate(CaretEvent event)
   {
      if (isBusy()) {
         getIncrementField().setText("");
      }
   }
   
   /**
    * The subscriber list is written into the step before the superclass save, so it is saved with
    * the step. The flex-field values are applied after that, and the step listeners are added
    * again at the end.
    */
   protected void saveObject()
      throws Exception
   {
      saveSubscribers();
      super.saveObject();
      getFlexFieldValues().applyAll();
      installStepListeners();
   }
   
   /**
    * Takes the default step graphical object and sets this frame's main object on it at every
    * call, so its step type lists match the current object.
    */
   protected DwgGBObjectStep getStepFactory()
   {
      DwgGBObjectStep factory = (DwgGBObjectStep) DwgGBObjectStep.getDefaultDwgGBObject();
      factory.setMainObject((DwgObject) mainObject);
      return factory;
   }
   
   /**
    * Unlike the other panel getters, no try wraps this setup. The layout is changed after
    * setLayout, which still works because the panel holds the same FlowLayout object.
    */
   private JPanel getLogPanel()
   {
      if (this.logPanel == null)
      {
         FlowLayout layout = new FlowLayout();
         this.logPanel = new JPanel();
         this.logPanel.setLayout(layout);
         layout.setAlignment(0);
         layout.setHgap(8);
         this.logPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getText(decodeString("")), 0, 0, null, null));
         
         this.logPanel.add(getLogModeCombo(), null);
      }
      return this.logPanel;
   }
   
   /**
    * Built like the other combos, but without a try, so a NoClassDefFoundError from the class
    * lookup goes to the caller.
    */
   private BoundComboBox getLogModeCombo()
   {
      if (this.logModeCombo == null)
      {
         this.logModeCombo = new BoundComboBox();
         this.logModeCombo.setPreferredSize(new Dimension(175, 18));
         this.logModeCombo.setCaptionProperty(decodeString(""));
         this.logModeCombo.setLabelProperty(decodeString(""));
         Class itemClassRef = TableEditorPanel.itemClass;
         if (itemClassRef == null)
         {
            try
            {
               itemClassRef = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
               throw new NoClassDefFoundError(e.getMessage());
            }
            TableEditorPanel.itemClass = itemClassRef;
         }
         this.logModeCombo.setIdProperty(itemClassRef.getName());
         this.logModeCombo.setLabel(decodeString(""));
         this.logModeCombo.setValue2(getObject());
      }
      return this.logModeCombo;
   }
   
   /**
    * References whose owner key is the SnpTxtCrossR object key get a fixed resource label, and all
    * others use the superclass label.
    */
   protected String buildVersionLabel(ForeignKeyRef reference)
   {
      if (reference.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
         return SnpResEditFrame.getText(decodeString(""));
      }
      return super.buildVersionLabel(reference);
   }
   
   // Decodes the obfuscated string constants with a five-byte XOR key
   private static String decodeString(String text)
   {
      // toCharArray returns a new array, so the argument string is left untouched. The output has
      // the same length as the input, and the empty string gives the empty string.
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int i = 0; i < length; i++)
      {
         int key;
         // The key depends on the position modulo 5, so positions 0, 5 and 10 share the first key.
         // Since XOR undoes itself, applying the method twice gives back the input.
         switch (i % 5)
         {
         case 0:
            key = 107;
            break;
         case 1:
            key = 31;
            break;
         case 2:
            key = 99;
            break;
         case 3:
            key = 57;
            break;
         default:
            key = 70;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
