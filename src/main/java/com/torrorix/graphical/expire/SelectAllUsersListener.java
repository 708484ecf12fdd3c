/*
 * Sets the password-expiration flag on every row of the ExpireUsersDialog user table, whose model
 * must be a PasswordExpireTable with UserToExpireItem rows.
 */
package com.torrorix.graphical.expire;

import com.torrorix.graphical.component.jtable.impl.UserToExpireItem;
import com.torrorix.graphical.component.jtable.impl.PasswordExpireTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
* Purpose: Listener for select all button event
* @see     ExpireUsersDialog
*/
final class SelectAllUsersListener implements ActionListener {

   final ExpireUsersDialog dialog;

   SelectAllUsersListener(final ExpireUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

    /**
     * Selects every user of the table for password expiration
     */
    public void actionPerformed(ActionEvent e)
    {
      for (Iterator iter = ((PasswordExpireTable)this.dialog.getUserTable().getModel())
            .getRows().iterator(); iter.hasNext();) {
         ((UserToExpireItem)iter.next())
               .setSelectedForUsersPasswordExpiration(new Boolean(true));
      } 
      // The items change outside the table model, so a repaint is needed before the check boxes
      // show the new state.
      this.dialog.getUserTable().repaint();
    }
}
