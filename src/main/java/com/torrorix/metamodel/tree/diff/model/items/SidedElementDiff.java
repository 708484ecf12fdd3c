/*
 * Adds an int side code to ElementDiff; subclasses set it once through the protected constructor,
 * and getSide exposes it.
 */
package com.torrorix.metamodel.tree.diff.model.items;

/**
 * An element found in the tree of one side only.
 */
public abstract class SidedElementDiff extends ElementDiff
{
    private int side;

    protected SidedElementDiff(String pEntryKey, String pElementName, int pSide)
    {
        super(pEntryKey, pElementName);
        side = pSide;
    }

    public int getSide()
    {
        return side;
    }

}
