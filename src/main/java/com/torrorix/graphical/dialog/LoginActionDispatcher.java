/*
 * Forwards action events of a LoginDialog2 by source identity. The login combo goes to
 * onLoginSelectionChanged and the OK button to onChangePasswordClicked. The cancel, add, edit and
 * delete buttons each go to their own handler. The checks are separate ifs, so an unmatched source
 * does nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginActionDispatcher
  implements ActionListener
{

  final LoginDialog2 owner;

  LoginActionDispatcher(LoginDialog2 logindialog2)
  {
    owner = logindialog2;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == owner.getLoginCombo())
      owner.onLoginSelectionChanged(evt);
    if(evt.getSource() == owner.getOkButton())
      owner.onChangePasswordClicked(evt);
    if(evt.getSource() == owner.getCancelButton())
      owner.onCancelClicked(evt);
    if(evt.getSource() == owner.getAddButton())
      owner.onAddClicked(evt);
    if(evt.getSource() == owner.getEditButton())
      owner.onEditClicked(evt);
    if(evt.getSource() == owner.getDeleteButton())
      owner.onDeleteClicked(evt);
  }
}
