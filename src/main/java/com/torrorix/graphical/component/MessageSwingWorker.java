/*
 * Base class for background workers whose progress messages go to a status bar: the constructor
 * wraps the bar in a ProgressMessageListener and installs it, and the text2 accessors read and
 * write that listener's default message.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.tools.utils.swingworker.ProgressWorker;

/**
 * Worker dont les messages de progression passent par un ProgressMessageListener.
 */
public abstract class MessageSwingWorker    
    extends ProgressWorker
{
  private ProgressMessageListener pml;

  public MessageSwingWorker(ProgressStatusBar parent)
  {
    pml = new ProgressMessageListener(parent);
    setMessageListener(pml);
  }

  public String getText2()
  {
    return pml.getDefaultMessage();
  }

  public void setText2(String msg)
  {
    pml.setDefaultMessage(msg);
  }

}
