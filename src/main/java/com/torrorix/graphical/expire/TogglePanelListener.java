/*
 * Switches ExpireUsersDialog between a compact and an expanded layout, using dialogSize both as a
 * flag and as the saved size. When it is null, the current size is saved, the height grows by
 * defaultSize.height, okButton is relabelled, and the detail and icon panels appear. Otherwise the
 * saved size comes back, dialogSize is cleared and both panels hide. For example, 400x300 with a
 * default height of 150 becomes 400x450, then 400x300 again.
 */
package com.torrorix.graphical.expire;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Purpose: Listener for toggle button event
* @see     ExpireUsersDialog
*/
final class TogglePanelListener implements ActionListener {

   final ExpireUsersDialog dialog;

   TogglePanelListener(final ExpireUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(final ActionEvent e) {
      if (this.dialog.dialogSize == null) {
         this.dialog.dialogSize = ExpireUsersDialog.getDialog(this.dialog).getSize();
         ExpireUsersDialog.getDialog(this.dialog).setSize(
               ExpireUsersDialog.getDialog(this.dialog).getSize().width,
                       ExpireUsersDialog.getDialog(this.dialog).getSize().height + this.dialog.defaultSize.height
                     );
         this.dialog.okButton.setText(SnpResEditFrame
               .getString(decode("")));
         this.dialog.getDetailPanel().setVisible(true);
         this.dialog.getIconPanel().setVisible(true);
      } else {
         ExpireUsersDialog.getDialog(this.dialog).setSize(this.dialog.dialogSize);
         this.dialog.dialogSize = null;
         this.dialog.okButton.setText(SnpResEditFrame
               .getString(decode("")));
         this.dialog.getDetailPanel().setVisible(false);
         this.dialog.getIconPanel().setVisible(false);
      }
   }

   /**
    * XORs each character with a key picked by index modulo 5, so index 9 uses the default-branch
    * key.
    */
   private static String decode(final String s) {
      final char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 43;
               break;
            case 1:
               key = 44;
               break;
            case 2:
               key = 30;
               break;
            case 3:
               key = 48;
               break;
            default:
               key = 85;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }

}
