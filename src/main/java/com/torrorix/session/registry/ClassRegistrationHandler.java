package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.model.schema.exception.RegistryException;
import com.torrorix.model.schema.step.Action2;
import com.torrorix.model.schema.step.ActionException;
import com.torrorix.model.schema.step.ActionResult;
import com.torrorix.model.schema.step.ActionSupport;
import com.torrorix.model.schema.step.Step;
import com.torrorix.model.schema.step.impl.steps.CreateStep;

public class ClassRegistrationHandler implements Action2
{

	private ObjectRegistry collector;

	public ClassRegistrationHandler(ObjectRegistry collector)
	{
		this.collector = collector;
	}

	public boolean accepts(EntityTree tree, Step step)
	{
		return step instanceof CreateStep;
	}

	public ActionResult[] handle(EntityTree tree, Step step) throws ActionException, IllegalArgumentException
	{
		ActionSupport.checkArguments(this, tree, step);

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
				throw new ActionException(e);
			}
		}

		return new ActionResult[0];
	}
}
