/*
 * Shows an UnlockObjectsDialog for the frame with the flag false, then refreshes the split frame
 * once setVisible returns. The one-argument constructor delegates to the two-argument form with an
 * empty Vector.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.UnlockObjectsDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

public class ShowVisibilityDialogAction extends BaseAction
{

    public ShowVisibilityDialogAction()
    {
    }

    public ShowVisibilityDialogAction(SnpsSplitFrame frame1)
    {
        this(frame1, new Vector());
    }

    public ShowVisibilityDialogAction(SnpsSplitFrame frame1, Vector vector)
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

    public void actionPerformed(ActionEvent actionevent)
    {
        (new UnlockObjectsDialog(frame, false)).setVisible(true);
        // The refresh follows setVisible directly. If the dialog is modal, setVisible blocks, and
        // the refresh then sees whatever the dialog changed.
        frame.refreshSplitFrame();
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
            // Keys cycle 49, 108, 117, 125, 68, so index 10 wraps to remainder 0 and key 49.
            switch(i % 5)
            {
            case 0:
                key = 49;
                break;
            case 1:
                key = 108;
                break;
            case 2:
                key = 117;
                break;
            case 3:
                key = 125;
                break;
            default:
                key = 68;
                break;
            }
            // Applying the same XOR twice restores the input, since x ^ k ^ k equals x.
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

}
