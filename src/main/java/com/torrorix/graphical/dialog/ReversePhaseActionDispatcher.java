/*
 * Dispatches action events of a ReversePhaseDialog by source identity. The start button goes to
 * dispatchOk, the OK button to dispatchCancel and the browse button to dispatchBrowse. The buttons
 * are found through static peek accessors.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReversePhaseActionDispatcher
  implements ActionListener
{

  final ReversePhaseDialog owner;

  ReversePhaseActionDispatcher(ReversePhaseDialog reversephasedialog)
  {
    owner = reversephasedialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == ReversePhaseDialog.peekStartButton(owner))
      ReversePhaseDialog.dispatchOk(owner, evt);
    if(evt.getSource() == ReversePhaseDialog.peekOkButton(owner))
      ReversePhaseDialog.dispatchCancel(owner, evt);
    if(evt.getSource() == ReversePhaseDialog.peekBrowseButton(owner))
      ReversePhaseDialog.dispatchBrowse(owner, evt);
  }
}
