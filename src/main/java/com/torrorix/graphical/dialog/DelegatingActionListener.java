/*
 * Sends clicks on a PasswordDialog2's OK and Cancel buttons to its onOk and onCancel methods,
 * using its public getters; other sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
   final PasswordDialog2 owner;

   DelegatingActionListener(PasswordDialog2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == owner.getOkButton()) {
         owner.onOk(e);
      }

      if (e.getSource() == owner.getCancelButton()) {
         owner.onCancel(e);
      }
   }
}
