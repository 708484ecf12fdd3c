/*
 * Holds the message and percentage in final fields so the call can run later; owner.delegate is
 * read when run() executes, not when the task is built.
 */
package com.torrorix.graphical.component;

/** Forwards {@code setProgressWithMessage(String, int)} to the EDT. */
final class ProgressMessageTask implements Runnable {
    final EdtForwarder owner;
    private final String message;
    private final int percentage;

    ProgressMessageTask(EdtForwarder owner, String message, int percentage) {
        this.owner = owner;
        this.message = message;
        this.percentage = percentage;
    }

    public void run() {
        owner.delegate.setProgressWithMessage(message, percentage);
    }
}
