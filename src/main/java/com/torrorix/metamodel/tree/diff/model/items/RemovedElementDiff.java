/*
 * An element that the given side no longer has, kept by entry key, element name and side code.
 */
package com.torrorix.metamodel.tree.diff.model.items;

/**
 * An element that the tree of the given side no longer has.
 */
public class RemovedElementDiff extends SidedElementDiff
{
    public RemovedElementDiff(String pEntryKey, String pElementName, int pSide)
    {
        super(pEntryKey, pElementName, pSide);
    }

}
