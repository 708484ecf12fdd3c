/*
 * Exception type for the core tools, with an optional message passed to SnpsAbstractException.
 */
package com.torrorix.tools.core;

import com.torrorix.tools.core.exception.SnpsAbstractException;

public class CoreException extends SnpsAbstractException
{
	public CoreException()
	{
	}
	
	public CoreException(String _sMessage)
	{
		super(_sMessage);
	}
}
