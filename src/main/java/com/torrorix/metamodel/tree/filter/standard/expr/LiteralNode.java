/*
 * Holds only a value of any type, fixed at construction; unlike the expression package's literal
 * node, it has no name.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.Expression;

/**
 * A literal value of the expression.
 */
public class LiteralNode implements Expression
{
    private Object value;

    public LiteralNode(Object pValue)
    {
        value = pValue;
    }

    public Object getValue()
    {
        return value;
    }

}
