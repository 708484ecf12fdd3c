/*
 * Records the owner and name of an element plus an int side, all fixed at construction.
 * TreeDiff.treeFor maps a side of 1 to the source tree and any other value to the target tree.
 */
package com.torrorix.metamodel.tree.compare.impl.change;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * An element found in the model of one side only.
 */
public class ElementChange implements DiffItem
{
    private String ownerName;
    private String name;
    private int side;

    public ElementChange(String pOwnerName, String pName, int pSide)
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
