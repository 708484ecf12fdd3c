/*
 * Exposes an object's path as an object array or as a name, with constants for joining it.
 */
package com.torrorix.dwg;

public interface ObjectPathNode
{
  public String PATH_SEPARATOR = ".";
  public String OPEN_BRACKET = "[";
  public String CLOSE_BRACKET="]";
  public DwgObject[] getFullObjectPath() throws Exception;
  public String getName() throws Exception;
  public String getFullObjectPathName() throws Exception;

}
