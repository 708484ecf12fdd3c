/*
 * Checked exception that the error-code tables throw for an unknown name or code.
 */
package com.torrorix.tools.errorcodes;

public class ErrorCodeException extends Exception {

	public static boolean enabled = false;

	public ErrorCodeException(String message) {
		super(message);
	}
}
