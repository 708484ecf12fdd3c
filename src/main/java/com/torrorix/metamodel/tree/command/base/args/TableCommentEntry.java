/*
 * Holds a table name and the comment text for that table in an expression item of kind 20; both
 * are fixed at construction and have no setters.
 */
package com.torrorix.metamodel.tree.command.base.args;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The comment to set on a table.
 */
public class TableCommentEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 20;

    private String tableName;
    private String comment;

    public TableCommentEntry(String pTableName, String pComment)
    {
        tableName = pTableName;
        comment = pComment;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getComment()
    {
        return comment;
    }

    /**
     * ColumnCommentEntry, the column-level counterpart, uses kind 21.
     */
    public int getKind()
    {
        return KIND;
    }

}
