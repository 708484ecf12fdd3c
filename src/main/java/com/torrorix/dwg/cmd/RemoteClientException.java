/*
 * Exception for remote client errors, with or without a message; it does not extend
 * CommandException, so handlers catching that miss it.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class RemoteClientException extends SnpsSimpleMessageException {

	/**
	 * constructeur par defaut
	 */
	public RemoteClientException() {
		super();
	}

	/**
	 * Constructeur simple
	 */
	public RemoteClientException(String aMessage) {
		super(aMessage);
	}
	
}
