/*
 * A step with a fixed kind code and an optional collection of items to scan, supplied through one
 * of two constructors.
 */
package com.torrorix.model.schema.step.impl.steps;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

import java.util.Collection;

/**
 * The step before the others: it drops the elements of the tree, and records them to be created again.
 */
public class NodeScanStep implements ExpressionItem
{
    /** Code of the kind of step: the rule that handles it. */
    private static final int KIND = 33;

    /** The items scanned; none given means all the items of the tree. */
    private Collection items;

    /**
     * With this constructor getItems returns null, so readers must handle null.
     */
    public NodeScanStep()
    {
    }

    public NodeScanStep(Collection pItems)
    {
        // Keeps the given collection itself, so later changes to it are seen here.
        items = pItems;
    }

    public Collection getItems()
    {
        return items;
    }

    public int getKind()
    {
        return KIND;
    }

}
