/*
 * Checked exception whose message is the name of the model that the tree does not hold.
 */
package com.torrorix.metamodel.tree.error;


/**
 * A model item refers to a model that the tree does not hold; the message is the name of that model.
 */
public class ExpressionException extends Exception
{
    public ExpressionException(String pName)
    {
        super(pName);
    }

}
