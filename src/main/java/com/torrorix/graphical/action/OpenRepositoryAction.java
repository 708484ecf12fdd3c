/*
 * Opens a PurgeSessionDialog for the frame. The dialog is titled from the bundle and given the
 * repository connection, the security connection and its token. The icon, description and label
 * all come from resources.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.PurgeSessionDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import com.torrorix.graphical.icons.IconLoader;

public class OpenRepositoryAction extends BaseAction
{
    /**
     * Shared by the dialog title and getLabel.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    public OpenRepositoryAction(SnpsSplitFrame frame)
    {
        super(frame);
    }

    public void actionPerformed(ActionEvent arg0)
    {
        // All connection arguments are read from the frame at click time, so each action builds a
        // new dialog with the frame's current connections.
        PurgeSessionDialog dialog = new PurgeSessionDialog   ( frame
                                                             , bundle.getString(decode(""))
                                                             , frame.getRepositoryConnection()
                                                             , frame.getSecurityConnection()
                                                             , frame.getSecurityConnection().getSecurityToken());
        dialog.show();
    }

    public String getCommandName()
    {
        return null;
    }    

    public ImageIcon getIcon()
    {
        return IconLoader.getIcon(decode(""));
    }

    public String getDescription()
    {
        return SnpResEditFrame.getString(decode(""));
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.action.DescribedAction#getLabel()
     */
    public String getLabel()
    {
        return bundle.getString(decode(""));
    }

    /**
     * XORs each character with a five-value key cycled by position modulo 5, keeping the length.
     * Running it twice returns the input.
     */
    private static String decode(String strIn)
    {
        char charArrIn[] = strIn.toCharArray();
        int l = charArrIn.length;
        for (int k=0;k<l;k++)
        {
            switch (k%5)
            {
            case 0:
                charArrIn[k]=(char)(charArrIn[k]^0x3f);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x32);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0x21);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x63);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x76);
            }
        }
        return new String(charArrIn);
    }
 
}
