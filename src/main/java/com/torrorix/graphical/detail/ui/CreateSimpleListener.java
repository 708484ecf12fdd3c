/*
 * Shows the default date layout, then replaces the bound value with a TimestampValue built from
 * the first date field.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.actions2.TimestampValue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the bound value to a single date, kept with its time.
 */
final class CreateSimpleListener implements ActionListener
{
   CreateSimpleListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      // The layout changes even when no bound value exists.
      owner.showDefaultDate(null);
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null)
      {
         value.setValue(new TimestampValue(owner.getDateValue()));
      }
   }

   final ValueSelectorPanel owner;
}
