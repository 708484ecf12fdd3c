/*
 * Maps a class name read from XML to the name that will be instantiated.
 */
package com.torrorix.tools.xml.transform;

public abstract interface ClassNameTransformer
{
  public abstract String transformClassName(String className);
}
