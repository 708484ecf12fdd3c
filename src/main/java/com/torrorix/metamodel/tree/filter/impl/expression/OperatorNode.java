/*
 * Stores an operator's name, reference text and operand as given. The operand is untyped, so
 * whoever walks the expression must cast it, and the operator itself is known only by its name.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ReferenceNode;

/**
 * An operator applied to an operand.
 */
public class OperatorNode implements ReferenceNode
{
    private String name;
    private String reference;
    private Object operand;

    public OperatorNode(String pName, String pReference, Object pOperand)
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
