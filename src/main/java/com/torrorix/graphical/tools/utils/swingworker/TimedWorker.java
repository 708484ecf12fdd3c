/*
 * Sleeps one second per step on the worker thread, reporting the share of seconds passed. When
 * done, it shows the elapsed milliseconds or the error in the demo frame.
 */
package com.torrorix.graphical.tools.utils.swingworker;

/**
 * Worker of the demo frame: waits the number of seconds it is given,
 * reporting its progress each second.
 */
class TimedWorker extends ProgressWorker {
	final DemoFrame owner;
	private final int seconds;

	TimedWorker(DemoFrame owner, int seconds) {
		super();
		this.owner = owner;
		this.seconds = seconds;
	}

	protected Object doInBackground() throws Exception {
		long start = System.currentTimeMillis();
		// With seconds = 4 the reports are 25, 50, 75 and 100; with zero or less it returns at
		// once.
		for (int i = 1; i <= seconds && !isCancelled(); i++) {
			Thread.sleep(1000L);
			ProgressWorker.reportProgress(this, 100.0 * i / seconds);
		}
		return new Long(System.currentTimeMillis() - start);
	}

	protected void done() {
		try {
			DemoFrame.getResultFieldOf(owner).setText(String.valueOf(get()));
		} catch (Exception e) {
			DemoFrame.getResultFieldOf(owner).setText(e.toString());
		}
	}
}
