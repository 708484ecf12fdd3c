/*
 * Accepts move drops onto a component. The constructor attaches a DropTarget that reports to this
 * listener and fills a DefaultFlavorRegistry with the given flavors. dragEnter and dragOver accept
 * ACTION_MOVE only while isAcceptable holds and reject the drag otherwise. Subclasses implement
 * drop, with the registry and container available to them.
 */
package com.torrorix.graphical.framework.dnd;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Management of the Drop 
 */
public abstract class AbstractDropHandler implements DropTargetListener
{
	protected DropTarget dropTarget = null;
	protected FlavorRegistry flavorRegistry = null;
	protected GraphicalDesktopPane container = null;

	/**
	 * Constructor for AbstractDropHandler.
	 * @param inFlavors
	 * @param inDropTarget
	 * @param inContainer 
	 */
	public AbstractDropHandler(DataFlavor[] inFlavors, Component inDropTarget, GraphicalDesktopPane inContainer)
	{
		super();
		int traceValue = DefaultFlavorRegistry.trace;
		// Creating the DropTarget with this listener is what attaches the handler to inDropTarget.
		dropTarget = new DropTarget(inDropTarget, this);
		container = inContainer;
		flavorRegistry = new DefaultFlavorRegistry();
		
		int rowTreated = 0;
		boolean skipCheck = false;
		if (traceValue != 0)
		{
			++SnpsObject.pendingCount;
			skipCheck = true;
		}
		// With trace at zero, every flavor of the array is registered and the constructor returns
		// once rowTreated reaches its length. An empty array leaves the registry empty, so every
		// drag is rejected.
		while (true)
		{
			if (skipCheck || rowTreated < inFlavors.length)
			{
				flavorRegistry.addFlavor(inFlavors[rowTreated]);
				skipCheck = false;
			}
			else if (traceValue == 0)
			{
				return;
			}
			rowTreated++;
		}
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragEnter(DropTargetDragEvent)
	 */
	public void dragEnter(DropTargetDragEvent dtde)
	{
		// The check runs on entry and again on every dragOver, so a pane disabled mid-drag starts
		// rejecting at the next move.
		if (!isAcceptable(dtde))
		{
			dtde.rejectDrag();
			if (DefaultFlavorRegistry.trace == 0)
			{
				return;
			}
		}
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragExit(DropTargetEvent)
	 */
	public void dragExit(DropTargetEvent dtde)
	{
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragOver(DropTargetDragEvent)
	 */
	public void dragOver(DropTargetDragEvent dtde)
	{
		if (!isAcceptable(dtde))
		{
			dtde.rejectDrag();
			if (DefaultFlavorRegistry.trace == 0)
			{
				return;
			}
		}
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#drop(DropTargetDropEvent)
	 */
	public abstract void drop(DropTargetDropEvent dtde);

	/**
	 * @see java.awt.dnd.DropTargetListener#dropActionChanged(DropTargetDragEvent)
	 */
	public void dropActionChanged(DropTargetDragEvent dtde)
	{
	}

	/**
	 * Method isAcceptable.
	 * @param inEvent
	 * @return boolean
	 */
	public boolean isAcceptable(DropTargetDragEvent inEvent)
	{
		// Needs both an enabled container and a registered flavor the event supports; a null
		// container throws NullPointerException here.
		if (container.isEnabled() && (flavorRegistry.findDragFlavor(inEvent) != null))
		{
			return true;
		}
		return false;
	}

}
