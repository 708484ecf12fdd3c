/*
 * Supplies the entry array of one side of a PlanBuilder: kind 1 gives its source items, and any
 * other kind its target items.
 */
package com.torrorix.ordering;

import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.metamodel.tree.plan.EntrySource;

public class ChoiceSource
    implements EntrySource
{
    private int kind;
    private PlanBuilder source;

    public ChoiceSource(int i, PlanBuilder planbuilder)
    {
        kind = i;
        source = planbuilder;
    }

    public Entry[] getChoices()
    {
        // Reads the builder at call time, so the result follows its latest emit and is null before
        // the first one.
        if(kind == 1)
            return source.getSourceItems();
        else
            return source.getTargetItems();
    }
}
