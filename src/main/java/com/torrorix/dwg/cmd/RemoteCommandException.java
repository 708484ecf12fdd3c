/*
 * Exception for remote command errors, with or without a message; being outside CommandException's
 * hierarchy, it needs its own handler.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class RemoteCommandException extends SnpsSimpleMessageException {

	/**
	 * constructeur par defaut
	 */
	public RemoteCommandException() {
		super();
	}

	/**
	 * Constructeur simple
	 */
	public RemoteCommandException(String aMessage) {
		super(aMessage);
	}
	
}
