/*
 * Queued by EdtForwarder.advanceBy; it keeps the step passed to that call and hands it to the
 * delegate's advanceBy once the EDT runs it.
 */
package com.torrorix.graphical.component;

/** Forwards {@code advanceBy(int)} to the EDT. */
final class EdtIntCall implements Runnable {
    final EdtForwarder owner;
    private final int value;

    EdtIntCall(EdtForwarder owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    public void run() {
        owner.delegate.advanceBy(value);
    }
}
