/*
 * Create step for the unique key clause of an index: the Index goes to CreateStep as its element
 * and comes back cast by getConstraint, while the source name is kept here.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.model.schema.step.impl.steps.CreateStep;

/**
 * The unique key clause of an index of an entry.
 */
public class ConstraintEntry extends CreateStep implements Entry
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 3;

    private String source;

    public ConstraintEntry(Index pConstraint, String pSource)
    {
        super(pConstraint);
        source = pSource;
    }

    /**
     * The cast holds because the constructor only ever passes an Index to the superclass.
     */
    public Index getConstraint()
    {
        return (Index) getElement();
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
