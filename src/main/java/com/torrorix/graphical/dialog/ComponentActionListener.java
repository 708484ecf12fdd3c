/*
 * Routes button clicks in a PasswordDialog. A click from its OK button goes to the static OK
 * handler, and one from its Cancel button goes to the static cancel handler. Both checks run on
 * every event, and clicks from other components do nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComponentActionListener implements ActionListener {
   final PasswordDialog owner;

   ComponentActionListener(PasswordDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == PasswordDialog.okButtonOf(owner)) {
         PasswordDialog.handleOkStatic(owner, e);
      }

      if (e.getSource() == PasswordDialog.cancelButtonOf(owner)) {
         PasswordDialog.handleCancelStatic(owner, e);
      }
   }
}
