package com.torrorix.core;

/**
 * To be implemented by any task which can be run step by step.
 */
public interface SteppableTask {
	
	/** @return true when the task is finished. */
	public boolean isFinished();
	
	/** @return the task progress. */
	public int getProgress();
	
	/** runs one step of the task. */
	public void step();
	
}
