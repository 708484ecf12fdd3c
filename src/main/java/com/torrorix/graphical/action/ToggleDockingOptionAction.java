/*
 * Locks or unlocks the frame's docking layout from a checkbox menu item and records the choice as
 * a user parameter. The parameter is found by a key built from a decrypted prefix plus the frame's
 * name, and nothing happens when no parameter exists for that key. When the item is checked, all
 * five docking permissions are turned off, and the parameter stores the selection as the text true
 * or false.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class ToggleDockingOptionAction extends BaseAction
{

    public ToggleDockingOptionAction(SnpsSplitFrame frame1)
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
        // Keying by frame name keeps one setting per frame in the shared SnpsUserParamList
        // instance.
        SnpsUserParam snpsuserparam = SnpsUserParamList.getInstance().getUserParam((new StringBuffer(decrypt(""))).append(frame.getName()).toString());
        if(snpsuserparam != null)
        {
            if(actionevent.getSource() instanceof JCheckBoxMenuItem)
            {
                ((JCheckBoxMenuItem)actionevent.getSource()).isSelected();
                // Each flag is the inverse of the selection: a checked item gives isSelected()
                // true, so floatable, autohidable, hidable, rearrangable and resizable all become
                // false.
                frame.getDockingManager().setFloatable(!((JCheckBoxMenuItem)actionevent.getSource()).isSelected());
                frame.getDockingManager().setAutohidable(!((JCheckBoxMenuItem)actionevent.getSource()).isSelected());
                frame.getDockingManager().setHidable(!((JCheckBoxMenuItem)actionevent.getSource()).isSelected());
                frame.getDockingManager().setRearrangable(!((JCheckBoxMenuItem)actionevent.getSource()).isSelected());
                frame.getDockingManager().setResizable(!((JCheckBoxMenuItem)actionevent.getSource()).isSelected());
            }
            // String.valueOf turns the selection into true or false, so a checked item stores the
            // text true.
            snpsuserparam.setValue(String.valueOf(((JCheckBoxMenuItem)actionevent.getSource()).isSelected()));
        }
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
            // Index 6 gives 6 % 5 = 1 and key 87.
            switch(i % 5)
            {
            case 0:
                key = 45;
                break;
            case 1:
                key = 87;
                break;
            case 2:
                key = 93;
                break;
            case 3:
                key = 39;
                break;
            default:
                key = 84;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

}
