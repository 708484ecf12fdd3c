/*
 * Marks the end of a plan; every instance reports the same fixed kind code and holds no other
 * state.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * The last entry of a plan.
 */
public class EndEntry implements Entry, ExpressionItem
{
    /** Code of the kind of item: the rule that expands it; its statements go last. */
    private static final int KIND = 32;

    public int getKind()
    {
        return KIND;
    }

}
