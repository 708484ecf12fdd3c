/*
 * Wraps an array of values as one unit that compares, hashes and prints element by element. The
 * array is stored by reference and returned by getValues, so changes to it show through in equals,
 * hashCode and toString.
 */
package com.torrorix.tools.core;

public class ValueTuple
{
	private Object[] values;
	
	public ValueTuple(Object[] values)
	{
		setValues(values);
	}
	
	public ValueTuple(Object singleValue)
	{
		this(new Object[]{singleValue});
	}
	
	/**
	 * @param original
	 * @param subsize number of leading values to take over
	 */
	public ValueTuple(ValueTuple original, int subsize)
	{
		this(copyPrefix(original, subsize));
	}

	private static Object[] copyPrefix(ValueTuple original, int prefixSize)
	{
		final Object[] copy = new Object[prefixSize];
		// A prefix longer than the original makes System.arraycopy throw
		// IndexOutOfBoundsException. For example, a prefix of 2 taken from (a, b, c) gives (a, b).
		System.arraycopy(original.getValues(), 0, copy, 0, prefixSize);
		return copy;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object toTest)
	{
		if (toTest instanceof ValueTuple) 
		{
			final ValueTuple other = (ValueTuple) toTest;
			// Loops over this tuple's length. A null element matches only null, and other elements
			// are compared with equals.
			for (int j = 0; j < getValues().length; j++)
			{
				if (getValues()[j] == null ?
						other.getValues()[j] != null : 
						(other.getValues()[j] == null ? 
								true : 
								!getValues()[j].equals(other.getValues()[j])))
					return false;
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int result = 0;
		for (int i = 0; i < getValues().length; i++)
			if (getValues()[i] != null)
				result += getValues()[i].hashCode()/getValues().length;
		return result;
	}

	/**
	 * @return Returns the values.
	 */
	public Object[] getValues()
	{
		return values;
	}
	/**
	 * @param values The values to set.
	 */
	private void setValues(Object[] values)
	{
		this.values = values;
	}	
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// A single value prints bare, without brackets. Elements are expected to be non-null,
		// since toString is called on each.
		if (values.length == 1)
			return values[0].toString();
		
		// else:
		String result = "[";
		boolean first = true;
		for (int i = 0; i < values.length; i++)
		{
			// The separator goes before every element except the first.
			if (first) first = false; else result += decodeString("");
			result += values[i].toString();
		}
		result += "]";
		return result;
	}

	/**
	 * @param string a string to be converted
	 * @return given string, decoded
	 */
	private static String decodeString(String string) 
	{
		// Each character is XORed with one of five key values, chosen by its position modulo 5.
		// Applying the method twice restores the input.
		int i = 0;
		char[] chars = string.toCharArray();
		for (int ic = string.toCharArray().length; i < ic; i++) 
		{
			final char kal = chars[i];
			final char ench;
			switch (i % 5)
			{
				case 0:		ench = 69;		 break;
				case 1:		ench = 82;		 break;
				case 2:		ench = 97;		 break;
				case 3:		ench = 13;		 break;
				default:	ench = 79;
			}
			chars[i] = (char) (kal ^ ench);
		}
		return new String(chars);
	}
}
