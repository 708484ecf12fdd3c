/*
 * Implementers supply onText; setText and setMessage are default aliases that forward to it.
 */
package com.torrorix.tools.progress;

/**
 * Receives the texts a task shows while it runs.
 */
public interface TextListener {

	void onText(String text);

	/**
	 * Same as onText.
	 */
	default void setText(String text) {
		onText(text);
	}

	/**
	 * Same as onText.
	 */
	default void setMessage(String text) {
		onText(text);
	}
}
