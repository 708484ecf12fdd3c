/*
 * Creation failure for an element whose named parent cannot hold it; the message goes unchanged to
 * CreationException.
 */
package com.torrorix.metamodel.tree.errors;

import com.torrorix.model.schema.exception.CreationException;

/**
 * The entry that a description names as the parent of an element cannot hold it; the message is the name.
 */
public class InvalidParentException extends CreationException
{
    public InvalidParentException(String pMessage)
    {
        super(pMessage);
    }

}
