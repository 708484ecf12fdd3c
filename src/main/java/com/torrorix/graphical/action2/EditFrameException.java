/*
 * Exception type for edit-frame actions, built with no message or with a given message passed to
 * SnpsSimpleMessageException.
 */
package com.torrorix.graphical.action2;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class EditFrameException extends SnpsSimpleMessageException {
	public EditFrameException() {
		super();
	}

	public EditFrameException(String _sMessage) {
		super(_sMessage);
	}
}
