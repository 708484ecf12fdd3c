/*
 * Supplies Action2 handlers by numeric code. Codes tied to the registry go to handlers that share
 * one ObjectRegistry, and every other code goes to the delegate provider. Codes 1 and 16 go to the
 * delegate, optionally preceded by registration inside a CompositeAction. Codes 3 to 6 yield class
 * registration, 11 and 13 to 15 yield removal, and 33 and 34 yield the node-scan and scan
 * handlers.
 */
package com.torrorix.session.registry;

import com.torrorix.factory.FullFactory;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.model.schema.step.impl.action.CompositeAction;

public class StepHandlerFactory implements ActionProvider
{

	private ActionProvider delegate;
	private ObjectRegistry collector;
	/**
	 * False unless the four-argument constructor sets it, because the shorter constructors pass
	 * false.
	 */
	private boolean enabled;

	private FullFactory config;

	public StepHandlerFactory(
		ActionProvider delegate,
		ObjectRegistry collector,
		boolean enabled,
		FullFactory config)
	{
		this.delegate = delegate;
		this.collector = collector;
		this.enabled = enabled;
		this.config = config;
	}

	public StepHandlerFactory(ActionProvider delegate, ObjectRegistry collector, FullFactory config)
	{
		this(delegate, collector, false, config);
	}

	public StepHandlerFactory(ActionProvider delegate, FullFactory config)
	{
		// Each factory built this way gets its own new registry, shared only by the handlers it
		// creates.
		this(delegate, new ObjectRegistry(), config);
	}

	public Action2 getAction(int type) throws ActionNotFoundException
	{
		switch (type)
		{
			case 1 :
			case 16 :
			{
				// When enabled, the registration handler comes before the delegate's action inside
				// the composite.
				if (enabled)
					return new CompositeAction(new Action2[] {
						new RegistryRegisterHandler(collector),
						delegate.getAction(type)});
				else
					return delegate.getAction(type);
			}

			case 3 :
			case 4 :
			case 5 :
			case 6 :
				return new ClassRegistrationHandler(collector);

			case 11 :
			case 13 :
			case 14 :
			case 15 :
				return new RegistryRemoveHandler(collector);

			case 33 :
				return new NodeScanStepHandler(collector, delegate);

			case 34 :
				return new ScanStepHandler(collector, delegate, config);

		}

		// Any code not listed above, such as 2 or 12, falls through to the delegate, including its
		// ActionNotFoundException.
		return delegate.getAction(type);
	}
}
