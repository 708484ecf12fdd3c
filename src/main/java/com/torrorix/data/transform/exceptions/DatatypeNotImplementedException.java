package com.torrorix.data.transform.exceptions;

/**
 * Exception for a data type that is not implemented.
 */
public class DatatypeNotImplementedException extends Exception
{
    public DatatypeNotImplementedException(String message)
    {
        super(message);
    }
}
