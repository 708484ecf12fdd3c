/*
 * Report failure carrying a message and optionally its cause, which getExceptionSource returns;
 * the cause is null when the exception is built from a plain message.
 */
package com.torrorix.reporting.report;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class SnpsReportException extends SnpsSimpleMessageException
{
	private Exception e;

	public SnpsReportException(Exception e)
	{
		super(e.getMessage());
		this.e = e;
	}

	public SnpsReportException(String pMessage)
	{
		super(pMessage);
		e = null;
	}

	public Exception getExceptionSource()
	{
		return e;
	}

}
