/*
 * Expression item of kind 12 that names a column only by its entry name and column name.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A column of an entry, referred to by the entry and column names; its kind is the name of the entry.
 */
public class ColumnRef implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 12;

    private String entity;
    private String column;

    public ColumnRef(String pEntity, String pColumn)
    {
        entity = pEntity;
        column = pColumn;
    }

    public String entity()
    {
        return entity;
    }

    public String column()
    {
        return column;
    }

    /**
     * Gives the entry name as text, which is separate from the numeric code that getKind returns.
     */
    public String kind()
    {
        return entity;
    }

    /**
     * The constant 12 for every column reference, so a single rule expands all of them.
     */
    public int getKind()
    {
        return KIND;
    }

}
