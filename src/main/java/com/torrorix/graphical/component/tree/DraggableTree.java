/*
 * A layout tree that is both drag source and drop target for itself, and forwards each
 * drag-and-drop callback to registered TreeDropListener objects with tree-specific behaviour
 * around it. Every constructor ends in initTree, which installs the gesture recognizer, the drop
 * target and searchable support. While a drag passes over the tree, the row under the cursor
 * becomes selected, and autoscroll keeps rows in view near the edges. accept selects a given node
 * and expands its parent first when needed, and fireValueChanged is exposed so other code can
 * raise selection events.
 */
package com.torrorix.graphical.component.tree;

import com.jidesoft.swing.SearchableUtils;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.treetable.LayoutTree;
import com.torrorix.graphical.explorer.ValueConsumer;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DraggableTree extends LayoutTree implements DragGestureListener, DropTargetListener, ValueConsumer, Autoscroll {
	/**
	 * Listeners kept in registration order; addListener filters out nulls and duplicates.
	 */
	private Vector listeners;
	public DraggableTree() {
		listeners = new Vector();
		initTree();
	}

	public DraggableTree(Object value[]) {
		super(value);
		listeners = new Vector();
		initTree();
	}

	public DraggableTree(Hashtable value) {
		super(value);
		listeners = new Vector();
		initTree();
	}

	public DraggableTree(Vector value) {
		super(value);
		listeners = new Vector();
		initTree();
	}

	public DraggableTree(TreeModel newModel) {
		super(newModel);
		listeners = new Vector();
		initTree();
	}

	public DraggableTree(TreeNode root) {
		super(root);
		listeners = new Vector();
		initTree();
	}

	public DraggableTree(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
		listeners = new Vector();
		initTree();
	}

	public void addListener(TreeDropListener tdl) {
		if (tdl != null && !listeners.contains(tdl))
			listeners.addElement(tdl);
	}

	public void autoscroll(Point point) {
		int row = getClosestRowForLocation(point.x, point.y);
		Rectangle bounds = getRowBounds(row);
		int offset = 30;
		if (bounds != null)
			offset = (int)bounds.getHeight();
		// Example: a 20-pixel row gives a gap of 10 and a 20x20 rectangle centred on the point;
		// with no rows, getRowBounds yields null and the 30-pixel default gives a gap of 15.
		int gap = offset / 2;
		scrollRectToVisible(new Rectangle(point.x - gap, point.y - gap, offset, offset));
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		notifyDragEnter(dtde);
	}

	public void dragExit(DropTargetEvent dte) {
		notifyDragExit(dte);
	}

	public void dragGestureRecognized(DragGestureEvent event) {
		InputEvent ev = event.getTriggerEvent();
		// A drag that starts outside every row is ignored, so only a node can be dragged.
		if (getRowForLocation(event.getDragOrigin().x, event.getDragOrigin().y) == -1)
			return;
		// the accepted trigger event class is resolved once and cached
		if (eventClass == null) {
			// A lookup failure becomes a NoClassDefFoundError carrying the same message, an
			// unchecked error this callback may throw.
			try {
				eventClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Only the exact cached class is accepted, not subclasses; the cast then treats the event
		// as a MouseEvent, and presses that are popup triggers start no drag.
		if (ev.getClass() == eventClass) {
			if (!((MouseEvent)ev).isPopupTrigger())
				notifyDragGesture(event);
		}
	}

	public void dragOver(DropTargetDragEvent dtde) {
		notifyDragOver(dtde);
		// Listeners are told first, then the row under the cursor is selected as drop feedback;
		// over empty space the selection stays as it was.
		int row = getRowForLocation(dtde.getLocation().x, dtde.getLocation().y);
		if (row != -1)
			setSelectionRow(row);
	}

	public void drop(DropTargetDropEvent dtde) {
		notifyDrop(dtde);
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
		notifyDropActionChanged(dtde);
	}

	private void notifyDragEnter(DropTargetDragEvent dtde) {
		// The size is read once before the loop, so a listener added during dispatch is not
		// notified in that pass.
		for(int i = 0,limit = listeners.size();i < limit;++i)
			((TreeDropListener)listeners.elementAt(i)).onDragEnter(dtde);
	}

	private void notifyDragExit(DropTargetEvent dte) {
		for (int i = 0, limit = listeners.size(); i < limit; ++i)
			((TreeDropListener)listeners.elementAt(i)).onDragExit(dte);

	}

	private void notifyDragGesture(DragGestureEvent dge) {
		for(int i = 0,limit = listeners.size();i < limit;++i)
			((TreeDropListener)listeners.elementAt(i)).onDragGesture(dge);

	}

	private void notifyDragOver(DropTargetDragEvent dtde) {
		for (int i = 0, limit = listeners.size(); i < limit; ++i)
			((TreeDropListener)listeners.elementAt(i)).onDragOver(dtde);

	}

	private void notifyDrop(DropTargetDropEvent dtde) {
		for(int i = 0,limit = listeners.size();i < limit;++i)
			((TreeDropListener)listeners.elementAt(i)).onDrop(dtde);

	}

	private void notifyDropActionChanged(DropTargetDragEvent dtde) {
		for (int i = 0, limit = listeners.size(); i < limit; ++i)
			((TreeDropListener)listeners.elementAt(i)).onDropActionChanged(dtde);

	}

	public Insets getAutoscrollInsets() {
		int offset = 50;
		Rectangle visible = getVisibleRect();
		// Example: a visible area at (0,0) sized 400x300 gives insets of top 50, left 50, bottom
		// 250 and right 350.
		return new Insets(visible.y + offset, visible.x + offset, visible.height - offset, visible.width - offset);
	}

	public void removeListener(TreeDropListener tdl) {
		// Removing null or an unregistered listener leaves the list unchanged.
		listeners.remove(tdl);
	}

	private void initTree() {
		setScrollsOnExpand(true);
		// Action mask 3 means copy or move in java.awt.dnd; the tree serves as both the component
		// and the gesture listener.
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, 3, this);
		@SuppressWarnings("unused") 
		DropTarget dropTarget = new DropTarget(this, 3, this);
		SearchableUtils.installSearchable(this);
	}

	/**
	 * Casts value to BaseTreeNode, so any other type throws ClassCastException. A node with no
	 * parent is simply selected. If the parent is already expanded, the node is selected and
	 * scrolled into view; otherwise the parent is expanded, its children are scanned for one with
	 * the same key, and that child is selected without scrolling.
	 */
	public void accept(Object value) {
		BaseTreeNode node = (BaseTreeNode)value;
		BaseTreeNode f_oPaToNo = (BaseTreeNode)node.getParent();
		TreePath path = new TreePath(node.getPath());
		if (f_oPaToNo != null) {
			TreePath parentPath = new TreePath(f_oPaToNo.getPath());
			if (isExpanded(parentPath)) {
				setSelectionPath(path);
				scrollPathToVisible(path);
				return;
			}
			expandPath(parentPath);
			f_oPaToNo = (BaseTreeNode)parentPath.getLastPathComponent();
			int i = 0;
			do {
				if (i >= f_oPaToNo.getChildCount())
					break;
				BaseTreeNode childNode = (BaseTreeNode)f_oPaToNo.getChildAt(i);
				// Children are matched by getKey rather than by identity, and the scan does not
				// stop at a match, so the last matching child stays selected.
				if (node.getKey().equals(childNode.getKey()))
					setSelectionPath(new TreePath(childNode.getPath()));
				i++;
			} while (true);
		} else {
			setSelectionPath(new TreePath(node.getPath()));
		}
	}

	public void fireValueChanged(TreeSelectionEvent treeselectionevent) {
		// The override only widens JTree's protected method to public, so outside code can fire
		// selection events.
		super.fireValueChanged(treeselectionevent);
	}

	public Object getNodeAtLocation(int x, int y) {
		TreePath path = getPathForLocation(x, y);
		return path != null ? path.getLastPathComponent() : null;
	}

	SnpsSplitFrame findSplitFrame(Component component) {
		Container parent;
		// Walks up the container ancestors and returns the first SnpsSplitFrame, or null when none
		// encloses the component.
		for (parent = component.getParent(); parent != null && !(parent instanceof SnpsSplitFrame); parent = parent.getParent()) ;
		return (SnpsSplitFrame)parent;
	}

	// XOR with a repeating five-character key
	private static java.lang.String decodeString(java.lang.String s) {
		// Each character is XORed with the key character at its index modulo 5, so the output has
		// the input's length and applying it twice returns the input.
		final char[] _MAP = {'\t', '\030', '\033', '#', 'm' };
		char[] cipher = s.toCharArray();
		int cycle = _MAP.length;
		for (int i =  0, limit = cipher.length; i < limit; ++i)
			cipher[i] = (char)(cipher[i] ^ _MAP[i % cycle]);
		return new String(cipher);
	}


	/**
	 * Shared by all instances, set by the first gesture that reaches the class check, and reused
	 * by every later one.
	 */
	static Class eventClass;
}
