/*
 * Runs ModelEditFrame.handleButton for the frame's next button on a MessageSwingWorker background
 * thread that reports through the given status bar, and returns null as the result.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;

final class InitTask extends MessageSwingWorker {
    final ModelEditFrame initializer;

    InitTask(ModelEditFrame initializer, ProgressStatusBar statusBar) {
        super(statusBar);
        this.initializer = initializer;
    }

    @Override
    protected Object doInBackground() throws Exception {
        ModelEditFrame.handleButton(initializer, initializer.getNextButton());
        return null;
    }
}
