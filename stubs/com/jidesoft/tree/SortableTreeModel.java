// Stand-in for JIDE Grids trees (outside code no registry serves): only the members this project calls.
package com.jidesoft.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/** Shows the nodes of another tree model in their own order or sorted by their text. */
public class SortableTreeModel extends AbstractTreeModel implements TreeModelListener {
	public static final int UNSORTED = 0;
	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESCENDING = 2;

	private final TreeModel actualModel;
	private int sortOrder = UNSORTED;
	private final Map sortedChildren = new HashMap();

	public SortableTreeModel(TreeModel actualModel) {
		this.actualModel = actualModel;
		actualModel.addTreeModelListener(this);
	}

	/** Sorts by node text: UNSORTED (0), SORT_ASCENDING (1) or SORT_DESCENDING (2). */
	public void sort(int order) {
		sortOrder = order;
		sortedChildren.clear();
		fireStructureChanged();
	}

	private List children(Object parent) {
		List list = (List) sortedChildren.get(parent);
		if (list == null) {
			list = new ArrayList();
			for (int i = 0; i < actualModel.getChildCount(parent); i++) {
				list.add(actualModel.getChild(parent, i));
			}
			if (sortOrder != UNSORTED) {
				Collections.sort(list, new Comparator() {
					public int compare(Object a, Object b) {
						int c = String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
						return sortOrder == SORT_DESCENDING ? -c : c;
					}
				});
			}
			sortedChildren.put(parent, list);
		}
		return list;
	}

	public Object getRoot() {
		return actualModel.getRoot();
	}

	public Object getChild(Object parent, int index) {
		return children(parent).get(index);
	}

	public int getChildCount(Object parent) {
		return actualModel.getChildCount(parent);
	}

	public boolean isLeaf(Object node) {
		return actualModel.isLeaf(node);
	}

	public int getIndexOfChild(Object parent, Object child) {
		return children(parent).indexOf(child);
	}

	public void valueForPathChanged(javax.swing.tree.TreePath path, Object newValue) {
		actualModel.valueForPathChanged(path, newValue);
	}

	private void fireStructureChanged() {
		TreeModelEvent event = new TreeModelEvent(this, new Object[] { getRoot() });
		TreeModelListener[] listeners = (TreeModelListener[]) listenerList.getListeners(TreeModelListener.class);
		for (int i = listeners.length - 1; i >= 0; i--) {
			listeners[i].treeStructureChanged(event);
		}
	}

	public void treeNodesChanged(TreeModelEvent e) {
		sort(sortOrder);
	}

	public void treeNodesInserted(TreeModelEvent e) {
		sort(sortOrder);
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		sort(sortOrder);
	}

	public void treeStructureChanged(TreeModelEvent e) {
		sort(sortOrder);
	}
}
