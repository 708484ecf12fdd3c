/*
 * Wraps an underlying exception and reuses its message, or carries a plain message;
 * getExceptionSource returns null for the message-only form.
 */
package com.torrorix.reporting;

/**
 * Exception raised while a report document is built or written.
 */
public class SnpsDocumentException extends Exception
{
	public SnpsDocumentException(Exception pException)
	{
		super(pException.getMessage(), pException);
	}

	public SnpsDocumentException(String pMessage)
	{
		super(pMessage);
	}

	/**
	 * @return the exception this one wraps, or null
	 */
	public Exception getExceptionSource()
	{
		return (Exception) getCause();
	}

}
