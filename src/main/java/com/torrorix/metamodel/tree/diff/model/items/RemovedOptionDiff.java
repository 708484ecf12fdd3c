/*
 * Records an option of an entry that the second tree has dropped, held as owner name and option
 * name, both set once and exposed through plain getters.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * An option of an entry that the second tree no longer has.
 */
public class RemovedOptionDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public RemovedOptionDiff(String pOwnerName, String pName)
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
