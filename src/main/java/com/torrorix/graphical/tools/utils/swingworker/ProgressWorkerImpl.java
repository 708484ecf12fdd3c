/*
 * Counts from 1 to steps on the worker thread, reporting each step as a share of steps and
 * optionally as message text. When done, it shows the count or the error in the demo frame.
 */
package com.torrorix.graphical.tools.utils.swingworker;

/**
 * Worker of the demo frame: counts up to the number of steps it is given,
 * reporting its progress (and each step as message when the check box is selected).
 */
class ProgressWorkerImpl extends ProgressWorker {
	final DemoFrame owner;
	private final int steps;

	ProgressWorkerImpl(DemoFrame owner, int steps) {
		super();
		this.owner = owner;
		this.steps = steps;
	}

	protected Object doInBackground() throws Exception {
		int count = 0;
		for (int i = 1; i <= steps && !isCancelled(); i++) {
			count++;
			// With steps = 4 the reports are 25, 50, 75 and 100. For 0 or less the loop never runs
			// and the result is 0.
			ProgressWorker.reportProgress(this, 100.0 * i / steps);
			if (DemoFrame.getCheckBoxOf(owner).isSelected()) {
				ProgressWorker.reportMessage(this, String.valueOf(i));
			}
		}
		return new Integer(count);
	}

	protected void done() {
		try {
			DemoFrame.getResultFieldOf(owner).setText(String.valueOf(get()));
		} catch (Exception e) {
			DemoFrame.getResultFieldOf(owner).setText(e.toString());
		}
	}
}
