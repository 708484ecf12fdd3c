/*
 * Repository-manager exception built on SnpsSimpleMessageException; both constructors only call
 * super.
 */
package com.torrorix.repository.manager;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class RepositoryManagerException extends SnpsSimpleMessageException {

	public RepositoryManagerException() {
		super();
	}

	public RepositoryManagerException(String _message) {
		super(_message);
	}

}
