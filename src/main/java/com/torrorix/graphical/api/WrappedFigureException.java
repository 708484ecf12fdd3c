/*
 * Wraps another exception in a FormattedException for reporting figure errors.
 */
package com.torrorix.graphical.api;

import com.torrorix.tools.core.exception.FormattedException;

public class WrappedFigureException extends FormattedException
{
    public WrappedFigureException(Exception e)
    {
        super(e);
    }
}
