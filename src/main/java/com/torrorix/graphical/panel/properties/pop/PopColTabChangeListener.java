/*
 * On each tab change, gives the pop-column panel the newly selected tab's title through
 * changeTextShown. It then saves the selected index as a string in the user parameter, if the
 * panel has one.
 */
package com.torrorix.graphical.panel.properties.pop;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PopColTabChangeListener
implements ChangeListener
{
  final DwgPopColPropertyPanel panel;

  PopColTabChangeListener(DwgPopColPropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  public void stateChanged(ChangeEvent paramChangeEvent)
  {
    // With no tab selected, getSelectedIndex returns -1 and getTitleAt throws before anything is
    // stored.
    String str = DwgPopColPropertyPanel.getTabbedPaneOf(this.panel).getTitleAt(DwgPopColPropertyPanel.getTabbedPaneOf(this.panel).getSelectedIndex());
    this.panel.changeTextShown(str);
    if (DwgPopColPropertyPanel.getUserParamOf(this.panel) != null)
      DwgPopColPropertyPanel.getUserParamOf(this.panel).setValue(String.valueOf(DwgPopColPropertyPanel.getTabbedPaneOf(this.panel).getSelectedIndex()));
  }
}
