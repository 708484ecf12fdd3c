/*
 * Holds only a name, fixed at construction; being marked is carried entirely by the node's type.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A node marked for the user.
 */
public class MarkedNode implements NamedNode
{
    private String name;

    public MarkedNode(String pName)
    {
        name = pName;
    }

    public String getName()
    {
        return name;
    }

}
