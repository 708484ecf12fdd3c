package com.torrorix.refresh;

/**
 * Represents a task that can be run.
 */
public interface Job {
	/**
	 * Runs the task.
	 */
	void run2() throws SchedulerException;

	/**
	 * Requests cancellation of this task.
	 */
	void cancel();

	/**
	 * Aborts this task.
	 */
	void abort();

    /**
     * Returns the name of the job.
     */
    public String getName();
    
    
}
