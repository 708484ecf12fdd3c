/*
 * Shows a PwdExpirationUsersDialog owned by the frame when triggered. Unlike the other actions
 * here, its description comes from SnpResFrame rather than SnpResEditFrame.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.expire.PwdExpirationUsersDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ShowExplorerViewAction extends BaseAction
{

    public ShowExplorerViewAction(SnpsSplitFrame frame1)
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
        // The key passed to SnpResFrame.getString comes from this class's decrypt. Its key table
        // differs from every other class here, so the same stored string yields a different key in
        // each class.
        return SnpResFrame.getString(decrypt(""));
    }

    public String getLabel()
    {
        return null;
    }

    /**
     * The dialog gets only the frame and is shown directly, with no centring or modality set here.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        (new PwdExpirationUsersDialog(frame)).show();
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
            switch(i % 5)
            {
            case 0:
                key = 39;
                break;
            case 1:
                key = 103;
                break;
            case 2:
                key = 7;
                break;
            case 3:
                key = 76;
                break;
            default:
                key = 23;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

}
