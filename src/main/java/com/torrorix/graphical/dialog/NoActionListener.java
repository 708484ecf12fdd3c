/*
 * On a click, records result 1 in the ConfirmationDialog and then saves and closes it.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoActionListener
    implements ActionListener
{
  final ConfirmationDialog dialog;
  
  NoActionListener(ConfirmationDialog owner)
  {
    dialog = owner;
  }

  /**
   * The result is set first so it is already in place when saveAndCloseOf runs.
   */
  public void actionPerformed(ActionEvent event)
  {
    ConfirmationDialog.setResultOf(dialog, 1);
    ConfirmationDialog.saveAndCloseOf(dialog);
  }
}
