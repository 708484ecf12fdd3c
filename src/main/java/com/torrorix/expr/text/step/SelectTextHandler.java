/*
 * Turns an ObjectEntry into a list of results headed by one ObjectNode, whose text is built from
 * the object's name and a description of each of its columns. In a case-sensitive format, when the
 * object has a root entry, that entry's name and column names are appended too. After the node is
 * built, the fallback handler runs on the same request. Each unique key, index and table among the
 * object's entries is then expanded through the provider's rules 4, 3 and 6. Their results follow
 * the node in entry order.
 */
package com.torrorix.expr.text.step;

import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;
import com.torrorix.metamodel.tree.action.expr.entry.ObjectEntry;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.expr.text.ColumnFormatter;
import com.torrorix.m.format.NameFormat;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.Action2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Handles an {@link ObjectEntry ObjectEntry}: builds the object's text from
 * its name and columns, then adds the results of the rules for its unique
 * keys, indexes and tables.
 */

public class SelectTextHandler 
	implements Action2
{
	private ActionProvider handlerFactory;
	private NameFormat context;
	/**
	 * Run on every request this handler expands, after the object node has been built.
	 */
	private Action2 fallbackHandler;
	
	public SelectTextHandler(
		ActionProvider handlerFactory,
		NameFormat context,
		Action2 fallbackHandler)
	{
		super();
		this.handlerFactory = handlerFactory;
		this.context = context;
		this.fallbackHandler = fallbackHandler;
	}

	public boolean accepts(EntityTree rootEntity, ExpressionItem request)
	{
		return request instanceof ObjectEntry;
	}

	public ActionResult[] expand(EntityTree rootEntity, ExpressionItem request)
		throws IllegalArgumentException, ActionException
	{
		RuleChecks.check(this, rootEntity, request);
		
		ObjectEntry objectEntry = (ObjectEntry) request;
		StringBuffer buffer = new StringBuffer();
		ObjectModel object = objectEntry.getObject();
		
		for (Iterator j = object.getPages().iterator(); j.hasNext();)
		{
			Column2 column = (Column2) j.next();
			try
			{
				// A SequenceSqlException while describing any column aborts the whole expansion as
				// an ActionException.
				buffer.append(ColumnFormatter.describeColumn(column, context));
			}
			catch (SequenceSqlException e)
			{
				throw new ActionException(e);
			}
			// separator between two columns
			if (j.hasNext())
			{
				buffer.append("");
			}
		}

		String trueName =
			new StringBuffer(xorDecode("")).append(object.getName()).append(
				xorDecode("")).append(buffer.toString()).toString();
		
		// Both conditions are required. A case-insensitive format, or an object without a root
		// entry, skips this suffix entirely.
		if (context.isCaseSensitive() && object.getRootEntry() != null)
		{
			trueName =
				new StringBuffer(trueName).append(xorDecode("")).append(
					object.getRootEntry().getName()).append(xorDecode("")).toString();
			// Appends each root entry column name in array order.
			for (int j = 0; j < object.getRootEntry().getColumns().length; j++)
			{
				if (j > 0)
				{
					trueName = new StringBuffer(trueName).append("").toString();
				}
				trueName =
					new StringBuffer(trueName).append(object.getRootEntry().getColumns()[j].getName()).toString();
			}
			trueName = new StringBuffer(trueName).append("").toString();
		}
		trueName = new StringBuffer(trueName).append("").toString();
		
		// The node pairs the finished text with the entry's schema and the request's kind.
		ObjectNode tableElement = new ObjectNode(trueName, objectEntry.getSchema(), request.getKind());
		List rootList = new ArrayList();
		rootList.add(tableElement);

		// Called after the node is built and before any entry rule runs.
		fallbackHandler.expand(rootEntity, request);

		// Entries that are not unique keys, indexes or tables are skipped.
		for (Iterator j = object.getEntries().iterator(); j.hasNext();)
		{
			Element2 entry = (Element2)j.next();
			try
			{
				// UniqueKey is tested before Index, so an entry that is both goes only to rule 4.
				// In a case-sensitive format, unique keys add nothing.
				if (entry instanceof UniqueKey)
				{
					if (context.isCaseSensitive())
					{
						continue;
					}
					UniqueKey uniqueKey = (UniqueKey) entry;
					rootList.addAll(
						Arrays.asList(
							handlerFactory.getAction(4).expand(
								rootEntity,
								new IndexEntry(uniqueKey, object.getName()))));
				}

				else if (entry instanceof Index)
				{
					Index index = (Index) entry;
					rootList.addAll(
						Arrays.asList(
							handlerFactory.getAction(3).expand(
								rootEntity,
								new ConstraintEntry(index, object.getName()))));
				}

				else if (entry instanceof Table)
				{
					Table table = (Table)entry;
					rootList.addAll(
						Arrays.asList(
							handlerFactory.getAction(6).expand(
								rootEntity,
								new ColumnEntry(table, object.getName()))));
				}
			} catch (ActionNotFoundException e)
			{
				// A rule id the provider cannot resolve aborts the whole expansion.
				throw new ActionException(e);
			}
		}
		// The object node is always the first element, followed by the entry results in entry
		// order.
		return (ActionResult[]) rootList.toArray(new ActionResult[] {});
	}

	/**
	 * Each character is XORed with the key entry at its index modulo five, so the key repeats
	 * every five characters. Applying it twice restores the input.
	 */
	private static String xorDecode(String encoded)
	{
		char[] decoded = encoded.toCharArray();
		int secret[] = {52, 53, 34, 27, 91};
		for (int i = 0, len = decoded.length; i < len; i++)
		{
			decoded[i] = (char)(decoded[i] ^ secret[i % 5]);
		}
		return new String(decoded);
	}
}
