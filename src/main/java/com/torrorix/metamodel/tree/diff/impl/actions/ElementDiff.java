/*
 * Reports an element found on one side only, passing entry key, element name and side code
 * unchanged to SidedElementDiff.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.SidedElementDiff;

/**
 * An element found in the model of one side only.
 */
public class ElementDiff extends SidedElementDiff
{
    public ElementDiff(String pEntryKey, String pElementName, int pSide)
    {
        super(pEntryKey, pElementName, pSide);
    }

}
