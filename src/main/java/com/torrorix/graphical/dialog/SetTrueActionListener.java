/*
 * Calls SolutionDialog.applySelectionOf with true whenever its action fires;
 * SetFalseActionListener is the same call with false.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetTrueActionListener
  implements ActionListener
{

  final SolutionDialog owner;

  SetTrueActionListener(SolutionDialog solutiondialog)
  {
    owner = solutiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    SolutionDialog.applySelectionOf(owner, true);
  }
}
