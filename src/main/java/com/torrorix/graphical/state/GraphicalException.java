/*
 * Exception type for this package's graphical errors, built either with no message or with a
 * message.
 */
package com.torrorix.graphical.state;

import com.torrorix.tools.core.exception.SnpsAbstractException;

public class GraphicalException extends SnpsAbstractException {
		
	public GraphicalException() {
		super();
	}
	
	public GraphicalException(String message) {
		super(message);
	}
}
