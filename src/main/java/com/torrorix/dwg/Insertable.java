/*
 * Persistence-layer contract for objects that can insert themselves.
 */
package com.torrorix.dwg;

public interface Insertable extends Persistable
{
  public void insert() throws Exception;
}
