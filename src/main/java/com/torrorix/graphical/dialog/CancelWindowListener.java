/*
 * Stores depth 2 in the owning PathTreeDialog and then disposes it, so the value is set before the
 * dialog goes away.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelWindowListener implements ActionListener {
   final PathTreeDialog owner;

   CancelWindowListener(PathTreeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      PathTreeDialog.setDepth(owner, 2);

      owner.dispose();
   }
}
