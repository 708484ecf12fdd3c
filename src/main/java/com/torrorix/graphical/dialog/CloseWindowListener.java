/*
 * Stores depth 0 in the owning PathTreeDialog and then disposes it; it differs from
 * CancelWindowListener only in the value stored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseWindowListener implements ActionListener {
   final PathTreeDialog owner;

   CloseWindowListener(PathTreeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      PathTreeDialog.setDepth(owner, 0);

      owner.dispose();
   }
}
