/*
 * Names an element list by a single name, which also serves as the model name for
 * ModelRemovedCommand and as the textual kind.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.command.impl.types.ModelRemovedCommand;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The list of the elements of an entry.
 */
public class ListRef implements ExpressionItem, ModelRemovedCommand
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 16;

    private String name;

    public ListRef(String pName)
    {
        name = pName;
    }

    public String name()
    {
        return name;
    }

    public String kind()
    {
        return name;
    }

    /**
     * The constant 16 for every list, so one rule expands them all.
     */
    public int getKind()
    {
        return KIND;
    }

    public String getModelName()
    {
        return name;
    }

}
