/*
 * Calls loadContent on the target frame as the body of the task, with the progress bar handed to
 * MessageSwingWorker. It always returns null, and exceptions propagate out of doInBackground.
 */
package com.torrorix.graphical.frame;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;

/**
 * Reloads the content of an edit frame while the progress bar of its split frame runs.
 */
final class RefreshFrameTask extends MessageSwingWorker {

	private final ObjectEditFrame target;

	RefreshFrameTask(ObjectEditFrame target, ProgressStatusBar progress) {
		super(progress);
		this.target = target;
	}

	protected Object doInBackground() throws Exception {
		target.loadContent();
		return null;
	}
}
