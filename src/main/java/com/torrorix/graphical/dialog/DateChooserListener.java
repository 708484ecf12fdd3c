/*
 * Lets the user pick a date and time for a PasswordDialog2. A modal DateTimeDialog opens over the
 * owner, and when it returns 0 the chosen time becomes a Date. That Date is written into both the
 * owner's date component and its date combo, so the two show the same value.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class DateChooserListener implements ActionListener {
   final PasswordDialog2 owner;

   DateChooserListener(PasswordDialog2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      DateTimeDialog dateDialog = new DateTimeDialog(owner, SnpResEditFrame.getMessage(decodeString("")), true);

      // Any other return value from the modal dialog leaves both date fields unchanged.
      if (dateDialog.showModal() == 0) {
         Date dRet = new Date(dateDialog.getTimeMillis());

         owner.getDateComponent().setValue(dRet);

         owner.getDateCombo().setDate(dRet);
      }
   }

    /**
     * Each character is XORed with one of five constants picked by its position modulo 5, so
     * running the result through again gives back the input.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] ^= switch (i % 5){
                case 0 -> 13;
                case 1 -> 72;
                case 2 -> 32;
                case 3 -> 14;
                default -> 21;
            };
        }
        return new String(chars);
    }
}
