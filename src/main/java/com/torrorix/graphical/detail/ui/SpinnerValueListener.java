/*
 * Writes the spinner's number of days into the bound parameter as a RelativeDateValue. Spinner
 * changes are ignored when no binding is set or when the fourth radio button is not the selected
 * one.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.graphical.actions2.RelativeDateValue;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Gives the number of days set in the spinner to the bound value.
 */
final class SpinnerValueListener implements ChangeListener
{
   SpinnerValueListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void stateChanged(ChangeEvent changeEvent)
   {
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null && owner.isFourthRadioSelected())
      {
         // Each change replaces the value with a new RelativeDateValue rather than updating the
         // old one.
         value.setValue(new RelativeDateValue(owner.getNumberValue()));
      }
   }

   final ValueSelectorPanel owner;
}
