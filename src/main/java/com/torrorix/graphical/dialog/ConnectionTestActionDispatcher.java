/*
 * Dispatches action events of a ConnectionTestDialog by source identity. The OK, cancel and info
 * buttons and the agent combo each go to their own dispatch method with the event unchanged.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionTestActionDispatcher
  implements ActionListener
{

  final ConnectionTestDialog owner;

  ConnectionTestActionDispatcher(ConnectionTestDialog connectiontestdialog)
  {
    owner = connectiontestdialog;
  }

  /**
   * The combo's action events take the same path as button clicks; any unmatched source is
   * ignored.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == ConnectionTestDialog.okButtonOf(owner))
      ConnectionTestDialog.dispatchOkClick(owner, evt);
    if(evt.getSource() == ConnectionTestDialog.cancelButtonOf(owner))
      ConnectionTestDialog.dispatchCancelClick(owner, evt);
    if(evt.getSource() == ConnectionTestDialog.infoButtonOf(owner))
      ConnectionTestDialog.dispatchInfoClick(owner, evt);
    if(evt.getSource() == ConnectionTestDialog.agentComboOf(owner))
      ConnectionTestDialog.dispatchComboChange(owner, evt);
  }
}
