/*
 * Arrow head for flow links, built on the given diagram, whose default size is 16.
 */
package com.torrorix.graphical.flow;

import com.torrorix.graphical.link.shape.ArrowHead;
import com.torrorix.graphical.api.Diagram;

public class ArrowLink
  extends ArrowHead
{
  public ArrowLink(Diagram source)
  {
    super(source);
  }
  
  protected int getDefaultSize()
  {
    return 16;
  }
}
