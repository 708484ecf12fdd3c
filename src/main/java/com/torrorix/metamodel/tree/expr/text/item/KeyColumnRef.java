/*
 * Names a key column by entry and column name; the same object serves as an expression item, a
 * plan entry and a remove command, with getName giving the column.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.command.impl.types.RemoveCommand;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A key column of an entry.
 */
public class KeyColumnRef implements ExpressionItem, Entry, RemoveCommand
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 11;

    private String entity;
    private String column;

    public KeyColumnRef(String pEntity, String pColumn)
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
     * Returns the entry name as text, not the numeric kind.
     */
    public String kind()
    {
        return entity;
    }

    /**
     * ForeignKeyRef, IndexRef and TableRef override this with their own codes, so one class shape
     * serves several rules.
     */
    public int getKind()
    {
        return KIND;
    }

    /**
     * @return the name of the key, the element this item removes
     */
    public String getName()
    {
        return column;
    }

}
