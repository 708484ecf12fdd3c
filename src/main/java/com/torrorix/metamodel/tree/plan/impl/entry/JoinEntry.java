/*
 * Records a join for one named entry: the column on each side and the value node holding the
 * compared values, all fixed at construction.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.filter.standard.expr.ValueNode;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A join between the columns of an entry in the two trees.
 */
public class JoinEntry implements Entry
{
    private String entryName;
    /**
     * Source comes before target in the constructor; both share one type, so swapped arguments
     * still compile.
     */
    private Column2 sourceColumn;
    private Column2 targetColumn;
    private ValueNode node;

    public JoinEntry(String pEntryName, Column2 pSourceColumn, Column2 pTargetColumn, ValueNode pNode)
    {
        entryName = pEntryName;
        sourceColumn = pSourceColumn;
        targetColumn = pTargetColumn;
        node = pNode;
    }

    public String getEntryName()
    {
        return entryName;
    }

    public ValueNode getNode()
    {
        return node;
    }

}
