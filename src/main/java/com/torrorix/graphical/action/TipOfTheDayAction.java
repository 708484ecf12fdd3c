/*
 * Shows the tip-of-the-day dialog built from a resource bundle of tips. The static showTipOfTheDay
 * can be called without an action instance; actionPerformed just forwards its frame. The dialog's
 * checkbox is wired to a CheckBoxParamAction, and its initial state comes from a user parameter
 * when one is set.
 */
package com.torrorix.graphical.action;

import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.tipoftheday.ResourceBundleTipOfTheDaySource;
import com.jidesoft.tipoftheday.TipOfTheDayDialog;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class TipOfTheDayAction       extends BaseAction
{
    
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    private static SnpsSplitFrame             currentFrame;

    public TipOfTheDayAction(SnpsSplitFrame frame)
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
        return decode("");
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
        showTipOfTheDay(frame);
    } 
    
    /**
     * Builds the source, dialog and settings in that order, then packs, centers and shows the
     * dialog. The counter is touched only after show returns.
     */
    public final static void showTipOfTheDay(SnpsSplitFrame frame)
    {
        ResourceBundleTipOfTheDaySource 
                               source  = new ResourceBundleTipOfTheDaySource(
                                                                             ResourceBundle.getBundle(decode("")));
        // Sets the tip index to -1, one before the first tip at index 0.
        source.setCurrentTipIndex(-1);
        // The last argument is a resource URL resolved through a class loaded by name. The class
        // is cached in cachedClass, so the lookup happens once.
        TipOfTheDayDialog      dialog  = new TipOfTheDayDialog(
                                                               frame,
                                                               source,
                                                               new CheckBoxParamAction(SnpResEditFrame.getString(decode(""))),
                                                               (cachedClass == null?(cachedClass = loadClass(decode(""))):cachedClass).getResource(decode("")));
        SnpsUserParam 
                               userParam  = SnpsUserParamList.getInstance().
                                                              getUserParam(decode(""));
        // Applied only for a non-empty value. Boolean.valueOf yields true just for "true" in any
        // letter case, so any other text passes false.
        if ((userParam != null) &&
            (!SnpsStringTools.replaceNVL(userParam.getValue()).equals(""))) 
        {
            dialog.setShowTooltip(Boolean.valueOf(userParam.getValue()));
        }
        // DISPOSE_ON_CLOSE releases the dialog when it closes, and every call builds a fresh one.
        dialog.setDefaultCloseOperation(TipOfTheDayDialog.DISPOSE_ON_CLOSE);
        dialog.setResizable(false);
        dialog.pack();
        JideSwingUtilities.globalCenterWindow(dialog);
        dialog.show();    
        // Increments SnpsObject.pendingCount only when BaseAction.flag is set.
        if (BaseAction.flag)
            SnpsObject.pendingCount++;
        
    }

    /**
     * XORs each character with a five-value key cycled by position modulo 5 and returns a string
     * of the same length.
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
                charArrIn[k]=(char)(charArrIn[k]^0x7a);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x7a);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0xc);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x2e);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x36);
            }
        }
        return new String(charArrIn);
    }
 
    /**
     * Null until the first showTipOfTheDay call fills it, then reused.
     */
    static Class cachedClass;
    private static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }
 

}
