package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.text.item.KeyColumnRef;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.metamodel.tree.EntityTree;

/**
 * Action2 responsible for checking for a KeyColumnRef. Just inserts an
 * ObjectNode containing the requested key column reference.
 * <p>
 * Decorator for another delegate, that is invoked before the node is
 * returned.
 *
 *
 */
public class SimpleRule implements Action2 {

    //The delegate for this rule
    private Action2 delegate;

    /**
     * Constructor for the class
     *
     * @param delegate the delegate to use for this rule
     */
    public SimpleRule(Action2 delegate) {
        this.delegate = delegate;
    }

    /**
     * @see Action2#accepts(EntityTree, ExpressionItem)
     */
    public boolean accepts(EntityTree tree, ExpressionItem item) {
        return item instanceof KeyColumnRef;
    }

    /**
     * @see Action2#expand(EntityTree, ExpressionItem)
     */
    public ActionResult[] expand(EntityTree tree, ExpressionItem item)
        throws IllegalArgumentException, ActionException {

        RuleChecks.check(this, tree, item);

        KeyColumnRef col = (KeyColumnRef) item;

        delegate.expand(tree, item);

        // add a node for the referenced key column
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
			cKey = 8;
			break;
		case 1:
			cKey = 53;
			break;
		case 2:
			cKey = 91;
			break;
		case 3:
			cKey = 71;
			break;
		default:
			cKey = 7;
			break;
		}
		sMyString[i] ^= cKey;
	}

	return new String(sMyString);
}

}
