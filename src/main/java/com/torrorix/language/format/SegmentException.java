/*
 * Checked exception for segment processing, created with or without a message.
 */
package com.torrorix.language.format;

public class SegmentException extends Exception {

	public SegmentException() {

	}

	public SegmentException(final String s) {
		super(s);

	}
}
