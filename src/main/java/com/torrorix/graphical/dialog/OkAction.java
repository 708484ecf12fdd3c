/*
 * Disposes the ConnectDialog whenever its action fires, releasing the window's native resources
 * without looking at the event.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkAction implements ActionListener
{
  final ConnectDialog dialog;
  
  OkAction(ConnectDialog owner)
  {
    dialog = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    dialog.dispose();
  }
}
