package com.torrorix.core;

/** <p>
 * Exception si erreur sur un argument passé à une méthode ou fonction. </p>
 *
 *
 */
public class InvalidArgumentException extends com.torrorix.tools.core.exception.SnpsSimpleMessageException
{
	public InvalidArgumentException()
	{
		super();
	}

	public InvalidArgumentException(String message)
	{
		super(message);
	}

	public String toString()
	{
		return super.toString();
	}
}
