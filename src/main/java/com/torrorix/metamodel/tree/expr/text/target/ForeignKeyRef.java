/*
 * Key reference of kind 15; its constructor takes the name first and then the source, and hands
 * them to KeyColumnRef as entity and column.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.expr.text.item.KeyColumnRef;

/**
 * The check constraint of an entry, to drop before the entry changes.
 */
public class ForeignKeyRef extends KeyColumnRef
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 15;

    public ForeignKeyRef(String pName, String pSource)
    {
        super(pSource, pName);
    }

    public int getKind()
    {
        return KIND;
    }

}
