/*
 * Pairs an owning object model with one of its elements, so that the rule of kind 18 can expand
 * the columns of that element.
 */
package com.torrorix.metamodel.tree.expr.text.item;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The columns of an element of an entry that the entry holds.
 */
public class ListingRef implements ExpressionItem
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 18;

    private ObjectModel owner;
    private Element2 target;

    public ListingRef(ObjectModel pOwner, Element2 pTarget)
    {
        owner = pOwner;
        target = pTarget;
    }

    public ObjectModel owner()
    {
        return owner;
    }

    public Element2 target()
    {
        return target;
    }

    /**
     * Reads the name from the owner on each call, so a null owner makes this throw
     * NullPointerException.
     */
    public String kind()
    {
        return owner.getName();
    }

    public int getKind()
    {
        return KIND;
    }

}
