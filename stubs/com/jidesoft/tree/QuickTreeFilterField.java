// Stand-in for JIDE Grids trees (outside code no registry serves): only the members this project calls.
package com.jidesoft.tree;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * Text field filtering a tree model: the display model shows the nodes whose text contains the typed
 * text (ignoring case), with their ancestors.
 */
public class QuickTreeFilterField extends JPanel {
	private final TreeModel treeModel;
	private final JTextField field = new JTextField();
	private final FilterModel displayModel = new FilterModel();
	private JTree tree;

	public QuickTreeFilterField(TreeModel treeModel) {
		super(new BorderLayout());
		this.treeModel = treeModel;
		add(field, BorderLayout.CENTER);
		field.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				refilter();
			}

			public void removeUpdate(DocumentEvent e) {
				refilter();
			}

			public void changedUpdate(DocumentEvent e) {
				refilter();
			}
		});
		treeModel.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				refilter();
			}

			public void treeNodesInserted(TreeModelEvent e) {
				refilter();
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				refilter();
			}

			public void treeStructureChanged(TreeModelEvent e) {
				refilter();
			}
		});
	}

	public TreeModel getTreeModel() {
		return treeModel;
	}

	public TreeModel getDisplayTreeModel() {
		return displayModel;
	}

	public void setTree(JTree tree) {
		this.tree = tree;
	}

	private void refilter() {
		displayModel.refilter(field.getText().trim().toLowerCase());
		if (tree != null && field.getText().trim().length() > 0) {
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
		}
	}

	private class FilterModel extends AbstractTreeModel {
		private String text = "";
		private final Map visibleChildren = new HashMap();

		void refilter(String newText) {
			text = newText;
			visibleChildren.clear();
			TreeModelEvent event = new TreeModelEvent(this, new Object[] { getRoot() });
			TreeModelListener[] listeners = (TreeModelListener[]) listenerList.getListeners(TreeModelListener.class);
			for (int i = listeners.length - 1; i >= 0; i--) {
				listeners[i].treeStructureChanged(event);
			}
		}

		private boolean matches(Object node) {
			if (String.valueOf(node).toLowerCase().indexOf(text) >= 0) {
				return true;
			}
			return !children(node).isEmpty();
		}

		private List children(Object parent) {
			List list = (List) visibleChildren.get(parent);
			if (list == null) {
				list = new ArrayList();
				for (int i = 0; i < treeModel.getChildCount(parent); i++) {
					Object child = treeModel.getChild(parent, i);
					if (text.length() == 0 || matches(child)) {
						list.add(child);
					}
				}
				visibleChildren.put(parent, list);
			}
			return list;
		}

		public Object getRoot() {
			return treeModel.getRoot();
		}

		public Object getChild(Object parent, int index) {
			return children(parent).get(index);
		}

		public int getChildCount(Object parent) {
			return children(parent).size();
		}

		public boolean isLeaf(Object node) {
			return treeModel.isLeaf(node);
		}

		public int getIndexOfChild(Object parent, Object child) {
			return children(parent).indexOf(child);
		}
	}
}
