/*
 * A mutable pair of a converted value, which may be null, and its class name.
 */
package com.torrorix.tools.xml.transform;

public class TransformResult
{
  public Object value;
  public String className;
  
  public TransformResult(Object value, String className)
  {
    this.value = value;
    this.className = className;
  }
}
