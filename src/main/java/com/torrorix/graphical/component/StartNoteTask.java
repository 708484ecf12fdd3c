/*
 * Captures the message, step total and note in final fields so the call can be replayed when run;
 * owner.delegate is looked up only at that time.
 */
package com.torrorix.graphical.component;

/** Forwards {@code startTaskWithStepsAndNote(String, int, String)} to the EDT. */
final class StartNoteTask implements Runnable {
    final EdtForwarder owner;
    private final String message;
    private final int totalSteps;
    private final String note;

    StartNoteTask(EdtForwarder owner, String message, int totalSteps, String note) {
        this.owner = owner;
        this.message = message;
        this.totalSteps = totalSteps;
        this.note = note;
    }

    public void run() {
        owner.delegate.startTaskWithStepsAndNote(message, totalSteps, note);
    }
}
