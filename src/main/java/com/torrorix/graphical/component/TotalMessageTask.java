/*
 * Captures the message and step total in final fields; run() passes them to whatever
 * owner.delegate is at that moment.
 */
package com.torrorix.graphical.component;

/** Forwards {@code setTotalWithMessage(String, int)} to the EDT. */
final class TotalMessageTask implements Runnable {
    final EdtForwarder owner;
    private final String message;
    private final int totalSteps;

    TotalMessageTask(EdtForwarder owner, String message, int totalSteps) {
        this.owner = owner;
        this.message = message;
        this.totalSteps = totalSteps;
    }

    public void run() {
        owner.delegate.setTotalWithMessage(message, totalSteps);
    }
}
