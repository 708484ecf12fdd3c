/*
 * Opens a ConnectionModeDialog with the integer 4 as its second argument, bound to the frame's
 * repository and security connections and the security token. The int argument selects a different
 * ConnectionModeDialog constructor from the boolean one used by the two related actions.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ConnectionModeDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ShowTypedRepositoryDialogAction extends BaseAction
{

    public ShowTypedRepositoryDialogAction()
    {
    }

    public ShowTypedRepositoryDialogAction(SnpsSplitFrame frame1)
    {
        super(frame1);
    }

    public String getCommandName()
    {
        return null;
    }

    public ImageIcon getIcon()
    {
        return null;
    }

    public String getDescription()
    {
        return SnpResEditFrame.getString(decrypt(""));
    }

    public String getLabel()
    {
        return null;
    }

    /**
     * Only the frame and its connections are passed. getSecurityConnection is called twice, to
     * supply both the connection and its token.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        (new ConnectionModeDialog(frame, 4, frame.getRepositoryConnection(), frame.getSecurityConnection(), frame.getSecurityConnection().getSecurityToken())).show();
    }

    // XOR each character with a rolling five-value key
    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int length = ac.length;
        for(int i = 0; i < length; i++)
        {
            char ch = ac[i];
            int key;
            // Keys cycle 14, 98, 11, 24, 87, so index 13 gives 13 % 5 = 3 and key 24.
            switch(i % 5)
            {
            case 0:
                key = 14;
                break;
            case 1:
                key = 98;
                break;
            case 2:
                key = 11;
                break;
            case 3:
                key = 24;
                break;
            default:
                key = 87;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

}
