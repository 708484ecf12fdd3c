/*
 * Compares keyed tree nodes by their child items and looks up a child's value by id. isEqualTo is
 * the looser test: it only asks that every editable child of this node appear somewhere among the
 * other node's children. equals walks both child lists in step, matching labels and editable data,
 * and falls back to the first required item when no item is editable. getChildValue scans the
 * children as IndexedItem entries and formats one kind as a date-time.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.graphical.component.model.ComponentNode;

import java.text.DateFormat;
import java.util.Locale;
import java.util.Vector;

public abstract class AbstractKeyedNode extends BaseTreeNode {
	/**
	 * 
	 * @param treeNode
	 */
	public AbstractKeyedNode(ComponentNode treeNode) {
		super(treeNode);
	}

	/**
	 * 
	 * @param keyedNode
	 */
	protected AbstractKeyedNode(AbstractKeyedNode keyedNode) {
		super(keyedNode);
	}

	/**
	 * 
	 * @param baseTreeNode
	 * @return
	 */
	public boolean isEqualTo(BaseTreeNode baseTreeNode) {
		boolean bOK = false;
		
		// Only BundleRowNode arguments can match; any other argument, including null, yields
		// false.
		if ((baseTreeNode != null)&&(baseTreeNode instanceof BundleRowNode)) {
			bOK = true;
			// The loop stops at the first editable child missing from the other list, and
			// non-editable children are skipped, so a node with no editable children matches any
			// BundleRowNode.
			for ( int ii = 0, iList1Size = children.size(); bOK&&ii < iList1Size; ii++) {
				NamedItem ni = ((NamedItem) children.elementAt(ii));
				if (ni.getEditable()) {
					// Membership uses indexOf, so it follows the items' equals method and ignores
					// position.
					if (baseTreeNode.children.indexOf(ni) == -1) {
						bOK = false;
					}
				}
			}
		}
		return bOK;
	} // isEqualTo

	/**
	 * 
	 * @param object
	 * @return
	 */
	public boolean equals(Object object) {
		boolean bOK = false;
		if ((object != null) && (object instanceof BundleRowNode)) {
			bOK = true;
			Vector vector1 = children;
			Vector vector2 = ((BundleRowNode) object).getChildren();
			// Lists of different length never match, which also keeps the positional get on
			// vector2 below in range.
			if (vector1.size() != vector2.size()) {
				bOK = false;
			} else {

				if ((object instanceof TreeObjectNode) && (this instanceof TreeObjectNode)) {
					TreeObjectNode treeObject1 = (TreeObjectNode) object;
					TreeObjectNode treeObject2 = (TreeObjectNode) this;

					// When both nodes are TreeObjectNode, cached objects of different runtime
					// classes make them unequal.
					if (!treeObject1.cachedObject.getClass().equals(treeObject2.cachedObject.getClass())) {
						bOK = false;
					}
				}

				boolean hasEditable = false;
				// Children are paired by position: labels must be equal, and editable items also
				// need non-null, equal data on both sides. For example, [Name(editable,"A"), Id]
				// against [Name(editable,"A"), Id] matches, while "B" in place of "A" does not.
				for (int ii = 0, iList1Size = children.size(); bOK	&& ii < iList1Size; ii++) {
					NamedItem item1 = (NamedItem) children.get(ii);
					NamedItem item2 = (NamedItem) vector2.get(ii);
					if (!item1.getLabel().equals(item2.getLabel())) {
						bOK = false;
					} else if (item1.getEditable()) {
						hasEditable = true;
						if (item1.getData() == null || item2.getData() == null
								|| !item1.getData().equals(item2.getData())) {
							bOK = false;
						}
					}
				}

				// without editable items, the first identifier item decides
				if (bOK && !hasEditable) {
					for (int ii = 0; ii < children.size(); ii++) {
						NamedItem item1 = (NamedItem) children.get(ii);
						NamedItem item2 = (NamedItem) vector2.get(ii);
						if (item1.getRequired()) {
							// Only the first required item is checked, and its data must be
							// non-null and equal on both sides; if no item is required, matching
							// labels alone decide.
							bOK = item1.getData() != null && item2.getData() != null
									&& item1.getData().equals(item2.getData());
							break;
						}
					}
				}
			}
		}
		return bOK;
	} // equals

	// returns the data of the first item with the given id; kind 93 is formatted as a date-time
	public Object getChildValue(Integer _listener) {
		for (int ii = 0, iList1Size = children.size();ii < iList1Size; ii++) {
			IndexedItem bo = (IndexedItem) children.elementAt(ii);
			// The first child whose value equals the given Integer wins, so later children with
			// the same id are never reached.
			if (bo.getValue() != null && bo.getValue().equals(_listener)) {
				if (bo.getIndex() != 93) {
					return bo.getData();
				} else if (bo.getData() == null|| bo.getData().equals("")) {
					return null;
				} else {
					return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM,
							Locale.getDefault()).format(bo.getData());
				}
			}
		}
		// Also null when no child carries the id.
		return null;
	}
}
