/*
 * Thrown by IconCache.getIcon with the requested name as the message when no icon matches it.
 */
package com.torrorix.graphical.state;

public class IconNotFoundException extends GraphicalException {
	
	public IconNotFoundException() {
		super();
	}
	
	public IconNotFoundException(String message) {
		super(message);
	}
}
