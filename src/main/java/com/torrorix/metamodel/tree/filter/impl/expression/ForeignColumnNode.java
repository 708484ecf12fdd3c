/*
 * Adds no state or behaviour to the column base; its type alone marks the column as read in the
 * other tree.
 */
package com.torrorix.metamodel.tree.filter.impl.expression;

/**
 * A column of an entry of the other tree.
 */
public class ForeignColumnNode extends ColumnNode
{
    public ForeignColumnNode(String pName, String pReference, String pEntityName, String pColumnName, int pLevel)
    {
        super(pName, pReference, pEntityName, pColumnName, pLevel);
    }

}
