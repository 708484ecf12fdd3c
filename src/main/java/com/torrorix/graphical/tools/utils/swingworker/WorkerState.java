package com.torrorix.graphical.tools.utils.swingworker;

/**
 * State constants of the BackgroundTask, used by the WorkerFutureTask type
 * and in the state property change notifications.
 * 
 * 
 * @see BackgroundTask
 * @see WorkerFutureTask
 */
public interface WorkerState{
	
    /**
     * This indicates the task has not yet started.
     */
    int PENDING = 0;

    /**
     * This indicates the task is active.
     */
    int STARTED = 1;

    /**
     * This indicates the task has finished.
     */
    int DONE = 2;

}
