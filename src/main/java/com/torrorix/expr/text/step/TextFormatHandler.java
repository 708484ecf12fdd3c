/*
 * Expands a column change into a single ObjectNode whose text joins the table name, the format's
 * separator and a description of the new column. It then runs the delegate on the same request.
 * HandlerFactory selects it for id 8 only when the format has a separator.
 */
package com.torrorix.expr.text.step;

import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.expr.text.ColumnFormatter;
import com.torrorix.metamodel.tree.action.expr.entry.ColumnSpecEntry;
import com.torrorix.m.format.NameFormat;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

/**
 * Generates an entry for a column
 *
 */
public class TextFormatHandler 
	implements Action2
{
	private NameFormat context;
	private Action2 delegate;
	
	public TextFormatHandler(NameFormat context, Action2 delegate)
	{
		super();
		this.context = context;
		this.delegate = delegate;
	}

	public boolean accepts(EntityTree rootEntity, ExpressionItem request)
	{
		return request instanceof ColumnSpecEntry;
		}


	public ActionResult[] expand(EntityTree rootEntity, ExpressionItem request)
		throws ActionException {
		RuleChecks.check(this, rootEntity, request);
		ColumnSpecEntry columnAlterRequest = (ColumnSpecEntry) request;
		try {
			 // The third argument to describeColumn is true when the format is not quoted, or when
			 // the change alters nullability. For example, a quoted format changing a nullable
			 // column to non-nullable passes true, while one keeping both nullable passes false.
			 ObjectNode simpleColumnElement = new ObjectNode(
				new StringBuffer(xorDecode("")).append(
									columnAlterRequest.getTableName()) 
								.append(" ")
								.append(context.getSeparator()) 
								.append(" ")
								.append(
									ColumnFormatter.describeColumn(
										columnAlterRequest.getNewColumn(),
										getContext(),
										(!context.isQuoted()
										|| columnAlterRequest.getOldColumn().isNullable() 
											!= columnAlterRequest.getNewColumn().isNullable())))
								.toString(),
				columnAlterRequest.getOwner(),
				request.getKind());
			// Runs only after the node text has been built without error.
			delegate.expand(rootEntity, request);
			return new ActionResult[]{simpleColumnElement};
		} catch (SequenceSqlException e) {
			// The message is formatted from a resource with two arguments: the new column's name
			// and the caught exception's message.
			throw new ActionException(new SnpsPrintfFormat(SnpResRDB.a(xorDecode(""))).sprintf(new Object[] {
							columnAlterRequest.getNewColumn().getName(),e.getMessage()
						}));
		}
	}

	/**
	 * Returns the same format passed to describeColumn above.
	 */
	public NameFormat getContext()
	{
		return context;
	}

	/**
	 * Each character is XORed with the key entry at its index modulo five, so the key repeats
	 * every five characters. Applying it twice restores the input.
	 */
	private static String xorDecode(String encoded)
	{
		char[] decoded = encoded.toCharArray();
		int secret[] = { 121, 95, 62, 27, 25 };
		for(int i=0,len=decoded.length;i<len;i++){
			decoded[i] = (char)(decoded[i] ^ secret[i%5]);
		}
		return new String(decoded);
	}
}
