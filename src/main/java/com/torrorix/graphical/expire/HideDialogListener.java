package com.torrorix.graphical.expire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Purpose: Listener that stores the result and hides the dialog
* @see     ExpireUsersDialog
*/
final class HideDialogListener implements ActionListener {

   final ExpireUsersDialog dialog;

   HideDialogListener(final ExpireUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

    public void actionPerformed(ActionEvent e) {
	ExpireUsersDialog.assignResult(dialog, 1);
        ExpireUsersDialog.getDialog(dialog).setVisible(false);
    }
}
