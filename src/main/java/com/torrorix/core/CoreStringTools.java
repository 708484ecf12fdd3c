/*
 * Static string helpers behind a private constructor; trimValue hands its value straight to
 * SnpsStringTools.trim and returns the result.
 */
package com.torrorix.core;

import com.torrorix.tools.core.SnpsStringTools;

/**
 * String helpers of the core.
 */
public class CoreStringTools
{
	private CoreStringTools()
	{
		super();
	}

	/**
	 * The value without surrounding white space; "" for null.
	 */
	public static String trimValue(String pValue)
	{
		return SnpsStringTools.trim(pValue);
	}
}
