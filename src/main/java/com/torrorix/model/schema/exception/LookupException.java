/*
 * Checked exception carrying only a message, for a described item missing from the tree.
 */
package com.torrorix.model.schema.exception;

/**
 * An item that a description names is not found in the tree.
 */
public class LookupException extends Exception
{
    public LookupException(String pMessage)
    {
        super(pMessage);
    }

}
