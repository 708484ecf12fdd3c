/*
 * Key reference of kind 13; the constructor swaps its name and source into entity and column
 * order, so getName returns the name.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.expr.text.item.KeyColumnRef;

/**
 * The unique key of an index of an entry, to drop before the entry changes.
 */
public class TableRef extends KeyColumnRef
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 13;

    public TableRef(String pName, String pSource)
    {
        super(pSource, pName);
    }

    public int getKind()
    {
        return KIND;
    }

}
