/*
 * Turns the first date field into the bound value, choosing the kind of value from the selected
 * radio button.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.DateOnlyValue;
import com.torrorix.graphical.actions2.DateRangeValue;
import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.actions2.TimestampValue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Gives the date typed in the first date field to the bound value.
 */
final class ApplyXListener implements ActionListener
{
   ApplyXListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      // Nothing changes when there is no bound value or no first date.
      if (value == null || owner.getDateValue() == null)
      {
         return;
      }
      // The radio buttons are checked in order; when none is selected, the value is left as it
      // was.
      if (owner.isFirstRadioSelected())
      {
         value.setValue(new TimestampValue(owner.getDateValue()));
      }
      else if (owner.isSecondRadioSelected())
      {
         value.setValue(new DateOnlyValue(owner.getDateValue()));
      }
      else if (owner.isThirdRadioSelected())
      {
         // Only the start date is checked, so the range may be built with a null end date.
         value.setValue(new DateRangeValue(owner.getDateValue(), owner.getNextDateValue()));
      }
   }

   final ValueSelectorPanel owner;
}
