package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 * Exception généralement lancée lors d'une recherche d'objet qui ne réussie pas.
 */
public class SnpsInexistantObjectException extends SnpsSimpleMessageException
{

	public static boolean missingFlag = false;

	/**
	 * Constructs a SnpsInexistantObjectException with no detail message.
	 */
	public SnpsInexistantObjectException()
	{
		super();
	}

	/**
	 * Constructs a SnpsInexistantObjectException with the specified detail message.
	 * 
	 * @param message le message d'erreur
	 */
	public SnpsInexistantObjectException(String message)
	{
		super(message);
	}

}
