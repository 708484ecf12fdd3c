/*
 * Holds a name and a separate qualifier, both fixed at construction; the two are kept apart and
 * never joined here, so any qualified text is built by the caller.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A node qualified by the name of its owner.
 */
public class QualifiedNode implements NamedNode
{
    private String name;
    private String qualifier;

    public QualifiedNode(String pName, String pQualifier)
    {
        name = pName;
        qualifier = pQualifier;
    }

    public String getName()
    {
        return name;
    }

    public String getQualifier()
    {
        return qualifier;
    }

}
