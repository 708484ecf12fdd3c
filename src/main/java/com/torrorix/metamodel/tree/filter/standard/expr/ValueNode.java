/*
 * Holds a name, a ref text and an array of text values, all fixed at construction; the plan's join
 * entry carries one of these.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A join value: an entry, its column, and the values it is compared with.
 */
public class ValueNode implements NamedNode
{
    private String name;
    private String ref;
    private String[] values;

    public ValueNode(String pName, String pRef, String[] pValues)
    {
        name = pName;
        ref = pRef;
        values = pValues;
    }

    public String getName()
    {
        return name;
    }

    public String getRef()
    {
        return ref;
    }

    /**
     * Returns the array the constructor received, not a copy, so element changes are shared with
     * whoever built the node.
     */
    public String[] values()
    {
        return values;
    }

}
