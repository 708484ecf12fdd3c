/*
 * Expands a scan step by re-reading the descriptors in the shared registry in four passes, one per
 * lazily loaded class. Each matching descriptor is turned back into a tree element, wrapped in an
 * entry chosen by the element's runtime type, and passed to the action fetched for that pass's
 * code: 4, then 3, then 5, then 6. Results are concatenated in pass order. It sees only
 * descriptors registered before it runs, such as those added by NodeScanStepHandler or by the
 * class-registration handler.
 */
package com.torrorix.session.registry;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.event.collection.FilteringIterator;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.error.CompileException;
import com.torrorix.model.schema.exception.CreationException;
import com.torrorix.metamodel.tree.error.ExpressionException;
import com.torrorix.model.schema.exception.LookupException;
import com.torrorix.factory.FullFactory;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;
import com.torrorix.model.schema.step.impl.steps.CreateStep;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;
import com.torrorix.model.schema.step.impl.steps.ScanStep;
import com.torrorix.metamodel.tree.expr.text.target.ViewEntry;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ScanStepHandler implements Action2
{

	/**
	 * Same registry the factory gives the other handlers; this class only reads it.
	 */
	private ObjectRegistry collector;
	/**
	 * The factory passes its delegate here, so codes 3 to 6 resolve through the delegate, not to
	 * the factory's ClassRegistrationHandler.
	 */
	private ActionProvider handlerFactory;
	/**
	 * Passed to ObjectFactory.create when elements are rebuilt from descriptors.
	 */
	private FullFactory config;

	public ScanStepHandler(ObjectRegistry collector, ActionProvider handlerFactory, FullFactory config)
	{
		this.collector = collector;
		this.handlerFactory = handlerFactory;
		this.config = config;
	}

	public boolean accepts(EntityTree tree, ExpressionItem step)
	{
		return step instanceof ScanStep;
	}

	public ActionResult[] expand(EntityTree tree, ExpressionItem step) throws ActionException, IllegalArgumentException
	{
		boolean enabledFlag;

		enabledFlag = ObjectDescriptor.enabled;
		RuleChecks.check(this, tree, step);
		List results = new ArrayList();

		try
		{
			// Fetched before the pass, so an unknown code fails with ActionException before any
			// descriptor of this pass is processed.
			Action2 unregisterHandler = handlerFactory.getAction(4);

			{

				// Re-read at the start of each pass instead of once for all four passes.
				Collection registry = collector.getEntries();
				Class entryClass = ScanStepHandler.cachedClass1;
				if (entryClass == null)
				{
					try
					{
						entryClass = Class.forName(ScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					ScanStepHandler.cachedClass1 = entryClass;
				}

				// Assignable matching: a descriptor whose type is a subclass of the pass class is
				// included, and one that matches several pass classes is processed once in each of
				// those passes.
				Iterator iterator = new FilteringIterator(registry, new ClassAssignablePredicate(entryClass));

				while (iterator.hasNext())
				{
					ObjectDescriptor descriptor = (ObjectDescriptor) iterator.next();

					processNode(descriptor, tree, unregisterHandler, results);
				}

			}

			Action2 delHandler = handlerFactory.getAction(3);

			{

				Collection registry = collector.getEntries();
				Class entryClass = ScanStepHandler.cachedClass2;
				if (entryClass == null)
				{
					try
					{
						entryClass = Class.forName(ScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					ScanStepHandler.cachedClass2 = entryClass;
				}

				Iterator iterator = new FilteringIterator(registry, new ClassAssignablePredicate(entryClass));

				while (iterator.hasNext())
				{
					ObjectDescriptor descriptor = (ObjectDescriptor) iterator.next();

					processNode(descriptor, tree, delHandler, results);
				}

			}

			Action2 dropHandler = handlerFactory.getAction(5);

			{

				Collection registry = collector.getEntries();
				Class entryClass = ScanStepHandler.cachedClass3;
				if (entryClass == null)
				{
					try
					{
						entryClass = Class.forName(ScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					ScanStepHandler.cachedClass3 = entryClass;
				}

				Iterator iterator = new FilteringIterator(registry, new ClassAssignablePredicate(entryClass));

				while (iterator.hasNext())
				{
					ObjectDescriptor descriptor = (ObjectDescriptor) iterator.next();

					processNode(descriptor, tree, dropHandler, results);
				}

			}

			Action2 createHandler = handlerFactory.getAction(6);

			{

				Collection registry = collector.getEntries();
				Class entryClass = ScanStepHandler.cachedClass4;
				if (entryClass == null)
				{
					try
					{
						entryClass = Class.forName(ScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					ScanStepHandler.cachedClass4 = entryClass;
				}

				Iterator iterator = new FilteringIterator(registry, new ClassAssignablePredicate(entryClass));

				while (iterator.hasNext())
				{
					ObjectDescriptor descriptor = (ObjectDescriptor) iterator.next();

					processNode(descriptor, tree, createHandler, results);
				}

			}

		}
		catch (ActionNotFoundException e)
		{
			throw new ActionException(e);
		}
		catch (CreationException e)
		{
			// Receives the CreationException that processNode rethrows unchanged for the fourth
			// pass class and converts it to ActionException, carrying the cause's message.
			throw new ActionException(ScanStepHandler.decodeString("") + e.getMessage() + ScanStepHandler.decodeString(""));
		}

		ActionResult[] actions = (ActionResult[]) results.toArray(new ActionResult[results.size()]);
		// Sets the global flag to the opposite of the value read at entry whenever the counter
		// raised by NodeScanStepHandler is non-zero.
		if (SnpsObject.pendingCount != 0)
			ObjectDescriptor.enabled = !enabledFlag;

		return actions;
	}

	/**
	 * Rebuilds one element from its descriptor, wraps it in an entry keyed by the descriptor's
	 * key, and appends that entry's expansion to results. The entry type comes from the first
	 * instanceof match in the order UniqueKey, Index, Constraint, Table. An element matching none
	 * of these types ends in ActionException. Every checked failure except CreationException
	 * becomes ActionException.
	 */
	private void processNode(ObjectDescriptor descriptor, EntityTree tree, Action2 handler, List results)
		throws ActionException, CreationException
	{
		boolean enabledFlag;

		enabledFlag = ObjectDescriptor.enabled;
		try
		{
			Element2 entity = ObjectFactory.create(descriptor, tree, config);
			CreateStep createStep;

			if (entity instanceof UniqueKey)
			{
				// Checked first, so an element that is both a UniqueKey and an Index gets an
				// IndexEntry.
				createStep = new IndexEntry((UniqueKey) entity, descriptor.getKey());
				if (!enabledFlag)
				{
					results.addAll(Arrays.asList(handler.expand(tree, createStep)));
					// The return stops the later type checks from expanding the same element a
					// second time.
					return;
				}
			}

			if (entity instanceof Index)
			{
				createStep = new ConstraintEntry((Index) entity, descriptor.getKey());
				if (!enabledFlag)
				{
					results.addAll(Arrays.asList(handler.expand(tree, createStep)));
					return;
				}
			}

			if (entity instanceof Constraint)
			{
				createStep = new ViewEntry((Constraint) entity, descriptor.getKey());
				if (!enabledFlag)
				{
					results.addAll(Arrays.asList(handler.expand(tree, createStep)));
					return;
				}
			}

			if (entity instanceof Table)
			{
				createStep = new ColumnEntry((Table) entity, descriptor.getKey());
				if (!enabledFlag)
				{
					results.addAll(Arrays.asList(handler.expand(tree, createStep)));
					return;
				}
			}

			// The message uses the element's definition name, its name and its runtime class to
			// identify what could not be mapped.
			throw new ActionException(
				ScanStepHandler.decodeString("")
					+ entity.getDefinition().getName()
					+ ""
					+ entity.getName()
					+ ScanStepHandler.decodeString("")
					+ entity.getClass().getName()
			);
		}
		catch (FormatException e)
		{
			// The caught exception is dropped; only the descriptor's key and name go into the
			// message.
			throw new ActionException(
				ScanStepHandler.decodeString("")
					+ descriptor.getKey()
					+ ScanStepHandler.decodeString("")
					+ descriptor.getName()
			);
		}
		catch (LookupException e)
		{
			throw new ActionException(
				ScanStepHandler.decodeString("")
					+ e.getMessage()
					+ ScanStepHandler.decodeString("")
					+ descriptor.getKey()
					+ ScanStepHandler.decodeString("")
					+ descriptor.getName()
			);
		}
		catch (CreationException e)
		{
			// The CreationException propagates to expand, which wraps it, only when the
			// descriptor's type is exactly the fourth pass class. Any other type turns it into an
			// unchecked SnpsRuntimeException that carries only the exception's class name.
			Class type = descriptor.getType();
			Class rethrownClass = ScanStepHandler.cachedClass4;
			if (rethrownClass == null)
			{
				try
				{
					// Shares its cache field with the fourth pass of expand, so whichever runs
					// first loads the class.
					rethrownClass = Class.forName(ScanStepHandler.decodeString(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				ScanStepHandler.cachedClass4 = rethrownClass;
			}

			if (type.equals(rethrownClass))
			{
				throw e;
			}
			throw new SnpsRuntimeException(
				ScanStepHandler.decodeString("") + e.getClass().getName() + ScanStepHandler.decodeString("")
			);
		}
		catch (ExpressionException e)
		{
			throw new ActionException(
				ScanStepHandler.decodeString("")
					+ descriptor.getKey()
					+ ScanStepHandler.decodeString("")
					+ descriptor.getName()
			);
		}
		catch (CompileException e)
		{
			throw new ActionException(
				ScanStepHandler.decodeString("")
					+ descriptor.getName()
					+ ScanStepHandler.decodeString("")
					+ descriptor.getKey()
			);
		}
	}

	// Decodes an obfuscated string literal with a repeating five-character XOR key.
	private static String decodeString(String param1)
	{
		// Same scheme as in NodeScanStepHandler but with its own five key characters, so strings
		// encoded for one class cannot be read back by the other.
		char[] string = param1.toCharArray();

		for (int index = 0, length = string.length; index < length; index++)
		{
			int key;

			switch (index % 5)
			{
				case 0 :
					key = 'g';
					break;
				case 1 :
					key = ']';
					break;
				case 2 :
					key = 'F';
					break;
				case 3 :
					key = 'r';
					break;
				default :
					key = '\u0012';
			}

			string[index] = (char) (string[index] ^ key);
		}

		return new String(string);
	}

	/**
	 * Class caches shared by every instance; null means not yet loaded. The fourth cache also
	 * serves the exact-type check in processNode.
	 */
	static Class cachedClass1;
	static Class cachedClass2;
	static Class cachedClass3;
	static Class cachedClass4;
}
