/*
 * Saves the policy edited in PwdPolicyRulesDialog and its rule rows, commits the policy's
 * repository connection, then disposes the dialog. A policy in state 0 is inserted together with
 * each rule row that has both a field and an operator. Any other policy is set to state 2 and
 * updated; its rows are then inserted, updated, or inserted after a failed update, and rows in
 * removedRules are deleted. Any exception is rethrown as SnpsRuntimeException, which also skips
 * the dispose.
 */
package com.torrorix.graphical.expire;

import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.graphical.password.PwdRuleTableModel;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
* Purpose: Applies the changes made to the rules and closes the dialog
* @see     PwdPolicyRulesDialog
*/
final class SaveRulesListener implements ActionListener {

   final PwdPolicyRulesDialog dialog;

   SaveRulesListener(final PwdPolicyRulesDialog dialog) {
      super();
      this.dialog = dialog;
   }

    public void actionPerformed(ActionEvent e) {
        dialog.result = 0;
        try {
            if(dialog.policy.getCurrentState()==0){
                dialog.policy.insert();
                PwdRuleTableModel model = (PwdRuleTableModel)dialog.getRulesPanel().getRulesPanel().getTableModel();
                SnpPwdRule[] rules = model.rules;
                for (int i = 0; i < rules.length; i++) {
                    // Rows lacking a field or an operator are skipped, not inserted.
                    if(!SnpsStringTools.replaceNVL(rules[i].getPwdField()).equals("") &&
                            !SnpsStringTools.replaceNVL(rules[i].getRuleOperator()).equals("")){
                        rules[i].insert();
                    }
                }
            }else{
                dialog.policy.setCurrentState(2);
                dialog.policy.update();
                PwdRuleTableModel model = (PwdRuleTableModel)dialog.getRulesPanel().getRulesPanel().getTableModel();
                SnpPwdRule[] rules = model.rules;
                for (int i = 0; i < rules.length; i++) {
                    if(!SnpsStringTools.replaceNVL(rules[i].getPwdField()).equals("")){
                        // Rows found in the panel's rules collection go through insert(false);
                        // others take the update path below.
                        if(dialog.getRulesPanel().getRulesPanel().rules.contains(rules[i])){
                            // The field is already known to be non-empty from the outer test, so
                            // only an empty operator leaves the row as it is.
                            if(SnpsStringTools.replaceNVL(rules[i].getPwdField()).equals("") ||
                                SnpsStringTools.replaceNVL(rules[i].getRuleOperator()).equals("")){
                               //Keep the original and don't do anything
                            }else{
                                rules[i].insert(false);
                            }
                        }
                        else if(!SnpsStringTools.replaceNVL(rules[i].getPwdField()).equals("") &&
                                !SnpsStringTools.replaceNVL(rules[i].getRuleOperator()).equals("")){
                            try
                            {
                               // If the update throws, the row is reset to state 0 and inserted; a
                               // failure there reaches the outer catch.
                               rules[i].setCurrentState(2);
                               rules[i].update(false);
                            }
                            catch (final Exception e1)
                            {
                               rules[i].setCurrentState(0);
                               rules[i].insert(false);
                            }
                        }
                    }
                }
               // Deletion happens only on the update path; a newly inserted policy does not
               // process removedRules.
               for (final Iterator iter = dialog.getRulesPanel()
                     .getRulesPanel().removedRules.iterator(); iter.hasNext();) {
                  ((SnpPwdRule)iter.next()).delete(false);
               }
            }
            dialog.policy.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        }catch (final Exception e1) {
            throw new SnpsRuntimeException(e1);
        }

    dialog.dispose();
    }

}
