/*
 * Create step for the foreign key clause of an entry: the Table goes to CreateStep as its element
 * and comes back cast by getTable, while the source string is kept here.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.plan.Entry;
import com.torrorix.model.schema.step.impl.steps.CreateStep;

/**
 * The foreign key clause of a reference of an entry.
 */
public class ColumnEntry extends CreateStep implements Entry
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 6;

    private String source;

    public ColumnEntry(Table pTable, String pSource)
    {
        super(pTable);
        source = pSource;
    }

    /**
     * The cast holds because the constructor only ever passes a Table to the superclass.
     */
    public Table getTable()
    {
        return (Table) getElement();
    }

    public String getKeyword()
    {
        return decode("");
    }

    public String getSource()
    {
        return source;
    }

    public int getKind()
    {
        return KIND;
    }

    private static String decode(String s)
    {
        return s;
    }

}
