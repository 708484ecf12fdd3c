/*
 * Switches a ConnectDialog to display mode 1 and reloads its trees when the second radio button
 * becomes selected.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SecondRadioListener
    implements ChangeListener
{
  final ConnectDialog dialog;
  
  SecondRadioListener(ConnectDialog owner)
  {
    dialog = owner;
  }

  /**
   * Change events also fire on arm, press and rollover, so the mode check limits the reload to the
   * actual switch, for example from mode 2 to mode 1.
   */
  public void stateChanged(ChangeEvent event)
  {
    if(dialog.getSecondRadio().isSelected() && dialog.displayMode != 1)
    {
      dialog.displayMode = 1;
      dialog.reloadTrees();
    }
  }
}
