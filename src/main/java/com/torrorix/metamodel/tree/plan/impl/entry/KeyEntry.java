/*
 * Holds the target and name of a unique key as a plan entry, target first in the constructor, both
 * fixed once built.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A unique key of an item.
 */
public class KeyEntry implements Entry
{
    private String target;
    private String name;

    public KeyEntry(String pTarget, String pName)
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
