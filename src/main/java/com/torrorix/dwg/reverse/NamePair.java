/*
 * Holds a mutable pair of strings that count as equal when both strings match.
 */
package com.torrorix.dwg.reverse;

public class NamePair 
{
	private String first;
	private String second;
	public NamePair(String arg1, String arg2) 
	{ 
		super(); 
		first = arg1;
		second = arg2;
	}
	public boolean isValid() { return false; }
	public boolean equals(Object object) 
	{
		if ((object == null) || (!(object instanceof NamePair))) { return false; }
		if (!( this.first.equals(((NamePair) object).getFirst()) && this.second.equals(((NamePair) object).getSecond()) )) { return false; }
		return true;
	}
	public String getFirst() { return first; }
	public String getSecond() { return second; }
	/**
	 * Hashing only the first string keeps hashCode consistent with equals, because equal pairs
	 * always share the first string, while pairs differing only in the second string share a hash.
	 */
	public int hashCode() { return first.hashCode(); }
	public void setFirst(String b) { this.first = b; }
	public void setSecond(String b) { this.second = b; }
}
