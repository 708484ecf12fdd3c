/*
 * Calls syncFilePositions on the ConnectionSettingsPanel before each state change; the
 * after-change callback does nothing.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.StateListener;

final class NameChangeListener implements StateListener
{
  final ConnectionSettingsPanel owner;

  NameChangeListener(ConnectionSettingsPanel projectframe)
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
