/*
 * On a click, records result 0 in the ConfirmationDialog and then saves and closes it.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class YesActionListener
    implements ActionListener
{
  final ConfirmationDialog dialog;
  
  YesActionListener(ConfirmationDialog owner)
  {
    dialog = owner;
  }

  /**
   * The result is stored before saveAndCloseOf so the close step sees the yes answer.
   */
  public void actionPerformed(ActionEvent event)
  {
    ConfirmationDialog.setResultOf(dialog, 0);
    ConfirmationDialog.saveAndCloseOf(dialog);
  }
}
