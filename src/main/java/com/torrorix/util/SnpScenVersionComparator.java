/*
 * Sorts SnpScen objects by their version strings; a SecurityAccessException while reading a
 * version is rethrown as IllegalStateException, since compare cannot throw checked exceptions.
 */
package com.torrorix.util;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpScen;

import java.util.Comparator;

/**
 * Orders scenarios by version, oldest first: the numbers in the versions are compared
 * as numbers, the rest as text.
 */
public class SnpScenVersionComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		try
		{
			return compareVersions(((SnpScen) o1).getScenVersion(), ((SnpScen) o2).getScenVersion());
		}
		catch (SecurityAccessException e)
		{
			throw new IllegalStateException(e.getMessage());
		}
	}

	private static int compareVersions(String v1, String v2)
	{
		// A null version sorts before any non-null one; two nulls tie.
		if (v1 == null || v2 == null)
			return v1 == null ? (v2 == null ? 0 : -1) : 1;
		int i = 0;
		int j = 0;
		while (i < v1.length() && j < v2.length())
		{
			char c1 = v1.charAt(i);
			char c2 = v2.charAt(j);
			if (Character.isDigit(c1) && Character.isDigit(c2))
			{
				int e1 = i;
				while (e1 < v1.length() && Character.isDigit(v1.charAt(e1)))
					e1++;
				int e2 = j;
				while (e2 < v2.length() && Character.isDigit(v2.charAt(e2)))
					e2++;
				// Digit runs compare by value with BigInteger, so runs of any length work and 1.10
				// follows 1.9; 01 and 1 tie here.
				int diff = new java.math.BigInteger(v1.substring(i, e1)).compareTo(new java.math.BigInteger(v2.substring(j, e2)));
				if (diff != 0)
					return diff;
				i = e1;
				j = e2;
			}
			else
			{
				if (c1 != c2)
					return c1 - c2;
				i++;
				j++;
			}
		}
		// When every compared part matches, the string with more text left sorts later, so 1.2
		// comes before 1.2.1.
		return (v1.length() - i) - (v2.length() - j);
	}
}
