/*
 * Holds the name and target of a key lookup; unlike the key entry, the constructor takes the name
 * first and the target second.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A lookup of a key in the other tree.
 */
public class LookupEntry implements Entry
{
    private String target;
    private String name;

    public LookupEntry(String pName, String pTarget)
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
