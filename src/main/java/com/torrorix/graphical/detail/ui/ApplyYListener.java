/*
 * Acts only in range mode: when the third radio button is selected, a bound value exists and the
 * second date is set, the value becomes a range from the first date to the second.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.DateRangeValue;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Gives the date typed in the second date field to the end of the bound range.
 */
final class ApplyYListener implements ActionListener
{
   ApplyYListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null && owner.isThirdRadioSelected() && owner.getNextDateValue() != null)
      {
         // The first date is not checked here, so the start may be null.
         value.setValue(new DateRangeValue(owner.getDateValue(), owner.getNextDateValue()));
      }
   }

   final ValueSelectorPanel owner;
}
