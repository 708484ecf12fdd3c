/*
 * Turns property-change events into updates of a ProgressStatusBar. The property names are
 * compared with decryptString results, and the event types are checked one after another. One
 * event sets the progress, one sets the message, one sets the done state, and one can cancel. The
 * last progress and message are kept so that each kind of event can redraw the bar using the value
 * the other kind last set.
 */
package com.torrorix.graphical.component;

import com.torrorix.res.SnpResEditFrame;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ProgressMessageListener implements PropertyChangeListener
{
    private ProgressStatusBar dialog;
    
    /**
     * Last message received; the done-state handler reuses it for the busy text.
     */
    private String message = "";
    
    /**
     * Last rounded progress; reused when a message arrives before the done state is set.
     */
    private int    progress = 0;
    
    /**
     * Shown when a cancel event arrives; setDefaultMessage(null) restores this same value.
     */
    private String defaultMessage = SnpResEditFrame.a(decryptString(""));
    
    private boolean done;
    
    private boolean cancelled = false;
    
    public ProgressMessageListener(ProgressStatusBar t)
    {
        dialog = t;
    }
    
    public void propertyChange(PropertyChangeEvent evt)
    {
        if(decryptString("").equals(evt.getPropertyName()))
        {
            // The new value must be a Double, or the cast throws; it is rounded to the nearest
            // int, so 42.6 becomes 43.
            progress = (int) Math.round(((Double) evt.getNewValue()).doubleValue());
            dialog.setProgress(progress);
            return;
        }
        if(decryptString("").equals(evt.getPropertyName()))
        {
            message = (String) evt.getNewValue();
            // Once done, only the text changes; before that, the bar is redrawn with the message
            // and the stored progress.
            if(done)
            {
                dialog.setProgressString(message);
            }
            else
            {
                dialog.setProgressWithMessage(message, progress);
            }
            dialog.getProgressBar().setString((String) evt.getNewValue());
            return;
        }
        if(decryptString("").equals(evt.getPropertyName()))
        {
            // The new value must be a Boolean; when it is false, the total is reset to 100 after
            // the busy state is set.
            done = ((Boolean) evt.getNewValue()).booleanValue();
            dialog.setBusyWithText(done, message);
            if(done == true)
            {
                return;
            }
            dialog.setTotal(100);
            return;
        }
        if(decryptString("").equals(evt.getPropertyName()))
        {
            // This test passes only when the value is 2, which marks the listener cancelled.
            if(((Integer) evt.getNewValue()).intValue() != 1 && ((Integer) evt.getNewValue()).intValue() == 2)
            {
                cancelled = true;
                dialog.finishWithMessage(defaultMessage);
            }
        }
    }
    
    public void setDefaultMessage(String s)
    {
        if(s == null)
        {
            defaultMessage = SnpResEditFrame.a(decryptString(""));
        }
        else
        {
            defaultMessage = s;
        }
        // If a cancel already happened, the new default message is shown at once instead of
        // waiting for another event.
        if(cancelled)
        {
            dialog.finishWithMessage(defaultMessage);
        }
    }
    
    public String getDefaultMessage()
    {
        return defaultMessage;
    }
    
    /**
     * Each character is XORed with one of five fixed values picked by its index modulo 5, so index
     * 7 uses the third value; XOR undoes itself, so applying it twice restores the input.
     */
    private static String decryptString(String ciphertext)
    {
        char[] retValue = ciphertext.toCharArray();
        int offset = 0;
        int blkSize = 5;
        int len = retValue.length;
        for (int i = 0; i < len; i ++)
        {
            switch (i % blkSize)
            {
                case 0:
                    offset = 37;
                break;
                case 1:
                    offset = 51;
                break;
                case 2:
                    offset = 34;
                break;
                case 3:
                    offset = 100;
                break;
                default:
                    offset = 33;
                break;
            }
            retValue[i] = (char) (retValue[i] ^ offset);
        }
        return new String(retValue);
    }
}
