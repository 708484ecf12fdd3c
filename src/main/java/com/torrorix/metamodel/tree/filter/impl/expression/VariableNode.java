/*
 * Holds a variable's name and the operand bound to it, both fixed at construction; with no setter,
 * the binding cannot change afterwards.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A variable holding an operand.
 */
public class VariableNode implements NamedNode
{
    private String name;
    private Object operand;

    public VariableNode(String pName, Object pOperand)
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
