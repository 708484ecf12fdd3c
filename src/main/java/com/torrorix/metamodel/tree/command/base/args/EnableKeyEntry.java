/*
 * Carries a foreign key, held as a Table object, and the name of its table in an expression item
 * of kind 23; both are fixed at construction.
 */
package com.torrorix.metamodel.tree.command.base.args;

import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A foreign key of a table to enable again.
 */
public class EnableKeyEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 23;

    /**
     * Typed as Table, so the whole definition of the key is at hand, unlike the bare name kept by
     * DisableKeyRef.
     */
    private Table key;
    private String tableName;

    public EnableKeyEntry(Table pKey, String pTableName)
    {
        key = pKey;
        tableName = pTableName;
    }

    public Table getKey()
    {
        return key;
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
