/*
 * Marks the start of a plan; every instance reports the same fixed kind code and holds no other
 * state.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * The first entry of a plan.
 */
public class StartEntry implements Entry, ExpressionItem
{
    /** Code of the kind of item: the rule that expands it; its statements go first. */
    private static final int KIND = 31;

    public int getKind()
    {
        return KIND;
    }

}
