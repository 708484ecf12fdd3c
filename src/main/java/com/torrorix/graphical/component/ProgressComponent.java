/*
 * Any implementation is also a SnpsProgressListener, and getComponent() gives the Swing component
 * that shows the progress. Most operations come in two forms, with and without a message, and a
 * task is started with or without a step total and a note; getCurrent() and getTotal() read back
 * the step counts.
 */
package com.torrorix.graphical.component;

import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.Component;

/**
 * Shows the progress of a task: a message, a note, and the current step out of a total.
 */
public interface ProgressComponent
	extends SnpsProgressListener
{
	public Component getComponent();

	public int getCurrent();

	public int getTotal();

	public void startTask(String message);

	public void startTaskWithSteps(String message, int totalSteps);

	public void startTaskWithStepsAndNote(String message, int totalSteps, String note);

	public void updateLabel(String message, String note);

	public void complete();

	public void finishWithMessage(String message);

	public void completeWithMessage(String message);

	/**
	 * Takes a percentage, unlike advance and advanceBy, which count steps against the total.
	 */
	public void setProgress(int percentage);

	public void setProgressWithMessage(String message, int percentage);

	public void advance();

	public void advanceBy(int step);

	public void advanceWithMessage(String message);

	public void advanceByWithMessage(String message, int step);

	public void setTotal(int totalSteps);

	public void setTotalWithMessage(String message, int totalSteps);
}
