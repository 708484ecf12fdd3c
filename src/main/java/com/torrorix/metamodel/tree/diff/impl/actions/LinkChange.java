/*
 * Marks a reference whose linked model differs, stored as an AlteredElementDiff keyed by entry key
 * and element name.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.AlteredElementDiff;

/**
 * A reference whose linked model differs between the two models.
 */
public class LinkChange extends AlteredElementDiff
{
    public LinkChange(String pEntryKey, String pElementName)
    {
        super(pEntryKey, pElementName);
    }

}
