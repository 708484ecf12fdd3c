package com.torrorix.graphical.delete;

import com.torrorix.core.SecurityAccessException;

/**
 * This runtime exception is thrown when a security access exception was
 * detected.
 */
public class SecurityAccessRuntimeException extends RuntimeException
{

	/**
	 * Instanciates a new <code>SecurityAccessRuntimeException</code> object
	 * with the cause specified as <code>cause</code>.
	 * @param cause_p -
	 *            the cause
	 */
	public SecurityAccessRuntimeException(SecurityAccessException cause_p)
	{
		super(cause_p);
	}

	/**
	 * Instanciates a new <code>SecurityAccessRuntimeException</code> object
	 * with the detail message specified as <code>message_p</code>.
	 * @param message_p -
	 *            the detail message
	 */
	public SecurityAccessRuntimeException(String message_p)
	{
		super(message_p);
	}

	/**
	 * Instanciates a new <code>SecurityAccessRuntimeException</code> object
	 * with the detail message specified as <code>message_p</code> and the
	 * cause specified as <code>cause</code>.
	 * @param message_p -
	 *            the detail message
	 * @param cause_p -
	 *            the cause
	 */
	public SecurityAccessRuntimeException(String message_p, SecurityAccessException cause_p)
	{
		super(message_p, cause_p);
	}

}
