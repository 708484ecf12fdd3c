/*
 * Static guard that a rule calls before expanding, turning a refused item into an unchecked
 * exception.
 */
package com.torrorix.metamodel.tree.expr;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * Checks made by the rules before they expand an item.
 */
public class RuleChecks
{
    private RuleChecks()
    {
    }

    /**
     * @throws IllegalArgumentException when the rule does not accept the item
     */
    public static void check(Action2 pAction, EntityTree pTree, ExpressionItem pItem) throws IllegalArgumentException
    {
        // The message gives the rule class and the item class, separated by a space, to show which
        // pairing was refused.
        if (!pAction.accepts(pTree, pItem))
            throw new IllegalArgumentException(pAction.getClass().getName() + " " + pItem.getClass().getName());
    }

}
