/*
 * A pool that never reuses lists: acquire always asks the factory for a new list, and release
 * ignores the list. StackListPool reads and flips the shared debug flag.
 */
package com.torrorix.language.pool;

import java.util.List;

public class BasePool implements ListPool
{
    private ListFactory factory;
    
    public static boolean debug = false;
    
    public BasePool(final ListFactory factory)
    {
        super();
        this.factory = factory;
    }
    
    public void release(final List list)
    {
    }
    
    public List acquire()
    {
        return this.factory.createList();
    }
}
