/*
 * Responds to changes in the prompt combo by setting every scenario variable's var-param and
 * toggling the variable table. It uses the dialog's cached variable list and loads it through
 * loadVariablesFor when none is cached. Index 0 sets each variable to "1", and index 2 or above
 * sets "0"; both disable the variable table and install a new ColumnSpecTableModel over the same
 * list on the raw table. Index 1 only enables the variable table.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.AbstractList;
import java.util.Iterator;

/** Inner class to dispatch the combo box changes */
final class PromptModeItemListener implements ItemListener
{
        final VarScenPromptDialog oc;
        PromptModeItemListener(final VarScenPromptDialog o)
        {
            oc = o;
        }
        
        public void itemStateChanged(final ItemEvent e)
        {
        	AbstractList varsList = null;
        	if(oc.getScenarioVarsFor(oc)!=null)
        	{
        		// The cached list is reused as it is; a load happens only when the dialog reports
        		// no cached list.
        		varsList = oc.getScenarioVarsFor(oc);
        	}
        	else
        	{
                try
                {
    	        	// A load failure is reported through the dialog rather than thrown on.
    	        	varsList = oc.loadVariablesFor(oc);
                }
                catch(Exception ex)
                {
                	oc.reportErrorFor(oc, ex);
                }        		
        	}

        	if(oc.getPromptComboFor(oc).getSelectedIndex() == 0)
        	{
        		oc.getVariableTableFor(oc).setEnabled(false);
        		
        		for(Iterator iter = varsList.iterator();iter.hasNext();) 
        		{
        			SnpVarScen varscen =(SnpVarScen)iter.next();
                    try
                    {
                    	// A failure on one variable is ignored, so the remaining variables are
                    	// still set.
                    	varscen.setVarParam("1");
                    }
                    catch(Exception ex){}
        		}
    			final ColumnSpecTableModel tableModel = 
    				new ColumnSpecTableModel(varsList, false);
    			
    			// A new model is built over the changed list so the raw table shows the new
    			// var-param values.
    			oc.getRawTableFor(oc).setModel(tableModel);
        	}
        	else if(oc.getPromptComboFor(oc).getSelectedIndex() == 1) oc.getVariableTableFor(oc).setEnabled(true);
        	else
        	{
        		oc.getVariableTableFor(oc).setEnabled(false);
        		
        		for(Iterator iter = varsList.iterator();iter.hasNext();) 
        		{
        			SnpVarScen varscen =(SnpVarScen)iter.next();
                    try
                    {
                    	// Same loop as the index 0 case, but it writes "0" to each variable.
                    	varscen.setVarParam("0");
                    }
                    catch(Exception ex){}
        		}
    			final ColumnSpecTableModel tableModel = 
    				new ColumnSpecTableModel(varsList, false);
    			
    			oc.getRawTableFor(oc).setModel(tableModel);
        	}
        }
    }
