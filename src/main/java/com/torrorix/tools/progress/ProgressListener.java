/*
 * Two callbacks: a percent-done value and a message text.
 */
package com.torrorix.tools.progress;

/**
 * Receives the progress of a task (percent done) and its messages.
 */
public interface ProgressListener {

	void onProgress(double percent);

	void onMessage(String text);
}
