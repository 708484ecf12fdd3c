package com.torrorix.dwg;

/**
 * this interface provides a consult method for objects from the persistence layer
 */
public interface Consultable extends Persistable
{
  public void consult() throws Exception;
}
