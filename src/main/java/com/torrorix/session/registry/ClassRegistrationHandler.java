/*
 * Handles create steps by converting the step's element into a descriptor and adding it to the
 * shared registry. It contributes no further actions of its own.
 */
package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.model.schema.exception.RegistryException;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.model.schema.step.impl.steps.CreateStep;

public class ClassRegistrationHandler implements Action2
{

	private ObjectRegistry collector;

	public ClassRegistrationHandler(ObjectRegistry collector)
	{
		this.collector = collector;
	}

	public boolean accepts(EntityTree tree, ExpressionItem step)
	{
		return step instanceof CreateStep;
	}

	public ActionResult[] expand(EntityTree tree, ExpressionItem step) throws ActionException, IllegalArgumentException
	{
		RuleChecks.check(this, tree, step);

		// Any other step that passes the rule check is ignored and still yields an empty result.
		if (step instanceof CreateStep)
		{
			CreateStep createEntry = (CreateStep) step;
			try
			{
				ObjectDescriptor desc = DescriptorConverter.toDescriptor(createEntry.getElement());
				collector.register(desc);
			}
			catch (RegistryException e)
			{
				// Registry failures are wrapped so that callers of expand only ever see
				// ActionException.
				throw new ActionException(e);
			}
		}

		// An empty array rather than null, so callers can pass it straight to Arrays.asList and
		// addAll.
		return new ActionResult[0];
	}
}
