package com.torrorix.graphical.framework.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class DefaultFlavorRegistry implements FlavorRegistry
{
	public static int trace;
	
	/** the registered data flavors */
	protected Collection flavors;

	public DefaultFlavorRegistry()
	{
		super();
		flavors = new HashSet();
	}

	/**
	 * add flavor into flavors
	 * @param inFlavor
	 */
	public void addFlavor(DataFlavor inFlavor)
	{
		flavors.add(inFlavor);
	}

	/**
	 * Returns the first registered flavor supported by the event, or null.
	 * @param inEvent
	 * @return DataFlavor
	 */
	public DataFlavor findDragFlavor(DropTargetDragEvent inEvent)
	{
		int traceValue = trace;
		Iterator theIt = flavors.iterator();
		boolean skipCheck = traceValue != 0;
		while (skipCheck || theIt.hasNext())
		{
			skipCheck = false;
			DataFlavor rowTreated = (DataFlavor) theIt.next();
			while (inEvent.isDataFlavorSupported(rowTreated))
			{
				if (traceValue == 0)
				{
					return rowTreated;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first registered flavor supported by the event, or null.
	 * @param inEvent
	 * @return DataFlavor
	 */
	public DataFlavor findDropFlavor(DropTargetDropEvent inEvent)
	{
		int traceValue = trace;
		Iterator theIt = flavors.iterator();
		boolean skipCheck = traceValue != 0;
		while (skipCheck || theIt.hasNext())
		{
			skipCheck = false;
			DataFlavor rowTreated = (DataFlavor) theIt.next();
			while (inEvent.isDataFlavorSupported(rowTreated))
			{
				if (traceValue == 0)
				{
					return rowTreated;
				}
			}
		}
		return null;
	}

	/**
	 * clear the flavors
	 */
	public void clear()
	{
		flavors.clear();
	}

	/**
	 * remove flavor from flavors
	 * @param inFlavor
	 */
	public void removeFlavor(DataFlavor inFlavor)
	{
		flavors.remove(inFlavor);
	}

}
