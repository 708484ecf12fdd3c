/*
 * Registry failure for a name that is already registered; the given message goes unchanged to
 * RegistryException.
 */
package com.torrorix.metamodel.tree.errors;

import com.torrorix.model.schema.exception.RegistryException;

/**
 * An element of this name is already registered; the message is the name.
 */
public class DuplicateNameException extends RegistryException
{
    public DuplicateNameException(String pMessage)
    {
        super(pMessage);
    }

}
