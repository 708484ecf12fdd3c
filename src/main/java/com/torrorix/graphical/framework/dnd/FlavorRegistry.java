/*
 * Set of accepted DataFlavors, with lookups that match them against drag and drop events.
 */
package com.torrorix.graphical.framework.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Registry of the data flavors accepted for drag & drop
 *
 */
public interface FlavorRegistry
{
	public void addFlavor(DataFlavor inFlavor);

	/**
	 * Returns a registered flavor the event supports, or null, which AbstractDropHandler treats as
	 * grounds to reject the drag.
	 */
	public DataFlavor findDragFlavor(DropTargetDragEvent inEvent);

	public DataFlavor findDropFlavor(DropTargetDropEvent inEvent);

	public void clear();

	public void removeFlavor(DataFlavor inFlavor);
}
