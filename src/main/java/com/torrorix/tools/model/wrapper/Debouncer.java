/*
 * Runs only the latest Runnable passed to schedule, once a quiet period passes with no newer call.
 * Each schedule replaces the pending task and restarts a one-shot Swing timer, and cancel stops
 * the timer and drops the task. The timer's action is a PendingRunAction built on this instance.
 */
package com.torrorix.tools.model.wrapper;

import javax.swing.Timer;

/**
 * a class that schedules a Runnable on a one-shot swing timer after a dead period
 */

public class Debouncer {
    private Timer timer;
    private Runnable pending;

    public Debouncer(int i) {
        // The delay is in milliseconds, as javax.swing.Timer takes it. setRepeats(false) makes
        // each start fire at most once.
        this.timer = new Timer(i, new PendingRunAction(this));
        this.timer.setRepeats(false);
    }

    public synchronized void cancel() {
        this.timer.stop();
        this.pending = null;
    }

    public synchronized boolean isPending() {
        boolean flag = false;
        if (this.pending != null) {
            flag = true;
        }
        return flag;
    }

    public synchronized void schedule(Runnable runnable) {
        this.pending = runnable;
        // restart resets the countdown, so with a 300 ms delay, calls 100 ms apart keep postponing
        // the run until 300 ms after the last one.
        this.timer.restart();
    }

    static Runnable getPending(Debouncer debouncer) {
        return debouncer.pending;
    }

    static void setPending(Debouncer debouncer, Runnable runnable) {
        debouncer.pending = runnable;
    }
}
