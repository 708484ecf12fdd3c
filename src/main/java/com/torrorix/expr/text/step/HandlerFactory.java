/*
 * Maps numeric rule ids to handler instances, wiring each with the name format, this factory, the
 * planner or the shared ActionContext as its constructor needs. Every call builds a new handler,
 * so no handler instance is reused across calls.
 */
package com.torrorix.expr.text.step;

import com.torrorix.expr.text.ActionContext;
import com.torrorix.factory.FullFactory;
import com.torrorix.m.format.NameFormat;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionProvider;

/**
 * Creates the handler for a rule id.
 *
 */
public class HandlerFactory 
	implements ActionProvider
{
	private NameFormat context;
	/**
	 * Created once in the constructor and passed to every handler that takes a chained handler, so
	 * they all share this one instance.
	 */
	private Action2 chainedHandler;
	private FullFactory planner;
	
	public HandlerFactory(NameFormat context, FullFactory planner)
	{
		super();
		this.context = context;
		this.chainedHandler = new ActionContext(planner);
		this.planner = planner;
	}

	public Action2 getAction(int ruleId)
	{
		switch (ruleId)
		{
			case 1: return new SelectTextHandler(this, context, chainedHandler);
			case 2: return new FormattedClauseGenerator(context, chainedHandler);
			case 3: return new KeyClauseGenerator(chainedHandler);
			case 4: return new IndexClauseGenerator(chainedHandler);
			case 6: return new ConstraintClauseGenerator(chainedHandler);
			// Id 8 depends on the format: a non-null separator selects TextFormatHandler,
			// otherwise CompositeJoinHandler.
			case 8: 
				if (context.getSeparator() != null)
					return new TextFormatHandler(context, chainedHandler);
				return new CompositeJoinHandler(this, planner);
			case 10: return new CompoundRule(this, planner);
			case 11: return new SimpleRule(chainedHandler);
			case 12: return new PrecheckRule(chainedHandler);
			case 13: return new SimpleRule(chainedHandler);
			case 14: return new SimpleRule(chainedHandler);
			case 16: return new DependencyRule(chainedHandler, this);
			case 18: return new ListingRule();
			case 19: return new PairedEntryRule();
			case 31: return new EmptyResultHandler();
			case 32: return new NoOpRule();
		}

		// Ids with no case, such as 5, 7, 9 or 15, return null.
		return null;
	}
}
