package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.StateListener;

final class NameChangeListener implements StateListener
{
  final ProjectFrame owner;

  NameChangeListener(ProjectFrame projectframe)
  {
    owner = projectframe;
  }

  public void onBeforeChange()
  {
    owner.syncFilePositions();
  }

  public void onAfterChange()
  {
  }
}
