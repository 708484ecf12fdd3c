/*
 * Lookup failure whose message joins the entry and column names with a dot, so entry orders and
 * column total give orders.total.
 */
package com.torrorix.metamodel.tree.errors;

import com.torrorix.model.schema.exception.LookupException;

/**
 * A column that a description names is not found in its entry.
 */
public class ColumnNotFoundException extends LookupException
{
    public ColumnNotFoundException(String pEntryName, String pColumnName)
    {
        super(pEntryName + "." + pColumnName);
    }

}
