/*
 * Declares the drag-source and drop-target callbacks for a tree: gesture start, enter, over,
 * action change, exit and drop, each given the AWT drag-and-drop event; TreeDropHandler implements
 * it.
 */
package com.torrorix.graphical.component.tree;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

/**
 * <P>
 * for DnD events (from {@link TreeDataSource})
 *
 */
public interface TreeDropListener {

	public void onDragEnter(DropTargetDragEvent dtde);

	public void onDragExit(DropTargetEvent dte);

	public void onDragGesture(DragGestureEvent dge);

	public void onDragOver(DropTargetDragEvent dtde);

	public void onDrop(DropTargetDropEvent dtde);

	public void onDropActionChanged(DropTargetDragEvent dtde);

}
