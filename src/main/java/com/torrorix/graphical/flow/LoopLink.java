package com.torrorix.graphical.flow;

import com.torrorix.graphical.link.shape.TriangleArrowHead;
import com.torrorix.graphical.api.Diagram;

public class LoopLink
  extends TriangleArrowHead
{
  public LoopLink(Diagram source)
  {
    super(source, true);
  }
}
