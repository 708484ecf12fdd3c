/*
 * Turns a ColumnLinkRef into two results: an ObjectNode whose text joins the link's entity, new
 * name and column, followed by an EndMarkerNode. accepts selects items by type, expand runs
 * RuleChecks and builds the node text, and decodeString produces the fixed text pieces placed
 * between those values.
 */
package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.text.item.ColumnLinkRef;
import com.torrorix.metamodel.tree.expr.text.node.EndMarkerNode;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.metamodel.tree.EntityTree;

/**
 * Action2 responsible for putting an end-marker.
 *
 * Accepts a ColumnLinkRef and pushes an ObjectNode describing the link,
 * followed by an end marker.
 */
public class PairedEntryRule implements Action2 {

    /**
     * @see Action2#accepts(EntityTree, ExpressionItem)
     */
    public boolean accepts(EntityTree tree, ExpressionItem item) {
        // Only the item's type decides; the tree is not consulted.
        return (item instanceof ColumnLinkRef);
    }

    /**
     * @see Action2#expand(EntityTree, ExpressionItem)
     */
    public ActionResult[] expand(EntityTree tree, ExpressionItem item) {

        // The check runs before the cast below.
        RuleChecks.check(this, tree, item);

        ColumnLinkRef alias = (ColumnLinkRef) item;

        // The end marker always comes after the node, so every call returns exactly two results in
        // this order.
        return new ActionResult[] {
            new ObjectNode(
                new StringBuffer(decodeString("")).append(
                    alias.entity()).append(decodeString("")).append(alias.newName()).append("").append(alias.column()).toString(),
                alias.kind(),
                item.getKind()),
            new EndMarkerNode()};
    }

/**
 * Each character is XORed with one of five keys chosen by its position modulo 5, so positions 0
 * and 5 share a key; the result keeps the input's length.
 */
private static String decodeString(String myString) {
	char[] sMyString = myString.toCharArray();
	int iMyString = sMyString.length;
	char cKey;
	for (int i = 0; i < iMyString; i++) {
		switch (i % 5) {
		case 0:
			cKey = 0x0036;
			break;
		case 1:
			cKey = 0x0064;
			break;
		case 2:
			cKey = 0x0066;
			break;
		case 3:
			cKey = 0x002D;
			break;
		default:
			cKey = 0x0042;
			break;
		}
		sMyString[i] ^= cKey;
	}

	return new String(sMyString);
}

}
