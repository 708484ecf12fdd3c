/*
 * Switches a ConnectDialog to display mode 2 and reloads its trees when the first radio button
 * becomes selected.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FirstRadioListener
    implements ChangeListener
{
  final ConnectDialog dialog;
  
  FirstRadioListener(ConnectDialog owner)
  {
    dialog = owner;
  }

  /**
   * Change events also fire for arming, pressing and rollover, so the mode check keeps the reload
   * to once per switch: going from mode 1 to 2 reloads, and later hovers do not.
   */
  public void stateChanged(ChangeEvent event)
  {
    if(dialog.getFirstRadio().isSelected() && dialog.displayMode != 2)
    {
      dialog.displayMode = 2;
      dialog.reloadTrees();
    }
  }
}
