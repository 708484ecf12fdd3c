/*
 * Records a changed option of an entry by owner name and option name; TitleChange builds on it by
 * passing the model name as both values.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * An option of an entry, such as its title, that changed.
 */
public class ChangedOptionDiff implements DiffItem
{
    private String ownerName;
    private String name;

    public ChangedOptionDiff(String pOwnerName, String pName)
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
