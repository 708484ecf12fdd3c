/*
 * Passes true to the owning GeneratePopDialog's applyRowsState; DisableOptionListener passes
 * false, so the two listeners drive the same state.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableOptionListener implements ActionListener {
   final GeneratePopDialog owner;

   EnableOptionListener(GeneratePopDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      GeneratePopDialog.applyRowsState(owner, true);
   }
}
