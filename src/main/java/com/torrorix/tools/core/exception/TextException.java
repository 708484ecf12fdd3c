/*
 * Checked exception whose message is the given text, stored by the base class.
 */
package com.torrorix.tools.core.exception;

public class TextException extends SnpsAbstractException {
	public TextException(String template) {
		super(template);
	}
}
