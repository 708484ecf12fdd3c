package com.torrorix.graphical.component;

/** Forwards {@code advance()} to the EDT. */
final class EdtClearCall implements Runnable {
    final EdtForwarder owner;

    EdtClearCall(EdtForwarder owner) {
        this.owner = owner;
    }

    public void run() {
        owner.delegate.advance();
    }
}
