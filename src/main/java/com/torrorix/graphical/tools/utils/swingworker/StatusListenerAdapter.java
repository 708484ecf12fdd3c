package com.torrorix.graphical.tools.utils.swingworker;

import com.torrorix.tools.progress.TextListener;

/**
 * A simple adapter to delegate {@link TextListener} invocations to a
 * {@link ProgressWorker}.
 * 
 * 
 * @see ProgressWorker
 */
final class StatusListenerAdapter implements TextListener {

	final ProgressWorker owner;

	/**
	 * Creates the adapter for the given worker.
	 */
	StatusListenerAdapter(final ProgressWorker worker) {
		super();
		owner = worker;
	}

	public void onText(final String text) {
		ProgressWorker.reportMessage(owner, text);
	}

}
