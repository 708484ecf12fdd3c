// Stand-in for JIDE Grids trees (outside code no registry serves): only the members this project calls.
package com.jidesoft.tree;

import java.util.ArrayList;
import java.util.List;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Tree model base: keeps the listeners and tells them about changed nodes. */
public abstract class AbstractTreeModel implements TreeModel {
	protected final EventListenerList listenerList = new EventListenerList();

	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/** Tells the listeners that the node (found below the root) has changed. */
	public void nodeChanged(Object node) {
		List path = new ArrayList();
		if (!findPath(getRoot(), node, path)) {
			return;
		}
		TreeModelEvent event;
		if (path.size() == 1) {
			event = new TreeModelEvent(this, path.toArray(), null, null);
		} else {
			Object parent = path.get(path.size() - 2);
			event = new TreeModelEvent(this, path.subList(0, path.size() - 1).toArray(), new int[] { getIndexOfChild(parent, node) }, new Object[] { node });
		}
		TreeModelListener[] listeners = (TreeModelListener[]) listenerList.getListeners(TreeModelListener.class);
		for (int i = listeners.length - 1; i >= 0; i--) {
			listeners[i].treeNodesChanged(event);
		}
	}

	private boolean findPath(Object current, Object node, List path) {
		if (current == null) {
			return false;
		}
		path.add(current);
		if (current == node) {
			return true;
		}
		for (int i = 0; i < getChildCount(current); i++) {
			if (findPath(getChild(current, i), node, path)) {
				return true;
			}
		}
		path.remove(path.size() - 1);
		return false;
	}
}
