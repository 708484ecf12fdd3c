/*
 * Create step for the primary key clause of an entry: the UniqueKey goes to CreateStep as its
 * element and comes back cast by getIndex, while the source name is kept here.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.model.schema.step.impl.steps.CreateStep;

/**
 * The primary key clause of an entry.
 */
public class IndexEntry extends CreateStep implements Entry
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 4;

    private String source;

    public IndexEntry(UniqueKey pIndex, String pSource)
    {
        super(pIndex);
        source = pSource;
    }

    /**
     * The cast holds because the constructor only ever passes a UniqueKey to the superclass.
     */
    public UniqueKey getIndex()
    {
        return (UniqueKey) getElement();
    }

    public String getKeyword()
    {
        return decode("");
    }

    public String getSource()
    {
        return source;
    }

    public int getKind()
    {
        return KIND;
    }

    private static String decode(String s)
    {
        return s;
    }

}
