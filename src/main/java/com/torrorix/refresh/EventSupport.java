package com.torrorix.refresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class EventSupport implements Serializable
{
    /** List of registered listeners. */
	private ArrayList listeners = new ArrayList();
	private Job owner;

	public EventSupport(Job owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Inserts a new event listener.
	 */
	public synchronized void addListener(JobListener listener)              
	{
		listeners.add(listener);
	}

	/**
	 * Removes an existing listener.  This method is a no-op
	 * if listener was not previously registered.
	 */
	public synchronized void removeListener(JobListener listener)              
	{
		listeners.remove(listener);
	}
	
	public void fireRemoved()
	{
		TaskEvent event = new TaskEvent(owner);
		dispatchRemoved(event);
	}
	
	public void fireAdded()
	{
		TaskEvent event = new TaskEvent(owner);
		dispatchAdded(event);
	}
	
	/**
	 * Fires a notification that the task has been added.
	 */
	public void dispatchAdded(TaskEvent event)
	{
	    Collection clone = null;
	    
		synchronized(this)
		{
			clone = (Collection) listeners.clone();
		}
		
            for (Iterator it = clone.iterator(); it.hasNext();)
            {
                ((JobListener) it.next()).onAdded(event);
            }
	}

	/**
	 * Fires a notification that the task has been removed.
	 */
	public void dispatchRemoved(TaskEvent event)
	{
	    Collection clone = null;
	    
		synchronized(this)
		{
			clone = (Collection) listeners.clone();
		}
		
        for (Iterator it = clone.iterator(); it.hasNext();)
        {
             ((JobListener) it.next()).onRemoved(event);
        }
	}
}
