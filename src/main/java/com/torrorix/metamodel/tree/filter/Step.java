/*
 * Pairs slots with expressions in two parallel arrays. The only constructor builds a single pair,
 * so both arrays always hold exactly one element, and index zero of each belongs together.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * A step of a plan: the nodes of an expression, each put in a slot.
 */
public class Step
{
    private Slot[] slots;
    private Expression[] expressions;

    public Step(Slot pSlot, Expression pExpression)
    {
        slots = new Slot[] { pSlot };
        expressions = new Expression[] { pExpression };
    }

    public Slot[] slots()
    {
        return slots;
    }

    public Expression[] expressions()
    {
        return expressions;
    }

}
