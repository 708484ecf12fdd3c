/*
 * Applies a column change by rebuilding the table. It builds a copy of the table's columns with
 * the changed column replaced, plus a second column set under the original table name. Every root
 * child and every entry of the table goes to a node scan step. Rules 1, 19 and 16 are then
 * requested once for the copy against the original and again for the old-named table against the
 * copy. A scan step sharing the same registry ends the sequence, and results are concatenated in
 * call order.
 */
package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.action.expr.entry.ColumnSpecEntry;
import com.torrorix.model.schema.step.impl.steps.ScanStep;
import com.torrorix.model.schema.step.impl.steps.NodeScanStep;
import com.torrorix.metamodel.tree.action.expr.entry.ObjectEntry;
import com.torrorix.metamodel.tree.action.expr.entry.ReferenceEntry;
import com.torrorix.metamodel.tree.expr.text.item.ListRef;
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
import com.torrorix.session.registry.NodeScanStepHandler;
import com.torrorix.session.registry.ObjectRegistry;
import com.torrorix.session.registry.ScanStepHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Handles a column change through a copy of the whole table: the dependent
 * entries are collected first, then the copy holding the new column and the
 * table under its old name are built through the provider's rules.
 */
public class JoinPlanHandler 
	implements Action2
{
	private ActionProvider handlerFactory;
	private FullFactory planner;

	public JoinPlanHandler(ActionProvider handlerFactory, FullFactory planner)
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
		ObjectModel entity = rootEntity.getEntry(columnAlterRequest.getTableName());
		// The copy keeps the original column order and swaps only the column whose name equals the
		// old column's name. For example, columns A, B, C with B changed to B2 become A, B2, C.
		// Matching uses equals, so it is case sensitive.
		ObjectModel compositeFKNode = planner.createBundle(xorDecode(""));
		for (Iterator compositeSCi = entity.getPages().iterator(); 
				compositeSCi.hasNext(); 
				) {
			Column2 column = (Column2) compositeSCi.next();
			compositeFKNode.addPage(
				column.getName().equals(targetColumn.getName())?
				planner.copyColumn(columnAlterRequest.getNewColumn())
				:planner.copyColumn(column));
		}
		// Built from the copy's columns rather than the original ones, so the table under its old
		// name also carries the new column: A, B2, C in the example.
		ObjectModel oldTable = new ObjectModel(columnAlterRequest.getTableName());
		for (Iterator ppcl = compositeFKNode.getPages().iterator(); 
				ppcl.hasNext(); 
				) {
			Column2 column = (Column2) ppcl.next();
			oldTable.addPage(planner.copyColumn(column));
		}
		Collection results = new ArrayList();
		// Unlike CompositeJoinHandler, every root child and every entry is collected, whether or
		// not it uses the changed column. Root children must be Table instances or the cast throws
		// ClassCastException.
		for (Iterator names = entity.getRootChildren().iterator(); 
				names.hasNext(); 
				) {
			Table name = (Table) names.next();
			results.add(name);
		}
		for (Iterator entries = entity.getEntries().iterator(); 
				entries.hasNext(); 
				) {
			Element2 entry = (Element2) entries.next();
			results.add(entry);
		}
		List result = new ArrayList();
		try {
			ObjectRegistry registry = new ObjectRegistry();
			result.addAll(
				Arrays.asList(
					new NodeScanStepHandler(registry, handlerFactory).expand(rootEntity, new NodeScanStep(results))));
			// Rule 1 gets the copy, rule 19 the original and the copy as a pair, and rule 16 the
			// original table's name. The same three ids then repeat with the old-named table, the
			// pair reversed, and the copy's name.
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(1).expand(
						rootEntity,
						new ObjectEntry(compositeFKNode))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(19).expand(
						rootEntity,
						new ReferenceEntry(entity, compositeFKNode))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(16).expand(
						rootEntity,
						new ListRef(entity.getName()))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(1).expand(
						rootEntity,
						new ObjectEntry(oldTable))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(19).expand(
						rootEntity,
						new ReferenceEntry(compositeFKNode, oldTable))));
			result.addAll(
				Arrays.asList(
					handlerFactory.getAction(16).expand(
						rootEntity,
						new ListRef(compositeFKNode.getName()))));
			result.addAll(
				Arrays.asList(
					new ScanStepHandler(registry, handlerFactory, planner).expand(
						rootEntity,
						new ScanStep())));
		} catch (ActionNotFoundException e) {
			// A rule id the provider cannot resolve aborts the whole expansion, and partial
			// results are dropped.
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
		int secret[] = {32, 65, 2, 51, 72};
		for (int i = 0, len = decoded.length; i < len; i++)
		{
			decoded[i] = (char)(decoded[i] ^ secret[i % 5]);
		}
		return new String(decoded);
	}
}
