/*
 * Action that asks for confirmation, then deletes every ObjectStateItem held by a tree node and
 * commits. The commit or rollback goes to the connection of the last item iterated. Afterwards the
 * node's entries are cleared, the tree model is told the node changed, and the enclosing split
 * frame is refreshed.
 */
package com.torrorix.graphical.statetree;

import com.jidesoft.tree.AbstractTreeModel;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

class SaveAllAction extends AbstractAction {

	// Decodes an obfuscated resource key.
	private static String decode(String arg) {
		char[] arr = arg.toCharArray();
		for (int i = 0, n = arr.length; i < n; i++) {
			switch (i % 5) {
				case 0 : arr[i] = (char) (arr[i] ^ 39); break;
				case 1 : arr[i] = (char) (arr[i] ^ 12); break;
				case 2 : arr[i] = (char) (arr[i] ^ 59); break;
				case 3 : arr[i] = (char) (arr[i] ^ 13); break;
				default : arr[i] = (char) (arr[i] ^ 62);
			}
		}
		return new String(arr);
	}

	/**
	 * The label is resolved once when the class loads and is shared by every instance.
	 */
	private final static String name = SnpResEditFrame.getString(decode(""));

	private TreeObjectNode node;
	private JTree tree;

	public SaveAllAction(JTree tree, TreeObjectNode node) {
		super(name);
		this.node = node;
		this.tree = tree;
	}

	public void actionPerformed(ActionEvent event) {
		int verify;
		Connection connect = null;
		verify = DialogUtils.confirmWithOptions(this.tree, SnpResEditFrame.getString(decode("")), 0);
		// Only option 0 from the confirmation proceeds. Any other choice leaves the node, the tree
		// and the database untouched.
		if (verify == 0) {
			try {
				Iterator temp = this.node.getEntries().iterator();
				while (temp.hasNext()) {
					ObjectStateItem item = (ObjectStateItem) temp.next();
					connect = item.getObjState().getRepositoryConnection().getConnectConnection().getdBConnection();
					item.deleteObject();
				}
				// connect is still null when the node has no entries, so an empty node skips the
				// commit.
				if (connect != null) {
					connect.commit();
				}
			} catch (Exception e) {
				try {
					// A failure before any connection was fetched leaves connect null, so no
					// rollback is attempted. If the rollback itself fails, its SQLException is
					// shown instead of the original error.
					if (connect != null) {
						connect.rollback();
					}
					ErrorDialogs.showError(e, this.tree, e.getMessage());
				} catch (SQLException e2) {
					ErrorDialogs.showError(e2, this.tree, e2.getMessage());
				}
			}
			this.node.clearEntries();
			// The two model types are checked separately, so either a Swing DefaultTreeModel or a
			// JIDE AbstractTreeModel receives the change notification.
			if (this.tree.getModel() instanceof DefaultTreeModel) {
				((DefaultTreeModel) this.tree.getModel()).nodeChanged(node);
			}
			if (this.tree.getModel() instanceof AbstractTreeModel) {
				((AbstractTreeModel) this.tree.getModel()).nodeChanged(node);
			}
			SnpsSplitFrame sFrame = FrameLocator.findSplitFrame(this.tree);
			if (sFrame != null) {
				sFrame.refreshSplitFrame();
			}
		}
	}
}
