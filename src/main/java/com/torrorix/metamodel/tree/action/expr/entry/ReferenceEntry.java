/*
 * Pairs a source model object and a target model object in an expression item of kind 19; both are
 * fixed at construction and have no setters.
 */
package com.torrorix.metamodel.tree.action.expr.entry;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The references between two entries, to set again after one of them was made anew.
 */
public class ReferenceEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 19;

    private ObjectModel source;
    private ObjectModel target;

    public ReferenceEntry(ObjectModel pSource, ObjectModel pTarget)
    {
        source = pSource;
        target = pTarget;
    }

    public ObjectModel getSource()
    {
        return source;
    }

    public ObjectModel getTarget()
    {
        return target;
    }

    /**
     * 19 sets it apart from the other entry kinds, such as 1 for ObjectEntry and 8 for
     * ColumnSpecEntry.
     */
    public int getKind()
    {
        return KIND;
    }

}
