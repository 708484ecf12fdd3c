/*
 * Checked exception carrying only a message, for a change the element registry refused.
 */
package com.torrorix.model.schema.exception;

/**
 * The registry of the elements of a model refused a change.
 */
public class RegistryException extends Exception
{
    public RegistryException(String pMessage)
    {
        super(pMessage);
    }

}
