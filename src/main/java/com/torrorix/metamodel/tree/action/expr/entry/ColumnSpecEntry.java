package com.torrorix.metamodel.tree.action.expr.entry;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A column of an entry to change from its old definition to its new one.
 */
public class ColumnSpecEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 8;

    private String tableName;
    private Column2 oldColumn;
    private Column2 newColumn;
    private String owner;

    public ColumnSpecEntry(String pTableName, Column2 pOldColumn, Column2 pNewColumn, String pOwner)
    {
        tableName = pTableName;
        oldColumn = pOldColumn;
        newColumn = pNewColumn;
        owner = pOwner;
    }

    public String getTableName()
    {
        return tableName;
    }

    public Column2 getOldColumn()
    {
        return oldColumn;
    }

    public Column2 getNewColumn()
    {
        return newColumn;
    }

    public String getOwner()
    {
        return owner;
    }

    public int getKind()
    {
        return KIND;
    }

}
