/*
 * Marks an element whose definition differs, carrying only the entry key and element name through
 * ChangedElementDiff.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.ChangedElementDiff;

/**
 * An element whose definition differs between the two models.
 */
public class ElementChange extends ChangedElementDiff
{
    public ElementChange(String pEntryKey, String pElementName)
    {
        super(pEntryKey, pElementName);
    }

}
