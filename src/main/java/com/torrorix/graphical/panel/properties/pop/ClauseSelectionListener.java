/*
 * Copies the clause panel's selected tab index into its user parameter as a string each time the
 * tabbed pane's state changes.
 */
package com.torrorix.graphical.panel.properties.pop;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ClauseSelectionListener implements ChangeListener 
{
  final DwgClausePropertyPanel panel;

  ClauseSelectionListener(DwgClausePropertyPanel paramPanel) {
    this.panel = paramPanel;
  }

  public void stateChanged(ChangeEvent paramChangeEvent)
  {
    // Skipped when the panel has no user parameter; otherwise a selected index of 2 is stored as
    // "2".
    if (DwgClausePropertyPanel.userParamOf(this.panel) != null)
      DwgClausePropertyPanel.userParamOf(this.panel).setValue(String.valueOf(DwgClausePropertyPanel.tabbedPaneOf(this.panel).getSelectedIndex()));
  }
}
