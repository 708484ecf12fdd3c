/*
 * Holds an element and a name, both fixed at construction and returned unchanged; the element is
 * only stored and returned, never inspected here.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A function of a link.
 */
public class FunctionEntry implements Entry
{
    private Property2 element;
    private String name;

    public FunctionEntry(Property2 pElement, String pName)
    {
        element = pElement;
        name = pName;
    }

    public Property2 getElement()
    {
        return element;
    }

    public String getName()
    {
        return name;
    }

}
