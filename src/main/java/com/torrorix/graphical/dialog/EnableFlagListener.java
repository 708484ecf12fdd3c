/*
 * Calls setGenerateAllFor with true on the owning PopGenerateDialog; DisableFlagListener makes the
 * same call with false, so the pair drives one setting.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableFlagListener implements ActionListener {
   final PopGenerateDialog owner;

   EnableFlagListener(PopGenerateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      PopGenerateDialog.setGenerateAllFor(owner, true);
   }
}
