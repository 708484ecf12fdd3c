/*
 * Command failure exception; it extends CommandException, so any handler catching CommandException
 * also catches it.
 */
package com.torrorix.dwg.cmd;

public class CommandFailureException extends CommandException {

	/**
	 * constructeur par defaut
	 */
	public CommandFailureException() {
		super();
	}

	/**
	 * Constructeur simple
	 */
	public CommandFailureException(String aMessage) {
		super(aMessage);
	}
	
}
