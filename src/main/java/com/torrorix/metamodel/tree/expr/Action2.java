/*
 * A rule is first asked through accepts whether it takes an item in a tree, and then expand turns
 * that item into results.
 */
package com.torrorix.metamodel.tree.expr;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * A rule that expands the items of a model change it accepts.
 */
public interface Action2
{
    public boolean accepts(EntityTree pTree, ExpressionItem pItem);

    public ActionResult[] expand(EntityTree pTree, ExpressionItem pItem) throws ActionException;

}
