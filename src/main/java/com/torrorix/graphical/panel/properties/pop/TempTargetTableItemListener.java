/*
 * Forwards item events from the temp-target-table panel's context combo box, obtained through
 * accessTargetContextCombo, to the panel's dispatchItemStateChanged. Events from other components
 * are ignored.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TempTargetTableItemListener
  implements ItemListener
{
  final DwgTempTargetTablePropertyPanel panel;

  TempTargetTableItemListener(DwgTempTargetTablePropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  /**
   * One selection change in a combo box usually fires two events, deselect then select, and each
   * is dispatched.
   */
  public void itemStateChanged(ItemEvent paramItemEvent)
  {
    if (paramItemEvent.getSource() == DwgTempTargetTablePropertyPanel.accessTargetContextCombo(this.panel))
      DwgTempTargetTablePropertyPanel.dispatchItemStateChanged(this.panel, paramItemEvent);
  }
}
