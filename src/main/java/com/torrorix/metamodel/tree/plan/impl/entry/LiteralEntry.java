/*
 * Wraps a literal value as a plan entry that is also a named step.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.deploy.model.steps.NamedStep;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A literal value; its text names the entry it is ordered by.
 */
public class LiteralEntry implements Entry, NamedStep
{
    private Object value;

    public LiteralEntry(Object pValue)
    {
        value = pValue;
    }

    public Object getValue()
    {
        return value;
    }

    /**
     * Uses the value's text form: 42 gives "42", and a null value gives the text "null" rather
     * than null.
     */
    public String getEntryName()
    {
        return String.valueOf(value);
    }

}
