package com.torrorix.graphical.frame.listeners;

/**
 * Exception carrying a message together with the frame it belongs to.
 */
public class FrameException extends Exception
{
	final PschemaFrame context;

    public FrameException(PschemaFrame context, String message)
    {
        super(message);
        this.context = context;
    }

}
