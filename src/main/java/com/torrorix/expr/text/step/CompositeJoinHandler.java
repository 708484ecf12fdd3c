/*
 * Rewrites a column change on one table as a sequence of smaller requests routed through a
 * temporary column, unless the change has to go through JoinPlanHandler's full table copy instead.
 * expand first builds the temporary column from the new column's size and nullability and tests
 * the fallback conditions. It then collects the tables and entries that contain the old column and
 * passes them to a node scan step. Next it issues four rule requests by id through the provider
 * and closes with a scan step. Results are concatenated in call order.
 */
package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.action.expr.entry.ColumnSpecEntry;
import com.torrorix.metamodel.tree.expr.text.item.ColumnRef;
import com.torrorix.metamodel.tree.expr.text.item.ColumnTarget;
import com.torrorix.model.schema.step.impl.steps.ScanStep;
import com.torrorix.metamodel.tree.expr.text.item.RenameRef;
import com.torrorix.model.schema.step.impl.steps.NodeScanStep;
import com.torrorix.metamodel.tree.expr.text.item.ColumnLinkRef;
import com.torrorix.factory.FullFactory;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.session.registry.ObjectRegistry;
import com.torrorix.session.registry.ScanStepHandler;
import com.torrorix.session.registry.NodeScanStepHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Changes a column through a temporary column. Falls back to
 * {@link JoinPlanHandler} when the new column is not nullable and has no
 * value, or when the old column is dirty or required.
 *
 */
public class CompositeJoinHandler 
	implements Action2
{
	/**
	 * Supplies the rules by id and is handed on to JoinPlanHandler and to both scan handlers.
	 */
	private ActionProvider handlerFactory;
	/**
	 * Builds the temporary column here and is passed on to JoinPlanHandler and ScanStepHandler.
	 */
	private FullFactory planner;

	public CompositeJoinHandler(ActionProvider handlerFactory, FullFactory planner)
	{
		super();
		this.handlerFactory = handlerFactory;
		this.planner = planner;
	}

	public boolean accepts(EntityTree rootEntity, ExpressionItem request)
	{
		return request instanceof ColumnSpecEntry;
	}

	public ActionResult[] expand(EntityTree rootEntity, ExpressionItem request)
		throws ActionException {
		RuleChecks.check(this, rootEntity, request);
		ColumnSpecEntry columnAlterRequest = (ColumnSpecEntry) request;
		Column2 targetColumn = columnAlterRequest.getOldColumn();
		Column2 newColumn = columnAlterRequest.getNewColumn();
		// The temporary column takes precision, length, scale and nullability from the new column.
		// The rule 10 request later pairs it with the new column's name.
		Column2 tmpColumn =
			planner.createSizedColumn(
				xorDecode(""),
				newColumn.getPrecision(),
				newColumn.getLength(),
				newColumn.getScale(),
				newColumn.isNullable());
		tmpColumn.setValue(newColumn.getValue());

		// Any one condition sends the request to JoinPlanHandler, for example a non-nullable new
		// column with a null value, or an old column that is dirty or required. A nullable new
		// column with a null value, over an old column that is neither dirty nor required, stays
		// on this path.
		if ((!newColumn.isNullable() && newColumn.getValue() == null)
			|| targetColumn.isDirty()
			|| targetColumn.isRequired())
		{
			return new JoinPlanHandler(handlerFactory, planner).expand(rootEntity, request);
		}

		ObjectModel entity = rootEntity.getEntry(columnAlterRequest.getTableName());
		Collection compositeList = new ArrayList();

		// Only root children that contain the old column are kept. Each child is cast to Table, so
		// any other type throws ClassCastException.
		for (Iterator compositeSCi = entity.getRootChildren().iterator();
				compositeSCi.hasNext();
				)
		{
			Table table = (Table) compositeSCi.next();
			boolean flag = table.containsColumn(targetColumn);
			if (flag)
			{
				compositeList.add(table);
			}
		}

		// Matching entries are added after the tables, so the list holds the matching tables first
		// and then the matching entries.
		for (Iterator entries = entity.getEntries().iterator(); entries.hasNext();)
		{
			Element2 entry = (Element2) entries.next();
			boolean flag = entry.containsColumn(targetColumn);
			if (flag)
			{
				compositeList.add(entry);
			}
		}

		List result = new ArrayList();
		try
		{
			// A new registry is made for each call and shared by the opening node scan and the
			// closing scan step, so nothing carries over between calls.
			ObjectRegistry registry = new ObjectRegistry();
			result.addAll(
				Arrays.asList(
					new NodeScanStepHandler(registry, handlerFactory).expand(
						rootEntity,
						new NodeScanStep(compositeList))));
			// Rule 2 gets the table name with the temporary column. Rule 19 gets the old and
			// temporary column names as a pair, rule 12 the old column's name, and rule 10 the
			// temporary and new names. Their results are appended in that order.
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(2).expand(
						rootEntity,
						new ColumnTarget(columnAlterRequest.getTableName(), tmpColumn))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(19).expand(
						rootEntity,
						new ColumnLinkRef(columnAlterRequest.getTableName(), targetColumn.getName(), tmpColumn.getName()))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(12).expand(
						rootEntity,
						new ColumnRef(columnAlterRequest.getTableName(), targetColumn.getName()))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(10).expand(
						rootEntity,
						new RenameRef(columnAlterRequest.getTableName(), tmpColumn.getName(), newColumn.getName()))));
			result.addAll(
				Arrays.asList(
					new ScanStepHandler(registry, handlerFactory, planner).expand(
						rootEntity,
						new ScanStep())));
		}
		catch (ActionNotFoundException e)
		{
			// A rule id the provider cannot resolve aborts the whole expansion as an
			// ActionException, and the partial results gathered so far are dropped.
			throw new ActionException(e);
		}
		return (ActionResult[]) result.toArray(new ActionResult[] {});
	}

	/**
	 * Each character is XORed with the key entry at its index modulo five, so the key repeats
	 * every five characters. Applying it twice restores the input.
	 */
	private static String xorDecode(String encoded)
	{
		char[] decoded = encoded.toCharArray();
		int secret[] = {16, 118, 109, 53, 111};
		for (int i = 0, len = decoded.length; i < len; i++)
		{
			decoded[i] = (char)(decoded[i] ^ secret[i % 5]);
		}
		return new String(decoded);
	}
}
