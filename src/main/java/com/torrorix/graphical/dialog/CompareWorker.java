/*
 * Compares two versions selected in a VersionManagerFrame's table and opens a ConnectDialog on the
 * result. doInBackground reads the first two selected rows, checks that the two versions share the
 * same objects and instance, builds a VersionTree from them and stores it in the comparison field.
 * done reads that field on the event thread and warns when the tree has no changes. Otherwise it
 * opens the ConnectDialog with the frame's source and target connections and its security manager.
 * branchFlag decides whether a mismatch or an empty comparison stops the flow.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.cache2.VersionTree;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.component.jtable.impl.VersionTableModel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class CompareWorker extends MessageSwingWorker {

    final VersionManagerFrame dialog;
    
    /**
     * Stays null unless the tree is built; done opens nothing while it is null.
     */
    VersionTree comparison;
    
    CompareWorker(VersionManagerFrame dialog, ProgressStatusBar message) {
        super(message);
        this.dialog = dialog;
    }

    protected Object doInBackground() throws Exception {

        getMessageListener();
        
        
        // At least two rows must be selected, or rows[1] throws ArrayIndexOutOfBoundsException.
        // Only the first two are compared, in selection-array order.
        int[] rows = dialog.getVersionTable().getSelectedRows();
        SnpVersion v1 = (SnpVersion) ((VersionTableModel)  dialog.getVersionTable().getModel()).getRows().get(rows[0]);
        SnpVersion v2 = (SnpVersion) ((VersionTableModel)  dialog.getVersionTable().getModel()).getRows().get(rows[1]);

        // Versions whose objects or instance differ get an error message. With branchFlag 0 the
        // method returns before the tree is built, which leaves comparison null.
        if (!v1.getIObjects().equals(v2.getIObjects())  
                || !v1.getIInstance().equals(v2.getIInstance()))
        {
            JOptionPane.showMessageDialog(dialog, SnpResEditFrame.getString(decode("")), 
                    SnpResEditFrame.getString(decode("")), JOptionPane.ERROR_MESSAGE);
            if (OptionDialogBase.branchFlag == 0) return "";
        }
        
        try {
            
            
            
            // The tree is kept in a field rather than returned, because done reads comparison
            // instead of calling get().
            comparison  = new VersionTree(v1, v2);
        }   catch (Exception e) {
            VersionManagerFrame.reportError(dialog, e);
            // The error is shown through the frame before it is rethrown wrapped. comparison stays
            // null in this case, so done adds nothing more.
            throw new SnpsRuntimeException(e);
        }

        return "";
    }

    protected void done() {
        if (comparison != null)
        {
            if (!comparison.hasChanges()) 
            {
                JOptionPane.showMessageDialog(dialog, 
                        SnpResEditFrame.getString(decode("")), 
                        SnpResEditFrame.getString(decode("")),JOptionPane.WARNING_MESSAGE);
                // With branchFlag 0 an unchanged comparison stops after the warning; with any
                // other value the ConnectDialog still opens.
                if (OptionDialogBase.branchFlag == 0) return;
            }
            new ConnectDialog((JFrame) VersionManagerFrame.getParentFrame(dialog), comparison, dialog.sourceConnection, dialog.targetConnection, dialog.securityManager).setVisible(true);
        }
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
