/*
 * Runs when OK is pressed in PwdExpirationUsersDialog. It sets the dialog result to 0, disposes
 * the dialog, saves the rules panel, and pushes an update for each policy row in state 2. It then
 * loads every user through the owner frame's repository connection, security connection and
 * security token, and checks each password with SnpPwdPolicy.areUserPwdPoliciesRespected. Users
 * whose check returns text are passed to a new ExpireUsersDialog, and the repository database
 * connection is committed last. The owner must be an SnpsSplitFrame, since it is cast to one for
 * every connection, and any exception is rethrown as SnpsRuntimeException.
 */
package com.torrorix.graphical.expire;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.graphical.component.jtable.impl.ParamTableModel;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
* Purpose: Saves the policies and lists the users whose passwords do not
* respect them
* @see     PwdExpirationUsersDialog
*/
final class ApplyUserPoliciesListener implements ActionListener {

   /**
    * Dialog whose rules panel, owner frame and result field this listener reads and writes.
    */
   final PwdExpirationUsersDialog dialog;

   ApplyUserPoliciesListener(final PwdExpirationUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }

    public void actionPerformed(ActionEvent e) {
        dialog.result = 0;
        dialog.dispose();
        try{
        // A saveRule result of -1 or less skips the information message, but the policy updates
        // and the user check below still run.
        if(dialog.getRulesPanel().saveRule()>-1)
        {
            JOptionPane.showMessageDialog(dialog,SnpResEditFrame.getString(decode("")) ,
            SnpResEditFrame.getString(decode("")),
            JOptionPane.INFORMATION_MESSAGE);
        }
            // Rows of the rules table model are SnpPwdPolicy objects; the casts throw
            // ClassCastException if another model or row type is installed.
            ParamTableModel model = (ParamTableModel)dialog.getRulesPanel().getTable().getModel();
            Iterator it = model.getRows().iterator();
            while(it.hasNext()){
                SnpPwdPolicy policy = (SnpPwdPolicy) it.next(); 
                if(policy.getCurrentState()==2){
                    policy.update(false);
                }
            }
            //Extract all users
            List users = GeneratedSnpUser.getObjectLst(null
                                                     ,((SnpsSplitFrame)dialog.getOwner())
                                                       .getRepositoryConnection()
                                                     ,((SnpsSplitFrame)dialog.getOwner())
                                                       .getSecurityConnection()
                                                     ,((SnpsSplitFrame)dialog.getOwner())
                                                       .getSecurityToken()
                                                     ,null);
            // Collects users whose passwords fail at least one policy; it stays empty when every
            // check returns empty text.
            List usersToExpire = new Vector();
            String result;
            for (Iterator iter = users.iterator(); iter.hasNext();) {
                SnpUser user = (SnpUser) iter.next(); 
                DwgObject.snpsDecypher(user.getPass());
                result = SnpPwdPolicy.areUserPwdPoliciesRespected(user,((SnpsSplitFrame)dialog.getOwner())
                                                                .getRepositoryConnection()
                                                              ,((SnpsSplitFrame)dialog.getOwner())
                                                                .getSecurityConnection()
                                                              ,((SnpsSplitFrame)dialog.getOwner())
                                                                .getSecurityToken());
                // Only a non-empty result after replaceNVL marks the user, so an empty result
                // counts as passing.
                if(!SnpsStringTools.replaceNVL(result).equals("")){
                    //This user password does not respect the policies
                    usersToExpire.add(user);
                }
            }
            // No dialog is opened when every user passes.
            if(usersToExpire.size()>0){
                new ExpireUsersDialog(dialog.getOwner(),usersToExpire);
            }

            
            ((SnpsSplitFrame)dialog.getOwner()).getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        }catch (Exception ex) {
            // Because the whole body sits in this try, a failure in the save, update, listing or
            // check steps skips the commit.
            throw new SnpsRuntimeException(ex);
        }
    }

    /**
     * XORs each character with one of five keys chosen by its index modulo 5, so index 7 uses the
     * case-2 key; running it twice returns the input.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
