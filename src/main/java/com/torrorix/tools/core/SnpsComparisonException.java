/*
 * Exception thrown by SnpsComparator methods, carrying no detail, a message, or a wrapped cause
 * handed to its superclass.
 */
package com.torrorix.tools.core;

import com.torrorix.tools.core.exception.SnpsAbstractException;

/**
 * Failure while comparing two objects.
 */
public class SnpsComparisonException extends SnpsAbstractException
{
	public SnpsComparisonException()
	{
	}

	public SnpsComparisonException(String _sMessage)
	{
		super(_sMessage);
	}

	public SnpsComparisonException(Throwable cause)
	{
		super(cause);
	}
}
