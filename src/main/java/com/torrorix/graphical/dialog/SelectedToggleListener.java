/*
 * Enables or disables the PasswordDialog2 lower panel to match the expiry check box each time the
 * box fires an action.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedToggleListener implements ActionListener {
   final PasswordDialog2 owner;

   SelectedToggleListener(PasswordDialog2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.setLowerPanelEnabled(owner.getExpiryCheckBox().isSelected());
   }
}
