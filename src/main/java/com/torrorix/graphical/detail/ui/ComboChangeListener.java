/*
 * Writes the chosen item of the combo box into the selection binding of the ValueSelectorPanel,
 * not into its value binding, as its toString() text wrapped in a StringValue.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.actions2.StringValue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Gives the text chosen in the combo box to the bound selection.
 */
final class ComboChangeListener implements ActionListener
{
   ComboChangeListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      ParamBinding selection = ValueSelectorPanel.getSelectionOf(owner);
      Object item = ValueSelectorPanel.comboBoxOf(owner).getSelectedItem();
      // A missing binding or an empty choice leaves the selection untouched.
      if (selection != null && item != null)
      {
         selection.setValue(new StringValue(item.toString()));
      }
   }

   final ValueSelectorPanel owner;
}
