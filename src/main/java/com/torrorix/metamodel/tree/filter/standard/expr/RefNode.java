/*
 * Holds only a name, fixed at construction; the entry it refers to is named, not held.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A reference to an entry of the tree by its name.
 */
public class RefNode implements NamedNode
{
    private String name;

    public RefNode(String pName)
    {
        name = pName;
    }

    public String getName()
    {
        return name;
    }

}
