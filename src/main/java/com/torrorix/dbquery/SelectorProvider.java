/*
 * Supplies the selectors that say what to load for a given Dwg object.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

public interface SelectorProvider
{

  public Selector[] selectorsFor( DwgObject aDwgObject );
}
