/*
 * Abstract appender with a name fixed at construction; subclasses read it through getName.
 */
package com.torrorix.log;

public abstract class LogBase implements Appender
{
	public LogBase(String piName)
	{
		setName(piName);
	}

	protected String getName()
	{
		return name;
	}

	private void setName(String piName)
	{
		name = piName;
	}

	private String name;

	/**
	 * Static, so one value is shared by every LogBase instance.
	 */
	public static boolean enabled = false;
}
