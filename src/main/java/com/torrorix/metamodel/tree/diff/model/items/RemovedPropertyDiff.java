/*
 * Records a property that the second tree no longer has, as an owner name and a property name set
 * once in the constructor and read back unchanged.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * A property that the second tree no longer has.
 */
public class RemovedPropertyDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public RemovedPropertyDiff(String pOwnerName, String pName)
    {
        ownerName = pOwnerName;
        name = pName;
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public String getName()
    {
        return name;
    }

}
