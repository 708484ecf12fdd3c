/*
 * Expression item that names an entry, one of its columns and a new name for it; the fixed kind
 * code routes it to its rule.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The link of a column of an entry to its new name.
 */
public class ColumnLinkRef implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 19;

    private String entity;
    private String column;
    private String newName;

    public ColumnLinkRef(String pEntity, String pColumn, String pNewName)
    {
        entity = pEntity;
        column = pColumn;
        newName = pNewName;
    }

    public String entity()
    {
        return entity;
    }

    public String column()
    {
        return column;
    }

    public String newName()
    {
        return newName;
    }

    /**
     * Returns the entity name, the same as entity(), not the numeric code that getKind gives.
     */
    public String kind()
    {
        return entity;
    }

    /**
     * The constant 19 for every instance; an action provider uses it to choose the rule that
     * expands this item.
     */
    public int getKind()
    {
        return KIND;
    }

}
