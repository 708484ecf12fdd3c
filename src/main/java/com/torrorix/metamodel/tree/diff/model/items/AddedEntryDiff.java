/*
 * Records an entry that the second tree adds, by owner name and entry name; both are set once in
 * the constructor and only read afterwards.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * An entry that the second tree adds.
 */
public class AddedEntryDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public AddedEntryDiff(String pOwnerName, String pName)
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
