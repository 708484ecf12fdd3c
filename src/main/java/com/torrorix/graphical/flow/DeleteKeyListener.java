/*
 * Key listener for a PackageFlowFrame. When key code 127, the Delete key, is released, it passes
 * the frame a FrameCommand with code 7 through gridChanged.
 */
package com.torrorix.graphical.flow;

import com.torrorix.graphical.floortabs.FrameCommand;

import java.awt.event.KeyEvent;

public class DeleteKeyListener
  extends com.torrorix.graphical.desktop.DeleteKeyListener
{
  final PackageFlowFrame frame;
  
  protected DeleteKeyListener(PackageFlowFrame flow)
  {
    super(flow);
    frame = flow;
  }
  
  public void keyReleased(KeyEvent event)
  {
    if (event.getKeyCode() == 127) {
      frame.gridChanged(new FrameCommand(this, 7));
    }
  }
}
