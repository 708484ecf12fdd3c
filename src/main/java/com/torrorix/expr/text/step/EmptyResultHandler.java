/*
 * Accepts only requests of kind 31 and expands them to an empty result array, so they add nothing
 * to the output.
 */
package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.ActionResult;

/**
 * Handles requests that do not produce a result.
 *
 */
public class EmptyResultHandler 
	implements Action2
{
	public boolean accepts(EntityTree rootEntity, ExpressionItem request)
	{
		if (request.getKind() == 31)
		{
			return true;
		}
		return false;
	}

	public ActionResult[] expand(EntityTree rootEntity, ExpressionItem request)
		throws ActionException, IllegalArgumentException
	{
		// No RuleChecks call is made here; any request yields the empty array.
		return new ActionResult[0];
	}

}
