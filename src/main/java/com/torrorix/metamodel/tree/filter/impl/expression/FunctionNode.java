/*
 * Stores a function's name, reference text and operand exactly as given. It has the same shape as
 * the aggregate and operator nodes, and only its class tells them apart.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ReferenceNode;

/**
 * A function applied to an operand.
 */
public class FunctionNode implements ReferenceNode
{
    private String name;
    private String reference;
    private Object operand;

    public FunctionNode(String pName, String pReference, Object pOperand)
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
