package com.torrorix.core;

/**
 * Will run a step-runnable task <code> SteppableTask </code>.<br>
 * To initialize, send in instance of the <code> SteppableTask </code> to be run.
 * 
 * @see SteppableTask
 */
public class TaskRunner implements Runnable {
	
	/**  The task to be run. */
	private SteppableTask task = null;
	
	public TaskRunner(SteppableTask paTask) {
		task = paTask;
	}
	
	/**
	 * The code called by the thread: steps the task until it is finished.
	 */
	public void run() {
		while (true) {
			if (task.isFinished()) {
				task = null;
				break;
			}
			else {
				if (task != null)
					task.step();
			}
		}
	}
	
}
