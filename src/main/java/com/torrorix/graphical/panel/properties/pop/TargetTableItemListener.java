/*
 * Passes item events from the target-table panel's context combo box to the panel's
 * dispatchItemStateChanged and ignores events from any other source.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TargetTableItemListener
  implements ItemListener
{
  final DwgTargetTablePropertyPanel panel;

  TargetTableItemListener(DwgTargetTablePropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  /**
   * A combo box selection change normally fires both a deselect and a select event, and each is
   * forwarded.
   */
  public void itemStateChanged(ItemEvent paramItemEvent)
  {
    if (paramItemEvent.getSource() == DwgTargetTablePropertyPanel.getContextComboOf(this.panel))
      DwgTargetTablePropertyPanel.dispatchItemStateChanged(this.panel, paramItemEvent);
  }
}
