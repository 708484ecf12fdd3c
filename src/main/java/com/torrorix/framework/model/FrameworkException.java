/*
 * Unchecked exception of the object framework, so property and introspection failures need no
 * throws clause along the call chain.
 */
package com.torrorix.framework.model;

/**
 * Failure of the object framework: introspection, property access, metadata.
 */
public class FrameworkException extends RuntimeException {

	public FrameworkException(String pMessage) {
		super(pMessage);
	}

	public FrameworkException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
