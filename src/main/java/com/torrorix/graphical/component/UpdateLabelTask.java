/*
 * Captures the message and note; run() hands both, unchanged, to owner.delegate as it is at that
 * moment.
 */
package com.torrorix.graphical.component;

/** Forwards {@code updateLabel(String, String)} to the EDT. */
final class UpdateLabelTask implements Runnable {
    final EdtForwarder owner;
    private final String message;
    private final String note;

    UpdateLabelTask(EdtForwarder owner, String message, String note) {
        this.owner = owner;
        this.message = message;
        this.note = note;
    }

    public void run() {
        owner.delegate.updateLabel(message, note);
    }
}
