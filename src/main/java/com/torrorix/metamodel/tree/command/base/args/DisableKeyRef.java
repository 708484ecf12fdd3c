/*
 * Names a foreign key and its table as strings in an expression item of kind 22. Its counterpart
 * EnableKeyEntry, kind 23, carries the key as a Table instead.
 */
package com.torrorix.metamodel.tree.command.base.args;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A foreign key of a table to disable, by its name.
 */
public class DisableKeyRef implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 22;

    /**
     * The key is known here by its name only.
     */
    private String name;
    private String tableName;

    public DisableKeyRef(String pName, String pTableName)
    {
        name = pName;
        tableName = pTableName;
    }

    public String getName()
    {
        return name;
    }

    public String getTableName()
    {
        return tableName;
    }

    public int getKind()
    {
        return KIND;
    }

}
