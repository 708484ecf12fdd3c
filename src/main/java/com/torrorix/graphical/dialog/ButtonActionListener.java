/*
 * Sends clicks from two LicenseFrame buttons to that frame's matching handlers; any other source
 * is ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{
  final LicenseFrame dialog;
  
  ButtonActionListener(LicenseFrame owner)
  {
    dialog = owner;
  }

  /**
   * Sources are matched by reference, so this listener must be added to the same button instances
   * the getters return.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == LicenseFrame.getFirstButton(dialog))
      LicenseFrame.onFirstButton(dialog, event);
    if(event.getSource() == LicenseFrame.getSecondButton(dialog))
      LicenseFrame.onSecondButton(dialog, event);
  }
}
