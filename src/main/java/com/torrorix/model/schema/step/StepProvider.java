/*
 * Declares one method returning the expression items of a model change, in expansion order.
 */
package com.torrorix.model.schema.step;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * Gives the items of a model change, in the order they are to be expanded.
 */
public interface StepProvider
{
    public ExpressionItem[] getSteps();

}
