package com.torrorix.metamodel.tree.error;

import com.torrorix.model.schema.exception.CreationException;

/**
 * A model item refers to a model that the tree does not hold; the message is the name of that model.
 */
public class ExpressionException extends CreationException
{
    public ExpressionException(String pName)
    {
        super(pName);
    }

}
