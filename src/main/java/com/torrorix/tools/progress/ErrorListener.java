package com.torrorix.tools.progress;

/**
 * Receives the errors of a task.
 */
public interface ErrorListener {

	void onError(Throwable throwable);
}
