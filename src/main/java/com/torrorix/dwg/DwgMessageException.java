/*
 * Message exception for this package; both constructors pass straight to
 * SnpsSimpleMessageException, with or without a message.
 */
package com.torrorix.dwg;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class DwgMessageException extends SnpsSimpleMessageException
{
	public DwgMessageException()
	{
		super();
	}

	public DwgMessageException(String pMsg)
	{
		super(pMsg);
	}

}
