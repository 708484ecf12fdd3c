/*
 * Abstract DwgLink subtype whose constructor only forwards the given object to DwgLink.
 */
package com.torrorix.dwg;

public abstract class DwgIsReferencedLink
  extends DwgLink
{
  public DwgIsReferencedLink(DwgObject pObject)
  {
    super(pObject);
  }
}
