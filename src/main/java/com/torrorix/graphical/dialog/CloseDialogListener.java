/*
 * Cancel action for a GeneratePopDialog: it stores result code 2 and then disposes the dialog, so
 * the code is set before the window closes.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
   final GeneratePopDialog owner;

   CloseDialogListener(GeneratePopDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      GeneratePopDialog.setResultOf(owner, 2);

      owner.dispose();
   }
}
