/*
 * Holds a name, an untyped operand and an array of text values, offering the values both as the
 * array and as a list.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ValueNode;

import java.util.Arrays;

/**
 * A list of values an operand is compared with.
 */
public class ValueListNode implements ValueNode
{
    private String name;
    private Object operand;
    private String[] values;

    public ValueListNode(String pName, Object pOperand, String[] pValues)
    {
        name = pName;
        operand = pOperand;
        values = pValues;
    }

    public String getName()
    {
        return name;
    }

    public Object getOperand()
    {
        return operand;
    }

    public String[] getValues()
    {
        return values;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the array, so element changes show through
     * both and adding throws; a null array throws NullPointerException here.
     */
    public Object getValue()
    {
        return Arrays.asList(values);
    }

}
