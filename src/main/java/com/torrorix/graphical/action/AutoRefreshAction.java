/*
 * Toggles a periodic refresh of the split frame on a background thread. actionPerformed flips the
 * frame's refresh flag and, when starting, hands this object to a new TaskRunner thread. step
 * starts a DispatchThread and then sleeps for the interval from getProgress. The refreshActive
 * field is what isFinished reports: stopRefresh and the toggle's off branch set it to true, and
 * starting resets it to false.
 */
package com.torrorix.graphical.action;

import com.torrorix.core.SteppableTask;
import com.torrorix.core.TaskRunner;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import com.torrorix.graphical.icons.IconLoader;

public class AutoRefreshAction       extends BaseAction
        implements SteppableTask
{

    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    private boolean refreshActive = false;

    private Thread refreshThread;

    public AutoRefreshAction(SnpsSplitFrame frame)
    {
        super(frame);
    }

    public void actionPerformed(ActionEvent e)
    {
        // When refresh is already on, this branch switches it off and marks the task finished. It
        // returns only when BaseAction.flag is false; otherwise control continues into the start
        // steps below.
        if (frame.isRefreshActived())
        {
            frame.setRefreshActived(false);
            setRefreshActive(true);
            if (!BaseAction.flag)
                return;
        } 
        frame.setRefreshActived(true);
        // Reset to false before the thread starts, so isFinished does not report the task as done
        // at once.
        setRefreshActive(false);
        // A new thread replaces refreshThread on every start.
        refreshThread = new Thread(new TaskRunner(this),decode(""));
        refreshThread.start();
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
        return SnpResEditFrame.getString(decode(""));
    } 

    public boolean isFinished()
    {
        return refreshActive;
    } 

    public void setRefreshActive(boolean b)
    {
        refreshActive = b;
    } 

    /**
     * Returns the refresh interval in milliseconds, read from the user parameter
     * (in seconds, 5 by default).
     */
    public int getProgress()
    {
        // Worked values: a parameter of "12" gives 12000 ms. A null, missing or empty value keeps
        // the default of 5, and a parsed 0 is also replaced by 5, giving 5000 ms. A non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        int secondes = 5;
        SnpsUserParam param = SnpsUserParamList.getInstance().getUserParam(decode(""));
        if ((param != null) && (param.getValue() != null) && (!param.getValue().equals("")))
        {
            secondes = Integer.parseInt(param.getValue());
        } 
        if (secondes == 0)
        {
            secondes = 5;
        } 
        return secondes * 1000;
    } 

    /**
     * Each step starts the dispatch on its own thread and then blocks for one interval. Because
     * the method is synchronized, concurrent calls run one after another. An interrupt only prints
     * the stack trace and ends the step early.
     */
    public synchronized void step()
    {
        (new DispatchThread(this)).start();
        try
        {
            Thread.sleep(getProgress());
        } 
        catch(InterruptedException ie)
        {
            ie.printStackTrace();
        } 
    } 

    public void stopRefresh()
    {
        frame.setRefreshActived(false);
        setRefreshActive(true);
    } 

    /**
     * XORs each character with a five-value key chosen by position (k modulo 5) and returns a
     * string of the same length. Applying it twice gives back the input.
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
                charArrIn[k]=(char)(charArrIn[k]^0x44);break;
            case 1:
                charArrIn[k]=(char)(charArrIn[k]^0x8);break;
            case 2:
                charArrIn[k]=(char)(charArrIn[k]^0x2e);break;
            case 3:
                charArrIn[k]=(char)(charArrIn[k]^0x56);break;
            default:
                charArrIn[k]=(char)(charArrIn[k]^0x3c);
            }
        }
        return new String(charArrIn);
    }
 
}
