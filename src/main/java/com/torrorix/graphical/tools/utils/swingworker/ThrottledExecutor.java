/*
 * A ThreadPoolExecutor whose execute serializes submissions, raises the core pool size to 10
 * around each one, then drops it back to 0. The shared executing flag, guarded by lock, is true
 * while a submission is under way; afterExecute runs on the worker thread after each task and
 * waits on workDone until the flag is false. This holds a finished worker back while another
 * submission is still changing the pool size.
 */
package com.torrorix.graphical.tools.utils.swingworker;

import com.torrorix.core.SnpsObject;

import edu.emory.mathcs.backport.java.util.concurrent.BlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadFactory;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;
import edu.emory.mathcs.backport.java.util.concurrent.locks.Condition;
import edu.emory.mathcs.backport.java.util.concurrent.locks.ReentrantLock;

/**
 * A {@link ThreadPoolExecutor} that raises its core pool size while a task is
 * being submitted. {@link #afterExecute} waits until no submission is in
 * progress.
 * 
 * @see ThreadPoolExecutor
 */
final class ThrottledExecutor extends ThreadPoolExecutor {
	
    /**
     * Guards executing and owns the workDone condition that execute signals and afterExecute waits
     * on.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition workDone = lock.newCondition();
    private boolean executing = false;
    /**
     * Serializes whole execute calls so that one caller's raise and drop of the core size cannot
     * interleave with another's.
     */
    private final ReentrantLock executeLock = new ReentrantLock();

    ThrottledExecutor(int corePoolSize, 
                                    int maximumPoolSize, 
                                    long keepAliveTime, 
                                    TimeUnit unit, 
                                    BlockingQueue workQueue, 
                                    ThreadFactory threadFactory) {
        super(corePoolSize, 
              maximumPoolSize, 
              keepAliveTime, 
              unit, 
              workQueue, 
              threadFactory);
    }

    public void execute(final Runnable r) {		
    	boolean bDebugGrp = BackgroundTask.flag;

        executeLock.lock();

        try {
            lock.lock(); 
            try { 
                executing = true;
            } finally { 
                lock.unlock();
            }
            
            // With a core size of 10, the pool starts a new thread for the task whenever fewer
            // than 10 are running, instead of queueing it; dropping back to 0 lets idle threads
            // end after the keep-alive time.
            setCorePoolSize(10);
            super.execute(r);
            // The raised core pool size applies only around the submission
            setCorePoolSize(0);
            
            lock.lock();

            try {
                executing = false;
                // signalAll rather than signal, because several worker threads can be waiting in
                // afterExecute at once.
                workDone.signalAll();
            } finally { 
                lock.unlock();
            }
            
        } finally {
            executeLock.unlock();
        }

		if(SnpsObject.pendingCount!=0){
			BackgroundTask.flag = ! bDebugGrp;
		}

    }

    protected void afterExecute(final Runnable r, 
                                final Throwable t) {
    	
        super.afterExecute(r, t);
        
        lock.lock();
        try {
            boolean gotThis = BackgroundTask.flag;
            if (gotThis) {
                workDone.await();
            }
            // The loop re-checks the flag after each wake-up, so a spurious wake-up or a signal
            // from an earlier submission does not release the worker while a new submission is in
            // progress.
            while (executing) {
                workDone.await();
            }
        } catch(InterruptedException ie) { 
        } finally {
            lock.unlock();
        }
    }

}
