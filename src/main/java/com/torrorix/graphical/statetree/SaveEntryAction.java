/*
 * Action that deletes a single ObjectStateItem, drops it from its tree node and commits on the
 * item's repository connection. If any step throws, it rolls back and shows an error. The menu
 * label is a shared resource string and the icon is the item's own. On both the success and the
 * failure path, the tree model is then told the node changed and the enclosing split frame is
 * refreshed.
 */
package com.torrorix.graphical.statetree;

import com.jidesoft.tree.AbstractTreeModel;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

class SaveEntryAction extends AbstractAction {

	// Decodes an obfuscated resource key.
	private static String decode(String arg) {
		char[] arr = arg.toCharArray();
		for (int i = 0,  n = arr.length; i < n; i++) {
			switch (i % 5) {
				case 0 : arr[i] = (char) (arr[i] ^ 13); break;
				case 1 : arr[i] = (char) (arr[i] ^ 119); break;
				case 2 : arr[i] = (char) (arr[i] ^ 62); break;
				case 3 : arr[i] = (char) (arr[i] ^ 72); break;
				default : arr[i] = (char) (arr[i] ^ 43);
			}
		}
		return new String(arr);
	}

	private final static String name = SnpResEditFrame.getString(decode(""));
	private ObjectStateItem entry;
	private TreeObjectNode node;
	private JTree tree;

	public SaveEntryAction(JTree tree, TreeObjectNode node, ObjectStateItem entry) throws IconNotFoundException {
		super(name, entry.getIcon());
		this.entry = entry;
		this.node = node;
		this.tree = tree;
	}

	public void actionPerformed(ActionEvent e) {
		Connection connect;
		try {
			// The object is deleted, then removed from the node, and the commit comes last. An
			// exception in any of these three steps therefore reaches the rollback.
			this.entry.deleteObject();
			node.removeEntry(this.entry);
			connect = entry.getObjState().getRepositoryConnection().getConnectConnection().getdBConnection();
			connect.commit();
		} catch (Exception e2) {
			try {
				// The connection is fetched again because the local variable is not definitely
				// assigned inside the catch block.
				connect = entry.getObjState().getRepositoryConnection().getConnectConnection().getdBConnection();
				connect.rollback();
				ErrorDialogs.showError(e2, this.tree, e2.getMessage());
			} catch (SQLException e3) {
				ErrorDialogs.showError(e3, this.tree, e3.getMessage());
			}
		}
		// These notification and refresh steps sit outside the try, so they run after either the
		// commit or the rollback.
		if (this.tree.getModel() instanceof DefaultTreeModel) {
			((DefaultTreeModel) this.tree.getModel()).nodeChanged(this.node);
		}
		if (this.tree.getModel() instanceof AbstractTreeModel) {
			((AbstractTreeModel) this.tree.getModel()).nodeChanged(this.node);
		}
		SnpsSplitFrame sFrame = FrameLocator.findSplitFrame(this.tree);
		if (sFrame != null) {
			sFrame.refreshSplitFrame();
		}
	}
}
