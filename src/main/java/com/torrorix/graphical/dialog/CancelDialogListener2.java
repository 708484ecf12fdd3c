/*
 * Cancel action for a PopGenerateDialog: it stores result code 2 in the dialog and then disposes
 * it, so the code is in place before the window closes.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelDialogListener2 implements ActionListener {
   final PopGenerateDialog owner;

   CancelDialogListener2(PopGenerateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      PopGenerateDialog.setResult(owner, 2);

      owner.dispose();
   }
}
