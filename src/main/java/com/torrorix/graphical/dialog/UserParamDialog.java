/*
 * A modal Swing dialog lets the user turn a stored setting on or off and, when it is on, choose
 * either a color or an image file with one of three display modes, previewed in an ImagePanel
 * swatch. init builds the lazily created component tree, registers one shared EventDispatcher on
 * every control, centers the dialog over its owner and reads two entries from SnpsUserParamList to
 * preset the controls. Event handlers update the shared value field and the swatch, and
 * rebuildSwatch replaces the preview whenever the value changes. On OK, confirmSelection writes
 * either the file path and mode or the swatch color back into those entries, and getResult reports
 * how the dialog closed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.ImagePanel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class UserParamDialog extends JDialog {
   /**
    * Loaded once when the class initializes. Every label, option string and error title below is
    * looked up in it, so a missing key throws while the owning field or component is being built.
    */
   private static ResourceBundle bundle = ResourceBundle.getBundle(xorString(""));
   private JComboBox valueCombo = null;
   private JPanel contentPanel = null;
   private JLabel nameLabel = null;
   private JLabel valueLabel = null;
   private JPanel topPanel = null;
   private JPanel optionsPanel = null;
   /**
    * Holds the current image path. It is reset to the empty string whenever a color is chosen or
    * the setting is cleared, and confirmSelection uses whether it is empty to decide between
    * storing a path and storing a color.
    */
   private String value = "";
   /**
    * One listener instance receives the action and item events of all eight controls registered in
    * addListeners.
    */
   EventDispatcher listener = new EventDispatcher(this);
   private JButton colorButton = null;
   private JButton fileButton = null;
   private ImagePanel swatch = null;
   private JPanel swatchPanel = null;
   /**
    * These three strings are both the combo items, added in this order, and the values
    * applyComboSelection compares against to pick swatch modes 4, 3 and 2.
    */
   private String optionFour = bundle.getString(xorString(""));
   private String optionThree = bundle.getString(xorString(""));
   private String optionTwo = bundle.getString(xorString(""));
   private JButton cancelButton = null;
   private JButton okButton = null;
   private JPanel buttonPanel = null;
   private FlowLayout buttonLayout = null;
   /**
    * Stays -1 until OK sets 0 or Cancel sets 1. Closing through the window frame disposes the
    * dialog without changing it.
    */
   protected int result = -1;
   private JPanel mainPanel = null;
   /**
    * Groups the file and color radio buttons so that selecting one deselects the other.
    */
   private ButtonGroup radioGroup = new ButtonGroup();
   /**
    * Both parameters are fetched in init. colorParam holds either a path or an integer RGB string,
    * and modeParam holds the swatch mode used with a path.
    */
   private SnpsUserParam colorParam = null;
   private SnpsUserParam modeParam = null;
   private JRadioButton colorRadio = null;
   private JRadioButton fileRadio = null;
   private JCheckBox enableCheckBox = null;
   private JPanel enableRow = null;

   /**
    * Builds the dialog with no explicit owner, yet init still reads getOwner() to center it.
    */
   public UserParamDialog() {
      this.init();
   }

   public UserParamDialog(Frame frame, String title) {
      super(frame, title);
      this.init();
   }

   /**
    * Maps the combo's selected string to a swatch mode: 4 for optionFour, 3 for optionThree, 2 for
    * optionTwo. When OptionDialogBase.branchFlag is 0, the first match returns; otherwise the
    * later comparisons still run. A selection that matches none leaves the mode unchanged, and
    * swatch must already exist.
    */
   public void applyComboSelection() {
      int flag = OptionDialogBase.branchFlag;
      if (this.createValueCombo().getSelectedItem().equals(this.optionFour)) {
         this.swatch.setMode(4);
         if (flag == 0) {
            return;
         }
      }

      if (this.createValueCombo().getSelectedItem().equals(this.optionThree)) {
         this.swatch.setMode(3);
         if (flag == 0) {
            return;
         }
      }

      if (this.createValueCombo().getSelectedItem().equals(this.optionTwo)) {
         this.swatch.setMode(2);
      }

   }

   /**
    * Each on* wrapper runs one handler and routes any Throwable to showError, so an exception in a
    * handler becomes an error dialog instead of escaping to the event dispatch thread.
    */
   private void onChooseFile(ActionEvent event) {
      try {
         this.chooseFile(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   private void onChooseColor(ActionEvent event) {
      try {
         this.chooseColor(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   private void onComboChanged(ItemEvent event) {
      try {
         this.refreshSwatch(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   private void onOk(ActionEvent event) {
      try {
         this.confirmSelection(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   private void onFilePickSelected(ActionEvent event) {
      try {
         this.activateFilePick(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   private void onColorPickSelected(ActionEvent event) {
      try {
         this.activateColorPick(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   private void onEnableToggled(ItemEvent event) {
      try {
         this.onCheckToggled(event);
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   /**
    * Cancel records result 1 before disposing, so a caller reading getResult after the modal
    * dialog returns can tell this case apart from OK.
    */
   private void onCancel(ActionEvent event) {
      try {
         this.result = 1;
         this.dispose();
      } catch (Throwable error) {
         this.showError(error);
      }

   }

   /**
    * Returns the image path or the empty string. Nothing is written to the stored parameters until
    * confirmSelection runs.
    */
   public String getValue() {
      return this.value;
   }

   /**
    * Each create* method builds its component on the first call and returns the cached instance
    * afterwards, so the many repeated calls in this class all refer to one object. If building
    * fails, the error is shown and the partly set up or null field is returned.
    */
   private JButton createCancelButton() {
      if (this.cancelButton == null) {
         try {
            this.cancelButton = new JButton();
            this.cancelButton.setName(xorString(""));
            this.cancelButton.setText(bundle.getString(xorString("")));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.cancelButton;
   }

   private JButton createColorButton() {
      if (this.colorButton == null) {
         try {
            this.colorButton = new JButton();
            this.colorButton.setName(xorString(""));
            // The same 20 by 20 size is set as preferred, minimum and maximum, so GridBagLayout
            // keeps the button square beside its radio button.
            this.colorButton.setPreferredSize(new Dimension(20, 20));
            this.colorButton.setText(xorString(""));
            this.colorButton.setMaximumSize(new Dimension(20, 20));
            this.colorButton.setMinimumSize(new Dimension(20, 20));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.colorButton;
   }

   private JButton createFileButton() {
      if (this.fileButton == null) {
         try {
            this.fileButton = new JButton();
            this.fileButton.setName(xorString(""));
            this.fileButton.setText(xorString(""));
            this.fileButton.setMaximumSize(new Dimension(20, 20));
            this.fileButton.setPreferredSize(new Dimension(20, 20));
            this.fileButton.setMinimumSize(new Dimension(20, 20));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.fileButton;
   }

   private JButton createOkButton() {
      if (this.okButton == null) {
         try {
            this.okButton = new JButton();
            this.okButton.setName(xorString(""));
            // Preferred, minimum and maximum sizes of 79 by 25 pin the OK button's size inside the
            // right-aligned FlowLayout.
            this.okButton.setPreferredSize(new Dimension(79, 25));
            this.okButton.setText(bundle.getString(xorString("")));
            this.okButton.setMaximumSize(new Dimension(79, 25));
            this.okButton.setMinimumSize(new Dimension(79, 25));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.okButton;
   }

   private JCheckBox createEnableCheckBox() {
      if (this.enableCheckBox == null) {
         try {
            this.enableCheckBox = new JCheckBox();
            this.enableCheckBox.setName(xorString(""));
            this.enableCheckBox.setText(bundle.getString(xorString("")));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.enableCheckBox;
   }

   private JComboBox createValueCombo() {
      if (this.valueCombo == null) {
         try {
            this.valueCombo = new JComboBox<>();
            this.valueCombo.setName(xorString(""));
            // No selection is set here, so the first item added, optionFour, starts out selected.
            this.valueCombo.addItem(this.optionFour);
            this.valueCombo.addItem(this.optionThree);
            this.valueCombo.addItem(this.optionTwo);
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.valueCombo;
   }

   private JPanel createContentPanel() {
      if (this.contentPanel == null) {
         try {
            this.contentPanel = new JPanel();
            this.contentPanel.setName(xorString(""));
            this.contentPanel.setLayout(new BorderLayout());
            // The inner createContentPanel call returns the field assigned just above, because it
            // is no longer null, so both children go into the same panel.
            this.createContentPanel().add(this.createButtonPanel(), xorString(""));
            this.createContentPanel().add(this.createMainPanel(), xorString(""));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.contentPanel;
   }

   private JLabel createNameLabel() {
      if (this.nameLabel == null) {
         try {
            this.nameLabel = new JLabel();
            this.nameLabel.setName(xorString(""));
            this.nameLabel.setText(bundle.getString(xorString("")));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.nameLabel;
   }

   private JLabel createValueLabel() {
      if (this.valueLabel == null) {
         try {
            this.valueLabel = new JLabel();
            this.valueLabel.setName(xorString(""));
            this.valueLabel.setText(bundle.getString(xorString("")));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.valueLabel;
   }

   private JPanel createTopPanel() {
      if (this.topPanel == null) {
         try {
            this.topPanel = new JPanel();
            this.topPanel.setName(xorString(""));
            this.topPanel.setLayout(new GridBagLayout());
            GridBagConstraints labelConstraints = new GridBagConstraints();
            labelConstraints.gridx = 0;
            labelConstraints.gridy = 0;
            // Anchor 17 is GridBagConstraints.WEST and left-aligns the label in the single column
            // above the swatch.
            labelConstraints.anchor = 17;
            labelConstraints.insets = new Insets(0, 10, 0, 10);
            this.createTopPanel().add(this.createNameLabel(), labelConstraints);
            GridBagConstraints swatchConstraints = new GridBagConstraints();
            swatchConstraints.gridx = 0;
            swatchConstraints.gridy = 1;
            // Fill 1 is GridBagConstraints.BOTH. With both weights at 1.0, the swatch panel takes
            // all the extra space the top panel receives, so the preview grows with the dialog.
            swatchConstraints.fill = 1;
            swatchConstraints.weightx = 1.0;
            swatchConstraints.weighty = 1.0;
            swatchConstraints.insets = new Insets(0, 10, 8, 10);
            this.createTopPanel().add(this.createSwatchPanel(), swatchConstraints);
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.topPanel;
   }

   private JPanel createOptionsPanel() {
      if (this.optionsPanel == null) {
         try {
            this.optionsPanel = new JPanel();
            this.optionsPanel.setName(xorString(""));
            this.optionsPanel.setLayout(new GridBagLayout());
            this.optionsPanel.setAlignmentY(0.0F);
            // The panel is a two-column grid. Row 0 holds the value label, row 1 the combo across
            // both columns, row 2 the file radio and its button, and row 3 the color radio and its
            // button. GridBagLayout places them by gridx and gridy, not by the order they are
            // added.
            GridBagConstraints colorButtonConstraints = new GridBagConstraints();
            colorButtonConstraints.gridx = 1;
            colorButtonConstraints.gridy = 3;
            colorButtonConstraints.anchor = 17;
            colorButtonConstraints.weightx = 1.0;
            // weighty 1.0 on this last row's cell gives it all the extra vertical space.
            colorButtonConstraints.weighty = 1.0;
            colorButtonConstraints.insets = new Insets(0, 0, 4, 4);
            this.createOptionsPanel().add(this.createColorButton(), colorButtonConstraints);
            GridBagConstraints fileButtonConstraints = new GridBagConstraints();
            fileButtonConstraints.gridx = 1;
            fileButtonConstraints.gridy = 2;
            // Anchor 18 is NORTHWEST and keeps the file button at the top left of its cell.
            fileButtonConstraints.anchor = 18;
            fileButtonConstraints.weightx = 1.0;
            fileButtonConstraints.insets = new Insets(0, 0, 0, 4);
            this.createOptionsPanel().add(this.createFileButton(), fileButtonConstraints);
            GridBagConstraints comboConstraints = new GridBagConstraints();
            comboConstraints.gridx = 0;
            comboConstraints.gridy = 1;
            comboConstraints.gridwidth = 2;
            // Fill 2 is HORIZONTAL. The right inset of 40 keeps the stretched combo clear of the
            // panel's right edge.
            comboConstraints.fill = 2;
            comboConstraints.anchor = 17;
            comboConstraints.weightx = 1.0;
            comboConstraints.insets = new Insets(0, 8, 4, 40);
            this.createOptionsPanel().add(this.createValueCombo(), comboConstraints);
            GridBagConstraints labelConstraints = new GridBagConstraints();
            labelConstraints.gridx = 0;
            labelConstraints.gridy = 0;
            labelConstraints.anchor = 17;
            labelConstraints.insets = new Insets(0, 8, 0, 4);
            this.createOptionsPanel().add(this.createValueLabel(), labelConstraints);
            GridBagConstraints fileRadioConstraints = new GridBagConstraints();
            fileRadioConstraints.gridx = 0;
            fileRadioConstraints.gridy = 2;
            fileRadioConstraints.anchor = 17;
            fileRadioConstraints.insets = new Insets(0, 8, 0, 4);
            this.createOptionsPanel().add(this.createFileRadio(), fileRadioConstraints);
            GridBagConstraints colorRadioConstraints = new GridBagConstraints();
            colorRadioConstraints.gridx = 0;
            colorRadioConstraints.gridy = 3;
            colorRadioConstraints.anchor = 17;
            colorRadioConstraints.insets = new Insets(0, 8, 4, 4);
            this.createOptionsPanel().add(this.createColorRadio(), colorRadioConstraints);
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.optionsPanel;
   }

   private JPanel createButtonPanel() {
      if (this.buttonPanel == null) {
         try {
            this.buttonPanel = new JPanel();
            this.buttonPanel.setName(xorString(""));
            this.buttonPanel.setLayout(this.createButtonLayout());
            // FlowLayout ignores the name passed as a constraint, so only the order of the add
            // calls matters: OK is placed before Cancel.
            this.createButtonPanel().add(this.createOkButton(), this.createOkButton().getName());
            this.createButtonPanel()
               .add(this.createCancelButton(), this.createCancelButton().getName());
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.buttonPanel;
   }

   /**
    * Makes a new layout on each call rather than caching one. createButtonPanel calls it once,
    * when the panel is first built. Alignment 2 is FlowLayout.RIGHT.
    */
   private FlowLayout createButtonLayout() {
      FlowLayout layout = null;

      try {
         layout = new FlowLayout();
         layout.setAlignment(2);
      } catch (Throwable error) {
         this.showError(error);
      }

      return layout;
   }

   private JPanel createMainPanel() {
      if (this.mainPanel == null) {
         try {
            this.mainPanel = new JPanel();
            this.mainPanel.setName(xorString(""));
            this.mainPanel.setLayout(new BorderLayout());
            // The enable row, options panel and top panel take BorderLayout regions given by the
            // region names passed as constraints.
            this.createMainPanel().add(this.createEnableRow(), xorString(""));
            this.createMainPanel().add(this.createOptionsPanel(), xorString(""));
            this.createMainPanel().add(this.createTopPanel(), xorString(""));
            EtchedBorder etchedBorder = new EtchedBorder();
            // EtchedBorder reports insets of 2 on each side, so together with these outer values
            // the compound insets come to top 1, left 0, bottom 2 and right 0.
            EmptyBorder emptyBorder = new EmptyBorder(-1, -2, 0, -2);
            this.mainPanel.setBorder(new CompoundBorder(emptyBorder, etchedBorder));
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.mainPanel;
   }

   private JPanel createEnableRow() {
      if (this.enableRow == null) {
         try {
            this.enableRow = new JPanel();
            this.enableRow.setName(xorString(""));
            this.enableRow.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 1;
            // Anchor WEST together with weightx 1.0 keeps the lone checkbox at the left of the
            // row, however wide the row is.
            constraints.anchor = 17;
            constraints.weightx = 1.0;
            constraints.insets = new Insets(0, 10, 0, 0);
            this.createEnableRow().add(this.createEnableCheckBox(), constraints);
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.enableRow;
   }

   private JPanel createSwatchPanel() {
      if (this.swatchPanel == null) {
         try {
            // Starts empty. rebuildSwatch and onCheckToggled add and remove the ImagePanel preview
            // here.
            this.swatchPanel = new JPanel();
            this.swatchPanel.setName(xorString(""));
            this.swatchPanel.setBorder(new EtchedBorder());
            this.swatchPanel.setLayout(new BorderLayout());
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.swatchPanel;
   }

   private JRadioButton createColorRadio() {
      if (this.colorRadio == null) {
         try {
            this.colorRadio = new JRadioButton();
            this.colorRadio.setName(xorString(""));
            // Selected on creation, so the color option is the default before init applies the
            // stored parameter.
            this.colorRadio.setSelected(true);
            this.colorRadio.setText(bundle.getString(xorString("")));
            // Joining radioGroup makes file and color mutually exclusive. The inner call returns
            // the field that was just assigned.
            this.radioGroup.add(this.createColorRadio());
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.colorRadio;
   }

   private JRadioButton createFileRadio() {
      if (this.fileRadio == null) {
         try {
            this.fileRadio = new JRadioButton();
            this.fileRadio.setName(xorString(""));
            this.fileRadio.setText(bundle.getString(xorString("")));
            // The file radio starts unselected. Only init's doClick or the user selects it.
            this.radioGroup.add(this.createFileRadio());
         } catch (Throwable error) {
            this.showError(error);
         }
      }

      return this.fileRadio;
   }

   public int getResult() {
      return this.result;
   }

   public ImagePanel getSwatch() {
      return this.swatch;
   }

   /**
    * Every Throwable caught in this class ends up here and is shown through ErrorDialogs, with
    * this dialog as parent and a title from the bundle.
    */
   private void showError(Throwable error) {
      ErrorDialogs.showError(error, this, bundle.getString(xorString("")));
   }

   private void addListeners() throws Exception {
      // Called once from init, after the content pane is set. Each create* call returns the
      // component already placed in the layout, so the listener attaches to the visible controls.
      this.createFileButton().addActionListener(this.listener);
      this.createColorButton().addActionListener(this.listener);
      this.createValueCombo().addItemListener(this.listener);
      this.createCancelButton().addActionListener(this.listener);
      this.createOkButton().addActionListener(this.listener);
      this.createFileRadio().addActionListener(this.listener);
      this.createColorRadio().addActionListener(this.listener);
      this.createEnableCheckBox().addItemListener(this.listener);
   }

   private void init() {
      int flag = OptionDialogBase.branchFlag;
      try {
         this.setName(xorString(""));
         // 2 is WindowConstants.DISPOSE_ON_CLOSE.
         this.setDefaultCloseOperation(2);
         this.setSize(328, 329);
         this.setModal(true);
         this.setContentPane(this.createContentPanel());
         this.addListeners();
      } catch (Throwable error) {
         this.showError(error);
      }

      // Centers the dialog over its owner in screen coordinates. With an 800 by 600 owner at (100,
      // 50) and this 328 by 329 dialog, x = 400 - 164 + 100 = 336 and y = 300 - 164 + 50 = 186.
      // This runs outside the try, so an exception here propagates out of the constructor.
      int halfOwnerWidth = this.getOwner().getWidth() / 2;
      int halfOwnerHeight = this.getOwner().getHeight() / 2;
      this.setLocation(
         halfOwnerWidth - this.getWidth() / 2 + new Double(this.getOwner().getLocationOnScreen().getX()).intValue(),
         halfOwnerHeight
            - this.getHeight() / 2
            + new Double(this.getOwner().getLocationOnScreen().getY()).intValue()
      );
      this.colorParam = SnpsUserParamList.getInstance().getUserParam(xorString(""));
      this.modeParam = SnpsUserParamList.getInstance().getUserParam(xorString(""));

      try {
         // With no colorParam, or no stored value, no preset is applied and the controls keep
         // their creation state.
         if (this.colorParam != null && this.colorParam.getValue() != null) {
            int markerIndex = this.colorParam.getValue().indexOf("");
            // A non-empty stored value turns the setting on and shows the options before the path
            // or color branch runs.
            if (!this.colorParam.getValue().equals("")) {
               this.createEnableCheckBox().setSelected(true);
               this.createOptionsPanel().setVisible(true);
               if (markerIndex != -1) {
                  // Path branch: the stored value becomes the current value, a swatch is built
                  // from it, modeParam's number becomes the swatch mode, and the combo is set to
                  // the matching option.
                  this.setValue(this.colorParam.getValue());
                  this.rebuildSwatch();
                  this.swatch.setMode(Integer.parseInt(this.modeParam.getValue()));
                  // A match breaks out of the labeled block, skipping the remaining checks, only
                  // when branchFlag is 0.
                  modeSelection: {
                     if (this.swatch.getMode() == 4) {
                        this.createValueCombo().setSelectedItem(this.optionFour);
                        if (flag == 0) {
                           break modeSelection;
                        }
                     }

                     if (this.swatch.getMode() == 3) {
                        this.createValueCombo().setSelectedItem(this.optionThree);
                        if (flag == 0) {
                           break modeSelection;
                        }
                     }

                     if (this.swatch.getMode() == 2) {
                        this.createValueCombo().setSelectedItem(this.optionTwo);
                     }
                  }

                  // doClick fires the radio's action, which through the listener reaches
                  // activateFilePick and enables the combo and the file button.
                  this.createFileRadio().doClick();
                  // When branchFlag is 0 the method stops here; otherwise it falls through and
                  // reads the same value as a color.
                  if (flag == 0) {
                     return;
                  }
               }

               // Color branch: the stored value is parsed as an int RGB. confirmSelection stores
               // an opaque color as a negative number, for example red as -65536, and new
               // Color(int) ignores the alpha byte, giving red back. A value that is not an
               // integer throws NumberFormatException, which the catch below handles.
               Color color = new Color(Integer.parseInt(this.colorParam.getValue()));
               this.setValue("");
               this.rebuildSwatch();
               this.swatch.setBackground(color);
               this.swatch.setMode(-1);
               this.createColorRadio().doClick();
               if (flag == 0) {
                  return;
               }
            }

            // Reached for an empty stored value, or by falling through when branchFlag is not 0.
            // The setting starts off, with its options hidden.
            this.createEnableCheckBox().setSelected(false);
            this.createOptionsPanel().setVisible(false);
            this.createColorRadio().doClick();
         }
      } catch (Exception error) {
         this.createColorRadio().doClick();
      }
   }

   public void chooseColor(ActionEvent event) {
      // A null result from JColorChooser means the user canceled, and nothing changes.
      Color color = JColorChooser.showDialog(this, bundle.getString(xorString("")), (Color)null);
      if (color != null) {
         // Clearing value makes confirmSelection store the color rather than a path. Mode -1
         // matches what init sets for a stored color.
         this.setValue("");
         this.rebuildSwatch();
         this.swatch.setBackground(color);
         this.swatch.setMode(-1);
      }
   }

   public void chooseFile(ActionEvent event) {
      JFileChooser chooser = new JFileChooser("");
      // The two extension strings and the description are passed to ExtensionFileFilter for the
      // chooser's filter.
      String[] extensions = new String[]{xorString(""), xorString("")};
      chooser.setFileFilter(
         new ExtensionFileFilter(extensions, bundle.getString(xorString("")))
      );
      // Only an approved choice (0, JFileChooser.APPROVE_OPTION) changes anything.
      // applyComboSelection then gives the newly built swatch the mode currently shown in the
      // combo.
      if (chooser.showOpenDialog(this) == 0) {
         this.setValue(chooser.getSelectedFile().getAbsolutePath());
         this.rebuildSwatch();
         this.applyComboSelection();
      }
   }

   /**
    * result is set to 0 before anything can fail, and the finally block disposes the dialog on
    * every path. With the box checked and a path present, the path and swatch mode are stored;
    * with the box checked and no path, the swatch background's RGB is stored. When the box is
    * unchecked, or on any exception, colorParam is set to the empty string. With branchFlag 0 the
    * first stored result stands; any other value lets later steps overwrite it.
    */
   public void confirmSelection(ActionEvent event) {
      int flag = OptionDialogBase.branchFlag;
      this.result = 0;

      try {
         if (this.createEnableCheckBox().isSelected()) {
            if (!this.getValue().equals("")) {
               this.colorParam.setValue(this.getValue());
               this.modeParam.setValue(String.valueOf(this.swatch.getMode()));
               if (flag == 0) {
                  return;
               }
            }

            // getRGB includes the alpha byte, so an opaque color is stored as a negative decimal
            // string, which init parses back.
            int rgb = this.getSwatch().getBackground().getRGB();
            this.colorParam.setValue(String.valueOf(rgb));
            if (flag == 0) {
               return;
            }
         }

         this.colorParam.setValue("");
      } catch (Exception error) {
         this.colorParam.setValue("");
      } finally {
         this.dispose();
      }
   }

   /**
    * When checked, the options are shown and, with branchFlag 0, the current swatch is kept. When
    * unchecked, the value is cleared, a swatch is rebuilt from it, the options are hidden and the
    * swatch is taken out of the panel, so no preview remains.
    */
   public void onCheckToggled(ItemEvent event) {
      if (this.createEnableCheckBox().isSelected()) {
         this.createOptionsPanel().setVisible(true);
         if (OptionDialogBase.branchFlag == 0) {
            return;
         }
      }

      this.setValue("");
      this.rebuildSwatch();
      this.createOptionsPanel().setVisible(false);
      if (this.swatch != null) {
         this.createSwatchPanel().remove(this.swatch);
      }
   }

   /**
    * Item events from the combo land here. The new selection's mode is applied and the swatch
    * repainted so the preview shows it at once.
    */
   public void refreshSwatch(ItemEvent event) {
      this.applyComboSelection();
      this.swatch.repaint();
   }

   /**
    * Color mode enables only the color button. The combo and file button are disabled, since
    * confirmSelection stores a mode only together with a path.
    */
   public void activateColorPick(ActionEvent event) {
      this.createValueCombo().setEnabled(false);
      this.createFileButton().setEnabled(false);
      this.createColorButton().setEnabled(true);
   }

   /**
    * The reverse of activateColorPick: mode and path controls are enabled and the color button is
    * disabled.
    */
   public void activateFilePick(ActionEvent event) {
      this.createValueCombo().setEnabled(true);
      this.createFileButton().setEnabled(true);
      this.createColorButton().setEnabled(false);
   }

   /**
    * Standalone launcher. It builds the dialog without an owner frame, shows it, grows it by the
    * window insets so the content area keeps its full size, and on failure prints a message to
    * standard error and the stack trace to standard output.
    */
   public static void main(String[] args) {
      try {
         UserParamDialog dialog = new UserParamDialog();
         dialog.setModal(true);
         dialog.addWindowListener(new ExitOnCloseListener5());
         dialog.show();
         Insets insets = dialog.getInsets();
         dialog.setSize(
            dialog.getWidth() + insets.left + insets.right, dialog.getHeight() + insets.top + insets.bottom
         );
         dialog.setVisible(true);
      } catch (Throwable error) {
         System.err.println(xorString(""));
         error.printStackTrace(System.out);
      }
   }

   public void setValue(String value) {
      this.value = value;
   }

   /**
    * Replaces the reference only. Unlike rebuildSwatch, it does not add the panel to swatchPanel.
    */
   public void setSwatch(ImagePanel swatch) {
      this.swatch = swatch;
   }

   /**
    * Builds a new ImagePanel from the current value, so callers set value first. The old panel is
    * removed before the new one is added, and the same content pane is set again after the change.
    */
   public void rebuildSwatch() {
      if (this.swatch != null) {
         this.createSwatchPanel().remove(this.swatch);
      }

      this.swatch = new ImagePanel(this.getValue());
      this.createSwatchPanel().add(this.swatch, xorString(""));
      this.setContentPane(this.createContentPanel());
   }

   /**
    * These static package-private bridges take the dialog as an argument and expose its private
    * controls and on* wrappers to other classes in this package. Each get method pairs with a
    * forward method for the same control.
    */
   static JButton getFileButton(UserParamDialog dialog) {
      return dialog.createFileButton();
   }

   static void forwardOnFilePick(UserParamDialog dialog, ActionEvent event) {
      dialog.onChooseFile(event);
   }

   static JButton getColorButton(UserParamDialog dialog) {
      return dialog.createColorButton();
   }

   static void forwardOnChooseColor(UserParamDialog dialog, ActionEvent event) {
      dialog.onChooseColor(event);
   }

   static JButton getCancelButton(UserParamDialog dialog) {
      return dialog.createCancelButton();
   }

   static void forwardOnCancel(UserParamDialog dialog, ActionEvent event) {
      dialog.onCancel(event);
   }

   static JButton getOkButton(UserParamDialog dialog) {
      return dialog.createOkButton();
   }

   static void forwardOnOk(UserParamDialog dialog, ActionEvent event) {
      dialog.onOk(event);
   }

   static JRadioButton getFileRadio(UserParamDialog dialog) {
      return dialog.createFileRadio();
   }

   static void forwardOnFilePickSelected(UserParamDialog dialog, ActionEvent event) {
      dialog.onFilePickSelected(event);
   }

   static JRadioButton getColorRadio(UserParamDialog dialog) {
      return dialog.createColorRadio();
   }

   static void forwardOnColorPickSelected(UserParamDialog dialog, ActionEvent event) {
      dialog.onColorPickSelected(event);
   }

   static JComboBox getValueCombo(UserParamDialog dialog) {
      return dialog.createValueCombo();
   }

   static void forwardOnComboChanged(UserParamDialog dialog, ItemEvent event) {
      dialog.onComboChanged(event);
   }

   static JCheckBox getEnableCheckBox(UserParamDialog dialog) {
      return dialog.createEnableCheckBox();
   }

   static void forwardOnEnableToggled(UserParamDialog dialog, ItemEvent event) {
      dialog.onEnableToggled(event);
   }

   // Decodes an obfuscated string literal with a repeating five-value XOR key.
   private static String xorString(final String str) {
      // Works on the copy returned by toCharArray, so the argument is left untouched.
      char[] chars = str.toCharArray();

      // The pre-decrement in the test starts at the last index and stops after index 0, so each
      // character is visited once, from last to first.
      for (int i = chars.length; 0 <= --i; ) {
         int key;
         // The key depends only on the index modulo 5: index 7 gives 7 % 5 = 2 and key 40, and
         // index 10 gives key 30. XOR with the same key twice restores a character, so the method
         // is its own inverse.
         switch (i % 5) {
            case 0:
               key = 30;
               break;
            case 1:
               key = 101;
               break;
            case 2:
               key = 40;
               break;
            case 3:
               key = 12;
               break;
            default:
               key = 100;
         }
         // All keys are below 128, so the XOR only changes the low 7 bits and the cast to char
         // loses nothing.
         chars[i] = (char)(chars[i] ^ key);
      }

      return new String(chars);
   }
}
