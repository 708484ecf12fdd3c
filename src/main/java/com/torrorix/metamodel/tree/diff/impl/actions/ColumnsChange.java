/*
 * Marks an element whose columns differ, identified only by the entry key and element name passed
 * to AlteredElementDiff.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.AlteredElementDiff;

/**
 * An element whose columns differ between the two models.
 */
public class ColumnsChange extends AlteredElementDiff
{
    public ColumnsChange(String pEntryKey, String pElementName)
    {
        super(pEntryKey, pElementName);
    }

}
