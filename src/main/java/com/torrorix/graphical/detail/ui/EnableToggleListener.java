/*
 * Reads the check box once and applies that state to the selection binding, the value binding and
 * the panel itself, skipping any binding that is absent.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the bound selection and value, and the fields, when the check box is checked.
 */
final class EnableToggleListener implements ItemListener
{
   EnableToggleListener(ValueSelectorPanel valueSelectorPanel)
   {
      this.owner = valueSelectorPanel;
   }

   public void itemStateChanged(ItemEvent itemEvent)
   {
      // Runs on both checking and unchecking, since the state is read from the box rather than
      // from the event.
      boolean selected = owner.isCheckBoxSelected();
      ParamBinding selection = ValueSelectorPanel.getSelectionOf(owner);
      if (selection != null)
      {
         selection.setEnabled(selected);
      }
      ParamBinding value = ValueSelectorPanel.getValueOf(owner);
      if (value != null)
      {
         value.setEnabled(selected);
      }
      // The panel is enabled or disabled even when neither binding exists.
      owner.setEnabled(selected);
   }

   final ValueSelectorPanel owner;
}
