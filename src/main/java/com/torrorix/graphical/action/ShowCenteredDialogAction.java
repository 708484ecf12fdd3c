/*
 * Opens a StatusIconSet dialog owned by the frame, made modal and centred on screen. Only the
 * description is provided, from SnpResEditFrame; command name, icon and label are all null.
 */
package com.torrorix.graphical.action;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.dialog.StatusIconSet;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ShowCenteredDialogAction extends BaseAction
{

    public ShowCenteredDialogAction(SnpsSplitFrame snpssplitframe)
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

    public void actionPerformed(ActionEvent actionevent)
    {
        // Any exception from building or showing the dialog is discarded without notice.
        try
        {
            StatusIconSet opentooldialog = new StatusIconSet(frame);
            // Modality is set before show so that show blocks until the dialog is hidden.
            opentooldialog.setModal(true);
            // Centring happens before the dialog is shown, so it first appears at the centred
            // position.
            JideSwingUtilities.centerWindow(opentooldialog);
            opentooldialog.show();
            opentooldialog.toFront();
        }
        catch(Exception exception) { }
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
            // Index 5 wraps to 5 % 5 = 0 and key 37 again, and remainder 4 uses the default key
            // 52.
            switch(i % 5)
            {
            case 0:
                key = 37;
                break;
            case 1:
                key = 106;
                break;
            case 2:
                key = 46;
                break;
            case 3:
                key = 73;
                break;
            default:
                key = 52;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

}
