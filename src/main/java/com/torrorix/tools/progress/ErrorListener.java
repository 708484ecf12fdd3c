/*
 * Implementers supply onError; handle and handleException both forward to it unchanged.
 */
package com.torrorix.tools.progress;

/**
 * Receives the errors of a task.
 */
public interface ErrorListener {

	void onError(Throwable throwable);

	default void handle(Throwable throwable) {
		onError(throwable);
	}

	default void handleException(Throwable throwable) {
		onError(throwable);
	}
}
