/*
 * Holds only a name, fixed at construction; the tag is expressed by the node's type alone.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A node tagged by the model.
 */
public class TaggedNode implements NamedNode
{
    private String name;

    public TaggedNode(String pName)
    {
        name = pName;
    }

    public String getName()
    {
        return name;
    }

}
