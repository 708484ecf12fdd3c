/*
 * Applies the prompt dialog's edits and hides it. First it sets the scenario's prompt indicator
 * from the mode combo's selected text. Next it renumbers every variable row from 1 in table order
 * and updates and commits the rows whose state is 2. Finally it sets the indicator again from the
 * combo's index and updates the scenario. Errors from each stage are shown through the dialog and
 * do not stop the later stages, and the dialog is then hidden with closeResult 0.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

/** Inner class to hold the event listener */
final class PromptApplyAction implements ActionListener
{
        /** Outer instance */
        final VarScenPromptDialog oc;
        
        PromptApplyAction(final VarScenPromptDialog o)
        {
            oc = o;
        }

        public void actionPerformed(final ActionEvent avt)
        {
            // Row order counter, raised by the for loop's update clause: the first row gets 1, the
            // second 2, and so on.
            int i = 1;
            List varScenList = ((ColumnSpecTableModel)oc.getVariableTableFor(oc).getModel()).getRows();
            // Each branch compares the selected item with a resource string fetched by a decoded
            // key. If none matches, this stage sets no indicator.
            if (oc.getModeComboFor(oc).getSelectedItem().equals(SnpResEditFrame.getString(decode(""))))
            {
                try
                {
                    oc.getScenarioFor(oc).setIndPromptParam("");
                }
                catch (SecurityAccessException securityaccessexception)
                {
                    oc.showErrorFor(oc, securityaccessexception);
                }
            }
            else if (oc.getModeComboFor(oc).getSelectedItem().equals(SnpResEditFrame.getString(decode(""))))
            {
                try
                {
                    oc.getScenarioFor(oc).setIndPromptParam("");
                }
                catch (Exception exception)
                {
                    oc.showErrorFor(oc, exception);
                }
            }
            else if (oc.getModeComboFor(oc).getSelectedItem().equals(SnpResEditFrame.getString(decode(""))))
            {
                try
                {
                    oc.getScenarioFor(oc).setIndPromptParam(SnpScen.nullText);
                }
                catch (Exception exception)
                {
                    oc.showErrorFor(oc, exception);
                }
            }
            try
            {
                DwgConnectConnection dwgconnectconnection = null;
                boolean flag = false;
                SnpVarScen snpvarscen;
                // Example: rows A, B and C in table order get var-param orders 1, 2 and 3, the
                // same order the table shows.
                for (Iterator iterator = varScenList.iterator(); iterator.hasNext(); i++)
                {
                    snpvarscen = (SnpVarScen)iterator.next();
                    // Every row gets its order set, but only rows whose current state is 2 after
                    // that are written with update(false).
                    snpvarscen.setVarParamOrder(new DbInt((long) i, false));
                    if (snpvarscen.getCurrentState() == 2)
                    {
                        snpvarscen.update(false);
                        // The connection of the last updated row is kept, and one commit on it
                        // covers all the row updates.
                        dwgconnectconnection = snpvarscen.getRepositoryConnection();
                        flag = true;
                    }
                }
                // The commit runs only if at least one row was updated and that row returned a
                // non-null connection.
                if (flag && dwgconnectconnection != null)
                    dwgconnectconnection.getConnectConnection().getdBConnection().commit();
            }
            catch (Exception exception)
            {
                oc.showErrorFor(oc, exception);
            }
            try
            {
            	// The second pass chooses by combo index rather than by text: index 0 sets
            	// SnpScen.nullText, and other indices take the remaining branches.
            	if(oc.getModeComboFor(oc).getSelectedIndex() == 0) 
            		oc.getScenarioFor(oc).setIndPromptParam(SnpScen.nullText);
            	else if(oc.getModeComboFor(oc).getSelectedIndex() == 1) 
            	{
            		oc.getScenarioFor(oc).setIndPromptParam("");
            	}
            	else 
                    oc.getScenarioFor(oc).setIndPromptParam("");
                try
                {
                    oc.getScenarioFor(oc).update(false);
                }
                catch (Exception exception) { }
            }
            catch (SecurityAccessException securityaccessexception)
            {
                oc.showErrorFor(oc, securityaccessexception);
            }
            catch (Exception exception)
            {
                oc.showErrorFor(oc, exception);
            }
            // closeResult is set before the dialog is hidden, so a caller that reads it once the
            // dialog closes sees 0.
            oc.closeResult = 0;
            oc.dialog.setVisible(false);
        }
        
        /**
         * XORs each character with an entry of a five-entry key, chosen by index modulo 5.
         */
        private static String decode(String s)
        {
          char[] chars = s.toCharArray();
          int i = chars.length;
          for (int j = 0; j < i; j++)
          {
            chars[j] = (char)(chars[j] ^ (new int[] { 25, 27, 41, 21, 83 })[(j % 5)]);
          }

          return new String(chars);
        }
    }
