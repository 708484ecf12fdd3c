/*
 * Edits one parameter: a checkbox with the given title sits above an input area that holds an
 * editable combo box, a row of four mutually exclusive radio buttons, and a date row with two date
 * fields, a spinner and two labels. Each sub-component is made by a lazy getter and cached in a
 * field; initLayout, run by the constructor, forces creation of all of them. setValueBinding
 * stores a binding and shows a view chosen from its value's runtime type, and setSelection stores
 * another binding and puts its text into the combo box. Readers such as getDateValue and
 * getNumberValue return what the controls hold now.
 */
package com.torrorix.graphical.detail.ui;

import com.jidesoft.combobox.DateComboBox;
import com.jidesoft.combobox.DefaultDateModel;
import com.jidesoft.converter.ObjectConverterManager;
import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.actions2.DateOnlyValue;
import com.torrorix.graphical.actions2.DateRangeValue;
import com.torrorix.graphical.actions2.DateValue;
import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.actions2.RelativeDateValue;
import com.torrorix.graphical.actions2.StringValue;
import com.torrorix.graphical.actions2.TimestampValue;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class ValueSelectorPanel extends JPanel
{
   /**
    * Creates the checkbox first and gives it the title. JIDE's default converters are then
    * registered before initLayout builds the date combo boxes.
    */
   public ValueSelectorPanel(String title)
   {
      super();
      this.dateLabel = null;
      this.comboBox = null;
      this.radioPanel = null;
      this.defaultRadio = null;
      this.secondRadio = null;
      this.thirdRadio = null;
      this.fourthRadio = null;
      this.datePanel = null;
      this.dateField = null;
      this.nextDateField = null;
      this.nextDateLabel = null;
      this.radioGroup = null;
      this.spinner = null;
      this.spinnerLabel = null;
      this.spinnerModel = null;
      this.countLabel = null;
      this.checkBox = null;
      final boolean controlFlag = ValueEditorDialog.controlFlag;
      this.getCheckBox().setText(title);
      ObjectConverterManager.initDefaultConverter();
      this.initLayout();
      if (SnpsObject.pendingCount != 0)
      {
         ValueEditorDialog.controlFlag = !controlFlag;
      }
   }

   private void initLayout()
   {
      // The group makes the four radios mutually exclusive, so selecting one in a show method
      // clears the others; the order they are added here does not set the order on screen, which
      // getRadioPanel decides.
      this.radioGroup = new ButtonGroup();
      this.radioGroup.add(this.getSecondRadio());
      this.radioGroup.add(this.getDefaultRadio());
      this.radioGroup.add(this.getThirdRadio());
      this.radioGroup.add(this.getFourthRadio());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      this.setLayout(new GridBagLayout());
      // Runs before the input panel is added: the override builds the whole input panel and
      // disables its descendants of the cached component class, so the inputs start disabled.
      this.setEnabled(false);
      // Row 0 holds the checkbox stretched across; row 1 holds the input panel, whose weighty of
      // 1.0 gives it all the spare height.
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.anchor = 17;
      gridBagConstraints2.fill = 2;
      gridBagConstraints2.weightx = 1.0;
      gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      this.add(this.getCheckBox(), gridBagConstraints2);
      this.add(this.getInputPanel(), gridBagConstraints);
      // The checkbox sits outside the input panel that setEnabled searches, so its enabled state
      // is set here on its own.
      this.getCheckBox().setEnabled(true);
      // These visibility settings are the same as the ones showDefaultDate applies: only the first
      // date field shows in the date row.
      this.getDateField().setVisible(true);
      this.getSpinnerLabel().setVisible(false);
      this.getNextDateField().setVisible(false);
      this.getSpinner().setVisible(false);
      this.getCountLabel().setVisible(false);
   }

   /**
    * Built once. Column 0 holds the two labels beside rows 1 and 2, and column 1 holds the combo
    * box, the radio row and the date row in rows 1 to 3. Only the combo box constraint has
    * weightx, which lets column 1 take the spare width. Anchor 17 is WEST and fill 2 is
    * HORIZONTAL.
    */
   private JPanel getInputPanel()
   {
      if (this.inputPanel == null)
      {
         this.nextDateLabel = new JLabel();
         this.dateLabel = new JLabel();
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
         GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
         GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
         GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
         this.inputPanel = new JPanel();
         this.inputPanel.setLayout(new GridBagLayout());
         this.dateLabel.setText(SnpResEditFrame.getString(decode("")));
         gridBagConstraints.gridx = 1;
         gridBagConstraints.gridy = 1;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.fill = 2;
         gridBagConstraints.insets = new Insets(0, 4, 0, 4);
         gridBagConstraints2.gridx = 1;
         gridBagConstraints2.gridy = 2;
         gridBagConstraints2.fill = 2;
         gridBagConstraints3.gridx = 1;
         gridBagConstraints3.gridy = 3;
         gridBagConstraints3.fill = 2;
         gridBagConstraints4.gridx = 0;
         gridBagConstraints4.gridy = 1;
         gridBagConstraints4.insets = new Insets(0, 2, 0, 2);
         gridBagConstraints4.anchor = 17;
         gridBagConstraints5.gridx = 0;
         gridBagConstraints5.gridy = 2;
         gridBagConstraints5.anchor = 17;
         gridBagConstraints5.insets = new Insets(0, 2, 0, 2);
         this.nextDateLabel.setText(SnpResEditFrame.getString(decode("")));
         // The labels in column 0 have no weight, so that column stays as wide as its widest
         // label.
         this.inputPanel.add(this.getComboBox(), gridBagConstraints);
         this.inputPanel.add(this.getRadioPanel(), gridBagConstraints2);
         this.inputPanel.add(this.getDatePanel(), gridBagConstraints3);
         this.inputPanel.add(this.dateLabel, gridBagConstraints4);
         this.inputPanel.add(this.nextDateLabel, gridBagConstraints5);
      }
      return this.inputPanel;
   }

   private JComboBox getComboBox()
   {
      if (this.comboBox == null)
      {
         this.comboBox = new JComboBox();
         // Being editable, the combo box can hold typed text that is not among its items, and
         // getSelectedItem then returns that text.
         this.comboBox.setEditable(true);
         this.comboBox.addActionListener(new ComboChangeListener(this));
      }
      return this.comboBox;
   }

   private JPanel getRadioPanel()
   {
      if (this.radioPanel == null)
      {
         FlowLayout flowLayout = new FlowLayout();
         this.radioPanel = new JPanel();
         this.radioPanel.setLayout(flowLayout);
         // Alignment 0 is FlowLayout.LEFT and a vgap of 0 keeps the row tight; the radios appear
         // in default, second, third, fourth order.
         flowLayout.setAlignment(0);
         flowLayout.setVgap(0);
         this.radioPanel.add(this.getDefaultRadio(), null);
         this.radioPanel.add(this.getSecondRadio(), null);
         this.radioPanel.add(this.getThirdRadio(), null);
         this.radioPanel.add(this.getFourthRadio(), null);
      }
      return this.radioPanel;
   }

   private JRadioButton getDefaultRadio()
   {
      if (this.defaultRadio == null)
      {
         this.defaultRadio = new JRadioButton();
         this.defaultRadio.setText(SnpResEditFrame.getString(decode("")));
         // Starts selected, which matches the single-date view that initLayout sets up; the
         // ButtonGroup then moves the selection but keeps at most one radio selected.
         this.defaultRadio.setSelected(true);
         this.defaultRadio.addActionListener(new CreateSimpleListener(this));
      }
      return this.defaultRadio;
   }

   private JRadioButton getSecondRadio()
   {
      if (this.secondRadio == null)
      {
         this.secondRadio = new JRadioButton();
         this.secondRadio.setText(SnpResEditFrame.getString(decode("")));
         this.secondRadio.addActionListener(new CreateLinkedListener(this));
      }
      return this.secondRadio;
   }

   private JRadioButton getThirdRadio()
   {
      if (this.thirdRadio == null)
      {
         this.thirdRadio = new JRadioButton();
         this.thirdRadio.setText(SnpResEditFrame.getString(decode("")));
         this.thirdRadio.addActionListener(new CreateMixedListener(this));
      }
      return this.thirdRadio;
   }

   private JRadioButton getFourthRadio()
   {
      if (this.fourthRadio == null)
      {
         this.fourthRadio = new JRadioButton();
         this.fourthRadio.setText(SnpResEditFrame.getString(decode("")));
         this.fourthRadio.addActionListener(new CreateCountListener(this));
      }
      return this.fourthRadio;
   }

   private JPanel getDatePanel()
   {
      if (this.datePanel == null)
      {
         FlowLayout flowLayout = new FlowLayout();
         this.datePanel = new JPanel();
         this.datePanel.setLayout(flowLayout);
         // Left-aligned row of five components; each show method decides which of them are
         // visible.
         flowLayout.setAlignment(0);
         flowLayout.setVgap(0);
         flowLayout.setHgap(4);
         this.datePanel.add(this.getDateField(), null);
         this.datePanel.add(this.getSpinnerLabel(), null);
         this.datePanel.add(this.getNextDateField(), null);
         this.datePanel.add(this.getSpinner(), null);
         this.datePanel.add(this.getCountLabel(), null);
      }
      return this.datePanel;
   }

   private DateComboBox getDateField()
   {
      if (this.dateField == null)
      {
         this.dateField = new DateComboBox(new DefaultDateModel());
         // Starts at the current date and time.
         this.dateField.setDate(new Date());
         // Both date fields and the spinner share a preferred size of 100 by 20, so they take
         // equal width in the date row.
         this.dateField.setPreferredSize(new Dimension(100, 20));
         this.dateField.addActionListener(new ApplyXListener(this));
      }
      return this.dateField;
   }

   private DateComboBox getNextDateField()
   {
      if (this.nextDateField == null)
      {
         this.nextDateField = new DateComboBox();
         Calendar instance = Calendar.getInstance();
         // Field 5 is Calendar.DATE, so the second field starts one day after now, with Calendar
         // rolling over month and year ends as needed.
         instance.add(5, 1);
         this.nextDateField.setDate(instance.getTime());
         this.nextDateField.setPreferredSize(new Dimension(100, 20));
         this.nextDateField.addActionListener(new ApplyYListener(this));
      }
      return this.nextDateField;
   }

   private JSpinner getSpinner()
   {
      if (this.spinner == null)
      {
         this.spinner = new JSpinner();
         this.spinner.setPreferredSize(new Dimension(100, 20));
         this.spinner.setModel(this.getSpinnerModel());
         // A new SpinnerNumberModel holds 0, which is below the minimum of 1 set in
         // getSpinnerModel, so the value is raised to 1 here. The change listener is attached
         // afterwards, so this first set does not reach it.
         this.spinner.getModel().setValue(new Integer(1));
         this.spinner.getModel().addChangeListener(new SpinnerValueListener(this));
      }
      return this.spinner;
   }

   private JLabel getSpinnerLabel()
   {
      if (this.spinnerLabel == null)
      {
         this.spinnerLabel = new JLabel();
         this.spinnerLabel.setText(SnpResEditFrame.getString(decode("")));
      }
      return this.spinnerLabel;
   }

   private SpinnerNumberModel getSpinnerModel()
   {
      if (this.spinnerModel == null)
      {
         this.spinnerModel = new SpinnerNumberModel();
         // Only the minimum is set; there is no maximum and the step stays at the default of 1.
         this.spinnerModel.setMinimum(new Integer(1));
      }
      return this.spinnerModel;
   }

   private JLabel getCountLabel()
   {
      if (this.countLabel == null)
      {
         this.countLabel = new JLabel();
         this.countLabel.setText(SnpResEditFrame.getString(decode("")));
      }
      return this.countLabel;
   }

   private JCheckBox getCheckBox()
   {
      if (this.checkBox == null)
      {
         this.checkBox = new JCheckBox();
         // The constructor replaces this empty text with the title.
         this.checkBox.setText("");
         // Listens on the button model's item events, which fire only when the selection actually
         // changes, including changes made by setSelected in the binding setters.
         this.checkBox.getModel().addItemListener(new EnableToggleListener(this));
      }
      return this.checkBox;
   }

   /**
    * Each show method sets the same five visibilities in the date row and selects one radio. The
    * default and second views show only the first date field, the range view adds the spinner
    * label and the second date field, and the number view shows only the spinner and the count
    * label. A null argument switches the view but keeps the current field values.
    */
   protected void showDefaultDate(DateValue dateValue)
   {
      this.getDateField().setVisible(true);
      this.getSpinnerLabel().setVisible(false);
      this.getNextDateField().setVisible(false);
      this.getSpinner().setVisible(false);
      this.getCountLabel().setVisible(false);
      this.getDefaultRadio().setSelected(true);
      if (dateValue != null)
      {
         this.getDateField().setDate(dateValue.getDate());
      }
   }

   protected void showSecondDate(DateValue dateValue)
   {
      this.getDateField().setVisible(true);
      this.getSpinnerLabel().setVisible(false);
      this.getNextDateField().setVisible(false);
      this.getSpinner().setVisible(false);
      this.getCountLabel().setVisible(false);
      this.getSecondRadio().setSelected(true);
      if (dateValue != null)
      {
         this.getDateField().setDate(dateValue.getDate());
      }
   }

   /**
    * This view hides both date fields; a non-null value's day count becomes the spinner value.
    */
   protected void showNumberValue(RelativeDateValue relativeDateValue)
   {
      this.getDateField().setVisible(false);
      this.getSpinnerLabel().setVisible(false);
      this.getNextDateField().setVisible(false);
      this.getSpinner().setVisible(true);
      this.getCountLabel().setVisible(true);
      this.getFourthRadio().setSelected(true);
      if (relativeDateValue != null)
      {
         this.getSpinner().setValue(new Integer(relativeDateValue.getDays()));
      }
   }

   protected void showRangeValue(DateRangeValue dateRangeValue)
   {
      this.getDateField().setVisible(true);
      this.getSpinnerLabel().setVisible(true);
      this.getNextDateField().setVisible(true);
      this.getSpinner().setVisible(false);
      this.getCountLabel().setVisible(false);
      this.getThirdRadio().setSelected(true);
      if (dateRangeValue != null)
      {
         // The range start goes into the first date field and its end into the second.
         this.getDateField().setDate(dateRangeValue.getStartDate());
         this.getNextDateField().setDate(dateRangeValue.getEndDate());
      }
   }

   public boolean isCheckBoxSelected()
   {
      return this.getCheckBox().isSelected();
   }

   /**
    * JPanel.setEnabled does not reach child components, so this also finds each descendant of the
    * input panel whose class matches componentClass and sets it to the same state, casting each
    * match to JComponent. The class is resolved by name on first use and cached in the static
    * field; a failed lookup is rethrown as NoClassDefFoundError.
    */
   public void setEnabled(boolean enabled)
   {
      final boolean controlFlag = ValueEditorDialog.controlFlag;
      super.setEnabled(enabled);
      // getInputPanel builds the panel when needed, so this works even when initLayout calls it
      // before the panel has been added.
      JPanel inputPanel = this.getInputPanel();
      Class componentClass = ValueSelectorPanel.componentClass;
      if (componentClass == null)
      {
         try
         {
            componentClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException x)
         {
            throw new NoClassDefFoundError(x.getMessage());
         }
         ValueSelectorPanel.componentClass = componentClass;
      }
      Object[] descendants = ComponentUtil.findDescendants(inputPanel, componentClass);
      int i = 0;
      if (controlFlag)
      {
         ((JComponent)descendants[i]).setEnabled(enabled);
         ++i;
      }
      while (true)
      {
         while (i < descendants.length)
         {
            ((JComponent)descendants[i]).setEnabled(enabled);
            ++i;
         }
         if (!controlFlag)
         {
            return;
         }
         ++i;
      }
   }

   /**
    * These report which radio is selected; the ButtonGroup allows at most one, and defaultRadio,
    * the one isFirstRadioSelected checks, is selected at start.
    */
   public boolean isSecondRadioSelected()
   {
      return this.getSecondRadio().isSelected();
   }

   public boolean isFirstRadioSelected()
   {
      return this.getDefaultRadio().isSelected();
   }

   public boolean isThirdRadioSelected()
   {
      return this.getThirdRadio().isSelected();
   }

   public boolean isFourthRadioSelected()
   {
      return this.getFourthRadio().isSelected();
   }

   /**
    * Needs a selected or typed item, because getSelectedItem returns null when there is none and
    * toString would then throw.
    */
   public String getSelectedText()
   {
      return this.getComboBox().getSelectedItem().toString();
   }

   protected Date getDateValue()
   {
      return this.getDateField().getDate();
   }

   protected Date getNextDateValue()
   {
      return this.getNextDateField().getDate();
   }

   /**
    * Returns the number held in the spinner's model; stepping down with the spinner stops at the
    * minimum of 1.
    */
   protected int getNumberValue()
   {
      return this.getSpinnerModel().getNumber().intValue();
   }

   public void setItems(String[] array)
   {
      // A null array gives an empty model. A non-empty array becomes a new DefaultComboBoxModel,
      // which drops the old items and selects the first new one.
      if (array == null)
      {
         this.getComboBox().setModel(new DefaultComboBoxModel());
         if (!ValueEditorDialog.controlFlag)
         {
            return;
         }
      }
      this.getComboBox().setModel(new DefaultComboBoxModel(array));
   }

   /**
    * The binding must not be null. A non-null value must be an instance of the class resolved by
    * name and cached in valueClass. The binding is stored first, and then the value's runtime type
    * picks the view: a TimestampValue gets the default date view, a DateOnlyValue the second, a
    * DateRangeValue the range and a RelativeDateValue the day count. In each case the checkbox
    * ends up matching isEnabled.
    */
   public void setValueBinding(ParamBinding paramBinding)
   {
      final boolean controlFlag = ValueEditorDialog.controlFlag;
      Assertions.checkNotNull(paramBinding);
      // The class check runs only when there is a value, so a binding whose value is null is
      // accepted and stored.
      if (paramBinding.getValue() != null)
      {
         Class valueClass = ValueSelectorPanel.valueClass;
         if (valueClass == null)
         {
            try
            {
               valueClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException x)
            {
               throw new NoClassDefFoundError(x.getMessage());
            }
            ValueSelectorPanel.valueClass = valueClass;
         }
         Assertions.checkInstanceOf(valueClass, paramBinding.getValue());
      }
      this.value = paramBinding;
      if (paramBinding.getValue() instanceof TimestampValue)
      {
         this.showDefaultDate((DateValue)paramBinding.getValue());
         if (!controlFlag)
         {
            this.getCheckBox().setSelected(paramBinding.isEnabled());
            return;
         }
      }
      if (paramBinding.getValue() instanceof DateOnlyValue)
      {
         this.showSecondDate((DateValue)paramBinding.getValue());
         if (!controlFlag)
         {
            this.getCheckBox().setSelected(paramBinding.isEnabled());
            return;
         }
      }
      if (paramBinding.getValue() instanceof DateRangeValue)
      {
         this.showRangeValue((DateRangeValue)paramBinding.getValue());
         if (!controlFlag)
         {
            this.getCheckBox().setSelected(paramBinding.isEnabled());
            return;
         }
      }
      if (paramBinding.getValue() instanceof RelativeDateValue)
      {
         this.showNumberValue((RelativeDateValue)paramBinding.getValue());
      }
      // Reached for a RelativeDateValue, for a null value and for a value of none of the four
      // types, in which case no view changes.
      this.getCheckBox().setSelected(paramBinding.isEnabled());
   }

   /**
    * Stores the binding and sets the checkbox before checking the value, so a value of the wrong
    * class fails the assertion after both changes. A non-null value must match the class cached in
    * selectionClass and is cast to StringValue. Its text is then selected in the editable combo
    * box even if it is not among the items. A null value leaves the combo box unchanged.
    */
   public void setSelection(ParamBinding paramBinding)
   {
      Assertions.checkNotNull(paramBinding);
      this.selection = paramBinding;
      this.getCheckBox().setSelected(paramBinding.isEnabled());
      if (paramBinding.getValue() != null)
      {
         Class selectionClass = ValueSelectorPanel.selectionClass;
         if (selectionClass == null)
         {
            try
            {
               selectionClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException x)
            {
               throw new NoClassDefFoundError(x.getMessage());
            }
            ValueSelectorPanel.selectionClass = selectionClass;
         }
         Assertions.checkInstanceOf(selectionClass, paramBinding.getValue());
         this.getComboBox().setSelectedItem(((StringValue)paramBinding.getValue()).getText());
      }
   }

   /**
    * These package-level accessors let other classes in the package that hold a panel read its
    * stored bindings and its combo box; comboBoxOf goes through the lazy getter, so the combo box
    * is created if it is missing.
    */
   static ParamBinding getSelectionOf(ValueSelectorPanel valueSelectorPanel)
   {
      return valueSelectorPanel.selection;
   }

   static JComboBox comboBoxOf(ValueSelectorPanel valueSelectorPanel)
   {
      return valueSelectorPanel.getComboBox();
   }

   static ParamBinding getValueOf(ValueSelectorPanel valueSelectorPanel)
   {
      return valueSelectorPanel.value;
   }

   // XORs each character with a repeating five-value key.
   private static String decode(String s)
   {
      // toCharArray works on a copy, so the argument is left unchanged. Each index uses the key
      // for its position mod 5: indices 0 and 5 use 87, and index 8 uses 88. XOR is its own
      // inverse, so a second pass restores the input.
      char[] chars = s.toCharArray();
      int length = chars.length;
      for (int i = 0; i < length; i++)
      {
         int index = i;
         char c = chars[index];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 87;
               break;
            case 1:
               key = 67;
               break;
            case 2:
               key = 127;
               break;
            case 3:
               key = 88;
               break;
            default:
               key = 6;
               break;
         }
         chars[index] = (char)(c ^ key);
      }
      return new String(chars);
   }

   private JPanel inputPanel;
   private JLabel dateLabel;
   private JComboBox comboBox;
   private JPanel radioPanel;
   private JRadioButton defaultRadio;
   private JRadioButton secondRadio;
   private JRadioButton thirdRadio;
   private JRadioButton fourthRadio;
   private JPanel datePanel;
   /**
    * First date field: the single date, or the start of a range.
    */
   private DateComboBox dateField;
   /**
    * Second date field, shown only in the range view, where it holds the end.
    */
   private DateComboBox nextDateField;
   private JLabel nextDateLabel;
   private ButtonGroup radioGroup;
   private JSpinner spinner;
   private JLabel spinnerLabel;
   private SpinnerNumberModel spinnerModel;
   private JLabel countLabel;
   private JCheckBox checkBox;
   /**
    * Binding last passed to setSelection; null until that method is called.
    */
   private ParamBinding selection;
   /**
    * Binding last passed to setValueBinding; null until that method is called.
    */
   private ParamBinding value;
   /**
    * Static caches filled by the first name lookup in setEnabled, setValueBinding or setSelection
    * and then shared by all instances.
    */
   static Class componentClass;
   static Class valueClass;
   static Class selectionClass;

}
