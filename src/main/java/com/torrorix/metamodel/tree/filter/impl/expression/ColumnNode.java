/*
 * Base for column references that stores a name, a reference text, an entity name, a column name
 * and an integer level, all fixed at construction. The level is passed through untouched and
 * nothing here checks its range.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.ReferenceNode;

/**
 * A column of an entry of a tree; the level tells the tree it is read in.
 */
public abstract class ColumnNode implements ReferenceNode
{
    private String name;
    private String reference;
    private String entityName;
    private String columnName;
    private int level;

    /**
     * Protected, so instances come only from subclasses, which choose the tree the column is read
     * in.
     */
    protected ColumnNode(String pName, String pReference, String pEntityName, String pColumnName, int pLevel)
    {
        name = pName;
        reference = pReference;
        entityName = pEntityName;
        columnName = pColumnName;
        level = pLevel;
    }

    public String getName()
    {
        return name;
    }

    public String getReference()
    {
        return reference;
    }

    public String getEntityName()
    {
        return entityName;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public int getLevel()
    {
        return level;
    }

}
