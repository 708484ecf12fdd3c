/*
 * Records a changed column by owner and column name, handed to ChangedValueDiff, and keeps the
 * array of differing attribute details beside them.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.ChangedValueDiff;

/**
 * A column whose attributes differ between the two models, with the attributes that differ.
 */
public class ColumnChange extends ChangedValueDiff
{
    private String[] details;

    public ColumnChange(String pOwnerName, String pName, String[] pDetails)
    {
        super(pOwnerName, pName);
        details = pDetails;
    }


}
