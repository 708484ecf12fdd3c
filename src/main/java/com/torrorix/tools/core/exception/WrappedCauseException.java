package com.torrorix.tools.core.exception;

/**
 * Wraps a throwable and reports it as its cause.<br>
 *
 */
public class WrappedCauseException extends FormattedException {
	
    public WrappedCauseException(Throwable cause)
    {
        super(cause);
    }

    public Throwable getCause()
    {
        return getWrappedCause();
    }
}
