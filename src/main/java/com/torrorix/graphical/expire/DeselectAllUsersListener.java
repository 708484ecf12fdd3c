/*
 * Clears the password-expiration flag on every row of the ExpireUsersDialog user table, whose
 * model must be a PasswordExpireTable holding UserToExpireItem rows.
 */
package com.torrorix.graphical.expire;

import com.torrorix.graphical.component.jtable.impl.UserToExpireItem;
import com.torrorix.graphical.component.jtable.impl.PasswordExpireTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
* Purpose: Listener for deselect all button event
* @see     ExpireUsersDialog
*/
final class DeselectAllUsersListener implements ActionListener {

   final ExpireUsersDialog dialog;

   DeselectAllUsersListener(final ExpireUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

    /**
     * Deselects every user of the table for password expiration
     */
   public void actionPerformed(final ActionEvent e) {
      for (final Iterator iter = ((PasswordExpireTable)this.dialog.getUserTable()
            .getModel()).getRows().iterator(); iter.hasNext();) {
         ((UserToExpireItem)iter.next())
               .setSelectedForUsersPasswordExpiration(new Boolean(false));
      } 
      // The rows are changed directly, not through the table model, so a repaint is needed to
      // redraw the check boxes.
      this.dialog.getUserTable().repaint();
   }
}
