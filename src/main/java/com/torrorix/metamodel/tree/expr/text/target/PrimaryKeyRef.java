/*
 * Key reference whose constructor passes the source as the entity and the name as the column, so
 * the inherited getName returns that name.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.expr.text.item.KeyColumnRef;

/**
 * The foreign key of a reference, named in its entry, to drop before the entry changes.
 */
public class PrimaryKeyRef extends KeyColumnRef
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 11;

    public PrimaryKeyRef(String pName, String pSource)
    {
        super(pSource, pName);
    }

    public int getKind()
    {
        return KIND;
    }

}
