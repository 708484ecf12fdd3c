/*
 * Declares findMatch, which maps a string and an int to an array of results.
 */
package com.torrorix.language.format;

public interface SpanLookup 
{
  public abstract Object[] findMatch(String s, int i);
}
