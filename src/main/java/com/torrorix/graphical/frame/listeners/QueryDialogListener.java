/*
 * Offers a confirm dialog prefilled with the owner's subtitle and, on confirmation, reruns the
 * owner's query data set with the translated text. The data table, navigation toolbar and status
 * label are then rebound to that data set. Column security is reapplied from the technology
 * reached through the bound table's model and current context, and then column formatters. Any
 * exception from these steps goes to the dbswing exception handler.
 */
package com.torrorix.graphical.frame.listeners;

import com.borland.dbswing.DBExceptionHandler;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.graphical.dialog.MessageConfirmDialog;
import com.torrorix.security.DefaultDwgSecurityManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener to implement an SQL query dialog which
 * rebuilds the data table on a successful query execution.
 */

final class QueryDialogListener implements ActionListener {

        final AbstractDataSetFrame owner;
        
        QueryDialogListener(AbstractDataSetFrame abstractDataSetFrame) {
                owner = abstractDataSetFrame;

        }
        public void actionPerformed(ActionEvent actionevent) {
    		String s = decrypt("");
    		MessageConfirmDialog _lMessageConfirmDialog = new MessageConfirmDialog(owner, AbstractDataSetFrame.getResourceBundle().getString(s),owner.subtitle);
    
    		// A showDialog result of 0 counts as confirmation; any other result leaves the query
    		// and subtitle unchanged.
    		if (_lMessageConfirmDialog.showDialog() == 0)
    		{
    			String s1 = _lMessageConfirmDialog.getTextArea().getText();
    			if (s1 != null)
    			{
    				try	{
    					// The subtitle is stored before the query runs, so a failing query still
    					// makes this text the next dialog's default.
    					owner.subtitle = s1;
    					String s2 = AbstractDataSetFrame.translate(owner.subtitle);
    					// The data set is closed before its query descriptor is replaced and then
    					// executed.
    					owner.getQueryDataSet().close();
    					owner.getQueryDataSet().setQuery(new QueryDescriptor(owner.getDatabase(), s2, null, true, 2));
    					owner.getQueryDataSet().executeQuery();
    
    					owner.getDataTable().setDataSet(owner.getQueryDataSet());
    					owner.getNavToolBar().setDataSet(owner.getQueryDataSet());
    					owner.getStatusLabel().setDataSet(owner.getQueryDataSet());
    					// getObject must return an SnpTable whose security token is a
    					// DefaultDwgSecurityManager; otherwise a cast throws and the handler below
    					// reports it.
    					SnpTable table = (SnpTable)owner.getObject();
    					GeneratedSnpContext currentContext = ((DefaultDwgSecurityManager)table.getSecurityToken()).getCurrentContext();
    					SnpTechno techno = (SnpTechno)SnpConnect.getSnpConnect(((SnpModel)table.getLinkTableModel().getInstance()).getLschemaName(), currentContext.getContextCode(), table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken()).getLinkConnectTechno().getInstance();
    					owner.applySecurity(techno);
    					owner.applyColumnFormatters();
    				}
    				catch(Exception exception)
    				{
    					DBExceptionHandler.handleException(owner.getQueryDataSet(),owner,exception);
    				}
    			}
    		}
    	}
        
        /**
         * XORs each character with the key entry at i % 5, so the output has the input's length
         * and a second call restores the input.
         */
        private static String decrypt(String s) {
        	char[] c = s.toCharArray();
        	char[] obfuscatedKey = new char[]{3, 'S', '^', 52, ','};
        	for (int i = 0, len = c.length; i < len; i++) {
        	   c[i] ^= obfuscatedKey[i % 5];
        	}
        	return new String(c);
        }
}
