package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A column of a constraint.
 */
public class ViewEntry implements Entry
{
    private Constraint element;
    private String name;

    public ViewEntry(Constraint pElement, String pName)
    {
        element = pElement;
        name = pName;
    }

    public Constraint getElement()
    {
        return element;
    }

    public String getName()
    {
        return name;
    }

}
