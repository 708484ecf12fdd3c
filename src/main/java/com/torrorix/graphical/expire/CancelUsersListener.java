package com.torrorix.graphical.expire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Purpose: Cancels the changes made and closes the dialog
* @see     PwdExpirationUsersDialog
*/
final class CancelUsersListener implements ActionListener {

   final PwdExpirationUsersDialog dialog;

   CancelUsersListener(final PwdExpirationUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

    public void actionPerformed(ActionEvent e) {
        dialog.result = 2;
        dialog.dispose();
    }
}
