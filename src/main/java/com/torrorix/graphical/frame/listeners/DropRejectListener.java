/*
 * Drop-target listener that turns every drag away: dragEnter and dragOver reject the drag so the
 * drag source is told no drop is accepted here, and drop rejects the drop itself, so nothing is
 * ever transferred to the component it is attached to.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Refuses every drop on the right-hand table of the solution editor: objects are only dropped on the left one.
 */
final class DropRejectListener extends DropTargetAdapter {

	private final MainEditorFrame owner;

	DropRejectListener(MainEditorFrame owner) {
		this.owner = owner;
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		dtde.rejectDrag();
	}

	public void dragOver(DropTargetDragEvent dtde) {
		dtde.rejectDrag();
	}

	public void drop(DropTargetDropEvent dtde) {
		dtde.rejectDrop();
	}
}
