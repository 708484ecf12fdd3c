/*
 * A first-in, first-out queue over a List, where every operation locks the list itself. Other code
 * holding the same list can synchronize on it too. enqueue appends at the end, while dequeue and
 * peek use index 0.
 */
package com.torrorix.tools.core;

import java.util.ArrayList;
import java.util.List;

public class SynchronizedQueue
{
	private List items;
	
	public SynchronizedQueue()
	{
		this(new ArrayList());
	}
	
	public SynchronizedQueue(List backingList)
	{
		// The given list is kept by reference, not copied.
		items = backingList;
	}

	public void clear()
	{
		synchronized (items)
		{
			items.clear();
		}
	}

	public void enqueue(Object entry)
	{
		synchronized (items)
		{
			items.add(entry);
		}
	}
	
	public Object peekLast()
	{
		synchronized (items)
		{
			// Returns the most recently enqueued item. On an empty list, get throws
			// IndexOutOfBoundsException, and so do peek and dequeue.
			return items.get(items.size()-1);
		}
	}
	
	public boolean isEmpty()
	{
		synchronized (items)
		{
			return items.isEmpty();
		}
	}
	
	public Object dequeue()
	{
		synchronized (items)
		{
			// Reading and removal happen under one lock, so two callers never take the same item.
			// Removing index 0 shifts the remaining elements of an ArrayList.
			Object result = items.get(0);
			items.remove(0);
			return result;
		}
	}
	
	public Object peek()
	{
		synchronized (items)
		{
			return items.get(0);
		}
	}
	
	public int size()
	{
		synchronized (items)
		{
			return items.size();
		}
	}

}
