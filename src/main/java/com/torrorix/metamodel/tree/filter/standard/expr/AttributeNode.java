/*
 * Holds two texts, a name and a ref, both fixed at construction and returned unchanged; nothing
 * here parses, checks or joins them.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * An attribute of an entry: the entry name and the name of its column.
 */
public class AttributeNode implements NamedNode
{
    private String name;
    private String ref;

    public AttributeNode(String pName, String pRef)
    {
        name = pName;
        ref = pRef;
    }

    public String getName()
    {
        return name;
    }

    public String getRef()
    {
        return ref;
    }

}
