/*
 * Reports a link found on one side only as owner name, link name and side code, all set once in
 * the constructor and only read afterwards.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * A link found in the model of one side only.
 */
public class PropertyDiff implements DiffItem
{
    private String ownerName;
    private String name;
    /**
     * Int code of the side that holds the link, stored without any range check.
     */
    private int side;

    public PropertyDiff(String pOwnerName, String pName, int pSide)
    {
        ownerName = pOwnerName;
        name = pName;
        side = pSide;
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public String getName()
    {
        return name;
    }

    public int getSide()
    {
        return side;
    }

}
