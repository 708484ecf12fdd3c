/*
 * Ties a check property to the name of its table in an expression item of kind 7; both values are
 * fixed at construction.
 */
package com.torrorix.metamodel.tree.command.base.args;

import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A check of a table to create.
 */
public class CheckEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 7;

    /**
     * Held as a Property2, whereas CheckRef names its check by a string.
     */
    private Property2 check;
    private String tableName;

    public CheckEntry(Property2 pCheck, String pTableName)
    {
        check = pCheck;
        tableName = pTableName;
    }

    public Property2 getCheck()
    {
        return check;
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
