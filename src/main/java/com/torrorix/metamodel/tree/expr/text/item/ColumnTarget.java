/*
 * Adds a column through FormattedEntry with the argument order swapped, so the entry name becomes
 * the source stored by the superclass.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.expr.text.target.FormattedEntry;

/**
 * A column to put into an entry: the clause that adds it is made like any added column.
 */
public class ColumnTarget extends FormattedEntry
{
    public ColumnTarget(String pEntity, Column2 pColumn)
    {
        super(pColumn, pEntity);
    }

    /**
     * Reads back the source field of FormattedEntry, which holds the entry name.
     */
    public String entity()
    {
        return getSource();
    }

}
