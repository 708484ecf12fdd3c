/*
 * Holds a name and a value of any type, both fixed at construction; getValue returns the very
 * object given, which may be null.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ValueNode;

/**
 * A named constant and its value.
 */
public class ConstantNode implements ValueNode
{
    private String name;
    private Object value;

    public ConstantNode(String pName, Object pValue)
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
