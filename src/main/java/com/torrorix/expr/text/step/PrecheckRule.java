package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.text.item.ColumnRef;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

/**
 * Action2 responsible for checking for a ColumnRef. Just inserts an ObjectNode
 * containing the requested column reference.
 * <p>
 * Decorator for another delegate, that is invoked once the referenced column
 * has been checked. Rejects dirty or required columns.
 *
 *
 */
public class PrecheckRule implements Action2 {

    //The delegate for this rule
    private Action2 delegate;

    /**
     * Constructor for the class
     *
     * @param delegate the delegate to use for this rule
     */
    public PrecheckRule(Action2 delegate) {
        this.delegate = delegate;
    }

    /**
     * @see Action2#accepts(EntityTree, ExpressionItem)
     */
    public boolean accepts(EntityTree tree, ExpressionItem item) {
        return item instanceof ColumnRef;
    }

    /**
     * @see Action2#expand(EntityTree, ExpressionItem)
     */
    public ActionResult[] expand(EntityTree tree, ExpressionItem item)
        throws IllegalArgumentException, ActionException {

        RuleChecks.check(this, tree, item);

        ColumnRef col = (ColumnRef) item;
        Column2 c = tree.getEntry(col.entity()).getPage(col.column());

        if (c.isDirty())
            throw new ActionException(
                new SnpsPrintfFormat(SnpResRDB.getString(decodeString(""))).sprintf(
                    new StringBuffer(String.valueOf(col.entity())).append("").append(col.column()).toString()));

        else if (c.isRequired())
            throw new ActionException(
                new SnpsPrintfFormat(SnpResRDB.getString(decodeString(""))).sprintf(
                    new StringBuffer(String.valueOf(col.entity())).append("").append(col.column()).toString()));

        delegate.expand(tree, item);

        // add a node for the referenced column
        return new ActionResult[] {
            new ObjectNode(
                new StringBuffer(decodeString("")).append(
                    col.entity()).append(decodeString("")).append(col.column()).toString(),
                col.kind(),
                item.getKind()
                    )};

    }


private static String decodeString(String myString) {
	char[] sMyString = myString.toCharArray();
	int iMyString = sMyString.length;
	char cKey;
	for (int i = 0; i < iMyString; i++) {
		switch (i % 5) {
		case 0:
			cKey = 26;
			break;
		case 1:
			cKey = 124;
			break;
		case 2:
			cKey = 73;
			break;
		case 3:
			cKey = 90;
			break;
		default:
			cKey = 2;
			break;
		}
		sMyString[i] ^= cKey;
	}

	return new String(sMyString);
}

}
