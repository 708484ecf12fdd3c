/*
 * Checked exception that carries only a message string.
 */
package com.torrorix.dwg;

public class DwgException extends Exception
{
	public DwgException(String s)
	{
		super(s);
	}

}
