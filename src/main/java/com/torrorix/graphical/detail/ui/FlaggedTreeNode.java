/*
 * Adds a boolean flag beside the user object, false until setFlagged is called. Setting it fires
 * no tree model event, so the caller must repaint the tree for the bold state to change.
 */
package com.torrorix.graphical.detail.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of the object tree; the node ending a selected path is flagged, and
 * rendered in bold.
 */
class FlaggedTreeNode extends DefaultMutableTreeNode {

	private boolean flagged;
	final ValueEditorDialog ownerRef;

	FlaggedTreeNode(ValueEditorDialog owner, Object userObject) {
		super(userObject);
		this.ownerRef = owner;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
