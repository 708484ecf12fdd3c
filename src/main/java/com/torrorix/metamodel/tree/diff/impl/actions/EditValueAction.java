/*
 * Reports a model found on one side only; its single name serves as both name and owner name, and
 * the side is an int code.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * A model found in the tree of one side only.
 */
public class EditValueAction implements DiffItem
{
    private String name;
    private int side;

    public EditValueAction(String pName, int pSide)
    {
        name = pName;
        side = pSide;
    }

    public String getName()
    {
        return name;
    }

    public int getSide()
    {
        return side;
    }

    public String getOwnerName()
    {
        return name;
    }

}
