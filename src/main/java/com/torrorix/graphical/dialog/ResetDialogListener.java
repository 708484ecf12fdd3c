/*
 * Stores result 0 in the owning GeneratePopDialog and then calls invokeGeneratePops on it; unlike
 * CloseDialogListener, it leaves the dialog open.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetDialogListener implements ActionListener {
   final GeneratePopDialog owner;

   ResetDialogListener(GeneratePopDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      GeneratePopDialog.setResultOf(owner, 0);

      GeneratePopDialog.invokeGeneratePops(owner);
   }
}
