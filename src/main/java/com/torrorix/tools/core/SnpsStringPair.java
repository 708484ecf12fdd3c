/*
 * Holds a mutable name and value and doubles as its own comparator, so a SnpsSortedVector without
 * a comparator can sort pairs by name length.
 */
package com.torrorix.tools.core;

/**
 * Name / value pair of strings; as a SnpsComparator, pairs are ordered by the length of their name.
 */
public class SnpsStringPair implements SnpsComparator
{
	/** Name */
	protected String name;

	/** Value */
	protected String value;

	public SnpsStringPair()
	{
		super();
	}

	public SnpsStringPair(String name)
	{
		this.name = name;
	}

	public SnpsStringPair(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean equals(Object obj)
	{
		// Equal when both name and value match, a null field matching only a null one.
		if (obj != null && obj instanceof SnpsStringPair)
			return (value == null ? ((SnpsStringPair) obj).value == null : value.equals(((SnpsStringPair) obj).value))
				&& (name == null ? ((SnpsStringPair) obj).name == null : name.equals(((SnpsStringPair) obj).name));
		return false;
	}

	public boolean lessThan(Object l1, Object l2)
	{
		// Compares the two arguments, not this pair; names of equal length tie, and a null name
		// throws NullPointerException.
		return ((SnpsStringPair) l1).getName().length() < ((SnpsStringPair) l2).getName().length();
	}

	public boolean lessThanOrEqual(Object l1, Object l2)
	{
		return ((SnpsStringPair) l1).getName().length() <= ((SnpsStringPair) l2).getName().length();
	}

	public String toString()
	{
		// A null name or value prints as null, for example key=null.
		return new StringBuffer().append(name).append('=').append(value).toString();
	}
}
