/*
 * On every click, copies the include-views check box state into the ConnectDialog's showDetails
 * flag and reloads the trees.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IncludeViewsListener implements ActionListener
{
  final ConnectDialog dialog;
  
  IncludeViewsListener(ConnectDialog owner)
  {
    dialog = owner;
  }

  /**
   * The flag is written first, because reloadTrees rebuilds the view from the dialog's current
   * fields.
   */
  public void actionPerformed(ActionEvent event)
  {
    dialog.showDetails = dialog.getIncludeViewsBox().isSelected();
    dialog.reloadTrees();
  }
}
