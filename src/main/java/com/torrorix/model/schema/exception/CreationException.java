/*
 * Checked exception carrying only a message, for an element that could not be recreated from its
 * description.
 */
package com.torrorix.model.schema.exception;

/**
 * An element of a model could not be made again from its description.
 */
public class CreationException extends Exception
{
    public CreationException(String pMessage)
    {
        super(pMessage);
    }

}
