/*
 * Linear searches that return the first index, at or after a start position, where an array holds
 * a value. They return -1 when the value is absent or the array is null.
 */
package com.torrorix.tools.core;

public class ArrayIndexFinder
{
	private ArrayIndexFinder()
	{
	}

	public static int indexOf(char[] list, char entry)
	{
		return indexOf(list, entry, 0);
	}
	
	public static int indexOf(char[] list, char entry, int start)
	{
		if (list == null) return -1;
		// start must not be negative. A start at or beyond the length returns -1 without reading
		// any element.
		for (int i = start; i < list.length; i++)
			if (list[i] == entry) 
				return i;
		return -1;
	}
	
	public static int indexOf(String[] list, String entry)
	{
		return indexOf(list, entry, 0);
	}
	
	public static int indexOf(String[] list, String entry, int start)
	{
		if (list == null) return -1;
		for (int i = start; i < list.length; i++)
			if ((list[i] == null && entry == null) || (list[i] != null && list[i].equals(entry)))
				return i;
		return -1;
	}
		
	public static int indexOf(int[] list, int entry)
	{
		return indexOf(list, entry, 0);
	}
	
	public static int indexOf(int[] list, int entry, int start)
	{
		if (list == null) return -1;
		for (int i = start; i < list.length; i++)
			if (list[i] == entry)
				return i;
		return -1;
	}
	
}
