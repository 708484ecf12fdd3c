/*
 * Captures the message and step total in final fields; run() passes them to whatever
 * owner.delegate is at that moment.
 */
package com.torrorix.graphical.component;

/** Forwards {@code startTaskWithSteps(String, int)} to the EDT. */
final class StartStepsTask implements Runnable {
    final EdtForwarder owner;
    private final String message;
    private final int totalSteps;

    StartStepsTask(EdtForwarder owner, String message, int totalSteps) {
        this.owner = owner;
        this.message = message;
        this.totalSteps = totalSteps;
    }

    public void run() {
        owner.delegate.startTaskWithSteps(message, totalSteps);
    }
}
