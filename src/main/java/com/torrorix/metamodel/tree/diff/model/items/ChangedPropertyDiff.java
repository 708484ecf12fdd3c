/*
 * Records a property whose definition changed, held as owner name and property name;
 * PropertyChange extends it without adding any state.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * A property whose definition changed.
 */
public class ChangedPropertyDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public ChangedPropertyDiff(String pOwnerName, String pName)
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
