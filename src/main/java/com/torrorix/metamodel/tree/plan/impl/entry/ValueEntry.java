/*
 * Pairs an entry name with one of its columns as a plan entry that is also a named step.
 * getEntryName returns only the stored entry name, so the column plays no part in naming.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.deploy.model.steps.NamedStep;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A value taken from a column of an entry.
 */
public class ValueEntry implements Entry, NamedStep
{
    private String entryName;
    private Column2 column;

    public ValueEntry(String pEntryName, Column2 pColumn)
    {
        entryName = pEntryName;
        column = pColumn;
    }

    public String getEntryName()
    {
        return entryName;
    }

    public Column2 getColumn()
    {
        return column;
    }

}
