/*
 * Refreshes the split frame on demand, showing a wait cursor on the component that fired the
 * event. The icon, description and label come from resources.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import com.torrorix.graphical.icons.IconLoader;

public class RefreshSplitFrameAction       extends BaseAction
{

    /**
     * Loaded once per class and read by both getDescription and getLabel.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
    
    public RefreshSplitFrameAction(SnpsSplitFrame frame)
    {
        super(frame);
    }

    public void actionPerformed(ActionEvent e)
    {
        ((JComponent)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The event source must be a JComponent, since it is cast for both cursor changes. The
        // refresh runs on the calling thread, so the wait cursor stays until it returns.
        frame.refreshSplitFrame();
        ((JComponent)e.getSource()).setCursor(Cursor.getDefaultCursor());

    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getCommandName()
     */
    public String getCommandName()
    {
        return null;
    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getIcon()
     */
    public ImageIcon getIcon()
    {
        return IconLoader.getIcon(decode(""));
    }

    /**
     * @see com.torrorix.graphical.action.DescribedAction#getDescription()
     */
    public String getDescription()
    {
        return bundle.getString(decode(""));
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.action.DescribedAction#getLabel()
     */
    public String getLabel()
    {
        return bundle.getString(decode(""));
    }

    /**
     * XORs each character with one of five key values chosen by position modulo 5. The length is
     * unchanged, and a second pass restores the input.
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
                charArrIn[k]=(char)(charArrIn[k]^0x6b);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x76);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0x3c);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x21);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0xb);
            }
        }
        return new String(charArrIn);
    }

}
