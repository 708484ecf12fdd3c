/*
 * Records a column change on a named table and owner as the old and the new definition of the
 * column. It works out which properties differ by comparing the two definitions field by field, so
 * getChangedProperties needs both columns to be non-null.
 */
package com.torrorix.metamodel.tree.action.expr.entry;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * @return the names of the properties of the column (Column2.PROPERTY_*) whose values differ
     *         between its old and its new definition
     */
    public String[] getChangedProperties()
    {
        // The checks run in a fixed order, so the result lists properties in that order. When
        // nothing differs the result is an empty array, not null.
        List changes = new ArrayList();
        if (oldColumn.getLength() != newColumn.getLength())
            changes.add(Column2.PROPERTY_LENGTH);
        if (oldColumn.getScale() != newColumn.getScale())
            changes.add(Column2.PROPERTY_SCALE);
        // Precision and alias share one entry: a difference in either of them, or in both, adds
        // PROPERTY_PRECISION once.
        if (oldColumn.getPrecision() != newColumn.getPrecision() || !same(oldColumn.getAlias(), newColumn.getAlias()))
            changes.add(Column2.PROPERTY_PRECISION);
        // Properties held as objects go through same(), so null values are compared without
        // throwing.
        if (!same(oldColumn.getValue(), newColumn.getValue()))
            changes.add(Column2.PROPERTY_VALUE);
        if (oldColumn.isNullable() != newColumn.isNullable())
            changes.add(Column2.PROPERTY_NULLABLE);
        if (!same(oldColumn.getCaption(), newColumn.getCaption()))
            changes.add(Column2.PROPERTY_CAPTION);
        // For example, old length 10 and new length 20, with nullable flipped and everything else
        // equal, gives {PROPERTY_LENGTH, PROPERTY_NULLABLE}.
        return (String[]) changes.toArray(new String[changes.size()]);
    }

    private static boolean same(Object pOld, Object pNew)
    {
        // Two nulls count as equal and a single null counts as different; otherwise the equals
        // method of the old value decides.
        return pOld == null ? pNew == null : pOld.equals(pNew);
    }

}
