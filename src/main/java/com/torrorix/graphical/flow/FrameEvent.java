/*
 * Action event whose source is a PackageFlowFrame and whose id is 1001,
 * ActionEvent.ACTION_PERFORMED. It also defines command strings for a closed property frame and a
 * closed tool frame.
 */
package com.torrorix.graphical.flow;

import java.awt.event.ActionEvent;

public class FrameEvent
  extends ActionEvent
{
  public static final String PROPERTY_FRAME_CLOSED = "PROPERTY_FRAME_CLOSED";
  public static final String TOOL_FRAME_CLOSED = "TOOL_FRAME_CLOSED";
  
  public FrameEvent(PackageFlowFrame frame, String actionCommand)
  {
    super(frame, 1001, actionCommand);
  }
  
  public FrameEvent(PackageFlowFrame frame, String actionCommand, int modifiers)
  {
    super(frame, 1001, actionCommand, modifiers);
  }
}
