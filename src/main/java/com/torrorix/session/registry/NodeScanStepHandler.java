/*
 * Expands a node-scan step by walking the tree's items, or the step's own item list when it has
 * one, in four passes, each selecting the items of one lazily loaded class. Each selected item is
 * registered as a descriptor in the shared registry and then handed to an action fetched from the
 * provider by numeric code, as a reference built from its name and its definition's name. Results
 * are concatenated in pass order: tables, then constraints, then indexes, then unique keys. The
 * static class fields cache the loaded classes across calls and instances.
 */
package com.torrorix.session.registry;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.event.collection.CollectionUtils;
import com.torrorix.framework.collection.predicate.InstancePredicate;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.model.schema.exception.RegistryException;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.target.ForeignKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.IndexRef;
import com.torrorix.model.schema.step.impl.steps.NodeScanStep;
import com.torrorix.metamodel.tree.expr.text.target.PrimaryKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.TableRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class NodeScanStepHandler implements Action2
{

	/**
	 * StepHandlerFactory hands the same registry to its other handlers, so descriptors registered
	 * here are what ScanStepHandler later reads back.
	 */
	private ObjectRegistry collector;
	/**
	 * StepHandlerFactory passes its delegate here, not itself, so codes 11, 13, 14 and 15 resolve
	 * through the delegate rather than to the factory's removal handler.
	 */
	private ActionProvider handlerFactory;

	public NodeScanStepHandler(ObjectRegistry collector, ActionProvider handlerFactory)
	{
		this.collector = collector;
		this.handlerFactory = handlerFactory;
	}

	public boolean accepts(EntityTree tree, ExpressionItem step)
	{
		return step instanceof NodeScanStep;
	}

	public ActionResult[] expand(EntityTree tree, ExpressionItem step) throws ActionException, IllegalArgumentException
	{
		boolean enabledFlag;

		enabledFlag = ObjectDescriptor.enabled;
		RuleChecks.check(this, tree, step);
		NodeScanStep nodeStep = (NodeScanStep) step;

		List results = new ArrayList();

		// A null item list on the step means the whole tree is scanned. An empty list means no
		// registrations and an empty result.
		Collection allItems = nodeStep.getItems() == null ? tree.getAllItems() : nodeStep.getItems();
		try
		{
			// scan tables
			Action2 delHandler = handlerFactory.getAction(11);

			{

				// Loaded on first use and kept in a static field, so later calls skip
				// Class.forName. A missing class surfaces as NoClassDefFoundError, not as
				// ActionException.
				Class itemClass = NodeScanStepHandler.cachedClass1;
				if (itemClass == null)
				{
					try
					{
						itemClass = Class.forName(NodeScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					NodeScanStepHandler.cachedClass1 = itemClass;
				}

				// Each item accepted here is cast to Table below, so the loaded class must be
				// compatible with Table.
				Iterator iterator = CollectionUtils.select(allItems, new InstancePredicate(itemClass)).iterator();

				if (enabledFlag)
				{
					// Shared counter that ScanStepHandler checks at the end of its expansion. It
					// rises once per call, not once per table, and only when the flag read at
					// entry was set.
					SnpsObject.pendingCount++;
				}

				while (iterator.hasNext())
				{
					Table table = (Table) iterator.next();
					// Registration comes before the action runs, so the descriptor stays in the
					// registry even if the action then throws.
					collector.register(DescriptorConverter.toDescriptor(table));
					results.addAll(
						Arrays.asList(
							delHandler.expand(
								tree,
								new PrimaryKeyRef(table.getName(), table.getDefinition().getName())))
					);
				}

			}

			// Fetched before its pass. An unknown code aborts the whole expansion with
			// ActionException even when no item of this class exists, and results from earlier
			// passes are discarded.
			Action2 indexDelHandler = handlerFactory.getAction(15);

			{

				Class itemClass = NodeScanStepHandler.cachedClass2;
				if (itemClass == null)
				{
					try
					{
						itemClass = Class.forName(NodeScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					NodeScanStepHandler.cachedClass2 = itemClass;
				}

				Iterator iterator = CollectionUtils.select(allItems, new InstancePredicate(itemClass)).iterator();

				while (iterator.hasNext())
				{
					Constraint constraint = (Constraint) iterator.next();
					collector.register(DescriptorConverter.toDescriptor(constraint));
					results.addAll(
						Arrays.asList(
							indexDelHandler.expand(
								tree,
								new ForeignKeyRef(constraint.getName(), constraint.getDefinition().getName())))
					);
				}

			}

			// Third pass: each index is registered and passed to the code 13 action as a TableRef
			// target.
			Action2 pkDelHandler = handlerFactory.getAction(13);

			{

				Class itemClass = NodeScanStepHandler.cachedClass3;
				if (itemClass == null)
				{
					try
					{
						itemClass = Class.forName(NodeScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					NodeScanStepHandler.cachedClass3 = itemClass;
				}

				Iterator iterator = CollectionUtils.select(allItems, new InstancePredicate(itemClass)).iterator();

				while (iterator.hasNext())
				{
					Index index = (Index) iterator.next();
					collector.register(DescriptorConverter.toDescriptor(index));
					results.addAll(
						Arrays.asList(
							pkDelHandler.expand(
								tree,
								new TableRef(index.getName(), index.getDefinition().getName())))
					);
				}

			}

			// Fourth pass: each unique key is registered and passed to the code 14 action as an
			// IndexRef target.
			Action2 fkDelHandler = handlerFactory.getAction(14);

			{

				Class itemClass = NodeScanStepHandler.cachedClass4;
				if (itemClass == null)
				{
					try
					{
						itemClass = Class.forName(NodeScanStepHandler.decodeString(""));
					}
					catch (ClassNotFoundException ex)
					{
						throw new NoClassDefFoundError(ex.getMessage());
					}
					NodeScanStepHandler.cachedClass4 = itemClass;
				}

				Iterator iterator = CollectionUtils.select(allItems, new InstancePredicate(itemClass)).iterator();

				while (iterator.hasNext())
				{
					UniqueKey primaryKey = (UniqueKey) iterator.next();
					collector.register(DescriptorConverter.toDescriptor(primaryKey));
					results.addAll(
						Arrays.asList(
							fkDelHandler.expand(
								tree,
								new IndexRef(primaryKey.getName(), primaryKey.getDefinition().getName())))
					);
				}

			}

		}
		catch (ActionNotFoundException e)
		{
			// Keeps the Action2 contract: a missing action code is reported as the checked
			// ActionException.
			throw new ActionException(e);
		}
		catch (RegistryException e)
		{
			// A registry failure becomes unchecked, and the results gathered so far are discarded.
			throw new RuntimeException(NodeScanStepHandler.decodeString("") + e.getMessage());
		}

		ActionResult[] actions = (ActionResult[]) results.toArray(new ActionResult[results.size()]);
		return actions;
	}

	// Decodes an obfuscated string literal with a repeating five-character XOR key.
	private static String decodeString(String param1)
	{
		// Because XOR is its own inverse, passing the output through again restores the input. The
		// output always has the same length as the input.
		char[] string = param1.toCharArray();

		for (int index = 0, length = string.length; index < length; index++)
		{
			int key;

			switch (index % 5)
			{
				case 0 :
					key = 'j';
					break;
				case 1 :
					key = 'C';
					break;
				case 2 :
					key = 'L';
					break;
				case 3 :
					key = 'E';
					break;
				default :
					key = '5';
			}

			string[index] = (char) (string[index] ^ key);
		}

		return new String(string);
	}

	/**
	 * Caches for the four pass classes, shared by every instance; null means the class is not yet
	 * loaded.
	 */
	static Class cachedClass1;

	static Class cachedClass2;

	static Class cachedClass3;

	static Class cachedClass4;

}
