/*
 * Wraps another ProgressComponent so that each state-changing call is packaged as a small Runnable
 * and queued on the Swing event dispatch thread with SwingUtilities.invokeLater. getComponent,
 * getCurrent and getTotal are answered at once from the delegate on the caller's thread. Each
 * queued task keeps a reference to this forwarder and makes the matching call on its delegate when
 * it runs, so mutations made through this wrapper reach the delegate on the EDT. invokeLater runs
 * tasks in the order they were queued, so updates from one thread arrive in call order, but each
 * mutating call returns before its update has happened.
 */
package com.torrorix.graphical.component;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Wrapper that forwards the mutating {@link ProgressComponent} calls to the EDT
 * via {@code SwingUtilities.invokeLater}; read-only calls go straight to the delegate.
 */
public class EdtForwarder implements ProgressComponent {

    /**
     * Package-private so the task classes can reach it as owner.delegate; the shown tasks read it
     * inside run(), so the delegate is looked up when the task executes rather than when it was
     * queued.
     */
    ProgressComponent delegate;

    public EdtForwarder(ProgressComponent delegate) {
        this.delegate = delegate;
    }

    // ---------------------------------------------------------------
    // Read-only methods — delegate directly
    // ---------------------------------------------------------------

    @Override
    public Component getComponent() {
        return delegate.getComponent();
    }

    @Override
    public int getCurrent() {
        return delegate.getCurrent();
    }

    /**
     * Not queued, so the answer can lag behind calls just made: after setTotal(10) from a worker
     * thread, an immediate getTotal() may still return the old total because the queued task has
     * not run yet.
     */
    @Override
    public int getTotal() {
        return delegate.getTotal();
    }

    // ---------------------------------------------------------------
    // Mutation methods — forwarded to EDT
    // ---------------------------------------------------------------

    @Override
    public void startTask(String message) {
        SwingUtilities.invokeLater(new EdtStringCall(this, message));
    }

    @Override
    public void startTaskWithSteps(String message, int totalSteps) {
        SwingUtilities.invokeLater(new StartStepsTask(this, message, totalSteps));
    }

    @Override
    public void startTaskWithStepsAndNote(String message, int totalSteps, String note) {
        SwingUtilities.invokeLater(new StartNoteTask(this, message, totalSteps, note));
    }

    @Override
    public void updateLabel(String message, String note) {
        SwingUtilities.invokeLater(new UpdateLabelTask(this, message, note));
    }

    @Override
    public void complete() {
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    @Override
    public void finishWithMessage(String message) {
        SwingUtilities.invokeLater(new ShowTextTask(this, message));
    }

    @Override
    public void completeWithMessage(String message) {
        SwingUtilities.invokeLater(new AppendTextTask(this, message));
    }

    @Override
    public void setProgress(int percentage) {
        SwingUtilities.invokeLater(new SelectIndexTask(this, percentage));
    }

    @Override
    public void setProgressWithMessage(String message, int percentage) {
        SwingUtilities.invokeLater(new ProgressMessageTask(this, message, percentage));
    }

    @Override
    public void advance() {
        SwingUtilities.invokeLater(new EdtClearCall(this));
    }

    @Override
    public void advanceBy(int step) {
        SwingUtilities.invokeLater(new EdtIntCall(this, step));
    }

    @Override
    public void advanceWithMessage(String message) {
        SwingUtilities.invokeLater(new SetTextTask(this, message));
    }

    @Override
    public void advanceByWithMessage(String message, int step) {
        SwingUtilities.invokeLater(new AdvanceMessageTask(this, message, step));
    }

    @Override
    public void setTotal(int totalSteps) {
        SwingUtilities.invokeLater(new SetIndexTask(this, totalSteps));
    }

    @Override
    public void setTotalWithMessage(String message, int totalSteps) {
        SwingUtilities.invokeLater(new TotalMessageTask(this, message, totalSteps));
    }
}
