/*
 * On every click, copies the include-tables check box state into the ConnectDialog's showHidden
 * flag and reloads the trees.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IncludeTablesListener implements ActionListener
{
  final ConnectDialog dialog;
  
  IncludeTablesListener(ConnectDialog owner)
  {
    dialog = owner;
  }

  /**
   * The flag is set before the reload so the trees are rebuilt with the new state.
   */
  public void actionPerformed(ActionEvent event)
  {
    dialog.showHidden = dialog.getIncludeTablesBox().isSelected();
    dialog.reloadTrees();
  }
}
