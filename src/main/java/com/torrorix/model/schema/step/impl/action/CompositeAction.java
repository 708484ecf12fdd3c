/*
 * Combines several actions into one: it accepts an item when any part accepts, and expands it by
 * joining the results of every accepting part in array order.
 */
package com.torrorix.model.schema.step.impl.action;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules applied one after the other: each rule that accepts the item expands it, and the results follow
 * one another.
 */
public class CompositeAction implements Action2
{
    private Action2[] actions;

    public CompositeAction(Action2[] pActions)
    {
        actions = pActions;
    }

    public boolean accepts(EntityTree pTree, ExpressionItem pItem)
    {
        // Stops at the first accepting action; an empty array accepts nothing.
        for (int i = 0; i < actions.length; i++)
            if (actions[i].accepts(pTree, pItem))
                return true;
        return false;
    }

    public ActionResult[] expand(EntityTree pTree, ExpressionItem pItem) throws ActionException
    {
        List lResults = new ArrayList();
        // Each action is asked again, and rejecting ones are skipped: A giving two results, B
        // rejecting, C giving one yields A's two then C's one. Any exception ends expansion and
        // drops what was collected.
        for (int i = 0; i < actions.length; i++)
            if (actions[i].accepts(pTree, pItem))
                lResults.addAll(Arrays.asList(actions[i].expand(pTree, pItem)));
        return (ActionResult[]) lResults.toArray(new ActionResult[lResults.size()]);
    }

}
