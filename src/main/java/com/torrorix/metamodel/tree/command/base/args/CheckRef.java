/*
 * Names a check and its table as plain strings in an expression item of kind 17; both are fixed at
 * construction and have no setters.
 */
package com.torrorix.metamodel.tree.command.base.args;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A check of a table to drop, by its name.
 */
public class CheckRef implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 17;

    /**
     * Kept as a name only, not as a Property2 as in CheckEntry.
     */
    private String name;
    private String tableName;

    public CheckRef(String pName, String pTableName)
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
