/*
 * Calls setGenerateAllFor with false on the owning PopGenerateDialog; EnableFlagListener makes the
 * same call with true, so the pair drives one setting.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisableFlagListener implements ActionListener {
   final PopGenerateDialog owner;

   DisableFlagListener(PopGenerateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      PopGenerateDialog.setGenerateAllFor(owner, false);
   }
}
