/*
 * Wraps another tree cell renderer and changes only the font style of the component that renderer
 * returns.
 */
package com.torrorix.graphical.detail.ui;

import javax.swing.tree.TreeCellRenderer;

/**
 * Renders tree cells with bold fonts depending on if they are flagged.
 */
class BoldTreeCellRenderer implements javax.swing.tree.TreeCellRenderer {

	private TreeCellRenderer delegate;
	final ValueEditorDialog ownerRef;

	public BoldTreeCellRenderer(ValueEditorDialog owner, TreeCellRenderer delegate) {
		this.ownerRef = owner;
		this.delegate = delegate;
	}

	public java.awt.Component getTreeCellRendererComponent(javax.swing.JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		final java.awt.Component out = delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
				row, hasFocus);

		int font = -1;
		// FlaggedTreeNode values are bold when flagged and plain otherwise; while the static
		// ValueEditorDialog.controlFlag is set, style 0 (Font.PLAIN) makes them all plain.
		if (value instanceof FlaggedTreeNode) {
			font = ((FlaggedTreeNode) value).isFlagged() ? java.awt.Font.BOLD : java.awt.Font.PLAIN;
			if (ValueEditorDialog.controlFlag) {
				font = 0;
			}
		} else {
			font = java.awt.Font.PLAIN;

		}
		// deriveFont(int) keeps family and size and changes only the style; the style is set on
		// every call because a delegate may reuse one component for many rows.
		out.setFont(out.getFont().deriveFont(font));
		return out;
	}

}
