/*
 * Stores the filter panel's selected tab index, as a string, in the panel's user parameter
 * whenever the tabbed pane's state changes.
 */
package com.torrorix.graphical.panel.properties.pop;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FilterSelectionListener implements ChangeListener {
    final DwgFilterPropertyPanel panel;
  
    FilterSelectionListener(DwgFilterPropertyPanel paramPanel) {
      this.panel = paramPanel;
    }

    public void stateChanged(ChangeEvent paramChangeEvent)
    {
      // Does nothing when getUserParam3 returns null; otherwise a selected index of 0 is saved as
      // "0".
      if (DwgFilterPropertyPanel.getUserParam3(this.panel) != null)
        DwgFilterPropertyPanel.getUserParam3(this.panel).setValue(String.valueOf(DwgFilterPropertyPanel.getTabbedPane(this.panel).getSelectedIndex()));
    }
  }
