/*
 * Tree cell editor that never starts the click-pause-click editing timer and, for any non-null
 * event, refuses immediate editing.
 */
package com.torrorix.graphical.component.tree;

import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

public class NodeCellEditor extends DefaultTreeCellEditor {
	
	NodeCellEditor(JTree tree) {
		// The tree's renderer must be a DefaultTreeCellRenderer or the cast throws; text editing
		// goes through a TreeCellTextEditor.
		super(tree, (DefaultTreeCellRenderer) tree.getCellRenderer(), new TreeCellTextEditor());
	}

	public NodeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
		super(tree, renderer);
	}

	public NodeCellEditor(
		JTree tree,
		DefaultTreeCellRenderer renderer,
		TreeCellEditor editor) {
		super(tree, renderer, editor);
	}

	@Override
	protected boolean canEditImmediately(EventObject event) {
		if(null == event)
			return true;
		// Since the timer is also disabled, DefaultTreeCellEditor starts editing only for a null
		// event and never from a click or key event.
		return false;
	}
	
	@Override
	protected boolean shouldStartEditingTimer(EventObject event) {
		return false;
	}
	

}
