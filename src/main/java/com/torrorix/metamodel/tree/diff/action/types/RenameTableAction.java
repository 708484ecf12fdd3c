/*
 * Holds an entry's current name and its new name as an expression item, with a fixed kind code
 * that lets an action provider pick the one rule that expands every entry rename.
 */
package com.torrorix.metamodel.tree.diff.action.types;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * An entry of the model to rename.
 */
public class RenameTableAction implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 9;

    private String tableName;
    private String newTableName;

    public RenameTableAction(String pTableName, String pNewTableName)
    {
        tableName = pTableName;
        newTableName = pNewTableName;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getNewTableName()
    {
        return newTableName;
    }

    /**
     * Returns the constant 9 for every instance, whatever names it holds.
     */
    public int getKind()
    {
        return KIND;
    }

}
