package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A column of a unique key.
 */
public class IndexEntry implements Entry
{
    private UniqueKey element;
    private String name;

    public IndexEntry(UniqueKey pElement, String pName)
    {
        element = pElement;
        name = pName;
    }

    public UniqueKey getElement()
    {
        return element;
    }

    public String getName()
    {
        return name;
    }

}
