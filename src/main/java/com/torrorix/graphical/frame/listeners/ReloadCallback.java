package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.StateListener;

final class ReloadCallback implements StateListener
{
  final ProjectFrame owner;

  ReloadCallback(ProjectFrame projectframe)
  {
    owner = projectframe;
  }

  public void onBeforeChange()
  {
    owner.refreshAutoPosition();
  }

  public void onAfterChange()
  {
  }
}
