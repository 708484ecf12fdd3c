/*
 * Signals a failed expansion of an item, either from a message or by wrapping a cause.
 */
package com.torrorix.metamodel.tree.expr;

/**
 * The expansion of an item failed.
 */
public class ActionException extends Exception
{
    public ActionException(String pMessage)
    {
        super(pMessage);
    }

    /**
     * Reuses the cause's message as its own and chains the cause.
     */
    public ActionException(Exception pCause)
    {
        super(pCause.getMessage(), pCause);
    }

}
