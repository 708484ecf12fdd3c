/*
 * Routes events from a FileImportPanel's controls back into that panel: actions from the browse,
 * deselect-all and select-all buttons, and item changes from the path combo. Each source is
 * matched by identity to its own dispatch method, and an event that matches none of them is
 * ignored.
 */
package com.torrorix.graphical.fileimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SettingsPanelListener
  implements ActionListener, ItemListener
{
  final FileImportPanel owner;

  SettingsPanelListener(FileImportPanel w)
  {
    this.owner = w;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == FileImportPanel.browseButtonOf(this.owner)) {
      FileImportPanel.dispatchBrowse(this.owner, e);
    }
    if (e.getSource() == FileImportPanel.deselectAllButtonOf(this.owner)) {
      FileImportPanel.dispatchDeselectAll(this.owner, e);
    }
    if (e.getSource() == FileImportPanel.selectAllButtonOf(this.owner)) {
      FileImportPanel.dispatchSelectAll(this.owner, e);
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    if (e.getSource() == FileImportPanel.pathComboOf(this.owner)) {
      FileImportPanel.dispatchItemEvent(this.owner, e);
    }
  }
}
