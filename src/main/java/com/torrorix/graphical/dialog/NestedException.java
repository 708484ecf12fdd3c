package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.exception.SnpsAbstractException;

/**
 * Exception raised by the pop generate dialog.
 */
class NestedException extends SnpsAbstractException
{
    
    /** The owner. */
    final PopGenerateDialog	owner;
    
    /**
     * Instantiates a new nested exception.
     * 
     * @param d
     *            the owning dialog
     * @param msg
     *            the message
     */
    public NestedException(PopGenerateDialog d, String msg)
    {
        super(msg);
        owner = d;
    }
}
