/*
 * Records a column whose size, type or attributes changed, by owner and column name; ColumnChange
 * extends it and adds the array of differing details.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * A column whose size, type or attributes changed.
 */
public class ChangedValueDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public ChangedValueDiff(String pOwnerName, String pName)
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
