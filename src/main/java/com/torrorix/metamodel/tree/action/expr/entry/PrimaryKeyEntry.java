package com.torrorix.metamodel.tree.action.expr.entry;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A key column of an entry to move to a new column.
 */
public class PrimaryKeyEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 18;

    private String tableName;
    private String column;
    private String newColumn;

    public PrimaryKeyEntry(String pTableName, String pColumn, String pNewColumn)
    {
        tableName = pTableName;
        column = pColumn;
        newColumn = pNewColumn;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getColumn()
    {
        return column;
    }

    public String getNewColumn()
    {
        return newColumn;
    }

    public int getKind()
    {
        return KIND;
    }

}
