/*
 * Item of kind 10 holding an entry, a column in it and the column's new name, all fixed at
 * construction.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A column of an entry to rename.
 */
public class RenameRef implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 10;

    private String entity;
    private String column;
    private String newName;

    public RenameRef(String pEntity, String pColumn, String pNewName)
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
     * Returns the entry name as text; the rule is chosen through getKind instead.
     */
    public String kind()
    {
        return entity;
    }

    /**
     * The constant 10 for every column rename.
     */
    public int getKind()
    {
        return KIND;
    }

}
