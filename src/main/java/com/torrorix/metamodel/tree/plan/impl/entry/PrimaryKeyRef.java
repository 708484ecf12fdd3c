package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A reference to the primary key of an item.
 */
public class PrimaryKeyRef implements Entry
{
    private String target;
    private String name;

    public PrimaryKeyRef(String pTarget, String pName)
    {
        target = pTarget;
        name = pName;
    }

    public String getTarget()
    {
        return target;
    }

    public String getName()
    {
        return name;
    }

}
