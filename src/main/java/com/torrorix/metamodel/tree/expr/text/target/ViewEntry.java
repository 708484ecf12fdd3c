/*
 * Create step for the check clause of a constraint: the Constraint goes to CreateStep as its
 * element and comes back cast by getView, while the source name is kept here.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.model.schema.step.impl.steps.CreateStep;

/**
 * The check clause of a constraint of an entry.
 */
public class ViewEntry extends CreateStep implements Entry
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 5;

    private String source;

    public ViewEntry(Constraint pView, String pSource)
    {
        super(pView);
        source = pSource;
    }

    /**
     * The cast holds because the constructor only ever passes a Constraint to the superclass.
     */
    public Constraint getView()
    {
        return (Constraint) getElement();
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
