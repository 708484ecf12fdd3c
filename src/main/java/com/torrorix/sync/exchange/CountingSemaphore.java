/*
 * Monitor-based counting semaphore where a negative count means acquires outnumber releases.
 */
package com.torrorix.sync.exchange;

public class CountingSemaphore
{

    public CountingSemaphore()
    {
        count = 0;
        count = 0;
    }

    public CountingSemaphore(int i)
    {
        count = 0;
        count = i;
    }

    public synchronized void acquire()
    {
        // From count 0, acquire makes it -1 and waits; the next release brings it to 0 and
        // notifies one waiter.
        if(--count < 0)
            try
            {
                wait();
            }
            catch(InterruptedException _ex) { }
    }

    public synchronized void release()
    {
        if(++count <= 0)
            notify();
    }

    protected int count;
}
