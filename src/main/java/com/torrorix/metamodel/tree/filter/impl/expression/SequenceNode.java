/*
 * Holds a name and an operand of any type, both fixed at construction and returned as given;
 * readers must cast the operand to use it.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A sequence giving an operand.
 */
public class SequenceNode implements NamedNode
{
    private String name;
    private Object operand;

    public SequenceNode(String pName, Object pOperand)
    {
        name = pName;
        operand = pOperand;
    }

    public String getName()
    {
        return name;
    }

    public Object getOperand()
    {
        return operand;
    }

}
