/*
 * Runnable that ExceptionReporter queues with SwingUtilities.invokeLater; on the event thread it
 * passes the stored throwable, the reporter's component and the throwable's message to
 * ErrorDialogs.showError.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.frame.ErrorDialogs;

final class ErrorDialogTask
implements Runnable {
    final ExceptionReporter reporter;
    private final Throwable error;

    ErrorDialogTask(ExceptionReporter exceptionReporter, Throwable throwable) {
        this.reporter = exceptionReporter;
        this.error = throwable;
    }

    @Override
    public void run() {
        ErrorDialogs.showError(this.error, this.reporter.getComponent(), this.error.getMessage());
    }
}
