/*
 * Shows the range layout, then replaces the bound value with a DateRangeValue built from the first
 * and second dates, either of which may be null.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.DateRangeValue;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the bound value to a range between two dates.
 */
final class CreateMixedListener implements ActionListener
{
   CreateMixedListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      // The layout changes even when there is no bound value.
      owner.showRangeValue(null);
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null)
      {
         value.setValue(new DateRangeValue(owner.getDateValue(), owner.getNextDateValue()));
      }
   }

   final ValueSelectorPanel owner;
}
