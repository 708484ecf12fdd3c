/*
 * Holds a name, a reference text and an operand, all fixed at construction and returned unchanged.
 * The operand is kept as a plain object, so whoever reads it must know and cast its real type.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ReferenceNode;

/**
 * An aggregate of an operand.
 */
public class AggregateNode implements ReferenceNode
{
    private String name;
    private String reference;
    private Object operand;

    public AggregateNode(String pName, String pReference, Object pOperand)
    {
        name = pName;
        reference = pReference;
        operand = pOperand;
    }

    public String getName()
    {
        return name;
    }

    public String getReference()
    {
        return reference;
    }

    public Object getOperand()
    {
        return operand;
    }

}
