/*
 * Stores closeResult 1 on the SolutionDialog and hides its dialog; unlike ApplySelectionListener,
 * it passes no table rows to the callback.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmPanelCloseListener
  implements ActionListener
{

  final SolutionDialog owner;

  ConfirmPanelCloseListener(SolutionDialog solutiondialog)
  {
    owner = solutiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.closeResult = 1;
    owner.dialog.setVisible(false);
  }
}
