/*
 * Declares a named filter that can be switched on or off, tests a string against LangElement
 * entries, and is also a CacheEntry.
 */
package com.torrorix.language.format;

import com.torrorix.language.CacheEntry;

public interface SpanFilter
  extends CacheEntry
{
  public abstract boolean matches(String s, LangElement[] list);
  public abstract String getName();
  public abstract void setEnabled(boolean flag);
}
