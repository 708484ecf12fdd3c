/*
 * A stateless step whose only behaviour is reporting its fixed kind code, distinct from the node
 * scan step's.
 */
package com.torrorix.model.schema.step.impl.steps;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The step after the others: it creates again the elements that the node scan dropped.
 */
public class ScanStep implements ExpressionItem
{
    /** Code of the kind of step: the rule that handles it. */
    private static final int KIND = 34;

    public int getKind()
    {
        return KIND;
    }

}
