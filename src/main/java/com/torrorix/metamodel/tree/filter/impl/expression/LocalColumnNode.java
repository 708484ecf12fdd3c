/*
 * Adds no state or behaviour to the column base; its type alone marks the column as read in the
 * expression's own tree.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

/**
 * A column of an entry of the tree the expression belongs to.
 */
public class LocalColumnNode extends ColumnNode
{
    public LocalColumnNode(String pName, String pReference, String pEntityName, String pColumnName, int pLevel)
    {
        super(pName, pReference, pEntityName, pColumnName, pLevel);
    }

}
