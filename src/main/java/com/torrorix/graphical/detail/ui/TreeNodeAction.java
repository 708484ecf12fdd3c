/*
 * Action that opens the object held by the selected tree node, plainly or recursively, and shows
 * any failure in an error dialog with the dialog as parent.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeNodeAction extends AbstractAction {

	final ValueEditorDialog ownerRef;
	boolean recursive = false;

	/**
	 * Constructor for TreeNodeAction.
	 */
	public TreeNodeAction(ValueEditorDialog owner, boolean recursive) {
		// The recursive flag chooses which decoded resource key names the action.
		super(recursive ? SnpResEditFrame.getString(decryptString("")) : SnpResEditFrame
				.getString(decryptString("")));
		this.ownerRef = owner;
		this.recursive = recursive;
	}

	public void actionPerformed(final ActionEvent event) {
		try {
			TreePath pathToSelectedNode = ValueEditorDialog.accessObjectTree(ownerRef).getSelectionPath();

			// Only the first selected path is used, and the user object of its last node must be a
			// DwgObject.
			final DwgObject refObject = (DwgObject) ((DefaultMutableTreeNode) pathToSelectedNode
					.getLastPathComponent()).getUserObject();
			try {
				ValueEditorDialog.accessOpenObject(ownerRef, refObject, recursive);
			} catch (SnpsInexistantObjectException exim) {
				// For a missing object, the tree removal call gets empty path and object arrays,
				// and the exception is then rethrown to the outer catch.
				ValueEditorDialog.accessRemoveObjectsFromTree(ownerRef, new TreePath[] {},
						new Object[] {});
				throw exim;
			}
		} catch (Exception exception) {
			ErrorDialogs.showError(exception, ownerRef, exception.getMessage());
		}
	}

	private static String decryptString(String string) {
		final char[] first = string.toCharArray();
		for (int i = 0, n = first.length; i < n; i++) {
			first[i] = (char) (first[i] ^ ("\13|i 8".charAt((i % 5)) - 3));
		}
		return new String(first);
	}
}
