package com.torrorix.graphical.expire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Purpose: Cancels the changes made to the rules and closes the dialog
* @see     PwdPolicyRulesDialog
*/
final class CancelRulesListener implements ActionListener {

   final PwdPolicyRulesDialog dialog;

   CancelRulesListener(final PwdPolicyRulesDialog dialog) {
      super();
      this.dialog = dialog;
   }

    public void actionPerformed(ActionEvent e) {
        dialog.result = 2;
        dialog.dispose();
    }
}
