package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.expr.text.item.ListingRef;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.text.node.EndMarkerNode;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Action2 responsible for pushing all items in a listing definition: the
 * target columns that are also present in the owner, followed by an end
 * marker.
 *
 */
public class ListingRule implements Action2 {

    // Shared state read by this rule and CompoundRule; CompoundRule may raise it
    static public int counter = 0;

    /**
     * @see Action2#accepts(EntityTree, ExpressionItem)
     */
    public boolean accepts(EntityTree tree, ExpressionItem item) {

        return (item instanceof ListingRef);
    }

    /**
     * @see Action2#expand(EntityTree, ExpressionItem)
     */
    public ActionResult[] expand(EntityTree tree, ExpressionItem item) {

        int broad = counter;

        RuleChecks.check(this, tree, item);
        ListingRef alias = (ListingRef) item;

        String mode = "";
        boolean first = true;
        Iterator it = Arrays.asList(alias.target().getColumns()).iterator();
        // with a non-zero counter the first column is taken without checking the iterator
        boolean checkNext = broad == 0;

        columns:
        while (true) {
            Object next;
            if (checkNext) {
                if (it.hasNext()) {
                    checkNext = false;
                    continue;
                }
                // emit the block definition
                next = new ActionResult[] {
                    new ObjectNode(
                        new StringBuffer(decodeString("")).append(
                            alias.owner().getName()).append("").append(mode).append(decodeString("")).append(mode).append(decodeString("")).append(alias.target().getName()).toString(),
                        alias.kind(),
                        item.getKind()),
                    new EndMarkerNode()};
                if (broad == 0) {
                    return (ActionResult[]) next;
                }
            } else {
                next = it.next();
            }
            Column2 eref = (Column2) next;
            // only columns that the owner also holds are listed
            Column2 present = alias.owner().getPage(eref.getName());
            while (present != null) {
                if (broad == 0) {
                    if (first) {
                        first = false;
                    } else {
                        mode = new StringBuffer(String.valueOf(mode)).append("").toString();
                    }
                    mode = new StringBuffer(String.valueOf(mode)).append(eref.getName()).toString();
                    checkNext = true;
                    continue columns;
                }
            }
            checkNext = true;
        }
    }

private static String decodeString(String myString) {
	char[] sMyString = myString.toCharArray();
	int iMyString = sMyString.length;
	char cKey;
	for (int i = 0; i < iMyString; i++) {
		switch (i % 5) {
		case 0:
			cKey = 0x0043;
			break;
		case 1:
			cKey = 0x002A;
			break;
		case 2:
			cKey = 0x003B;
			break;
		case 3:
			cKey = 0x002E;
			break;
		default:
			cKey = 0x001A;
			break;
		}
		sMyString[i] ^= cKey;
	}

	return new String(sMyString);
}

}
