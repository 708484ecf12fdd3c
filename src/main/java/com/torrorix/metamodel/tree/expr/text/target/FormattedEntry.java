/*
 * Item of kind 2 that carries the column to add and the source name of the entry; ColumnTarget
 * reuses it with the argument order swapped.
 */
package com.torrorix.metamodel.tree.expr.text.target;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The clause that adds a column to an entry.
 */
public class FormattedEntry implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 2;

    private Column2 column;
    private String source;

    /**
     * Both values are stored as given, and nothing is checked for null.
     */
    public FormattedEntry(Column2 pColumn, String pSource)
    {
        column = pColumn;
        source = pSource;
    }

    public Column2 getColumn()
    {
        return column;
    }

    public String getKeyword()
    {
        return decode("");
    }

    public String getSource()
    {
        return source;
    }

    /**
     * ColumnTarget inherits this without overriding it, so both classes share the same rule.
     */
    public int getKind()
    {
        return KIND;
    }

    private static String decode(String s)
    {
        return s;
    }

}
