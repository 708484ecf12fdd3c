package com.torrorix.tools.core;

import com.torrorix.core.StringPair;

/**
 * Name / value pair of strings.
 */
public class SnpsStringPair extends StringPair
{
	public SnpsStringPair()
	{
		super();
	}

	public SnpsStringPair(String name)
	{
		super(name);
	}

	public SnpsStringPair(String name, String value)
	{
		super(name, value);
	}
}
