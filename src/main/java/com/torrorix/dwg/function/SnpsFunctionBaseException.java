/*
 * Carries a plain message for a failure of an API function, whether in its parameters or its run.
 */
package com.torrorix.dwg.function;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 *	<p>Erreur levee par une fonction de l'API (parametre ou execution).</p>
 *
 */
public class SnpsFunctionBaseException extends SnpsSimpleMessageException
{
	public SnpsFunctionBaseException(String aMessage)
	{
		super(aMessage);
	}
}
