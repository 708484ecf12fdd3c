/*
 * Calls refreshAutoPosition on the ConnectionSettingsPanel before each state change; the
 * after-change callback does nothing.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.StateListener;

final class ReloadCallback implements StateListener
{
  final ConnectionSettingsPanel owner;

  ReloadCallback(ConnectionSettingsPanel projectframe)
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
