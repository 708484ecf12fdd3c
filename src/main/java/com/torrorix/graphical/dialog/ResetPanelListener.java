/*
 * Stores result 0 in the owning PopGenerateDialog and then calls runGeneratePops on it; unlike
 * CancelDialogListener2, it leaves the dialog open.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetPanelListener implements ActionListener {
   final PopGenerateDialog owner;

   ResetPanelListener(PopGenerateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      PopGenerateDialog.setResult(owner, 0);

      PopGenerateDialog.runGeneratePops(owner);
   }
}
