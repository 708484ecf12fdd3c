/*
 * Concrete ElementDiff for altered columns or links, adding no state beyond entry key and element
 * name.
 */
package com.torrorix.metamodel.tree.diff.model.items;

/**
 * An element whose columns or links changed.
 */
public class AlteredElementDiff extends ElementDiff
{
    public AlteredElementDiff(String pEntryKey, String pElementName)
    {
        super(pEntryKey, pElementName);
    }

}
