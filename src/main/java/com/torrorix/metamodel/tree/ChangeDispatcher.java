/*
 * Keeps an ArrayList of EventListener2 objects and hands each fired Event to them by calling
 * onEvent. Duplicate registrations are kept, and removeListener drops only the first matching
 * entry.
 */
package com.torrorix.metamodel.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeDispatcher
    implements EventSource
{

    public ChangeDispatcher()
    {
        listeners = new ArrayList();
    }

    public void addListener(EventListener2 eventlistener2)
    {
        listeners.add(eventlistener2);
    }

    public void removeListener(EventListener2 eventlistener2)
    {
        listeners.remove(eventlistener2);
    }

    public void fire(Event event)
    {
        EventListener2 eventlistener2;
        // A set change counter skips the first hasNext() check only.
        boolean skipCheck = Element2.changeCount != 0;
      
        // The update clause calls onEvent only after the body has fetched the next listener into
        // eventlistener2, so each pass delivers the event to the listener it just read.
        for(Iterator iterator=listeners.iterator();skipCheck || iterator.hasNext();eventlistener2.onEvent(event))
        {
            eventlistener2 = (EventListener2)iterator.next();
            skipCheck = false;
        }

    }

    private List listeners;
}
