/*
 * Holds a name and a value of any type, fixed at construction; same shape as the constant node,
 * told apart only by its class.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ValueNode;

/**
 * A literal, named, and its value.
 */
public class LiteralNode implements ValueNode
{
    private String name;
    private Object value;

    public LiteralNode(String pName, Object pValue)
    {
        name = pName;
        value = pValue;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

}
