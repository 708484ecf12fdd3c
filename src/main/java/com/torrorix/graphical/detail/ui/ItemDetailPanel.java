/*
 * Builds a vertical stack of three full-width rows: the type combo, the value combo and a panel
 * holding the criterion's label and field. Each child is created lazily by its private getter, so
 * the constructor and every public method work on the same instance. Callers fill the combos with
 * setTypes and setValues, choose items with the setSelected methods, and react through the item
 * listeners they register.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.OptionSet;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Selector of the search editor: the type of objects searched, the class of the
 * objects and the first criterion of the search.
 */
class ItemDetailPanel extends JPanel
{
   ItemDetailPanel(ResEditPanel resEditPanel)
   {
      super(new GridBagLayout());
      this.owner = resEditPanel;
      // These constraints are shared by all three rows and only gridy changes, so each row has
      // column 0, a horizontal fill and weight 1, and stretches to the panel's width.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0;
      gbc.insets = new Insets(2, 2, 2, 2);
      gbc.gridy = 0;
      this.add(this.getTypeCombo(), gbc);
      gbc.gridy = 1;
      this.add(this.getValueCombo(), gbc);
      gbc.gridy = 2;
      this.add(this.getDetailPanel(), gbc);
   }

   private JComboBox getTypeCombo()
   {
      if (this.typeCombo == null)
      {
         this.typeCombo = new JComboBox();
         // Only the type combo gets the TranslatedListRenderer; the value combo keeps the default
         // renderer.
         this.typeCombo.setRenderer(new TranslatedListRenderer(this));
      }
      return this.typeCombo;
   }

   private JComboBox getValueCombo()
   {
      if (this.valueCombo == null)
      {
         this.valueCombo = new JComboBox();
      }
      return this.valueCombo;
   }

   private JPanel getDetailPanel()
   {
      if (this.detailPanel == null)
      {
         this.detailPanel = new JPanel(new GridBagLayout());
      }
      return this.detailPanel;
   }

   /**
    * Shows the title and the field of the criterion.
    */
   public void showDetail(ParamBinding paramBinding)
   {
      // paramBinding must not be null. The previous label and field are removed first, so repeated
      // calls never pile up rows.
      JPanel panel = this.getDetailPanel();
      panel.removeAll();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.insets = new Insets(0, 2, 0, 4);
      panel.add(new JLabel(paramBinding.getTitle()), gbc);
      JComponent component = paramBinding.getComponent();
      // With no component only the title is shown in column 0; otherwise the field takes column 1
      // and, with weight 1, takes all the width left.
      if (component != null)
      {
         gbc.gridx = 1;
         gbc.weightx = 1.0;
         gbc.fill = GridBagConstraints.HORIZONTAL;
         panel.add(component, gbc);
      }
      // The children changed after the panel may already be shown, so layout and painting must be
      // redone explicitly.
      panel.revalidate();
      panel.repaint();
   }

   public void setTypes(OptionSet[] types)
   {
      // A null array gives an empty model rather than keeping the old items.
      this.getTypeCombo().setModel(types != null ? new DefaultComboBoxModel(types) : new DefaultComboBoxModel());
   }

   public void setValues(Object[] values)
   {
      this.getValueCombo().setModel(values != null ? new DefaultComboBoxModel(values) : new DefaultComboBoxModel());
   }

   public void setSelectedType(OptionSet type)
   {
      // JComboBox fires the listeners added by addTypeListener when this changes the selection, so
      // a programmatic choice looks to them like a user choice.
      this.getTypeCombo().setSelectedItem(type);
   }

   public void setSelectedValue(Object value)
   {
      this.getValueCombo().setSelectedItem(value);
   }

   public void addTypeListener(ItemListener listener)
   {
      this.getTypeCombo().addItemListener(listener);
   }

   public void removeTypeListener(ItemListener listener)
   {
      this.getTypeCombo().removeItemListener(listener);
   }

   public void addValueListener(ItemListener listener)
   {
      this.getValueCombo().addItemListener(listener);
   }

   public void removeValueListener(ItemListener listener)
   {
      this.getValueCombo().removeItemListener(listener);
   }

   private JComboBox typeCombo;
   private JComboBox valueCombo;
   private JPanel detailPanel;
   final ResEditPanel owner;
}
