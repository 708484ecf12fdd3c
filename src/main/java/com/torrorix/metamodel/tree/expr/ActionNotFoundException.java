/*
 * Raised when no rule expands a kind; for the int kind 12 the message is simply 12.
 */
package com.torrorix.metamodel.tree.expr;

/**
 * No rule expands the items of a kind.
 */
public class ActionNotFoundException extends Exception
{
    public ActionNotFoundException(String pMessage)
    {
        super(pMessage);
    }

    /**
     * @param pKind the kind of item no rule expands
     */
    public ActionNotFoundException(int pKind)
    {
        this(String.valueOf(pKind));
    }

}
