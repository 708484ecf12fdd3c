/*
 * Action that deletes the objects behind the selected tree nodes. It collects the user objects of
 * FlaggedTreeNode selections, lets the selection helper's deleteObjects decide which of them are
 * deleted, and then removes from the tree model only the nodes whose objects the helper returned.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class RemoveNodesAction extends AbstractAction {

	final ValueEditorDialog owner;

	/**
	 * Constructor for RemoveNodesAction.
	 */
	public RemoveNodesAction(ValueEditorDialog componentOwner) {
		super(SnpResEditFrame.getString(decryptString("")));
		this.owner = componentOwner;
	}

	public void actionPerformed(ActionEvent event) {
		List objectList = new ArrayList();
		TreePath[] selectedPaths = ValueEditorDialog.accessObjectTree(owner).getSelectionPaths();

		for (int index = 0; index < selectedPaths.length; index++) {
			Object lastPathComponent = selectedPaths[index].getLastPathComponent();

			// Selected paths that end in any other node type are ignored here and in the removal
			// pass below.
			if (lastPathComponent instanceof FlaggedTreeNode) {
				FlaggedTreeNode nodeToRemove = (FlaggedTreeNode) selectedPaths[index]
						.getLastPathComponent();
				objectList.add(nodeToRemove.getUserObject());
			}
		}

		// Each collected user object must be a DwgObject, or toArray throws ArrayStoreException.
		final DwgObject[] objectsToRemove = (DwgObject[]) objectList
				.toArray(new DwgObject[objectList.size()]);

		DwgObject[] objectsToRemoveAfterHelper = ValueEditorDialog.accessSelectionHelper(owner).deleteObjects(
				objectsToRemove);

		// A second pass over the same paths: with A and B selected and the helper returning only
		// A, only A's node leaves the tree and B's node stays.
		for (int variable = 0; variable < selectedPaths.length; variable++) {
			if (selectedPaths[variable].getLastPathComponent() instanceof FlaggedTreeNode) {
				DwgObject dwgObject = (DwgObject) ((FlaggedTreeNode) selectedPaths[variable]
						.getLastPathComponent()).getUserObject();
				// removeNodeFromParent on the DefaultTreeModel fires the removal event, so the
				// tree updates without a reload.
				if (ValueEditorDialog.accessContainsObject(owner, dwgObject, objectsToRemoveAfterHelper)) {
					((DefaultTreeModel) ValueEditorDialog.accessObjectTree(owner).getModel())
							.removeNodeFromParent((FlaggedTreeNode) selectedPaths[variable]
									.getLastPathComponent());
				}
			}
		}
	}

	private static String decryptString(String msg) {
		final char[] tbl = { 'C', 22, 12, 'X', '-' }, out = msg.toCharArray();
		for (int i = 0, l = out.length; i < l; ++i) {
			final char toDecrypt = out[i];
			int p = i % 5;
			int xor_index;
			switch (p) {
				case 0:
					xor_index = 0;
					break;
				case 1:
					xor_index = 1;
					break;
				case 2:
					xor_index = 2;
					break;
				case 3:
					xor_index = 3;
					break;
				default:
					xor_index = 4;
					break;
			}
			out[i] = (char) (toDecrypt ^ tbl[xor_index]);
		}
		return new String(out);
	}
}
