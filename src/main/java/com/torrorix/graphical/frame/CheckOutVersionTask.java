/*
 * Runs the frame's exportSelectedVersion as the body of the task, with the progress bar handed to
 * MessageSwingWorker. Its result is always null, and any exception leaves doInBackground.
 */
package com.torrorix.graphical.frame;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;

/**
 * Restores the selected version of the edited object while the progress bar runs.
 */
final class CheckOutVersionTask extends MessageSwingWorker {

	private final ObjectVersionEditFrame owner;

	CheckOutVersionTask(ObjectVersionEditFrame owner, ProgressStatusBar progress) {
		super(progress);
		this.owner = owner;
	}

	protected Object doInBackground() throws Exception {
		owner.exportSelectedVersion();
		return null;
	}
}
