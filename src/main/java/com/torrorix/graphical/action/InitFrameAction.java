/*
 * Opens the user-parameter dialog for the split frame and then refreshes the frame, showing a wait
 * cursor meanwhile. Only the description has text; the command name, icon and label are null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.UserParamsDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Initialisation des paramètres utilisateurs
 */
public class InitFrameAction       extends BaseAction
{
 
    
    /**
     * Resolved once when the class loads and read only by getDescription.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
    
    public InitFrameAction(SnpsSplitFrame frame)
    {
        super(frame);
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
        return null;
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
        return null;
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {            
            // The wait cursor is set before the dialog is built and restored in the finally block,
            // so it comes back even when the dialog or the refresh throws. Any exception is
            // swallowed.
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            UserParamsDialog userParamsDialog = new UserParamsDialog(frame);
            // The refresh runs only after the UserParamsDialog constructor has returned.
            if (frame != null)
            {
                frame.refreshSplitFrame();
            }
        }
        catch(Exception e2)
        { 
            // En cas de problème on ne fait rien
        }
        finally
        {
            // On ne laisse pas la fenêtre avec le curseur d'attente
            frame.setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * XORs each character with a five-value key picked by position modulo 5; the output has the
     * input's length, and a second pass restores the input.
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
                charArrIn[k]=(char)(charArrIn[k]^0x42);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0x62);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x8);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x4a);
            }
        }
        return new String(charArrIn);
    }

}
