package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A column of an index.
 */
public class ConstraintEntry implements Entry
{
    private Index element;
    private String name;

    public ConstraintEntry(Index pElement, String pName)
    {
        element = pElement;
        name = pName;
    }

    public Index getElement()
    {
        return element;
    }

    public String getName()
    {
        return name;
    }

}
