package com.torrorix.dwg;

/**
 * All objects that can be deleted from a persistence layer should implement this
 */

public interface Deletable extends Persistable
{
  public void delete() throws Exception;
}
