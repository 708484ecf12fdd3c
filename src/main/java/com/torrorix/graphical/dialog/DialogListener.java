/*
 * Routes action events by identity comparison to the cancel or confirm handler of the dialog;
 * events from other sources do nothing. It overrides no WindowAdapter method, so any window events
 * it receives are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;

/**
 * Forwards the button actions of a VersionInfoDialog to the dialog.
 */
class DialogListener extends WindowAdapter implements ActionListener
{
  final VersionInfoDialog dialog;
  
  DialogListener(VersionInfoDialog owner)
  {
    dialog = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == VersionInfoDialog.accessCancelButton(dialog))
      VersionInfoDialog.accessOnCancel(dialog, event);
    if(event.getSource() == VersionInfoDialog.accessConfirmButton(dialog))
      VersionInfoDialog.accessOnConfirm(dialog, event);
  }
}
