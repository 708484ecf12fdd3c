package com.torrorix.graphical.tools.utils.swingworker;

import com.torrorix.tools.progress.MessageListener2;
import com.torrorix.tools.progress.ProgressListener;

/**
 * A simple adapter to attach a {@link ProgressListener} to a
 * {@link ProgressWorker}.
 * 
 * 
 * @see ProgressWorker
 */
final class ProgressListenerAdapter implements ProgressListener, MessageListener2 {
	
	final ProgressWorker owner;

	/**
	 * Creates the adapter for the given worker.
	 */
	ProgressListenerAdapter(final ProgressWorker worker) {
		super();
		owner = worker;
	}

	public void onProgress(final double percent) {
		ProgressWorker.reportProgress(owner, percent);
	}

	public void onMessage(final String text) {
		ProgressWorker.reportMessage(owner, text);
	}

}
