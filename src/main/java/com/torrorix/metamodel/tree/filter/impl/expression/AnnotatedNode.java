/*
 * Holds only a name, fixed at construction and returned unchanged by its one getter.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A node that carries a note.
 */
public class AnnotatedNode implements NamedNode
{
    private String name;

    public AnnotatedNode(String pName)
    {
        name = pName;
    }

    public String getName()
    {
        return name;
    }

}
