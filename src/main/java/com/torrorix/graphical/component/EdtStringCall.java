/*
 * Queued by EdtForwarder.startTask; it keeps the message passed to that call and hands it to the
 * delegate's startTask once the EDT runs it.
 */
package com.torrorix.graphical.component;

/** Forwards {@code startTask(String)} to the EDT. */
final class EdtStringCall implements Runnable {
    final EdtForwarder owner;
    private final String text;

    EdtStringCall(EdtForwarder owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public void run() {
        owner.delegate.startTask(text);
    }
}
