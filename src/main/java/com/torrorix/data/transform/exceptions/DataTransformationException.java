package com.torrorix.data.transform.exceptions;

/**
 * This class is used whenever there is an error in the transformation of data in either
 * direction of the transformation.
 */
public class DataTransformationException extends Exception
{
    /**
     * Default constructor
     */
    public DataTransformationException()
    {
        super();
    }

    /**
     * Constructor with error message to be used in the exception.
     */
    public DataTransformationException(String message)
    {
        super(message);
    }

    /**
     * Constructor with exception from which a new one should be created
     */
    public DataTransformationException(Throwable throwable)
    {
        this("Exception " + throwable.getClass().getName() + " caught saying " + throwable.getMessage());
    }

}
