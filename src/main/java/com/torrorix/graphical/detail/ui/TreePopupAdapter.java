/*
 * Drives the popup menu of the object tree: a popup click on a row makes that path selected, then
 * the menu is built for the DwgObject held by the selected node.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Shows the popup menu of the object of the node clicked in the tree.
 */
final class TreePopupAdapter extends PopupMenuMouseAdapter {

	final ValueEditorDialog owner;

	TreePopupAdapter(ValueEditorDialog dialog) {
		this.owner = dialog;
	}

	protected boolean shouldShowPopup(MouseEvent event) {
		JTree tree = ValueEditorDialog.accessObjectTree(owner);
		// This gives null when the click is beside or below every row, so clicks on empty space
		// show no menu.
		TreePath path = tree.getPathForLocation(event.getX(), event.getY());
		if (path == null) {
			return false;
		}
		// An already-selected path is left alone, so a multiple selection survives the click.
		if (!tree.isPathSelected(path)) {
			tree.setSelectionPath(path);
		}
		return true;
	}

	protected JPopupMenu getPopupMenu() {
		// getSelectionPath gives the first selected path. A null path, a node that is not a
		// DefaultMutableTreeNode or a user object that is not a DwgObject gives no menu.
		TreePath path = ValueEditorDialog.accessObjectTree(owner).getSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
			return null;
		}
		Object selected = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		if (!(selected instanceof DwgObject)) {
			return null;
		}
		return ValueEditorDialog.accessTreeHandler(owner).buildPopupMenu(ValueEditorDialog.accessFrame(owner),
				(DwgObject) selected);
	}
}
