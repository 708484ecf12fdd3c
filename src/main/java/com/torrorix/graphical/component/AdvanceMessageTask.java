/*
 * Captures a message and step and, when run, calls advanceByWithMessage with them on the owning
 * EdtForwarder's delegate.
 */
package com.torrorix.graphical.component;

/** Forwards {@code advanceByWithMessage(String, int)} to the EDT. */
final class AdvanceMessageTask implements Runnable {
    final EdtForwarder owner;
    private final String message;
    private final int step;

    AdvanceMessageTask(EdtForwarder owner, String message, int step) {
        this.owner = owner;
        this.message = message;
        this.step = step;
    }

    public void run() {
        owner.delegate.advanceByWithMessage(message, step);
    }
}
