/*
 * Reuses lists in last-in, first-out order. release clears a list and pushes it onto an array
 * stack, and acquire pops the most recently released list. When the stack is empty, acquire falls
 * back to the factory. top is the index of the top entry and is -1 when the stack is empty.
 */
package com.torrorix.language.pool;

import com.torrorix.core.SnpsObject;

import java.util.List;

public class StackListPool extends BasePool
{
    private List[] pool = new List[1000];
    private int top = -1;
    
    public StackListPool(final ListFactory factory)
    {
        super(factory);
        boolean b = BasePool.debug;
        // Each construction made while SnpsObject.pendingCount is non-zero toggles the shared
        // debug flag again.
        if (SnpsObject.pendingCount != 0)
        {
            BasePool.debug = !b;
        }
    }
    
    public void release(final List list)
    {
        boolean b = BasePool.debug;
        // Clearing before storing means acquire always returns an empty list.
        list.clear();
        // The array doubles when full, so no released list is dropped. For example, the 1001st
        // list held grows the array from 1000 to 2000 slots.
        if (++this.top >= this.pool.length)
        {
            final List[] newPool = new List[this.pool.length * 2];
            System.arraycopy(this.pool, 0, newPool, 0, this.pool.length);
            this.pool = newPool;
        }
        this.pool[this.top] = list;
        // Uses debug as read before the push, so a release made while debug was true increments
        // SnpsObject.pendingCount.
        if (b)
        {
            int pendingCount = SnpsObject.pendingCount;
            pendingCount++;
            SnpsObject.pendingCount = pendingCount;
        }
    }
    
    public List acquire()
    {
        if (this.top < 0)
        {
            return super.acquire();
        }
        // Post-decrement returns the current top and then moves top down one slot.
        return this.pool[this.top--];
    }
    
    /**
     * With debug false, builds a string of length copies of c; a length of 0 gives an empty
     * string.
     */
    private static String repeatChar(final char c, final int length)
    {
        boolean b = BasePool.debug;
        final StringBuffer sb = new StringBuffer(length);
        int i = 0;
        boolean checkBound = !b;
        while (true)
        {
            if (checkBound)
            {
                if (i < length)
                {
                    checkBound = false;
                    continue;
                }
                if (!b)
                {
                    return sb.toString();
                }
            }
            else
            {
                sb.append(c);
            }
            ++i;
            checkBound = true;
        }
    }
}
