package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A column of a reference.
 */
public class ColumnEntry implements Entry
{
    private Table element;
    private String name;

    public ColumnEntry(Table pElement, String pName)
    {
        element = pElement;
        name = pName;
    }

    public Table getElement()
    {
        return element;
    }

    public String getName()
    {
        return name;
    }

}
