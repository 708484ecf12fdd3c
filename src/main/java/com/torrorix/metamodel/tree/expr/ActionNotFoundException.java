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

}
