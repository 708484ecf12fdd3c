package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.exception.SnpsAbstractException;

/**
 * Exception raised by the generate pop dialog.
 */
class WrappedException extends SnpsAbstractException
{
    
    /** The owner. */
    final GeneratePopDialog	owner;
    
    /**
     * Instantiates a new wrapped exception.
     * 
     * @param d
     *            the owning dialog
     * @param msg
     *            the message
     */
    public WrappedException(GeneratePopDialog d, String msg)
    {
        super(msg);
        owner = d;
    }
}
