/*
 * Concrete ElementDiff for a changed definition, adding no state beyond entry key and element
 * name.
 */
package com.torrorix.metamodel.tree.diff.model.items;

/**
 * An element whose definition changed.
 */
public class ChangedElementDiff extends ElementDiff
{
    public ChangedElementDiff(String pEntryKey, String pElementName)
    {
        super(pEntryKey, pElementName);
    }

}
