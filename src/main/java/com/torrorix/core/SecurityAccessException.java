package com.torrorix.core;

/** <p>
 * Exception de base des sécurités. </p>
 *
 *
 */
public class SecurityAccessException extends com.torrorix.tools.core.exception.SnpsSimpleMessageException
{
	public static int guard;

	public SecurityAccessException()
	{
		super();
	}

	public SecurityAccessException(String message)
	{
		super(message);
	}
}
