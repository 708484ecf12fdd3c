/*
 * Sends cancel and confirm button clicks from a PasswordDialog3 to its static dispatch methods.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordDialogListener implements ActionListener
{
  final PasswordDialog3 dialog;
  
  PasswordDialogListener(PasswordDialog3 owner)
  {
    dialog = owner;
  }

  /**
   * The source is compared by reference with each button, and an event from any other component is
   * dropped.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == PasswordDialog3.cancelButtonOf(dialog))
      PasswordDialog3.dispatchCancel(dialog, event);
    if(event.getSource() == PasswordDialog3.confirmButtonOf(dialog))
      PasswordDialog3.dispatchConfirm(dialog, event);
  }
}
