/*
 * Ends a chain of rules as an Action2 that claims every item and expands it into no results, so an
 * item that reaches it yields nothing more.
 */
package com.torrorix.expr.text;

import com.torrorix.factory.FullFactory;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * The last action of a chain of rules: the rules hand it every item they
 * have expanded. It accepts every item and adds no statement of its own.
 */
public class ActionContext implements Action2
{
    private FullFactory planner;

    /**
     * @param planner the factory of the model objects the rules work on
     */
    public ActionContext(FullFactory planner)
    {
        super();
        this.planner = planner;
    }

    /**
     * Neither argument is read, so the answer is true for any tree and item, null ones included.
     */
    public boolean accepts(EntityTree tree, ExpressionItem item)
    {
        return true;
    }

    public ActionResult[] expand(EntityTree tree, ExpressionItem item)
        throws ActionException
    {
        // Returns a new empty array, never null, so callers can loop over the result without a
        // check.
        return new ActionResult[0];
    }
}
