/*
 * Brings a docked frame into view through the split frame's docking manager. The action is enabled
 * at construction only when the frame's search presenter exists and has multiple nodes.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import com.torrorix.graphical.icons.IconLoader;

public class ShowDockedFrameAction extends BaseAction
{
 
    /**
     * Taken from the frame once, in the constructor.
     */
    private  FrameManager 		       application;

    public ShowDockedFrameAction(SnpsSplitFrame frame)
    {
        super(frame);
        application = frame.getApplication();
        // Enables the action only when searchPresenter is non-null and hasMultipleNodes is true.
        // The early return depends on BaseAction.flag being false; otherwise setEnabled(false)
        // below runs as well.
        if ((frame.searchPresenter != null) &&
            (frame.searchPresenter.hasMultipleNodes()))
        {
            setEnabled(true);
            if (!BaseAction.flag)
                return;
        }
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Selects the frame to show by key. The enabled state is fixed in the constructor and is
        // not rechecked here.
        frame.getDockingManager().showFrame(decode(""));
        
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
        return SnpResEditFrame.getString(decode(""));
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.action.DescribedAction#getLabel()
     */
    public String getLabel()
    {
        return SnpResEditFrame.getString(decode(""));
    }

    /**
     * XORs each character with a five-value key indexed by position modulo 5 and returns a string
     * of equal length.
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
                charArrIn[k]=(char)(charArrIn[k]^0x4d);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x66);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0x74);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0xf);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x30);
            }
        }
        return new String(charArrIn);
    }
}
