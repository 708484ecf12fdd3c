/*
 * Action that applies a StateItem to a tree node's object and saves it. It first checks the main
 * object's lock and shows an information dialog when a lock is present. It then creates a new
 * entry, replaces the state of the existing entry of the same group, or does nothing when the node
 * already holds this item. A chosen entry is synchronized and committed, and the tree and split
 * frame are refreshed. Any exception triggers a rollback on the item's state connection and an
 * error dialog.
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
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

class SaveNodeAction extends AbstractAction {

	// Decodes an obfuscated resource key.
	private static String decode(String arg) {
		char[] arr = arg.toCharArray();
		for (int i = 0, n = arr.length; i < n; i++) {
			switch (i % 5) {
				case 0 : arr[i] = (char) (arr[i] ^ 30); break;
				case 1 : arr[i] = (char) (arr[i] ^ 27); break;
				case 2 : arr[i] = (char) (arr[i] ^ 40); break;
				case 3 : arr[i] = (char) (arr[i] ^ 90); break;
				default : arr[i] = (char) (arr[i] ^ 33);
			}
		}
		return new String(arr);
	}

	private TreeObjectNode node;
	private JTree tree;
	private StateItem entry;

	public SaveNodeAction(JTree tree, StateItem entry, TreeObjectNode node) throws IconNotFoundException {
		super(entry.getName(), entry.getIcon());
		this.entry = entry;
		this.node = node;
		this.tree = tree;
	}

	public void actionPerformed(ActionEvent event) {
		int mode;
		// This reads the static ObjectStateItem.mode. A value of 0 makes a present lock stop the
		// save; any other value lets the save continue after the notice.
		mode = ObjectStateItem.mode;
		Connection connect = null;
		ObjectStateItem stateEntry;
		try {
			// loadObject is called with the item's security token here and again in each creation
			// branch. Each call is used to reach the main object.
			if (node.loadObject(this.entry.getSecurityToken3()).getMainObject().controlLock() != null) {
				JOptionPane.showMessageDialog(FrameLocator.findSplitFrame(this.tree), SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
				if (mode == 0) {
					return;
				}
			}
			//if entry found
			if (node.containsTarget(this.entry)) {
				// Returning here skips synchronization, commit and the tree refresh.
				return;
			}
			//if item kind exists in node
			if (node.containsKind(this.entry.getGroup())) {
				//if target is multi state
				if (this.entry.getGroup().hasMultiStates()) {
					//create state
					stateEntry = this.entry.createEntry(node.loadObject(this.entry.getSecurityToken3()).getMainObject());
					// A multi-state group allows several entries of one kind, so a new entry is
					// added alongside the existing ones.
					this.node.addEntry(stateEntry);
				} else {
					//update state
					stateEntry = node.findEntriesByKind(this.entry.getGroup())[0];
					node.removeEntry(stateEntry);
					stateEntry.setState(this.entry);
					this.node.addEntry(stateEntry);
				}
			} else {
				// The node has no entry of this group yet, so a fresh one is created for the
				// node's main object.
				stateEntry = this.entry.createEntry(node.loadObject(this.entry.getSecurityToken3()).getMainObject());
				this.node.addEntry(stateEntry);
			}
			// A null entry skips synchronization, commit and refresh.
			if (stateEntry != null) {
				stateEntry.synchronize();
				// The commit uses the connection reached through this StateItem's state, which is
				// the same connection the catch block rolls back.
				connect = this.entry.getState().getRepositoryConnection().getConnectConnection().getdBConnection();
				connect.commit();
				if (this.tree.getModel() instanceof DefaultTreeModel) {
					((DefaultTreeModel) this.tree.getModel()).nodeChanged(node);
				}
				if (this.tree.getModel() instanceof AbstractTreeModel) {
					((AbstractTreeModel) this.tree.getModel()).nodeChanged(node);
				}
				SnpsSplitFrame split = FrameLocator.findSplitFrame(this.tree);
				if (split != null) {
					split.refreshSplitFrame();
				}
			}
		} catch (Exception e) {
			try {
				connect = this.entry.getState().getRepositoryConnection().getConnectConnection().getdBConnection();
				connect.rollback();
				ErrorDialogs.showError(e, this.tree, e.getMessage());
			} catch (SQLException e2) {
				ErrorDialogs.showError(e2, this.tree, e2.getMessage());
			}
		}
	}
}
