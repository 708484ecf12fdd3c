package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.EntityTree;

/**
 * Action2 that accepts items of kind 32 and expands them to no results.
 *
 */
public class NoOpRule implements Action2 {

    /**
     * @see Action2#accepts(EntityTree, ExpressionItem)
     */
    public boolean accepts(EntityTree tree, ExpressionItem item) {
        return (item.getKind() == 32);
    }

    /**
     * @see Action2#expand(EntityTree, ExpressionItem)
     */
    public ActionResult[] expand(EntityTree tree, ExpressionItem item)
        throws ActionException, IllegalArgumentException {

        return new ActionResult[0];
    }

}
