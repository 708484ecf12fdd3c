package com.torrorix.metamodel.tree.error;

import com.torrorix.model.schema.exception.CreationException;

/**
 * A model item refers to a parent that the tree does not hold; the message is the name of that parent.
 */
public class CompileException extends CreationException
{
    public CompileException(String pName)
    {
        super(pName);
    }

}
