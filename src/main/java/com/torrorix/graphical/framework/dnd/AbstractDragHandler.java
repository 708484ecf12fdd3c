/*
 * Starts move drags from a component inside a desktop pane. The constructor registers a default
 * gesture recognizer on the source component. When a gesture arrives, the drag origin is checked
 * against the pane before a subclass supplies the Transferable. The DragSourceListener callbacks
 * are empty for subclasses to override, and the handler also listens to the drags it starts.
 */
package com.torrorix.graphical.framework.dnd;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

public abstract class AbstractDragHandler implements DragSourceListener, DragGestureListener
{
	protected GraphicalDesktopPane container;
	protected DragSource dragSource;
	 
	public AbstractDragHandler(GraphicalDesktopPane inContainer, Component inDragSource)
	{
		super();
		int traceValue = DefaultFlavorRegistry.trace;
		dragSource = new DragSource();
		// Registers this handler for move gestures on inDragSource, which is what makes
		// dragGestureRecognized run.
		dragSource.createDefaultDragGestureRecognizer( inDragSource, DnDConstants.ACTION_MOVE, this );
		container = inContainer; 
		if (SnpsObject.pendingCount != 0)
		{
			DefaultFlavorRegistry.trace = traceValue + 1;
		}
	}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragDropEnd(DragSourceDropEvent)
	 */
	public void dragDropEnd(DragSourceDropEvent inEvent)
	{
	}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragEnter(DragSourceDragEvent)
	 */
	public void dragEnter(DragSourceDragEvent dsde)
	{
	}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragExit(DragSourceEvent)
	 */
	public void dragExit(DragSourceEvent dse)
	{
	}

	/**
	 * @see java.awt.dnd.DragGestureListener#dragGestureRecognized(DragGestureEvent)
	 */
	public void dragGestureRecognized(DragGestureEvent dge)
	{
		int traceValue = DefaultFlavorRegistry.trace;
		// A null container fails the instanceof test, so the hit test is skipped and the drag goes
		// straight to createTransferable.
		if (container instanceof Container)
		{
			Component temp = dge.getComponent();
			Point temp2 = new Point(dge.getDragOrigin());
			// climb up to the desktop pane, converting the drag origin into its coordinates,
			// and only start the drag if the origin still hits the gesture's component
			boolean translateFirst = traceValue != 0;
			// With trace at zero, each pass after the first adds the current component's position
			// and moves to its parent until a GraphicalDesktopPane or null is reached. Example:
			// origin (3,4) in a button at (10,5) inside a panel at (20,30) on the pane gives
			// (13,9), then (33,39) in pane coordinates.
			while (true)
			{
				if (translateFirst)
				{
					temp2.translate(temp.getX(), temp.getY());
					temp = temp.getParent();
				}
				translateFirst = true;
				Component temp1;
				if (temp == null)
				{
					temp1 = container.findComponentAt(temp2);
				}
				else if (traceValue != 0)
				{
					temp1 = temp;
				}
				else if (temp instanceof GraphicalDesktopPane)
				{
					temp1 = container.findComponentAt(temp2);
				}
				else
				{
					continue;
				}
				// The component found at the converted point must be the gesture's own component;
				// otherwise, for example when another component covers it, no drag starts.
				if (temp1 != dge.getComponent())
				{
					return;
				}
				break;
			}
		}
		// A null Transferable silently cancels the drag; otherwise the drag starts with the
		// move-drop cursor and this handler as its listener.
		Transferable theTrans = createTransferable(dge);
		if (theTrans != null)
		{
			dragSource.startDrag(dge, DragSource.DefaultMoveDrop, theTrans, this);
		}
	}

	/**
	 * @see java.awt.dnd.DragSourceListener#dragOver(DragSourceDragEvent)
	 */
	public void dragOver(DragSourceDragEvent dsde)
	{
	}

	/**
	 * @see java.awt.dnd.DragSourceListener#dropActionChanged(DragSourceDragEvent)
	 */
	public void dropActionChanged(DragSourceDragEvent dsde)
	{
	}

	/**
	 * Method createTransferable.
	 * @param inEvent
	 * @return Transferable
	 */
	protected abstract Transferable createTransferable(DragGestureEvent inEvent);
}
