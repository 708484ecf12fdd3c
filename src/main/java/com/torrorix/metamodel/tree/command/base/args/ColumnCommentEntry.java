/*
 * Holds a table name, a column name and the comment text in an expression item of kind 21, all
 * fixed at construction.
 */
package com.torrorix.metamodel.tree.command.base.args;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The comment to set on a column of a table.
 */
public class ColumnCommentEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 21;

    private String tableName;
    private String columnName;
    /**
     * Stored as given, and getComment returns it unchanged, null included.
     */
    private String comment;

    public ColumnCommentEntry(String pTableName, String pColumnName, String pComment)
    {
        tableName = pTableName;
        columnName = pColumnName;
        comment = pComment;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getComment()
    {
        return comment;
    }

    /**
     * Kind 21 follows the 20 used by TableCommentEntry.
     */
    public int getKind()
    {
        return KIND;
    }

}
