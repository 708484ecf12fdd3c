/*
 * When an item in a GenerateScenarioDialog's state chooser becomes selected, the listener passes
 * that SnpState2 to the dialog's static applyState.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpState2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class StateItemListener
  implements ItemListener
{
  final GenerateScenarioDialog owner;

  StateItemListener(GenerateScenarioDialog generateScenarioDialog)
  {
    this.owner = generateScenarioDialog;
  }

  public void itemStateChanged(ItemEvent itemEvent)
  {
    // The value 1 is ItemEvent.SELECTED; deselection events are skipped, so applyState runs once
    // per change.
    if (itemEvent.getStateChange() == 1)
      GenerateScenarioDialog.applyState(this.owner, (SnpState2)itemEvent.getItem());
  }
}
