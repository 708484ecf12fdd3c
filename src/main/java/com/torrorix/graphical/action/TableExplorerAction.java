/*
 * Moves the split frame's table explorer up to its parent level. The action starts disabled and
 * keeps its own reference to the frame.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import com.torrorix.graphical.icons.IconLoader;

public class TableExplorerAction extends BaseAction
{
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    private SnpsSplitFrame frame3;

    public static final String ACTION_ID = "";
   
    public TableExplorerAction(SnpsSplitFrame frame)
    {
        // Uses the no-argument BaseAction constructor and keeps the frame in frame3 instead.
        // Because it starts disabled, the action stays inert until setEnabled(true) is called.
        super();
        setEnabled(false);
        frame3 = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // frame3 must be a SnpsSplitFrameOperator, or this cast throws ClassCastException.
        SnpsSplitFrameOperator splitFrame = (SnpsSplitFrameOperator)frame3;
        splitFrame.getTableExplorerModel().goToParent();
    }

    public String getCommandName()
    {
        return decode("");
    }

    public ImageIcon getIcon()
    {
        return IconLoader.getIcon(decode(""));
    }

    public String getDescription()
    {
        return "";
    }

    /* (non-Javadoc)
     * @see com.torrorix.graphical.action.DescribedAction#getLabel()
     */
    public String getLabel()
    {
        return bundle.getString(decode(""));
    }

    /**
     * XORs each character with a five-value key chosen by position modulo 5, keeping the length. A
     * second pass restores the input.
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
                charArrIn[k]=(char)(charArrIn[k]^0x6a);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x3f);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0xe);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x39);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x78);
            }
        }
        return new String(charArrIn);
    }
 
}
