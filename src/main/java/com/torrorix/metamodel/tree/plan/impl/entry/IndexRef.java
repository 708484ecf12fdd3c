package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A reference to a unique key of an item.
 */
public class IndexRef implements Entry
{
    private String target;
    private String name;

    public IndexRef(String pTarget, String pName)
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
