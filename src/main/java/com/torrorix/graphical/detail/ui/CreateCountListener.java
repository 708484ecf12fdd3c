/*
 * Shows the number field first, then replaces the bound value with a RelativeDateValue built from
 * that number.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.actions2.RelativeDateValue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the bound value to a number of days before today.
 */
final class CreateCountListener implements ActionListener
{
   CreateCountListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      // The panel is switched even when there is no bound value to update.
      owner.showNumberValue(null);
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null)
      {
         value.setValue(new RelativeDateValue(owner.getNumberValue()));
      }
   }

   final ValueSelectorPanel owner;
}
