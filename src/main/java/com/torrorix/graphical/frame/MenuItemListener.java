/*
 * Handles menu selections in an ObjectVersionEditFrame by resolving the item's action command to
 * an internal Java method name through the frame's methodList, then running one of four frame
 * operations. Any exception from the lookup or the operation triggers a transaction rollback on
 * the frame, followed by an error dialog.
 */
package com.torrorix.graphical.frame;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JMenuItem;

final class MenuItemListener implements ActionListener 
{
    final ObjectVersionEditFrame owner;

    MenuItemListener(ObjectVersionEditFrame owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
	public void actionPerformed(ActionEvent e)
    {
        // Events from other sources are ignored.
        if (e.getSource() instanceof JMenuItem)
        {
            try
            {
                String sActionMethodName = ("");
                // Linear scan matching the action command against each SnpMethod short name; the
                // first match supplies the name, and with no match the initial value is what gets
                // compared below.
                for (int i = 0; i < owner.methodList.size(); i++)
                {
                    if (e.getActionCommand().equals(((SnpMethod) owner.methodList.get(i)).getShortName()))
                    {
                        sActionMethodName = ((SnpMethod) owner.methodList.get(i)).getIntJavaName();
                        break;
                    }
                }
                if (sActionMethodName.equals(decode(""))) 
                {
                    int[] iSelRows; 
                    // Deletion acts on the rows currently selected in the frame's table.
                    iSelRows = owner.getSortableTable().getSelectedRows();
                    ObjectVersionEditFrame.accessDeleteVersions(owner, iSelRows);
                }
                else if (sActionMethodName.equals(decode("")))
                {
                    owner.confirmAction();
                }
                else if (sActionMethodName.equals(decode("")))
                {
                    owner.exportSelectedVersion();
                }
                else if (sActionMethodName.equals(decode("")))
                {
                    owner.startBackgroundTask();
                }
            }
            catch (Exception ee)
            {
                try
                {
                    // Rollback runs before the dialog; its own SQLException goes to
                    // accessIgnoreError, so the original error is still the one reported.
                    owner.rollbackTransaction();
                }
                catch (SQLException ee2) 
                {
                    ObjectVersionEditFrame.accessIgnoreError(owner, ee2);
                }
                ErrorDialogs.showError(ee, owner,
   					SnpResEditFrame.a(decode("")));
            }
        }
    }

    // Decodes an obfuscated string literal
    private static String decode(String s)
    {
        // Same index-modulo-5 XOR scheme as in ErrorDialogs but with a different key cycle, so
        // strings passed here must be encoded for this class's keys.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0 :
                    key = 75;
                    break;
                case 1 :
                    key = 117;
                    break;
                case 2 :
                    key = 97;
                    break;
                case 3 :
                    key = 97;
                    break;
                default :
                    key = 27;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
