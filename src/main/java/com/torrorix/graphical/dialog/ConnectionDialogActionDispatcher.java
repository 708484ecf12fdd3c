/*
 * Serves as the one action listener for eight controls of a ConnectionDialog3: OK, cancel, edit
 * driver, edit URL, the driver combo, test, help and confirm password. Each is found through the
 * owner's static accessor and compared by reference with the event source. On a match, the
 * original event is forwarded to the matching trigger method.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionDialogActionDispatcher
  implements ActionListener
{

  final ConnectionDialog3 owner;

  ConnectionDialogActionDispatcher(ConnectionDialog3 connectiondialog3)
  {
    owner = connectiondialog3;
  }

  /**
   * The checks are independent ifs rather than else-if, so every accessor is consulted for each
   * event. A source that matches none of them does nothing.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == ConnectionDialog3.okButtonOf(owner))
      ConnectionDialog3.triggerOkAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.cancelButtonOf(owner))
      ConnectionDialog3.triggerCancelAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.editDriverButtonOf(owner))
      ConnectionDialog3.triggerEditDriverAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.editUrlButtonOf(owner))
      ConnectionDialog3.triggerEditUrlAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.driverComboOf(owner))
      ConnectionDialog3.triggerDriverChangedAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.testButtonOf(owner))
      ConnectionDialog3.triggerTestConnectionAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.helpButtonOf(owner))
      ConnectionDialog3.triggerHelpAction(owner, evt);
    if(evt.getSource() == ConnectionDialog3.confirmPasswordButtonOf(owner))
      ConnectionDialog3.triggerConfirmPasswordAction(owner, evt);
  }
}
