package com.torrorix.graphical.tools.utils.swingworker;

import edu.emory.mathcs.backport.java.util.concurrent.Callable;
import edu.emory.mathcs.backport.java.util.concurrent.FutureTask;

/**
 * A {@link FutureTask} that notifies its {@link BackgroundTask} when done and
 * sets its state to {@link WorkerState#DONE}.
 */
final class WorkerFutureTask extends FutureTask {
	
    final BackgroundTask owner;

    /**
     * Creates the task for the given owner and job.
     */
    WorkerFutureTask(final BackgroundTask thread,
                                   final Callable job) {
        super(job);
        owner = thread;
    }

    protected void done() {
        BackgroundTask.taskDone(owner);
        BackgroundTask.setState(owner, WorkerState.DONE);
    }

}
