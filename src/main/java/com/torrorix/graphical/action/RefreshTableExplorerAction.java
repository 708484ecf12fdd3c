/*
 * Toggles the selected node of the table explorer model reached through the split frame. Its
 * command name, icon and label are looked up through decrypted keys. The action starts disabled,
 * so bound components leave it inert until setEnabled(true) is called.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class RefreshTableExplorerAction extends BaseAction
{

    public RefreshTableExplorerAction(SnpsSplitFrame snpssplitframe)
    {
        setEnabled(false);
        // The frame is kept in this class's own field rather than passed to the superclass.
        splitFrame = snpssplitframe;
    }

    /**
     * The frame given to the constructor must also be a SnpsSplitFrameOperator, or the cast throws
     * ClassCastException.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        ((SnpsSplitFrameOperator)splitFrame).getTableExplorerModel().toggleSelectedNode();
    }

    public String getCommandName()
    {
        return decrypt("");
    }

    public ImageIcon getIcon()
    {
        return IconLoader.getIcon(decrypt(""));
    }

    public String getDescription()
    {
        return "";
    }

    public String getLabel()
    {
        return resources.getString(decrypt(""));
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
                key = 107;
                break;
            case 1:
                key = 46;
                break;
            case 2:
                key = 110;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 63;
                break;
            }
            ac[i] = (char)(ch ^ key);
        }

        return new String(ac);
    }

    /**
     * Loaded once at class initialisation. A missing bundle throws MissingResourceException there,
     * and the class fails to load.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decrypt(""));
    private SnpsSplitFrame splitFrame;
    public static final String EMPTY = "";

}
