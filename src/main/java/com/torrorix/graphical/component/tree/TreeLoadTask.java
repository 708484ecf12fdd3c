/*
 * Loads a tree node's children as a MessageSwingWorker task and inserts them once the work
 * finishes. doInBackground sets a progress text, asks TreeManager for the node's child definitions
 * and flattens them into one Vector. done then inserts each element under the node through
 * TreeManager.insertNode, in vector order. If that node is still the tree's last selected path
 * component, its node event is dispatched again so the new children are seen.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.GUIToolsResource;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Loads a node's children in the background and inserts them into the tree.
 */
final class TreeLoadTask extends MessageSwingWorker {
	private final BaseTreeNode node;
	private final SnpsSplitFrame frame;
	final TreeManager outer;

	TreeLoadTask(TreeManager manager, ProgressStatusBar bar, BaseTreeNode treeNode, SnpsSplitFrame dwgFrame) {
		super(bar);
		this.outer = manager;
		this.node = treeNode;
		this.frame = dwgFrame;
	}

	@Override
	protected Object doInBackground() throws Exception {
		getTextListener().setText(GUIToolsResource.getMessage(decode("")));
		return this.outer.flattenVectors(this.outer.getChildDefinitions(node));
	}

	@Override
	protected void done() {
		try {
			// get() yields the Vector built in doInBackground; an ExecutionException or
			// InterruptedException from it goes to the frame's exception handler, and nothing is
			// inserted.
			Vector conList = (Vector) get();
			for (int i = 0; i < conList.size(); i++) {
				outer.insertNode((DefaultMutableTreeNode) node, (DefaultMutableTreeNode) conList.elementAt(i));
			}
			// Re-dispatch the node event if the loaded node is still selected
			if (outer.getTreeView().getLastSelectedPathComponent() != null
					&& outer.getTreeView().getLastSelectedPathComponent().equals(this.node)) {
				TreeManager.dispatchNodeEvent(this.outer, node);
			}
		} catch (ExecutionException e2) {
			frame.getExceptionHandler().onError(e2);
		} catch (InterruptedException e2) {
			frame.getExceptionHandler().onError(e2);
		}
	}


    // Decodes obfuscated string constants
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int k = 0;
        for (int i = 0, len = chars.length; i < len; ++i) {
            char c = chars[i];
            switch (i % 5) {
                case 0: k = 91; break;
                case 1: k = 81; break;
                case 2: k = 84; break;
                case 3: k = 93; break;
                default: k = 121;
            }
            chars[i] = (char)(c ^ k);
        }
        return new String(chars);
    }

}
