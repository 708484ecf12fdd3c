/*
 * Passes item events from the source-table panel's forced-context combo box to the panel's
 * dispatchItemEvent and ignores events from any other component.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SourceTableItemListener
  implements ItemListener
{
  final DwgSourceTablePropertyPanel panel;

  SourceTableItemListener(DwgSourceTablePropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  /**
   * A combo box selection change normally fires two events, a deselect and a select, and both are
   * passed on.
   */
  public void itemStateChanged(ItemEvent paramItemEvent)
  {
    if (paramItemEvent.getSource() == DwgSourceTablePropertyPanel.getForcedContextComboOf(this.panel))
      DwgSourceTablePropertyPanel.dispatchItemEvent(this.panel, paramItemEvent);
  }
}
