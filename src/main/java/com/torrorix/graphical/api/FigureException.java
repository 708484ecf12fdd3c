/*
 * Figure error type built on SnpsAbstractException and thrown by Tool.commit, created with or
 * without a message.
 */
package com.torrorix.graphical.api;

import com.torrorix.tools.core.exception.SnpsAbstractException;

public class FigureException extends SnpsAbstractException
{
    public FigureException()
    {
        super();
    }

    public FigureException(String s)
    {
        super(s);
    }
}
