package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.node.BaseTreeNode;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * <P>
 * This Component delegates to the TreeNode's preferred renderer, via
 * {@link BaseTreeNode}; other values are shown as plain labels.
 *
 */
public class TreeNodeRenderer implements TreeCellRenderer {

	/**
	 * Method getTreeCellRendererComponent
	 *
	 * @param tree
	 *            JTree
	 * @param value
	 *            Object
	 * @param isSelected
	 *            boolean
	 * @param isExpanded
	 *            boolean
	 * @param isLeaf
	 *            boolean
	 * @param row
	 *            int
	 * @param hasFocus
	 *            boolean
	 *
	 * @return Component
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean isSelected, boolean isExpanded, boolean isLeaf, int row,
			boolean hasFocus) {
		Component editor = null;
		if (value instanceof BaseTreeNode) {
			try {
				editor = ((BaseTreeNode) value).createComponent();
			} catch (Exception e) {
				e.printStackTrace();
				return new JLabel(e.getMessage());
			}
			((BaseTreeNode) value).updateExpansion(isSelected, tree);
		} else {
			editor = new JLabel(value.toString());
		}

		return editor;

	}

}
