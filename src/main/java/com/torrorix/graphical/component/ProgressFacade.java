/*
 * Forwards every ProgressComponent call to a ProgressFrame it creates on first use, so callers
 * never meet a null bar. complete and finishWithMessage discard the bar after forwarding, and the
 * next call of any kind builds a fresh ProgressFrame. completeWithMessage forwards without
 * discarding, so later calls reach the same frame. The static shared instance is built when the
 * class loads, and the constructor is protected.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.Component;

public class ProgressFacade
implements ProgressComponent {
    /**
     * Returns the frame's own progress component, not the shared facade.
     */
    public static ProgressComponent forFrame(SnpsSplitFrame snpsSplitFrame) {
        return snpsSplitFrame.getProgress();
    }
    /**
     * Null until the first forwarded call, and null again after complete or finishWithMessage.
     */
    protected ProgressFrame progressBar;
    protected static ProgressFacade shared;

    @Override
    public void updateLabel(String string, String string2) {
        this.getBar().updateLabel(string, string2);
    }

    @Override
    public void startTask(String string) {
        this.getBar().startTask(string);
    }

    @Override
    public void startTaskWithSteps(String string, int n) {
        this.getBar().startTaskWithSteps(string, n);
    }

    @Override
    public void startTaskWithStepsAndNote(String string, int n, String string2) {
        this.getBar().startTaskWithStepsAndNote(string, n, string2);
    }

    @Override
    public void complete() {
        this.getBar().complete();
        // Clearing the reference makes the next task start on a new ProgressFrame instead of
        // reusing the finished one.
        this.setBar(null);
    }

    @Override
    public void completeWithMessage(String string) {
        this.getBar().completeWithMessage(string);
    }

    @Override
    public void finishWithMessage(String string) {
        this.getBar().finishWithMessage(string);
        this.setBar(null);
    }

    @Override
    public void advance() {
        this.getBar().advance();
    }

    @Override
    public void advanceBy(int n) {
        this.getBar().advanceBy(n);
    }

    @Override
    public void advanceWithMessage(String string) {
        this.getBar().advanceWithMessage(string);
    }

    @Override
    public void advanceByWithMessage(String string, int n) {
        this.getBar().advanceByWithMessage(string, n);
    }

    @Override
    public int getCurrent() {
        return this.getBar().getCurrent();
    }

    @Override
    public void setProgress(int n) {
        this.getBar().setProgress(n);
    }

    @Override
    public void setProgressWithMessage(String string, int n) {
        this.getBar().setProgressWithMessage(string, n);
    }

    @Override
    public int getTotal() {
        return this.getBar().getTotal();
    }

    @Override
    public void setTotal(int n) {
        this.getBar().setTotal(n);
    }

    @Override
    public void setTotalWithMessage(String string, int n) {
        this.getBar().setTotalWithMessage(string, n);
    }

    @Override
    public Component getComponent() {
        // This also creates a bar when none exists, so asking for the component after complete
        // yields a new, unstarted frame.
        return this.getBar();
    }

    protected ProgressFacade() {
        this.progressBar = null;
    }

    protected ProgressFrame getBar() {
        if (this.progressBar == null) {
            this.progressBar = new ProgressFrame();
        }
        return this.progressBar;
    }

    private void setBar(ProgressFrame progressFrame) {
        this.progressBar = progressFrame;
    }

    static {
        shared = new ProgressFacade();
    }
}
