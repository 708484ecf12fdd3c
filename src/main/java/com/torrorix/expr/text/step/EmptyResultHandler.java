package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.action.Action2;
import com.torrorix.metamodel.tree.action.ActionFailedException;
import com.torrorix.metamodel.tree.action.ActionRequest;
import com.torrorix.metamodel.tree.action.ActionResult;

/**
 * Handles requests that do not produce a result.
 *
 */
public class EmptyResultHandler 
	implements Action2
{
	public boolean accepts(EntityTree rootEntity, ActionRequest request)
	{
		if (request.getCode() == 31)
		{
			return true;
		}
		return false;
	}

	public ActionResult[] handle(EntityTree rootEntity, ActionRequest request)
		throws ActionFailedException, IllegalArgumentException
	{
		return new ActionResult[0];
	}

}
