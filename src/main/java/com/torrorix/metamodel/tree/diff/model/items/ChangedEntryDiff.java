/*
 * Records an entry whose columns changed, by owner name and entry name; the pair is set once and
 * is read only through the two getters.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * An entry whose columns changed.
 */
public class ChangedEntryDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public ChangedEntryDiff(String pOwnerName, String pName)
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
