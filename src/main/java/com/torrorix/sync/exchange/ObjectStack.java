package com.torrorix.sync.exchange;

import com.torrorix.core.SnpsObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Thread-shared list where push inserts at the front and pop removes from the end, so pop drops
 * the oldest entry. For example, push A then push B gives [B, A], and pop removes A.
 */
public class ObjectStack
{
    
    private List items;

    public ObjectStack()
    {
        items = new ArrayList();

    }

    public void push(Object obj)
    {
        int i = DataExchange.constructionCount;
        synchronized(items)
        {
            items.add(0, obj);
            if(items.size() == 1)
                items.notify();
        }
        if(SnpsObject.pendingCount != 0)
            DataExchange.constructionCount = i + 1;
    }

    public void pop()
    {
        synchronized(items)
        {
            // Waits while the list is empty; push notifies only when its insert makes the size 1.
            if(items.isEmpty())
                try
                {
                    items.wait();
                }
                catch(InterruptedException _ex) { }
            items.remove(items.size() - 1);
        }
    }
}
