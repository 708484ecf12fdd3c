/*
 * Exception for command errors, built with no message or with one passed to
 * SnpsSimpleMessageException.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class CommandException extends SnpsSimpleMessageException {

	/**
	 * constructeur par defaut
	 */
	public CommandException() {
		super();
	}

	/**
	 * Constructeur simple
	 */
	public CommandException(String aMessage) {
		super(aMessage);
	}
	
}
