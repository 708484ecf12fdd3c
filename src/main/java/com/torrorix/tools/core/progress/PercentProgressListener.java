/*
 * Translates SnpsProgressListener calls into callbacks on a ProgressListener: label changes go to
 * onMessage, and position or total changes go to onProgress as a percentage. Every update passes
 * through setLabel, setCurrent or setTotalValue, which notify only when the value actually
 * changes, so repeating the same call produces no callback.
 */
package com.torrorix.tools.core.progress;

import com.torrorix.tools.progress.ProgressListener;

/**
 * Forwards label changes and the completion percentage to a reporter.
 *  
 */
public class PercentProgressListener implements SnpsProgressListener {

  private int              current;
  private int              total;
  private String           label;
  private ProgressListener reporter;

  public PercentProgressListener(ProgressListener reporter) {
    this.reporter = reporter;
    current = 0;
    total = 100;
    label = "";
  }

  protected double getPercent() {
    // Double division: current 25 of total 200 gives 12.5; totals are stored unclamped, so a zero
    // total yields Infinity or NaN rather than an exception.
    return (current * 100.0) / total;
  }

  public void startTask(String taskName) {
    // Resets the position to 0 but keeps the previous total.
    setCurrent(0);
    setLabel(taskName);
  }

  public void startTaskWithSteps(String taskName, int numberOfSteps) {
    setLabel(taskName);
    setTotalValue(numberOfSteps);
  }

  public void startTaskWithSteps(String taskName, int numberOfSteps, String note) {
    startTaskWithStepsAndNote(taskName, numberOfSteps, note);
  }

  public void startTaskWithStepsAndNote(String taskName, int numberOfSteps, String note) {
    setLabel(taskName);
    setTotalValue(numberOfSteps);
  }

  public void updateLabel(String note, String noteType) {
    setLabel(note);
  }

  public void complete() {
    // Setting current equal to total reports 100.0 percent, or nothing if current is already
    // there.
    setCurrent(getTotalValue());
  }

  public void finishWithMessage(String message) {
    setLabel(message);
    setCurrent(getTotalValue());
  }

  public void completeWithMessage(String message) {
    setLabel(message);
    setCurrent(getTotalValue());
  }

  public void setProgress(int currentStep) {
    setCurrent(currentStep);
  }

  public void setProgressWithMessage(String message, int currentStep) {
    setLabel(message);
    setCurrent(currentStep);
  }

  public int getCurrent() {
    return getCurrentValue();
  }

  public int getTotal() {
    return getTotalValue();
  }

  public void advance() {
    setCurrent(getCurrentValue() + 1);
  }

  public void advanceBy(int count) {
    setCurrent(getCurrentValue() + count);
  }

  public void advanceWithMessage(String message) {
    setCurrent(getCurrentValue() + 1);
  }

  public void advanceByWithMessage(String message, int count) {
    setLabel(message);
    setCurrent(getCurrentValue() + count);
  }

  public void setTotal(int totalSteps) {
    setTotalValue(totalSteps);
  }

  public void setTotalWithMessage(String message, int totalSteps) {
    setLabel(message);
    setTotalValue(totalSteps);
  }

  protected String getLabel() {
    return label;
  }

  protected void setLabel(String label) {
    // Comparing with the stored label keeps unchanged text from being reported again.
    if(!this.label.equals(label)) {
      this.label = label;
      reporter.onMessage(this.label);
    }
  }

  protected int getCurrentValue() {
    return current;
  }

  protected void setCurrent(int current) {
    if(this.current != current) {
      this.current = current;
      reporter.onProgress(getPercent());
    }
  }

  protected int getTotalValue() {
    return total;
  }

  protected void setTotalValue(int total) {
    // A total change moves the percentage without moving current, so it is reported through
    // onProgress too: 50 of 100 becomes 25.0 after setting total 200.
    if(this.total != total) {
      this.total = total;
      reporter.onProgress(getPercent());
    }
  }

}
