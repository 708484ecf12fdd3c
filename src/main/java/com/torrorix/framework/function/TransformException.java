/*
 * Unchecked exception with the four usual RuntimeException constructors, named in the throws
 * clause of Transformer2.transform.
 */
package com.torrorix.framework.function;

public class TransformException extends RuntimeException {
	public static boolean active;

	public TransformException() {
		super();
	}

	public TransformException(String pMessage) {
		super(pMessage);
	}

	public TransformException(Throwable pCause) {
		super(pCause);
	}

	public TransformException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
