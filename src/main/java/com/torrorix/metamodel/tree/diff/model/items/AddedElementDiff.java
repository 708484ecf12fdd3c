/*
 * An element that one side adds, stored by entry key, element name and side code.
 */
package com.torrorix.metamodel.tree.diff.model.items;

/**
 * An element that the tree of the given side adds.
 */
public class AddedElementDiff extends SidedElementDiff
{
    public AddedElementDiff(String pEntryKey, String pElementName, int pSide)
    {
        super(pEntryKey, pElementName, pSide);
    }

}
