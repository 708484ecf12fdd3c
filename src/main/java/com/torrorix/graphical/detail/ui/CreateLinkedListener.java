/*
 * Shows the second-date layout, then replaces the bound value with a DateOnlyValue built from the
 * first date field.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.DateOnlyValue;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the bound value to a single date without its time.
 */
final class CreateLinkedListener implements ActionListener
{
   CreateLinkedListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      // The layout changes even when there is no bound value.
      owner.showSecondDate(null);
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null)
      {
         value.setValue(new DateOnlyValue(owner.getDateValue()));
      }
   }

   final ValueSelectorPanel owner;
}
