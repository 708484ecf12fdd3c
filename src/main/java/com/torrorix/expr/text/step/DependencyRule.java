package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.expr.text.ComponentExpander;
import com.torrorix.metamodel.tree.expr.text.item.ListRef;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.metamodel.tree.EntityTree;

import java.util.ArrayList;
import java.util.List;

/**
 * Action2 responsible for checking for a ListRef. Will expand all the entries
 * of the referenced entry.
 * <p>
 * Decorator for another delegate, that is invoked after expanding all
 * the referenced entries.
 *
 *
 */
public class DependencyRule implements Action2 {

    //The delegate for this rule
    private Action2 delegate;

    //The action provider to use for this rule
    private ActionProvider resolver;

    /**
     * Constructor for the class
     *
     * @param delegate the delegate to use for this rule
     * @param resolver the action provider
     */
    public DependencyRule(Action2 delegate, ActionProvider resolver) {
        this.delegate = delegate;
        this.resolver = resolver;
    }

    /**
     * @see Action2#accepts(EntityTree, ExpressionItem)
     */
    public boolean accepts(EntityTree tree, ExpressionItem item) {
        return item instanceof ListRef;
    }

    /**
     * @see Action2#expand(EntityTree, ExpressionItem)
     */
    public ActionResult[] expand(EntityTree tree, ExpressionItem item)
        throws IllegalArgumentException, ActionException {

        RuleChecks.check(this, tree, item);

        ListRef lst = (ListRef) item;
        List items = new ArrayList();

        try {
            // expand all entries of the referenced entry
            ComponentExpander.expandInto(
                tree,
                tree.getEntry(lst.name()).getEntries(),
                resolver, items);

        } catch (ActionNotFoundException x) {
            throw new ActionException(x);

        }

        delegate.expand(tree, item);
        items.add(
            new ObjectNode(
                new StringBuffer(decodeString("")).append(
                    lst.name()).toString(),
                lst.kind(),
                item.getKind()
                    ));
        return (ActionResult[]) items.toArray(new ActionResult[0]);

    }


private static String decodeString(String myString) {
	char[] sMyString = myString.toCharArray();
	int iMyString = sMyString.length;
	char cKey;
	for (int i = 0; i < iMyString; i++) {
		switch (i % 5) {
		case 0:
			cKey = 0x004D;
			break;
		case 1:
			cKey = 0x000F;
			break;
		case 2:
			cKey = 0x000C;
			break;
		case 3:
			cKey = 0x0056;
			break;
		default:
			cKey = 0x0008;
			break;
		}
		sMyString[i] ^= cKey;
	}

	return new String(sMyString);
}

}
