/*
 * Runs the frame's reloadPreviousVersions as the body of the task, with the progress bar handed to
 * MessageSwingWorker. It always returns null, and exceptions propagate out of doInBackground.
 */
package com.torrorix.graphical.frame;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;

/**
 * Reloads the previous versions of the edited object while the progress bar runs.
 */
final class CompareVersionsTask extends MessageSwingWorker {

	private final ObjectVersionEditFrame owner;

	CompareVersionsTask(ObjectVersionEditFrame owner, ProgressStatusBar progress) {
		super(progress);
		this.owner = owner;
	}

	protected Object doInBackground() throws Exception {
		owner.reloadPreviousVersions();
		return null;
	}
}
