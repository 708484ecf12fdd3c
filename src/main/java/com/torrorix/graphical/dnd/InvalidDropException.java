/*
 * Only carries a message, which is handed unchanged to EditFrameException.
 */
package com.torrorix.graphical.dnd;

import com.torrorix.graphical.action2.EditFrameException;

/**
 * Thrown when an object is dropped on a target that does not accept it.
 */
public class InvalidDropException extends EditFrameException {

	public InvalidDropException(String message) {
		super(message);
	}
}
