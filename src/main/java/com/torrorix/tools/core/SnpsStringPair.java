package com.torrorix.tools.core;

/**
 * Name / value pair of strings; as a SnpsComparator, pairs are ordered by the length of their name.
 */
public class SnpsStringPair implements SnpsComparator
{
	/** Name */
	protected String a;

	/** Value */
	protected String b;

	public SnpsStringPair()
	{
		super();
	}

	public SnpsStringPair(String name)
	{
		this.a = name;
	}

	public SnpsStringPair(String name, String value)
	{
		this.a = name;
		this.b = value;
	}

	public String getName()
	{
		return a;
	}

	public String getValue()
	{
		return b;
	}

	public void setName(String name)
	{
		this.a = name;
	}

	public void setValue(String value)
	{
		this.b = value;
	}

	public boolean equals(Object obj)
	{
		if (obj != null && obj instanceof SnpsStringPair)
			return (b == null ? ((SnpsStringPair) obj).b == null : b.equals(((SnpsStringPair) obj).b))
				&& (a == null ? ((SnpsStringPair) obj).a == null : a.equals(((SnpsStringPair) obj).a));
		return false;
	}

	public boolean lessThan(Object l1, Object l2)
	{
		return ((SnpsStringPair) l1).getName().length() < ((SnpsStringPair) l2).getName().length();
	}

	public boolean lessThanOrEqual(Object l1, Object l2)
	{
		return ((SnpsStringPair) l1).getName().length() <= ((SnpsStringPair) l2).getName().length();
	}

	public String toString()
	{
		return new StringBuffer().append(a).append('=').append(b).toString();
	}
}
