/*
 * Shows an ObjectListDialog2 owned by the frame when triggered, and provides a description from
 * SnpResEditFrame. Command name, icon and label are null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ObjectListDialog2;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class ShowInfoDialogAction extends BaseAction
{

    public ShowInfoDialogAction(SnpsSplitFrame snpssplitframe)
    {
        super(snpssplitframe);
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
     * No connection or token is passed, unlike the repository dialogs in the related actions; the
     * dialog works from the frame alone.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        (new ObjectListDialog2(frame)).show();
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
            // Index 3 gives remainder 3 and key 56, and index 4 takes the default key 67. Index 5
            // starts over at 103.
            switch(i % 5)
            {
            case 0:
                key = 103;
                break;
            case 1:
                key = 25;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 56;
                break;
            default:
                key = 67;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

    /**
     * Loaded during class initialisation, so a missing bundle makes the class fail to load.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decrypt(""));

}
