package com.torrorix.graphical.expire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Purpose: Listener that expires the selected users
* @see     ExpireUsersDialog
*/
final class RefreshListener implements ActionListener {

   final ExpireUsersDialog dialog;

   RefreshListener(final ExpireUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

    public void actionPerformed(ActionEvent e) {
        dialog.expireSelectedUsers();
    }
}
