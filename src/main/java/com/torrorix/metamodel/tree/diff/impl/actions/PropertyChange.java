/*
 * Marks a link whose label differs, stored as a ChangedPropertyDiff with its owner name and link
 * name.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.ChangedPropertyDiff;

/**
 * A link whose label differs between the two models.
 */
public class PropertyChange extends ChangedPropertyDiff
{
    public PropertyChange(String pOwnerName, String pName)
    {
        super(pOwnerName, pName);
    }

}
