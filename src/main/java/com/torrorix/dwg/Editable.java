/*
 * Adds an edit operation to objects that can already be consulted.
 */
package com.torrorix.dwg;

public interface Editable extends Consultable
{
  public void edit() throws Exception;
}
